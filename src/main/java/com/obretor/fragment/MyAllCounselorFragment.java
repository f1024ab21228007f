/*
 * Shows the signed-in user's consultation orders of every status in a pull-to-refresh list that
 * grows page by page, and lets the user act on each order according to its status. One list
 * endpoint, sent pageNo, userId and type 0, feeds three loaders: getData for the first load and
 * pull-to-refresh, getMoreData for appending later pages, and getUpdateData for a quiet page-1
 * reload after a cancel or refund or on return from a launched screen. The adapter's convert maps
 * each order's orderStatus to a label and a set of visible buttons. Those buttons either start
 * other screens, setting reloadOnResume so onResume reloads, or open bottom popups that post
 * cancel or refund requests. The host activity must implement FragmentInteraction, and it is told
 * through process("") after successful page-1 loads.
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
import android.view.WindowManager;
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
 * 咨询--我的全部
 */

public class MyAllCounselorFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Host activity, cast in onAttach and cleared in onDetach; the page-1 loaders check it for
     * null before calling process, so a response that lands after detach does not reach the host.
     */
    private FragmentInteraction listterner;
    private Context mContext;
    /**
     * Cancel reason for setPopupWindow. Tapping a preset row or its checkbox sets it from that
     * row's label, and typing in the free-text field sets it from the text. It is a field and is
     * not reset when a new popup opens, so a reason chosen for one order carries over to the next
     * cancel popup until the user changes it.
     */
    private String msg;
    /**
     * Cancel popup from the latest setPopupWindow call; each call replaces it, and the cancel
     * success callback dismisses whichever popup this field holds when the response arrives.
     */
    private PopupWindow mPopupWindow;
    /**
     * Refund popup from the latest setApplyRefundPopupWindow call, read by its submit and dismiss
     * handlers.
     */
    private PopupWindow applyRefundPopupWindow;
    /**
     * 1-based page index for load-more. Reset to 1 by pull-to-refresh, by the silent reload and
     * when a page comes back empty.
     */
    private int pageNo = 1;
    /**
     * Read once in initView from the stored user info and sent as userId with every list request.
     */
    private String userId;
    /**
     * Empty-state view built in initView, set as the adapter's empty view when a page-1 load
     * returns no rows or a request fails.
     */
    private View noDataView;
    /**
     * List handed to setNewData when page 1 loads with rows; showDeleteOrderNormalDialog removes
     * from it by position after a successful delete.
     */
    private List<MyCounselorListBean.DataEntity.DataListEntity> mDataEntityList;
    RecyclerView mRecyclerView;
    /**
     * This fragment is its refresh listener; getData turns its spinner off in both success and
     * error, and getMoreData turns it off before and after paging.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Adapter for the order rows, inflating item_my_counselor_list for each; initView attaches it
     * to mRecyclerView and registers this fragment for load-more.
     */
    private BaseQuickAdapter<MyCounselorListBean.DataEntity.DataListEntity, BaseViewHolder> mBaseQuickAdapter =
            new BaseQuickAdapter<MyCounselorListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_my_counselor_list) {
                @Override
                protected void convert(BaseViewHolder helper, final MyCounselorListBean.DataEntity.DataListEntity item) {
                    final LinearLayout ll_layout_go_order_detail = helper.getView(R.id.ll_layout_go_order_detail);
                    final LinearLayout ll_layout_button = helper.getView(R.id.ll_layout_button);
                    LinearLayout ll_layout_go_home_page = helper.getView(R.id.ll_layout_go_home_page);
                    // Each screen launched from a row sets reloadOnResume, so that coming back to
                    // this fragment reloads page 1 and shows any change made on that screen.
                    ll_layout_go_home_page.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                                    .putExtra("id", item.getCounselorId()));
                            reloadOnResume = true;
                        }
                    });
                    // Tapping the detail area opens the order by its own id, while the home-page
                    // area above passes the counselor id instead.
                    ll_layout_go_order_detail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, MyOrderDetailActivity.class)
                                    .putExtra("id", item.getId()));
                            reloadOnResume = true;
                        }
                    });
                    CircleImageView clv_img = helper.getView(R.id.clv_img);
                    TextView tv_name = helper.getView(R.id.tv_name);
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
                    final TextView tv_apply_refund = helper.getView(R.id.tv_apply_refund);
                    // When the order has no counselor object, the avatar and name are not set at
                    // all in this call.
                    if (item.getCounselor() != null) {
                        // A null head URL loads the app logo in its place; both paths apply the
                        // same Glide options from Utils.
                        if (item.getCounselor().getHeadUrl() == null) {
                            Glide.with(mContext).load(R.mipmap.icon_app_logo).apply(Utils.glideLoadApplyYuanJiao()).into(clv_img);
                        } else {
                            Glide.with(mContext).load(item.getCounselor().getHeadUrl()).apply(Utils.glideLoadApplyYuanJiao()).into(clv_img);
                        }
                        if (item.getCounselor().getName() != null) {
                            tv_name.setText(item.getCounselor().getName());
                        }
                    }
                    // totalAmount is shown as received, prefixed with the yuan sign, with no
                    // number formatting.
                    tv_price.setText("¥" + item.getTotalAmount());
                    // startBespeakDay is taken as epoch milliseconds and formatted in the device's
                    // default time zone as two-digit month and day joined by a hyphen.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
                    String times = simpleDateFormat.format(new Date(item.getStartBespeakDay()));
                    String weekday = "";
                    Calendar cal = Calendar.getInstance();  //获取当前日期
                    cal.setTime(new Date(item.getStartBespeakDay()));
                    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; the number is
                    // turned into a string and matched to a Chinese weekday name, so a value of 2
                    // gives 星期一, Monday. Any other value would leave week empty.
                    weekday = String.valueOf(cal.get(cal.DAY_OF_WEEK));
                    String week = "";
                    if ("7".equals(weekday)) {
                        week = "星期六";
                    } else if ("1".equals(weekday)) {
                        week = "星期日";
                    } else if ("2".equals(weekday)) {
                        week = "星期一";
                    } else if ("3".equals(weekday)) {
                        week = "星期二";
                    } else if ("4".equals(weekday)) {
                        week = "星期三";
                    } else if ("5".equals(weekday)) {
                        week = "星期四";
                    } else if ("6".equals(weekday)) {
                        week = "星期五";
                    }
                    // Joins date, weekday and the start and end times with two spaces between
                    // parts, for example month-day, weekday name, then start-end.
                    tv_time.setText(times + "  " + week + "  " + item.getStartTime() + "-" + item.getEndTime());
                    // Service type 2 is phone and 3 is video; any other value leaves the label
                    // text and icon as they were on the recycled row.
                    if ("2".equals(item.getServiceType())) {
                        tv_counselor_type.setText("电话咨询");
                        // setCompoundDrawables uses the drawable's own bounds, so they are set
                        // from the minimum size first; without this the icon would have empty
                        // bounds and would not show.
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_call_phone);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_counselor_type.setCompoundDrawables(drawable, null, null, null);
                    } else if ("3".equals(item.getServiceType())) {
                        tv_counselor_type.setText("视频咨询");
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_shi_pin);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_counselor_type.setCompoundDrawables(drawable, null, null, null);
                    }

                    // Known statuses are new, pending, approved, onestimate, completed, cancelled,
                    // approving, refunding, refund and refuse, compared by exact string.
                    String orderStatus = item.getOrderStatus();
                    // Unpaid order: only the pay countdown button shows, and tapping it opens the
                    // payment screen.
                    if ("new".equals(orderStatus)) {
                        ll_layout_button.setVisibility(View.VISIBLE);
                        tv_order_state.setText("待付款");

                        tv_go_pay_time.setVisibility(View.VISIBLE);
                        tv_cancle.setVisibility(View.GONE);
                        tv_apply_refund.setVisibility(View.GONE);
                        tv_delete.setVisibility(View.GONE);
                        tv_ping_jia.setVisibility(View.GONE);
                        tv_re_appointment.setVisibility(View.GONE);
                        tv_remind.setVisibility(View.GONE);
                        // Deadline is 30 × 60 × 1000 = 1,800,000 ms after createDate, so an order
                        // created at time T counts down to T plus thirty minutes.
                        tv_go_pay_time.setTimes(item.getCreateDate() + 30 * 60 * 1000, "typeOne");
                        tv_go_pay_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without a counselor object the tap does nothing, since the name
                                // and head URL extras come from it.
                                if (item.getCounselor() != null) {
                                    startActivity(new Intent(mContext, AppointmentPayActivity.class)
                                            .putExtra("id", item.getId())
                                            .putExtra("name", item.getCounselor().getName())
                                            .putExtra("headUrl", item.getCounselor().getHeadUrl())
                                            .putExtra("MyAllCounselorFragment", "MyAllCounselorFragment"));
                                    reloadOnResume = true;
                                }
                            }
                        });
                    } else if ("pending".equals(orderStatus)) {
                        // Awaiting the counselor's confirmation: the user may cancel or send a
                        // reminder.
                        ll_layout_button.setVisibility(View.VISIBLE);
                        tv_order_state.setText("待确认");
                        tv_cancle.setVisibility(View.VISIBLE);
                        tv_remind.setVisibility(View.VISIBLE);

                        tv_go_pay_time.setVisibility(View.GONE);
                        tv_apply_refund.setVisibility(View.GONE);
                        tv_delete.setVisibility(View.GONE);
                        tv_ping_jia.setVisibility(View.GONE);
                        tv_re_appointment.setVisibility(View.GONE);
                        // Posts the order id to sendMsgForOrder. This request does not reload the
                        // list, because the order's status does not change.
                        tv_remind.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                OkGo.<String>post(AllUrl.DEBUG + "/fxf_order/sendMsgForOrder")
                                        .params("orderId", item.getId())
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String body, Call call, Response response) {
                                                if (body != null) {
                                                    JSONObject json;
                                                    try {
                                                        json = new JSONObject(body);
                                                        // Code 2000 shows the reminder-sent dialog and 5000
                                                        // shows a toast asking to remind tomorrow; any other
                                                        // code shows nothing. A body that is not JSON, or
                                                        // one that lacks code, raises JSONException, which
                                                        // is only printed.
                                                        if ("2000".equals(json.getString("code"))) {
                                                            showNormalDialog();
                                                        } else if ("5000".equals(json.getString("code"))) {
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
                        // Opens the cancel-reason popup anchored to the tapped view; the order id
                        // is passed in for the cancel request.
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setPopupWindow(v, item.getId());
                            }
                        });
                    } else if ("approved".equals(orderStatus)) {
                        // Confirmed and waiting for the session: only cancel is offered, with the
                        // same popup as pending.
                        tv_order_state.setText("待咨询");
                        ll_layout_button.setVisibility(View.VISIBLE);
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
                    } else if ("onestimate".equals(orderStatus)) {
                        // Awaiting the user's evaluation: evaluate and book-again buttons show;
                        // delete stays hidden.
                        tv_order_state.setText("待评价");
                        tv_ping_jia.setVisibility(View.VISIBLE);
                        tv_delete.setVisibility(View.GONE);
                        ll_layout_button.setVisibility(View.VISIBLE);


                        tv_cancle.setVisibility(View.GONE);
                        tv_remind.setVisibility(View.GONE);
                        tv_go_pay_time.setVisibility(View.GONE);
                        tv_apply_refund.setVisibility(View.GONE);
                        tv_re_appointment.setVisibility(View.VISIBLE);
                        // Book again opens the booking screen for the same counselor with this
                        // order's amount as price; a null head URL or name is passed as an empty
                        // string.
                        tv_re_appointment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.getCounselor() != null) {
                                    startActivity(new Intent(mContext, AppointmentCounselorActivity.class)
                                            .putExtra("id", item.getCounselorId())
                                            .putExtra("price", String.valueOf(item.getTotalAmount()))
                                            .putExtra("headUrl", item.getCounselor().getHeadUrl() == null ? "" : item.getCounselor().getHeadUrl())
                                            .putExtra("counselorName", item.getCounselor().getName() != null ? item.getCounselor().getName() : ""));
                                    reloadOnResume = true;
                                }
                            }
                        });
                        tv_ping_jia.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This launch does not set reloadOnResume. After an evaluation, the list
                                // instead reloads through onMessageEvent when the
                                // conselorEvaluateSuccess event arrives. As in the rebook
                                // handlers, a null counselor does nothing here.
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
                    } else if ("completed".equals(orderStatus)) {
                        // Completed: only book-again shows, with the same launch as in the
                        // evaluation branch.
                        tv_order_state.setText("已完成");
                        ll_layout_button.setVisibility(View.VISIBLE);
                        tv_delete.setVisibility(View.GONE);
                        tv_ping_jia.setVisibility(View.GONE);
                        tv_cancle.setVisibility(View.GONE);
                        tv_remind.setVisibility(View.GONE);
                        tv_go_pay_time.setVisibility(View.GONE);
                        tv_apply_refund.setVisibility(View.GONE);
                        tv_re_appointment.setVisibility(View.VISIBLE);
                        tv_re_appointment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.getCounselor() != null) {
                                    startActivity(new Intent(mContext, AppointmentCounselorActivity.class)
                                            .putExtra("price", String.valueOf(item.getTotalAmount()))
                                            .putExtra("id", item.getCounselorId())
                                            .putExtra("headUrl", item.getCounselor().getHeadUrl() == null ? "" : item.getCounselor().getHeadUrl())
                                            .putExtra("counselorName", item.getCounselor().getName() != null ? item.getCounselor().getName() : ""));
                                    reloadOnResume = true;
                                }
                            }
                        });
                    } else if ("cancelled".equals(orderStatus)) {
                        // Cancelled: book-again always shows, and the refund button shows only
                        // when the order was paid.
                        tv_order_state.setText("已取消");
                        tv_re_appointment.setVisibility(View.VISIBLE);
                        ll_layout_button.setVisibility(View.VISIBLE);

                        tv_ping_jia.setVisibility(View.GONE);
                        tv_delete.setVisibility(View.GONE);
                        tv_cancle.setVisibility(View.GONE);
                        tv_remind.setVisibility(View.GONE);
                        tv_go_pay_time.setVisibility(View.GONE);
                        // Refund branches put 退款进度 on this same view, so the label is set back
                        // here; a recycled row would otherwise keep the progress label while
                        // opening the refund popup.
                        tv_apply_refund.setText("申请退款");
                        tv_apply_refund.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setApplyRefundPopupWindow(v, item.getId(), item.getTotalAmount());
                            }
                        });
                        tv_re_appointment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (item.getCounselor() != null) {
                                    // price is passed straight from getTotalAmount here; it is
                                    // already a String, so this matches the String.valueOf extras
                                    // in the other book-again handlers.
                                    startActivity(new Intent(mContext, AppointmentCounselorActivity.class)
                                            .putExtra("price", item.getTotalAmount())
                                            .putExtra("id", item.getCounselorId())
                                            .putExtra("headUrl", item.getCounselor().getHeadUrl() == null ? "" : item.getCounselor().getHeadUrl())
                                            .putExtra("counselorName", item.getCounselor().getName() != null ? item.getCounselor().getName() : ""));
                                    reloadOnResume = true;
                                }
                            }
                        });
                        // The refund button is shown only when payStatus is exactly "paid"; any
                        // other value, including null, hides it.
                        if ("paid".equals(item.getPayStatus())) {
                            tv_apply_refund.setVisibility(View.VISIBLE);
                        } else {
                            tv_apply_refund.setVisibility(View.GONE);
                        }
                    } else if ("approving".equals(orderStatus)) {
                        //审核中
                        tv_order_state.setText(item.getStatusName());
                        // The label comes from the server's statusName, and the whole button row
                        // is hidden, so no action is possible while the order is under review.
                        ll_layout_button.setVisibility(View.GONE);
                    } else if ("refunding".equals(orderStatus)) {
                        // Refund in progress: the refund view is relabelled and opens the refund
                        // progress screen.
                        tv_order_state.setText("退款中");
                        tv_apply_refund.setVisibility(View.VISIBLE);
                        tv_apply_refund.setText("退款进度");
                        tv_re_appointment.setVisibility(View.GONE);
                        ll_layout_button.setVisibility(View.VISIBLE);

                        tv_ping_jia.setVisibility(View.GONE);
                        tv_delete.setVisibility(View.GONE);
                        tv_cancle.setVisibility(View.GONE);
                        tv_remind.setVisibility(View.GONE);
                        tv_go_pay_time.setVisibility(View.GONE);
                        // Progress screen gets the order id and the amount as a string; no
                        // reloadOnResume is set, so returning does not reload the list.
                        tv_apply_refund.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(mContext, ApplicationRefundsProgressActivity.class)
                                        .putExtra("orderId", item.getId())
                                        .putExtra("orderMoney", "" + item.getTotalAmount()));
                            }
                        });
                    } else if ("refund".equals(orderStatus)) {
                        // Refund finished: same progress button and launch as the refunding
                        // branch, with a different label.
                        tv_order_state.setText("退款已完成");
                        tv_apply_refund.setVisibility(View.VISIBLE);
                        tv_apply_refund.setText("退款进度");
                        tv_re_appointment.setVisibility(View.GONE);
                        ll_layout_button.setVisibility(View.VISIBLE);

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
                        // Refund refused: same progress button and launch, different label.
                        tv_order_state.setText("退款：拒绝");
                        tv_apply_refund.setVisibility(View.VISIBLE);
                        tv_apply_refund.setText("退款进度");
                        tv_re_appointment.setVisibility(View.GONE);
                        ll_layout_button.setVisibility(View.VISIBLE);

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
     * Set to true by the launches from rows; no code in this class sets it back to false, so once
     * any such screen has been opened, every later onResume reloads page 1.
     */
    private boolean reloadOnResume = false;

    /**
     * Fails fast with IllegalArgumentException if the host activity does not implement
     * FragmentInteraction, so listterner is never a wrong type.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof FragmentInteraction)) {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
        this.listterner = (FragmentInteraction) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host here is what the null checks in the loaders rely on.
        this.listterner = null;
    }

    /**
     * Callback to the host activity; this class only ever calls process with an empty string,
     * after a page-1 load succeeds.
     */
    public interface FragmentInteraction {

        void process(String process);
    }

    /**
     * Confirms that the reminder was sent and that reminders are limited to one a day; both
     * callbacks are empty, so closing the dialog has no effect.
     */
    private void showNormalDialog() {
        Utils.showNormalDialog(mContext, "我们已经发送短信给TA,提醒TA响应您的预约，请耐心等待，每天只能提醒一次", "", "知道了", new CurrencyDialogCallBack() {

            @Override
            public void confirm() {
            }

            @Override
            public void close() {
            }
        });
    }

    /**
     * Shared entry point for the quiet reload used by onResume and by the cancel and refund
     * success callbacks.
     */
    private void updateData() {
        getUpdateData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads through getUpdateData, which always asks for page 1 and replaces the whole list.
        // Rows appended by load-more are dropped, and pageNo returns to 1.
        if (reloadOnResume) {
            updateData();
        }
    }

    /**
     * Builds and shows the refund-reason popup for one order. Submit checks the typed reason,
     * dismisses the popup, posts the cancel request with the reason, and on code 2000 shows a
     * toast and reloads page 1.
     */
    private void setApplyRefundPopupWindow(View view, final String id, String totalAmount) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_view_apply_refund, null);
        final TextView tv_submit = (TextView) contentView.findViewById(R.id.tv_submit);
        final EditText et_content = (EditText) contentView.findViewById(R.id.et_content);
        TextView tv_price = (TextView) contentView.findViewById(R.id.tv_price);
        // Shows the amount as passed in and labels the reason field below it.
        tv_price.setText("退款金额： ￥" + totalAmount + "\n退款原因：");
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason must be 5 to 50 characters as counted by String.length. For example,
                // 4 characters gives the at-least-5 toast and 51 gives the within-50 toast; the
                // popup stays open in both cases.
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    Utils.showToast(mContext, "请描述原因");
                } else if (et_content.getText().toString().length() < 5) {
                    Utils.showToast(mContext, "至少5个字");
                } else if (et_content.getText().toString().length() > 50) {
                    Utils.showToast(mContext, "限制50字以内");
                } else {
                    // When YeWuBaseUtil.getInstance().isNeedFangBaoClick() is true, submit returns
                    // before dismissing or sending, so the popup stays open.
                    if (YeWuBaseUtil.getInstance().isNeedFangBaoClick()) {
                        return;
                    }
                    // The popup closes before the request is sent, so a failed request or a code
                    // other than 2000 leaves no popup and shows no message.
                    applyRefundPopupWindow.dismiss();
                    // Refunds post to the api_order path, while plain cancels in setPopupWindow
                    // post to the fxf_order path; both send id and msg.
                    OkGo.<String>post(AllUrl.DEBUG + "/api_order/order_cancelled")
                            .params("id", id)
                            .params("msg", et_content.getText().toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String body, Call call, Response response) {
                                    if (body != null) {
                                        try {
                                            JSONObject json = new JSONObject(body);
                                            YeWuBaseUtil.getInstance().Loge(json.toString());
                                            // Only code 2000 triggers the toast and the reload;
                                            // other codes and JSON errors change nothing on
                                            // screen.
                                            if ("2000".equals(json.getString("code"))) {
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
        // The fourth argument makes the popup focusable, which lets its EditText receive typing
        // and lets the back key close it.
        applyRefundPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        applyRefundPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        applyRefundPopupWindow.setAnimationStyle(R.style.AnimBottom);
        applyRefundPopupWindow.setTouchable(true);
        applyRefundPopupWindow.setOutsideTouchable(true);
        // Utils.beijing is called with 0.6f when the popup opens and with 1f in the dismiss
        // listener, so its effect on the activity is undone however the popup closes: by submit,
        // back or an outside touch. The cast holds because mContext is the host activity.
        Utils.beijing((Activity) mContext, 0.6f);
        // Runs on every dismissal path, which is why the 1f call sits here and not in the submit
        // handler.
        applyRefundPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                applyRefundPopupWindow.dismiss();
                Utils.beijing((Activity) mContext, 1f);
            }
        });
    }

    /**
     * Builds and shows the cancel popup with five preset reasons and a free-text sixth option. Row
     * and checkbox handlers keep exactly one checkbox checked and copy the chosen reason into msg,
     * and submit posts msg as the reason. On a first open with nothing tapped or typed, msg is
     * still null, so submit shows the choose-or-describe toast.
     */
    private void setPopupWindow(View view, final String id) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_view_cancle_order, null);
        LinearLayout ll_layout_1 = (LinearLayout) contentView.findViewById(R.id.ll_layout_1);
        LinearLayout ll_layout_2 = (LinearLayout) contentView.findViewById(R.id.ll_layout_2);
        LinearLayout ll_layout_3 = (LinearLayout) contentView.findViewById(R.id.ll_layout_3);
        LinearLayout ll_layout_4 = (LinearLayout) contentView.findViewById(R.id.ll_layout_4);
        LinearLayout ll_layout_5 = (LinearLayout) contentView.findViewById(R.id.ll_layout_5);
        LinearLayout ll_layout_6 = (LinearLayout) contentView.findViewById(R.id.ll_layout_6);

        final CheckBox cb_1 = (CheckBox) contentView.findViewById(R.id.cb_1);
        final CheckBox cb_2 = (CheckBox) contentView.findViewById(R.id.cb_2);
        final CheckBox cb_3 = (CheckBox) contentView.findViewById(R.id.cb_3);
        final CheckBox cb_4 = (CheckBox) contentView.findViewById(R.id.cb_4);
        final CheckBox cb_5 = (CheckBox) contentView.findViewById(R.id.cb_5);
        final CheckBox cb_6 = (CheckBox) contentView.findViewById(R.id.cb_6);
        final TextView tv_text_1 = (TextView) contentView.findViewById(R.id.tv_text_1);
        final TextView tv_text_2 = (TextView) contentView.findViewById(R.id.tv_text_2);
        final TextView tv_text_3 = (TextView) contentView.findViewById(R.id.tv_text_3);
        final TextView tv_text_4 = (TextView) contentView.findViewById(R.id.tv_text_4);
        final TextView tv_text_5 = (TextView) contentView.findViewById(R.id.tv_text_5);
        // Held as a TextView; addTextChangedListener and getText are TextView methods, so no
        // EditText cast is needed here.
        final TextView et_content = (TextView) contentView.findViewById(R.id.et_content);

        // The free-text option starts checked, but msg is not read from the field here; it changes
        // only when the user types or taps a row or checkbox.
        cb_6.setChecked(true);
        // msg follows the latest edit even if a preset is checked, so typing after picking option
        // 3 sends the typed text while cb_3 stays checked.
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
        // Each row handler checks only its own box and takes its label as msg, giving the six
        // checkboxes radio-button behaviour.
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
        // Needed as well as the row handlers because a checkbox consumes its own click: tapping an
        // already checked box toggles it off first, and this handler checks it again and resets
        // msg.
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

        // Looked up without final, since it is used only to attach the submit handler.
        TextView tv_submit = (TextView) contentView.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the refund popup, there is no minimum length here; only an empty msg and
                // one over 50 characters are rejected.
                if (Utils.isNullAndEmpty(msg)) {
                    Utils.showToast(mContext, "请选择或描述原因");
                } else if (msg.length() > 50) {
                    Utils.showToast(mContext, "限制50字以内");
                } else {
                    // The popup stays open while the request runs; it is dismissed only on code
                    // 2000, so other codes leave it open with no message.
                    OkGo.<String>post(AllUrl.DEBUG + "/fxf_order/order_cancelled")
                            .params("id", id)
                            .params("msg", msg)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String body, Call call, Response response) {
                                    try {
                                        if (body != null) {
                                            JSONObject json = new JSONObject(body);
                                            if ("2000".equals(json.getString("code"))) {
                                                Utils.showToast(mContext, "取消订单成功");
                                                updateData();
                                                // The page-1 reload is started before the popup
                                                // closes, and the dismiss listener then restores the
                                                // activity with Utils.beijing(1f).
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
        // Same setup as the refund popup: full width, wrapping height, focusable, shown at the
        // bottom of the anchor's window.
        mPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        Utils.beijing((Activity) mContext, 0.6f);
        // Restores the activity state set by the 0.6f call whenever the cancel popup closes, by
        // submit, back or an outside touch.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                Utils.beijing((Activity) mContext, 1f);
            }


        });
    }

    /**
     * Asks for confirmation, then posts delOrderById. On code 2000 it removes the row at the
     * position captured when the dialog opened, and the positive handler dismisses the dialog
     * before the request is sent.
     */
    private void showDeleteOrderNormalDialog(final String id, final int adapterPosition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
        builder.setMessage("确定删除这个订单吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                OkGo.<String>post(AllUrl.DEBUG + "/fxf_order/delOrderById")
                        .params("id", id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String body, Call call, Response response) {
                                try {
                                    if (body != null) {
                                        JSONObject jsonObject = new JSONObject(body);
                                        if ("2000".equals(jsonObject.getString("code"))) {
                                            // Removes from mDataEntityList by index, so
                                            // adapterPosition must be an index into that list;
                                            // notifyDataSetChanged then redraws the rows.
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
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Received on the main thread. Only the conselorEvaluateSuccess type is handled, and it runs
     * onRefresh, which reloads page 1 with the spinner handling of getData; other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllSearchEvent allSearchEvent) {
        if ("conselorEvaluateSuccess".equals(allSearchEvent.type)) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView, so the fragment stops getting events once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // Registering here lets onMessageEvent receive evaluation results while the fragment is
        // alive.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        // Taken from the stored user info once; a later change of user is not picked up until the
        // view is built again.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Ties load-more to mRecyclerView; the adapter calls onLoadMoreRequested when the list is
        // scrolled to its end.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_my_all_counselor;
    }

    /**
     * The first load uses getData with pageNo still at its initial value of 1.
     */
    @Override
    protected void initData() {
        getData();
    }

    /**
     * Silent reload of page 1 for onResume and after cancel or refund. It resets pageNo to 1 but does
     * not touch the refresh spinner, and it calls the host even when totalRecord is null.
     */
    private void getUpdateData() {
        // Always sends pageNo 1, whatever the field holds, and carries the fragment as the request
        // tag.
        OkGo.<String>post(AllUrl.GET_MY_CONSULT_ORDER_LIST).tag(this)
                .params("pageNo", 1)
                .params("userId", userId)
                .params("type", 0)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        MyCounselorListBean myCounselorListBean = new Gson().fromJson(body, MyCounselorListBean.class);
                        // A failed result changes nothing: pageNo, the list and the empty view
                        // stay as they were.
                        if (myCounselorListBean.isSuccess()) {
                            pageNo = 1;
                            if (myCounselorListBean.getData() != null) {
                                if (listterner != null) {
                                    listterner.process("");
                                }
                                // Replaces the whole list with page 1; unlike getData, it does not
                                // call disableLoadMoreIfNotFullPage.
                                if (myCounselorListBean.getData().getDataList() != null && myCounselorListBean.getData().getDataList().size() > 0) {
                                    mDataEntityList = new ArrayList<>();
                                    mDataEntityList.addAll(myCounselorListBean.getData().getDataList());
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
     * Loads the page in pageNo and replaces the list with it. It is used for the first load and
     * for onRefresh, which sets pageNo to 1 first, and it always stops the refresh spinner.
     */
    private void getData() {
        OkGo.<String>post(AllUrl.GET_MY_CONSULT_ORDER_LIST).tag(this)
                .params("pageNo", pageNo)
                .params("userId", userId)
                .params("type", 0)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        MyCounselorListBean myCounselorListBean = new Gson().fromJson(body, MyCounselorListBean.class);
                        if (myCounselorListBean.isSuccess()) {
                            if (myCounselorListBean.getData() != null) {
                                // The host is told only when totalRecord is present, which is
                                // stricter than in getUpdateData.
                                if (myCounselorListBean.getData().getTotalRecord() != null && listterner != null) {
                                    listterner.process("");
                                }
                                if (myCounselorListBean.getData().getDataList() != null && myCounselorListBean.getData().getDataList().size() > 0) {
                                    mDataEntityList = new ArrayList<>();
                                    mDataEntityList.addAll(myCounselorListBean.getData().getDataList());
                                    mBaseQuickAdapter.setNewData(mDataEntityList);
                                    // Turns load-more off when the first page does not fill the
                                    // RecyclerView, so a short list does not trigger a request for
                                    // page 2 right away.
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
                        // Runs whether or not isSuccess is true, so a failed result still ends the
                        // pull-to-refresh spinner.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    // On a network or server error the spinner stops and the empty view is set;
                    // pageNo is left as it was.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (mBaseQuickAdapter != null) {
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 before getData makes pull-to-refresh and the evaluation event reload from
        // the first page.
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number is raised before the request and is lowered again when the request
        // fails.
        pageNo++;
        getMoreData();
    }

    /**
     * Appends the page in pageNo to the adapter. An empty page ends paging and resets pageNo to 1;
     * a failure lowers pageNo and marks the load as failed so the footer allows a retry.
     */
    private void getMoreData() {
        // Stops any pull-to-refresh spinner before paging starts, so the two loading indicators do
        // not show at once.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The swipe layout is disabled and then enabled again at the end of this method, both
        // before the response arrives.
        mSwipeRefreshLayout.setEnabled(false);
        OkGo.<String>post(AllUrl.GET_MY_CONSULT_ORDER_LIST).tag(this)
                .params("pageNo", pageNo)
                .params("userId", userId)
                .params("type", 0)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        MyCounselorListBean myCounselorListBean = new Gson().fromJson(body, MyCounselorListBean.class);
                        if (myCounselorListBean.isSuccess()) {
                            // A missing data object is treated like an empty page.
                            if (myCounselorListBean.getData() != null && myCounselorListBean.getData().getDataList() != null && myCounselorListBean.getData().getDataList().size() > 0) {
                                if (mBaseQuickAdapter != null) {
                                    // addData appends the rows below those already shown, and
                                    // loadMoreComplete lets the adapter ask for the next page.
                                    mBaseQuickAdapter.addData(myCounselorListBean.getData().getDataList());
                                    mBaseQuickAdapter.loadMoreComplete();
                                }
                            } else {
                                if (mBaseQuickAdapter != null) {
                                    mBaseQuickAdapter.loadMoreEnd();
                                }
                                // Example: pages 1 and 2 held rows and page 3 comes back empty, so
                                // loadMoreEnd runs and pageNo returns to 1.
                                pageNo = 1;
                            }
                        } else {
                            // Example: requesting page 3 fails, so pageNo drops to 2, and the next
                            // load-more request raises it to 3 again and retries that page.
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
                        // Same rollback as a failed result, so a retry asks for the same page; the
                        // empty view is also set here.
                        pageNo--;
                        if (mBaseQuickAdapter != null) {
                            mBaseQuickAdapter.setEmptyView(noDataView);
                            mBaseQuickAdapter.loadMoreFail();
                        }
                    }
                });

        // Runs right after the request is queued, not inside the callbacks, so pull-to-refresh is
        // enabled again before the page arrives.
        mSwipeRefreshLayout.setEnabled(true);
    }
}
