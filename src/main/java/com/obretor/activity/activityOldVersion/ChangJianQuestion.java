/*
 * Shows a screen with a fixed title, a visible back button that finishes the activity, and one
 * image loaded from a fixed remote address. A bundled picture replaces the image when loading
 * fails. onCreate binds the views before initView touches them.
 */
package com.obretor.activity.activityOldVersion;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obretor.R;

/**
 * 描述: 常见问题
 */
public class ChangJianQuestion extends BaseActivity {
    @BindView(R.id.header_left)
    ImageView header_left;
    @BindView(R.id.header_center)
    TextView header_center;
    @BindView(R.id.iv_chang_jian_question)
    ImageView iv_chang_jian_question;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_jian_question);
        // Must follow setContentView because the binding searches the window's views; initView
        // relies on these fields being set.
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        header_center.setText("常见问题");
        header_left.setVisibility(View.VISIBLE);
        // With the error option, a failed load shows pic_tree_bg instead of leaving the image view
        // blank.
        Glide.with(this).load("http://assets.example/app/xfsl.png")
                .apply(new RequestOptions()
                        .error(R.mipmap.pic_tree_bg)
                )
                .into(iv_chang_jian_question);
        //header_left点击事件
        header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
