/*
 * Shows a user's profile page. The page has a header of counts, a row of up to five received
 * gifts, and a paged feed of recent activity, plus share and navigation actions. The user is the
 * one whose id is stored in shared preferences. onCreate reads that id, binds views, fires three
 * independent OkGo requests (profile, feed page, gifts), then wires listeners. Each response
 * callback writes straight into views or into the shared feed list. The profile response also
 * stores headimg and name, which the feed adapter and several intents read later. Pull gestures
 * move pageNo and refetch the feed, and onResume refetches the profile.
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
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity. initView binds every view field once, so none may be touched before
 * onCreate has called it.
 */
public class PersonHomepageActivity extends BaseActivity {
    ImageView header_left;
    SimpleDraweeView sdv_head_img;
    TextView tv_head_name;
    TextView tv_watch_count;
    TextView tv_fans_count;
    TextView tv_zan_count;
    TextView tv_tg_count;
    TextView tv_answer_count;
    TextView tv_topics_count;
    TextView tv_count;
    TextView tv_test_count;
    TextView tv_beans_count;
    TextView tv_role;

    ImageView iv_qzone;
    ImageView iv_qq;
    TextView tv_edit_info;
    ImageView iv_share;
    ObreTorListView lv_dynamic;
    /**
     * Public field. setListener's pull listener ends each refresh gesture by calling
     * stopPullBehavior on it.
     */
    public SmartPullableLayout mPullableLayout;
    RelativeLayout rl_simp;
    RelativeLayout rl_gift;
    LinearLayout ll_more;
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

    Button bt_send;
    EditText et_beans_count;
    TextView tv_add;
    TextView tv_redduce;
    LinearLayout ll_watch;
    LinearLayout ll_my_atten;
    LinearLayout ll_fans;
    LinearLayout ll_magic_card;
    LinearLayout ll_circle;
    LinearLayout ll_answer_question;
    LinearLayout ll_my_bean;
    LinearLayout ll_sendgift;

    /**
     * Stored user id read in onCreate. It is sent as userId in all three requests, appended to
     * every share URL, and passed to the gift ranking screen. tv_edit_info treats an empty or "0"
     * value as no user and opens login instead.
     */
    String userBaseId;

    DynamicAdapter dadapter;
    MyGridViewAdapter myGridViewAdapter;

    /**
     * Page of the activity feed that the next getTread call requests. It starts at 1; pull-down
     * resets it to 1, pull-up increments it, and rollBackPage undoes a failed increment.
     */
    int pageNo = 1;

    /**
     * Feed rows accumulated across all loaded pages. getTread clears it on page 1 and appends
     * otherwise, then hands this same list to the adapter through setDatas. The row click handler
     * indexes it by list position.
     */
    ArrayList<TreadBean> tList = new ArrayList<>();
    ArrayList<GiftBeans> gitfBeanList = new ArrayList<>();

    PopupWindow giftPopWindow = null;
    View view_pop;

    /**
     * Share popup, rebuilt on every showPopWindow call. The cancel row wired in initPopView
     * dismisses it through this field.
     */
    PopupWindow popWindow = null;
    /**
     * Anchor for showAtLocation: the first child of the activity's content frame, which is the
     * root of activity_personhomepage.
     */
    View parent;
    View view_share;

    /**
     * Avatar URL and nickname from the last successful profile response; both are null until one
     * arrives. They are read by the feed adapter, the gift ranking intent and the edit-info
     * intent.
     */
    String headimg;
    String name;

    /**
     * Assigned fresh both in the iv_qq click and in initPopView. The popup's QQ row shares the
     * field as it stands at the moment of the tap.
     */
    QQ.ShareParams sp_qq;
    QZone.ShareParams sp_qz;
    Platform qq;
    Platform qqzone;
    //朋友圈
    Platform wechatmoments;
    //微信好友
    Platform weixin;
    /**
     * One WeChat params object serves both the friends row and the Moments row of the popup.
     */
    Wechat.ShareParams sp_wc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personhomepage);
        // Read before initView and initData because every request and every share URL depends on
        // it.
        userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
        // Order matters: initData's callbacks write into views that initView binds, and
        // setListener attaches to the same views, so initView must run first.
        initView();
        initData();
        setListener();
    }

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
        // The adapter starts empty here and only ever receives rows through getTread's setDatas
        // call.
        dadapter = new DynamicAdapter(this);
        lv_dynamic.setAdapter(dadapter);
        iv_share = (ImageView) findViewById(R.id.iv_share);
    }

    public void initData() {
        // The three requests run concurrently and may complete in any order. getTread hands
        // headimg and name to the adapter, and these are still null if the profile response has
        // not arrived yet.
        getUserHomeInfo();
        getTread();
        getUserGiftList();
    }

    public void setListener() {
        // Opens the gift ranking with the user's id, avatar and nickname under the keys userId,
        // headImg and nickName, which the receiving screen must read by the same names.
        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //礼物排行榜
                Intent mIntent = new Intent();
                mIntent.putExtra("userId", userBaseId);
                mIntent.putExtra("headImg", headimg);
                mIntent.putExtra("nickName", name);
                mIntent.setClass(PersonHomepageActivity.this, GiftRankingActivity.class);
                startActivity(mIntent);
            }
        });

        // This row and the five after it each start a screen with a plain intent that carries no
        // extras.
        ll_my_atten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(PersonHomepageActivity.this, WatchActivity.class);
                startActivity(mIntent);
            }
        });
        ll_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(PersonHomepageActivity.this, FansActivity.class);
                startActivity(mIntent);
            }
        });
        ll_magic_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(PersonHomepageActivity.this, MyMagicCardActivity.class);
                startActivity(mIntent);
            }
        });
        ll_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(PersonHomepageActivity.this, FragmentWenQaunZi.class);
                startActivity(mIntent);
            }
        });
        ll_answer_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(PersonHomepageActivity.this, MyAnswerAndQuestionActivity.class);
                startActivity(mIntent);
            }
        });
        ll_my_bean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(PersonHomepageActivity.this, MybeanActivity.class);
                startActivity(mIntent);
            }
        });
        // Routes a tapped feed row by its type string. praise and answer open AnswerActivity with
        // the row's id, answer data and content. quesAttention, question and quesPraise open
        // QandAdetailsActivity with just the id. Any other type, attention included, opens
        // nothing. position is used directly as an index into tList.
        lv_dynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (tList.get(position).getType().equals("attention")) {

                }
                if (tList.get(position).getType().equals("praise") || tList.get(position).getType().equals("answer")) {
                    //                调至答题页
                    Intent mIntent = new Intent();
                    mIntent.putExtra("id", tList.get(position).getId());
                    mIntent.putExtra("answers", tList.get(position).getAns());
                    mIntent.putExtra("content", tList.get(position).getContent());
                    mIntent.setClass(PersonHomepageActivity.this, AnswerActivity.class);
                    startActivity(mIntent);
                }
                // These three types share the question detail page. A row whose type matches none
                // of the checks above is ignored.
                if (tList.get(position).getType().equals("quesAttention") || tList.get(position).getType().equals("question") || tList.get(position).getType().equals("quesPraise")) {
//                调至问答详情
                    Intent mIntent = new Intent();
                    mIntent.putExtra("id", tList.get(position).getId());
                    mIntent.setClass(PersonHomepageActivity.this, QandAdetailsActivity.class);
                    startActivity(mIntent);
                }
            }
        });

        // Direct QQ share from the header. It builds a webpage share whose links point at this
        // user's homepage URL. The title is the nickname plus the fixed suffix, and the text is
        // built from the two counts currently shown. Example: if the counts show 12 and 3, the
        // text becomes 获赞12获同感3.
        iv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareUrl = AllUrl.friendHomepage + userBaseId;
                sp_qq = new QQ.ShareParams();
                // SHARE_WEBPAGE asks QQ for a link card; the title URL and the page URL both carry
                // the same homepage link.
                sp_qq.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
                //设置QQ空间跳转URL
                sp_qq.setTitleUrl(shareUrl);
                sp_qq.setImageUrl("http://images.example/share/card.PNG");
                // Read from the TextViews at click time, so before the profile response lands the
                // title carries whatever text the layout shows.
                sp_qq.setTitle(tv_head_name.getText().toString() + "-飞小凡玩家");
                sp_qq.setText("获赞" + tv_zan_count.getText() + "获同感" + tv_tg_count.getText());
                sp_qq.setUrl(shareUrl);
                // The platform object is fetched on each click and kept in the qq field, which the
                // popup's QQ row also uses.
                qq = ShareSDK.getPlatform(QQ.NAME);
                qq.share(sp_qq);
            }
        });
        // Same content as the QQ share but sent to QZone, with empty site fields. The action
        // listener ignores success, failure and cancel, so this screen gives the user no feedback
        // about the result.
        iv_qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareUrl = AllUrl.friendHomepage + userBaseId;
                QZone.ShareParams sp_qz = new QZone.ShareParams();
                sp_qz.setTitle(tv_head_name.getText().toString() + "-飞小凡玩家");
                sp_qz.setTitleUrl(shareUrl); // 标题的超链接
                sp_qz.setText("获赞" + tv_zan_count.getText() + "获同感" + tv_tg_count.getText());
                sp_qz.setImageUrl("http://images.example/share/card.PNG");
                sp_qz.setSite("");
                sp_qz.setSiteUrl("");
                // The listener is attached before share is called so that it is in place when the
                // platform reports back.
                cn.sharesdk.framework.Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(new PlatformActionListener() {
                    //                    分享成功
                    @Override
                    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                    }

                    //                    分享失败
                    @Override
                    public void onError(Platform arg0, int arg1, Throwable arg2) {
                    }

                    //                    分享取消
                    @Override
                    public void onCancel(Platform arg0, int arg1) {
                    }
                });    //设置分享事件回调
                // 执行图文分享
                qzone.share(sp_qz);
            }
        });
        // Edit-info entry: a stored id that is empty or "0" counts as no user and leads to login.
        // Otherwise it opens ActivityUserInfo with the current avatar URL under the lowercase key
        // "headimg".
        tv_edit_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                    mIntent.setClass(PersonHomepageActivity.this, ActivityLogin.class);
                    startActivity(mIntent);
                } else {
                    mIntent.setClass(PersonHomepageActivity.this, ActivityUserInfo.class);
                    mIntent.putExtra("headimg", headimg);
                    startActivity(mIntent);

                }

            }
        });
        // The back arrow only finishes the activity; no result is returned to the caller.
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
        // Pull gestures run in AsyncTasks. doInBackground only adjusts pageNo and calls getTread,
        // whose OkGo execute queues the request and returns at once. So the 500 ms sleep, not the
        // response, decides when onPostExecute stops the spinner.
        mPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                    }

                    @Override
                    protected Void doInBackground(Void... urls) {
                        try {
                            // Reset before fetching so that getTread's page-1 path clears tList
                            // and the fresh first page replaces the old feed.
                            pageNo = 1;
                            getTread();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            // An interrupted sleep is only logged; onPostExecute still runs and
                            // ends the pull.
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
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
                    protected Void doInBackground(Void... urls) {
                        try {
                            // Advanced before the fetch. If that page fails, rollBackPage steps
                            // pageNo back so the next pull-up asks for the same page again.
                            // Example: pageNo 2 becomes 3, page 3 errors, and pageNo returns to 2.
                            pageNo++;
                            getTread();
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        // Runs on the main thread after the sleep, ending the pull-up indicator
                        // whether or not the page has loaded.
                        mPullableLayout.stopPullBehavior();
                    }
                }.execute();
            }
        });


    }

    /**
     * Builds and shows the share popup. It inflates view_share, lets initPopView wire its rows,
     * then sizes the popup to the full screen width and wrapped height. It shows the popup at the
     * bottom center and dims the activity while the popup is open.
     */
    public void showPopWindow() {
        /* @setContentView设置布局的contentView*/
        parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Must precede initPopView, which looks up every row inside view_share; reversing the two
        // calls would dereference a null view.
        view_share = LayoutInflater.from(this).inflate(R.layout.pop_homepageshare, null);

        initPopView();

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // The last argument makes the popup focusable, so it takes key and touch focus and the
        // back key closes it before the activity.
        popWindow = new PopupWindow(view_share, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // A background drawable is set because PopupWindow needs one for outside touches to
        // dismiss it on older Android versions.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        // Together with the background and the focus flag, this lets a tap outside the popup close
        // it.
        popWindow.setOutsideTouchable(true);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Lowers the whole window's alpha to 0.3 to dim the page behind the popup. Only the
        // dismiss listener below restores it.
        params.alpha = 0.3f;
        getWindow().setAttributes(params);

        // Slides in from the bottom with the AnimBottom style set above.
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Every way of closing the popup (cancel row, outside tap, back key) reaches this
        // listener, which puts the window alpha back to 1.0.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);

            }
        });

    }

    /**
     * Prepares share params for QQ, QZone and WeChat from the current profile text and wires each
     * popup row. WeChat friends and Moments share sp_wc, and QQ shares sp_qq. QZone builds fresh
     * params per tap, copy puts the homepage URL on the clipboard, and cancel dismisses the popup.
     * view_share must already be inflated.
     */
    public void initPopView() {
        // Captured by the copy and QZone row listeners. It is fixed when the popup opens and
        // reflects userBaseId at that moment.
        String shareUrl = AllUrl.friendHomepage + userBaseId;
        sp_qq = new QQ.ShareParams();
        sp_qq.setTitleUrl(shareUrl);
        sp_qq.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
        sp_qq.setTitle(tv_head_name.getText().toString() + "-飞小凡玩家");
        sp_qq.setImageUrl("http://images.example/share/card.PNG");
        sp_qq.setText("获赞" + tv_zan_count.getText() + "获同感" + tv_tg_count.getText());
        sp_qq.setUrl(shareUrl);
        qq = ShareSDK.getPlatform(QQ.NAME);
        QZone.ShareParams sp_qz = new QZone.ShareParams();
        sp_qz.setTitle(tv_head_name.getText().toString() + "-飞小凡玩家");
        sp_qz.setTitleUrl(shareUrl); // 标题的超链接
        sp_qz.setText("获赞" + tv_zan_count.getText() + "获同感" + tv_tg_count.getText());
        sp_qz.setImageUrl("http://images.example/share/card.PNG");
        sp_qz.setSite("");
        sp_qz.setSiteUrl("");
        cn.sharesdk.framework.Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(new PlatformActionListener() {
            //                    分享成功
            @Override
            public void onComplete(cn.sharesdk.framework.Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            //                    分享失败
            @Override
            public void onError(cn.sharesdk.framework.Platform platform, int i, Throwable throwable) {
            }

            //                    分享取消
            @Override
            public void onCancel(cn.sharesdk.framework.Platform platform, int i) {
            }
        });    //设置分享事件回调

        // The title and text are snapshotted as strings now, so a profile refresh while the popup
        // is open does not change what WeChat receives.
        sp_wc = new Wechat.ShareParams();
        sp_wc.setShareType(cn.sharesdk.framework.Platform.SHARE_WEBPAGE);
        sp_wc.setTitle(tv_head_name.getText().toString() + "-飞小凡玩家");
        sp_wc.setImageUrl("http://images.example/share/card.PNG");
        sp_wc.setText("获赞" + tv_zan_count.getText() + "获同感" + tv_tg_count.getText());
        sp_wc.setUrl(shareUrl);
        weixin = ShareSDK.getPlatform(Wechat.NAME);
        // Moments is shared with the Wechat.ShareParams object, so the same title, text, image and
        // link go to both WeChat targets.
        wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME);

        // All three callbacks are empty, so WeChat results cause no change on this screen.
        weixin.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(cn.sharesdk.framework.Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(cn.sharesdk.framework.Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(cn.sharesdk.framework.Platform platform, int i) {

            }
        });
        LinearLayout ll_wechat = (LinearLayout) view_share.findViewById(R.id.ll_wechat);
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weixin.share(sp_wc);
            }
        });
        LinearLayout ll_wechat_moment = (LinearLayout) view_share.findViewById(R.id.ll_wechat_moment);
        ll_wechat_moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wechatmoments.share(sp_wc);
            }
        });
        LinearLayout ll_qq = (LinearLayout) view_share.findViewById(R.id.ll_qq);
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qq.share(sp_qq);
            }
        });
        LinearLayout ll_qzong = (LinearLayout) view_share.findViewById(R.id.ll_qzong);
        ll_qzong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds new QZone params from the current TextViews, unlike the WeChat
                // and QQ rows, which reuse params built when the popup opened.
                QZone.ShareParams sp_qz = new QZone.ShareParams();
                sp_qz.setTitle(tv_head_name.getText().toString() + "-飞小凡玩家");
                sp_qz.setTitleUrl(shareUrl); // 标题的超链接
                sp_qz.setText("获赞" + tv_zan_count.getText() + "获同感" + tv_tg_count.getText());
                sp_qz.setImageUrl("http://images.example/share/card.PNG");
                sp_qz.setSite("");
                sp_qz.setSiteUrl("");
                cn.sharesdk.framework.Platform qzone = ShareSDK.getPlatform(QZone.NAME);
                qzone.setPlatformActionListener(new PlatformActionListener() {
                    //                    分享成功
                    @Override
                    public void onComplete(cn.sharesdk.framework.Platform arg0, int arg1, HashMap<String, Object> arg2) {
                    }

                    //                    分享失败
                    @Override
                    public void onError(cn.sharesdk.framework.Platform arg0, int arg1, Throwable arg2) {
                    }

                    //                    分享取消
                    @Override
                    public void onCancel(cn.sharesdk.framework.Platform arg0, int arg1) {
                    }
                });    //设置分享事件回调
                // 执行图文分享
                qzone.share(sp_qz);
            }
        });
        LinearLayout ll_dissmiss = (LinearLayout) view_share.findViewById(R.id.ll_dissmiss);
        ll_dissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the dismiss listener, so the dimmed window alpha is restored.
                popWindow.dismiss();
            }
        });
        LinearLayout ll_copy = (LinearLayout) view_share.findViewById(R.id.ll_copy);
        ll_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The system clipboard receives this user's plain homepage URL, and a short toast
                // confirms the copy.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shareUrl);
                Toast.makeText(PersonHomepageActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Loads the profile header by posting userId. On code 2000 it fills avatar, nickname, counts
     * and role label, and stores headimg and name. Any other code shows the server's message. The
     * request is tagged with the activity, which is the key OkGo uses to cancel requests by tag.
     */
    public void getUserHomeInfo() {
        OkGo.post(AllUrl.getUserHomeInfo)
                .params("userId", userBaseId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                // getString and getJSONObject throw JSONException on a missing
                                // key. The catch below only logs it, so views set before the
                                // failing key keep their new values and the rest stay unchanged.
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // The code arrives as a string and is parsed to an int. 2000 is
                                // the only value these callbacks treat as success.
                                if (Integer.parseInt(code) == 2000) {
                                    JSONObject dataObj = dataJson.getJSONObject("data");
                                    if (dataObj.getString("headImg") != null) {
                                        sdv_head_img.setImageURI(Uri.parse(dataObj.getString("headImg")));
                                    }
                                    tv_head_name.setText(dataObj.getString("nickName"));
                                    tv_watch_count.setText(dataObj.getString("attens"));
                                    tv_fans_count.setText(dataObj.getString("fans"));
                                    tv_zan_count.setText(dataObj.getString("answerPraise"));
                                    tv_tg_count.setText(dataObj.getString("questionPraise"));
                                    tv_answer_count.setText(dataObj.getString("magics"));
                                    tv_topics_count.setText(dataObj.getString("topics"));
                                    tv_test_count.setText(dataObj.getString("answers"));
                                    tv_beans_count.setText(dataObj.getString("beans"));

                                    // Kept for the feed adapter, the share intents and the edit
                                    // screen. Every successful response updates them, including
                                    // the ones triggered from onResume.
                                    headimg = dataObj.getString("headImg");
                                    name = dataObj.getString("nickName");
                                // Maps the role key to a display label. Any other value leaves
                                // tv_role showing its previous text.
                                if (dataObj.getString("role").equals("student")) {
                                    tv_role.setText("学生");
                                } else if (dataObj.getString("role").equals("teacher")) {
                                    tv_role.setText("老师");
                                } else if (dataObj.getString("role").equals("counselor")) {
                                    tv_role.setText("咨询师");
                                } else if (dataObj.getString("role").equals("parent")) {
                                    tv_role.setText("家长");
                                }

                                } else {
                                    // Non-success code: the server's message field is shown as a
                                    // toast and no view changes.
                                    Toast.makeText(PersonHomepageActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only the default handling runs; the header keeps its previous values.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Fetches one page of the activity feed for the user. requestPage records the page sent, so a
     * late failure can tell whether pageNo has moved since. On success, page 1 replaces tList and
     * later pages append to it. The whole list then goes to the adapter with the current avatar
     * and nickname.
     */
    public void getTread() {
        // Snapshot taken because another pull can change pageNo before this response returns.
        final int requestPage = pageNo;
        OkGo.post(AllUrl.getTread)
                .params("pageNo", pageNo)
                .params("userId", userBaseId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A null body is skipped entirely; neither the list nor the page counter
                        // changes.
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray dataArray = dataJson.getJSONArray("data");

                                    // the first page replaces what was loaded before
                                    if (pageNo == 1) {
                                        // The check above reads pageNo as it is when the response
                                        // arrives, not requestPage.
                                        tList.clear();
                                    }
                                    // Each row copies eight string fields. A row missing any of
                                    // them throws, which ends the loop with the earlier rows
                                    // already appended and the adapter not updated.
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        TreadBean treadBean = new TreadBean();
                                        treadBean.setAdate(dataArray.getJSONObject(i).getString("adate"));
                                        treadBean.setAns(dataArray.getJSONObject(i).getString("ans"));
                                        treadBean.setAnswerContent(dataArray.getJSONObject(i).getString("answerContent"));
                                        treadBean.setContent(dataArray.getJSONObject(i).getString("content"));
                                        treadBean.setPras(dataArray.getJSONObject(i).getString("pras"));
                                        treadBean.setType(dataArray.getJSONObject(i).getString("type"));
                                        treadBean.setImg(dataArray.getJSONObject(i).getString("img"));
                                        treadBean.setId(dataArray.getJSONObject(i).getString("id"));

                                        tList.add(treadBean);
                                    }
                                    // Passes the same list instance every time, together with
                                    // headimg and name, which may still be null while the profile
                                    // request is pending.
                                    dadapter.setDatas(tList, headimg, name);

                                } else {
                                    // A failure code counts as a failed page, so the page counter
                                    // is stepped back before the toast.
                                    rollBackPage(requestPage);
                                    Toast.makeText(PersonHomepageActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // Parse errors are only logged; this path does not roll back
                                // pageNo.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Transport and HTTP failures also roll back, after the default onError
                        // handling has run.
                        rollBackPage(requestPage);
                    }
                });
    }

    /**
     * Undoes a pull-up's increment only when the failed request was beyond page 1 and pageNo still
     * equals it. Example: a request for page 3 fails while pageNo is 3, so pageNo becomes 2. If a
     * pull-down had reset pageNo to 1 in the meantime, pageNo ≠ 3 and it is left alone. Page 1
     * failures never change pageNo.
     */
    private void rollBackPage(int requestPage) {
        if (requestPage > 1 && pageNo == requestPage)
            pageNo = requestPage - 1;
    }

    //获取用户礼物列表
    public void getUserGiftList() {
        // Loads the gifts the user has received and shows at most the first five in fixed slots.
        // Non-2000 codes are ignored without any message.
        OkGo.post(AllUrl.getUserGiftList)
                .tag(this)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray dataArray = dataJson.getJSONArray("data");
                                    // An empty list hides both the gift area and rl_simp.
                                    if (dataArray.length() == 0) {
                                        rl_gift.setVisibility(View.GONE);
                                        rl_simp.setVisibility(View.GONE);
                                    }
                                    // The branches for 1 to 4 gifts show that many slots and set
                                    // the rest INVISIBLE, which keeps their space so the shown
                                    // slots stay in place. Example: with 3 gifts, slots 1–3 show
                                    // "X n" and their image, while slots 4–5 are invisible but
                                    // still take room.
                                    if (dataArray.length() == 1) {
                                        ll_gift1.setVisibility(View.VISIBLE);
                                        ll_gift2.setVisibility(View.INVISIBLE);
                                        ll_gift3.setVisibility(View.INVISIBLE);
                                        ll_gift4.setVisibility(View.INVISIBLE);
                                        ll_gift5.setVisibility(View.INVISIBLE);
                                        // The label is "X " plus the integer quantity, so quantity
                                        // 7 gives "X 7". getInt throws JSONException for a missing
                                        // or non-numeric quantity.
                                        tv_gift1.setText("X" + " " + dataArray.getJSONObject(0).getInt("quantity"));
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
                                        tv_gift1.setText("X" + " " + dataArray.getJSONObject(0).getInt("quantity"));
                                        tv_gift2.setText("X" + " " + dataArray.getJSONObject(1).getInt("quantity"));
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
                                        tv_gift1.setText("X" + " " + dataArray.getJSONObject(0).getInt("quantity"));
                                        tv_gift2.setText("X" + " " + dataArray.getJSONObject(1).getInt("quantity"));
                                        tv_gift3.setText("X" + " " + dataArray.getJSONObject(2).getInt("quantity"));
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
                                        tv_gift1.setText("X" + " " + dataArray.getJSONObject(0).getInt("quantity"));
                                        tv_gift2.setText("X" + " " + dataArray.getJSONObject(1).getInt("quantity"));
                                        tv_gift3.setText("X" + " " + dataArray.getJSONObject(2).getInt("quantity"));
                                        tv_gift4.setText("X" + " " + dataArray.getJSONObject(3).getInt("quantity"));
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
                                    // Five or more gifts: all slots are shown from elements 0–4,
                                    // and later elements are not displayed here. ll_more opens the
                                    // gift ranking screen.
                                    if (dataArray.length() >= 5) {
                                        ll_gift1.setVisibility(View.VISIBLE);
                                        ll_gift2.setVisibility(View.VISIBLE);
                                        ll_gift3.setVisibility(View.VISIBLE);
                                        ll_gift4.setVisibility(View.VISIBLE);
                                        ll_gift5.setVisibility(View.VISIBLE);
                                        tv_gift1.setText("X" + " " + dataArray.getJSONObject(0).getInt("quantity"));
                                        tv_gift2.setText("X" + " " + dataArray.getJSONObject(1).getInt("quantity"));
                                        tv_gift3.setText("X" + " " + dataArray.getJSONObject(2).getInt("quantity"));
                                        tv_gift4.setText("X" + " " + dataArray.getJSONObject(3).getInt("quantity"));
                                        tv_gift5.setText("X" + " " + dataArray.getJSONObject(4).getInt("quantity"));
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
                        // Only the default handling runs; the gift slots keep whatever the layout
                        // or a previous response set.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Reloads the profile each time the activity comes back to the foreground, including after
     * returning from any screen opened here. On first launch this request follows the one made by
     * onCreate's initData.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserHomeInfo();
    }
}
