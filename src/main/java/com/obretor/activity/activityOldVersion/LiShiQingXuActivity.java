/*
 * Shows the current user's mood-record history in a list that supports pull-to-refresh and paging.
 * initData loads page pageNo and replaces the adapter's rows. onRefresh resets to page 1 first,
 * and onLoadMoreRequested fetches the next page and appends it. Each row shows a revision marker,
 * tags, diary, time and mood icon, and has delete and open actions. Tapping an unrevised row
 * starts NewMoodDetailActivity for a result and remembers the row index in position, so
 * onActivityResult can write the returned fields back into mList. A receiver registered in
 * initView and unregistered in onDestroy closes the screen on a matching broadcast.
 */
package com.obretor.activity.activityOldVersion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.LiShiQingXuListBean;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.NewMoodDetailModel;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

public class LiShiQingXuActivity extends BaseMoodActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set to this in initView; the adapter callbacks, dialogs, Glide loads and network requests
     * all use it, so none of them may run before initView.
     */
    private Context mContext;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.include_head_layout)
    View include_head_layout;

    private ReceiveBroadCast receiveBroadCast;
    /**
     * Page number sent with the list request: 1 on first load and refresh, raised by load-more and
     * lowered again when that request fails.
     */
    private int pageNo = 1;
    private View noDataView;
    /**
     * Holds only the rows from the latest initData load; onActivityResult edits its entries by
     * index and onDestroy clears it.
     */
    private List<LiShiQingXuListBean.DataEntity.DataListEntity> mList;
    /**
     * Set from getAdapterPosition when an unrevised row is tapped, then read in onActivityResult
     * and checked against mList's size there.
     */
    private int position = 0; // 继续记录并跳转回来 item位置 更新

    /**
     * Binds each record to item_li_shi_qing_xu; convert runs every time a row is shown and
     * attaches fresh click listeners that capture that row's holder and item.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<LiShiQingXuListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_li_shi_qing_xu) {
        @Override
        protected void convert(final BaseViewHolder helper, final LiShiQingXuListBean.DataEntity.DataListEntity item) {
            // A null or empty revise rate also sends taps on this row into the continue-recording
            // flow further down.
            if (Utils.isNullAndEmpty(item.getReviseEmotionRate())) { // 是否订正了心情 为空  未订正
                helper.getView(R.id.iv_img_complete).setVisibility(View.VISIBLE);
            } else { // 已经订正 则隐藏标记
                helper.getView(R.id.iv_img_complete).setVisibility(View.GONE);
            }
            if (!Utils.isNullAndEmpty(item.getMoodEvent())) { // 标签
                helper.setText(R.id.tv_tag, Utils.getTagString(item.getMoodEvent()));
            } else {
                helper.setText(R.id.tv_tag, "暂无标签");
            }
            if (!Utils.isNullAndEmpty(item.getMoodDiary())) { // 日记
                helper.setText(R.id.tv_content, item.getMoodDiary());
            } else {
                helper.setText(R.id.tv_content, "暂无日记");
            }
            // getRecordDate is read as epoch milliseconds and printed as year-month-day
            // hour:minute in the device's default time zone.
            helper.setText(R.id.tv_date, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getRecordDate())));
            helper.getView(R.id.iv_img_delete).setOnClickListener(new View.OnClickListener() { // 删除这条心情记录
                @Override
                public void onClick(View v) {
                    Utils.showNormalDialog(mContext, "确认删除心情记录吗？", "取消", "确认", new CurrencyDialogCallBack() {
                        @Override
                        public void confirm() {
                            // The row is removed and the toast shown before the delete request is
                            // sent; both callbacks are empty, so nothing here reacts to the
                            // request's outcome.
                            mBaseQuickAdapter.remove(helper.getAdapterPosition());
                            mBaseQuickAdapter.notifyDataSetChanged();
                            Utils.showToast(mContext, "删除心情记录成功");
                            NewMoodDetailModel.getInstance().mood_record_deleteUserMoodRecord(mContext, item.getId(), new OkGoCallback() {
                                @Override
                                public void success(String result) throws JSONException {

                                }

                                @Override
                                public void error(String result, String message) {

                                }
                            });
                        }

                        @Override
                        public void close() {

                        }
                    });
                }
            });

            // 更换心情表情图标
            ImageView view = (ImageView) helper.getView(R.id.iv_img_mood);
            // Picks the large icon from the mood title string; a title outside these five cases
            // loads no image in this call.
            switch (item.getMoodTitle()) {
                case "happiness":
                    Glide.with(mContext).load(R.mipmap.icon_mood_xi_p_big).into(view);
                    break;
                case "anger":
                    Glide.with(mContext).load(R.mipmap.icon_mood_nu_p_big).into(view);
                    break;
                case "worry":
                    Glide.with(mContext).load(R.mipmap.icon_mood_you_p_big).into(view);
                    break;
                case "sad":
                    Glide.with(mContext).load(R.mipmap.icon_mood_bei_p_big).into(view);
                    break;
                case "fear":
                    Glide.with(mContext).load(R.mipmap.icon_mood_kong_p_big).into(view);
                    break;
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unrevised rows open the detail screen in continue mode with request code
                    // 105, passing the id, node id, business type and adapter position. Revised
                    // rows open LiShiQingXuDetailActivity with only the id and expect no result.
                    if (Utils.isNullAndEmpty(item.getReviseEmotionRate())) { // 未订正
                        startActivityForResult(new Intent(mContext, NewMoodDetailActivity.class)
                                .putExtra("id", item.getId())
                                .putExtra("nextId", item.getNodeId())
                                .putExtra("type", "continue")//继续记录
                                .putExtra("businessType", item.getBusinessType())
                                .putExtra("position", "" + helper.getAdapterPosition()), 105);
                        position = helper.getAdapterPosition();
                    } else { // 正常跳转  已订正了
                        startActivity(new Intent(mContext, LiShiQingXuDetailActivity.class)
                                .putExtra("id", item.getId()));
                    }
                }
            });
        }
    };

    @Override
    protected void initView() {
        mContext = this;

        // Makes the shared header transparent, then lets Utils adjust its margins so it sits over
        // the screen background.
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        Utils.setLinearLayoutViewMargin(mContext, include_head_layout);

        mTvCenter.setText("历史情绪");
        mTvCenter.setTextColor(getResources().getColor(R.color.color_663A37));
        mIvHeaderLeft.setImageResource(R.mipmap.icon_mood_back);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_ask_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Attaches this activity as the load-more listener for the recycler; the adapter calls
        // onLoadMoreRequested as the list scrolls to its end.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // The empty-state view is built once here and reused by initData whenever a load returns
        // no rows or fails.
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        // 去除背景色 融为一体
        RelativeLayout rl_layout_bg = (RelativeLayout) noDataView.findViewById(R.id.rl_layout_bg);
        rl_layout_bg.setBackgroundColor(Color.TRANSPARENT);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(LiShiQingXuActivity.this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        // Reacts only to the com.obretor.record_mood action and stays registered until onDestroy.
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obretor.record_mood");
        mContext.registerReceiver(receiveBroadCast, filter);
    }

    @Override
    protected void initData() {
        // Runs on start and from onRefresh, which sets pageNo to 1 first; unlike load-more it
        // replaces the adapter's contents rather than appending.
        NewMoodDetailModel.getInstance().mood_record_selectUserMoodRecordList(mContext, YeWuBaseUtil.getInstance().getUserInfo().id, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws JSONException {
                // onDestroy nulls the adapter, so a response that arrives after the screen is gone
                // stops here.
                if (mBaseQuickAdapter == null) {
                    return;
                }
                LiShiQingXuListBean bean = GsonUtils.fromJson(result, LiShiQingXuListBean.class);
                // A non-empty page becomes a fresh mList for the adapter.
                // disableLoadMoreIfNotFullPage turns load-more off when the rows don't fill the
                // screen, e.g. three rows on a tall display.
                if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                    mList = new ArrayList<>();
                    mList.addAll(bean.getData().getDataList());
                    if (mList != null) {
                        mBaseQuickAdapter.setNewData(mList);
                    }
                    mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                } else {
                    // Missing or empty data shows the no-data view in place of the list.
                    mBaseQuickAdapter.setNewData(new ArrayList<>());
                    mBaseQuickAdapter.setEmptyView(noDataView);
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void error(String result, String message) {
                if (mBaseQuickAdapter != null) {
                    mBaseQuickAdapter.setNewData(new ArrayList<>());
                } else {
                    return;
                }
                // On failure the list is emptied and the empty view shown, so any rows displayed
                // before are dropped.
                mBaseQuickAdapter.setEmptyView(noDataView);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { // 订正并继续记录 返回后更新mList
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the continue flow (request 105) updates the row; any other
        // return leaves it unchanged.
        if (resultCode == RESULT_OK && 105 == requestCode) { // 继续记录 更新成功了
            String reviseEmotionRate = data.getStringExtra("reviseEmotionRate");
            String moodDiary = data.getStringExtra("moodDiary");
            String moodEvent = data.getStringExtra("moodEvent");
            String businessType = data.getStringExtra("businessType");
            String nextId = data.getStringExtra("nextId");

            if (mList != null) {
                // The index check keeps a stale position from throwing when mList has since
                // shrunk, e.g. after a refresh returned fewer rows.
                if (position < mList.size()) {
                    mList.get(position).setReviseEmotionRate(reviseEmotionRate);
                    mList.get(position).setMoodDiary(moodDiary);
                    mList.get(position).setMoodEvent(moodEvent);
                    mList.get(position).setBusinessType(businessType);
                    mList.get(position).setNodeId(nextId);
                    // Redraw makes convert re-read the revise rate, which hides the marker and
                    // sends later taps to the detail screen.
                    mBaseQuickAdapter.notifyDataSetChanged();  // 更新
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_li_shi_qing_xu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() { // 解绑 清除数据
        // Undoes the registerReceiver from initView, made through the same activity context.
        unregisterReceiver(receiveBroadCast);
        if (mList != null) {
            mList.clear();
            mList = null;
        }
        if (mBaseQuickAdapter != null) {
            // This null is what the checks in the network callbacks test for.
            mBaseQuickAdapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh() { // 下拉刷新
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() { // 加页刷新
        // Example: after page 1, the first scroll to the end requests page 2; if it fails, pageNo
        // drops back to 1, so the next attempt asks for page 2 again.
        pageNo += 1;
        NewMoodDetailModel.getInstance().mood_record_selectUserMoodRecordList(mContext, YeWuBaseUtil.getInstance().getUserInfo().id, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws JSONException {
                if (mBaseQuickAdapter == null) {
                    return;
                }
                LiShiQingXuListBean bean = GsonUtils.fromJson(result, LiShiQingXuListBean.class);
                if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                    // Appends the rows and re-arms load-more; an empty page calls loadMoreEnd
                    // instead, which stops further requests.
                    mBaseQuickAdapter.addData(bean.getData().getDataList());
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String result, String message) {
                pageNo -= 1;
                if (mBaseQuickAdapter != null) {
                    // Marks the load-more footer as failed; pageNo was already rolled back above.
                    mBaseQuickAdapter.loadMoreFail();
                } else {
                    return;
                }
            }
        });
    }

    /**
     * Closes the screen when the registered broadcast carries a result extra equal to
     * "liShiFinish"; other values and broadcasts without extras are ignored.
     */
    private class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                String result = intent.getExtras().getString("result");
                if (!Utils.isNullAndEmpty(result) && "liShiFinish".equals(result)) {
                    finish();
                }
            }
        }
    }
}
