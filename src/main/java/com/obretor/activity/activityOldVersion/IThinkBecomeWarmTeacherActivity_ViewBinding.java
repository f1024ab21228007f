/*
 * Connects the five views of IThinkBecomeWarmTeacherActivity to their ids, and clears them on
 * unbind. The header container is looked up without a type check, because the activity only needs
 * it as a plain View. Each required lookup throws if its id is missing from the layout, or if a
 * typed lookup finds a view of another class. The one-argument constructor searches the whole
 * window.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class IThinkBecomeWarmTeacherActivity_ViewBinding implements Unbinder {
  private IThinkBecomeWarmTeacherActivity target;

  @UiThread
  public IThinkBecomeWarmTeacherActivity_ViewBinding(IThinkBecomeWarmTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IThinkBecomeWarmTeacherActivity_ViewBinding(IThinkBecomeWarmTeacherActivity target,
      View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    // Plain View lookup, since the activity only sets the background and margins of the header
    // container.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'mTvRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IThinkBecomeWarmTeacherActivity target = this.target;
    // Calling unbind twice throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mText = null;
    target.include_head_layout = null;
    target.mTvRemind = null;
  }
}
