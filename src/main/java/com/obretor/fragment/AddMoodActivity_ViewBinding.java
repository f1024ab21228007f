/*
 * Binds the views of AddMoodActivity's layout to the activity's fields and later clears them. The
 * one-argument constructor takes the window's decor view as the search root and hands off to the
 * two-argument constructor, which looks up each view by id and stores it on the target. unbind()
 * then sets every one of those fields to null. Construction must come before unbind(), and
 * unbind() may run only once; a second call throws.
 */
package com.obretor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class AddMoodActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. It is set to null by unbind(), and that null is how a
   * repeated unbind() is detected.
   */
  private AddMoodActivity target;

  @UiThread
  public AddMoodActivity_ViewBinding(AddMoodActivity target) {
    // The decor view is the root of the whole window, so any id in the content view can be reached
    // from it. The content must already be in place, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMoodActivity_ViewBinding(AddMoodActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view is not of the given class.
    // The quoted "field '...'" text only names the field in that error message.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    // This field is kept as a plain View, so it uses findRequiredView, which checks only that the
    // view exists and does no type cast.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.recycler_view_mood = Utils.findRequiredViewAsType(source, R.id.recycler_view_mood, "field 'recycler_view_mood'", RecyclerView.class);
    target.tv_select_tag = Utils.findRequiredViewAsType(source, R.id.tv_select_tag, "field 'tv_select_tag'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.iv_img_record_mood = Utils.findRequiredViewAsType(source, R.id.iv_img_record_mood, "field 'iv_img_record_mood'", ImageView.class);
    target.mRlLayoutFirst = Utils.findRequiredViewAsType(source, R.id.rl_layout_first, "field 'mRlLayoutFirst'", RelativeLayout.class);
    target.mRlLayoutSecond = Utils.findRequiredViewAsType(source, R.id.rl_layout_second, "field 'mRlLayoutSecond'", RelativeLayout.class);
    target.mRlLayoutThird = Utils.findRequiredViewAsType(source, R.id.rl_layout_third, "field 'mRlLayoutThird'", RelativeLayout.class);
    target.mRlLayoutMain = Utils.findRequiredViewAsType(source, R.id.rl_layout_main, "field 'mRlLayoutMain'", RelativeLayout.class);
    target.mRecyclerViewMoodYinDao = Utils.findRequiredViewAsType(source, R.id.recycler_view_mood_yin_dao, "field 'mRecyclerViewMoodYinDao'", RecyclerView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.mTvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'mTvThird'", TextView.class);
    target.mClvImgDouZi = Utils.findRequiredViewAsType(source, R.id.clv_img_dou_zi, "field 'mClvImgDouZi'", ImageView.class);
    target.mRlLayoutBg = Utils.findRequiredViewAsType(source, R.id.rl_layout_bg, "field 'mRlLayoutBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMoodActivity target = this.target;
    // A second unbind() fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so even if a later step fails, this binding no longer
    // points at the activity.
    this.target = null;

    // After this block every bound field reads null. Code that runs after unbind() must check for
    // null before touching any view.
    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mIvHeaderRightTwo = null;
    target.mIvHeaderRight = null;
    target.mTvRightText = null;
    target.include_head_layout = null;
    target.recycler_view_mood = null;
    target.tv_select_tag = null;
    target.tv_count = null;
    target.et_content = null;
    target.iv_img_record_mood = null;
    target.mRlLayoutFirst = null;
    target.mRlLayoutSecond = null;
    target.mRlLayoutThird = null;
    target.mRlLayoutMain = null;
    target.mRecyclerViewMoodYinDao = null;
    target.mTv1 = null;
    target.tv_date = null;
    target.mTvThird = null;
    target.mClvImgDouZi = null;
    target.mRlLayoutBg = null;
  }
}
