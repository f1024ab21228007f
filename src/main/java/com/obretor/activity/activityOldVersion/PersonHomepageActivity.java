/*
 * Shows the signed-in user's own home page: profile counters, up to five received gifts, a paged
 * feed of activity items, and share actions for QQ, QZone and Wechat. onCreate reads the user id
 * from the YeWuBaseUtil singleton, binds the views, then starts two independent requests.
 * getUserHomeInfo fills the counters and, only when it succeeds, calls getTread for the first feed
 * page, while getUserGiftList fills the gift row on its own. Pull gestures reset or advance the
 * shared pageNo field before calling getTread, and rollBackPage undoes an advance when that page
 * fails. onResume refreshes the displayed name and avatar from the singleton, and share texts are
 * built from whatever the name and praise views show when a share is set up.
 */
package com.obretor.activity.activityOldVersion;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.userInfo.ActivityUserInfo;
import com.obretor.adapter.DynamicAdapter;
import com.obretor.adapter.MyGridViewAdapter;
import com.obretor.bean.GiftBeans;
import com.obretor.bean.TreadBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.ObreTorListView;
import com.obretor.fragment.FragmentWenQaunZi;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound once in initView and are then read and written by the click handlers and network
 * callbacks; every callback here touches views directly, so it relies on OkGo delivering results
 * on the main thread.
 */
public class PersonHomepageActivity extends BaseActivity {
    
    /**
     * rl_simp and rl_gift are both hidden together when the server reports no gifts; nothing in
     * this class makes them visible again.
     */
    RelativeLayout rl_simp;
    RelativeLayout rl_gift;
    /**
     * Opens the full gift ranking, which is the only place more than five gifts can be seen.
     */
    LinearLayout ll_more;
    /**
     * The five gift slots are filled strictly in server order, slot 1 from array index 0; slots
     * past the gift count are set INVISIBLE so the filled ones keep their positions.
     */
    LinearLayout ll_gift1;
    LinearLayout ll_gift2;
    LinearLayout ll_gift3;
    LinearLayout ll_gift4;
    LinearLayout ll_gift5;
    TextView tv_gift1;
    TextView tv_gift2;
    TextView tv_gift3;
    TextView tv_gift4;
    TextView tv_gift5;
    SimpleDraweeView gift1;
    SimpleDraweeView gift2;
    SimpleDraweeView gift3;
    SimpleDraweeView gift4;
    SimpleDraweeView gift5;
    LinearLayout ll_my_atten;
    LinearLayout ll_fans;
    LinearLayout ll_magic_card;
    LinearLayout ll_circle;
    LinearLayout ll_answer_question;
    LinearLayout ll_my_bean;
    /**
     * Nickname taken first from the cached user info, then overwritten by the server's nickName in
     * getUserHomeInfo and again by onResume; it is handed to the feed adapter and to the gift
     * ranking screen.
     */
    String name;
    ImageView iv_qq;
    ImageView iv_qzone;
    TextView tv_edit_info;
    public SmartPullableLayout mPullableLayout;
    ImageView header_left;
    SimpleDraweeView sdv_head_img;
    TextView tv_head_name;
    TextView tv_watch_count;
    TextView tv_fans_count;
    TextView tv_zan_count;
    TextView tv_tg_count;
    TextView tv_answer_count;
    TextView tv_topics_count;
    TextView tv_test_count;
    TextView tv_beans_count;
    TextView tv_role;
    ObreTorListView lv_dynamic;
    /**
     * One-based feed page that getTread sends; shared by the pull handlers, the getTread callbacks
     * and rollBackPage, so any change to paging must keep those four in step.
     */
    int pageNo = 1;
    /**
     * Feed items in the order shown; item clicks index into this list by position, so it must
     * always be the same list last passed to the adapter.
     */
    ArrayList<TreadBean> tList = new ArrayList<TreadBean>();

    DynamicAdapter dadapter;
    MyGridViewAdapter myGridViewAdapter;
    /**
     * Id of the signed-in user, read once in onCreate; it is sent with every request and appended
     * to the share URLs, and the edit-info click treats "" and "0" as not signed in.
     */
    String userBaseId;
    ImageView iv_share;
    ArrayList<GiftBeans> gitfBeanList = new ArrayList<GiftBeans>();
    PopupWindow giftPopWindow = null;
    /**
     * Avatar URL, refreshed from the cached user info on every onResume and used for the feed rows
     * and as the share image.
     */
    private String headImg;

    //弹出分享界面
    PopupWindow popWindow = null;
    View parent;
    View view_share;

    //QQ分享
    Platform.ShareParams sp_qq;
    Platform wechatmoments;
    Platform weixin;
    Platform.ShareParams sp_wc;
    Platform qq;
    Platform qqzone;
    Platform.ShareParams sp_qz;
    Button bt_send;
    EditText et_beans_count;
    TextView tv_count;
    View view_pop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personhomepage);
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        initView();
        initData();
        setListener();
    }

    /**
     * Binds every view by id and attaches an empty feed adapter; rows only appear once getTread
     * hands it data.
     */
    private void initView() {
        tv_role = (TextView) findViewById(R.id.tv_role);
        rl_simp = (RelativeLayout) findViewById(R.id.rl_simp);
        rl_gift = (RelativeLayout) findViewById(R.id.rl_gift);
        ll_more = (LinearLayout) findViewById(R.id.ll_more);
        ll_gift1 = (LinearLayout) findViewById(R.id.ll_gift1);
        ll_gift2 = (LinearLayout) findViewById(R.id.ll_gift2);
        ll_gift3 = (LinearLayout) findViewById(R.id.ll_gift3);
        ll_gift4 = (LinearLayout) findViewById(R.id.ll_gift4);
        ll_gift5 = (LinearLayout) findViewById(R.id.ll_gift5);
        tv_gift1 = (TextView) findViewById(R.id.tv_gift1);
        tv_gift2 = (TextView) findViewById(R.id.tv_gift2);
        tv_gift3 = (TextView) findViewById(R.id.tv_gift3);
        tv_gift4 = (TextView) findViewById(R.id.tv_gift4);
        tv_gift5 = (TextView) findViewById(R.id.tv_gift5);
        gift1 = (SimpleDraweeView) findViewById(R.id.gift1);
        gift2 = (SimpleDraweeView) findViewById(R.id.gift2);
        gift3 = (SimpleDraweeView) findViewById(R.id.gift3);
        gift4 = (SimpleDraweeView) findViewById(R.id.gift4);
        gift5 = (SimpleDraweeView) findViewById(R.id.gift5);
        ll_my_atten = (LinearLayout) findViewById(R.id.ll_my_atten);
        ll_fans = (LinearLayout) findViewById(R.id.ll_fans);
        ll_magic_card = (LinearLayout) findViewById(R.id.ll_magic_card);
        ll_circle = (LinearLayout) findViewById(R.id.ll_circle);
        ll_answer_question = (LinearLayout) findViewById(R.id.ll_answer_question);
        ll_my_bean = (LinearLayout) findViewById(R.id.ll_my_bean);
        iv_qq = (ImageView) findViewById(R.id.iv_qq);
        iv_qzone = (ImageView) findViewById(R.id.iv_qzone);
        tv_edit_info = (TextView) findViewById(R.id.tv_edit_info);
        mPullableLayout = (SmartPullableLayout) findViewById(R.id.layout_pullable);
        header_left = (ImageView) findViewById(R.id.header_left);
        sdv_head_img = (SimpleDraweeView) findViewById(R.id.sdv_head_img);
        tv_head_name = (TextView) findViewById(R.id.tv_head_name);
        tv_watch_count = (TextView) findViewById(R.id.tv_watch_count);
        tv_fans_count = (TextView) findViewById(R.id.tv_fans_count);
        tv_zan_count = (TextView) findViewById(R.id.tv_zan_count);
        tv_tg_count = (TextView) findViewById(R.id.tv_tg_count);
        tv_answer_count = (TextView) findViewById(R.id.tv_answer_count);
        tv_topics_count = (TextView) findViewById(R.id.tv_topics_count);
        tv_test_count = (TextView) findViewById(R.id.tv_test_count);
        tv_beans_count = (TextView) findViewById(R.id.tv_beans_count);
        lv_dynamic = (ObreTorListView) findViewById(R.id.lv_dynamic);

        dadapter = new DynamicAdapter(this);
        lv_dynamic.setAdapter(dadapter);

        iv_share = (ImageView) findViewById(R.id.iv_share);
        // These cached values are what the first feed rows and shares use until the server
        // response or onResume replaces them.
        name = YeWuBaseUtil.getInstance().getUserInfo().nickName;
        headImg = YeWuBaseUtil.getInstance().getUserInfo().headImg;
    }

    /**
     * The two requests run in parallel; the feed is not requested here but only after the home
     * info succeeds.
     */
    public void initData() {
        //得到用户的信息，用于填充用户信息
        getUserHomeInfo();
        getUserGiftList();
    }

    public void  setListener(){
        //跟多礼物排行
        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ranking screen receives this user's id, avatar and nickname, with an empty
                // answerId.
                Intent intent = new Intent();
                intent.putExtra("userId",userBaseId);
                intent.putExtra("headImg",headImg);
                intent.putExtra("nickName",name);
                intent.putExtra("answerId","");
                intent.setClass(PersonHomepageActivity.this,GiftRankingActivity.class);
                startActivity(intent);
            }
        });

        //我的关注
        ll_my_atten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonHomepageActivity.this,WatchActivity.class));
            }
        });

        //我的粉丝
        ll_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonHomepageActivity.this,FansActivity.class));
            }
        });
        ll_magic_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //我发布的圈子列表
        ll_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonHomepageActivity.this,FragmentWenQaunZi.class));
            }
        });
        //我的回答与提问
        ll_answer_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonHomepageActivity.this,MyAnswerAndQuestionActivity.class));
            }
        });
        //我的哔豆
        ll_my_bean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonHomepageActivity.this,MyBeanActivity.class));
            }
        });

        // Dispatches on the item's type string: "praise" and "answer" open the detail screen with
        // the answer extras, "quesAttention", "question" and "quesPraise" open it with only the
        // id, and "attention" or any other type does nothing. For example a "question" row at
        // position 3 sends just tList.get(3).getId().
        lv_dynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(tList.get(position).getType().equals("attention")){
                }
                // Answer-related items also pass the answer count, the question text and the
                // answer text so the detail screen can show them.
                if(tList.get(position).getType().equals("praise") || tList.get(position).getType().equals("answer")){
                    Intent intent = new Intent();
                    intent.putExtra("id",tList.get(position).getId());
                    intent.putExtra("answers",tList.get(position).getAns());
                    intent.putExtra("content",tList.get(position).getContent());
                    intent.putExtra("answercontent",tList.get(position).getAnswerContent());
                    intent.setClass(PersonHomepageActivity.this,QuestionAndTalkDetailActivity.class);
                    startActivity(intent);
                }
                // Question-related items pass only the id.
                if(tList.get(position).getType().equals("quesAttention") || tList.get(position).getType().equals("question") || tList.get(position).getType().equals("quesPraise")){
                    Intent intent = new Intent();
                    intent.putExtra("id",tList.get(position).getId());
                    intent.setClass(PersonHomepageActivity.this,QuestionAndTalkDetailActivity.class);
                    startActivity(intent);
                }
            }
        });

        //qq的快捷分享
        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quick QQ share links to AllUrl.friendHomepage plus the user id; the title is
                // the displayed name plus a fixed suffix and the text is a fixed prefix plus the
                // displayed praise count, so both reflect the views at click time. No listener is
                // set here before sharing.
                String url = AllUrl.friendHomepage+userBaseId;
                sp_qq = new Platform.ShareParams();
                sp_qq.setShareType(Platform.SHARE_WEBPAGE);
                sp_qq.setTitleUrl(url); //网友点击跳转地址
                sp_qq.setImageUrl(headImg);
                sp_qq.setTitle(tv_head_name.getText().toString()+"-暖心喵玩家");
                sp_qq.setText("获赞"+tv_zan_count.getText());
                sp_qq.setUrl(url);
                qq = ShareSDK.getPlatform(QQ.NAME);
                qq.share(sp_qq);
            }
        });

        //QQ空间快捷分享
        iv_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quick QZone share builds fresh parameters on every click, with empty site
                // name and site URL, and uses the same link, title and text rules as the QQ
                // button.
                String url = AllUrl.friendHomepage+userBaseId;
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(tv_head_name.getText().toString()+"-暖心喵玩家");  //标题
                sp.setTitleUrl(url);  //标题连接
                sp.setText("获赞"+tv_zan_count.getText());   //分享的文字
                sp.setImageUrl(headImg);        //分享的图片
                sp.setSite("");
                sp.setSiteUrl("");
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                //执行分享
                qzone.setPlatformActionListener(new PlatformActionListener() {
                    public void onError(Platform arg0, int arg1, Throwable arg2) {
                    }
                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                        Toast.makeText(PersonHomepageActivity.this, "分享成功", Toast.LENGTH_LONG).show();
                    }
                    public void onCancel(Platform arg0, int arg1) {
                        Toast.makeText(PersonHomepageActivity.this, "取消分享", Toast.LENGTH_LONG).show();

                    }
                });
                qzone.share(sp);
            }
        });
        tv_edit_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // A user id that is neither "" nor "0" counts as signed in; such a user with a
                // role goes to ActivityUserInfo with the avatar, one without a role goes to
                // ImprovePersonalInfoActivity, and anyone else is sent to the login screen.
                if(!"".equals(userBaseId) && !"0".equals(userBaseId)){
                    // The role is read from the cached user info at click time, so completing the
                    // profile elsewhere changes where this button leads.
                    if(!Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)){
                        intent.setClass(PersonHomepageActivity.this,ActivityUserInfo.class);
                        intent.putExtra("headimg",headImg);
                        startActivity(intent);
                    }else{
                        startActivity(new Intent(PersonHomepageActivity.this,ImprovePersonalInfoActivity.class));
                    }
                }else{
                    intent.setClass(PersonHomepageActivity.this, ActivityLogin.class);
                    startActivity(intent);
                }
            }
        });

        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow();
            }
        });

        // Both pull handlers do their work inside an AsyncTask: doInBackground changes pageNo and
        // calls getTread, which only queues an asynchronous OkGo request, then sleeps 500 ms;
        // onPostExecute stops the pull indicator on the main thread. The indicator therefore stops
        // after the fixed delay, not when the response arrives.
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener()
        {
            @Override
            public void onPullDown()
            {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute(){}
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Resetting to 1 makes the getTread callback start a fresh list
                            // instead of appending.
                            pageNo = 1;
                            getTread();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        mPullableLayout.stopPullBehavior(); //.结束下拉
                    }
                }.execute();
            }

            @Override
            public void onPullUp()
            {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute(){}
                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // The page number advances before the request. It is not moved back if
                            // that page comes back empty, only if it fails.
                            pageNo++;
                            // getTread captures the advanced value, for example 3 after a pull
                            // from page 2, so a failed request can roll back to 2.
                            getTread();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        mPullableLayout.stopPullBehavior(); //.结束上拉
                    }
                }.execute();
            }
        });
    }


    //弹出分享窗口
    public void showPopWindow() {
        // The first child of the activity's content frame serves as the anchor for showAtLocation.
        parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);

        // The popup layout is inflated fresh each time, and initPopView wires its items, so
        // initPopView must run after this inflation and before the popup is shown.
        view_share = LayoutInflater.from(PersonHomepageActivity.this).inflate(R.layout.pop_homepageshare, null);
        initPopView();

        int screenW = getResources().getDisplayMetrics().widthPixels;
        int screenH = getResources().getDisplayMetrics().heightPixels;
        // Full screen width, height wrapping the content, and focusable so the popup receives key
        // and touch input.
        popWindow = new PopupWindow(view_share, screenW, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // A background drawable is set so that, together with outside-touchable, tapping outside
        // the popup dismisses it on Android versions that require a background for this.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(true);
        // The activity window is dimmed to 0.3 alpha while the popup is open; the dismiss listener
        // below restores 1.0, so every way of closing the popup must go through dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //窗口关闭时恢复背景透明度
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });

    }

    //初始化布局
    public void initPopView() {
        // The popup's share link is built from AllUrl.DEBUG plus a fixed page path and the user
        // id, not from AllUrl.friendHomepage used by the quick-share buttons; the copy item copies
        // this same link.
        String url = AllUrl.DEBUG+"/jsp/fxf/share/friendHomepage.jsp?userId="+userBaseId;

        // The QQ parameters are captured now, when the popup opens, so the QQ item shares the name
        // and praise count shown at that moment.
        sp_qq = new Platform.ShareParams();
        sp_qq.setTitleUrl(url); //网友点击跳转地址
        sp_qq.setShareType(Platform.SHARE_WEBPAGE);
        sp_qq.setTitle(tv_head_name.getText().toString()+"-暖心喵玩家");
        sp_qq.setImageUrl(headImg);
        sp_qq.setText("获赞"+tv_zan_count.getText());
        sp_qq.setUrl(url);
        qq = ShareSDK.getPlatform(QQ.NAME);

        //qq空间分享
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(tv_head_name.getText().toString()+"-暖心喵玩家");  //标题
        sp.setTitleUrl(url);  //标题连接
        sp.setText("获赞"+tv_zan_count.getText());   //分享的文字
        sp.setImageUrl(headImg);        //分享的图片
        sp.setSite("");
        sp.setSiteUrl("");
        // Sets the QZone listener at build time; the QZone item sets its own listener again on
        // every click.
        ShareSDK.getPlatform(QZone.NAME).setPlatformActionListener(new PlatformActionListener() {
            public void onError(Platform arg0, int arg1, Throwable arg2) {
            }
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                Toast.makeText(PersonHomepageActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            }
            public void onCancel(Platform arg0, int arg1) {
                Toast.makeText(PersonHomepageActivity.this, "取消分享", Toast.LENGTH_LONG).show();
            }
        });

        //微信分享
        sp_wc = new Platform.ShareParams();
        sp_wc.setShareType(Platform.SHARE_WEBPAGE);
        sp_wc.setTitle(tv_head_name.getText().toString()+"-暖心喵玩家");
        sp_wc.setImageUrl(headImg);
        sp_wc.setText("获赞"+tv_zan_count.getText());
        sp_wc.setUrl(url);
        weixin = ShareSDK.getPlatform(Wechat.NAME);
        wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME);

        // This listener is replaced by the one set in the friend item's click handler before each
        // share.
        weixin.setPlatformActionListener(new PlatformActionListener() {
            public void onError(Platform arg0, int arg1, Throwable arg2) {
            }
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                Toast.makeText(PersonHomepageActivity.this, "分享成功", Toast.LENGTH_LONG).show();
            }
            public void onCancel(Platform arg0, int arg1) {
                Toast.makeText(PersonHomepageActivity.this, "取消分享", Toast.LENGTH_LONG).show();
            }
        });
        //微信好友分享
        LinearLayout ll_wechat = (LinearLayout) view_share.findViewById(R.id.ll_wechat);
        // Shares sp_wc with Wechat friends after re-attaching the toast listener.
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weixin.setPlatformActionListener(new PlatformActionListener() {
                    public void onError(Platform arg0, int arg1, Throwable arg2) {
                    }
                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                        Toast.makeText(PersonHomepageActivity.this, "分享成功", Toast.LENGTH_LONG).show();
                    }
                    public void onCancel(Platform arg0, int arg1) {
                        Toast.makeText(PersonHomepageActivity.this, "取消分享", Toast.LENGTH_LONG).show();
                    }
                });
                weixin.share(sp_wc);
            }
        });


        //微信朋友圈分享
        LinearLayout ll_wechat_moment = (LinearLayout) view_share.findViewById(R.id.ll_wechat_moment);
        // Shares the same sp_wc to Moments, using the separate moments platform object.
        ll_wechat_moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wechatmoments.setPlatformActionListener(new PlatformActionListener() {
                    public void onError(Platform arg0, int arg1, Throwable arg2) {
                    }
                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                        Toast.makeText(PersonHomepageActivity.this, "分享成功", Toast.LENGTH_LONG).show();
                    }
                    public void onCancel(Platform arg0, int arg1) {
                        Toast.makeText(PersonHomepageActivity.this, "取消分享", Toast.LENGTH_LONG).show();
                    }
                });
                wechatmoments.share(sp_wc);
            }
        });

        //QQ分享
        LinearLayout ll_qq = (LinearLayout) view_share.findViewById(R.id.ll_qq);
        // Shares the sp_qq built when the popup opened, unless the quick QQ button rebuilt it
        // since.
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                qq.setPlatformActionListener(new PlatformActionListener() {
                    public void onError(Platform arg0, int arg1, Throwable arg2) {
                    }
                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                        Toast.makeText(PersonHomepageActivity.this, "分享成功", Toast.LENGTH_LONG).show();
                    }
                    public void onCancel(Platform arg0, int arg1) {
                        Toast.makeText(PersonHomepageActivity.this, "取消分享", Toast.LENGTH_LONG).show();
                    }
                });
                qq.share(sp_qq);
            }
        });

        //QQ空间分享
        LinearLayout ll_qzong = (LinearLayout) view_share.findViewById(R.id.ll_qzong);
        // Unlike the QQ item, the QZone item rebuilds its parameters at click time from the
        // current name and praise views.
        ll_qzong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(tv_head_name.getText().toString()+"-暖心喵玩家");  //标题
                sp.setTitleUrl(url);  //标题连接
                sp.setText("获赞"+tv_zan_count.getText());   //分享的文字
                sp.setImageUrl(headImg);        //分享的图片
                sp.setSite("");
                sp.setSiteUrl("");
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                //执行分享
                qzone.setPlatformActionListener(new PlatformActionListener() {
                    public void onError(Platform arg0, int arg1, Throwable arg2) {
                    }
                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                        Toast.makeText(PersonHomepageActivity.this, "分享成功", Toast.LENGTH_LONG).show();
                    }
                    public void onCancel(Platform arg0, int arg1) {
                        Toast.makeText(PersonHomepageActivity.this, "取消分享", Toast.LENGTH_LONG).show();

                    }
                });
                qzone.share(sp);
            }
        });

        //取消按钮，弹出视图消失
        LinearLayout ll_dissmiss = (LinearLayout) view_share.findViewById(R.id.ll_dissmiss);
        // Dismissing triggers the listener set in showPopWindow, which restores the window alpha.
        ll_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });

        //复制到剪贴板
        LinearLayout ll_copy = (LinearLayout) view_share.findViewById(R.id.ll_copy);
        ll_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the plain-text setText of android.content.ClipboardManager to place the
                // share link on the clipboard, then confirms with a short toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(url);//给剪切板赋值
                Toast.makeText(PersonHomepageActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取个人首页信息
     */
    public void getUserHomeInfo() {
        //得到用户的信息，用于填充用户信息
        OkGo.<String>post(AllUrl.getUserHomeInfo)
                .tag(this)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    // The request is tagged with this activity and posts only the user id. The
                    // body is parsed as JSON and its code field, sent as a string, is parsed to an
                    // int; 2000 is handled as success, any other code shows the server's message
                    // and the feed is never requested.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    JSONObject json= jsonObject.getJSONObject("data");
                                    //关注,粉丝,赞
                                    tv_watch_count.setText(json.getString("attens"));
                                    tv_fans_count.setText(json.getString("fans"));
                                    tv_zan_count.setText(json.getString("answerPraise"));
                                    tv_tg_count.setText(json.getString("questionPraise"));
                                    tv_answer_count.setText(json.getString("magics"));
                                    tv_topics_count.setText(json.getString("topics"));
                                    tv_test_count.setText(json.getString("answers"));
                                    tv_beans_count.setText(json.getString("beans"));
                                    // Only the field changes here; tv_head_name keeps the cached
                                    // nickname set in onResume, while the feed adapter will
                                    // receive this server value.
                                    name = json.getString("nickName");
                                    // Four known roles get a display label; any other role string
                                    // leaves tv_role as it was.
                                    if (json.getString("role").equals("student")){
                                        tv_role.setText("学生");
                                    }else if (json.getString("role").equals("teacher")){
                                        tv_role.setText("老师");
                                    }else if (json.getString("role").equals("counselor")){
                                        tv_role.setText("咨询师");
                                    }else if (json.getString("role").equals("parent")){
                                        tv_role.setText("家长");
                                    }
                                    // The first feed page is loaded only after the home info
                                    // succeeds, using pageNo as it is at that moment, 1 on a fresh
                                    // screen.
                                    getTread();
                                }else {
                                    Toast.makeText(PersonHomepageActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed home-info request shows nothing and, because getTread is only
                        // called on success, leaves the feed empty until the user pulls.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 获取动态
     */
    public void getTread(){
        // The page number at send time is captured so that failure handling can tell whether
        // pageNo has moved since. For example pageNo 3 is sent, the request fails, and
        // rollBackPage sets pageNo back to 2; if a pull-down had reset pageNo to 1 meanwhile,
        // nothing is rolled back.
        final int requestPage = pageNo;
        OkGo.<String>post(AllUrl.getTread)
                .tag(this)
                .params("pageNo",pageNo)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {//获取成功
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // The check uses pageNo as it is when the response arrives: a
                                    // response while pageNo is 1 starts a new list, any later page
                                    // appends to the existing one.
                                    if (pageNo == 1)
                                        tList = new ArrayList<TreadBean>();
                                    // Each element becomes a TreadBean read from eight string
                                    // fields; a missing key throws JSONException, which leaves the
                                    // items parsed so far in tList without passing them to the
                                    // adapter.
                                    if(null != jsonArray && jsonArray.length() > 0){
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            TreadBean tb = new TreadBean();
                                            tb.setAdate(jsonArray.getJSONObject(i).getString("adate"));
                                            tb.setAns(jsonArray.getJSONObject(i).getString("ans"));
                                            tb.setAnswerContent(jsonArray.getJSONObject(i).getString("answerContent"));
                                            tb.setContent(jsonArray.getJSONObject(i).getString("content"));
                                            tb.setPras(jsonArray.getJSONObject(i).getString("pras"));
                                            tb.setType(jsonArray.getJSONObject(i).getString("type"));
                                            tb.setImg(jsonArray.getJSONObject(i).getString("img"));
                                            tb.setId(jsonArray.getJSONObject(i).getString("id"));
                                            tList.add(tb);
                                        }
                                        // The whole accumulated list is handed over each time,
                                        // together with the avatar and nickname the rows are drawn
                                        // with.
                                        dadapter.setDatas(tList,headImg,name);
                                    } else if (pageNo == 1) {
                                        // An empty first page clears the rows shown before.
                                        dadapter.setDatas(tList,headImg,name);
                                    }
                                } else {
                                    // A non-success code on a later page steps the page number
                                    // back so the next pull-up asks for the same page again.
                                    rollBackPage(requestPage);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network or server errors roll back the same way as a non-success code.
                        rollBackPage(requestPage);
                    }
                });
    }

    private void rollBackPage(int requestPage) {
        // Only pages after the first are rolled back, and only when no other pull has changed
        // pageNo since; page 1 never goes below 1. For example requestPage 2 with pageNo 2 gives
        // 1, while requestPage 2 with pageNo 1 changes nothing.
        if (requestPage > 1 && pageNo == requestPage)
            pageNo = requestPage - 1;
    }

    /**
     * 收到的礼物
     */
    public void getUserGiftList(){
        // Posts the user id and, when the code is 2000, shows the first gifts of the returned
        // array in the five slots; other codes and errors leave the gift row as laid out.
        OkGo.<String>post(AllUrl.getUserGiftList)
                    .tag(this)
                    .params("userId",userBaseId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            if (s != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    int code = Integer.parseInt(jsonObject.getString("code"));
                                    if (code == 2000) {//获取成功
                                       JSONArray jsonArray = jsonObject.getJSONArray("data");
                                        // With no gifts both gift containers are removed from the
                                        // layout.
                                        if (jsonArray.length() == 0) {
                                            rl_gift.setVisibility(View.GONE);
                                            rl_simp.setVisibility(View.GONE);
                                        }
                                        // For one to four gifts the leading slots are shown and
                                        // the rest set INVISIBLE; for example three gifts fill
                                        // slots 1 to 3 and leave slots 4 and 5 blank but still
                                        // taking space.
                                        if (jsonArray.length() == 1) {
                                            ll_gift1.setVisibility(View.VISIBLE);
                                            ll_gift2.setVisibility(View.INVISIBLE);
                                            ll_gift3.setVisibility(View.INVISIBLE);
                                            ll_gift4.setVisibility(View.INVISIBLE);
                                            ll_gift5.setVisibility(View.INVISIBLE);
                                            // The label is "X " plus the integer quantity, so a
                                            // quantity of 7 shows "X 7"; getInt throws if the
                                            // field is missing or not numeric.
                                            tv_gift1.setText("X "+jsonArray.getJSONObject(0).getInt("quantity"));
                                            if (jsonArray.getJSONObject(0).getString("giftImg") != null) {
                                                gift1.setImageURI(Uri.parse(jsonArray.getJSONObject(0).getString("giftImg")));
                                            }
                                        }
                                        if (jsonArray.length() == 2) {
                                            ll_gift1.setVisibility(View.VISIBLE);
                                            ll_gift2.setVisibility(View.VISIBLE);
                                            ll_gift3.setVisibility(View.INVISIBLE);
                                            ll_gift4.setVisibility(View.INVISIBLE);
                                            ll_gift5.setVisibility(View.INVISIBLE);
                                            tv_gift1.setText("X "+jsonArray.getJSONObject(0).getInt("quantity"));
                                            tv_gift2.setText("X "+jsonArray.getJSONObject(1).getInt("quantity"));
                                            if (jsonArray.getJSONObject(0).getString("giftImg") != null) {
                                                gift1.setImageURI(Uri.parse(jsonArray.getJSONObject(0).getString("giftImg")));
                                            }
                                            if (jsonArray.getJSONObject(1).getString("giftImg") != null) {
                                                gift2.setImageURI(Uri.parse(jsonArray.getJSONObject(1).getString("giftImg")));
                                            }
                                        }
                                        if (jsonArray.length() == 3) {
                                            ll_gift1.setVisibility(View.VISIBLE);
                                            ll_gift2.setVisibility(View.VISIBLE);
                                            ll_gift3.setVisibility(View.VISIBLE);
                                            ll_gift4.setVisibility(View.INVISIBLE);
                                            ll_gift5.setVisibility(View.INVISIBLE);
                                            tv_gift1.setText("X "+jsonArray.getJSONObject(0).getInt("quantity"));
                                            tv_gift2.setText("X "+jsonArray.getJSONObject(1).getInt("quantity"));
                                            tv_gift3.setText("X "+jsonArray.getJSONObject(2).getInt("quantity"));
                                            if (jsonArray.getJSONObject(0).getString("giftImg") != null) {
                                                gift1.setImageURI(Uri.parse(jsonArray.getJSONObject(0).getString("giftImg")));
                                            }
                                            if (jsonArray.getJSONObject(1).getString("giftImg") != null) {
                                                gift2.setImageURI(Uri.parse(jsonArray.getJSONObject(1).getString("giftImg")));
                                            }
                                            if (jsonArray.getJSONObject(2).getString("giftImg") != null) {
                                                gift3.setImageURI(Uri.parse(jsonArray.getJSONObject(2).getString("giftImg")));
                                            }
                                        }
                                        if (jsonArray.length() == 4) {
                                            ll_gift1.setVisibility(View.VISIBLE);
                                            ll_gift2.setVisibility(View.VISIBLE);
                                            ll_gift3.setVisibility(View.VISIBLE);
                                            ll_gift4.setVisibility(View.VISIBLE);
                                            ll_gift5.setVisibility(View.INVISIBLE);
                                            tv_gift1.setText("X "+jsonArray.getJSONObject(0).getInt("quantity"));
                                            tv_gift2.setText("X "+jsonArray.getJSONObject(1).getInt("quantity"));
                                            tv_gift3.setText("X "+jsonArray.getJSONObject(2).getInt("quantity"));
                                            tv_gift4.setText("X "+jsonArray.getJSONObject(3).getInt("quantity"));
                                            if (jsonArray.getJSONObject(0).getString("giftImg") != null) {
                                                gift1.setImageURI(Uri.parse(jsonArray.getJSONObject(0).getString("giftImg")));
                                            }
                                            if (jsonArray.getJSONObject(1).getString("giftImg") != null) {
                                                gift2.setImageURI(Uri.parse(jsonArray.getJSONObject(1).getString("giftImg")));
                                            }
                                            if (jsonArray.getJSONObject(2).getString("giftImg") != null) {
                                                gift3.setImageURI(Uri.parse(jsonArray.getJSONObject(2).getString("giftImg")));
                                            }
                                            if (jsonArray.getJSONObject(3).getString("giftImg") != null) {
                                                gift4.setImageURI(Uri.parse(jsonArray.getJSONObject(3).getString("giftImg")));
                                            }
                                        }
                                        // Five or more gifts fill all slots from the first five
                                        // array entries; any further entries are not shown here.
                                        if (jsonArray.length() >= 5) {
                                            ll_gift1.setVisibility(View.VISIBLE);
                                            ll_gift2.setVisibility(View.VISIBLE);
                                            ll_gift3.setVisibility(View.VISIBLE);
                                            ll_gift4.setVisibility(View.VISIBLE);
                                            ll_gift5.setVisibility(View.VISIBLE);
                                            tv_gift1.setText("X "+jsonArray.getJSONObject(0).getInt("quantity"));
                                            tv_gift2.setText("X "+jsonArray.getJSONObject(1).getInt("quantity"));
                                            tv_gift3.setText("X "+jsonArray.getJSONObject(2).getInt("quantity"));
                                            tv_gift4.setText("X "+jsonArray.getJSONObject(3).getInt("quantity"));
                                            tv_gift5.setText("X "+jsonArray.getJSONObject(4).getInt("quantity"));
                                            if (jsonArray.getJSONObject(0).getString("giftImg") != null) {
                                                gift1.setImageURI(Uri.parse(jsonArray.getJSONObject(0).getString("giftImg")));
                                            }
                                            if (jsonArray.getJSONObject(1).getString("giftImg") != null) {
                                                gift2.setImageURI(Uri.parse(jsonArray.getJSONObject(1).getString("giftImg")));
                                            }
                                            if (jsonArray.getJSONObject(2).getString("giftImg") != null) {
                                                gift3.setImageURI(Uri.parse(jsonArray.getJSONObject(2).getString("giftImg")));
                                            }
                                            if (jsonArray.getJSONObject(3).getString("giftImg") != null) {
                                                gift4.setImageURI(Uri.parse(jsonArray.getJSONObject(3).getString("giftImg")));
                                            }
                                            if (jsonArray.getJSONObject(4).getString("giftImg") != null) {
                                                gift5.setImageURI(Uri.parse(jsonArray.getJSONObject(4).getString("giftImg")));
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // Failures only go to the base callback; the gift row keeps its layout
                            // defaults.
                            super.onError(call, response, e);
                        }
                    });
    }

    //重写生命周期方法刷新用户数据
    @Override
    public void onResume() {
        super.onResume();

        // Runs after onCreate and again on every return to this screen, so the name and avatar
        // shown come from the cached user info, picking up edits made in the profile screens; this
        // also replaces the nickname the home-info response stored.
        name = YeWuBaseUtil.getInstance().getUserInfo().nickName;
        headImg = YeWuBaseUtil.getInstance().getUserInfo().headImg;
        sdv_head_img.setImageURI(Uri.parse(YeWuBaseUtil.getInstance().getUserInfo().headImg));
        tv_head_name.setText(name);

    }
}
