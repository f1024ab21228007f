/*
 * Shows the current user's draft answers as a paged list. getData loads page 1 and replaces the
 * list, getMoreData appends later pages as the user scrolls, and pageNo is the cursor both of them
 * use. onResume and pull-to-refresh both restart from page 1, so the list reloads each time the
 * fragment comes back to the foreground, for example after RichTextActivity closes. Each row can
 * be opened in RichTextActivity or deleted; a delete removes the row locally and then posts the
 * delete to the server.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.androideditor.RichTextActivity;
import com.obretor.bean.AnswerDraftBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.YeWuBaseUtil;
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
 * Function : 问答草稿
 */

public class WenDaDraftFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    Unbinder unbinder;

    /**
     * Page cursor: 1 for the first page, raised before each load-more request and lowered again if
     * that request fails.
     */
    private int pageNo = 1;
    private View noDataView;
    /**
     * The same list passed to setNewData, so changing it changes the adapter's rows; null until
     * the first page-one response with rows or an empty page.
     */
    private List<AnswerDraftBean.DataEntity> mList;
    private Context mContext;

    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<AnswerDraftBean.DataEntity, BaseViewHolder>(R.layout.item_draft_answer) {
        @Override
        protected void convert(final BaseViewHolder helper, final AnswerDraftBean.DataEntity item) {
            TextView tvQuestionContent = helper.getView(R.id.tv_question_content);
            TextView tvCaoGao = helper.getView(R.id.tv_cao_gao);
            TextView tvDate = helper.getView(R.id.tv_date);
            TextView tvDelete = helper.getView(R.id.tv_delete);

            // Appending an empty string turns a null field into the text "null" instead of
            // throwing.
            tvQuestionContent.setText(item.getQuestionContent() + "");
            tvCaoGao.setText(item.getContent() + "");
            // getAnswerDate is read as epoch milliseconds and shown as year.month.day hour:minute.
            tvDate.setText(new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(item.getAnswerDate())));

            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind time, because
                    // earlier deletions shift rows; NO_POSITION means the row is no longer in the
                    // adapter, so the click is ignored.
                    int position = helper.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The row disappears before the server is asked, and the empty onSuccess means
                    // the server's reply does not change the screen.
                    mList.remove(position);
                    mBaseQuickAdapter.notifyDataSetChanged();

                    OkGo.post(AllUrl.DEBUG + "/fxf_question/del_answer_vent")
                            .params("questionId", item.getQuestionId())
                            .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String response, Call call, Response response1) {
                                }
                            });
                }
            });

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens RichTextActivity with this row's question text, draft text and
                    // questionId under the extra keys content, caoGao and questionId.
                    startActivity(new Intent(mContext, RichTextActivity.class)
                            .putExtra("content", item.getQuestionContent())
                            .putExtra("caoGao", item.getContent())
                            .putExtra("questionId", item.getQuestionId()));
                }
            });

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.swipe_refresh_recycler_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mContext = getActivity();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        // This one empty-state view is reused for every empty or failed load below.
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Registering with the RecyclerView makes the adapter call onLoadMoreRequested when the
        // last row is reached.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        mBaseQuickAdapter.setEmptyView(noDataView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    @Override
    public void onResume() {
        // Reset before fetching so that returning to this screen starts again from page 1 rather
        // than from the last loaded page.
        pageNo = 1;
        getData();
        super.onResume();
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getData();
    }

    private void getData() {
        // Requests page 1 with 10 rows and sends the current user id as both answerUserId and
        // userId.
        OkGo.post(AllUrl.DEBUG + "/fxf_question/get_answer_vent")
                .params("answerUserId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo", pageNo)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        AnswerDraftBean bean = new Gson().fromJson(response, AnswerDraftBean.class);
                        // On success with rows, a fresh list replaces the old one; if those rows
                        // do not fill the RecyclerView, disableLoadMoreIfNotFullPage turns
                        // load-more off so page 2 is not requested.
                        if (bean.isSuccess()) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                mList = new ArrayList<>();
                                mList.addAll(bean.getData());
                                mBaseQuickAdapter.setNewData(mList);
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                // An empty page 1 clears the old rows so the empty view shows.
                                mList = new ArrayList<>();
                                mBaseQuickAdapter.setNewData(mList);
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            }
                        } else {
                            // When the server reports failure, the rows already shown stay in
                            // place.
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                        // The refresh spinner stops on every outcome, including onError below.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after page 1, the first scroll to the end raises pageNo to 2 and asks for page
        // 2.
        pageNo++;
        getMoreData();
    }

    private void getMoreData() {
        OkGo.post(AllUrl.DEBUG + "/fxf_question/get_answer_vent")
                .params("answerUserId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageSize", 10)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        AnswerDraftBean bean = new Gson().fromJson(response, AnswerDraftBean.class);
                        if (bean.isSuccess()) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                // New rows are added after those already shown, and
                                // loadMoreComplete lets the next scroll request the following
                                // page.
                                mBaseQuickAdapter.addData(bean.getData());
                                mBaseQuickAdapter.loadMoreComplete();
                            } else {
                                // An empty page means no more data, so loadMoreEnd stops further
                                // load-more requests.
                                mBaseQuickAdapter.loadMoreEnd();
                            }
                        } else {
                            // Undoes the increment so a retry asks for the same page: a failed
                            // page 2 sets pageNo back to 1, and the next attempt raises it to 2
                            // again.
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
