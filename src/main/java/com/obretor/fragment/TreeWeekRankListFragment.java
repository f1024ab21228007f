/*
 * Shows a weekly ranking list. The top three entries and the current user's own standing sit in a
 * header above a paged list of the remaining entries. When the view is first built, initView wires
 * the swipe-to-refresh and load-more listeners and inserts the header, whose creation fires two
 * POST requests. Then getData loads page one of the list. All requests carry week=1 and are tagged
 * with the fragment, so onDestroy can cancel them together. The shared pageNo counter is reset by
 * onRefresh, advanced by onLoadMoreRequested and stepped back when a later page fails.
 */
package com.obretor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
 * Acts as its own swipe-refresh listener (onRefresh) and as the adapter's load-more listener
 * (onLoadMoreRequested); both paths end in POST requests to the same ranking endpoint.
 */
public class TreeWeekRankListFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Cached root view; once set, onCreateView returns it unchanged, so binding, header setup and
     * the first loads happen only once per fragment instance.
     */
    View view;
    private Context mContext;
    /**
     * Empty-state layout, shown when a request fails or a response reports no success, and hidden
     * once data arrives.
     */
    @BindView(R.id.ll_data_null_layout)
    LinearLayout ll_data_null_layout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Header slots for ranks one to three and for the current user; they are assigned in
     * getHeadView before any header request is sent, because the response callbacks write into
     * them.
     */
    private LinearLayout ll_first_layout;
    private LinearLayout ll_second_layout;
    private LinearLayout ll_third_layout;
    private LinearLayout ll_self_layout;

    private CircleImageView clv_self_img;
    private CircleImageView clv_first_img;
    private CircleImageView clv_second_img;
    private CircleImageView clv_third_img;

    private TextView tv_self_rank;
    private TextView tv_self_nick_name;
    private TextView tv_self_content;
    private TextView tv_self_sun_count;
    private TextView tv_first_nick_name;
    private TextView tv_first_content;
    private TextView tv_first_sun_count;
    private TextView tv_second_nick_name;
    private TextView tv_second_content;
    private TextView tv_second_sun_count;
    private TextView tv_third_nick_name;
    private TextView tv_third_content;
    private TextView tv_third_sun_count;

    /**
     * One-based page number of the list request; page 1 is the only page whose first three entries
     * are dropped in favour of the header.
     */
    private int pageNo = 1;

    /**
     * Rows shown below the header, rebuilt on every page-one load; row clicks index into this list
     * to find the user id.
     */
    private List<TreeRankListBean.DataEntity> mDataEntityList;


    /**
     * Adapter for the list rows below the header; each row shows rank, nickname, adoption count,
     * sun total and avatar from one DataEntity.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<TreeRankListBean.DataEntity, BaseViewHolder>(R.layout.item_tree_week_rank_list) {
        @Override
        protected void convert(BaseViewHolder helper, TreeRankListBean.DataEntity item) {
            // The rank comes from the adapter position plus three. The single header occupies
            // adapter position 0, so the first row sits at position 1 and shows 4, which follows
            // the three header entries.
            helper.setText(R.id.tv_rank, "" + (helper.getAdapterPosition() + 3));
            helper.setText(R.id.tv_nick_name, item.getNickname());
            // Puts the adopts count inside a fixed label; for example, adopts 5 becomes 被采纳5次.
            helper.setText(R.id.tv_content, "被采纳" + item.getAdopts() + "次");
            helper.setText(R.id.tv_sun_count, item.getTotalSuns() + "m");

            CircleImageView clv_img = helper.getView(R.id.clv_img);
            // Avatars load through Glide bound to mContext, the hosting activity captured in
            // onCreateView.
            Glide.with(mContext).load(item.getHeadImg()).into(clv_img);
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call, so returning to this fragment reuses the existing tree
        // and does not repeat the network loads.
        if (null == view) {
            // Inflated with a null parent, so layout_ attributes on the root element are not
            // applied from a parent.
            view = inflater.inflate(R.layout.fragment_tree_rank_list, null);
            mContext = getActivity();
            // Binding has to come before initView, because initView uses the injected swipe layout
            // and recycler view right away.
            ButterKnife.bind(this, view);
            initView();

        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancels every request tagged with this fragment, which covers all five requests in this
        // class, so no callback runs against views of a destroyed fragment.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }


    private void initView() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_ask_color);// 指定颜色循环变换
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Load more triggers onLoadMoreRequested when the list scrolls to its end, unless
        // disableLoadMoreIfNotFullPage has switched it off.
        mBaseQuickAdapter.setOnLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // getHeadView also sends the header requests, so the top-three and self requests are
        // queued before the first page request in getData.
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        // Opens the tree screen for the tapped row's user, passing that user id as the plantId
        // extra; the position indexes mDataEntityList directly.
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), MyTreeActivity.class).putExtra("plantId", TreeWeekRankListFragment.this.mDataEntityList.get(position).getUserId()));

            }
        });

        // Loads page 1 with pageNo still at its initial value of 1.
        getData();

    }

    private View getHeadView() {
        // Inflated with a null parent because the adapter attaches it as a header view afterwards.
        View headview = LayoutInflater.from(getActivity()).inflate(R.layout.item_head_view_tree_rank_list, null);

        ll_first_layout = (LinearLayout) headview.findViewById(R.id.ll_first_layout);
        ll_second_layout = (LinearLayout) headview.findViewById(R.id.ll_second_layout);
        ll_third_layout = (LinearLayout) headview.findViewById(R.id.ll_third_layout);
        ll_self_layout = (LinearLayout) headview.findViewById(R.id.ll_self_layout);

        clv_self_img = (CircleImageView) headview.findViewById(R.id.clv_self_img);
        clv_first_img = (CircleImageView) headview.findViewById(R.id.clv_first_img);
        clv_second_img = (CircleImageView) headview.findViewById(R.id.clv_second_img);
        clv_third_img = (CircleImageView) headview.findViewById(R.id.clv_third_img);

        tv_self_nick_name = (TextView) headview.findViewById(R.id.tv_self_nick_name);
        tv_self_content = (TextView) headview.findViewById(R.id.tv_self_content);
        tv_self_sun_count = (TextView) headview.findViewById(R.id.tv_self_sun_count);
        tv_self_rank = (TextView) headview.findViewById(R.id.tv_self_rank);

        tv_first_nick_name = (TextView) headview.findViewById(R.id.tv_first_nick_name);
        tv_first_content = (TextView) headview.findViewById(R.id.tv_first_content);
        tv_first_sun_count = (TextView) headview.findViewById(R.id.tv_first_sun_count);
        tv_second_nick_name = (TextView) headview.findViewById(R.id.tv_second_nick_name);
        tv_second_content = (TextView) headview.findViewById(R.id.tv_second_content);
        tv_second_sun_count = (TextView) headview.findViewById(R.id.tv_second_sun_count);
        tv_third_nick_name = (TextView) headview.findViewById(R.id.tv_third_nick_name);
        tv_third_content = (TextView) headview.findViewById(R.id.tv_third_content);
        tv_third_sun_count = (TextView) headview.findViewById(R.id.tv_third_sun_count);

        // Called only after every header field is assigned; the callbacks dereference these
        // fields, so moving this call earlier would leave them null.
        getHeadViewData();

        return headview;
    }

    private void getHeadViewData() {
        // Requests the weekly ranking without a pageNo and fills the three podium slots from its
        // first entries.
        OkGo.<String>post(AllUrl.GET_SUN_BILL_URL)
                .tag(this)
                .params("week", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Parses the whole body into TreeRankListBean; nothing is shown unless
                        // isSuccess is true.
                        final TreeRankListBean bean = new Gson().fromJson(s, TreeRankListBean.class);
                        if (bean.isSuccess()) {
                            // A null or empty list hides all three podium slots and shows the
                            // empty-state layout.
                            if (null == bean.getData() || bean.getData().size() <= 0) {
                                TreeWeekRankListFragment.this.ll_first_layout.setVisibility(View.GONE);
                                TreeWeekRankListFragment.this.ll_second_layout.setVisibility(View.GONE);
                                TreeWeekRankListFragment.this.ll_third_layout.setVisibility(View.GONE);
                                TreeWeekRankListFragment.this.ll_data_null_layout.setVisibility(View.VISIBLE);
                            } else {
                                TreeWeekRankListFragment.this.ll_data_null_layout.setVisibility(View.GONE);
                                // Copies the entries into a local list for the slot fills; the
                                // click listeners read from bean.getData() instead, which holds
                                // the same entries.
                                List<TreeRankListBean.DataEntity> mList = new ArrayList<>();
                                mList.addAll(bean.getData());
                                // The branch follows the entry count: one entry fills the first
                                // slot, two fill the first two, and three or more fill all three,
                                // ignoring the rest.
                                if (1 == mList.size()) {
                                    TreeWeekRankListFragment.this.ll_first_layout.setVisibility(View.VISIBLE);
                                    // INVISIBLE rather than GONE keeps the space of the unused
                                    // second and third slots, so the first slot does not shift.
                                    TreeWeekRankListFragment.this.ll_second_layout.setVisibility(View.INVISIBLE);
                                    TreeWeekRankListFragment.this.ll_third_layout.setVisibility(View.INVISIBLE);
                                    TreeWeekRankListFragment.this.tv_first_nick_name.setText(mList.get(0).getNickname());
                                    TreeWeekRankListFragment.this.tv_first_content.setText("被采纳" + mList.get(0).getAdopts() + "次");
                                    TreeWeekRankListFragment.this.tv_first_sun_count.setText(mList.get(0).getTotalSuns() + "m");
                                    Glide.with(mContext).load(mList.get(0).getHeadImg()).into(TreeWeekRankListFragment.this.clv_first_img);
                                    // Tapping a podium slot opens that entry's tree screen with
                                    // its user id as plantId.
                                    TreeWeekRankListFragment.this.ll_first_layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(getActivity(), MyTreeActivity.class).putExtra("plantId", bean.getData().get(0).getUserId()));
                                        }
                                    });
                                } else if (2 == mList.size()) {
                                    TreeWeekRankListFragment.this.ll_first_layout.setVisibility(View.VISIBLE);
                                    TreeWeekRankListFragment.this.ll_second_layout.setVisibility(View.VISIBLE);
                                    TreeWeekRankListFragment.this.ll_third_layout.setVisibility(View.INVISIBLE);
                                    TreeWeekRankListFragment.this.tv_first_nick_name.setText(mList.get(0).getNickname());
                                    TreeWeekRankListFragment.this.tv_first_content.setText("被采纳" + mList.get(0).getAdopts() + "次");
                                    TreeWeekRankListFragment.this.tv_first_sun_count.setText(mList.get(0).getTotalSuns() + "m");
                                    Glide.with(mContext).load(mList.get(0).getHeadImg()).into(TreeWeekRankListFragment.this.clv_first_img);
                                    TreeWeekRankListFragment.this.ll_first_layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(getActivity(), MyTreeActivity.class).putExtra("plantId", bean.getData().get(0).getUserId()));
                                        }
                                    });

                                    TreeWeekRankListFragment.this.tv_second_nick_name.setText(mList.get(1).getNickname());
                                    TreeWeekRankListFragment.this.tv_second_content.setText("被采纳" + mList.get(1).getAdopts() + "次");
                                    TreeWeekRankListFragment.this.tv_second_sun_count.setText(mList.get(1).getTotalSuns() + "m");
                                    Glide.with(mContext).load(mList.get(1).getHeadImg()).into(TreeWeekRankListFragment.this.clv_second_img);
                                    TreeWeekRankListFragment.this.ll_second_layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(getActivity(), MyTreeActivity.class).putExtra("plantId", bean.getData().get(1).getUserId()));
                                        }
                                    });
                                } else if (3 <= mList.size()) {
                                    // With three or more entries, only indices 0 to 2 are read
                                    // here; entries from index 3 onward appear only in the list
                                    // built by getData.
                                    TreeWeekRankListFragment.this.ll_first_layout.setVisibility(View.VISIBLE);
                                    TreeWeekRankListFragment.this.ll_second_layout.setVisibility(View.VISIBLE);
                                    TreeWeekRankListFragment.this.ll_third_layout.setVisibility(View.VISIBLE);
                                    TreeWeekRankListFragment.this.tv_first_nick_name.setText(mList.get(0).getNickname());
                                    TreeWeekRankListFragment.this.tv_first_content.setText("被采纳" + mList.get(0).getAdopts() + "次");
                                    TreeWeekRankListFragment.this.tv_first_sun_count.setText(mList.get(0).getTotalSuns() + "m");
                                    Glide.with(mContext).load(mList.get(0).getHeadImg()).into(TreeWeekRankListFragment.this.clv_first_img);
                                    TreeWeekRankListFragment.this.ll_first_layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(getActivity(), MyTreeActivity.class).putExtra("plantId", bean.getData().get(0).getUserId()));
                                        }
                                    });

                                    TreeWeekRankListFragment.this.tv_second_nick_name.setText(mList.get(1).getNickname());
                                    TreeWeekRankListFragment.this.tv_second_content.setText("被采纳" + mList.get(1).getAdopts() + "次");
                                    TreeWeekRankListFragment.this.tv_second_sun_count.setText(mList.get(1).getTotalSuns() + "m");
                                    Glide.with(mContext).load(mList.get(1).getHeadImg()).into(TreeWeekRankListFragment.this.clv_second_img);
                                    TreeWeekRankListFragment.this.ll_second_layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(getActivity(), MyTreeActivity.class).putExtra("plantId", bean.getData().get(1).getUserId()));
                                        }
                                    });

                                    TreeWeekRankListFragment.this.tv_third_nick_name.setText(mList.get(2).getNickname());
                                    TreeWeekRankListFragment.this.tv_third_content.setText("被采纳" + mList.get(2).getAdopts() + "次");
                                    TreeWeekRankListFragment.this.tv_third_sun_count.setText(mList.get(2).getTotalSuns() + "m");
                                    Glide.with(mContext).load(mList.get(2).getHeadImg()).into(TreeWeekRankListFragment.this.clv_third_img);
                                    TreeWeekRankListFragment.this.ll_third_layout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(getActivity(), MyTreeActivity.class).putExtra("plantId", bean.getData().get(2).getUserId()));
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed header request shows the empty-state layout but leaves the
                        // podium slots as they were.
                        TreeWeekRankListFragment.this.ll_data_null_layout.setVisibility(View.VISIBLE);
                    }
                });


        // A second, independent request for the current user's weekly standing; it may complete
        // before or after the podium request.
        OkGo.<String>post(AllUrl.GET_SUN_BILL_FOR_ME_URL)
                .tag(this)
                .params("week", "1")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        final TreeRankListBean bean = new Gson().fromJson(s, TreeRankListBean.class);
                        if (bean.isSuccess()) {
                            // With no data the whole self row is removed; otherwise only the first
                            // entry is used.
                            if (null == bean.getData() || bean.getData().size() <= 0) {
                                TreeWeekRankListFragment.this.ll_self_layout.setVisibility(View.GONE);
                            } else {
                                TreeWeekRankListFragment.this.ll_self_layout.setVisibility(View.VISIBLE);
                                List<TreeRankListBean.DataEntity> mList = new ArrayList<>();
                                mList.addAll(bean.getData());
                                Glide.with(mContext).load(mList.get(0).getHeadImg()).into(TreeWeekRankListFragment.this.clv_self_img);
                                TreeWeekRankListFragment.this.tv_self_nick_name.setText(mList.get(0).getNickname());
                                TreeWeekRankListFragment.this.tv_self_content.setText("被采纳" + mList.get(0).getAdopts() + "次");
                                TreeWeekRankListFragment.this.tv_self_sun_count.setText(mList.get(0).getTotalSuns() + "m");
                                // The self rank is the entry's rowno as returned, not a position
                                // computed on the client.
                                TreeWeekRankListFragment.this.tv_self_rank.setText("" + mList.get(0).getRowno());
                                TreeWeekRankListFragment.this.ll_self_layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(getActivity(), MyTreeActivity.class).putExtra("plantId", bean.getData().get(0).getUserId()));
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed self request changes nothing on screen, so the self row keeps
                        // whatever state it had before.
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public void onClick(View view) {
    }

    private void getData() {
        // Stops any running refresh spinner and disables pull-to-refresh while the request is
        // being sent.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);

        // Requests page pageNo, which is always 1 when reached from initView or onRefresh.
        OkGo.<String>post(AllUrl.GET_SUN_BILL_URL)
                .tag(this)
                .params("week", "1")
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        final TreeRankListBean bean = new Gson().fromJson(s, TreeRankListBean.class);
                        // The null check guards against a callback that arrives after the bound
                        // views are gone.
                        if (null != TreeWeekRankListFragment.this.mSwipeRefreshLayout && TreeWeekRankListFragment.this.mSwipeRefreshLayout.isRefreshing()) {
                            TreeWeekRankListFragment.this.mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (bean.isSuccess()) {
                            if (null == bean.getData() || bean.getData().size() <= 0) {
                                // An empty page one clears the list rows and hides the empty-state
                                // layout; the header requests decide what the podium shows.
                                TreeWeekRankListFragment.this.mBaseQuickAdapter.setNewData(new ArrayList<TreeRankListBean.DataEntity>());
                                TreeWeekRankListFragment.this.ll_data_null_layout.setVisibility(View.GONE);
                            } else {
                                ll_data_null_layout.setVisibility(View.GONE);
                                // A fresh list replaces the previous rows, so a refresh does not
                                // append to what was shown before.
                                mDataEntityList = new ArrayList<>();
                                List<TreeRankListBean.DataEntity> mList = bean.getData();
                                // the first three entries are shown in the header
                                for (int i = 0; i < mList.size(); i++) {
                                    // Indices 0 to 2 belong to the podium; for example, 10 entries
                                    // give rows for indices 3 to 9, which is 7 rows ranked 4 to
                                    // 10.
                                    if (i > 2) {
                                        mDataEntityList.add(mList.get(i));
                                    }
                                }
                                TreeWeekRankListFragment.this.mBaseQuickAdapter.setNewData(mDataEntityList);
                                // The adapter is set on the recycler view again after its data is
                                // replaced.
                                mRecyclerView.setAdapter(mBaseQuickAdapter);
                                // Turns load more off when the rows do not fill the screen, so a
                                // short first page does not trigger a request for page 2.
                                TreeWeekRankListFragment.this.mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                        } else {
                            // An unsuccessful response clears the rows and shows the empty-state
                            // layout.
                            TreeWeekRankListFragment.this.mBaseQuickAdapter.setNewData(new ArrayList<TreeRankListBean.DataEntity>());
                            TreeWeekRankListFragment.this.ll_data_null_layout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (null != TreeWeekRankListFragment.this.mSwipeRefreshLayout && TreeWeekRankListFragment.this.mSwipeRefreshLayout.isRefreshing()) {
                            TreeWeekRankListFragment.this.mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // The adapter field is assigned when it is declared, so this check always
                        // passes and the empty-state layout is shown.
                        if (null != TreeWeekRankListFragment.this.mBaseQuickAdapter) {
                            ll_data_null_layout.setVisibility(View.VISIBLE);
                        }
                    }
                });

        // OkGo's execute is asynchronous, so pull-to-refresh is enabled again as soon as the
        // request is queued, not when the response arrives.
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onRefresh() {
        // Restarts paging at page 1 and reloads both the header and the first page, so the two
        // stay consistent.
        pageNo = 1;
        getHeadViewData();
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; for example, after page 1 the next call asks
        // for page 2.
        pageNo = pageNo + 1;
        getMoreData();
    }

    private void getMoreData() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Pull-to-refresh is disabled only while the request is being queued, the same as in
        // getData.
        mSwipeRefreshLayout.setEnabled(false);

        // Same request as getData; only the pageNo value differs.
        OkGo.<String>post(AllUrl.GET_SUN_BILL_URL)
                .tag(this)
                .params("week", "1")
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (null != TreeWeekRankListFragment.this.mSwipeRefreshLayout && TreeWeekRankListFragment.this.mSwipeRefreshLayout.isRefreshing()) {
                            TreeWeekRankListFragment.this.mSwipeRefreshLayout.setRefreshing(false);
                        }
                        final TreeRankListBean bean = new Gson().fromJson(s, TreeRankListBean.class);
                        if (bean.isSuccess()) {
                            // An empty page is taken as the end of the list, so the footer shows
                            // its end state and no further pages are requested; pageNo is not
                            // stepped back.
                            if (null == bean.getData() || bean.getData().size() <= 0) {
                                if (null != TreeWeekRankListFragment.this.mBaseQuickAdapter) {
                                    TreeWeekRankListFragment.this.mBaseQuickAdapter.loadMoreEnd();
                                }
                            } else {
                                TreeWeekRankListFragment.this.ll_data_null_layout.setVisibility(View.GONE);
                                if (null != TreeWeekRankListFragment.this.mBaseQuickAdapter) {
                                    // Later pages are appended in full, with no entries skipped,
                                    // because only page 1 overlaps the podium.
                                    TreeWeekRankListFragment.this.mBaseQuickAdapter.addData(bean.getData());
                                    TreeWeekRankListFragment.this.mBaseQuickAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            if (null != TreeWeekRankListFragment.this.mBaseQuickAdapter) {
                                // A response that reports no success is handled like a network
                                // error: the page steps back, for example from 3 to 2, so the next
                                // load-more request asks for page 3 again.
                                pageNo--;
                                TreeWeekRankListFragment.this.mBaseQuickAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (null != TreeWeekRankListFragment.this.mSwipeRefreshLayout && TreeWeekRankListFragment.this.mSwipeRefreshLayout.isRefreshing()) {
                            TreeWeekRankListFragment.this.mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // A network error steps the page back and marks the load-more footer as
                        // failed, so the same page can be requested again.
                        if (null != TreeWeekRankListFragment.this.mBaseQuickAdapter) {
                            pageNo--;
                            TreeWeekRankListFragment.this.mBaseQuickAdapter.loadMoreFail();
                        }
                    }
                });

        // Enabled again right after the request is queued, before any response arrives.
        mSwipeRefreshLayout.setEnabled(true);
    }
}
