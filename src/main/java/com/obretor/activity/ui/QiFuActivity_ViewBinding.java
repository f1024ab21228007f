/*
 * Fills the four view fields that QiFuActivity declares with @BindView. It finds each id in a
 * source view, which defaults to the activity window's decor view, and casts the view to the
 * field's type. unbind sets those fields back to null and drops the activity reference, so it can
 * run only once; a second call throws IllegalStateException.
 */
package com.obretor.activity.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class QiFuActivity_ViewBinding implements Unbinder {
  private QiFuActivity target;

  public QiFuActivity_ViewBinding(QiFuActivity target) {
    // Uses the decor view as the source, so the activity's content must already be set for the
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  public QiFuActivity_ViewBinding(QiFuActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.rc_list = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rc_list'", RecyclerView.class);
    target.iv_header_left = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'iv_header_left'", ImageView.class);
    target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
    target.civ_publish = Utils.findRequiredViewAsType(source, R.id.civ_publish, "field 'civ_publish'", ImageView.class);
  }

  @Override
  public void unbind() {
    QiFuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_list = null;
    target.iv_header_left = null;
    target.tv_center = null;
    target.civ_publish = null;
  }
}
