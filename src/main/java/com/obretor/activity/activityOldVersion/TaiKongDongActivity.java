/*
 * Hosts a web page in a bridge web view and exposes native callbacks to that page's script under
 * the name "android". The page can close the screen, download an image to save or share, or join a
 * group chat. initView builds the page URL from the user's parent id and stored avatar, loads it
 * and registers the interface. shareImg stores the downloaded file path in imagePath, which the
 * share-dialog listener later reads, so sharing only works after a download has succeeded.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.customview.ShareImgDiaog;
import com.obretor.globals.MyApplication;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.QunLiaoModel;
import com.obretor.utils.MyTools;
import com.obretor.utils.ShareImageUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;

import io.rong.imkit.RongIM;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class TaiKongDongActivity extends BaseMoodActivity {

    ProgressBar mProgressBar;
    BridgeWebView mBridgeWebView;
    private String userBaseId;
    private Context mContext;
    /**
     * Local path of the image that shareImg last downloaded; it stays null until a download
     * succeeds, and every share option reads it.
     */
    private String imagePath;

    @Override
    protected void initView() {
        mContext = this;
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().parentId;
        // The avatar value comes from the "USER_DATE" preferences, and both query values are
        // appended as they are, so for userBaseId "42" the query starts with
        // "?userId=42&userHeaderUrl=".
        String url = AllUrl.DEBUG + "/jsp/fxf/webview/20181211discussionGroup.html?userId=" + userBaseId + "&userHeaderUrl=" + MyTools.getSharePreStr(mContext, "USER_DATE", "user_img");
        Utils.loadUrlByWebView(mBridgeWebView, url, mProgressBar);
        YeWuBaseUtil.getInstance().Loge(url);
        // Page script reaches the inner class's @JavascriptInterface methods through this name,
        // for example android.toAppNode().
        mBridgeWebView.addJavascriptInterface(new AndroidAndJSInterface(), "android");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tai_kong_dong;
    }

    @Override
    protected void initData() {

    }

    /**
     * Swallowing the back key means the page can only close this screen by calling toAppNode.
     */
    @Override
    public void onBackPressed() {

    }

    private class AndroidAndJSInterface {

        /**
         * The page may call this, but the string is ignored.
         */
        @JavascriptInterface
        public void toastCheck(String params) {

        }

        @JavascriptInterface
        public void toAppNode() {
            finish();
        }

        @JavascriptInterface
        public void saveImgForNative(String path) {//保存本地
            // OkGo downloads the URL to a file; only success is handled, so a failed download
            // shows no message.
            OkGo.get(path).execute(new FileCallback() {
                @Override
                public void onSuccess(File file, Call call, Response response) {
                    Utils.showToast(mContext, "保存成功");
                }
            });
        }

        @JavascriptInterface
        public void shareImg(String imgStr) {
            // A new dialog is built and assigned on each successful download, replacing the
            // previous one held in shareImgDiaog.
            OkGo.get(imgStr).execute(new FileCallback() {
                @Override
                public void onSuccess(File file, Call call, Response response) {
                    imagePath = file.getPath();
                    shareImgDiaog = new ShareImgDiaog(mContext);
                    shareImgDiaog.builder().show();
                    // Each dialog button is routed to shareClickListener, which shares the file at
                    // imagePath.
                    shareImgDiaog.setShareClickListener(shareClickListener);
                }
            });
        }

        @JavascriptInterface
        public void toChatRoom(final String jsonStr) {
            // The page calls in on the web view's background thread; the bind-phone prompt belongs on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        boolean isBindPhone = Utils.isBindPhone(mContext);
                        // If no phone is bound, the call does nothing more here.
                        if (isBindPhone) {
                            // jsonStr must carry "id" and "groupName", for example
                            // {"id":"7","groupName":"Run"}; a missing key or bad JSON throws
                            // JSONException, which the catch below only prints.
                            final JSONObject jb = new JSONObject(jsonStr);
                            //先进群
                            QunLiaoModel.getInstance().chat_group_join_group(mContext, MyTools.getSharePreStr(mContext, "USER_DATE", "parent_id"), "", jb.getString("id"), jb.getString("groupName"), new OkGoCallback() {
                                @Override
                                public void success(String success) throws JSONException {
                                    // Appending "" turns each value into a String for
                                    // startGroupChat.
                                    RongIM.getInstance().startGroupChat(mContext, jb.getString("id") + "", jb.getString("groupName") + "");
                                }

                                @Override
                                public void error(String code, String message) {
                                    // Any error code other than these two gives the user no
                                    // feedback.
                                    if ("3130".equals(code)) {//被加入黑名单不能加入该群组
                                        Utils.showToast(MyApplication.getInstance(), "您已被该群组加入黑名单");
                                    } else if ("3132".equals(code)) { //跳转记录心情
                                        YeWuBaseUtil.getInstance().goRecordMood(mContext);
                                    }
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    ShareImgDiaog shareImgDiaog;
    /**
     * Each option hands imagePath and the shared platformActionListener to the matching
     * ShareImageUtils call.
     */
    private ShareImgDiaog.ShareClickListener shareClickListener = new ShareImgDiaog.ShareClickListener() {
        @Override
        public void shareWechat() {
            ShareImageUtils.shareWechat(imagePath, platformActionListener);// 微信好友
        }

        @Override
        public void sharePyq() {
            ShareImageUtils.sharepyq(imagePath, platformActionListener);// 微信朋友圈
        }

        @Override
        public void shareQQ() {
            ShareImageUtils.shareQQ(imagePath, platformActionListener);// QQ好友
        }

        @Override
        public void shareQzone() {
            ShareImageUtils.shareQQzone(imagePath, platformActionListener);// QQ空间
        }

        @Override
        public void saveToPhone() {
            // Only a toast is shown here; no file is copied in this method.
            Utils.showToast(mContext, "成功保存至相册");
        }

        @Override
        public void shareWeiBo() {
            ShareImageUtils.shareWeibo(imagePath, platformActionListener);// 新浪微博
        }
    };
    /**
     * Reports the result of every share, whichever platform was used, as a toast; the int action
     * code is not used.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Utils.showToast(mContext,"分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Utils.showToast(mContext,"分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Utils.showToast(mContext,"分享取消");
        }
    };
}
