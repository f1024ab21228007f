/*
 * Shows the user's paged list of article drafts. initData fetches page pageNo through
 * Model2_0_14Version and replaces the list, while onLoadMoreRequested appends later pages. Tapping
 * a draft opens WriteZhuanLanActivity with its id and labels, and a long press asks for
 * confirmation before deleting it locally and on the server. A SendLetterSuccessEvent carrying a
 * published draft's id removes that draft from the list. The swipe spinner is switched off after
 * each first-page load, whether it succeeds or fails.
 */
package com.obretor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.WriteZhuanLanActivity;
import com.obretor.bean.ArticleDraftListBean;
import com.obretor.bean.SendLetterSuccessEvent;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2_0_14Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 我的草稿箱
 */
@BindEventBus
public class ArticleDraftFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The fragment's own context, set from getActivity() in initView. The adapter, the dialogs and
     * the requests all use it.
     */
    private Context mContext;
    /**
     * Holds the rows of the first page, and setNewData hands this same list to the adapter. That
     * is why the event handler can remove an item here and then only needs to notify the adapter.
     */
    private List<ArticleDraftListBean.DataEntity.DataListEntity> mList;
    private View noDataView;
    private int pageNo = 1;

    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<ArticleDraftListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_article_draft) {
        @Override
        protected void convert(final BaseViewHolder helper, final ArticleDraftListBean.DataEntity.DataListEntity item) {
            helper.setText(R.id.tv_title,""+item.title);
            // createDate is read as epoch milliseconds and shown in the year.month.day pattern.
            helper.setText(R.id.tv_time,new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.createDate)));
            ImageView iv_img = helper.getView(R.id.iv_img);
            // A draft with no image hides the thumbnail. For a comma-separated value such as
            // "a.jpg,b.jpg", only the first entry, "a.jpg", is loaded.
            if (Utils.isNullAndEmpty(item.img)){
                iv_img.setVisibility(View.GONE);
            }else{
                iv_img.setVisibility(View.VISIBLE);
                if (item.img.contains(",")){
                    YeWuBaseUtil.getInstance().loadPic(item.img.split(",")[0],iv_img);
                } else {
                    YeWuBaseUtil.getInstance().loadPic(item.img,iv_img);
                }
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The editor receives the draft id together with its label text and its label
                    // id.
                    startActivity(new Intent(mContext,WriteZhuanLanActivity.class).putExtra("id",item.id)
                            .putExtra("tag",item.labels).putExtra("tagId",item.labelsId));
                }
            });
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Utils.showNormalDialog(mContext, "确认删除改专栏文章吗？", "取消", "确认", new CurrencyDialogCallBack() {
                        @Override
                        public void confirm() {
                            // On confirm, the row is removed and the toast is shown before the
                            // delete request is sent. The request's callbacks do nothing with the
                            // reply.
                            mBaseQuickAdapter.remove(helper.getAdapterPosition());
                            mBaseQuickAdapter.notifyDataSetChanged();
                            Utils.showToast(mContext,"删除成功");
                            Model2_0_14Version.getInstance().deleteInfosDraftById(mContext, item.id, new OkGoCallback() {
                                @Override
                                public void success(String s) throws JSONException {
                                }

                                @Override
                                public void error(String code, String msg) {
                                }
                            });
                        }

                        @Override
                        public void close() {

                        }
                    });
                    // Returning true consumes the long press, so it does not also count as a
                    // click.
                    return true;
                }
            });
        }
    };
    /**
     * 专栏文章发布后，从草稿列表中移除
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final SendLetterSuccessEvent msg) {
        // Only the writeZhuanLanSuccess message counts, and msg.content carries the id of the
        // published draft.
        if ("writeZhuanLanSuccess".equals(msg.msg)) {
            if (mList != null && mList.size() > 0){
                for (int i=0;i<mList.size();i++){
                    // The first row with that id is removed and the method returns at once. The
                    // loop therefore never continues over indices that the removal has shifted.
                    if (mList.get(i).id.equals(msg.content)){
                        mList.remove(i);
                        mBaseQuickAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }
    @Override
    protected void initView() {
        mContext = getActivity();
        // The empty view is created once and reused by each empty or failed load.
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        // The swipe gesture calls onRefresh, which restarts from page 1.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBaseQuickAdapter.setOnLoadMoreListener(this,mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        mBaseQuickAdapter.setEmptyView(noDataView);
    }

    @Override
    protected void initData() {
        Model2_0_14Version.getInstance().selectInfosDraftList(mContext,pageNo, new OkGoCallback() {
            @Override
            public void success(String s) throws JSONException {
                ArticleDraftListBean bean = GsonUtils.fromJson(s,ArticleDraftListBean.class);
                // A missing data object, a missing list or zero rows each lead to the empty view
                // instead of the rows.
                if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0){
                    mList = new ArrayList<>();
                    mList.addAll(bean.getData().getDataList());
                    mBaseQuickAdapter.setNewData(mList);
                }else{
                    mBaseQuickAdapter.setNewData(new ArrayList());
                    mBaseQuickAdapter.setEmptyView(noDataView);
                }
                // The null check covers a reply that arrives after onDestroyView has cleared the
                // bound fields.
                if (mSwipeRefreshLayout != null){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void error(String code, String msg) {
                mBaseQuickAdapter.setNewData(new ArrayList());
                mBaseQuickAdapter.setEmptyView(noDataView);
                if (mSwipeRefreshLayout != null){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting pageNo to 1 makes initData fetch the first page again and replace the list.
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request, and a failure steps it back for the retry.
        pageNo ++;
        Model2_0_14Version.getInstance().selectInfosDraftList(mContext,pageNo, new OkGoCallback() {
            @Override
            public void success(String s) throws JSONException {
                ArticleDraftListBean bean = GsonUtils.fromJson(s,ArticleDraftListBean.class);
                // A non-empty page is appended and the load-more footer is reset. An empty or
                // missing page tells the adapter there is nothing more to load.
                if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0){
                    mBaseQuickAdapter.addData(bean.getData().getDataList());
                    mBaseQuickAdapter.loadMoreComplete();
                }else{
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String code, String msg) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.swipe_refresh_recycler_layout;
    }

    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields and keeps the Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why the load callbacks check mSwipeRefreshLayout
        // for null.
        unbinder.unbind();
    }

}
