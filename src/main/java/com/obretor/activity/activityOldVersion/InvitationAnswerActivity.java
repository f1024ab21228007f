/*
 * Shows two swipeable pages, a RecommendFragment and a FriendFragment, under a fixed tab
 * indicator, with a header that has a back button. onCreate first builds the views and the pager.
 * It then reads the question id from the launching intent into a static field. Last, it fills the
 * header and wires the back button. setToolbar and setListener rely on initView having already
 * found the header views. The question id and the pager are static, so every instance of this
 * activity shares them.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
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
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class InvitationAnswerActivity extends FragmentActivity{

    /**
     * Pages in display order. Index i here must match mTitles[i], because the adapter counts
     * titles but fetches fragments.
     */
    private List<Fragment> fragments = new ArrayList();
    public static String questionId;
    TextView header_center;
    ImageView header_left;
    public static ViewPager mViewPager;
    private String[] mTitles;
    private ContentViewPagerAdapter mAdapter;
    private BGAFixedIndicator mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitationanswer);

        PushAgent.getInstance(this).onAppStart();

        initView();
        initData();
        setToolbar();
        setListener();

    }

    public void initData(){

        Intent intent = getIntent();
        // Assigned only after initView has already constructed both fragments. It is null if the
        // launcher set no extra.
        questionId = intent.getStringExtra("questionId");



    }

    private void initView() {
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);

        // Tab labels. There are two entries, matching the two fragments added below.
        mTitles = new String[2];

        mTitles[0] = "推荐";
        mTitles[1] = "好友";

        mIndicator = (BGAFixedIndicator) findViewById(R.id.indicator);
        mViewPager = (ViewPager)findViewById(R.id.vp_content);
        fragments.add(new RecommendFragment());
        fragments.add(new FriendFragment());
        mAdapter = new ContentViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // Page 0, the first fragment, is shown at start, and the indicator is initialised to the
        // same index.
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new TabOnPageChangeListener());
        mIndicator.initData(0, mViewPager);
    }

    public void setToolbar() {
        header_center.setText("邀请回答");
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
            // Two pages. With a third title, getItem(2) would be out of range on fragments, so
            // titles and fragments must grow together.
            return mTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances created in initView rather than new ones, so each page is
            // always backed by the same fragment object.
            return fragments.get(position);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    /**
     * Registered on the pager, but every callback has an empty body, so page changes do nothing in
     * this class.
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {//position: 当前页面, 及你点击滑动的页面

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
