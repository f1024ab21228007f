/*
 * Gift screen with two swipeable tabs, received gifts first and sent gifts second, each backed by
 * a fragment held in the fragments list. initView builds the list, attaches the adapter to the
 * pager, and only then links the BGAFixedIndicator to that pager. The toolbar shows the title and
 * a back arrow that closes the activity.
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
import com.obretor.fragment.ReceiveGiftFragment;
import com.obretor.fragment.SendGiftFragment;

import java.util.ArrayList;
import java.util.List;

public class MyGiftActivity extends FragmentActivity {
    ImageView header_left;
    TextView header_center;
    private String[] mTitles;
    private BGAFixedIndicator mIndicator;
    /**
     * Public and static, so the pager can be reached through the class name without an activity
     * instance, while it keeps pointing at the view from the last onCreate.
     */
    public static ViewPager mViewPager;
    private List<Fragment> fragments = new ArrayList<>();
    private ContentViewPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitationanswer);
        initView();
        setToolbar();
        setListener();
    }

    private void initView() {
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        // The tab titles and the fragments added below must stay the same length and in the same
        // order, because the adapter counts from mTitles and fetches from fragments by index.
        mTitles = new String[2];
        mTitles[0] = "我收到的礼物";
        mTitles[1] = "我送出的礼物";
        mIndicator = (BGAFixedIndicator) findViewById(R.id.indicator);
        mViewPager = (ViewPager) findViewById(R.id.vp_content);
        fragments.add(new ReceiveGiftFragment());
        fragments.add(new SendGiftFragment());
        mAdapter = new ContentViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new MyGiftActivity.TabOnPageChangeListener());
        // The indicator is attached after the adapter is set, and starts on tab 0 to match the
        // pager's current item.
        mIndicator.initData(0, mViewPager);
    }

    public void setToolbar() {
        header_center.setText("我的礼物");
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
     * Serves the prebuilt fragments by position instead of creating a new one on each getItem
     * call.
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
            // Only a default branch exists, so selecting a page triggers nothing here; the
            // indicator follows the pager through its own link.
            switch (position) {
                default:
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
