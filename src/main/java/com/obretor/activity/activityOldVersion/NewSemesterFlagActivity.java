/*
 * Runs a new-semester flag campaign screen with a countdown to a fixed deadline, a paged and
 * searchable list of everyone's flags, and a button whose target depends on login state and on
 * whether the user already has a flag. onCreate finds the views, requests the flag status, starts
 * a once-per-second countdown and installs listeners, and onResume then reloads the user id,
 * resets to page 1 and requests both the status and the first page. The fields pageNo and nickname
 * hold the query state for getFlagList. Search, pull-down and resume reset pageNo to 1, while
 * pull-up increments it. getFlagList replaces the adapter data on page 1 and appends it on other
 * pages, and rollBackPage undoes a failed increment. A successful list response can also schedule
 * a popup, gated by a stored preference and the tan field.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.obretor.R;
import com.obretor.adapter.NewSemesterFlagAdapter;
import com.obretor.bean.FlagBean;
import com.obretor.contants.AllUrl;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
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
 * @description 新学期立flag活动
 */

public class NewSemesterFlagActivity extends BaseActivity {

    ImageView header_left;
    TextView header_center;
    ImageView iv_header_right;
    ImageView go_article;
    TextView tv_state;
    public SmartPullableLayout mPullableLayout;
    TextView tv_make_flag;
    EditText tv_search;
    TextView tv1, tv2, tv3, tv4;
    ListView lv_flag;
    NewSemesterFlagAdapter mNewSemesterFlagAdapter;
    /**
     * pageNo is the page the next getFlagList call sends. tan is 0 until the popup has been
     * scheduled and 1 afterwards, so this instance posts it at most once.
     */
    int pageNo = 1,tan = 0;
    String nickname = "";      //搜索用的
    /**
     * Epoch milliseconds of the campaign deadline, set in initData; the countdown's starting value
     * is derived from it.
     */
    long timestamp;
    /**
     * Written only by getIsFlag; the make-flag click reads it to choose between MyFlagActivity and
     * MakeFlagActivity.
     */
    boolean hasFlag = false;
    /**
     * Null until showPopWindow builds it; the close button wired in initPopView dismisses it.
     */
    PopupWindow popWindow = null;
    /**
     * view_share is the inflated popup content; parent is the anchor view the popup is centred on.
     */
    View view_share, parent;
    /**
     * Used only as the value written to the first-run preference in getFlagList.
     */
    String isfirst;
    String userBaseId;        //用户Id
    /**
     * Holds only the most recently parsed page, replaced on each successful response; the adapter
     * keeps the accumulated rows.
     */
    List<FlagBean> fList = new ArrayList<FlagBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_semester_flag);

        // Read again in onResume, so a login from this screen reaches the requests and the list
        // click handler. The make-flag button reads the user id again on each tap.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;

        // initView must come first: initData's status callback and countdown write to views it
        // looks up, and setListener attaches listeners to those same views.
        initView();
        initData();
        setToolbar();
        setListener();
    }

    /**
     * 加载控件
     */
    private void initView() {
        go_article = (ImageView) findViewById(R.id.go_article);
        tv_state = (TextView) findViewById(R.id.tv_state);
        mPullableLayout = (SmartPullableLayout) findViewById(R.id.layout_pullable);
        tv_make_flag = (TextView) findViewById(R.id.tv_make_flag);
        tv_search = (EditText) findViewById(R.id.tv_search);
        // The cursor stays hidden until the first touch on the box, where the touch listener turns
        // it on.
        tv_search.setCursorVisible(false);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        lv_flag = (ListView) findViewById(R.id.lv_flag);
        // One adapter for the screen's lifetime; getFlagList feeds it and the item click reads its
        // list by position.
        mNewSemesterFlagAdapter = new NewSemesterFlagAdapter(NewSemesterFlagActivity.this);
        lv_flag.setAdapter(mNewSemesterFlagAdapter);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        iv_header_right = (ImageView) findViewById(R.id.iv_header_right);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // Asynchronous; hasFlag and the button label change only when the response arrives.
        getIsFlag();

        //计算结束日期
        Long l = new Date().getTime(); //获取当前时间戳
        try {
            // Parsed in the device's default time zone. If parsing throws, timestamp stays 0 and
            // the computed remaining time is negative.
            timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2017-09-20 23:59:59").getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Remaining whole seconds. For example, a deadline 90,061,000 ms ahead gives 90061; the
        // first tick decrements to 90060, shown as 1 day, 1 hour, 1 minute, 0 seconds.
        time = (timestamp - l) / 1000;
        // The first tick runs one second from now, and each tick schedules the next while time is
        // still positive.
        handler.postDelayed(runnable, 1000);
    }

    /**
     * 设置Toolbar
     */
    public void setToolbar() {
        header_center.setText("新学期立flag，赢现金红包！");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
        iv_header_right.setImageResource(R.mipmap.share);
        iv_header_right.setVisibility(View.VISIBLE);
    }

    /**
     * 按钮、下啦刷新监听等设置
     */
    public void setListener() {
        //活动说明
        go_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    Intent intent = new Intent();
                    // The fixed article id travels as the "infoId" extra to
                    // ActivityDetailsArticle.
                    intent.putExtra("infoId", "1ffb7db5eb074043ad8948125db3e3e7");
                    intent.setClass(NewSemesterFlagActivity.this, ActivityDetailsArticle.class);
                    startActivity(intent);
            }
        });

        //分享
        iv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new share dialog is built on every tap. The callback sets the image again only
                // for the platforms named WechatMoments and SinaWeibo, with the same image as the
                // default.
                OnekeyShare sharemta = new OnekeyShare();
                // imageUrl网络图片的url
                sharemta.setImageUrl("http://images.example/app/activeflag.jpg");
                // 朋友圈和新浪微博单独设置分享图片
                sharemta.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                        if ("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setImageUrl("http://images.example/app/activeflag.jpg");
                        }
                        if ("SinaWeibo".equals(platform.getName())) {
                            paramsToShare.setImageUrl("http://images.example/app/activeflag.jpg");
                        }
                    }
                });
                sharemta.show(NewSemesterFlagActivity.this);
            }
        });

        //我也要立flag 查看我的flag
        tv_make_flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read fresh on each tap, so a login done elsewhere applies at once; an
                // empty id or "0" counts as logged out and opens ActivityLogin.
                String id = YeWuBaseUtil.getInstance().getUserInfo().id;
                Intent intent = new Intent();

                if ("".equals(id) || "0".equals(id)) {
                    intent.setClass(NewSemesterFlagActivity.this, ActivityLogin.class);
                    startActivity(intent);
                } else {
                        // hasFlag stays false until getIsFlag answers, so a tap before then opens
                        // MakeFlagActivity.
                        if (hasFlag) {
                            Intent intent1 = new Intent();
                            intent1.setClass(NewSemesterFlagActivity.this, MyFlagActivity.class);
                            startActivity(intent1);
                        } else {
                            Intent intent1 = new Intent();
                            intent1.setClass(NewSemesterFlagActivity.this, MakeFlagActivity.class);
                            startActivity(intent1);
                        }
                }
            }
        });

        //查看大家的flag
        lv_flag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Only "0" counts as logged out here, and then every row opens UserFlagActivity
                // with that row's flagId. For a logged-in user, a row whose userId matches opens
                // MyFlagActivity with no extra, and any other row opens UserFlagActivity.
                if (userBaseId.equals("0")) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("flagId", mNewSemesterFlagAdapter.list.get(position).getId());
                    intent1.setClass(NewSemesterFlagActivity.this, UserFlagActivity.class);
                    startActivity(intent1);
                } else {
                        if (mNewSemesterFlagAdapter.list.get(position).getUserId().equals(userBaseId)) {
                            startActivity(new Intent(NewSemesterFlagActivity.this, MyFlagActivity.class));
                        } else {
                            Intent intent1 = new Intent();
                            intent1.putExtra("flagId", mNewSemesterFlagAdapter.list.get(position).getId());
                            intent1.setClass(NewSemesterFlagActivity.this, UserFlagActivity.class);
                            startActivity(intent1);
                        }
                }
            }
        });

        //返回
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //搜索flag
        tv_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box, including with spaces only, clears the search term and reloads
                // page 1 without a name filter.
                if (s.toString().trim().length() == 0) {
                    nickname = "";
                    pageNo = 1;
                    getFlagList();
                }
            }
        });

        tv_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter searches, so one press sends one request, for
                // page 1. Returning false lets the EditText still handle the key.
                if (keyCode == event.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The text is sent untrimmed, and nickname stays set for later pull-up pages
                    // and resumes until the box is emptied.
                    nickname = tv_search.getText().toString();
                    pageNo = 1;
                    getFlagList();
                }
                return false;
            }
        });

        tv_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Returning false lets the EditText still process the touch, so it keeps its
                    // normal focus and caret handling.
                    tv_search.setCursorVisible(true);
                }
                return false;
            }
        });

        //下啦刷新
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                // getFlagList only queues the request, so the background thread returns quickly.
                // The 500 ms sleep keeps the pull indicator visible at least that long, and
                // onPostExecute stops it on the UI thread whether or not the response has arrived.
                new AsyncTask<Void, Void, Void>() {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            pageNo = 1;
                            getFlagList();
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
                            // The page is incremented before the request. If it fails,
                            // rollBackPage lowers it again, so the next pull-up asks for the same
                            // page. For example, page 3 fails and pageNo returns to 2, and the
                            // next pull-up requests 3 again.
                            pageNo++;
                            getFlagList();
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
     * Remaining seconds until the deadline, set in initData and decremented once per countdown
     * tick.
     */
    private long time;

    /**
     * Created on the main thread during construction, so the countdown runnable runs there and can
     * set the text views.
     */
    Handler handler = new Handler();
    // 每秒刷新一次倒计时
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            time--;
            // formatLongToTimeStr always joins four numbers with a full-width colon, so the split
            // yields days, hours, minutes and seconds for tv1 to tv4.
            String[] arr = formatLongToTimeStr(time).split("：");
            for (int i = 0; i < arr.length; i++) {
                if (i == 0)
                    tv1.setText(arr[0]);
                if (i == 1)
                    tv2.setText(arr[1]);
                if (i == 2)
                    tv3.setText(arr[2]);
                if (i == 3)
                    tv4.setText(arr[3]);
            }
            // The chain stops after the tick that brings time to zero or below, so a deadline
            // already passed produces a single tick.
            if (time > 0)
                handler.postDelayed(this, 1000);
        }
    };

    /**
     * Cascades seconds into minutes, hours and days, each step running only when the smaller unit
     * reaches its limit; intValue truncates the long to an int first. For example, 3725 gives 62
     * minutes and 5 seconds, then 1 hour and 2 minutes, so the result is "0：1：2：5".
     */
    public String formatLongToTimeStr(Long l) {
        int day = 0;
        int hour = 0;
        int minute = 0;
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        if (hour >= 24) {
            day = hour / 24;
            hour = hour % 24;
        }
        return day + "：" + hour + "：" + minute + "：" + second;
    }

    public void showPopWindow() {
        // Anchors on the root of the layout set in onCreate, the first child of the content frame.
        parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        view_share = LayoutInflater.from(this).inflate(R.layout.pop_newsemesterflag, null);
        // Must follow the inflate, since initPopView looks up the close button inside view_share.
        // That button reads popWindow at click time, after it has been assigned below.
        initPopView();

        // The popup is 150 px narrower than the screen and wraps its content height. The true
        // argument makes it focusable.
        int width = getResources().getDisplayMetrics().widthPixels - 150;
        int height = getResources().getDisplayMetrics().heightPixels;

        popWindow = new PopupWindow(view_share, width, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        // Touches outside the popup do not dismiss it; the close button does.
        popWindow.setOutsideTouchable(false);

        WindowManager.LayoutParams params = NewSemesterFlagActivity.this.getWindow().getAttributes();
        // Dims the whole activity window while the popup is shown; the dismiss listener restores
        // full opacity.
        params.alpha = 0.3f;
        NewSemesterFlagActivity.this.getWindow().setAttributes(params);
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = NewSemesterFlagActivity.this.getWindow().getAttributes();
                params.alpha = 1f;
                NewSemesterFlagActivity.this.getWindow().setAttributes(params);
            }
        });
    }

    public void initPopView() {
        ImageView pop_finish = (ImageView) view_share.findViewById(R.id.pop_finish);
        pop_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

    }

    /**
     * 获取大家flag列表
     */
    public void getFlagList() {
        // Captures the page this request asks for, so a failure can roll back only that page, and
        // only if nothing has changed pageNo since.
        final int requestPage = pageNo;
        OkGo.post(AllUrl.getFlagList)
                .tag(this)
                .params("pageNo", pageNo)
                .params("nickname", nickname)//模糊查询时有用
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response_str, Call call, Response response) {
                        if (response_str != null) {
                            try {
                                JSONObject docResponseData = new JSONObject(response_str);
                                // Only code 2000 counts as success; any other code rolls back the
                                // page.
                                if (Integer.parseInt(docResponseData.getString("code")) == 2000) {

                                    JSONArray jsonArray = docResponseData.getJSONArray("data");
                                    fList = JsonUtils.getListFromJSON(FlagBean.class, jsonArray.toString());
                                    //分页功能
                                    if (pageNo == 1){
                                        mNewSemesterFlagAdapter.setRefreshDatas(fList, NewSemesterFlagActivity.this);
                                        // An empty first page hides the pullable list and shows
                                        // the tv_state message in its place; a non-empty one
                                        // reverses this.
                                        if (fList.size() == 0){
                                            tv_state.setVisibility(View.VISIBLE);
                                            mPullableLayout.setVisibility(View.GONE);
                                        } else {
                                            tv_state.setVisibility(View.GONE);
                                            mPullableLayout.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        mNewSemesterFlagAdapter.setDatas(fList, NewSemesterFlagActivity.this);
                                    }

                                    //判断是否第一次进入
                                    String ON = MyTools.getSharePreStr(NewSemesterFlagActivity.this,
                                            "THE_FIRST_ONE", "the_first_one");
                                    // The popup path runs only while the stored preference reads
                                    // "0". The first qualifying response shows the popup and sets
                                    // tan to 1. A later success, with tan already 1, writes "no"
                                    // to the preference, so on later launches this branch is
                                    // skipped.
                                    if (ON.equals("0")) {
                                        if (tan == 0) {
                                            // Shown one second later, after the list has been laid
                                            // out.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showPopWindow();
                                                }
                                            }, 1000);

                                            tan = 1;
                                        } else {
                                            isfirst = "no";
                                            MyTools.putSharePre(NewSemesterFlagActivity.this,
                                                    "THE_FIRST_ONE", "the_first_one", isfirst);
                                            if (tan == 0) {
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showPopWindow();
                                                    }
                                                }, 1000);

                                                tan = 1;
                                            }
                                        }
                                    }
                                } else {
                                    rollBackPage(requestPage);
                                }
                            } catch (JSONException e) {
                                // A malformed body is treated like a failed request, so the page
                                // number is rolled back.
                                rollBackPage(requestPage);
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network or HTTP failures also roll back, keeping pageNo at the last page
                        // loaded.
                        rollBackPage(requestPage);
                    }
                });
    }

    private void rollBackPage(int requestPage) {
        // Page 1 never rolls back. For example, if page 3 fails while pageNo is still 3, it
        // becomes 2; if a pull-down has reset pageNo to 1 in the meantime, it stays 1.
        if (requestPage > 1 && pageNo == requestPage)
            pageNo = requestPage - 1;
    }

    /**
     * 根据userid查询自己是否已立flag
     */
    public void getIsFlag() {
        // A positive count in data means the user has a flag: hasFlag becomes true and the label
        // offers to show it. Otherwise hasFlag is false and the label invites making one. A code
        // other than 2000, a parse error or a network error leaves both unchanged.
        OkGo.post(AllUrl.getIsFlag)
                .tag(this)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response_str, Call call, Response response) {
                        if (response_str != null) {
                            try {
                                JSONObject docResponseData = new JSONObject(response_str);
                                if (Integer.parseInt(docResponseData.getString("code")) == 2000) {

                                    if (docResponseData.getInt("data") > 0) {
                                        hasFlag = true;
                                        tv_make_flag.setText("查看我的flag");
                                    } else {
                                        hasFlag = false;
                                        tv_make_flag.setText("我也要立flag");
                                    }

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
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // Page 1 makes the reload replace the list instead of appending. nickname is not cleared,
        // so an active search still filters the reloaded list.
        pageNo = 1;
        getIsFlag();
        getFlagList();
    }
}
