/*
 * Shows a paged list of tests from the "major" channel, fetched with OkGo posts, parsed with Gson
 * into MajorTestBean and rendered by an inline BaseQuickAdapter. onCreateView binds the views, and
 * initView wires the RecyclerView, the swipe refresh and the sort header. initData then resets the
 * sort to newest and loads the first page. Pull-to-refresh and both popup choices set pageNo to 1
 * and call getMysteriousCircleList, while the adapter's load-more callback goes through
 * onLoadMoreRequested to getMoreData. The fields newAndHot and pageNo are read by both request
 * methods and decide the odBy and pageNo parameters of the next request.
 */
package com.obretor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.adapter.MentalTestListAdapter;
import com.obretor.bean.MajorTestBean;
import com.obretor.contants.AllUrl;
import com.obretor.globals.MyApplication;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * List of "major" channel tests with pull-to-refresh, paged load-more of 10 per page, and a
 * newest/hottest sort chosen from a popup. pageNo is the last page requested, stepped back when a
 * load-more fails; the first-page loader replaces the list and the load-more path appends to it.
 */
public class FragmentTestMajor extends Fragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Filled by FragmentTestMajor_ViewBinding when onCreateView calls ButterKnife.bind; these six
     * view fields are null until then.
     */
    @BindView(R.id.rc_mental_test)
    RecyclerView mRcMentalTest;
    @BindView(R.id.mental_test_swipe_refresh)
    SwipeRefreshLayout mMentalTestSwipeRefresh;
    @BindView(R.id.rl_no_test_data)
    RelativeLayout mRlNoTestData;
    /**
     * Header row that opens the sort popup; tv_new_and_hot shows the current choice and
     * iv_img_jian_tou shows whether the popup is open.
     */
    @BindView(R.id.ll_layout_new_and_hot)
    LinearLayout ll_layout_new_and_hot;
    @BindView(R.id.iv_img_jian_tou)
    ImageView iv_img_jian_tou;
    @BindView(R.id.tv_new_and_hot)
    TextView tv_new_and_hot;


    /**
     * Page last requested: 1 for the first page, raised by onLoadMoreRequested, and reset to 1 by
     * a refresh or a new sort choice.
     */
    private int pageNo = 1;
    private LinearLayoutManager mLayoutManager;
    private List<MajorTestBean.DataEntity> mList;
    private MentalTestListAdapter mAdapter;
    private Context mContext;
    private PopupWindow mPopupWindow;
    /**
     * Empty-state view that is set on the adapter when the first page comes back successful but
     * with no items.
     */
    private View noDataView;


    /**
     * Adapter that owns the list shown in mRcMentalTest; each row uses R.layout.item_test, and
     * convert fills one row from one DataEntity.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<MajorTestBean.DataEntity, BaseViewHolder>(R.layout.item_test) {
        @Override
        protected void convert(BaseViewHolder helper, final MajorTestBean.DataEntity item) {
            TextView tv_title = (TextView) helper.getView(R.id.tv_title);
            TextView tv_fan_dou_count = (TextView) helper.getView(R.id.tv_fan_dou_count);
            TextView tv_ren_ge = (TextView) helper.getView(R.id.tv_ren_ge);
            TextView tv_content = (TextView) helper.getView(R.id.tv_content);
            TextView tv_test_count = (TextView) helper.getView(R.id.tv_test_count);
            ImageView iv_img = (ImageView) helper.getView(R.id.iv_img);

            tv_title.setText(item.getName());
            tv_content.setText(item.getSummary());
            tv_ren_ge.setText(item.getCategoryName());
            // Shows the sum of the two test counts, so 3 and 4 give "已测：7".
            tv_test_count.setText("已测：" + (item.getVrTests()+item.getRlTests()));
            // A price that parses to zero shows "免费". Any other price is multiplied by 10 and
            // printed as a double, so a price of "1.5" gives "15.0凡豆".
            if (0==(Double.parseDouble(item.getPrice()))) {
                tv_fan_dou_count.setText("免费");
            }else {
                tv_fan_dou_count.setText((Double.parseDouble(item.getPrice())*10) + "凡豆");
            }

            // Glide is given the application context, so the load follows the application's
            // lifecycle rather than this fragment's; the request options come from
            // Utils.glideLoadApplyZhiJiao.
            Glide.with(MyApplication.getInstance()).load(item.getListImg()).apply(Utils.glideLoadApplyZhiJiao()).into(iv_img);


            // A fresh listener is set on every bind and captures this row's item, so a recycled
            // row opens the test it currently shows.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the test id, summary and list image to EnterpriseDetailActivity under
                    // the keys testId, content and img; mContext is the host activity set in
                    // onCreateView.
                    Intent intent = new Intent();
                    intent.putExtra("testId", item.getId());
                    intent.putExtra("content", item.getSummary());
                    intent.putExtra("img", item.getListImg());
                    intent.setClass(mContext, EnterpriseDetailActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 1、填充布局
        View view = inflater.inflate(R.layout.activity_test_persional, null);
        // 2、绑定初始化
        ButterKnife.bind(this, view);
        // mContext must be set before initView and initData, which use it for the empty view, the
        // preferences and the popup.
        mContext = getActivity();
        // initView runs after ButterKnife.bind because it configures the bound views, and before
        // initData so the adapter is attached when the first page arrives.
        initView();
        initData();
        return view;
    }

    /**
     * Resets the sort to newest each time the view is created by clearing newAndHot and the stored
     * choice and setting the label, then requests the page held in pageNo.
     */
    private void initData() {
        newAndHot = "";
        MyTools.putSharePre(mContext, "USER_DATE", "new_and_hot_major", "");
        tv_new_and_hot.setText("最新");
        getMysteriousCircleList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRcMentalTest.setLayoutManager(mLayoutManager);
        mMentalTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);
        // 暂无数据
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        //下拉刷新
        mMentalTestSwipeRefresh.setOnRefreshListener(this);
        //加载更多
        mBaseQuickAdapter.setOnLoadMoreListener(FragmentTestMajor.this, mRcMentalTest);
        mRcMentalTest.setAdapter(mBaseQuickAdapter);

        ll_layout_new_and_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the popup turns the arrow up; the popup's dismiss listener turns it back
                // down.
                setPopupWindow(view);
                iv_img_jian_tou.setImageResource(R.mipmap.icon_jian_tou_top);

            }
        });
    }

    /**
     * Builds a new popup on each tap, placed under the header, with a newest row and a hottest
     * row. The tick comes from the stored choice, and picking a row stores the choice, updates the
     * label and reloads page 1.
     */
    private void setPopupWindow(View view) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_test_new_and_hot, null);

        LinearLayout ll_layout_new = (LinearLayout) contentView.findViewById(R.id.ll_layout_new);
        LinearLayout ll_layout_hot = (LinearLayout) contentView.findViewById(R.id.ll_layout_hot);

        final ImageView iv_img_new = (ImageView) contentView.findViewById(R.id.iv_img_new);
        final ImageView iv_img_hot = (ImageView) contentView.findViewById(R.id.iv_img_hot);

        // Only the stored value "hot" ticks hottest; any other value, including an empty one,
        // ticks newest.
        if ("hot".equals(MyTools.getSharePreStr(mContext, "USER_DATE", "new_and_hot_major"))) {
            iv_img_hot.setVisibility(View.VISIBLE);
            iv_img_new.setVisibility(View.GONE);
        } else {
            iv_img_hot.setVisibility(View.GONE);
            iv_img_new.setVisibility(View.VISIBLE);
        }

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The y position adds the anchor's height to its top on screen, so the popup opens just
        // below the header row.
        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - mPopupWindow.getWidth(), location[1] + view.getHeight());
        //销毁弹出框
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                iv_img_jian_tou.setImageResource(R.mipmap.icon_jian_tou_bottom);
            }
        });

        ll_layout_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // newAndHot and pageNo must be set before the request, because
                // getMysteriousCircleList reads both when it builds its parameters.
                newAndHot = "";
                iv_img_hot.setVisibility(View.GONE);
                iv_img_new.setVisibility(View.VISIBLE);
                mPopupWindow.dismiss();
                MyTools.putSharePre(mContext, "USER_DATE", "new_and_hot_major", "");
                tv_new_and_hot.setText("最新");
                pageNo = 1;
                getMysteriousCircleList();
            }
        });
        ll_layout_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "tests" is sent as odBy for the hottest order, and "hot" is stored so that the
                // next popup ticks this row.
                newAndHot = "tests";
                iv_img_hot.setVisibility(View.VISIBLE);
                iv_img_new.setVisibility(View.GONE);
                mPopupWindow.dismiss();
                MyTools.putSharePre(mContext, "USER_DATE", "new_and_hot_major", "hot");
                tv_new_and_hot.setText("最热");
                pageNo = 1;
                getMysteriousCircleList();
            }
        });
    }

    /**
     * Sets the host window's alpha to bgAlpha; mContext must be an Activity for the cast to
     * succeed.
     */
    public void beijing(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Value sent as odBy: empty for newest and "tests" for hottest. Both request methods read it.
     */
    private String newAndHot = "";

    //获取测试列表
    private void getMysteriousCircleList() {
        // Loads the first page for the current sort and replaces the adapter's list. The request
        // is tagged with this fragment, so OkGo can cancel it together with the fragment's other
        // tagged requests.
        OkGo.<String>post(AllUrl.GET_XINLI_TEST_LIST)
                .tag(this)
                .params("channelType", "major")
                .params("odBy", newAndHot)
                .params("pageNo", pageNo)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MajorTestBean majorTestBean = new Gson().fromJson(s, MajorTestBean.class);
                        // A response whose success flag is false leaves the list as it was; only
                        // the refresh spinner is stopped.
                        if (majorTestBean.isSuccess()) {
                            if (null != majorTestBean.getData() && majorTestBean.getData().size() > 0) {
                                // A new list is built so that setNewData replaces the rows rather
                                // than appending. disableLoadMoreIfNotFullPage then turns
                                // load-more off when these rows do not fill the RecyclerView.
                                mList = new ArrayList<MajorTestBean.DataEntity>();
                                mList.addAll(majorTestBean.getData());
                                mBaseQuickAdapter.setNewData(mList);
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRcMentalTest);
                            } else {
                                // A missing or empty data array clears the list and shows
                                // noDataView.
                                mBaseQuickAdapter.setNewData(new ArrayList<MajorTestBean.DataEntity>());
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            }
                        }
                        // The spinner is stopped whether or not the success flag is set, so a
                        // pull-to-refresh ends whatever the server returns.
                        mMentalTestSwipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The list is left unchanged and pageNo is not stepped back, because this
                        // loader does not advance it.
                        super.onError(call, response, e);
                        mMentalTestSwipeRefresh.setRefreshing(false);
                    }
                });
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Pulling down always restarts at page 1 with the current sort.
        pageNo = 1;
        getMysteriousCircleList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number advances before the request, and getMoreData steps it back if the request
        // fails.
        pageNo = pageNo + 1;
        getMoreData();
    }

    /**
     * 获取更多数据 即为 加载更多
     */
    private void getMoreData() {
        OkGo.<String>post(AllUrl.GET_XINLI_TEST_LIST)
                .tag(this)
                .params("channelType", "major")
                .params("odBy", newAndHot)
                .params("pageNo", pageNo)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MajorTestBean majorTestBean = new Gson().fromJson(s, MajorTestBean.class);
                        // A success with items appends them and lets the adapter ask for the next
                        // page. A success with no items calls loadMoreEnd, which stops further
                        // load-more and keeps pageNo on the empty page.
                        if (majorTestBean.isSuccess()) {
                            if (null != majorTestBean.getData() && majorTestBean.getData().size() > 0) {
                                mBaseQuickAdapter.addData(majorTestBean.getData());
                                mBaseQuickAdapter.loadMoreComplete();
                            } else {
                                mBaseQuickAdapter.loadMoreEnd();
                            }
                        } else {
                            // A false success flag steps pageNo back so a retry asks for the same
                            // page. For example, with page 2 loaded, page 3 is requested and
                            // fails, pageNo returns to 2, and the next load-more asks for 3 again.
                            pageNo--;
                            mBaseQuickAdapter.loadMoreFail();
                        }
                        mMentalTestSwipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The same step-back as for a false success flag; loadMoreFail lets the
                        // adapter offer a retry.
                        pageNo--;
                        mBaseQuickAdapter.loadMoreFail();
                        mMentalTestSwipeRefresh.setRefreshing(false);
                    }
                });
    }

}
