/*
 * Lists "say hello" notices fetched page by page from Model2120Version in a swipe-to-refresh
 * RecyclerView. When the phone is not bound, a bind-phone prompt row built in code is put first.
 * initData loads page pageNo and replaces the whole list; onRefresh resets to page 1 and reloads,
 * while onLoadMoreRequested appends the next page. Tapping a row marks it read locally and on the
 * server, then opens phone binding or a private RongIM chat according to goType. An AllSearchEvent
 * of type bindPhone received over EventBus removes the prompt row.
 */
package com.obretor.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.AddNewPhoneActivity;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.event.MainActivityEvent;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.MiaoMiaoMiaoFragmentModel;
import com.obretor.okGoUtil.allmodel.Model2120Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：打招呼
 */
public class SayHelloActivity extends BaseMoodActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned by id in SayHelloActivity_ViewBinding; each id must exist in the layout or binding
     * throws.
     */
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Rebuilt by each initData call and null until the first page arrives; the row click handler
     * indexes into it by adapter position.
     */
    private List<SayHelloBean> mList;

    /**
     * Binds one SayHelloBean to each item_say_hello row. Both branches set avatar, background and
     * enabled state, so a recycled row never keeps the look of the bean it last showed.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<SayHelloBean, BaseViewHolder>(R.layout.item_say_hello) {
        @Override
        protected void convert(final BaseViewHolder helper, final SayHelloBean item) {
            final TextView time = helper.getView(R.id.tv_time);
            final TextView title = helper.getView(R.id.tv_title);
            final ImageView iv_img_red_point = helper.getView(R.id.iv_img_red_point);

            final CircleImageView clv_img_user = helper.getView(R.id.clv_img_user);
            final LinearLayout ll_layout_bg_color = helper.getView(R.id.ll_layout_bg_color);
            TextView content = helper.getView(R.id.tv_content);

            // The prompt row shows a fixed icon and its own background, and its avatar is disabled
            // so a tap on it does nothing.
            if ("bindPhone".equals(item.goType)) {
                YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_bind_phone, clv_img_user);
                ll_layout_bg_color.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "f8f8f8", 0));
                clv_img_user.setEnabled(false);
            } else {
                YeWuBaseUtil.getInstance().loadPic(item.fromUserHeaderUrl, clv_img_user);
                ll_layout_bg_color.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "ffffff", 0));
                clv_img_user.setEnabled(true);
            }

            YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clv_img_user, item.isHelper, item.fromUserId);

            time.setText(item.timeDate);
            title.setText(item.messageTitle);
            content.setText(item.messageContent);

            // A null read flag counts as unread, so the red point shows unless the server or a tap
            // has set read to true.
            if ((item.read != null) && (item.read)) {
                //已读 隐藏角标
                iv_img_red_point.setVisibility(View.GONE);
            } else {
                iv_img_red_point.setVisibility(View.VISIBLE);
            }

            // Marking both the bound item and the mList entry as read keeps the badge hidden after
            // rebinding, even before the server answers.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                //变成已读
                @Override
                public void onClick(View view) {
                    item.read = true;
                    iv_img_red_point.setVisibility(View.GONE);
                    mList.get(helper.getAdapterPosition()).read = true;
                    // Only bindPhone and chat navigate; any other goType just marks the row read.
                    switch (item.goType) {
                        case "bindPhone":
                            startActivity(new Intent(mContext, AddNewPhoneActivity.class).putExtra("type", "bindMobile"));
                            break;
                        case "chat":
                            // Chat needs a bound phone. With one, a non-empty parentId becomes the
                            // private-chat target and fromUserName the title; without one, the
                            // user is sent to bind a mobile first.
                            if (Utils.isBindPhone(mContext, "")) {
                                if (!Utils.isNullAndEmpty(item.parentId)) {
                                    RongIM.getInstance().startPrivateChat(mContext, item.parentId + "", item.fromUserName + "");
                                }
                            } else {
                                startActivity(new Intent(mContext, AddNewPhoneActivity.class).putExtra("type", "bindMobile"));
                            }
                            break;
                    }
                    // Reports the read to the server by id and messageType; the prompt row sends a
                    // null id with type bindPhone. On success the main screen is told to refresh
                    // its unread count; failures are ignored, so the local read state stays.
                    MiaoMiaoMiaoFragmentModel.getInstance().FxfMyNewsController_updateNoneNewsRead(mContext, item.id, item.messageType, new OkGoCallback() {
                        @Override
                        public void success(String s) throws JSONException {
                            EventBus.getDefault().post(new MainActivityEvent("未读消息数量刷新"));
                        }

                        @Override
                        public void error(String s, String s1) {
                        }
                    });
                }
            });
        }
    };
    /**
     * Page number of the last request, starting at 1; onRefresh resets it and onLoadMoreRequested
     * advances it.
     */
    private int pageNo = 1;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the destroyed activity no longer receives
        // AllSearchEvent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the list and adapter can be changed directly. initData only
     * ever inserts the prompt row at index 0, which is why only the first element is checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllSearchEvent event) {
        if ("bindPhone".equals(event.type)) {
            if ((mList != null) && (mList.size() > 0)) {
                if (mList.get(0).goType.equals("bindPhone")) {
                    mList.remove(0);
                    mBaseQuickAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_recycler_view;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvCenter.setText("打招呼");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Load-more calls onLoadMoreRequested; disableLoadMoreIfNotFullPage keeps it from firing
        // while the rows do not fill the screen, and the empty view shows while the list has no
        // rows.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        mBaseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().noDataView(mContext));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    @Override
    protected void initData() {
        // Fetches page pageNo into a fresh list, so a refresh replaces rather than appends.
        // Example: with no bound phone and 10 server rows, mList holds 11 rows with the prompt
        // first.
        Model2120Version.getInstance().selectSayHelloNoticeList(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                mList = new ArrayList<>();

                if (!Utils.isBindPhone(mContext,"")) {
                    SayHelloBean sayHelloBean = new SayHelloBean();
                    sayHelloBean.read = false;
                    sayHelloBean.messageTitle = "请绑定手机号";
                    sayHelloBean.messageContent = "暖心喵的聊天及咨询功能都需要绑定手机哦！";
                    sayHelloBean.goType= "bindPhone";
                    sayHelloBean.messageType= "bindPhone";
                    sayHelloBean.timeDate = "";
                    mList.add(sayHelloBean);
                }

                // Server rows come from data.dataList and follow the prompt row, if there is one.
                mList.addAll(GsonUtils.getListFromJSON(SayHelloBean.class, jsonObject.getJSONObject("data").getJSONArray("dataList").toString()));
                mBaseQuickAdapter.setNewData(mList);
                // The spinner is stopped on both success and error, so a pull-to-refresh never
                // keeps spinning.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void error(String s, String s1) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the header, list and refresh fields through SayHelloActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request and rolled back on error, so a retry asks for
        // the same page. From page 1, a failed load tries 2 and returns to 1, and the next attempt
        // tries 2 again.
        pageNo++;
        Model2120Version.getInstance().selectSayHelloNoticeList(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                JSONObject jsonObject = new JSONObject(s);
                // A page with rows is appended and load-more stays on; an empty or missing
                // dataList ends paging, so no further pages are requested.
                if (Utils.dataListNotIsNullAndEmpty(jsonObject)) {
                    mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(SayHelloBean.class, jsonObject.getJSONObject("data").getJSONArray("dataList").toString()));
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String s, String s1) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    /**
     * One notice parsed from a dataList element: goType picks the tap action, read drives the red
     * point, and parentId with fromUserName open the chat. The prompt row is built by hand and has
     * no id.
     */
    private class SayHelloBean {
        public String id;
        public String messageType;
        public Boolean read;
        public String sourceId;
        public String goType;
        public String messageTitle;
        public String messageContent;
        public String fromUserId;
        public String toUserId;
        public String parentId;
        public String fromUserName;
        public String fromUserHeaderUrl;
        public String isHelper;
        public String timeDate;
        public long createDate;
    }
}
