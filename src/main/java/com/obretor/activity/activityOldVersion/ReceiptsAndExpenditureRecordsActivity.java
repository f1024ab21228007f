/*
 * Shows the user's bean records as two swipeable tabs, bean income and expenses, and top-up
 * history. onCreate inflates the layout, reads the current user's id from cached user info, then
 * finds the views and sets up the pager, then fills the header, then attaches the back action. The
 * pager adapter takes its page count and titles from mTitles and its pages from the fragments
 * list, so both must keep the same length and order.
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
import com.obretor.fragment.BeanReceiptAndExpenditureFragment;
import com.obretor.fragment.RechangeRecordFragment;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

public class ReceiptsAndExpenditureRecordsActivity extends FragmentActivity {

    ArrayList alist = new ArrayList();
    TextView header_right, header_center;
    ImageView header_left;

    String userBaseId;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * This field is static, so every instance shares it. Each new instance replaces it with its
     * own pager.
     */
    public static ViewPager mViewPager;
    private String[] mTitles;
    private ContentViewPagerAdapter mAdapter;
    private BGAFixedIndicator mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.receiptsandexpenditurerecords);

        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;

        // initView has to come first, because setToolbar and setListener use header views that are
        // looked up only inside it.
        initView();
        setToolbar();
        setListener();
    }

    private void initView() {
        header_right = (TextView) findViewById(R.id.header_right);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);

        mTitles = new String[2];

        // Index 0 is bean income and expenses, and index 1 is top-up history. This matches the
        // order of the fragments added below.
        mTitles[0] = "凡豆收支";
        mTitles[1] = "充值记录";

        mIndicator = (BGAFixedIndicator) findViewById(R.id.indicator);
        mViewPager = (ViewPager) findViewById(R.id.vp_content);

        fragments.add(new BeanReceiptAndExpenditureFragment());
        fragments.add(new RechangeRecordFragment());

        // FragmentPagerAdapter keeps each fragment once it is created, so swiping between the two
        // tabs does not rebuild them.
        mAdapter = new ContentViewPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0);
        mViewPager.setOnPageChangeListener(new TabOnPageChangeListener());
        // The indicator is connected after the adapter is set and starts on index 0, matching the
        // pager's current item.
        mIndicator.initData(0, mViewPager);
    }

    public void setToolbar() {
        header_center.setText("收支记录");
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
            // The count follows the titles array, so a title without a matching fragment would
            // make getItem throw an index error.
            return mTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built in initView, so each tab position always gets the same
            // instance.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    /**
     * All three callbacks are empty, so page changes trigger no extra work here.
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
