/*
 * Assigns ApplyTreeActivity's annotated view fields from views found by id and clears them again
 * on unbind. The activity constructor searches the window's decor view; the other constructor
 * accepts any root view. Each lookup goes through ButterKnife's required-view helpers, which throw
 * with the given field description when a view is missing.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class ApplyTreeActivity_ViewBinding implements Unbinder {
  private ApplyTreeActivity target;

  public ApplyTreeActivity_ViewBinding(ApplyTreeActivity target) {
    // The decor view is the window's root, so the lookups cover all content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyTreeActivity_ViewBinding(ApplyTreeActivity target, View source) {
    this.target = target;

    target.header_left = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'header_left'", ImageView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_apply_tree = Utils.findRequiredViewAsType(source, R.id.tv_apply_tree, "field 'tv_apply_tree'", TextView.class);
    target.tv_text_1 = Utils.findRequiredViewAsType(source, R.id.tv_text_1, "field 'tv_text_1'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // The field is a plain View, so the lookup asks for no particular type.
    target.ic_top_menu = Utils.findRequiredView(source, R.id.ic_top_menu, "field 'ic_top_menu'");
    target.header_center = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'header_center'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyTreeActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to the bound views.
    target.header_left = null;
    target.tv_progress = null;
    target.tv_apply_tree = null;
    target.tv_text_1 = null;
    target.progress_bar = null;
    target.ic_top_menu = null;
    target.header_center = null;
  }
}
