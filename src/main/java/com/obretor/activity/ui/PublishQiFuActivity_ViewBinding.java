/*
 * Binds the activity's three annotated view fields to views found by id in a source view and
 * clears them on unbind. findRequiredViewAsType fails when a view is missing or has the wrong
 * type.
 */
package com.obretor.activity.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class PublishQiFuActivity_ViewBinding implements Unbinder {
  private PublishQiFuActivity target;

  @UiThread
  public PublishQiFuActivity_ViewBinding(PublishQiFuActivity target) {
    // With no source given, lookup starts at the window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishQiFuActivity_ViewBinding(PublishQiFuActivity target, View source) {
    this.target = target;

    target.ivHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'ivHeaderLeft'", ImageView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishQiFuActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderLeft = null;
    target.tvCenter = null;
    target.rcList = null;
  }
}
