/*
 * Shows the signed-in user's paged list of counselling orders and lets them act on each order
 * according to its status. The adapter's convert binds every row: it fills in counselor, price and
 * time, then shows the buttons for one status and wires them to payment, reminder, cancel, refund,
 * review, delete or rebooking. Loads go through three requests to the same endpoint: getData for
 * the first load and pull-to-refresh, getMoreData for paging, and getUpdateData for quiet reloads
 * after an action or on return. They share pageNo, mDataEntityList and the adapter. The host
 * activity must implement FragmentInteractionDown, and an EventBus subscription registered in
 * initView and dropped in onDestroy can trigger a refresh.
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
import android.text.TextUtils;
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
 * Serves as both the swipe refresh listener and the adapter's load-more listener, so onRefresh and
 * onLoadMoreRequested are the entry points those two widgets call.
 */
public class MyCounselorDownFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Host activity callback, set in onAttach and cleared in onDetach. The load callbacks check it
     * for null because a response can arrive after the fragment has been detached.
     */
    private FragmentInteractionDown listterner;

    /**
     * Throws IllegalArgumentException for any host activity that does not implement
     * FragmentInteractionDown, so the fragment can only be attached to one that does.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentInteractionDown) {
            listterner = (FragmentInteractionDown) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    /**
     * Drops the activity reference so that responses arriving later see null and skip processDown
     * instead of calling into a detached activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listterner = null;
    }

    /**
     * Reloads only the first page. pageNo goes back to 1, so a later load-more asks for page 2.
     */
    private void updateData() {
        getUpdateData();
    }

    /**
     * Callback the host activity implements. getData and getUpdateData call processDown with an
     * empty string after each successful first-page response whose data block is not null.
     * getMoreData never calls it.
     */
    public interface FragmentInteractionDown {
        void processDown(String text);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The row handlers set reloadOnResume when they open another screen, so coming back reloads the first
     * page and shows any status change made there.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (reloadOnResume) {
            updateData();
        }
    }

    /**
     * Set to the host activity in initView. Both popups cast it to Activity for Utils.beijing, so
     * it must stay an Activity.
     */
    private Context mContext;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Read once in initView from the stored user info and sent with every list request.
     */
    private String userId;
    RecyclerView mRecyclerView;

    /**
     * Rows of the last first-page load. getData and getUpdateData replace it with a new list, and
     * the delete callback removes an entry from it by adapter position.
     */
    private List<MyCounselorListBean.DataEntity.DataListEntity> mDataEntityList;
    private View noDataView;

    /**
     * Page number that the next getData or getMoreData request asks for. It starts at 1. onRefresh
     * resets it to 1, and so do a successful getUpdateData and an empty later page. Paging steps
     * it up and, on failure, back down.
     */
    private int pageNo = 1;

    /**
     * Cancel-reason popup, kept as a field so the submit callback can dismiss it after the server
     * accepts the cancel.
     */
    private PopupWindow mPopupWindow;
    /**
     * Refund popup. Submit dismisses it before the request is sent, while the cancel popup stays
     * open until a 2000 answer arrives.
     */
    private PopupWindow applyRefundPopupWindow;
    /**
     * Single-layout adapter created in the field initializer. convert runs on each row bind, so
     * every listener set inside captures that row's item and replaces any listener left on a
     * recycled view.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<MyCounselorListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_my_counselor_list) {

        @Override
        protected void convert(final BaseViewHolder helper, final MyCounselorListBean.DataEntity.DataListEntity item) {
            LinearLayout llGoOrderDetail = helper.getView(R.id.ll_layout_go_order_detail);
            LinearLayout llButton = helper.getView(R.id.ll_layout_button);
            // Tapping the order area opens the order detail for the order id. reloadOnResume then
            // makes onResume reload page 1 on return, so status changes made there show up.
            llGoOrderDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, MyOrderDetailActivity.class)
                            .putExtra("id", item.getId()));
                    reloadOnResume = true;
                }
            });
            LinearLayout llGoHomePage = helper.getView(R.id.ll_layout_go_home_page);
            // Opens the counselor's page with the counselor id rather than the order id, and also
            // marks the list for reload on return.
            llGoHomePage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                            .putExtra("id", item.getCounselorId()));
                    reloadOnResume = true;
                }
            });
            CircleImageView headView = helper.getView(R.id.clv_img);
            TextView nameView = helper.getView(R.id.tv_name);
            TextView orderStateView = helper.getView(R.id.tv_order_state);
            TextView typeView = helper.getView(R.id.tv_counselor_type);
            TextView priceView = helper.getView(R.id.tv_price);
            TimeTextView goPayTimeView = helper.getView(R.id.tv_go_pay_time);
            TextView cancelView = helper.getView(R.id.tv_cancle);
            TextView reAppointmentView = helper.getView(R.id.tv_re_appointment);
            TextView remindView = helper.getView(R.id.tv_remind);
            TextView pingJiaView = helper.getView(R.id.tv_ping_jia);
            TextView deleteView = helper.getView(R.id.tv_delete);
            TextView timeView = helper.getView(R.id.tv_time);
            TextView applyRefundView = helper.getView(R.id.tv_apply_refund);


            // Head image and name are set only when the counselor object exists. A null head URL
            // falls back to the app logo, loaded through the same Glide options.
            if (item.getCounselor() != null) {
                if (item.getCounselor().getHeadUrl() == null) {
                    Glide.with(mContext).load(R.mipmap.icon_app_logo).apply(Utils.glideLoadApplyYuanJiao()).into(headView);
                } else {
                    Glide.with(mContext).load(item.getCounselor().getHeadUrl()).apply(Utils.glideLoadApplyYuanJiao()).into(headView);
                }

                if (item.getCounselor().getName() != null) {
                    nameView.setText(item.getCounselor().getName());
                }
            }

            // The amount is appended exactly as Java string concatenation renders it, after the
            // currency sign.
            priceView.setText("¥" + item.getTotalAmount());
            // startBespeakDay is read as epoch milliseconds. The pattern keeps only month and day,
            // so a start on 5 March gives 03-05.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            String date = sdf.format(new Date(item.getStartBespeakDay()));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(item.getStartBespeakDay()));
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The chain below turns
            // that number into a weekday label, so a Monday start yields 2 and takes the third
            // branch.
            String week = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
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
            // Joins month-day, weekday and the start and end times, with two spaces between parts
            // and a dash between the two times.
            timeView.setText(date + "  " + week + "  " + item.getStartTime() + "-" + item.getEndTime());
            // Only service types 2 and 3 get a label and icon. setBounds is needed because
            // setCompoundDrawables draws nothing for a drawable without bounds, unlike
            // setCompoundDrawablesWithIntrinsicBounds.
            if ("2".equals(item.getServiceType())) {//电话咨询
                typeView.setText("电话咨询");
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_call_phone);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                typeView.setCompoundDrawables(drawable, null, null, null);
            } else if ("3".equals(item.getServiceType())) {//视频咨询
                typeView.setText("视频咨询");
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_shi_pin);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                typeView.setCompoundDrawables(drawable, null, null, null);
            }


            // All branches except approving set the visibility of every button explicitly. The row
            // view is recycled, and a button left untouched would keep the state from the row
            // bound before.
            String orderStatus = item.getOrderStatus();
            if ("new".equals(orderStatus)) {//待付款
                llButton.setVisibility(View.VISIBLE);
                orderStateView.setText("待付款");
                goPayTimeView.setVisibility(View.VISIBLE);
                cancelView.setVisibility(View.GONE);
                applyRefundView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
                pingJiaView.setVisibility(View.GONE);
                reAppointmentView.setVisibility(View.GONE);
                remindView.setVisibility(View.GONE);
                // The countdown target is createDate plus 30 * 60 * 1000 = 1,800,000 ms, so an
                // order created at 10:00 counts down to 10:30.
                goPayTimeView.setTimes(item.getCreateDate() + 30 * 60 * 1000L, "typeOne");
                // Paying opens the payment screen with the order id and a marker extra.
                // reloadOnResume makes the list refresh when the user comes back, so a paid order
                // changes status.
                goPayTimeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, AppointmentPayActivity.class)
                                .putExtra("id", item.getId())
                                .putExtra("MyAllCounselorFragment", "MyAllCounselorFragment"));
                        reloadOnResume = true;
                    }
                });
            } else if ("pending".equals(orderStatus)) {//待确认
                llButton.setVisibility(View.VISIBLE);
                orderStateView.setText("待确认");
                cancelView.setVisibility(View.VISIBLE);
                remindView.setVisibility(View.VISIBLE);

                goPayTimeView.setVisibility(View.GONE);
                applyRefundView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
                pingJiaView.setVisibility(View.GONE);
                reAppointmentView.setVisibility(View.GONE);
                //提醒TA
                remindView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The reminder posts only the order id. Codes 2000 and 5000 each show
                        // their own toast. Any other code, a null body or unparseable JSON shows
                        // nothing.
                        OkGo.<String>post(AllUrl.DEBUG + "/fxf_order/sendMsgForOrder")
                                .params("orderId", item.getId())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        if (s != null) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(s);
                                                if ("2000".equals(jsonObject.getString("code"))) {
                                                    Utils.showToast(mContext, "提醒TA成功");
                                                } else if ("5000".equals(jsonObject.getString("code"))) {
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
                //取消订单
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the reason popup anchored on the tapped button. The popup sends
                        // the cancel request itself and reloads page 1 on success.
                        setPopupWindow(v, item.getId());
                    }
                });
            } else if ("approved".equals(orderStatus)) {//待咨询
                orderStateView.setText("待咨询");
                llButton.setVisibility(View.VISIBLE);
                cancelView.setVisibility(View.VISIBLE);
                remindView.setVisibility(View.GONE);
                goPayTimeView.setVisibility(View.GONE);
                applyRefundView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
                pingJiaView.setVisibility(View.GONE);
                reAppointmentView.setVisibility(View.GONE);
                // Approved orders can still be cancelled through the same popup as pending ones,
                // but they get no reminder button.
                cancelView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setPopupWindow(v, item.getId());
                    }
                });
            } else if ("onestimate".equals(orderStatus)) {//待评价
                orderStateView.setText("待评价");
                pingJiaView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.VISIBLE);
                llButton.setVisibility(View.VISIBLE);

                cancelView.setVisibility(View.GONE);
                remindView.setVisibility(View.GONE);
                goPayTimeView.setVisibility(View.GONE);
                applyRefundView.setVisibility(View.GONE);
                reAppointmentView.setVisibility(View.GONE);

                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read from the holder at tap time and handed to the
                        // dialog, which removes that index after the server confirms the delete.
                        showDeleteOrderNormalDialog(item.getId(), helper.getAdapterPosition());
                    }
                });
                pingJiaView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The review screen opens only when counselor data is present, since it is
                        // sent the counselor's id, name and head URL. This handler leaves
                        // reloadOnResume unchanged.
                        if (item.getCounselor() != null) {
                            startActivity(new Intent(mContext, PingJiaCounselorActivity.class)
                                    .putExtra("id", item.getId())
                                    .putExtra("headUrl", item.getCounselor().getHeadUrl())
                                    .putExtra("name", item.getCounselor().getName())
                                    .putExtra("serviceType", item.getServiceType())
                                    .putExtra("counselorId", item.getCounselor().getId()));
                        }
                    }
                });
            } else if ("completed".equals(orderStatus)) {//已完成
                orderStateView.setText("已完成");
                deleteView.setVisibility(View.VISIBLE);

                pingJiaView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                remindView.setVisibility(View.GONE);
                goPayTimeView.setVisibility(View.GONE);
                applyRefundView.setVisibility(View.GONE);
                reAppointmentView.setVisibility(View.GONE);
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteOrderNormalDialog(item.getId(), helper.getAdapterPosition());
                    }
                });
            } else if ("cancelled".equals(orderStatus)) {//已取消
                orderStateView.setText("已取消");
                reAppointmentView.setVisibility(View.VISIBLE);
                llButton.setVisibility(View.VISIBLE);

                pingJiaView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                remindView.setVisibility(View.GONE);
                goPayTimeView.setVisibility(View.GONE);
                // Cancelled rows relabel the refund button because refunding, refund and refuse
                // rows give the same view another label. Whether it shows depends on payStatus,
                // checked after the listeners are set.
                applyRefundView.setText("申请退款");
                applyRefundView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The amount is passed as text only for the popup's label. The refund
                        // request itself sends just the id and the reason.
                        setApplyRefundPopupWindow(v, item.getId(), String.valueOf(item.getTotalAmount()));
                    }
                });
                reAppointmentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getCounselor() != null) {
                            // Rebooking needs the counselor object. A null head URL or name
                            // becomes an empty string, so these extras are never null.
                            startActivity(new Intent(mContext, AppointmentCounselorActivity.class)
                                    .putExtra("id", item.getCounselorId())
                                    .putExtra("headUrl", item.getCounselor().getHeadUrl() == null ? "" : item.getCounselor().getHeadUrl())
                                    .putExtra("counselorName", item.getCounselor().getName() != null ? item.getCounselor().getName() : ""));
                            reloadOnResume = true;
                        }
                    }
                });
                if ("paid".equals(item.getPayStatus())) {
                    applyRefundView.setVisibility(View.VISIBLE);
                } else {
                    applyRefundView.setVisibility(View.GONE);
                }
            } else if ("approving".equals(orderStatus)) {
                // Shows the status name sent by the server instead of a fixed label, and hides the
                // button bar.
                orderStateView.setText(item.getStatusName());
                llButton.setVisibility(View.GONE);
            } else if ("refunding".equals(orderStatus)) {//退款中
                orderStateView.setText("退款中");
                applyRefundView.setVisibility(View.VISIBLE);
                applyRefundView.setText("退款进度");
                reAppointmentView.setVisibility(View.GONE);
                llButton.setVisibility(View.VISIBLE);

                pingJiaView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                remindView.setVisibility(View.GONE);
                goPayTimeView.setVisibility(View.GONE);
                // Refunding, refund and refuse rows all use the refund button to open the progress
                // screen, with the order id and the amount as text.
                applyRefundView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, ApplicationRefundsProgressActivity.class)
                                .putExtra("orderId", item.getId())
                                .putExtra("orderMoney", item.getTotalAmount() + ""));
                    }
                });
            } else if ("refund".equals(orderStatus)) {//退款完成
                orderStateView.setText("退款已完成");
                applyRefundView.setVisibility(View.VISIBLE);
                applyRefundView.setText("退款进度");
                reAppointmentView.setVisibility(View.GONE);
                llButton.setVisibility(View.VISIBLE);

                pingJiaView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                remindView.setVisibility(View.GONE);
                goPayTimeView.setVisibility(View.GONE);
                applyRefundView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, ApplicationRefundsProgressActivity.class)
                                .putExtra("orderId", item.getId())
                                .putExtra("orderMoney", item.getTotalAmount() + ""));
                    }
                });
            } else if ("refuse".equals(orderStatus)) {//拒绝
                orderStateView.setText("退款：拒绝");
                applyRefundView.setVisibility(View.VISIBLE);
                applyRefundView.setText("退款进度");
                reAppointmentView.setVisibility(View.GONE);
                llButton.setVisibility(View.VISIBLE);

                pingJiaView.setVisibility(View.GONE);
                deleteView.setVisibility(View.GONE);
                cancelView.setVisibility(View.GONE);
                remindView.setVisibility(View.GONE);
                goPayTimeView.setVisibility(View.GONE);
                applyRefundView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, ApplicationRefundsProgressActivity.class)
                                .putExtra("orderId", item.getId())
                                .putExtra("orderMoney", item.getTotalAmount() + ""));
                    }
                });
            }
        }
    };
    /**
     * Set by row handlers that leave for another screen. Nothing here sets it back to false, so
     * after the first such trip every later onResume reloads page 1.
     */
    private boolean reloadOnResume = false;
    /**
     * Cancel reason shared by the cancel popup's listeners. Option taps write it and submit reads
     * it. As a field, it keeps its value from an earlier popup until an option is tapped or option
     * six is checked at submit.
     */
    private String msg = "";

    /**
     * Builds the refund popup at the bottom of the screen. The reason must be 5 to 50 characters
     * long. An empty field shows one prompt, 4 characters show a too-short toast and 51 characters
     * a too-long one. On a 2000 code it shows a toast and reloads page 1 through updateData.
     */
    private void setApplyRefundPopupWindow(View anchorView, final String id, String price) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_view_apply_refund, null);
        TextView submitView = contentView.findViewById(R.id.tv_submit);
        final EditText et_content = contentView.findViewById(R.id.et_content);
        TextView tv1 = contentView.findViewById(R.id.tv_price);

        // The amount and the reason caption share one TextView, split by a newline.
        tv1.setText("退款金额： " + "￥" + price + "\n" + "退款原因：");

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    Utils.showToast(mContext, "请描述原因");
                } else if (et_content.getText().toString().length() < 5) {
                    Utils.showToast(mContext, "至少5个字");
                } else if (et_content.getText().toString().length() > 50) {
                    Utils.showToast(mContext, "限制50字以内");
                } else {
                    // The popup closes before the request is sent, so an answer other than 2000
                    // shows no toast and leaves no popup to retry from.
                    applyRefundPopupWindow.dismiss();
                    OkGo.<String>post(AllUrl.DEBUG + "/api_order/order_cancelled")
                            .params("id", id)
                            .params("msg", et_content.getText().toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    if (s != null) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(s);
                                            // The whole parsed response goes to YeWuBaseUtil's
                                            // Loge before the code is checked.
                                            YeWuBaseUtil.getInstance().Loge(jsonObject.toString());
                                            if ("2000".equals(jsonObject.getString("code"))) {
                                                Utils.showToast(mContext, "申请退款已提交");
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
        // 一个自定义的布局，作为显示的内容
        applyRefundPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The last constructor argument makes the popup focusable, which the EditText needs to
        // receive keyboard input.
        applyRefundPopupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

        applyRefundPopupWindow.setAnimationStyle(R.style.AnimBottom);
        applyRefundPopupWindow.setTouchable(true);
        applyRefundPopupWindow.setOutsideTouchable(true);

        // Utils.beijing is called with 0.6f when the popup opens and with 1f in the dismiss
        // listener, so each popup pairs the two calls.
        Utils.beijing((Activity) mContext, 0.6f);
        applyRefundPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                applyRefundPopupWindow.dismiss();
                Utils.beijing((Activity) mContext, 1f);
            }
        });
    }

    /**
     * Builds the cancel-order popup with six reason rows. Each row together with its checkbox acts
     * as one radio choice. On submit the reason must be non-empty and at most 50 characters. A
     * 2000 code shows a toast, reloads page 1 and only then dismisses the popup, so any other
     * answer leaves it open for another try.
     */
    private void setPopupWindow(View anchorView, final String id) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_view_cancle_order, null);
        LinearLayout layout_1, layout_2, layout_3, layout_4, layout_5, layout_6;
        layout_1 = contentView.findViewById(R.id.ll_layout_1);
        layout_2 = contentView.findViewById(R.id.ll_layout_2);
        layout_3 = contentView.findViewById(R.id.ll_layout_3);
        layout_4 = contentView.findViewById(R.id.ll_layout_4);
        layout_5 = contentView.findViewById(R.id.ll_layout_5);
        layout_6 = contentView.findViewById(R.id.ll_layout_6);
        CheckBox cb_1, cb_2, cb_3, cb_4, cb_5, cb_6;
        cb_1 = contentView.findViewById(R.id.cb_1);
        cb_2 = contentView.findViewById(R.id.cb_2);
        cb_3 = contentView.findViewById(R.id.cb_3);
        cb_4 = contentView.findViewById(R.id.cb_4);
        cb_5 = contentView.findViewById(R.id.cb_5);
        cb_6 = contentView.findViewById(R.id.cb_6);

        TextView tv_text_1, tv_text_2, tv_text_3, tv_text_4, tv_text_5, tv_text_6;
        tv_text_1 = contentView.findViewById(R.id.tv_text_1);
        tv_text_2 = contentView.findViewById(R.id.tv_text_2);
        tv_text_3 = contentView.findViewById(R.id.tv_text_3);
        tv_text_4 = contentView.findViewById(R.id.tv_text_4);
        tv_text_5 = contentView.findViewById(R.id.tv_text_5);
        // The sixth option reads from the edit field, and its reason is read again on submit
        // while that option is checked.
        tv_text_6 = contentView.findViewById(R.id.et_content);
        // Option six is checked from the start, so submitting without any tap sends whatever has
        // been typed into the edit field.
        cb_6.setChecked(true);
        // Row and checkbox listeners come in pairs. Tapping either one checks only that option,
        // unchecks the other five and copies the option's label text into msg.
        layout_1.setOnClickListener(new View.OnClickListener() {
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
        layout_2.setOnClickListener(new View.OnClickListener() {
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
        layout_3.setOnClickListener(new View.OnClickListener() {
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
        layout_4.setOnClickListener(new View.OnClickListener() {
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
        layout_5.setOnClickListener(new View.OnClickListener() {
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
        layout_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_1.setChecked(false);
                cb_2.setChecked(false);
                cb_3.setChecked(false);
                cb_4.setChecked(false);
                cb_5.setChecked(false);
                cb_6.setChecked(true);
                msg = tv_text_6.getText().toString();
            }
        });
        // A CheckBox toggles itself on click before this runs. Without setChecked(true), a second
        // tap on an already checked box would uncheck it while msg kept its text.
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
        cb_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_1.setChecked(false);
                cb_2.setChecked(false);
                cb_3.setChecked(false);
                cb_4.setChecked(false);
                cb_5.setChecked(false);
                cb_6.setChecked(true);
                msg = tv_text_6.getText().toString();
            }
        });


        TextView tv_submit;
        tv_submit = contentView.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reading here makes option six's final typed text the reason. With another
                // option checked, msg keeps the label copied on its tap.
                if (cb_6.isChecked()) {
                    msg = tv_text_6.getText().toString();
                }
                // The same checks apply to preset labels and typed text. A 51-character reason is
                // rejected, a 50-character one passes, and an empty edit field with option six
                // checked shows the prompt.
                if (TextUtils.isEmpty(msg)) {
                    Utils.showToast(mContext, "请选择或描述原因");
                } else if (msg.length() > 50) {
                    Utils.showToast(mContext, "限制50字以内");
                } else {
                    // Cancel uses a different path from the refund request, although both send id
                    // and msg.
                    OkGo.<String>post(AllUrl.DEBUG + "/fxf_order/order_cancelled")
                            .params("id", id)
                            .params("msg", msg)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    try {
                                        if (s != null) {
                                            JSONObject jsonObject = new JSONObject(s);
                                            if ("2000".equals(jsonObject.getString("code"))) {
                                                Utils.showToast(mContext, "取消订单成功");
                                                // updateData reloads page 1 before the popup is
                                                // dismissed. The dismiss listener then calls
                                                // Utils.beijing with 1f.
                                                updateData();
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
        // 一个自定义的布局，作为显示的内容
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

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
     * Asks for confirmation, then posts the delete by order id. Only on a 2000 code is the row
     * removed locally and the whole adapter redrawn. Otherwise the list stays unchanged. The
     * closing button only dismisses the dialog.
     */
    private void showDeleteOrderNormalDialog(final String id, final int adapterPosition) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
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
                                                if ("2000".equals(jsonObject.getString("code"))) {
                                                    // The index is applied to mDataEntityList, the list
                                                    // last passed to setNewData, using the position
                                                    // captured when delete was tapped.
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

    @Override
    protected int getLayoutId() {
        return R.layout.frag_my_all_counselor;
    }


    /**
     * EventBus delivers this on the main thread. Only events of type conselorEvaluateSuccess act,
     * and they take the pull-to-refresh path, which resets pageNo to 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllSearchEvent event) {
        if ("conselorEvaluateSuccess".equals(event.type)) {
            onRefresh();
        }
    }

    /**
     * Unregisters from EventBus here, pairing with the register call in initView. Without it the
     * bus would keep delivering to this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Registers with EventBus and sets mContext and userId, which the adapter and every request
     * use. The swipe and recycler views used here must already be bound when this runs.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mContext = getActivity();
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        //下拉刷新控件
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        //noDataView
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        // Load-more is attached with the RecyclerView before the adapter is set. The adapter then
        // calls onLoadMoreRequested when the list reaches its end.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);


        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    /**
     * The first load goes through getData with pageNo at its initial value of 1.
     */
    @Override
    protected void initData() {
        getData();
    }


    /**
     * Reloads page 1 in place and sets pageNo back to 1. Unlike getData, it does not touch the refresh
     * indicator or the load-more footer.
     */
    private void getUpdateData() {
        // Sends the same parameters as getData but fixes the page at 1. pageNo is set to 1 only
        // once the server reports success, so a failed reload leaves paging where it was.
        OkGo.<String>post(AllUrl.GET_MY_CONSULT_ORDER_LIST)
                .tag(this)
                .params("pageNo", 1)
                .params("userId", userId)
                .params("type", 4)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MyCounselorListBean myCounselorListBean = new Gson().fromJson(s, MyCounselorListBean.class);

                        // Nothing in the list changes unless isSuccess is true. A false flag
                        // leaves the current rows in place.
                        if (myCounselorListBean.isSuccess()) {//请求数据成功
                            pageNo = 1;
                            if (myCounselorListBean.getData() != null) {
                                if (null != listterner) listterner.processDown("");
                                if (myCounselorListBean.getData().getDataList() != null && myCounselorListBean.getData().getDataList().size() > 0) {
                                    mDataEntityList = new ArrayList<>();
                                    mDataEntityList.addAll(myCounselorListBean.getData().getDataList());
                                    // setNewData followed by notifyDataSetChanged redraws in
                                    // place. The adapter is not attached to the RecyclerView again
                                    // here.
                                    mBaseQuickAdapter.setNewData(mDataEntityList);
                                    mBaseQuickAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty page or a missing data list clears the rows and
                                    // shows the shared noDataView.
                                    mBaseQuickAdapter.setNewData(new ArrayList<>());
                                    mBaseQuickAdapter.setEmptyView(noDataView);
                                }
                            } else {
                                mBaseQuickAdapter.setNewData(new ArrayList<>());
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            }
                        }
                    }
                });
    }

    /**
     * Loader for the first page and for refresh. It stops any running refresh animation and posts
     * pageNo. On success it replaces the list, attaches the adapter again and turns off load-more
     * when the first page does not fill the screen. On error it only stops the animation and sets
     * noDataView.
     */
    private void getData() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // execute only enqueues the request, so the gesture disabled here is enabled again at the
        // end of this method, right after sending, not when the answer arrives.
        mSwipeRefreshLayout.setEnabled(false);
        //我的所有咨询请求数据
        OkGo.<String>post(AllUrl.GET_MY_CONSULT_ORDER_LIST)
                .tag(this)
                .params("pageNo", pageNo)
                .params("userId", userId)
                .params("type", 4)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        MyCounselorListBean myCounselorListBean = new Gson().fromJson(s, MyCounselorListBean.class);
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (myCounselorListBean.isSuccess()) {//请求数据成功
                            if (myCounselorListBean.getData() != null) {
                                if (null != listterner) listterner.processDown("");
                                if (myCounselorListBean.getData().getDataList() != null && myCounselorListBean.getData().getDataList().size() > 0) {
                                    mDataEntityList = new ArrayList<>();
                                    mDataEntityList.addAll(myCounselorListBean.getData().getDataList());
                                    mBaseQuickAdapter.setNewData(mDataEntityList);
                                    mRecyclerView.setAdapter(mBaseQuickAdapter);
                                    // Turns paging off when the first page does not fill the
                                    // RecyclerView, so a short list never asks for page 2.
                                    mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                                } else {
                                    mBaseQuickAdapter.setNewData(new ArrayList<>());
                                    mBaseQuickAdapter.setEmptyView(noDataView);
                                }
                            } else {
                                mBaseQuickAdapter.setNewData(new ArrayList<>());
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The null checks let this callback run safely after the views are gone.
                        // pageNo is not touched, since a first-page load never changed it.
                        super.onError(call, response, e);
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (mBaseQuickAdapter != null) {
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                    }
                });
        mSwipeRefreshLayout.setEnabled(true);
    }


    /**
     * Pull-to-refresh restarts paging: page 1 is requested and the rows are replaced, not
     * appended.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number goes up before the request, so the new value is the page being asked
        // for. A failed request steps it back.
        pageNo = pageNo + 1;
        getMoreData();
    }

    /**
     * Requests the page already chosen by onLoadMoreRequested and appends it. For example, after
     * page 1 a load-more asks for page 2. Data is appended and the load is marked complete. An
     * empty page ends load-more and sets pageNo to 1. A false flag or a network error steps pageNo
     * back to 1 and marks the load as failed.
     */
    private void getMoreData() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);

        //我的所有咨询请求数据
        OkGo.<String>post(AllUrl.GET_MY_CONSULT_ORDER_LIST)
                .tag(this)
                .params("pageNo", pageNo)
                .params("userId", userId)
                .params("type", 4)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        MyCounselorListBean myCounselorListBean = new Gson().fromJson(s, MyCounselorListBean.class);

                        if (myCounselorListBean.isSuccess()) {//请求数据成功
                            if (myCounselorListBean.getData() != null && myCounselorListBean.getData().getDataList() != null && myCounselorListBean.getData().getDataList().size() > 0) {
                                if (mBaseQuickAdapter != null) {
                                    mBaseQuickAdapter.addData(myCounselorListBean.getData().getDataList());
                                    mBaseQuickAdapter.loadMoreComplete();
                                    mBaseQuickAdapter.notifyDataSetChanged();
                                }

                            } else {
                                if (mBaseQuickAdapter != null) {
                                    mBaseQuickAdapter.loadMoreEnd();
                                }
                                // After the end is reached, pageNo goes back to 1, so the next
                                // paging cycle starts from the first page.
                                pageNo = 1;
                            }
                        } else {//请求数据失败
                            // A false success flag steps pageNo back, so a retry asks for the same
                            // page again. If page 3 fails, pageNo returns to 2 and the next
                            // load-more requests 3.
                            pageNo = pageNo - 1;
                            if (mBaseQuickAdapter != null) {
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
                        // A network error steps pageNo back in the same way, sets noDataView as
                        // the adapter's empty view and marks the load as failed.
                        pageNo = pageNo - 1;
                        if (mBaseQuickAdapter != null) {
                            mBaseQuickAdapter.setEmptyView(noDataView);
                            mBaseQuickAdapter.loadMoreFail();
                        }
                    }
                });
        mSwipeRefreshLayout.setEnabled(true);
    }


}
