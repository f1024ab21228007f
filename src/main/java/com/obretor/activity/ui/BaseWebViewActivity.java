/*
 * Shows one web page in a bridge web view under a header with a back button and a fixed title. The
 * page URL comes from the intent extra webUrl and is loaded once, in initView.
 */
package com.obretor.activity.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class BaseWebViewActivity extends BaseMoodActivity {
    ImageView mIvHeaderLeft;
    TextView mTvCenter;
    BridgeWebView mBridgeWebView;

    @Override
    protected void initView() {
        mTvCenter.setText("隐私政策");
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Nothing here checks the extra, so the caller must supply webUrl.
        mBridgeWebView.loadUrl(getIntent().getStringExtra("webUrl"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web;
    }
}
