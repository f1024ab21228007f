/*
 * Shows a three-page ViewPager with a tab indicator under a header that displays two bean figures
 * fetched from the server. onAttach reads an intent extra from the host Activity, and initView
 * uses it to pick the starting page and the first analytics page name. initView then builds the
 * pages and wires the recharge button, and initData posts the user id and fills the header text
 * views. Each onResume refetches the figures and reports recordName as started, while onPause
 * reports it as ended. The page-change listener rewrites recordName, so the pause report names the
 * page on screen.
 */
package com.obretor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgaindicator.BGAFixedIndicator;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.RechangeBeanActivity;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//我的豆子
public class NewMyBeanFragment extends BaseFragment {
    @BindView(R.id.tv_bean)
    TextView mTvBean;
    @BindView(R.id.tv_bean_num)
    TextView mTvBeanNum;
    @BindView(R.id.tv_rechange)
    ImageView mTvRechange;
    @BindView(R.id.rl_layout_head)
    LinearLayout mRlLayoutHead;
    @BindView(R.id.indicator)
    BGAFixedIndicator mIndicator;
    @BindView(R.id.tv_nuan_tag)
    TextView mTvNuanTag;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.vp_content)
    ViewPager mViewPager;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView. The bound view
     * fields hold views only between those two calls.
     */
    Unbinder unbinder;
    /**
     * Tab titles. Its length is the page count the adapter reports, so it must stay the same size
     * as fragments.
     */
    private String[] mTitles;
    private ContentViewPagerAdapter mAdapter;
    ArrayList alist = new ArrayList();
    /**
     * Page fragments in tab order. The adapter hands out these exact instances by position.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Intent extra read in onAttach. Only the exact value compared in initView changes the
     * starting page; any other value, or null, does not.
     */
    private String newExclusiveGiftFragment;
    /**
     * Page name sent to Utils.onPageStart and Utils.onPageEnd. It starts as the first page's name
     * and is rewritten by the start-page choice and by each page selection.
     */
    private String recordName="MakeBeanFragment+recharge";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to Activity, so this fragment must be attached to an Activity. A
        // missing extra leaves the field null, which the equals check in initView treats as no
        // match.
        newExclusiveGiftFragment = ((Activity)context).getIntent().getStringExtra("newExclusiveGiftFragment");
    }

    @Override
    protected void initView() {
        // Titles and fragments are matched by index, so the order of this array must follow the
        // order of the three adds below.
        mTitles = new String[]{"领凡豆", "换礼物", "专属礼品"};
        fragments.add(new MakeBeanFragment());
        fragments.add(new NewSpendBeanFragment());
        fragments.add(new NewExclusiveGiftFragment());
        mTvNuanTag.setVisibility(View.VISIBLE);
        // Example: an extra equal to the checked string gives position 2, the third tab, with the
        // matching record name. Any other value gives position 0.
        int position = 0;
        if ("newExclusiveGiftFragment".equals(newExclusiveGiftFragment)) {
            recordName = "newExclusiveGiftFragment+recharge";
            position = 2;
        }
        // The child fragment manager is used because the pages live inside this fragment.
        mAdapter = new ContentViewPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // The listener is added after setCurrentItem, so choosing the starting page does not fire
        // onPageSelected. recordName therefore keeps the value set above.
        mViewPager.setCurrentItem(position);
        mViewPager.addOnPageChangeListener(new TabOnPageChangeListener());
        mIndicator.initData(position, mViewPager);

        mTvRechange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, RechangeBeanActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        // Tagged with this fragment instance, which OkGo uses to group requests, for example for
        // cancellation by tag.
        OkGo.<String>post(AllUrl.CHECK_MY_BEANS)
                .params("userBaseId", userId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                // Only code 2000 fills the header; any other code shows the
                                // response's message field as a toast.
                                if (code == 2000) {
                                    String data = jsonObject.getString("data");
                                    // The null checks cover a response that arrives after
                                    // onDestroyView has cleared the bound fields.
                                    if (mTvBean != null)
                                        mTvBean.setText(data + "");
                                    if (mTvBeanNum != null)
                                        mTvBeanNum.setText(jsonObject.getString("module") + "");
                                } else {
                                    Utils.showToast(mContext, jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors only reach the superclass, and the header keeps whatever text it
                        // had.
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so that onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null, which is what the null checks in initData's
        // callback rely on.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_my_bean;
    }

    /**
     * Serves pages by index: the count comes from mTitles, and the items and titles come from the
     * two parallel collections.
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

    @Override
    public void onResume() {
        super.onResume();
        // This pairs with onPageEnd in onPause and uses whichever page name is current.
        Utils.onPageStart(mContext, recordName);
        // Refetching on every resume refreshes the figures, for example after returning from the
        // recharge screen opened by the button.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        Utils.onPageEnd(mContext, recordName);
    }

    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Positions 0 to 2 map to the three pages, and any other position leaves recordName
            // unchanged. Example: swiping to page 1 reports that page as started and stores its
            // name, so the next onPause ends it.
            switch (position) {
                case 0:
                    Utils.onPageStart(mContext, "MakeBeanFragment+recharge");
                    recordName = "MakeBeanFragment+recharge";
                    break;
                case 1:
                    Utils.onPageStart(mContext, "NewSpendBeanFragment+recharge");
                    recordName = "NewSpendBeanFragment+recharge";
                    break;
                case 2:
                    Utils.onPageStart(mContext, "NewExclusiveGiftFragment+recharge");
                    recordName = "NewExclusiveGiftFragment+recharge";
                    break;
            }
        }
    }
}
