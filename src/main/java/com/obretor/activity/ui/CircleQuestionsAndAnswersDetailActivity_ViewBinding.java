/*
 * Wires the question-and-answer detail screen's views into fields of the activity, then releases
 * them again. The constructor finds each view by resource id under a root view, checks its type,
 * and assigns it straight into the activity's fields. unbind sets the same fields back to null.
 * The binding holds one reference to its activity and clears it in unbind, so an instance can be
 * unbound only once. A missing or wrongly typed view makes construction throw rather than leave a
 * field null.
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

/**
 * Implements ButterKnife's Unbinder, so callers can release the bindings through that interface
 * without knowing the activity type.
 */
public class CircleQuestionsAndAnswersDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind, which
   * uses it to detect a second call.
   */
  private CircleQuestionsAndAnswersDetailActivity target;

  /**
   * Binds against the activity's window decor view, so every id below is searched for in the whole
   * window hierarchy.
   */
  public CircleQuestionsAndAnswersDetailActivity_ViewBinding(
      CircleQuestionsAndAnswersDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same lookups can run against another view tree. Every id must
   * resolve under that root.
   */
  public CircleQuestionsAndAnswersDetailActivity_ViewBinding(
      CircleQuestionsAndAnswersDetailActivity target, View source) {
    // Stored before the lookups. If one of them throws, this binding is never returned, but the
    // activity keeps whatever fields were already assigned.
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the result to the given class.
    // If the id is absent or the view has another type, it throws IllegalStateException, and the
    // quoted text names the field in the message. For example, if tv_center were an ImageView, the
    // next assignment would fail instead of storing a wrong view.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    // findRequiredView still requires the id to exist but does no cast, so this field accepts any
    // View subclass.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mTvAskQuestionText = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_text, "field 'mTvAskQuestionText'", TextView.class);
    target.mIvImgAskQuestion = Utils.findRequiredViewAsType(source, R.id.iv_img_ask_question, "field 'mIvImgAskQuestion'", ImageView.class);
    target.mRlLayoutAskQuestionRule = Utils.findRequiredViewAsType(source, R.id.rl_layout_ask_question_rule, "field 'mRlLayoutAskQuestionRule'", RelativeLayout.class);
    // The field name and id differ here: mClvImg receives the CircleImageView with id
    // clv_img_user_vip. mIvImgUserVip further down gets iv_img_user_vip instead.
    target.mClvImg = Utils.findRequiredViewAsType(source, R.id.clv_img_user_vip, "field 'mClvImg'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvNumberOfOnlookers = Utils.findRequiredViewAsType(source, R.id.tv_number_of_onlookers, "field 'mTvNumberOfOnlookers'", TextView.class);
    target.mTvOnlooker = Utils.findRequiredViewAsType(source, R.id.tv_onlooker, "field 'mTvOnlooker'", TextView.class);
    target.mTvAnswerText = Utils.findRequiredViewAsType(source, R.id.tv_answer_text, "field 'mTvAnswerText'", TextView.class);
    target.mClvImgWarmTeacher = Utils.findRequiredViewAsType(source, R.id.clv_img_user_vip_warm_teacher, "field 'mClvImgWarmTeacher'", CircleImageView.class);
    target.mIvImgNuanTag = Utils.findRequiredViewAsType(source, R.id.iv_img_nuan_tag, "field 'mIvImgNuanTag'", ImageView.class);
    target.mTvNameWarmTeacher = Utils.findRequiredViewAsType(source, R.id.tv_name_warm_teacher, "field 'mTvNameWarmTeacher'", TextView.class);
    target.mIvImgAskHimQuestions = Utils.findRequiredViewAsType(source, R.id.iv_img_ask_him_questions, "field 'mIvImgAskHimQuestions'", ImageView.class);
    target.mIvImgAudioPlayBefore = Utils.findRequiredViewAsType(source, R.id.iv_img_audio_play_before, "field 'mIvImgAudioPlayBefore'", ImageView.class);
    target.mTvAudioTime = Utils.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'mTvAudioTime'", TextView.class);
    target.mClvImgGood = Utils.findRequiredViewAsType(source, R.id.clv_img_good, "field 'mClvImgGood'", CircleImageView.class);
    target.mTvNameGood = Utils.findRequiredViewAsType(source, R.id.tv_name_good, "field 'mTvNameGood'", TextView.class);
    target.mTvGiveTaGood = Utils.findRequiredViewAsType(source, R.id.tv_give_ta_good, "field 'mTvGiveTaGood'", TextView.class);
    target.mLlLayoutAnswerDetail = Utils.findRequiredViewAsType(source, R.id.ll_layout_answer_detail, "field 'mLlLayoutAnswerDetail'", LinearLayout.class);
    target.mIvImgGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.iv_img_group_circle_info, "field 'mIvImgGroupCircleInfo'", ImageView.class);
    target.mTvTransparentGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_transparent_group_circle_info, "field 'mTvTransparentGroupCircleInfo'", TextView.class);
    target.mClvImgGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.clv_img_group_circle_info, "field 'mClvImgGroupCircleInfo'", CircleImageView.class);
    target.mTvMemberCountGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_member_count_group_circle_info, "field 'mTvMemberCountGroupCircleInfo'", TextView.class);
    target.mTvTitleGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_group_circle_info, "field 'mTvTitleGroupCircleInfo'", TextView.class);
    target.mTvTitleBottomGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_bottom_group_circle_info, "field 'mTvTitleBottomGroupCircleInfo'", TextView.class);
    // TextBannerView comes from a separate library. The layout element at this id must be that
    // class or a subclass for the cast to pass.
    target.mTvBannerGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_banner_group_circle_info, "field 'mTvBannerGroupCircleInfo'", TextBannerView.class);
    target.mLlLayoutTextBannerGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.ll_layout_text_banner_group_circle_info, "field 'mLlLayoutTextBannerGroupCircleInfo'", LinearLayout.class);
    target.mTvJoinGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_join_group_circle_info, "field 'mTvJoinGroupCircleInfo'", TextView.class);
    target.mRlLayoutBottomGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.rl_layout_bottom_group_circle_info, "field 'mRlLayoutBottomGroupCircleInfo'", RelativeLayout.class);
    target.mRlLayoutPicGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.rl_layout_pic_group_circle_info, "field 'mRlLayoutPicGroupCircleInfo'", RelativeLayout.class);
    target.mTvRedPointGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_red_point_group_circle_info, "field 'mTvRedPointGroupCircleInfo'", TextView.class);
    target.mRlLayoutGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.rl_layout_group_circle_info, "field 'mRlLayoutGroupCircleInfo'", RelativeLayout.class);
    target.mEtAnswerContent = Utils.findRequiredViewAsType(source, R.id.et_answer_content, "field 'mEtAnswerContent'", EditText.class);
    target.mRlLayoutEdit = Utils.findRequiredViewAsType(source, R.id.rl_layout_edit, "field 'mRlLayoutEdit'", RelativeLayout.class);
    target.mIvImgAudio = Utils.findRequiredViewAsType(source, R.id.iv_img_audio, "field 'mIvImgAudio'", ImageView.class);
    target.mIvImgAudioPlayBeforeAnswer = Utils.findRequiredViewAsType(source, R.id.iv_img_audio_play_before_answer, "field 'mIvImgAudioPlayBeforeAnswer'", ImageView.class);
    target.mTvAudioTimeAnswer = Utils.findRequiredViewAsType(source, R.id.tv_audio_time_answer, "field 'mTvAudioTimeAnswer'", TextView.class);
    target.mIvImgAudioDeleteAnswer = Utils.findRequiredViewAsType(source, R.id.iv_img_audio_delete_answer, "field 'mIvImgAudioDeleteAnswer'", ImageView.class);
    target.mRlLayoutAudioAnswer = Utils.findRequiredViewAsType(source, R.id.rl_layout_audio_answer, "field 'mRlLayoutAudioAnswer'", RelativeLayout.class);
    target.mLlLayoutToAnswer = Utils.findRequiredViewAsType(source, R.id.ll_layout_to_answer, "field 'mLlLayoutToAnswer'", LinearLayout.class);
    target.mTvPublishAnswer = Utils.findRequiredViewAsType(source, R.id.tv_publish_answer, "field 'mTvPublishAnswer'", TextView.class);
    target.mLlLayoutAudioFragment = Utils.findRequiredViewAsType(source, R.id.ll_layout_audio_fragment, "field 'mLlLayoutAudioFragment'", LinearLayout.class);
    target.mTvAudioMask = Utils.findRequiredViewAsType(source, R.id.tv_audio_mask, "field 'mTvAudioMask'", TextView.class);
    target.mTvContentWarmTeacher = Utils.findRequiredViewAsType(source, R.id.tv_content_warm_teacher, "field 'mTvContentWarmTeacher'", TextView.class);
    // Like mViewLine, this is bound as an untyped View, so the element at include_bright_audio may
    // be any view type. Code using it has to cast it to reach type-specific methods.
    target.include_bright_audio = Utils.findRequiredView(source, R.id.include_bright_audio, "field 'include_bright_audio'");
    target.mRlLayoutGood = Utils.findRequiredViewAsType(source, R.id.rl_layout_good, "field 'mRlLayoutGood'", RelativeLayout.class);
    target.mTvNameGroupCircleInfo = Utils.findRequiredViewAsType(source, R.id.tv_name_group_circle_info, "field 'mTvNameGroupCircleInfo'", TextView.class);
    target.mTvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'mTvAnswerCount'", TextView.class);
    target.mIvImgVipGif = Utils.findRequiredViewAsType(source, R.id.iv_img_vip_gif, "field 'mIvImgVipGif'", ImageView.class);
    target.mIvImgVipMedal = Utils.findRequiredViewAsType(source, R.id.iv_img_vip_medal, "field 'mIvImgVipMedal'", ImageView.class);
    // Cast to RelativeLayout, so the view carrying include_vip_gif_tag must be a RelativeLayout or
    // a subclass. The same holds for the warm-teacher variant below.
    target.mIncludeVipGifTag = Utils.findRequiredViewAsType(source, R.id.include_vip_gif_tag, "field 'mIncludeVipGifTag'", RelativeLayout.class);
    target.mIvImgUserVipWarmTeacher = Utils.findRequiredViewAsType(source, R.id.iv_img_user_vip_warm_teacher, "field 'mIvImgUserVipWarmTeacher'", ImageView.class);
    target.mIvImgVipGifWarmTeacher = Utils.findRequiredViewAsType(source, R.id.iv_img_vip_gif_warm_teacher, "field 'mIvImgVipGifWarmTeacher'", ImageView.class);
    target.mIvImgVipMedalWarmTeacher = Utils.findRequiredViewAsType(source, R.id.iv_img_vip_medal_warm_teacher, "field 'mIvImgVipMedalWarmTeacher'", ImageView.class);
    target.mIncludeVipGifTagWarmTeacher = Utils.findRequiredViewAsType(source, R.id.include_vip_gif_tag_warm_teacher, "field 'mIncludeVipGifTagWarmTeacher'", RelativeLayout.class);
    target.mIvImgUserVip = Utils.findRequiredViewAsType(source, R.id.iv_img_user_vip, "field 'mIvImgUserVip'", ImageView.class);
    target.mIvImgAddPic = Utils.findRequiredViewAsType(source, R.id.iv_img_add_pic, "field 'mIvImgAddPic'", ImageView.class);
    // The field is typed RelativeLayout, so the element with id iv_img_delete must be a
    // RelativeLayout or a subclass. Any other view type fails the cast.
    target.mIvImgDelete = Utils.findRequiredViewAsType(source, R.id.iv_img_delete, "field 'mIvImgDelete'", RelativeLayout.class);
    target.mIvImgCircleAnswerWarmTeacher = Utils.findRequiredViewAsType(source, R.id.iv_img_circle_answer_warm_teacher, "field 'mIvImgCircleAnswerWarmTeacher'", ImageView.class);
    target.mRlLayoutEditText = Utils.findRequiredViewAsType(source, R.id.rl_layout_edit_text, "field 'mRlLayoutEditText'", RelativeLayout.class);
    // Last lookup. A newly bound field needs a matching line here and a matching null assignment
    // in unbind, or the activity keeps referring to that view after unbind.
    target.mTvIsCircleTag = Utils.findRequiredViewAsType(source, R.id.tv_is_circle_tag, "field 'mTvIsCircleTag'", TextView.class);
  }

  /**
   * After this runs, the activity's bound fields are null, so any later code that dereferences
   * them gets a NullPointerException.
   */
  @Override
  public void unbind() {
    // Copies the target into a local so the field can be cleared first while the nulling below
    // still has an object to write to.
    CircleQuestionsAndAnswersDetailActivity target = this.target;
    // A second call finds the field already null and throws, so unbind may run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is set back to null here, in the same order. The
    // activity then no longer refers to these views through its fields.
    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mIvHeaderRight = null;
    target.mViewLine = null;
    target.mTvAskQuestionText = null;
    target.mIvImgAskQuestion = null;
    target.mRlLayoutAskQuestionRule = null;
    target.mClvImg = null;
    target.mTvName = null;
    target.mTvDelete = null;
    target.mTvContent = null;
    target.mIvImg = null;
    target.mTvNumberOfOnlookers = null;
    target.mTvOnlooker = null;
    target.mTvAnswerText = null;
    target.mClvImgWarmTeacher = null;
    target.mIvImgNuanTag = null;
    target.mTvNameWarmTeacher = null;
    target.mIvImgAskHimQuestions = null;
    target.mIvImgAudioPlayBefore = null;
    target.mTvAudioTime = null;
    target.mClvImgGood = null;
    target.mTvNameGood = null;
    target.mTvGiveTaGood = null;
    target.mLlLayoutAnswerDetail = null;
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
    target.mEtAnswerContent = null;
    target.mRlLayoutEdit = null;
    target.mIvImgAudio = null;
    target.mIvImgAudioPlayBeforeAnswer = null;
    target.mTvAudioTimeAnswer = null;
    target.mIvImgAudioDeleteAnswer = null;
    target.mRlLayoutAudioAnswer = null;
    target.mLlLayoutToAnswer = null;
    target.mTvPublishAnswer = null;
    target.mLlLayoutAudioFragment = null;
    target.mTvAudioMask = null;
    target.mTvContentWarmTeacher = null;
    target.include_bright_audio = null;
    target.mRlLayoutGood = null;
    target.mTvNameGroupCircleInfo = null;
    target.mTvAnswerCount = null;
    target.mIvImgVipGif = null;
    target.mIvImgVipMedal = null;
    target.mIncludeVipGifTag = null;
    target.mIvImgUserVipWarmTeacher = null;
    target.mIvImgVipGifWarmTeacher = null;
    target.mIvImgVipMedalWarmTeacher = null;
    target.mIncludeVipGifTagWarmTeacher = null;
    target.mIvImgUserVip = null;
    target.mIvImgAddPic = null;
    target.mIvImgDelete = null;
    target.mIvImgCircleAnswerWarmTeacher = null;
    target.mRlLayoutEditText = null;
    target.mTvIsCircleTag = null;
  }
}
