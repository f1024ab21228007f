/*
 * Shows a test result page in a bridge web view and connects the page's JavaScript calls to native
 * screens, comment dialogs and sharing. onCreate reads the test id, display name and report id
 * from the launching intent. It builds the result-page URL from them and the signed-in user id,
 * and exposes AndroidAndJSInterface to the page under the name "android". Page calls and the
 * header share button fill a shared set of share fields that the dialog listeners read later, and
 * comment actions store the chosen comment id in doingId and answerId for the send listener. After
 * a comment is sent or deleted, native code asks the page to reload its list by running
 * getCommentsForNative(), and an EventBus subscription does the same for comment events raised
 * elsewhere.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.obretor.R;
import com.obretor.activity.Activity2028Version.SendCommentDialogFragment;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.allAlertDialog.AlertDialogGetFanDouDongHua;
import com.obretor.bean.bean2025Version.DongTaiUpdateBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.AlertDialogDuiHuaKuang;
import com.obretor.customview.ShareImgDiaog;
import com.obretor.fragment.TestResultFm;
import com.obretor.interfaceCallBack.CommentAndReplyCallBack;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2023Version;
import com.obretor.okGoUtil.allmodel.Model2130Version;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.ShareImageUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TestResult2Activity extends FragmentActivity {

    @BindView(R.id.bridge_web_view)
    BridgeWebView bridge_web_view;

    @BindView(R.id.iv_img_confirm)
    ImageView mIvImgConfirm;

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;

    @BindView(R.id.tv_center)
    TextView mTvCenter;
    /**
     * Test id from the "testId" extra; it is sent as sclId in the page URL, put in the share link
     * and passed on when the test is restarted.
     */
    String testId;
    /**
     * Signed-in user's id, read in onCreate before any URL is built.
     */
    String staffId;

    /**
     * Display name from the "sclName" extra, shown as the header title and used as the share
     * title.
     */
    String sclName;
    TextView tv_current;
    TextView all_current;
    TextView test_again;
    private List<TestResultFm> fragmentList = new ArrayList<>();
    private ViewPager vp;

    private Context mContext;

    private String sourceId;
    /**
     * Share fields written by shareFun or toSharePic just before a share dialog opens and read by
     * shareClickListener when a platform is tapped; doingId holds the comment id last chosen on
     * the page.
     */
    private String title, shareurl, text, imageUrl, imagePath, uName, content, uId, reportTitle, sourceType, pingBiInfo, isSee, doingId, replyId;
    /**
     * Set to the same commentId as doingId in jumpNativeSoftKeyboard and sent with it when a
     * comment or reply goes out; null until the page first calls that method.
     */
    private String answerId;
    private Boolean replySee;

    /**
     * Refreshes the page's comment list when another screen reports a comment added or deleted.
     * The refresh is posted through the web view, so loadUrl runs on the UI thread. The event is
     * then re-announced as "testCommentUpdate"; this activity also receives that event, but the
     * type check ignores it, so there is no loop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessage(DongTaiUpdateBean iIsReturnBean) {
        if ("updateComment".equals(iIsReturnBean.type) || "updateDeleteComment".equals(iIsReturnBean.type)) {
            bridge_web_view.post(new Runnable() {
                @Override
                public void run() {
                    bridge_web_view.loadUrl("javascript:getCommentsForNative()");
                }
            });
            EventBus.getDefault().post(new DongTaiUpdateBean("testCommentUpdate", ""));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testresult2);
        // Binding must come before initView, which reads the bound header views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so comment events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
        mContext = this;
        staffId = YeWuBaseUtil.getInstance().getUserInfo().id;
        // Extras are read before initView because initView writes sclName into the header.
        testId = getIntent().getStringExtra("testId");
        sclName = getIntent().getStringExtra("sclName");
        // initView must run before initListener, which attaches a click listener to test_again
        // found in initView.
        initView();
        getTestResult();
        initListener();

        ProgressBar progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        // Prefixing with "" turns a missing extra into "null", so only the exact value
        // "moodDetail" selects this mode. In this mode just the confirm image shows in the header,
        // and the back key is ignored (see onBackPressed).
        if ("moodDetail".equals("" + getIntent().getStringExtra("moodDetail"))) {
            mIvImgConfirm.setVisibility(View.VISIBLE);
            mIvHeaderLeft.setVisibility(View.INVISIBLE);
            mIvHeaderRight.setVisibility(View.INVISIBLE);
            mIvImgConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialogDuiHuaKuang(mContext, "test").builder().show();
                }
            });
            // The two URLs differ only in businessType: this one sends the literal "businessType",
            // the other sends it empty. reportId comes straight from the extra, so a missing extra
            // is appended as "null".
            Utils.loadUrlByWebView(bridge_web_view, AllUrl.DEBUG + "/jsp/fxf/webview/201907testResult.jsp" +
                    "?userId=" + staffId + "&sclId=" + testId + "&businessType=businessType" + "&reportId=" + getIntent().getStringExtra("reportId"), progress_bar);
        } else {
            Utils.loadUrlByWebView(bridge_web_view, AllUrl.DEBUG + "/jsp/fxf/webview/201907testResult.jsp" +
                    "?userId=" + staffId + "&sclId=" + testId + "&businessType=" + "&reportId=" + getIntent().getStringExtra("reportId"), progress_bar);
        }

        // Logs the page URL without the businessType parameter.
        YeWuBaseUtil.getInstance().Loge(AllUrl.DEBUG + "/jsp/fxf/webview/201907testResult.jsp" +
                "?userId=" + staffId + "&sclId=" + testId + "&reportId=" + getIntent().getStringExtra("reportId"));

        // Pages loaded in this web view call the methods below as window.android followed by the
        // method name.
        bridge_web_view.addJavascriptInterface(new AndroidAndJSInterface(), "android");

        // With finishTask "1", a reward dialog pops up 200 ms after creation; its confirm and
        // close callbacks do nothing, so dismissing it has no further effect.
        if ("1".equals(getIntent().getStringExtra("finishTask"))) {
            new Handler()
                    .postDelayed(new Runnable() {
                                     @Override
                                     public void run() {
                                         new AlertDialogGetFanDouDongHua(mContext, "获得10凡豆", new CurrencyDialogCallBack() {
                                             @Override
                                             public void confirm() {

                                             }

                                             @Override
                                             public void close() {
                                             }
                                         }).builder().show();
                                     }
                                 },
                            200);//延时200毫秒
        }

    }

    private class AndroidAndJSInterface {
        @JavascriptInterface
        public void toTestDatial(String testId) {
            Intent intent = new Intent();
            intent.putExtra("testId", testId);
            intent.setClass(mContext, EnterpriseDetailActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void toTtestAgain() {
            Intent intent = new Intent();
            intent.putExtra("testId", testId);
            intent.setClass(mContext, EnterpriseDetailActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public void checkImgs(String mJson) {
            try {
                JSONObject jsonObject = new JSONObject(mJson);
                String imgs = jsonObject.getString("imgs");
                int currentIndex = jsonObject.getInt("currentIndex");
                List<String> imgsUrls = new ArrayList<>();
                if (imgs.contains(",")) {
                    imgsUrls.addAll(Arrays.asList(imgs.split(",")));
                } else {
                    imgsUrls.add(imgs);
                }
                YeWuBaseUtil.getInstance().LookBigPicture(mContext, currentIndex, imgsUrls);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void toWarmHeart(String obretorMoodid) {
            startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", obretorMoodid));
        }

        @JavascriptInterface
        public void toNatureMatch() {
            Model2023Version.getInstance().selectUserExtBirthday(mContext, new OkGoCallback() {
                @Override
                public void success(String result) throws Exception {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                    if ("1".equals(jsonObjectData.getString("extBirthday")))
                        startActivity(new Intent(mContext, AddUserBirthdayActivity.class)
                                .putExtra("role", jsonObjectData.getString("role"))
                                .putExtra("whereType", "testNatureMatch")
                                .putExtra("sclId", testId));
                    else
                        startActivity(new Intent(mContext, ByBirthdayGetReportActivity.class)
                                .putExtra("role", jsonObjectData.getString("role"))
                                .putExtra("whereType", "testNatureMatch")
                                .putExtra("sclId", testId));
                }

                @Override
                public void error(String code, String msg) {

                }
            });
        }

        @JavascriptInterface
        public void jumpNativeSoftKeyboard(String type) {
            try {
                JSONObject jsonObject = new JSONObject(type);
                // Both ids keep the chosen comment so that mCommentDialogSendListener can send a
                // reply to it later.
                doingId = jsonObject.getString("commentId");
                answerId = jsonObject.getString("commentId");
                String content = jsonObject.getString("content");
                String userIdHis = jsonObject.getString("userId");
                String nickNameHis = jsonObject.getString("nickName");
                // An empty or null commentId means a new top-level comment; otherwise the action
                // sheet for that comment opens first.
                if (Utils.isNullAndEmpty(doingId)) {
                    showCommentInputDialog("", false);
                } else {
                    YeWuBaseUtil.getInstance().startCommentReport(mContext, getSupportFragmentManager(), userIdHis,
                            "test", doingId, content, "hasCommentButton", new CommentAndReplyCallBack() {
                                @Override
                                public void commentSuccess(String type) {
                                    // Callback type "comment" opens the reply dialog pre-filled
                                    // with the author's name. Any other type deletes the comment,
                                    // then notifies other screens and reloads the page's list.
                                    if ("comment".equals(type))
                                        showCommentInputDialog("回复：" + nickNameHis, false);
                                    else {
                                        Model2130Version.getInstance().deleteCommentAndReply(mContext, "test", doingId, new OkGoCallback() {
                                            @Override
                                            public void success(String result) throws Exception {
                                                EventBus.getDefault().post(new DongTaiUpdateBean("testCommentUpdate", ""));
                                                bridge_web_view.loadUrl("javascript:getCommentsForNative()");
                                            }

                                            @Override
                                            public void error(String errorCode, String message) {

                                            }
                                        });
                                    }
                                }
                            });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void goToCommentDetail(String userIdHis, String commentId) {
            YeWuBaseUtil.getInstance().startCommentDetail(mContext, commentId,
                    userIdHis, "test");
        }

        @JavascriptInterface
        public void goToPersonHomePage(String id, String role) {
            // Role "1" opens a counselor home page keyed by "id"; any other role, null included,
            // opens a user home page keyed by "getUserBaseId".
            if ("1".equals(role))
                startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", id));
            else
                startActivity(new Intent(mContext, UserHomePageActivity.class).putExtra("getUserBaseId", id));
        }

        @JavascriptInterface
        public void toSharePic(String shareImgUrl) {
            if (!Utils.isNullAndEmpty(shareImgUrl))
                OkGo.get(shareImgUrl).execute(new FileCallback() {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        // imagePath is what the picture dialog's platform actions send, so it is
                        // set before that dialog is shown.
                        imagePath = file.getPath();
                        shareImgDiaog = new ShareImgDiaog(mContext);
                        shareImgDiaog.builder().show();
                        shareImgDiaog.setShareClickListener(shareClickListenerPic);
                    }
                });
            else {
                title = sclName;
                shareurl = AllUrl.testResult
                        + testId + "&userId=" + staffId + "&reportId=" + getIntent().getStringExtra("reportId");
                // Appending "" turns a missing "img" extra into the string "null" rather than
                // null.
                imageUrl = getIntent().getStringExtra("img") + "";
                uName = "";
                content = "";
                uId = "";
                reportTitle = "";
                sourceId = getIntent().getStringExtra("testId");
                sourceType = "";
                pingBiInfo = "";
                text = getIntent().getStringExtra("content");
                // The page calls in on the web view's background thread; the dialog belongs on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareDiaog = new ShareUrlDiaog(mContext);
                        shareDiaog.builder().show();
                        shareDiaog.setShareClickListener(shareClickListener);
                    }
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In moodDetail mode the back key is swallowed. The same "" prefix turns a missing extra
        // into "null", which takes the normal path.
        if (!"moodDetail".equals("" + getIntent().getStringExtra("moodDetail")))
            super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void initView() {
        // Relies on onCreate having read sclName first.
        mTvCenter.setText(sclName);
        mTvCenter.setSelected(true);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);
        // These views are found by id rather than bound, so they are usable only after this method
        // runs.
        all_current = (TextView) findViewById(R.id.all_current);
        tv_current = (TextView) findViewById(R.id.tv_current);
        vp = (ViewPager) findViewById(R.id.viewPager);
        test_again = (TextView) findViewById(R.id.test_again);
    }

    public void initListener() {
        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFun();
            }
        });
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        test_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes content and img on to the detail screen, then finishes this screen, so
                // going back from the detail screen does not return here.
                Intent intent = new Intent();
                intent.putExtra("testId", testId);
                intent.putExtra("content", getIntent().getStringExtra("content"));
                intent.putExtra("img", getIntent().getStringExtra("img"));
                intent.setClass(TestResult2Activity.this, EnterpriseDetailActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * Shows the position 1-based: position 0 displays "1".
     */
    public void setSelect(int mPosition) {
        vp.setCurrentItem(mPosition);
        tv_current.setText((mPosition + 1) + "");
    }


    private ShareUrlDiaog shareDiaog;

    /**
     * Fills the share fields that shareClickListener reads later. The link is AllUrl.testResult
     * followed by testId, then userId and reportId; the body text comes from the "content" extra.
     */
    public void shareFun() {
        title = sclName;
        shareurl = AllUrl.testResult
                + testId + "&userId=" + staffId + "&reportId=" + getIntent().getStringExtra("reportId");
        imageUrl = getIntent().getStringExtra("img") + "";
        uName = "";
        content = "";
        uId = "";
        reportTitle = "";
        sourceId = getIntent().getStringExtra("testId");
        sourceType = "";
        pingBiInfo = "";
        text = getIntent().getStringExtra("content");
        shareDiaog = new ShareUrlDiaog(mContext);
        shareDiaog.builder().show();
        shareDiaog.setShareClickListener(shareClickListener);
    }

    /**
     * Result listener shared by both share dialogs; each outcome becomes a toast.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onError(Platform platform, int arg1, Throwable arg2) {
            Utils.showToast(mContext, "分享失败");
        }

        @Override
        public void onComplete(Platform platform, int arg1,
                               HashMap<String, Object> arg2) {
            Utils.showToast(mContext, "分享成功");

        }

        @Override
        public void onCancel(Platform platform, int arg1) {
            Utils.showToast(mContext, "分享取消");

        }
    };

    /**
     * Each platform action reads the share fields at tap time, so it uses whichever of toSharePic
     * or shareFun filled them last.
     */
    private ShareUrlDiaog.ShareClickListener shareClickListener = new ShareUrlDiaog.ShareClickListener() {

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }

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
            // Forward uses the raw "img" extra rather than imageUrl, so a missing extra stays null
            // here.
            ShareUtils.shareForward(mContext, getIntent().getStringExtra("img"), sourceId, uId, sourceType, uName, content, reportTitle);
        }

        @Override
        public void saveToPhone() {
            // Copies the share link to the clipboard.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareJuBao() {
            ShareUtils.juBao(mContext, getSupportFragmentManager(), sourceType, sourceId);
        }

        @Override
        public void sharePingBi() {
            // Closes this screen first, then passes staffId with pingBiInfo, which both share
            // setups leave empty.
            finish();
            ShareUtils.pingBi(mContext, staffId, pingBiInfo);
        }

        @Override
        public void shareJoinBlackMingDan() {
            ShareUtils.joinBlackMingDan(mContext, staffId, uId, isSee);
        }
    };

    /**
     * Returns without a dialog when the forbidden check flags the user; an empty hint is replaced
     * by a default prompt.
     */
    private void showCommentInputDialog(String defaultContent, boolean showFace) {
        if (YeWuBaseUtil.getInstance().isForbidden(mContext))
            return;
        if (TextUtils.isEmpty(defaultContent)) {
            defaultContent = "有感而发，直抒胸臆...";
        }
        YeWuBaseUtil.getInstance().sendCommentDialogFragment(mContext, defaultContent, showFace, mCommentDialogSendListener, getSupportFragmentManager());
    }

    /**
     * Sends what the user typed with the negated answer flag, plus doingId and answerId from the
     * last jumpNativeSoftKeyboard call; a successful send reloads the page's comments.
     */
    private SendCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendCommentDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(SendCommentDialogFragment dialog, String content, String feedBack, boolean trueisAnswerfalse) {
            YeWuBaseUtil.getInstance().commentAndReplyAll(mContext, "test", feedBack, !trueisAnswerfalse, content,
                    doingId, getIntent().getStringExtra("testId"), answerId, new CommentAndReplyCallBack() {
                        @Override
                        public void commentSuccess(String mResultJsoup) {
                            bridge_web_view.loadUrl("javascript:getCommentsForNative()");
                        }
                    });
        }
    };

    //这个就是处理返回回来的图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code CHOOSE_REQUEST is relayed as a broadcast with action "com.obretor.photo".
            // Cancelled or failed picks are ignored.
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // 图片选择结果回调
                    Intent intent1 = new Intent();
                    intent1.setAction("com.obretor.photo");
                    // setPackage limits the broadcast to receivers in this app.
                    intent1.setPackage(getPackageName());
                    intent1.putExtra("result", "CHOOSE_REQUEST");
                    List selectListpic = PictureSelector.obtainMultipleResult(data);
                    // The raw list is cast to ArrayList so that it fits
                    // putParcelableArrayListExtra.
                    intent1.putParcelableArrayListExtra("list", (ArrayList) selectListpic);
                    sendBroadcast(intent1);
                }
                break;
        }
    }

    /**
     * Picture share dialog, created anew for each downloaded image in toSharePic.
     */
    ShareImgDiaog shareImgDiaog;
    /**
     * Apart from saveToPhone, each action sends the file at imagePath to the chosen platform
     * through the shared result listener.
     */
    private ShareImgDiaog.ShareClickListener shareClickListenerPic = new ShareImgDiaog.ShareClickListener() {

        @Override
        public void shareWechat() {
            ShareImageUtils.shareWechat(imagePath, platformActionListener);
        }

        @Override
        public void sharePyq() {
            ShareImageUtils.sharepyq(imagePath, platformActionListener);
        }

        @Override
        public void shareQQ() {
            ShareImageUtils.shareQQ(imagePath, platformActionListener);
        }

        @Override
        public void shareQzone() {
            ShareImageUtils.shareQQzone(imagePath, platformActionListener);
        }

        @Override
        public void saveToPhone() {
            Utils.showToast(mContext, "成功保存至相册");
        }

        @Override
        public void shareWeiBo() {
            ShareImageUtils.shareWeibo(imagePath, platformActionListener);
        }
    };

    private void getTestResult() {
    }

}
