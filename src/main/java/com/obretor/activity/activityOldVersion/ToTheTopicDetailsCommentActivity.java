/*
 * Shows one answer with its replies, and lets the user like the answer, follow its author, reply,
 * share it and send gifts. During onCreate the views are bound, the answer id is read from the
 * intent and three POST requests start: the reply page (getAnswerAnswer), the answer detail
 * (viewAnswerDetail) and the gift catalogue (geGifts). Shared fields carry results between them.
 * viewAnswerDetail stores answerId, answerUserBaseId and nick_Name, which the like, follow and
 * gift popup use later. getAnswerAnswer stores userBaseId, which the other requests send, except
 * the gift list. Paging state lives in pageNo and refresh: the pull gestures change them, and the
 * reply callbacks read them and roll them back.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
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
import com.obretor.utils.Utils;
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
 * description：回答详情与评论页
 */
public class ToTheTopicDetailsCommentActivity  extends FragmentActivity {

    /**
     * Adapter of the reply list lv_answer. It gets each reply page through setRefreshDatas after a
     * pull-down and through setDatas otherwise.
     */
    AnswerAdapter Aadapter;
    SimpleDraweeView iv_icon,iv_icon1,iv_icon2,iv_icon3,iv_icon4,iv_icon5;
    /**
     * Id of the answer as returned by viewAnswerDetail. goPraise sends it, and it stays null until
     * that response arrives.
     */
    String answerId;
    TextView tv_content,tv_count_count,
            tv_name,tv_praise,tv_watch,tv_count_parise,tv_answercount,tv_date_time;
    ImageView header_left,iv_dianzan,iv_header_right;
    TextView header_center;
    /**
     * answerUserBaseId is the answer author's id. viewAnswerDetail fills it and attentionUser
     * sends it as the user to follow.
     */
    String content,answerUserBaseId;
    /**
     * id comes from the intent extra "id" and names the answer in the detail, reply, comment and
     * gift requests and in the share link. nick_Name is the author's nickname shown in the gift
     * popup.
     */
    String id,nick_Name;
    LinearLayout ll_back,ll_dianzan,ll_commend,ll_watch,ll_send;
    /**
     * Reply input dialog, built again on each tap of ll_commend.
     */
    KeyMapDailog dialog;
    Button bt_send;
    TextView tv_count, tv_redduce, tv_add;
    EditText et_beans_count;
    TextView answer_content;
    public SmartPullableLayout mPullableLayout;
    /**
     * Latest reply page parsed in getAnswerAnswer; each successful response replaces it.
     */
    List<AnswerAnswerBean> alist = new ArrayList<AnswerAnswerBean>();
    MyGridViewAdapter myGridViewAdapter;
    ArrayList<GridViewInfo> gridinffo_list = new ArrayList<GridViewInfo>();
    /**
     * Gift popup. It is created again on each tap of ll_send and dismissed by iv_dissmiss, by an
     * outside touch or by a successful sendGift.
     */
    PopupWindow popWindow = null;
    /**
     * Root of the inflated pop_answer layout. initGiftPopView looks up every popup control through
     * it, so it must be inflated before that method runs.
     */
    View view;
    String doingId;
    /**
     * Gift catalogue from geGifts. Each entry also carries the select flag set by the grid, and
     * the send, plus and minus buttons treat an empty list as nothing to work on.
     */
    ArrayList<GiftBeans> gitfBeanList = new ArrayList<GiftBeans>();
    /**
     * Head-image URLs of users who liked the answer. The list is rebuilt on each detail response
     * and shown in up to five avatars.
     */
    ArrayList  praiseList_headimg=new ArrayList();
    /**
     * userBaseId is the logged-in user's id, copied from YeWuBaseUtil at the start of every
     * getAnswerAnswer call.
     */
    String questionId,userBaseId;
    /**
     * Page of replies to request next. It starts at 1, a pull-down sets it to 1, a pull-up raises
     * it and rollBackPage lowers it after a failure.
     */
    int pageNo=1;
    int isPraise;
    int position;
    /**
     * Set by pull-down so that the next successful reply response goes to setRefreshDatas. It is
     * cleared only after a successful page.
     */
    boolean refresh = false;
    /**
     * Passed to the adapter with each page so the adapter can trigger a reload of the current
     * pageNo.
     */
    Refresh mRefresh = new Refresh() {
        @Override
        public void RefreshHttp() {
            getAnswerAnswer();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tothetopicdetailscomment);
        // initView must run first: initData, setToolbar and setListener all write to or attach to
        // the views it binds.
        initView();//加载ID
        // initData sets id before any request or tap can use it.
        initData();//加载数据
        setToolbar();//toolbar
        // setListener only attaches handlers, so it does not wait for the requests that initData
        // started.
        setListener();//监听
    }

    /**
     * Binds each view used later and attaches a new AnswerAdapter to lv_answer. The ListView
     * itself is reached afterwards only through that adapter.
     */
    private void initView() {
        tv_praise =(TextView)findViewById(R.id.tv_praise);
        mPullableLayout = (SmartPullableLayout) this.findViewById(R.id.layout_pullable);
        iv_icon1=(SimpleDraweeView)findViewById(R.id.iv_icon1);
        iv_icon2=(SimpleDraweeView)findViewById(R.id.iv_icon2);
        iv_icon3=(SimpleDraweeView)findViewById(R.id.iv_icon3);
        iv_icon4=(SimpleDraweeView)findViewById(R.id.iv_icon4);
        iv_icon5=(SimpleDraweeView)findViewById(R.id.iv_icon5);
        ll_dianzan=(LinearLayout)findViewById(R.id.ll_dianzan);
        iv_dianzan=(ImageView)findViewById(R.id.iv_dianzan);
        iv_header_right=(ImageView)findViewById(R.id.iv_header_right);
        ll_back=(LinearLayout)findViewById(R.id.ll_back);
        tv_count_parise=(TextView)findViewById(R.id.tv_count_parise);
        tv_count_count=(TextView)findViewById(R.id.tv_count_count);
        tv_watch=(TextView)findViewById(R.id.tv_watch);
        tv_date_time=(TextView)findViewById(R.id.tv_date_time);
        answer_content=(TextView)findViewById(R.id.answer_content);
        tv_name=(TextView)findViewById(R.id.tv_name);
        tv_answercount=(TextView)findViewById(R.id.tv_answercount);
        tv_content=(TextView)findViewById(R.id.tv_content);
        ll_watch=(LinearLayout)findViewById(R.id.ll_watch);
        ll_commend=(LinearLayout)findViewById(R.id.ll_commend);
        header_center=(TextView)findViewById(R.id.header_center);
        iv_icon=(SimpleDraweeView)findViewById(R.id.iv_icon);
        header_left = (ImageView) findViewById(R.id.header_left);
        ListView listView = (ListView) findViewById(R.id.lv_answer);
        ll_send=(LinearLayout)findViewById(R.id.ll_send);
        Aadapter = new AnswerAdapter(this,this);
        listView.setAdapter(Aadapter);
    }

    /**
     * Reads the answer id, the question text and its answer count from the intent. It then starts
     * the reply, detail and gift requests and wires the back and follow buttons. A missing
     * "answers" extra shows 0.
     */
    public void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        content = intent.getStringExtra("content");
        int answercount = intent.getIntExtra("answers", 0);
        tv_answercount.setText(answercount + "" );
        tv_content.setText(content);
        // getAnswerAnswer runs first because it assigns userBaseId before its request is queued.
        // viewAnswerDetail then sends that value as userId; swapping the two calls would send the
        // previous value or null.
        getAnswerAnswer();
        viewAnswerDetail();

        // ll_back here and header_left in setListener both close the page.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ll_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label is flipped locally before the request, and its current text serves as
                // the follow state. The response only shows a toast and does not change the label
                // back.
                if (tv_watch.getText().toString().equals("已关注")){
                    tv_watch.setText("关注");
                }else {
                    tv_watch.setText("已关注");
                }

                // Sends answerUserBaseId, which stays null until the detail response has arrived.
                attentionUser();
            }
        });
        // The gift catalogue is fetched once per activity. The popup later shows whatever has
        // arrived by the time it opens.
        geGifts();
    }
    /**
     * Sets up the shared header: share icon on the right, title "评论" and the back arrow on the
     * left.
     */
    public void setToolbar(){
        iv_header_right.setImageResource(R.mipmap.share);
        iv_header_right.setVisibility(View.VISIBLE);
        header_center.setText("评论");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
    }
    /**
     * Attaches the click handlers for like, share, back, gift and reply, plus the pull-to-refresh
     * and load-more gestures.
     */
    public void setListener(){
        ll_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // goPraise does not change the button itself. The new state shows only after its
                // success reloads the detail.
                goPraise();
            }
        });

        iv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分享
                String url = AllUrl.ANSWER + id ;
                // The shared link is AllUrl.ANSWER followed by the answer id, used both as url and
                // as title link.
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                // Share text and title are fixed strings; only the link depends on the answer.
                oks.setText("暖心喵-00后心事聚集地");
                // title标题，微信、QQ和QQ空间等平台使用
                oks.setTitle("邀请你回答");
                oks.setUrl(url);
                // titleUrl QQ和QQ空间跳转链接
                oks.setTitleUrl(url);

                // Fixed card image used for every share.
                oks.setImageUrl("http://cdn.example/wechat/card/bbd69afc5c9a426ab06ac771ddc151f5.PNG");

                // 朋友圈单独设置标题，新浪微博以链接作为文本
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams shareParams) {

                        // Per-platform overrides applied at share time: WeChat Moments gets the
                        // title set again, and Sina Weibo gets the link as its text.
                        if ("WechatMoments".equals(platform.getName())) {
                            shareParams.setTitle("邀请你回答");

                        }
                        if("SinaWeibo".equals(platform.getName())) {
                            shareParams.setText(url);

                        }

                    }
                });
                // 启动分享GUI
                oks.show(ToTheTopicDetailsCommentActivity.this);



            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ll_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first child of the content frame is the anchor passed to showAtLocation.
                View findViewById = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
                // A fresh pop_answer view is inflated on every tap, so the popup controls and
                // their listeners are bound again each time.
                ToTheTopicDetailsCommentActivity.this.view = LayoutInflater.from(ToTheTopicDetailsCommentActivity.this).inflate(R.layout.pop_answer, null);
                int screenWidth = getResources().getDisplayMetrics().widthPixels; // 屏幕宽度
                int screenHeight = getResources().getDisplayMetrics().heightPixels; // 屏幕高度
                int width = screenWidth ; // 宽度
                // Must run after the inflate above and before the PopupWindow is built, because it
                // looks up tv_count, et_beans_count and the grid inside this view.
                initGiftPopView();
               // Full screen width, with the height wrapping the content. The last argument makes
               // the popup focusable so et_beans_count can take typed input.
               popWindow = new PopupWindow(ToTheTopicDetailsCommentActivity.this.view, width,LinearLayout.LayoutParams.WRAP_CONTENT, true);
                // 设置动画效果
                popWindow.setAnimationStyle(R.style.AnimBottom);
                // 设置背景
                popWindow.setBackgroundDrawable(new BitmapDrawable());
                popWindow.setTouchable(true);
                // 设置点击外部可以dismiss
                popWindow.setOutsideTouchable(true);
                WindowManager.LayoutParams lp =getWindow().getAttributes();
                // The activity window is dimmed to 30% opacity while the popup shows; the dismiss
                // listener below sets it back to 1.
                lp.alpha =0.3f;
                getWindow().setAttributes(lp);
                // 显示在底部居中
                popWindow.showAtLocation(findViewById, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Each dismissal restores full opacity, whether it comes from an outside touch,
                // iv_dissmiss or a sent gift.
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp =getWindow().getAttributes();
                        lp.alpha = 1f;
                        getWindow().setAttributes(lp);
                    }
                });
            }
        });
        ll_commend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built per tap, and its send callback passes the typed text
                // straight to pushInfo.
                dialog = new KeyMapDailog("回复：", new KeyMapDailog.SendBackListener() {

                    @Override
                    public void sendBack(String inputText) {
                        pushInfo(inputText);
                    }
                });

                // Shown as a fragment through the support fragment manager under the tag "dialog".
                dialog.show(getSupportFragmentManager(), "dialog");
            }
        });
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                // The background task only resets paging and hands the request to OkGo with a
                // callback. So the 500 ms sleep, not the response, decides when stopPullBehavior
                // runs.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // refresh and pageNo are set before the request, so getAnswerAnswer
                            // sends page 1 and its callback uses setRefreshDatas.
                            refresh = true;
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
                        // Stops the pull animation after the fixed delay, whether or not the reply
                        // page has arrived.
                        mPullableLayout.stopPullBehavior();

                    }
                }.execute();
            }

            @Override
            public void onPullUp() {
                // Load-more follows the pull-down task but leaves refresh as it is, so a page
                // normally goes to setDatas.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Each pull-up asks for the next page. pageNo is lowered again only
                            // when the page fails, not when it comes back empty.
                            pageNo += 1;
                            // Example: while on page 2, a pull-up requests page 3. If that request
                            // fails, rollBackPage sets pageNo back to 2. An empty page 3 leaves
                            // pageNo at 3, and the next pull-up asks for 4.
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
    /**
     * Loads the gift catalogue and appends each entry's beans, img and name to gitfBeanList. Other
     * codes show the server message, and JSON errors are only printed.
     */
    public void geGifts() {
        OkGo.<String>post(AllUrl.geGifts)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject data = new JSONObject(s);
                                int code = Integer.parseInt(data.getString("code"));
                                // 2000 is the success code checked by every request on this page.
                                if (code == 2000) {
                                    JSONArray jsonArray = data.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        GiftBeans giftBeans = new GiftBeans();
                                        giftBeans.setBeans(jsonArray.getJSONObject(i).getString("beans"));
                                        giftBeans.setImg(jsonArray.getJSONObject(i).getString("img"));
                                        giftBeans.setName(jsonArray.getJSONObject(i).getString("name"));
                                        gitfBeanList.add(giftBeans);
                                    }

                                } else {
                                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, data.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Binds the controls inside the freshly inflated popup view and installs their listeners. The
     * quantity lives in et_beans_count and the total price in tv_count. The grid, plus and minus
     * handlers set tv_count to the selected gift's beans times the quantity.
     */
    public void initGiftPopView() {
        TextView tv_send_name = (TextView) view.findViewById(R.id.tv_send_name);
        // nick_Name comes from the detail response and is null if the popup opens before that
        // response.
        tv_send_name.setText(nick_Name);
        tv_count = (TextView) view.findViewById(R.id.tv_count);
        bt_send = (Button) view.findViewById(R.id.bt_send);
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty or "0" user id sends the user to login. A user with no role set
                // goes to complete the profile first.
                if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                    Intent intent = new Intent();
                    intent.setClass(ToTheTopicDetailsCommentActivity.this, ActivityLogin.class);
                    startActivity(intent);
                } else {
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(ToTheTopicDetailsCommentActivity.this, ImprovePersonalInfoActivity.class));
                    } else {
                        // Sending is blocked while the quantity or the computed total shows "0", or
                        // while the gift list has not loaded.
                        if ((et_beans_count.getText().toString()).equals("0") || (tv_count.getText().toString()).equals("0") || gitfBeanList.isEmpty()) {
                            Toast.makeText(ToTheTopicDetailsCommentActivity.this, "请选择礼物", Toast.LENGTH_SHORT).show();
                        } else {
                            // The last selected gift wins; with no gift selected, index 0 is sent.
                            int position = 0;

                            for (int i = 0; i < gitfBeanList.size(); i++) {
                                if (gitfBeanList.get(i).isSelect()) {
                                    position = i;
                                }
                            }
                            // sendGift reads the quantity from et_beans_count again, so the value
                            // sent is what the field shows at this moment.
                            sendGift(position);
                        }
                    }
                }
            }
        });
        et_beans_count = (EditText) view.findViewById(R.id.et_beans_count);
        tv_add = (TextView) view.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap adds one. Without gifts, or with a quantity that is not a number, the
                // tap changes nothing.
                if (gitfBeanList.isEmpty() || !addToBeansCount(1)) return;
                // Finds the selected gift the same way as the send button: the last selected one,
                // else index 0.
                int position = 0;
                for (int i = 0; i < gitfBeanList.size(); i++) {
                    if (gitfBeanList.get(i).isSelect()) {
                        position = i;
                    }
                }
                // Total = gift beans × new quantity. For example, beans "10" with the quantity
                // raised from 2 to 3 shows 30.
                int price = Integer.parseInt(gitfBeanList.get(position).getBeans()) * Integer.parseInt(et_beans_count.getText().toString());
                tv_count.setText(price + "");
            }
        });
        tv_redduce = (TextView) view.findViewById(R.id.tv_reduce);
        tv_redduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A quantity of exactly "1" cannot go lower; any other text goes through the
                // decrement.
                if (et_beans_count.getText().toString().equals("1")) {
                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, "不能再减了", Toast.LENGTH_SHORT).show();
                } else {
                    if (gitfBeanList.isEmpty() || !addToBeansCount(-1)) return;
                    int price;
                    int position = 0;
                    for (int i = 0; i < gitfBeanList.size(); i++) {
                        if (gitfBeanList.get(i).isSelect()) {
                            position = i;
                        }
                    }
                    // For example, beans "10" with the quantity lowered from 3 to 2 shows 20.
                    price = Integer.parseInt(gitfBeanList.get(position).getBeans()) * Integer.parseInt(et_beans_count.getText().toString());
                    tv_count.setText(price + "");
                }
            }
        });

        GridView gv_sendgift = (GridView) view.findViewById(R.id.gv_sendgift);
        // The grid is given gitfBeanList, and the select flags changed in the click listener are
        // handed back through setDatas after each click.
        myGridViewAdapter = new MyGridViewAdapter(this);
        gv_sendgift.setAdapter(myGridViewAdapter);
        myGridViewAdapter.setDatas(gitfBeanList);
        /**
         * 点击礼物：选中该礼物并把数量重置为1
         */
        gv_sendgift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing a gift resets the quantity to 1, so the total becomes that gift's own
                // beans.
                et_beans_count.setText("1");
                // Clearing every flag first keeps at most one gift selected, which the send, plus
                // and minus lookups rely on.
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
                // Dismissing fires the listener set in ll_send, which restores the window opacity.
                popWindow.dismiss();
            }
        });
    }

    /**
     * Adds delta to the quantity in et_beans_count. A quantity that is not a number is left as it
     * is, and false is returned.
     */
    private boolean addToBeansCount(int delta) {
        try {
            // For example, "4" with delta -1 becomes "3". An empty field throws
            // NumberFormatException, and the method returns false without touching the text.
            et_beans_count.setText(Integer.parseInt(et_beans_count.getText().toString()) + delta + "");
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    /**
     * Loads the answer's detail from the first element of the returned data array and fills the
     * header: author name and avatar, content, date, follow and like states, like count and liker
     * avatars. It also stores answerUserBaseId, answerId and nick_Name for later requests.
     * goPraise calls it again after each successful like.
     */
    public void viewAnswerDetail(){
        OkGo.<String>post(AllUrl.viewAnswerDetail)
                .params("id", id)
                .params("userId", userBaseId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject data = new JSONObject(s);
                                int code = Integer.parseInt(data.getString("code"));
                                if (code == 2000) {
                                    JSONArray dataArray =  data.getJSONArray("data");
                                    // An empty data array makes getJSONObject(0) throw; the catch
                                    // prints the error and the header stays unfilled.
                                    answerUserBaseId = dataArray.getJSONObject(0).get("userBaseId").toString();
                                    answerId = dataArray.getJSONObject(0).get("id").toString();
                                    dataArray.getJSONObject(0).get("answerDate");
                                    dataArray.getJSONObject(0).get("headImg");
                                    // answerDate is read as epoch milliseconds and formatted in
                                    // the device's default time zone. For example, 0 becomes
                                    // 1970-01-01 00:00 under UTC.
                                    long l = Long.valueOf(dataArray.getJSONObject(0).get("answerDate").toString());
                                    Date   date   =   new   Date(l);
                                    SimpleDateFormat sdf =   new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                    tv_date_time.setText(sdf.format(date));

                                    // atten 0 means not followed. Only that branch sets the follow
                                    // button background; the other branch leaves the background as
                                    // it was.
                                    if (dataArray.getJSONObject(0).getInt("atten")==0){
                                        ll_watch.setBackgroundResource(R.drawable.bg_item__watch);
                                        tv_watch.setText("关注");
                                    }else {
                                        tv_watch.setText("已关注");
                                    }
                                    tv_name.setText(dataArray.getJSONObject(0).get("nickName").toString());
                                    nick_Name = dataArray.getJSONObject(0).get("nickName").toString();
                                    iv_icon.setImageURI(Uri.parse(dataArray.getJSONObject(0).get("headImg").toString()));
                                    answer_content.setText(dataArray.getJSONObject(0).get("content").toString());
                                    // isPraise 1 means the current user has liked the answer, so
                                    // the button offers to undo the like.
                                    if (dataArray.getJSONObject(0).getInt("isPraise")==1){
                                        tv_praise.setText("取消赞");
                                        iv_dianzan.setImageResource(R.mipmap.dianzanzan);
                                    }else {
                                        tv_praise.setText("点赞");
                                        iv_dianzan.setImageResource(R.mipmap.dianzanhui);
                                    }
                                    JSONArray arr =dataArray.getJSONObject(0).getJSONArray("praiseList");
                                    // The like count shown comes from praises, not from the length
                                    // of praiseList.
                                    tv_count_parise.setText(dataArray.getJSONObject(0).get("praises").toString());
                                    // Cleared before filling, so a reload after a like does not
                                    // keep the old avatars.
                                    praiseList_headimg.clear();
                                    for (int i=0;i<arr.length();i++){
                                        praiseList_headimg.add(arr.getJSONObject(i).getString("headImg"));
                                    }
                                    // Up to five liker avatars fill iv_icon1..iv_icon5 in order,
                                    // and the unused slots are hidden. For example, 3 head images
                                    // show icons 1 to 3 and hide 4 and 5. More than 5 images
                                    // show the first five.
                                    if (praiseList_headimg.size()==0){
                                        iv_icon1.setVisibility(View.GONE);
                                        iv_icon2.setVisibility(View.GONE);
                                        iv_icon3.setVisibility(View.GONE);
                                        iv_icon4.setVisibility(View.GONE);
                                        iv_icon5.setVisibility(View.GONE);
                                    }
                                    if (praiseList_headimg.size()==1){
                                        iv_icon1.setVisibility(View.VISIBLE);
                                        iv_icon1.setImageURI(Uri.parse(praiseList_headimg.get(0).toString()));
                                        iv_icon2.setVisibility(View.GONE);
                                        iv_icon3.setVisibility(View.GONE);
                                        iv_icon4.setVisibility(View.GONE);
                                        iv_icon5.setVisibility(View.GONE);
                                    }
                                    if (praiseList_headimg.size()==2){
                                        iv_icon1.setVisibility(View.VISIBLE);
                                        iv_icon1.setImageURI(Uri.parse(praiseList_headimg.get(0).toString()));
                                        iv_icon2.setVisibility(View.VISIBLE);
                                        iv_icon2.setImageURI(Uri.parse(praiseList_headimg.get(1).toString()));
                                        iv_icon3.setVisibility(View.GONE);
                                        iv_icon4.setVisibility(View.GONE);
                                        iv_icon5.setVisibility(View.GONE);
                                    }
                                    if (praiseList_headimg.size()==3){
                                        iv_icon1.setVisibility(View.VISIBLE);
                                        iv_icon1.setImageURI(Uri.parse(praiseList_headimg.get(0).toString()));
                                        iv_icon2.setVisibility(View.VISIBLE);
                                        iv_icon2.setImageURI(Uri.parse(praiseList_headimg.get(1).toString()));
                                        iv_icon3.setVisibility(View.VISIBLE);
                                        iv_icon3.setImageURI(Uri.parse(praiseList_headimg.get(2).toString()));
                                        iv_icon4.setVisibility(View.GONE);
                                        iv_icon5.setVisibility(View.GONE);
                                    }
                                    if (praiseList_headimg.size()==4){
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
                                    if (praiseList_headimg.size()>=5){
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

                                } else {
                                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, data.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Requests page pageNo of replies to this answer and hands the parsed list to the adapter.
     * Before sending, it refreshes userBaseId from the stored user info; the other requests then
     * reuse that value.
     */
    public void getAnswerAnswer() {
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // pageNo is captured so the callback can tell whether a later call has changed it before
        // rolling back.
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
                                JSONObject data = new JSONObject(s);
                                int code = Integer.parseInt(data.getString("code"));
                                if (code == 2000) {
                                    JSONObject object =  data.getJSONObject("data");
                                    // The value read here is discarded, but the counts key must
                                    // still be present. If it is missing, the JSONException path
                                    // rolls the page back.
                                    object.getString("counts");
                                    // The number shown is the size of this page's answers array.
                                    tv_count_count.setText(object.getJSONArray("answers").length()+"");
                                    alist = JsonUtils.getListFromJSON(AnswerAnswerBean.class, object.getJSONArray("answers").toString());
                                    // refresh decides whether the adapter gets the page as a
                                    // refresh or as ordinary data.
                                    if (refresh) {
                                        Aadapter.setRefreshDatas(alist, mRefresh);
                                    } else {
                                        Aadapter.setDatas(alist, mRefresh);
                                    }
                                   // refresh is cleared only here, so a failed pull-down leaves it
                                   // set for the next successful page.
                                   refresh = false;
                                } else {
                                    // Server error codes, bad JSON and network errors all undo the
                                    // page step; a null body neither shows a page nor rolls back.
                                    rollBackPage(requestPage);
                                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, data.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Undoes a failed pull-up by lowering pageNo to one below the failed page. Page 1 is never
     * rolled back. If pageNo has changed since the request, for instance a pull-down reset it to 1
     * while page 3 was loading, the failure leaves pageNo alone. Example: the request for page 3
     * fails with pageNo still 3, so pageNo becomes 2.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && pageNo == requestPage)
            pageNo = requestPage - 1;
    }

    /**
     * Posts the current user and the answer's author to the follow endpoint. Success and failure
     * both just show the server's message.
     */
    public void attentionUser() {
        OkGo.<String>post(AllUrl.attentionUserOrNo)
                .tag(this)
                .params("userId", userBaseId)
                .params("userAttentionId", answerUserBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject data = new JSONObject(s);
                                int code = Integer.parseInt(data.getString("code"));
                                if (code == 2000) {
                                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, data.getString("message"), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, data.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Posts the typed reply as a comment, with doingId set to the answer id and doing and type
     * both fixed at 1. On success the page closes.
     */
    public void pushInfo(String inputText) {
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
                                JSONObject data = new JSONObject(s);
                                int code = Integer.parseInt(data.getString("code"));
                                if (code == 2000) {
                                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                                    // The page closes on success, so the new reply is not added to
                                    // the list on this screen.
                                    finish();
                                } else {
                                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, data.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Sends the chosen gift to the answer. The gift's beans, name and image come from gitfBeanList
     * at position, and the quantity comes from et_beans_count; all are read before the request
     * starts. On success the popup closes.
     */
    public void sendGift(int position) {
        final String beans = gitfBeanList.get(position).getBeans();
        final String quantity = et_beans_count.getText().toString();
        final String name = gitfBeanList.get(position).getName();
        final String img = gitfBeanList.get(position).getImg();
        OkGo.<String>post(AllUrl.sendGift)
                .params("userId", userBaseId)
                .params("userGiftId", id)
                .params("giftName", name)
                .params("beans", beans)
                .params("giftImg", img)
                .params("quantity", quantity)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject data = new JSONObject(s);
                                int code = Integer.parseInt(data.getString("code"));
                                if (code == 2000) {
                                    // Dismissing also restores the window opacity through the
                                    // listener set when the popup opened.
                                    popWindow.dismiss();
                                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, "赠送成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, data.getString("message"), Toast.LENGTH_SHORT).show();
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
     * 点赞
     */
    public void goPraise() {

        // Posts a like on answerId for the current user. On success the detail is reloaded, so the
        // button label, icon, count and avatars show the server's new state.
        OkGo.<String>post(AllUrl.ADD_LOVE)
                .params("userId", userBaseId)
                .params("answerId", answerId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject data = new JSONObject(s);
                                int code = Integer.parseInt(data.getString("code"));
                                if (code == 2000) {
                                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                                    viewAnswerDetail();
                                } else {
                                    Toast.makeText(ToTheTopicDetailsCommentActivity.this, data.getString("message"), Toast.LENGTH_SHORT).show();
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
