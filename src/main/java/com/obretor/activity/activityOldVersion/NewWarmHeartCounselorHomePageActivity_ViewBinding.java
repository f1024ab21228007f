/*
 * Binds the views of the counselor home page layout into fields of the activity and clears them
 * again. The two-argument constructor looks up each view id under the given root view, checks its
 * type, and assigns it to the matching activity field. The one-argument constructor uses the
 * activity window's decor view as that root. unbind must follow a bind and may run only once: it
 * drops the stored activity and nulls every field the constructor set, and a second call throws.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

/**
 * Implements Butter Knife's Unbinder; a caller keeps the object returned from binding so it can
 * call unbind later.
 */
public class NewWarmHeartCounselorHomePageActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; non-null from construction until unbind, which sets it to null so that a
   * repeated unbind can be detected.
   */
  private NewWarmHeartCounselorHomePageActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or the required lookups in the other constructor will not find their ids.
   */
  public NewWarmHeartCounselorHomePageActivity_ViewBinding(NewWarmHeartCounselorHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewWarmHeartCounselorHomePageActivity_ViewBinding(NewWarmHeartCounselorHomePageActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType searches under source for the id and casts the result to the
    // given class. A missing view or a view of another class throws an IllegalStateException whose
    // message uses the quoted field description. A layout change that drops or retypes one of
    // these ids therefore fails here at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_wen_da_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvWriteLetter = Utils.findRequiredViewAsType(source, R.id.tv_write_letter, "field 'mTvWriteLetter'", TextView.class);
    target.ll_layout_write_letter = Utils.findRequiredViewAsType(source, R.id.ll_layout_write_letter, "field 'll_layout_write_letter'", LinearLayout.class);
    target.mTvYuYue = Utils.findRequiredViewAsType(source, R.id.tv_yu_yue, "field 'mTvYuYue'", TextView.class);
    target.mTvAppointment = Utils.findRequiredViewAsType(source, R.id.tv_appointment, "field 'mTvAppointment'", TextView.class);
    target.mTvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'mTvOnlineTime'", TextView.class);
    target.mLlLayoutAppointment = Utils.findRequiredViewAsType(source, R.id.ll_layout_appointment, "field 'mLlLayoutAppointment'", LinearLayout.class);
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mRbDongTai = Utils.findRequiredViewAsType(source, R.id.rb_dong_tai, "field 'mRbDongTai'", RadioButton.class);
    target.mRbLetter = Utils.findRequiredViewAsType(source, R.id.rb_letter, "field 'mRbLetter'", RadioButton.class);
    target.mRbTalk = Utils.findRequiredViewAsType(source, R.id.rb_talk, "field 'mRbTalk'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    // Uses findRequiredView without a class, so only the presence of the view is checked and the
    // field receives a plain View; the same holds for mView1, mView2, mView3 and mView7.
    target.include_top_menu = Utils.findRequiredView(source, R.id.include_top_menu, "field 'include_top_menu'");
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mView1 = Utils.findRequiredView(source, R.id.view_1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.view_2, "field 'mView2'");
    target.mView3 = Utils.findRequiredView(source, R.id.view_3, "field 'mView3'");
    target.mRbZhuanLan = Utils.findRequiredViewAsType(source, R.id.rb_zhuan_lan, "field 'mRbZhuanLan'", RadioButton.class);
    target.mView7 = Utils.findRequiredView(source, R.id.view_7, "field 'mView7'");
    target.mIvImgWriteLetter = Utils.findRequiredViewAsType(source, R.id.iv_img_write_letter, "field 'mIvImgWriteLetter'", ImageView.class);
    target.mTvWriteLetterNew = Utils.findRequiredViewAsType(source, R.id.tv_write_letter_new, "field 'mTvWriteLetterNew'", TextView.class);
    target.mLlLayoutWriteLetterNew = Utils.findRequiredViewAsType(source, R.id.ll_layout_write_letter_new, "field 'mLlLayoutWriteLetterNew'", LinearLayout.class);
    target.mIvImgSiLiao = Utils.findRequiredViewAsType(source, R.id.iv_img_si_liao, "field 'mIvImgSiLiao'", ImageView.class);
    target.mTvSiLiao = Utils.findRequiredViewAsType(source, R.id.tv_si_liao, "field 'mTvSiLiao'", TextView.class);
    target.mLlLayoutSiLiao = Utils.findRequiredViewAsType(source, R.id.ll_layout_si_liao, "field 'mLlLayoutSiLiao'", LinearLayout.class);
    target.mIvImgZiXun = Utils.findRequiredViewAsType(source, R.id.iv_img_zi_xun, "field 'mIvImgZiXun'", ImageView.class);
    target.mTvZiXun = Utils.findRequiredViewAsType(source, R.id.tv_zi_xun, "field 'mTvZiXun'", TextView.class);
    target.mLlLayoutZiXun = Utils.findRequiredViewAsType(source, R.id.ll_layout_zi_xun, "field 'mLlLayoutZiXun'", LinearLayout.class);
    target.mClvImgBadge = Utils.findRequiredViewAsType(source, R.id.clv_img_badge, "field 'mClvImgBadge'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    // Works on a local copy so that this.target can be cleared before the fields are touched; once
    // it is null, any later call fails at the check below.
    NewWarmHeartCounselorHomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity stops holding the
    // views; a field added to the constructor needs a matching line in this list.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvWriteLetter = null;
    target.ll_layout_write_letter = null;
    target.mTvYuYue = null;
    target.mTvAppointment = null;
    target.mTvOnlineTime = null;
    target.mLlLayoutAppointment = null;
    target.mIvHeaderLeft = null;
    target.tv_center = null;
    target.mIvHeaderRightTwo = null;
    target.mIvHeaderRight = null;
    target.mRbDongTai = null;
    target.mRbLetter = null;
    target.mRbTalk = null;
    target.mRadioGroup = null;
    target.include_top_menu = null;
    target.mTvRightText = null;
    target.mView1 = null;
    target.mView2 = null;
    target.mView3 = null;
    target.mRbZhuanLan = null;
    target.mView7 = null;
    target.mIvImgWriteLetter = null;
    target.mTvWriteLetterNew = null;
    target.mLlLayoutWriteLetterNew = null;
    target.mIvImgSiLiao = null;
    target.mTvSiLiao = null;
    target.mLlLayoutSiLiao = null;
    target.mIvImgZiXun = null;
    target.mTvZiXun = null;
    target.mLlLayoutZiXun = null;
    target.mClvImgBadge = null;
  }
}
