/*
 * Edits a circle's notice text and publishes it. initView prefills the editor from the "notice"
 * intent extra and keeps a character counter in step with the text. The right-hand header button
 * sends the text to the server for the circle whose id comes from the "id" extra. Once the server
 * accepts it, an event carries the new text to subscribers, a circle notice message is sent, and
 * the screen closes.
 */
package com.obretor.activity.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.event.GroupCircleEvent;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import org.greenrobot.eventbus.EventBus;

public class EditNoticeActivity extends BaseMoodActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_notice;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-hand header text is turned into the publish button here: made visible and
        // given fixed text, a color and a background built from a hex color and a size value.
        mTvCenter.setText("公告");
        mTvRightText.setVisibility(View.VISIBLE);

        mTvRightText.setText("发布");
        mTvRightText.setTextColor(getResources().getColor(R.color.all_three));
        mTvRightText.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,"FFFFEA39",14));

        mRlLayoutEtContent.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext,"FFC3C3C3","FFF3F3F3",1,0));


        // Prefills only when the extra is non-empty. Otherwise the editor starts blank and the
        // counter keeps its layout text until the first edit.
        if(!Utils.isNullAndEmpty(getIntent().getStringExtra("notice"))){
            mEtContent.setText(getIntent().getStringExtra("notice"));// 展示
            mEtContent.setSelection(getIntent().getStringExtra("notice").length());// 将光标追踪到内容的最后
            // With a 12-character notice, the counter reads 12/600.
            mTvCount.setText(mEtContent.getText().toString().length() + "/600");
        }

        // Registered after the prefill, so the setText above never reaches this watcher. That is
        // why the prefill branch sets the counter by hand.
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvCount.setText(s.length()+"/600");
            }
        });

        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is judged on the trimmed text, but the untrimmed text is what gets
                // sent. For example, "   " is rejected, while " hi " is sent with its spaces.
                if(Utils.isNullAndEmpty(mEtContent.getText().toString().trim())){
                    Utils.showToast(mContext, "请输入公告内容");
                }else{
                    // Success is shown, the event posted and the screen closed only once the server
                    // accepts the update. On error the message is shown and the screen stays open.
                    final String content = mEtContent.getText().toString();
                    Model221Version.getInstance().updateCircle(mContext, getIntent().getStringExtra("id"), "notice", content, new OkGoCallback() {
                        @Override
                        public void success(String bin) throws Exception {
                            Utils.showToast(mContext, "发布成功");
                            EventBus.getDefault().post(new GroupCircleEvent("editNotice",content));

                            // Uses the same "id" extra as the update call, so both refer to one
                            // circle, and the message carries exactly the text that was sent.
                            YeWuBaseUtil.getInstance().sendCircleNoticeMessage(getIntent().getStringExtra("id"),content);
                            finish();
                        }

                        @Override
                        public void error(String erroCode, String error) {
                            Utils.showToast(mContext, error);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields below from this activity's view. initView reads those fields,
        // so they must be bound before it runs.
        ButterKnife.bind(this);
    }

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.rl_layout_et_content)
    RelativeLayout mRlLayoutEtContent;
}
