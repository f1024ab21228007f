/*
 * Shows interaction notifications in a RecyclerView with swipe-to-refresh and load-more paging
 * through BaseQuickAdapter. initData fetches page pageNo and replaces the adapter's data;
 * onRefresh resets to page 1 first. onLoadMoreRequested increments pageNo and appends the rows,
 * ends load-more on an empty page, and steps pageNo back on error. Each row is drawn by
 * YeWuBaseUtil.notifyZanShangPingLun, and a long press offers deletion except for the sys, urgent,
 * renew and bindPhone types. ButterKnife binds the views in onCreateView and clears them in
 * onDestroyView.
 */
package com.obretor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.NotifyPingLunZanShangBean;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.AllModel;
import com.obretor.okGoUtil.allmodel.MiaoMiaoMiaoFragmentModel;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 互动消息
 */
public class HuDongMessageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    Unbinder unbinder;

    /**
     * Null until the first non-empty response; each such response replaces it with a new list, and
     * it is passed along for every row drawn.
     */
    private List<NotifyPingLunZanShangBean.DataEntity.DataListEntity> mList;
    /**
     * Created when the fragment object is built, before any view exists; convert runs each time a
     * row is bound.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<NotifyPingLunZanShangBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_miao_notify) {
        @Override
        protected void convert(final BaseViewHolder helper, final NotifyPingLunZanShangBean.DataEntity.DataListEntity item) {
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvTitle = helper.getView(R.id.tv_title);
            ImageView ivRedPoint = helper.getView(R.id.iv_img_red_point);
            CircleImageView clvImgUser = helper.getView(R.id.clv_img_user);
            LinearLayout llLayoutBgColor = helper.getView(R.id.ll_layout_bg_color);
            TextView tvContent = helper.getView(R.id.tv_content);
            ImageView ivImgJianTou = helper.getView(R.id.iv_img_jian_tou);
            final String finalMessageType = item.messageType;
            // The arrow is hidden but keeps its space (INVISIBLE, not GONE) when goType is judged
            // empty by Utils.isNullAndEmpty or equals "none"; the single | evaluates both checks.
            if (Utils.isNullAndEmpty(item.goType) | "none".equals(item.goType)) {
                ivImgJianTou.setVisibility(View.INVISIBLE);
            } else {
                ivImgJianTou.setVisibility(View.VISIBLE);
            }
            // The listener is set again on every bind because view holders are reused for other
            // items.
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // These four message types cannot be deleted; returning true consumes the long
                    // press without showing the dialog.
                    if ("sys".equals(finalMessageType) || "urgent".equals(finalMessageType) || "renew".equals(finalMessageType) || "bindPhone".equals(finalMessageType)) {
                        return true;
                    }
                    Utils.showNormalDialog(mContext, "确认删除该通知吗？", "取消", "确认", new CurrencyDialogCallBack() {
                        @Override
                        public void close() {
                            //关闭弹框
                        }

                        @Override
                        public void confirm() {
                            // Uses the holder's position at confirm time, not at bind time. The
                            // row is removed and the toast shown before the delete request is
                            // sent, and its callbacks do nothing, so a failed delete still leaves
                            // the row gone locally.
                            mBaseQuickAdapter.remove(helper.getAdapterPosition());
                            mBaseQuickAdapter.notifyDataSetChanged();
                            Utils.showToast(mContext, "删除成功");
                            MiaoMiaoMiaoFragmentModel.getInstance().deleteUserNews(mContext, item.id, new OkGoCallback() {
                                @Override
                                public void success(String json) throws Exception {

                                }

                                @Override
                                public void error(String code, String message) {

                                }
                            });
                        }
                    });
                    return true;
                }
            });
            // All row text, images, the red point and the background are filled in by this helper,
            // which also receives mList and the "notice" tag.
            YeWuBaseUtil.getInstance().notifyZanShangPingLun(mContext, mList, item, helper, clvImgUser, ivRedPoint, llLayoutBgColor, tvTitle, tvContent, tvTime, "notice");
        }
    };
    private View noDataView;


    @Override
    protected int getLayoutId() {
        return R.layout.frag_hu_dong_message;
    }

    @Override
    protected void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // Built once and set as the empty view whenever a refresh returns no rows.
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);

    }

    /**
     * Shared by refresh and load-more: onRefresh sets it to 1, and load-more advances it before
     * each request.
     */
    private int pageNo = 1;

    @Override
    protected void initData() {
        // Every showDialog here is matched by dismissDialog in both success and error.
        showDialog();
        AllModel.getInstance().selectInteractionNews(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String json) throws JSONException {
                NotifyPingLunZanShangBean mBean = GsonUtils.fromJson(json, NotifyPingLunZanShangBean.class);
                // Missing data or an empty list clears the adapter and shows noDataView; mList is
                // left as it was.
                if (mBean.getData() == null || mBean.getData().getDataList() == null || mBean.getData().getDataList().size() <= 0) {
                    mBaseQuickAdapter.setNewData(new ArrayList<NotifyPingLunZanShangBean.DataEntity.DataListEntity>());
                    mBaseQuickAdapter.setEmptyView(noDataView);
                } else {
                    mList = new ArrayList<>();
                    mList.addAll(mBean.getData().getDataList());
                    mBaseQuickAdapter.setNewData(mList);
                }
                // The null check covers responses that arrive after onDestroyView, because
                // unbinding sets the bound fields to null.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                dismissDialog();
            }

            @Override
            public void error(String code, String message) {
                dismissDialog();
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; on error it is decremented, so the retry asks for the
        // same page: 2 becomes 3, and a failure returns it to 2.
        pageNo++;
        AllModel.getInstance().selectInteractionNews(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String json) throws JSONException {
                NotifyPingLunZanShangBean mBean = GsonUtils.fromJson(json, NotifyPingLunZanShangBean.class);
                if (mBean.getData() == null || mBean.getData().getDataList() == null || mBean.getData().getDataList().size() <= 0) {
                    // An empty page tells the adapter that no more pages remain, so load-more
                    // stops firing.
                    mBaseQuickAdapter.loadMoreEnd();
                } else {
                    mBaseQuickAdapter.addData(mBean.getData().getDataList());
                    mBaseQuickAdapter.loadMoreComplete();
                }
            }

            @Override
            public void error(String code, String message) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view created by super.onCreateView; the returned Unbinder must be used
        // exactly once, since a second unbind throws IllegalStateException.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
