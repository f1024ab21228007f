/*
 * Lets the user forward a circle or a circle question with a short message. initView reads the
 * "type" and "circleListBean" intent extras, sets up the header and keeps the 完成 button disabled
 * while the text box is empty. initData reads those two fields, so it must run after initView; it
 * installs the emoji and keyboard panel and fills either the circle card or the question card. The
 * panel's listener edits the text box and sets see, an event bus subscriber updates syncBright,
 * and pressing 完成 sends both with the text through Model221Version.shareCircle, closing the screen
 * on success.
 */
package com.obretor.activity.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.bean.CircleHelperVersion.CircleListBean;
import com.obretor.bean.OnUploadEvent;
import com.obretor.fragment.EmojAndKeyboardFragment;
import com.obretor.interfaceCallBack.BindEventBus;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.superluo.textbannerlibrary.TextBannerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class PublishCircleAndQuestionsAndAnswersActivity extends BaseMoodActivity {

    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.iv_img_group_circle_info)
    ImageView mIvImgGroupCircleInfo;
    @BindView(R.id.tv_transparent_group_circle_info)
    TextView mTvTransparentGroupCircleInfo;
    @BindView(R.id.clv_img_group_circle_info)
    CircleImageView mClvImgGroupCircleInfo;
    @BindView(R.id.tv_member_count_group_circle_info)
    TextView mTvMemberCountGroupCircleInfo;
    @BindView(R.id.tv_title_group_circle_info)
    TextView mTvTitleGroupCircleInfo;
    @BindView(R.id.tv_title_bottom_group_circle_info)
    TextView mTvTitleBottomGroupCircleInfo;
    @BindView(R.id.tv_banner_group_circle_info)
    TextBannerView mTvBannerGroupCircleInfo;
    @BindView(R.id.ll_layout_text_banner_group_circle_info)
    LinearLayout mLlLayoutTextBannerGroupCircleInfo;
    @BindView(R.id.tv_join_group_circle_info)
    TextView mTvJoinGroupCircleInfo;
    @BindView(R.id.rl_layout_bottom_group_circle_info)
    RelativeLayout mRlLayoutBottomGroupCircleInfo;
    @BindView(R.id.rl_layout_pic_group_circle_info)
    RelativeLayout mRlLayoutPicGroupCircleInfo;
    @BindView(R.id.tv_red_point_group_circle_info)
    TextView mTvRedPointGroupCircleInfo;
    @BindView(R.id.rl_layout_group_circle_info)
    RelativeLayout mRlLayoutGroupCircleInfo;
    @BindView(R.id.clv_img_questions_and_answers)
    CircleImageView mClvImgQuestionsAndAnswers;
    @BindView(R.id.tv_name_questions_and_answers)
    TextView mTvNameQuestionsAndAnswers;
    @BindView(R.id.tv_title_questions_and_answers)
    TextView mTvTitleQuestionsAndAnswers;
    @BindView(R.id.tv_content_questions_and_answers)
    TextView mTvContentQuestionsAndAnswers;
    @BindView(R.id.tv_count_questions_and_answers)
    TextView mTvCountQuestionsAndAnswers;
    @BindView(R.id.rl_layout_content_questions_and_answers)
    RelativeLayout mRlLayoutContentQuestionsAndAnswers;
    @BindView(R.id.item_circle_questions_and_answers)
    View item_circle_questions_and_answers;
    @BindView(R.id.tv_name_group_circle_info)
    TextView mTvNameGroupCircleInfo;
    @BindView(R.id.rl_layout_yellow_bg_questions_and_answers)
    RelativeLayout mRlLayoutYellowBgQuestionsAndAnswers;

    /**
     * Sync value passed to every share request; it starts as "1" and is replaced by the msg of any
     * OnUploadEvent whose type is "syncBright".
     */
    private String syncBright = "1";
    /**
     * Only "circle" or "circle_question" fills a card and picks share ids; any other value, null
     * included, shows neither card.
     */
    private String type;
    private CircleListBean mDataEntity;
    /**
     * Boolean passed to shareCircle; the panel's isShow callback sets it to false when it reports
     * true, and back to true otherwise.
     */
    private boolean see = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_circle_and_questions_and_answers;
    }

    @Override
    protected void initData() {

        EmojAndKeyboardFragment fragment = EmojAndKeyboardFragment.newInstance(mEmojKeyboardListener, "publishTalk", "publishCircleAndQuestionsAndAnswers");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_layout, fragment);
        // Replacing at once drops a panel the system restored, whose listener is gone, before its
        // views are restored. commitNowAllowingStateLoss does not throw if state was already
        // saved. In that case the fragment add can be lost on restore.
        transaction.commitNowAllowingStateLoss();

        // mDataEntity must be non-null in both branches, since each dereferences it without a
        // check. Here peopleNum 8 is shown as "成员：8人", and a default share message is prefilled.
        if ("circle".equals(type)) {
            mRlLayoutGroupCircleInfo.setVisibility(View.VISIBLE);

            mTvTransparentGroupCircleInfo.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "30000000", 5));
            YeWuBaseUtil.getInstance().loadPic(mDataEntity.headImg, mClvImgGroupCircleInfo);
            mTvNameGroupCircleInfo.setText(mDataEntity.nickName);
            mTvMemberCountGroupCircleInfo.setText("成员：" + mDataEntity.peopleNum + "人");
            mTvTitleBottomGroupCircleInfo.setText(mDataEntity.circleName);
            YeWuBaseUtil.getInstance().loadPic(mContext, mDataEntity.backImg, mIvImgGroupCircleInfo, 10);
            mEtContent.setText("我分享了一个温暖的小圈子，或许这里有你寻找的答案");
            // Puts the cursor at the end of the prefilled text so typing appends to it; setting
            // that text also fires the watcher added in initView, which enables the 完成 button.
            mEtContent.setSelection(mEtContent.getText().toString().length());
        } else if ("circle_question".equals(type)) {
            item_circle_questions_and_answers.setVisibility(View.VISIBLE);

            mRlLayoutYellowBgQuestionsAndAnswers.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFFEA39", 6));
            mRlLayoutContentQuestionsAndAnswers.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFFFF", 6));
            YeWuBaseUtil.getInstance().loadPic(mDataEntity.headImg, mClvImgQuestionsAndAnswers);
            mTvNameQuestionsAndAnswers.setText(mDataEntity.nickName);
            mTvTitleQuestionsAndAnswers.setText("圈子问答");
            mTvContentQuestionsAndAnswers.setText(mDataEntity.content);
            // With no lookNum the viewer count is hidden; otherwise a lookNum of "12" is shown as
            // "12人围观".
            if (Utils.isNullAndEmpty(mDataEntity.lookNum)) {
                mTvCountQuestionsAndAnswers.setVisibility(View.GONE);
            } else {
                mTvCountQuestionsAndAnswers.setText(mDataEntity.lookNum + "人围观");
            }
        }
    }

    @Override
    protected void initView() {
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // initData branches on these two values, so they have to be read here before it runs.
        type = getIntent().getStringExtra("type");
        mDataEntity = (CircleListBean) getIntent().getSerializableExtra("circleListBean");
        mTvCenter.setText("转发");
        mTvRightText.setVisibility(View.VISIBLE);
        mTvRightText.setText("完成");
        mTvRightText.setTextColor(getResources().getColor(R.color.all_three));
        // The button starts disabled and grey; only the text watcher below turns it on.
        mTvRightText.setEnabled(false);
        mTvRightText.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFD9D9D9", 14));

        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Any non-empty text, even only spaces, enables the button; clearing the box greys
                // it out and disables it again.
                if (editable.length() > 0) {
                    mTvRightText.setEnabled(true);
                    mTvRightText.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFFE200", 12));
                } else {
                    mTvRightText.setEnabled(false);
                    mTvRightText.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFD9D9D9", 12));
                }
            }
        });

        mTvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // id names the circle and typeId the shared item: for a circle both are the
                // circle's own id, for a question id is its circleId and typeId is the question's
                // id. For any other type both stay empty and the request is still sent.
                String id = "";
                String typeId = "";
                if ("circle".equals(type)) {
                    // Checks the entity and the text again at click time and returns without a
                    // request if either is missing.
                    if (mDataEntity == null || Utils.isNullAndEmpty(mEtContent.getText().toString())) {
                        return;
                    }
                    id = mDataEntity.id;
                    typeId = mDataEntity.id;
                } else if ("circle_question".equals(type)) {
                    if (mDataEntity == null || Utils.isNullAndEmpty(mEtContent.getText().toString())) {
                        return;
                    }
                    id = mDataEntity.circleId;
                    typeId = mDataEntity.id;
                }
                // On success a toast confirms and the screen closes; on error the returned msg is
                // toasted and the screen stays open with the text kept.
                Model221Version.getInstance().shareCircle(mContext, id, type, typeId, syncBright, mEtContent.getText().toString(), see, new OkGoCallback() {
                    @Override
                    public void success(String result) throws Exception {
                        Utils.showToast(mContext, "转发成功");
                        finish();
                    }

                    @Override
                    public void error(String code, String msg) {
                        Utils.showToast(mContext, msg);
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds each @BindView field through
        // PublishCircleAndQuestionsAndAnswersActivity_ViewBinding; until this call those fields
        // are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receives callbacks from the emoji and keyboard panel; only delete, sendEmoj and isShow do
     * anything, the other four are empty.
     */
    private EmojAndKeyboardFragment.EmojKeyboardListener mEmojKeyboardListener = new EmojAndKeyboardFragment.EmojKeyboardListener() {

        @Override
        public void takeAudio(String audioLength, int recordTime) {

        }

        @Override
        public void takePhoto() {
        }

        @Override
        public void exec(String type) {
        }

        @Override
        public void sendComment() {
        }

        @Override
        public void delete() {
            // Sends one ACTION_DOWN of the delete key, which the EditText treats as a backspace,
            // removing the character before the cursor or the selected text; an empty box is
            // skipped.
            if (mEtContent != null) {
                if (mEtContent.getText().toString().length() > 0) {
                    KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                    mEtContent.dispatchKeyEvent(keyEventDown);
                }
            }
        }

        @Override
        public void sendEmoj(Integer typeId) {
            // 插入Emoj表情
            int index = mEtContent.getSelectionStart();
            // typeId is a Unicode code point; Character.toChars gives one char, or a surrogate
            // pair above U+FFFF, so 0x1F600 yields two chars, inserted at the cursor.
            mEtContent.getText().insert(index, new String(Character.toChars(typeId)));
        }

        @Override
        public void isShow(boolean isMapLocation) {
            // Each call overwrites see, so the last reported state is the one sent with the share.
            if (isMapLocation) {
                see = false;
            } else {
                see = true;
            }
        }
    };

    /**
     * Runs on the main thread for each OnUploadEvent delivered; only type "syncBright" is used,
     * and its msg goes out with the next share.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadEvent(OnUploadEvent event) {
        if ("syncBright".equals(event.type)) {
            syncBright = event.msg;
        }
    }
}
