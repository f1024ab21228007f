/*
 * Shows one flag entry loaded from the server and lets a logged-in user praise it, share it, or go
 * on to make or view their own flag. onCreate reads the stored user id, binds the views and then
 * sends two POST requests. getIsFlag decides what the make-flag button says and where it leads.
 * getUserFlag fills in the nickname, content, rank, praise totals and the heart icon. Tapping the
 * heart calls goPraise, whose response refreshes the same counters or, when the server reports
 * that no praises are left, opens a dimmed popup through showPopWindow and initPopView.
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

public class UserFlagActivity extends BaseActivity {
    ImageView iv_zanzan;
    SimpleDraweeView sdv_heade_img;
    TextView tv_nick_name_num;
    TextView tv_make_flag;
    TextView tv_time;
    TextView tv_num;
    TextView tv_praise_count;
    TextView tv_praise_short;
    TextView tv_yourcount;
    EditText et_flag;
    TextView header_center;
    ImageView header_left, iv_header_right;
    String userBaseId;
    /**
     * Taken from the "flagId" intent extra in initData, and null when that extra is absent; it is
     * sent with getUserFlag and goPraise and appended to the share link.
     */
    String flagId;
    /**
     * The server's "code" value with the 号 suffix, set only by a successful getUserFlag response
     * and read by the share button to build its title.
     */
    String codenum;
    View view_share;
    boolean hasOwnFlag = false;
    /**
     * Holds the most recent popup so the close button wired in initPopView can dismiss it; each
     * showPopWindow call replaces it with a new one.
     */
    PopupWindow popWindow = null;
    /**
     * Root view used only as the anchor that showAtLocation needs to place the popup.
     */
    View parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_flag);
        // "0" here marks a user who is not logged in. The click handlers send such users to
        // ActivityLogin instead of making requests. It is read again on each resume.
        userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
        // Views must be bound before initData and setToolbar run, because both write to them, as
        // do the request callbacks started in initData.
        initView();
        // Requests start here, and their callbacks run later, after setToolbar and setListener
        // have finished.
        initData();
        setToolbar();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the id again lets a user who comes back from ActivityLogin praise without
        // reopening the screen; the requests sent in onCreate are not sent again.
        userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
    }

    private void initView() {
        iv_zanzan = (ImageView) findViewById(R.id.iv_zanzan);
        sdv_heade_img = (SimpleDraweeView) findViewById(R.id.sdv_heade_img);
        tv_nick_name_num = (TextView) findViewById(R.id.tv_nick_name_num);
        tv_make_flag = (TextView) findViewById(R.id.tv_make_flag);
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
        // getIsFlag sends only userId, so it can run before flagId is read; getUserFlag needs
        // flagId, which is why it comes after the extra is read.
        getIsFlag();
        flagId = getIntent().getStringExtra("flagId");
        getUserFlag();
    }

    public void setToolbar() {
        // This placeholder title stays until getUserFlag succeeds and replaces it with the
        // nickname followed by 的flag.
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
                if (userBaseId.equals("0")) {//未登录
                    startActivity(new Intent(UserFlagActivity.this, ActivityLogin.class));
                } else if (!userBaseId.equals("0")) {//已登录
                    // The icon and counters change only when the server answers; the tap by itself
                    // changes nothing on screen.
                    goPraise();
                }
            }
        });


        iv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link carries flagId so the shared page opens this same flag.
                String url = "http://app.example/ffyy/fxf_flag/flagDetail?ADTAG=fxf-1.hd.flag.xq&flagId=" + flagId;
                // codenum is filled in by getUserFlag, so the title depends on that response
                // having arrived.
                String title = "我是" + codenum + "正在参加新学期立flag活动";
                OnekeyShare oks = new OnekeyShare();
                oks.disableSSOWhenAuthorize();
                oks.setText("新学期新的开始，请为我的flag点赞！");
                oks.setTitle(title);
                oks.setUrl(url);
                oks.setTitleUrl(url);
                oks.setImageUrl("http://images.example/ffyy/wechat/card/bbd69afc5c9a426ab06ac771ddc151f5.PNG");
                // Runs for the platform the user picks, before sending: WechatMoments gets the
                // title set again, while SinaWeibo gets the link as its text in place of the
                // greeting set above.
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        if ("WechatMoments".equals(platform.getName())) {//分享到微信朋友圈里面
                            paramsToShare.setTitle(title);
                        }
                        if ("SinaWeibo".equals(platform.getName())) {//分享到新浪微博
                            paramsToShare.setText(url);
                        }
                    }
                });
                // Opens the platform picker; nothing is sent until the user chooses a platform.
                oks.show(UserFlagActivity.this);
            }
        });

        tv_make_flag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userBaseId.equals("0")) {//未登录
                    startActivity(new Intent(UserFlagActivity.this, ActivityLogin.class));
                } else if (!userBaseId.equals("0")) {//已登录
                    // hasOwnFlag starts false and is set by the getIsFlag response. A tap before
                    // that response arrives always opens MakeFlagActivity.
                    if (hasOwnFlag) {//已经有flag
                        startActivity(new Intent(UserFlagActivity.this, MyFlagActivity.class));
                    } else {//没有flag
                        startActivity(new Intent(UserFlagActivity.this, MakeFlagActivity.class));
                    }
                }
            }
        });

        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the screen returns to the previous activity with no result set.
                finish();
            }
        });
    }

    public void showPopWindow(int num) {
        // The first child of the content frame is the root inflated by setContentView in onCreate.
        parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0); //获取根布局
        // Inflated fresh on each call, so every popup gets its own views and its own close
        // listener.
        view_share = LayoutInflater.from(UserFlagActivity.this).inflate(R.layout.pop_20, null);

        // view_share must be set before this call. popWindow is assigned after it, which works
        // because the close listener reads the field only when tapped.
        initPopView(num);
        // The width is the screen width minus 150 pixels, so a 1080 px wide screen gives a 930 px
        // popup; the height follows the content.
        int w = getResources().getDisplayMetrics().widthPixels - 150;
        int h = getResources().getDisplayMetrics().heightPixels;
        // Passing true makes the popup focusable, so it takes key events and the back key can
        // dismiss it.
        popWindow = new PopupWindow(view_share, w, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        // Taps outside do not dismiss the popup, so it closes only through its close button or the
        // back key.
        popWindow.setOutsideTouchable(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the whole activity window to 30% opacity while the popup is up; the dismiss
        // listener below puts it back to 1.
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        //设置Popupwindow显示位置（居中）
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // The listener is set after showing, but dismissal can only happen later, so it still
        // runs. Restoring alpha here covers every way the popup closes.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    public void initPopView(int num) {

        RelativeLayout rl_popbg = (RelativeLayout) view_share.findViewById(R.id.rl_popbg);

        // Only 10 changes the background. The value 20, the other one goePraise passes, keeps the
        // background set in the pop_20 layout.
        if (num == 10) {
            rl_popbg.setBackgroundResource(R.mipmap.pop_falg);//背景图
        }
        ImageView pop_finish = (ImageView) view_share.findViewById(R.id.pop_finish);
        pop_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the popup that showPopWindow stored in the field.
                popWindow.dismiss();
            }
        });

    }

    public void getUserFlag() {
        // The response is expected to hold a data array whose first element describes the flag;
        // only that element is read.
        OkGo.post(AllUrl.getUserFlag)
                .tag(this)
                .params("userId", userBaseId)
                .params("flagId", flagId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        try {
                            if (s != null) {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // Any code other than 2000, or a null body, leaves the views as
                                // the layout set them.
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray dataArray = dataJson.getJSONArray("data");
                                    // Both the empty string and the text "null" are skipped, so
                                    // the avatar view keeps its current image when there is no
                                    // usable address.
                                    if (!dataArray.getJSONObject(0).getString("headImg").equals("") && !dataArray.getJSONObject(0).getString("headImg").equals("null") && dataArray.getJSONObject(0).getString("headImg") != null) {
                                        sdv_heade_img.setImageURI(Uri.parse(dataArray.getJSONObject(0).getString("headImg")));
                                    }
                                    // The views are filled in order, so a missing key throws
                                    // partway through and leaves the earlier views updated and the
                                    // later ones untouched.
                                    et_flag.setText(dataArray.getJSONObject(0).getString("content"));
                                    tv_time.setText(DateUtil.getYYMMDDTime(dataArray.getJSONObject(0).getString("createDate")));
                                    // For example, nickname "abc" and code "12" give "abc   12号"
                                    // in this view.
                                    tv_nick_name_num.setText(dataArray.getJSONObject(0).getString("nickname") + "   " + dataArray.getJSONObject(0).getString("code") + "号");
                                    codenum = dataArray.getJSONObject(0).getString("code") + "号";
                                    // A rownum of "3" shows as 第3名.
                                    tv_num.setText("第" + dataArray.getJSONObject(0).getString("rownum") + "名");
                                    tv_praise_count.setText(dataArray.getJSONObject(0).getString("praises") + "赞");
                                    tv_praise_short.setText(dataArray.getJSONObject(0).getString("delPraises") + "赞");
                                    tv_yourcount.setText(dataArray.getJSONObject(0).getInt("userPraises") + "");
                                    // INVISIBLE hides the count while keeping its space, so the
                                    // layout does not shift when it appears after the first
                                    // praise.
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 0) {
                                        tv_yourcount.setVisibility(View.INVISIBLE);
                                    } else {
                                        tv_yourcount.setVisibility(View.VISIBLE);
                                    }

                                    header_center.setText(dataArray.getJSONObject(0).getString("nickname") + "的flag");
                                    // Each value from 1 to 10 picks the matching zanxin image, so
                                    // 4 shows zanxin4. A value of 0 or above 10 leaves the icon as
                                    // it was. goPraise uses the same mapping, so a change to the
                                    // icon set has to be made in both places.
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 1) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin1);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 2) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin2);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 3) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin3);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 4) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin4);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 5) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin5);
                                    }

                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 6) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin6);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 7) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin7);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 8) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin8);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 9) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin9);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 10) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin10);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // A parse error is only logged, so the screen keeps whatever was
                            // filled in before the failing field.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        // On a network failure nothing happens beyond the superclass handling, and
                        // the layout's default text stays on screen.
                        super.onError(call, response, e);

                    }
                });
    }

    public void goPraise() {
        // The same two ids as in getUserFlag are sent; the reply carries only the counters, not
        // the nickname, content or avatar.
        OkGo.post(AllUrl.praiseFlagForDetail)
                .params("userId", userBaseId)
                .params("flagId", flagId)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        try {
                            if (s != null) {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // On success only the rank, totals, personal count and heart icon
                                // are refreshed.
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray dataArr = dataJson.getJSONArray("data");
                                    tv_num.setText("第" + dataArr.getJSONObject(0).getString("rownum") + "名");
                                    tv_praise_count.setText(dataArr.getJSONObject(0).getString("praises") + "赞");
                                    tv_praise_short.setText(dataArr.getJSONObject(0).getString("delPraises") + "赞");
                                    tv_yourcount.setText(dataArr.getJSONObject(0).getInt("userPraises") + "");
                                    if (dataArr.getJSONObject(0).getInt("userPraises") == 0) {
                                        tv_yourcount.setVisibility(View.INVISIBLE);
                                    } else {
                                        tv_yourcount.setVisibility(View.VISIBLE);
                                    }
                                    // Same 1 to 10 icon mapping as in getUserFlag, applied to the
                                    // count after this praise.
                                    if (dataArr.getJSONObject(0).getInt("userPraises") == 1) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin1);
                                    }
                                    if (dataArr.getJSONObject(0).getInt("userPraises") == 2) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin2);
                                    }
                                    if (dataArr.getJSONObject(0).getInt("userPraises") == 3) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin3);
                                    }
                                    if (dataArr.getJSONObject(0).getInt("userPraises") == 4) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin4);
                                    }
                                    if (dataArr.getJSONObject(0).getInt("userPraises") == 5) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin5);
                                    }

                                    if (dataArr.getJSONObject(0).getInt("userPraises") == 6) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin6);
                                    }
                                    if (dataArr.getJSONObject(0).getInt("userPraises") == 7) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin7);
                                    }
                                    if (dataArr.getJSONObject(0).getInt("userPraises") == 8) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin8);
                                    }
                                    if (dataArr.getJSONObject(0).getInt("userPraises") == 9) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin9);
                                    }
                                    if (dataArr.getJSONObject(0).getInt("userPraises") == 10) {
                                        iv_zanzan.setImageResource(R.mipmap.zanxin10);
                                    }
                                    // The toast is shown only after every view update above has
                                    // gone through without a parse error.
                                    Toast.makeText(UserFlagActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                                } else if (Integer.parseInt(code) == 5000) {
                                    // If module is missing, getInt throws, and the catch below
                                    // skips both the popup and the toast.
                                    int module = dataJson.getInt("module");
                                    if (module == 20) {
                                        showPopWindow(20);
                                    }
                                    if (module == 10) {
                                        showPopWindow(10);
                                    }
                                    Toast.makeText(UserFlagActivity.this, "点赞次数用完！", Toast.LENGTH_SHORT).show();
                                } else {
                                    // Any other code shows the server's own message. If that key
                                    // is missing, the exception is caught and nothing is shown.
                                    String message = dataJson.getString("message");
                                    Toast.makeText(UserFlagActivity.this, message, Toast.LENGTH_SHORT).show();

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        // After a network failure the counters and icon stay as they were, so the
                        // user sees no change.
                        super.onError(call, response, e);

                    }
                });
    }

    /**
     * Only userId is sent, so this request does not depend on flagId.
     */
    public void getIsFlag() {
        OkGo.post(AllUrl.getIsFlag)
                .tag(this)
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // Only code 2000 updates the field and text. Any other code leaves
                                // hasOwnFlag false and keeps the layout text.
                                if (Integer.parseInt(code) == 2000) {
                                    // For example, data 2 counts as having a flag, while 0 or a
                                    // negative number does not.
                                    int data = dataJson.getInt("data");
                                    if (data > 0) {
                                        // A user who already has a flag keeps the button shown,
                                        // and it now leads to their own flag.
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
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        // After a failure the button keeps its layout text, and hasOwnFlag stays
                        // false, so a tap leads to MakeFlagActivity.
                        super.onError(call, response, e);

                    }
                });

    }

}
