/*
 * Shows one contest name entry, chosen by the "nameId" intent extra, and lets the user vote for
 * it, share it or go on to join. onCreate reads the stored user id, binds the views, and fires two
 * independent POSTs. getUserActName fills in the entry's details. getIsName sets hasMadeName and
 * the label of the join button. goPraise sends a vote and refreshes the rank and vote figures from
 * its reply; when the server says votes are used up, it opens a one-time popup that dims the
 * window until it is closed. onResume re-reads the user id and repeats getIsName, so the join
 * button follows any login done in another screen.
 */
package com.obretor.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.utils.DateUtil;
import com.obretor.utils.MyTools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for a single name entry; all server replies are handled on the shared fields
 * below, and only the first element of each reply's "data" array is used.
 */
public class UserDoingMakeNameActivity extends BaseActivity {

    //标题栏
    ImageView header_left;
    /**
     * Title text, which stays empty until the detail reply supplies the entry's number.
     */
    TextView header_center;
    /**
     * Share button in the header; its click builds the share content from nameId and codenum.
     */
    ImageView iv_header_right;

    /**
     * Avatar of the entry's author, set only when the reply carries a non-empty, non-"null" URL.
     */
    SimpleDraweeView sdv_heade_img;
    TextView tv_nick_name_num;
    TextView tv_time;
    TextView tv_content;
    /**
     * Shows the entry's current rank, taken from "rownum".
     */
    TextView tv_del;
    /**
     * Shows how many votes the entry trails the next place by, taken from "delPraises".
     */
    TextView tv_vote_short;
    /**
     * Total votes for the entry, taken from "praises".
     */
    TextView tv_vote_count;
    /**
     * Vote button; its icon also shows how many votes the current user has given, from vote1 to
     * vote5.
     */
    ImageView iv_zanzan;
    /**
     * Shows "+n", where n is the current user's votes for this entry; it is hidden while n is 0.
     */
    TextView tv_yourcount;
    /**
     * Join button; its label and its click target depend on the login state and on hasMadeName.
     */
    TextView tv_share;

    /**
     * Created only in showPopWindow; the close button set up in initPopView dismisses it.
     */
    PopupWindow popWindow = null;
    /**
     * Logged-in user id from shared preferences; both click handlers treat "0" as not logged in.
     */
    String userBaseId;
    /**
     * Entry id from the intent, sent with both the detail request and the vote request.
     */
    String nameId;
    /**
     * Entry number from the detail reply; until that reply arrives it is null, and string
     * concatenation in the share title renders it as "null".
     */
    String codenum;
    /**
     * Set only by getIsName; true when the server reports that this user already entered a name.
     */
    boolean hasMadeName=false;

    //投票完毕后的弹出框
    View parent;
    /**
     * Inflated popup layout; it must be set before initPopView looks up its close button.
     */
    View view_share;

    /**
     * Becomes 1 after the used-up popup has been shown once, so later rejected votes only toast;
     * it is never reset, so the popup appears at most once per activity instance.
     */
    int tan=0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doingmakename);

        // Read before initData, because the requests it starts send this id.
        userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");

        // Views must be bound first: initData's callbacks and setToolbar write to these fields.
        initView();
        initData();
        setToolbar();
        setListener();
    }

    //获取组件
    private void initView() {
        sdv_heade_img = (SimpleDraweeView) findViewById(R.id.sdv_heade_img);
        tv_nick_name_num = (TextView) findViewById(R.id.tv_nick_name_num);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_del = (TextView) findViewById(R.id.tv_del);
        tv_vote_count = (TextView) findViewById(R.id.tv_vote_count);
        tv_vote_short = (TextView) findViewById(R.id.tv_vote_short);
        iv_zanzan = (ImageView) findViewById(R.id.iv_zanzan);
        tv_yourcount = (TextView) findViewById(R.id.tv_yourcount);
        tv_share= (TextView) findViewById(R.id.tv_share);
        header_left = (ImageView) findViewById(R.id.header_left);
        header_center = (TextView) findViewById(R.id.header_center);
        iv_header_right = (ImageView) findViewById(R.id.iv_header_right);
    }

    //初始化
    public void initData() {
        // Null if the extra is absent; the URL and request params then carry that null.
        nameId=getIntent().getStringExtra("nameId");
        // The two requests run concurrently and their replies may arrive in either order; each one
        // touches different views, except tv_share, which only getIsName sets.
        getUserActName();
        getIsName();
    }

    //设置标题栏
    public void setToolbar() {
        // Title is cleared here and filled in later by getUserActName once the entry number is
        // known.
        header_center.setText("");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
        iv_header_right.setImageResource(R.mipmap.share);
        iv_header_right.setVisibility(View.VISIBLE);
    }

    //设置监听事件
    public void setListener() {
        iv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String shareUrl = "http://share.example/mascot/nameDetail?nameId="+nameId;
                // Uses codenum from the detail reply, so sharing before that reply arrives gives a
                // title without a number.
                final String name = "我是" + codenum + "号正在参加飞小凡吉祥物征名活动";
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                oks.setText("能不能赢iphone8就看这一票了");
                oks.setTitle(name);
                oks.setUrl(shareUrl);
                oks.setTitleUrl(shareUrl);
                oks.setImageUrl("http://images.example/share/mascot.png");
                // Per-platform override applied just before sending: one platform gets the title
                // set again, the other gets the link as its text in place of the slogan.
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                        if ("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setTitle(name);
                        }//微信朋友圈分享时设置标题
                        if ("SinaWeibo".equals(platform.getName())) {
                            paramsToShare.setText(shareUrl);
                        }//新浪微博分享时内容为链接
                    }
                });
                oks.show(UserDoingMakeNameActivity.this);
            }
        });
        //点击参赛
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击进入页面
                if(userBaseId.equals("0")){
                    startActivity(new Intent(UserDoingMakeNameActivity.this,ActivityLogin.class));
                }else{
                    if(hasMadeName){
                        startActivity(new Intent(UserDoingMakeNameActivity.this,DoingMakeNameActivity.class));
                    }else {
                        startActivity(new Intent(UserDoingMakeNameActivity.this,JoinVoteActivity.class));
                    }
                }
            }
        });

        //为投票设置点击事件
        iv_zanzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已登录则投票，否则跳转登录
                if (!"".equals(userBaseId) && !"0".equals(userBaseId)) {
                    goPraise();
                } else {
                    Intent mIntent = new Intent();
                    mIntent.setClass(UserDoingMakeNameActivity.this, ActivityLogin.class);
                    startActivity(mIntent);
                }
            }
        });


        /**
         * 返回按钮点击
         */
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to whatever screen started it.
                finish();
            }
        });
    }

    //设置详细数据
    public void getUserActName() {
        // Re-reads the id so that the user-specific "userPraises" in the reply matches the current
        // login.
        userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
        // Tagging the request with the activity lets OkGo group it with this screen's other
        // requests by tag.
        PostRequest request = OkGo.<String>post(AllUrl.getUserActName).tag(this).params("nameId", nameId).params("userId",userBaseId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                try {
                    if (json != null) {
                        JSONObject dataJson = new JSONObject(json);
                        String code = dataJson.getString("code");

                        // Only code 2000 updates the views; any other code leaves them unchanged
                        // without notice.
                        if (Integer.parseInt(code) == 2000) {
                            JSONArray dataArray = dataJson.getJSONArray("data");
                            //头像
                            if (!dataArray.getJSONObject(0).getString("headImg").equals("")
                                    && !dataArray.getJSONObject(0).getString("headImg").equals("null")
                                    && dataArray.getJSONObject(0).getString("headImg") != null)
                                sdv_heade_img.setImageURI(Uri.parse(dataArray.getJSONObject(0).getString("headImg")));
                            //昵称
                            tv_nick_name_num.setText(dataArray.getJSONObject(0).getString("nickname") + "   " + dataArray.getJSONObject(0).getString("code") + "号");
                            // Kept for the share dialog, which builds its title from it.
                            codenum=dataArray.getJSONObject(0).getString("code");
                            //时间
                            if (dataArray.getJSONObject(0).getString("createDate") != null
                                    && !dataArray.getJSONObject(0).getString("createDate").equals("null")
                                    && !dataArray.getJSONObject(0).getString("createDate").equals("null"))
                                tv_time.setText(DateUtil.getYYMMDDTime(dataArray.getJSONObject(0).getString("createDate")));
                            else
                                tv_time.setText("");
                            //标题
                            header_center.setText("我是"+dataArray.getJSONObject(0).getString("code")+"号，正在参加飞小凡吉祥物征名大赛");
                            //征名
                            tv_content.setText(dataArray.getJSONObject(0).getString("content"));
                            //当前排名
                            tv_del.setText(dataArray.getJSONObject(0).getString("rownum")+"名");
                            //票数
                            tv_vote_count.setText(dataArray.getJSONObject(0).getString("praises")+"票");
                            //距前一名
                            tv_vote_short.setText(dataArray.getJSONObject(0).getString("delPraises")+"票");

                            //添加多了几票
                            tv_yourcount.setText("+"+dataArray.getJSONObject(0).getInt("userPraises"));
                            // Example: userPraises 3 shows "+3" and the vote3 icon, while 0 hides
                            // the count; values other than 1 to 5 leave the icon as it was.
                            if(dataArray.getJSONObject(0).getInt("userPraises")==0)
                                tv_yourcount.setVisibility(View.INVISIBLE);
                            else
                                tv_yourcount.setVisibility(View.VISIBLE);
                            //设置图标
                            if(dataArray.getJSONObject(0).getInt("userPraises")==1)
                                iv_zanzan.setImageResource(R.mipmap.vote1);
                            if(dataArray.getJSONObject(0).getInt("userPraises")==2)
                                iv_zanzan.setImageResource(R.mipmap.vote2);
                            if(dataArray.getJSONObject(0).getInt("userPraises")==3)
                                iv_zanzan.setImageResource(R.mipmap.vote3);
                            if(dataArray.getJSONObject(0).getInt("userPraises")==4)
                                iv_zanzan.setImageResource(R.mipmap.vote4);
                            if(dataArray.getJSONObject(0).getInt("userPraises")==5)
                                iv_zanzan.setImageResource(R.mipmap.vote5);
                        }

                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged, so the screen keeps whatever it showed
                    // before.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Network failures get the library's default handling only; nothing is shown to
                // the user.
                super.onError(call, response, e);
            }
        });

    }

    //投票
    public void goPraise(){
        // Login is not checked here; the vote button's click handler does that before calling.
        PostRequest request = OkGo.<String>post(AllUrl.praiseNameForDetail).params("userId", userBaseId)
                .params("nameId", nameId).tag(this);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                try {
                    if (json != null) {
                        JSONObject dataJson = new JSONObject(json);
                        String code = dataJson.getString("code");

                        // Success returns fresh rank, totals and this user's count; they are
                        // applied the same way as in getUserActName, except that the rank also
                        // gets a leading character.
                        if (Integer.parseInt(code) == 2000) {
                            JSONArray dataArr=dataJson.getJSONArray("data");

                            //当前排名
                            tv_del.setText("第"+dataArr.getJSONObject(0).getString("rownum")+"名");
                            //票数
                            tv_vote_count.setText(dataArr.getJSONObject(0).getString("praises")+"票");
                            //距前一名
                            tv_vote_short.setText(dataArr.getJSONObject(0).getString("delPraises")+"票");
                            //添加多了几票
                            tv_yourcount.setText("+"+dataArr.getJSONObject(0).getInt("userPraises"));
                            // The same 0-hides and 1-to-5 icon mapping as the detail reply, so the
                            // icon steps up with each accepted vote.
                            if(dataArr.getJSONObject(0).getInt("userPraises")==0)
                                tv_yourcount.setVisibility(View.INVISIBLE);
                            else
                                tv_yourcount.setVisibility(View.VISIBLE);
                            //设置图标
                            if(dataArr.getJSONObject(0).getInt("userPraises")==1)
                                iv_zanzan.setImageResource(R.mipmap.vote1);
                            if(dataArr.getJSONObject(0).getInt("userPraises")==2)
                                iv_zanzan.setImageResource(R.mipmap.vote2);
                            if(dataArr.getJSONObject(0).getInt("userPraises")==3)
                                iv_zanzan.setImageResource(R.mipmap.vote3);
                            if(dataArr.getJSONObject(0).getInt("userPraises")==4)
                                iv_zanzan.setImageResource(R.mipmap.vote4);
                            if(dataArr.getJSONObject(0).getInt("userPraises")==5)
                                iv_zanzan.setImageResource(R.mipmap.vote5);
                            Toast.makeText(UserDoingMakeNameActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                        }else if (Integer.parseInt(code) == 5000) {
                            Toast.makeText(UserDoingMakeNameActivity.this, "投票次数用完！", Toast.LENGTH_SHORT).show();
                            if(tan==0) {
                                showPopWindow();
                                tan=1;
                            }
                        } else  {
                            // Any other code shows the server's own "message" text.
                            Toast.makeText(UserDoingMakeNameActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();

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

    //判断用户是否参与过此活动
    public void getIsName(){
        // Sends only the user id, so the answer concerns the user's own participation, not the
        // entry shown.
        PostRequest request = OkGo.<String>post(AllUrl.getIsName).tag(this).params("userId", userBaseId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                if (json != null) {
                    try {
                        JSONObject dataJson = new JSONObject(json);
                        String code = dataJson.getString("code");

                        if (Integer.parseInt(code) == 2000) {
                            // Read as an int; the code only compares it with 0.
                            int data=dataJson.getInt("data");
                                // A logged-out user always sees the join label, whatever data
                                // holds, and hasMadeName keeps its previous value.
                                if(userBaseId.equals("0"))
                                    tv_share.setText("我也要参加");
                                else{
                                    // data above 0 means the user already entered a name.
                                    // hasMadeName then sends tv_share to DoingMakeNameActivity,
                                    // although the button is hidden in that case.
                                    if(data>0) {
                                        hasMadeName=true;
                                        tv_share.setText("查看我的取名");
                                        tv_share.setVisibility(View.INVISIBLE);
                                    }
                                    else{
                                        // hasMadeName false sends a logged-in tv_share click to
                                        // JoinVoteActivity.
                                        hasMadeName=false;
                                        tv_share.setText("我也要参加");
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

    //投票完毕后的弹出框
    public void showPopWindow(){
        // 添加弹出窗口的父控件
        parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);

        // Inflated without a parent, so the popup's size comes from the PopupWindow constructor
        // below.
        view_share = LayoutInflater.from(this).inflate(R.layout.vote_over, null);
        // Wires the close button, which needs view_share to be set already.
        initPopView();

        // Popup width is the screen width less 150 pixels, for example 1080 gives 930.
        int width = getResources().getDisplayMetrics().widthPixels - 150;
        int height = getResources().getDisplayMetrics().heightPixels;

        // Focusable is true, so the popup takes key and touch input while shown.
        popWindow = new PopupWindow(view_share, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置动画效果
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // 设置背景
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置窗口可触摸
        popWindow.setTouchable(true);
        // 点击窗口外边窗口不消失
        popWindow.setOutsideTouchable(false);
        //设置背景颜色变暗
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the whole activity window to 30% opacity behind the popup until it is dismissed.
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

        // Restores full opacity on any dismissal, including through the close button.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    public void initPopView() {
        // The close button is the popup's own way out, because outside touches are set not to
        // dismiss it.
        ImageView pop_finish = (ImageView) view_share.findViewById(R.id.pop_finish);
        pop_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so at start getIsName is sent twice; on later
        // resumes, such as after logging in, this refreshes the id and the join button.
        userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
        getIsName();
    }
}
