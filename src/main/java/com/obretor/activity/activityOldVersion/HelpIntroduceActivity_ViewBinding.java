/*
 * Binds HelpIntroduceActivity's four @BindView fields to views found in a root view, and nulls
 * them again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument constructor searches the given view.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class HelpIntroduceActivity_ViewBinding implements Unbinder {
  private HelpIntroduceActivity target;

  @UiThread
  public HelpIntroduceActivity_ViewBinding(HelpIntroduceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpIntroduceActivity_ViewBinding(HelpIntroduceActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    // include_head_layout is looked up as a plain View, so it gets no type check and any view type
    // at that id is accepted.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpIntroduceActivity target = this.target;
    // A second unbind throws, because the line after this one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.include_head_layout = null;
    target.mTvContent = null;
  }
}
