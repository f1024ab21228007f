/*
 * Drives the wake-up punch-clock screen. onCreate binds the views, reads the stored user id, then
 * starts a set of independent OkGo POST requests. Their callbacks mostly fill one part of the
 * screen each: punch button label and image, streak length, bean balance, calendar marks, reward
 * goods, sign-in photos, avatar ranking and a scrolling list of claims. Every success callback
 * parses the same JSON envelope, where a "code" of 2000 means success and any other code shows the
 * server's "message" as a toast. State crosses methods: getSignGoods fills sList and iscan1 to
 * iscan3, which the shared click listener reads, and getPunchClockCountHttp fills count1 to count7
 * before calling setPunchBackground. Tapping the punch button calls punchClockHttp, which on
 * success opens KeepRecordActivity with request code 0 so that onActivityResult re-fetches the
 * weekday flags.
 */
package com.obretor.activity;

import com.obretor.activity.activityOldVersion.MyExchangeActivity;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.AlarmClockActivity;
import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.activity.activityOldVersion.GoodsDetilsActivity;
import com.obretor.activity.activityOldVersion.RankingListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.adapter.PunchClockGirdViewAdapter;
import com.obretor.bean.BanBean;
import com.obretor.bean.BeansCanExchangeGoods;
import com.obretor.bean.SignGoodsBean;
import com.obretor.bean.SignUpRankingDailyBean;
import com.obretor.bean.UserSignBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.CalendarView;
import com.obretor.customview.ObreTorGridView;
import com.obretor.customview.ObreTorScrollView;
import com.obretor.customview.UPMarqueeView;
import com.obretor.popupwindow.PunchClockWindow;
import com.obretor.utils.DateUtil;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps its screen state in package-private fields that the asynchronous callbacks overwrite as
 * responses arrive. The requests started in onCreate finish in no fixed order, so a field may
 * still hold its initial value when other code reads it, as with sList and the iscan flags in the
 * click listener.
 */
public class PunchClockActivity extends BaseActivity {


    CalendarView calendarView;
    /**
     * String flags, "1" or "0", sent as the "iscan" extra when a reward button opens
     * GoodsDetilsActivity. They start at "0", and getSignGoods sets one to "1" only when that
     * reward's sign count has reached its threshold (7, 30 or 100) and the reward is not yet
     * exchanged.
     */
    String iscan1 = "0";
    String iscan2 = "0";
    String iscan3 = "0";
    TextView tv_allbeans,tv_get_state, tv_get_state2, tv_get_state3,tv_punchclockdays,tv_no,people_count,tv_my_exchange,tv_gift_name3, tv_gift_name2, tv_gift_name,tv_person3,tv_person2,tv_person, tv_punch;
    SimpleDraweeView sdv_img6,sdv_img5,sdv_img4,sdv_img3,sdv_img2,sdv_img1,sdv_img_head, sdv_txlian3,sdv_txlian2,sdv_txlian;
    ImageView iv_rule, iv_punchclock;
    /**
     * Per-weekday flags for the server keys "1" to "7", stored as the toString of each JSON value,
     * so a number 1 and a string "1" both end up equal to "1". They stay null until
     * getPunchClockCountHttp assigns them, and setPunchBackground dereferences all seven, so it
     * may only run after that assignment.
     */
    String count1;
    String count2;
    String count3;
    String count4;
    String count5;
    String count6;
    String count7;
    /**
     * User id read from the "user_id" entry of the "USER_DATE" preferences. initData loads it
     * before the requests in onCreate use it, and SignAndClock reloads it. An empty string or "0"
     * is treated as logged out by the click listener and getBeans.
     */
    String userBaseId;
    /**
     * Photo URLs for the grid adapter. getPhotos appends to this list and nothing in this class
     * clears it, so each successful call adds its entries after any earlier ones.
     */
    ArrayList imgList = new ArrayList();
    ObreTorGridView gv_punchclock;
    PunchClockGirdViewAdapter punchClockGirdViewAdapter;
    List<UserSignBean> uList = new ArrayList<UserSignBean>();
    /**
     * Reward goods from getSignGoods, replaced as a whole on each success. Indexes 0, 1 and 2 pair
     * with the 7-, 30- and 100-day buttons.
     */
    List<SignGoodsBean> sList = new ArrayList<SignGoodsBean>();
    private UPMarqueeView upview1;
    View parent;
    View view_share;
    /**
     * Page number sent to CHECK_BEANS_EXCHANGE_GOODS. While it is 1, exchangeBeans clears alist
     * before refilling it; any other value would make it append to the existing items instead.
     */
    int pagenum = 1;
    /**
     * Rules popup, rebuilt on every tap of iv_rule by showPopWndow.
     */
    PopupWindow popWindow_rule = null;
    ImageView header_left,iv_header_right;
    TextView header_center;
    List<String> data = new ArrayList<>();
    /**
     * Marquee rows built by setView, one per banList entry. They are appended and not cleared
     * here, then passed to upview1.setViews.
     */
    List<View> views = new ArrayList<>();
    ArrayList<BeansCanExchangeGoods> alist = new ArrayList<>();
    /**
     * Sign dates as year-month-day with no leading zeros, the form getUserSign builds for
     * calendarView.setData. It is appended to on each success.
     */
    List<String> signdata = new ArrayList<String>();
    /**
     * Reward popup from initPopview, replaced on each call. The close icon's listener reads this
     * field at click time.
     */
    PopupWindow popWindow;
    TextView tv_beans, tv_tips1, tv_tips2;
    LinearLayout ll_noty;
    /**
     * Containers for the six ranking avatars sdv_img1 to sdv_img6; viewSignUpRankingDaily makes
     * them visible according to the ranking list size.
     */
    RelativeLayout rl_no1, rl_no2, rl_no3, rl_no4, rl_no5, rl_no6;
    View view;
    /**
     * Claim records for the marquee, loaded by getSignGoodsBan and read by setView.
     */
    List<BanBean> banList = new ArrayList<>();
    List<SignUpRankingDailyBean> signList = new ArrayList<>();
    RelativeLayout rl_all_people_coount;
    public SmartPullableLayout mPullableLayout;
    LayoutInflater mInflater;
    /**
     * One listener shared by nine views registered in setListener, dispatching on view id. The
     * reward, punch and exchange cases depend on state that the requests load.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.header_left:
                    finish();
                    break;
                case R.id.iv_header_right:
                    startActivity(new Intent(PunchClockActivity.this, AlarmClockActivity.class));
                    break;
                case R.id.iv_rule:
                    showPopWndow();
                    break;
                case R.id.tv_get_state:
                    Intent mIntent = new Intent();
                    // These three cases read sList indexes 0 to 2, so they do nothing until
                    // getSignGoods has loaded the three reward goods. iscan1 to iscan3 come from
                    // the same response.
                    if (sList.size() <= 0) {
                        break;
                    }
                    mIntent.putExtra("goodsId", sList.get(0).getId());
                    mIntent.putExtra("iscan", iscan1);
                    mIntent.setClass(PunchClockActivity.this, GoodsDetilsActivity.class);
                    startActivity(mIntent);
                    break;
                case R.id.tv_get_state2:
                    Intent mIntent2 = new Intent();
                    if (sList.size() <= 1) {
                        break;
                    }
                    mIntent2.putExtra("goodsId", sList.get(1).getId());
                    mIntent2.putExtra("iscan", iscan2);
                    mIntent2.setClass(PunchClockActivity.this, GoodsDetilsActivity.class);
                    startActivity(mIntent2);
                    break;
                case R.id.tv_get_state3:
                    Intent mIntent3 = new Intent();
                    if (sList.size() <= 2) {
                        break;
                    }
                    mIntent3.putExtra("goodsId", sList.get(2).getId());
                    mIntent3.putExtra("iscan", iscan3);
                    mIntent3.setClass(PunchClockActivity.this, GoodsDetilsActivity.class);
                    startActivity(mIntent3);
                    break;
                case R.id.iv_punchclock:
                    Intent mIntent_punch = new Intent();
                    // An empty or "0" id means no user is stored, so the tap opens login instead
                    // of contacting the server. Because the test is written as
                    // "".equals(userBaseId), a null id does not throw here and falls through to
                    // punchClockHttp.
                    if("".equals(userBaseId) || "0".equals(userBaseId)) {
                        mIntent_punch.setClass(PunchClockActivity.this, ActivityLogin.class);
                        startActivity(mIntent_punch);
                    } else {
                        punchClockHttp();
                    }
                    break;
                // The whole daily-ranking row opens the full ranking list.
                case R.id.rl_all_people_coount:
                    startActivity(new Intent(PunchClockActivity.this, RankingListActivity.class));
                    break;
                case R.id.tv_my_exchange:
                    // Same logged-out test as the punch button: the exchange list needs a user, so
                    // without one the login screen opens instead.
                    if("".equals(userBaseId) || "0".equals(userBaseId)) {
                        Intent intent = new Intent();
                        intent.setClass(PunchClockActivity.this, ActivityLogin.class);
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(PunchClockActivity.this, MyExchangeActivity.class));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punchclock);
        initView();
        initData();
        setToolbar();
        setListener();
        // Fetches the seven weekday flags. Its callback then switches the punch button to the
        // checked image if today's flag is set.
        getPunchClockCountHttp();

        checkTodaySign();//判断用户今天是否已经打卡
        getSignGoods();//宝箱任务
        getUserSign();//设置日历显示
        getPhotos();//起床动态图片
        getSignGoodsBan();//循环播放下部
        viewSignUpRankingDaily();//顶部头像
        SignAndClock();//显示天数
        getBeans();//显示金豆数
    }

    /**
     * Binds the views by id and shows the two tips after the morning cut-off. calendarView is
     * bound separately in initData.
     */
    private void initView() {

        tv_tips1 = (TextView) findViewById(R.id.tv_tips1);
        tv_tips2 = (TextView) findViewById(R.id.tv_tips2);
        tv_punch = (TextView) findViewById(R.id.tv_punch);
        Date now = new Date();
        // Date.getHours gives the local hour, 0 to 23, so the tips appear from 9:00 on. At 8:59
        // the hour is 8 and fails the test; at 9:00 it is 9 and passes. Before that they keep the
        // visibility set in the layout.
        if (now.getHours() > 8) {
            tv_tips1.setVisibility(View.VISIBLE);
            tv_tips2.setVisibility(View.VISIBLE);
        }

        ObreTorScrollView mObreTorScrollView = (ObreTorScrollView) findViewById(R.id.mObreTorScrollView);
        mObreTorScrollView.smoothScrollTo(10,10);

        upview1 = (UPMarqueeView) findViewById(R.id.upview1);

        upview1.setOnItemClickListener(new UPMarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
            }
        });

        gv_punchclock = (ObreTorGridView) findViewById(R.id.gv_punchclock);
        // The adapter starts empty; getPhotos fills it later through setDatas.
        punchClockGirdViewAdapter = new PunchClockGirdViewAdapter(PunchClockActivity.this);
        gv_punchclock.setAdapter(punchClockGirdViewAdapter);


        mPullableLayout = (SmartPullableLayout) findViewById(R.id.layout_pullable);
        header_center =  (TextView) findViewById(R.id.header_center);
        iv_rule = (ImageView) findViewById(R.id.iv_rule);
        header_left = (ImageView) findViewById(R.id.header_left);
        iv_header_right = (ImageView) findViewById(R.id.iv_header_right);

        mInflater = LayoutInflater.from(PunchClockActivity.this);
        ll_noty = (LinearLayout) findViewById(R.id.ll_noty);

        iv_punchclock = (ImageView) findViewById(R.id.iv_punchclock);
        sdv_txlian = (SimpleDraweeView) findViewById(R.id.sdv_txlian);
        sdv_txlian2 = (SimpleDraweeView) findViewById(R.id.sdv_txlian2);
        sdv_txlian3 = (SimpleDraweeView) findViewById(R.id.sdv_txlian3);

        tv_gift_name = (TextView) findViewById(R.id.tv_gift_name);
        tv_gift_name2 = (TextView) findViewById(R.id.tv_gift_name2);
        tv_gift_name3 = (TextView) findViewById(R.id.tv_gift_name3);

        tv_person = (TextView) findViewById(R.id.tv_person);
        tv_person2 = (TextView) findViewById(R.id.tv_person2);
        tv_person3 = (TextView) findViewById(R.id.tv_person3);
        tv_get_state = (TextView) findViewById(R.id.tv_get_state);
        tv_get_state2 = (TextView) findViewById(R.id.tv_get_state2);
        tv_get_state3 = (TextView) findViewById(R.id.tv_get_state3);


        sdv_img_head = (SimpleDraweeView) findViewById(R.id.sdv_img_head);
        tv_no = (TextView) findViewById(R.id.tv_no);
        people_count = (TextView) findViewById(R.id.people_count);
        sdv_img1 = (SimpleDraweeView) findViewById(R.id.sdv_img1);
        sdv_img2 = (SimpleDraweeView) findViewById(R.id.sdv_img2);
        sdv_img3 = (SimpleDraweeView) findViewById(R.id.sdv_img3);
        sdv_img4 = (SimpleDraweeView) findViewById(R.id.sdv_img4);
        sdv_img5 = (SimpleDraweeView) findViewById(R.id.sdv_img5);
        sdv_img6 = (SimpleDraweeView) findViewById(R.id.sdv_img6);
        rl_no1 = (RelativeLayout) findViewById(R.id.rl_no1);
        rl_no2 = (RelativeLayout) findViewById(R.id.rl_no2);
        rl_no3 = (RelativeLayout) findViewById(R.id.rl_no3);
        rl_no4 = (RelativeLayout) findViewById(R.id.rl_no4);
        rl_no5 = (RelativeLayout) findViewById(R.id.rl_no5);
        rl_no6 = (RelativeLayout) findViewById(R.id.rl_no6);
        tv_punchclockdays = (TextView) findViewById(R.id.tv_punchclockdays);
        tv_allbeans = (TextView) findViewById(R.id.tv_allbeans);
        rl_all_people_coount = (RelativeLayout) findViewById(R.id.rl_all_people_coount);
        tv_my_exchange = (TextView) findViewById(R.id.tv_my_exchange);
    }

    /**
     * Inflates one item_view row per banList entry, with the user's avatar and a line naming the
     * user's nickname, and appends it to views. It must run after banList is loaded. Because views
     * is not cleared, a second run would add a second copy of every row.
     */
    private void setView() {
        for (int i = 0; i < banList.size(); i++) {
            LinearLayout moreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_view, null);
            TextView tv1 = (TextView) moreView.findViewById(R.id.tv1);
            SimpleDraweeView sdv_img = (SimpleDraweeView) moreView.findViewById(R.id.sdv_img);
            setHeadImg(sdv_img, banList.get(i).getHeadImg());
            moreView.findViewById(R.id.rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            tv1.setText("用户@" + banList.get(i).getNickName() + " 领取了打卡礼物");
            views.add(moreView);
        }
    }

    /**
     * Skips only a null URL. An empty string still reaches Uri.parse and setImageURI, which is why
     * some ranking slots test for empty strings before loading.
     */
    private void setHeadImg(SimpleDraweeView sdv, String headImg) {
        if (headImg != null) {
            sdv.setImageURI(Uri.parse(headImg));
        }
    }


    /**
     * Binds calendarView and loads userBaseId, both needed by the later requests, then starts
     * exchangeBeans and a CHECK_MY_BEANS request. That request's success branch reads "data" into
     * a local that is never used, so only a non-2000 code has a visible effect, a toast. getBeans
     * queries the same endpoint and shows the value.
     */
    public void initData() {
        calendarView = (CalendarView) findViewById(R.id.calendar);
        userBaseId = MyTools.getSharePreStr(PunchClockActivity.this, "USER_DATE", "user_id");
        exchangeBeans();

        OkGo.post(AllUrl.CHECK_MY_BEANS)
                .params("userBaseId", userBaseId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        if (null != result) {
                            try {
                                JSONObject dataJson = new JSONObject(result);
                                String code = dataJson.getString("code");
                                // Integer.parseInt expects a numeric code. A non-numeric one
                                // throws NumberFormatException, which the JSONException catch
                                // below does not handle; every callback in this class uses the
                                // same test.
                                if (Integer.parseInt(code) == 2000) {
                                    String data1 = dataJson.getString("data");
                                } else {
                                    Toast.makeText(PunchClockActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Sets the header for this screen: the title text and the back and alarm-clock icons. It makes
     * both icons visible so that their click cases in mOnClickListener can be reached.
     */
    public void setToolbar() {
        header_center.setText("起床打卡");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        iv_header_right.setImageResource(R.mipmap.alarmclock);
        header_left.setVisibility(View.VISIBLE);
        iv_header_right.setVisibility(View.VISIBLE);
    }


    //设置监听
    public void setListener() {
        iv_rule.setOnClickListener(mOnClickListener);
        tv_my_exchange.setOnClickListener(mOnClickListener);
        tv_get_state.setOnClickListener(mOnClickListener);
        tv_get_state2.setOnClickListener(mOnClickListener);
        tv_get_state3.setOnClickListener(mOnClickListener);
        iv_punchclock.setOnClickListener(mOnClickListener);
        header_left.setOnClickListener(mOnClickListener);
        iv_header_right.setOnClickListener(mOnClickListener);
        rl_all_people_coount.setOnClickListener(mOnClickListener);

        // Neither pull direction reloads data. Each one waits about 500 ms on a background thread
        // and then ends the pull animation, so the gesture only produces the visual effect.
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {

                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Void doInBackground(Void... params) {

                        try {
                            // Sleeping in doInBackground keeps the 500 ms delay off the main
                            // thread.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // onPostExecute runs on the main thread, where stopPullBehavior can safely
                        // touch the layout.
                        mPullableLayout.stopPullBehavior();
                    }

                }.execute();

            }

            @Override
            public void onPullUp() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }
        });
    }


    /**
     * Builds a new rules popup on every tap. It is 150 px narrower than the screen (a 1080 px wide
     * display gives 930 px) and wraps its content in height. The last constructor argument makes
     * it focusable. While it shows, the activity window is dimmed to 30% opacity, and the dismiss
     * listener restores full opacity.
     */
    public void showPopWndow() {
        // The first child of the content view serves only as the anchor whose window
        // showAtLocation uses; the popup is centered regardless of where that view sits.
        parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        view_share = LayoutInflater.from(this).inflate(R.layout.pop_rule1, null);
        int width = getResources().getDisplayMetrics().widthPixels - 150;
        int height = getResources().getDisplayMetrics().heightPixels;
        popWindow_rule = new PopupWindow(view_share, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow_rule.setAnimationStyle(R.style.AnimBottom);
        popWindow_rule.setBackgroundDrawable(new BitmapDrawable());
        popWindow_rule.setTouchable(true);
        popWindow_rule.setOutsideTouchable(false);
        // Changing alpha in the window attributes fades the whole activity window, which gives the
        // dim backdrop. Without the dismiss listener the screen would stay dim after the popup
        // closes.
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        popWindow_rule.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popWindow_rule.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Shows the PunchClockWindow centered over the content view. SignAndClock calls it when the
     * streak is exactly seven days.
     */
    public void showInvatePop() {
        parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        PunchClockWindow mPunchClockWindow = new PunchClockWindow(this);
        mPunchClockWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

    }

    /**
     * Posts the user id and expects "data" to be an object keyed "1" to "7". For a response like
     * {"1":1,"2":0,...}, count1 becomes "1" and count2 becomes "0". A missing key makes get throw
     * JSONException, which keeps the counts assigned before it and skips setPunchBackground.
     */
    public void getPunchClockCountHttp() {
        OkGo.post(AllUrl.PUNCH_ALOCK_COUNT)
                .tag(this)
                .params("userBaseId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        if (null != result) {
                            try {
                                JSONObject dataJson = new JSONObject(result);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    JSONObject dayFlags = dataJson.getJSONObject("data");
                                    count1 = dayFlags.get("1").toString();
                                    count2 = dayFlags.get("2").toString();
                                    count3 = dayFlags.get("3").toString();
                                    count4 = dayFlags.get("4").toString();
                                    count5 = dayFlags.get("5").toString();
                                    count6 = dayFlags.get("6").toString();
                                    count7 = dayFlags.get("7").toString();
                                    // Called only once all seven counts are set, since
                                    // setPunchBackground dereferences each of them.
                                    setPunchBackground();
                                } else {
                                    Toast.makeText(PunchClockActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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


    //今天已打卡时显示打卡完成的图标
    public void setPunchBackground() {

        if (count1.equals("1")) {
        }

        if (count2.equals("1")) {
        }
        if (count3.equals("1")) {
        }
        if (count4.equals("1")) {
        }
        if (count5.equals("1")) {
        }
        if (count6.equals("1")) {
        }
        if (count7.equals("1")) {
        }
        // Maps the DateUtil.WeekDay value to a server flag shifted by one: 2 reads count1, 3 reads
        // count2 and so on up to 7, which reads count6, while 1 wraps to count7. With weekDay 4
        // the button takes the checked image only if count3 is "1". This method only ever sets the
        // checked image, and a value outside "1" to "7" matches no branch and leaves the icon
        // unchanged.
        String weekDay = "" + DateUtil.WeekDay();
        if (weekDay.equals("1")) {
            if (count7.equals("1")) {
                iv_punchclock.setImageResource(R.mipmap.punh_checked);
            }
        } else if (weekDay.equals("2")) {
            if (count1.equals("1")) {
                iv_punchclock.setImageResource(R.mipmap.punh_checked);
            }

        } else if (weekDay.equals("3")) {
            if (count2.equals("1")) {
                iv_punchclock.setImageResource(R.mipmap.punh_checked);
            }
        } else if (weekDay.equals("4")) {
            if (count3.equals("1")) {
                iv_punchclock.setImageResource(R.mipmap.punh_checked);
            }
        } else if (weekDay.equals("5")) {
            if (count4.equals("1")) {
                iv_punchclock.setImageResource(R.mipmap.punh_checked);
            }
        } else if (weekDay.equals("6")) {
            if (count5.equals("1")) {
                iv_punchclock.setImageResource(R.mipmap.punh_checked);
            }
        } else if (weekDay.equals("7")) {
            if (count6.equals("1")) {
                iv_punchclock.setImageResource(R.mipmap.punh_checked);
            }
        }
        DateUtil.getDay();
        DateUtil.getMonth();
    }


    //执行打卡请求
    public void punchClockHttp() {

        // On code 2000 it opens KeepRecordActivity with request code 0, so that onActivityResult
        // refreshes the weekday flags on return, and it marks the button checked at once without
        // waiting for that refresh. A "module" of "1" or "2" then shows the reward popup; any
        // other value shows none. The server's message is toasted on both success and failure, but
        // a missing "module" throws JSONException after the activity start and before the toast.
        OkGo.post(AllUrl.PUNCH_ALOCK)
                .tag(this)
                .params("userBaseId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            if (null != result) {
                                JSONObject dataJson = new JSONObject(result);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    startActivityForResult(new Intent(PunchClockActivity.this, KeepRecordActivity.class), 0);
                                    iv_punchclock.setImageResource(R.mipmap.punh_checked);
                                    String module = dataJson.getString("module");
                                    if (module.equals("1")) {
                                        initPopview(module);
                                    } else if (module.equals("2")) {
                                        initPopview(module);
                                    }
                                    Toast.makeText(PunchClockActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(PunchClockActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }


                });


    }


    //可用金豆兑换的商品列表
    public void exchangeBeans() {

        // Requests one page of goods that can be bought with beans and turns each entry into a
        // BeansCanExchangeGoods. Only the first comma-separated image is kept: "a.jpg,b.jpg" gives
        // "a.jpg", and an empty string still gives one empty element. A missing field throws
        // JSONException partway through the loop and leaves the items added so far in alist.
        OkGo.post(AllUrl.CHECK_BEANS_EXCHANGE_GOODS)
                .tag(this)
                .params("pageNo", pagenum)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        if (null != result) {
                            try {
                                JSONObject dataJson = new JSONObject(result);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {

                                    if (pagenum == 1) {
                                        alist.clear();
                                    }
                                    JSONArray dataArray = dataJson.getJSONArray("data");
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        BeansCanExchangeGoods beansCanExchangeGoods = new BeansCanExchangeGoods();
                                        beansCanExchangeGoods.setBeans(dataArray.getJSONObject(i).getString("beans"));
                                        beansCanExchangeGoods.setContent(dataArray.getJSONObject(i).getString("content"));
                                        beansCanExchangeGoods.setFreight(dataArray.getJSONObject(i).getString("freight"));
                                        beansCanExchangeGoods.setImgs(dataArray.getJSONObject(i).getString("imgs").split(",")[0]);
                                        beansCanExchangeGoods.setPrice(dataArray.getJSONObject(i).getString("price"));
                                        beansCanExchangeGoods.setId(dataArray.getJSONObject(i).getString("id"));
                                        beansCanExchangeGoods.setName(dataArray.getJSONObject(i).getString("name"));
                                        alist.add(beansCanExchangeGoods);
                                    }

                                } else {
                                    Toast.makeText(PunchClockActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();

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

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 0) {
            getPunchClockCountHttp();
        }
    }


    /**
     * Builds a screen-wide pop_eggs popup. It gets the firstbeann background when module is "1"
     * and keeps the layout's own background for "2". It dims the window like the rules popup but
     * can also be dismissed by touching outside it. Its dismiss listener finishes the activity, so
     * closing the popup in any way also closes this screen.
     */
    public void initPopview(String module) {
        // The pullable layout serves only as the anchor for showAtLocation; the popup is centered.
        View parent = (ViewGroup) findViewById(R.id.layout_pullable);
        view = LayoutInflater.from(this).inflate(R.layout.pop_eggs, null);

        LinearLayout ll_back = (LinearLayout) view.findViewById(R.id.ll_back);
        ImageView iv_dissmiss = (ImageView) view.findViewById(R.id.iv_dissmiss);
        iv_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the popWindow field when clicked, so it dismisses the popup most recently
                // built.
                popWindow.dismiss();
            }
        });
        if (module.equals("1")) {
            ll_back.setBackgroundResource(R.mipmap.firstbeann);
        } else if (module.equals("2")) {

        }
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        popWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(true);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
                finish();
            }
        });

    }

    public void getSignGoods() {
        // Expects at least three goods. Indexes 0, 1 and 2 fill the 7-, 30- and 100-day slots, and
        // a shorter list throws IndexOutOfBoundsException, which the JSONException catch does not
        // handle. sList is assigned before the views are touched, so the click listener sees the
        // new list even if a later step throws.
        OkGo.post(AllUrl.getSignGoods)
                .tag(this)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        try {
                            if (null != result) {
                                JSONObject dataJson = new JSONObject(result);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray dataArray = dataJson.getJSONArray("data");
                                    sList = JsonUtils.getListFromJSON(SignGoodsBean.class, dataArray.toString());
                                    // Each reward shows only the first of its comma-separated
                                    // image URLs.
                                    String[] img0 = sList.get(0).getImgs().split(",");
                                    String[] img1 = sList.get(1).getImgs().split(",");
                                    String[] img2 = sList.get(2).getImgs().split(",");
                                    sdv_txlian.setImageURI(Uri.parse(img0[0]));
                                    sdv_txlian2.setImageURI(Uri.parse(img1[0]));
                                    sdv_txlian3.setImageURI(Uri.parse(img2[0]));
                                    tv_gift_name.setText(sList.get(0).getName());
                                    tv_gift_name2.setText(sList.get(1).getName());
                                    tv_gift_name3.setText(sList.get(2).getName());
                                    tv_person.setText(sList.get(0).getPersons() + "人已领取");
                                    tv_person2.setText(sList.get(1).getPersons() + "人已领取");
                                    tv_person3.setText(sList.get(2).getPersons() + "人已领取");
                                    // Each slot has three states. Below the threshold, the label
                                    // is grey on bg_item__watch2 and iscan is "0". At or above it,
                                    // the label turns white on bg_exchange and iscan becomes "1",
                                    // unless isExchange is 1, which shows "已领取" on bg_exchange1
                                    // and resets iscan to "0". If the first and second entries
                                    // both report 12 signs, the 7-day slot becomes claimable while
                                    // the 30-day slot stays grey.
                                    if (sList.get(0).getSigns() >= 7) {
                                        tv_get_state.setText("7天可领取");
                                        tv_get_state.setTextColor(Color.parseColor("#ffffff"));
                                        iscan1 = "1";
                                        tv_get_state.setBackgroundResource(R.drawable.bg_exchange);
                                        // Tested after the claimable state is applied, so an
                                        // exchanged reward overrides it.
                                        if (sList.get(0).getIsExchange() == 1) {
                                            tv_get_state.setTextColor(Color.parseColor("#ffffff"));
                                            tv_get_state.setText("已领取");
                                            tv_get_state.setBackgroundResource(R.drawable.bg_exchange1);
                                            iscan1 = "0";
                                        }
                                    } else {
                                        tv_get_state.setTextColor(Color.parseColor("#666666"));
                                        tv_get_state.setText("7天可领取");
                                        tv_get_state.setBackgroundResource(R.drawable.bg_item__watch2);
                                        iscan1 = "0";
                                    }
                                    if (sList.get(1).getSigns() >= 30) {
                                        tv_get_state2.setTextColor(Color.parseColor("#ffffff"));
                                        tv_get_state2.setText("30天可领取");
                                        tv_get_state2.setBackgroundResource(R.drawable.bg_exchange);
                                        iscan2 = "1";
                                        if (sList.get(1).getIsExchange() == 1) {
                                            tv_get_state2.setTextColor(Color.parseColor("#ffffff"));
                                            tv_get_state2.setText("已领取");
                                            tv_get_state2.setBackgroundResource(R.drawable.bg_exchange1);
                                            iscan2 = "0";
                                        }
                                    } else {
                                        tv_get_state2.setTextColor(Color.parseColor("#666666"));
                                        tv_get_state2.setText("30天可领取");
                                        tv_get_state2.setBackgroundResource(R.drawable.bg_item__watch2);
                                        iscan2 = "0";
                                    }
                                    if (sList.get(2).getSigns() >= 100) {
                                        tv_get_state3.setText("100天可领取");
                                        tv_get_state3.setTextColor(Color.parseColor("#ffffff"));
                                        tv_get_state3.setBackgroundResource(R.drawable.bg_exchange);
                                        iscan3 = "1";
                                        if (sList.get(2).getIsExchange() == 1) {
                                            tv_get_state3.setText("已领取");
                                            tv_get_state3.setTextColor(Color.parseColor("#ffffff"));
                                            tv_get_state3.setBackgroundResource(R.drawable.bg_exchange1);
                                            iscan3 = "0";
                                        }
                                    } else {
                                        tv_get_state3.setText("100天可领取");
                                        tv_get_state3.setTextColor(Color.parseColor("#666666"));
                                        tv_get_state3.setBackgroundResource(R.drawable.bg_item__watch2);
                                        iscan3 = "0";
                                    }
                                } else {
                                    Toast.makeText(PunchClockActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }


                });
    }

    public void getUserSign() {
        // Reads each record's createDate as epoch milliseconds, formats it in the device's default
        // time zone as yyyy-MM-dd, and rebuilds it without leading zeros for the calendar. Month
        // "03" becomes "3" and day "07" becomes "7", while "12" stays "12". A non-numeric
        // createDate makes Long.valueOf throw NumberFormatException, which is not caught here.
        // signdata is appended to, not cleared, before being passed to calendarView.setData.
        OkGo.post(AllUrl.getUserSign)
                .tag(this)
                .params("userBaseId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        if (null != result) {
                            try {
                                JSONObject dataJson = new JSONObject(result);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray dataArray = dataJson.getJSONArray("data");
                                    uList = JsonUtils.getListFromJSON(UserSignBean.class, dataArray.toString());
                                    for (int i = 0; i < uList.size(); i++) {
                                        long createMillis = Long.valueOf(uList.get(i).getCreateDate());
                                        Date createDate = new Date(createMillis);
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                        String inTime = sdf.format(createDate);
                                        String[] subdatae = inTime.split("-");
                                        String mouth = "";
                                        // The yyyy-MM-dd pattern always yields two digits for
                                        // month and day, so this branch always runs and only
                                        // strips a leading zero.
                                        if (subdatae[1].length() == 2) {
                                            if (subdatae[1].substring(0, 1).equals("0")) {
                                                mouth = subdatae[1].substring(1, 2);
                                            } else {
                                                mouth = subdatae[1];
                                            }
                                        }
                                        String day = "";
                                        if (subdatae[2].length() == 2) {
                                            if (subdatae[2].substring(0, 1).equals("0")) {
                                                day = subdatae[2].substring(1, 2);
                                            } else {
                                                day = subdatae[2];
                                            }
                                        }
                                        signdata.add(subdatae[0] + "-" + mouth + "-" + day);
                                    }
                                    calendarView.setData(signdata);
                                } else {
                                    Toast.makeText(PunchClockActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
    public void getPhotos() {
        // Takes no user parameter. It collects the "img" of every entry into imgList and hands the
        // whole accumulated list to the grid adapter.
        OkGo.post(AllUrl.GETUP_DYNAMIC)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        if (null != result) {
                            try {
                                JSONObject dataJson = new JSONObject(result);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray dataarray = dataJson.getJSONArray("data");
                                    for (int i = 0; i < dataarray.length(); i++) {
                                        imgList.add(dataarray.getJSONObject(i).getString("img"));
                                    }
                                    punchClockGirdViewAdapter.setDatas(imgList);
                                } else {
                                    Toast.makeText(PunchClockActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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


    public void getSignGoodsBan() {
        // An empty list hides the ll_noty strip; otherwise the marquee rows are built from banList
        // and handed to upview1.
        OkGo.post(AllUrl.getSignGoodsBan)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        if (null != result) {
                            try {
                                JSONObject dataJson = new JSONObject(result);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray dataarray = dataJson.getJSONArray("data");
                                    banList = JsonUtils.getListFromJSON(BanBean.class, dataarray.toString());
                                    if (banList.size() == 0) {
                                        ll_noty.setVisibility(View.GONE);
                                    } else {
                                        setView();
                                        upview1.setViews(views);
                                    }

                                } else {
                                    Toast.makeText(PunchClockActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

    public void viewSignUpRankingDaily() {
        // Sends the user id as both praiseUserId and userBaseId, with type 0. The response's
        // "mySign" object gives the user's own avatar and rank, and its "signList" array fills up
        // to six avatar slots.
        OkGo.post(AllUrl.viewSignUpRankingDaily)
                .params("praiseUserId", userBaseId)
                .params("type", 0)
                .params("userBaseId", userBaseId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {

                        try {
                            if (null != result) {
                                JSONObject dataJson = new JSONObject(result);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    JSONObject dataObj = dataJson.getJSONObject("data");
                                    JSONArray dataArray = dataObj.getJSONArray("signList");
                                    JSONObject mySignObj = dataObj.getJSONObject("mySign");
                                    sdv_img_head.setImageURI(Uri.parse(mySignObj.getString("headImg")));
                                    // Android's JSONObject.getString turns a JSON null into the
                                    // text "null", so that text is taken to mean the user has no
                                    // rank yet.
                                    if (mySignObj.getString("rownum").equals("null")) {
                                        tv_no.setText("暂无排名");
                                    } else {
                                        tv_no.setText("第" + mySignObj.getString("rownum") + "名");
                                    }
                                    signList = JsonUtils.getListFromJSON(SignUpRankingDailyBean.class, dataArray.toString());
                                    // The counter shows the full list size, even when more than
                                    // six entries arrive and only six avatars fit.
                                    people_count.setText(signList.size() + ">");
                                    // The size branches are exclusive. A list of n entries, with n
                                    // from 1 to 5, reveals slots 1 to n; six or more reveal all
                                    // six; an empty list reveals none. Slots are only ever made
                                    // visible here, so a later, shorter list leaves earlier slots
                                    // showing. Slot 3 for sizes 3 and 4, and slots 5 and 6 for six
                                    // or more, skip empty URLs themselves; the rest go through
                                    // setHeadImg, which skips only null.
                                    if (signList.size() == 1) {
                                        rl_no1.setVisibility(View.VISIBLE);
                                        setHeadImg(sdv_img1, signList.get(0).getHeadImg());
                                    }
                                    if (signList.size() == 2) {
                                        rl_no1.setVisibility(View.VISIBLE);
                                        setHeadImg(sdv_img1, signList.get(0).getHeadImg());
                                        rl_no2.setVisibility(View.VISIBLE);
                                        setHeadImg(sdv_img2, signList.get(1).getHeadImg());
                                    }
                                    if (signList.size() == 3) {
                                        rl_no1.setVisibility(View.VISIBLE);
                                        setHeadImg(sdv_img1, signList.get(0).getHeadImg());
                                        rl_no2.setVisibility(View.VISIBLE);
                                        setHeadImg(sdv_img2, signList.get(1).getHeadImg());
                                        rl_no3.setVisibility(View.VISIBLE);
                                        if (signList.get(2).getHeadImg() != null && !signList.get(2).getHeadImg().equals("")) {
                                            sdv_img3.setImageURI(Uri.parse(signList.get(2).getHeadImg()));
                                        }
                                    }
                                    if (signList.size() == 4) {
                                        rl_no1.setVisibility(View.VISIBLE);
                                        setHeadImg(sdv_img1, signList.get(0).getHeadImg());
                                        rl_no2.setVisibility(View.VISIBLE);
                                        setHeadImg(sdv_img2, signList.get(1).getHeadImg());
                                        rl_no3.setVisibility(View.VISIBLE);
                                        if (signList.get(2).getHeadImg() != null && !signList.get(2).getHeadImg().equals("")) {
                                            sdv_img3.setImageURI(Uri.parse(signList.get(2).getHeadImg()));
                                        }
                                        rl_no4.setVisibility(View.VISIBLE);
                                        setHeadImg(sdv_img4, signList.get(3).getHeadImg());
                                    }
                                    if (signList.size() == 5) {
                                        rl_no1.setVisibility(View.VISIBLE);
                                        setHeadImg(sdv_img1, signList.get(0).getHeadImg());
                                        rl_no2.setVisibility(View.VISIBLE);
                                        setHeadImg(sdv_img2, signList.get(1).getHeadImg());
                                        rl_no3.setVisibility(View.VISIBLE);
                                        setHeadImg(sdv_img3, signList.get(2).getHeadImg());
                                        rl_no4.setVisibility(View.VISIBLE);
                                        setHeadImg(sdv_img4, signList.get(3).getHeadImg());
                                        rl_no5.setVisibility(View.VISIBLE);
                                        setHeadImg(sdv_img5, signList.get(4).getHeadImg());
                                    }
                                    if (signList.size() >= 6) {
                                        rl_no1.setVisibility(View.VISIBLE);
                                        setHeadImg(sdv_img1, signList.get(0).getHeadImg());
                                        rl_no2.setVisibility(View.VISIBLE);
                                        setHeadImg(sdv_img2, signList.get(1).getHeadImg());
                                        rl_no3.setVisibility(View.VISIBLE);
                                        setHeadImg(sdv_img3, signList.get(2).getHeadImg());
                                        rl_no4.setVisibility(View.VISIBLE);
                                        setHeadImg(sdv_img4, signList.get(3).getHeadImg());
                                        rl_no5.setVisibility(View.VISIBLE);
                                        if (signList.get(4).getHeadImg() != null && !signList.get(4).getHeadImg().equals("")) {
                                            sdv_img5.setImageURI(Uri.parse(signList.get(4).getHeadImg()));
                                        }
                                        rl_no6.setVisibility(View.VISIBLE);
                                        if (signList.get(5).getHeadImg() != null && !signList.get(5).getHeadImg().equals("")) {
                                            sdv_img6.setImageURI(Uri.parse(signList.get(5).getHeadImg()));
                                        }
                                    }
                                } else {
                                    Toast.makeText(PunchClockActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }


                });
    }


    public void SignAndClock() {
        // Reloads userBaseId from preferences before posting, so this request uses the stored id
        // rather than whatever the field currently holds.
        userBaseId = MyTools.getSharePreStr(PunchClockActivity.this, "USER_DATE", "user_id");
        OkGo.post(AllUrl.SignAndClock)
                .tag(this)
                .params("userBaseId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        if (null != result) {

                            try {
                                JSONObject dataJson = new JSONObject(result);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    JSONObject data = dataJson.getJSONObject("data");
                                    // The streak length is shown as the number followed by "天".
                                    // Only exactly 7 opens the PunchClockWindow, so a streak of 6
                                    // or 8 shows no popup.
                                    int sings = data.getInt("signs");
                                    tv_punchclockdays.setText(sings + "天");
                                    if (sings == 7) {
                                        showInvatePop();
                                    }
                                } else {
                                    Toast.makeText(PunchClockActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

    public void getBeans() {
        // Shows the bean balance from "data" followed by "个". A logged-out id ("" or "0") shows
        // "0个" instead, but only after a 2000 code; any other code leaves the text unchanged and
        // toasts the message.
        OkGo.post(AllUrl.CHECK_MY_BEANS)
                .params("userBaseId", userBaseId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {

                        if (null != result) {

                            try {
                                JSONObject dataJson = new JSONObject(result);
                                String code = dataJson.getString("code");

                                String data;
                                if (Integer.parseInt(code) == 2000) {
                                    data = dataJson.getString("data");
                                    if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                                        tv_allbeans.setText("0个");
                                    } else {
                                        tv_allbeans.setText(data + "个");
                                    }
                                } else {
                                    Toast.makeText(PunchClockActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

    //判断用户今天是否已经打卡
    public void checkTodaySign() {
        // A "data" of 0 labels the button "点击打卡", and any other number labels it "完成打卡". This
        // changes only the label; setPunchBackground and punchClockHttp set the button image.
        OkGo.post(AllUrl.checkTodaySign)
                .params("userBaseId", userBaseId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        if (null != result) {

                            try {
                                JSONObject dataJson = new JSONObject(result);
                                String code = dataJson.getString("code");
                                int data;
                                if (Integer.parseInt(code) == 2000) {
                                    data = dataJson.getInt("data");
                                    if (data == 0) {
                                        tv_punch.setText("点击打卡");
                                    } else {
                                        tv_punch.setText("完成打卡");
                                    }

                                } else {
                                    Toast.makeText(PunchClockActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

}
