/*
 * Collects a user's booking details for one counselor and submits them as an order. The counselor
 * id, name, head image URL and price come from the launching Intent's extras. onCreate binds the
 * views and sets defaults: male, and phone service "2". It then fetches the user's previous order
 * to prefill the form. Tapping the time row opens a popup that loads the counselor's slots, and
 * picking an open slot fills date, timeStart and timeEnd. Submitting validates the form, checks
 * login and a bound phone, posts saveOrder, and on code "2000" opens the payment screen with the
 * returned order id.
 */
package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.AppointmentCounselorTimeBean;
import com.obretor.bean.ReAppointmentBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.ToastUtils;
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

//预约咨询师
public class AppointmentCounselorActivity extends BaseActivity {

    /**
     * All view fields below are injected by ButterKnife.bind in onCreate and stay null until that
     * call has run.
     */
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.clv_img)
    CircleImageView mClvImg;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_call_phone)
    TextView tv_call_phone;
    @BindView(R.id.cb_male)
    CheckBox mCbMale;
    @BindView(R.id.cb_female)
    CheckBox mCbFemale;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_age)
    EditText mEtAge;
    @BindView(R.id.tv_selector_phone)
    TextView mTvSelectorPhone;
    @BindView(R.id.tv_selector_video)
    TextView mTvSelectorVideo;
    @BindView(R.id.et_question)
    EditText mEtQuestion;
    @BindView(R.id.tv_word_count)
    TextView mTvWordCount;
    @BindView(R.id.tv_price)
    TextView mTvPrice;//价格
    @BindView(R.id.tv_time)
    TextView mTvTime;//选择时间
    @BindView(R.id.tv_appointment)
    TextView mTvAppointment;//预约
    @BindView(R.id.ll_selector_time)
    LinearLayout ll_selector_time;//弹出筛选时间popup
    private Context mContext;
    private String userId;
    /**
     * Reassigned every time onCreate runs, so it refers to the most recently created instance of
     * this screen.
     */
    public static AppointmentCounselorActivity instance;
    /**
     * Holds either "男" or "女" and is sent unchanged as the sex parameter. initView sets it to "男"
     * first, and the checkbox listeners or the previous-order prefill can change it.
     */
    private String sex;
    /**
     * A new PopupWindow is built on every tap of the time row, so this refers only to the latest
     * one.
     */
    private PopupWindow mPopupWindow;
    private RecyclerView recyclerView;
    /**
     * Replaced with a fresh list on each successful slot load, never appended to.
     */
    private List<AppointmentCounselorTimeBean.DataEntity> mList;
    /**
     * timeStart, timeEnd and date are written together only by a slot click. Until then date is
     * null, and the submit check on date stops the order.
     */
    private String timeStart;//开始时间
    private String timeEnd;//结束时间
    private String date;//日期
    private String serviceType;//服务类型，2电话、3视频

    private ReAppointmentBean.DataEntity mDataEntity;//上次预约详情的bean

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_counselor);
        // Must come before initView and initData, which read the bound views.
        ButterKnife.bind(this);
        mContext = this;
        // userId is read here for the previous-order lookup and read again on each submit.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        instance = this;
        // initView runs first so that the later, asynchronous previous-order response can
        // overwrite its defaults for sex and service type.
        initView();
        initData();
    }

    //弹出时间选择popup
    private void setPopupWindow(View v) {
        // Inflated with no parent, so the popup's own width and height below decide its size.
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_view_appointment, null);
        //recyclerview展示appointment time
        recyclerView = (RecyclerView) popView.findViewById(R.id.recycler_view);
        //recycler view显示方式
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter is attached before any data arrives. A reopened popup shows the slots from
        // the last successful load until the new request returns.
        recyclerView.setAdapter(mBaseQuickAdapter);
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // Calls Utils.beijing with 1.0f on dismiss, pairing with the 0.6f call made when the popup
        // opens.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                Utils.beijing((Activity) mContext, 1.0f);
            }
        });

        Utils.beijing((Activity) mContext, 0.6f);
        // Runs after the popup is visible, so the rows fill in only when the response arrives.
        getAppointmentTime();
    }

    /**
     * Kept in a field, so its data survives between popups. Each row shows the slot's day name and
     * a one-hour range built from the slot's hour string.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<AppointmentCounselorTimeBean.DataEntity, BaseViewHolder>(R.layout.item_selector_appointment_time) {

        @Override
        protected void convert(BaseViewHolder helper, final AppointmentCounselorTimeBean.DataEntity item) {
            TextView tv_time = (TextView) helper.getView(R.id.tv_time);
            CheckBox cb_appointment = (CheckBox) helper.getView(R.id.cb_appointment);
            // For a time of "14" the label reads "14:00-15:00". Integer.parseInt requires the time
            // to be a plain integer string.
            tv_time.setText(item.getDayName() + "   " + item.getTime() + ":00-" + (Integer.parseInt(item.getTime()) + 1) + ":00");
            // Only useable "1" gives an enabled, checked "可约" box. Any other value disables the
            // box as "约满", so full slots can't be picked.
            if ("1".equals(item.getUseable())) {
                cb_appointment.setChecked(true);
                cb_appointment.setText("可约");
                cb_appointment.setEnabled(true);
            } else {
                cb_appointment.setChecked(false);
                cb_appointment.setEnabled(false);
                cb_appointment.setText("约满");
            }

            cb_appointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The chosen slot is written into mTvTime using getDay, while the popup row
                    // shows getDayName. For time "9" the state becomes timeStart "9:00" and
                    // timeEnd "10:00".
                    mTvTime.setText(item.getDay() + "  " + item.getTime() + ":00-" + (Integer.parseInt(item.getTime()) + 1) + ":00");
                    date = item.getDay();
                    timeStart = item.getTime() + ":00";
                    timeEnd = (Integer.parseInt(item.getTime()) + 1) + ":00";

                    mTvTime.setTextColor(getResources().getColor(R.color.all_three));
                    // Dismissing triggers the OnDismissListener set in setPopupWindow, which
                    // restores the value passed to Utils.beijing.
                    mPopupWindow.dismiss();
                }
            });
        }
    };

    //弹出窗中取得数据并加入列表
    private void getAppointmentTime() {
        // Queries slots for the counselor id in the "id" extra, the same id that saveOrder later
        // sends as counselorId.
        OkGo.post(AllUrl.DEBUG + "/fxf_order/getCounselorSheetList")
                .params("counselorId", getIntent().getStringExtra("id"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        AppointmentCounselorTimeBean appointmentCounselorTimeBean = new Gson().fromJson(s, AppointmentCounselorTimeBean.class);
                        if (appointmentCounselorTimeBean.isSuccess()) {
                            // When success is false or data is empty, nothing changes and any
                            // earlier slots stay in the adapter.
                            if (appointmentCounselorTimeBean.getData() != null && appointmentCounselorTimeBean.getData().size() > 0) {
                                mList = new ArrayList<AppointmentCounselorTimeBean.DataEntity>();
                                mList.addAll(appointmentCounselorTimeBean.getData());
                                mBaseQuickAdapter.setNewData(mList);
                                recyclerView.setAdapter(mBaseQuickAdapter);

                            }
                        }
                    }
                });
    }

    private void initView() {
        // The price extra is shown exactly as received, with no formatting.
        mTvPrice.setText(getIntent().getStringExtra("price"));
        mTvSelectorVideo.setBackgroundResource(R.drawable.shape_appointment_counselor_tag);
        mTvSelectorPhone.setBackgroundResource(R.drawable.shape_appointment_yellow);
        // Phone consultation ("2") is the default, matching the highlighted phone tag set just
        // above.
        serviceType = "2";
        mCbFemale.setChecked(false);
        mCbMale.setChecked(true);
        sex = "男";
        // The two checkboxes behave as a radio pair. Each listener forces its own box checked, so
        // tapping an already checked box never leaves both unchecked.
        mCbFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCbMale.setChecked(false);
                mCbFemale.setChecked(true);
                sex = "女";
            }
        });
        mCbMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCbMale.setChecked(true);
                mCbFemale.setChecked(false);
                sex = "男";
            }
        });
        //点击电话
        mTvSelectorPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvSelectorPhone.setBackgroundResource(R.drawable.shape_appointment_yellow);
                mTvSelectorVideo.setBackgroundResource(R.drawable.shape_appointment_counselor_tag);
                serviceType = "2";
            }
        });
        //点击视频
        mTvSelectorVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvSelectorVideo.setBackgroundResource(R.drawable.shape_appointment_yellow);
                mTvSelectorPhone.setBackgroundResource(R.drawable.shape_appointment_counselor_tag);
                serviceType = "3";
            }
        });

        //文本输入监听
        mEtQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter counts characters after every change. For 1200 characters it shows
                // "1200/1000字" and a toast, but the text is not cut; the 1000 limit is enforced
                // only on submit.
                mTvWordCount.setText(s.length() + "/1000字");
                if (s.length() > 1000) {
                    Utils.showToast(mContext, "当前字数超过上限");
                }

            }
        });


    }

    private void initData() {
        // Loads the head image URL from the "headUrl" extra into the circular view using the
        // options from Utils.glideLoadApplyYuanJiao.
        Glide.with(mContext).load(getIntent().getStringExtra("headUrl")).apply(Utils.glideLoadApplyYuanJiao()).into(mClvImg);
        mTvName.setText(getIntent().getStringExtra("counselorName"));


        //获取上次的预约信息
        OkGo.post(AllUrl.DEBUG + "/fxf_order/getMyBeforeOrder")
                .params("userId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ReAppointmentBean reAppointmentBean = new Gson().fromJson(s, ReAppointmentBean.class);
                        if (reAppointmentBean.isSuccess()) {
                            if (reAppointmentBean.getData() != null) {
                                mDataEntity = reAppointmentBean.getData();
                                // Setting the remark fires the question TextWatcher, so the word
                                // counter updates to the prefilled length.
                                mEtQuestion.setText(mDataEntity.getRemark());

                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                String time = sdf.format(new Date(mDataEntity.getStartBespeakDay()));
                                Calendar c = Calendar.getInstance();
                                c.setTime(new Date(mDataEntity.getStartBespeakDay()));
                                String week = "" + c.get(Calendar.DAY_OF_WEEK);

                                // A null value from the previous order clears the field instead of
                                // leaving earlier text in it.
                                if (mDataEntity.getRealName() == null)
                                    mEtName.setText("");
                                else
                                    mEtName.setText(mDataEntity.getRealName());

                                if (mDataEntity.getAge() == null)
                                    mEtAge.setText("");
                                else
                                    mEtAge.setText(mDataEntity.getAge());

                                if (mDataEntity.getCellphone() == null)
                                    mEtPhone.setText("");
                                else
                                    mEtPhone.setText(mDataEntity.getCellphone());

                                // A missing sex, or any value other than "女", checks and
                                // selects male.
                                if (mDataEntity.getSex() == null) {
                                    mCbFemale.setChecked(false);
                                    mCbMale.setChecked(true);
                                    sex = "男";
                                } else {
                                    if ("女".equals(mDataEntity.getSex())) {
                                        mCbFemale.setChecked(true);
                                        mCbMale.setChecked(false);
                                        sex = "女";
                                    } else {
                                        mCbFemale.setChecked(false);
                                        mCbMale.setChecked(true);
                                        sex = "男";
                                    }
                                }

                                // Only "2" and "3" change the highlight and the type sent. Any
                                // other service type leaves the defaults from initView.
                                if ("2".equals(mDataEntity.getServiceType())) {
                                    mTvSelectorPhone.setBackgroundResource(R.drawable.shape_appointment_yellow);
                                    mTvSelectorVideo.setBackgroundResource(R.drawable.shape_appointment_counselor_tag);
                                    serviceType = "2";
                                } else if ("3".equals(mDataEntity.getServiceType())) {
                                    mTvSelectorVideo.setBackgroundResource(R.drawable.shape_appointment_yellow);
                                    mTvSelectorPhone.setBackgroundResource(R.drawable.shape_appointment_counselor_tag);
                                    serviceType = "3";
                                }

                            }
                        }

                    }
                });
    }

    /**
     * One handler serves the back arrow, time row, submit button and customer-service text.
     */
    @OnClick({R.id.iv_header_left, R.id.ll_selector_time, R.id.tv_appointment, R.id.tv_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            case R.id.ll_selector_time:
                setPopupWindow(view);
                break;
            case R.id.tv_appointment:
                // userId is read again here, so a login completed after onCreate is used for this
                // submit.
                userId = YeWuBaseUtil.getInstance().getUserInfo().id;
                Log.e("info", getIntent().getStringExtra("id") + "---" + userId + "\n");
                // Checks run in a fixed order, and the first failure shows its toast and ends the
                // click. For example, a 9-character question passes the empty check but stops at
                // the under-10 check, even when a time is already chosen.
                if (TextUtils.isEmpty(mEtName.getText().toString())) {
                    Utils.showToast(mContext, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(mEtAge.getText().toString())) {
                    Utils.showToast(mContext, "请输入年龄");
                    return;
                }
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    Utils.showToast(mContext, "请输入手机号码");
                    return;
                }
                if (!Utils.isPhoneNumber(mEtPhone.getText().toString())) {
                    Utils.showToast(mContext, "请输入正确的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(mEtQuestion.getText().toString())) {
                    Utils.showToast(mContext, "请输入相关的问题描述");
                    return;
                }
                // date is set only by picking a slot in the popup, so this requires a slot choice.
                if (TextUtils.isEmpty(date)) {
                    Utils.showToast(mContext, "选择咨询时间");
                    return;
                }
                if (mEtQuestion.getText().toString().length() < 10) {
                    Utils.showToast(mContext, "问题描述不小于10个字");
                    return;
                }
                if (mEtQuestion.getText().toString().length() > 1000) {
                    Utils.showToast(mContext, "限制1000字以内");
                    return;
                }
                // An empty or "0" userId counts as not logged in. The login screen opens with
                // request code 1 and no order is sent.
                if ("".equals(userId) || "0".equals(userId)) {
                    startActivityForResult(new Intent(mContext, ActivityLogin.class), 1);
                    Utils.showToast(mContext, "请使用手机号去登录");
                } else {
                    String userPhone = YeWuBaseUtil.getInstance().getUserInfo().mobile;
                    Log.e("info", userPhone + "////////////");
                    // A mobile that is empty, the literal string "null", or "0" counts as unbound.
                    // The account screen opens with request code 2 instead of submitting.
                    if (TextUtils.isEmpty(userPhone) || "null".equals(userPhone) || "0".equals(userPhone)) {
                        Utils.showToast(mContext, "请绑定手机号");
                        startActivityForResult(new Intent(mContext, CountManagementActivity.class), 2);
                    } else {

                        confirmAppointment();
                    }
                }
                break;
            case R.id.tv_call_phone:
                showNormalDialog();
                break;
        }
    }

    /**
     * Only request code 10 (the payment screen) with RESULT_OK acts here. Codes 1 and 2 fall
     * through, so the user must tap submit again after logging in or binding a phone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && requestCode == 10) {
            finish();
            setResult(RESULT_OK);
        }
    }

    //提交预约
    private void confirmAppointment() {

        // Writes each value that saveOrder will send to the log through Loge, in the same order as
        // the parameters.
        YeWuBaseUtil.getInstance().Loge(serviceType);
        YeWuBaseUtil.getInstance().Loge(sex);
        YeWuBaseUtil.getInstance().Loge(getIntent().getStringExtra("id"));
        YeWuBaseUtil.getInstance().Loge("1");
        YeWuBaseUtil.getInstance().Loge("60");
        YeWuBaseUtil.getInstance().Loge(date);
        YeWuBaseUtil.getInstance().Loge(timeStart);
        YeWuBaseUtil.getInstance().Loge(timeEnd);
        YeWuBaseUtil.getInstance().Loge(userId);
        YeWuBaseUtil.getInstance().Loge(mEtPhone.getText().toString());
        YeWuBaseUtil.getInstance().Loge(mEtName.getText().toString());
        YeWuBaseUtil.getInstance().Loge(mEtAge.getText().toString());
        YeWuBaseUtil.getInstance().Loge(mEtQuestion.getText().toString());

        // The button is disabled while the request is in flight, so repeated taps can't post more
        // orders. It is re-enabled on error or on a non-2000 reply.
        mTvAppointment.setEnabled(false);
        // quantity is fixed at 1 and duration at 60, which matches the single one-hour slot chosen
        // in the popup.
        OkGo.post(AllUrl.DEBUG + "/fxf_order/saveOrder")
                .params("serviceType", serviceType)
                .params("sex", sex)
                .params("counselorId", getIntent().getStringExtra("id"))
                .params("quantity", 1)
                .params("duration", 60)
                .params("startBespeakDayString", date)
                .params("startTime", timeStart)
                .params("endTime", timeEnd)
                .params("buyerUserId", userId)
                .params("cellphone", mEtPhone.getText().toString())
                .params("realName", mEtName.getText().toString())
                .params("age", mEtAge.getText().toString())
                .params("remark", mEtQuestion.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Re-enabled first. The success branch disables it again, while the other
                        // paths leave it usable for a retry.
                        mTvAppointment.setEnabled(true);
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The code is compared as the string "2000". On a match, "data"
                                // holds the new order id, which is passed to the payment screen as
                                // "id".
                                if ("2000".equals(jsonObject.getString("code"))) {
                                    mTvAppointment.setEnabled(false);
                                    setResult(RESULT_OK);
                                    startActivityForResult(new Intent(mContext, AppointmentPayActivity.class)
                                            .putExtra("id", jsonObject.getString("data"))
                                            .putExtra("headUrl", getIntent().getStringExtra("headUrl"))
                                            .putExtra("name", getIntent().getStringExtra("counselorName")), 10);
                                    // finish runs right after starting the payment screen, with
                                    // RESULT_OK already set for this screen's caller.
                                    finish();
                                } else {
                                    // On any other code the server's "message" is shown as a toast
                                    // and also logged.
                                    ToastUtils.showInstanceToast(mContext, jsonObject.getString("message"));
                                    YeWuBaseUtil.getInstance().Loge(jsonObject.getString("message"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    // On a network or HTTP failure the superclass handling runs first, then the
                    // button is re-enabled so the user can retry.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mTvAppointment.setEnabled(true);
                    }
                });
    }

    /**
     * Delegates the call entirely to YeWuBaseUtil.callCustomerService with this activity as the
     * context.
     */
    private void showNormalDialog() {
        YeWuBaseUtil.getInstance().callCustomerService(mContext);
    }
}
