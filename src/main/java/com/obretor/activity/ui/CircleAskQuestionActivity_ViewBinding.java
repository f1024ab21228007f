/*
 * Binds the activity's nine annotated view fields to the views with matching ids and clears them
 * again. The one-argument constructor searches the window's decor view, so the content view must
 * already be set. findRequiredViewAsType fails when an id is missing or the view has another type,
 * naming the field in its message. unbind nulls every field and the target, so calling it a second
 * time throws IllegalStateException.
 */
package com.obretor.activity.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class CircleAskQuestionActivity_ViewBinding implements Unbinder {
  private CircleAskQuestionActivity target;

  @UiThread
  public CircleAskQuestionActivity_ViewBinding(CircleAskQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleAskQuestionActivity_ViewBinding(CircleAskQuestionActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvVanBeanNum = Utils.findRequiredViewAsType(source, R.id.tv_van_bean_num, "field 'mTvVanBeanNum'", TextView.class);
    target.mClvImg = Utils.findRequiredViewAsType(source, R.id.clv_img, "field 'mClvImg'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleAskQuestionActivity target = this.target;
    // The target is cleared before the fields, so a later unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mTvRightText = null;
    target.mEtContent = null;
    target.mRecyclerView = null;
    target.mTvCount = null;
    target.mTvVanBeanNum = null;
    target.mClvImg = null;
    target.mTvName = null;
  }
}
