/*
 * Shows the signed-in user's own flag entry and lets them praise it, share it, or leave. onCreate
 * binds the views, starts the asynchronous getUserFlag load, then sets up the toolbar and
 * listeners, so the screen is interactive before any data has arrived. The load response fills the
 * views and sets flagId and codenum, which the share handlers and goPraise read later. goPraise
 * posts a praise, redraws the counters and heart icon from its own response, and opens a popup
 * when the server reports the praise allowance is used up. Both OkGo requests are tagged with this
 * activity.
 */
package com.obretor.activity;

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

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的Flag
 */

public class MyFlagActivity extends BaseActivity {
    View parent, view_share;
    PopupWindow popWindow = null;
    ImageView header_left, iv_header_right,iv_zanzan;
    EditText et_flag;
    /**
     * userBaseId is read from shared preferences in getUserFlag and reused by goPraise; flagId and
     * codenum stay null until the getUserFlag response is parsed, and the share text and praise
     * request use whatever they hold when clicked.
     */
    String userBaseId, codenum, flagId;
    SimpleDraweeView sdv_heade_img;
    TextView tv_nick_name_num, tv_share, tv_time, tv_num, tv_praise_count, tv_praise_short, tv_yourcount, header_center;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myflag);
        initView();
        // The request started here finishes later on its callback, so the toolbar and listeners
        // below are already active while the fields it fills are still null.
        initData();
        setToolbar();
        setListener();
    }

    private void initView() {
        iv_zanzan = (ImageView) findViewById(R.id.iv_zanzan);
        sdv_heade_img = (SimpleDraweeView) findViewById(R.id.sdv_heade_img);
        tv_nick_name_num = (TextView) findViewById(R.id.tv_nick_name_num);
        tv_share = (TextView) findViewById(R.id.tv_share);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_praise_count = (TextView) findViewById(R.id.tv_praise_count);
        tv_praise_short = (TextView) findViewById(R.id.tv_praise_short);
        tv_yourcount = (TextView) findViewById(R.id.tv_yourcount);
        et_flag = (EditText) findViewById(R.id.et_flag);
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);
        iv_header_right = (ImageView) findViewById(R.id.iv_header_right);
    }

    public void initData() {
        getUserFlag();
    }

    public void setToolbar() {
        header_center.setText("我的flag");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
        iv_header_right.setImageResource(R.mipmap.share);
        iv_header_right.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        // The text link and the toolbar share icon build the same share: a detail link carrying
        // the current flagId and a title built from codenum.
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String url = "http://share.example/fxf_flag/flagDetail?ADTAG=fxf-1.hd.flag.xq&flagId=" + flagId;
                final String title = "我是" + codenum + "正在参加新学期立flag活动";
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                oks.setText("新学期新的开始，请为我的flag点赞！");
                oks.setTitle(title);
                oks.setUrl(url);
                oks.setTitleUrl(url);
                oks.setImageUrl("http://images.example/wechat/card/bbd69afc5c9a426ab06ac771ddc151f5.PNG");
                // Runs per target platform just before sending: WechatMoments gets the title set
                // again, and SinaWeibo gets the link itself as its text in place of the default
                // message.
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
                        if ("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setTitle(title);
                        }
                        if ("SinaWeibo".equals(platform.getName())) {
                            paramsToShare.setText(url);
                        }
                    }
                });
                // 啟動分享
                oks.show(MyFlagActivity.this);
            }
        });
        // Same share flow as tv_share above; a change to the share content has to be made in both
        // listeners to keep them matching.
        iv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String url = "http://share.example/fxf_flag/flagDetail?ADTAG=fxf-1.hd.flag.xq&flagId=" + flagId;
                final String title = "我是" + codenum + "正在参加新学期立flag活动";
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                oks.setText("新学期新的开始，请为我的flag点赞！");
                oks.setTitle(title);
                oks.setUrl(url);
                oks.setTitleUrl(url);
                oks.setImageUrl("http://images.example/wechat/card/bbd69afc5c9a426ab06ac771ddc151f5.PNG");
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
                        if ("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setTitle(title);
                        }
                        if ("SinaWeibo".equals(platform.getName())) {
                            paramsToShare.setText(url);
                        }
                    }
                });
                // 啟動分享
                oks.show(MyFlagActivity.this);
            }
        });
        // Each tap sends one praise request; the displayed counts change only when the server
        // answers.
        iv_zanzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPraise();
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
     * Shows the praise-limit popup centred over the activity's root content view and dims the
     * whole window while it is open. number is passed to initPopView to pick the background.
     */
    public void showPopWindow(int number) {
        // The first child of the content frame is the layout inflated by setContentView, used here
        // only as the anchor that showAtLocation needs.
        parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        view_share = LayoutInflater.from(this).inflate(R.layout.pop_20, null);
        initPopView(number);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        // Width is the screen width less 150 px, e.g. 1080 px becomes 930 px; height wraps the
        // content. The final true makes the popup focusable, so it takes key and touch input ahead
        // of the activity.
        popWindow = new PopupWindow(view_share, screenWidth - 150, (int) (ViewGroup.MarginLayoutParams.WRAP_CONTENT), true);
        popWindow.setAnimationStyle(R.style.AnimBottom);//动画
        // A background drawable is set so the popup window has a background to draw, even though
        // outside touches are ignored just below.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);//设定是否可点击
        popWindow.setOutsideTouchable(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha 0.3 dims the activity window behind the popup; the dismiss listener below sets it
        // back to 1.0.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);//中间
        // popWindow消失的时候恢复成原来的透明度
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Prepares the inflated popup view before the PopupWindow exists. Only number 10 swaps the
     * background to pop_falg; 20 or any other value keeps the layout's default background.
     */
    public void initPopView(final int number) {
        RelativeLayout rl_popbg = (RelativeLayout) view_share.findViewById(R.id.rl_popbg);
        if (number == 10) {
            rl_popbg.setBackgroundResource(R.mipmap.pop_falg);
        }
        ImageView pop_finish = (ImageView) view_share.findViewById(R.id.pop_finish);
        // The listener reads popWindow when it is clicked, not when it is attached, and by then
        // showPopWindow has assigned the new window.
        pop_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }
    /**
     * Loads the user's flag using the user_id stored under USER_DATE and fills the screen from the
     * first item of the data array. Only code 2000 updates anything; other codes are ignored
     * without a message.
     */
    public void getUserFlag() {
        userBaseId = MyTools.getSharePreStr(MyFlagActivity.this, "USER_DATE", "user_id");
        OkGo.<String>post(AllUrl.getUserFlag)
                .tag(this)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            // An empty data array, or a missing key read through getString or
                            // getInt, throws JSONException. The catch below then only prints it,
                            // and any fields set before the failing read keep their new values.
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                int result = Integer.parseInt(code);
                                if (result == 2000) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // The avatar is loaded only when headImg is not empty and not
                                    // the text "null"; otherwise the placeholder from the layout
                                    // stays.
                                    if (!jsonArray.getJSONObject(0).getString("headImg").equals("") && !jsonArray.getJSONObject(0).getString("headImg").equals("null") && jsonArray.getJSONObject(0).getString("headImg") != null)
                                        sdv_heade_img.setImageURI(Uri.parse((String) jsonArray.getJSONObject(0).getString("headImg")));
                                    et_flag.setText(jsonArray.getJSONObject(0).getString("content"));
                                    // When createDate is the text "null", the time label is
                                    // cleared; otherwise DateUtil formats the value.
                                    if (jsonArray.getJSONObject(0).getString("createDate") != null && !jsonArray.getJSONObject(0).getString("createDate").equals("null") && !jsonArray.getJSONObject(0).getString("createDate").equals("null"))
                                        tv_time.setText(DateUtil.getYYMMDDTime(jsonArray.getJSONObject(0).getString("createDate")));
                                    else
                                        tv_time.setText("");
                                    tv_yourcount.setText("" + jsonArray.getJSONObject(0).getInt("userPraises"));
                                    // flagId and codenum are stored here for the share and praise
                                    // handlers; codenum keeps the 号 suffix, e.g. code 12 gives
                                    // "12号".
                                    flagId = jsonArray.getJSONObject(0).getString("id");
                                    tv_nick_name_num.setText(jsonArray.getJSONObject(0).getString("nickname") + "   " + jsonArray.getJSONObject(0).getString("code") + "号");
                                    codenum = jsonArray.getJSONObject(0).getString("code") + "号";
                                    tv_num.setText("第" + jsonArray.getJSONObject(0).getString("rownum") + "名");
                                    tv_praise_count.setText(jsonArray.getJSONObject(0).getString("praises") + "赞");
                                    tv_praise_short.setText(jsonArray.getJSONObject(0).getString("delPraises") + "赞");
                                    // userPraises is how many praises this user has given; 0 hides
                                    // the count label but keeps its layout space. Values 1 to 10
                                    // choose zanxin1 to zanxin10, e.g. 3 shows "3" and zanxin3.
                                    // Any other value leaves the heart icon as it was.
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 0) {
                                        tv_yourcount.setVisibility(View.INVISIBLE);
                                    } else {
                                        tv_yourcount.setVisibility(View.VISIBLE);
                                    }
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 1) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin1);
                                    }
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 2) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin2);
                                    }
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 3) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin3);
                                    }
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 4) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin4);
                                    }
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 5) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin5);
                                    }
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 6) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin6);
                                    }
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 7) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin7);
                                    }
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 8) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin8);
                                    }
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 9) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin9);
                                    }
                                    if (jsonArray.getJSONObject(0).getInt("userPraises") == 10) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin10);
                                    }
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
     * Sends one praise for the flag held in flagId, on behalf of userBaseId. Code 2000 redraws
     * rank, praise totals, the user's own count and the heart icon, then shows a success toast.
     * Code 5000 means the allowance is used up. Any other code shows the server's message.
     */
    public void goPraise() {
        OkGo.<String>post(AllUrl.praiseFlagForDetail)
                .params("userId", userBaseId)
                .params("flagId", flagId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            if (s != null) {
                                JSONObject jsonObject = new JSONObject(s);
                                String code = jsonObject.getString("code");
                                int result = Integer.parseInt(code);
                                if (result == 2000) {
                                    int module = jsonObject.getInt("module");
                                    JSONArray data = jsonObject.getJSONArray("data");
                                    // These are the same fields and the same icon mapping as
                                    // getUserFlag, read from the first item of this response's
                                    // data array. Avatar, flag text, time and nickname are not
                                    // refreshed here.
                                    tv_num.setText("第" + data.getJSONObject(0).getString("rownum") + "名");
                                    tv_praise_count.setText(data.getJSONObject(0).getString("praises") + "赞");
                                    tv_praise_short.setText(data.getJSONObject(0).getString("delPraises") + "赞");
                                    tv_yourcount.setText(data.getJSONObject(0).getInt("userPraises") + "");
                                    if (data.getJSONObject(0).getInt("userPraises") == 0) {
                                        tv_yourcount.setVisibility(View.INVISIBLE);
                                    } else {
                                        tv_yourcount.setVisibility(View.VISIBLE);
                                    }
                                    if (data.getJSONObject(0).getInt("userPraises") == 1) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin1);
                                    }
                                    if (data.getJSONObject(0).getInt("userPraises") == 2) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin2);
                                    }
                                    if (data.getJSONObject(0).getInt("userPraises") == 3) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin3);
                                    }
                                    if (data.getJSONObject(0).getInt("userPraises") == 4) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin4);
                                    }
                                    if (data.getJSONObject(0).getInt("userPraises") == 5) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin5);
                                    }
                                    if (data.getJSONObject(0).getInt("userPraises") == 6) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin6);
                                    }
                                    if (data.getJSONObject(0).getInt("userPraises") == 7) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin7);
                                    }
                                    if (data.getJSONObject(0).getInt("userPraises") == 8) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin8);
                                    }
                                    if (data.getJSONObject(0).getInt("userPraises") == 9) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin9);
                                    }
                                    if (data.getJSONObject(0).getInt("userPraises") == 10) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin10);
                                    }
                                    Toast.makeText(MyFlagActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                                } else if (result == 5000) {
                                    Toast.makeText(MyFlagActivity.this, "点赞次数用完！", Toast.LENGTH_SHORT).show();
                                    // module 取 20 或 10，决定弹窗样式
                                    int module = jsonObject.getInt("module");
                                    if (module == 20) {
                                        showPopWindow(20);
                                    }
                                    if (module == 10) {
                                        showPopWindow(10);
                                    }
                                } else
                                    Toast.makeText(MyFlagActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A malformed body, or a 2000 reply with an empty data array, ends
                            // here with the views unchanged or only partly updated.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }
}
