/*
 * Shows a test's introduction screen: a native header with the name, buy count, detail and tips
 * from a details request, plus a BridgeWebView page that renders comments and calls back into
 * native code through a JavaScript object named "android". onCreate registers with EventBus and
 * stores the user id. initView then reads the intent extras, builds the web URL and starts the
 * balance and details requests. The start button leads to login, profile completion, a purchase
 * popup or EnterpriseTestQuestionActivity, depending on user info, teamTestId, beans and pay.
 * Comment sends, deletions and matching EventBus messages end by calling the page's
 * getCommentsForNative() to reload its comments.
 */
package com.obretor.activity.old;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.obretor.R;
import com.obretor.activity.Activity2028Version.SendCommentDialogFragment;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.BaseActivity;
import com.obretor.activity.activityOldVersion.ImprovePersonalInfoActivity;
import com.obretor.activity.activityOldVersion.NewNewWarmHeartCounselorHomePageActivity;
import com.obretor.activity.activityOldVersion.UserHomePageActivity;
import com.obretor.bean.bean2025Version.DongTaiUpdateBean;
import com.obretor.contants.AllUrl;
import com.obretor.interfaceCallBack.CommentAndReplyCallBack;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2130Version;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks for the back arrow, the share icon and the start button; every other view
 * gets an inline listener.
 */
public class EnterpriseDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView header_center;

    private ImageView header_left;

    private BridgeWebView bridge_web_view;

    private Context mContext;
    private LinearLayout bt_test;
    /**
     * Replaced in getIntentData by the "testId" extra, so it is null when that extra is absent,
     * not the empty string it starts as.
     */
    private String testId = "";
    private TextView tv_name;
    private TextView tv_times;
    /**
     * Most of these are share and report inputs that onClick fills when the share icon is tapped,
     * just before the share dialog opens. userBaseId is set in onCreate. doId is written by
     * jumpNativeSoftKeyboard and read by the comment send listener.
     */
    private String title, shareurl, text, imageUrl, uName, content, uId, doId, reportTitle, summary, replyId, sourceId, sourceType, userBaseId, pingBiInfo, isSee;
    Intent mIntent;
    private String shareImg = "";
    /**
     * Also overwritten by getIntentData. A null value means a personal test and a non-null value
     * means a team test, which is the first branch in the start-button logic.
     */
    private String teamTestId = "";
    /**
     * Always set to the same commentId as doId; both go to commentAndReplyAll when a comment or
     * reply is sent.
     */
    private String answerId;
    private Boolean replySee;
    private ImageView iv_img;
    TextView tips;
    private TextView tv_content;

    private PopupWindow mPopupWindow;
    private String name = "";
    /**
     * Price text from the details reply, parsed with BigDecimal on the start-button path. A
     * successful purchase sets it to "0", so the next tap skips the popup.
     */
    private String beans = "";
    /**
     * Bean balance from the CHECK_MY_BEANS request. It is shown in the purchase popup and stays
     * null until that request returns code 2000.
     */
    private String fanDou;
    private String originalPrice = "";
    private String type;

    /**
     * If YeWuBaseUtil reports the user as forbidden, nothing opens. An empty hint is replaced with
     * the default text. What the user types reaches mCommentDialogSendListener.
     */
    private void showCommentInputDialog(String hintMsg, final boolean reportIsSee) {
        if (YeWuBaseUtil.getInstance().isForbidden(mContext))
            return;

        if (TextUtils.isEmpty(hintMsg)) {
            hintMsg = "有感而发，直抒胸臆...";
        }

        YeWuBaseUtil.getInstance().sendCommentDialogFragment(mContext, hintMsg, reportIsSee, mCommentDialogSendListener, getSupportFragmentManager());
    }

    /**
     * Posts a comment of type "test". The reply flag passed on is the negation of the dialog's
     * isComment. The doId and answerId used are the ones left by the last jumpNativeSoftKeyboard
     * call, and the testId is read again from the launching intent.
     */
    private SendCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendCommentDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(SendCommentDialogFragment dialogFragment, String s, String id, boolean isComment) {
            YeWuBaseUtil.getInstance().commentAndReplyAll(mContext, "test", id, !isComment, s,
                    doId, getIntent().getStringExtra("testId"), answerId, new CommentAndReplyCallBack() {
                        @Override
                        public void commentSuccess(String code) {
                            // Tells the web page to fetch its comment list again, so the new entry
                            // appears without reloading the whole page.
                            bridge_web_view.loadUrl("javascript:getCommentsForNative()");
                        }
                    });
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is re-broadcast, on action "com.obretor.photo". The
        // chosen media go under "list" for whatever receiver of this app listens; this activity
        // does not use them itself.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            Intent intent = new Intent();
            intent.setAction("com.obretor.photo");
            intent.setPackage(getPackageName());
            intent.putExtra("result", "CHOOSE_REQUEST");
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) selectList);
            sendBroadcast(intent);
        }
    }

    private ShareUrlDiaog shareDiaog;
    /**
     * Each channel reads the fields assigned in the share-icon branch of onClick. Those are
     * snapshots taken at tap time, so a details reply arriving later does not change an already
     * open dialog.
     */
    private ShareUrlDiaog.ShareClickListener shareClickListener = new ShareUrlDiaog.ShareClickListener() {
        @Override
        public void shareWechat() {
            ShareUtils.shareWechat(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void sharePyq() {
            ShareUtils.sharepyq(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareQQ() {
            ShareUtils.shareQQ(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareQzone() {
            ShareUtils.shareQQzone(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareForward() {
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, sourceType, uName, content, reportTitle);
        }

        @Override
        public void shareJuBao() {
            ShareUtils.juBao(mContext, getSupportFragmentManager(), sourceType, sourceId);
        }

        @Override
        public void sharePingBi() {
            // The screen closes before the block request is made; pingBi still receives this
            // activity as its context.
            finish();
            ShareUtils.pingBi(mContext, userBaseId, pingBiInfo);
        }

        @Override
        public void shareJoinBlackMingDan() {
            ShareUtils.joinBlackMingDan(mContext, userBaseId, uId, isSee);
        }

        @Override
        public void saveToPhone() {
            // This menu entry copies the share URL to the clipboard and confirms with a toast; it
            // does not download anything.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }
    };
    private boolean pay = false;

    /**
     * Exposed to the page as "android" in initView. WebView invokes these methods on a background
     * thread of its own, not on the main thread.
     */
    private class AndroidAndJSInterface {
        @JavascriptInterface
        public void jumpNativeSoftKeyboard(String obj) {
            // Expects a JSON object with commentId, content, userId and nickName. A missing key
            // throws JSONException, which is only printed, so nothing opens. For example,
            // {"commentId":"","content":"hi","userId":"7","nickName":"Ann"} has an empty commentId
            // and opens the top-level comment dialog with the default hint. A non-empty commentId
            // opens the report menu instead.
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(obj);
                doId = jsonObject.getString("commentId");
                answerId = jsonObject.getString("commentId");
                // These locals shadow the share fields of the same names, so the share inputs are
                // left untouched.
                String content = jsonObject.getString("content");
                String uId = jsonObject.getString("userId");

                final String nickName = jsonObject.getString("nickName");
                if (Utils.isNullAndEmpty(doId)) {
                    showCommentInputDialog("", false);
                    return;
                }
                // The menu reports the user's choice through commentSuccess. "comment" opens a
                // reply dialog whose hint starts with the reply prefix followed by nickName. Any
                // other code deletes the comment.
                YeWuBaseUtil.getInstance().startCommentReport(mContext, getSupportFragmentManager(), uId, "test", doId, content, "hasCommentButton", new CommentAndReplyCallBack() {
                    @Override
                    public void commentSuccess(String code) {
                        if ("comment".equals(code)) {
                            showCommentInputDialog("回复：" + nickName, false);
                        } else {
                            // doId is read when the menu answers, not when it opened, so a later
                            // page call that changes doId also changes what gets deleted.
                            Model2130Version.getInstance().deleteCommentAndReply(mContext, "test", doId, new OkGoCallback() {
                                @Override
                                public void success(String body) throws Exception {
                                    // Announces the change to other screens, then reloads this
                                    // page's comment list. A failed delete changes nothing.
                                    EventBus.getDefault().post(new DongTaiUpdateBean("testCommentUpdate", ""));
                                    bridge_web_view.loadUrl("javascript:getCommentsForNative()");
                                }

                                @Override
                                public void error(String code, String msg) {

                                }
                            });

                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void toastCheck(String msg) {
            Utils.showToast(mContext, msg);
        }

        @JavascriptInterface
        public void goToCommentDetail(String id,  String commentId) {
            // The page's id and commentId are passed to the helper in swapped order: commentId
            // first, then id.
            YeWuBaseUtil.getInstance().startCommentDetail(mContext, commentId,  id, "test");
        }

        @JavascriptInterface
        public void goToPersonHomePage(String id, String role) {
            // Role "1" opens the counselor page with extra "id". Any other role, null included,
            // opens the user page with extra "getUserBaseId".
            if ("1".equals(role)) {
                startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", id));
            } else {
                startActivity(new Intent(mContext, UserHomePageActivity.class).putExtra("getUserBaseId", id));
            }
        }

        @JavascriptInterface
        public void saveImgForNative(String imgUrl) {
            // Downloads the image with OkGo's FileCallback. Only success shows a toast; a failed
            // download stays silent.
            OkGo.get(imgUrl)
                    .execute(new FileCallback() {
                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                            Utils.showToast(mContext, "保存成功");

                        }
                    });
        }

        /**
         * Expects "imgs" as one URL or a comma-separated list, plus "currentIndex". For example,
         * imgs "a.jpg,b.jpg" with currentIndex 1 gives the list [a.jpg, b.jpg], and the viewer
         * opens on b.jpg. A JSONException is only printed.
         */
        @JavascriptInterface
        public void checkImgs(String obj) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(obj);
                String imgs = jsonObject.getString("imgs");
                int currentIndex = jsonObject.getInt("currentIndex");
                List<String> imgList = new ArrayList<>();
                if (imgs.contains(",")) {
                    imgList.addAll(Arrays.asList(imgs.split(",")));
                } else {
                    imgList.add(imgs);
                }
                YeWuBaseUtil.getInstance().LookBigPicture(mContext, currentIndex, imgList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared by the WeChat, Moments, QQ, Qzone and Weibo channels; each outcome shows its own
     * toast.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Utils.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Utils.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Utils.showToast(mContext, "分享取消");
        }
    };

    /**
     * Runs on the main thread. Comment add or delete events reload the page's comments and are
     * re-posted as "testCommentUpdate". "updateBrightList" is only re-posted. Other types are
     * ignored. This handler does not react to "testCommentUpdate", so its own posts never loop
     * back into it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessage(DongTaiUpdateBean bean) {
        if ("updateComment".equals(bean.type) || "updateDeleteComment".equals(bean.type)) {
            // Queues the JavaScript call on the web view's message queue, so it runs after this
            // handler returns.
            bridge_web_view.post(new Runnable() {
                @Override
                public void run() {
                    bridge_web_view.loadUrl("javascript:getCommentsForNative()");
                }
            });
            EventBus.getDefault().post(new DongTaiUpdateBean("testCommentUpdate", ""));
        } else if ("updateBrightList".equals(bean.type)) {
            EventBus.getDefault().post(new DongTaiUpdateBean("testCommentUpdate", ""));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_test_detail);
        ButterKnife.bind(this);
        // Registered for the whole lifetime of the activity, up to the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mContext = this;
        // Used as the user to block or blacklist in the share menu.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // Runs after mContext is set, because the callbacks and listeners that initView starts all
        // use it.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * getIntentData has to run first, because the web URL and the details request both use testId.
     */
    private void initView() {
        mIntent = new Intent();
        getIntentData();
        tips = findViewById(R.id.tips);
        header_center = (TextView) findViewById(R.id.header_center);
        header_center.setText("测评介绍");
        header_left = (ImageView) findViewById(R.id.header_left);
        iv_img = (ImageView) findViewById(R.id.iv_img);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_times = (TextView) findViewById(R.id.tv_times);
        bt_test = (LinearLayout) findViewById(R.id.bt_test);
        tv_content = (TextView) findViewById(R.id.tv_content);
        iv_header_right = (ImageView) findViewById(R.id.iv_header_right);
        // iv_header_right is declared further down in the class; it is assigned here and disabled
        // again by getTestDetails.
        iv_header_right.setVisibility(View.VISIBLE);
        iv_header_right.setOnClickListener(this);
        bt_test.setOnClickListener(this);
        header_left.setVisibility(View.VISIBLE);
        header_left.setImageResource(R.mipmap.icon_back_hui);
        header_left.setOnClickListener(this);
        iv_header_right.setImageResource(R.mipmap.icon_share_gray);

        bridge_web_view = (BridgeWebView) findViewById(R.id.bridge_web_view);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // For testId "12" and user id "34", the page loads AllUrl.DEBUG +
        // ".../201907testDetail.jsp?sclId=12&userId=34". A null testId is concatenated as the text
        // "null".
        Utils.loadUrlByWebView(bridge_web_view, AllUrl.DEBUG + "/jsp/fxf/webview/201907testDetail.jsp?sclId=" + testId+"&userId="+YeWuBaseUtil.getInstance().getUserInfo().id, progressBar);
        bridge_web_view.addJavascriptInterface(new AndroidAndJSInterface(), "android");
        getTestDetails();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored when the page was opened from a mood detail
        if (!"moodDetail".equals(getIntent().getStringExtra("moodDetail"))) {
            super.onBackPressed();
        }

    }

    /**
     * Sends two independent requests, both tagged with this activity. The start button and share
     * icon are disabled first so that, before the details reply arrives, a tap cannot act on empty
     * name, beans, pay or summary.
     */
    private void getTestDetails() {
        bt_test.setEnabled(false);
        iv_header_right.setEnabled(false);
        OkGo.post(AllUrl.CHECK_MY_BEANS)
                .params("userBaseId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // The reply's code must be numeric text. Only 2000 stores the
                                // balance; any other code leaves fanDou as it was.
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                switch (code) {
                                    case 2000:
                                        fanDou = jsonObject.getString("data");
                                        break;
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

        OkGo.post(AllUrl.NEW_TEST_DETAILS).tag(this)
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("testId", testId)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int code = Integer.parseInt(jsonObject.getString("code"));
                                switch (code) {
                                    case 2000:
                                        // Every field is read with a getter that throws on a
                                        // missing key. One missing key therefore skips every later
                                        // field, although the buttons are still re-enabled below.
                                        shareImg = jsonObject.getJSONObject("data").getString("detailImg");
                                        summary = jsonObject.getJSONObject("data").getString("summary");
                                        tv_name.setText(jsonObject.getJSONObject("data").getString("name"));
                                        pay = jsonObject.getJSONObject("data").getBoolean("pay");
                                        name = jsonObject.getJSONObject("data").getString("name");
                                        beans = jsonObject.getJSONObject("data").getString("beans");
                                        originalPrice = jsonObject.getJSONObject("data").getString("originalPrice");
                                        type = jsonObject.getJSONObject("data").getString("type");
                                        // Android's JSONObject.getString returns a JSON null as
                                        // the text "null", which is why that literal is excluded
                                        // along with the empty string.
                                        if (!StringUtils.isEmpty(jsonObject.getJSONObject("data").getString("buyCount")) &&
                                                !"null".equals(jsonObject.getJSONObject("data").getString("buyCount"))) {
                                            tv_times.setText(jsonObject.getJSONObject("data").getString("buyCount"));
                                        }
                                        if (!StringUtils.isEmpty(jsonObject.getJSONObject("data").getString("detail"))) {
                                            String detail = jsonObject.getJSONObject("data").getString("detail");
                                            if (!"null".equals(detail)) {
                                                tv_content.setText(detail);
                                            }
                                        }
                                        if (!StringUtils.isEmpty(jsonObject.getJSONObject("data").getString("tips"))) {
                                            String tipss = jsonObject.getJSONObject("data").getString("tips");
                                            if (!"null".equals(tipss)) {
                                                // Tips are HTML markup, rendered into styled text.
                                                tips.setText(Html.fromHtml(tipss));
                                            }
                                        }
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // This sits outside the try, so a parse failure still re-enables both
                        // controls. The onError path does not re-enable them.
                        bt_test.setEnabled(true);
                        iv_header_right.setEnabled(true);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private ImageView iv_header_right;

    /**
     * Missing extras come back as null. For teamTestId, null is what selects the personal-test
     * path in onClick.
     */
    private void getIntentData() {
        testId = getIntent().getStringExtra("testId");
        teamTestId = getIntent().getStringExtra("teamTestId");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left:
                finish();
                break;
            case R.id.iv_header_right:
                // title and reportTitle take the name currently on screen, while content and text
                // take summary, which stays null until the details reply succeeds.
                title = tv_name.getText().toString();
                shareurl = AllUrl.DEBUG + "/jsp/fxf/share/testDetail.jsp?sclId=" + testId;
                imageUrl = "" + shareImg;
                uName = "";
                content = summary;
                uId = "";
                reportTitle = tv_name.getText().toString();
                sourceId = getIntent().getStringExtra("testId");
                sourceType = "test";
                pingBiInfo = "屏蔽";
                text = summary;
                // A new dialog is built on every tap, and its listener is attached after it is
                // shown.
                shareDiaog = new ShareUrlDiaog(mContext);
                shareDiaog.builder().show();
                shareDiaog.setShareClickListener(shareClickListener);
                break;
            case R.id.bt_test:
                // Checks run in this order: not logged in opens login, no role opens profile
                // completion, and only then does the test logic run. mIntent is a field shared by
                // the login branch and every question branch.
                if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().id)) {
                    mIntent.setClass(mContext, ActivityLogin.class);
                    startActivity(mIntent);
                    return;
                }
                if (Utils.isNullAndEmpty(YeWuBaseUtil.getInstance().getUserInfo().role)) {
                    startActivity(new Intent(mContext, ImprovePersonalInfoActivity.class));
                    return;
                }
                // With teamTestId null, beans above zero and pay false, the purchase popup opens.
                // For example, beans "9.9" with pay false shows the popup, while beans "0" goes
                // straight to the questions. A non-null teamTestId always goes straight to the
                // questions.
                if (teamTestId == null) {
                    if (!Utils.isNullAndEmpty(beans) && new BigDecimal(beans).doubleValue() > 0) {
                        if (pay) {
                            mIntent.putExtra("testId", testId);
                            mIntent.putExtra("content", summary);
                            mIntent.putExtra("img", shareImg);
                            mIntent.putExtra("name", name);
                            mIntent.putExtra("teamTestId", teamTestId);
                            mIntent.putExtra("moodDetail", getIntent().getStringExtra("moodDetail"));
                            mIntent.setClass(mContext, EnterpriseTestQuestionActivity.class);
                            startActivity(mIntent);
                            finish();
                        } else {
                            setPopWindow();
                        }
                    } else {
                        mIntent.putExtra("testId", testId);
                        mIntent.putExtra("content", summary);
                        mIntent.putExtra("img", shareImg);
                        mIntent.putExtra("name", name);
                        mIntent.putExtra("teamTestId", teamTestId);
                        mIntent.putExtra("moodDetail", getIntent().getStringExtra("moodDetail"));
                        mIntent.setClass(mContext, EnterpriseTestQuestionActivity.class);
                        startActivity(mIntent);
                        finish();
                    }
                } else {
                    mIntent.putExtra("testId", testId);
                    mIntent.putExtra("content", summary);
                    mIntent.putExtra("img", shareImg);
                    mIntent.putExtra("name", name);
                    // Only the team path forwards resultShow, with false when the launching intent
                    // lacks it.
                    mIntent.putExtra("resultShow", getIntent().getBooleanExtra("resultShow", false));
                    mIntent.putExtra("teamTestId", teamTestId);
                    mIntent.putExtra("moodDetail", getIntent().getStringExtra("moodDetail"));
                    mIntent.setClass(mContext, EnterpriseTestQuestionActivity.class);
                    startActivity(mIntent);
                    finish();
                }
                break;
        }
    }

    /**
     * Builds the purchase sheet. beans fills both the bean-count line and the price line, and the
     * user's fanDou balance is shown beside them. Each call creates a new popup and stores it in
     * mPopupWindow, which getFanDouData later dismisses.
     */
    private void setPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_fan_dou_pay, null);
        RelativeLayout rl_delete_layout = (RelativeLayout) contentView.findViewById(R.id.rl_delete_layout);
        TextView tv_test_name = (TextView) contentView.findViewById(R.id.tv_test_name);
        TextView tv_money = (TextView) contentView.findViewById(R.id.tv_money);
        TextView tv_fan_dou_count = (TextView) contentView.findViewById(R.id.tv_fan_dou_count);
        TextView tv_fan_dou = (TextView) contentView.findViewById(R.id.tv_fan_dou);
        Button btn_submit = (Button) contentView.findViewById(R.id.btn_submit);
        tv_test_name.setText(name);
        tv_fan_dou_count.setText(beans + "凡豆");
        tv_money.setText(beans + "元");
        tv_fan_dou.setText(fanDou + "凡豆");
        // The last argument makes the popup focusable, so it takes key and touch focus while open.
        mPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation((View) findViewById(R.id.ll_layout), Gravity.BOTTOM, 0, 0);

        // Dims this window to 0.6 alpha; poponDismisListener restores it however the popup closes.
        beijing (0.6f);
        mPopupWindow.setOnDismissListener(new poponDismisListener());
        rl_delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFanDouData();
            }
        });
    }

    /**
     * Buys the test. Code "2000" marks the test as paid, closes the popup and opens the questions;
     * unlike the other paths, it does not finish this screen. Code "5000" shows a toast, sends the
     * user to top up and leaves the popup open. Any other code does nothing.
     */
    private void getFanDouData() {
        OkGo.post(AllUrl.DEBUG + "/fxf_test/buyTest").tag(this)
                .params("sclId", testId)
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String code = jsonObject.getString("code");
                                if ("2000".equals(code)) {
                                    pay = true;
                                    // Sets both pay and beans, so that a return to this screen and
                                    // another tap on the start button takes the free branch.
                                    beans = "0";
                                    Utils.showToast(EnterpriseDetailActivity.this, "支付成功");
                                    // Dismissing also fires poponDismisListener, which restores
                                    // the window's full alpha.
                                    mPopupWindow.dismiss();
                                    mIntent.putExtra("testId", testId);
                                    mIntent.putExtra("content", summary);
                                    mIntent.putExtra("img", shareImg);
                                    mIntent.putExtra("name", name);
                                    mIntent.putExtra("teamTestId", teamTestId);
                                    mIntent.putExtra("moodDetail", getIntent().getStringExtra("moodDetail"));
                                    mIntent.setClass(mContext, EnterpriseTestQuestionActivity.class);
                                    startActivity(mIntent);
                                } else if ("5000".equals(code)) {
                                    Utils.showToast(EnterpriseDetailActivity.this, "凡豆不足，去充值");
                                    YeWuBaseUtil.getInstance().quChongZhi(mContext);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Sets the alpha of the whole activity window: 0.6 while the popup is shown and 1 after it
     * closes.
     */
    public void beijing(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Brings the background back to full opacity after any dismissal, whether from the close area
     * or from a successful purchase.
     */
    class poponDismisListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            beijing(1f);
        }
    }
}
