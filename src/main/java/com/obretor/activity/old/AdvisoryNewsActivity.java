/*
 * Shows a consultation order form for one counselor and one service method, both taken from the
 * launching Intent, and passes the finished order to NewsConfirmActivity. After the views are
 * bound, a server request returns the visitor's previous name and phone. The same response sets
 * whether the order is immediate ("jike") or booked for a later time ("yuyue"). The minus and plus
 * buttons change the duration one billing unit at a time, and a Handler recomputes the price from
 * the shared chickUnit and unitPrice fields. In booking mode, a popup lists seven days from the
 * server, and picking a day fills a grid with its time slots. Both the popup's confirm button and
 * the pay button first ask the server to check the chosen slot; payChecked lets the pay click run
 * again once that check passes.
 */
package com.obretor.activity.old;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.adapter.old.ConsultantDateGridviewAdapter;
import com.obretor.bean.MainConsultantBean;
import com.obretor.bean.MainConsultantBeanMethodsItem;
import com.obretor.bean.old.OrderDayShowListBean;
import com.obretor.bean.old.OrderDayShowListItemBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 咨询订单的页面
* */

public class AdvisoryNewsActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private ImageView header_left, iv_time_jian, iv_time_add, iv_consultant_type_img;
    private TextView header_center, tv_jike, tv_yuyue, tv_show_time, header_right, tv_consultant_name, tv_consultant_zhicheng,
            tv_consultant_type_name, tv_user_name, tv_user_phone, tv_money, tv_momeny, tv_show_time_and_date;
    private Button tv_go_pay;
    private CircleImageView my_circleimg;
    private RelativeLayout rl_visitor_name, r_visitor_phone, rl_yuyue_time;
    private View ic_match_consultant;
    /**
     * Counselor bean from the "mainConsultantBean" extra; its id is sent by each of the three
     * server requests in this class, and its name, title, photo and address feed the header and
     * the order bundle.
     */
    private MainConsultantBean mMainConsultantBeen;
    /**
     * Service method from the "methodsItems" extra; it supplies the id, display name, type code,
     * price per unit and unit length in minutes used throughout the form.
     */
    private MainConsultantBeanMethodsItem methodsItems;
    /**
     * Created on the first popup open and reused after that; only its content view is replaced
     * each time.
     */
    PopupWindow popupWindow;
    private TextView tv_ok_date, tv_today_name, tv_tomorrow_name, tv_tues_name, tv_wednesday_name, tv_thurs_name, tv_friday_name, tv_saturday_name,
            tv_today_status, tv_tomorrow_status, tv_tues_status, tv_wednesday_status, tv_thurs_status, tv_friday_status, tv_saturday_status;
    private View view_today, view_tomorrow, view_thus, view_wednesday, view_thurs, view_friday, view_saturday;
    /**
     * The "day" value of every dayShowList entry, in server order; it stays null until the first
     * schedule response, and onClick ignores day-tab taps while it is null.
     */
    private String[] dateAry;
    private RelativeLayout rl_today, rl_tomorrow, rl_tues, rl_wednesday, rl_thurs, rl_friday, rl_saturday;
    /**
     * One Intent object shared by the visitor-edit screens, the order confirmation screen and the
     * phone call, so each use sets its target before starting it.
     */
    Intent mIntent;
    GridView my_gd_video;
    /**
     * Minutes in one billing unit, parsed from the method's unit string, or 0 when that string is
     * empty; the minus and plus buttons step the shown duration by this amount.
     */
    private int getShowTime;
    /**
     * Number of billing units ordered; the price shown is chickUnit times unitPrice, and the code
     * keeps it at 1 or more.
     */
    private int chickUnit = 1;
    /**
     * methodsTag is "jike" or "yuyue" and selects which checks and date fields the pay button
     * uses; startDate and startTime come from the history response and serve as the date and time
     * of an immediate order.
     */
    private String methodsTag, startDate, startTime;
    /**
     * Price of one billing unit, copied from the method bean in getIntentData.
     */
    private double unitPrice = 0.00d;
    private boolean isFirst = true;
    /**
     * Recomputes the total price on the main thread; it reads the chickUnit field rather than the
     * message contents, so any message sent here refreshes the total.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A minus tap can push chickUnit to 0, so it is raised back to 1 before pricing and
            // the total never falls below one unit.
            if (chickUnit <= 1) {
                chickUnit = 1;
            }
            // Always two decimals: for example, 3 units at 150.0 gives "450.00", shown as
            // "450.00元".
            DecimalFormat df = new DecimalFormat("0.00");
            String price = df.format(chickUnit * unitPrice);
            tv_momeny.setText(price + "元");
        }
    };
    /**
     * mBeen holds the time slots of the day currently shown in the grid, and mAdapter draws them
     * and marks the selected slot; getData rebuilds both whenever a day is loaded.
     */
    private ConsultantDateGridviewAdapter mAdapter;
    private List<OrderDayShowListItemBean> mBeen;
    /**
     * Day and slot the user picked; both are sent to the availability check and, for a booking,
     * put into the order bundle.
     */
    private String seleteDay = "", seleteTime = "";
    private List<OrderDayShowListBean> mShowListBeen;
    /**
     * Read from the history response and saved to shared preferences when the order is submitted.
     */
    private String counselorParentId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advisory_news);
        mContext = this;
        // initView reads the Intent extras through getIntentData, so it has to run before
        // gethistoryDetails, which sends the counselor and service ids taken from those extras.
        initView();
        gethistoryDetails();
    }

    /**
     * Binds the main form views, sets this activity as the click listener for every tappable view,
     * sets the header texts, and then fills the form from the Intent.
     */
    private void initView() {
        mIntent = new Intent();
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        ic_match_consultant = findViewById(R.id.ic_match_consultant);
        tv_jike = (TextView) findViewById(R.id.tv_jike);
        tv_yuyue = (TextView) findViewById(R.id.tv_yuyue);
        rl_yuyue_time = (RelativeLayout) findViewById(R.id.rl_yuyue_time);
        tv_go_pay = (Button) findViewById(R.id.tv_go_pay);
        iv_time_jian = (ImageView) findViewById(R.id.iv_time_jian);
        iv_time_add = (ImageView) findViewById(R.id.iv_time_add);
        tv_show_time = (TextView) findViewById(R.id.tv_show_time);
        header_right = (TextView) findViewById(R.id.header_right);
        my_circleimg = (CircleImageView) findViewById(R.id.my_circleimg);
        tv_consultant_name = (TextView) findViewById(R.id.tv_consultant_name);
        tv_consultant_zhicheng = (TextView) findViewById(R.id.tv_consultant_zhicheng);
        tv_consultant_type_name = (TextView) findViewById(R.id.tv_consultant_type_name);
        iv_consultant_type_img = (ImageView) findViewById(R.id.iv_consultant_type_img);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_user_phone = (TextView) findViewById(R.id.tv_user_phone);
        tv_money = (TextView) findViewById(R.id.tv_money);

        rl_visitor_name = (RelativeLayout) findViewById(R.id.rl_visitor_name);
        rl_visitor_name.setOnClickListener(this);
        r_visitor_phone = (RelativeLayout) findViewById(R.id.r_visitor_phone);
        r_visitor_phone.setOnClickListener(this);
        tv_momeny = (TextView) findViewById(R.id.tv_momeny);

        tv_show_time_and_date = (TextView) findViewById(R.id.tv_show_time_and_date);

        // The header starts with a back icon on the left and a customer-service text button on the
        // right.
        header_left.setVisibility(View.VISIBLE);
        header_right.setVisibility(View.VISIBLE);
        header_right.setText("联系客服");
        header_center.setText("咨询信息");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setOnClickListener(this);
        tv_jike.setOnClickListener(this);
        tv_yuyue.setOnClickListener(this);
        tv_go_pay.setOnClickListener(this);
        iv_time_jian.setOnClickListener(this);
        iv_time_add.setOnClickListener(this);
        rl_yuyue_time.setOnClickListener(this);
        header_right.setOnClickListener(this);

        // Called last because it writes into the TextViews bound above.
        getIntentData();
    }

    /**
     * Copies the counselor and method beans from the Intent into the form; if an extra is missing,
     * its part of the form keeps its layout defaults.
     */
    private void getIntentData() {
        if (getIntent().getSerializableExtra("mainConsultantBean") != null) {
            mMainConsultantBeen = (MainConsultantBean) getIntent().getSerializableExtra("mainConsultantBean");
            tv_consultant_zhicheng.setText(mMainConsultantBeen.getJobName());
            tv_consultant_name.setText(mMainConsultantBeen.getName());
            Glide.with(mContext).load(mMainConsultantBeen.getHeadUrl()).apply(Utils.glideLoadApplyYuanJiao()).into(my_circleimg);
        }
        if (getIntent().getSerializableExtra("methodsItems") != null) {
            methodsItems = (MainConsultantBeanMethodsItem) getIntent().getSerializableExtra("methodsItems");
            tv_consultant_type_name.setText(methodsItems.getName());
            String type = methodsItems.getType();
            // Price uses two decimals with the unit length appended: a price of 100 with unit "50"
            // shows "￥100.00/50分钟".
            DecimalFormat df = new DecimalFormat("0.00");
            String price = df.format(methodsItems.getPrice());
            tv_money.setText("￥" + price + "/" + methodsItems.getUnit() + "分钟");
            // Type codes "1" to "4" each choose an icon; any other code leaves the layout's image
            // in place.
            if ("1".equals(type)) {
                iv_consultant_type_img.setImageResource(R.mipmap.zixun_shi_mianfei);
            } else if ("2".equals(type)) {
                iv_consultant_type_img.setImageResource(R.mipmap.zixun_shi_phone);
            } else if ("3".equals(type)) {
                iv_consultant_type_img.setImageResource(R.mipmap.zixun_shi_xiangshang);
            } else if ("4".equals(type)) {
                iv_consultant_type_img.setImageResource(R.mipmap.zixun_shi_xianxia);
            }
            // An empty or null unit shows a duration of 0 and makes every minus/plus step 0
            // minutes.
            if ("".equals(methodsItems.getUnit()) || methodsItems.getUnit() == null) {
                getShowTime = 0;
                tv_show_time.setText("0");
            } else {
                // The unit must be a plain integer string here, since Integer.parseInt throws
                // NumberFormatException on anything else.
                getShowTime = Integer.parseInt(methodsItems.getUnit());
                tv_show_time.setText(getShowTime + "");
            }
            // The starting total is exactly one unit's price, matching chickUnit's starting value
            // of 1.
            unitPrice = methodsItems.getPrice();
            String momeny = df.format(methodsItems.getPrice());
            tv_momeny.setText(momeny + "元");
        }
    }

    //预约咨询的popwindow
    private void phonePopwindow() {
        // Inflates a new content view on every call, so all the day-tab fields below are rebound
        // to the new views and the previous ones are dropped.
        View contentView = getLayoutInflater().inflate(R.layout.pop_advisory_category, null);
        // The PopupWindow itself is built only once: full width, content height, focusable and
        // dismissible by an outside touch.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);//设置PopupWindow可获得焦点
            popupWindow.setOutsideTouchable(true);//设置PopupWindow外部可触摸
            popupWindow.setTouchable(true);
            // An empty background drawable is set because PopupWindow needs a background on older
            // Android versions for outside touches and the back key to close it.
            BitmapDrawable dw = new BitmapDrawable();
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        // Each of the seven day tabs and the confirm button sends its clicks to this activity's
        // onClick.
        rl_today = (RelativeLayout) contentView.findViewById(R.id.rl_today);
        rl_today.setOnClickListener(this);
        rl_tomorrow = (RelativeLayout) contentView.findViewById(R.id.rl_tomorrow);
        rl_tomorrow.setOnClickListener(this);
        rl_tues = (RelativeLayout) contentView.findViewById(R.id.rl_tues);
        rl_tues.setOnClickListener(this);
        rl_wednesday = (RelativeLayout) contentView.findViewById(R.id.rl_wednesday);
        rl_wednesday.setOnClickListener(this);
        rl_thurs = (RelativeLayout) contentView.findViewById(R.id.rl_thurs);
        rl_thurs.setOnClickListener(this);
        rl_friday = (RelativeLayout) contentView.findViewById(R.id.rl_friday);
        rl_friday.setOnClickListener(this);
        rl_saturday = (RelativeLayout) contentView.findViewById(R.id.rl_saturday);
        rl_saturday.setOnClickListener(this);
        tv_ok_date = (TextView) contentView.findViewById(R.id.tv_ok_date);
        tv_ok_date.setOnClickListener(this);

        tv_today_name = (TextView) contentView.findViewById(R.id.tv_today_name);
        tv_tomorrow_name = (TextView) contentView.findViewById(R.id.tv_tomorrow_name);
        tv_tues_name = (TextView) contentView.findViewById(R.id.tv_tues_name);
        tv_wednesday_name = (TextView) contentView.findViewById(R.id.tv_wednesday_name);
        tv_thurs_name = (TextView) contentView.findViewById(R.id.tv_thurs_name);
        tv_friday_name = (TextView) contentView.findViewById(R.id.tv_friday_name);
        tv_saturday_name = (TextView) contentView.findViewById(R.id.tv_saturday_name);

        tv_today_status = (TextView) contentView.findViewById(R.id.tv_today_status);
        tv_tomorrow_status = (TextView) contentView.findViewById(R.id.tv_tomorrow_status);
        tv_tues_status = (TextView) contentView.findViewById(R.id.tv_tues_status);
        tv_wednesday_status = (TextView) contentView.findViewById(R.id.tv_wednesday_status);
        tv_thurs_status = (TextView) contentView.findViewById(R.id.tv_thurs_status);
        tv_friday_status = (TextView) contentView.findViewById(R.id.tv_friday_status);
        tv_saturday_status = (TextView) contentView.findViewById(R.id.tv_saturday_status);

        RelativeLayout relativeLayout = (RelativeLayout) contentView.findViewById(R.id.parent);
        view_today = contentView.findViewById(R.id.view_today);
        view_tomorrow = contentView.findViewById(R.id.view_tomorrow);
        view_thus = contentView.findViewById(R.id.view_thus);
        view_wednesday = contentView.findViewById(R.id.view_wednesday);
        view_thurs = contentView.findViewById(R.id.view_thurs);
        view_friday = contentView.findViewById(R.id.view_friday);
        view_saturday = contentView.findViewById(R.id.view_saturday);

        // Slot grid for the selected day; getData gives it its adapter once the schedule response
        // arrives.
        my_gd_video = (GridView) contentView.findViewById(R.id.my_gd_video);
        my_gd_video.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the tapped slot's name as the chosen start time and tells the adapter to
                // highlight that position.
                seleteTime = mBeen.get(position).getName();
                mAdapter.setSeclection(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        //设置弹窗内容
        popupWindow.setContentView(contentView);
        //显示PopupWindow对话框
        popupWindow.showAtLocation((View) findViewById(R.id.ll_all_layout), Gravity.CENTER, 0, 0);
        // Tapping the popup's root layout closes it; taps on the tabs and grid are handled by
        // their own listeners first.
        popupWindow.update();
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * dayShowList from the most recent schedule response; getData reads each day's slot list from
     * it by index.
     */
    JSONArray array = new JSONArray();
    /**
     * Longest immediate session allowed, from the history response; the plus button stops when the
     * shown duration equals it.
     */
    private int maxDuration = 0;
    /**
     * Set only after the server accepts the slot during a pay click, so the repeated pay click
     * skips the check once; the pay branch clears it again.
     */
    private boolean payChecked = false;

    //预约时间点击的获取按钮数据
    private void getOrderTimeSelete() {
        // Fetches the seven-day schedule for this counselor and service and fills the popup, so
        // phonePopwindow must have bound the popup views before this response arrives.
        OkGo.post(AllUrl.ORDER_TIME_SELETE).tag(this).params("counselorId", mMainConsultantBeen.getId()).params("serviceId", methodsItems.getId()).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // A code of 2000 means success; any other code shows the server's
                                // message and leaves the popup contents unchanged.
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    JSONObject object = jsonObject.getJSONObject("data");
                                    array = object.getJSONArray("dayShowList");
                                    String[] dateList = new String[array.length()];
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject normalJson = array.getJSONObject(i);
                                        dateList[i] = normalJson.getString("dayName");
                                    }
                                    // Indexes 0 to 6 are read directly, so the response has to
                                    // contain at least seven days.
                                    tv_today_name.setText(dateList[0]);
                                    tv_tomorrow_name.setText(dateList[1]);
                                    tv_tues_name.setText(dateList[2]);
                                    tv_wednesday_name.setText(dateList[3]);
                                    tv_thurs_name.setText(dateList[4]);
                                    tv_friday_name.setText(dateList[5]);
                                    tv_saturday_name.setText(dateList[6]);
                                    String[] statusList = new String[array.length()];
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject normalJson = array.getJSONObject(i);
                                        // Each canBespeak boolean becomes "true" or "false", and
                                        // the tab shows 可约 for true and 不可约 otherwise.
                                        statusList[i] = normalJson.getBoolean("canBespeak") + "";
                                    }
                                    if (statusList[0].equals("true")) {
                                        tv_today_status.setText("可约");
                                    } else {
                                        tv_today_status.setText("不可约");
                                    }
                                    if (statusList[1].equals("true")) {
                                        tv_tomorrow_status.setText("可约");
                                    } else {
                                        tv_tomorrow_status.setText("不可约");
                                    }
                                    if (statusList[2].equals("true")) {
                                        tv_tues_status.setText("可约");
                                    } else {
                                        tv_tues_status.setText("不可约");
                                    }
                                    if (statusList[3].equals("true")) {
                                        tv_wednesday_status.setText("可约");
                                    } else {
                                        tv_wednesday_status.setText("不可约");
                                    }
                                    if (statusList[4].equals("true")) {
                                        tv_thurs_status.setText("可约");
                                    } else {
                                        tv_thurs_status.setText("不可约");
                                    }
                                    if (statusList[5].equals("true")) {
                                        tv_friday_status.setText("可约");
                                    } else {
                                        tv_friday_status.setText("不可约");
                                    }
                                    if (statusList[6].equals("true")) {
                                        tv_saturday_status.setText("可约");
                                    } else {
                                        tv_saturday_status.setText("不可约");
                                    }
                                    // Day keys are kept in tab order so a tab tap at index i can
                                    // look up its date in dateAry[i].
                                    dateAry = new String[array.length()];
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject normalJson = array.getJSONObject(i);
                                        dateAry[i] = normalJson.getString("day");
                                    }
                                    // The first day is selected by default and its slots are
                                    // loaded into the grid at once.
                                    seleteDay = dateAry[0];
                                    getData(0);
                                } else {
                                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    //判断预约时间是否在服务时间内
    private void getregisterTime(final String sTime, int duration, final boolean pay) {
        // Asks the server whether the slot at sTime lasting duration minutes on seleteDay can be
        // booked; pay tells the success path to resume the pay click.
        OkGo.post(AllUrl.ORDER_REGISTER_TIME).tag(this).params("counselorId", mMainConsultantBeen.getId()).params("serviceId", methodsItems.getId()).
                params("day", seleteDay).params("startTime", sTime).params("duration", duration).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                            // A true data value means the slot falls outside the service hours:
                            // the popup stays open and nothing is stored.
                            if (jsonObject.getBoolean("data")) {
                                Toast.makeText(mContext, "服务时长不在服务范围内", Toast.LENGTH_SHORT).show();
                            } else {
                                // On acceptance, the form shows the day and time, which is what
                                // the pay button's placeholder check looks for.
                                tv_show_time_and_date.setText(seleteDay + " " + sTime);
                                popupWindow.dismiss();
                                // When the check came from the pay button, payChecked is set and
                                // the pay click runs again, this time passing the booking checks.
                                if (pay) {
                                    payChecked = true;
                                    onClick(tv_go_pay);
                                }
                            }
                        } else {
                            Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Loads the slot list of day index i from the stored schedule into a new adapter; it throws
     * JSONException if that day has no "datTimeList" array.
     */
    private void getData(int i) throws JSONException {
        mBeen = JsonUtils.getListFromJSON(OrderDayShowListItemBean.class, array.getJSONObject(i).getJSONArray("datTimeList").toString());
        mAdapter = new ConsultantDateGridviewAdapter(mBeen, mContext, R.layout.item_consultant_date_gridview);
        my_gd_video.setAdapter(mAdapter);
    }

    //获取历史订单的来访者信息和咨询方式
    private void gethistoryDetails() {
        // Loads the visitor's name and phone from the user's earlier orders and the
        // immediate/booking setting for this counselor and service.
        String userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        OkGo.post(AllUrl.GET_HISTORY_ORDER_DEATILS).tag(this).params("counselorId", mMainConsultantBeen.getId()).
                params("userId", userId).params("serviceId", methodsItems.getId()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            String name = object.getString("name");
                            String phone = object.getString("cellphone");
                            // org.json returns the text "null" for a JSON null, so that case is
                            // shown as an empty field.
                            if ("null".equals(name)) {
                                tv_user_name.setText("");
                            } else {
                                tv_user_name.setText(name);
                            }
                            if ("null".equals(phone)) {
                                tv_user_phone.setText("");
                            } else {
                                tv_user_phone.setText(phone);
                            }
                            // immediate=false hides the immediate button and opens booking mode;
                            // true selects immediate mode and hides the time picker row.
                            boolean isMethodsTag = object.getBoolean("immediate");
                            if (!isMethodsTag) {
                                tv_jike.setVisibility(View.GONE);
                                rl_yuyue_time.setVisibility(View.VISIBLE);
                                tv_yuyue.setBackgroundResource(R.drawable.shap_solid_green_bg);
                                tv_yuyue.setTextColor(0xffffffff);
                                tv_go_pay.setText("去预约");
                                methodsTag = "yuyue";
                            } else {
                                methodsTag = "jike";
                                tv_go_pay.setText("去咨询");
                                tv_jike.setVisibility(View.VISIBLE);
                                rl_yuyue_time.setVisibility(View.GONE);
                                // maxDuration is read only for immediate mode, the only mode in
                                // which the plus button checks it.
                                maxDuration = object.getInt("maxDuration");
                            }
                            // These three values are read in both modes, and the immediate order
                            // uses startDate and startTime as its booked date and time.
                            counselorParentId = object.getString("counselorParentId");
                            startTime = object.getString("startTime");
                            startDate = object.getString("startDate");
                        } else {
                            Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    //点击客服
    private void callPhone() {
        // Shows a dialog whose title is the service number; only the confirm button dials it,
        // through ACTION_CALL, which needs the CALL_PHONE permission checked in onClick.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
        builder.setTitle("4001234567");
        builder.setCancelable(false);//设置点击返回键是否可以退出
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567"));
                startActivity(mIntent);
            }
        });
        builder.show();
    }

    @Override
    public void onClick(View v) {
        // Duration, visitor fields, price and date label are read from the screen at the start of
        // every click, so each branch works on the values shown at that moment.
        int timeShow = Integer.parseInt(tv_show_time.getText().toString());
        String name = tv_user_name.getText().toString().trim();
        String phone = tv_user_phone.getText().toString().trim();
        String price = tv_momeny.getText().toString().trim();
        String showTime = tv_show_time_and_date.getText().toString();
        mHandler.obtainMessage();
        int id = v.getId();
        // Day tabs tapped before the schedule response has filled dateAry are ignored, since each
        // tab indexes into it.
        if (dateAry == null && (id == R.id.rl_today || id == R.id.rl_tomorrow || id == R.id.rl_tues || id == R.id.rl_wednesday
                || id == R.id.rl_thurs || id == R.id.rl_friday || id == R.id.rl_saturday)) {
            return;
        }
        switch (v.getId()) {
            case R.id.header_left://返回
                finish();
                break;
            case R.id.header_right://联系客服
                // Without the CALL_PHONE permission, the app either shows a hint and calls
                // startSystemPermission or requests the permission at runtime; the request's
                // result comes back in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // 如果没有打电话权限
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                        Toast.makeText(mContext, "请授权！", Toast.LENGTH_LONG).show();
                        YeWuBaseUtil.getInstance().startSystemPermission(mContext);
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                } else {
                    callPhone();
                }
                break;
            // Switching mode resets the order to one unit, puts the duration back to a single unit
            // length and refreshes the price through the handler.
            case R.id.tv_jike://即刻
                methodsTag = "jike";
                chickUnit = 1;
                mHandler.sendEmptyMessage(chickUnit);
                if ("".equals(methodsItems.getUnit()) || methodsItems.getUnit() == null) {
                    getShowTime = 0;
                    tv_show_time.setText("0");
                } else {
                    getShowTime = Integer.parseInt(methodsItems.getUnit());
                    tv_show_time.setText(getShowTime + "");
                }
                tv_jike.setBackgroundResource(R.drawable.shap_solid_green_bg);
                tv_yuyue.setBackgroundResource(R.drawable.shap_order_pay_bg);
                tv_jike.setTextColor(0xffffffff);
                tv_yuyue.setTextColor(0xff2fccab);
                rl_yuyue_time.setVisibility(View.GONE);
                tv_go_pay.setText("去咨询");
                break;
            // Same reset as the immediate button, but it shows the time picker row and highlights
            // the booking button instead.
            case R.id.tv_yuyue://预约
                methodsTag = "yuyue";
                chickUnit = 1;
                mHandler.sendEmptyMessage(chickUnit);
                if ("".equals(methodsItems.getUnit()) || methodsItems.getUnit() == null) {
                    getShowTime = 0;
                    tv_show_time.setText("0");
                } else {
                    getShowTime = Integer.parseInt(methodsItems.getUnit());
                    tv_show_time.setText(getShowTime + "");
                }
                tv_jike.setBackgroundResource(R.drawable.shap_order_pay_bg);
                tv_yuyue.setBackgroundResource(R.drawable.shap_solid_green_bg);
                tv_jike.setTextColor(0xff2fccab);
                tv_yuyue.setTextColor(0xffffffff);
                rl_yuyue_time.setVisibility(View.VISIBLE);
                tv_go_pay.setText("去预约");
                break;
            // phonePopwindow binds the popup views first, so the schedule response can fill them
            // when it arrives.
            case R.id.rl_yuyue_time://预约时间点击
                phonePopwindow();
                getOrderTimeSelete();
                break;
            case R.id.tv_ok_date:
                // Confirming without a chosen slot only shows a hint; otherwise the slot is
                // checked without continuing to payment.
                if ("".equals(seleteTime) || seleteTime == null) {
                    Toast.makeText(mContext, "请选择要咨询的时间", Toast.LENGTH_SHORT).show();
                } else {
                    getregisterTime(seleteTime, timeShow, false);
                }
                break;
            // Each day tab loads its slot grid, stores its day key, shows only its own underline
            // and colors its name and status orange while the rest turn black.
            case R.id.rl_today://今天
                try {
                    getData(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                seleteDay = dateAry[0];
                view_today.setVisibility(View.VISIBLE);
                view_tomorrow.setVisibility(View.INVISIBLE);
                view_thus.setVisibility(View.INVISIBLE);
                view_wednesday.setVisibility(View.INVISIBLE);
                view_thurs.setVisibility(View.INVISIBLE);
                view_friday.setVisibility(View.INVISIBLE);
                view_saturday.setVisibility(View.INVISIBLE);

                tv_today_name.setTextColor(0xFFFEB446);
                tv_tomorrow_name.setTextColor(0xff000000);
                tv_tues_name.setTextColor(0xff000000);
                tv_wednesday_name.setTextColor(0xff000000);
                tv_thurs_name.setTextColor(0xff000000);
                tv_friday_name.setTextColor(0xff000000);
                tv_saturday_name.setTextColor(0xff000000);

                tv_today_status.setTextColor(0xFFFEB446);
                tv_tomorrow_status.setTextColor(0xff000000);
                tv_tues_status.setTextColor(0xff000000);
                tv_wednesday_status.setTextColor(0xff000000);
                tv_thurs_status.setTextColor(0xff000000);
                tv_friday_status.setTextColor(0xff000000);
                tv_saturday_status.setTextColor(0xff000000);
                break;
            // Same steps as the first tab, using day index 1.
            case R.id.rl_tomorrow://明天
                try {
                    getData(1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                seleteDay = dateAry[1];
                view_today.setVisibility(View.INVISIBLE);
                view_tomorrow.setVisibility(View.VISIBLE);
                view_thus.setVisibility(View.INVISIBLE);
                view_wednesday.setVisibility(View.INVISIBLE);
                view_thurs.setVisibility(View.INVISIBLE);
                view_friday.setVisibility(View.INVISIBLE);
                view_saturday.setVisibility(View.INVISIBLE);

                tv_today_name.setTextColor(0xff000000);
                tv_tomorrow_name.setTextColor(0xFFFEB446);
                tv_tues_name.setTextColor(0xff000000);
                tv_wednesday_name.setTextColor(0xff000000);
                tv_thurs_name.setTextColor(0xff000000);
                tv_friday_name.setTextColor(0xff000000);
                tv_saturday_name.setTextColor(0xff000000);

                tv_today_status.setTextColor(0xff000000);
                tv_tomorrow_status.setTextColor(0xFFFEB446);
                tv_tues_status.setTextColor(0xff000000);
                tv_wednesday_status.setTextColor(0xff000000);
                tv_thurs_status.setTextColor(0xff000000);
                tv_friday_status.setTextColor(0xff000000);
                tv_saturday_status.setTextColor(0xff000000);
                break;
            // Same steps as the first tab, using day index 2.
            case R.id.rl_tues://第三天
                try {
                    getData(2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                seleteDay = dateAry[2];
                view_today.setVisibility(View.INVISIBLE);
                view_tomorrow.setVisibility(View.INVISIBLE);
                view_thus.setVisibility(View.VISIBLE);
                view_wednesday.setVisibility(View.INVISIBLE);
                view_thurs.setVisibility(View.INVISIBLE);
                view_friday.setVisibility(View.INVISIBLE);
                view_saturday.setVisibility(View.INVISIBLE);

                tv_today_name.setTextColor(0xff000000);
                tv_tomorrow_name.setTextColor(0xff000000);
                tv_tues_name.setTextColor(0xFFFEB446);
                tv_wednesday_name.setTextColor(0xff000000);
                tv_thurs_name.setTextColor(0xff000000);
                tv_friday_name.setTextColor(0xff000000);
                tv_saturday_name.setTextColor(0xff000000);

                tv_today_status.setTextColor(0xff000000);
                tv_tomorrow_status.setTextColor(0xff000000);
                tv_tues_status.setTextColor(0xFFFEB446);
                tv_wednesday_status.setTextColor(0xff000000);
                tv_thurs_status.setTextColor(0xff000000);
                tv_friday_status.setTextColor(0xff000000);
                tv_saturday_status.setTextColor(0xff000000);
                break;
            // Same steps as the first tab, using day index 3.
            case R.id.rl_wednesday://第四天
                try {
                    getData(3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                seleteDay = dateAry[3];
                view_today.setVisibility(View.INVISIBLE);
                view_tomorrow.setVisibility(View.INVISIBLE);
                view_thus.setVisibility(View.INVISIBLE);
                view_wednesday.setVisibility(View.VISIBLE);
                view_thurs.setVisibility(View.INVISIBLE);
                view_friday.setVisibility(View.INVISIBLE);
                view_saturday.setVisibility(View.INVISIBLE);

                tv_today_name.setTextColor(0xff000000);
                tv_tomorrow_name.setTextColor(0xff000000);
                tv_tues_name.setTextColor(0xff000000);
                tv_wednesday_name.setTextColor(0xFFFEB446);
                tv_thurs_name.setTextColor(0xff000000);
                tv_friday_name.setTextColor(0xff000000);
                tv_saturday_name.setTextColor(0xff000000);

                tv_today_status.setTextColor(0xff000000);
                tv_tomorrow_status.setTextColor(0xff000000);
                tv_tues_status.setTextColor(0xff000000);
                tv_wednesday_status.setTextColor(0xFFFEB446);
                tv_thurs_status.setTextColor(0xff000000);
                tv_friday_status.setTextColor(0xff000000);
                tv_saturday_status.setTextColor(0xff000000);
                break;
            // Same steps as the first tab, using day index 4.
            case R.id.rl_thurs://第五天
                try {
                    getData(4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                seleteDay = dateAry[4];
                view_today.setVisibility(View.INVISIBLE);
                view_tomorrow.setVisibility(View.INVISIBLE);
                view_thus.setVisibility(View.INVISIBLE);
                view_wednesday.setVisibility(View.INVISIBLE);
                view_thurs.setVisibility(View.VISIBLE);
                view_friday.setVisibility(View.INVISIBLE);
                view_saturday.setVisibility(View.INVISIBLE);

                tv_today_name.setTextColor(0xff000000);
                tv_tomorrow_name.setTextColor(0xff000000);
                tv_tues_name.setTextColor(0xff000000);
                tv_wednesday_name.setTextColor(0xff000000);
                tv_thurs_name.setTextColor(0xFFFEB446);
                tv_friday_name.setTextColor(0xff000000);
                tv_saturday_name.setTextColor(0xff000000);

                tv_today_status.setTextColor(0xff000000);
                tv_tomorrow_status.setTextColor(0xff000000);
                tv_tues_status.setTextColor(0xff000000);
                tv_wednesday_status.setTextColor(0xff000000);
                tv_thurs_status.setTextColor(0xFFFEB446);
                tv_friday_status.setTextColor(0xff000000);
                tv_saturday_status.setTextColor(0xff000000);
                break;
            // Same steps as the first tab, using day index 5.
            case R.id.rl_friday://第六天
                try {
                    getData(5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                seleteDay = dateAry[5];
                view_today.setVisibility(View.INVISIBLE);
                view_tomorrow.setVisibility(View.INVISIBLE);
                view_thus.setVisibility(View.INVISIBLE);
                view_wednesday.setVisibility(View.INVISIBLE);
                view_thurs.setVisibility(View.INVISIBLE);
                view_friday.setVisibility(View.VISIBLE);
                view_saturday.setVisibility(View.INVISIBLE);

                tv_today_name.setTextColor(0xff000000);
                tv_tomorrow_name.setTextColor(0xff000000);
                tv_tues_name.setTextColor(0xff000000);
                tv_wednesday_name.setTextColor(0xff000000);
                tv_thurs_name.setTextColor(0xff000000);
                tv_friday_name.setTextColor(0xFFFEB446);
                tv_saturday_name.setTextColor(0xff000000);

                tv_today_status.setTextColor(0xff000000);
                tv_tomorrow_status.setTextColor(0xff000000);
                tv_tues_status.setTextColor(0xff000000);
                tv_wednesday_status.setTextColor(0xff000000);
                tv_thurs_status.setTextColor(0xff000000);
                tv_friday_status.setTextColor(0xFFFEB446);
                tv_saturday_status.setTextColor(0xff000000);
                break;
            // Same steps as the first tab, using day index 6.
            case R.id.rl_saturday://第七天
                try {
                    getData(6);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                seleteDay = dateAry[6];
                view_today.setVisibility(View.INVISIBLE);
                view_tomorrow.setVisibility(View.INVISIBLE);
                view_thus.setVisibility(View.INVISIBLE);
                view_wednesday.setVisibility(View.INVISIBLE);
                view_thurs.setVisibility(View.INVISIBLE);
                view_friday.setVisibility(View.INVISIBLE);
                view_saturday.setVisibility(View.VISIBLE);

                tv_today_name.setTextColor(0xff000000);
                tv_tomorrow_name.setTextColor(0xff000000);
                tv_tues_name.setTextColor(0xff000000);
                tv_wednesday_name.setTextColor(0xff000000);
                tv_thurs_name.setTextColor(0xff000000);
                tv_friday_name.setTextColor(0xff000000);
                tv_saturday_name.setTextColor(0xFFFEB446);

                tv_today_status.setTextColor(0xff000000);
                tv_tomorrow_status.setTextColor(0xff000000);
                tv_tues_status.setTextColor(0xff000000);
                tv_wednesday_status.setTextColor(0xff000000);
                tv_thurs_status.setTextColor(0xff000000);
                tv_friday_status.setTextColor(0xff000000);
                tv_saturday_status.setTextColor(0xFFFEB446);
                break;
            // For a booking, the date label must no longer show the placeholder text, and the slot
            // must pass the server check before the order continues; an immediate order skips both
            // steps.
            case R.id.tv_go_pay://去预约
                if (!"jike".equals(methodsTag)) {
                    // Compares the date label with the placeholder text; getregisterTime is the
                    // only code here that changes that label.
                    if ("选择日期".equals(showTime)) {
                        Toast.makeText(mContext, "请选择预约时间", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The first pay click returns here and waits for the server; getregisterTime
                    // calls onClick again with payChecked set when the slot is accepted.
                    if (!payChecked) {
                        getregisterTime(seleteTime, timeShow, true);
                        return;
                    }
                    // Cleared so the next pay attempt checks the slot again.
                    payChecked = false;
                }
                // The visitor's name and phone are both required; an empty name is reported before
                // an empty phone.
                if ("".equals(name) || name == null) {
                    Toast.makeText(mContext, "来访者姓名不能为空", Toast.LENGTH_SHORT).show();
                } else if ("".equals(phone) || phone == null) {
                    Toast.makeText(mContext, "来访者手机号不能为空", Toast.LENGTH_SHORT).show();
                } else {

                    // Collects the whole order as strings for NewsConfirmActivity, including the
                    // total price text with its 元 suffix and the duration in minutes.
                    Bundle bundle = new Bundle();
                    bundle.putString("consultantType", methodsItems.getName());
                    bundle.putString("consultantName", mMainConsultantBeen.getName());
                    bundle.putString("visitorName", name);
                    bundle.putString("visitorPhone", phone);
                    bundle.putString("allPrice", price);
                    bundle.putString("serviceId", methodsItems.getId());
                    bundle.putString("advisoryId", mMainConsultantBeen.getId());
                    bundle.putString("showTime", timeShow + "");
                    bundle.putString("patType", methodsTag);
                    // A booking sends the chosen day and slot; an immediate order sends the start
                    // date and time from the history response.
                    if (!"jike".equals(methodsTag)) {
                        bundle.putString("yuyueDate", seleteDay);
                        bundle.putString("yuyueTime", seleteTime + "");
                    } else {
                        bundle.putString("yuyueDate", startDate);
                        bundle.putString("yuyueTime", startTime);
                    }
                    bundle.putString("yuyueAdresss", mMainConsultantBeen.getConsultAddress());
                    // Keeps the unit count at 1 or more in the bundle, the same rule the price
                    // handler applies.
                    if (chickUnit <= 1) {
                        chickUnit = 1;
                    }
                    bundle.putString("chickUnit", chickUnit + "");
                    mIntent.putExtras(bundle);

                    mIntent.setClass(mContext, NewsConfirmActivity.class);
                    startActivity(mIntent);

                    // After starting the confirmation screen, the mode, duration, service type and
                    // parent counselor id are saved under "USER_DATE".
                    MyTools.putSharePre(mContext, "USER_DATE", "user_buy_type", methodsTag);
                    MyTools.putSharePre(mContext, "USER_DATE", "user_buy_time", timeShow);
                    MyTools.putSharePre(mContext, "USER_DATE", "user_service_type", methodsItems.getType());
                    MyTools.putSharePre(mContext, "USER_DATE", "user_av_consultantId", counselorParentId);
                }
                break;
            // Lowers the duration by one unit without going below one unit: with 30-minute units,
            // 90 becomes 60, and 60 stays 30 because 30 is not greater than 30.
            case R.id.iv_time_jian:
                if (timeShow - getShowTime > getShowTime) {
                    tv_show_time.setText((timeShow - getShowTime) + "");
                } else {
                    tv_show_time.setText(getShowTime + "");
                }
                // The unit count always drops here, even when the duration did not; the handler
                // then raises it back to at least 1.
                chickUnit--;
                mHandler.sendEmptyMessage(chickUnit);
                break;
            // In immediate mode, adding a unit is blocked once the shown duration equals
            // maxDuration: with 30-minute units and a maximum of 90, the steps are 30, 60, 90 and
            // then stop.
            case R.id.iv_time_add:
                if ("jike".equals(methodsTag)) {
                    if (maxDuration != timeShow) {
                        tv_show_time.setText((timeShow + getShowTime) + "");
                        chickUnit++;
                        mHandler.sendEmptyMessage(chickUnit);
                    }
                } else {
                    // Booking mode has no upper limit here; the server's slot check judges the
                    // duration later.
                    tv_show_time.setText((timeShow + getShowTime) + "");
                    chickUnit++;
                    mHandler.sendEmptyMessage(chickUnit);
                }

                break;
            // Opens the edit screen with tag 1 and the current name; request code 1 sends the
            // edited text back to the name field in onActivityResult.
            case R.id.rl_visitor_name://修改来访者姓名
                mIntent.setClass(mContext, ModificationAdvisoryNewsDetailsActivity.class);
                mIntent.putExtra("visitorTag", 1);
                mIntent.putExtra("visitorContent", name);
                startActivityForResult(mIntent, 1);
                break;
            // Same as the name editor but with tag 2 and request code 2, for the phone field.
            case R.id.r_visitor_phone://修改来访者手机号
                mIntent.setClass(mContext, ModificationAdvisoryNewsDetailsActivity.class);
                mIntent.putExtra("visitorTag", 2);
                mIntent.putExtra("visitorContent", phone);
                startActivityForResult(mIntent, 2);
                break;
        }
    }

    // 动态申请打电话权限
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * Dials only when the CALL_PHONE request made from the header button was granted; a denial or
     * a cancelled request shows a failure toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    /**
     * Request codes 1 and 2 match the name and phone editors; when data is not null, its
     * "edContext" extra replaces the matching field, whatever the resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (data != null) {
                    String getArrString = data.getStringExtra("edContext");
                    tv_user_name.setText(getArrString);
                }
                break;
            case 2:
                if (data != null) {
                    String getArrString = data.getStringExtra("edContext");
                    tv_user_phone.setText(getArrString);
                }
                break;
        }
    }
}
