/*
 * Shows a server-ranked list of users in three parts: the top three entries in a header, the
 * current user's own entry under them, and the remaining entries as a paginated RecyclerView with
 * pull-to-refresh and load-more. onCreateView inflates the layout once and calls initView, which
 * wires the adapter, builds the header (starting the two header requests) and then calls getData
 * for page 1. onRefresh reloads the header and page 1; onLoadMoreRequested advances pageNo and
 * getMoreData appends the next page. The fields pageNo and mDataEntityList are shared between
 * these paths and the item click listener, and every request is tagged with the fragment so
 * onDestroy can cancel them together.
 */
package com.obretor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.MyTreeActivity;
import com.obretor.bean.TreeRankListBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The fragment is its own pull-to-refresh and load-more listener; the header and the list both
 * post "week" = "0", and only the list requests send a pageNo.
 */
public class TreeAllRankListFragment extends Fragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set once in onCreateView from getActivity; the Glide loads in the adapter and in the header
     * callbacks use it, so rows must not bind before onCreateView has run.
     */
    private Context mContext;
    /**
     * Cached root view; once it is non-null, later onCreateView calls return the same tree without
     * inflating, binding or sending requests again.
     */
    View view;

    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_data_null_layout)
    LinearLayout ll_data_null_layout;

    /**
     * One-based page sent with list requests: onRefresh resets it to 1, onLoadMoreRequested raises
     * it, and a failed later page lowers it again.
     */
    private int pageNo = 1;
    /**
     * Rows shown below the header, taken from page 1 minus its first three entries; the item click
     * listener indexes into it, and each successful page-1 load with data replaces it with a new
     * list.
     */
    private List<TreeRankListBean.DataEntity> mDataEntityList;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Guards the one-time setup, because the fragment can be asked for its view again while
        // the field still holds the earlier tree.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_tree_rank_list, null);
            mContext = getActivity();
            ButterKnife.bind(this, view);
            initView();
        }
        return view;
    }

    private void initView() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_ask_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The load-more listener and the header are set up on the adapter before it is attached to
        // the RecyclerView.
        mBaseQuickAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // getHeadView also starts the header requests, so the header's data loads in parallel with
        // the list's first page.
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Uses the clicked index i into mDataEntityList and passes that entry's userId to
                // MyTreeActivity as the "plantId" extra, the same extra every header click sends.
                startActivity(new Intent(getActivity(), MyTreeActivity.class)
                        .putExtra("plantId", mDataEntityList.get(i).getUserId()));
            }
        });
        // Runs last, so the first page lands in an adapter that already has its header and
        // listeners.
        getData();
    }

    private BaseQuickAdapter<TreeRankListBean.DataEntity, BaseViewHolder> mBaseQuickAdapter =
            new BaseQuickAdapter<TreeRankListBean.DataEntity, BaseViewHolder>(R.layout.item_tree_week_rank_list) {
                // Binds one row; with the header at adapter position 0, the first list row sits at
                // position 1 and shows 1 + 3 = 4, and the row at position 7 shows 10.
                @Override
                protected void convert(BaseViewHolder helper, TreeRankListBean.DataEntity item) {
                    // 列表从第四名开始，位置0是头部
                    helper.setText(R.id.tv_rank, "" + (helper.getAdapterPosition() + 3));
                    helper.setText(R.id.tv_nick_name, item.getNickname());
                    // The adopt count and sun total use the same label and "m" suffix as the
                    // header slots, so a change here should be made there too.
                    helper.setText(R.id.tv_content, "被采纳" + item.getAdopts() + "次");
                    helper.setText(R.id.tv_sun_count, item.getTotalSuns() + "m");
                    CircleImageView clv_img = helper.getView(R.id.clv_img);
                    Glide.with(mContext).load(item.getHeadImg()).into(clv_img);
                }
            };

    /**
     * All header views are looked up into fields before getHeadViewData runs, since its callbacks
     * write into those fields when the responses arrive.
     */
    private View getHeadView() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_view_tree_rank_list, null);
        ll_first_layout = (LinearLayout) headView.findViewById(R.id.ll_first_layout);
        ll_second_layout = (LinearLayout) headView.findViewById(R.id.ll_second_layout);
        ll_third_layout = (LinearLayout) headView.findViewById(R.id.ll_third_layout);
        ll_self_layout = (LinearLayout) headView.findViewById(R.id.ll_self_layout);
        clv_self_img = (CircleImageView) headView.findViewById(R.id.clv_self_img);
        clv_first_img = (CircleImageView) headView.findViewById(R.id.clv_first_img);
        clv_second_img = (CircleImageView) headView.findViewById(R.id.clv_second_img);
        clv_third_img = (CircleImageView) headView.findViewById(R.id.clv_third_img);
        tv_self_nick_name = (TextView) headView.findViewById(R.id.tv_self_nick_name);
        tv_self_content = (TextView) headView.findViewById(R.id.tv_self_content);
        tv_self_sun_count = (TextView) headView.findViewById(R.id.tv_self_sun_count);
        tv_self_rank = (TextView) headView.findViewById(R.id.tv_self_rank);
        tv_first_nick_name = (TextView) headView.findViewById(R.id.tv_first_nick_name);
        tv_first_content = (TextView) headView.findViewById(R.id.tv_first_content);
        tv_first_sun_count = (TextView) headView.findViewById(R.id.tv_first_sun_count);
        tv_second_nick_name = (TextView) headView.findViewById(R.id.tv_second_nick_name);
        tv_second_content = (TextView) headView.findViewById(R.id.tv_second_content);
        tv_second_sun_count = (TextView) headView.findViewById(R.id.tv_second_sun_count);
        tv_third_nick_name = (TextView) headView.findViewById(R.id.tv_third_nick_name);
        tv_third_content = (TextView) headView.findViewById(R.id.tv_third_content);
        tv_third_sun_count = (TextView) headView.findViewById(R.id.tv_third_sun_count);
        getHeadViewData();
        return headView;
    }

    /**
     * Sends two independent requests, one for the top entries and one for the current user's
     * entry, and their callbacks may finish in either order.
     */
    private void getHeadViewData() {
        // 获取阳光榜前三名
        String com_url = AllUrl.GET_SUN_BILL_URL;
        // Same endpoint and "week" value as the list but without pageNo; only the first three
        // entries of the response are used here.
        OkGo.post(com_url)
                .tag(this)
                .params("week", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        final TreeRankListBean mTreeRankListBean = new Gson().fromJson(s, TreeRankListBean.class);
                        if (mTreeRankListBean.isSuccess()) {
                            if (mTreeRankListBean.getData() != null && mTreeRankListBean.getData().size() > 0) {
                                ll_data_null_layout.setVisibility(View.GONE);
                                // The local list shadows the field of the same name, so the header
                                // callback never replaces the rows the item click listener reads.
                                List<TreeRankListBean.DataEntity> mDataEntityList = new ArrayList<>();
                                mDataEntityList.addAll(mTreeRankListBean.getData());
                                // Chooses how many slots to fill from the entry count: 1 fills
                                // first only, 2 fills first and second, and 3 or more fills all
                                // three.
                                if (1 == mDataEntityList.size()) {
                                    // 展示第一名信息
                                    tv_first_nick_name.setText(mDataEntityList.get(0).getNickname());
                                    tv_first_content.setText("被采纳" + mDataEntityList.get(0).getAdopts() + "次");
                                    tv_first_sun_count.setText(mDataEntityList.get(0).getTotalSuns() + "m");
                                    Glide.with(mContext).load(mDataEntityList.get(0).getHeadImg()).into(clv_first_img);
                                    ll_first_layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Reads the userId from the response bean captured as
                                            // final, so the click sends the entry loaded in this
                                            // response even after a later refresh.
                                            startActivity(new Intent(getActivity(), MyTreeActivity.class)
                                                    .putExtra("plantId", mTreeRankListBean.getData().get(0).getUserId()));
                                        }
                                    });
                                    ll_first_layout.setVisibility(View.VISIBLE);
                                    // INVISIBLE rather than GONE keeps the empty slots' space, so
                                    // the filled slot stays where it would be in a full podium.
                                    ll_second_layout.setVisibility(View.INVISIBLE);
                                    ll_third_layout.setVisibility(View.INVISIBLE);
                                } else if (2 == mDataEntityList.size()) {
                                    ll_first_layout.setVisibility(View.VISIBLE);
                                    ll_second_layout.setVisibility(View.VISIBLE);
                                    ll_third_layout.setVisibility(View.INVISIBLE);
                                    // 展示第一名信息
                                    tv_first_nick_name.setText(mDataEntityList.get(0).getNickname());
                                    tv_first_content.setText("被采纳" + mDataEntityList.get(0).getAdopts() + "次");
                                    tv_first_sun_count.setText(mDataEntityList.get(0).getTotalSuns() + "m");
                                    Glide.with(mContext).load(mDataEntityList.get(0).getHeadImg()).into(clv_first_img);
                                    ll_first_layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(getActivity(), MyTreeActivity.class)
                                                    .putExtra("plantId", mTreeRankListBean.getData().get(0).getUserId()));
                                        }
                                    });
                                    // 展示第二名信息
                                    tv_second_nick_name.setText(mDataEntityList.get(1).getNickname());
                                    tv_second_content.setText("被采纳" + mDataEntityList.get(1).getAdopts() + "次");
                                    tv_second_sun_count.setText(mDataEntityList.get(1).getTotalSuns() + "m");
                                    Glide.with(mContext).load(mDataEntityList.get(1).getHeadImg()).into(clv_second_img);
                                    ll_second_layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(getActivity(), MyTreeActivity.class)
                                                    .putExtra("plantId", mTreeRankListBean.getData().get(1).getUserId()));
                                        }
                                    });
                                } else if (3 <= mDataEntityList.size()) {
                                    ll_first_layout.setVisibility(View.VISIBLE);
                                    ll_second_layout.setVisibility(View.VISIBLE);
                                    ll_third_layout.setVisibility(View.VISIBLE);
                                    // 展示第一名信息
                                    tv_first_nick_name.setText(mDataEntityList.get(0).getNickname());
                                    tv_first_content.setText("被采纳" + mDataEntityList.get(0).getAdopts() + "次");
                                    tv_first_sun_count.setText(mDataEntityList.get(0).getTotalSuns() + "m");
                                    Glide.with(mContext).load(mDataEntityList.get(0).getHeadImg()).into(clv_first_img);
                                    ll_first_layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(getActivity(), MyTreeActivity.class)
                                                    .putExtra("plantId", mTreeRankListBean.getData().get(0).getUserId()));
                                        }
                                    });
                                    // 展示第二名信息
                                    tv_second_nick_name.setText(mDataEntityList.get(1).getNickname());
                                    tv_second_content.setText("被采纳" + mDataEntityList.get(1).getAdopts() + "次");
                                    tv_second_sun_count.setText(mDataEntityList.get(1).getTotalSuns() + "m");
                                    Glide.with(mContext).load(mDataEntityList.get(1).getHeadImg()).into(clv_second_img);
                                    ll_second_layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(getActivity(), MyTreeActivity.class)
                                                    .putExtra("plantId", mTreeRankListBean.getData().get(1).getUserId()));
                                        }
                                    });
                                    // 展示第三名信息
                                    tv_third_nick_name.setText(mDataEntityList.get(2).getNickname());
                                    tv_third_content.setText("被采纳" + mDataEntityList.get(2).getAdopts() + "次");
                                    tv_third_sun_count.setText(mDataEntityList.get(2).getTotalSuns() + "m");
                                    Glide.with(mContext).load(mDataEntityList.get(2).getHeadImg()).into(clv_third_img);
                                    ll_third_layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivity(new Intent(getActivity(), MyTreeActivity.class)
                                                    .putExtra("plantId", mTreeRankListBean.getData().get(2).getUserId()));
                                        }
                                    });
                                }
                            } else {
                                // A successful empty response hides all three slots and also keeps
                                // the no-data layout hidden.
                                ll_first_layout.setVisibility(View.GONE);
                                ll_second_layout.setVisibility(View.GONE);
                                ll_third_layout.setVisibility(View.GONE);
                                ll_data_null_layout.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ll_data_null_layout.setVisibility(View.VISIBLE);
                    }
                });
        String com_url_self = AllUrl.GET_SUN_BILL_FOR_ME_URL;
        // Sends the current user's id from YeWuBaseUtil's user info and shows only entry 0 of the
        // reply.
        OkGo.post(com_url_self)
                .tag(this)
                .params("week", "0")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        final TreeRankListBean mTreeRankListBean = new Gson().fromJson(s, TreeRankListBean.class);
                        if (mTreeRankListBean.isSuccess()) {
                            if (mTreeRankListBean.getData() != null && mTreeRankListBean.getData().size() > 0) {
                                ll_self_layout.setVisibility(View.VISIBLE);
                                List<TreeRankListBean.DataEntity> mDataEntityList = new ArrayList<>();
                                mDataEntityList.addAll(mTreeRankListBean.getData());
                                Glide.with(mContext).load(mDataEntityList.get(0).getHeadImg()).into(clv_self_img);
                                tv_self_nick_name.setText(mDataEntityList.get(0).getNickname());
                                tv_self_content.setText("被采纳" + mDataEntityList.get(0).getAdopts() + "次");
                                tv_self_sun_count.setText(mDataEntityList.get(0).getTotalSuns() + "m");
                                // The displayed rank comes from the entry's getRowno, not from any
                                // list position.
                                tv_self_rank.setText("" + mDataEntityList.get(0).getRowno());
                                ll_self_layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(getActivity(), MyTreeActivity.class)
                                                .putExtra("plantId", mTreeRankListBean.getData().get(0).getUserId()));
                                    }
                                });
                            } else {
                                // 没有自己的排名
                                ll_self_layout.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed self request changes nothing, so the self area keeps whatever
                        // it showed before.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Loads page 1 and replaces the list contents. The header has its own requests.
     */
    private void getData() {
        // Stops a running refresh spinner and turns pull-to-refresh off while the request is being
        // sent.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);
        // 获取阳光榜
        String com_url = AllUrl.GET_SUN_BILL_URL;
        OkGo.post(com_url)
                .tag(this)
                .params("week", "0")
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The spinner is stopped before the success flag is checked, so it ends
                        // whether or not the response reports success.
                        final TreeRankListBean mTreeRankListBean = new Gson().fromJson(s, TreeRankListBean.class);
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (mTreeRankListBean.isSuccess()) {
                            if (mTreeRankListBean.getData() != null && mTreeRankListBean.getData().size() > 0) {
                                ll_data_null_layout.setVisibility(View.GONE);
                                mDataEntityList = new ArrayList<>();
                                List<TreeRankListBean.DataEntity> mDataList = mTreeRankListBean.getData();
                                // 前三名在头部展示，列表跳过
                                for (int i = 0; i < mDataList.size(); i++) {
                                    // Skips indices 0, 1 and 2, which the header shows; a page-1
                                    // reply of 10 entries yields 7 rows, indices 3 to 9, ranked 4
                                    // to 10.
                                    if (i > 2) {
                                        mDataEntityList.add(mDataList.get(i));
                                    }
                                }
                                mBaseQuickAdapter.setNewData(mDataEntityList);
                                mRecyclerView.setAdapter(mBaseQuickAdapter);
                                // Lets the adapter turn load-more off when the rows do not fill
                                // the RecyclerView, so a short first page does not trigger a
                                // page-2 request.
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                // A successful empty reply clears the rows and keeps the no-data
                                // layout hidden, as the header callback does for the same case.
                                mBaseQuickAdapter.setNewData(new ArrayList<TreeRankListBean.DataEntity>());
                                ll_data_null_layout.setVisibility(View.GONE);
                            }
                        } else {
                            // A reply without success clears the rows and shows the no-data
                            // layout.
                            mBaseQuickAdapter.setNewData(new ArrayList<TreeRankListBean.DataEntity>());
                            ll_data_null_layout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // A failed request leaves the existing rows in place and shows the no-data
                        // layout over them.
                        if (mBaseQuickAdapter != null) {
                            ll_data_null_layout.setVisibility(View.VISIBLE);
                        }
                    }
                });
        // execute only enqueues the request, so pull-to-refresh is turned back on as soon as the
        // request is sent, not when it completes.
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onRefresh() {
        // Resetting the page first makes getData ask for page 1, and the header's two requests are
        // sent again alongside it.
        pageNo = 1;
        getHeadViewData();
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo is advanced before the request and is stepped back on failure.
        pageNo++;
        // From page 1, pageNo becomes 2 here; if page 2 fails it returns to 1, and the next
        // load-more asks for page 2 again.
        getMoreData();
    }

    /**
     * Follows the same spinner and swipe handling as getData but appends to the adapter instead of
     * replacing its data.
     */
    private void getMoreData() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);
        // 获取阳光榜下一页
        String com_url = AllUrl.GET_SUN_BILL_URL;
        OkGo.post(com_url)
                .tag(this)
                .params("week", "0")
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        final TreeRankListBean mTreeRankListBean = new Gson().fromJson(s, TreeRankListBean.class);
                        if (mTreeRankListBean.isSuccess()) {
                            if (mTreeRankListBean.getData() != null && mTreeRankListBean.getData().size() > 0) {
                                ll_data_null_layout.setVisibility(View.GONE);
                                if (mBaseQuickAdapter != null) {
                                    // Later pages are appended whole, with no entries skipped,
                                    // because only page 1's first three go to the header; their
                                    // ranks continue from the adapter position.
                                    mBaseQuickAdapter.addData(mTreeRankListBean.getData());
                                    // Ends the current load-more so the adapter can request the
                                    // next page.
                                    mBaseQuickAdapter.loadMoreComplete();
                                }
                            } else {
                                if (mBaseQuickAdapter != null) {
                                    // An empty page ends load-more for good; pageNo stays on that
                                    // empty page and is not stepped back.
                                    mBaseQuickAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            if (mBaseQuickAdapter != null) {
                                // A reply without success is treated like a network error: the
                                // page is stepped back and the adapter shows a load-more failure.
                                pageNo--;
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
                        if (mBaseQuickAdapter != null) {
                            // A network error on a later page keeps the rows already loaded and
                            // lets the user retry the same page.
                            pageNo--;
                            mBaseQuickAdapter.loadMoreFail();
                        }
                    }
                });
        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * Header views assigned in getHeadView and written only by the getHeadViewData callbacks; they
     * stay null until the header is built in initView.
     */
    private LinearLayout ll_first_layout, ll_second_layout, ll_third_layout, ll_self_layout;
    private CircleImageView clv_self_img;
    private CircleImageView clv_first_img;
    private CircleImageView clv_second_img;
    private CircleImageView clv_third_img;
    private TextView tv_self_nick_name;
    private TextView tv_self_content;
    private TextView tv_self_sun_count;
    private TextView tv_self_rank;
    private TextView tv_first_nick_name;
    private TextView tv_first_content;
    private TextView tv_first_sun_count;
    private TextView tv_second_nick_name;
    private TextView tv_second_content;
    private TextView tv_second_sun_count;
    private TextView tv_third_nick_name;
    private TextView tv_third_content;
    private TextView tv_third_sun_count;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every request in this class is tagged with this fragment, so one call cancels all four
        // kinds of pending requests before their callbacks touch the views.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onClick(View view) {
    }
}
