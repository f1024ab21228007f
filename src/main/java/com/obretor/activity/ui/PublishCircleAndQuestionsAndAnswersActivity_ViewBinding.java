/*
 * Connects PublishCircleAndQuestionsAndAnswersActivity's annotated fields to its views and later
 * releases them. The constructor looks up each id under a source view, checks its type and assigns
 * it to the matching field. unbind sets every one of those fields back to null and drops the
 * activity reference, so each instance is bound once and unbound at most once, in that order.
 */
package com.obretor.activity.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;
import com.superluo.textbannerlibrary.TextBannerView;

public class PublishCircleAndQuestionsAndAnswersActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; it becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  private PublishCircleAndQuestionsAndAnswersActivity target;

  /**
   * Uses the activity's decor view as root, so the whole window is searched and the content layout
   * must already be set when this runs.
   */
  public PublishCircleAndQuestionsAndAnswersActivity_ViewBinding(
      PublishCircleAndQuestionsAndAnswersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view that contains all 26 ids can serve as source; target is stored first so unbind can
   * later reach the fields.
   */
  public PublishCircleAndQuestionsAndAnswersActivity_ViewBinding(
      PublishCircleAndQuestionsAndAnswersActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails if the id is absent or the view is not of the given
    // class, and the quoted field text only names the field in that error, so a missing or retyped
    // view in the layout surfaces here rather than later as a null or cast error.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mIvImgGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.iv_img_group_circle_info, "field 'mIvImgGroupCircleInfo'", ImageView.class);
    target.mTvTransparentGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_transparent_group_circle_info, "field 'mTvTransparentGroupCircleInfo'", TextView.class);
    target.mClvImgGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.clv_img_group_circle_info, "field 'mClvImgGroupCircleInfo'", CircleImageView.class);
    target.mTvMemberCountGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_member_count_group_circle_info, "field 'mTvMemberCountGroupCircleInfo'", TextView.class);
    target.mTvTitleGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_group_circle_info, "field 'mTvTitleGroupCircleInfo'", TextView.class);
    target.mTvTitleBottomGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_bottom_group_circle_info, "field 'mTvTitleBottomGroupCircleInfo'", TextView.class);
    target.mTvBannerGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_banner_group_circle_info, "field 'mTvBannerGroupCircleInfo'", TextBannerView.class);
    target.mLlLayoutTextBannerGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.ll_layout_text_banner_group_circle_info, "field 'mLlLayoutTextBannerGroupCircleInfo'", LinearLayout.class);
    target.mTvJoinGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_join_group_circle_info, "field 'mTvJoinGroupCircleInfo'", TextView.class);
    target.mRlLayoutBottomGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.rl_layout_bottom_group_circle_info, "field 'mRlLayoutBottomGroupCircleInfo'", RelativeLayout.class);
    target.mRlLayoutPicGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.rl_layout_pic_group_circle_info, "field 'mRlLayoutPicGroupCircleInfo'", RelativeLayout.class);
    target.mTvRedPointGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_red_point_group_circle_info, "field 'mTvRedPointGroupCircleInfo'", TextView.class);
    target.mRlLayoutGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.rl_layout_group_circle_info, "field 'mRlLayoutGroupCircleInfo'", RelativeLayout.class);
    target.mClvImgQuestionsAndAnswers = Utils.findRequiredViewAsType(source, R.id.clv_img_questions_and_answers, "field 'mClvImgQuestionsAndAnswers'", CircleImageView.class);
    target.mTvNameQuestionsAndAnswers = Utils.findRequiredViewAsType(source, R.id.tv_name_questions_and_answers, "field 'mTvNameQuestionsAndAnswers'", TextView.class);
    target.mTvTitleQuestionsAndAnswers = Utils.findRequiredViewAsType(source, R.id.tv_title_questions_and_answers, "field 'mTvTitleQuestionsAndAnswers'", TextView.class);
    target.mTvContentQuestionsAndAnswers = Utils.findRequiredViewAsType(source, R.id.tv_content_questions_and_answers, "field 'mTvContentQuestionsAndAnswers'", TextView.class);
    target.mTvCountQuestionsAndAnswers = Utils.findRequiredViewAsType(source, R.id.tv_count_questions_and_answers, "field 'mTvCountQuestionsAndAnswers'", TextView.class);
    target.mRlLayoutContentQuestionsAndAnswers = Utils.findRequiredViewAsType(source, R.id.rl_layout_content_questions_and_answers, "field 'mRlLayoutContentQuestionsAndAnswers'", RelativeLayout.class);
    // This field is declared as a plain View, so the lookup needs no type check or cast.
    target.item_circle_questions_and_answers = Utils.findRequiredView(source, R.id.item_circle_questions_and_answers, "field 'item_circle_questions_and_answers'");
    target.mTvNameGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_name_group_circle_info, "field 'mTvNameGroupCircleInfo'", TextView.class);
    target.mRlLayoutYellowBgQuestionsAndAnswers = Utils.findRequiredViewAsType(source, R.id.rl_layout_yellow_bg_questions_and_answers, "field 'mRlLayoutYellowBgQuestionsAndAnswers'", RelativeLayout.class);
  }

  /**
   * Clears the bindings so the activity no longer holds its views; afterwards the fields read
   * null, so any callback touching them must check for null, as the panel listener's delete does.
   */
  @Override
  public void unbind() {
    PublishCircleAndQuestionsAndAnswersActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, working from the local copy, so the guard above
    // trips on any later call.
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mTvRightText = null;
    target.mEtContent = null;
    target.mIvImgGroupCircleInfo = null;
    target.mTvTransparentGroupCircleInfo = null;
    target.mClvImgGroupCircleInfo = null;
    target.mTvMemberCountGroupCircleInfo = null;
    target.mTvTitleGroupCircleInfo = null;
    target.mTvTitleBottomGroupCircleInfo = null;
    target.mTvBannerGroupCircleInfo = null;
    target.mLlLayoutTextBannerGroupCircleInfo = null;
    target.mTvJoinGroupCircleInfo = null;
    target.mRlLayoutBottomGroupCircleInfo = null;
    target.mRlLayoutPicGroupCircleInfo = null;
    target.mTvRedPointGroupCircleInfo = null;
    target.mRlLayoutGroupCircleInfo = null;
    target.mClvImgQuestionsAndAnswers = null;
    target.mTvNameQuestionsAndAnswers = null;
    target.mTvTitleQuestionsAndAnswers = null;
    target.mTvContentQuestionsAndAnswers = null;
    target.mTvCountQuestionsAndAnswers = null;
    target.mRlLayoutContentQuestionsAndAnswers = null;
    target.item_circle_questions_and_answers = null;
    target.mTvNameGroupCircleInfo = null;
    target.mRlLayoutYellowBgQuestionsAndAnswers = null;
  }
}
