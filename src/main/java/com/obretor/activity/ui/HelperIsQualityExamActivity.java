/*
 * Shows a web page inside a bridge web view and lets the page's script close the screen, show
 * toasts or hand off to another flow. onCreate binds the annotated views once the base class's
 * onCreate returns. initView sets up the header, loads the page for the current user and registers
 * a script object named "android". mContext is assigned in initView and read by the script
 * callbacks, so those callbacks depend on initView having run.
 */
package com.obretor.activity.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class HelperIsQualityExamActivity extends BaseMoodActivity {


    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.include_head_layout)
    View include_head_layout;
    @BindView(R.id.bridge_web_view)
    BridgeWebView mBridgeWebView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    private Context mContext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mood_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate, so the annotated fields are non-null only from this
        // point on.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvCenter.setText("");
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The address is the AllUrl base, then the page path, then a userId query parameter taken
        // from the stored user info's id.
        Utils.loadUrlByWebView(mBridgeWebView, AllUrl.LOAD_WEB_VIEW+"/ReplayletterRule.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id, mProgressBar);
        // Only the methods marked @JavascriptInterface in the inner class become callable from the
        // page, as methods of the object android.
        mBridgeWebView.addJavascriptInterface(new AndroidAndJSInterface(), "android");
    }

    @Override
    protected void initData() {

    }

    /**
     * WebView calls these methods on its own background thread, not the UI thread.
     */
    private class AndroidAndJSInterface {

        @JavascriptInterface
        public void toAppNode() {
            finish();
        }
        @JavascriptInterface
        public void toastCheck(String msg) {
            Utils.showToast(mContext,msg);
        }
        @JavascriptInterface
        public void goBackLetter() {
            // Passes the "id" extra from the launching intent, which is null if none was supplied,
            // together with the user's id and a null last argument, then closes this screen.
            YeWuBaseUtil.getInstance().startBackLetter(mContext,getIntent().getStringExtra("id"),YeWuBaseUtil.getInstance().getUserInfo().id,null);
            finish();
        }

    }
}
