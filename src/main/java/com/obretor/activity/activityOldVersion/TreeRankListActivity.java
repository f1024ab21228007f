/*
 * Hosts two ranking pages, weekly and overall, in a ViewPager with a fixed tab indicator, and the
 * "index" intent extra chooses the opening tab. initView builds the titles and fragments and wires
 * the pager and indicator; setToolbar and setListener then set up the header. mTitles and
 * fragments are parallel: the adapter takes its page count from mTitles and its pages from
 * fragments, so they must match in length and order. mViewPager is public and static, so other
 * classes can reach it without an instance, and it holds the pager of the most recently created
 * instance.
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
import com.obretor.fragment.TreeAllRankListFragment;
import com.obretor.fragment.TreeWeekRankListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 *
 */
public class TreeRankListActivity extends FragmentActivity {
    TextView header_center;
    ImageView header_left;

    /**
     * Both fragments are created once in initView and handed to the pager in that order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    public static ViewPager mViewPager;
    private String[] mTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rankinglist);
        initView();
        // setToolbar and setListener use the header fields, which initView assigns, so they must
        // run after it.
        setToolbar();
        setListener();
    }

    private void initView() {
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        // Index 0 is the weekly title and index 1 the overall title, matching the order of the
        // fragments added below.
        mTitles = new String[2];
        mTitles[0] = "周榜";
        mTitles[1] = "总榜";
        BGAFixedIndicator indicator = (BGAFixedIndicator) findViewById(R.id.indicator);
        mViewPager = (ViewPager) findViewById(R.id.vp_content);

        fragments.add(new TreeWeekRankListFragment());
        fragments.add(new TreeAllRankListFragment());
        ContentViewPagerAdapter Adapter = new ContentViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(Adapter);
        // Defaults to 0; for example, an extra of 1 opens the second tab, the overall ranking.
        int mIndex = getIntent().getIntExtra("index", 0);
        mViewPager.setCurrentItem(mIndex);
        mViewPager.setOnPageChangeListener(new TabOnPageChangeListener());
        // The indicator gets the same start index as the pager so both begin on the same tab; the
        // pager already has its adapter at this point.
        indicator.initData(mIndex, mViewPager);
    }

    public void setToolbar() {
        header_center.setText("排行榜");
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

    /**
     * Pages come from the fragments list and titles from mTitles, with getCount taken from
     * mTitles.
     */
    class ContentViewPagerAdapter extends FragmentPagerAdapter {

        public ContentViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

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
