/*
 * Loads one counseling order from the server and renders it as a detail screen whose progress bar,
 * header text and action buttons depend on the order's status. onCreate calls initData, which
 * posts the id extra from the launching Intent to getOrderById and parses the reply into
 * MyCounselorOrderBean with Gson. The success callback stores the order in mDataEntity, branches
 * on orderStatus to decide which steps light up and which buttons show, and then fills the fields
 * every status shares. The buttons open a cancel-reason popup, a refund popup, a delete dialog or
 * other screens; each server action checks for code "2000" and then either reloads the order or
 * closes this screen. The status listeners read mDataEntity when clicked, and the cancel popup's
 * listeners share the msg field.
 */
package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.activity.old.ApplicationRefundsProgressActivity;
import com.obretor.bean.MyCounselorOrderBean;
import com.obretor.contants.AllUrl;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.utils.TimeTextView;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each load overwrites the views and listeners, so a reload reuses the same widgets rather than
 * building new ones.
 */
public class MyOrderDetailActivity extends BaseActivity {

    ImageView mIvHeaderLeft;
    TextView mTvText;
    LinearLayout mLlLayoutProgress;
    LinearLayout mLlLayoutProgressText;
    RelativeLayout mRlBg;
    ImageView iv_jian_tou;
    /**
     * Besides the countdown, this view acts as the main button of the gray-yellow row: pay in
     * "new", remind the counselor in "pending", and re-book in the unpaid "cancelled" status.
     */
    TimeTextView mTvPay;//倒计时控件
    /**
     * Holds mTvDeleteOrder and mTvPay; statuses that need one single action hide this row and show
     * mLlLayoutCircleButton instead.
     */
    LinearLayout mLlLayoutGrayYellow;
    /**
     * Cancel in "new" and "pending", delete in "completed" and unpaid "cancelled"; initData
     * disables it until a successful load.
     */
    TextView mTvDeleteOrder;
    /**
     * The alternative single-button row; its only button is mTvCancelOrder.
     */
    LinearLayout mLlLayoutCircleButton;
    /**
     * Depending on status this button cancels, opens the evaluation screen, requests a refund or
     * shows refund progress.
     */
    TextView mTvCancelOrder;
    CircleImageView mClvImg;
    TextView mTvCounselorName;
    TextView mTvCounselorType;
    LinearLayout mLlGoCounselorHomePage;
    TextView mTvCounselorDate;
    TextView mTvOrderMoney;
    TextView mTvName;
    TextView mTvCallPhone;
    TextView mTvPhone;
    TextView mTvGender;
    TextView mTvQuestionContent;
    TextView mTvOrderCode;
    TextView mTvCreateDate;
    /**
     * mIv1..mIv9 alternate along the progress bar: odd numbers are step circles and even numbers
     * the connecting dots, which turn yellow as steps are reached.
     */
    ImageView mIv1;
    ImageView mIv2;
    ImageView mIv3;
    ImageView mIv4;
    ImageView mIv5;
    ImageView mIv6;
    ImageView mIv7;
    ImageView mIv8;
    ImageView mIv9;
    /**
     * Labels under the progress steps; a label switches to the all_three color once its step is
     * reached.
     */
    TextView tv_yu_yue, tv_fu_kuan, tv_confirm, tv_counselor, tv_pin, tv_state_content;

    private Context mContext;
    /**
     * Set only when the response reports success and carries data; listeners read this field at
     * click time, so after a reload they act on the newest order.
     */
    private MyCounselorOrderBean.DataEntity mDataEntity;
    /**
     * Kept as a field because the popup's own submit and dismiss listeners need to reach it after
     * it is built.
     */
    private PopupWindow applyRefundPopupWindow;
    /**
     * Same reason as applyRefundPopupWindow: the cancel popup's submit and dismiss callbacks refer
     * back to it.
     */
    private PopupWindow mPopupWindow;
    /**
     * Cancel reason shared by all listeners of the cancel popup and read on submit; it starts as
     * null and keeps its last value between popups.
     */
    private String msg;
    private boolean reloadOnResume = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before binding and before any view is touched in initView or
        // initData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);
        ButterKnife.bind(this);
        mContext = this;
        // The call-phone listener is set before loading starts, so it works even if the order
        // request fails.
        initView();
        initData();
    }

    private void initView() {
        // Needs no order data, so it is registered once here instead of in the per-status code in
        // initData.
        mTvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNormalDialog();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // reloadOnResume only becomes true when the user leaves for the evaluation screen. Every
        // later resume then reloads the order so the status shown reflects the evaluation. It is never
        // set back to false, so once set, each resume triggers a reload.
        if (reloadOnResume) {
            updateData();
        }
    }

    /**
     * Reloads through the same path as the first load; onResume and a successful refund request
     * both use it.
     */
    private void updateData() {
        initData();
    }

    private void initData() {
        // Disabled until the success path re-enables it as its final step; if the request fails,
        // success is false or data is null, it stays disabled.
        mTvDeleteOrder.setEnabled(false);
        // The order id comes as a string extra; if it is missing, the request is still sent with
        // whatever OkGo does with a null param.
        PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/fxf_order/getOrderById")
                .params("id", getIntent().getStringExtra("id"));
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                // The whole reply is mapped at once; UI updates happen only when isSuccess is true
                // and getData is non-null, and otherwise the screen keeps its previous state.
                MyCounselorOrderBean myCounselorOrderBean = gson.fromJson(s, MyCounselorOrderBean.class);
                if (myCounselorOrderBean.isSuccess()) {
                    if (myCounselorOrderBean.getData() != null) {
                        mDataEntity = myCounselorOrderBean.getData();
                        String orderStatus = mDataEntity.getOrderStatus();
                        // The constant comes first in each equals call, so a null or unknown
                        // status matches no branch; then no status UI is set, but the shared
                        // fields below are still filled.
                        if ("new".equals(orderStatus)) {
                            //待付款
                            mIv1.setImageResource(R.mipmap.icon_cirlce_yellow);
                            tv_yu_yue.setTextColor(getResources().getColor(R.color.all_three));
                            mTvDeleteOrder.setText("取消订单");
                            // The deadline is the creation time plus 1800000 ms, which is 30 × 60
                            // × 1000, that is 30 minutes; an order created at 1,000,000 ms counts
                            // down to 2,800,000 ms.
                            mTvPay.setTimes(mDataEntity.getCreateDate() + 1800000, "typeOne");    //单位毫秒
                            mTvText.setText("等待付款");
                            tv_state_content.setText("30分钟未支付，系统将自动取消您的预约");
                            iv_jian_tou.setVisibility(View.GONE);
                            // Listeners are set inside each status branch so every status wires
                            // its own action; a branch that skips a button leaves any listener
                            // from an earlier load in place.
                            mTvDeleteOrder.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //取消订单
                                    setPopupWindow(view, mDataEntity.getId());
                                }
                            });
                            mTvPay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Without a counselor the tap does nothing; otherwise the pay
                                    // screen gets the order id plus the counselor's name and
                                    // avatar, and this screen is closed.
                                    if (mDataEntity.getCounselor() != null){
                                        startActivity(new Intent(mContext, AppointmentPayActivity.class)
                                                .putExtra("id", mDataEntity.getId())
                                                .putExtra("name", mDataEntity.getCounselor().getName())
                                                .putExtra("headUrl", mDataEntity.getCounselor().getHeadUrl()));
                                        finish();
                                    }
                                }
                            });
                        } else if ("pending".equals(orderStatus)) {
                            //待确认
                            mIv1.setImageResource(R.mipmap.icon_cirlce_yellow);
                            mIv2.setImageResource(R.mipmap.icon_dian_yellow);
                            mIv3.setImageResource(R.mipmap.icon_cirlce_yellow);
                            tv_yu_yue.setTextColor(getResources().getColor(R.color.all_three));
                            tv_fu_kuan.setTextColor(getResources().getColor(R.color.all_three));
                            mTvDeleteOrder.setText("取消订单");
                            // In this status the pay button becomes a reminder button that asks
                            // the server to notify the counselor.
                            mTvPay.setText("提醒TA响应");
                            mTvText.setText("等待咨询师确认");
                            tv_state_content.setText("咨询师已收到您的预约申请，感谢您的耐心等待");
                            mLlGoCounselorHomePage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //暖心汇首页
                                    startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                                            .putExtra("id", mDataEntity.getCounselorId())
                                    );
                                }
                            });
                            mTvDeleteOrder.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //取消订单
                                    setPopupWindow(view, mDataEntity.getId());
                                }
                            });
                            mTvPay.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //提醒
                                    PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/fxf_order/sendMsgForOrder")
                                            .params("orderId", mDataEntity.getId());
                                    postRequest.execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            // A null body is ignored, and a body that is not valid
                                            // JSON is only printed, so the user gets no feedback
                                            // in either case.
                                            if (s != null) {
                                                try {
                                                    JSONObject object = new JSONObject(s);
                                                    if ("2000".equals(object.getString("code"))) {
                                                        //成功
                                                        Utils.showToast(mContext, "提醒TA成功");
                                                    } else if ("5000".equals(object.getString("code"))) {
                                                        //今天提醒过的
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
                        } else if ("approved".equals(orderStatus)) {
                            //已确认
                            mIv1.setImageResource(R.mipmap.icon_cirlce_yellow);
                            mIv2.setImageResource(R.mipmap.icon_dian_yellow);
                            mIv3.setImageResource(R.mipmap.icon_cirlce_yellow);
                            mIv4.setImageResource(R.mipmap.icon_dian_yellow);
                            tv_yu_yue.setTextColor(getResources().getColor(R.color.all_three));
                            tv_fu_kuan.setTextColor(getResources().getColor(R.color.all_three));
                            mIv5.setImageResource(R.mipmap.icon_cirlce_yellow);
                            tv_confirm.setTextColor(getResources().getColor(R.color.all_three));
                            // Swaps rows: the two-button row is hidden and the single button is
                            // shown, and here it cancels the order.
                            mLlLayoutGrayYellow.setVisibility(View.GONE);
                            mLlLayoutCircleButton.setVisibility(View.VISIBLE);
                            mTvCancelOrder.setText("取消订单");
                            mTvText.setText("待咨询");
                            tv_state_content.setText("咨询师已确认，请合理安排你的时间，准时出席");
                            mLlGoCounselorHomePage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //暖心汇首页
                                    startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                                            .putExtra("id", mDataEntity.getCounselorId())
                                    );
                                }
                            });
                            mTvCancelOrder.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //取消订单
                                    setPopupWindow(view, mDataEntity.getId());
                                }
                            });
                        } else if ("approving".equals(orderStatus)) {
                            //咨询中
                            mIv1.setImageResource(R.mipmap.icon_cirlce_yellow);
                            mIv2.setImageResource(R.mipmap.icon_dian_yellow);
                            mIv3.setImageResource(R.mipmap.icon_cirlce_yellow);
                            mIv4.setImageResource(R.mipmap.icon_dian_yellow);
                            tv_yu_yue.setTextColor(getResources().getColor(R.color.all_three));
                            tv_fu_kuan.setTextColor(getResources().getColor(R.color.all_three));
                            mIv5.setImageResource(R.mipmap.icon_cirlce_yellow);
                            mIv6.setImageResource(R.mipmap.icon_dian_yellow);
                            tv_confirm.setTextColor(getResources().getColor(R.color.all_three));
                            mIv7.setImageResource(R.mipmap.icon_cirlce_yellow);
                            mLlLayoutGrayYellow.setVisibility(View.GONE);
                            // The explanatory line is hidden because this status has no extra
                            // message to show.
                            tv_state_content.setVisibility(View.GONE);
                            mTvText.setText("咨询中");
                            mLlGoCounselorHomePage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //暖心汇首页
                                    startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                                            .putExtra("id", mDataEntity.getCounselorId())
                                    );
                                }
                            });
                        } else if ("onestimate".equals(orderStatus)) {
                            //待评价
                            mIv1.setImageResource(R.mipmap.icon_cirlce_yellow);
                            mIv2.setImageResource(R.mipmap.icon_dian_yellow);
                            mIv3.setImageResource(R.mipmap.icon_cirlce_yellow);
                            mIv4.setImageResource(R.mipmap.icon_dian_yellow);
                            tv_yu_yue.setTextColor(getResources().getColor(R.color.all_three));
                            tv_fu_kuan.setTextColor(getResources().getColor(R.color.all_three));
                            mIv5.setImageResource(R.mipmap.icon_cirlce_yellow);
                            mIv6.setImageResource(R.mipmap.icon_dian_yellow);
                            tv_confirm.setTextColor(getResources().getColor(R.color.all_three));
                            mIv7.setImageResource(R.mipmap.icon_cirlce_yellow);
                            mLlLayoutGrayYellow.setVisibility(View.GONE);
                            mLlLayoutCircleButton.setVisibility(View.VISIBLE);
                            // mTvPay and mTvDeleteOrder are hidden here as well as their row, so
                            // neither shows up if the row is made visible again.
                            mTvPay.setVisibility(View.GONE);
                            mTvDeleteOrder.setVisibility(View.GONE);
                            mTvCancelOrder.setText("去评价");
                            mTvText.setText("待评价");
                            tv_state_content.setText("咨询已结束，来评价下本次咨询的感受吧~");
                            mLlGoCounselorHomePage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //暖心汇首页
                                    startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                                            .putExtra("id", mDataEntity.getCounselorId())
                                    );
                                }
                            });
                            mTvCancelOrder.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //去评价
                                    if (mDataEntity.getCounselor() != null) {
                                        startActivity(new Intent(mContext, PingJiaCounselorActivity.class)
                                                .putExtra("id", mDataEntity.getId())
                                                .putExtra("headUrl", mDataEntity.getCounselor().getHeadUrl())
                                                .putExtra("name", mDataEntity.getCounselor().getName())
                                                .putExtra("serviceType", mDataEntity.getServiceType())
                                                .putExtra("counselorId", mDataEntity.getCounselor().getId())
                                        );
                                    }
                                    // Setting reloadOnResume makes the next onResume reload this
                                    // order, so the status after evaluating is shown.
                                    reloadOnResume = true;
                                }
                            });
                        } else if ("completed".equals(orderStatus)) {
                            //已完成
                            mIv1.setImageResource(R.mipmap.icon_cirlce_yellow);
                            mIv2.setImageResource(R.mipmap.icon_dian_yellow);
                            mIv3.setImageResource(R.mipmap.icon_cirlce_yellow);
                            mIv4.setImageResource(R.mipmap.icon_dian_yellow);
                            tv_yu_yue.setTextColor(getResources().getColor(R.color.all_three));
                            tv_fu_kuan.setTextColor(getResources().getColor(R.color.all_three));
                            mIv5.setImageResource(R.mipmap.icon_cirlce_yellow);
                            mIv6.setImageResource(R.mipmap.icon_dian_yellow);
                            tv_confirm.setTextColor(getResources().getColor(R.color.all_three));
                            mIv7.setImageResource(R.mipmap.icon_cirlce_yellow);
                            mIv8.setImageResource(R.mipmap.icon_dian_yellow);
                            mIv9.setImageResource(R.mipmap.icon_cirlce_yellow);
                            tv_counselor.setTextColor(getResources().getColor(R.color.all_three));
                            tv_pin.setTextColor(getResources().getColor(R.color.all_three));
                            // Goes back to the two-button row; mTvCancelOrder is hidden because
                            // delete and re-book take over.
                            mLlLayoutGrayYellow.setVisibility(View.VISIBLE);
                            mLlLayoutCircleButton.setVisibility(View.GONE);
                            mTvCancelOrder.setVisibility(View.GONE);
                            mTvPay.setText("再次预约");
                            mTvDeleteOrder.setText("删除订单");
                            mTvText.setText("你的评价");
                            // For a completed order the status line shows the user's own comment
                            // instead of a fixed message.
                            tv_state_content.setText(mDataEntity.getCommentContent());
                            mLlGoCounselorHomePage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //暖心汇首页
                                    startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                                            .putExtra("id", mDataEntity.getCounselorId())
                                            .putExtra("headUrl", mDataEntity.getCounselor().getHeadUrl() == null ? "" : mDataEntity.getCounselor().getHeadUrl())
                                            .putExtra("counselorName", mDataEntity.getCounselor().getName() != null ? mDataEntity.getCounselor().getName() : "")
                                    );
                                }
                            });
                            mTvDeleteOrder.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //删除订单
                                    showDeleteOrderNormalDialog(mDataEntity.getId());
                                }
                            });
                        } else if ("cancelled".equals(orderStatus)) {
                            //已取消
                            mLlLayoutProgress.setVisibility(View.GONE);
                            mLlLayoutProgressText.setVisibility(View.GONE);
                            mRlBg.setBackgroundResource(R.mipmap.icon_order_bg_gray);
                            mTvText.setText(mDataEntity.getStatusName());
                            // With no reason from the server, a default about the 30-minute unpaid
                            // timeout is shown; otherwise the server's reason is wrapped in
                            // Chinese quotation marks.
                            if (mDataEntity.getCancelledReason() == null) {
                                tv_state_content.setText("系统取消了订单，理由是“超过30分钟未支付”");
                            } else {
                                tv_state_content.setText("系统取消了订单，理由是“" + mDataEntity.getCancelledReason() + "”");
                            }
                            // A cancelled order that was paid gets a refund button; any other
                            // payStatus, null included, gets delete and re-book.
                            if ("paid".equals(mDataEntity.getPayStatus())) {
                                //支付成功了
                                mLlLayoutGrayYellow.setVisibility(View.GONE);
                                mLlLayoutCircleButton.setVisibility(View.VISIBLE);
                                mTvCancelOrder.setText("申请退款");
                                mTvCancelOrder.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //申请退款
                                        setApplyRefundPopupWindow(v, mDataEntity.getId(), String.valueOf(mDataEntity.getTotalAmount()));
                                    }
                                });
                            } else {
                                //没支付
                                mLlLayoutGrayYellow.setVisibility(View.VISIBLE);
                                mLlLayoutCircleButton.setVisibility(View.GONE);
                                mTvDeleteOrder.setText("删除订单");
                                mTvPay.setText("再次预约");
                                mTvDeleteOrder.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //删除订单
                                        showDeleteOrderNormalDialog(mDataEntity.getId());
                                    }
                                });
                                mTvPay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //再次预约
                                        startActivity(new Intent(mContext, AppointmentCounselorActivity.class)
                                                .putExtra("id", mDataEntity.getCounselorId())
                                                .putExtra("headUrl", mDataEntity.getCounselor().getHeadUrl() == null ? "" : mDataEntity.getCounselor().getHeadUrl())
                                                .putExtra("counselorName", mDataEntity.getCounselor().getName() != null ? mDataEntity.getCounselor().getName() : "")
                                        );
                                    }
                                });
                            }
                            mLlGoCounselorHomePage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //暖心汇首页
                                    startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                                            .putExtra("id", mDataEntity.getCounselorId())
                                    );
                                }
                            });
                        } else if ("refunding".equals(orderStatus)) {
                            //退款中
                            mLlLayoutProgress.setVisibility(View.GONE);
                            mLlLayoutProgressText.setVisibility(View.GONE);
                            mRlBg.setBackgroundResource(R.mipmap.icon_order_bg_gray);
                            // The header title comes from the server's status name instead of a
                            // fixed string.
                            mTvText.setText(mDataEntity.getStatusName());
                            tv_state_content.setVisibility(View.GONE);
                            mLlLayoutGrayYellow.setVisibility(View.GONE);
                            mLlLayoutCircleButton.setVisibility(View.VISIBLE);
                            // "refunding", "refund" and "refuse" all use the single button to open
                            // the refund progress screen with the order id and the amount as text.
                            mTvCancelOrder.setText("退款进度");
                            mTvCancelOrder.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //退款进度
                                    startActivity(new Intent(mContext, ApplicationRefundsProgressActivity.class)
                                            .putExtra("orderId", mDataEntity.getId())
                                            .putExtra("orderMoney", mDataEntity.getTotalAmount() + "")
                                    );
                                }
                            });
                            mLlGoCounselorHomePage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //暖心汇首页
                                    startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                                            .putExtra("price", String.valueOf(mDataEntity.getTotalAmount()))
                                            .putExtra("id", mDataEntity.getCounselorId())
                                    );
                                }
                            });
                        } else if ("refund".equals(orderStatus)) {
                            //已退款
                            mLlLayoutProgress.setVisibility(View.GONE);
                            mLlLayoutProgressText.setVisibility(View.GONE);
                            mRlBg.setBackgroundResource(R.mipmap.icon_order_bg_gray);
                            mTvText.setText(mDataEntity.getStatusName());
                            tv_state_content.setVisibility(View.GONE);
                            mLlLayoutGrayYellow.setVisibility(View.GONE);
                            mLlLayoutCircleButton.setVisibility(View.VISIBLE);
                            mTvCancelOrder.setText("退款进度");
                            mTvCancelOrder.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //退款进度
                                    startActivity(new Intent(mContext, ApplicationRefundsProgressActivity.class)
                                            .putExtra("orderId", mDataEntity.getId())
                                            .putExtra("orderMoney", mDataEntity.getTotalAmount() + "")
                                    );
                                }
                            });
                            mLlGoCounselorHomePage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //暖心汇首页
                                    startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                                            .putExtra("id", mDataEntity.getCounselorId())
                                    );
                                }
                            });
                        } else if ("refuse".equals(orderStatus)) {
                            //拒绝退款
                            mLlLayoutProgress.setVisibility(View.GONE);
                            mLlLayoutProgressText.setVisibility(View.GONE);
                            mRlBg.setBackgroundResource(R.mipmap.icon_order_bg_gray);
                            mTvText.setText(mDataEntity.getStatusName());
                            tv_state_content.setVisibility(View.GONE);
                            mLlLayoutGrayYellow.setVisibility(View.GONE);
                            mLlLayoutCircleButton.setVisibility(View.VISIBLE);
                            mTvCancelOrder.setText("退款进度");
                            mTvCancelOrder.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //退款进度
                                    startActivity(new Intent(mContext, ApplicationRefundsProgressActivity.class)
                                            .putExtra("orderId", mDataEntity.getId())
                                            .putExtra("orderMoney", mDataEntity.getTotalAmount() + "")
                                    );
                                }
                            });
                            mLlGoCounselorHomePage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //暖心汇首页
                                    startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                                            .putExtra("id", mDataEntity.getCounselorId())
                                    );
                                }
                            });
                        }
                        // startBespeakDay is read as epoch milliseconds and formatted as month and
                        // day in the device's default time zone.
                        SimpleDateFormat sdf_1 = new SimpleDateFormat("MM月dd日");
                        String stringFormat_1 = sdf_1.format(new Date(mDataEntity.getStartBespeakDay()));
                        Calendar calendar = Calendar.getInstance();    //获取日历的实例
                        // The Calendar uses the default time zone too, so the weekday always
                        // matches the formatted month and day.
                        calendar.setTime(new Date(mDataEntity.getStartBespeakDay()));    //将预约日期设置到日历实例中

                        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; a value
                        // of 2, for example, becomes the Monday label below.
                        String week = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));   //1代表星期日、2代表星期一，7代表星期六

                        // DAY_OF_WEEK is always 1 to 7, so one branch always matches and week
                        // never stays a bare digit.
                        if ("7".equals(week)) {
                            week = "星期六";
                        } else if ("1".equals(week)) {
                            week = "星期日";
                        } else if ("2".equals(week)) {
                            week = "星期一";
                        } else if ("3".equals(week)) {
                            week = "星期二";
                        } else if ("4".equals(week)) {
                            week = "星期三";
                        } else if ("5".equals(week)) {
                            week = "星期四";
                        } else if ("6".equals(week)) {
                            week = "星期五";
                        }
                        // Builds "MM月dd日（weekday）start-end", with the start and end time strings
                        // taken from the bean as they are.
                        mTvCounselorDate.setText(stringFormat_1 + "（" + week + "）" + mDataEntity.getStartTime() + "-" + mDataEntity.getEndTime());
                        // Without counselor data, the avatar and name keep what the layout shows.
                        if (mDataEntity.getCounselor() != null){
                            Glide.with(mContext)
                                    .load(mDataEntity.getCounselor().getHeadUrl())
                                    .apply(Utils.glideLoadApplyYuanJiao())
                                    .into(mClvImg);
                            mTvCounselorName.setText(mDataEntity.getCounselor().getName());
                        }
                        // Service type "2" is phone and "3" is video; any other value leaves the
                        // type text and icon unchanged.
                        if ("2".equals(mDataEntity.getServiceType())) {
                            mTvCounselorType.setText("电话咨询");
                            Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_call_phone);
                            // setCompoundDrawables draws using the drawable's bounds, so the
                            // bounds are set to the drawable's own minimum size; without this it
                            // would have empty bounds.
                            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight()); //位图调整大小
                            mTvCounselorType.setCompoundDrawables(drawableLeft, null, null, null);
                        } else if ("3".equals(mDataEntity.getServiceType())) {
                            mTvCounselorType.setText("视频咨询");
                            Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_shi_pin);
                            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight()); //位图调整大小
                            mTvCounselorType.setCompoundDrawables(drawableLeft, null, null, null);
                        }
                        // Prints the amount right after the currency sign, in whatever form the
                        // bean's value converts to text.
                        mTvOrderMoney.setText("¥" + mDataEntity.getTotalAmount());
                        // Each contact and order field is set only when non-null, so missing
                        // values keep the layout's text instead of showing "null".
                        if (mDataEntity.getRealName() != null) {
                            mTvName.setText(mDataEntity.getRealName());
                        }
                        if (mDataEntity.getCellphone() != null) {
                            mTvPhone.setText(mDataEntity.getCellphone());
                        }
                        if (mDataEntity.getSex() != null) {
                            mTvGender.setText(mDataEntity.getSex());
                        }
                        if (mDataEntity.getRemark() != null) {
                            mTvQuestionContent.setText(mDataEntity.getRemark());
                        }
                        if (mDataEntity.getOrderNo() != null) {
                            mTvOrderCode.setText(mDataEntity.getOrderNo());
                        }

                        // Two-digit year and 24-hour clock, in the default time zone, taken from
                        // the creation time in milliseconds.
                        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
                        String stringFormat = sdf.format(new Date(mDataEntity.getCreateDate()));
                        mTvCreateDate.setText(stringFormat);
                        // Runs only after every field is filled, so the delete/cancel button
                        // cannot be used on a half-rendered order.
                        mTvDeleteOrder.setEnabled(true);
                    }
                }
            }
        });
    }

    @OnClick(R.id.iv_header_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
        }
    }

    /**
     * 申请退款
     */
    private void setApplyRefundPopupWindow(View view, String id, String totalAmount) {
        // Inflated with no parent because the view becomes the content of a PopupWindow, not part
        // of this layout.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_view_apply_refund, null);
        TextView tv_submit = contentView.findViewById(R.id.tv_submit);
        EditText et_content = contentView.findViewById(R.id.et_content);
        TextView tv_price = contentView.findViewById(R.id.tv_price);
        // The amount line and the reason label share one TextView, split by a newline.
        tv_price.setText("退款金额： ￥" + totalAmount + "\n退款原因：");

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason's length is checked in characters: empty is refused, then under 5,
                // then over 50; so 4 characters fail, and anything from 5 to 50 inclusive is sent.
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    Utils.showToast(mContext, "请描述原因");
                } else if (et_content.getText().toString().length() < 5) {
                    Utils.showToast(mContext, "至少5个字");
                } else if (et_content.getText().toString().length() > 50) {
                    Utils.showToast(mContext, "限制50字以内");
                } else {
                    // The popup closes before the request goes out, so its dismiss listener runs
                    // and resets the background right away, whatever the server replies.
                    applyRefundPopupWindow.dismiss();
                    // The refund request uses the /api_order/order_cancelled endpoint with the
                    // order id and the typed reason.
                    PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/api_order/order_cancelled")
                            .params("id", id)
                            .params("msg", et_content.getText().toString());
                    postRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (s != null) {
                                try {
                                    JSONObject object = new JSONObject(s);
                                    // The full reply is logged through YeWuBaseUtil before the
                                    // code is checked.
                                    YeWuBaseUtil.getInstance().Loge(object.toString());
                                    if ("2000".equals(object.getString("code"))) {
                                        //申请退款已提交
                                        Utils.showToast(mContext, "申请退款已提交");
                                        // After a "2000" reply the order is reloaded, so the
                                        // screen moves to the refund statuses the server now
                                        // reports.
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

        //设置pop之外的其他区域不可操作
        applyRefundPopupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        //显示pop
        applyRefundPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //此行实现底部弹出效果
        applyRefundPopupWindow.setAnimationStyle(R.style.AnimBottom);
        applyRefundPopupWindow.setTouchable(true);
        applyRefundPopupWindow.setOutsideTouchable(true);

        // Called with 0.6f while the popup is up; the dismiss listener calls it again with 1.0f,
        // and the two calls must stay paired.
        Utils.beijing((Activity) mContext, 0.6f);
        // Every way of closing the popup (submit, outside touch or back) goes through this
        // listener, so the 1.0f call always runs.
        applyRefundPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                applyRefundPopupWindow.dismiss();
                Utils.beijing((Activity) mContext, 1.0f);
            }
        });

    }

    /**
     * 取消订单
     */
    private void setPopupWindow(View view, String id) {
        // Builds the cancel popup: five preset reasons plus a sixth option with free text, acting
        // as one single choice.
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
        TextView et_content = contentView.findViewById(R.id.et_content);
        // The free-text option starts checked, but msg is not reset here, so submit sees whatever
        // value the field last held until the user picks or types.
        cb_6.setChecked(true);
        // Every edit copies the text into msg, whichever option is checked; typing after choosing
        // a preset therefore replaces the preset reason.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                msg = et_content.getText().toString();
            }
        });
        // Each row click sets all six checkboxes at once, so exactly one stays checked, and copies
        // that row's label into msg.
        ll_layout_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
                cb_1.setChecked(false);
                cb_2.setChecked(false);
                cb_3.setChecked(false);
                cb_4.setChecked(false);
                cb_5.setChecked(true);
                cb_6.setChecked(false);
                msg = tv_text_5.getText().toString();
            }
        });
        // The sixth row takes the typed text as the reason, which may be empty and then fails the
        // check on submit.
        ll_layout_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cb_1.setChecked(false);
                cb_2.setChecked(false);
                cb_3.setChecked(false);
                cb_4.setChecked(false);
                cb_5.setChecked(false);
                cb_6.setChecked(true);
                msg = et_content.getText().toString();
            }
        });
        // The checkboxes get the same handlers as their rows; a tap toggles a CheckBox first, and
        // the listener then forces it back on, so tapping a checked box leaves it checked.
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
        // Same as the sixth row: choosing the free-text option sets msg to the text typed so far.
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
        TextView tv_submit = contentView.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness and a 50-character maximum are checked here; unlike the refund
                // popup there is no minimum, so a one-character preset or typed reason is sent.
                if (TextUtils.isEmpty(msg)) {
                    Utils.showToast(mContext, "请选择或描述原因");
                } else if (msg.length() > 50) {
                    Utils.showToast(mContext, "限制50字以内");
                } else {
                    // The cancel request uses /fxf_order/order_cancelled with the order id and the
                    // chosen reason.
                    PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/fxf_order/order_cancelled")
                            .params("id", id)
                            .params("msg", msg);
                    postRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                if (s != null) {
                                    JSONObject object = new JSONObject(s);
                                    // After a "2000" reply the screen is closed with a toast
                                    // instead of reloading; other codes leave the popup open and
                                    // show nothing.
                                    if ("2000".equals(object.getString("code"))) {
                                        //取消成功
                                        Utils.showToast(mContext, "取消订单成功");
                                        finish();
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

        //设置pop之外的其他区域不可操作
        mPopupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        //显示pop
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //此行实现底部弹出效果
        mPopupWindow.setAnimationStyle(R.style.DialogStyle_1);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);


        // Paired with the 1.0f call in the dismiss listener below, the same way as in the refund
        // popup.
        Utils.beijing((Activity) mContext, 0.6f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                Utils.beijing((Activity) mContext, 1.0f);
            }
        });

    }

    //删除订单点击弹框
    private void showDeleteOrderNormalDialog(String orderId) {
        // The close button does nothing more; only confirm sends the delete request for the given
        // order id.
        Utils.showNormalDialog(mContext, "确定删除这个订单吗", "关闭", "确定", new CurrencyDialogCallBack() {
            @Override
            public void close() {

            }

            @Override
            public void confirm() {
                // On a "2000" reply the user is told the order was deleted and the screen closes;
                // other codes and failures leave the screen as it was.
                PostRequest postRequest = OkGo.post(AllUrl.DEBUG + "/fxf_order/delOrderById")
                        .params("id", orderId);
                postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                if ("2000".equals(jsonObject.getString("code"))) {
                                    //订单删除成功
                                    Utils.showToast(mContext, "订单删除成功");
                                    finish();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * The call-phone tap is passed to YeWuBaseUtil's callCustomerService with this activity as the
     * context.
     */
    private void showNormalDialog() {
        YeWuBaseUtil.getInstance().callCustomerService(mContext);
    }
}
