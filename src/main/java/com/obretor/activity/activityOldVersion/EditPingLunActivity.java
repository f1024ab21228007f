/*
 * Lets the user type a comment and post it to the server's saveAnswer endpoint. ButterKnife fills
 * the view fields, the send button refuses empty input with a toast, and a successful post closes
 * the screen with RESULT_OK.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @description 编辑评论
 */
public class EditPingLunActivity extends BaseActivity {
    //返回箭头
    ImageView mIvHeaderLeft;
    //title
    TextView mTvCenter;
    //输入框
    EditText mEtContent;
    //发送按钮
    TextView mTvSend;

    /**
     * Keeps the activity reference for toasts shown from inside anonymous listeners and callbacks,
     * where this means the inner object.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_ping_lun);
        // The binding must run before initView, because initView uses the view fields, and they
        // stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mContext = this;
        mTvCenter.setText("评论");

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input never reaches the network; the user only gets a toast.
                if (Utils.isNullAndEmpty(mEtContent.getText().toString())) {
                    Utils.showToast(mContext, "请输入你想评论的内容");
                } else {
                    OkGo.post(AllUrl.DEBUG + "/fxf_video/saveAnswer")
                            .params("userBaseId", getIntent().getStringExtra("userBaseId"))
                            .params("questionId", getIntent().getStringExtra("id"))
                            .params("content", mEtContent.getText().toString())
                            .params("doing", "1")
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // RESULT_OK tells the caller a comment was posted. On a
                                    // failed request no result is set and the screen stays open.
                                    setResult(RESULT_OK);
                                    Utils.showToast(mContext, "评论成功");
                                    finish();
                                }
                            });

                }
            }
        });


    }
}
