/*
 * Shows two tabbed pages of warm-teacher lists, "all" and "my attention", in a ViewPager linked to
 * a fixed tab indicator. onCreate sets the layout, lets ButterKnife fill the view fields, and then
 * calls initView, which builds the title array and the fragment list in matching order and hands
 * both to the pager adapter. Selecting a page posts a MainActivityEvent on the default EventBus
 * naming that page's fragment. The header's back icon closes the screen, and the search text opens
 * WarmTeacherSearchActivity.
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

import butterknife.ButterKnife;

import cn.bingoogolapple.bgaindicator.BGAFixedIndicator;

import com.obretor.R;
import com.obretor.event.MainActivityEvent;
import com.obretor.fragment.AllWarmTeacherFragment;
import com.obretor.fragment.MyAttentionWarmTeacherFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LookMoreWarmTeacherActivity extends FragmentActivity {

    ImageView mIvHeaderLeft;

    TextView mTvCenter;

    ImageView mIvHeaderRightTwo;

    ImageView mIvHeaderRight;

    TextView mTvRightText;

    BGAFixedIndicator mIndicator;

    ViewPager mViewPager;

    TextView tv_search;

    private ContentViewPagerAdapter mAdapter;
    /**
     * Position i here must line up with mTitles[i]: the adapter's count comes from mTitles, while
     * its pages come from this list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] mTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_more_warm_teacher);
        // Has to run after setContentView and before initView, because initView dereferences
        // fields that are only filled by this binding.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvCenter.setText("查看暖心师");
        // The array and the fragment list are filled in the same order, index 0 for all teachers
        // and index 1 for followed ones, and the page-selected switch below relies on that order
        // too.
        mTitles = new String[2];
        mTitles[0] = "全部";
        mTitles[1] = "我关注的";
        fragments.add(new AllWarmTeacherFragment());
        fragments.add(new MyAttentionWarmTeacherFragment());
        //viewpager+fragment
        mAdapter = new ContentViewPagerAdapter(getSupportFragmentManager());
        // The adapter is attached only after both mTitles and fragments are filled, because
        // getCount reads mTitles.length as soon as the pager asks for it.
        mViewPager.setAdapter(mAdapter);
        //viewpager开始加载页面
        mViewPager.setCurrentItem(0);
        //viewpager加载监听
        mViewPager.setOnPageChangeListener(new TabOnPageChangeListener());
        //让indicator和viewpager关联起来
        mIndicator.initData(0, mViewPager);

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LookMoreWarmTeacherActivity.this,WarmTeacherSearchActivity.class));
            }
        });

    }



    // 定义FragmentPagerAdapter
    class ContentViewPagerAdapter extends FragmentPagerAdapter {
        public ContentViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            // The count is taken from the titles, so a title without a matching fragment would
            // make getItem throw IndexOutOfBoundsException for that position.
            return mTitles.length;
        }
        @Override
        public Fragment getItem(int position) {
            // The adapter returns the instances created in initView rather than building new ones.
            return fragments.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
    /**
     * 页面切换时通知对应的fragment
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // The position picks the fragment name carried in the event, for example selecting
            // page 1 posts "MyAttentionWarmTeacherFragment". Any position above 1 posts nothing.
            // Because the listener is set after setCurrentItem(0), opening the screen posts no
            // event for page 0.
            switch (i) {
                case 0:
                    EventBus.getDefault().post(new MainActivityEvent("AllWarmTeacherFragment"));
                    break;
                case 1:

                    EventBus.getDefault().post(new MainActivityEvent("MyAttentionWarmTeacherFragment"));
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
