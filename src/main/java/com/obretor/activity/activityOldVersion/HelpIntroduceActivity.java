/*
 * Shows a text passed in the "content" intent extra, in a scrollable view under a transparent
 * header with a back button. The layout comes from getLayoutId, and after super.onCreate,
 * ButterKnife.bind fills the @BindView fields that initView uses.
 */
package com.obretor.activity.activityOldVersion;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;

public class HelpIntroduceActivity extends BaseMoodActivity {

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.include_head_layout)
    View include_head_layout;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helpe_introduce;
    }

    @Override
    protected void initView() {
        // The dialog is shown and dismissed within this same synchronous method.
        showDialog();
        mTvCenter.setText("");
        include_head_layout.setBackgroundColor(Color.TRANSPARENT);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Lets the TextView scroll its own text when it is longer than the view.
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Concatenating with "" turns a missing extra into the text "null" rather than passing
        // null.
        mTvContent.setText(""+getIntent().getStringExtra("content"));
        dismissDialog();
    }

    @Override
    protected void initData() {

    }
}
