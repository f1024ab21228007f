/*
 * Hosts two ranking fragments, a daily list and an overall list, in a ViewPager with a fixed tab
 * indicator. initView fills the title array and the fragment list in the same order, and the
 * adapter reads both by position, so index 0 is the daily tab and index 1 the overall tab. The
 * pager is stored in a public static field, which is overwritten each time this activity is
 * created.
 */
package com.obretor.activity;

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
import com.obretor.fragment.AllRankingListFragment;
import com.obretor.fragment.DailyRankingListFragment;

import java.util.ArrayList;
import java.util.List;

public class RankingListActivity extends FragmentActivity {

    TextView header_center;
    ImageView header_left;

    /**
     * Public and static, so it holds the pager of the most recently created instance of this
     * activity.
     */
    public static ViewPager mViewPager;
    private BGAFixedIndicator mIndicator;
    private String[] mTitles;
    /**
     * Filled once per activity creation and handed out by the adapter; its order must match
     * mTitles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ContentViewPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rankinglist);
        initView();
        setToolbar();
        setListener();
    }

    private void initView() {
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);

        // The array's length sets the page count through getCount, so it must equal the number of
        // fragments added below.
        mTitles = new String[2];
        mTitles[0] = "日榜";
        mTitles[1] = "总榜";

        mIndicator = (BGAFixedIndicator) findViewById(R.id.indicator);
        mViewPager = (ViewPager) findViewById(R.id.vp_content);


        // Index 0 is the daily ranking and index 1 the overall ranking, matching the titles above.
        fragments.add(new DailyRankingListFragment());
        fragments.add(new AllRankingListFragment());

        mAdapter = new ContentViewPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new TabOnPageChangeListener());

        // Called after the pager has its adapter; the 0 matches the current item set just above.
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
            // The page count comes from the titles, not from the fragment list; a title without a
            // matching fragment would make getItem read past the end of the list.
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance built in initView each time instead of creating a new one.
            return fragments.get(position);
        }
    }

    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            // With two titles the position is only ever 0 or 1, and neither branch does any work
            // beyond the pager's own page change.
            switch (position) {
                case 0: {

                    break;
                }
                case 1: {

                    break;
                }

            }
        }
    }
}
