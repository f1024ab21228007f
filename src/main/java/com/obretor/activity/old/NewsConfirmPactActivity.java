/*
 * Shows one of three agreement texts, chosen by the "user_pact" string extra, under a header with
 * a back button that closes the screen. "pay", "register" and "privacy_policy" each set a matching
 * title and string resource. Any other value, or a missing one, leaves the layout's default title
 * and text.
 */
package com.obretor.activity.old;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseActivity;

public class NewsConfirmPactActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    Intent mIntent;
    private TextView header_center;
    private ImageView header_left;

    private TextView mTextView;

    private String user_pact = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_confirm_pact);
        mContext = this;
        initView();
    }

    private void initView() {
        mIntent = new Intent();
        header_center = (TextView) findViewById(R.id.header_center);
        header_left = (ImageView) findViewById(R.id.header_left);

        mTextView = (TextView) findViewById(R.id.text);

        header_left.setVisibility(View.VISIBLE);
        header_left.setOnClickListener(this);

        header_left.setImageResource(R.mipmap.icon_back_hui);

        getIntentData();
    }

    private void getIntentData() {
        // TextUtils.isEmpty covers both a missing extra and an empty one. In either case user_pact
        // keeps its initial "" and nothing is set.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("user_pact"))){
            user_pact = getIntent().getStringExtra("user_pact");
            // The comparisons are exact and case-sensitive, so "Pay" would match none of them.
            if("pay".equals(user_pact)){
                header_center.setText("心理咨询服务协议");
                mTextView.setText(R.string.text_agree);
            }else if("register".equals(user_pact)){
                header_center.setText("暖心喵用户协议");
                mTextView.setText(R.string.text_register);
            }else if("privacy_policy".equals(user_pact)){
                header_center.setText("暖心喵隐私政策");
                mTextView.setText(R.string.text_privacy_policy);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left:
                finish();
                break;
        }
    }
}
