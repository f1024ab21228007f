/*
 * Shows the signed-in user's consultation orders as a list with pull-to-refresh and load-more, and
 * lets the user act on each order according to its status. Three loaders post to
 * GET_MY_CONSULT_ORDER_LIST with the same userId and type 2. getData replaces the list with page
 * pageNo, getMoreData appends the next page, and getUpdateData reloads page 1 without touching the
 * refresh spinner. The adapter's convert picks a row's buttons from orderStatus. Those buttons
 * open payment, review, rebooking or refund-progress screens, or the cancel popup, refund popup
 * and delete dialog, which post to the server and then reload or trim the list. pageNo is shared
 * by all three loaders, and reloadOnResume ties row navigation to onResume.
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

import org.json.JSONException;
import org.json.JSONObject;


/**
 * The swipe gesture reaches this class through onRefresh. Scrolling to the end of the list reaches
 * it through onLoadMoreRequested, once initView has registered the load-more listener with the
 * RecyclerView.
 */
public class MyWaitCounselorFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Host activity, set in onAttach and cleared in onDetach. The network callbacks check it for
     * null before calling it, because a response can arrive after the fragment has been detached.
     */
    private FragmentInteractionWaitConfirm listterner;
    private View noDataView;
    private Context mContext;
    /**
     * Cancel-order popup. setPopupWindow replaces it each time it runs, and the cancel request's
     * success callback dismisses whichever popup this field holds at that moment.
     */
    private PopupWindow mPopupWindow;
    /**
     * Refund popup, rebuilt by every call to setApplyRefundPopupWindow. Its submit handler
     * dismisses it before the request is sent.
     */
    private PopupWindow applyRefundPopupWindow;
    /**
     * Cancel reason shared by all listeners of the cancel popup and read by its submit button. It
     * is a field, not a local, so it keeps its value from an earlier popup until a reason row, a
     * checkbox or the text box changes it.
     */
    private String msg;

    /**
     * Uses the Activity overload of onAttach. A host that does not implement
     * FragmentInteractionWaitConfirm makes the fragment throw on attach, so only hosts with that
     * callback can show it.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (!(context instanceof FragmentInteractionWaitConfirm)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        } else {
            listterner = (FragmentInteractionWaitConfirm) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listterner = null;
    }

    /**
     * Used by the refund and cancel success paths and by onResume. All of them want the first page
     * reloaded, not the next page appended.
     */
    private void updateData() {
        getUpdateData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The loaders call this with an empty string whenever getData or getUpdateData get a success
     * response that carries a data object, whether or not its list is empty.
     */
    public interface FragmentInteractionWaitConfirm {
        void processWaitConfirm(String content);
    }

    /**
     * initView and every loader use these two views directly, so they must be set before initView
     * runs.
     */
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * BaseFragment inflates this layout. The same layout is used by the fragment the payment
     * screen is told about through its extra.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.frag_my_all_counselor;
    }

    /**
     * One-based page number for the next list request. onRefresh and getUpdateData set it to 1,
     * onLoadMoreRequested raises it before asking, and a failed load-more lowers it again.
     * Example: pages 1 and 2 are shown, so a scroll makes it 3; if that request fails it goes back
     * to 2.
     */
    private int pageNo = 1;

    /**
     * Row adapter. convert binds one order to a reused row view, sets texts and icons, then
     * chooses which action buttons show and what they do from the order's status.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<MyCounselorListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_my_counselor_list) {
        @Override
        protected void convert(final BaseViewHolder helper, final MyCounselorListBean.DataEntity.DataListEntity item) {
            LinearLayout llOrderDetail = helper.getView(R.id.ll_layout_go_order_detail);
            // Container of the row's action buttons. It is hidden only for the "approving" status;
            // the other handled statuses show it.
            LinearLayout ll_button = helper.getView(R.id.ll_layout_button);

            LinearLayout llGoCounselor = helper.getView(R.id.ll_layout_go_home_page);
            // Tapping the header opens the counselor's page with counselorId. The flag makes
            // onResume reload page 1 when the user comes back.
            llGoCounselor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", item.getCounselorId()));
                    reloadOnResume = true;
                }
            });
            // Opens the order detail screen with the order id. The flag is set for the same reason
            // as on the header.
            llOrderDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, MyOrderDetailActivity.class).putExtra("id", item.getId()));
                    reloadOnResume = true;
                }
            });

            CircleImageView clv_img = helper.getView(R.id.clv_img);
            TextView name = helper.getView(R.id.tv_name);
            TextView tv_order_state = helper.getView(R.id.tv_order_state);
            TextView tv_counselor_type = helper.getView(R.id.tv_counselor_type);
            TextView tv_price = helper.getView(R.id.tv_price);
            TimeTextView tv_go_pay_time = helper.getView(R.id.tv_go_pay_time);
            TextView tv_cancle = helper.getView(R.id.tv_cancle);
            TextView tv_re_appointment = helper.getView(R.id.tv_re_appointment);

            TextView tv_remind = helper.getView(R.id.tv_remind);
            TextView tv_ping_jia = helper.getView(R.id.tv_ping_jia);
            TextView tv_delete = helper.getView(R.id.tv_delete);

            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_apply_refund = helper.getView(R.id.tv_apply_refund);

            // The avatar uses the app logo when headUrl is null and the remote image otherwise,
            // both through the same Glide options. When counselor itself is null, this code sets
            // neither the avatar nor the name.
            if (item.getCounselor() != null) {
                if (item.getCounselor().getHeadUrl() == null) {
                    Glide.with(mContext).load(R.mipmap.icon_app_logo)
                            .apply(Utils.glideLoadApplyYuanJiao())
                            .into(clv_img);
                } else {
                    Glide.with(mContext).load(item.getCounselor().getHeadUrl())
                            .apply(Utils.glideLoadApplyYuanJiao())
                            .into(clv_img);
                }

                if (item.getCounselor().getName() != null) {
                    name.setText(item.getCounselor().getName());
                }
            }

            // The yuan sign is joined to totalAmount by string concatenation, so the amount shows
            // exactly as its value turns into text.
            tv_price.setText("¥" + item.getTotalAmount());



            // startBespeakDay is read as epoch milliseconds and formatted as month-day in the
            // device's default time zone. Example: a day in mid-March shows as "03-15".
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            String time = sdf.format(new Date(item.getStartBespeakDay()));


            // Calendar numbers weekdays from 1 for Sunday to 7 for Saturday. This chain maps each
            // number to its Chinese weekday name. Example: a Monday gives 2 and becomes 星期一.
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date(item.getStartBespeakDay()));
            String week = String.valueOf(cal.get(Calendar.DAY_OF_WEEK));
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
            // The text is date, weekday, then startTime and endTime exactly as the server sent
            // them, joined by a dash and separated by two spaces. Example: "03-15  星期五
            // 09:00-10:00" if the times come as 09:00 and 10:00.
            tv_time.setText(time + "  " + week + "  " + item.getStartTime() + "-" + item.getEndTime());




            // Service type "2" shows the phone label and icon, and "3" shows the video ones. Any
            // other value leaves the label and icon as the reused row had them. setBounds is
            // needed because setCompoundDrawables draws nothing for a drawable without bounds.
            if ("2".equals(item.getServiceType())) {
                tv_counselor_type.setText("电话咨询");
                Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_call_phone);
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_counselor_type.setCompoundDrawables(mDrawable, null, null, null);

            } else if ("3".equals(item.getServiceType())) {
                tv_counselor_type.setText("视频咨询");
                Drawable mDrawable = getResources().getDrawable(R.mipmap.icon_shi_pin);
                mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                tv_counselor_type.setCompoundDrawables(mDrawable, null, null, null);
            }

            // Most branches below set the visibility of every action button, because RecyclerView
            // reuses row views and a button shown for one order would otherwise stay visible on
            // the next. A status matching none of the branches leaves the buttons as they were.
            String orderStatus = item.getOrderStatus();

            // New order awaiting payment: only the countdown pay button shows.
            if ("new".equals(orderStatus)) {
                ll_button.setVisibility(View.VISIBLE);
                tv_order_state.setText("待付款");


                tv_go_pay_time.setVisibility(View.VISIBLE);
                tv_cancle.setVisibility(View.GONE);
                tv_apply_refund.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
                tv_ping_jia.setVisibility(View.GONE);
                tv_re_appointment.setVisibility(View.GONE);
                tv_remind.setVisibility(View.GONE);

                // Deadline is createDate plus 30 minutes: 1000 * 60 * 30 = 1,800,000 ms. Example:
                // createDate 1,700,000,000,000 gives a deadline of 1,700,001,800,000.
                tv_go_pay_time.setTimes(item.getCreateDate() + 1000 * 60 * 30, "typeOne");
                tv_go_pay_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens payment for this order id. The extra's key and value are both
                        // MyAllCounselorFragment.
                        startActivity(new Intent(mContext, AppointmentPayActivity.class).putExtra("id", item.getId())
                                .putExtra("MyAllCounselorFragment", "MyAllCounselorFragment"));
                        reloadOnResume = true;
                    }
                });

            } else if ("pending".equals(orderStatus)) {
                // Pending (awaiting confirmation): cancel and remind show. Cancel opens the reason
                // popup.
                ll_button.setVisibility(View.VISIBLE);
                tv_order_state.setText("待确认");
                tv_cancle.setVisibility(View.VISIBLE);
                tv_remind.setVisibility(View.VISIBLE);

                tv_go_pay_time.setVisibility(View.GONE);
                tv_apply_refund.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
                tv_ping_jia.setVisibility(View.GONE);
                tv_re_appointment.setVisibility(View.GONE);

                tv_remind.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends a reminder for this order id. Code "2000" shows a success toast
                        // and "5000" asks the user to remind again tomorrow. Other codes, or a
                        // body that is not JSON, show nothing.
                        OkGo.post(AllUrl.DEBUG + "/fxf_order/sendMsgForOrder")
                                .params("orderId", item.getId())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String body, Call call, Response response) {
                                        if (body != null) {
                                            try {
                                                JSONObject object = new JSONObject(body);
                                                if ("2000".equals(object.getString("code"))) {
                                                    Utils.showToast(mContext, "提醒TA成功");
                                                } else if ("5000".equals(object.getString("code"))) {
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

                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the button as the anchor so the popup can be placed in its
                        // window.
                        setPopupWindow(v, item.getId());
                    }
                });

            } else if ("approved".equals(orderStatus))
            {
                // Approved (awaiting consultation): the user can still cancel through the same
                // reason popup, but the reminder button is hidden.
                tv_order_state.setText("待咨询");

                ll_button.setVisibility(View.VISIBLE);
                tv_cancle.setVisibility(View.VISIBLE);
                tv_remind.setVisibility(View.GONE);

                tv_go_pay_time.setVisibility(View.GONE);
                tv_apply_refund.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
                tv_ping_jia.setVisibility(View.GONE);
                tv_re_appointment.setVisibility(View.GONE);

                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setPopupWindow(v, item.getId());
                    }
                });

            } else if ("onestimate".equals(orderStatus))
            {
                // Awaiting review: the row offers review and delete.
                tv_order_state.setText("待评价");

                tv_ping_jia.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.VISIBLE);
                ll_button.setVisibility(View.VISIBLE);

                tv_go_pay_time.setVisibility(View.GONE);
                tv_apply_refund.setVisibility(View.GONE);
                tv_cancle.setVisibility(View.GONE);
                tv_remind.setVisibility(View.GONE);
                tv_re_appointment.setVisibility(View.GONE);

                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the button is tapped, not when the row was
                        // bound, so it matches where the row sits at that moment.
                        showDeleteOrderNormalDialog(item.getId(), helper.getAdapterPosition());
                    }
                });
                tv_ping_jia.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The review screen gets the order id, avatar, name, service type and
                        // counselor id. With a null counselor, the tap does nothing.
                        if (item.getCounselor() != null) {
                            startActivity(new Intent(mContext, PingJiaCounselorActivity.class)
                                    .putExtra("id", item.getId())
                                    .putExtra("headUrl", item.getCounselor().getHeadUrl())
                                    .putExtra("name", item.getCounselor().getName())
                                    .putExtra("serviceType", item.getServiceType())
                                    .putExtra("counselorId", item.getCounselor().getId())
                            );
                        }
                    }
                });

            } else if ("completed".equals(orderStatus))
            {
                // Completed: only delete shows.
                tv_order_state.setText("已完成");
                ll_button.setVisibility(View.VISIBLE);
                tv_delete.setVisibility(View.VISIBLE);

                tv_ping_jia.setVisibility(View.GONE);
                tv_go_pay_time.setVisibility(View.GONE);
                tv_apply_refund.setVisibility(View.GONE);
                tv_cancle.setVisibility(View.GONE);
                tv_remind.setVisibility(View.GONE);
                tv_re_appointment.setVisibility(View.GONE);

                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteOrderNormalDialog(item.getId(), helper.getAdapterPosition());
                    }
                });

            } else if ("cancelled".equals(orderStatus))
            {
                // Cancelled: rebooking always shows, and a refund button shows only for paid
                // orders (see below). This branch does not set the refund button's text.
                tv_order_state.setText("已取消");

                tv_re_appointment.setVisibility(View.VISIBLE);
                ll_button.setVisibility(View.VISIBLE);

                tv_ping_jia.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
                tv_go_pay_time.setVisibility(View.GONE);

                tv_cancle.setVisibility(View.GONE);
                tv_remind.setVisibility(View.GONE);

                // This listener is attached whether or not the order is paid. The visibility check
                // further down decides if it can be reached.
                tv_apply_refund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setApplyRefundPopupWindow(v, item.getId(), String.valueOf(item.getTotalAmount()));
                    }
                });

                tv_re_appointment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Rebooking sends the counselor id plus avatar and name, with a null
                        // avatar or name replaced by an empty string. With a null counselor the
                        // tap does nothing and the reload flag stays as it was.
                        if (item.getCounselor() != null) {
                            startActivity(new Intent(mContext, AppointmentCounselorActivity.class)
                                    .putExtra("id", item.getCounselorId())
                                    .putExtra("headUrl", item.getCounselor().getHeadUrl() == null ? "" : item.getCounselor().getHeadUrl())
                                    .putExtra("counselorName", item.getCounselor().getName() != null ? item.getCounselor().getName() : "")
                            );
                            reloadOnResume = true;
                        }
                    }
                });

                // Only payStatus "paid" offers a refund. Any other value, including null, hides
                // the button.
                if ("paid".equals(item.getPayStatus())) {
                    tv_apply_refund.setVisibility(View.VISIBLE);
                } else {
                    tv_apply_refund.setVisibility(View.GONE);
                }


            } else if ("approving".equals(orderStatus)) {
                // "approving" uses the server's statusName as the label and hides the whole button
                // row. None of the buttons inside it are touched.
                tv_order_state.setText(item.getStatusName());
                ll_button.setVisibility(View.GONE);
            } else if ("refunding".equals(orderStatus)) {
                // Refunding: the refund button is relabelled as refund progress and opens the
                // progress screen. The amount is sent as a string.
                tv_order_state.setText("退款中");

                tv_apply_refund.setVisibility(View.VISIBLE);

                tv_apply_refund.setText("退款进度");

                tv_re_appointment.setVisibility(View.GONE);

                ll_button.setVisibility(View.VISIBLE);

                tv_ping_jia.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
                tv_cancle.setVisibility(View.GONE);
                tv_remind.setVisibility(View.GONE);
                tv_go_pay_time.setVisibility(View.GONE);

                tv_apply_refund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, ApplicationRefundsProgressActivity.class)
                                .putExtra("orderId", item.getId())
                                .putExtra("orderMoney", "" + item.getTotalAmount()));
                    }
                });
            } else if ("refund".equals(orderStatus)) {
                // Refund finished: same buttons and target screen as the refunding branch, only
                // the status label differs.
                tv_order_state.setText("退款已完成");

                tv_apply_refund.setVisibility(View.VISIBLE);

                tv_apply_refund.setText("退款进度");

                tv_re_appointment.setVisibility(View.GONE);

                ll_button.setVisibility(View.VISIBLE);

                tv_ping_jia.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
                tv_cancle.setVisibility(View.GONE);
                tv_remind.setVisibility(View.GONE);
                tv_go_pay_time.setVisibility(View.GONE);

                tv_apply_refund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, ApplicationRefundsProgressActivity.class)
                                .putExtra("orderId", item.getId())
                                .putExtra("orderMoney", "" + item.getTotalAmount()));
                    }
                });
            } else if ("refuse".equals(orderStatus)) {
                // Refund refused: same buttons and progress screen as the two refund branches
                // above.
                tv_order_state.setText("退款：拒绝");

                tv_apply_refund.setVisibility(View.VISIBLE);

                tv_apply_refund.setText("退款进度");

                tv_re_appointment.setVisibility(View.GONE);

                ll_button.setVisibility(View.VISIBLE);

                tv_ping_jia.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
                tv_cancle.setVisibility(View.GONE);
                tv_remind.setVisibility(View.GONE);
                tv_go_pay_time.setVisibility(View.GONE);

                tv_apply_refund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, ApplicationRefundsProgressActivity.class)
                                .putExtra("orderId", item.getId())
                                .putExtra("orderMoney", "" + item.getTotalAmount()));
                    }
                });
            }
        }
    };
    /**
     * Set by row taps that open another screen, and never set back to false here. Once a row has
     * been opened, every later resume reloads page 1.
     */
    private boolean reloadOnResume = false;

    @Override
    public void onResume() {
        super.onResume();
        // reloadOnResume is set whenever a row opens another screen (counselor page, order detail, payment
        // or rebooking). Coming back then reloads the first page, since the order may have changed
        // there.
        if (reloadOnResume) {
            updateData();
        }
    }

    /**
     * Builds and shows the refund popup for an order. The price is shown only as text and is not
     * sent to the server. Submit needs a reason between 5 and 50 characters inclusive. Example: 4
     * characters gives the "at least 5" toast, and 51 gives the "within 50" toast.
     */
    private void setApplyRefundPopupWindow(View v, final String id, String price) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.pop_view_apply_refund, null);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        final EditText et_content = (EditText) view.findViewById(R.id.et_content);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_price.setText("退款金额： ￥" + price + "\n退款原因：");

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String length counts UTF-16 units, so each common Chinese character counts as
                // one toward the 5 and 50 limits.
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    Utils.showToast(mContext, "请描述原因");

                } else if (et_content.getText().toString().length() < 5) {
                    Utils.showToast(mContext, "至少5个字");

                } else if (et_content.getText().toString().length() > 50) {
                    Utils.showToast(mContext, "限制50字以内");

                } else {
                    // The popup closes before the request is sent. A failed request leaves no
                    // popup and shows no message.
                    applyRefundPopupWindow.dismiss();
                    // Posts the order id and the reason. Only code "2000" shows the confirmation
                    // toast and reloads page 1 through updateData.
                    OkGo.post(AllUrl.DEBUG + "/api_order/order_cancelled")
                            .params("id", id)
                            .params("msg", et_content.getText().toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String body, Call call, Response response) {
                                    if (body != null) {
                                        try {
                                            JSONObject object = new JSONObject(body);
                                            YeWuBaseUtil.getInstance().Loge(object.toString());
                                            if ("2000".equals(object.getString("code"))) {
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
        // The fourth argument makes the popup focusable, so its EditText can take typing. It is
        // shown at the bottom of the window holding the tapped view.
        applyRefundPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        applyRefundPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        applyRefundPopupWindow.setAnimationStyle(R.style.AnimBottom);
        applyRefundPopupWindow.setTouchable(true);
        applyRefundPopupWindow.setOutsideTouchable(true);

        // Called with 0.6f when the popup opens, and with 1f by the dismiss listener. The dismiss
        // listener runs however the popup closes, whether by submit, back or a touch outside.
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
     * Builds the cancel popup for an order. Rows 1 to 5 hold preset reasons and row 6 holds the
     * free-text box. One checkbox at a time is kept checked by hand, and msg holds the reason that
     * submit will send.
     */
    private void setPopupWindow(View v, final String id) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.pop_view_cancle_order, null);
        LinearLayout ll_layout_1 = (LinearLayout) view.findViewById(R.id.ll_layout_1);
        LinearLayout ll_layout_2 = (LinearLayout) view.findViewById(R.id.ll_layout_2);
        LinearLayout ll_layout_3 = (LinearLayout) view.findViewById(R.id.ll_layout_3);
        LinearLayout ll_layout_4 = (LinearLayout) view.findViewById(R.id.ll_layout_4);
        LinearLayout ll_layout_5 = (LinearLayout) view.findViewById(R.id.ll_layout_5);
        LinearLayout ll_layout_6 = (LinearLayout) view.findViewById(R.id.ll_layout_6);

        final CheckBox cb_1 = (CheckBox) view.findViewById(R.id.cb_1);
        final CheckBox cb_2 = (CheckBox) view.findViewById(R.id.cb_2);
        final CheckBox cb_3 = (CheckBox) view.findViewById(R.id.cb_3);
        final CheckBox cb_4 = (CheckBox) view.findViewById(R.id.cb_4);
        final CheckBox cb_5 = (CheckBox) view.findViewById(R.id.cb_5);
        final CheckBox cb_6 = (CheckBox) view.findViewById(R.id.cb_6);

        final TextView tv_text_1 = (TextView) view.findViewById(R.id.tv_text_1);
        final TextView tv_text_2 = (TextView) view.findViewById(R.id.tv_text_2);
        final TextView tv_text_3 = (TextView) view.findViewById(R.id.tv_text_3);
        final TextView tv_text_4 = (TextView) view.findViewById(R.id.tv_text_4);
        final TextView tv_text_5 = (TextView) view.findViewById(R.id.tv_text_5);
        final TextView et_content = (TextView) view.findViewById(R.id.et_content);

        // Free text is the preselected choice when the popup opens. msg is not cleared here, so it
        // starts with whatever the last popup left.
        cb_6.setChecked(true);
        // Keeps msg in step with the text box as the user types.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                msg = et_content.getText().toString();
            }
        });


        // Tapping a row checks its box, unchecks the other five and copies that row's label into
        // msg. Example: tapping row 3 sets msg to tv_text_3's text.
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
        // Choosing free text takes the box's current text. If it is empty, msg is empty and submit
        // will ask for a reason.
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

        // A CheckBox handles its own click, so the row listener does not run when the box itself
        // is tapped. These listeners repeat the row logic, and setChecked(true) re-checks a box
        // that the tap would otherwise have toggled off.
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

                msg = et_content.getText().toString();
            }
        });

        // Submit rejects an empty msg and a msg longer than 50 characters with a toast. Otherwise
        // it posts the order id and msg, and on code "2000" reloads page 1 and closes the popup.
        // Any other code leaves the popup open without a message.
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(msg)) {
                    Utils.showToast(mContext, "请选择或描述原因");
                } else if (msg.length() > 50) {
                    Utils.showToast(mContext, "限制50字以内");
                } else {
                    OkGo.post(AllUrl.DEBUG + "/fxf_order/order_cancelled")
                            .params("id", id)
                            .params("msg", msg)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String body, Call call, Response response) {
                                    try {
                                        if (body != null) {
                                            JSONObject jsonObject = new JSONObject(body);
                                            if ("2000".equals(jsonObject.getString("code"))) {
                                                Utils.showToast(mContext, "取消订单成功");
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
        // Same setup as the refund popup: focusable, anchored at the bottom, and closable by a
        // touch outside. Its dismiss listener puts the 1f call back.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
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
     * Asks before deleting an order. Confirming posts the id to delOrderById; on code "2000" the
     * row at the position read at tap time is removed from mDataEntityList and the adapter is
     * redrawn. Closing the dialog only dismisses it.
     */
    private void showDeleteOrderNormalDialog(final String id, final int adapterPosition) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
        normalDialog.setMessage("确定删除这个订单吗？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        OkGo.post(AllUrl.DEBUG + "/fxf_order/delOrderById")
                                .params("id", id)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String body, Call call, Response response) {
                                        try {
                                            if (body != null) {
                                                JSONObject jsonObject = new JSONObject(body);
                                                if ("2000".equals(jsonObject.getString("code"))) {
                                                    // Removes by index from the list that getData or
                                                    // getUpdateData last gave to setNewData.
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
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();

                    }
                });
        normalDialog.show();
    }

    /**
     * mContext is the host activity. It serves as the Context for views and is cast to Activity
     * for the popups. userId is read once here, and every list request sends it.
     */
    @Override
    protected void initView() {
        mContext = getActivity();
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // last row scrolls into view.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    private String userId;

    @Override
    protected void initData() {
        // The first load goes through getData with pageNo still at its starting value of 1.
        getData();
    }

    /**
     * Holds the rows most recently handed to setNewData. It is rebuilt on every successful page-1
     * load that has rows, and the delete dialog removes rows from it.
     */
    private List<MyCounselorListBean.DataEntity.DataListEntity> mDataEntityList;

    /**
     * Reloads page 1, replaces the whole list and sets pageNo back to 1. It leaves the refresh
     * spinner alone. It runs after an order is cancelled or refunded and when the screen resumes
     * with reloadOnResume set.
     */
    private void getUpdateData() {
        // The tag ties the request to this fragment, so OkGo can cancel it by tag. A success
        // response with no data object, or an empty list, clears the rows and sets the no-data
        // view. A non-success response changes nothing, not even pageNo.
        OkGo.post(AllUrl.GET_MY_CONSULT_ORDER_LIST)
                .tag(this)
                .params("pageNo", 1)
                .params("userId", userId)
                .params("type", 2)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // The body is parsed straight into the bean. isSuccess decides whether
                        // anything below runs.
                        MyCounselorListBean bean = new Gson().fromJson(body, MyCounselorListBean.class);
                        if (bean.isSuccess()) {
                            pageNo = 1;
                            if (bean.getData() != null) {
                                if (null != listterner) listterner.processWaitConfirm("");
                                if (bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                    mDataEntityList = new ArrayList<>();
                                    mDataEntityList.addAll(bean.getData().getDataList());
                                    mBaseQuickAdapter.setNewData(mDataEntityList);
                                    // Unlike getData, the adapter is not set again and load-more
                                    // is not reconsidered, so the scroll position and load-more
                                    // state stay as they were.
                                    mBaseQuickAdapter.notifyDataSetChanged();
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
                });
    }

    /**
     * Loads page pageNo and replaces the whole list instead of appending. It is used by the first
     * load and by swipe refresh, and both run with pageNo 1.
     */
    private void getData() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Swipe is switched off only while the request is being queued. execute returns at once,
        // so the setEnabled(true) at the end runs before the response arrives.
        mSwipeRefreshLayout.setEnabled(false);
        OkGo.post(AllUrl.GET_MY_CONSULT_ORDER_LIST)
                .tag(this)
                .params("pageNo", pageNo)
                .params("userId", userId)
                .params("type", 2)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        MyCounselorListBean bean = new Gson().fromJson(body, MyCounselorListBean.class);
                        // Stops the spinner before the body is checked, so it stops for failed
                        // responses too.
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (bean.isSuccess()) {
                            if (bean.getData() != null) {
                                if (null != listterner) listterner.processWaitConfirm("");
                                if (bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                    mDataEntityList = new ArrayList<>();
                                    mDataEntityList.addAll(bean.getData().getDataList());
                                    mBaseQuickAdapter.setNewData(mDataEntityList);
                                    // Setting the adapter again resets the view onto the new rows.
                                    // disableLoadMoreIfNotFullPage turns load-more off when the
                                    // first page does not fill the screen, so a short list does
                                    // not ask for page 2.
                                    mRecyclerView.setAdapter(mBaseQuickAdapter);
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

                    // On a network failure the spinner stops and the no-data view is set as the
                    // adapter's empty view. Rows already loaded are left in the adapter.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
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
     * Resetting to 1 before getData makes a pull-to-refresh reload from the first page.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getData();
    }

    /**
     * pageNo is raised before the request, and getMoreData lowers it again if the request fails.
     * Example: 2 becomes 3 here and goes back to 2 on failure.
     */
    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        getMoreData();
    }

    /**
     * Appends the next page. A non-success response or a network error steps pageNo back and calls
     * loadMoreFail so the adapter can offer a retry.
     */
    private void getMoreData() {
        // Like getData, it disables swipe only while the request is queued. The setEnabled(true)
        // at the end runs right after execute returns.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);
        OkGo.post(AllUrl.GET_MY_CONSULT_ORDER_LIST)
                .tag(this)
                .params("pageNo", pageNo)
                .params("userId", userId)
                .params("type", 2)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        MyCounselorListBean bean = new Gson().fromJson(body, MyCounselorListBean.class);
                        if (bean.isSuccess()) {
                            // A success with no rows means the list is finished. Example: pages 1
                            // and 2 are shown and page 3 comes back empty, so loadMoreEnd stops
                            // further requests and pageNo goes back to 1.
                            if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                if (mBaseQuickAdapter != null) {
                                    // addData appends the page after the current rows.
                                    // loadMoreComplete lets the adapter ask for the next page when
                                    // the user reaches the end again.
                                    mBaseQuickAdapter.addData(bean.getData().getDataList());
                                    mBaseQuickAdapter.loadMoreComplete();
                                    mBaseQuickAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (mBaseQuickAdapter != null) {
                                    mBaseQuickAdapter.loadMoreEnd();
                                }
                                pageNo = 1;
                            }
                        } else {
                            // A non-success response undoes the increment from
                            // onLoadMoreRequested. loadMoreFail then shows the retry footer, and a
                            // retry asks for the same page again.
                            pageNo--;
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
                        // A network error also undoes the increment and marks the load as failed.
                        // Setting the no-data view matters only when the adapter holds no rows.
                        pageNo--;
                        if (mBaseQuickAdapter != null) {
                            mBaseQuickAdapter.setEmptyView(noDataView);
                            mBaseQuickAdapter.loadMoreFail();
                        }
                    }
                });
        mSwipeRefreshLayout.setEnabled(true);
    }
}
