/*
 * Shows a counselor's paged list of consultation orders and lets the counselor confirm orders,
 * mark them complete, and place voice or video calls to the buyer. Orders are fetched by POST from
 * the manage_service endpoint and parsed with Gson. They are then pushed into a quick adapter
 * whose bind method picks buttons from each order's status name and service type. Pull-to-refresh,
 * an EventBus event and a successful confirmation reload page one, while scrolling to the end
 * appends the next page. Starting a call stores the chosen order in a field, and the Rong call
 * callbacks registered in onCreate read that field to report call progress for that order to the
 * server.
 */
package com.obretor.activity.activityOldVersion;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.bean2026Version.ZiXunShiOrderBean;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import io.rong.callkit.RongCallAction;
import io.rong.callkit.RongCallProxy;
import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kr.co.namee.permissiongen.PermissionGen;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own refresh, load-more and call listener, so list gestures and call-state
 * callbacks all arrive at this one instance and share its fields.
 */
public class ZiXunShiOrderActivity extends BaseActivity implements IRongCallListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private Context mContext;
    /**
     * Page requested next, counting from 1. Refresh sets it back to 1, and load-more raises it
     * before the request and lowers it again when that request fails, so a retry asks for the same
     * page.
     */
    private int pageNo = 1;
    /**
     * Replaced by a new list on every first-page load; later pages are appended through the
     * adapter's addData rather than through this field.
     */
    private List<ZiXunShiOrderBean.DataEntity.DataListEntity> mList;
    /**
     * Built once in initView and handed to the adapter whenever the first page comes back empty or
     * unsuccessful.
     */
    private View noDataView;
    /**
     * Binds one order per row. Every view state that the status branches below may change is reset
     * first, because holders are reused and would otherwise keep buttons, colors or visibility
     * from an earlier order.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<ZiXunShiOrderBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_consultant_list_order) {
        @Override
        protected void convert(BaseViewHolder baseViewHolder, ZiXunShiOrderBean.DataEntity.DataListEntity item) {
            ImageView iv_order_image = baseViewHolder.getView(R.id.iv_order_image);
            TextView tv_order_name = baseViewHolder.getView(R.id.tv_order_name);
            TextView tv_order_status = baseViewHolder.getView(R.id.tv_order_status);
            TextView tv_order_all_time = baseViewHolder.getView(R.id.tv_order_all_time);
            TextView tv_order_moneny = baseViewHolder.getView(R.id.tv_order_moneny);
            CircleImageView myCircleimg = baseViewHolder.getView(R.id.my_circleimg);
            TextView tv_consultant_name = baseViewHolder.getView(R.id.tv_consultant_name);
            TextView tv_order_time = baseViewHolder.getView(R.id.tv_order_time);
            TextView tv_status = baseViewHolder.getView(R.id.tv_status);
            TextView tv_comment_order = baseViewHolder.getView(R.id.tv_comment_order);
            LinearLayout ll_layout = baseViewHolder.getView(R.id.ll_layout);
            // Service type "2" is phone, "3" is video and "4" is offline; each sets its own title
            // text and icon, and any other value sets neither.
            String serviceType = item.getServiceType();
            if ("2".equals(serviceType)){
                tv_order_name.setText("电话咨询");
                iv_order_image.setImageResource(R.mipmap.zixun_shi_phone);
            }else if ("3".equals(serviceType)){
                tv_order_name.setText("视频咨询");
                iv_order_image.setImageResource(R.mipmap.zixun_shi_xiangshang);
            }else if ("4".equals(serviceType)){
                tv_order_name.setText("线下咨询");
                iv_order_image.setImageResource(R.mipmap.zixun_shi_xianxia);
            }
            if (TextUtils.isEmpty(item.getBuyerUserHeadUrl())) {
                YeWuBaseUtil.getInstance().loadPic(item.getBuyerUserHeadUrl(), myCircleimg);
            }else {
                YeWuBaseUtil.getInstance().loadPic(item.getBuyerUserHeadUrl(), myCircleimg);
            }
            tv_order_status.setText(item.getStatusName());
            tv_order_all_time.setText("咨询时长:"+item.getDuration()+"分钟");
            tv_order_moneny.setText(item.getTotalAmount() + "元");
            tv_consultant_name.setText(item.getRealName());

            // The start day is epoch milliseconds formatted as yyyy-MM-dd in the device's default
            // time zone, followed by two spaces and the start and end times joined by "~".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Long startBespeakDay = item.getStartBespeakDay();
            tv_order_time.setText(sdf.format(new Date(startBespeakDay)) + "  " + item.getStartTime() + "~" + item.getEndTime());
            // Defaults for every bind: action bar shown, both buttons hidden, and the status
            // button enabled in the app color, since the "待咨询" branch may disable it and gray its
            // text.
            ll_layout.setVisibility(View.VISIBLE);
            tv_comment_order.setVisibility(View.GONE);
            tv_status.setVisibility(View.GONE);
            tv_status.setEnabled(true);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.app_color));
            tv_comment_order.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "#DA4547", "#ffffff", 1, 12));
            tv_status.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "#DA4547", "#ffffff", 1, 12));
            // The switch below must never receive null, because switching on a null String throws;
            // a status name that Utils.isNullAndEmpty flags becomes "", which matches no case and
            // keeps the defaults.
            String statusName = "";
            if (Utils.isNullAndEmpty(item.getStatusName())){
                statusName = "";
            }else {
                statusName = item.getStatusName();
            }
            // The status name alone chooses the row's actions. Names not listed in any case keep
            // the defaults set above, so only the row tap remains active.
            switch (statusName){
                //待确认 显示确认订单按钮 背景
                case "待确认":
                    // Awaiting confirmation: only the status button is shown, and it sends status
                    // 1, which confirmOrder posts as "approved".
                    tv_status.setVisibility(View.VISIBLE);
                    tv_status.setText("咨询确认");
                    tv_status.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "#DA4547", "#ffffff", 1, 12));
                    tv_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmOrder(item.getId(), 1);
                        }
                    });
                    break;
                // In consultation: the complete button sends status 2, while the call button is
                // made visible only for phone ("2") and video ("3") orders; offline and unknown
                // types get the complete button alone.
                case "咨询中":
                    tv_comment_order.setText("确认完成");
                    tv_status.setText("可拨通音视频");
                    tv_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startVoiceAndVideo(item);
                        }
                    });
                    tv_comment_order.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmOrder(item.getId(), 2);
                        }
                    });
                    if ("2".equals(item.getServiceType())){
                        tv_status.setVisibility(View.VISIBLE);
                        tv_comment_order.setVisibility(View.VISIBLE);
                    }else if ("3".equals(item.getServiceType())){
                        tv_status.setVisibility(View.VISIBLE);
                        tv_comment_order.setVisibility(View.VISIBLE);
                    }else if ("4".equals(item.getServiceType())){
                        tv_comment_order.setVisibility(View.VISIBLE);
                    }else {
                        tv_comment_order.setVisibility(View.VISIBLE);
                    }
                    break;
                // Awaiting consultation: offline ("4") orders can be marked complete directly,
                // while phone and video orders show a status button whose label and enabled state
                // come from avChatType.
                case "待咨询":
                    if ("4".equals(item.getServiceType())){
                        tv_comment_order.setVisibility(View.VISIBLE);
                        tv_comment_order.setText("确认完成");
                        tv_comment_order.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                confirmOrder(item.getId(), 2);
                            }
                        });
                    }else {
                        tv_status.setVisibility(View.VISIBLE);
                        // 没有音视频状态时按“不提供音视频”处理
                        int avChatType = -2;
                        if (Utils.isNullAndEmpty("" + item.getAvChatType())){
                            avChatType = -2;
                        }else {
                            avChatType = item.getAvChatType();
                        }
                        // Value -2 and -1 give disabled gray labels, 0 makes the button start a
                        // call, and 1 or any other value hides the whole action bar. Example:
                        // avChatType -1 shows "等待音视频" with the button disabled and colored
                        // all_six, so taps do nothing.
                        if (-2 == avChatType) {
                            tv_status.setText("不提供音视频");
                            tv_status.setEnabled(false);
                            tv_status.setTextColor(mContext.getResources().getColor(R.color.all_six));
                        } else if (-1 == avChatType) {
                            tv_status.setText("等待音视频");
                            tv_status.setEnabled(false);
                            tv_status.setTextColor(mContext.getResources().getColor(R.color.all_six));
                        } else if (0 == avChatType) {
                            tv_status.setText("可拨通音视频");
                            tv_status.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startVoiceAndVideo(item);
                                }
                            });
                        } else if (1 == avChatType) {
                            ll_layout.setVisibility(View.GONE);
                        }else {
                            ll_layout.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Closed, completed, awaiting-review and refund states hide both buttons and the
                // bar that holds them.
                case "已取消":
                case "已完成":
                case "待评价":
                case "退款中":
                case "退款完成":
                    tv_status.setVisibility(View.GONE);
                    tv_comment_order.setVisibility(View.GONE);
                    ll_layout.setVisibility(View.GONE);
                    break;
            }
            // A tap anywhere on the row opens the order detail screen, passing the order id under
            // the extra key "id".
            baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, ConselorOrderDetailActivity.class).putExtra("id", item.getId()));
                }
            });
        }
    };
    /**
     * Order whose call was last started from this screen; the call callbacks read its id and order
     * number, and it stays set after the call ends.
     */
    private ZiXunShiOrderBean.DataEntity.DataListEntity entityItem;
    /**
     * Sent as the "type" parameter on both list requests and never changed in this class.
     */
    private String type = "5";
    /**
     * Order status string posted by confirmOrder, assigned from its status argument just before
     * each request.
     */
    private String orderS = "";
    /**
     * Call target taken from the order's buyer parent id. It is null until a call button is first
     * tapped, and it is kept in a field so onRequestPermissionsResult can start the call once the
     * permission arrives.
     */
    private String buyParentId;
    /**
     * Request codes passed to PermissionGen and matched in onRequestPermissionsResult to choose
     * between a voice and a video call.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private static final int MY_PERMISSIONS_REQUEST_CALL_VIDEO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zi_xun_shi_order);
        // Registration here pairs with the unregister in onDestroy, and the call listener set just
        // below is cleared there too, so events after destruction no longer reach this activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        RongCallProxy.getInstance().setAppCallListener(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RongCallProxy.getInstance().setAppCallListener(null);
    }
    /**
     * Any AllSearchEvent with type "ziXunOrderUpdate" posted elsewhere reloads page one, delivered
     * on the main thread so the adapter can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllSearchEvent event) {
        if ("ziXunOrderUpdate".equals(event.type)) {
            onRefresh();
        }
    }

    /**
     * The order and the target are stored first, because when permission has to be requested the
     * call starts later from onRequestPermissionsResult using these fields. Phone orders ask for
     * the microphone, and video orders ask for the microphone and the camera. Other service types
     * start nothing.
     */
    private void startVoiceAndVideo(ZiXunShiOrderBean.DataEntity.DataListEntity item) {
        buyParentId = item.getBuyerUserParentId();
        entityItem = item;
        if ("2".equals(item.getServiceType())){
            // With the microphone already granted the call starts at once; otherwise the request
            // is made and the call waits for its result.
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                PermissionGen.with((Activity) mContext)
                        .addRequestCode(MY_PERMISSIONS_REQUEST_CALL_PHONE)
                        .permissions(
                                Manifest.permission.RECORD_AUDIO
                        )
                        .request();
            } else {
                startVoice(buyParentId);
            }
        }else if ("3".equals(item.getServiceType())){
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                PermissionGen.with((Activity) mContext)
                        .addRequestCode(MY_PERMISSIONS_REQUEST_CALL_VIDEO)
                        .permissions(
                                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
                        )
                        .request();
            } else {
                startVideo(buyParentId);
            }
        }
    }

    private void initView() {
        // The context must be assigned before anything below, since the permission request, the
        // adapter's bind code and the no-data view all use it.
        mContext = this;
        mTvCenter.setText("咨询订单");
        // Asks for the microphone and the camera at startup under the video code. The result
        // arrives while buyParentId is still null, so no call starts, but a denial still opens the
        // system permission screen.
        PermissionGen.with((Activity) mContext)
                .addRequestCode(MY_PERMISSIONS_REQUEST_CALL_VIDEO)
                .permissions(
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
                )
                .request();
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setTextColor(getResources().getColor(R.color.all_three));
        mTvRightText.setText("联系客服");
        // The right header text opens a phone call to support through Utils.callPhone.
        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callPhone(mContext, "10000000000");
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_color));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Binding the listener together with the recycler view lets the adapter call
        // onLoadMoreRequested when the list is scrolled to its end.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Loads the page in pageNo, 10 rows at a time, and replaces all adapter data; every caller
     * shown runs it with pageNo at 1. An empty or unsuccessful reply installs an empty list and
     * noDataView. A filled reply calls disableLoadMoreIfNotFullPage, so a first page shorter than
     * the screen does not trigger loading more.
     */
    private void initData() {
        OkGo.post(AllUrl.DEBUG + "/api_order/manage_service")
                .params("counselorId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("type", type)
                .params("pageNo", pageNo)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The whole reply body is parsed into the bean, and its success flag
                        // decides between showing the rows and showing the empty view.
                        ZiXunShiOrderBean bean = new Gson().fromJson(s, ZiXunShiOrderBean.class);
                        if (bean.isSuccess()) {
                            if (bean.getData() == null || bean.getData().getDataList() == null || bean.getData().getDataList().size() <= 0) {
                                mList = new ArrayList<>();
                                mBaseQuickAdapter.setNewData(mList);
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            } else {
                                mList = new ArrayList<>();
                                mList.addAll(bean.getData().getDataList());
                                mBaseQuickAdapter.setNewData(mList);
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }
                        } else {
                            mList = new ArrayList<>();
                            mBaseQuickAdapter.setNewData(mList);
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                        // The refresh spinner is stopped at the end of every successful HTTP
                        // callback, whether rows arrived or not.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Reset before the request so later pages count from 1 again. Example: after pages 1 to 3
        // were loaded, a refresh loads page 1 and the next scroll asks for page 2.
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request and undone by getMoreData on failure. Example: pageNo 2
        // becomes 3; if the request fails it drops back to 2, so the next attempt asks for page 3
        // again.
        pageNo++;
        getMoreData();
    }

    /**
     * Sends the same request as initData but appends the results. An empty list ends loading for
     * good, and a non-empty list adds rows and completes this load. An unsuccessful reply or an
     * HTTP error rolls pageNo back and marks the load as failed.
     */
    private void getMoreData() {
        OkGo.post(AllUrl.DEBUG + "/api_order/manage_service")
                .params("counselorId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("type", type)
                .params("pageNo", pageNo)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ZiXunShiOrderBean bean = new Gson().fromJson(s, ZiXunShiOrderBean.class);
                        if (bean.isSuccess()) {
                            if (bean.getData() == null || bean.getData().getDataList() == null || bean.getData().getDataList().size() <= 0) {
                                mBaseQuickAdapter.loadMoreEnd();
                            } else {
                                mBaseQuickAdapter.addData(bean.getData().getDataList());
                                mBaseQuickAdapter.loadMoreComplete();
                            }
                        } else {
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

    /**
     * 发起语音
     *
     * @param targetId 用户Id
     */
    private void startVoice(String targetId) {
        // A session with an active time above zero means a call is already running, so a second
        // call is refused with a toast and nothing else happens.
        RongCallSession profile = RongCallClient.getInstance().getCallSession();
        if (profile != null && profile.getActiveTime() > 0) {
            Toast.makeText(mContext, "解忧暖心喵", Toast.LENGTH_SHORT).show();
            return;
        }
        // The call needs an active network that is both connected and available; otherwise a toast
        // is shown and no call screen opens.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = mConnectivityManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            /**启动单人语音聊天*/
            Intent intent = new Intent("io.rong.intent.action.voip.SINGLEAUDIO");
            // The intent carries the private conversation type in lowercase, the target id and the
            // outgoing-call action. It is limited to this app's package and uses NEW_TASK because
            // it is started from the application context.
            intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US));
            intent.putExtra("targetId", targetId);
            intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(mContext.getPackageName());
            mContext.getApplicationContext().startActivity(intent);
        } else
            Toast.makeText(mContext, "当前网络不可用,请检查你的网络设置", Toast.LENGTH_SHORT).show();
    }

    /**
     * 发起视频聊天
     *
     * @param targetId 用户Id
     */
    private void startVideo(String targetId) {
        // Works like startVoice, including the busy check and the network check, but uses the
        // single-video action.
        RongCallSession profile = RongCallClient.getInstance().getCallSession();
        if (profile != null && profile.getActiveTime() > 0) {
            Toast.makeText(mContext, "解忧暖心喵", Toast.LENGTH_SHORT).show();
            return;
        }
        ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = mConnectivityManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            /**启动单人视频聊天*/
            Intent intent = new Intent("io.rong.intent.action.voip.SINGLEVIDEO");
            intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US));
            intent.putExtra("targetId", targetId);
            intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(mContext.getPackageName());
            mContext.getApplicationContext().startActivity(intent);
        } else
            Toast.makeText(mContext, "当前网络不可用,请检查你的网络设置", Toast.LENGTH_SHORT).show();
    }

    /**
     * @param requestCode 请求码
     * @param permissions 申请数组
     * @param grantResults 权限返回结果，授权后开始语音聊天/开始视频聊天
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only grantResults[0] is read, which for both codes is RECORD_AUDIO, the first permission
        // requested. A denial under either code opens the system permission settings and shows a
        // toast asking the user to enable the permissions by hand.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 启动时的权限申请没有通话对象
                    if (buyParentId != null) {
                        startVoice(buyParentId);
                    }
                } else {
                    YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                    Utils.showToast(mContext,"因之前你拒绝音频，相机权限，需要你手动打开");
                }
                break;
            case MY_PERMISSIONS_REQUEST_CALL_VIDEO:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 启动时的权限申请没有通话对象
                    if (buyParentId != null) {
                        startVideo(buyParentId);
                    }
                } else {
                    YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                    Utils.showToast(mContext,"因之前你拒绝音频，相机权限，需要你手动打开");
                }
                break;
        }
    }

    /**
     * 音视频通话情况
     * code 1 请求通话 trade_av_request，2 对方已接听 trade_av_connect
     * 3 挂断 trade_av_break 4 通话完成 trade_av_accomplish
     *
     * @param orderId 订单ID
     * @param orderNo 订单编号
     * @param type    状态1,2,3,4
     */
    private void videoRecordingInfo(String orderId, String orderNo, int type) {
        // Maps types 1 to 4 to server event codes. The callers are onCallOutgoing with 1,
        // onRemoteUserJoined with 2, onError with 3 and onCallDisconnected with 4.
        String code = "";
        if (type == 1) {
            code = "trade_av_request";
        } else if (type == 2) {
            code = "trade_av_connect";
        } else if (type == 3) {
            code = "trade_av_break";
        } else if (type == 4) {
            code = "trade_av_accomplish";
        }
        YeWuBaseUtil.getInstance().Loge(orderId + "//" + orderNo + "//" + code);
        // Tagged with this activity, with the reply ignored, so each report is sent once and
        // nothing on screen depends on its outcome.
        OkGo.post(AllUrl.VIDEO_RECORDING_INFO).tag(this)
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("orderId", orderId)
                .params("orderNo", orderNo)
                .params("code", code)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }
                });
    }

    private void confirmOrder(String orderId, int status) {
        // Status 1 comes from the "待确认" button and sends "approved"; status 2 comes from the
        // complete buttons and sends "onestimate".
        if (status == 1) {
            orderS = "approved";//1 审核通过
        } else if (status == 2) {
            orderS = "onestimate";//2评价 onestimate
        }
        // Posts the order id and the new status to the CENCLE_ORDER endpoint, tagged with this
        // activity like the call reports.
        OkGo.post(AllUrl.CENCLE_ORDER).tag(this)
                .params("id", orderId)
                .params("orderStatus", orderS)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any successful HTTP reply reloads page one, whatever the body says, so
                        // the row shows the order's new status from the server.
                        pageNo = 1;
                        initData();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 通话拨出时回调
     *
     * @param callSession involved session type, include callId, audio/video, etc.
     * @param localVideo  local video stream view, only returned when start video call
     */
    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        // Reports type 1, the call request, for the stored order; nothing is sent until a call has
        // been started from this screen.
        YeWuBaseUtil.getInstance().Loge("onCallOutgoing---------------");
        if (entityItem != null) {
            videoRecordingInfo(entityItem.getId(), entityItem.getOrderNo(), 1);
        }
    }

    /**
     * 呼叫已连通回调
     *
     * @param callSession involved session type, include callId, audio/video, etc.
     * @param localVideo  local video stream view, only returned when start video call
     */
    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        // Only logs; the connected event is reported from onRemoteUserJoined instead.
        YeWuBaseUtil.getInstance().Loge("onCallConnected---------------");
    }

    /**
     * 呼叫挂断时回调。
     * {@link RongCallSession#getActiveTime()} 为 0 表示取消或者拒绝。
     *
     * @param callSession
     * @param disconnectedReason 呼叫挂断的原因，包括：对方挂断，本方挂断等
     */
    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason disconnectedReason) {
        // Every disconnect reports type 4, "trade_av_accomplish", whatever the reason, so a
        // cancelled or refused call is reported the same way as a finished one.
        YeWuBaseUtil.getInstance().Loge("onCallDisconnected---------------");
        if (entityItem != null) {
            videoRecordingInfo(entityItem.getId(), entityItem.getOrderNo(), 4);
        }
    }

    /**
     * 在通话过程中，呼叫方会收到被呼叫方正在响铃的回调。
     *
     * @param remoteUserId 响铃用户ID。
     */
    @Override
    public void onRemoteUserRinging(String remoteUserId) {

        // Only logs; ringing is not reported to the server.
        YeWuBaseUtil.getInstance().Loge("onRemoteUserRinging---------------");
    }

    /**
     * 远端用户加入通话时的回调，呼叫方收到此消息说明通话已经被接通。
     *
     * @param remoteUserId   加入通话的 InviteeId。
     * @param mediaType      用户此次加入通话的媒体类型。
     * @param userType       用户此次加入通话的用户类型。
     * @param remoteVideoSur 远端视频画面。
     */
    @Override
    public void onRemoteUserJoined(String remoteUserId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideoSur) {

        YeWuBaseUtil.getInstance().Loge("onRemoteUserJoined---------------");
        // The remote user joining is treated as the call being answered and is reported as type 2,
        // "trade_av_connect".
        if (entityItem != null) {
            videoRecordingInfo(entityItem.getId(), entityItem.getOrderNo(), 2);
        }
    }

    /**
     * 另一个参与者收到有用户被邀请加入通话时的回调。
     *
     * @param invitedUserId       受邀请用户ID。
     * @param mediaType   用户此次加入通话的媒体类型。
     */
    @Override
    public void onRemoteUserInvited(String invitedUserId, RongCallCommon.CallMediaType mediaType) {
        // Only logs; invitations are not reported.
        YeWuBaseUtil.getInstance().Loge("onRemoteUserInvited---------------");
    }

    /**
     * 远端用户退出时的回调，即用户挂断时的回调。
     *
     * @param userId   退出通话的用户 ID。
     * @param reason   退出通话的原因，包括：通话结束，拒绝，忙，对方取消等
     */
    @Override
    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {

        // Only logs; the end of the call is reported from onCallDisconnected.
        YeWuBaseUtil.getInstance().Loge("onRemoteUserLeft---------------");
    }

    /**
     * Left empty because the call listener interface requires it; audio levels are not used here.
     */
    @Override
    public void onAudioLevelSend(String s) {

    }

    /**
     * 第一帧远端视频流接收完成的回调。
     *
     * @param userId 远端视频用户 ID。
     * @param width  视频宽度。
     * @param height 视频高度。
     */
    @Override
    public void onFirstRemoteVideoFrame(String userId, int width, int height) {

    }

    /**
     * 远端用户麦克风禁用状态改变的回调。
     *
     * @param userId 远端音视频用户 ID。
     */
    @Override
    public void onRemoteMicrophoneDisabled(String userId, boolean disabled) {

    }

    @Override
    public void onRemoteCameraDisabled(String s, boolean b) {
        // Only logs; camera changes on the remote side have no effect on the order.
        YeWuBaseUtil.getInstance().Loge("onRemoteCameraDisabled---------------");
    }

    /**
     * 通话过程中媒体类型改变的回调，例如语音切换为视频，视频切换为语音
     *
     * @param userId    改变通话类型的用户 ID。
     * @param mediaType 改变后的媒体类型。
     * @param remoteVideoSur   远端视频画面。
     */
    @Override
    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView remoteVideoSur) {
        // Only logs; switching between voice and video is not reported.
        YeWuBaseUtil.getInstance().Loge("onMediaTypeChanged---------------");
    }

    @Override
    public void onNetworkSendLost(int i, int i1) {

    }

    @Override
    public void onNetworkReceiveLost(String s, int i) {

    }


    /**
     * 通话内部错误回调方法。
     *
     * @param errorCode 错误码。
     */
    @Override
    public void onError(RongCallCommon.CallErrorCode errorCode) {
        // Call errors report type 3, "trade_av_break", for the stored order before logging.
        if (entityItem != null) {
            videoRecordingInfo(entityItem.getId(), entityItem.getOrderNo(), 3);
        }
        YeWuBaseUtil.getInstance().Loge("onError---------------");
    }

    /**
     * 当远端用户发布音视频流的回调。
     *
     * @param userId        用户 Id。
     * @param streamId      该资源的标识 Id。
     * @param tag           用户在 App 中给流定义的标记。
     * @param remoteVideoSur 远端视频画面。
     */
    @Override
    public void onRemoteUserPublishVideoStream(String userId, String streamId, String tag, SurfaceView remoteVideoSur) {

    }

    /**
     * 当远端用户取消发布音视频流的回调。
     */
    @Override
    public void onRemoteUserUnpublishVideoStream(String s, String s1, String s2) {

    }

    /**
     * Left empty; received audio levels are not used here.
     */
    @Override
    public void onAudioLevelReceive(HashMap<String, String> stringList) {

    }
}
