/*
 * Shows a paged, pull-to-refresh list of letters fetched from the selectThrowMail endpoint, and
 * tapping a row opens LaoLetterChiDetailActivity for that letter. onCreate binds views, registers
 * with EventBus, sets up the RecyclerView and loads page 1. A swipe refresh or a matching EventBus
 * message resets pageNo to 1 and replaces the adapter's rows through getData. The adapter's
 * load-more callback advances pageNo and appends the next page through getMoreData. Both request
 * paths read and change the single pageNo field.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.LaoLetterChiListBean;
import com.obretor.contants.AllUrl;
import com.obretor.event.MainActivityEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LaoLetterChiActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private Context mContext;
    /**
     * Page cursor sent with a fixed pageSize of 10. It starts at 1, is reset to 1 on refresh, is
     * incremented before each load-more and is decremented again when that load fails.
     */
    private int pageNo = 1;
    private List<LaoLetterChiListBean.DataEntity.DataListEntity> mList;
    /**
     * The adapter calls convert once for each row it binds, filling the item_lao_letter_chi views
     * from a single list entry.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<LaoLetterChiListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_lao_letter_chi) {
        @Override
        protected void convert(BaseViewHolder helper, final LaoLetterChiListBean.DataEntity.DataListEntity item) {
            TextView tvText = helper.getView(R.id.tv_text);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvDate = helper.getView(R.id.tv_date);
            TextView tvContent = helper.getView(R.id.tv_content);
            TextView tvName = helper.getView(R.id.tv_name);
            ImageView ivImgBg = helper.getView(R.id.iv_img_bg);
            ImageView ivImg = helper.getView(R.id.iv_img);
            CircleImageView clvImg = helper.getView(R.id.clv_img);
            // Prefixing "" turns a numeric or null see value into text. Only a value that prints
            // as "0" takes the anonymous branch, which shows the app logo and a fixed name in
            // place of the author's avatar and nickname.
            if ("0".equals("" + item.getSee())) {
                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clvImg);
                tvName.setText("匿名用户");
            } else {
                Glide.with(mContext).load(item.getHeadImg()).into(clvImg);
                tvName.setText("" + item.getNickname());
            }
            Glide.with(mContext).load(item.getEnvelopeImg()).into(ivImgBg);
            Glide.with(mContext).load(item.getStampImg()).into(ivImg);
            tvContent.setText(item.getContent());
            tvTitle.setText("" + item.getTitle());
            // createDate is read as epoch milliseconds and shown as year.month.day separated by
            // dots, using the device's default time zone.
            tvDate.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getCreateDate())));
            // waitTime is inserted as a count of days into a fixed sentence.
            tvText.setText("已经" + item.getWaitTime() + "天没人理睬了");
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives id with its own type, but createDate as a string,
                    // because of the "" concatenation.
                    LaoLetterChiActivity.this.startActivity(new Intent(mContext, LaoLetterChiDetailActivity.class).putExtra("id", item.getId()).putExtra("createDate",""+item.getCreateDate()));
                }
            });
        }
    };
    private View noDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lao_letter_chi);
        ButterKnife.bind(this);
        // Registering lets onMessageEvent receive posts. It is paired with the unregister call in
        // onDestroy, so delivery stops once the activity is destroyed.
        EventBus.getDefault().register(this);
        initView();
        getData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MainActivityEvent event) {
        // Only this exact message string triggers a refresh, and any other MainActivityEvent is
        // ignored. ThreadMode.MAIN runs the refresh on the UI thread, where the adapter is
        // updated.
        if ("捞信池列表刷新".equals(event.msg)) {
            onRefresh();
        }
    }

    private void initView() {
        // mContext must be assigned here, before convert loads images with it and before the empty
        // view is built.
        mContext = this;
        mTvCenter.setText("捞信池");
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // One empty-state view is built here and reused whenever a refresh returns nothing, fails,
        // or errors.
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Passing the RecyclerView lets the adapter detect scrolling to the end and then call
        // onLoadMoreRequested.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    /**
     * Requests the page in pageNo and replaces all rows with it. Callers set pageNo to 1 first.
     */
    private void getData() {
        OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/selectThrowMail")
                .params("pageNo", pageNo)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LaoLetterChiListBean bean = new Gson().fromJson(s, LaoLetterChiListBean.class);
                        if (bean.isSuccess()) {
                            // A non-empty page becomes the new row list.
                            // disableLoadMoreIfNotFullPage turns load-more off when these rows do
                            // not fill the screen, so a short list never asks for page 2 on its
                            // own.
                            if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                mList = new ArrayList<>();
                                mList.addAll(bean.getData().getDataList());
                                mBaseQuickAdapter.setNewData(mList);
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);//隐藏加载更多
                            } else {
                                // A successful response with no entries clears the rows and shows
                                // the empty view.
                                mBaseQuickAdapter.setNewData(new ArrayList<LaoLetterChiListBean.DataEntity.DataListEntity>());
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            }
                        } else {
                            mBaseQuickAdapter.setNewData(new ArrayList<LaoLetterChiListBean.DataEntity.DataListEntity>());
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                        // The refresh spinner is stopped on every success path, whatever data came
                        // back.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a network error, rows already shown are kept. Only the empty view is
                        // set and the spinner is stopped.
                        mBaseQuickAdapter.setEmptyView(noDataView);
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The cursor is advanced before the request, and getMoreData rolls it back on failure. For
        // example, if page 2 fails, pageNo returns to 1, so the next attempt asks for page 2
        // again.
        pageNo = pageNo + 1;
        getMoreData();
    }

    private void getMoreData() {
        OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/selectThrowMail")
                .params("pageNo", pageNo)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LaoLetterChiListBean bean = new Gson().fromJson(s, LaoLetterChiListBean.class);
                        if (bean.isSuccess()) {
                            if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                // New entries are appended to the adapter. loadMoreComplete resets
                                // the footer so that reaching the end again requests the next
                                // page.
                                mBaseQuickAdapter.addData(bean.getData().getDataList());
                                mBaseQuickAdapter.loadMoreComplete();
                            } else {
                                // An empty page marks the end of the list, so the adapter stops
                                // requesting more.
                                mBaseQuickAdapter.loadMoreEnd();
                            }
                        } else {
                            // A server-reported failure undoes the increment and shows the failure
                            // footer, from which the load can be retried.
                            pageNo = pageNo - 1;
                            mBaseQuickAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        pageNo = pageNo - 1;
                        mBaseQuickAdapter.loadMoreFail();
                    }
                });
    }

}
