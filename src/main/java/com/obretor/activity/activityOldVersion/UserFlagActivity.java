/*
 * Shows one user's flag from a campaign and lets the viewer like it or share it. onCreate reads
 * the current user id and binds the views. initData then fires getIsFlag and getUserFlag, whose
 * callbacks fill the views and set hasOwnFlag and codenum; the click handlers from setListener
 * read these later. A like tap goes through the login and role checks and then calls goPraise,
 * which refreshes the counters or, on code 5000, opens a centred popup through showPopWindow. Each
 * request acts only on a reply whose code is 2000, plus 5000 for the like.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.utils.DateUtil;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFlagActivity extends BaseActivity {

    ImageView iv_zanzan, header_left, iv_header_right;
    SimpleDraweeView sdv_heade_img;
    TextView tv_nick_name_num, tv_make_flag, tv_time, tv_num, tv_praise_count, tv_praise_short, tv_yourcount, header_center;
    EditText et_flag;

    /**
     * flagId comes from the launching Intent's "flagId" extra and is null if the extra is absent;
     * codenum is filled only by getUserFlag, as the flag's code plus the number suffix, and feeds
     * the share title.
     */
    String userBaseId, flagId, codenum;
    /**
     * Written only in getIsFlag's callback and read by the tv_make_flag handler to choose between
     * MyFlagActivity and MakeFlagActivity.
     */
    boolean hasOwnFlag = false;

    /**
     * Created by showPopWindow and dismissed by the close button wired in initPopView; each call
     * to showPopWindow replaces it with a new window.
     */
    PopupWindow popWindow = null;
    /**
     * parent is the anchor passed to showAtLocation; view_share is the inflated pop_20 layout,
     * which initPopView searches, so it has to be inflated before initPopView runs.
     */
    View parent, view_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_flag);
        // The user id is read at creation and again on each resume. The click handlers treat "0"
        // as not logged in and send the user to ActivityLogin.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // initView must run first, because setToolbar, setListener and the request callbacks all
        // use the fields it fills.
        initView();
        initData();
        setToolbar();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing the id here means a user who logs in through ActivityLogin from this screen
        // passes the login check on return, but the flag data loaded with the earlier id is not
        // requested again.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
    }

    private void initView() {
        iv_zanzan = findViewById(R.id.iv_zanzan);
        sdv_heade_img = findViewById(R.id.sdv_heade_img);
        tv_nick_name_num = findViewById(R.id.tv_nick_name_num);
        tv_make_flag = findViewById(R.id.tv_make_flag);
        tv_time = findViewById(R.id.tv_time);
        tv_num = findViewById(R.id.tv_num);
        tv_praise_count = findViewById(R.id.tv_praise_count);
        tv_praise_short = findViewById(R.id.tv_praise_short);
        tv_yourcount = findViewById(R.id.tv_yourcount);
        et_flag = findViewById(R.id.et_flag);

        header_center = findViewById(R.id.header_center);
        header_left = findViewById(R.id.header_left);
        iv_header_right = findViewById(R.id.iv_header_right);

    }

    public void initData() {
        // This request needs only userBaseId, so it can start before flagId is read. Both requests
        // are asynchronous and may answer in either order. Until getIsFlag answers, hasOwnFlag
        // stays false, so a tap on tv_make_flag opens MakeFlagActivity.
        getIsFlag();
        flagId = getIntent().getStringExtra("flagId");
        getUserFlag();
    }

    public void setToolbar() {
        // Placeholder title, replaced by the nickname-based title once getUserFlag succeeds.
        header_center.setText("flag");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
        iv_header_right.setImageResource(R.mipmap.share);
        iv_header_right.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        iv_zanzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as tv_make_flag: an id of "0" goes to login, a role that is null,
                // empty or "0" goes to ImprovePersonalInfoActivity, and only otherwise is the like
                // request sent.
                if (userBaseId.equals("0")) {
                    startActivity(new Intent(UserFlagActivity.this, ActivityLogin.class));
                    return;
                }
                if (YeWuBaseUtil.getInstance().getUserInfo().role == null ||
                        "".equals(YeWuBaseUtil.getInstance().getUserInfo().role) ||
                        "0".equals(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                    startActivity(new Intent(UserFlagActivity.this, ImprovePersonalInfoActivity.class));
                    return;
                }
                goPraise();
            }
        });
        iv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared link carries flagId as a query parameter, so a null flagId ends the
                // link with the text "null".
                final String ur = "http://flagshare.example/flag/flagDetail?ADTAG=share.flag.detail&flagId="
                        + flagId;
                // codenum is set only when getUserFlag succeeds; a share tapped before that builds
                // a title containing "null", from Java string concatenation.
                final String na = "我是" + codenum + "正在参加新学期立flag活动";
                //分享代码
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();

                oks.setText("新学期新的开始，请为我的flag点赞！");
                oks.setTitle(na);
                oks.setUrl(ur);
                oks.setTitleUrl(ur);
                oks.setImageUrl("http://images.example/wechat/card/bbd69afc5c9a426ab06ac771ddc151f5.PNG");
                // Per-platform overrides run just before sending: the moments platform gets the
                // title again, and the weibo platform gets the link as its text instead of the
                // default sentence.
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

                    @Override
                    public void onShare(Platform platform,
                                        Platform.ShareParams paramsToShare) {
                        if ("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setTitle(na);
                        }
                        if ("SinaWeibo".equals(platform.getName())) {
                            paramsToShare.setText(ur);
                        }

                    }
                });
                // 启动分享GUI
                oks.show(UserFlagActivity.this);
            }
        });
        tv_make_flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBaseId.equals("0")) {
                    startActivity(new Intent(UserFlagActivity.this, ActivityLogin.class));
                    return;
                }
                if (YeWuBaseUtil.getInstance().getUserInfo().role == null ||
                        "".equals(YeWuBaseUtil.getInstance().getUserInfo().role) ||
                        "0".equals(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                    startActivity(new Intent(UserFlagActivity.this, ImprovePersonalInfoActivity.class));
                    return;
                }
                // hasOwnFlag comes from getIsFlag. When it is true, the user is sent to their
                // existing flag instead of the create screen.
                if (hasOwnFlag) {
                    startActivity(new Intent(UserFlagActivity.this, MyFlagActivity.class));
                    return;
                }
                startActivity(new Intent(UserFlagActivity.this, MakeFlagActivity.class));
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 显示弹出POPUWindow
     */
    public void showPopWindow(final int module) {
        // The first child of android.R.id.content is the root of activity_user_flag, used only as
        // the anchor view whose window shows the popup.
        parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        view_share = LayoutInflater.from(this).inflate(R.layout.pop_20, null);
        // Must come after the inflate above, since initPopView looks up views inside view_share.
        initPopView(module);
        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = this.getResources().getDisplayMetrics().heightPixels;
        // The width leaves 150 px in total for the side margins, e.g. a 1080 px wide screen gives
        // a 930 px popup; the last argument makes the popup focusable.
        popWindow = new PopupWindow(view_share, screenWidth - 150, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        // Touches outside the popup do not close it, so the pop_finish button wired in initPopView
        // closes it on touch.
        popWindow.setOutsideTouchable(false);

        //设置背景变暗
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Dims the whole activity window to 0.3 alpha; the dismiss listener below puts it back to
        // 1 so the screen is not left dim.
        lp.alpha = 0.3f;
        this.getWindow().setAttributes(lp);

        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);//中间显示

        //弹出PopWindow监听
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1;
                UserFlagActivity.this.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 弹窗背景与关闭按钮
     */
    public void initPopView(final int module) {
        RelativeLayout rl_popbg = view_share.findViewById(R.id.rl_popbg);
        // Only module 10 swaps the background; module 20 keeps the background defined in pop_20.
        if (module == 10) {
            rl_popbg.setBackgroundResource(R.mipmap.pop_falg);
        }
        ImageView iv_pop_finish = view_share.findViewById(R.id.pop_finish);
        iv_pop_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing fires the listener set in showPopWindow, which undoes the dimming.
                popWindow.dismiss();
            }
        });
    }

    /**
     * 获取flag详情
     */
    public void getUserFlag() {
        // Sends both ids; besides the flag's own data, the reply's userPraises is shown as this
        // viewer's count and picks the heart image.
        OkGo.<String>post(AllUrl.getUserFlag)
                .tag(this)
                .params("userId", userBaseId)
                .params("flagId", flagId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, okhttp3.Call call, Response response) {
                        if(s!=null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                // code is read as text and then parsed, so it works whether the
                                // server sends it as a number or as numeric text.
                                int code = Integer.parseInt(object.getString("code"));
                                if(code == 2000) {
                                    // Only the first element of data is used; an empty array
                                    // throws JSONException at the first getJSONObject(0), which is
                                    // caught and printed, leaving every view unchanged.
                                    JSONArray flags = object.getJSONArray("data");
                                    // Skips the image when headImg is empty or the literal text
                                    // "null", which org.json's getString returns for a JSON null.
                                    if (!flags.getJSONObject(0).getString("headImg").equals("") &&
                                            !flags.getJSONObject(0).getString("headImg").equals("null") && flags.getJSONObject(0).getString("headImg") != null) {
                                        sdv_heade_img.setImageURI(Uri.parse(
                                                flags.getJSONObject(0).getString("headImg")));
                                    }
                                    et_flag.setText(flags.getJSONObject(0).getString("content"));
                                    tv_time.setText(DateUtil.getYYMMDDTime(flags.getJSONObject(0).getString("createDate")));
                                    tv_nick_name_num.setText(flags.getJSONObject(0).getString("nickname") + "   "
                                            + flags.getJSONObject(0).getString("code") + "号");
                                    // Kept for the share title built in the iv_header_right
                                    // handler.
                                    codenum = flags.getJSONObject(0).getString("code") + "号";
                                    tv_num.setText("第" + flags.getJSONObject(0).getString("rownum") + "名");
                                    tv_praise_count.setText(flags.getJSONObject(0).getString("praises") + "赞");
                                    tv_praise_short.setText(flags.getJSONObject(0).getString("delPraises") + "赞");
                                    // A count of 0 hides the number with INVISIBLE, which keeps
                                    // its layout space so the neighbouring views do not shift.
                                    tv_yourcount.setText("" + flags.getJSONObject(0).getInt("userPraises"));
                                    if (flags.getJSONObject(0).getInt("userPraises") == 0) {
                                        tv_yourcount.setVisibility(View.INVISIBLE);
                                    } else {
                                        tv_yourcount.setVisibility(View.VISIBLE);
                                    }

                                    // Replaces the placeholder title set in setToolbar with the
                                    // owner's nickname.
                                    header_center.setText(flags.getJSONObject(0).getString("nickname") + "的flag");
                                    // Picks the heart image for 1 to 10 likes, e.g. userPraises 3
                                    // selects zanxin3; 0 or any value above 10 leaves the current
                                    // image as it is.
                                    if (flags.getJSONObject(0).getInt("userPraises") == 1) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin1);
                                    }
                                    if (flags.getJSONObject(0).getInt("userPraises") == 2) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin2);
                                    }
                                    if (flags.getJSONObject(0).getInt("userPraises") == 3) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin3);
                                    }
                                    if (flags.getJSONObject(0).getInt("userPraises") == 4) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin4);
                                    }
                                    if (flags.getJSONObject(0).getInt("userPraises") == 5) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin5);
                                    }
                                    if (flags.getJSONObject(0).getInt("userPraises") == 6) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin6);
                                    }
                                    if (flags.getJSONObject(0).getInt("userPraises") == 7) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin7);
                                    }
                                    if (flags.getJSONObject(0).getInt("userPraises") == 8) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin8);
                                    }
                                    if (flags.getJSONObject(0).getInt("userPraises") == 9) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin9);
                                    }
                                    if (flags.getJSONObject(0).getInt("userPraises") == 10) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin10);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(okhttp3.Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 为flag点赞
     */
    public void goPraise() {
        // Same ids as getUserFlag. A 2000 reply carries the counters in the same shape as the
        // detail data, so the update below repeats that method's counter and heart handling
        // without touching the image, text, date or titles.
        OkGo.<String>post(AllUrl.praiseFlagForDetail)
                .params("userId", userBaseId)
                .params("flagId", flagId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                String code = object.getString("code");
                                if(Integer.parseInt(code) == 2000) {
                                    JSONArray flags = object.getJSONArray("data");

                                    // Rank, totals and the viewer's count all come from the reply,
                                    // so the screen shows the server's values rather than a local
                                    // increment.
                                    tv_num.setText("第" + flags.getJSONObject(0).getString("rownum") + "名");
                                    tv_praise_count.setText(flags.getJSONObject(0).getString("praises") + "赞");
                                    tv_praise_short.setText(flags.getJSONObject(0).getString("delPraises") + "赞");
                                    tv_yourcount.setText("" + flags.getJSONObject(0).getInt("userPraises"));
                                    if (flags.getJSONObject(0).getInt("userPraises") == 0) {
                                        tv_yourcount.setVisibility(View.INVISIBLE);
                                    } else {
                                        tv_yourcount.setVisibility(View.VISIBLE);
                                    }
                                    // Same mapping as in getUserFlag: 1 to 10 choose zanxin1 to
                                    // zanxin10, and other values leave the image unchanged.
                                    if (flags.getJSONObject(0).getInt("userPraises") == 1) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin1);
                                    }
                                    if (flags.getJSONObject(0).getInt("userPraises") == 2) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin2);
                                    }
                                    if (flags.getJSONObject(0).getInt("userPraises") == 3) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin3);
                                    }
                                    if (flags.getJSONObject(0).getInt("userPraises") == 4) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin4);
                                    }
                                    if (flags.getJSONObject(0).getInt("userPraises") == 5) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin5);
                                    }
                                    if (flags.getJSONObject(0).getInt("userPraises") == 6) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin6);
                                    }
                                    if (flags.getJSONObject(0).getInt("userPraises") == 7) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin7);
                                    }
                                    if (flags.getJSONObject(0).getInt("userPraises") == 8) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin8);
                                    }
                                    if (flags.getJSONObject(0).getInt("userPraises") == 9) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin9);
                                    }
                                    if (flags.getJSONObject(0).getInt("userPraises") == 10) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin10);
                                    }
                                }else if(Integer.parseInt(code) == 5000){
                                    int module = object.getInt("module");
                                    if (module == 20) {
                                        showPopWindow(20);
                                    }
                                    if (module == 10) {
                                        showPopWindow(10);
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

    /**
     * Asks whether the current user already has a flag, sending only userId; a reply other than
     * 2000 leaves both hasOwnFlag and the button label as they were.
     */
    public void getIsFlag() {
        OkGo.<String>post(AllUrl.getIsFlag)
                .tag(this)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(s!=null) {
                            try {
                                JSONObject object = new JSONObject(s);
                                int code = Integer.parseInt(object.getString("code"));
                                if(code == 2000) {
                                    // "data" is a number here. Any value above 0 sets hasOwnFlag,
                                    // and the button then leads to the user's own flag.
                                    int nu = object.getInt("data");
                                    if (nu > 0) {
                                        hasOwnFlag = true;
                                        tv_make_flag.setText("查看我的flag");
                                    } else {
                                        hasOwnFlag = false;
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
}
