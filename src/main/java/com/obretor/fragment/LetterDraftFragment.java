/*
 * Shows the signed-in user's letter drafts as a paged, pull-to-refresh list loaded from the
 * server. Each resume and each swipe refresh reload page 1 and replace the list. Reaching the end
 * of the list requests the next page and appends it, stepping pageNo back if that request fails.
 * Tapping a row reopens the draft as a reply or as a new letter, and a confirmed long press
 * removes the row and posts a delete request. A SendLetterSuccessEvent received on the EventBus
 * drops a draft once the letter screens report it as sent.
 */
package com.obretor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.LetterDraftListBean;
import com.obretor.bean.SendLetterSuccessEvent;
import com.obretor.contants.AllUrl;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 信箱-草稿箱
 *
 */
public class LetterDraftFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Activity context captured in initView; the adapter uses it for Glide, the confirmation
     * dialog and navigation.
     */
    private Context mContext;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * 1-based page sent to the server. onRefresh resets it to 1, and load-more increments it
     * before the request. A failed load-more decrements it again, so a failed fetch of page 3
     * leaves it at 2 and the next attempt asks for page 3 once more.
     */
    private int pageNo = 1;
    /**
     * Adapter position of the row last tapped, or -1 before any tap.
     */
    private int position = -1;
    /**
     * List handed to the adapter after a first-page load that returns rows; it stays null until
     * then. The long-press delete and onMessageEvent remove entries from it directly.
     */
    private List<LetterDraftListBean.DataEntity.DataListEntity> mList;

    /**
     * Binds each draft into the shared letter item layout, hiding its head block and clearing the
     * name's compound drawables for every row.
     */
    @SuppressWarnings("unchecked")
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<LetterDraftListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_layout_conselor_and_personal_letter) {
        @Override
        protected void convert(final BaseViewHolder helper, final LetterDraftListBean.DataEntity.DataListEntity item) {
            TextView tvTitle = helper.getView(R.id.tv_title_new_mail);
            RelativeLayout rlLayoutHead = helper.getView(R.id.rl_layout_head);
            rlLayoutHead.setVisibility(View.GONE);
            TextView tvContent = helper.getView(R.id.tv_content_new_mail);
            TextView tvDate = helper.getView(R.id.tv_date_new_mail);
            TextView tvName = helper.getView(R.id.tv_name_new_mail);
            tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            CircleImageView tvImg = helper.getView(R.id.clv_img_new_mail);
            Glide.with(mContext).load(item.getHeadImg()).into(tvImg);
            // createDate is read as epoch milliseconds and shown as year.month.day with a new
            // formatter per bind.
            String buyDate_ = new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getCreateDate()));
            tvDate.setText(buyDate_);
            // Null content becomes an empty string before HTML tags are stripped.
            tvContent.setText(Utils.delHTMLTag(item.getContent() == null ? "" : item.getContent()) + "");
            tvName.setText(item.getNickName() + "");
            // Both branches set the title and the visibility of the avatar and name, because
            // RecyclerView reuses holders and a recycled row would otherwise keep the previous
            // draft's state.
            if (Utils.isNullAndEmpty(item.getNickName() + "")) {
                tvTitle.setText("To ：");
                tvImg.setVisibility(View.GONE);
                tvName.setVisibility(View.GONE);
            } else {
                tvTitle.setText("To " + item.getNickName() + "：");
                tvImg.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time rather than bind time, so the value reflects any moves
                    // since the row was bound.
                    position = helper.getAdapterPosition();
                    // A non-empty mail id means the draft answers an existing mail, so the reply
                    // screen opens with that id. Otherwise the compose screen opens with the
                    // recipient's name and id, tagged "letterDraft".
                    if (!Utils.isNullAndEmpty(item.getMailId())) {//回信
                        YeWuBaseUtil.getInstance().startBackLetter(mContext, item.getMailId(), item.getUserId(), helper.itemView);
                    } else {//写信
                        YeWuBaseUtil.getInstance().startWriteLetter(mContext, item.getNickName(), item.getUserId(), "letterDraft");
                    }
                }
            });
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Only the confirm path changes anything. Returning true consumes the long
                    // press, so no click follows it.
                    Utils.showNormalDialog(mContext, "是否删除这条草稿记录？", "取消", "删除", new CurrencyDialogCallBack() {
                        @Override
                        public void confirm() {
                            //删除草稿
                            mList.remove(helper.getAdapterPosition());
                            mBaseQuickAdapter.notifyDataSetChanged();
                            // The row is already gone from the list before this request is sent,
                            // and the success callback ignores the response, so the list neither
                            // waits for nor reacts to the server's answer.
                            OkGo.<String>post(AllUrl.DEBUG + "/fxf_back_mail/delUserMailDraft")
                                    .params("id", item.getId())
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(final String s, final Call call, final Response response) {
                                        }
                                    });
                        }

                        @Override
                        public void close() {

                        }
                    });
                    return true;
                }
            });
        }
    };
    /**
     * Created in initView and set as the adapter's empty view whenever a page-1 load yields
     * nothing.
     */
    private View noDataView;

    /**
     * Delivered on the main thread because it mutates the adapter's list. For the two "sent"
     * messages it removes the first draft whose id equals event.content and stops there. Nothing
     * happens while mList is null or empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final SendLetterSuccessEvent event) {
        if ("backLetterSuccessDeleteDraft".equals(event.msg) || "SendLetterSuccessEventDeleteDraft".equals(event.msg)) {
            if (mList != null && mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getId().equals(event.content)) {
                        mList.remove(i);
                        mBaseQuickAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.swipe_refresh_recycler_layout;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        // Built once here and reused by every later setEmptyView call.
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Binding to the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);//设置加载更多
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        mBaseQuickAdapter.setEmptyView(noDataView);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the letter screens, so the list shows
        // drafts as the server now holds them. The refresh indicator is never switched on here, so
        // no spinner animates.
        onRefresh();//进入页面的刷新就没有动画了
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the mSwipeRefreshLayout null checks in the request callbacks
        // depend on this for responses that arrive afterwards.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    @Override
    public void onRefresh() {
        // Starts again from the first page; getData replaces rather than appends.
        pageNo = 1;
        getData();
    }

    /**
     * Loads page pageNo and always replaces the adapter's contents. Rows from the server go into a
     * fresh mList. An empty page, an unsuccessful response or a network error all show an empty
     * list with noDataView. Every path stops the refresh spinner.
     */
    private void getData() {
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_back_mail/selectAllMailDraft")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final String s, final Call call, final Response response) {
                        LetterDraftListBean bean = new Gson().fromJson(s, LetterDraftListBean.class);
                        if (bean.isSuccess()) {
                            if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                // A fresh list, so rows from earlier load-more pages do not
                                // survive a refresh.
                                mList = new ArrayList<>();
                                mList.addAll(bean.getData().getDataList());
                                mBaseQuickAdapter.setNewData(mList);
                            } else {
                                mBaseQuickAdapter.setNewData(new ArrayList());
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            }
                        } else {
                            mBaseQuickAdapter.setNewData(new ArrayList());
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                        // The view may already be unbound when the response arrives.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mBaseQuickAdapter.setNewData(new ArrayList());
                        mBaseQuickAdapter.setEmptyView(noDataView);
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; getMoreData undoes it on failure so the same page is
        // retried.
        pageNo++;
        getMoreData();
    }

    /**
     * Uses the same endpoint and parameters as getData but appends instead of replacing. A
     * non-empty page is added and load-more marked complete. An empty page marks the end so no
     * further pages are requested. Server failure or a network error restore pageNo and show the
     * retry state.
     */
    private void getMoreData() {
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_back_mail/selectAllMailDraft")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final String s, final Call call, final Response response) {
                        LetterDraftListBean bean = new Gson().fromJson(s, LetterDraftListBean.class);
                        if (bean.isSuccess()) {
                            if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                mBaseQuickAdapter.addData(bean.getData().getDataList());
                                mBaseQuickAdapter.loadMoreComplete();
                            } else {
                                // No more rows: the adapter stops requesting further pages.
                                mBaseQuickAdapter.loadMoreEnd();
                            }
                        } else {
                            pageNo--;
                            mBaseQuickAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        pageNo--;
                        mBaseQuickAdapter.loadMoreFail();
                    }
                });
    }
}
