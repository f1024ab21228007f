/*
 * Hosts the grade exam as a web page in a BridgeWebView and exposes a bridge object named
 * "android" to the page. The page can show toasts through it, or close this screen after posting
 * the refresh message that makes MyGradeActivity close as well.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.event.MainActivityEvent;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import org.greenrobot.eventbus.EventBus;

public class MyGradeExamActivity extends BaseMoodActivity {
    BridgeWebView mBridgeWebView;
    ProgressBar mProgressBar;      ///这个WebView的进度条

    private Context mContext;

    @Override
    protected void initView() {
        mContext = this;
        String userId = YeWuBaseUtil.getInstance().getUserInfo().id;   ///用户信息
        // The page URL is built from AllUrl.DEBUG, the user id and the examId, configureId and lv
        // strings passed in the intent.
        Utils.loadUrlByWebView(mBridgeWebView, AllUrl.DEBUG + "/jsp/fxf/webview/20181211allTest.html" + "?userId=" + userId +
                "&examId=" + getIntent().getStringExtra("examId") + "&configureId=" + getIntent().getStringExtra("configureId") +
                "&lv=" + getIntent().getStringExtra("lv"), mProgressBar);     ///全局的考试测验页面
        mBridgeWebView.addJavascriptInterface(new AndroidAndJSInterface(), "android");   ///退出的接口，成绩的Toast

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_list;
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onBackPressed() {  ///屏蔽返回键
    }

    /**
     * Bridge methods are called by page script on a WebView thread, not the UI thread.
     */
    private class AndroidAndJSInterface {

        @JavascriptInterface
        public void toastCheck(String str) {
            Utils.showToast(mContext, str);
        }

        @JavascriptInterface
        public void toAppNode(String str) {
            "true".equals(str);
            // MyGradeActivity closes on this message, so the level list is reloaded the next time
            // it opens.
            EventBus.getDefault().post(new MainActivityEvent("等级考试刷新"));
            finish();
        }
    }
}
