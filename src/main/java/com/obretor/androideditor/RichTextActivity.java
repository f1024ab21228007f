/*
 * Lets the user write and post an answer to one question. initView() binds the header and answer
 * box and wires the back and 发布 actions, initData() reads the question id, question text and
 * optional draft from the launching Intent, and a 发布 tap validates the text before publish() posts
 * it with OkGo. publish() shows the base activity's progress dialog, and both the success and
 * error callbacks dismiss it.
 */
package com.obretor.androideditor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.contants.AllUrl;
import com.obretor.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 添加回答
 * Answer editor for a question: shows the question ("content"), starts from the draft text
 * ("caoGao") when there is one, and publishes the answer to the question ("questionId"). A
 * published answer closes the page with RESULT_OK.
 */
public class RichTextActivity extends BaseMoodActivity {
    ImageView mHeaderLeft;
    TextView mHeaderCenter;
    TextView mHeaderRight;
    TextView mTvContent;
    EditText mEtAnswer;

    /**
     * Set from the Intent in initData() and sent as questionId by publish(); a missing extra
     * leaves it null.
     */
    private String questionId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rich_text;
    }

    @Override
    protected void initView() {
        mHeaderLeft = findViewById(R.id.header_left);
        mHeaderCenter = findViewById(R.id.header_center);
        mHeaderRight = findViewById(R.id.header_right);
        mTvContent = findViewById(R.id.tv_content);
        mEtAnswer = findViewById(R.id.et_answer);

        mHeaderCenter.setText("添加回答");
        mHeaderRight.setText("发布");
        mHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs on the trimmed text, so leading and trailing whitespace is
                // dropped before both the check and publishing.
                String answer = mEtAnswer.getText().toString().trim();
                if (Utils.isNullAndEmpty(answer)) {
                    Utils.showToast(mContext, "请输入回答内容");
                    return;
                }
                publish(answer);
            }
        });
    }

    @Override
    protected void initData() {
        questionId = getIntent().getStringExtra("questionId");
        mTvContent.setText(getIntent().getStringExtra("content"));
        String caoGao = getIntent().getStringExtra("caoGao");
        // Only a draft that passes the isNullAndEmpty check is copied in; otherwise the answer box
        // keeps what the layout gives it.
        if (!Utils.isNullAndEmpty(caoGao)) {
            mEtAnswer.setText(caoGao);
        }
    }

    /**
     * 发布回答
     */
    private void publish(String answer) {
        showDialog();
        // userId comes from the base activity; see, doing, type and an empty img are sent as fixed
        // values. Newlines are stripped from the content, so "a\nb" is posted as "ab".
        OkGo.post(AllUrl.save_answer).tag(this)
                .params("userBaseId", userId)
                .params("questionId", questionId)
                .params("see", 1)
                .params("content", answer.replaceAll("\n", ""))
                .params("img", "")
                .params("doing", 0)
                .params("type", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only a code of exactly "2000" counts as published: the page then
                            // returns RESULT_OK and closes; any other code shows the server's
                            // message and the page stays open.
                            if ("2000".equals(jsonObject.getString("code"))) {
                                Utils.showToast(mContext, "发布成功");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Utils.showToast(mContext, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed request only dismisses the dialog; no message is shown and 发布
                        // can be tapped again.
                        super.onError(call, response, e);
                        dismissDialog();
                    }
                });
    }
}
