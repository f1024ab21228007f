/*
 * Shows the notices fetched from the server as a paged list that the user can pull to refresh, and
 * lets the user long-press a deletable entry to remove it. initView sets up the swipe listener,
 * the vertical layout manager and the load-more listener on the adapter. initData loads the page
 * held in pageNo and replaces the adapter data; onRefresh first resets pageNo to 1.
 * onLoadMoreRequested advances the same pageNo and appends the results, so the two loaders share
 * the page counter.
 */
package com.obretor.activity.Activity2028Version;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.bean.NotifyPingLunZanShangBean;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.MiaoMiaoMiaoFragmentModel;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SystemMessageActivity extends BaseMoodActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener  {

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Binds each notice into item_miao_notify, sets the arrow visibility and the long-press
     * handler, then hands the row views to YeWuBaseUtil.notifyZanShangPingLun for the rest of the
     * binding.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<NotifyPingLunZanShangBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_miao_notify) {
        @Override
        protected void convert(BaseViewHolder helper, final NotifyPingLunZanShangBean.DataEntity.DataListEntity item) {
            TextView mTvTime = helper.getView(R.id.tv_time);
            TextView mTvTitle = helper.getView(R.id.tv_title);
            ImageView mImRedPoint = helper.getView(R.id.iv_img_red_point);
            CircleImageView mClImgUser = helper.getView(R.id.clv_img_user);
            LinearLayout mLayoutBgColor = helper.getView(R.id.ll_layout_bg_color);
            TextView mTvContent = helper.getView(R.id.tv_content);
            ImageView mImJianTou = helper.getView(R.id.iv_img_jian_tou);
            // Copied into a final local so the long-press listener created below keeps the type of
            // the item bound here, even after the holder is rebound.
            final String finalMessageType = item.messageType;
            // "none".equals tolerates a null goType. The arrow is hidden when goType is null,
            // empty or exactly "none", and any other value shows it.
            if (Utils.isNullAndEmpty(item.goType) | "none".equals(item.goType)) {
                mImJianTou.setVisibility(View.INVISIBLE);
            } else {
                mImJianTou.setVisibility(View.VISIBLE);
            }
            // The listener returns true in every case, so a long-press is consumed even for sys,
            // urgent, renew and bindPhone notices, which get no delete dialog.
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!"sys".equals(finalMessageType) && !"urgent".equals(finalMessageType) && !"renew".equals(finalMessageType) && !"bindPhone".equals(finalMessageType)) {
                        //“确认删除该通知吗？”、“取消”和“确认”三个选项；
                        Utils.showNormalDialog(mContext, "确认删除该通知吗？", "取消", "确认", new CurrencyDialogCallBack() {
                            @Override
                            public void confirm() {
                                // The row is removed by its current adapter position and the toast
                                // is shown before the server delete is sent. Both callbacks are
                                // empty, so the list is not changed again whatever the server
                                // answers.
                                mBaseQuickAdapter.remove(helper.getAdapterPosition());
                                mBaseQuickAdapter.notifyDataSetChanged();
                                Utils.showToast(mContext, "删除成功");
                                MiaoMiaoMiaoFragmentModel.getInstance().deleteUserNews(mContext, item.id, new OkGoCallback() {
                                    @Override
                                    public void success(String s) throws Exception {
                                    }

                                    @Override
                                    public void error(String data, String msg) {
                                    }
                                });
                            }

                            @Override
                            public void close() {
                            }
                        });
                    }
                    return true;
                }
            });
            // The "notice" argument and mList are passed through to the shared binding helper
            // together with the views looked up above.
            YeWuBaseUtil.getInstance().notifyZanShangPingLun(mContext,mList,item,helper,mClImgUser,mImRedPoint,mLayoutBgColor,mTvTitle,mTvContent,mTvTime,"notice");
        }
    };

    private View noDataView;
    /**
     * Holds the entries of the first page. It is rebuilt by each successful non-empty initData and
     * stays null until then.
     */
    private List<NotifyPingLunZanShangBean.DataEntity.DataListEntity> mList;
    /**
     * One-based page number sent to the server. It is reset by onRefresh and moved up and down by
     * the load-more path.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutId() {
        // Layout resource returned to the base class; it supplies the header, swipe layout and
        // recycler view bound below.
        return R.layout.include_recycler_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; they are null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        mTvCenter.setText("系统消息");
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Load-more is attached to this recycler view before the adapter is set on it.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        // Created once and reused as the empty view whenever the first page comes back empty.
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
    }

    @Override
    protected void initData() {
        // The progress dialog opened here is closed in success and, on error, only while the
        // activity is not finishing.
        showDialog();
        MiaoMiaoMiaoFragmentModel.getInstance().FxfMyNewsController_selectUserNoticeList(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String s) throws JSONException {
                NotifyPingLunZanShangBean notifyPingLunZanShangBean = GsonUtils.fromJson(s, NotifyPingLunZanShangBean.class);
                // Data is replaced with the new entries only when data and dataList are both
                // present and non-empty. Any other response clears the adapter and shows
                // noDataView. For example, a response whose dataList is [] ends with an empty list
                // and the no-data view.
                if (notifyPingLunZanShangBean.getData() != null && notifyPingLunZanShangBean.getData().getDataList() != null && notifyPingLunZanShangBean.getData().getDataList().size() > 0) {
                    mList = new ArrayList<>();
                    mList.addAll(notifyPingLunZanShangBean.getData().getDataList());
                    mBaseQuickAdapter.setNewData(mList);
                } else {
                    mBaseQuickAdapter.setNewData(new ArrayList());
                    mBaseQuickAdapter.setEmptyView(noDataView);
                }
                // Stops the pull-to-refresh spinner on both a refresh and the initial load.
                if (mSwipeRefreshLayout != null){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                dismissDialog();
            }

            @Override
            public void error(String data, String msg) {
                if (!isFinishing()) {
                    if (mSwipeRefreshLayout != null){
                        dismissDialog();
                    }
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh always asks for page 1 again, discarding how far load-more had paged.
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        MiaoMiaoMiaoFragmentModel.getInstance().FxfMyNewsController_selectUserNoticeList(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String s) throws JSONException {
                NotifyPingLunZanShangBean notifyPingLunZanShangBean = GsonUtils.fromJson(s, NotifyPingLunZanShangBean.class);
                if (notifyPingLunZanShangBean.getData() != null && notifyPingLunZanShangBean.getData().getDataList() != null && notifyPingLunZanShangBean.getData().getDataList().size() > 0) {
                    // loadMoreComplete re-arms the adapter for the next page after the entries are
                    // appended.
                    mBaseQuickAdapter.addData(notifyPingLunZanShangBean.getData().getDataList());
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    // An empty or missing page ends paging, so the adapter stops calling
                    // onLoadMoreRequested until new data is set.
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String data, String msg) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }
}
