/*
 * Shows one answer to a question, with its paged replies, praise avatars and gift ranking, and
 * lets the viewer follow the author, praise, reply, send a gift or share. onCreate reads the
 * viewer id, binds views, then initData fires four independent requests (reply page, question
 * header, answer detail, gift catalogue) whose callbacks fill views and shared fields in whatever
 * order the responses arrive. viewAnswerDetail sets answerId and useruserBaseId, which the follow,
 * praise, gift and ranking actions read later; geGifts fills gitfBeanList, which the gift popup
 * edits in place; pageNo drives reply paging and is rolled back when a later page fails. Most
 * actions first send a signed-out viewer (id "" or "0") to the login screen and a viewer with an
 * empty role to the profile screen. The server reports success with code "2000" in every handler
 * here.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.adapter.AnswerAdapter;
import com.obretor.adapter.MyGridViewAdapter;
import com.obretor.bean.AnswerAnswerBean;
import com.obretor.bean.GiftBeans;
import com.obretor.bean.GridViewInfo;
import com.obretor.contants.AllUrl;
import com.obretor.customview.KeyMapDailog;
import com.obretor.fragment.CommentDialogFragment;
import com.obretor.globals.MyApplication;
import com.obretor.listener.Refresh;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CommentDialogSendListener so that sendComment can post a reply aimed at one entry of
 * the reply list rather than at the answer itself.
 */
public class AnswerActivity extends FragmentActivity implements CommentDialogFragment.CommentDialogSendListener {
    TextView tv_add, tv_redduce, tv_count, header_center, tv_tip, tv_giftrank;
    AnswerAdapter Aadapter;
    EditText et_beans_count;
    SimpleDraweeView iv_icon, iv_gift1, iv_gift2, iv_gift3, iv_icon1, iv_icon2, iv_icon3, iv_icon4, iv_icon5;
    ImageView iv_header_right, iv_num1, iv_num2, iv_num3;
    Button bt_send;
    ImageView iv_dianzan, header_left, iv_giftrank;
    View view, view_share, parent;
    /**
     * Answer id taken from the "id" intent extra; it is sent as "id" to viewAnswerDetail, as
     * "doingId" for the reply list and answer-level replies, and it ends the share URL.
     */
    String id;
    int isPraise;
    LinearLayout ll_dianzan, ll_back, ll_watch, ll_commend, ll_send;
    KeyMapDailog dialog;
    /**
     * head_img stays "" until a detail response carries a "headImg" value, and GiftRankingActivity
     * receives whichever value is current at tap time; toWenDaDetailId is filled by
     * get_questions_answers. The remaining strings are only read by the share menu and are passed
     * on to ShareUtils as they stand.
     */
    String doingId, content, head_img = "", uId, uName, pingBiInfo, type, sourceId, isSee, toWenDaDetailId, reportTitle;
    /**
     * Holds the most recently parsed page of replies; each successful getAnswerAnswer response
     * replaces it, and the adapter receives it.
     */
    List<AnswerAnswerBean> alist = new ArrayList<AnswerAnswerBean>();
    ArrayList<GridViewInfo> gridinffo_list = new ArrayList<GridViewInfo>();
    /**
     * Server id of the answer, "" until the first successful viewAnswerDetail. The empty value
     * doubles as the first-load flag for hideMsg and as the guard on the ranking row.
     */
    String answerId = "";
    PopupWindow popWindow = null;
    String questionId, nick_Name;
    /**
     * Gift catalogue from geGifts. The select flag on each bean marks the gift chosen in the
     * popup; the popup code scans for it rather than storing an index.
     */
    ArrayList<GiftBeans> gitfBeanList = new ArrayList<GiftBeans>();
    MyGridViewAdapter myGridViewAdapter;
    /**
     * Avatar URLs of users who praised the answer, cleared and refilled on every detail load; only
     * the first five are drawn.
     */
    ArrayList praiseList_headimg = new ArrayList();
    int position;
    public SmartPullableLayout mPullableLayout;
    /**
     * One-based reply page. Pull-up increments it before requesting, pull-down and mRefresh reset
     * it to 1, and rollBackPage undoes an increment whose request failed.
     */
    int pageNo = 1;
    PopupWindow popWindow_flag = null;
    private Context mContext;
    /**
     * 分享
     */
    private String title, shareurl, text, imageUrl;
    private ShareUrlDiaog shareDiaog;

    boolean refresh = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        mContext = this;
        // Read again in onResume, so a login finished in another screen is picked up when this one
        // returns to the front.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        initView();
        initData();
        setToolbar();
        setListener();

        // hideMsg reads answerId at call time, so it runs once the first viewAnswerDetail response
        // has filled answerId.
    }

    TextView tv_content, tv_watch, tv_date_time, answer_content, tv_name, tv_answercount, tv_count_parise;
    public static TextView tv_count_count;
    /**
     * userBaseId is the signed-in viewer; useruserBaseId is the answer's author, copied from the
     * detail response and used as the target of follow, gift and profile requests.
     */
    String userBaseId, useruserBaseId;

    /**
     * Binds every view of activity_answer to its field and attaches the reply adapter; it must run
     * before anything touches those fields.
     */
    private void initView() {
        tv_num = (TextView) findViewById(R.id.tv_num);
        iv_num1 = (ImageView) findViewById(R.id.iv_num1);
        iv_num2 = (ImageView) findViewById(R.id.iv_num2);
        iv_num3 = (ImageView) findViewById(R.id.iv_num3);

        iv_giftrank = (ImageView) findViewById(R.id.iv_giftrank);
        tv_giftrank = (TextView) findViewById(R.id.tv_giftrank);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        rl_ranking = (RelativeLayout) findViewById(R.id.rl_ranking);
        iv_gift1 = (SimpleDraweeView) findViewById(R.id.iv_gift1);
        iv_gift2 = (SimpleDraweeView) findViewById(R.id.iv_gift2);
        iv_gift3 = (SimpleDraweeView) findViewById(R.id.iv_gift3);
        mPullableLayout = (SmartPullableLayout) findViewById(R.id.layout_pullable);

        iv_icon1 = (SimpleDraweeView) findViewById(R.id.iv_icon1);
        iv_icon2 = (SimpleDraweeView) findViewById(R.id.iv_icon2);
        iv_icon3 = (SimpleDraweeView) findViewById(R.id.iv_icon3);
        iv_icon4 = (SimpleDraweeView) findViewById(R.id.iv_icon4);
        iv_icon5 = (SimpleDraweeView) findViewById(R.id.iv_icon5);

        ll_dianzan = (LinearLayout) findViewById(R.id.ll_dianzan);
        iv_dianzan = (ImageView) findViewById(R.id.iv_dianzan);
        iv_header_right = (ImageView) findViewById(R.id.iv_header_right);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        tv_count_parise = (TextView) findViewById(R.id.tv_count_parise);
        tv_count_count = (TextView) findViewById(R.id.tv_count_count);
        tv_watch = (TextView) findViewById(R.id.tv_watch);
        tv_date_time = (TextView) findViewById(R.id.tv_date_time);
        answer_content = (TextView) findViewById(R.id.answer_content);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_answercount = (TextView) findViewById(R.id.tv_answercount);
        tv_content = (TextView) findViewById(R.id.tv_content);
        ll_watch = (LinearLayout) findViewById(R.id.ll_watch);
        ll_commend = (LinearLayout) findViewById(R.id.ll_commend);
        header_center = (TextView) findViewById(R.id.header_center);
        iv_icon = (SimpleDraweeView) findViewById(R.id.iv_icon);
        header_left = (ImageView) findViewById(R.id.header_left);

        ListView lv_answer = (ListView) findViewById(R.id.lv_answer);
        ll_send = (LinearLayout) findViewById(R.id.ll_send);
        Aadapter = new AnswerAdapter(AnswerActivity.this, this);
        lv_answer.setAdapter(Aadapter);
    }

    @Override
    public void onDestroy() {
        // Each time the activity is destroyed, the "user_liu_yan" entry of the "USER_DATE"
        // preferences is reset to "".
        MyTools.putSharePre(MyApplication.getInstance(), "USER_DATE", "user_liu_yan", "");
        super.onDestroy();
    }

    @Override
    public void sendComment(CommentDialogFragment fragment, String content, final int position) {
        OkGo.<String>post(AllUrl.ADD_COMMINT)
                .tag(this)
                .params("userBaseId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("questionId", questionId)
                .params("content", content)
                .params("doing", true)
                .params("doingId", Aadapter.list.get(position).getId())
                .params("type", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                if ("2000".equals(jsonObject.getString("code"))) {
                                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                    Utils.showToast(AnswerActivity.this, "回复成功");
                                    //刷新
                                    mRefresh.RefreshHttp();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reads the "id", "content" and "questionId" extras. The passed content is shown at once, and
     * get_questions_answers later replaces it with the server's title.
     */
    public void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        content = intent.getStringExtra("content");
        questionId = intent.getStringExtra("questionId");
        tv_content.setText(content);

        // These four requests run concurrently; no callback waits for another, so any view may
        // fill before the others.
        getAnswerAnswer();
        get_questions_answers();
        viewAnswerDetail();
        // Opens the question screen with toWenDaDetailId, which stays null until
        // get_questions_answers succeeds.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("id", toWenDaDetailId);
                intent.setClass(AnswerActivity.this, QuestionAndTalkDetailActivity.class);
                startActivity(intent);
            }
        });

        // Follow button: it uses the same login and role gates as the other actions, then flips
        // the label before the request is sent. attentionUser reloads replies on success, not the
        // detail, so the label stays as flipped here until the next viewAnswerDetail redraws it
        // from "atten".
        ll_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty id or "0" means nobody is signed in; the viewer goes to the login
                // screen instead.
                if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                    Intent intent = new Intent();
                    intent.setClass(AnswerActivity.this, ActivityLogin.class);
                    startActivity(intent);
                } else {
                    // A signed-in user without a role must complete the profile before following,
                    // praising, replying or gifting.
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(AnswerActivity.this, ImprovePersonalInfoActivity.class));
                    } else {
                        if (tv_watch.getText().toString().equals("已关注")) {
                            tv_watch.setText("关注");
                        } else {
                            tv_watch.setText("已关注");
                        }
                        attentionUser();
                    }
                }
            }
        });

        geGifts();

    }

    /**
     * Fixes the header: the share icon on the right, the title "回答详情" and the back arrow on the
     * left.
     */
    public void setToolbar() {
        iv_header_right.setImageResource(R.mipmap.share);
        iv_header_right.setVisibility(View.VISIBLE);
        header_center.setText("回答详情");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    RelativeLayout rl_ranking;

    /**
     * Attaches click and pull handlers to views bound in initView. Each handler reads userBaseId
     * and answerId at tap time, not at attach time.
     */
    public void setListener() {
        rl_ranking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // answerId is "" until viewAnswerDetail succeeds, so before then a tap on the ranking
                // row does nothing.
                if (!answerId.equals("")) {
                    Intent intent = new Intent();
                    intent.putExtra("userId", useruserBaseId);
                    intent.putExtra("headImg", head_img);
                    intent.putExtra("nickName", nick_Name);
                    intent.putExtra("answerId", answerId);
                    intent.setClass(AnswerActivity.this, GiftRankingActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Praise button: it passes the same two gates, then goPraise, whose success reloads the
        // detail to redraw the icon and counts.
        ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                    Intent intent = new Intent();
                    intent.setClass(AnswerActivity.this, ActivityLogin.class);
                    startActivity(intent);
                } else {
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(AnswerActivity.this, ImprovePersonalInfoActivity.class));
                    } else {
                        goPraise();
                    }
                }
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Gift popup: it inflates a fresh pop_answer layout on each tap, so the quantity and total
        // restart from the current selection every time.
        ll_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"".equals(userBaseId) && !"0".equals(userBaseId)) {

                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(AnswerActivity.this, ImprovePersonalInfoActivity.class));
                    } else {
                        // The popup is anchored to the first child of the content frame, i.e. the
                        // root of activity_answer.
                        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                        view = LayoutInflater.from(AnswerActivity.this).inflate(R.layout.pop_answer, null);
                        int popupWidth = getResources().getDisplayMetrics().widthPixels;
                        int h = getResources().getDisplayMetrics().heightPixels;
                        // Must run after the inflate above, since it looks up every popup view
                        // inside view.
                        initGiftPopView();
                        // 加载popupWindow的布局文件
                        // 申明一个弹出框对象
                        popWindow = new PopupWindow(view, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        popWindow.setAnimationStyle(R.style.AnimBottom);
                        // A background drawable with setOutsideTouchable lets a tap outside the
                        // popup dismiss it.
                        popWindow.setBackgroundDrawable(new BitmapDrawable());
                        popWindow.setTouchable(true);
                        popWindow.setOutsideTouchable(true);
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        // Dims the activity to 30% opacity while the popup is up; the dismiss
                        // listener below restores 1f, whether the popup is closed by outside tap,
                        // back key, the close icon or a successful send.
                        lp.alpha = 0.3f;
                        getWindow().setAttributes(lp);
                        popWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        // 弹窗关闭后恢复背景透明度
                        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                            @Override
                            public void onDismiss() {
                                WindowManager.LayoutParams lp = getWindow().getAttributes();
                                lp.alpha = 1f;
                                getWindow().setAttributes(lp);
                            }
                        });
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(AnswerActivity.this, ActivityLogin.class);
                    startActivity(intent);
                }
            }
        });
        // Reply-to-answer button: it opens a KeyMapDailog prompting "回复：" and hands the typed text
        // to pushInfo. The dialog is kept in a field so that pushInfo's callback can hide its
        // progress and dismiss it.
        ll_commend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                    Intent intent = new Intent();
                    intent.setClass(AnswerActivity.this, ActivityLogin.class);
                    startActivity(intent);
                } else {
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(AnswerActivity.this, ImprovePersonalInfoActivity.class));
                    } else {
                        dialog = new KeyMapDailog("回复：", new KeyMapDailog.SendBackListener() {
                            @Override
                            public void sendBack(String text) {
                                pushInfo(text);
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "dialog");
                    }
                }
            }
        });
        // Both pull directions call getAnswerAnswer from an AsyncTask's background thread. The
        // request itself is asynchronous, so the 500 ms sleep only keeps the pull indicator
        // visible; stopPullBehavior runs on the UI thread in onPostExecute, whether or not the
        // response has arrived by then.
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {

                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            refresh = true;
                            // Resetting to page 1 makes the response go through setRefreshDatas
                            // and replace the list instead of extending it.
                            pageNo = 1;
                            getAnswerAnswer();
                            Thread.sleep(500L);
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

                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Incremented before the request; getAnswerAnswer captures the new
                            // value, so a failed page can be undone by rollBackPage. Example: on
                            // page 2 a pull-up requests page 3, and a failure sets pageNo back to
                            // 2.
                            pageNo++;
                            getAnswerAnswer();
                            Thread.sleep(500L);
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

    //请求礼物数据
    public void geGifts() {
        OkGo.<String>post(AllUrl.geGifts)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                                    GiftBeans bean = null;
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        bean = new GiftBeans();
                                        bean.setId(jsonArray.getJSONObject(j).getString("id") + "");
                                        bean.setBeans(jsonArray.getJSONObject(j).getString("beans") + "");
                                        bean.setImg(jsonArray.getJSONObject(j).getString("img"));
                                        bean.setName(jsonArray.getJSONObject(j).getString("name"));
                                        gitfBeanList.add(bean);
                                    }
                                    // Index 0, when there is a gift, becomes the default
                                    // selection.
                                    if (!gitfBeanList.isEmpty()) {
                                        gitfBeanList.get(0).setSelect(true);
                                    }
                                } else {
                                    Toast.makeText(AnswerActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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

    /**
     * Wires the freshly inflated gift popup in view: recipient name, recharge link, send button,
     * quantity stepper, gift grid and close icon. It must run after view is inflated and before
     * the popup is shown.
     */
    public void initGiftPopView() {
        TextView tv_name = (TextView) view.findViewById(R.id.tv_send_name);
        TextView tv_record = (TextView) view.findViewById(R.id.tv_record);
        tv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AnswerActivity.this, RechangeBeanActivity.class));
            }
        });
        // nick_Name is the answer author's name from the last detail load; it is null if none has
        // arrived yet.
        tv_name.setText(nick_Name);
        tv_count = (TextView) view.findViewById(R.id.tv_count);
        bt_send = (Button) view.findViewById(R.id.bt_send);
        // Send button: the popup repeats the login and role gates, because the user may have
        // signed out elsewhere while it was open.
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                    Intent intent = new Intent();
                    intent.setClass(AnswerActivity.this, ActivityLogin.class);
                    startActivity(intent);
                } else {
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(AnswerActivity.this, ImprovePersonalInfoActivity.class));
                    } else {
                        // Sending is refused while the quantity or the total reads "0", or while
                        // no gifts have loaded.
                        if (et_beans_count.getText().toString().equals("0") || tv_count.getText().toString().equals("0") || gitfBeanList.isEmpty()) {
                            Toast.makeText(AnswerActivity.this, "请选择礼物", Toast.LENGTH_SHORT).show();
                        } else {
                            // Scans for the selected bean; if none is flagged, index 0 is used. If
                            // several were flagged, the last one would win.
                            int selectedIndex = 0;
                            for (int j = 0; j < gitfBeanList.size(); j++) {
                                if (gitfBeanList.get(j).isSelect()) {
                                    selectedIndex = j;
                                }
                            }
                            sendGift(selectedIndex);
                        }
                    }
                }
            }
        });

        et_beans_count = (EditText) view.findViewById(R.id.et_beans_count);
        tv_add = (TextView) view.findViewById(R.id.tv_add);
        // Plus button: an empty field counts as 0, so it becomes "1". With no gifts loaded only
        // the quantity changes.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String countText = et_beans_count.getText().toString();
                et_beans_count.setText((countText.isEmpty() ? 0 : Integer.parseInt(countText)) + 1 + "");
                if (gitfBeanList.isEmpty()) {
                    return;
                }
                int selectedIndex = 0;
                for (int j = 0; j < gitfBeanList.size(); j++) {
                    if (gitfBeanList.get(j).isSelect()) {
                        selectedIndex = j;
                    }
                }
                // Total beans = unit price × quantity. Example: a gift priced "5" at quantity 3
                // shows 15.
                int beancount = Integer.parseInt(gitfBeanList.get(selectedIndex).getBeans()) * Integer.parseInt(et_beans_count.getText().toString());
                tv_count.setText(beancount + "");
            }
        });
        tv_redduce = (TextView) view.findViewById(R.id.tv_reduce);
        // Minus button: the quantity never goes below 1, and an empty field is refused too, each
        // with a toast.
        tv_redduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (et_beans_count.getText().toString().equals("1") || et_beans_count.getText().toString().isEmpty()) {
                    Toast.makeText(AnswerActivity.this, "不能再减了", Toast.LENGTH_SHORT).show();
                } else {
                    // Example: "3" becomes "2", and with a gift priced 10 the total becomes 20.
                    et_beans_count.setText(Integer.valueOf(et_beans_count.getText().toString()) - 1 + "");
                    if (gitfBeanList.isEmpty()) {
                        return;
                    }
                    int selectedIndex = 0;
                    for (int j = 0; j < gitfBeanList.size(); j++) {
                        if (gitfBeanList.get(j).isSelect()) {
                            selectedIndex = j;
                        }
                    }
                    int beancount = Integer.parseInt(gitfBeanList.get(selectedIndex).getBeans()) * Integer.parseInt(et_beans_count.getText().toString());
                    tv_count.setText(beancount + "");
                }
            }
        });
        // Each popup opens at quantity 1, with the total equal to one unit of the selected gift;
        // if the catalogue is empty, tv_count keeps whatever the layout gives it.
        et_beans_count.setText("1");
        for (int j = 0; j < gitfBeanList.size(); j++) {
            if (gitfBeanList.get(j).isSelect()) {
                tv_count.setText(gitfBeanList.get(j).getBeans() + "");
            }
        }

        GridView gv_gift = (GridView) view.findViewById(R.id.gv_sendgift);
        // The adapter is created per popup but shares gitfBeanList, so a selection made here
        // persists into the next popup.
        myGridViewAdapter = new MyGridViewAdapter(AnswerActivity.this);
        gv_gift.setAdapter(myGridViewAdapter);
        myGridViewAdapter.setDatas(gitfBeanList);

        // Tapping a gift clears every flag, flags only the tapped cell, resets the quantity to 1
        // and shows that gift's unit price as the total; setDatas hands the same list back to
        // redraw the selection.
        gv_gift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                et_beans_count.setText("1");
                for (int j = 0; j < gitfBeanList.size(); j++) {
                    gitfBeanList.get(j).setSelect(false);
                }
                gitfBeanList.get(i).setSelect(true);
                myGridViewAdapter.setDatas(gitfBeanList);
                tv_count.setText(gitfBeanList.get(i).getBeans());
            }
        });

        ImageView iv_dissmiss = (ImageView) view.findViewById(R.id.iv_dissmiss);
        iv_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the popup goes through the dismiss listener set in ll_send's handler,
                // which restores the window's opacity.
                popWindow.dismiss();
            }
        });


    }

    TextView tv_num;

    /**
     * Loads the answer itself from data[0]. It sets useruserBaseId and answerId, which following,
     * gifting, praising and the ranking row need. It runs again after a praise or a gift to redraw
     * the counts.
     */
    public void viewAnswerDetail() {
        // Logs the answer id and viewer id before each detail request.
        Log.e("info", "回答详情id=" + id + "//**userBaseId=//" + userBaseId);
        OkGo.<String>post(AllUrl.viewAnswerDetail)
                .params("id", id)
                .params("userId", userBaseId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // All fields come from data[0]; an empty array throws
                                    // JSONException, and the catch logs it without touching the
                                    // views.
                                    useruserBaseId = jsonArray.getJSONObject(0).get("userBaseId").toString();
                                    // Captured before answerId is overwritten: it is true only on
                                    // the first successful load, so hideMsg posts once per
                                    // activity even though praising and gifting reload the detail.
                                    boolean firstLoad = answerId.equals("");
                                    answerId = jsonArray.getJSONObject(0).get("id").toString();
                                    if (firstLoad) {
                                        hideMsg();
                                    }
                                    jsonArray.getJSONObject(0).get("answerDate");
                                    jsonArray.getJSONObject(0).get("headImg");

                                    // answerDate is epoch milliseconds, formatted in the device's
                                    // default time zone. Example: 0 shows as "1970-01-01 00:00" on
                                    // a UTC device.
                                    long timestamp = Long.valueOf(jsonArray.getJSONObject(0).get("answerDate").toString());
                                    Date date = new Date(timestamp);
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                                    tv_date_time.setText(sdf.format(date));
                                    // tv_num shows the praise count as "点赞（N）"; tv_count_parise
                                    // below shows the bare number.
                                    tv_num.setText("点赞（" + jsonArray.getJSONObject(0).get("praises") + "）");
                                    tv_name.setText(jsonArray.getJSONObject(0).get("nickName").toString());

                                    // 匿名用户不显示关注按钮
                                    if (tv_name.getText().toString().equals("匿名用户")) {
                                        ll_watch.setVisibility(View.GONE);
                                    } else {
                                        // "atten" 0 means the viewer does not follow the author;
                                        // any other value shows "已关注".
                                        if (jsonArray.getJSONObject(0).getInt("atten") == 0) {
                                            ll_watch.setBackgroundResource(R.drawable.bg_item__watch);
                                            tv_watch.setText("关注");
                                        } else {
                                            tv_watch.setText("已关注");
                                        }
                                    }

                                    nick_Name = jsonArray.getJSONObject(0).get("nickName").toString();
                                    if (jsonArray.getJSONObject(0).get("headImg").toString() == null) {
                                        iv_icon.setImageURI(Uri.parse("res://com.obretor/2131558606"));
                                    } else {
                                        head_img = jsonArray.getJSONObject(0).get("headImg").toString();
                                        if (jsonArray.getJSONObject(0).get("nickName").toString().equals("匿名用户")) {
                                            iv_icon.setImageURI(Uri.parse("res://com.obretor/2131558606"));
                                        } else {
                                            iv_icon.setImageURI(Uri.parse(jsonArray.getJSONObject(0).get("headImg").toString()));
                                        }
                                    }
                                    if (!nick_Name.equals("匿名用户")) {
                                        // Set again on every detail load, replacing the previous
                                        // listener. On tap it asks getUserDeti for the author's
                                        // role: "counsoler" and "prohelper" both open the
                                        // counselor page with extra "id", "student" opens
                                        // UserHomePageActivity with "getUserBaseId", and any other
                                        // role or a non-2000 code does nothing.
                                        iv_icon.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // 按用户角色打开对应的主页
                                                OkGo.<String>post(AllUrl.DEBUG + "/fxf_new_login/getUserDeti")
                                                        .params("userId", useruserBaseId)
                                                        .execute(new StringCallback() {
                                                            @Override
                                                            public void onSuccess(String result, Call call, Response response) {
                                                                if (result != null) {
                                                                    try {
                                                                        JSONObject userObject = new JSONObject(result);
                                                                        if ("2000".equals(userObject.getString("code"))) {
                                                                            if ("counsoler".equals(userObject.getString("data"))) {
                                                                                startActivity(new Intent(AnswerActivity.this, NewNewWarmHeartCounselorHomePageActivity.class)
                                                                                        .putExtra("id", useruserBaseId));
                                                                            } else if ("prohelper".equals(userObject.getString("data"))) {
                                                                                startActivity(new Intent(AnswerActivity.this, NewNewWarmHeartCounselorHomePageActivity.class)
                                                                                        .putExtra("id", useruserBaseId));
                                                                            } else if ("student".equals(userObject.getString("data"))) {
                                                                                String getUserBaseId = useruserBaseId;
                                                                                Intent intent = new Intent();
                                                                                intent.putExtra("getUserBaseId", getUserBaseId);
                                                                                intent.setClass(AnswerActivity.this, UserHomePageActivity.class);
                                                                                startActivity(intent);
                                                                            }
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            }
                                                        });
                                            }
                                        });
                                    }

                                    answer_content.setText(jsonArray.getJSONObject(0).get("content").toString());
                                    //分享
                                    title = content;
                                    shareurl = AllUrl.DEBUG + "/jsp/ffxl/share/answer.jsp?id=" + id;
                                    imageUrl = "http://img.example/app/share.png";
                                    text = answer_content.getText().toString();

                                    // The share icon gets its click handler only here, so it takes
                                    // effect after the first successful detail load; each tap
                                    // builds a new share dialog.
                                    iv_header_right.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            shareDiaog = new ShareUrlDiaog(mContext);
                                            shareDiaog.builder().show();
                                            shareDiaog.setShareClickListener(shareClickListener);
                                        }
                                    });

                                    // Only 1 shows the filled praise icon; any other value shows
                                    // the grey one.
                                    int jsonArray_isPraise = jsonArray.getJSONObject(0).getInt("isPraise");
                                    if (jsonArray_isPraise != 1) {
                                        iv_dianzan.setImageResource(R.mipmap.dianzanhui);
                                    } else {
                                        iv_dianzan.setImageResource(R.mipmap.dianzanzan);
                                    }

                                    // Fills the avatar list from praiseList, then draws it into
                                    // the five fixed slots below.
                                    JSONArray praiseArray = jsonArray.getJSONObject(0).getJSONArray("praiseList");
                                    tv_count_parise.setText(jsonArray.getJSONObject(0).get("praises").toString());
                                    praiseList_headimg.clear();
                                    for (int j = 0; j < praiseArray.length(); j++) {
                                        praiseList_headimg.add(praiseArray.getJSONObject(j).getString("headImg"));
                                    }
                                    // Each branch fills the first N avatar slots and hides the
                                    // rest. A longer list than 5 shows its first five.
                                    if (praiseList_headimg.size() == 0) {
                                        iv_icon1.setVisibility(View.GONE);
                                        iv_icon2.setVisibility(View.GONE);
                                        iv_icon3.setVisibility(View.GONE);
                                        iv_icon4.setVisibility(View.GONE);
                                        iv_icon5.setVisibility(View.GONE);

                                    }
                                    if (praiseList_headimg.size() == 1) {
                                        iv_icon1.setVisibility(View.VISIBLE);
                                        iv_icon1.setImageURI(Uri.parse(praiseList_headimg.get(0).toString()));
                                        iv_icon2.setVisibility(View.GONE);
                                        iv_icon3.setVisibility(View.GONE);
                                        iv_icon4.setVisibility(View.GONE);
                                        iv_icon5.setVisibility(View.GONE);

                                    }
                                    if (praiseList_headimg.size() == 2) {
                                        iv_icon1.setVisibility(View.VISIBLE);
                                        iv_icon1.setImageURI(Uri.parse(praiseList_headimg.get(0).toString()));
                                        iv_icon2.setVisibility(View.VISIBLE);
                                        iv_icon2.setImageURI(Uri.parse(praiseList_headimg.get(1).toString()));
                                        iv_icon3.setVisibility(View.GONE);
                                        iv_icon4.setVisibility(View.GONE);
                                        iv_icon5.setVisibility(View.GONE);
                                    }
                                    if (praiseList_headimg.size() == 3) {
                                        iv_icon1.setVisibility(View.VISIBLE);
                                        iv_icon1.setImageURI(Uri.parse(praiseList_headimg.get(0).toString()));
                                        iv_icon2.setVisibility(View.VISIBLE);
                                        iv_icon2.setImageURI(Uri.parse(praiseList_headimg.get(1).toString()));
                                        iv_icon3.setVisibility(View.VISIBLE);
                                        iv_icon3.setImageURI(Uri.parse(praiseList_headimg.get(2).toString()));
                                        iv_icon4.setVisibility(View.GONE);
                                        iv_icon5.setVisibility(View.GONE);
                                    }
                                    if (praiseList_headimg.size() == 4) {
                                        iv_icon1.setVisibility(View.VISIBLE);
                                        iv_icon1.setImageURI(Uri.parse(praiseList_headimg.get(0).toString()));
                                        iv_icon2.setVisibility(View.VISIBLE);
                                        iv_icon2.setImageURI(Uri.parse(praiseList_headimg.get(1).toString()));
                                        iv_icon3.setVisibility(View.VISIBLE);
                                        iv_icon3.setImageURI(Uri.parse(praiseList_headimg.get(2).toString()));
                                        iv_icon4.setVisibility(View.VISIBLE);
                                        iv_icon4.setImageURI(Uri.parse(praiseList_headimg.get(3).toString()));
                                        iv_icon5.setVisibility(View.GONE);
                                    }
                                    if (praiseList_headimg.size() >= 5) {
                                        iv_icon1.setVisibility(View.VISIBLE);
                                        iv_icon1.setImageURI(Uri.parse(praiseList_headimg.get(0).toString()));
                                        iv_icon2.setVisibility(View.VISIBLE);
                                        iv_icon2.setImageURI(Uri.parse(praiseList_headimg.get(1).toString()));
                                        iv_icon3.setVisibility(View.VISIBLE);
                                        iv_icon3.setImageURI(Uri.parse(praiseList_headimg.get(2).toString()));
                                        iv_icon4.setVisibility(View.VISIBLE);
                                        iv_icon4.setImageURI(Uri.parse(praiseList_headimg.get(3).toString()));
                                        iv_icon5.setVisibility(View.VISIBLE);
                                        iv_icon5.setImageURI(Uri.parse(praiseList_headimg.get(4).toString()));
                                    }
                                    // With no gifts the ranking row is hidden; otherwise it is
                                    // shown with the gift icon, dark text, and a tip built around
                                    // the server's "giftUsers" value.
                                    JSONArray giftList_array = jsonArray.getJSONObject(0).getJSONArray("giftList");
                                    if (giftList_array.length() == 0) {
                                        rl_ranking.setVisibility(View.GONE);
                                    } else {
                                        rl_ranking.setVisibility(View.VISIBLE);
                                        iv_giftrank.setImageResource(R.mipmap.qagift_l);
                                        tv_giftrank.setTextColor(Color.parseColor("#333333"));
                                        tv_tip.setText("已收到" + (jsonArray.getJSONObject(0).getString("giftUsers") + "位小伙伴的礼物"));


                                        if (jsonArray.getJSONObject(0).getJSONArray("giftList").getJSONObject(0).getString("gHeadImg") != null) {
                                            iv_gift1.setVisibility(View.VISIBLE);
                                            iv_num1.setVisibility(View.VISIBLE);
                                            iv_gift1.setImageURI(Uri.parse(jsonArray.getJSONObject(0).getJSONArray("giftList").getJSONObject(0).getString("gHeadImg")));
                                        }
                                        if (jsonArray.getJSONObject(0).getJSONArray("giftList").getJSONObject(1).getString("gHeadImg") != null) {
                                            iv_gift1.setVisibility(View.VISIBLE);
                                            iv_gift1.setImageURI(Uri.parse(jsonArray.getJSONObject(0).getJSONArray("giftList").getJSONObject(0).getString("gHeadImg")));
                                            iv_gift2.setVisibility(View.VISIBLE);
                                            iv_gift2.setImageURI(Uri.parse(jsonArray.getJSONObject(0).getJSONArray("giftList").getJSONObject(1).getString("gHeadImg")));
                                            iv_num1.setVisibility(View.VISIBLE);
                                            iv_num2.setVisibility(View.VISIBLE);
                                        }
                                        if (jsonArray.getJSONObject(0).getJSONArray("giftList").getJSONObject(2).getString("gHeadImg") != null) {
                                            iv_gift1.setVisibility(View.VISIBLE);
                                            iv_gift1.setImageURI(Uri.parse(jsonArray.getJSONObject(0).getJSONArray("giftList").getJSONObject(0).getString("gHeadImg")));
                                            iv_gift2.setVisibility(View.VISIBLE);
                                            iv_gift2.setImageURI(Uri.parse(jsonArray.getJSONObject(0).getJSONArray("giftList").getJSONObject(1).getString("gHeadImg")));
                                            iv_gift3.setVisibility(View.VISIBLE);
                                            iv_gift3.setImageURI(Uri.parse(jsonArray.getJSONObject(0).getJSONArray("giftList").getJSONObject(2).getString("gHeadImg")));
                                            iv_num1.setVisibility(View.VISIBLE);
                                            iv_num2.setVisibility(View.VISIBLE);
                                            iv_num3.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    // Non-2000 codes only log; the views keep their previous
                                    // values.
                                    Log.e("info", "viewAnswerDetail");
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

    /**
     * Loads one page of replies for the answer id. The page number is captured at send time,
     * because pull-up or pull-down may change pageNo before the response arrives.
     */
    public void getAnswerAnswer() {
        final int requestPage = pageNo;
        OkGo.<String>post(AllUrl.getAnswerAnswer)
                .params("doingId", id)
                .params("pageNo", pageNo)
                .params("userBaseId", userBaseId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                Log.e("info", jsonObject.toString());
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    JSONObject jsonArray = jsonObject.getJSONObject("data");
                                    // "counts" is the total number of replies, shown in the shared
                                    // count view.
                                    tv_count_count.setText("" + jsonArray.getString("counts"));
                                    alist = JsonUtils.getListFromJSON(AnswerAnswerBean.class, jsonArray.getJSONArray("answers").toString());

                                    // pageNo 1 hands the list to setRefreshDatas; any later page
                                    // goes to setDatas. Both receive mRefresh.
                                    if (pageNo == 1) {
                                        Aadapter.setRefreshDatas(alist, mRefresh);
                                    } else {
                                        Aadapter.setDatas(alist, mRefresh);
                                    }
                                } else {
                                    // A non-2000 code, a malformed body or a network error all
                                    // undo this request's page increment through rollBackPage.
                                    rollBackPage(requestPage);
                                    Log.e("info", "getAnswerAnswer");
                                }
                            }
                        } catch (JSONException e) {
                            rollBackPage(requestPage);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        rollBackPage(requestPage);
                    }
                });
    }

    /**
     * Undoes an increment only if the failed request was for a page after 1 and pageNo has not
     * moved since. Example: page 3 fails while pageNo is still 3, so pageNo becomes 2; if a
     * pull-down has already reset pageNo to 1, it stays 1.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && pageNo == requestPage)
            pageNo = requestPage - 1;
    }

    //刷新评论信息
    Refresh mRefresh = new Refresh() {
        @Override
        public void RefreshHttp() {
            pageNo = 1;
            getAnswerAnswer();
        }
    };

    /**
     * Sends the viewer and author ids to attentionUserOrNo; the server's message is toasted on
     * success and failure alike, and success reloads the current reply page.
     */
    public void attentionUser() {
        OkGo.<String>post(AllUrl.attentionUserOrNo)
                .tag(this)
                .params("userId", userBaseId)
                .params("userAttentionId", useruserBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    Utils.showToast(AnswerActivity.this, jsonObject.getString("message"));
                                    getAnswerAnswer();
                                } else {
                                    Utils.showToast(AnswerActivity.this, jsonObject.getString("message"));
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

    //回复信息
    public void pushInfo(String text) {
        OkGo.<String>post(AllUrl.ADD_COMMINT)
                .tag(this)
                .params("userBaseId", userBaseId)
                .params("questionId", questionId)
                .params("content", text)
                .params("doingId", id)
                .params("doing", 1)
                .params("type", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply dialog closes as soon as any response arrives, before the code
                        // is checked, so a rejected reply still closes it; onError only hides the
                        // progress, leaving the dialog open.
                        dialog.hideProgressdialog();
                        dialog.dismiss();
                        try {
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    getAnswerAnswer();
                                    Toast.makeText(AnswerActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                                } else if (Integer.parseInt(code) == 2001) {
                                    showPopWindow();
                                    Toast.makeText(AnswerActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(AnswerActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dialog.hideProgressdialog();
                    }
                });
    }

    //发送礼物
    public void sendGift(int giftIndex) {
        String beans = gitfBeanList.get(giftIndex).getBeans();
        String beans_count = et_beans_count.getText().toString();
        String gift_name = gitfBeanList.get(giftIndex).getName();
        String gift_url = gitfBeanList.get(giftIndex).getImg();

        OkGo.<String>post(AllUrl.sendGift)
                .params("userId", userBaseId)
                .params("userGiftId", useruserBaseId)
                .params("giftName", gift_name)
                .params("beans", beans)
                .params("giftImg", gift_url)
                .params("quantity", beans_count)
                .params("answerId", answerId)
                .params("type", "answer")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    popWindow.dismiss();
                                    viewAnswerDetail();
                                    Toast.makeText(AnswerActivity.this, "赠送成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(AnswerActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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

    /**
     * Posts the viewer id and answerId to ADD_LOVE; success reloads the detail, which redraws the
     * praise icon, both counts and the avatar slots, while failure toasts the server's message.
     */
    public void goPraise() {
        OkGo.<String>post(AllUrl.ADD_LOVE)
                .params("userId", userBaseId)
                .params("answerId", answerId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    viewAnswerDetail();
                                } else {
                                    Toast.makeText(AnswerActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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

    /**
     * Centered notice popup from pop_5, 150 px narrower than the screen (a 1080 px screen gives
     * 930 px). Outside taps do not dismiss it, so only the close icon wired in initPopView or the
     * back key closes it; the window is dimmed to 0.3 until then.
     */
    public void showPopWindow() {
        parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        view_share = LayoutInflater.from(this).inflate(R.layout.pop_5, null);
        initPopView();
        int popupWidth = getResources().getDisplayMetrics().widthPixels - 150;
        int h = getResources().getDisplayMetrics().heightPixels;
        // 加载popupWindow的布局文件
        // 申明一个弹出框对象
        popWindow_flag = new PopupWindow(view_share, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow_flag.setAnimationStyle(R.style.AnimBottom);
        popWindow_flag.setBackgroundDrawable(new BitmapDrawable());
        popWindow_flag.setTouchable(true);
        popWindow_flag.setOutsideTouchable(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        popWindow_flag.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // 弹窗关闭后恢复背景透明度
        popWindow_flag.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Needs view_share inflated first; it wires the close icon to dismiss popWindow_flag.
     */
    public void initPopView() {
        ImageView iv = (ImageView) view_share.findViewById(R.id.pop_finish);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow_flag.dismiss();
            }
        });
    }

    /**
     * Posts the viewer id and answerId to hideMsg. It is called once, from the first detail load,
     * so answerId is already set; success is silent, and a failure toasts and logs.
     */
    public void hideMsg() {
        OkGo.<String>post(AllUrl.hideMsg)
                .params("userId", userBaseId)
                .params("aid", answerId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                } else {
                                    Toast.makeText(AnswerActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    Log.e("info", "hideMsg");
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

    /**
     * Looks up the question that the answer belongs to, using the answer id from the intent. It
     * fills the answer count and the server's title and stores the question id that the back row
     * opens.
     */
    public void get_questions_answers() {
        Log.e("info", getIntent().getStringExtra("id") + "//*" + userBaseId);
        OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/getQuestionByAnswerId")
                .tag(this)
                .params("id", getIntent().getStringExtra("id"))
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    JSONObject jObject = jsonObject.getJSONObject("data");

                                    tv_answercount.setText(jObject.getString("answers") + "");
                                    tv_content.setText(jObject.getString("title"));
                                    toWenDaDetailId = jObject.getString("id");
                                } else {
                                    Toast.makeText(AnswerActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    Log.e("info", "get_questions_answers");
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

    /**
     * Re-reads the viewer id on every return to the front; the click gates read the field at tap
     * time, but requests already sent keep the old id.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
    }

    /**
     * 分享的监听
     */
    private ShareUrlDiaog.ShareClickListener shareClickListener = new ShareUrlDiaog.ShareClickListener() {
        @Override
        public void shareWechat() {
            //微信好友
            ShareUtils.shareWechat(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void sharePyq() {
            //朋友圈
            ShareUtils.sharepyq(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareQQ() {
            //QQ
            ShareUtils.shareQQ(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareQzone() {
            //Qzone
            ShareUtils.shareQQzone(title, shareurl, text, imageUrl, platformActionListener);
        }

        // Forward, report, block and blacklist pass this activity's fields on to ShareUtils.
        @Override
        public void shareForward() {
            //转发
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, type, uName, content, reportTitle);
        }

        @Override
        public void shareJuBao() {
            //举报
            ShareUtils.juBao(mContext, getSupportFragmentManager(), type, sourceId);
        }

        @Override
        public void sharePingBi() {
            //屏蔽
            ShareUtils.pingBi(mContext, userBaseId, pingBiInfo);
        }

        @Override
        public void shareJoinBlackMingDan() {
            //加入黑名单
            ShareUtils.joinBlackMingDan(mContext, userBaseId, uId, isSee);
        }

        // Copies the share link and confirms with "复制成功" without checking the copy's result.
        @Override
        public void saveToPhone() {
            //复制
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            //微博
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }
    };
    /**
     * 这个是点击分享到其他平台后的监听
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        // 分享成功回调
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Utils.showToast(mContext, "分享成功");
        }

        // 分享错误
        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Utils.showToast(mContext, "分享失败");
        }

        // 分享取消
        @Override
        public void onCancel(Platform platform, int i) {
            Utils.showToast(mContext, "分享取消");
        }
    };
}
