/*
 * Shows two pages, the gifts this user received and the gifts they sent, in a swipeable pager
 * under a fixed two-tab indicator. initView fills the titles and fragment lists and hands them to
 * the pager adapter, then binds the indicator to the pager. The header back arrow closes the
 * activity.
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
import com.obretor.fragment.ReceiveGiftFragment;
import com.obretor.fragment.SendGiftFragment;

import java.util.ArrayList;
import java.util.List;

public class MyGiftActivity extends FragmentActivity {
    private BGAFixedIndicator mIndicator;
    /**
     * Static, so other classes can reach it as MyGiftActivity.mViewPager without an instance, and
     * it holds the pager of the most recently created activity.
     */
    public static ViewPager mViewPager;
    private String[] mTitles;
    /**
     * Must hold one fragment per entry of mTitles: the adapter counts pages from mTitles but
     * fetches them from this list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ContentViewPagerAdapter mAdapter;
    TextView header_center;
    ImageView header_left;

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
        mTitles = new String[2];
        mTitles[0] = "我收到的礼物";
        mTitles[1] = "我送出的礼物";
        mIndicator = (BGAFixedIndicator) findViewById(R.id.indicator);
        mViewPager = (ViewPager) findViewById(R.id.vp_content);
        // Order matters: index 0 pairs with the received title and index 1 with the sent title.
        fragments.add(new ReceiveGiftFragment());
        fragments.add(new SendGiftFragment());
        mAdapter = new ContentViewPagerAdapter(getSupportFragmentManager());
        //设置适配器
        mViewPager.setAdapter(mAdapter);
        //显示第0项
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new TabOnPageChangeListener());
        // Called after setAdapter, so the pager already has its pages when the indicator is bound,
        // starting at index 0.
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
     * Every callback is empty, so page changes trigger no extra work in this activity.
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }
    }

    //适配器
    class ContentViewPagerAdapter extends FragmentPagerAdapter {
        public ContentViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Returns 2, so getItem is only asked for positions 0 and 1.
            return mTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instances created in initView, so each page's fragment is built
            // only once per activity.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
