/*
 * Shows the user's questions, answers and follows as three swipeable tabs under a fixed indicator.
 * initView fills mTitles and fragments in the same order, so index 0 is questions, 1 is answers
 * and 2 is follows. The adapter reads both the titles and the pages from these two lists by
 * position. The indicator is attached to the pager after the adapter is set, starting on the first
 * tab.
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
import com.obretor.fragment.MyAnswerFragment;
import com.obretor.fragment.MyQuestionFragment;
import com.obretor.fragment.MyWatchFragment;

import java.util.ArrayList;
import java.util.List;

public class MyAnswerAndQuestionActivity extends FragmentActivity {
    TextView header_center;
    ImageView header_left;

    private BGAFixedIndicator mIndicator;
    /**
     * Static and public, so it is reachable as MyAnswerAndQuestionActivity.mViewPager and holds
     * the pager of the most recently created instance.
     */
    public static ViewPager mViewPager;
    private ContentViewPagerAdapter mAdapter;
    private String[] mTitles;
    private List<Fragment> fragments = new ArrayList<Fragment>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myanswer);
        initView();
        setToolbar();
        setListener();
    }

    private void initView() {
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);

        mTitles = new String[3];
        mTitles[0]="我的提问";
        mTitles[1]="我的回答";
        mTitles[2]="我的关注";
        mIndicator = (BGAFixedIndicator) findViewById(R.id.indicator);
        mViewPager = (ViewPager) findViewById(R.id.vp_content);
        fragments.add(new MyQuestionFragment());
        fragments.add(new MyAnswerFragment());
        fragments.add(new MyWatchFragment());

        mAdapter = new ContentViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new TabOnPageChangeListener());
        mIndicator.initData(0, mViewPager);


    }

    public void setToolbar() {
        header_center.setText("我的问答");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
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
            // The page count comes from mTitles, so fragments must hold at least as many entries
            // for getItem to find a fragment at every position.
            return mTitles.length;
        }
        @Override
        public Fragment getItem(int pos) {
            // FragmentPagerAdapter calls this only for pages not yet added to the fragment
            // manager, so each stored fragment instance is used as created.
            return fragments.get(pos);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    /**
     * All callbacks are empty, so page changes cause nothing here beyond what the pager and
     * indicator do themselves.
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
