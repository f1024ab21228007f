/*
 * Shows one consultation order to the counselor who serves it, loading it by the id intent extra
 * and redrawing the screen from the order's status. initData fetches the order and stores it in
 * mDataEntity. It then lets setDialButton build the bottom action bar from the status name, fills
 * the payment fields, and picks a status branch that colors the progress steps and wires the main
 * buttons. Last it writes the appointment, client and order details. Confirming and refunding post
 * to the server and reload through updateData, while cancelling and deleting close the screen on
 * success. Voice and video calls start through the call library's intents after a permission
 * check, and the call listener callbacks report request, connect, break and finish events for the
 * loaded order.
 */
package com.obretor.activity.activityOldVersion;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.activity.old.ApplicationRefundsProgressActivity;
import com.obretor.bean.MyCounselorOrderBean;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.contants.AllUrl;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.utils.TimeTextView;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import butterknife.BindView;
import butterknife.OnClick;
import io.rong.callkit.RongCallAction;
import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.model.Conversation;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import kr.co.namee.permissiongen.PermissionGen;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the call listener as well as the screen, so the call callbacks below can tie call events
 * to the order in mDataEntity; each reporting callback does that only once an order has been
 * loaded.
 */
public class ConselorOrderDetailActivity extends BaseMoodActivity implements IRongCallListener {
    //打电话
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    //视频权限
    private static final int MY_PERMISSIONS_REQUEST_CALL_VIDEO = 2;

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.ll_layout_progress)
    LinearLayout mLlLayoutProgress;
    @BindView(R.id.ll_layout_progress_text)
    LinearLayout mLlLayoutProgressText;
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.tv_time_pay)
    TimeTextView mTvPay;
    /**
     * mIv1 to mIv9 alternate circles (odd numbers) and dots (even numbers) along the progress bar;
     * each status branch in initData lights a longer prefix of them, from mIv1 alone for a new
     * order to all nine for a completed one.
     */
    @BindView(R.id.iv_circle_1)
    ImageView mIv1;
    @BindView(R.id.iv_dian_1)
    ImageView mIv2;
    @BindView(R.id.iv_circle_2)
    ImageView mIv3;
    @BindView(R.id.iv_dian_2)
    ImageView mIv4;
    @BindView(R.id.iv_circle_3)
    ImageView mIv5;
    @BindView(R.id.iv_dian_3)
    ImageView mIv6;
    @BindView(R.id.iv_circle_4)
    ImageView mIv7;
    @BindView(R.id.iv_dian_4)
    ImageView mIv8;
    @BindView(R.id.iv_circle_5)
    ImageView mIv9;
    /**
     * The five step labels under the progress bar, tv_yu_yue through tv_pin, are recolored in step
     * with the circles: a new order highlights one label, pending two, approved and consulting
     * three, awaiting review four and completed all five.
     */
    @BindView(R.id.tv_yu_yue)
    TextView tv_yu_yue;
    @BindView(R.id.tv_fu_kuan)
    TextView tv_fu_kuan;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_counselor)
    TextView tv_counselor;
    @BindView(R.id.tv_pin)
    TextView tv_pin;


    /**
     * mTvCancelOrder sits in the two-button layout and mTvDeleteOrder in the gray/yellow layout;
     * each status branch shows one layout and hides the other, then reuses these same views for
     * different actions such as cancel, review, refund request or refund progress.
     */
    @BindView(R.id.tv_cancel_order)
    TextView mTvCancelOrder;
    @BindView(R.id.tv_delete_order)
    TextView mTvDeleteOrder;
    @BindView(R.id.ll_layout_gray_yellow)
    LinearLayout mLlLayoutGrayYellow;
    @BindView(R.id.ll_layout_circle_button)
    LinearLayout mLlLayoutCircleButton;     //2个按钮
    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;

    @BindView(R.id.tv_date)
    TextView mTvCounselorDate;
    @BindView(R.id.civ_img)
    CircleImageView mClvImg;
    @BindView(R.id.tv_name)
    TextView mTvCounselorName;  //咨询师名字
    @BindView(R.id.tv_type)
    TextView mTvCounselorType;
    @BindView(R.id.tv_money)
    TextView mTvOrderMoney;
    @BindView(R.id.tv_your_name)
    TextView mTvName;   //姓名
    @BindView(R.id.tv_phone)
    TextView mTvPhone;  //电话
    @BindView(R.id.tv_gender)
    TextView mTvGender; //性别
    @BindView(R.id.tv_question_content)
    TextView mTvQuestionContent;  //问题内容
    @BindView(R.id.tv_order_code)
    TextView mTvOrderCode;
    @BindView(R.id.tv_create_date)
    TextView mTvCreateDate;
    @BindView(R.id.tv_call_phone)
    TextView mTvCallPhone;
    @BindView(R.id.ll_go_counselor_home_page)
    LinearLayout mLlGoCounselorHomePage;    //点击头像

    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;    //支付时间
    @BindView(R.id.tv_you_hui_quan)
    TextView mTvYouHuiQuan;
    @BindView(R.id.tv_order_money)
    TextView mTvRealPay;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;

    /**
     * Holds the cancel-reason popup so its submit callback can dismiss it after a successful
     * cancel; it is replaced each time setPopupWindow runs.
     */
    private PopupWindow mPopupWindow;
    private Context mContext;
    /**
     * Last status code sent by confirmOrder; it starts empty and keeps its previous value when
     * confirmOrder gets a state other than 1 or 2.
     */
    private String orderS = "";
    /**
     * Cancel reason shared by the option rows, checkboxes, text watcher and submit button of the
     * cancel popup; being a field it carries over from one popup to the next, and it is null until
     * the first pick or edit.
     */
    private String msg;
    /**
     * Order from the most recent successful load; it is null until then, which is why the call
     * callbacks check it before reporting.
     */
    private MyCounselorOrderBean.DataEntity mDataEntity;
    /**
     * Id of the logged-in user, read once in initView and passed as the id extra whenever the home
     * page activity is opened from this screen.
     */
    private String userId;

    /**
     * Set true only when the review button is tapped and never set back, so from that point on
     * every onResume reloads the order.
     */
    private boolean reloadOnResume = false;
    /**
     * Refund popup kept in a field so the submit handler and dismiss listener, both created before
     * it is assigned, can reach it when they run.
     */
    private PopupWindow applyRefundPopupWindow;
    ImageView iv_jian_tou;
    TextView tv_state_content;
    LinearLayout ll_layout_bottom;//底部的总布局  这里隐藏不要了
    LinearLayout rl_layout;//底部按钮
    /**
     * tv_status is the main action button of the bottom bar: confirm, finish or dial, depending on
     * the status name handled in setDialButton.
     */
    TextView tv_status;//右侧确认咨询状态
    /**
     * Callee id for the pending call, saved before a permission request so
     * onRequestPermissionsResult can start the call once access is granted.
     */
    private String buyId;
    /**
     * Second button of the bottom bar, used as the dial button while consulting and hidden in
     * every other case setDialButton handles.
     */
    TextView tv_comment_order;//评价
    View view_line_ver;//评价按钮是否显示

    @Override
    protected int getLayoutId() {
       return R.layout.activity_my_conselor_manager_order_detail;
   }

   @Override
   protected void onDestroy() {
       super.onDestroy();


   }

   @Override
   protected void initView() {
       // mContext is this activity, which the casts to Activity elsewhere rely on; userId is read
       // from the stored user info here and is not refreshed on later reloads.
       mContext = this;
       userId = YeWuBaseUtil.getInstance().getUserInfo().id;


       //隐藏掉了
        ll_layout_bottom.setVisibility(View.GONE);

       // The call-phone text opens customer service through showNormalDialog; it does not dial the
       // client.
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
       // Only a return from the review screen sets the flag, so ordinary resumes before that keep
       // the loaded data and send no request.
       if (reloadOnResume) {
           updateData();
       }
   }

    /**
     * Single reload entry used after confirm, refund submission, rebooking and the review flag; it
     * repeats the full load in initData.
     */
    private void updateData() {
        initData();
    }

    @Override
   protected void initData() {
       // Delete stays disabled until the response has been applied at the end of the success path,
       // so it cannot be tapped while mDataEntity is still null; if the request fails or the body
       // reports no success it stays disabled.
       mTvDeleteOrder.setEnabled(false);
      // Logs the order id from the id intent extra; the same extra is the request parameter below,
      // with userType fixed to counselor.
      YeWuBaseUtil.getInstance().Loge(getIntent().getStringExtra("id")+"==orderId");

      //根据订单id 获取订单详情
      OkGo.post(AllUrl.GET_ORDER_DEAILS)
              .tag(this)
              .params("id", getIntent().getStringExtra("id"))
              .params("userType", "counselor")
              .execute(new StringCallback() {
                  @Override
                  public void onSuccess(String s, Call call, Response response) {
                      // Gson maps the whole body onto MyCounselorOrderBean; nothing happens unless
                      // isSuccess is true and data is present, so a failed load leaves the current
                      // screen state untouched.
                      MyCounselorOrderBean baseBean = new Gson().fromJson(s, MyCounselorOrderBean.class);
                          //判断状态

                      if (baseBean.isSuccess()) {

                          if (baseBean.getData() != null) {
                              mDataEntity = baseBean.getData();
                              // orderStatus is the code that picks the branch below, while
                              // setDialButton switches on the separate display name from
                              // getStatusName; the two fields are read independently, so the top
                              // and bottom of the screen each follow their own field.
                              String orderStatus = mDataEntity.getOrderStatus();

                              //控制底部按钮是否显示
                              setDialButton(mDataEntity);


                              // The pay time is turned into a string for the empty check;
                              // otherwise it is treated as epoch milliseconds and formatted with a
                              // four-digit year in the device's default time zone.
                              if (Utils.isNullAndEmpty(mDataEntity.getPayDatetime()+"")) {
                                  mTvPayTime.setText("未支付");

                              }else {
                                  long creatData=mDataEntity.getPayDatetime();
                                  //转换时间戳为 2017-07-03 16:30
                                  String payTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(creatData));

                                  mTvPayTime.setText(payTime);
                              }

                              // A missing coupon amount shows 0.00 without the currency sign,
                              // while a present amount gets the ¥ prefix.
                              if (Utils.isNullAndEmpty(mDataEntity.getCardAmount()+"")) {
                                  mTvYouHuiQuan.setText("0.00");

                              }else {
                                  mTvYouHuiQuan.setText("¥"+mDataEntity.getCardAmount());
                              }

                              // A total equal to the string 0 is shown as ¥0.0, the same as a
                              // missing total; other values are shown as returned, with no
                              // rounding.
                              if (Utils.isNullAndEmpty(mDataEntity.getTotalAmount()+"")||"0".equals(mDataEntity.getTotalAmount())) {
                                  mTvRealPay.setText("¥0.0");

                              }else {
                                  mTvRealPay.setText("¥"+mDataEntity.getTotalAmount());
                              }

                              // Four known pay-channel codes map to fixed labels; any other value,
                              // including a missing one, which becomes the text null through
                              // string concatenation, shows the unknown label.
                              if ("app_ali".equals(mDataEntity.getPayChannel()+"")) {
                                  mTvPayType.setText("支付宝");

                              }else if ("app_wechat".equals(mDataEntity.getPayChannel()+"")) {
                                  mTvPayType.setText("微信");

                              }else if ("sce_serve".equals(mDataEntity.getPayChannel()+"")) {
                                  mTvPayType.setText("团体采购");

                              }else if ("amount".equals(mDataEntity.getPayChannel()+"")) {
                                  mTvPayType.setText("万心社钱包");

                              }else {
                                  mTvPayType.setText("未知");

                              }

                              // Each status branch below sets only the views it touches; a view
                              // hidden or relabeled by another branch on an earlier load keeps
                              // that state, and each setOnClickListener call replaces the previous
                              // listener on that view.
                              if ("new".equals(orderStatus)) {
                                  //新创建订单
                                  //待支付，未支付
                                  mIv1.setImageResource(R.mipmap.icon_cirlce_yellow);
                                  tv_yu_yue.setTextColor(getResources().getColor(R.color.all_three));
                                  mTvDeleteOrder.setText("取消订单");

                                  // The countdown ends 30 minutes after creation: 30*60*1000 =
                                  // 1,800,000 ms added to the creation time, shown as minutes and
                                  // seconds.
                                  mTvPay.setTimes(mDataEntity.getCreateDate() + 30*60*1000,"mm分:ss秒");
                                  mTvText.setText("等待付款");
                                  tv_state_content.setText(mDataEntity.getCancelledReason() + "");
                                  iv_jian_tou.setVisibility(View.GONE);
                                  //点击取消订单
                                  mTvDeleteOrder.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          setPopupWindow(v,mDataEntity.getId());

                                      }
                                  });
                                  // In the new state the pay button just closes this screen.
                                  mTvPay.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          finish();

                                      }
                                  });
                              }else if("pending".equals(orderStatus)) {
                                  // Pending lights the first circle, the first dot and the second
                                  // circle, matching the first two step labels.
                                  mIv1.setImageResource(R.mipmap.icon_cirlce_yellow);
                                  mIv2.setImageResource(R.mipmap.icon_dian_yellow);
                                  mIv3.setImageResource(R.mipmap.icon_cirlce_yellow);
                                  tv_yu_yue.setTextColor(getResources().getColor(R.color.all_three));
                                  tv_fu_kuan.setTextColor(getResources().getColor(R.color.all_three));
                                  mTvDeleteOrder.setText("取消订单");

                                  // The pay button becomes the reminder button; its request below
                                  // is answered with a code string.
                                  mTvPay.setText("提醒TA响应");
                                  mTvText.setText("等待咨询师确认");
                                  tv_state_content.setText(mDataEntity.getCancelledReason() + "");

                                  // Empty listener: in the pending state tapping the counselor
                                  // block does nothing.
                                  mLlGoCounselorHomePage.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                      }
                                  });

                                  //点击取消订单
                                  mTvDeleteOrder.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          setPopupWindow(v,mDataEntity.getId());

                                      }
                                  });
                                  //点击提醒他响应
                                  mTvPay.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          // Posts the order id to the reminder endpoint without
                                          // the activity tag; code 2000 shows success, code 5000
                                          // asks to try again tomorrow, and any other code is
                                          // ignored.
                                          OkGo.post(AllUrl.DEBUG + "/fxf_order/sendMsgForOrder")
                                                  .params("orderId", mDataEntity.getId())
                                                  .execute(new StringCallback() {
                                                      @Override
                                                      public void onSuccess(String s, Call call, Response response) {
                                                          // A body without a code field throws JSONException,
                                                          // which is only printed, so the user sees no
                                                          // message.
                                                          if(s != null) {
                                                              try {
                                                                  JSONObject object = new JSONObject(s);
                                                                  if ("2000".equals(object.getString("code"))) {
                                                                      Utils.showToast(mContext, "提醒TA成功");
                                                                  } else if("5000".equals(object.getString("code"))){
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
                              }else if("approved".equals(orderStatus)) {
                                  // Approved lights steps up to the third circle and switches to
                                  // the two-button layout, where the left button opens the cancel
                                  // popup.
                                  mIv1.setImageResource(R.mipmap.icon_cirlce_yellow);
                                  mIv2.setImageResource(R.mipmap.icon_dian_yellow);
                                  mIv3.setImageResource(R.mipmap.icon_cirlce_yellow);
                                  mIv4.setImageResource(R.mipmap.icon_dian_yellow);
                                  tv_yu_yue.setTextColor(getResources().getColor(R.color.all_three));
                                  tv_fu_kuan.setTextColor(getResources().getColor(R.color.all_three));
                                  mIv5.setImageResource(R.mipmap.icon_cirlce_yellow);
                                  tv_confirm.setTextColor(getResources().getColor(R.color.all_three));

                                  mLlLayoutGrayYellow.setVisibility(View.GONE);
                                  mLlLayoutCircleButton.setVisibility(View.VISIBLE);//两个按钮

                                  mTvCancelOrder.setText("取消订单");
                                  mTvText.setText("待咨询");
                                  tv_state_content.setText(mDataEntity.getCancelledReason() + "");

                                  mLlGoCounselorHomePage.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          // Opens the home page activity with the logged-in user's
                                          // id from userId, not an id taken from the order; the
                                          // later branches pass the same value.
                                          startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                                                  .putExtra("id", userId));
                                      }
                                  });

                                  //点击取消订单
                                  mTvCancelOrder.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          setPopupWindow(v,mDataEntity.getId());

                                      }
                                  });
                              }else if("approving".equals(orderStatus)) {
                              //这里切换为咨询中
                                  mIv1.setImageResource(R.mipmap.icon_cirlce_yellow);
                                  // Consulting lights up to the fourth circle and hides the
                                  // gray/yellow layout and the status text; the actions for this
                                  // state come from setDialButton.
                                  mIv2.setImageResource(R.mipmap.icon_dian_yellow);
                                  mIv3.setImageResource(R.mipmap.icon_cirlce_yellow);
                                  mIv4.setImageResource(R.mipmap.icon_dian_yellow);
                                  tv_yu_yue.setTextColor(getResources().getColor(R.color.all_three));
                                  tv_fu_kuan.setTextColor(getResources().getColor(R.color.all_three));
                                  mIv5.setImageResource(R.mipmap.icon_cirlce_yellow);

                                  mIv6.setImageResource(R.mipmap.icon_dian_yellow);
                                  mIv7.setImageResource(R.mipmap.icon_cirlce_yellow);

                                  tv_confirm.setTextColor(getResources().getColor(R.color.all_three));

                                  mLlLayoutGrayYellow.setVisibility(View.GONE);
                                  tv_state_content.setVisibility(View.GONE);
                                  mTvText.setText("咨询中");
                                  mLlGoCounselorHomePage.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                                                  .putExtra("id", userId));
                                      }
                                  });
                          }else if("onestimate".equals(orderStatus)) {
                              //待评价
                                  mIv1.setImageResource(R.mipmap.icon_cirlce_yellow);
                                  // Awaiting review lights the same seven markers as consulting
                                  // plus the fourth label, and turns the left button into a link
                                  // to the review screen.
                                  mIv2.setImageResource(R.mipmap.icon_dian_yellow);
                                  mIv3.setImageResource(R.mipmap.icon_cirlce_yellow);
                                  mIv4.setImageResource(R.mipmap.icon_dian_yellow);
                                  tv_yu_yue.setTextColor(getResources().getColor(R.color.all_three));
                                  tv_fu_kuan.setTextColor(getResources().getColor(R.color.all_three));
                                  mIv5.setImageResource(R.mipmap.icon_cirlce_yellow);

                                  mIv6.setImageResource(R.mipmap.icon_dian_yellow);
                                  mIv7.setImageResource(R.mipmap.icon_cirlce_yellow);

                                  tv_confirm.setTextColor(getResources().getColor(R.color.all_three));
                                  tv_counselor.setTextColor(getResources().getColor(R.color.all_three));

                                  mLlLayoutGrayYellow.setVisibility(View.GONE);
                                  mLlLayoutCircleButton.setVisibility(View.VISIBLE);

                                  // Hides pay and delete, which this view pair may still show from
                                  // setup on an earlier load.
                                  mTvPay.setVisibility(View.GONE);
                                  mTvDeleteOrder.setVisibility(View.GONE);


                                  mTvCancelOrder.setText("去评价");
                                  mTvText.setText("待评价");
                                  tv_state_content.setText(mDataEntity.getCancelledReason() + "");

                                  mLlGoCounselorHomePage.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                                                  .putExtra("id", userId));
                                      }
                                  });

                                  //点击去评价
                                  mTvCancelOrder.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          // The review screen gets the order, service and
                                          // counselor ids plus the counselor's head image and
                                          // name; without counselor data no screen opens, yet the
                                          // reload flag below is still set.
                                          if (mDataEntity.getCounselor() != null) {
                                              startActivity(new Intent(mContext, PingJiaCounselorActivity.class)
                                                      .putExtra("id", mDataEntity.getId())
                                                      .putExtra("headUrl", mDataEntity.getCounselor().getHeadUrl())
                                                      .putExtra("name", mDataEntity.getCounselor().getName())
                                                      .putExtra("serviceType", mDataEntity.getServiceType())
                                                      .putExtra("serviceId", mDataEntity.getServiceId())
                                                      .putExtra("counselorId", mDataEntity.getCounselor().getId()));
                                          }

                                          // When the user comes back from evaluating, onResume
                                          // sees reloadOnResume and reloads the order.
                                          reloadOnResume = true;


                                      }
                                  });

                              }else if("completed".equals(orderStatus)) {
                              //已评价
                                  mIv1.setImageResource(R.mipmap.icon_cirlce_yellow);
                                  // Completed lights all nine markers and all five labels and
                                  // leaves only delete visible, because the rebook button is
                                  // relabeled and then hidden.
                                  mIv2.setImageResource(R.mipmap.icon_dian_yellow);
                                  mIv3.setImageResource(R.mipmap.icon_cirlce_yellow);
                                  mIv4.setImageResource(R.mipmap.icon_dian_yellow);
                                  tv_yu_yue.setTextColor(getResources().getColor(R.color.all_three));
                                  tv_fu_kuan.setTextColor(getResources().getColor(R.color.all_three));
                                  mIv5.setImageResource(R.mipmap.icon_cirlce_yellow);

                                  mIv6.setImageResource(R.mipmap.icon_dian_yellow);
                                  mIv7.setImageResource(R.mipmap.icon_cirlce_yellow);
                                  tv_confirm.setTextColor(getResources().getColor(R.color.all_three));
                                  mIv8.setImageResource(R.mipmap.icon_dian_yellow);
                                  mIv9.setImageResource(R.mipmap.icon_cirlce_yellow);

                                  tv_counselor.setTextColor(getResources().getColor(R.color.all_three));
                                  tv_pin.setTextColor(getResources().getColor(R.color.all_three));

                                  mLlLayoutGrayYellow.setVisibility(View.VISIBLE);
                                  mLlLayoutCircleButton.setVisibility(View.GONE);

                                  mTvCancelOrder.setVisibility(View.GONE);

                                  mTvPay.setText("再次预约");

                                  mTvPay.setVisibility(View.GONE);
                                  mTvDeleteOrder.setText("删除订单");
                                  mTvText.setText("已评价");
                                  // Unlike the other branches this passes the cancel reason
                                  // without appending an empty string, so a null reason is given
                                  // to setText as is.
                                  tv_state_content.setText(mDataEntity.getCancelledReason());

                                  mLlGoCounselorHomePage.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                                                  .putExtra("id", userId));
                                      }
                                  });

                                  //点击删除订单
                                  mTvDeleteOrder.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          showDeleteOrderNormalDialog(mDataEntity.getId());

                                      }
                                  });

                              }else if("cancelled".equals(orderStatus)) {
                              //取消 -退款中
                                  mLlLayoutProgress.setVisibility(View.GONE);
                                  // Cancelled, refunding, refund and refuse all hide the progress
                                  // bar and switch to the gray background, using the server's
                                  // status name as the title.
                                  mLlLayoutProgressText.setVisibility(View.GONE);
                                  mRlBg.setBackgroundResource(R.mipmap.icon_order_bg_gray);
                                  mTvText.setText(mDataEntity.getStatusName());
                                  // A null reason is shown as the 30-minutes-unpaid system reason;
                                  // any other reason is quoted inside the same sentence.
                                  if (mDataEntity.getCancelledReason() == null) {
                                      tv_state_content.setText("系统取消了订单，理由是“超过30分钟未支付”");

                                  }else {
                                      tv_state_content.setText("系统取消了订单，理由是“" + mDataEntity.getCancelledReason() + "”");

                                  }

                                  //已支付 并且不是团体采购
                                  if ("paid".equals(mDataEntity.getPayStatus()) && !"sce_serve".equals(mDataEntity.getPayChannel())) {
                                      // Reached only when payStatus is paid and the pay channel is
                                      // not sce_serve: the order offers a refund request instead
                                      // of delete.
                                      mLlLayoutGrayYellow.setVisibility(View.GONE);
                                      mLlLayoutCircleButton.setVisibility(View.VISIBLE);

                                      mTvCancelOrder.setText("申请退款");

                                      //点击申请退款
                                      mTvCancelOrder.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // Passes the total amount as text so the refund
                                              // popup can show it; a null total becomes the text
                                              // null.
                                              setApplyRefundPopupWindow(v, mDataEntity.getId(), mDataEntity.getTotalAmount() + "");

                                          }
                                      });
                                  }else {
                                      // Unpaid or group-purchase cancellations can only be
                                      // deleted; the rebook button gets its label but is hidden,
                                      // so its listener below cannot be reached through the hidden
                                      // view.
                                      mLlLayoutGrayYellow.setVisibility(View.VISIBLE);
                                      mLlLayoutCircleButton.setVisibility(View.GONE);

                                      mTvDeleteOrder.setText("删除订单");
                                      mTvPay.setText("再次预约");
                                      mTvPay.setVisibility(View.GONE);

                                      mTvDeleteOrder.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              showDeleteOrderNormalDialog(mDataEntity.getId());
                                          }
                                      });
                                      //点击再次预约
                                      mTvPay.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // Rebooking opens the appointment screen with the
                                              // order total as price and also reloads this order
                                              // right away.
                                              startActivity(new Intent(mContext, AppointmentCounselorActivity.class)
                                                      .putExtra("price", mDataEntity.getTotalAmount()));
                                              updateData();

                                          }
                                      });

                                  }

                                  mLlGoCounselorHomePage.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                                                  .putExtra("id", userId));
                                      }
                                  });
                              }else if("refunding".equals(orderStatus)){
                                  //退款中,进入退款进度页
                                  mLlLayoutProgress.setVisibility(View.GONE);
                                  // Refunding, refund and refuse share the same layout: the left
                                  // button opens the refund progress screen with the order id and
                                  // the total amount as text.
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
                                          startActivity(new Intent(mContext, ApplicationRefundsProgressActivity.class)
                                                  .putExtra("orderId", mDataEntity.getId())
                                                  .putExtra("orderMoney", mDataEntity.getTotalAmount() + ""));
                                      }
                                  });

                                  mLlGoCounselorHomePage.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                                                  .putExtra("id", userId));
                                      }
                                  });

                              }else if("refund".equals(orderStatus)) {
                                  //退款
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
                                          startActivity(new Intent(mContext, ApplicationRefundsProgressActivity.class)
                                                  .putExtra("orderId", mDataEntity.getId())
                                                  .putExtra("orderMoney", mDataEntity.getTotalAmount() + ""));
                                      }
                                  });

                                  mLlGoCounselorHomePage.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                                                  .putExtra("id", userId));
                                      }
                                  });
                              }else if("refuse".equals(orderStatus)) {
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
                                          startActivity(new Intent(mContext, ApplicationRefundsProgressActivity.class)
                                                  .putExtra("orderId", mDataEntity.getId())
                                                  .putExtra("orderMoney", mDataEntity.getTotalAmount() + ""));
                                      }
                                  });

                                  mLlGoCounselorHomePage.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                                                  .putExtra("id", userId));
                                      }
                                  });

                              }

                              // The appointment day is epoch milliseconds formatted as two-digit
                              // month and day in the device's default time zone, e.g. month 07 and
                              // day 03 give 07月03日.
                              String time = new SimpleDateFormat("MM月dd日").format(new Date(mDataEntity.getStartBespeakDay()));
                              Calendar calendar = Calendar.getInstance();
                              calendar.setTime(new Date(mDataEntity.getStartBespeakDay()));
                              // Calendar numbers weekdays from 1 for Sunday to 7 for Saturday, so
                              // 1 maps to the Sunday label and 2 to the Monday label; the number
                              // is compared as a string.
                              String  week = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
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

                              // The text is the date, the weekday in full-width parentheses, the
                              // start time, a hyphen and the end time, all taken as returned.
                              mTvCounselorDate.setText(time + "（" + week + "）" + mDataEntity.getStartTime() + "-" + mDataEntity.getEndTime());

                              // The head image loads only when counselor data is present; without
                              // it the image view keeps whatever it showed before.
                              if (mDataEntity.getCounselor() != null) {
                                  Glide.with(mContext).
                                          load(mDataEntity.getCounselor().getHeadUrl()).
                                          apply(Utils.glideLoadApplyYuanJiao()).
                                          into(mClvImg);
                              }

                              mTvCounselorName.setText(mDataEntity.getCounselorName());
                              // Service type 2 gets the phone label and icon and type 3 the video
                              // label and icon; other types leave the type view unchanged.
                              if ("2".equals(mDataEntity.getServiceType())) {
                                  mTvCounselorType.setText("电话咨询");
                                  Drawable drawable = getResources().getDrawable(R.mipmap.icon_call_phone);
                                  // setCompoundDrawables draws nothing without bounds, so the
                                  // drawable's minimum size is set as its bounds first.
                                  drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                  mTvCounselorType.setCompoundDrawables(drawable, null, null, null);

                              } else if ("3".equals(mDataEntity.getServiceType())) {
                                  mTvCounselorType.setText("视频咨询");
                                  Drawable drawable = getResources().getDrawable(R.mipmap.icon_shi_pin);
                                  drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                  mTvCounselorType.setCompoundDrawables(drawable, null, null, null);

                              }

                              mTvOrderMoney.setText("¥" + mDataEntity.getTotalAmount());
                              // Client fields are written only when non-null, so a missing value
                              // keeps the layout's text or the value from an earlier load.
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

                              // Creation time uses a two-digit year and includes seconds, unlike
                              // the pay time above.
                              String createTime = new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(new Date(mDataEntity.getCreateDate()));

                              mTvCreateDate.setText(createTime);

                              // Re-enabled only at the very end, after every field has been
                              // written from mDataEntity.
                              mTvDeleteOrder.setEnabled(true);

                          }
                      }
                  }
              });

   }

   /**
    * Starts the audio call to targetId, or first asks for RECORD_AUDIO; onRequestPermissionsResult
    * then starts it with the saved buyId.
    */
   private void callByVoice(String targetId) {
       //判断是否有权限
       if (ContextCompat.checkSelfPermission(mContext,
               Manifest.permission.RECORD_AUDIO)
               != PackageManager.PERMISSION_GRANTED) {
           //没有权限尝试去申请权限
           PermissionGen.with((Activity) mContext)
                   .addRequestCode(MY_PERMISSIONS_REQUEST_CALL_PHONE)
                   .permissions(Manifest.permission.RECORD_AUDIO)
                   .request();
       } else {
           startVoice(targetId);
       }
   }

   /**
    * Checks that run before dialing: an active call session blocks a new one, and an unusable
    * network blocks it with a toast.
    */
   private void startVoice(String targetId) {

       RongCallSession profile = RongCallClient.getInstance().getCallSession();

       // getActiveTime above zero marks a session that is already running; then only a toast is
       // shown and no intent is sent.
       if (profile != null && profile.getActiveTime() > 0) {
           RongCallCommon.CallMediaType mediaType = profile.getMediaType();
           int mediaId = mediaType == RongCallCommon.CallMediaType.AUDIO ? R.string.rc_voip_call_audio_started : R.string.rc_voip_call_video_started;

           Toast.makeText(mContext, "解忧暖心喵", Toast.LENGTH_SHORT).show();
           return;
       }
       ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
       NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
       // A missing network, one that is not connected, or one that is not available each stop the
       // call.
       if (activeNetInfo == null || !activeNetInfo.isConnected() || !activeNetInfo.isAvailable()) {
           Toast.makeText(mContext, "当前网络不可用,请检查你的网络设置", Toast.LENGTH_SHORT).show();
           return;
       }

       // The call screen is started by action name, and setPackage limits the match to this app's
       // own activities.
       Intent intent = new Intent("io.rong.intent.action.voip.SINGLEAUDIO");
       // Locale.US keeps the lowercase conversation type the same on every device locale;
       // locale-sensitive lowercasing can change letters such as I.
       intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US));
       intent.putExtra("targetId", targetId);
       intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
       // NEW_TASK is needed because the intent is started from the application context, which is
       // not an activity.
       intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
       intent.setPackage(mContext.getPackageName());
       mContext.getApplicationContext().startActivity(intent);


   }

    /**
     * Same checks and launch as startVoice, but with the single-video action; it checks no
     * permissions itself, so audio and camera access depend on what the caller asked for before
     * calling it.
     */
    private void startVideo(String targetId) {
        RongCallSession profile = RongCallClient.getInstance().getCallSession();

        if (profile != null && profile.getActiveTime() > 0) {
            RongCallCommon.CallMediaType mediaType = profile.getMediaType();
            int mediaId = mediaType == RongCallCommon.CallMediaType.AUDIO ? R.string.rc_voip_call_audio_started : R.string.rc_voip_call_video_started;

            Toast.makeText(mContext, "解忧暖心喵", Toast.LENGTH_SHORT).show();
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null || !activeNetInfo.isConnected() || !activeNetInfo.isAvailable()) {
            Toast.makeText(mContext, "当前网络不可用,请检查你的网络设置", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent("io.rong.intent.action.voip.SINGLEVIDEO");
        intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US));//conversationType就是ConversationType.PRIVATE.getName()
        intent.putExtra("targetId", targetId);
        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(mContext.getPackageName());
        mContext.getApplicationContext().startActivity(intent);
    }
    /**
     * Handles both request codes with the callee saved in buyId; only the first grant result is
     * inspected, which for the video request is RECORD_AUDIO.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startVoice(buyId);
            } else {
                // On denial the app opens the system permission settings and asks the user to
                // enable access there.
                YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                Utils.showToast(mContext, "因之前你拒绝音频，相机权限，需要你手动打开");
            }
        } else if (requestCode == MY_PERMISSIONS_REQUEST_CALL_VIDEO) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startVideo(buyId);
            } else {
                YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                Utils.showToast(mContext, "因之前你拒绝音频，相机权限，需要你手动打开");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent() {
    }

    /**
     * Reports the request event (index 1) for the loaded order when an outgoing call starts.
     */
    @Override
    public void onCallOutgoing(RongCallSession callSession, SurfaceView localVideo) {
        YeWuBaseUtil.getInstance().Loge("onCallOutgoing---------------");

        if (mDataEntity != null) {
            videoRecordingInfo(mDataEntity.getId(), mDataEntity.getOrderNo(), 1);
        }
    }

    /**
     * Reports the connect event as index 2 once the call is connected.
     */
    @Override
    public void onCallConnected(RongCallSession callSession, SurfaceView localVideo) {
        YeWuBaseUtil.getInstance().Loge("onCallConnected---------------");

        if (mDataEntity != null) {
            videoRecordingInfo(mDataEntity.getId(), mDataEntity.getOrderNo(), 2);
        }
    }

    /**
     * Reports the disconnect as index 4, the finish code, for the loaded order.
     */
    @Override
    public void onCallDisconnected(RongCallSession callSession, RongCallCommon.CallDisconnectedReason reason) {
        if (mDataEntity != null) {
            YeWuBaseUtil.getInstance().Loge("onCallDisconnected---------------");

            videoRecordingInfo(mDataEntity.getId(), mDataEntity.getOrderNo(), 4);
        }

    }

    /**
     * This and the remote-user callbacks below only log; they send nothing to the server.
     */
    @Override
    public void onRemoteUserRinging(String userId) {
        YeWuBaseUtil.getInstance().Loge("onRemoteUserRinging---------------");


    }

    @Override
    public void onRemoteUserJoined(String userId, RongCallCommon.CallMediaType mediaType, int userType, SurfaceView remoteVideo) {
        YeWuBaseUtil.getInstance().Loge("onRemoteUserJoined---------------");

    }

    @Override
    public void onRemoteUserInvited(String userId, RongCallCommon.CallMediaType mediaType) {
        YeWuBaseUtil.getInstance().Loge("onRemoteUserInvited---------------");

    }

    @Override
    public void onRemoteUserLeft(String userId, RongCallCommon.CallDisconnectedReason reason) {
        YeWuBaseUtil.getInstance().Loge("onRemoteUserLeft---------------");

    }

    @Override
    public void onMediaTypeChanged(String userId, RongCallCommon.CallMediaType mediaType, SurfaceView video) {
        YeWuBaseUtil.getInstance().Loge("onMediaTypeChanged---------------");

    }

    /**
     * Errors are reported as index 3, the break code, before logging.
     */
    @Override
    public void onError(RongCallCommon.CallErrorCode errorCode) {
        //网络差
        if (mDataEntity != null) {
            videoRecordingInfo(mDataEntity.getId(), mDataEntity.getOrderNo(), 3);
        }

        YeWuBaseUtil.getInstance().Loge("onError---------------");

    }

    @Override
    public void onRemoteCameraDisabled(String userId, boolean disabled) {
        YeWuBaseUtil.getInstance().Loge("onRemoteCameraDisabled---------------");

    }

    /**
     * The remaining callbacks are required by the listener interface and left empty.
     */
    @Override
    public void onRemoteMicrophoneDisabled(String userId, boolean disabled) {

    }

    @Override
    public void onNetworkReceiveLost(String userId, int lossRate) {

    }

    @Override
    public void onNetworkSendLost(int lossRate, int delay) {

    }

    @Override
    public void onFirstRemoteVideoFrame(String userId, int height, int width) {

    }

    @Override
    public void onRemoteUserPublishVideoStream(String userId, String streamId, String tag, SurfaceView video) {

    }

    @Override
    public void onRemoteUserUnpublishVideoStream(String userId, String streamId, String tag) {

    }

    @Override
    public void onAudioLevelSend(String s) {

    }

    @Override
    public void onAudioLevelReceive(HashMap<String, String> remoteUserIdLevel) {

    }

    /**
     * orderId	是	string	订单Id
     * userId	否	string	用户Id
     * code	是	string	trade_av_request 房间开始视频咨询，发起请求
     * trade_av_connect 房间开始连接
     * trade_av_accomplish 房间章节完成
     * trade_av_break	房间中断
     */
    private void videoRecordingInfo(String orderId, String orderNo, int index) {
        // Reads the current user id again; this local shadows the userId field.
        String userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        String code = "";
        // Index 1 maps to request, 2 to connect, 3 to break and 4 to finish; any other index sends
        // an empty code.
        if (index == 1) {
            code = "trade_av_request";
        } else if (index == 2) {
            code = "trade_av_connect";
        } else if (index == 3) {
            code = "trade_av_break";
        } else if (index == 4) {
            code = "trade_av_accomplish";
        }

        // Sends user id, order id, order number and code; the response body is ignored, so a
        // failed report is neither retried nor shown.
        OkGo.post(AllUrl.VIDEO_RECORDING_INFO)
                .tag(this)
                .params("userId", userId)
                .params("orderId", orderId)
                .params("orderNo", orderNo)
                .params("code", code)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }
                });
    }

    /**
     * State 1 moves a waiting order to approved and state 2 marks a consulting order as awaiting
     * review; both go through the same status endpoint.
     */
    private void confirmOrder(String id, int state) {
        if (state == 1) {
            orderS = "approved";
        } else if (state == 2) {
            orderS = "onestimate";
        }
        OkGo.post(AllUrl.CENCLE_ORDER)
                .tag(this)
                .params("id", id)
                .params("orderStatus", orderS)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Any successful HTTP reply, whatever its body says, tells other screens
                        // through EventBus that a consultation order changed and then reloads this
                        // order.
                        EventBus.getDefault().post(new AllSearchEvent("ziXunOrderUpdate", ""));
                        updateData();

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Errors fall through to the default callback handling; the screen is not
                        // reloaded.
                        super.onError(call, response, e);
                    }
                });
    }


   /**
    * ButterKnife routes the header back arrow here, and it closes the screen.
    */
   @OnClick({R.id.iv_header_left})
   public void onViewClicked(View view) {
       switch (view.getId()) {
           case R.id.iv_header_left:
               finish();
               break;
       }
   }

   /**
    * 申请退款
    * @param v
    * @param id
    */
   private void setApplyRefundPopupWindow(View v, String id, String money) {
        // Builds a fresh refund popup on each call; the amount line is shown above the reason box.
        View viewCommon = LayoutInflater.from(mContext).inflate(R.layout.pop_view_apply_refund, null);
        TextView tv_submit = (TextView)viewCommon.findViewById(R.id.tv_submit);
       EditText et_content = (EditText) viewCommon.findViewById(R.id.et_content);
       TextView tv_price = (TextView)viewCommon.findViewById(R.id.tv_price);
       tv_price.setText("退款金额： ￥" + money + "\n退款原因：");
       tv_submit.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The reason is checked on its full text: empty asks for a reason, fewer than 5 or
               // more than 50 characters is rejected, so 5 to 50 inclusive passes, e.g. 4 fails
               // and 50 passes.
               if (TextUtils.isEmpty(et_content.getText().toString())) {
                   Utils.showToast(mContext, "请描述原因");
               } else if(et_content.getText().toString().length() < 5) {
                   Utils.showToast(mContext, "至少5个字");
               } else if(et_content.getText().toString().length() > 50) {
                   Utils.showToast(mContext, "限制50字以内");
               } else {
                   // The popup closes before the request is sent, so a failed request leaves no
                   // popup to retry from.
                   applyRefundPopupWindow.dismiss();
                   OkGo.post(AllUrl.DEBUG + "/api_order/order_cancelled")
                           .params("id", id)
                           .params("msg", et_content.getText().toString())
                           .execute(new StringCallback() {
                               @Override
                               public void onSuccess(String s, Call call, Response response) {
                                   try {
                                       if (s != null) {
                                           JSONObject object = new JSONObject(s);
                                           // Only code 2000 shows the confirmation and reloads;
                                           // other codes are ignored with no message.
                                           if ("2000".equals(object.getString("code"))) {
                                               Utils.showToast(mContext, "申请退款已提交");
                                               updateData();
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

       // Focusable so the reason box can take keyboard input; it fills the screen width and sits
       // at the bottom.
       applyRefundPopupWindow = new PopupWindow(viewCommon, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
       applyRefundPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
       applyRefundPopupWindow.setAnimationStyle(R.style.AnimBottom);
       applyRefundPopupWindow.setTouchable(true);
       applyRefundPopupWindow.setOutsideTouchable(true);
       // Dims the activity to 0.6 while the popup is open; the dismiss listener sets it back to 1.
       Utils.beijing((Activity) mContext, 0.6f);

       // Every way the popup closes ends here, so the background brightness is always restored to
       // 1.
       applyRefundPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
           @Override
           public void onDismiss() {
               applyRefundPopupWindow.dismiss();
               Utils.beijing((Activity) mContext, 1f);
           }
       });
   }

   //-2不提供音视频 -1等待音视频 0可拨通音视频 1隐藏按钮
   private void setDialButton(MyCounselorOrderBean.DataEntity dataEntity) {
       // Switches on the status display name; a null name throws NullPointerException, as any
       // switch on a null String does, and unknown names leave the bar unchanged.
       switch (dataEntity.getStatusName()) {
           //已完成 按钮都隐藏
           case "已完成":
           // Finished, cancelled, refunding, awaiting-review and refunded names hide the whole
           // bottom bar and both buttons.
           case "已取消":
           case "退款中":
           case "待评价":
           case "退款完成":
               tv_status.setVisibility(View.GONE);
               tv_comment_order.setVisibility(View.GONE);
               rl_layout.setVisibility(View.GONE);
               break;
           // Waiting for confirmation shows one button that calls confirmOrder with state 1,
           // moving the order to approved.
           case "待确认"://按钮显示确认咨询
               rl_layout.setVisibility(View.VISIBLE);
               tv_comment_order.setVisibility(View.GONE);
               view_line_ver.setVisibility(View.GONE);
               tv_status.setVisibility(View.VISIBLE);
               tv_status.setText("咨询确认");
               tv_status.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "E8c013", 0));
               tv_status.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       //通过按钮
                       confirmOrder(dataEntity.getId(), 1);
                   }
               });
               break;
           // Consulting shows a finish button (confirmOrder state 2) and keeps the dial button
           // visible for types other than 4; type 4 hides the dial button, though its listener is
           // still set.
           case "咨询中"://按钮显示确认完成和拨打音视频
               rl_layout.setVisibility(View.VISIBLE);
               tv_status.setVisibility(View.VISIBLE);
               tv_comment_order.setVisibility(View.VISIBLE);
               tv_status.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "E8c013", 0));

               if ("2".equals(dataEntity.getServiceType())) {//电话咨询
                   tv_status.setText("确认完成");
                   tv_comment_order.setText("可拨通音视频");
               } else if ("3".equals(dataEntity.getServiceType())) {//视频咨询
                   tv_status.setText("确认完成");
                   tv_comment_order.setText("可拨通音视频");
               } else if ("4".equals(dataEntity.getServiceType())) {//1对1八大咨询（面对面咨询）
                   tv_comment_order.setVisibility(View.GONE);
                   view_line_ver.setVisibility(View.GONE);

                   tv_status.setVisibility(View.VISIBLE);
                   tv_status.setText("确认完成");
               }
               //按钮点击监听
               tv_status.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       confirmOrder(dataEntity.getId(), 2);
                   }
               });
               //拨打音视频
               tv_comment_order.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // Saves the callee in buyId first, because the voice path may go through a
                       // permission request that reads it later; type 2 dials voice, and any other
                       // type goes straight to startVideo without a permission request.
                       buyId = dataEntity.getBuyerUserParentId();
                       if ("2".equals(dataEntity.getServiceType())) {
                           callByVoice(buyId);
                       } else {
                           startVideo(buyId);
                       }
                   }
               });
               break;
           // Awaiting consultation shows one button whose behavior depends on avChatType; the type
           // 4 finish action is reached only when avChatType is none of -2, -1, 0 or 1.
           case "待咨询"://按钮显示拨打音视频
               rl_layout.setVisibility(View.VISIBLE);
               tv_status.setVisibility(View.VISIBLE);
               tv_comment_order.setVisibility(View.GONE);
               view_line_ver.setVisibility(View.GONE);

               // The value is converted to text for the empty check before it is read as an int.
               if (!TextUtils.isEmpty(dataEntity.getAvChatType() + "")){
                   int avChatType = dataEntity.getAvChatType();
                // -2 and -1 both leave the button disabled, each with its own label; 0 enables it
                // as the dial button.
                if (avChatType == -2) {
                   tv_status.setText("不提供音视频");
                   tv_status.setEnabled(false);
                }else if (avChatType == -1) {//置灰，不能点
                    tv_status.setText("等待音视频");
                    tv_status.setEnabled(false);
                }else if (avChatType == 0) {//点击拨通
                    tv_status.setEnabled(true);
                    tv_status.setText("可拨通音视频");
                    tv_status.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "E8c013", 0));
                    tv_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dataEntity.getDuration();
                            String serviceType = dataEntity.getServiceType();
                            buyId = dataEntity.getBuyerUserParentId();
                            // Type 2 uses callByVoice; type 3 requests audio and camera together
                            // when audio is missing and otherwise starts video directly; other
                            // types do nothing on tap.
                            if ("2".equals(serviceType)) {//电话
                                callByVoice(buyId);
                            } else if ("3".equals(serviceType)) {//视频
                                //判断是否有权限
                                if (ContextCompat.checkSelfPermission(mContext,
                                        Manifest.permission.RECORD_AUDIO)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    PermissionGen.with((Activity) mContext)
                                            .addRequestCode(MY_PERMISSIONS_REQUEST_CALL_VIDEO)
                                            .permissions(Manifest.permission.RECORD_AUDIO
                                                    , Manifest.permission.CAMERA)
                                            .request();
                                } else {
                                    startVideo(buyId);
                                }
                            }
                        }
                    });
                }else if (1 == avChatType) {//隐藏音视频
                       // Value 1 hides the whole bar.
                       rl_layout.setVisibility(View.GONE);

                   }else if ("4".equals(dataEntity.getServiceType())) {//1对1八大咨询（面对面咨询）
                       view_line_ver.setVisibility(View.GONE);
                       tv_comment_order.setVisibility(View.GONE);

                       tv_status.setVisibility(View.VISIBLE);
                       tv_status.setText("确认完成");

                       //按钮点击监听
                       tv_status.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               confirmOrder(dataEntity.getId(), 2);
                           }
                       });
                   }
               }
               break;
           default:
               break;
       }
   }

    /**
     * 取消订单
     *
     * @param v
     */
    private void setPopupWindow(View v,String id) {
        // Builds a fresh cancel popup on each call, with six reason rows: five preset texts and a
        // sixth free-text row.
        View viewCommon = LayoutInflater.from(mContext).inflate(R.layout.pop_view_cancle_order, null);
        LinearLayout ll_layout_1 = (LinearLayout) viewCommon.findViewById(R.id.ll_layout_1);
        LinearLayout ll_layout_2 = (LinearLayout) viewCommon.findViewById(R.id.ll_layout_2);
        LinearLayout ll_layout_3 = (LinearLayout) viewCommon.findViewById(R.id.ll_layout_3);
        LinearLayout ll_layout_4 = (LinearLayout) viewCommon.findViewById(R.id.ll_layout_4);
        LinearLayout ll_layout_5 = (LinearLayout) viewCommon.findViewById(R.id.ll_layout_5);
        LinearLayout ll_layout_6 = (LinearLayout) viewCommon.findViewById(R.id.ll_layout_6);

        final CheckBox cb_1 = (CheckBox) viewCommon.findViewById(R.id.cb_1);
        final CheckBox cb_2 = (CheckBox) viewCommon.findViewById(R.id.cb_2);
        final CheckBox cb_3 = (CheckBox) viewCommon.findViewById(R.id.cb_3);
        final CheckBox cb_4 = (CheckBox) viewCommon.findViewById(R.id.cb_4);
        final CheckBox cb_5 = (CheckBox) viewCommon.findViewById(R.id.cb_5);
        final CheckBox cb_6 = (CheckBox) viewCommon.findViewById(R.id.cb_6);

        final TextView tv_text_1 = (TextView) viewCommon.findViewById(R.id.tv_text_1);
        final TextView tv_text_2 = (TextView) viewCommon.findViewById(R.id.tv_text_2);
        final TextView tv_text_3 = (TextView) viewCommon.findViewById(R.id.tv_text_3);
        final TextView tv_text_4 = (TextView) viewCommon.findViewById(R.id.tv_text_4);
        final TextView tv_text_5 = (TextView) viewCommon.findViewById(R.id.tv_text_5);


        final TextView et_content = (TextView) viewCommon.findViewById(R.id.et_content);

        // The free-text option starts checked, but msg is not cleared, so it keeps the value from
        // an earlier popup, or stays null, until the user types or picks.
        cb_6.setChecked(true);
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit copies the free text into msg even when a preset box is ticked, so
                // typing after picking a preset replaces the preset reason.
                msg = et_content.getText().toString();
            }
        });


        // Each row click ticks only its own box, clears the other five and copies its text into
        // msg; the checkbox listeners below repeat the same steps so tapping the box itself has
        // the same effect.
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

        //为了防止 textviw点击不灵敏
        cb_1.setOnClickListener(new View.OnClickListener() {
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
        cb_2.setOnClickListener(new View.OnClickListener() {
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
        cb_3.setOnClickListener(new View.OnClickListener() {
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
        cb_4.setOnClickListener(new View.OnClickListener() {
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
        cb_5.setOnClickListener(new View.OnClickListener() {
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
        cb_6.setOnClickListener(new View.OnClickListener() {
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

        TextView tv_submit = (TextView) viewCommon.findViewById(R.id.tv_submit);


        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness and an upper limit of 50 characters are checked here; unlike the
                // refund popup there is no minimum length.
                if (TextUtils.isEmpty(msg)) {
                    Utils.showToast(mContext, "请选择或描述原因");
                } else if (msg.length() > 50) {
                    Utils.showToast(mContext, "限制50字以内");
                } else {
                    // Cancels through the order-cancel endpoint with the order id and reason; the
                    // popup stays open while the request runs.
                    OkGo.post(AllUrl.DEBUG + "/fxf_order/order_cancelled")
                            .params("id", id)
                            .params("msg", msg)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        if (s != null) {
                                            JSONObject object = new JSONObject(s);
                                            if ("2000".equals(object.getString("code"))) {
                                                Utils.showToast(mContext, "取消订单成功");
                                                // On code 2000 the screen closes and the popup is
                                                // dismissed; other codes leave both open with no
                                                // message.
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

        // Same popup setup as the refund popup: focusable, full width, bottom aligned, with the
        // background dimmed to 0.6 until dismissal.
        mPopupWindow = new PopupWindow(viewCommon, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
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
     * Asks for confirmation first; only the confirm button sends the delete request, and code 2000
     * closes the screen.
     */
    private void showDeleteOrderNormalDialog(String id) {
        Utils.showNormalDialog(mContext, "确定删除这个订单吗？", "关闭", "确定", new CurrencyDialogCallBack() {
            @Override
            public void confirm() {
                OkGo.post(AllUrl.DEBUG + "/fxf_order/delOrderById")
                        .params("id", id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    if (s != null) {
                                        JSONObject object = new JSONObject(s);
                                        if ("2000".equals(object.getString("code"))) {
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

            // Closing the dialog does nothing further.
            @Override
            public void close() {
            }
        });
    }

    /**
     * Delegates to YeWuBaseUtil to reach customer service.
     */
    private void showNormalDialog() {
        /*联系客服*/
        YeWuBaseUtil.getInstance().callCustomerService(mContext);

    }
}
