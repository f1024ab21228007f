/*
 * Shows the user's answers as a paged vertical list, with a per-row action to claim a bean reward.
 * initView wires swipe-to-refresh, load-more and the empty view; initData fetches page pageNo
 * through my_comment and replaces the rows, while onLoadMoreRequested appends later pages, and
 * both share the pageNo counter. Row taps and claims change flags on the loaded HunDunCommentBean
 * items, redraw the list and report to the server with on_read; a claim also plays
 * TakeRewardAnimFragment and calls get_reward_beans. Through EventBus, a "hunDunMessageRead" event
 * clears every row's unread flag, and successful calls post "updateCleanNew" and "updateFanDou" to
 * other subscribers.
 */
package com.obretor.fragment;

import android.graphics.Color;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.allAlertDialog.TakeRewardAnimFragment;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.bean.bean2033Version.HunDunCommentBean;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyHunDunAnswerListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private String type;


    /**
     * Stores type in the fragment arguments under "type", the key initView reads back, so the
     * value is kept when the system recreates the fragment.
     */
    public static MyHunDunAnswerListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        MyHunDunAnswerListFragment fragment = new MyHunDunAnswerListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Rows from the last initData load; the click handlers and the read event index into it by
     * adapter position.
     */
    private List<HunDunCommentBean> mList;

    private View noDataView;

    /**
     * Binds one answer row. The claim area shows only when extAccept is not "0" and extDraw is
     * "1"; extTake then picks claimed (disabled, grey) or claimable (enabled, yellow, highlighted
     * row). Example: extAccept "1", extDraw "1", extTake "0" and takeRead "1" give a visible badge
     * and a live claim button.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<HunDunCommentBean, BaseViewHolder>(R.layout.item_hun_dun_answer_list) {
        @Override
        protected void convert(BaseViewHolder helper, HunDunCommentBean item) {
            TextView tv_take = (TextView) helper.getView(R.id.tv_take);

            TextView tv_title = (TextView) helper.getView(R.id.tv_title);
            TextView tv_answer = (TextView) helper.getView(R.id.tv_answer);
            TextView tv_rank_count = (TextView) helper.getView(R.id.tv_rank_count);
            RelativeLayout rl_layout_take = (RelativeLayout) helper.getView(R.id.rl_layout_take);
            TextView tv_count = (TextView) helper.getView(R.id.tv_count);
            // Reward label built from item.beans.
            tv_count.setText("赏金" + item.beans + "凡豆");
            tv_answer.setText(item.content);
            tv_title.setText(item.rewardContent);

            // The badge needs all three flags, so it marks only rewards that are drawn, not yet
            // taken and still unread; setting takeRead to "0" or extTake to "1" hides it.
            if ("1".equals(item.extDraw) && "0".equals(item.extTake) && "1".equals(item.takeRead)) {
                tv_rank_count.setVisibility(View.VISIBLE);
            } else {
                tv_rank_count.setVisibility(View.GONE);
            }

            // Visibility and row colour are reset on every bind because row views are recycled;
            // without this a row that last showed a claimable item would keep its highlight or a
            // hidden claim area.
            rl_layout_take.setVisibility(View.VISIBLE);

            helper.itemView.setBackgroundColor(getResources().getColor(R.color.all_4_hun_dun_bg));

            if ("0".equals(item.extAccept)) {
                rl_layout_take.setVisibility(View.GONE);
            } else {
                if ("1".equals(item.extDraw)) {
                    if ("1".equals(item.extTake)) {
                        // A listener set by an earlier bind of this recycled view stays attached,
                        // and disabling the area is what keeps a claimed row from firing it again.
                        rl_layout_take.setEnabled(false);
                        tv_take.setText("已领取");
                        tv_take.setTextColor(Color.parseColor("#FFB8B8B8"));
                        tv_take.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFB8B8B8",
                                "FF303030", 1, 11));
                    } else {
                        tv_take.setText("领取");
                        tv_take.setTextColor(Color.parseColor("#FFFFC50D"));
                        // Highlights claimable rows only; the reset above undoes it on the next
                        // bind.
                        helper.itemView.setBackgroundColor(getResources().getColor(R.color.all_4_hun_dun_tool_bar));
                        tv_take.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFFFC50D",
                                "FF303030", 1, 11));
                        rl_layout_take.setEnabled(true);
                        rl_layout_take.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The flags change before the redraw, so the badge disappears and
                                // the row rebinds as claimed without waiting for the server.
                                mList.get(helper.getAdapterPosition()).takeRead = "0";
                                mList.get(helper.getAdapterPosition()).extTake = "1";
                                mBaseQuickAdapter.notifyDataSetChanged();
                                // on_read is sent with item.id, while get_reward_beans and the
                                // detail screen use item.sourceId. On success "updateCleanNew"
                                // goes to other subscribers; a failure is ignored and the local
                                // flags stay changed.
                                Model2033Version.getInstance().on_read(mContext, item.id, "myAss", new OkGoCallback() {
                                    @Override
                                    public void success(String json) throws Exception {
                                        EventBus.getDefault().post(new AllSearchEvent("updateCleanNew", ""));
                                    }

                                    @Override
                                    public void error(String type, String msg) {

                                    }
                                });
                                // Also set directly on this view, because the rebind requested by
                                // notifyDataSetChanged runs only on the next layout pass.
                                rl_layout_take.setEnabled(false);
                                tv_take.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFB8B8B8",
                                        "FF303030", 1, 11));
                                // The animation dialog is shown with no listener, alongside the
                                // reward request rather than after it.
                                TakeRewardAnimFragment takeRewardAnimFragment = TakeRewardAnimFragment.newInstance("take");
                                takeRewardAnimFragment.setDialogListener(null);
                                takeRewardAnimFragment.show(getChildFragmentManager(), "");
                                // On success "updateFanDou" lets other subscribers refresh; a
                                // failure leaves the row shown as claimed.
                                Model2033Version.getInstance().get_reward_beans(mContext, item.sourceId, new OkGoCallback() {
                                    @Override
                                    public void success(String json) throws Exception {
                                        EventBus.getDefault().post(new AllSearchEvent("updateFanDou", ""));
                                    }

                                    @Override
                                    public void error(String type, String msg) {

                                    }
                                });
                            }
                        });
                    }
                } else {
                    rl_layout_take.setVisibility(View.GONE);
                }

            }

            // Tapping anywhere on the row opens the detail screen for item.sourceId and marks it
            // read locally and on the server; extTake is left alone, so a claimable row stays
            // claimable.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YeWuBaseUtil.getInstance().startHunDunDeatilActivity(mContext, item.sourceId);
                    mList.get(helper.getAdapterPosition()).takeRead = "0";
                    mBaseQuickAdapter.notifyDataSetChanged();
                    Model2033Version.getInstance().on_read(mContext, item.id, "myAss", new OkGoCallback() {
                        @Override
                        public void success(String json) throws Exception {

                        }

                        @Override
                        public void error(String type, String msg) {

                        }
                    });
                }
            });
        }
    };

    /**
     * Last page requested: 1 on the first load and after onRefresh, raised by onLoadMoreRequested
     * and lowered again when that request fails.
     */
    private int pageNo = 1;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllSearchEvent event) {
        if ("hunDunMessageRead".equals(event.type)) {
            if (mList != null && mList.size() > 0) {
                for (HunDunCommentBean item :
                        mList) {
                    item.takeRead = "0";
                }
                mBaseQuickAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        type = getArguments().getString("type");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Load-more is turned off while the first page does not fill the screen, so a short list
        // never asks for page 2.
        mBaseQuickAdapter.setOnLoadMoreListener(MyHunDunAnswerListFragment.this, mRecyclerView);
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        // Shown whenever the adapter has no rows, including after a failed load.
        mBaseQuickAdapter.setEmptyView(noDataView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    @Override
    protected void initData() {
        // Replaces every row with page pageNo; on error the adapter is given an empty list so the
        // empty view shows.
        Model2033Version.getInstance().my_comment(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                JSONObject object = new JSONObject(json);
                mList = new ArrayList<>();
                // getJSONArray throws if the reply has no "data" key.
                mList = GsonUtils.getListFromJSON(HunDunCommentBean.class, object.getJSONArray("data").toString());
                mBaseQuickAdapter.setNewData(mList);
                // The view can be unbound by onDestroyView before this reply arrives, which leaves
                // this field null.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void error(String type, String msg) {
                mBaseQuickAdapter.setNewData(new ArrayList<>());
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Shared with MyHunDunListFragment; the layout must hold recycler_view and
        // swipe_refresh_layout, which the binding requires.
        return R.layout.frag_my_hun_dun_list;
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills mRecyclerView and mSwipeRefreshLayout from the view the base class inflated.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the network callbacks check
        // mSwipeRefreshLayout for null.
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page counter is advanced before the request. An empty "data" ends paging, and a
        // failure steps the counter back and shows the retry footer.
        pageNo++;
        // Example: after page 1, scrolling asks for page 2; if that fails pageNo returns to 1, so
        // the retry asks for page 2 again.
        Model2033Version.getInstance().my_comment(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                JSONObject object = new JSONObject(json);
                if (Utils.dataNotIsNullAndEmpty(object)) {
                    mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(HunDunCommentBean.class, object.getJSONArray("data").toString()));
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String type, String msg) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the first load-more after a refresh ask for page 2.
        pageNo = 1;
        initData();
    }
}
