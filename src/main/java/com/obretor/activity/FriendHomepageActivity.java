/*
 * Shows another user's profile page: header counts, a paged feed of that user's activity, the
 * gifts they have received, and actions to follow them, send them a gift or share a link to their
 * page. onCreate reads the signed-in user id, binds the views, fires five independent OkGo
 * requests and then wires the listeners. Each response callback writes straight into views and
 * fields, so the requests may finish in any order. Shared fields carry the state between
 * callbacks: watch holds the follow status, pageNo the feed page, tList the feed rows and
 * gitfBeanList the gift catalogue with its selection flags. Two bottom popups, one for sharing and
 * one for picking a gift and quantity, are rebuilt on each opening and dim the window until they
 * are dismissed.
 */
package com.obretor.activity;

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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import anet.channel.util.Utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.adapter.DynamicAdapter;
import com.obretor.adapter.MyGridViewAdapter;
import com.obretor.bean.GiftBeans;
import com.obretor.bean.TreadBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.ObreTorListView;
import com.obretor.utils.MyTools;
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
 * 好友首页
 */
public class FriendHomepageActivity extends BaseActivity {

    /**
     * header_left closes the screen and iv_share opens the share popup.
     */
    ImageView header_left,iv_share;
    /**
     * ll_watch is the follow button, hidden once attentionUserOrNo reports a status other than
     * "0". ll_gift1 to ll_gift5 are the received-gift slots, which getUserGiftList fills from left
     * to right.
     */
    LinearLayout ll_watch, ll_sendgift, ll_more, ll_gift1, ll_gift2, ll_gift3, ll_gift4, ll_gift5;
    /**
     * Both containers are hidden when the viewed user has received no gifts.
     */
    RelativeLayout rl_gift, rl_simp;
    /**
     * Counters filled by getUserHomeInfo. The text in tv_head_name, tv_zan_count and tv_tg_count
     * is also read back to build the share title and share text.
     */
    TextView tv_head_name, tv_watch_count, tv_fans_count, tv_zan_count, tv_tg_count, tv_answer_count, tv_topics_count, tv_test_count, tv_beans_count, tv_role;
    /**
     * Quantity labels for the received-gift slots, each shown as "X " followed by the count.
     */
    TextView tv_gift1, tv_gift2, tv_gift3, tv_gift4, tv_gift5;
    /**
     * sdv_head_img shows the viewed user's avatar; gift1 to gift5 show the images of the received
     * gifts in the same order as tv_gift1 to tv_gift5.
     */
    SimpleDraweeView sdv_head_img, gift1, gift2, gift3, gift4, gift5;
    ImageView iv_qq, iv_qzone;

    /**
     * Pull-down reloads the feed from page 1 and pull-up loads the next page.
     */
    public SmartPullableLayout mPullableLayout;
    /**
     * 1-based feed page. It is reset to 1 on pull-down, raised by one on pull-up, and lowered
     * again by getTread when a later page fails.
     */
    int pageNo = 1;
    /**
     * Adapter for the gift grid. A new one is made each time the gift popup is built, always over
     * the same gitfBeanList.
     */
    MyGridViewAdapter myGridViewAdapter;

    ObreTorListView lv_dynamic;
    DynamicAdapter dadapter;
    /**
     * userBaseId is the signed-in user, read from preferences and read again in onResume.
     * userAttentionId is the viewed user, taken from the intent extra "getUserBaseId". headimg and
     * name keep the viewed user's avatar and nickname for GiftRankingActivity and DynamicAdapter.
     * nick_Name is shown as the recipient in the gift popup.
     */
    String userBaseId, userAttentionId, headimg, name, nick_Name;
    /**
     * Follow status as a string set by attentionUserOrNo: "0" not followed, "1" followed, "2"
     * friends. It starts at "0", so a share popup opened before the first answer arrives shows the
     * follow label.
     */
    String watch = "0";
    /**
     * Feed rows in display order. Item clicks index into this list by position, so it must stay
     * the same list that is handed to dadapter.
     */
    ArrayList<TreadBean> tList = new ArrayList<>();
    /**
     * Gift catalogue filled by geGifts. The select flag on its items marks the chosen gift. The
     * grid adapter, the quantity buttons and the send button all read those flags.
     */
    ArrayList<GiftBeans> gitfBeanList = new ArrayList<>();

    /**
     * Views inside the two popups. They are looked up again each time a popup is built, so they
     * always point at the popup currently showing.
     */
    TextView tv_watch_watch, tv_send_name, tv_count, tv_add, tv_redduce;
    EditText et_beans_count;
    LinearLayout ll_cancle_watch;

    Button bt_send;
    /**
     * The popup currently open of each kind. Each call to showGiftPopWindow or showPopWindow
     * replaces it.
     */
    PopupWindow giftPopWindow = null, popWindow = null;
    View view_share, view_pop, parent;

    /**
     * Share parameters for QQ, QZone and Wechat. sp_qq is rebuilt both by the page's own QQ button
     * and by initPopShareView.
     */
    QQ.ShareParams sp_qq;
    QZone.ShareParams sp_qz;
    Wechat.ShareParams sp_wc;//微信好友
    /**
     * Platform handles from ShareSDK, looked up in initPopShareView and in the QQ click handler.
     */
    Platform weixin, wechatmoments, qq, qqzone;//微信好友，朋友圈，QQ

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendhomepage);

        // Read before initData so that the follow-status request carries the signed-in id. The
        // follow button treats "" and "0" as signed out.
        userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");

        // initView has to run first, because the response callbacks started by initData write into
        // the views bound there and into dadapter, which is created there.
        initView();
        initData();
        setListener();
    }

    private void initView() {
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
        tv_role = (TextView) findViewById(R.id.tv_role);
        iv_qq = (ImageView) findViewById(R.id.iv_qq);
        iv_qzone = (ImageView) findViewById(R.id.iv_qzone);
        mPullableLayout = (SmartPullableLayout) findViewById(R.id.layout_pullable);
        header_left = (ImageView) findViewById(R.id.header_left);
        ll_watch = (LinearLayout) findViewById(R.id.ll_watch);
        ll_sendgift = (LinearLayout) findViewById(R.id.ll_sendgift);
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
    }

    public void initData() {
        // The viewed user's id must be set before the requests below. Every one of them except
        // geGifts sends it.
        userAttentionId = getIntent().getStringExtra("getUserBaseId");

        // The five requests go out without waiting for each other. Only getTread depends on
        // another one: it hands headimg and name to the adapter, and those keep whatever
        // getUserHomeInfo has stored by the time the feed page arrives.
        attentionUserOrNo();
        geGifts();
        getUserHomeInfo();
        getTread();
        getUserGiftList();
    }

    public void setListener() {
        // Opens GiftRankingActivity for the viewed user, passing the avatar and nickname. Both are
        // null until getUserHomeInfo has succeeded.
        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.putExtra("userId", userAttentionId);
                mIntent.putExtra("headImg", headimg);
                mIntent.putExtra("nickName", name);
                mIntent.setClass(FriendHomepageActivity.this, GiftRankingActivity.class);
                startActivity(mIntent);
            }
        });
        // Rows are routed by their type string. Types not tested below, such as "attention", do
        // nothing.
        lv_dynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {// 动态的点击监听
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (tList.get(position).getType().equals("attention")) {
                }
                // Praise and answer rows open AnswerActivity with the row's content and id.
                if (tList.get(position).getType().equals("praise") || (tList.get(position).getType().equals("answer"))) {
                    Intent intent = new Intent();
                    intent.putExtra("content", tList.get(position).getContent());
                    intent.putExtra("id", tList.get(position).getId());
                    intent.setClass(FriendHomepageActivity.this, AnswerActivity.class);
                    startActivity(intent);
                }
                // Question-related rows open QandAdetailsActivity with only the row id.
                if (tList.get(position).getType().equals("quesAttention") || tList.get(position).getType().equals("question") || (tList.get(position).getType().equals("quesPraise"))) {
                    Intent intent = new Intent();
                    intent.putExtra("id", tList.get(position).getId());
                    intent.setClass(FriendHomepageActivity.this, QandAdetailsActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Direct QQ share button on the page, separate from the share popup. Each tap rebuilds
        // sp_qq, replacing the object the popup's QQ button also shares.
        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link uses the viewed user's id, and the title and text come from the
                // header views at tap time.
                String shareUrl = AllUrl.friendHomepage + userAttentionId;
                sp_qq = new QQ.ShareParams();
                sp_qq.setShareType(Platform.SHARE_WEBPAGE);
                sp_qq.setTitleUrl(shareUrl);
                sp_qq.setImageUrl("http://images.example/share/card.PNG");
                // The title is the nickname currently shown in the header plus a fixed suffix.
                // Before the profile loads, it is whatever the layout shows in that view.
                sp_qq.setTitle(tv_head_name.getText().toString() + "-飞小凡玩家");
                sp_qq.setText("获赞" + tv_zan_count.getText() + "获同感" + tv_tg_count.getText());
                sp_qq.setUrl(shareUrl);
                qq = ShareSDK.getPlatform(QQ.NAME);
                qq.share(sp_qq);
            }
        });
        // Direct QZone share button. Each tap builds new parameters and a new listener before
        // sharing.
        iv_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareUrl = AllUrl.friendHomepage + userAttentionId;
                // This local sp_qz shadows the field of the same name, and the field is not
                // changed.
                QZone.ShareParams sp_qz = new QZone.ShareParams();
                sp_qz.setTitle(tv_head_name.getText().toString() + "-飞小凡玩家");
                sp_qz.setTitleUrl(shareUrl);
                sp_qz.setText("获赞"+tv_zan_count.getText()+"获同感"+tv_tg_count.getText());
                sp_qz.setImageUrl("http://images.example/share/card.PNG");
                sp_qz.setSite("");
                sp_qz.setSiteUrl("");
                Platform qzone = ShareSDK.getPlatform (QZone.NAME);
                // All three callbacks are empty, so success, failure and cancel give the user no
                // feedback.
                qzone.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                qzone.share(sp_qz);
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FriendHomepageActivity.this.finish();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopWindow();
            }
        });
        // Follow button: a signed-in user sends the follow request, anyone else is sent to
        // ActivityLogin. onResume picks up the new id after the login screen returns.
        ll_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!("".equals(userBaseId))&&! ("0".equals(userBaseId))) {
                    attentionUser();
                } else {
                    startActivity(new Intent(FriendHomepageActivity.this, ActivityLogin.class));
                }
            }
        });
        ll_sendgift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGiftPopWindow();
            }
        });
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                // getTread only enqueues an OkGo request and returns at once. The 500 ms sleep,
                // not the response, therefore decides when the spinner stops, and the list may
                // update after it.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        try {
                            // Resetting to page 1 makes getTread clear tList once that page comes
                            // back successfully.
                            pageNo = 1;
                            getTread();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        // onPostExecute runs on the UI thread, where the pull animation can be
                        // stopped.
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
                            // Raised before the request. getTread captures this value and lowers
                            // pageNo again if that page fails. Example: at page 2 a pull-up asks
                            // for page 3, and on failure pageNo goes back to 2, so the next
                            // pull-up asks for page 3 again.
                            pageNo++;
                            getTread();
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

    //创建popwindow
    public void showGiftPopWindow() {
        // The first child of the content frame only serves as the anchor view for showAtLocation.
        View parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // view_pop must be assigned before initGiftPopView, which looks up every popup view inside
        // it.
        view_pop = LayoutInflater.from(this).inflate(R.layout.pop_answer, null);
        initGiftPopView();
        int width = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        // Full screen width and content height. Passing true makes the popup focusable, so
        // et_beans_count can take keyboard input.
        giftPopWindow = new PopupWindow(view_pop, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置popwindow出现和消失动画
        giftPopWindow.setAnimationStyle(R.style.AnimBottom);
        // PopupWindow on older Android versions only dismisses on an outside touch when it has a
        // background drawable, so an empty one is set.
        giftPopWindow.setBackgroundDrawable(new BitmapDrawable());
        giftPopWindow.setTouchable(true);
        giftPopWindow.setOutsideTouchable(true);
        //设置背景色
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the whole activity window to 30% opacity while the popup is up.
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        giftPopWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Restores full opacity however the popup closes: an outside tap, the close icon, or a
        // successful send.
        giftPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
    }

    public void showPopWindow() {
        // Unlike the gift popup, the anchor is stored in the parent field.
        parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        view_share = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        int width = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        // Only needs view_share, so it can run before the PopupWindow exists. The popWindow
        // referenced by its close button is read when the button is clicked.
        initPopShareView();
        popWindow = new PopupWindow(view_share, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置popwindow出现和消失动画
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        popWindow.setOutsideTouchable(true);
        //设置背景色
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
    }

    public void initPopShareView() {
        // Opens RechangeBeanActivity.
        TextView tv_record = (TextView) view_share.findViewById(R.id.tv_record);
        tv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FriendHomepageActivity.this, RechangeBeanActivity.class));
            }
        });
        tv_watch_watch = (TextView) view_share.findViewById(R.id.tv_watch_watch);
        ll_cancle_watch = (LinearLayout) view_share.findViewById(R.id.ll_cancle_watch);

        // "0" shows the follow label, while "1" and "2" both show the unfollow label.
        if (watch.equals("0")) {
            tv_watch_watch.setText("关注");
        } else {
            tv_watch_watch.setText("取消关注");
        }
        // Flips the label at once for feedback, then sends the follow or unfollow request and
        // queries the status again.
        ll_cancle_watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_watch_watch.getText().toString().equals("关注")) {
                    tv_watch_watch.setText("取消关注");
                } else {
                    tv_watch_watch.setText("关注");
                }
                attentionUser();
                attentionUserOrNo();

            }
        });
        // The link is built from the viewed user's id. The copy button and the share parameters
        // below use this value.
        final String shareUrl = AllUrl.friendHomepage + userAttentionId;

        // Title and text are copied from the header views when the popup opens, so a later profile
        // response reaches them only after the popup is opened again.
        sp_qq = new QQ.ShareParams();
        sp_qq.setShareType(Platform.SHARE_WEBPAGE);
        sp_qq.setTitleUrl(shareUrl);
        sp_qq.setTitle(tv_head_name.getText().toString() + "-飞小凡玩家");
        sp_qq.setImageUrl("http://images.example/share/card.PNG");
        sp_qq.setText("获赞" + tv_zan_count.getText() + "获同感" + tv_tg_count.getText());
        sp_qq.setUrl(shareUrl);
        qq = ShareSDK.getPlatform(QQ.NAME);


        // This local sp_qz and the listener set on the platform below are not used by the popup's
        // QZone button, which builds its own parameters when tapped.
        QZone.ShareParams sp_qz = new QZone.ShareParams();
        sp_qz.setTitle(tv_head_name.getText().toString() + "-飞小凡玩家");
        sp_qz.setTitleUrl(shareUrl);
        sp_qz.setText("获赞" + tv_zan_count.getText() + "获同感" + tv_tg_count.getText());
        sp_qz.setImageUrl("http://images.example/share/card.PNG");
        sp_qz.setSite("");
        sp_qz.setSiteUrl("");
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

        // One Wechat parameter object serves both the friends button and the moments button.
        sp_wc = new Wechat.ShareParams();
        sp_wc.setShareType(Platform.SHARE_WEBPAGE);
        sp_wc.setTitle(tv_head_name.getText().toString() + "-飞小凡玩家");
        sp_wc.setImageUrl("http://images.example/share/card.PNG");
        sp_wc.setText("获赞" + tv_zan_count.getText() + "获同感" + tv_tg_count.getText());
        sp_wc.setUrl(shareUrl);
        weixin = ShareSDK.getPlatform(Wechat.NAME);
        wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME);

        // Empty callbacks, so a Wechat share produces no feedback here.
        weixin.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });

        LinearLayout ll_wechat = (LinearLayout) view_share.findViewById(R.id.ll_wechat);
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares to Wechat friends.
                weixin.share(sp_wc);
            }
        });
        LinearLayout ll_wechat_moment = (LinearLayout) view_share.findViewById(R.id.ll_wechat_moment);
        ll_wechat_moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the same parameters to moments through the WechatMoments platform.
                wechatmoments.share(sp_wc);
            }
        });
        LinearLayout ll_qq = (LinearLayout) view_share.findViewById(R.id.ll_qq);
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the sp_qq built when this popup opened, unless the page's own QQ button
                // has replaced it since.
                qq.share(sp_qq);
            }
        });
        LinearLayout ll_qzong = (LinearLayout) view_share.findViewById(R.id.ll_qzong);
        ll_qzong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built at tap time, so title and text reflect the header as it is when the button
                // is pressed.
                String shareUrl = AllUrl.friendHomepage + userAttentionId;
                QZone.ShareParams sp_qz = new QZone.ShareParams();
                sp_qz.setTitle(tv_head_name.getText().toString() + "-飞小凡玩家");
                sp_qz.setTitleUrl(shareUrl);
                sp_qz.setText("获赞" + tv_zan_count.getText() + "获同感" + tv_tg_count.getText());
                sp_qz.setImageUrl("");
                sp_qz.setSite("");
                sp_qz.setSiteUrl("http://images.example/share/card.PNG");
                Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                qzone.share(sp_qz);
            }
        });
        LinearLayout ll_dissmiss = (LinearLayout) view_share.findViewById(R.id.ll_dissmiss);
        ll_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this way also triggers the dismiss listener, which restores the window's
                // opacity.
                popWindow.dismiss();
            }
        });
        LinearLayout ll_copy = (LinearLayout) view_share.findViewById(R.id.ll_copy);
        ll_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clipboard service comes from the context held in Utils.context. The text
                // copied is the shareUrl captured when the popup was built.
                ClipboardManager cmb = (ClipboardManager) Utils.context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shareUrl);
                Toast.makeText(FriendHomepageActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void initGiftPopView() {
        // This looks up the tv_send_name view, so tapping the recipient name opens
        // RechangeBeanActivity. The same view is bound again just below as tv_send_name.
        TextView tv_record = (TextView) view_pop.findViewById(R.id.tv_send_name);
        tv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(FriendHomepageActivity.this, RechangeBeanActivity.class));
            }
        });
        tv_send_name = (TextView) view_pop.findViewById(R.id.tv_send_name);
        // nick_Name is null until getUserHomeInfo has succeeded, and setText(null) shows empty
        // text.
        tv_send_name.setText(nick_Name);
        bt_send = (Button) view_pop.findViewById(R.id.bt_send);
        // Reads et_beans_count and tv_count, which are bound further down in this method. That
        // works because the listener only runs after the popup has been built.
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays 0 if no gift is selected, so in that case the first gift in the catalogue
                // is sent.
                int index = 0;
                // A literal "0" in either the quantity or the total field, or a gift list not
                // loaded yet, counts as no gift chosen. Any other text goes on to the send step.
                if (et_beans_count.getText().toString().equals("0") || tv_count.getText().toString().equals("0") || gitfBeanList.isEmpty()) {
                    Toast.makeText(FriendHomepageActivity.this, "请选择礼物", Toast.LENGTH_SHORT).show();
                } else {
                    // The last selected item wins. The grid's click handler keeps at most one
                    // selected.
                    for (int i = 0; i < gitfBeanList.size(); i++) {
                        if (gitfBeanList.get(i).isSelect()) {
                            index = i;
                        }
                    }
                    sendGift(index);
                }
            }
        });
        et_beans_count = (EditText) view_pop.findViewById(R.id.et_beans_count);
        tv_add = (TextView) view_pop.findViewById(R.id.tv_add);
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a catalogue there is no gift to look up at index 0, so the tap is
                // ignored.
                if (gitfBeanList.isEmpty()) {
                    return;
                }
                int index = 0;
                // Increments the parsed quantity. Empty or non-numeric text parses as 0, so it
                // becomes 1.
                et_beans_count.setText(parseBeansCount() + 1 + "");
                for (int i = 0; i < gitfBeanList.size(); i++) {
                    if (gitfBeanList.get(i).isSelect()) {
                        index = i;
                    }
                }
                // Total cost is the gift's per-unit beans times the quantity. Example: a 5-bean
                // gift at quantity 3 gives 15.
                int bean = Integer.parseInt(gitfBeanList.get(index).getBeans());
                int num = Integer.parseInt(et_beans_count.getText().toString());
                int count = bean * num;
                tv_count.setText(count + "");
            }
        });
        tv_redduce = (TextView) view_pop.findViewById(R.id.tv_reduce);
        tv_redduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gitfBeanList.isEmpty()) {
                    return;
                }
                // The quantity is never lowered below 1 by this button. An empty or unparsable
                // field also counts as too low.
                if (parseBeansCount() <= 1) {
                    Toast.makeText(FriendHomepageActivity.this, "不能再减了", Toast.LENGTH_SHORT).show();
                } else {
                    int index = 0;
                    // Integer.valueOf is not guarded here, because parseBeansCount has just
                    // returned a value above 1, which proves the text parses.
                    et_beans_count.setText(Integer.valueOf(et_beans_count.getText().toString()) - 1 + "");
                    for (int i = 0; i < gitfBeanList.size(); i++) {
                        if (gitfBeanList.get(i).isSelect()) {
                            index = i;
                        }
                    }
                    // Example: a 5-bean gift at quantity 3 drops to 2, and the total becomes 10.
                    int bean = Integer.parseInt(gitfBeanList.get(index).getBeans());
                    int num = Integer.parseInt(et_beans_count.getText().toString());
                    int count = bean * num;
                    tv_count.setText(count + "");
                }

            }
        });
        GridView gv_sendgift = (GridView) view_pop.findViewById(R.id.gv_sendgift);
        tv_count = (TextView) view_pop.findViewById(R.id.tv_count);
        // Each opening gets a new adapter over the same list, so the selection flags carry over
        // from the previous opening.
        myGridViewAdapter = new MyGridViewAdapter(this);
        gv_sendgift.setAdapter(myGridViewAdapter);
        myGridViewAdapter.setDatas(gitfBeanList);
        gv_sendgift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a gift resets the quantity to 1, so the total shown is that gift's price
                // alone.
                et_beans_count.setText("1");
                for (int i = 0; i < gitfBeanList.size(); i++) {
                    // Clears every flag before setting the tapped one, so only one gift is
                    // selected at a time.
                    gitfBeanList.get(i).setSelect(false);
                }
                gitfBeanList.get(position).setSelect(true);
                // Hands the list back to the adapter so the grid redraws the new selection.
                myGridViewAdapter.setDatas(gitfBeanList);
                tv_count.setText(gitfBeanList.get(position).getBeans());
            }
        });
        ImageView iv_dissmiss = (ImageView) view_pop.findViewById(R.id.iv_dissmiss);
        iv_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing restores the window's opacity through the listener set in
                // showGiftPopWindow.
                giftPopWindow.dismiss();
            }
        });
    }

    /**
     * Returns the quantity field as an int, or 0 when the text is empty, non-numeric or outside
     * int range. Callers treat 0 as below the minimum of 1. A negative entry such as "-2" parses
     * as -2.
     */
    private int parseBeansCount() {
        try {
            return Integer.parseInt(et_beans_count.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 用户是否关注
     */
    public void attentionUserOrNo() {
        // Sends both ids. tag(this) labels the request with this activity.
        PostRequest request = OkGo.post(AllUrl.isAttentionOrNo).tag(this).params("userId", userBaseId).params("userAttentionId", userAttentionId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        // The server marks success with code 2000. Any other code shows the
                        // server's message.
                        if (Integer.parseInt(code) == 2000) {
                            String data = dataJson.getString("data");
                            // A data value other than "0", "1" or "2" leaves watch and ll_watch as
                            // they were.
                            if (data.equals("0")) {// 未关注并且不是好友可以关注
                                watch = "0";
                                ll_watch.setVisibility(View.VISIBLE);
                            }
                            if (data.equals("1")) {// 已经关注
                                watch = "1";
                                ll_watch.setVisibility(View.GONE);
                            }
                            if (data.equals("2")) {// 是好友
                                watch = "2";
                                ll_watch.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(FriendHomepageActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * 用户关注或者取消关注
     */
    public void attentionUser() {
        // The same endpoint both follows and unfollows, using the same two ids.
        PostRequest request = OkGo.post(AllUrl.attentionUserOrNo).tag(this).params("userId", userBaseId).params("userAttentionId", userAttentionId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        // On success the button is hidden and the status is queried again, so
                        // watch matches the server before the next share popup is built.
                        if (Integer.parseInt(code) == 2000) {
                            ll_watch.setVisibility(View.GONE);
                            attentionUserOrNo();
                            Toast.makeText(FriendHomepageActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(FriendHomepageActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

    //礼物列表
    public void geGifts() {
        // Asks for the full gift catalogue with no parameters.
        PostRequest request = OkGo.post(AllUrl.geGifts).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            // getJSONArray and getString throw JSONException for missing keys.
                            // Gifts added before the failing entry stay in the list.
                            JSONArray dataArray = dataJson.getJSONArray("data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                GiftBeans giftBeans = new GiftBeans();
                                giftBeans.setBeans(dataArray.getJSONObject(i).getString("beans"));
                                giftBeans.setImg(dataArray.getJSONObject(i).getString("img"));
                                giftBeans.setName(dataArray.getJSONObject(i).getString("name"));
                                // Items are appended and the list is never cleared here.
                                gitfBeanList.add(giftBeans);
                            }
                        } else {
                            Toast.makeText(FriendHomepageActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

    public void getUserHomeInfo() {
        PostRequest request = OkGo.post(AllUrl.getUserHomeInfo).params("userId", userAttentionId).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            JSONObject dataObj = dataJson.getJSONObject("data");
                            // Fills the header. Later share actions and the gift popup read these
                            // views and fields.
                            sdv_head_img.setImageURI(Uri.parse(dataObj.getString("headImg")));// 头像
                            tv_head_name.setText(dataObj.getString("nickName"));// 昵称
                            nick_Name = dataObj.getString("nickName");// 昵称
                            tv_watch_count.setText(dataObj.getString("attens"));// 关注
                            tv_fans_count.setText(dataObj.getString("fans"));// 粉丝
                            tv_zan_count.setText(dataObj.getString("answerPraise"));// 赞
                            tv_tg_count.setText(dataObj.getString("questionPraise"));// 同感
                            tv_answer_count.setText(dataObj.getString("magics"));// 答疑
                            tv_topics_count.setText(dataObj.getString("topics"));// 话题
                            tv_test_count.setText(dataObj.getString("answers"));// 测试
                            tv_beans_count.setText(dataObj.getString("beans"));// 飞豆
                            // Kept for GiftRankingActivity and for getTread's adapter update.
                            headimg = dataObj.getString("headImg");//头像
                            name = dataObj.getString("nickName");//昵称
                            // Only the four roles below are mapped. Any other role leaves tv_role
                            // as it was.
                            if (dataObj.getString("role").equals("student")) {// 角色
                                tv_role.setText("学生");
                            } else if (dataObj.getString("role").equals("teacher")) {
                                tv_role.setText("老师");
                            } else if (dataObj.getString("role").equals("counselor")) {
                                tv_role.setText("咨询师");
                            } else if (dataObj.getString("role").equals("parent")) {
                                tv_role.setText("家长");
                            }
                        } else {
                            Toast.makeText(FriendHomepageActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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

    public void getTread() {
        // Captured so that the page this response belongs to is known even if a pull changes
        // pageNo before the response arrives.
        final int requestedPage = pageNo;
        PostRequest request = OkGo.post(AllUrl.getTread).params("pageNo", requestedPage).params("userId", userAttentionId).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            JSONArray dataArray = dataJson.getJSONArray("data");
                            // The list is cleared only when page 1 succeeds, so a failed refresh
                            // keeps the old rows on screen.
                            if (requestedPage == 1) {
                                tList.clear();
                            }
                            for (int i = 0; i < dataArray.length(); i++) {
                                TreadBean treadBean = new TreadBean();
                                treadBean.setAdate(dataArray.getJSONObject(i).getString("adate"));
                                treadBean.setAns(dataArray.getJSONObject(i).getString("ans"));
                                treadBean.setAnswerContent(dataArray.getJSONObject(i).getString("answerContent"));
                                treadBean.setContent(dataArray.getJSONObject(i).getString("content"));
                                treadBean.setPras(dataArray.getJSONObject(i).getString("pras"));
                                treadBean.setType(dataArray.getJSONObject(i).getString("type"));
                                treadBean.setId(dataArray.getJSONObject(i).getString("id"));
                                // Items are appended to the existing list, which is cleared
                                // above only for the first page.
                                tList.add(treadBean);
                            }
                            // Passes headimg and name as they stand when the page arrives, which
                            // is null if the profile hasn't loaded yet.
                            dadapter.setDatas(tList, headimg, name);
                        } else {
                            // A failed later page is asked for again on the next pull-up.
                            if (requestedPage > 1) {
                                pageNo--;
                            }
                            Toast.makeText(FriendHomepageActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network failure of a later page rolls back pageNo in the same way as a failed
                // server code.
                if (requestedPage > 1) {
                    pageNo--;
                }
            }
        });
    }

    /**
     * 赠送礼物
     */
    public void sendGift(int index) {
        // index points into gitfBeanList. beans is the gift's per-unit price, not the total shown
        // in tv_count.
        String beans = gitfBeanList.get(index).getBeans();
        // The quantity goes to the server as the raw text of the field.
        String quantity = et_beans_count.getText().toString();
        String giftName = gitfBeanList.get(index).getName();
        String giftImg = gitfBeanList.get(index).getImg();
        PostRequest request = OkGo.post(AllUrl.sendGift).params("userId", userBaseId).params("userGiftId", userAttentionId)
                .params("giftName", giftName).params("beans", beans).params("giftImg", giftImg).params("quantity", quantity).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            // Dismissing also restores the window's opacity.
                            giftPopWindow.dismiss();
                            Toast.makeText(FriendHomepageActivity.this, "赠送成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(FriendHomepageActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * 查询用户收到的礼物列表
     */
    public void getUserGiftList() {
        // Fetches the gifts the viewed user has received.
        PostRequest request = OkGo.post(AllUrl.getUserGiftList).tag(this).params("userId", userAttentionId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        if (Integer.parseInt(code) == 2000) {
                            JSONArray dataArray = dataJson.getJSONArray("data");
                            // No gifts: both gift containers are hidden.
                            if (dataArray.length() == 0) {
                                rl_gift.setVisibility(View.GONE);
                                rl_simp.setVisibility(View.GONE);
                            }
                            // Each count branch shows the first n slots and makes the rest
                            // INVISIBLE, which keeps their space in the row.
                            if (dataArray.length() == 1) {
                                ll_gift1.setVisibility(View.VISIBLE);
                                ll_gift2.setVisibility(View.INVISIBLE);
                                ll_gift3.setVisibility(View.INVISIBLE);
                                ll_gift4.setVisibility(View.INVISIBLE);
                                ll_gift5.setVisibility(View.INVISIBLE);
                                // The quantity is read with getInt and shown as "X " followed by
                                // the number.
                                tv_gift1.setText("X " + dataArray.getJSONObject(0).getInt("quantity"));
                                if (dataArray.getJSONObject(0).getString("giftImg") != null) {
                                    gift1.setImageURI(Uri.parse(dataArray.getJSONObject(0).getString("giftImg")));
                                }
                            }
                            if (dataArray.length() == 2) {
                                ll_gift1.setVisibility(View.VISIBLE);
                                ll_gift2.setVisibility(View.VISIBLE);
                                ll_gift3.setVisibility(View.INVISIBLE);
                                ll_gift4.setVisibility(View.INVISIBLE);
                                ll_gift5.setVisibility(View.INVISIBLE);
                                tv_gift1.setText("X " + dataArray.getJSONObject(0).getInt("quantity"));
                                tv_gift2.setText("X " + dataArray.getJSONObject(1).getInt("quantity"));
                                if (dataArray.getJSONObject(0).getString("giftImg") != null) {
                                    gift1.setImageURI(Uri.parse(dataArray.getJSONObject(0).getString("giftImg")));
                                }
                                if (dataArray.getJSONObject(1).getString("giftImg") != null) {
                                    gift2.setImageURI(Uri.parse(dataArray.getJSONObject(1).getString("giftImg")));
                                }
                            }
                            if (dataArray.length() == 3) {
                                ll_gift1.setVisibility(View.VISIBLE);
                                ll_gift2.setVisibility(View.VISIBLE);
                                ll_gift3.setVisibility(View.VISIBLE);
                                ll_gift4.setVisibility(View.INVISIBLE);
                                ll_gift5.setVisibility(View.INVISIBLE);
                                tv_gift1.setText("X " + dataArray.getJSONObject(0).getInt("quantity"));
                                tv_gift2.setText("X " + dataArray.getJSONObject(1).getInt("quantity"));
                                tv_gift3.setText("X " + dataArray.getJSONObject(2).getInt("quantity"));
                                if (dataArray.getJSONObject(0).getString("giftImg") != null) {
                                    gift1.setImageURI(Uri.parse(dataArray.getJSONObject(0).getString("giftImg")));
                                }
                                if (dataArray.getJSONObject(1).getString("giftImg") != null) {
                                    gift2.setImageURI(Uri.parse(dataArray.getJSONObject(1).getString("giftImg")));
                                }
                                if (dataArray.getJSONObject(2).getString("giftImg") != null) {
                                    gift3.setImageURI(Uri.parse(dataArray.getJSONObject(2).getString("giftImg")));
                                }
                            }
                            if (dataArray.length() == 4) {
                                ll_gift1.setVisibility(View.VISIBLE);
                                ll_gift2.setVisibility(View.VISIBLE);
                                ll_gift3.setVisibility(View.VISIBLE);
                                ll_gift4.setVisibility(View.VISIBLE);
                                ll_gift5.setVisibility(View.INVISIBLE);
                                tv_gift1.setText("X " + dataArray.getJSONObject(0).getInt("quantity"));
                                tv_gift2.setText("X " + dataArray.getJSONObject(1).getInt("quantity"));
                                tv_gift3.setText("X " + dataArray.getJSONObject(2).getInt("quantity"));
                                tv_gift4.setText("X " + dataArray.getJSONObject(3).getInt("quantity"));
                                if (dataArray.getJSONObject(0).getString("giftImg") != null) {
                                    gift1.setImageURI(Uri.parse(dataArray.getJSONObject(0).getString("giftImg")));
                                }
                                if (dataArray.getJSONObject(1).getString("giftImg") != null) {
                                    gift2.setImageURI(Uri.parse(dataArray.getJSONObject(1).getString("giftImg")));
                                }
                                if (dataArray.getJSONObject(2).getString("giftImg") != null) {
                                    gift3.setImageURI(Uri.parse(dataArray.getJSONObject(2).getString("giftImg")));
                                }
                                if (dataArray.getJSONObject(3).getString("giftImg") != null) {
                                    gift4.setImageURI(Uri.parse(dataArray.getJSONObject(3).getString("giftImg")));
                                }
                            }
                            // Past five entries, only the first five are shown.
                            if (dataArray.length() >= 5) {
                                ll_gift1.setVisibility(View.VISIBLE);
                                ll_gift2.setVisibility(View.VISIBLE);
                                ll_gift3.setVisibility(View.VISIBLE);
                                ll_gift4.setVisibility(View.VISIBLE);
                                ll_gift5.setVisibility(View.VISIBLE);
                                tv_gift1.setText("X " + dataArray.getJSONObject(0).getInt("quantity"));
                                tv_gift2.setText("X " + dataArray.getJSONObject(1).getInt("quantity"));
                                tv_gift3.setText("X " + dataArray.getJSONObject(2).getInt("quantity"));
                                tv_gift4.setText("X " + dataArray.getJSONObject(3).getInt("quantity"));
                                tv_gift5.setText("X " + dataArray.getJSONObject(4).getInt("quantity"));
                                if (dataArray.getJSONObject(0).getString("giftImg") != null) {
                                    gift1.setImageURI(Uri.parse(dataArray.getJSONObject(0).getString("giftImg")));
                                }
                                if (dataArray.getJSONObject(1).getString("giftImg") != null) {
                                    gift2.setImageURI(Uri.parse(dataArray.getJSONObject(1).getString("giftImg")));
                                }
                                if (dataArray.getJSONObject(2).getString("giftImg") != null) {
                                    gift3.setImageURI(Uri.parse(dataArray.getJSONObject(2).getString("giftImg")));
                                }
                                if (dataArray.getJSONObject(3).getString("giftImg") != null) {
                                    gift4.setImageURI(Uri.parse(dataArray.getJSONObject(3).getString("giftImg")));
                                }
                                if (dataArray.getJSONObject(4).getString("giftImg") != null) {
                                    gift5.setImageURI(Uri.parse(dataArray.getJSONObject(4).getString("giftImg")));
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
                super.onError(call, response, e);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, so returning from ActivityLogin, started by the follow
        // button, picks up the newly signed-in id. It also runs right after onCreate.
        userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
    }
}
