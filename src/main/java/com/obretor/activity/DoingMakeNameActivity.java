/*
 * Shows the signed-in user's own entry in a naming contest and lets them vote for it and share it.
 * On create, the views are bound and the entry is requested by user id. The response fills the
 * header, avatar, text, rank and vote counts, and stores codenum and nameId. Both share buttons
 * build a share sheet from those two fields. The vote icon posts a vote with nameId and updates
 * the counts from the reply, or opens a dimmed popup when the server reports code 5000.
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

// 正在取名活动
public class DoingMakeNameActivity extends BaseActivity {

    /**
     * Anchor view for the popup, taken from the activity's content root each time showPopWindow
     * runs.
     */
    View parent;
    /**
     * Stays null until the first showPopWindow call, and each later call replaces it with a new
     * popup. The close icon wired in initPopView dismisses whichever popup is current.
     */
    PopupWindow popWindow = null;
    /**
     * Layout inflated fresh in showPopWindow; initPopView looks up its close icon.
     */
    View view_share;
    TextView tv_share;
    SimpleDraweeView sdv_heade_img;
    TextView tv_nick_name_num;
    TextView tv_time;
    TextView tv_content;
    TextView tv_del;
    TextView tv_vote_count;
    TextView tv_vote_short;
    ImageView iv_zanzan;
    TextView tv_yourcount;
    ImageView header_left;
    TextView header_center;
    ImageView iv_header_right;
    /**
     * Entry number from the latest successful getUserActName response. It is used in the share
     * title and stays null until that response arrives.
     */
    String codenum;
    /**
     * Entry id from the same response; goPraise and the share link send it.
     */
    String nameId;
    /**
     * Read from shared preferences in getUserActName and reused by goPraise for the same user.
     */
    String userBaseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doingmakename);
        // Views must be bound first, because setToolbar and setListener dereference the header and
        // button fields.
        initView();
        // Starts an asynchronous request, so its fields and texts are filled only later, in the
        // callback.
        initData();
        setToolbar();
        setListener();
    }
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

    public void initData() {
        getUserActName();
    }

    public void setToolbar(){
        // Left blank here; the success callback of getUserActName writes the real title.
        header_center.setText("");
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setVisibility(View.VISIBLE);
        iv_header_right.setImageResource(R.mipmap.share);
        iv_header_right.setVisibility(View.VISIBLE);
    }
    public void setListener(){

        // Builds the share sheet at click time, so it uses codenum and nameId as set by the latest
        // response.
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareUrl = "http://share.example/ffyy/fxf_flag/mascotNameDetail?nameId=" + nameId;
                String title = "我是" + codenum + "号正在参加飞小凡吉祥物征名活动";
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                oks.setText("能不能赢iphone8就看这一票了");
                oks.setTitle(title);
                oks.setUrl(shareUrl);
                oks.setTitleUrl(shareUrl);
                oks.setImageUrl("http://images.example/ffyy/wechat/card/bbd69afc5c9a426ab06ac771ddc151f5.PNG");
                // Per-platform overrides run just before sending. The moments target gets the
                // title set again, and the Weibo target has its body text replaced by the link
                // itself.
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        //朋友圈
                        if ("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setTitle(title);
                        }
                        //新浪微博
                        if ("SinaWeibo".equals(platform.getName())) {
                            paramsToShare.setText(shareUrl);

                        }
                    }
                });
                oks.show(DoingMakeNameActivity.this);
            }
        });
        // Header share icon, doing the same as tv_share with the same texts, link and image.
        iv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareUrl = "http://share.example/ffyy/fxf_flag/mascotNameDetail?nameId=" + nameId;
                String title = "我是" + codenum + "号正在参加飞小凡吉祥物征名活动";
                OnekeyShare oks = new OnekeyShare();
                //关闭sso授权
                oks.disableSSOWhenAuthorize();
                oks.setText("能不能赢iphone8就看这一票了");
                oks.setTitle(title);
                oks.setUrl(shareUrl);
                oks.setTitleUrl(shareUrl);
                oks.setImageUrl("http://images.example/ffyy/wechat/card/bbd69afc5c9a426ab06ac771ddc151f5.PNG");
                oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
                    @Override
                    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                        //朋友圈
                        if ("WechatMoments".equals(platform.getName())) {
                            paramsToShare.setTitle(title);
                        }
                        //新浪微博
                        if ("SinaWeibo".equals(platform.getName())) {
                            paramsToShare.setText(shareUrl);

                        }
                    }
                });
                oks.show(DoingMakeNameActivity.this);
            }
        });
        // Each tap sends one vote request; the reply, not the tap, decides the new icon and
        // counts.
        iv_zanzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPraise();
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon just closes this activity; no state is saved.
                finish();
            }
        });
    }

    public void getUserActName() {
        // Reads the user_id value from the USER_DATE preference store. The request is tagged with
        // this activity so it can be grouped with goPraise's request.
        userBaseId = MyTools.getSharePreStr(this, "USER_DATE", "user_id");
        ((PostRequest) OkGo.post(AllUrl.getUserActName).tag(this)
                .params("userId", userBaseId))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject obj = null;
                        try {
                            // A null body is skipped and leaves every view unchanged.
                            if (s != null) {
                                obj = new JSONObject(s);
                                String code =obj.getString("code");
                                // Only code 2000 fills the views. A non-numeric code throws
                                // NumberFormatException, which the JSONException catch below does
                                // not handle.
                                if (Integer.parseInt(code) == 2000) {
                                    // Only the first element is read. An empty array makes
                                    // getJSONObject(0) throw JSONException, which stops the update
                                    // partway through.
                                    JSONArray dataArray = obj.getJSONArray("data");
                                    // The avatar is loaded only when the value is neither empty
                                    // nor the literal text null; otherwise the previous image
                                    // stays.
                                    if (!dataArray.getJSONObject(0).getString("headImg").equals("") && !dataArray.getJSONObject(0).getString("headImg").equals("null")
                                            && dataArray.getJSONObject(0).getString("headImg") != null) {
                                        sdv_heade_img.setImageURI(Uri.parse(dataArray.getJSONObject(0).getString("headImg")));
                                    }
                                    // For example, nickname Ann and code 12 give "Ann   12号", with
                                    // three spaces between the two parts.
                                    tv_nick_name_num.setText(dataArray.getJSONObject(0).getString("nickname") + "   " + dataArray.getJSONObject(0).getString("code") + "号");
                                    if (dataArray.getJSONObject(0).getString("createDate") != null && !dataArray.getJSONObject(0).getString("createDate").equals("null") && !dataArray.getJSONObject(0).getString("createDate").equals("null")) {
                                        // Shows the date reformatted by DateUtil.getYYMMDDTime; a
                                        // missing value clears the time text instead.
                                        tv_time.setText(DateUtil.getYYMMDDTime(dataArray.getJSONObject(0).getString("createDate")));
                                    } else {
                                        tv_time.setText("");
                                    }
                                    header_center.setText("我是" + dataArray.getJSONObject(0).getString("code") + "号，正在参加飞小凡吉祥物征名大赛");
                                    // Saved for the share title and link, and for the nameId sent
                                    // by goPraise.
                                    codenum = dataArray.getJSONObject(0).getString("code");
                                    nameId = dataArray.getJSONObject(0).getString("id");
                                    tv_content.setText(dataArray.getJSONObject(0).getString("content"));
                                    // rownum becomes the rank text, for example 3 gives 第3名.
                                    tv_del.setText("第" + dataArray.getJSONObject(0).getString("rownum") + "名");
                                    tv_vote_count.setText(dataArray.getJSONObject(0).getString("praises") + "票");
                                    tv_vote_short.setText(dataArray.getJSONObject(0).getString("delPraises") + "票");
                                    // Shows the votes this user has cast, for example 2 gives +2.
                                    tv_yourcount.setText("+" + dataArray.getJSONObject(0).getInt("userPraises"));
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 0){
                                        // INVISIBLE hides the count at zero but keeps its space,
                                        // so the layout does not shift.
                                        tv_yourcount.setVisibility(View.INVISIBLE);
                                    } else {
                                        tv_yourcount.setVisibility(View.VISIBLE);
                                    }
                                    // The values 1 to 5 each pick the icon vote1 to vote5. A value
                                    // of 0 or above 5 leaves the icon as it was.
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 1){
                                        iv_zanzan.setImageResource(R.mipmap.vote1);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 2){
                                        iv_zanzan.setImageResource(R.mipmap.vote2);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 3){
                                        iv_zanzan.setImageResource(R.mipmap.vote3);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 4){
                                        iv_zanzan.setImageResource(R.mipmap.vote4);
                                    }
                                    if (dataArray.getJSONObject(0).getInt("userPraises") == 5){
                                        iv_zanzan.setImageResource(R.mipmap.vote5);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Parse errors are only printed; the user sees no message.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Delegates to the library default; no toast or retry is shown here.
                        super.onError(call, response, e);
                    }
                });

    }
    /**
     * Sends the current userBaseId and nameId. Both are set by getUserActName, so a tap before
     * that response arrives sends whatever the fields hold then.
     */
    public void goPraise() {
        ((PostRequest) OkGo.post(AllUrl.praiseNameForDetail)
                .params("userId", userBaseId)
                .params("nameId", nameId)
                .tag(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject obj = null;
                        try {
                            if (s != null){
                                obj = new JSONObject(s);
                                String code =obj.getString("code");
                                // Refreshes only the rank, counts and icon, using the same rules
                                // as getUserActName. The header, avatar and content text are not
                                // touched.
                                if (Integer.parseInt(code) == 2000) {
                                    JSONArray dataArr = obj.getJSONArray("data");
                                    tv_del.setText("第" + dataArr.getJSONObject(0).getString("rownum") + "名");
                                    tv_vote_count.setText(dataArr.getJSONObject(0).getString("praises") + "票");
                                    tv_vote_short.setText(dataArr.getJSONObject(0).getString("delPraises") + "票");
                                    tv_yourcount.setText("+" + dataArr.getJSONObject(0).getInt("userPraises"));
                                    if (dataArr.getJSONObject(0).getInt("userPraises") == 0){
                                        tv_yourcount.setVisibility(View.INVISIBLE);
                                    } else {
                                        tv_yourcount.setVisibility(View.VISIBLE);
                                    }
                                    if (dataArr.getJSONObject(0).getInt("userPraises") == 1){
                                        iv_zanzan.setImageResource(R.mipmap.vote1);
                                    }
                                    if (dataArr.getJSONObject(0).getInt("userPraises") == 2){
                                        iv_zanzan.setImageResource(R.mipmap.vote2);
                                    }
                                    if (dataArr.getJSONObject(0).getInt("userPraises") == 3){
                                        iv_zanzan.setImageResource(R.mipmap.vote3);
                                    }
                                    if (dataArr.getJSONObject(0).getInt("userPraises") == 4){
                                        iv_zanzan.setImageResource(R.mipmap.vote4);
                                    }
                                    if (dataArr.getJSONObject(0).getInt("userPraises") == 5){
                                        iv_zanzan.setImageResource(R.mipmap.vote5);
                                    }
                                    Toast.makeText(DoingMakeNameActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                                } else if (Integer.parseInt(code) == 5000){
                                    Toast.makeText(DoingMakeNameActivity.this, "投票次数用完！", Toast.LENGTH_SHORT).show();
                                    showPopWindow();
                                } else {
                                    // Any other code shows the server's message field, and a
                                    // missing message throws JSONException into the catch.
                                    Toast.makeText(DoingMakeNameActivity.this, obj.getString("message"), Toast.LENGTH_SHORT).show();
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
    public void showPopWindow() {

        // The first child of the window's content frame serves as the anchor for centering the
        // popup.
        parent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // A new layout is inflated on every call, so each popup has its own close icon listener.
        view_share = LayoutInflater.from(this).inflate(R.layout.vote_over, null);
        // Must run after inflation, because it looks up the close icon inside view_share.
        initPopView();
        // The popup is 150 pixels narrower than the screen, for example 1080 gives 930, and its
        // height wraps its content.
        int width = getResources().getDisplayMetrics().widthPixels - 150;
        int height = getResources().getDisplayMetrics().heightPixels;
        // The last argument makes the popup focusable, so it takes input while shown.
        popWindow = new PopupWindow(view_share, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //PopupWindow的动画设置
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        // Touches outside the popup do not reach the popup.
        popWindow.setOutsideTouchable(false);

        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 30 percent while the popup is open.
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        popWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        //添加pop窗口关闭事件，恢复背景亮度
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // Alpha 1 undoes the 0.3 dimming applied before showing.
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    public void initPopView() {
        // The close icon lives in the inflated vote_over layout, not in the activity layout.
        ImageView pop_finish = (ImageView) view_share.findViewById(R.id.pop_finish);

        pop_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popWindow is assigned after this method returns but before the popup is shown,
                // so it is set by the time a click can happen.
                popWindow.dismiss();
            }
        });
    }
}
