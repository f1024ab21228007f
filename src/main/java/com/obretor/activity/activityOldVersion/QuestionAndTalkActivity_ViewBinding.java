/*
 * Connects the views of QuestionAndTalkActivity's layout to its fields. The constructor finds each
 * of twenty-one views by resource id under a root view and assigns it, and unbind sets every one
 * of them back to null. The one-argument constructor uses the window's decor view as that root.
 * Every lookup is required, so the layout must contain each id, and unbind can be called once per
 * binding.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.RotateTextView;

public class QuestionAndTalkActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null state marks the binding as cleared.
     */
    private QuestionAndTalkActivity target;

    @UiThread
    public QuestionAndTalkActivity_ViewBinding(QuestionAndTalkActivity target) {
        // Searches the whole window, so the activity's content must be set before this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionAndTalkActivity_ViewBinding(QuestionAndTalkActivity target, View source) {
        // Stored first so that unbind can later reach the activity whose fields it clears.
        this.target = target;

        // Each call throws IllegalStateException with the quoted field name when the id is missing
        // from source, or fails if the view has another class. One missing view therefore stops
        // the binding, with the earlier fields already assigned.
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mCbNiMin = Utils.findRequiredViewAsType(source, R.id.cb_ni_min, "field 'mCbNiMin'", CheckBox.class);
        target.mIvImgPhoto = Utils.findRequiredViewAsType(source, R.id.iv_img_photo, "field 'mIvImgPhoto'", ImageView.class);
        target.ll_layout_forward = Utils.findRequiredViewAsType(source, R.id.ll_layout_forward, "field 'll_layout_forward'", LinearLayout.class);
        target.iv_img_forward = Utils.findRequiredViewAsType(source, R.id.iv_img_forward, "field 'iv_img_forward'", ImageView.class);
        target.tv_forward_title = Utils.findRequiredViewAsType(source, R.id.tv_forward_title, "field 'tv_forward_title'", TextView.class);
        target.tv_forward_content = Utils.findRequiredViewAsType(source, R.id.tv_forward_content, "field 'tv_forward_content'", TextView.class);
        target.mTvTextRotate = Utils.findRequiredViewAsType(source, R.id.tv_text_rotate, "field 'mTvTextRotate'", RotateTextView.class);
        target.mIvImgAudioPlayBefore = Utils.findRequiredViewAsType(source, R.id.iv_img_audio_play_before, "field 'mIvImgAudioPlayBefore'", ImageView.class);
        target.mTvAudioTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'mTvAudioTime'", TextView.class);
        target.mIvImgAudioDelete = Utils.findRequiredViewAsType(source, R.id.iv_img_audio_delete, "field 'mIvImgAudioDelete'", ImageView.class);
        target.mRlLayoutAudio = Utils.findRequiredViewAsType(source, R.id.rl_layout_audio, "field 'mRlLayoutAudio'", RelativeLayout.class);
        // mViewAudioYingYin, include_head_layout and view_line are typed View, so findRequiredView
        // only checks that they exist.
        target.mViewAudioYingYin = Utils.findRequiredView(source, R.id.view_audio_ying_yin, "field 'mViewAudioYingYin'");
        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
        target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        QuestionAndTalkActivity target = this.target;
        // A null target means unbind already ran for this binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping each reference means the activity no longer holds these views after unbinding;
        // the order of these assignments does not matter.
        target.mEtContent = null;
        target.mRecyclerView = null;
        target.mCbNiMin = null;
        target.mIvImgPhoto = null;
        target.ll_layout_forward = null;
        target.iv_img_forward = null;
        target.tv_forward_title = null;
        target.tv_forward_content = null;
        target.mTvTextRotate = null;
        target.mIvImgAudioPlayBefore = null;
        target.mTvAudioTime = null;
        target.mIvImgAudioDelete = null;
        target.mRlLayoutAudio = null;
        target.mViewAudioYingYin = null;
        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
        target.mTvRightText = null;
        target.include_head_layout = null;
        target.mScrollView = null;
        target.view_line = null;
        target.mFrameLayout = null;
    }
}
