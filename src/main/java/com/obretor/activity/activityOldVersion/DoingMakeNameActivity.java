/*
 * Shows the signed-in user's own entry in a mascot-naming vote, lets them vote for it and lets
 * them share it through OnekeyShare. onCreate binds the views, requests the entry from the server
 * and wires the click handlers. getUserActName fills the screen from the first element of the
 * reply's data array and stores nameId and codenum, which the share handlers and goPraise read
 * later. goPraise posts a vote and redraws the rank, counts and vote icon from its reply. A reply
 * code of 5000 instead opens a dimming popup through showPopWindow.
 */
package com.obretor.activity.activityOldVersion;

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
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 正在参加活动
 */

public class DoingMakeNameActivity extends BaseActivity {
    TextView tv_share;
    SimpleDraweeView sdv_heade_img;
    TextView tv_nick_name_num;
    TextView tv_time;
    /**
     * Entry id from the server, set only when getUserActName succeeds; goPraise sends it and the
     * share link embeds it.
     */
    String nameId;
    TextView tv_content;
    TextView tv_del;
    TextView tv_vote_count;
    TextView tv_vote_short;
    ImageView iv_zanzan;
    TextView tv_yourcount;
    /**
     * Entry number as returned in the "code" field, used in the header title and the share title.
     */
    String codenum;
    ImageView header_left;
    TextView header_center;
    ImageView iv_header_right;
    /**
     * Order matters: initView must run first because initData, setToolbar and setListener all use
     * the bound views. setToolbar clears the title before the request's reply can set it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doingmakename);
        initView();
        initData();
        setToolbar();
        setListener();
    }

    /**
     * Each lookup casts to the widget type the layout is expected to hold, so a mismatched layout
     * fails here with a ClassCastException.
     */
    private void initView() {
        tv_share = (TextView) findViewById(R.id.tv_share);
        sdv_heade_img = (SimpleDraweeView) findViewById(R.id.sdv_heade_img);
        tv_nick_name_num = (TextView) findViewById(R.id.tv_nick_name_num);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_del = (TextView) findViewById(R.id.tv_del);
        tv_vote_count = (TextView) findViewById(R.id.tv_vote_count);
        tv_vote_short = (TextView) findViewById(R.id.tv_vote_short);
        iv_zanzan = (ImageView) findViewById(R.id.iv_zanzan);
        tv_yourcount = (TextView) findViewById(R.id.tv_yourcount);

        header_left = (ImageView) findViewById(R.id.header_left);
        header_center = (TextView) findViewById(R.id.header_center);
        iv_header_right = (ImageView) findViewById(R.id.iv_header_right);
    }

    /**
     * Loading consists only of the entry request; the views stay at their layout defaults until
     * the reply arrives.
     */
    public void initData() {
        getUserActName();
    }

    /**
     * Starts with an empty title; the title text is filled in later from the entry reply.
     */
    public void setToolbar() {
        header_center.setText("");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);

        iv_header_right.setImageResource(R.mipmap.share);
        iv_header_right.setVisibility(View.VISIBLE);
    }

    public void setListener() {
        // Builds the share from the current nameId and codenum, so share content depends on
        // getUserActName having already succeeded.
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击分享
                String shareUrl = "http://share.example/ffyy/fxf_flag/mascotNameDetail?nameId=" + nameId;
                String shareTitle = "我是" + codenum + "号正在参加暖心喵吉祥物征名活动";
                final OnekeyShare oks = new OnekeyShare();
                // Asks OnekeyShare to authorize without single sign-on through an installed client
                // app.
                oks.disableSSOWhenAuthorize();
                oks.setText("能不能赢iphone8就看这一票了");
                oks.setTitle(shareTitle);// 分享标题
                oks.setUrl(shareUrl);// .网站地址
                oks.setTitleUrl(shareUrl);// 标题网址
                oks.setImageUrl("http://images.example/ffyy/wechat/card/bbd69afc5c9a426ab06ac771ddc151f5.PNG");
                // Runs per target platform just before sending: the platform named "WechatMoments"
                // gets its title set again, and "SinaWeibo" has its text replaced by the bare
                // link.
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        if ("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setTitle(shareTitle);
                        }
                        if ("SinaWeibo".equals(platform.getName())) {
                            paramsToShare.setText(shareUrl);
                        }
                    }
                });
                oks.show(DoingMakeNameActivity.this);
            }
        });

        // Same share as the text button, so the two handlers must be kept in step when either
        // changes.
        iv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击分享
                String shareUrl = "http://share.example/ffyy/fxf_flag/mascotNameDetail?nameId=" + nameId;
                String shareTitle = "我是" + codenum + "号正在参加暖心喵吉祥物征名活动";
                final OnekeyShare oks = new OnekeyShare();
                oks.disableSSOWhenAuthorize();
                oks.setText("能不能赢iphone8就看这一票了");
                oks.setTitle(shareTitle);// 分享标题
                oks.setUrl(shareUrl);// .网站地址
                oks.setTitleUrl(shareUrl);// 标题网址
                oks.setImageUrl("http://images.example/ffyy/wechat/card/bbd69afc5c9a426ab06ac771ddc151f5.PNG");
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        if ("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setTitle(shareTitle);
                        }
                        if ("SinaWeibo".equals(platform.getName())) {
                            paramsToShare.setText(shareUrl);
                        }
                    }
                });
                oks.show(DoingMakeNameActivity.this);
            }
        });


        // Each tap sends a new vote request; nothing blocks repeated taps while one is still
        // pending.
        iv_zanzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞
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
     * Taken from the stored user info when the entry is requested and reused by goPraise.
     */
    String userBaseId;
    /**
     * Posts the user id and, on a 2000 code, copies the fields of the first data element into the
     * views and fields.
     */
    public void getUserActName() {
        // Read here rather than in onCreate, so goPraise always uses the id this request was sent
        // with.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        //用户参加活动情况
        OkGo
                .post(AllUrl.getUserActName)
                .tag(this)
                .params("userId", userBaseId)
        .execute(new StringCallback() {
            // Requests are tagged with the activity, which lets OkGo cancel them as a group by
            // that tag.
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    JSONObject dataJson = null;
                    try {
                        dataJson = new JSONObject(s);
                        // The code arrives as a string and is parsed before comparing; any code
                        // other than 2000 leaves the screen unchanged.
                        int code = Integer.parseInt(dataJson.getString("code"));
                        if (code == 2000) {
                            // Only element 0 is read; an empty array makes getJSONObject throw
                            // JSONException, which the catch below logs, leaving the views partly
                            // filled.
                            JSONArray dataArray = dataJson.getJSONArray("data");
                            // org.json's getString returns the text "null" for a JSON null, so
                            // both "" and "null" are skipped and the placeholder image stays.
                            if (!dataArray.getJSONObject(0).getString("headImg").equals("") && !dataArray.getJSONObject(0).getString("headImg").equals("null") && dataArray.getJSONObject(0).getString("headImg") != null) {
                                sdv_heade_img.setImageURI(Uri.parse(dataArray.getJSONObject(0).getString("headImg")));
                            }
                            // Nickname and number are joined with three spaces and a suffix, e.g.
                            // nickname "Mia", code "12" gives "Mia   12号".
                            tv_nick_name_num.setText(dataArray.getJSONObject(0).getString("nickname") + "   " + dataArray.getJSONObject(0).getString("code") +"号");
                            // A missing date, seen as the text "null", blanks the time view
                            // instead of being passed to DateUtil.
                            if (dataArray.getJSONObject(0).getString("createDate")!= null && !dataArray.getJSONObject(0).getString("createDate").equals("null") && !dataArray.getJSONObject(0).getString("createDate").equals("null")) {
                                tv_time.setText(DateUtil.getYYMMDDTime(dataArray.getJSONObject(0).getString("createDate")));
                            } else {
                                tv_time.setText("");
                            }
                            header_center.setText("我是" + dataArray.getJSONObject(0).getString("code") + "号，正在参加暖心喵吉祥物征名大赛");
                            // Stored for later share taps; the header line above already shows the
                            // same number.
                            codenum = dataArray.getJSONObject(0).getString("code");
                            nameId = dataArray.getJSONObject(0).getString("id");
                            tv_content.setText(dataArray.getJSONObject(0).getString("content"));
                            tv_del.setText("第" + dataArray.getJSONObject(0).getString("rownum") + "名");
                            tv_vote_count.setText(dataArray.getJSONObject(0).getString("praises") + "票");
                            tv_vote_short.setText(dataArray.getJSONObject(0).getString("delPraises") + "票");
                            // userPraises is the current user's vote count for this entry: 0 hides
                            // the "+n" label, and 3 shows "+3" and picks vote3; values above 5
                            // keep the label but leave the icon unchanged.
                            tv_yourcount.setText("+" + dataArray.getJSONObject(0).getInt("userPraises"));
                            if (dataArray.getJSONObject(0).getInt("userPraises") == 0) {
                                tv_yourcount.setVisibility(View.INVISIBLE);
                            } else {
                                tv_yourcount.setVisibility(View.VISIBLE);
                            }
                            if (dataArray.getJSONObject(0).getInt("userPraises") == 1) {
                                iv_zanzan.setImageResource(R.mipmap.vote1);
                            }
                            if (dataArray.getJSONObject(0).getInt("userPraises") == 2) {
                                iv_zanzan.setImageResource(R.mipmap.vote2);
                            }
                            if (dataArray.getJSONObject(0).getInt("userPraises") == 3) {
                                iv_zanzan.setImageResource(R.mipmap.vote3);
                            }
                            if (dataArray.getJSONObject(0).getInt("userPraises") == 4) {
                                iv_zanzan.setImageResource(R.mipmap.vote4);
                            }
                            if (dataArray.getJSONObject(0).getInt("userPraises") == 5) {
                                iv_zanzan.setImageResource(R.mipmap.vote5);
                            }
                        }
                    } catch (JSONException e) {
                        // Parse errors are only logged; the user sees no message.
                        e.printStackTrace();
                    }
                }
            }

            // Network failures fall through to the default handling only, with no feedback on
            // screen.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

        });
    }

    /**
     * Sends one vote for nameId from userBaseId; both must already be set by getUserActName.
     */
    public void goPraise() {
        OkGo
                .post(AllUrl.praiseNameForDetail)
                .params("userId", userBaseId)
                .params("nameId", nameId)
                .tag(this)

        .execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {

                    JSONObject dataJson = null;
                    try {
                        dataJson = new JSONObject(s);
                        String code = dataJson.getString("code");
                        // Three outcomes: 2000 redraws the counts and confirms, 5000 means the
                        // vote allowance is used up, and any other code shows the server's
                        // "message" text.
                        if (Integer.parseInt(code) == 2000) {
                            //设置数据
                            JSONArray dataArray = dataJson.getJSONArray("data");
                            // Same field-to-view mapping as getUserActName but without the name,
                            // date and content, so a vote refreshes only rank, totals, the user's
                            // count and the icon.
                            tv_del.setText("第" + dataArray.getJSONObject(0).getString("rownum") + "名");
                            tv_vote_count.setText(dataArray.getJSONObject(0).getString("praises") + "票");
                            tv_vote_short.setText(dataArray.getJSONObject(0).getString("delPraises") + "票");
                            tv_yourcount.setText("+" + dataArray.getJSONObject(0).getInt("userPraises"));
                            if (dataArray.getJSONObject(0).getInt("userPraises") == 0) {
                                tv_yourcount.setVisibility(View.INVISIBLE);
                            } else {
                                tv_yourcount.setVisibility(View.VISIBLE);
                            }
                            if (dataArray.getJSONObject(0).getInt("userPraises") == 1) {
                                iv_zanzan.setImageResource(R.mipmap.vote1);
                            }
                            if (dataArray.getJSONObject(0).getInt("userPraises") == 2) {
                                iv_zanzan.setImageResource(R.mipmap.vote2);
                            }
                            if (dataArray.getJSONObject(0).getInt("userPraises") == 3) {
                                iv_zanzan.setImageResource(R.mipmap.vote3);
                            }
                            if (dataArray.getJSONObject(0).getInt("userPraises") == 4) {
                                iv_zanzan.setImageResource(R.mipmap.vote4);
                            }
                            if (dataArray.getJSONObject(0).getInt("userPraises") == 5) {
                                iv_zanzan.setImageResource(R.mipmap.vote5);
                            }

                            // Shown only after the views have been updated, so a parse failure
                            // above skips the confirmation.
                            Toast.makeText(DoingMakeNameActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                        } else if (Integer.parseInt(code) == 5000) {
                            // The toast and the popup both appear on this code; nothing else on
                            // screen changes.
                            Toast.makeText(DoingMakeNameActivity.this, "投票次数用完！", Toast.LENGTH_SHORT).show();
                            showPopWindow();
                        } else {
                            // getString throws when "message" is absent, and that case ends in the
                            // catch below with no toast.
                            Toast.makeText(DoingMakeNameActivity.this, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Hold the popup and its anchor so the close button's listener can reach popWindow after it is
     * created.
     */
    PopupWindow popWindow = null;
    View view_share;
    View parent;
    /**
     * Each call inflates a new layout and creates a new PopupWindow, replacing the reference held
     * in popWindow.
     */
    public void showPopWindow() {
        // Uses the first child of the activity's content frame as the anchor window token for
        // showAtLocation.
        parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);

        // initPopView needs view_share, so the inflate must come first; the close listener reads
        // popWindow only when tapped, after it has been assigned.
        view_share = LayoutInflater.from(this).inflate(R.layout.vote_over, null);
        initPopView();
        // Leaves a 150-pixel margin across the width, e.g. a 1080-pixel-wide screen gives 930; the
        // height wraps the content.
        int popupWidth = getResources().getDisplayMetrics().widthPixels - 150;
        int popupHeight = getResources().getDisplayMetrics().heightPixels;
        // The last argument makes the popup focusable, so it takes key events such as Back.
        popWindow = new PopupWindow(view_share, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);


        popWindow.setAnimationStyle(R.style.AnimBottom);
        // A non-null background is set alongside the touch flags below so touch and dismiss
        // handling are active.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        // Taps outside the popup do not close it, leaving the close button or Back as the ways
        // out.
        popWindow.setOutsideTouchable(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 30 percent opacity while the popup is up; onDismiss
        // restores it.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        //添加pop窗口关闭事件
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Resets alpha to 1 on every dismissal path, since each of them fires this listener.
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Wires the close icon in the inflated popup layout; must be called after view_share is
     * assigned.
     */
    public void initPopView() {
        ImageView pop_finish = (ImageView) view_share.findViewById(R.id.pop_finish);
        pop_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing triggers the dismiss listener, which undims the window.
                popWindow.dismiss();
            }
        });
    }
}
