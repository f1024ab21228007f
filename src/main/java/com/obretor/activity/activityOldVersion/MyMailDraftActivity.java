/*
 * Drafts screen with two swipeable tabs, letter drafts and article drafts, shown by a ViewPager
 * bound to a fixed indicator. initView builds the tab titles and the two fragments in matching
 * order, hands them to the adapter and opens the first tab. setToolbar sets the title and back
 * icon, and setListener makes that icon close the screen. It reuses the activity_rankinglist
 * layout for its view ids.
 */
package com.obretor.activity.activityOldVersion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgaindicator.BGAFixedIndicator;

import com.obretor.R;
import com.obretor.fragment.ArticleDraftFragment;
import com.obretor.fragment.LetterDraftFragment;

import java.util.ArrayList;
import java.util.List;

public class MyMailDraftActivity extends BaseActivity {
    TextView header_center;
    ImageView header_left;
    private BGAFixedIndicator mIndicator;
    private ContentViewPagerAdapter mAdapter;
    /**
     * Static, so it holds the pager of the most recently created instance and can be reached
     * without one.
     */
    public static ViewPager mViewPager;
    private String[] mTitles;
    private List<Fragment> fragments = new ArrayList<>();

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
        // Titles and fragments are paired by index: entry 0 is letters and entry 1 is articles, so
        // both lists must keep the same order and length.
        mTitles = new String[2];
        mTitles[0] = "信件";
        mTitles[1] = "文章";
        mIndicator = (BGAFixedIndicator) findViewById(R.id.indicator);

        // 初始化ViewPager
        mViewPager = (ViewPager) findViewById(R.id.vp_content);
        fragments.add(new LetterDraftFragment());
        fragments.add(new ArticleDraftFragment());
        mAdapter = new ContentViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);

        mViewPager.setOnPageChangeListener(new TabOnPageChangeListener());
        // 将指示器和ViewPager绑定
        mIndicator.initData(0, mViewPager);
    }

    public void setToolbar() {
        header_center.setText("草稿箱");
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
            // The tab count comes from the titles, so it relies on fragments having at least as
            // many entries.
            return mTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances; the pager asks for one only when it has no fragment
            // for that position yet.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    /**
     * All callbacks are empty, so page changes trigger nothing here.
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
        }
    }
}
