/*
 * Shows a two-page swipe screen for inviting answers to a question, with a fixed tab indicator
 * above a ViewPager whose pages are a recommendation fragment and a friend fragment. onCreate
 * builds the views and the pager first, then reads the question id from the launching intent into
 * a static field, then sets up the header and the back button. The adapter pairs the title array
 * with the fragment list by index, so both must hold the same number of entries.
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
import com.obretor.fragment.FriendFragment;
import com.obretor.fragment.RecommendFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请回答
 */
public class InvitationAnswerActivity extends FragmentActivity {

    TextView header_center;
    ImageView header_left;
    /**
     * Static, so it holds the id from the most recently created instance; each onCreate overwrites
     * it through initData.
     */
    public static String questionId; // 问题ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitationanswer);
        initView();
        initData();
        setToolbar();
        setListener();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        questionId = getIntent().getStringExtra("questionId");
    }

    private void initView() {
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);

        //添加要显示的2个fragment
        mTitles = new String[2];
        // Titles are matched to fragments by index: index 0 is the recommendation page and index 1
        // is the friend page.
        mTitles[0] = "推荐";
        mTitles[1] = "好友";

        mIndicator = (BGAFixedIndicator) findViewById(R.id.indicator);
        // 初始化ViewPager
        mViewPager = (ViewPager) findViewById(R.id.vp_content);
        // These fields are initialized when the activity object is constructed, before onCreate
        // runs, so the list already exists here even though its declaration appears below this
        // method.
        fragments.add(new RecommendFragment());
        fragments.add(new FriendFragment());
        mAdapter = new ContentViewPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new TabOnPageChangeListener());
        // 将指示器跟ViewPager绑定在一起
        mIndicator.initData(0, mViewPager);
    }

    private List<Fragment> fragments = new ArrayList<>();
    private ContentViewPagerAdapter mAdapter;
    public static ViewPager mViewPager;
    private BGAFixedIndicator mIndicator;
    private String[] mTitles;

    /**
     * 设置Toolbar
     */
    public void setToolbar() {
        header_center.setText("邀请回答");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }
    /**
     * 监听事件
     */
    public void setListener() {
        // Toolbar返回点击监听
        header_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Hands back the fragment instances already built in initView rather than creating new ones.
     * The page count comes from the title array, so a title without a matching fragment would make
     * getItem throw an index error.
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

    /**
     * ViewPager的监听器
     * 当ViewPager中页面的状态发生改变时调用
     *
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Both cases are empty, so selecting a page has no effect beyond the pager's own page
            // switch.
            switch (position) {
                case 0:

                    break;

                case 1:

                    break;

                default:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

}
