/*
 * Shows the current user's orders as a paged list with pull-to-refresh, and lets the user act on
 * each order according to its status. All pages come from one list endpoint. getData loads the
 * page in pageNo for the first load and for swipe refresh. getMoreData appends the next page when
 * the list scrolls to its end. getUpdateData reloads page 1 after an action, or when the user
 * returns from another screen. The adapter's convert decides, per orderStatus, which buttons a row
 * shows and what each does: pay, remind, cancel through a reason popup, request a refund, rate,
 * delete, re-book or view refund progress. The host activity must implement
 * FragmentInteractionWaitPay. The fields pageNo, msg, reloadOnResume and the two popups are shared
 * state between these callbacks.
 */
package com.obretor.fragment;

import android.app.Activity;
import android.content.Context;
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
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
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
 * The fragment is itself the swipe-refresh listener and the adapter's load-more listener.
 * onRefresh and onLoadMoreRequested below are therefore the entry points those widgets call.
 */
public class MyWaitPayFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;

    /**
     * The page last requested from the list endpoint; it starts at 1. onRefresh sets it to 1,
     * onLoadMoreRequested adds 1 before the request, and getMoreData takes 1 back on failure. For
     * example, after a failed load of page 3 it is 2 again, so the next scroll asks for page 3
     * once more.
     */
    private int pageNo = 1;
    /**
     * Read once in initView and sent as the userId parameter with every list request.
     */
    private String userId;
    private Context mContext;
    private View noDataView;
    /**
     * Built as a new list on each non-empty page-1 load and handed to the adapter. The delete path
     * later removes rows from it by adapter position.
     */
    private List<MyCounselorListBean.DataEntity.DataListEntity> mDataEntityList;
    /**
     * Set in onAttach and cleared in onDetach. The list callbacks check it for null because a
     * response can arrive after the fragment has been detached.
     */
    private FragmentInteractionWaitPay listterner;
    /**
     * The cancel-reason popup. setPopupWindow replaces it each time it runs, and its submit and
     * dismiss callbacks reach the popup through this field.
     */
    private PopupWindow mPopupWindow;
    /**
     * The reason text sent when an order is cancelled. The cancel popup's checkboxes, rows and
     * text watcher write it, and its submit button reads it.
     */
    private String msg;
    /**
     * The refund-reason popup. setApplyRefundPopupWindow replaces it on each call, and the submit
     * and dismiss handlers reach it through this field.
     */
    private PopupWindow applyRefundPopupWindow;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Fails at attach time if the host activity cannot receive processWaitPay, so a wrong host
        // is caught before any list response arrives.
        if (context instanceof FragmentInteractionWaitPay) {
            listterner = (FragmentInteractionWaitPay) context;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener here is what makes the null checks in the list callbacks skip the
        // notification after detach.
        listterner = null;
    }

    /**
     * The host activity must implement this callback. processWaitPay is called with an empty
     * string after each successful getData or getUpdateData response that carries a data object.
     */
    public interface FragmentInteractionWaitPay {
        void processWaitPay(String data);
    }

    /**
     * The one place the fragment reloads page 1 after something changed: resuming from another
     * screen, a successful cancel, or a submitted refund request.
     */
    private void updateData ( ) {
        getUpdateData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // reloadOnResume becomes true only when a row opens another screen (home page, order detail, pay or
        // re-appointment). Returning from that screen reloads page 1. On the first resume reloadOnResume is
        // still false, so the load from initData is not repeated.
        if (reloadOnResume) {
            updateData();
        }
    }

    /**
     * Shows a bottom popup where the user writes a refund reason for orderId. The money argument
     * is only displayed and is not sent. Submitting posts id and msg to the order_cancelled path
     * under /api_order. On code 2000 it shows a toast and reloads page 1.
     */
    private void setApplyRefundPopupWindow(View parent, String orderId, String money) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(R.layout.pop_view_apply_refund, null);
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        EditText et_content = (EditText) view.findViewById(R.id.et_content);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        // The amount and the reason prompt share one TextView, separated by a newline.
        tv_price.setText("退款金额： ￥"+money+"\n退款原因：");
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason must be 5 to 50 characters long, inclusive. For example, 4 characters
                // fail the second check, 50 pass, and 51 fail the third check. Length is counted
                // in Java chars.
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    Utils.showToast(mContext, "请描述原因");
                } else if (et_content.getText().toString().length() < 5) {
                    Utils.showToast(mContext, "至少5个字");
                } else if (et_content.getText().toString().length() > 50) {
                    Utils.showToast(mContext, "限制50字以内");
                } else {
                    // The popup closes before the request is sent. A failed request or a code
                    // other than 2000 therefore shows nothing, and the user has to reopen the
                    // popup to try again.
                    applyRefundPopupWindow.dismiss();
                    OkGo.post(AllUrl.DEBUG + "/api_order/order_cancelled")
                            .params("id", orderId)
                            .params("msg", et_content.getText().toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String result, Call call, okhttp3.Response response) {
                                    if (result != null) {
                                        try {
                                            JSONObject object = new JSONObject(result);
                                            YeWuBaseUtil.getInstance().Loge(object.toString());
                                            // Only code "2000" counts as accepted. Any other code,
                                            // and any JSON parse error, is ignored apart from the
                                            // stack trace.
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
        // The final true makes the popup focusable, which lets its EditText receive keyboard
        // input.
        applyRefundPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        applyRefundPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        applyRefundPopupWindow.setAnimationStyle(R.style.AnimBottom);
        applyRefundPopupWindow.setTouchable(true);
        applyRefundPopupWindow.setOutsideTouchable(true);
        // beijing is called with 0.6f when the popup appears and with 1.0f in onDismiss. The two
        // calls stay paired however the popup closes, including a touch outside it or the submit
        // path.
        Utils.beijing((Activity) mContext, 0.6f);
        applyRefundPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                applyRefundPopupWindow.dismiss();
                Utils.beijing((Activity) mContext, 1.0f);
            }
        });
    }

    /**
     * Shows the cancel popup for orderId, offering five fixed reasons and a sixth free-text
     * choice. The six checkboxes form a single-choice group by hand. Each row and checkbox
     * listener checks its own box, unchecks the other five, and copies the matching text into msg.
     * Submit then posts msg to the order_cancelled path under /fxf_order.
     */
    private void setPopupWindow(View v, String orderId) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(R.layout.pop_view_cancle_order, null);
        LinearLayout ll_layout_1 = (LinearLayout) view.findViewById(R.id.ll_layout_1);
        LinearLayout ll_layout_2 = (LinearLayout) view.findViewById(R.id.ll_layout_2);
        LinearLayout ll_layout_3 = (LinearLayout) view.findViewById(R.id.ll_layout_3);
        LinearLayout ll_layout_4 = (LinearLayout) view.findViewById(R.id.ll_layout_4);
        LinearLayout ll_layout_5 = (LinearLayout) view.findViewById(R.id.ll_layout_5);
        LinearLayout ll_layout_6 = (LinearLayout) view.findViewById(R.id.ll_layout_6);
        CheckBox cb_1 = (CheckBox) view.findViewById(R.id.cb_1);
        CheckBox cb_2 = (CheckBox) view.findViewById(R.id.cb_2);
        CheckBox cb_3 = (CheckBox) view.findViewById(R.id.cb_3);
        CheckBox cb_4 = (CheckBox) view.findViewById(R.id.cb_4);
        CheckBox cb_5 = (CheckBox) view.findViewById(R.id.cb_5);
        CheckBox cb_6 = (CheckBox) view.findViewById(R.id.cb_6);
        TextView tv_text_1 = (TextView) view.findViewById(R.id.tv_text_1);
        TextView tv_text_2 = (TextView) view.findViewById(R.id.tv_text_2);
        TextView tv_text_3 = (TextView) view.findViewById(R.id.tv_text_3);
        TextView tv_text_4 = (TextView) view.findViewById(R.id.tv_text_4);
        TextView tv_text_5 = (TextView) view.findViewById(R.id.tv_text_5);
        // The free-text field is looked up as a TextView. Only getText and the text watcher are
        // used on it.
        TextView et_content = (TextView) view.findViewById(R.id.et_content);
        // The free-text option starts selected. If the user only types, msg is filled by the
        // watcher below.
        cb_6.setChecked(true);
        // The watcher fires on every edit and overwrites msg with the typed text, even while one
        // of the five fixed reasons is checked. So typing after picking reason 2 sends the typed
        // text instead.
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
        // Tapping a whole row does the same as tapping its checkbox. The cb_ listeners further
        // down repeat the same steps for direct taps on the boxes.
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
                // Choosing the free-text option copies the field's current text into msg. That
                // text is empty until the user types something.
                msg = et_content.getText().toString();
            }
        });
        // A CheckBox toggles itself before its onClick runs, so each listener sets its own box
        // back to true. Tapping an already checked box therefore keeps it checked instead of
        // clearing the choice.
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
        TextView tv_submit = (TextView) view.findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty msg is refused with a toast and nothing is sent. The 50-character limit
                // is inclusive: a 50-character reason is sent and 51 is refused. Unlike the refund
                // popup, there is no minimum length.
                if (TextUtils.isEmpty(msg)) {
                    Utils.showToast(mContext, "请选择或描述原因");
                } else if (msg.length() > 50) {
                    Utils.showToast(mContext, "限制50字以内");
                } else {
                    // The popup stays open while this request runs and is dismissed only on code
                    // 2000. With any other code the user can change the reason and submit again.
                    OkGo.post(AllUrl.DEBUG + "/fxf_order/order_cancelled")
                            .params("id", orderId)
                            .params("msg", msg)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String result, Call call, Response response) {
                                    try {
                                        if (result != null) {
                                            JSONObject jsonObject = new JSONObject(result);
                                            if ("2000".equals(jsonObject.getString("code"))) {
                                                Utils.showToast(mContext, "取消订单成功");
                                                // Reloading page 1 replaces the list, so the
                                                // cancelled order shows its new status from the
                                                // server.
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
        // The final true makes the popup focusable so the free-text field can receive keyboard
        // input.
        mPopupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Paired with the 1.0f call in onDismiss, in the same way as in the refund popup.
        Utils.beijing((Activity) mContext, 0.6f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                Utils.beijing((Activity) mContext, 1.0f);
            }
        });
    }

    /**
     * Asks for confirmation, then posts the order id to delOrderById. On code 2000 the row at
     * adapterPosition is removed from mDataEntityList and the whole adapter is redrawn, without
     * reloading from the server. Any other code or a parse error leaves the list unchanged.
     */
    private void showDeleteOrderNormalDialog(final String id, final int adapterPosition) {
        Utils.showNormalDialog(mContext, "确定删除这个订单吗",
                "关闭", "确定", new CurrencyDialogCallBack() {
                    @Override
                    public void confirm() {
                        OkGo.post(AllUrl.DEBUG + "/fxf_order/delOrderById")
                                .params("id", id)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String result, Call call, Response response) {
                                        try {
                                            if (result != null) {
                                                JSONObject jsonObject = new JSONObject(result);
                                                if ("2000".equals(jsonObject.getString("code"))) {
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

                    // Closing the dialog sends nothing, and the order stays in the list.
                    @Override
                    public void close() {

                    }
                });
    }

    /**
     * Set to true by the row handlers that open another screen. Nothing sets it back to false, so
     * after the first such screen, every later resume reloads page 1.
     */
    private boolean reloadOnResume = false;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_my_all_counselor;
    }

    @Override
    protected void initView() {
        // mContext is the host activity. The popups later cast it to Activity, and it serves as
        // the context for Glide, toasts and Intents.
        mContext = getActivity();
        // The user id is read once here and reused for every list request while this view exists.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.bg_ask_color));
        // noDataView is built once and reused as the adapter's empty view in every path that finds
        // no rows or fails.
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the RecyclerView so it can detect scrolling to the end and call
        // onLoadMoreRequested.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    @Override
    protected void initData() {
        // The first load uses pageNo, which is still 1 at this point.
        getData();
    }

    /**
     * Always asks for page 1, whatever pageNo holds, and sets pageNo back to 1 on success. It does
     * not touch the swipe indicator and has no error handler, so a failed request leaves the list
     * as it was.
     */
    private void getUpdateData() {
        OkGo.post(AllUrl.GET_MY_CONSULT_ORDER_LIST)
                .tag(this)
                .params("pageNo", 1)
                .params("userId", userId)
                .params("type", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        final MyCounselorListBean bean = new Gson().fromJson(s, MyCounselorListBean.class);
                        if (bean.isSuccess()) {
                            // Resetting the counter means the next scroll to the end asks for page
                            // 2, even if later pages had been loaded before.
                            pageNo = 1;
                            if (bean.getData() != null) {
                                if (null != listterner) listterner.processWaitPay("");
                                // A non-empty page replaces the whole list. An empty list or a
                                // missing data object clears the list and shows noDataView. An
                                // unsuccessful bean changes nothing.
                                if (bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                    mDataEntityList = new ArrayList<>();
                                    mDataEntityList.addAll(bean.getData().getDataList());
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
     * Loads the page in pageNo and replaces the list with it. It serves the first load and swipe
     * refresh, and onRefresh sets pageNo to 1 first. On any path, rows from later pages are
     * dropped.
     */
    private void getData() {
        // Stops a running spinner and disables swiping while the request is being issued.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);
        OkGo.post(AllUrl.GET_MY_CONSULT_ORDER_LIST)
                .tag(this)
                .params("pageNo", pageNo)
                .params("userId", userId)
                .params("type", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Gson parses the body before any check. A body that is null, or one
                        // without a success flag, is handled by whatever isSuccess returns for
                        // that bean.
                        final MyCounselorListBean bean = new Gson().fromJson(s, MyCounselorListBean.class);
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (bean.isSuccess()) {
                            if (bean.getData() != null) {
                                if (null != listterner) listterner.processWaitPay("");
                                if (bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                    mDataEntityList = new ArrayList<>();
                                    mDataEntityList.addAll(bean.getData().getDataList());
                                    mBaseQuickAdapter.setNewData(mDataEntityList);
                                    // The adapter is attached to the RecyclerView again after new
                                    // data is set.
                                    mRecyclerView.setAdapter(mBaseQuickAdapter);
                                    // If the rows do not fill the screen, load-more is turned off,
                                    // so the footer does not immediately ask for page 2.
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
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (mBaseQuickAdapter != null) {
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                    }
                });
        // execute is asynchronous, so this runs as soon as the request is queued, not when the
        // response arrives.
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 so that the pull reloads from the start and replaces the list.
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo advances before the request, and getMoreData undoes the step on failure. For
        // example, with pages 1 and 2 shown, pageNo goes from 2 to 3 and page 3 is requested.
        pageNo++;
        getMoreData();
    }

    /**
     * Appends the page in pageNo to the adapter's rows. It tells the adapter how the load ended:
     * loadMoreComplete after new rows, loadMoreEnd on an empty page, and loadMoreFail after an
     * unsuccessful response or a network error.
     */
    private void getMoreData() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mSwipeRefreshLayout.setEnabled(false);
        OkGo.post(AllUrl.GET_MY_CONSULT_ORDER_LIST)
                .tag(this)
                .params("pageNo", pageNo)
                .params("userId", userId)
                .params("type", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        final MyCounselorListBean bean = new Gson().fromJson(s, MyCounselorListBean.class);
                        if (bean.isSuccess()) {
                            if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                //加载更多
                                if (mBaseQuickAdapter != null) {
                                    // addData appends after the existing rows. Earlier pages stay,
                                    // and the new page follows them in server order.
                                    mBaseQuickAdapter.addData(bean.getData().getDataList());
                                    mBaseQuickAdapter.loadMoreComplete();
                                    mBaseQuickAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (mBaseQuickAdapter != null) {
                                    mBaseQuickAdapter.loadMoreEnd();
                                }
                                // An empty page ends loading and sets the counter back to 1.
                                // Refresh and getUpdateData also start from page 1 after this.
                                pageNo = 1;
                            }
                        } else {
                            // Takes back the increment from onLoadMoreRequested, so a retry from
                            // the footer asks for the same page.
                            pageNo--;
                            if (mBaseQuickAdapter != null) {
                                // A response that is not successful marks load-more as failed so
                                // the footer can retry the same page. A network error takes the
                                // onError path, which also shows the empty view.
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
                        // Same rollback as for an unsuccessful response, so a retry asks for the
                        // same page number.
                        pageNo--;
                        if (mBaseQuickAdapter != null) {
                            mBaseQuickAdapter.setEmptyView(noDataView);
                            mBaseQuickAdapter.loadMoreFail();
                        }
                    }
                });
        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * Created together with the fragment object, before initView runs, which lets initView attach
     * it to the RecyclerView. convert binds one order per row: the counselor's avatar and name,
     * the price, the appointment date and time, the service type, and a set of buttons with click
     * handlers chosen by status.
     */
    private BaseQuickAdapter mBaseQuickAdapter =
            new BaseQuickAdapter<MyCounselorListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_my_counselor_list) {

                @Override
                protected void convert(final BaseViewHolder helper, final MyCounselorListBean.DataEntity.DataListEntity item) {
                    LinearLayout ll_layout_go_order_detail = (LinearLayout) helper.getView(R.id.ll_layout_go_order_detail);
                    LinearLayout ll_layout_button = (LinearLayout) helper.getView(R.id.ll_layout_button);
                    LinearLayout ll_layout_go_home_page = (LinearLayout) helper.getView(R.id.ll_layout_go_home_page);
                    // Listeners are set again on every bind because row holders are recycled. Each
                    // one captures the current item, so a click acts on the order the row shows
                    // now.
                    ll_layout_go_home_page.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                                    .putExtra("id", item.getCounselorId())
                            );
                            reloadOnResume = true;
                        }
                    });
                    ll_layout_go_order_detail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(mContext, MyOrderDetailActivity.class)
                                    .putExtra("id", item.getId())
                            );
                            reloadOnResume = true;
                        }
                    });
                    CircleImageView clv_img = (CircleImageView) helper.getView(R.id.clv_img);
                    TextView tv_name = (TextView) helper.getView(R.id.tv_name);
                    TextView tv_order_state = (TextView) helper.getView(R.id.tv_order_state);
                    TextView tv_counselor_type = (TextView) helper.getView(R.id.tv_counselor_type);
                    TextView tv_price = (TextView) helper.getView(R.id.tv_price);
                    TimeTextView tv_go_pay_time = (TimeTextView) helper.getView(R.id.tv_go_pay_time);
                    TextView tv_cancle = (TextView) helper.getView(R.id.tv_cancle);
                    TextView tv_re_appointment = (TextView) helper.getView(R.id.tv_re_appointment);
                    TextView tv_remind = (TextView) helper.getView(R.id.tv_remind);
                    // 评论
                    TextView tv_ping_jia = (TextView) helper.getView(R.id.tv_ping_jia);
                    // 删除
                    TextView tv_delete = (TextView) helper.getView(R.id.tv_delete);
                    TextView tv_time = (TextView) helper.getView(R.id.tv_time);
                    TextView tv_apply_refund = (TextView) helper.getView(R.id.tv_apply_refund);


                    if (item.getCounselor() != null) {
                        // A null headUrl falls back to the app logo. Both loads use the same Utils
                        // request options and target the same view.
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
                            tv_name.setText(item.getCounselor().getName());
                        }
                    }
                    // The total amount follows a yuan sign, printed however the getter's value
                    // converts to a string.
                    tv_price.setText("¥" + item.getTotalAmount());
                    // startBespeakDay is used as a millisecond timestamp in the device time zone.
                    // "MM-dd" prints only month and day, for example 03-07 for the seventh of
                    // March.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
                    String date = simpleDateFormat.format(new Date(item.getStartBespeakDay()));
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date(item.getStartBespeakDay()));
                    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The number is
                    // turned into a string and mapped to a Chinese weekday label; a Wednesday, for
                    // example, gives "4".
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
                    // Date, weekday and time range are joined with two spaces each, and the start
                    // and end times are joined with a dash.
                    tv_time.setText(date + "  " + week + "  " + item.getStartTime() + "-" + item.getEndTime());
                    // Service type "2" and type "3" each get their own label and a left icon.
                    String payType = item.getServiceType();
                    if ("2".equals(payType)) {
                        tv_counselor_type.setText("电话咨询");
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_call_phone);
                        // setCompoundDrawables uses the drawable's bounds as they are, so the
                        // bounds are set to its minimum size first. Without that, the icon would
                        // have no size.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_counselor_type.setCompoundDrawables(drawable, null, null, null); //设置左图标
                    } else if ("3".equals(payType)) {
                        tv_counselor_type.setText("视频咨询");
                        Drawable drawable = getResources().getDrawable(R.mipmap.icon_shi_pin);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tv_counselor_type.setCompoundDrawables(drawable, null, null, null); //设置左图标
                    }
                    // The status branches set the state text and show or hide the buttons each
                    // status needs, because the holder may still show buttons from the order it
                    // displayed before.
                    String status = item.getOrderStatus();
                    if ("new".equals(status)) {//待付款
                        ll_layout_button.setVisibility(View.VISIBLE);
                        tv_order_state.setText("待付款");
                        tv_go_pay_time.setVisibility(View.VISIBLE);
                        tv_cancle.setVisibility(View.GONE);
                        tv_apply_refund.setVisibility(View.GONE);
                        tv_delete.setVisibility(View.GONE);
                        tv_ping_jia.setVisibility(View.GONE);
                        tv_re_appointment.setVisibility(View.GONE);
                        tv_remind.setVisibility(View.GONE);
                        // The countdown target is 30 minutes after the order was created: 30 * 60
                        // * 1000 = 1,800,000 ms added to createDate.
                        tv_go_pay_time.setTimes(item.getCreateDate() + 30 * 60 * 1000, "typeOne");
                        tv_go_pay_time.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opening payment needs the counselor for the name and headUrl
                                // extras. Without one, the click does nothing and reloadOnResume stays
                                // unchanged.
                                if (item.getCounselor() != null) {
                                    startActivity(new Intent(mContext, AppointmentPayActivity.class)
                                            .putExtra("id", item.getId())
                                            .putExtra("name", item.getCounselor().getName())
                                            .putExtra("headUrl", item.getCounselor().getHeadUrl())
                                            .putExtra("MyAllCounselorFragment", "MyAllCounselorFragment")
                                    );
                                    reloadOnResume = true;
                                }
                            }
                        });
                    } else if ("pending".equals(status)) {
                        //待确认
                        ll_layout_button.setVisibility(View.VISIBLE);
                        // A pending order can be cancelled, or a reminder can be sent for it.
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
                                // Only codes 2000 and 5000 produce a toast, each with its own
                                // message. Other codes and parse errors show nothing.
                                OkGo.post(AllUrl.DEBUG + "/fxf_order/sendMsgForOrder")
                                        .params("orderId", item.getId())
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String result, Call call, Response response) {
                                                try {
                                                    if (result != null) {
                                                        JSONObject jsonObject = new JSONObject(result);
                                                        if ("2000".equals(jsonObject.getString("code"))) {
                                                            Utils.showToast(mContext, "提醒TA成功");
                                                        } else if ("5000".equals(jsonObject.getString("code"))) {
                                                            Utils.showToast(mContext, "明天再提醒TA吧");
                                                        }
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                            }
                        });
                        tv_cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The clicked view only supplies the window for the popup.
                                // Gravity.BOTTOM places the popup at the bottom of that window.
                                setPopupWindow(view, item.getId());
                            }
                        });
                    } else if ("approved".equals(status)) {
                        // An approved order offers only cancellation, through the same reason
                        // popup as pending orders.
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
                            public void onClick(View view) {
                                setPopupWindow(view, item.getId());
                            }
                        });
                    } else if ("onestimate".equals(status)) {
                        // An order awaiting a rating can be rated or deleted.
                        tv_order_state.setText("待评价");
                        tv_ping_jia.setVisibility(View.VISIBLE);
                        tv_delete.setVisibility(View.VISIBLE);
                        ll_layout_button.setVisibility(View.VISIBLE);
                        tv_cancle.setVisibility(View.GONE);
                        tv_remind.setVisibility(View.GONE);
                        tv_go_pay_time.setVisibility(View.GONE);
                        tv_apply_refund.setVisibility(View.GONE);
                        tv_re_appointment.setVisibility(View.GONE);
                        tv_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // getAdapterPosition is read when the button is tapped, not when
                                // the row is bound, so it takes account of rows removed since
                                // binding.
                                showDeleteOrderNormalDialog(item.getId(), helper.getAdapterPosition());
                            }
                        });
                        tv_ping_jia.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Rating needs the counselor for its extras. Without one, the tap
                                // does nothing. This handler does not set reloadOnResume either
                                // way.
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
                    } else if ("completed".equals(status)) {
                        // A completed order can only be deleted, and all other action buttons are
                        // hidden.
                        tv_order_state.setText("已完成");
                        tv_delete.setVisibility(View.VISIBLE);
                        tv_ping_jia.setVisibility(View.GONE);
                        tv_cancle.setVisibility(View.GONE);
                        tv_remind.setVisibility(View.GONE);
                        tv_go_pay_time.setVisibility(View.GONE);
                        tv_apply_refund.setVisibility(View.GONE);
                        tv_re_appointment.setVisibility(View.GONE);
                        tv_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showDeleteOrderNormalDialog(item.getId(), helper.getAdapterPosition());
                            }
                        });
                    } else if ("cancelled".equals(status)) {
                        // A cancelled order always offers re-booking. A refund is offered only
                        // when payStatus is "paid".
                        tv_order_state.setText("已取消");
                        tv_re_appointment.setVisibility(View.VISIBLE);
                        ll_layout_button.setVisibility(View.VISIBLE);
                        tv_ping_jia.setVisibility(View.GONE);
                        tv_delete.setVisibility(View.GONE);
                        tv_cancle.setVisibility(View.GONE);
                        tv_remind.setVisibility(View.GONE);
                        tv_go_pay_time.setVisibility(View.GONE);
                        tv_apply_refund.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setApplyRefundPopupWindow(v, item.getId(), String.valueOf(item.getTotalAmount()));
                            }
                        });
                        tv_re_appointment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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
                        if ("paid".equals(item.getPayStatus())) {
                            tv_apply_refund.setVisibility(View.VISIBLE);
                        } else {
                            tv_apply_refund.setVisibility(View.GONE);
                        }
                    } else if ("approving".equals(status)) {
                        // The label comes from the server's statusName, and the whole button bar
                        // is hidden. The individual buttons keep the visibility they already had.
                        tv_order_state.setText(item.getStatusName());
                        ll_layout_button.setVisibility(View.GONE);
                    } else if ("refunding".equals(status)) {
                        // The three refund states reuse tv_apply_refund with a new label. It opens
                        // the progress screen with the order id and the amount, turned into a
                        // string by concatenation.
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
                        tv_apply_refund.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(mContext, ApplicationRefundsProgressActivity.class)
                                        .putExtra("orderId", item.getId())
                                        .putExtra("orderMoney", item.getTotalAmount() + "")
                                );
                            }
                        });
                    } else if ("refund".equals(status)) {
                        // Same buttons and handler as the refunding branch; only the state text
                        // differs.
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
                                        .putExtra("orderMoney", item.getTotalAmount() + "")
                                );
                            }
                        });
                    } else if ("refuse".equals(status)) {
                        // Same buttons and handler as the refunding branch; only the state text
                        // differs.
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
                                        .putExtra("orderMoney", item.getTotalAmount() + "")
                                );
                            }
                        });
                    }

                }
            };
}
