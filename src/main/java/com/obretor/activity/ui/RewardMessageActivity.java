/*
 * Shows the rewards the user has received as a paged, pull-to-refresh list, with the user's bean
 * balance in a header view that opens MyBeanActivity. initView registers with EventBus, sets up
 * the list and loads the balance. initData loads page pageNo and replaces the list; onRefresh
 * resets pageNo to 1 before calling it, while onLoadMoreRequested fetches the next page itself and
 * appends. Tapping a row's collect button marks the row received at once, records it on the server
 * and posts events on success; the "updateFanDou" event comes back to this activity's own
 * subscriber, which reloads the balance.
 */
package com.obretor.activity.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.obretor.activity.activityOldVersion.MyBeanActivity;
import com.obretor.allAlertDialog.AlertDialogGetFanDouDongHua;
import com.obretor.bean.NotifyPingLunZanShangBean;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.event.MainActivityEvent;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.okGoUtil.allmodel.Model2130Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 展示用户收到的打赏
 */

public class RewardMessageActivity extends BaseMoodActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_qu_chong_zhi)
    TextView mTvQuChongZhi;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Rows from the latest initData load, which the collect click reads by adapter position; rows
     * added by load-more reach the adapter through addData instead of through this field.
     */
    private List<NotifyPingLunZanShangBean.DataEntity.DataListEntity> mList;

    /**
     * Binds one reward row; the collect button's text, colour, background and enabled state are
     * set in both branches because row views are reused.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<NotifyPingLunZanShangBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_say_hello) {

        @Override
        protected void convert(final BaseViewHolder helper, final NotifyPingLunZanShangBean.DataEntity.DataListEntity item) {
            TextView tv_time = (TextView) helper.getView(R.id.tv_time);//时间
            TextView tv_collect_van_dou = (TextView) helper.getView(R.id.tv_collect_van_dou);//领取凡豆
            TextView tv_title = (TextView) helper.getView(R.id.tv_title);//标题
            ImageView iv_img_red_point = (ImageView) helper.getView(R.id.iv_img_red_point);//小红点
            ImageView iv_img_jian_tou = (ImageView) helper.getView(R.id.iv_img_jian_tou);//图片右边的箭头
            CircleImageView clv_img_user = (CircleImageView) helper.getView(R.id.clv_img_user);//用户头像
            TextView tv_content = (TextView) helper.getView(R.id.tv_content);
            // Hands the whole row view to the helper together with the sender's id and isHelper
            // flag.
            YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, helper.itemView, item.isHelper, item.fromUserId);
            LinearLayout ll_layout_bg_color = (LinearLayout) helper.getView(R.id.ll_layout_bg_color);//背景颜色
            //receive 为 "1" 表示已领取
            tv_collect_van_dou.setVisibility(View.VISIBLE);
            // Only the exact string "1" counts as collected; such rows get a grey, disabled
            // button, and every other value gets an enabled yellow one.
            if ("1".equals(item.receive)){//已领取
                tv_collect_van_dou.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFC7C7C7", "FFF4F4F4", 1, 10));
                tv_collect_van_dou.setEnabled(false);
                tv_collect_van_dou.setText("已领取");
                tv_collect_van_dou.setTextColor(Color.parseColor("#FFB8B8B8"));
            } else {//未领取
                tv_collect_van_dou.setText("领取");
                tv_collect_van_dou.setTextColor(Color.parseColor("#FFFFC50D"));
                tv_collect_van_dou.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFFFC50D", "ffffff", 1, 10));
                tv_collect_van_dou.setEnabled(true);
            }

            // A disabled view receives no clicks, so this listener runs only for rows bound as not
            // yet collected.
            tv_collect_van_dou.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows with sourceType "bean" show the bean dialog with the amount, e.g. beans
                    // 20 gives "获得20凡豆"; other types show a toast. Both dialog callbacks are
                    // empty.
                    if ("bean".equals(item.sourceType)){
                        new AlertDialogGetFanDouDongHua(mContext, "获得" + item.beans + "凡豆", new CurrencyDialogCallBack() {
                            @Override
                            public void confirm() {

                            }

                            @Override
                            public void close() {

                            }
                        }).builder().show();
                    }else{
                        Utils.showToast(mContext, "已领取");
                    }

                    // The row is marked collected and restyled like the collected branch above
                    // before the server answers, and the disabled button keeps a second tap from
                    // sending another request.
                    mList.get(helper.getAdapterPosition()).receive = "1";
                    tv_collect_van_dou.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFC7C7C7", "FFF4F4F4", 1, 10));
                    tv_collect_van_dou.setEnabled(false);
                    tv_collect_van_dou.setText("已领取");
                    tv_collect_van_dou.setTextColor(Color.parseColor("#FFB8B8B8"));
                    // Sends the source type, message type, bean amount and row id to be recorded;
                    // the error callback is empty.
                    Model2130Version.getInstance().insertBeanRecord(mContext, item.sourceType, item.messageType, item.beans, item.id, new OkGoCallback(){
                        @Override
                        public void success(String result) throws Exception {
                            // Only bean rewards ask for a balance refresh, which this activity's
                            // own subscriber receives to reload the header. The unread-count event
                            // is posted after every successful collect.
                            if ("bean".equals(item.sourceType)){
                                EventBus.getDefault().post(new AllSearchEvent("updateFanDou", ""));
                            }
                            EventBus.getDefault().post(new MainActivityEvent("未读消息数量刷新"));
                        }

                        @Override
                        public void error(String code, String msg) {

                        }
                    });

                }
            });

            tv_time.setText(item.timeDate);
            tv_title.setText(item.messageTitle);
            tv_content.setText(item.messageContent);
            // The shared helper gets the list, item, holder and row views with the "reward" type.
            // The next two lines run after it, so the red point and arrow end up hidden whatever
            // the helper set on them.
            YeWuBaseUtil.getInstance().notifyZanShangPingLun(mContext, mList, item, helper, clv_img_user, iv_img_red_point, ll_layout_bg_color, tv_title, tv_content, tv_time, "reward");
            iv_img_red_point.setVisibility(View.GONE);
            iv_img_jian_tou.setVisibility(View.GONE);

        }
    };
    /**
     * 1-based page: onRefresh resets it, and onLoadMoreRequested raises it and lowers it again on
     * failure.
     */
    private int pageNo = 1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the callbacks can change views; any event type other than
     * the two handled is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllSearchEvent message) {
        if ("updateFanDou".equals(message.type)){
            Model2033Version.getInstance().viewMyBeans(mContext, new OkGoCallback(){
                @Override
                public void success(String result) throws Exception {
                    JSONObject jsonObject = new JSONObject(result);
                    // The "data" string is passed through the helper's big-number format before
                    // display.
                    mTvQuChongZhi.setText(YeWuBaseUtil.getInstance().formatBigNum(jsonObject.getString("data")) + "");
                    mTvQuChongZhi.setVisibility(View.VISIBLE);
                }

                @Override
                public void error(String code, String msg) {

                }
            });
        }else if ("rewardMessageRefresh".equals(message.type)){
            // Reloads from page 1 through the same path as a pull-to-refresh.
            onRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_recycler_view;
    }

    @Override
    protected void initView() {
        // Registered here so the subscriber above can receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvCenter.setText("打赏我的");

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Keeps load-more from firing when the loaded rows do not fill the screen.
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mBaseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().noDataView(mContext));
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        mTvQuChongZhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyBeanActivity.class));
            }
        });
        // Initial balance load; the same request runs again whenever an "updateFanDou" event
        // arrives.
        Model2033Version.getInstance().viewMyBeans(mContext, new OkGoCallback(){
            @Override
            public void success(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                mTvQuChongZhi.setText(YeWuBaseUtil.getInstance().formatBigNum(jsonObject.getString("data")) + "");
                mTvQuChongZhi.setVisibility(View.VISIBLE);
            }

            @Override
            public void error(String code, String msg) {

            }
        });
    }

    @Override
    protected void initData() {

        Model2130Version.getInstance().selectUserRewardList(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                // Each call builds a fresh list from this one page and replaces the adapter data,
                // so a reload drops any rows that load-more appended.
                mList = new ArrayList<>();
                List<NotifyPingLunZanShangBean.DataEntity.DataListEntity> listFromJSON = GsonUtils.getListFromJSON(NotifyPingLunZanShangBean.DataEntity.DataListEntity.class, jsonObject.getJSONObject("data").getJSONArray("dataList").toString());
                mList.addAll(listFromJSON);

                mBaseQuickAdapter.setNewData(mList);
                // The refresh indicator is stopped on both success and error; the null check skips
                // the call when the field is unset.
                if (mSwipeRefreshLayout != null){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void error(String code, String msg) {
                if (mSwipeRefreshLayout != null){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields after the base class's onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes initData load the first page.
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request. The error path lowers it back, e.g. a failed page 3 leaves
        // pageNo at 2, so the next load-more asks for page 3 again.
        pageNo++;
        Model2130Version.getInstance().selectUserRewardList(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);
                // When the check on the response passes, its dataList is appended through the
                // adapter and the footer reset; otherwise load-more is marked finished.
                if (Utils.dataListNotIsNullAndEmpty(jsonObject)){
                    List<NotifyPingLunZanShangBean.DataEntity.DataListEntity> listFromJSON = GsonUtils.getListFromJSON(NotifyPingLunZanShangBean.DataEntity.DataListEntity.class, jsonObject.getJSONObject("data").getJSONArray("dataList").toString());
                    mBaseQuickAdapter.addData(listFromJSON);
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
}
