/*
 * Shows the user's questions, answers and watch list as three swipeable tabs in a ViewPager, with
 * a fixed indicator above it. initView builds the title array and the fragment list in the same
 * order, so position 0 pairs the first title with MyQuestionFragment, 1 with MyAnswerFragment and
 * 2 with MyWatchFragment, and the adapter serves both by position. The back arrow in the header
 * closes the page.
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
import com.obretor.fragment.MyAnswerFragment;
import com.obretor.fragment.MyQuestionFragment;
import com.obretor.fragment.MyWatchFragment;

import java.util.ArrayList;
import java.util.List;

public class MyAnswerAndQuestionActivity extends FragmentActivity{

    TextView header_center;
    ImageView header_left;

    /**
     * Static and public, so the pager can be reached through the class from outside this activity;
     * each onCreate replaces it.
     */
    public static ViewPager mViewPager;

    //顶部指示器的标题数组
    private String[] mTitles;

    //创建ViewPager集合，用来承载Fragment
    private List<Fragment> fragments = new ArrayList<>();
    private ContentViewPagerAdapter mAdapter;

    private BGAFixedIndicator mIndicator;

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

        // getCount uses this array's length, so the titles and the fragments list must stay the
        // same size, or getItem fails with an index error.
        mTitles=new String[3];
        mTitles[0]="我的提问";
        mTitles[1]="我的回答";
        mTitles[2]="我的关注";
        mIndicator = (BGAFixedIndicator) findViewById(R.id.indicator);
        mViewPager = (ViewPager) findViewById(R.id.vp_content);

        // These three instances are created once per activity and handed out by getItem rather
        // than built on demand.
        fragments.add(new MyQuestionFragment());
        fragments.add(new MyAnswerFragment());
        fragments.add(new MyWatchFragment());

        mAdapter = new ContentViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new TabOnPageChangeListener());
        // The indicator is bound to the pager after its adapter is set, starting on tab 0.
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
            return mTitles.length;
        }

        @Override
        public Fragment getItem(int position) {

            // FragmentPagerAdapter calls this only when it holds no fragment for that position
            // yet.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {

            switch (position){
                case 0:

                    break;
                case 1:

                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
