/*
 * Shows the user's block list in pages of 10, with swipe-to-refresh and load-more. getData fetches
 * page pageNo and replaces the adapter data, using an empty list on any failure. getMoreData
 * appends the next page and tells the adapter's load-more footer whether loading completed,
 * reached the end or failed. Each row shows the app logo with a fixed name for type 1, or else the
 * entry's avatar and nickname. Its delete icon opens a confirm dialog that posts the entry id for
 * removal. onRefresh resets pageNo, onLoadMoreRequested raises it, and a failed load-more lowers
 * it again.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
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
import com.obretor.R;
import com.obretor.bean.BlackMingDanListBean;
import com.obretor.contants.AllUrl;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.OkGoHelper;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能：黑名单
 */
public class BlackMingDanListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Hides the base class's mContext. initView sets it, and the adapter's Glide loads, dialogs
     * and requests use it.
     */
    private Context mContext;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Holds the rows of the last first-page load that returned data; the delete callback removes
     * rows from it before redrawing.
     */
    private List<BlackMingDanListBean.DataEntity.DataListEntity> mList;
    /**
     * Page asked for by the next getData or getMoreData call, starting at 1.
     */
    private int pageNo = 1;


    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<BlackMingDanListBean.DataEntity.DataListEntity,BaseViewHolder>
            (R.layout.item_black_ming_dan){
        @Override
        protected void convert(BaseViewHolder helper, BlackMingDanListBean.DataEntity.DataListEntity item) {
            TextView tv_name = helper.getView(R.id.tv_name);
            CircleImageView clv_img = helper.getView(R.id.clv_img);
            ImageView iv_img_delete = helper.getView(R.id.iv_img_delete);

            // Adding "" turns a numeric or null type into text, so a null type simply fails to
            // match "1" instead of throwing.
            if ("1".equals(""+item.getType())){
                // Type 1 rows hide who the entry is: they show the app logo and a fixed name
                // instead of the entry's avatar and nickname.
                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clv_img);
                tv_name.setText("匿名用户");

            }else {
                Glide.with(mContext).load(item.getHeadImg()).into(clv_img);
                tv_name.setText(""+item.getNickname());
            }

            iv_img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //是否移出黑名单？
                    Utils.showNormalDialog(mContext, "是否移出黑名单?", "取消", "确认", new CurrencyDialogCallBack() {
                        @Override
                        public void confirm() {
                            // The row is removed and the toast shown once the delete request
                            // succeeds. A failed request leaves the row in place.
                            HttpParams params = new HttpParams();
                            // Only the entry's id is sent to the server.
                            params.put("id", item.getId());
                            OkGoHelper.requestPost(mContext, AllUrl.DEBUG + "/FxfHomePageController/deleteBlacklist", params, new OkGoCallback() {
                                @Override
                                public void success(String strResult) {
                                    Utils.showToast(mContext, "成功移出黑名单");
                                    // The entry is removed by item, so earlier removals do not
                                    // shift it.
                                    mList.remove(item);
                                    // Redraws every row, which also rebinds the delete listeners
                                    // to the items that remain.
                                    mBaseQuickAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void error(String code, String message) {
                                    Utils.showToast(mContext, "移出黑名单失败");
                                }
                            });
                        }

                        @Override
                        public void close() {
                        }
                    });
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

        initView();

        getData();
    }

    private void initView() {
        mContext = this;
        mTvCenter.setText("黑名单");

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlackMingDanListActivity.this.finish();
            }
        });

        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayout.VERTICAL, false));
        // Tying load-more to this RecyclerView lets the adapter call onLoadMoreRequested when the
        // footer comes into view.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBaseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().noDataView(mContext));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    private void getData() {

        OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/selectBlacklist")
                .params("userId",YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo",pageNo)
                .params("pageSize",10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String strResult, Call call, Response response) {
                        BlackMingDanListBean blackMingDanListBean = new Gson().fromJson(strResult, BlackMingDanListBean.class);

                        // Only a successful reply with at least one row fills the list. An empty
                        // page or a rejected reply leaves the empty view set in initView.
                        if (blackMingDanListBean.isSuccess()) {
                            if (blackMingDanListBean.getData() != null && blackMingDanListBean.getData().getDataList() != null && blackMingDanListBean.getData().getDataList().size() > 0) {
                                // A new list replaces the old one, so a refresh drops rows from
                                // earlier pages.
                                mList = new ArrayList<>();
                                mList.addAll(blackMingDanListBean.getData().getDataList());
                                mBaseQuickAdapter.setNewData(mList);
                                // If the first page does not fill the screen, load-more is turned
                                // off so the footer does not ask for rows that are not there.
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {

                                mBaseQuickAdapter.setNewData(new ArrayList<>());
                            }
                        } else {

                            mBaseQuickAdapter.setNewData(new ArrayList<>());
                        }
                        // Reached on every success path, so the refresh spinner always stops;
                        // onError does the same.
                        mSwipeRefreshLayout.setRefreshing(false);

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mBaseQuickAdapter.setNewData(new ArrayList<>());
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {

        // Starting again from 1 makes getData fetch the first page and replace the list.
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {

        // Raised before the request. getMoreData lowers it again on failure, so a failed page 3
        // leaves pageNo at 2 and the next load-more asks for 3 again.
        pageNo++;
        getMoreData();
    }

    /**
     * 加载更多数据
     */
    private void getMoreData() {
        OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/selectBlacklist")
                .params("userId",YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo",pageNo)
                .params("pageSize",10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String strResult, Call call, Response response) {
                        BlackMingDanListBean blackMingDanListBean = new Gson().fromJson(strResult, BlackMingDanListBean.class);
                        if (blackMingDanListBean.isSuccess()) {
                            if (blackMingDanListBean.getData() != null && blackMingDanListBean.getData().getDataList() != null && blackMingDanListBean.getData().getDataList().size() > 0) {
                                // New rows go after the current ones, and loadMoreComplete lets
                                // the footer trigger another load.
                                mBaseQuickAdapter.addData(blackMingDanListBean.getData().getDataList());
                                mBaseQuickAdapter.loadMoreComplete();
                            } else {
                                // An empty page marks the end, so the adapter stops requesting
                                // more.
                                mBaseQuickAdapter.loadMoreEnd();
                            }
                        } else {
                            // Undoes the increment from onLoadMoreRequested so a retry repeats the
                            // same page.
                            pageNo--;
                            mBaseQuickAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Same rollback as for a rejected reply; loadMoreFail puts the footer into
                        // its failed state.
                        pageNo--;
                        mBaseQuickAdapter.loadMoreFail();
                    }
                });
    }
}
