/*
 * Shows a paged list of past entries, fetched ten at a time from the rank_arena/past_period_rank
 * endpoint, in a pull-to-refresh RecyclerView. onCreate binds the views. initView then wires the
 * header, the rules popup and the adapter, and getData loads page 1 and replaces the adapter's
 * rows. A pull-to-refresh resets pageNo to 1 and reloads, while the adapter's load-more callback
 * increments pageNo and getMoreData appends the next page, so pageNo is the state these paths
 * share. The adapter's convert draws each row according to the entry's type, and a tap on a row
 * opens one of two detail activities.
 */
package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.WangQiHuaTiListBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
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

public class WangQiHuaTiActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set to the activity itself in initView, which is why the popup code can cast it to Activity.
     */
    private Context mContext;
    /**
     * Page number sent by both getData and getMoreData; it starts at 1, is reset to 1 on refresh,
     * and is incremented before each load-more request.
     */
    private int pageNo = 1;
    /**
     * Rebuilt on each successful first-page load and handed to the adapter with setNewData; later
     * pages are added through addData instead.
     */
    private List<WangQiHuaTiListBean.DataEntity> mList;
    /**
     * Holds the most recently opened rules popup, and its close button dismisses whichever popup
     * this field points to at that moment.
     */
    private PopupWindow mWindow;
    /**
     * Built once in initView and shown when the first page has no rows or the response reports
     * failure.
     */
    private View noDataView;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.iv_header_right_two)
    ImageView mIvHeaderRightTwo;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Binding must come before initView, which uses the bound views, and initView before getData,
     * whose callbacks use the adapter and the refresh layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lao_letter_chi);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        mContext = this;
        mTvCenter.setText("话题擂台往期");

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mIvHeaderRight.setImageResource(R.mipmap.icon_lei_tai_gui_ze);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap inflates and shows a new popup with this rules text passed as its
                // content.
                setPopWindowGuiZe(view, "擂台是对于某个话题的辩论赛。你可以选择赞同某方观点，并加入对应的蓝方或者红方队伍，参与辩论，发表观点，或者也可以为你所支持的队伍观点加油。\n" +
                        "每次擂台会根据双方队伍的人数，以及观点活跃度来决定话题的胜负，获胜方将在活动结束后获得系统奖励。\n" +
                        "\n*在活动结束后，系统会发放奖励，要及时来领奖哦，不然在下期活动开始后，奖励就过期失效了！");
            }
        });

        // Created only once, so every empty state reuses the same view instance.
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);

        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter field is initialised when the activity object is constructed, so it already
        // exists here even though it is declared at the bottom of the class.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);

    }

    /**
     * Shows a dialog and requests pageNo with a page size of 10. A successful response with rows
     * replaces all rows. A successful response with a null or empty list clears the rows and shows
     * noDataView. A response where isSuccess is false leaves the rows as they are and only sets
     * the empty view. Both the success and error callbacks stop the refresh spinner and close the
     * dialog.
     */
    private void getData() {
        showDialog();
        OkGo.post(AllUrl.DEBUG + "/rank_arena/past_period_rank")
                .params("pageNo", pageNo)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        WangQiHuaTiListBean wangQiHuaTiListBean = new Gson().fromJson(s, WangQiHuaTiListBean.class);
                        if (wangQiHuaTiListBean.isSuccess()) {
                            if (wangQiHuaTiListBean.isSuccess() && wangQiHuaTiListBean.getData() != null &&
                                    wangQiHuaTiListBean.getData().size() > 0) {
                                mList = new ArrayList<>();
                                mList.addAll(wangQiHuaTiListBean.getData());
                                mBaseQuickAdapter.setNewData(mList);
                                // If the rows do not fill the screen, for example three items,
                                // load-more is switched off so page 2 is not requested.
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mBaseQuickAdapter.setNewData(new ArrayList());
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            }
                        } else {
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                        dismissDialog();

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a failed call the existing rows stay unchanged; only the spinner and
                        // the dialog are cleared.
                        mSwipeRefreshLayout.setRefreshing(false);
                        dismissDialog();
                    }
                });
    }

    /**
     * Inflates the rules layout, fills its text, shows it centred over attachView, and dims the
     * activity while it is open.
     */
    private void setPopWindowGuiZe(View attachView, String content) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_view_gui_ze, null);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_img_delete);

        tvContent.setText(content);
        // Lets text that is longer than the view scroll inside the TextView.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWindow.dismiss();
            }
        });

        // Passing focusable true lets the popup take focus, so the back key can dismiss it.
        mWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mWindow.showAtLocation(attachView, Gravity.CENTER, 0, 0);
        mWindow.setAnimationStyle(R.style.DialogStyle_1);
        // Every way of dismissing the popup goes through this listener, so the dimming applied
        // below is always undone with 1f.
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.beijing((Activity) mContext, 1f);
            }
        });

        // Dims the activity to 0.4f while the popup is showing.
        Utils.beijing((Activity) mContext, 0.4f);

    }

    /**
     * Starts again from page 1, and getData replaces the rows instead of appending to them.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getData();
    }

    /**
     * For example, after page 1 the first load-more sends pageNo 2, asking for rows 11 to 20;
     * unlike getData, no dialog is shown.
     */
    @Override
    public void onLoadMoreRequested() {
        pageNo = pageNo + 1;
        getMoreData();
    }

    /**
     * Uses the same request as getData, but a non-empty page is appended and marks the load as
     * complete, while an empty or unsuccessful page ends loading.
     */
    private void getMoreData() {
        OkGo.post(AllUrl.DEBUG + "/rank_arena/past_period_rank")
                .params("pageNo", pageNo)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        WangQiHuaTiListBean wangQiHuaTiListBean = new Gson().fromJson(s, WangQiHuaTiListBean.class);
                        if (wangQiHuaTiListBean.isSuccess() && wangQiHuaTiListBean.getData() != null &&
                                wangQiHuaTiListBean.getData().size() > 0) {
                            mBaseQuickAdapter.addData(wangQiHuaTiListBean.getData());
                            mBaseQuickAdapter.loadMoreComplete();
                        } else {
                            // loadMoreEnd stops further load-more requests.
                            mBaseQuickAdapter.loadMoreEnd();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network error also ends loading, so scrolling to the end does not
                        // retry.
                        mBaseQuickAdapter.loadMoreEnd();
                    }
                });
    }

    /**
     * Binds each entry into item_wang_qi_hua_ti. Views that depend on type, winner or position are
     * set in every branch because row views are recycled.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<WangQiHuaTiListBean.DataEntity, BaseViewHolder>(R.layout.item_wang_qi_hua_ti) {
        @Override
        protected void convert(BaseViewHolder baseViewHolder, WangQiHuaTiListBean.DataEntity dataEntity) {
            LinearLayout llLayout = baseViewHolder.getView(R.id.ll_layout);
            LinearLayout llLayoutRank = baseViewHolder.getView(R.id.ll_layout_rank);
            TextView tvRedText = baseViewHolder.getView(R.id.tv_red_text);
            TextView tvBlueText = baseViewHolder.getView(R.id.tv_blue_text);
            ImageView ivRedWin = baseViewHolder.getView(R.id.iv_red_win);
            ImageView ivBlueWin = baseViewHolder.getView(R.id.iv_blue_win);
            ImageView ivBottomBg = baseViewHolder.getView(R.id.iv_img_bottom);
            TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
            TextView tvContent = baseViewHolder.getView(R.id.tv_content);
            TextView tvJoinCount = baseViewHolder.getView(R.id.tv_join_people_count);
            TextView tvDate = baseViewHolder.getView(R.id.tv_date);

            // Hidden first so a recycled row that last showed a rank entry does not keep the
            // block; only rank entries make it visible again.
            llLayoutRank.setVisibility(View.GONE);
            // Appending an empty string turns a null name into the text null.
            tvTitle.setText(dataEntity.getArenaName() + "");
            if (Utils.isNullAndEmpty(dataEntity.getContent())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(dataEntity.getContent());
            }
            tvRedText.setText(dataEntity.getRedContent() + "");
            tvBlueText.setText(dataEntity.getBlueContent() + "");

            //擂台类型 rank  话题arena
            if ("rank".equals(dataEntity.getType())) {
                // Rank entries take their count from getRankAllCount and their date from
                // getBeginTime; every other type uses getAllCount and getCreateDate.
                ivBottomBg.setImageResource(R.mipmap.icon_wang_qi_bottom_bg_arena);
                llLayoutRank.setVisibility(View.VISIBLE);

                if ("red".equals(dataEntity.getWinWinner())) {//胜利方为red(红方) blue(蓝方)，其余为平局
                    ivRedWin.setVisibility(View.VISIBLE);
                    ivBlueWin.setVisibility(View.GONE);
                    ivRedWin.setImageResource(R.mipmap.icon_new_huo_sheng);
                } else if ("blue".equals(dataEntity.getWinWinner())) {
                    ivRedWin.setVisibility(View.GONE);
                    ivBlueWin.setVisibility(View.VISIBLE);
                    ivBlueWin.setImageResource(R.mipmap.icon_new_huo_sheng);
                } else {
                    // Any winner value other than red or blue, including null, shows the same
                    // image on both sides.
                    ivRedWin.setVisibility(View.VISIBLE);
                    ivBlueWin.setVisibility(View.VISIBLE);
                    ivRedWin.setImageResource(R.mipmap.icon_da_ping);
                    ivBlueWin.setImageResource(R.mipmap.icon_da_ping);
                }
                tvJoinCount.setText("已有" + dataEntity.getRankAllCount() + "人参与");
                // The value is passed to Date(long), so it is read as milliseconds since the
                // epoch, and it is formatted as year.month.day.
                tvDate.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(dataEntity.getBeginTime())));
            } else {
                ivBottomBg.setImageResource(R.mipmap.icon_wang_qi_bottom_bg);
                tvJoinCount.setText("已有" + dataEntity.getAllCount() + "人参与");
                tvDate.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(dataEntity.getCreateDate())));
            }

            // The background cycles through four strings by position; for example, position 5
            // gives 5 % 4 = 1 and uses the second one.
            switch (baseViewHolder.getAdapterPosition() % 4) {
                case 0:
                    llLayout.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFFBF9F3", 10));
                    break;
                case 1:
                    llLayout.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFF4FAEC", 10));
                    break;
                case 2:
                    llLayout.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFEDF2FA", 10));
                    break;
                case 3:
                    llLayout.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "#FFF3F1FB", 10));
                    break;
            }
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) llLayout.getLayoutParams();
            if (baseViewHolder.getAdapterPosition() == 0) {
                linearParams.topMargin = Utils.dp2px(mContext, 10);
                linearParams.bottomMargin = Utils.dp2px(mContext, 10);
            } else {
                // The top margin is reset to 0 because a recycled view that was at position 0
                // would otherwise keep its 10dp. The result is 10dp above the first card and 10dp
                // below every card.
                linearParams.topMargin = Utils.dp2px(mContext, 0);
                linearParams.bottomMargin = Utils.dp2px(mContext, 10);
            }
            llLayout.setLayoutParams(linearParams);

            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Appending an empty string makes a null type compare as "null", which sends
                    // the tap to TodayHuaTiActivity. Both targets receive the entry id and the
                    // leiTaiEnd extra.
                    if ("rank".equals(dataEntity.getType() + "")) {//擂台type
                        startActivity(new Intent(mContext, TodayLeiTaiActivity.class).putExtra("id", dataEntity.getId()).putExtra("leiTaiEnd", "leiTaiEnd"));
                    } else {//话题type
                        startActivity(new Intent(mContext, TodayHuaTiActivity.class).putExtra("id", dataEntity.getId()).putExtra("leiTaiEnd", "leiTaiEnd"));
                    }
                }
            });
        }
    };
}
