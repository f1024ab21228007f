/*
 * Shows a two-tab leaderboard screen above a paged, pull-to-refresh list of reward cards.
 * getHeadView builds one header view holding the tab strip, a horizontal strip of top-ranked
 * users, a "more" link and two empty-state placeholders, and the main two-column grid adapter
 * shows the reward cards under it. The shared field index decides three things: which ranking
 * request runs (hunter_rank_list for 0, spend_rank_list otherwise), which tab is highlighted and
 * which label the "more" link passes on. initData loads the reward list for the current page,
 * onLoadMoreRequested appends later pages, and onRefresh reloads both the list and the ranking for
 * the selected tab.
 */
package com.obretor.activity.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.obretor.bean.bean2033Version.HunDunListBean;
import com.obretor.bean.bean2033Version.HunDunRankBean;
import com.obretor.controller.Controller2033Version;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is its own refresh and load-more listener, so the pull gesture ends in onRefresh
 * and the list footer ends in onLoadMoreRequested.
 */
public class HunDunRankActivity extends BaseMoodActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hun_dun_rank;
    }

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.include_head_layout)
    View include_head_layout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Empty placeholder for the ranking strip. It sits in the header view and is only assigned
     * once getHeadView runs, so the ranking callbacks rely on the header being built first.
     */
    private LinearLayout ll_layout_no_data;
    /**
     * Holds the page-1 result from initData. Later pages go straight into the adapter and are not
     * added here.
     */
    private List<HunDunListBean> mList;

    @Override
    protected void initView() {
        mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
        mTvCenter.setTextColor(Color.WHITE);
        include_head_layout.setBackgroundColor(getResources().getColor(R.color.all_4_hun_dun_tool_bar));
        mTvCenter.setText("排行榜");

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Two-column grid for the reward cards.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // getHeadView also sends the first ranking request, for tab 0.
        mBaseQuickAdapter.addHeaderView(getHeadView());
        // Keeps the load-more footer from firing when the first page does not fill the screen.
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }
    /**
     * Placeholder for the reward list. It is also inside the header and is toggled by initData.
     */
    private View include_data_null;
    private RecyclerView recycler_view_tab, recycler_view_rank_head;
    private TextView tv_more;
    /**
     * Selected tab: 0 means the hunter ranking and any other value the spend ranking. The tab
     * adapter, the "more" link and onRefresh all read it.
     */
    private int index = 0;
    private BaseQuickAdapter tabAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hun_dun_rank_tab) {
        @Override
        protected void convert(final BaseViewHolder helper, String item) {
            TextView tv_text = helper.getView(R.id.tv_text);
            tv_text.setText(item);
            // The selected tab is drawn larger and yellow; the other is smaller and light grey.
            if (index == helper.getAdapterPosition()) {
                // getDimension returns pixels, while setTextSize(float) expects sp, so the value
                // goes through Utils.px2sp first.
                tv_text.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_16)));
                tv_text.setTextColor(Color.parseColor("#FFFFE411"));
            } else {
                tv_text.setTextColor(Color.parseColor("#FFE3E3E3"));
                tv_text.setTextSize(Utils.px2sp(mContext, getResources().getDimension(R.dimen.sp_12)));
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not captured when convert runs, so it
                    // stays correct if items shift.
                    setIndex(helper.getAdapterPosition());
                }
            });
        }
    };


    private View getHeadView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_hun_dun_rank, null);
        ll_layout_no_data = headView.findViewById(R.id.ll_layout_no_data);
        recycler_view_tab = headView.findViewById(R.id.recycler_view_tab);
        include_data_null = headView.findViewById(R.id.include_data_null);
        recycler_view_rank_head = headView.findViewById(R.id.recycler_view_rank_head);
        tv_more = headView.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the full ranking screen with the current tab's label as the "type" extra.
                // Index 0 sends the first label and any other index sends the second.
                if (index == 0) {//赏金猎人榜
                    startActivity(new Intent(mContext, HunDunRankListActivity.class).putExtra("type", "赏金猎人榜"));
                } else {//金主爸爸榜
                    startActivity(new Intent(mContext, HunDunRankListActivity.class).putExtra("type", "金主爸爸榜"));
                }
            }
        });

        recycler_view_tab.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_tab.setAdapter(tabAdapter);
        // This local list hides the field mList, so the tab labels never reach the reward list.
        // Its order must match index: position 0 is the hunter ranking and position 1 the spend
        // ranking.
        List<String> mList = new ArrayList<>();
        mList.add("赏金猎人榜");
        mList.add("金主爸爸榜");
        tabAdapter.setNewData(mList);


        recycler_view_rank_head.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_rank_head.setAdapter(rankAdapter);
        // The first ranking load runs here for tab 0, which matches index's starting value.
        hunter_rank_list();
        return headView;
    }

    private void hunter_rank_list() {
        // The same request shape as spend_rank_list, using the period in type. The result replaces
        // the whole strip.
        Model2033Version.getInstance().hunter_rank_list(mContext, type, null, 1, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                JSONObject jsData = new JSONObject(result);
                List<HunDunRankBean> rankList = GsonUtils.getListFromJSON(HunDunRankBean.class, jsData.getJSONArray("data").toString());
                rankAdapter.setNewData(rankList);
                // The adapter gets the result first. A null or empty list then shows the ranking
                // placeholder.
                if (rankList != null && rankList.size() > 0) {
                    ll_layout_no_data.setVisibility(View.GONE);
                } else {
                    ll_layout_no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(String exception, String msg) {
                // On failure the placeholder shows, but the strip keeps its previous entries.
                ll_layout_no_data.setVisibility(View.VISIBLE);
            }
        });
    }

    private void spend_rank_list() {
        Model2033Version.getInstance().spend_rank_list(mContext, type, null, 1, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                JSONObject jsData = new JSONObject(result);
                List<HunDunRankBean> rankList = GsonUtils.getListFromJSON(HunDunRankBean.class, jsData.getJSONArray("data").toString());
                rankAdapter.setNewData(rankList);
                if (rankList != null && rankList.size() > 0) {
                    ll_layout_no_data.setVisibility(View.GONE);
                } else {
                    ll_layout_no_data.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(String exception, String msg) {
                ll_layout_no_data.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Switches tab, starts the matching ranking request, and redraws every tab so the old one
     * loses its highlight. The strip itself changes only when the response arrives.
     */
    private void setIndex(int position) {
        index = position;
        if (index == 0) {
            hunter_rank_list();
        } else {
            spend_rank_list();
        }
        tabAdapter.notifyDataSetChanged();
    }

    private BaseQuickAdapter rankAdapter = new BaseQuickAdapter<HunDunRankBean, BaseViewHolder>(R.layout.item_rank_head) {
        @Override
        protected void convert(final BaseViewHolder helper, HunDunRankBean bean) {
            CircleImageView clv_img = helper.getView(R.id.clv_img);
            ImageView iv_img_rank = helper.getView(R.id.iv_img_rank);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_fan_dou_count = helper.getView(R.id.tv_fan_dou_count);

            YeWuBaseUtil.getInstance().loadPic(bean.headUrl, clv_img);
            tv_name.setText(bean.userName);
            tv_fan_dou_count.setText(bean.beans);
            // Reset to visible on each bind, because a recycled holder may have been hidden at
            // position 3 or later.
            iv_img_rank.setVisibility(View.VISIBLE);
            // Positions 0, 1 and 2 each get their own badge image. From position 3 on the badge is
            // INVISIBLE, which keeps its space in the layout.
            switch (helper.getAdapterPosition()) {
                case 0:
                    iv_img_rank.setImageResource(R.mipmap.icon_hun_dun_rank_3);
                    break;
                case 1:
                    iv_img_rank.setImageResource(R.mipmap.icon_hun_dun_rank_2);
                    break;
                case 2:
                    iv_img_rank.setImageResource((R.mipmap.icon_hun_dun_rank_1));
                    break;
                default:
                    iv_img_rank.setVisibility(View.INVISIBLE);
            }

            // Makes the avatar open that user's home page.
            YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clv_img, bean.prohelper, bean.userId);
        }
    };
    /**
     * The next page to request. onRefresh resets it to 1, load more raises it, and a failed load
     * lowers it again.
     */
    private int pageNo = 1;
    /**
     * The ranking period sent with both ranking requests.
     */
    private String type = "week";
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<HunDunListBean, BaseViewHolder>(R.layout.item_hun_dun_reward_list) {
        @Override
        protected void convert(BaseViewHolder holder, HunDunListBean bean) {
            // Card binding is handed to the controller, along with this list's label.
            Controller2033Version.getInstance().initHunDunCardData(mContext, holder, bean, "悬赏榜");
        }
    };

    @Override
    protected void initData() {
        // Requests the page that pageNo holds, which is 1 after construction or onRefresh.
        Model2033Version.getInstance().reward_list_state(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                JSONObject jsData = new JSONObject(result);
                mList = new ArrayList<>();
                mList = GsonUtils.getListFromJSON(HunDunListBean.class, jsData.getJSONArray("data").toString());
                if (mList != null && mList.size() > 0) {
                    include_data_null.setVisibility(View.GONE);
                    mBaseQuickAdapter.setNewData(mList);
                } else {
                    include_data_null.setVisibility(View.VISIBLE);
                }
                // The null check covers a response that arrives after unbind has cleared the bound
                // views.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void error(String exception, String msg) {
                include_data_null.setVisibility(View.VISIBLE);
                // On failure the list is emptied, so the placeholder does not appear over old
                // cards.
                mBaseQuickAdapter.setNewData(new ArrayList<HunDunListBean>());
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the five @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // The page counter goes back to 1 before initData, which reads it.
        pageNo = 1;
        initData();
        // Only the ranking for the selected tab is reloaded.
        if (index == 0) {
            hunter_rank_list();
        } else {
            spend_rank_list();
        }

    }


    @Override
    public void onLoadMoreRequested() {
        // Raised before the request. For example, with page 2 loaded, this asks for page 3.
        pageNo++;
        Model2033Version.getInstance().reward_list_state(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                JSONObject jsData = new JSONObject(result);
                // A response without data ends paging: loadMoreEnd marks the list as complete, so
                // the footer stops asking for more.
                if (Utils.dataNotIsNullAndEmpty(jsData)) {
                    mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(HunDunListBean.class, jsData.getJSONArray("data").toString()));
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String exception, String msg) {
                // Rolled back so the retry asks for the same page. A failed page 3 leaves pageNo
                // at 2, and the next request raises it to 3 again.
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

}
