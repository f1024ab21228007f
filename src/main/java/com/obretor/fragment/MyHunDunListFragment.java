/*
 * Shows a two-column grid of cards paged from one of two server lists, chosen by the "type"
 * argument: "myReward" uses my_reward and puts a locally built add card first, and any other value
 * uses my_ass. initView wires refresh, load-more and the empty view; initData replaces the rows
 * from page pageNo, and onLoadMoreRequested appends later pages using the shared pageNo. Tapping a
 * card opens another screen, clears its newLogo badge and reports the read with on_read. A
 * "hunDunMessageRead" event clears every badge at once.
 */
package com.obretor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.QuestionAndTalkActivity;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.bean.bean2033Version.HunDunListBean;
import com.obretor.controller.Controller2033Version;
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

public class MyHunDunListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private String type;


    /**
     * Stores type under "type", the key initView reads back; the mode it selects is fixed for the
     * fragment's lifetime.
     */
    public static MyHunDunListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        MyHunDunListFragment fragment = new MyHunDunListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Rows from the last initData load. In "myReward" mode index 0 is the locally built add card
     * and server items start at index 1; click handlers index into it by adapter position.
     */
    private List<HunDunListBean> mList;

    private View noDataView;

    /**
     * Binds one card. In "myReward" mode position 0 hides the content views and shows the add
     * icon, and every other position hides the icon again so recycled views don't keep it. The
     * label passed to initHunDunCardData differs by mode.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<HunDunListBean, BaseViewHolder>(R.layout.item_hun_dun_reward_list) {
        @Override
        protected void convert(BaseViewHolder helper, HunDunListBean item) {
            // This cast depends on the GridLayoutManager set in initView.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
            if (helper.getAdapterPosition() == 0) {
                // Every card gets a 10dp top margin, set again on each bind.
                params.topMargin = Utils.dp2px(mContext, 10f);
            } else {
                params.topMargin = Utils.dp2px(mContext, 10f);
            }
            helper.itemView.setLayoutParams(params);


            if ("myReward".equals(type)) {
                Controller2033Version.getInstance().initHunDunCardData(mContext, helper, item, "我的混沌卡");
                ImageView iv_img_add_hun_dun_card = (ImageView) helper.getView(R.id.iv_img_add_hun_dun_card);
                if (helper.getAdapterPosition() == 0) {
                    TextView tv_dou_zi = (TextView) helper.getView(R.id.tv_dou_zi);
                    TextView tv_zhu_li_count = (TextView) helper.getView(R.id.tv_zhu_li_count);
                    TextView tv_answer_count = (TextView) helper.getView(R.id.tv_answer_count);
                    ImageView iv_img_dou_zi_icon = (ImageView) helper.getView(R.id.iv_img_dou_zi_icon);
                    TextView tv_content = (TextView) helper.getView(R.id.tv_content);
                    SimpleDraweeView iv_img_bg = (SimpleDraweeView) helper.getView(R.id.iv_img_bg);
                    tv_content.setVisibility(View.INVISIBLE);
                    tv_zhu_li_count.setVisibility(View.INVISIBLE);
                    tv_answer_count.setVisibility(View.INVISIBLE);
                    tv_dou_zi.setVisibility(View.INVISIBLE);
                    iv_img_dou_zi_icon.setVisibility(View.INVISIBLE);
                    iv_img_add_hun_dun_card.setVisibility(View.VISIBLE);
                    iv_img_bg.setVisibility(View.INVISIBLE);
                } else {
                    iv_img_add_hun_dun_card.setVisibility(View.GONE);
                }
            } else {
                Controller2033Version.getInstance().initHunDunCardData(mContext, helper, item, "我的助力");
            }


            TextView tv_rank_count = (TextView) helper.getView(R.id.tv_rank_count);
            // INVISIBLE rather than GONE keeps the badge's space, so the card does not shift when
            // the badge is cleared.
            if ("1".equals(item.newLogo)) {
                tv_rank_count.setVisibility(View.VISIBLE);
            } else {
                tv_rank_count.setVisibility(View.INVISIBLE);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add card opens QuestionAndTalkActivity with "center" set, unless
                    // isForbidden returns true; in that case the click ends before anything is
                    // marked read. Every other card opens the detail screen for item.id.
                    if ("myReward".equals(type) && helper.getAdapterPosition() == 0) {
                        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                            return;
                        }

                        startActivity(new Intent(mContext, QuestionAndTalkActivity.class)
                                .putExtra("center", "混沌卡"));
                    } else {
                        YeWuBaseUtil.getInstance().startHunDunDeatilActivity(mContext, item.id);
                    }
                    // The read kind sent to on_read follows the mode.
                    String read = "";
                    if ("myReward".equals(type)) {
                        read = "myReward";
                    } else {
                        read = "myAss";
                    }
                    // Hides the badge on this view directly and clears newLogo so later rebinds
                    // keep it hidden, without redrawing the whole list; the server reply is
                    // ignored.
                    tv_rank_count.setVisibility(View.INVISIBLE);
                    mList.get(helper.getAdapterPosition()).newLogo = "0";
                    Model2033Version.getInstance().on_read(mContext, item.id, read, new OkGoCallback() {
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
     * and lowered again on failure.
     */
    private int pageNo = 1;


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllSearchEvent event) {
        if ("hunDunMessageRead".equals(event.type)) {
            if (mList != null && mList.size() > 0) {
                for (HunDunListBean item :
                        mList) {
                    item.newLogo = "0";
                }
                mBaseQuickAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initView() {
        // Registered here and dropped only in onDestroy.
        EventBus.getDefault().register(this);
        type = getArguments().getString("type");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Two columns; convert casts each card's layout params to this manager's type.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mBaseQuickAdapter.setOnLoadMoreListener(MyHunDunListFragment.this, mRecyclerView);
        // Load-more stays off while the first page does not fill the screen.
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mBaseQuickAdapter.setEmptyView(noDataView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    @Override
    protected void initData() {
        if ("myReward".equals(type)) {
            Model2033Version.getInstance().my_reward(mContext, pageNo, new OkGoCallback() {
                @Override
                public void success(String json) throws Exception {
                    JSONObject object = new JSONObject(json);
                    mList = new ArrayList<>();
                    // first card is the "add" placeholder
                    HunDunListBean hunDunListBean = new HunDunListBean();
                    // Only the background image is set on this card; convert hides its text views
                    // at position 0.
                    hunDunListBean.bgkImg = "http://cdn.example/android/img/1562898303921.png";
                    mList.add(hunDunListBean);
                    // Server items follow it, so 3 items in "data" give 4 cards, with the first
                    // server item at position 1.
                    mList.addAll(GsonUtils.getListFromJSON(HunDunListBean.class, object.getJSONArray("data").toString()));
                    mBaseQuickAdapter.setNewData(mList);
                    // Null once onDestroyView has unbound the views, which can happen before this
                    // reply arrives.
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
        } else {
            Model2033Version.getInstance().my_ass(mContext, pageNo, new OkGoCallback() {
                @Override
                public void success(String json) throws Exception {
                    JSONObject object = new JSONObject(json);
                    mList = new ArrayList<>();
                    // This mode gets no add card; rows map one-to-one to "data".
                    mList = GsonUtils.getListFromJSON(HunDunListBean.class, object.getJSONArray("data").toString());
                    mBaseQuickAdapter.setNewData(mList);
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
    }

    @Override
    protected int getLayoutId() {
        // Shared with MyHunDunAnswerListFragment; it must hold recycler_view and
        // swipe_refresh_layout.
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
        // Unbinding nulls the bound views, which is why the callbacks check mSwipeRefreshLayout
        // for null.
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page counter is advanced before the request. Appended pages never get another
        // placeholder. An empty "data" ends paging, and a failure steps the counter back and
        // shows the retry footer.
        pageNo++;
        // Uses the same request as initData for the current mode. Example: with page 1 loaded, a
        // scroll asks for page 2, and if that fails pageNo returns to 1 so the retry asks for page
        // 2 again.
        if ("myReward".equals(type)) {
            Model2033Version.getInstance().my_reward(mContext, pageNo, new OkGoCallback() {
                @Override
                public void success(String json) throws Exception {
                    JSONObject object = new JSONObject(json);
                    if (Utils.dataNotIsNullAndEmpty(object)) {
                        mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(HunDunListBean.class, object.getJSONArray("data").toString()));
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
        } else {
            Model2033Version.getInstance().my_ass(mContext, pageNo, new OkGoCallback() {
                @Override
                public void success(String json) throws Exception {
                    JSONObject object = new JSONObject(json);
                    if (Utils.dataNotIsNullAndEmpty(object)) {
                        mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(HunDunListBean.class, object.getJSONArray("data").toString()));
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
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next load-more ask for page 2; in "myReward" mode initData
        // rebuilds the list with a fresh add card first.
        pageNo = 1;
        initData();
    }
}
