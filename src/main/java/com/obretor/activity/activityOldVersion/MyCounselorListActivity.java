/*
 * Shows five order tabs over a ViewPager of five fragments. Each tab is a title, an underline
 * indicator and a badge counter. A tab can be selected by tapping it or by swiping. Either way,
 * setViewState highlights that tab and then calls getRedDian, which fetches per-status order
 * counts and updates three of the badges. The child fragments call back through the implemented
 * interfaces: two of the callbacks hide a badge, and three fetch the counts again.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obretor.R;
import com.obretor.bean.MessageRedDianBean;
import com.obretor.contants.AllUrl;
import com.obretor.fragment.MyAllCounselorFragment;
import com.obretor.fragment.MyCounselorDownFragment;
import com.obretor.fragment.MyWaitCounselorFragment;
import com.obretor.fragment.MyWaitPayFragment;
import com.obretor.fragment.MyWaitPingJiaFragment;
import com.obretor.utils.YeWuBaseUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCounselorListActivity extends BaseActivity implements MyAllCounselorFragment.FragmentInteraction, MyWaitPayFragment.FragmentInteractionWaitPay, MyWaitCounselorFragment.FragmentInteractionWaitConfirm, MyWaitPingJiaFragment.FragmentInteractionPingJia, MyCounselorDownFragment.FragmentInteractionDown {
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;

    /**
     * Badge counters beside the tab titles. All five start hidden in initView. Only
     * mTvShowWaitPayMessage, mTvShowWaitCounselorMessage and mTvShowWaitPingJiaMessage are ever
     * shown, and only by getRedDian.
     */
    @BindView(R.id.tv_show_all_message)
    TextView mTvShouAllMessage;
    @BindView(R.id.tv_show_wait_pay_message)
    TextView mTvShowWaitPayMessage;
    @BindView(R.id.tv_show_wait_counselor_message)
    TextView mTvShowWaitCounselorMessage;
    @BindView(R.id.tv_show_wait_ping_jia_message)
    TextView mTvShowWaitPingJiaMessage;
    @BindView(R.id.tv_show_down_message)
    TextView mTvShowDownMessage;

    /**
     * Tab titles. setViewState colours the selected one and resets the others.
     */
    @BindView(R.id.cb_all)
    TextView mCbAll;
    @BindView(R.id.cb_wait_pay)
    TextView mCbWaitPay;
    @BindView(R.id.cb_wait_counselor)
    TextView mCbWaitCounselor;
    @BindView(R.id.cb_wait_ping_jia)
    TextView mCbWaitPingJia;
    @BindView(R.id.cb_down)
    TextView mCbDown;

    /**
     * Underline indicators, one per tab, in the same order as the titles and the pager pages.
     */
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.view3)
    View mView3;
    @BindView(R.id.view4)
    View mView4;
    @BindView(R.id.view5)
    View mView5;

    /**
     * Tappable tab areas; onViewClicked maps ll_layout_1 to 5 onto pages 0 to 4.
     */
    @BindView(R.id.ll_layout_1)
    LinearLayout mLlLayout1;
    @BindView(R.id.ll_layout_2)
    LinearLayout mLlLayout2;
    @BindView(R.id.ll_layout_3)
    LinearLayout mLlLayout3;
    @BindView(R.id.ll_layout_4)
    LinearLayout mLlLayout4;
    @BindView(R.id.ll_layout_5)
    LinearLayout mLlLayout5;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_counselor_list);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        initData();
    }

    private void initView() {
        mTvCenter.setText("我的咨询");
        mTvShouAllMessage.setVisibility(View.GONE);
        mTvShowWaitPayMessage.setVisibility(View.GONE);
        mTvShowWaitCounselorMessage.setVisibility(View.GONE);
        mTvShowWaitPingJiaMessage.setVisibility(View.GONE);
        mTvShowDownMessage.setVisibility(View.GONE);

        mViewPager.setOnPageChangeListener(new MyPagerChangeListener());

        // The order of this list fixes each fragment's page index, and it must match the tab order
        // used in onPageSelected and onViewClicked.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MyAllCounselorFragment());
        fragmentList.add(new MyWaitPayFragment());
        fragmentList.add(new MyWaitCounselorFragment());
        fragmentList.add(new MyWaitPingJiaFragment());
        fragmentList.add(new MyCounselorDownFragment());

        TabFragmentPagerAdapter tabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(tabFragmentPagerAdapter);
        // On a freshly set adapter, setCurrentItem(0) reports no page change. That is why the
        // direct setViewState call is needed to highlight the first tab and fetch the badge
        // counts.
        mViewPager.setCurrentItem(0);
        setViewState(mCbAll, mView1);
    }

    /**
     * ViewPager的适配器
     */
    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mList;

        /**
         * FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
         * that position. After recreation, the manager's existing fragments are shown, not the new
         * ones in this list.
         */
        TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.mList = list;
        }

        @Override
        public Fragment getItem(int position) {
            return mList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size();
        }
    }

    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Keeps the tab bar in step with swipes: pages 0 to 4 map to the five title and indicator
         * pairs, and any other position changes nothing.
         */
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    setViewState(mCbAll, mView1);
                    break;
                case 1:
                    setViewState(mCbWaitPay, mView2);
                    break;
                case 2:
                    setViewState(mCbWaitCounselor, mView3);
                    break;
                case 3:
                    setViewState(mCbWaitPingJia, mView4);
                    break;
                case 4:
                    setViewState(mCbDown, mView5);
                    break;
            }
        }
    }

    @OnClick({R.id.iv_header_left, R.id.ll_layout_1, R.id.ll_layout_2, R.id.ll_layout_3, R.id.ll_layout_4, R.id.ll_layout_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            // The tab is highlighted before paging. When the page actually changes, onPageSelected
            // runs setViewState again for the same tab, so getRedDian is called again.
            case R.id.ll_layout_1:
                setViewState(mCbAll, mView1);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ll_layout_2:
                setViewState(mCbWaitPay, mView2);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.ll_layout_3:
                setViewState(mCbWaitCounselor, mView3);
                mViewPager.setCurrentItem(2);
                break;
            case R.id.ll_layout_4:
                setViewState(mCbWaitPingJia, mView4);
                mViewPager.setCurrentItem(3);
                break;
            case R.id.ll_layout_5:
                setViewState(mCbDown, mView5);
                mViewPager.setCurrentItem(4);
                break;
        }
    }

    /**
     * Resets all five titles to the plain colour and hides all five indicators, then marks the
     * given pair, so exactly one tab looks selected after each call. Every selection also fetches
     * the badge counts again.
     */
    private void setViewState(TextView groupView, View view) {
        mCbAll.setTextColor(getResources().getColor(R.color.all_six));
        mCbWaitPay.setTextColor(getResources().getColor(R.color.all_six));
        mCbWaitCounselor.setTextColor(getResources().getColor(R.color.all_six));
        mCbWaitPingJia.setTextColor(getResources().getColor(R.color.all_six));
        mCbDown.setTextColor(getResources().getColor(R.color.all_six));
        mView1.setVisibility(View.INVISIBLE);
        mView2.setVisibility(View.INVISIBLE);
        mView3.setVisibility(View.INVISIBLE);
        mView4.setVisibility(View.INVISIBLE);
        mView5.setVisibility(View.INVISIBLE);
        groupView.setTextColor(getResources().getColor(R.color.bg_ask_color));
        view.setVisibility(View.VISIBLE);
        getRedDian();
    }

    //红点获取
    private void getRedDian() {
        // Posts the user id and reads the order counts per status. Only a response with a success
        // flag and non-null data changes the badges: a count above zero is shown as its number,
        // and zero or less hides the badge. Approved maps to the wait-counselor badge, News to
        // wait-pay and Onestimate to wait-ping-jia. No error handler is set, so a failed request
        // leaves the badges as they were.
        OkGo.post(AllUrl.DEBUG + "/fxf_order/getOrderStatusNum")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MessageRedDianBean bean = new Gson().fromJson(s, MessageRedDianBean.class);
                        if (bean.isSuccess()) {
                            if (bean.getData() != null) {
                                if (bean.getData().getApproved() > 0) {
                                    mTvShowWaitCounselorMessage.setText(bean.getData().getApproved() + "");
                                    mTvShowWaitCounselorMessage.setVisibility(View.VISIBLE);
                                } else {
                                    mTvShowWaitCounselorMessage.setVisibility(View.GONE);
                                }
                                if (bean.getData().getNews() > 0) {
                                    mTvShowWaitPayMessage.setText(bean.getData().getNews() + "");
                                    mTvShowWaitPayMessage.setVisibility(View.VISIBLE);
                                } else {
                                    mTvShowWaitPayMessage.setVisibility(View.GONE);
                                }
                                if (bean.getData().getOnestimate() > 0) {
                                    mTvShowWaitPingJiaMessage.setText(bean.getData().getOnestimate() + "");
                                    mTvShowWaitPingJiaMessage.setVisibility(View.VISIBLE);
                                } else {
                                    mTvShowWaitPingJiaMessage.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fragment 子fragment1页面回调，红点隐藏
     *
     * @param message
     */
    @Override
    public void process(String message) {
        mTvShouAllMessage.setVisibility(View.GONE);
    }

    /**
     * Fragment 子fragment5页面回调，红点隐藏
     *
     * @param message
     */
    @Override
    public void processDown(String message) {
        mTvShowDownMessage.setVisibility(View.GONE);
    }


    /**
     * Rather than hiding one badge, these three callbacks fetch all counts again, so each badge is
     * reset from the server's numbers. The message argument is not read.
     */
    @Override
    public void processWaitPay(String message) {
        getRedDian();
    }

    @Override
    public void processPingJia(String message) {
        getRedDian();
    }

    @Override
    public void processWaitConfirm(String message) {
        getRedDian();
    }

    private void initData() {
    }
}
