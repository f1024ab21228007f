/*
 * Shows a paged list of feed entries for the id passed in the "plantId" intent extra, fetched by
 * POST from AllUrl.GET_DONG_TAI_URL with a pageNo parameter. onCreate binds the views, and
 * initView sets up the header, pull-to-refresh, load-more and an empty-state view before
 * requesting the first page. Pull-to-refresh resets pageNo to 1, and getData replaces the
 * adapter's rows. Load-more raises pageNo, and getMoreData either appends rows, ends paging on an
 * empty page, or steps pageNo back after a failure. pageNo is the only paging state the two paths
 * share.
 */
package com.obretor.activity.activityOldVersion;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obretor.R;
import com.obretor.bean.DongTaiBean;
import com.obretor.contants.AllUrl;
import com.obretor.globals.MyApplication;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 动态
 *
 */

public class TreeDongTaiActivity extends BaseActivity implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.header_left)
    ImageView header_left;
    @BindView(R.id.header_center)
    TextView header_center;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_dong_ai_gone)
    LinearLayout ll_dong_ai_gone;
    /**
     * Replaced by a fresh list on every non-empty first-page response and handed to the adapter;
     * getMoreData appends through the adapter, not through this field.
     */
    private List<DongTaiBean.DataEntity> mDataEntityList;
    /**
     * One-based page index sent as "pageNo". Example: refresh sets 1, two load-mores make it 3,
     * and a failed third page brings it back to 2.
     */
    private int pageNo = 1;
    /**
     * Built once in initView and set as the adapter's empty view when the first page is empty,
     * unsuccessful or errors, and when a load-more errors.
     */
    private View noDataView;

    /**
     * Binds each entry to an item_tree_dong_tai row: the nickname, the source text followed by the
     * sun count and "m", the formatted creation time, and the avatar.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<DongTaiBean.DataEntity, BaseViewHolder>(R.layout.item_tree_dong_tai) {
        @Override
        protected void convert(BaseViewHolder helper, DongTaiBean.DataEntity item) {
            CircleImageView clv_img = helper.getView(R.id.clv_img);
            helper.setText(R.id.tv_nick_name, item.getNickname());
            // The sign is dropped from negative counts, so source "A" with suns -5 shows "A5m",
            // the same as with +5.
            if (item.getSuns() < 0) {
                helper.setText(R.id.tv_text, item.getSource() + Math.abs(item.getSuns()) + "m");
            } else {
                helper.setText(R.id.tv_text, item.getSource() + item.getSuns() + "m");
            }
            TextView tv_time = helper.getView(R.id.tv_time);
            // A new formatter is made for each bound row and uses the device's default locale and
            // time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = new Date(item.getCreateDate());
            tv_time.setText(sdf.format(date));
            // Glide is given the application instance rather than the activity, so the load is not
            // tied to this activity's lifecycle.
            Glide.with(MyApplication.getInstance()).load(item.getHeadImg()).into(clv_img);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yang_guang_chi);
        // Must run after setContentView so the @BindView fields find their views; initView uses
        // them right away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        header_center.setText("动态");
        header_left.setVisibility(View.VISIBLE);
        header_left.setOnClickListener(this);
        // This screen reuses the activity_yang_guang_chi layout and hides the ll_dong_ai_gone
        // section of it.
        ll_dong_ai_gone.setVisibility(View.GONE);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_ask_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mBaseQuickAdapter.setOnLoadMoreListener(this);
        //修改默认视图
        noDataView = YeWuBaseUtil.getInstance().noDataView(this);
        ((ImageView) noDataView.findViewById(R.id.iv_img_mull)).setImageResource(R.mipmap.icon_yang_guang_chi_data_null);
        ((TextView) noDataView.findViewById(R.id.tv_title_null)).setText("还没有人来给你撒阳哦，多去给别人\n带来阳光，别人也会送你阳光的哦~");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The first request goes out with pageNo still at its initial 1.
        getData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 刷新下拉
     */
    @Override
    public void onRefresh() {
        // Resetting to 1 makes getData fetch the first page and replace the list rather than
        // append.
        pageNo = 1;
        getData();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // The counter is advanced before the request is sent, and getMoreData lowers it again
        // after a failed page, not after an empty one.
        pageNo++;
        getMoreData();
    }


    /**
     * Requests the page in pageNo and replaces the adapter's content with the result. Swiping is
     * disabled while the request is built; execute with a callback returns without waiting, so the
     * setEnabled(true) at the end runs before any response arrives.
     */
    private void getData() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);
        // The "userId" parameter is filled from the "plantId" extra; both request methods send the
        // same parameters.
        OkGo.post(AllUrl.GET_DONG_TAI_URL)
                .tag(this)
                .params("userId", getIntent().getStringExtra("plantId"))
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        DongTaiBean mDongTaiBean = new Gson().fromJson(s, DongTaiBean.class);
                        // The binding's unbind sets this field to null, and a response can arrive
                        // after that, hence the null check.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (mDongTaiBean.isSuccess()) {
                            // With rows, the data goes in a fresh list, the adapter is set again,
                            // and load-more is switched off when the rows don't fill the screen,
                            // so a short first page doesn't immediately trigger
                            // onLoadMoreRequested.
                            if(mDongTaiBean.getData() != null && mDongTaiBean.getData().size() > 0){
                                mDataEntityList = new ArrayList<>();
                                mDataEntityList.addAll(mDongTaiBean.getData());
                                mBaseQuickAdapter.setNewData(mDataEntityList);
                                mRecyclerView.setAdapter(mBaseQuickAdapter);
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }else {
                                // An empty page and an unsuccessful response end the same way: the
                                // rows are cleared and noDataView is shown.
                                mBaseQuickAdapter.setNewData(new ArrayList<>());
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            }


                        } else {
                            mBaseQuickAdapter.setNewData(new ArrayList<>());
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (mBaseQuickAdapter != null) {
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                    }
                });

        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * Sends the same request as getData with the already raised pageNo, and sets the load-more
     * footer from the outcome: complete after appending rows, end on an empty page, fail after an
     * unsuccessful response or an error.
     */
    private void getMoreData() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);
        OkGo.post(AllUrl.GET_DONG_TAI_URL)
                .tag(this)
                .params("userId", getIntent().getStringExtra("plantId"))
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        DongTaiBean mDongTaiBean = new Gson().fromJson(s, DongTaiBean.class);
                        if (mDongTaiBean.isSuccess()) {
                            if (mDongTaiBean.getData() != null && mDongTaiBean.getData().size() > 0) {
                                if (mBaseQuickAdapter != null) {
                                    // New rows go after the existing ones, and loadMoreComplete
                                    // lets the next scroll to the bottom request another page.
                                    mBaseQuickAdapter.addData(mDongTaiBean.getData());
                                    mBaseQuickAdapter.loadMoreComplete();
                                }
                            } else {
                                if (mBaseQuickAdapter != null) {
                                    // Paging stops here and pageNo stays at the empty page's
                                    // number; only a refresh sets it back to 1.
                                    mBaseQuickAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            // Rolls back the increment from onLoadMoreRequested. Example: page 3
                            // fails, pageNo returns to 2, and a retry raises it to 3 again.
                            pageNo--;
                            if (mBaseQuickAdapter != null) {
                                mBaseQuickAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // A network error is rolled back the same way, so the retry asks for the
                        // same page.
                        pageNo--;
                        if (mBaseQuickAdapter != null) {
                            // This only becomes visible if the list is empty; the load-more footer
                            // shows its retry state.
                            mBaseQuickAdapter.setEmptyView(noDataView);
                            mBaseQuickAdapter.loadMoreFail();
                        }
                    }
                });
        mSwipeRefreshLayout.setEnabled(true);
    }
}
