/*
 * Shows a web-based mood test page in a BridgeWebView and lets the page's scripts drive the app
 * through a JavaScript interface. The page can close the screen, broadcast the next mood node,
 * open other screens and start share flows. For a link share, downloadApp fills the activity's
 * share fields and opens ShareUrlDiaog. For an image share, forwarding first downloads the image
 * and then opens ShareImgDiaog. The dialog listeners read those same fields when a target is
 * picked, so the fields must be set before the dialog appears. Every call to finish also posts a
 * BecomeWarmTeacherSuccessEvent on EventBus.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.customview.ShareImgDiaog;
import com.obretor.event.BecomeWarmTeacherSuccessEvent;
import com.obretor.event.MainActivityEvent;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.ShareImageUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MoodTestActivity extends BaseMoodActivity {
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    View include_head_layout;
    BridgeWebView mBridgeWebView;
    ProgressBar mProgressBar;
    ShareImgDiaog shareImgDiaog;
    private String type;
    private String sourceId;
    private String content;
    private String uId;
    private String uName;
    private String reportTitle;
    private String pingBiInfo;
    private String userId;
    private String isSee;
    private String title,shareurl,imageUrl,text;
    private ShareUrlDiaog shareDiaog;
    private String imagePath;
    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mood_test;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Kept so that the anonymous listeners and the script interface, which run inside other
        // objects, can reach the activity as a Context.
        mContext = this;
        mTvCenter.setText("");
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Appending "" turns a missing extra into the four-letter text "null" before the check, so
        // the check always receives a non-null string. Only the fallback branch yields "".
        String moodId = Utils.isNullAndEmpty(getIntent().getStringExtra("moodId") + "") ? "" : getIntent().getStringExtra("moodId");
        // Same pattern as moodId, with the condition inverted. A present, non-empty id is used as
        // is; otherwise recordId is "".
        String recordId = !Utils.isNullAndEmpty(getIntent().getStringExtra("id") + "") ? getIntent().getStringExtra("id") : "";
        // The query carries moodId, recordId, the logged-in user's id and testType, which is
        // passed through unchecked. The progress bar is handed over so the load can report
        // progress.
        Utils.loadUrlByWebView(mBridgeWebView, AllUrl.LOAD_WEB_VIEW + "/20181030singleTest.html?moodId=" + moodId + "&recordId=" + recordId
                + "&userId=" + YeWuBaseUtil.getInstance().getUserInfo().id + "&testType=" + getIntent().getStringExtra("testType"
        ), mProgressBar);
        // Exposed to the page's scripts as "android"
        mBridgeWebView.addJavascriptInterface(new AndroidAndJSInterface(), "android");
    }

    private class AndroidAndJSInterface {

        /**
         * Tells the listener for the record_mood action to add an emotion at nextNodeId, then
         * closes. Closing goes through the overridden finish, so the EventBus event is posted too.
         */
        @JavascriptInterface
        public void toNextNode(String nextNodeId) {
            Intent intent = new Intent();
            intent.setAction("com.obretor.record_mood");
            intent.putExtra("result", "addEmotion");
            intent.putExtra("nextId", nextNodeId);
            sendBroadcast(intent);
            finish();
        }

        @JavascriptInterface
        public void toAppNode() {
            finish();
        }

        @JavascriptInterface
        public void toastCheck(String toastText) {
            Utils.showToast(mContext, toastText);
        }

        /**
         * Prepares a link share. The fields used by forward and report are reset to "" so that
         * those actions never run on values left from earlier. An empty or null iconUrl falls back
         * to the fixed share image.
         */
        @JavascriptInterface
        public void downloadApp(String iconUrl) {
            title = "我还差一点就成功了！";
            shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/downloadApp.jsp";
            if (!Utils.isNullAndEmpty(iconUrl)) {
                imageUrl = iconUrl;
            } else {
                imageUrl = "http://image.example/app/share.png";
            }
            uName = "";
            content = "";
            uId = "";
            reportTitle = "";
            sourceId = "";
            type = "";
            pingBiInfo = "";
            text = "快来帮我成为暖心师吧~";
            // The page calls in on the web view's background thread; the dialog belongs on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareDiaog = new ShareUrlDiaog(mContext);
                    shareDiaog.builder().show();
                    shareDiaog.setShareClickListener(shareUrlClickListener);
                }
            });
        }

        /**
         * Opens the grade screen on top, without closing this one.
         */
        @JavascriptInterface
        public void toStartWarm() {
            startActivity(new Intent(mContext, MyGradeActivity.class));
        }

        /**
         * Downloads the file at the given URL with OkGo. Only on success does it record the local
         * path and open the image share dialog; a failed download shows nothing.
         */
        @JavascriptInterface
        public void forwarding(String imagePath) {
            OkGo.get(imagePath)
                    .execute(new FileCallback() {
                        @Override
                        public void onSuccess(File file, Call call, Response response) {
                            // The parameter has the same name as the field, so the field must be
                            // named through MoodTestActivity.this. Without it, the assignment
                            // would change only the parameter.
                            MoodTestActivity.this.imagePath = file.getPath();
                            // Cancels any dialog left open by an earlier call, so repeated calls
                            // leave only one image dialog on screen.
                            if (shareImgDiaog != null) {
                                shareImgDiaog.cancle();
                                shareImgDiaog = null;
                            }
                            shareImgDiaog = new ShareImgDiaog(mContext);
                            shareImgDiaog.builder().show();
                            shareImgDiaog.setShareClickListener(shareClickListener);
                        }
                    });
        }

        /**
         * The "type" key picks the action. For example, {"type":"retest","articleId":"1"} opens
         * IThinkBecomeWarmTeacherActivity, while "startWorriesForOther" broadcasts
         * moodDetailFinish, asks the main screen to go home and closes. Any other type does
         * nothing. Invalid JSON or a missing key is only printed.
         */
        @JavascriptInterface
        public void toNext(String jsonData) {
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                String nextNodeId = jsonObject.getString("type");
                // The value is not kept, but getString throws when the key is absent. Input
                // without articleId therefore falls into the catch, and no action runs.
                jsonObject.getString("articleId");
                if ("retest".equals(nextNodeId)) {
                    startActivity(new Intent(mContext, IThinkBecomeWarmTeacherActivity.class));
                } else if ("startWorriesForOther".equals(nextNodeId)) {
                    sendBroadcast(new Intent().setAction("com.obretor.record_mood").putExtra("result", "moodDetailFinish"));
                    EventBus.getDefault().post(new MainActivityEvent("goToHomePage"));
                    finish();
                } else if ("getStudyMaterials".equals(nextNodeId)) {
                    startActivity(new Intent(mContext, MoFaVideoViewListActivity.class));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Calling super.finish first and then posting means every exit via finish sends the event.
     * This covers the header back button, toNextNode, toAppNode and the startWorriesForOther
     * branch.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().post(new BecomeWarmTeacherSuccessEvent("becomeWarmTeacher"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views to this activity once super.onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Answers taps in the link share dialog. The social targets share title, shareurl, text and
     * imageUrl as downloadApp left them, and report results through platformActionListener.
     */
    private ShareUrlDiaog.ShareClickListener shareUrlClickListener = new ShareUrlDiaog.ShareClickListener() {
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
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, type, uName, content, reportTitle);
        }

        @Override
        public void shareJuBao() {
            ShareUtils.juBao(mContext, getSupportFragmentManager(), type, sourceId);
        }

        @Override
        public void sharePingBi() {
            ShareUtils.pingBi(mContext, userId, pingBiInfo);
        }

        @Override
        public void shareJoinBlackMingDan() {
            ShareUtils.joinBlackMingDan(mContext, userId, uId, isSee);
        }

        @Override
        public void saveToPhone() {
            // Hands the share link to ShareUtils.copyUrl, then confirms with a toast.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }
    };

    /**
     * Answers taps in the image dialog. Each social target shares the local file whose path
     * forwarding stored in imagePath.
     */
    private ShareImgDiaog.ShareClickListener shareClickListener = new ShareImgDiaog.ShareClickListener() {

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
            Utils.showToast(mContext, "保存成功");
        }

        @Override
        public void shareWeiBo() {
            ShareImageUtils.shareWeibo(imagePath, platformActionListener);
        }
    };
    private Boolean flag = false;
    /**
     * Shared by both dialogs, so a link share and an image share report their outcome the same
     * way: a toast for success, failure or cancel.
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
}
