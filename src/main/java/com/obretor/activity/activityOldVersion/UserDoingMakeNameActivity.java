/*
 * Shows one naming-contest entry, picked by the nameId intent extra, and lets the viewer vote for
 * it, share it or go on to join the contest. onCreate reads the user id and binds the views.
 * initData then sends two independent requests: getUserActName fills the detail views and codenum,
 * and getIsName sets hasMadeName and the bottom button. The vote icon calls goPraise, whose reply
 * redraws the rank and vote counts and, on code 5000, opens showPopWindow at most once per screen
 * instance. onResume reloads the user id and reruns getIsName, so the button can reflect a login
 * or profile step finished on another screen.
 */
package com.obretor.activity.activityOldVersion;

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
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserDoingMakeNameActivity extends BaseActivity {

    SimpleDraweeView sdv_heade_img;
    TextView tv_nick_name_num;
    TextView tv_time;
    TextView tv_content;
    TextView tv_del;
    TextView tv_vote_count;
    TextView tv_vote_short;
    ImageView iv_zanzan;
    TextView tv_yourcount;
    TextView tv_share;
    ImageView header_left;
    TextView header_center;
    ImageView iv_header_right;
    /**
     * Assigned anew on each showPopWindow call; the close button wired in initPopView dismisses
     * whichever instance this field holds at tap time.
     */
    PopupWindow popWindow = null;
    String nameId;//名称ID
    /**
     * Entry number taken from getUserActName's reply; the share title reads it when the share icon
     * is tapped.
     */
    String codenum;
    boolean hasMadeName = false; // hasMadeName 表示用户是否已取名
    String userBaseId; // 用户ID
    View parent;  // 弹窗父布局
    View view_share;  // 弹窗View
    /**
     * Stays 0 until the out-of-votes popup has been shown; goPraise then sets it to 1, so later
     * 5000 replies show only the toast.
     */
    int tan = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The user id is read before the other steps because getIsName and the click handlers use
        // it. initView must run before initData and setToolbar, since both write to the views it
        // binds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doingmakename);
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        initView();
        initData();
        setToolbar();
        setListener();
    }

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
        tv_share = (TextView) findViewById(R.id.tv_share);
        header_left = (ImageView) findViewById(R.id.header_left);
        header_center = (TextView) findViewById(R.id.header_center);
        iv_header_right = (ImageView) findViewById(R.id.iv_header_right);
    }


    public void initData() {
        // No default is applied: getUserActName and goPraise both send whatever value the intent
        // carried.
        nameId = getIntent().getStringExtra("nameId");
        // These two requests are not chained, so their replies can arrive in either order; each
        // one writes to different views.
        getUserActName();
        getIsName();
    }

    public void setToolbar() {
        // Blank until getUserActName's reply puts the entry number into the title.
        header_center.setText("");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
        iv_header_right.setImageResource(R.mipmap.share);
        iv_header_right.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        iv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Link and title are built at tap time, so they use the nameId and codenum that
                // are stored at that moment.
                String shareUrl = "http://share.example/ffyy/fxf_flag/mascotNameDetail?nameId=" + nameId;
                String name = "我是" + codenum + "号正在参加暖心喵吉祥物征名活动";

                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                oks.setText("能不能赢iphone8就看这一票了");
                oks.setTitle(name);
                oks.setUrl(shareUrl);
                oks.setTitleUrl(shareUrl);
                oks.setImageUrl("http://images.example/ffyy/wechat/card/bbd69afc5c9a426ab06ac771ddc151f5.PNG");

                // Runs per platform as the user picks a target: WeChat Moments gets the same title
                // set again, and Sina Weibo has its body text replaced by the bare share URL
                // instead of the slogan.
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        if ("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setTitle(name);
                        }
                        if ("SinaWeibo".equals(platform.getName())) {
                            paramsToShare.setText(shareUrl);
                        }
                    }
                });

                //启动分享GUI
                oks.show(UserDoingMakeNameActivity.this);
            }
        });


        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A user id of "0" goes to login, then an empty role goes to profile completion;
                // only a user who passes both checks reaches the contest screens.
                if (userBaseId.equals("0")) {
                    startActivity(new Intent(UserDoingMakeNameActivity.this, ActivityLogin.class));
                    return;
                } else if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                    startActivity(new Intent(UserDoingMakeNameActivity.this, ImprovePersonalInfoActivity.class));
                    return;
                } else {
                    // hasMadeName comes from getIsName and stays false until that reply arrives,
                    // so an early tap opens JoinVoteActivity.
                    if (hasMadeName) {
                        startActivity(new Intent(UserDoingMakeNameActivity.this, DoingMakeNameActivity.class));
                        return;
                    } else {
                        startActivity(new Intent(UserDoingMakeNameActivity.this, JoinVoteActivity.class));
                        return;
                    }
                }
            }
        });


        iv_zanzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the bottom button, voting also sends an empty user id to login, and it
                // checks the role before any vote request is sent.
                if ("".equals(userBaseId) || "0".equals(userBaseId)) {
                    Intent intent = new Intent();
                    intent.setClass(UserDoingMakeNameActivity.this, ActivityLogin.class);
                    startActivity(intent);
                } else {
                    if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                        startActivity(new Intent(UserDoingMakeNameActivity.this, ImprovePersonalInfoActivity.class));
                        return;
                    } else {
                        goPraise();
                    }
                }

            }
        });

        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow only closes this screen.
                finish();
            }
        });


    }

    /* 获取用户活动名称详情 */
    public void getUserActName() {
        // Reads the user id again before sending, so the request uses the current value rather
        // than the copy cached in onCreate.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // Tagged with this activity so OkGo can cancel the request by that tag; failures go only
        // to the default onError, and the screen keeps its old content.
        OkGo.<String>post(AllUrl.getUserActName)
                .tag(this)
                .params("nameId", nameId)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The code arrives as a string and is parsed to an int; only 2000
                                // updates the views, and any other code leaves them untouched.
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    // Only the first element of data is read. An empty array makes
                                    // getJSONObject throw JSONException, which is caught and
                                    // printed, so the views stay as they were.
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // The avatar is set only when headImg is neither empty nor the
                                    // text "null", which is what org.json's getString returns for
                                    // a JSON null.
                                    if (!jsonArray.getJSONObject(0).getString("headImg").equals("") && !jsonArray.getJSONObject(0).getString("headImg").equals("null") && jsonArray.getJSONObject(0).getString("headImg") != null) {
                                        sdv_heade_img.setImageURI(Uri.parse(jsonArray.getJSONObject(0).getString("headImg")));
                                    }
                                    // Nickname and number are separated by three spaces; for
                                    // example, nickname Cat with code 12 shows as "Cat   12号".
                                    tv_nick_name_num.setText(jsonArray.getJSONObject(0).getString("nickname") + "   " + jsonArray.getJSONObject(0).getString("code") + "号");
                                    codenum = jsonArray.getJSONObject(0).getString("code");
                                    if (jsonArray.getJSONObject(0).getString("createDate") != null && !jsonArray.getJSONObject(0).getString("createDate").equals("null") && !jsonArray.getJSONObject(0).getString("createDate").equals("null")) {
                                        // DateUtil reformats the server timestamp; a missing date
                                        // shows as the text "null" and is replaced by an empty
                                        // label.
                                        tv_time.setText(DateUtil.getYYMMDDTime(jsonArray.getJSONObject(0).getString("createDate")));
                                    } else {
                                        tv_time.setText("");
                                    }
                                    header_center.setText("我是" + jsonArray.getJSONObject(0).getString("code") + "号，正在参加暖心喵吉祥物征名大赛");
                                    tv_content.setText(jsonArray.getJSONObject(0).getString("content"));
                                    // rownum is the entry's rank, praises its total votes and
                                    // delPraises the second vote figure the layout shows.
                                    tv_del.setText(jsonArray.getJSONObject(0).getString("rownum") + "名");
                                    tv_vote_count.setText(jsonArray.getJSONObject(0).getString("praises") + "票");
                                    tv_vote_short.setText(jsonArray.getJSONObject(0).getString("delPraises") + "票");
                                    // For example, userPraises 3 shows "+3" and switches the vote
                                    // icon to vote3. With 0 the label is hidden and the icon keeps
                                    // its layout image; a value above 5 shows its count, but the
                                    // icon stays unchanged.
                                    tv_yourcount.setText("+" + jsonArray.getJSONObject(0).getInt("userPraises"));
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 0) {
                                        tv_yourcount.setVisibility(View.INVISIBLE);
                                    } else {
                                        tv_yourcount.setVisibility(View.VISIBLE);
                                    }
                                    // Each count from 1 to 5 has its own icon, and the five checks
                                    // are independent, so at most one of them matches.
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 1) {
                                        iv_zanzan.setImageResource(R.mipmap.vote1);
                                    }
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 2) {
                                        iv_zanzan.setImageResource(R.mipmap.vote2);
                                    }
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 3) {
                                        iv_zanzan.setImageResource(R.mipmap.vote3);
                                    }
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 4) {
                                        iv_zanzan.setImageResource(R.mipmap.vote4);
                                    }
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 5) {
                                        iv_zanzan.setImageResource(R.mipmap.vote5);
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

    /*给本名称投票*/
    public void goPraise() {
        // Sends one vote; the reply carries the refreshed rank and counts, so the screen is
        // redrawn from the server's numbers rather than counted locally.
        OkGo.<String>post(AllUrl.praiseNameForDetail)
                .params("userId", userBaseId)
                .params("nameId", nameId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // Here the rank gets both the 第 prefix and the 名 suffix, for
                                    // example "第4名".
                                    tv_del.setText("第" + jsonArray.getJSONObject(0).getString("rownum") + "名");
                                    tv_vote_count.setText(jsonArray.getJSONObject(0).getString("praises") + "票");
                                    tv_vote_short.setText(jsonArray.getJSONObject(0).getString("delPraises") + "票");
                                    // Same count-to-label and count-to-icon mapping as in
                                    // getUserActName, applied to the post-vote figures.
                                    tv_yourcount.setText("+" + jsonArray.getJSONObject(0).getInt("userPraises"));
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 0) {
                                        tv_yourcount.setVisibility(View.INVISIBLE);
                                    } else {
                                        tv_yourcount.setVisibility(View.VISIBLE);
                                    }
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 1) {
                                        iv_zanzan.setImageResource(R.mipmap.vote1);
                                    }
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 2) {
                                        iv_zanzan.setImageResource(R.mipmap.vote2);
                                    }
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 3) {
                                        iv_zanzan.setImageResource(R.mipmap.vote3);
                                    }
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 4) {
                                        iv_zanzan.setImageResource(R.mipmap.vote4);
                                    }
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 5) {
                                        iv_zanzan.setImageResource(R.mipmap.vote5);
                                    }
                                    // The toast shows only after the views have been updated from
                                    // the successful reply.
                                    Toast.makeText(UserDoingMakeNameActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                                } else if (Integer.parseInt(code) == 5000) {
                                    Toast.makeText(UserDoingMakeNameActivity.this, "投票次数用完！", Toast.LENGTH_SHORT).show();
                                    if (tan == 0) {
                                        //如果投票次数用完弹出Popwindow
                                        showPopWindow();
                                        tan = 1;
                                    }
                                } else {
                                    // Any other code shows the server's message field; if that
                                    // field is missing, getString throws and the exception is
                                    // caught below.
                                    Toast.makeText(UserDoingMakeNameActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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


    /* 判断是否取名 */
    public void getIsName() {
        // Sends only the user id; data holds a count, and any positive value means this user has
        // already submitted a name.
        OkGo.<String>post(AllUrl.getIsName)
                .tag(this)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                if (code == 2000) {
                                    int num = jsonObject.getInt("data");
                                    //调整按钮的样式以及跳转页面
                                    if (userBaseId.equals("0")) {
                                        tv_share.setText("我也要参加");
                                    } else if (num > 0) {
                                        hasMadeName = true;
                                        tv_share.setText("查看我的取名");
                                        // When a name already exists, the button is relabeled and
                                        // then hidden, though it still takes up its space because
                                        // it is INVISIBLE rather than GONE.
                                        tv_share.setVisibility(View.INVISIBLE);
                                    } else {
                                        hasMadeName = false;
                                        tv_share.setText("我也要参加");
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


    /* PopupWindow显示投票次数用完 */
    public void showPopWindow() {
        // Anchors the popup on the first child of the content frame, which is the layout inflated
        // in onCreate.
        parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        // Inflated with no parent, so the root's layout_width and layout_height from the XML are
        // not applied; the size passed to PopupWindow below is used instead.
        view_share = LayoutInflater.from(this).inflate(R.layout.vote_over, null);
        //对popWindow的子组件设置控制代码
        initPopView();
        // The popup width is the screen width less 150 pixels, so a 1080-pixel-wide screen gives
        // 930; the height wraps the content, and true makes the popup focusable.
        int width = this.getResources().getDisplayMetrics().widthPixels - 150;
        int height = this.getResources().getDisplayMetrics().heightPixels;
        popWindow = new PopupWindow(view_share, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置动画
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        // Taps outside the popup do not close it, so pop_finish is the on-screen way out.
        popWindow.setOutsideTouchable(false);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 30% opacity while the popup is open; the dismiss
        // listener below puts it back to 1.0.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);

        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

        //设置popWindow的消失事件
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }

    //对popWindow的子组件设置控制代码
    public void initPopView() {
        ImageView pop_finish = (ImageView) view_share.findViewById(R.id.pop_finish);
        pop_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads popWindow at tap time, by which point showPopWindow has already assigned
                // it.
                popWindow.dismiss();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Also runs right after onCreate on first start, so getIsName is sent twice then.
        // Afterwards it picks up an id or role change made on the login or profile screen.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        getIsName();
    }
}
