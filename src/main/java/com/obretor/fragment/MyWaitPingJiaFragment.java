/*
 * Shows the signed-in user's consultation orders of type 3 as a paged list with pull-to-refresh,
 * and gives each row the buttons its order status allows. initView wires the swipe layout and the
 * adapter. initData and onRefresh load one page through getData, and onLoadMoreRequested appends
 * the next page through getMoreData; pageNo is the shared cursor between them. Row actions either
 * open another screen or post to the server. Most screen-opening actions set reloadOnResume so
 * that onResume reloads page 1 through updateData, and successful server actions reload the list
 * or remove the row. The host Activity must implement FragmentInteractionPingJia and is called
 * after each successful page load; an EventBus event of type "conselorEvaluateSuccess" triggers a
 * refresh.
 */
package com.obretor.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.AppointmentCounselorActivity;
import com.obretor.activity.activityOldVersion.AppointmentPayActivity;
import com.obretor.activity.activityOldVersion.MyOrderDetailActivity;
import com.obretor.activity.activityOldVersion.NewNewWarmHeartCounselorHomePageActivity;
import com.obretor.activity.activityOldVersion.PingJiaCounselorActivity;
import com.obretor.activity.old.ApplicationRefundsProgressActivity;
import com.obretor.bean.MyCounselorListBean;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.contants.AllUrl;
import com.obretor.utils.TimeTextView;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待评价
 */
public class MyWaitPingJiaFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * The cancel-order popup built by the latest setPopupWindow call. Its success callback
     * dismisses whichever popup this field holds when the response arrives.
     */
    private PopupWindow mPopupWindow;
    /**
     * The host Activity, set in initView. Utils.beijing casts it to Activity, so it must stay an
     * Activity instance.
     */
    private Context mContext;
    /**
     * Read once in initView from the stored user info and sent as "userId" with every list
     * request.
     */
    private String userId;
    /**
     * One-based page for the next getData or getMoreData call. onRefresh and getUpdateData set it
     * to 1, and onLoadMoreRequested increments it. getMoreData steps it back on failure and resets
     * it to 1 when a page comes back empty.
     */
    private int pageNo = 1;
    /**
     * Starts false, so the first onResume after creation does not reload; initData does the first
     * load instead.
     */
    private boolean reloadOnResume = false;
    /**
     * The list passed to the adapter by the last non-empty first-page load. The delete callback
     * removes rows from it by adapter position.
     */
    private List<MyCounselorListBean.DataEntity.DataListEntity> mDataEntityList;

    /**
     * Not assigned in this class, but initView and both loaders dereference it, so it must be set
     * before initView runs.
     */
    RecyclerView mRecyclerView;
    /**
     * Not assigned in this class either. initView, getData and getMoreData call it directly, so it
     * must be non-null by then.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Built in initView and set as the adapter's empty view when a first page has no rows or a
     * request fails.
     */
    private View noDataView;

    /**
     * Binds each order to item_my_counselor_list. Because rows are recycled, convert sets state on
     * views that an earlier item may have changed.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<MyCounselorListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_my_counselor_list) {
        @Override
        protected void convert(final BaseViewHolder helper, final MyCounselorListBean.DataEntity.DataListEntity item) {
            // Tapping the order body opens the order detail screen, and tapping the counselor area
            // opens the counselor's home page. Both pass an id extra.
            LinearLayout mLlGoOrderDetail = helper.getView(R.id.ll_layout_go_order_detail);
            LinearLayout mLlGoOrderButton = helper.getView(R.id.ll_layout_button);
            mLlGoOrderDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, MyOrderDetailActivity.class)
                            .putExtra("id",item.getId()));
                    // Setting reloadOnResume makes onResume reload the first page when the user comes back
                    // from the opened screen. Nothing in this class sets reloadOnResume back to false, so
                    // every later resume also reloads.
                    reloadOnResume = true;
                }
            });
            helper.getView(R.id.ll_layout_go_home_page).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                            .putExtra("id",item.getCounselorId()));
                    reloadOnResume = true;
                }
            });
            // Looks up every view the status branches below may show, hide or relabel.
            CircleImageView clvImg = helper.getView(R.id.clv_img);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvOrderState = helper.getView(R.id.tv_order_state);
            TextView tvCounselorType = helper.getView(R.id.tv_counselor_type);
            //价钱
            TextView tvPrice = helper.getView(R.id.tv_price);
            //去支付
            TimeTextView tvGoPayTime = helper.getView(R.id.tv_go_pay_time);
            TextView tvCancle = helper.getView(R.id.tv_cancle);
            TextView tvReAppointment = helper.getView(R.id.tv_re_appointment);
            TextView tvRemind = helper.getView(R.id.tv_remind);
            TextView tvPingJia = helper.getView(R.id.tv_ping_jia);
            TextView tvDelete = helper.getView(R.id.tv_delete);

            TextView tvTime = helper.getView(R.id.tv_time);
            //申请退款
            TextView tvApplyRefund = helper.getView(R.id.tv_apply_refund);

            // A null head URL falls back to the app icon. When the counselor itself is null,
            // neither the avatar nor the name is set here, so a recycled row keeps what an earlier
            // item put there.
            if (item.getCounselor() != null) {
                if (null == item.getCounselor().getHeadUrl()) {
                    Glide.with(mContext).load(R.mipmap.icon_app_logo).apply(Utils.glideLoadApplyYuanJiao()).into(clvImg);
                } else {
                    Glide.with(mContext).load(item.getCounselor().getHeadUrl()).apply(Utils.glideLoadApplyYuanJiao()).into(clvImg);
                }
                if (item.getCounselor().getName() != null) {
                    tvName.setText(item.getCounselor().getName());
                }
            }
            // The price is the "¥" sign followed by the string form of getTotalAmount.
            tvPrice.setText("¥" + item.getTotalAmount());
            // getStartBespeakDay is used as epoch milliseconds and formatted as month-day in the
            // device time zone. For example, a timestamp on 5 March gives "03-05".
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            Date now = new Date(item.getStartBespeakDay());
            String format = sdf.format(now);//显示日期预约时间
            Date date = new Date(item.getStartBespeakDay());
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            //一周的第几天（星期几）
            String aWeekday = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
            switch (aWeekday){
                case "7":
                    aWeekday = "星期六";
                    break;
                case "1":
                    aWeekday = "星期日";
                    break;
                case "2":
                    aWeekday = "星期一";
                    break;
                case "3":
                    aWeekday = "星期二";
                    break;
                case "4":
                    aWeekday = "星期三";
                    break;
                case "5":
                    aWeekday = "星期四";
                    break;
                case "6":
                    aWeekday = "星期五";
                    break;
            }
            // Joins the date, the weekday name and "start-end" with two spaces between each part.
            tvTime.setText(format + "  " + aWeekday + "  " + item.getStartTime() + "-" + item.getEndTime());
            // Service type "2" gets the phone label and icon, and "3" gets the video label and
            // icon. Any other value leaves the label and icon as they were. setBounds is needed
            // because setCompoundDrawables draws with the drawable's own bounds.
            if ("2".equals(item.getServiceType())) {
                //下面显示的文字
                tvCounselorType.setText("电话咨询");
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_call_phone);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvCounselorType.setCompoundDrawables(drawable, null, null, null);
            } else if ("3".equals(item.getServiceType())) {
                tvCounselorType.setText("视频咨询");
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_shi_pin);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvCounselorType.setCompoundDrawables(drawable, null, null, null);
            }
            // Each status branch sets the state label and which buttons are visible. Most branches
            // set the visibility of every button so a recycled row shows nothing stale. A status
            // matching no branch leaves the row as it was last bound.
            String orderStatus = item.getOrderStatus();
            if ("new".equals(orderStatus)) {//新建
                mLlGoOrderButton.setVisibility(View.VISIBLE);
                tvOrderState.setText("待付款");
                //去付款
                tvGoPayTime.setVisibility(View.VISIBLE);
                //隐藏的东西
                tvCancle.setVisibility(View.GONE);
                tvApplyRefund.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                tvPingJia.setVisibility(View.GONE);
                tvReAppointment.setVisibility(View.GONE);
                tvRemind.setVisibility(View.GONE);
                // The countdown target is the creation time plus 30 × 60 × 1000 = 1,800,000 ms. An
                // order created at time t counts down to t + 1,800,000.
                tvGoPayTime.setTimes(item.getCreateDate() + 30 * 60 * 1000, "typeOne");
                tvGoPayTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the pay screen with the order id and a fixed extra whose key and
                        // value are both "MyAllCounselorFragment".
                        startActivity(new Intent(mContext, AppointmentPayActivity.class)
                                .putExtra("id", item.getId()).putExtra("MyAllCounselorFragment", "MyAllCounselorFragment"));
                        reloadOnResume = true;
                    }
                });
            } else if ("pending".equals(orderStatus)) {//待确认
                mLlGoOrderButton.setVisibility(View.VISIBLE);
                tvOrderState.setText("待确认");
                tvCancle.setVisibility(View.VISIBLE);
                tvRemind.setVisibility(View.VISIBLE);
                tvGoPayTime.setVisibility(View.GONE);
                tvApplyRefund.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                tvPingJia.setVisibility(View.GONE);
                tvReAppointment.setVisibility(View.GONE);
                // Posts orderId to sendMsgForOrder. Code "2000" shows a success toast and "5000"
                // shows the "try again tomorrow" toast. Other codes give no feedback, and JSON
                // errors are only printed.
                tvRemind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //remind提醒
                        OkGo.<String>post(AllUrl.DEBUG + "/fxf_order/sendMsgForOrder")
                                .params("orderId", item.getId())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        if (s != null) {
                                            JSONObject jsonObject = null;
                                            try {
                                                jsonObject = new JSONObject(s);
                                                String code = jsonObject.getString("code");
                                                if ("2000".equals(code)) {
                                                    Utils.showToast(mContext, "提醒TA成功");
                                                } else if ("5000".equals(code)) {
                                                    Utils.showToast(mContext, "明天再提醒TA吧");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                    }
                });
                // Opens the cancel-reason popup anchored at the tapped button, carrying this
                // order's id.
                tvCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //弹出框
                        setPopupWindow(v, item.getId());
                    }
                });
            } else if ("approved".equals(orderStatus)) {//已确认
                tvOrderState.setText("待咨询");
                mLlGoOrderButton.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.VISIBLE);
                tvRemind.setVisibility(View.GONE);
                tvGoPayTime.setVisibility(View.GONE);
                tvApplyRefund.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                tvPingJia.setVisibility(View.GONE);
                tvReAppointment.setVisibility(View.GONE);
                // Same cancel flow as the pending branch.
                tvCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //弹出框
                        setPopupWindow(v, item.getId());
                    }
                });
            } else if ("onestimate".equals(orderStatus)) {//待评价
                tvOrderState.setText("待评价");
                tvPingJia.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                mLlGoOrderButton.setVisibility(View.VISIBLE);
                tvCancle.setVisibility(View.GONE);
                tvRemind.setVisibility(View.GONE);
                tvGoPayTime.setVisibility(View.GONE);
                tvApplyRefund.setVisibility(View.GONE);
                tvReAppointment.setVisibility(View.GONE);
                // getAdapterPosition is read at tap time, so the dialog gets the row's current
                // index rather than the one it had when bound.
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteOrderNormalDialog(item.getId(), helper.getAdapterPosition());
                    }
                });
                // Opens the rating screen with the order id, head URL, name, service type and
                // counselor id. Nothing happens if the order has no counselor object.
                tvPingJia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //评价
                        if (item.getCounselor() != null) {
                            startActivity(new Intent(mContext, PingJiaCounselorActivity.class)
                                    .putExtra("id", item.getId())
                                    .putExtra("headUrl", item.getCounselor().getHeadUrl())
                                    .putExtra("name", item.getCounselor().getName())
                                    .putExtra("serviceType", item.getServiceType())
                                    .putExtra("counselorId", item.getCounselor().getId()));
                            reloadOnResume = true;
                        }
                    }
                });
            } else if ("completed".equals(orderStatus)) {//已完成
                tvOrderState.setText("已完成");
                tvDelete.setVisibility(View.VISIBLE);
                tvPingJia.setVisibility(View.GONE);
                tvCancle.setVisibility(View.GONE);
                tvRemind.setVisibility(View.GONE);
                tvGoPayTime.setVisibility(View.GONE);
                tvApplyRefund.setVisibility(View.GONE);
                tvReAppointment.setVisibility(View.GONE);
                // Completed orders can only be deleted, through the same dialog as the rating
                // branch.
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteOrderNormalDialog(item.getId(), helper.getAdapterPosition());
                    }
                });
            } else if ("cancelled".equals(orderStatus)) {//已取消
                tvOrderState.setText("已取消");
                tvReAppointment.setVisibility(View.VISIBLE);
                mLlGoOrderButton.setVisibility(View.VISIBLE);
                tvPingJia.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                tvCancle.setVisibility(View.GONE);
                tvRemind.setVisibility(View.GONE);
                tvGoPayTime.setVisibility(View.GONE);
                //申请退款，取消订单以后才需要退款
                tvApplyRefund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //弹出框
                        setApplyRefundPopupWindow(v, item.getId(), String.valueOf(item.getTotalAmount()));
                    }
                });
                // Rebooking needs a counselor object. A null head URL or name is sent as an empty
                // string rather than null.
                tvReAppointment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //再次预约
                        if (item.getCounselor() != null) {
                            startActivity(new Intent(mContext, AppointmentCounselorActivity.class)
                                    .putExtra("id", item.getCounselorId()).putExtra("headUrl",
                                            item.getCounselor().getHeadUrl() == null ? "" : item.getCounselor().getHeadUrl())
                                    .putExtra("counselorName", item.getCounselor().getName() != null ? item.getCounselor().getName() : ""));
                            reloadOnResume = true;
                        }
                    }
                });
                //只有已支付的订单显示申请退款
                if ("paid".equals(item.getPayStatus())) {
                    tvApplyRefund.setVisibility(View.VISIBLE);
                } else {
                    tvApplyRefund.setVisibility(View.GONE);
                }
            } else if ("approving".equals(orderStatus)) {//审核中
                // The label comes from the server's statusName, and the whole button row is
                // hidden. The individual buttons keep whatever visibility they had before.
                tvOrderState.setText(item.getStatusName());
                mLlGoOrderButton.setVisibility(View.GONE);
            } else if ("refunding".equals(orderStatus)) {//退款中
                // The refunding, refund and refuse branches share one layout. The refund button is
                // relabelled as a progress link and opens the progress screen. These buttons do
                // not set reloadOnResume.
                tvOrderState.setText("退款中");
                tvApplyRefund.setVisibility(View.VISIBLE);
                tvApplyRefund.setText("退款进度");
                tvReAppointment.setVisibility(View.GONE);
                mLlGoOrderButton.setVisibility(View.VISIBLE);
                tvPingJia.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                tvCancle.setVisibility(View.GONE);
                tvRemind.setVisibility(View.GONE);
                tvGoPayTime.setVisibility(View.GONE);
                tvApplyRefund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The amount is sent as a string built by concatenating it with "".
                        startActivity(new Intent(mContext, ApplicationRefundsProgressActivity.class).putExtra("orderId", item.getId()).putExtra("orderMoney", "" + item.getTotalAmount()));
                    }
                });
            } else if ("refund".equals(orderStatus)) {//已退款
                tvOrderState.setText("退款已完成");
                tvApplyRefund.setVisibility(View.VISIBLE);
                tvApplyRefund.setText("退款进度");
                tvReAppointment.setVisibility(View.GONE);
                mLlGoOrderButton.setVisibility(View.VISIBLE);
                tvPingJia.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                tvCancle.setVisibility(View.GONE);
                tvRemind.setVisibility(View.GONE);
                tvGoPayTime.setVisibility(View.GONE);
                tvApplyRefund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, ApplicationRefundsProgressActivity.class).putExtra("orderId", item.getId()).putExtra("orderMoney", "" + item.getTotalAmount()));
                    }
                });
            } else if ("refuse".equals(orderStatus)) {//拒绝，退款失败
                tvOrderState.setText("退款：拒绝");
                tvApplyRefund.setVisibility(View.VISIBLE);
                tvApplyRefund.setText("退款进度");
                tvReAppointment.setVisibility(View.GONE);
                mLlGoOrderButton.setVisibility(View.VISIBLE);
                tvPingJia.setVisibility(View.GONE);
                tvDelete.setVisibility(View.GONE);
                tvCancle.setVisibility(View.GONE);
                tvRemind.setVisibility(View.GONE);
                tvGoPayTime.setVisibility(View.GONE);
                tvApplyRefund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, ApplicationRefundsProgressActivity.class).putExtra("orderId", item.getId()).putExtra("orderMoney", "" + item.getTotalAmount()));
                    }
                });
            }
        }
    };

    /**
     * 申请退款弹出框
     */
    private PopupWindow applyRefundPopupWindow;

    /**
     * Shows a bottom popup asking for a refund reason. On submit, the reason is checked to be
     * non-empty and between 5 and 50 characters. Then the popup is dismissed and the id and reason
     * are posted to /api_order/order_cancelled. Only code "2000" gives feedback: a toast and a
     * reload of page 1.
     */
    private void setApplyRefundPopupWindow(View anchorView, String id, String price) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_view_apply_refund, null);
        TextView submit = contentView.findViewById(R.id.tv_submit);
        EditText et_content = contentView.findViewById(R.id.et_content);
        TextView tvPrice = contentView.findViewById(R.id.tv_price);
        // Shows the amount received as a string, followed by a line that prompts for the reason.
        tvPrice.setText("退款金额： " + "￥" + price + "\n" + "退款原因：");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty, then under 5, then over 50. For example, "abcd" is 4
                // characters and gets "至少5个字", and 51 characters get "限制50字以内". Exactly 5 or
                // exactly 50 characters pass.
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    Utils.showToast(mContext, "请描述原因");
                } else if (et_content.getText().toString().length() < 5) {
                    Utils.showToast(mContext, "至少5个字");
                } else if (et_content.getText().toString().length() > 50) {
                    Utils.showToast(mContext, "限制50字以内");
                } else {
                    // The popup closes before the request is sent, so a failed request leaves
                    // nothing on screen to retry from.
                    applyRefundPopupWindow.dismiss();
                    OkGo.<String>post(AllUrl.DEBUG + "/api_order/order_cancelled")
                            .params("id", id)
                            .params("msg", et_content.getText().toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    if (null != s) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            // Logs the full response before reading its code.
                                            YeWuBaseUtil.getInstance().Loge(jsonObject.toString());
                                            String code = jsonObject.getString("code");
                                            if ("2000".equals(code)) {
                                                Utils.showToast(mContext, "申请退款已提交");
                                                // Reloads page 1 so the order shows its new status.
                                                updateData();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                }
            }
        });
        // The fourth constructor argument makes the popup focusable, which lets the reason field
        // take keyboard input.
        applyRefundPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //显示的位置为:底部居中
        applyRefundPopupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        //动画
        applyRefundPopupWindow.setAnimationStyle(R.style.AnimBottom);
        //设置外部可点击
        applyRefundPopupWindow.setTouchable(true);
        applyRefundPopupWindow.setOutsideTouchable(true);
        // Called with 0.6f here and with 1f from the dismiss listener, so the two calls bracket
        // the popup's lifetime.
        Utils.beijing((Activity) mContext, 0.6f);
        applyRefundPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                applyRefundPopupWindow.dismiss();
                // Runs however the popup closes: on submit, on an outside touch or on back.
                Utils.beijing((Activity) mContext, 1f);
            }
        });
    }

    /**
     * 取消订单的原因
     */
    private String msg;

    /**
     * Shows a bottom popup with five fixed reasons and a free-text option, each selected by its
     * row or its checkbox. Selecting an option checks only that box and copies its text into msg.
     * Submit posts id and msg to /fxf_order/order_cancelled. On code "2000" it shows a toast,
     * reloads page 1 and dismisses the popup; otherwise the popup stays open.
     */
    private void setPopupWindow(View anchorView, String id) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_view_cancle_order, null);
        LinearLayout ll_layout_1 = contentView.findViewById(R.id.ll_layout_1);
        LinearLayout ll_layout_2 = contentView.findViewById(R.id.ll_layout_2);
        LinearLayout ll_layout_3 = contentView.findViewById(R.id.ll_layout_3);
        LinearLayout ll_layout_4 = contentView.findViewById(R.id.ll_layout_4);
        LinearLayout ll_layout_5 = contentView.findViewById(R.id.ll_layout_5);
        LinearLayout ll_layout_6 = contentView.findViewById(R.id.ll_layout_6);
        CheckBox cb_1 = contentView.findViewById(R.id.cb_1);
        CheckBox cb_2 = contentView.findViewById(R.id.cb_2);
        CheckBox cb_3 = contentView.findViewById(R.id.cb_3);
        CheckBox cb_4 = contentView.findViewById(R.id.cb_4);
        CheckBox cb_5 = contentView.findViewById(R.id.cb_5);
        CheckBox cb_6 = contentView.findViewById(R.id.cb_6);
        TextView tv_text_1 = contentView.findViewById(R.id.tv_text_1);
        TextView tv_text_2 = contentView.findViewById(R.id.tv_text_2);
        TextView tv_text_3 = contentView.findViewById(R.id.tv_text_3);
        TextView tv_text_4 = contentView.findViewById(R.id.tv_text_4);
        TextView tv_text_5 = contentView.findViewById(R.id.tv_text_5);
        // Found as a TextView, which is enough because addTextChangedListener and getText are
        // declared on TextView.
        TextView et_content = contentView.findViewById(R.id.et_content);
        // The free-text option starts checked, but msg is not set here, so it keeps its earlier
        // value, or null on first use.
        cb_6.setChecked(true);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing replaces msg even when a fixed reason is checked. The text sent is
                // whatever was chosen or typed last.
                msg = et_content.getText().toString();
            }
        });
        // Each row listener and its checkbox listener have the same body, so tapping either gives
        // the same result. A checkbox toggles itself before its listener runs, and the listener
        // forces it back to checked. This makes the six boxes act as one radio group.
        ll_layout_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_1.setChecked(true);
                cb_2.setChecked(false);
                cb_3.setChecked(false);
                cb_4.setChecked(false);
                cb_5.setChecked(false);
                cb_6.setChecked(false);
                msg = tv_text_1.getText().toString();
            }
        });
        ll_layout_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_1.setChecked(false);
                cb_2.setChecked(true);
                cb_3.setChecked(false);
                cb_4.setChecked(false);
                cb_5.setChecked(false);
                cb_6.setChecked(false);
                msg = tv_text_2.getText().toString();
            }
        });
        ll_layout_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_1.setChecked(false);
                cb_2.setChecked(false);
                cb_3.setChecked(true);
                cb_4.setChecked(false);
                cb_5.setChecked(false);
                cb_6.setChecked(false);
                msg = tv_text_3.getText().toString();
            }
        });
        ll_layout_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_1.setChecked(false);
                cb_2.setChecked(false);
                cb_3.setChecked(false);
                cb_4.setChecked(true);
                cb_5.setChecked(false);
                cb_6.setChecked(false);
                msg = tv_text_4.getText().toString();
            }
        });
        ll_layout_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_1.setChecked(false);
                cb_2.setChecked(false);
                cb_3.setChecked(false);
                cb_4.setChecked(false);
                cb_5.setChecked(true);
                cb_6.setChecked(false);
                msg = tv_text_5.getText().toString();
            }
        });
        // The free-text option takes msg from the field's current text, which may be empty.
        ll_layout_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_1.setChecked(false);
                cb_2.setChecked(false);
                cb_3.setChecked(false);
                cb_4.setChecked(false);
                cb_5.setChecked(false);
                cb_6.setChecked(true);
                msg = et_content.getText().toString();
            }
        });
        cb_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_1.setChecked(true);
                cb_2.setChecked(false);
                cb_3.setChecked(false);
                cb_4.setChecked(false);
                cb_5.setChecked(false);
                cb_6.setChecked(false);
                msg = tv_text_1.getText().toString();
            }
        });
        cb_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_1.setChecked(false);
                cb_2.setChecked(true);
                cb_3.setChecked(false);
                cb_4.setChecked(false);
                cb_5.setChecked(false);
                cb_6.setChecked(false);
                msg = tv_text_2.getText().toString();
            }
        });
        cb_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_1.setChecked(false);
                cb_2.setChecked(false);
                cb_3.setChecked(true);
                cb_4.setChecked(false);
                cb_5.setChecked(false);
                cb_6.setChecked(false);
                msg = tv_text_3.getText().toString();
            }
        });
        cb_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_1.setChecked(false);
                cb_2.setChecked(false);
                cb_3.setChecked(false);
                cb_4.setChecked(true);
                cb_5.setChecked(false);
                cb_6.setChecked(false);
                msg = tv_text_4.getText().toString();
            }
        });
        cb_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_1.setChecked(false);
                cb_2.setChecked(false);
                cb_3.setChecked(false);
                cb_4.setChecked(false);
                cb_5.setChecked(true);
                cb_6.setChecked(false);
                msg = tv_text_5.getText().toString();
            }
        });
        // Selecting the free-text checkbox copies the current field text, so an empty field leaves
        // msg empty and submit asks for a reason.
        cb_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_1.setChecked(false);
                cb_2.setChecked(false);
                cb_3.setChecked(false);
                cb_4.setChecked(false);
                cb_5.setChecked(false);
                cb_6.setChecked(true);
                msg = et_content.getText().toString();
            }
        });

        // The submit button uses the same id as in the refund popup layout.
        TextView dimiss = contentView.findViewById(R.id.tv_submit);
        dimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for both null and "". Unlike the refund popup, there
                // is no minimum length here; only the 50-character limit applies.
                if (TextUtils.isEmpty(msg)) {
                    Utils.showToast(mContext, "请选择或描述原因");
                } else if (msg.length() > 50) {
                    Utils.showToast(mContext, "限制50字以内");
                } else {
                    OkGo.<String>post(AllUrl.DEBUG + "/fxf_order/order_cancelled")
                            .params("id", id)
                            .params("msg", msg)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        if (s != null) {
                                            JSONObject jsonObject = new JSONObject(s);
                                            String code = jsonObject.getString("code");
                                            if ("2000".equals(code)) {
                                                Utils.showToast(mContext, "取消订单成功");
                                                updateData();//更新列表
                                                // Dismissing here fires the dismiss listener, which
                                                // restores the 1f value through Utils.beijing.
                                                mPopupWindow.dismiss();
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        });
        // Built and shown after all listeners are attached. A fresh popup is created on each call.
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //显示的位置为:底部居中
        mPopupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        //动画
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        //设置外部可点击
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        Utils.beijing((Activity) mContext, 0.6f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                Utils.beijing((Activity) mContext, 1f);
            }
        });
    }

    /**
     * 删除订单弹出框
     */
    private void showDeleteOrderNormalDialog(String id, final int adapterPosition) {
        // Asks for confirmation before deleting. "确定" closes the dialog and posts the id to
        // delOrderById. On code "2000" it removes the entry at the captured position and redraws
        // the whole adapter. "关闭" only closes the dialog.
        final AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
        normalDialog.setMessage("确定删除这个订单吗？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        OkGo.<String>post(AllUrl.DEBUG + "/fxf_order/delOrderById")
                                .params("id", id)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        try {
                                            if (s != null) {
                                                JSONObject jsonObject = new JSONObject(s);
                                                String code = jsonObject.getString("code");
                                                if ("2000".equals(code)) {
                                                    // Removes by the index captured at tap time from
                                                    // mDataEntityList, the list the last first-page load
                                                    // handed to the adapter.
                                                    mDataEntityList.remove(adapterPosition);
                                                    mBaseQuickAdapter.notifyDataSetChanged();
                                                    Utils.showToast(mContext, "订单删除成功");
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // 显示
        normalDialog.show();
    }

    /**
     * Delivered on the main thread while the fragment is registered, from initView until
     * onDestroy. Only the type string "conselorEvaluateSuccess" acts; it runs onRefresh, which
     * reloads page 1 through getData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllSearchEvent event) {
        if ("conselorEvaluateSuccess".equals(event.type)) {
            onRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_my_all_counselor;
    }


    @Override
    protected void initView() {
        // EventBus rejects registering the same subscriber twice, so initView must run only once
        // per fragment instance.
        EventBus.getDefault().register(this);
        // getActivity is non-null here only while the fragment is attached. mContext is used later
        // as an Activity.
        mContext = getActivity();
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // A swipe calls onRefresh, which sets pageNo back to 1.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Makes the adapter call onLoadMoreRequested when the list is scrolled to its end.
        mBaseQuickAdapter.setOnLoadMoreListener(MyWaitPingJiaFragment.this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    @Override
    protected void initData() {
        // pageNo is still 1 on the first call, so this loads the first page.
        getData();
    }

    /**
     * This always reloads page 1 and replaces the list, and sets pageNo back to 1, so a later
     * load-more asks for page 2.
     */
    private void getUpdateData() {
        // Tagged with this fragment, so cancelTag in onDestroy cancels it. There is no onError
        // override, and a response that is not a success changes nothing.
        OkGo.<String>post(AllUrl.GET_MY_CONSULT_ORDER_LIST)
                .tag(this)
                .params("pageNo", 1)//页数
                .params("userId", userId)
                .params("type", 3)//type=3待评价
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        MyCounselorListBean mMyCounselorListBean = gson.fromJson(s, MyCounselorListBean.class);
                        if (mMyCounselorListBean.isSuccess()) {
                            pageNo = 1;
                            if (null != mMyCounselorListBean.getData()) {
                                // The host is told with an empty string on each successful
                                // response that carries a data object, whether or not it has rows.
                                if (null != listterner) listterner.processPingJia("");
                                // A non-empty page replaces the list. An empty page shows an empty
                                // list with the no-data view.
                                if (null != mMyCounselorListBean.getData().getDataList() && mMyCounselorListBean.getData().getDataList().size() > 0) {
                                    mDataEntityList = new ArrayList<>();
                                    mDataEntityList.addAll(mMyCounselorListBean.getData().getDataList());
                                    mBaseQuickAdapter.setNewData(mDataEntityList);
                                    mBaseQuickAdapter.notifyDataSetChanged();
                                } else {
                                    mBaseQuickAdapter.setNewData(new ArrayList<MyCounselorListBean.DataEntity.DataListEntity>());
                                    mBaseQuickAdapter.setEmptyView(noDataView);
                                }
                            } else {
                                mBaseQuickAdapter.setNewData(new ArrayList<MyCounselorListBean.DataEntity.DataListEntity>());
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            }
                        }
                    }
                });
    }

    /**
     * Loads page pageNo and replaces the list with it, as opposed to getMoreData, which appends.
     * The swipe layout is disabled only while the request is being set up. execute returns before
     * the response arrives, so the layout is enabled again at once.
     */
    private void getData() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);
        OkGo.<String>post(AllUrl.GET_MY_CONSULT_ORDER_LIST)
                .tag(this)
                .params("pageNo", pageNo)//页数
                .params("userId", userId)
                .params("type", 3)//type=3待评价
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        MyCounselorListBean mMyCounselorListBean = gson.fromJson(s, MyCounselorListBean.class);
                        // Stops the pull-to-refresh spinner before handling the result, so it also
                        // stops when the response is not a success.
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (mMyCounselorListBean.isSuccess()) {
                            if (null != mMyCounselorListBean.getData()) {
                                if (null != listterner) listterner.processPingJia("");
                                if (null != mMyCounselorListBean.getData().getDataList() && mMyCounselorListBean.getData().getDataList().size() > 0) {
                                    mDataEntityList = new ArrayList<>();
                                    mDataEntityList.addAll(mMyCounselorListBean.getData().getDataList());
                                    mBaseQuickAdapter.setNewData(mDataEntityList);
                                    // Setting the adapter again and then calling
                                    // disableLoadMoreIfNotFullPage turns load-more off when the
                                    // first page does not fill the screen. A short list then never
                                    // asks for page 2.
                                    mRecyclerView.setAdapter(mBaseQuickAdapter);
                                    mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                } else {
                                    mBaseQuickAdapter.setNewData(new ArrayList<MyCounselorListBean.DataEntity.DataListEntity>());
                                    mBaseQuickAdapter.setEmptyView(noDataView);
                                }
                            } else {
                                mBaseQuickAdapter.setNewData(new ArrayList<MyCounselorListBean.DataEntity.DataListEntity>());
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (null != mSwipeRefreshLayout) {
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        if (null != mBaseQuickAdapter) {
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                    }
                });
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onRefresh() {
        // Page 1 is requested every time. This runs from a swipe and from the evaluation event.
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo advances before the request, and getMoreData steps it back if the request fails.
        // For example, with pages 1 and 2 shown, pageNo goes 2 → 3. A rejected response puts it
        // back to 2 and shows the failure footer, so a retry asks for page 3 again.
        pageNo++;
        getMoreData();
    }

    /**
     * Appends page pageNo to the adapter and drives the load-more footer: loadMoreComplete after
     * rows arrive, loadMoreEnd on an empty page, loadMoreFail on failure.
     */
    private void getMoreData() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);
        OkGo.<String>post(AllUrl.GET_MY_CONSULT_ORDER_LIST)
                .tag(this)
                .params("pageNo", pageNo)//页数
                .params("userId", userId)
                .params("type", 3)//type=3待评价
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        Gson gson = new Gson();
                        MyCounselorListBean mMyCounselorListBean = gson.fromJson(s, MyCounselorListBean.class);
                        if (mMyCounselorListBean.isSuccess()) {
                            // Needs a data object with a non-empty list. A missing data object
                            // counts as an empty page.
                            if (null != mMyCounselorListBean.getData() && null != mMyCounselorListBean.getData().getDataList() && mMyCounselorListBean.getData().getDataList().size() > 0) {//有数据
                                if (null != mBaseQuickAdapter) {
                                    // addData appends after the rows already shown.
                                    // loadMoreComplete then ends this load round so the next
                                    // scroll to the end can request again.
                                    mBaseQuickAdapter.addData(mMyCounselorListBean.getData().getDataList());
                                    mBaseQuickAdapter.loadMoreComplete();
                                    mBaseQuickAdapter.notifyDataSetChanged();
                                }
                            } else {//无数据
                                if (null != mBaseQuickAdapter) {
                                    // loadMoreEnd shows the end footer. pageNo goes back to 1, so
                                    // with 3 full pages and an empty page 4, pageNo changes from 4
                                    // to 1.
                                    mBaseQuickAdapter.loadMoreEnd();
                                }
                                pageNo = 1;
                            }
                        } else {
                            // A response that is not a success undoes the increment from
                            // onLoadMoreRequested.
                            pageNo--;
                            if (null != mBaseQuickAdapter) {
                                mBaseQuickAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // A failed load-more steps pageNo back, sets the empty view and calls
                        // loadMoreFail.
                        pageNo--;
                        if (null != mBaseQuickAdapter) {
                            mBaseQuickAdapter.setEmptyView(noDataView);
                            mBaseQuickAdapter.loadMoreFail();
                        }
                    }
                });
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus to match the register in initView. cancelTag cancels the three
        // list requests, which are tagged with this fragment. The remind, refund, cancel and
        // delete requests carry no tag, so they still complete.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Set in onAttach and cleared in onDetach. Both loaders check it for null before calling it.
     */
    private FragmentInteractionPingJia listterner;

    /**
     * Implemented by the host Activity. processPingJia is called after each successful load that
     * has a data object, and the argument passed here is always "".
     */
    public interface FragmentInteractionPingJia {
        void processPingJia(String pingjia);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Uses the Activity overload of onAttach. A host that does not implement the interface
        // makes attaching throw IllegalArgumentException.
        if (activity instanceof FragmentInteractionPingJia) {
            listterner = (FragmentInteractionPingJia) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that list responses arriving after detach skip the call.
        listterner = null;
    }

    /**
     * Reloads page 1 and sets pageNo back to 1, without touching the refresh spinner or the
     * load-more footer.
     */
    private void updateData() {
        //更新数据
        getUpdateData();
    }

    @Override
    public void onStop() {
        // Only calls super; this class adds no work here.
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after a row action has set the flag. It reloads page 1 without showing the
        // refresh spinner.
        if (reloadOnResume == true) {
            updateData();//更新数据
        }
    }
}
