/*
 * Shows the check-in leaderboard as two swipeable tabs, a daily ranking and an overall ranking.
 * onCreate inflates the layout, then finds the views and sets up the pager, then fills the header,
 * then attaches the back action. The last two steps rely on header views found in initView. The
 * pager adapter reads page count and titles from mTitles and pages from the fragments list, so the
 * two must stay the same length and in the same order.
 */
package com.obretor.activity.activityOldVersion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgaindicator.BGAFixedIndicator;

import com.obretor.R;
import com.obretor.fragment.AllQianDaoRankFragment;
import com.obretor.fragment.QianDaoDayRankFragment;

import java.util.ArrayList;
import java.util.List;

public class RankingListActivity extends FragmentActivity {
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * This field is static, so it is shared by all instances. Each new instance overwrites it with
     * its own pager.
     */
    public static ViewPager mViewPager;
    TextView header_center;
    ImageView header_left;
    private String[] mTitles;
    private ContentViewPagerAdapter mAdapter;
    private BGAFixedIndicator mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rankinglist);
        // initView must run before setToolbar and setListener, because those two use header_center
        // and header_left, which are found only here.
        initView();
        setToolbar();
        setListener();
    }

    private void initView() {
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);

        // Index 0 is the daily tab and index 1 is the overall tab. These line up with the
        // fragments added below.
        mTitles = new String[2];
        mTitles[0] = "日榜";
        mTitles[1] = "总榜";

        mIndicator = (BGAFixedIndicator) findViewById(R.id.indicator);
        mViewPager = (ViewPager) findViewById(R.id.vp_content);

        fragments.add(new QianDaoDayRankFragment());
        fragments.add(new AllQianDaoRankFragment());

        // FragmentPagerAdapter keeps each fragment attached after its first creation, so both tabs
        // keep their state while the user swipes.
        mAdapter = new ContentViewPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);

        mViewPager.setOnPageChangeListener(new TabOnPageChangeListener());
        // The indicator is given the pager after its adapter is set, starting on index 0 to match
        // the current item.
        mIndicator.initData(0, mViewPager);
    }

    public void setToolbar() {
        header_center.setText("打卡排行榜");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);

    }

    public void setListener() {
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    class ContentViewPagerAdapter extends FragmentPagerAdapter {

        public ContentViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from the titles array. Adding a title without adding a fragment
            // would make getItem fail with an index error.
            return mTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance created in initView instead of building a new one, so each tab
            // always maps to the same fragment object.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    /**
     * Every callback is empty. The indicator does not depend on this listener.
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


}
