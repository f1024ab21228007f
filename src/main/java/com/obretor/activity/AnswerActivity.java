/*
 * Shows one answer with its author, text, time, praise avatars, gift ranking and a paged list of
 * replies, and lets a logged-in user follow the author, praise, send gifts, comment and share.
 * onCreate reads the stored user id and binds the views, then initData fires three OkGo requests:
 * the answer detail, the first page of replies and the gift catalogue; each one fills views in its
 * callback only when the response's "code" parses to 2000. The detail response sets answerId and
 * useruserBaseId, which the follow, praise, gift and ranking actions send, so those actions depend
 * on it having arrived. gitfBeanList is shared by the gift popup's grid, its price arithmetic and
 * sendGift, while pageNo is shared by the pull gestures, the reply request and rollBackPage.
 */
package com.obretor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.adapter.AnswerAdapter;
import com.obretor.adapter.MyGridViewAdapter;
import com.obretor.bean.AnswerAnswerBean;
import com.obretor.bean.GiftBeans;
import com.obretor.bean.GridViewInfo;
import com.obretor.contants.AllUrl;
import com.obretor.customview.KeyMapDailog;
import com.obretor.listener.Refresh;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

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
 * Holds the bound views plus the request state that the asynchronous callbacks and click handlers
 * read and write on the main thread; most fields start null or empty and are filled by the first
 * successful responses.
 */
public class AnswerActivity extends FragmentActivity {
    TextView tv_name;
    TextView tv_content;
    TextView tv_answercount;
    TextView tv_watch;
    TextView tv_count_parise;
    TextView tv_count_count;
    LinearLayout ll_dianzan;
    LinearLayout ll_watch;
    SimpleDraweeView iv_icon;
    SimpleDraweeView iv_icon1;
    SimpleDraweeView iv_icon2;
    SimpleDraweeView iv_icon3;
    SimpleDraweeView iv_icon4;
    SimpleDraweeView iv_icon5;
    ImageView iv_header_right;
    View view;
    public SmartPullableLayout mPullableLayout;
    ImageView iv_dianzan;
    SimpleDraweeView iv_gift1, iv_gift2, iv_gift3;
    ImageView iv_giftrank;
    ImageView iv_num1, iv_num2, iv_num3;
    TextView tv_num, tv_giftrank, tv_tip;
    RelativeLayout rl_ranking;
    LinearLayout ll_back, ll_commend, ll_send;
    TextView header_center;
    ImageView header_left;
    TextView answer_content, tv_date_time;
    /**
     * The "id" extra from the launching intent: sent as "id" to the detail request, as "doingId"
     * to the reply list and the comment post, and appended to the share URL.
     */
    String id;
    String questionId;
    String content;
    MyGridViewAdapter myGridViewAdapter;
    String doingId;

    AnswerAdapter Aadapter;
    String head_img = "";
    /**
     * Replaced, not extended, by each parsed page of replies; keeping or appending earlier pages
     * is left to the adapter.
     */
    List<AnswerAnswerBean> alist = new ArrayList<AnswerAnswerBean>();
    ArrayList<GridViewInfo> gridinffo_list = new ArrayList<GridViewInfo>();
    /**
     * Stays "" until the first detail response. It is checked against "" both to spot that first
     * load and to guard the ranking tap.
     */
    String answerId = "";
    PopupWindow popWindow = null;
    /**
     * Gift catalogue filled by geGifts. Each bean carries its own selected flag, and the popup
     * grid, the quantity buttons and sendGift all locate the chosen gift by scanning those flags.
     */
    ArrayList<GiftBeans> gitfBeanList = new ArrayList<>();
    /**
     * Raw list of praise head-image strings, cleared and rebuilt on every detail load; only its
     * first five entries are ever shown.
     */
    ArrayList praiseList_headimg = new ArrayList();
    /**
     * One-based page number for the reply list: reset to 1 by pull-down, incremented by pull-up
     * and decremented again by rollBackPage when that page's request fails.
     */
    int pageNo = 1;
    /**
     * Id of the logged-in user, read from shared preferences; each action treats "" or "0" as not
     * logged in and opens ActivityLogin instead.
     */
    String userBaseId;
    /**
     * Id of the answer's author, taken from the detail response and sent as the follow and gift
     * target.
     */
    String useruserBaseId;
    int isPraise;
    View view_share;
    View parent;
    PopupWindow popWindow_flag = null;
    boolean refresh = false;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The user id has to be read before initData, because the requests started there send it
        // as a parameter; initView has to run first as well, since initData and the callbacks
        // write into the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
        initView();
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {

        tv_num = findViewById(R.id.tv_num);//表示点赞人数

        iv_num1 = findViewById(R.id.iv_num1);
        iv_num2 = findViewById(R.id.iv_num2);
        iv_num3 = findViewById(R.id.iv_num3);

        iv_giftrank = findViewById(R.id.iv_giftrank);
        tv_giftrank = findViewById(R.id.tv_giftrank);
        tv_tip = findViewById(R.id.tv_tip);
        rl_ranking = findViewById(R.id.rl_ranking);

        iv_gift1 = findViewById(R.id.iv_gift1);//3张分别表示冠亚季军图片
        iv_gift2 = findViewById(R.id.iv_gift2);
        iv_gift3 = findViewById(R.id.iv_gift3);

        mPullableLayout = findViewById(R.id.layout_pullable);//整个控件

        iv_icon1 = findViewById(R.id.iv_icon1);//5张显示点赞人头型
        iv_icon2 = findViewById(R.id.iv_icon2);
        iv_icon3 = findViewById(R.id.iv_icon3);
        iv_icon4 = findViewById(R.id.iv_icon4);
        iv_icon5 = findViewById(R.id.iv_icon5);
        ll_dianzan = findViewById(R.id.ll_dianzan);//点赞点击
        iv_dianzan = findViewById(R.id.iv_dianzan);//点赞图标
        iv_header_right = findViewById(R.id.iv_header_right);//toolbar分享
        ll_back = findViewById(R.id.ll_back);//返回
        tv_count_parise = findViewById(R.id.tv_count_parise);//表示底部点赞个数
        tv_count_count = findViewById(R.id.tv_count_count);//表示评论的条目

        tv_watch = findViewById(R.id.tv_watch);//关注
        tv_date_time = findViewById(R.id.tv_date_time);//时间
        answer_content = findViewById(R.id.answer_content);//回答内容
        tv_name = findViewById(R.id.tv_name);//toolbar表示姓名
        tv_answercount = findViewById(R.id.tv_answercount);//toolbar表示回答个数
        tv_content = findViewById(R.id.tv_content);//toolbar表示提问内容
        ll_watch = findViewById(R.id.ll_watch);//关注点击
        ll_commend = findViewById(R.id.ll_commend);//点击评论
        header_center = findViewById(R.id.header_center);
        iv_icon = findViewById(R.id.iv_icon);
        header_left = findViewById(R.id.header_left);
        // The list view is kept only as a local, because later code reaches the replies through
        // Aadapter alone.
        ListView lv_answer = findViewById(R.id.lv_answer);
        ll_send = findViewById(R.id.ll_send);//赠送礼物


        Aadapter = new AnswerAdapter(this, this);
        lv_answer.setAdapter(Aadapter);

    }

    public void initData() {

        // Reads the answer id and question text; "answers" defaults to 0 when the extra is
        // missing, so the count label then shows "0".
        Intent intent = getIntent();
        id = intent.getStringExtra("id");//表示当前页面的id
        content = intent.getStringExtra("content");//表示最外层提问内容

        tv_answercount.setText("" + intent.getIntExtra("answers", 0));//toolbar表示回答个数
        tv_content.setText(content);//toolbar表示提问内容

        // Both requests are asynchronous and run side by side, so the reply list and the detail
        // can fill in either order.
        getAnswerAnswer();//最底部回答集合
        viewAnswerDetail();//回答详情

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_watch.setOnClickListener(new View.OnClickListener() {//点击关注
            @Override
            public void onClick(View v) {
                if (!"".equals(userBaseId) && !"0".equals(userBaseId)) {
                    // The label flips at once, before attentionUser is sent; the server reply only
                    // produces a toast and never sets the label back, so the label reflects the
                    // tap even when the request fails.
                    if (tv_watch.getText().toString().equals("已关注"))
                        tv_watch.setText("关注");
                    else
                        tv_watch.setText("已关注");
                    attentionUser();
                } else {
                    //未登录
                    Intent mIntent = new Intent();
                    mIntent.setClass(AnswerActivity.this, ActivityLogin.class);
                    startActivity(mIntent);
                }
            }
        });

        // The catalogue is loaded once per activity. If the gift popup opens before this response
        // arrives, its grid is empty and the send button refuses with a "choose a gift" toast.
        geGifts();


    }

    /**
     * Turns the shared header layout into this screen's bar: a share icon on the right, a back
     * icon on the left and a fixed title.
     */
    public void setToolbar() {
        iv_header_right.setImageResource(R.mipmap.share);
        iv_header_right.setVisibility(View.VISIBLE);
        header_center.setText("回答");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        // The ranking screen gets the author's id, head image and nickname along with answerId,
        // all of which come from the last detail response.
        rl_ranking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // answerId stays "" until viewAnswerDetail succeeds, so a tap before that does
                // nothing.
                if (!answerId.equals("")) {
                    Intent mIntent = new Intent();
                    mIntent.putExtra("userId", useruserBaseId);
                    mIntent.putExtra("headImg", head_img);
                    mIntent.putExtra("nickName", nick_Name);
                    mIntent.putExtra("answerId", answerId);
                    mIntent.setClass(AnswerActivity.this, GiftRankingActivity.class);
                    startActivity(mIntent);
                }


            }

        });
        ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Praising needs a login; goPraise itself changes no view and relies on the detail
                // reload it triggers on success.
                if (!"".equals(userBaseId) && !"0".equals(userBaseId)) {
                    goPraise();
                } else {
                    Intent mIntent = new Intent();
                    mIntent.setClass(AnswerActivity.this, ActivityLogin.class);
                    startActivity(mIntent);
                }
            }
        });

        iv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share link is the ANSWER base URL followed by this answer's id, and the same
                // string is used for both the link and the title link.
                String str = AllUrl.ANSWER + id;
                // The title is the stored user name, followed by the fixed invite phrase and then
                // the question text from the intent.
                String name = MyTools.getSharePreStr(AnswerActivity.this, "USER_NAME", "user_name") + "邀请你回答" + content;
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();

                oks.setText("飞小凡-00后心事聚集地");
                oks.setTitle(name);
                oks.setUrl(str);
                oks.setTitleUrl(str);
                oks.setImageUrl("http://cdn.example/share/card.png");
                // The callback adjusts the content for each platform: WechatMoments gets the
                // invite text as its title, and SinaWeibo gets the link itself as its text in
                // place of the fixed slogan.
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        if ("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setTitle(name);
                        }
                        if ("SinaWeibo".equals(platform.getName())) {
                            paramsToShare.setText(str);
                        }
                    }
                });
                oks.show(AnswerActivity.this);
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"".equals(userBaseId) && !"0".equals(userBaseId)) {
                    // The first child of the content view serves only as the anchor window for
                    // showAtLocation.
                    View parent = ((ViewGroup) AnswerActivity.this.findViewById(android.R.id.content)).getChildAt(0);
                    // A fresh layout is inflated on each tap, so tv_count, bt_send and
                    // et_beans_count are reassigned to the views of the newest popup.
                    view = LayoutInflater.from(AnswerActivity.this).inflate(R.layout.pop_answer, null);
                    int width = getResources().getDisplayMetrics().widthPixels;
                    int height = getResources().getDisplayMetrics().heightPixels;
                    // Has to run after the inflate above, since it looks up every child in view,
                    // and before the PopupWindow wraps that view.
                    initGiftPopView();
                    // Full screen width with wrapped height, placed at the bottom. The focusable
                    // flag lets the quantity field take keyboard input.
                    popWindow = new PopupWindow(view, width, LinearLayout.LayoutParams.WRAP_CONTENT, true);
                    popWindow.setAnimationStyle(R.style.AnimBottom);
                    // A background is set together with outside-touchable, so that a tap outside
                    // the popup closes it.
                    popWindow.setBackgroundDrawable(new BitmapDrawable());
                    popWindow.setTouchable(true);
                    popWindow.setOutsideTouchable(true);
                    // Dims the activity window to 30% alpha while the popup is open; the dismiss
                    // listener below sets it back to 1.
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 0.3f;
                    getWindow().setAttributes(params);
                    popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    // The listener is attached after show, which still catches the later dismiss
                    // from the close icon, an outside tap or a successful send.
                    popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams params = getWindow().getAttributes();
                            params.alpha = 1f;
                            getWindow().setAttributes(params);
                        }
                    });
                } else {
                    Intent mIntent = new Intent();
                    mIntent.setClass(AnswerActivity.this, ActivityLogin.class);
                    startActivity(mIntent);
                }
            }
        });

        ll_commend.setOnClickListener(new View.OnClickListener() {//点击评论弹窗
            @Override
            public void onClick(View v) {
                if (!"".equals(userBaseId) && !"0".equals(userBaseId)) {
                    // The dialog is created anew on each tap. Its send callback hands the typed
                    // text straight to pushInfo, with no check here for empty input.
                    dialog = new KeyMapDailog("回复：",  new KeyMapDailog.SendBackListener() {
                        @Override
                        public void sendBack(String inputText) {
                            pushInfo(inputText);
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "dialog");
                } else {
                    Intent mIntent = new Intent();
                    mIntent.setClass(AnswerActivity.this, ActivityLogin.class);
                    startActivity(mIntent);
                }
            }
        });

        // Both gestures run inside an AsyncTask. getAnswerAnswer only enqueues an OkGo request, so
        // the 500 ms sleep just keeps the pull indicator visible, and stopPullBehavior can run
        // before the reply page has arrived.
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
                            // Back to page 1, so that the response goes to setRefreshDatas and
                            // replaces the list.
                            pageNo = 1;
                            getAnswerAnswer();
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

                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // The page is advanced before the request. If that page fails,
                            // rollBackPage undoes the increment, so the next pull-up asks for the
                            // same page again.
                            pageNo++;
                            getAnswerAnswer();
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

    public void geGifts() {

        // Fetches the gift catalogue with no parameters. Failures on the network side only reach
        // the library's default onError, and the list stays empty.
        OkGo.<String>post(AllUrl.geGifts)
                .tag(this)


                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");

                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray dataArray = dataJson.getJSONArray("data");
                                    // Each item's id, beans (unit price), img and name are copied
                                    // as strings. The list is appended to and never cleared, so
                                    // every call adds the whole catalogue again.
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        GiftBeans giftBeans = new GiftBeans();
                                        giftBeans.setId(dataArray.getJSONObject(i).getString("id"));
                                        giftBeans.setBeans(dataArray.getJSONObject(i).getString("beans"));
                                        giftBeans.setImg(dataArray.getJSONObject(i).getString("img"));
                                        giftBeans.setName(dataArray.getJSONObject(i).getString("name"));
                                        gitfBeanList.add(giftBeans);
                                    }

                                } else {
                                    Toast.makeText(AnswerActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * These fields point at the views of the most recently opened gift popup and are overwritten
     * on each open.
     */
    TextView tv_count;
    TextView tv_redduce;
    TextView tv_add;
    Button bt_send;
    EditText et_beans_count;

    /**
     * Wires every control in the freshly inflated popup. The quantity field and total label hold
     * plain numbers as text, and every recalculation parses them back.
     */
    public void initGiftPopView() {
        TextView tv_send_name = view.findViewById(R.id.tv_send_name);
        TextView tv_record = view.findViewById(R.id.tv_record);
        // Opens RechangeBeanActivity from the popup, whether or not the user is logged in.
        tv_record.setOnClickListener(new View.OnClickListener() {//查看记录
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AnswerActivity.this,RechangeBeanActivity.class));

            }
        });
        //接收人名称
        tv_send_name.setText(nick_Name);
        //计算个数
        tv_count = view.findViewById(R.id.tv_count);
        //赠送点击
        bt_send = view.findViewById(R.id.bt_send);
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!"".equals(userBaseId) && !"0".equals(userBaseId)) {

                    // A quantity or total of "0", or an empty gift list, means no gift has been
                    // chosen yet. In that case nothing is sent.
                    if (et_beans_count.getText().toString().equals("0") || tv_count.getText().toString().equals("0") || gitfBeanList.isEmpty()) {

                        Toast.makeText(AnswerActivity.this, "请选择礼物", Toast.LENGTH_SHORT).show();
                    } else {
                        // The last bean with its flag set wins; with no flag set the index stays
                        // 0, which sends the first gift in the catalogue.
                        int selectedIndex = 0;
                        for (int i = 0; i < gitfBeanList.size(); i++) {
                            if (gitfBeanList.get(i).isSelect())
                                selectedIndex = i;
                        }
                        sendGift(selectedIndex);
                    }

                } else {
                    Intent mIntent = new Intent();
                    mIntent.setClass(AnswerActivity.this, ActivityLogin.class);
                    startActivity(mIntent);
                }

            }
        });
        //数量
        et_beans_count = view.findViewById(R.id.et_beans_count);
        tv_add = view.findViewById(R.id.tv_add);
        // Adds one to the quantity, with empty text counted as 0, so "" becomes "1" and "4"
        // becomes "5". It then recomputes the total as unit price times quantity.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String countText = et_beans_count.getText().toString().trim();
                et_beans_count.setText("" + ((countText.isEmpty() ? 0 : Integer.parseInt(countText)) + 1));
                // With an empty catalogue only the quantity changes, and the total label is left
                // as it was.
                if (gitfBeanList.isEmpty())
                    return;
                int selectedIndex = 0;
                for (int i = 0; i < gitfBeanList.size(); i++) {
                    if (gitfBeanList.get(i).isSelect())
                        selectedIndex = i;
                }
                // Example: the chosen gift has beans "5" and the quantity is now 3, so the total
                // label shows "15". With no gift flagged yet, the price of index 0 is used.
                int beans = Integer.parseInt(gitfBeanList.get(selectedIndex).getBeans()); //单价
                int et_count = Integer.parseInt(et_beans_count.getText().toString()); //数量
                int all = beans * et_count;
                tv_count.setText("" + all);
            }
        });
        tv_redduce = view.findViewById(R.id.tv_reduce);
        // The quantity cannot drop below 1: at "1" or empty text a toast appears and nothing
        // changes. Otherwise it goes down by one, e.g. "3" becomes "2", and with a price of 5 the
        // total becomes "10".
        tv_redduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (et_beans_count.getText().toString().equals("1") || et_beans_count.getText().toString().trim().isEmpty()) {
                    Toast.makeText(AnswerActivity.this, "不能再减了", Toast.LENGTH_SHORT).show();
                } else {
                    et_beans_count.setText("" + (Integer.valueOf(et_beans_count.getText().toString()) - 1));
                    if (gitfBeanList.isEmpty())
                        return;
                    int selectedIndex = 0;
                    for (int i = 0; i < gitfBeanList.size(); i++) {
                        if (gitfBeanList.get(i).isSelect())
                            selectedIndex = i;
                    }
                    int beans = Integer.parseInt(gitfBeanList.get(selectedIndex).getBeans()); //单价
                    int et_count = Integer.parseInt(et_beans_count.getText().toString()); //数量
                    int all = beans * et_count;
                    tv_count.setText("" + all);
                }

            }
        });

        GridView gv_sendgift = view.findViewById(R.id.gv_sendgift);
        // The adapter gets the same list instance as gitfBeanList, so flag changes made here are
        // visible to the grid and to the send handler.
        myGridViewAdapter = new MyGridViewAdapter(this);//gridview布局

        gv_sendgift.setAdapter(myGridViewAdapter);
        myGridViewAdapter.setDatas(gitfBeanList);

        // Picking a gift resets the quantity to 1, clears every other flag so that exactly one
        // gift is selected, and sets the total to that gift's unit price.
        gv_sendgift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                et_beans_count.setText("1");
                for (int i = 0; i < gitfBeanList.size(); i++) {
                    gitfBeanList.get(i).setSelect(false);
                }
                gitfBeanList.get(position).setSelect(true);
                // Passing the list again is what makes the grid redraw the new selection
                // highlight.
                myGridViewAdapter.setDatas(gitfBeanList);
                tv_count.setText(gitfBeanList.get(position).getBeans());
            }
        });
        // The close icon dismisses the popup, and the dismiss listener then restores the window
        // alpha.
        ImageView iv_dissmiss = view.findViewById(R.id.iv_dissmiss);//关闭弹窗
        iv_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });


    }

    /**
     * Author nickname from the last detail response; it is used in the gift popup and the ranking
     * intent and stays null until the first success.
     */
    String nick_Name;

    KeyMapDailog dialog;

    /**
     * Loads the answer detail from the first element of "data". It also sets useruserBaseId (the
     * author) and answerId, which the follow, gift, praise and ranking actions send.
     * The method runs again after a successful praise or gift to refresh the counts.
     */
    public void viewAnswerDetail() {

        // Sends the answer id and the viewer's id. The viewer's id matters because the response's
        // "atten" and "isPraise" fields describe this viewer's follow and praise state.
        OkGo.<String>post(AllUrl.viewAnswerDetail)
                .params("id", id)
                .params("userId", userBaseId)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");

                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray data = dataJson.getJSONArray("data");
                                    useruserBaseId = data.getJSONObject(0).get("userBaseId").toString();
                                    // True only on the first successful load of this activity, so
                                    // hideMsg is sent once and not again on the reloads that
                                    // follow a praise or gift.
                                    boolean firstDetail = answerId.equals("");
                                    answerId = data.getJSONObject(0).get("id").toString();
                                    if (firstDetail)
                                        hideMsg();
                                    data.getJSONObject(0).get("answerDate");
                                    data.getJSONObject(0).get("headImg");

                                    // answerDate is read as epoch milliseconds and formatted in
                                    // the device's default time zone as year-month-day
                                    // hour:minute.
                                    long l = Long.valueOf(data.getJSONObject(0).get("answerDate").toString());
                                    Date d = new Date(l);
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    tv_date_time.setText(sdf.format(d));

                                    // tv_name is only updated further down, so this check uses
                                    // the nickName from this response.
                                    if (data.getJSONObject(0).get("nickName").toString().equals("匿名用户")) {
                                        // For that fixed nickname the follow control is hidden
                                        // entirely; otherwise "atten" of 0 means not followed yet.
                                        ll_watch.setVisibility(View.GONE);
                                    } else {
                                        if (data.getJSONObject(0).getInt("atten") == 0) {
                                            // The background is changed only in the not-followed
                                            // branch, so a view that once got it keeps it after a
                                            // later reload reports a follow.
                                            ll_watch.setBackgroundResource(R.drawable.bg_item__watch);
                                            tv_watch.setText("关注");
                                        } else {
                                            tv_watch.setText("已关注");
                                        }
                                    }
                                    // The same "praises" value feeds both the header label and the
                                    // bottom counter further down.
                                    tv_num.setText("点赞（" + data.getJSONObject(0).get("praises") + "）");

                                    tv_name.setText(data.getJSONObject(0).get("nickName").toString());
                                    nick_Name = data.getJSONObject(0).get("nickName").toString();
                                    if (data.getJSONObject(0).get("headImg").toString() != null) {
                                        // head_img keeps the server value even for the fixed
                                        // anonymous nickname, while the avatar view shows the
                                        // packaged default image in that case.
                                        head_img = data.getJSONObject(0).get("headImg").toString();
                                        if (!data.getJSONObject(0).get("nickName").toString().equals("匿名用户"))
                                            iv_icon.setImageURI(Uri.parse(data.getJSONObject(0).get("headImg").toString()));
                                        else
                                            iv_icon.setImageURI(Uri.parse("res://com.obretor/2130903170"));
                                    } else {
                                        iv_icon.setImageURI(Uri.parse("res://com.obretor/2130903170"));
                                    }
                                    answer_content.setText(data.getJSONObject(0).get("content").toString());
                                    if (data.getJSONObject(0).getInt("isPraise") == 1)
                                        iv_dianzan.setImageResource(R.mipmap.dianzanzan);
                                    else
                                        iv_dianzan.setImageResource(R.mipmap.dianzanhui);

                                    // Each praise entry provides a "headImg" string, and the list
                                    // is cleared first so that a reload after praising does not
                                    // double the avatars.
                                    JSONArray parise = data.getJSONObject(0).getJSONArray("praiseList");
                                    tv_count_parise.setText(data.getJSONObject(0).get("praises").toString());//点赞个数

                                    //点赞头像
                                    praiseList_headimg.clear();
                                    for (int j = 0; j < parise.length(); j++) {
                                        praiseList_headimg.add(parise.getJSONObject(j).getString("headImg"));
                                    }
                                    // The five avatar slots are filled in order and the rest
                                    // hidden. Example: with 3 head images, icons 1 to 3 show
                                    // images 0 to 2 and icons 4 and 5 are gone.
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
                                    // Six or more praisers still show only the first five heads;
                                    // the count label carries the full number.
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

                                    //上礼物榜
                                    if (data.getJSONObject(0).getJSONArray("giftList").length() == 0)
                                        rl_ranking.setVisibility(View.GONE);//最后那个布局
                                    else {
                                        // A non-empty giftList shows the ranking row with the
                                        // "giftUsers" count in the tip text and fills up to three
                                        // podium avatars from the first three entries' "gHeadImg".
                                        rl_ranking.setVisibility(View.VISIBLE);
                                        iv_giftrank.setImageResource(R.mipmap.qagift_l);
                                        tv_giftrank.setTextColor(Color.parseColor("#333333"));
                                        tv_tip.setText("已收到" + data.getJSONObject(0).getString("giftUsers") + "位小伙伴的礼物");

                                        if (data.getJSONObject(0).getJSONArray("giftList").getJSONObject(0).getString("gHeadImg") != null) {
                                            iv_gift1.setVisibility(View.VISIBLE);//第一名
                                            iv_num1.setVisibility(View.VISIBLE);
                                            iv_gift1.setImageURI(Uri.parse(data.getJSONObject(0).getJSONArray("giftList").getJSONObject(0).getString("gHeadImg")));
                                        }
                                        // Each block re-sets the avatars of the ranks before it as
                                        // well, so the last block that runs leaves ranks one to
                                        // its own index visible.
                                        if (data.getJSONObject(0).getJSONArray("giftList").getJSONObject(1).getString("gHeadImg") != null) {
                                            iv_gift1.setVisibility(View.VISIBLE);
                                            iv_gift1.setImageURI(Uri.parse(data.getJSONObject(0).getJSONArray("giftList").getJSONObject(0).getString("gHeadImg")));
                                            iv_gift2.setVisibility(View.VISIBLE);
                                            iv_gift2.setImageURI(Uri.parse(data.getJSONObject(0).getJSONArray("giftList").getJSONObject(1).getString("gHeadImg")));

                                            iv_num1.setVisibility(View.VISIBLE);
                                            iv_num2.setVisibility(View.VISIBLE);
                                        }
                                        if (data.getJSONObject(0).getJSONArray("giftList").getJSONObject(2).getString("gHeadImg") != null) {
                                            iv_gift1.setVisibility(View.VISIBLE);
                                            iv_gift1.setImageURI(Uri.parse(data.getJSONObject(0).getJSONArray("giftList").getJSONObject(0).getString("gHeadImg")));
                                            iv_gift2.setVisibility(View.VISIBLE);
                                            iv_gift2.setImageURI(Uri.parse(data.getJSONObject(0).getJSONArray("giftList").getJSONObject(1).getString("gHeadImg")));
                                            iv_gift3.setVisibility(View.VISIBLE);
                                            iv_gift3.setImageURI(Uri.parse(data.getJSONObject(0).getJSONArray("giftList").getJSONObject(2).getString("gHeadImg")));

                                            iv_num1.setVisibility(View.VISIBLE);
                                            iv_num2.setVisibility(View.VISIBLE);
                                            iv_num3.setVisibility(View.VISIBLE);
                                        }

                                    }

                                } else {
                                    // Any non-2000 code leaves every view as it was and shows the
                                    // server's message.
                                    Toast.makeText(AnswerActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

    //回答列表
    public void getAnswerAnswer() {

        // Captures the page this call asks for, so that a failure can roll back exactly that page
        // even if pageNo moves before the response comes.
        final int requestPage = pageNo;
        OkGo.<String>post(AllUrl.getAnswerAnswer)
                .params("doingId", id)
                .params("pageNo", pageNo)
                .params("userBaseId", userBaseId)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");

                                if (Integer.parseInt(code) == 2000) {
                                    JSONObject dataObj = dataJson.getJSONObject("data");
                                    String counts = dataObj.getString("counts");
                                    // Shows the total "counts" value read above.
                                    tv_count_count.setText(counts);
                                    // The replies are the "answers" array under "data", mapped to
                                    // AnswerAnswerBean through JsonUtils.
                                    alist = JsonUtils.getListFromJSON(AnswerAnswerBean.class, dataObj.getJSONArray("answers").toString());
                                    // pageNo is read when the response arrives, not when the
                                    // request was sent: page 1 goes to setRefreshDatas and later
                                    // pages go to setDatas. mRefresh is passed so that the adapter
                                    // can ask for a reload.
                                    if (pageNo == 1)
                                        Aadapter.setRefreshDatas(alist, mRefresh);
                                    else
                                        Aadapter.setDatas(alist, mRefresh);

                                } else {
                                    // A server-side error and a parse failure both roll the page
                                    // back, just as a network error does below.
                                    rollBackPage(requestPage);
                                    Toast.makeText(AnswerActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                rollBackPage(requestPage);
                                e.printStackTrace();
                            }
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
     * Undoes one pull-up only when pageNo still equals the failed page. Example: pull-up moves
     * pageNo to 3 and page 3 fails, so pageNo goes back to 2; if a pull-down had already reset it
     * to 1, it stays at 1. Page 1 is never rolled back.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && pageNo == requestPage)
            pageNo = requestPage - 1;
    }

    public void attentionUser() {

        // Sends the viewer as "userId" and the author as "userAttentionId"; whatever the result
        // code, only the server message is toasted.
        OkGo.<String>post(AllUrl.attentionUserOrNo)
                .tag(this)
                .params("userId", userBaseId)
                .params("userAttentionId", useruserBaseId)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");

                                if (Integer.parseInt(code) == 2000) {
                                    Toast.makeText(AnswerActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();

                                } else {

                                    Toast.makeText(AnswerActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();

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

    //评论
    public void pushInfo(String inputText) {

        // Posts the comment against this answer as "doingId", with the constants doing=1 and
        // type=1, plus the questionId field.
        OkGo.<String>post(AllUrl.ADD_COMMINT)
                .tag(this)
                .params("userBaseId", userBaseId)
                .params("questionId", questionId)
                .params("content", inputText)
                .params("doingId", id)
                .params("doing", 1)
                .params("type", 1)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");

                                // Code 2000 toasts success and closes the activity. Code 2001 also
                                // counts as success, but first opens the centred popup from
                                // showPopWindow before finishing.
                                if (Integer.parseInt(code) == 2000) {
                                    Toast.makeText(AnswerActivity.this, "发布成功", Toast.LENGTH_SHORT).show();

                                    finish();

                                } else if (Integer.parseInt(code) == 2001) {
                                    showPopWindow();
                                    Toast.makeText(AnswerActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(AnswerActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

    //礼物赠送
    public void sendGift(int giftIndex) {

        // Sends the gift at index giftIndex: its unit price, name and image, plus the quantity
        // typed in the popup. On 2000 the popup is dismissed, which also undims the window, and
        // the detail reloads so the ranking and counts update.
        String beans = gitfBeanList.get(giftIndex).getBeans();
        // The quantity is sent as typed; the button handler has already refused "0".
        String quantity = et_beans_count.getText().toString();
        String giftName = gitfBeanList.get(giftIndex).getName();//礼物名称
        String giftImg = gitfBeanList.get(giftIndex).getImg();//礼物图片

        // The gift goes from the viewer to the author, tied to answerId with type "answer", and
        // carries the unit price, name and image of the chosen catalogue entry.
        OkGo.<String>post(AllUrl.sendGift)
                .params("userId", userBaseId)
                .params("userGiftId", useruserBaseId)
                .params("giftName", giftName)
                .params("beans", beans)
                .params("giftImg", giftImg)
                .params("quantity", quantity)
                .params("answerId", answerId)
                .params("type", "answer")
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");

                                if (Integer.parseInt(code) == 2000) {
                                    // Reloading the detail is what refreshes the gift ranking row,
                                    // since this callback changes no ranking view directly.
                                    popWindow.dismiss();
                                    viewAnswerDetail();
                                    Toast.makeText(AnswerActivity.this, "赠送成功", Toast.LENGTH_SHORT).show();


                                } else {
                                    Toast.makeText(AnswerActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();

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

    //点赞
    public void goPraise() {

        // Sends the viewer and answerId; the praise icon, counts and avatars are not changed
        // locally but come from the detail reload on code 2000.
        OkGo.<String>post(AllUrl.ADD_LOVE)
                .params("userId", userBaseId)
                .params("answerId", answerId)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");

                                if (Integer.parseInt(code) == 2000) {
                                    viewAnswerDetail();

                                } else {
                                    Toast.makeText(AnswerActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

    //弹窗细节
    public void showPopWindow() {
        // Builds a centred popup 150 pixels narrower than the screen and dims the window to 30%
        // alpha until it is dismissed.
        parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        view_share = LayoutInflater.from(this).inflate(R.layout.pop_5, null);
        initPopView();
        int width = getResources().getDisplayMetrics().widthPixels - 150;
        int height = getResources().getDisplayMetrics().heightPixels;
        popWindow_flag = new PopupWindow(view_share, width, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popWindow_flag.setAnimationStyle(R.style.AnimBottom);
        popWindow_flag.setBackgroundDrawable(new BitmapDrawable());
        popWindow_flag.setTouchable(true);
        // Outside touches are not accepted, so the pop_finish icon wired in initPopView is the way
        // to close it.
        popWindow_flag.setOutsideTouchable(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        popWindow_flag.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popWindow_flag.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    //初始化弹窗细节
    public void initPopView() {
        // Closing through this icon runs popWindow_flag's dismiss listener, which restores the
        // window alpha.
        ImageView pop_finish = view_share.findViewById(R.id.pop_finish);

        pop_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow_flag.dismiss();
            }
        });

    }

    /**
     * Handed to the adapter with each page, and reloads whatever page pageNo currently holds.
     */
    Refresh mRefresh = new Refresh() {
        @Override
        public void RefreshHttp() {
            getAnswerAnswer();
        }
    };

    //隐藏回答
    public void hideMsg() {

        // Sends the current user and answerId as "aid". A code of 2000 is silent; any other code
        // toasts the server message.
        OkGo.<String>post(AllUrl.hideMsg)
                .params("userId", userBaseId)
                .params("aid", answerId)
                .tag(this)
                .execute(new StringCallback() {

                    // Sent once per activity, right after the first successful detail load,
                    // because it needs answerId to be set.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");

                                if (Integer.parseInt(code) == 2000) {

                                } else {
                                    Toast.makeText(AnswerActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

    //回来刷新


    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so that after a login started from any of the login redirects,
        // the checks and later requests use the new id.
        userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
    }
}
