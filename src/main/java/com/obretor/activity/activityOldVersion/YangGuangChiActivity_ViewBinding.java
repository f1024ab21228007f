/*
 * Binds eight views of YangGuangChiActivity by id (avatar, three text lines, header back button
 * and title, list and swipe-refresh layout) and releases them in unbind. The one-argument
 * constructor searches the window's decor view, so the activity's content view must already be
 * set; the two-argument one accepts any root view. Each lookup fails with the quoted field name if
 * the id is absent or the view has another type.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class YangGuangChiActivity_ViewBinding implements Unbinder {
  private YangGuangChiActivity target;

  public YangGuangChiActivity_ViewBinding(YangGuangChiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YangGuangChiActivity_ViewBinding(YangGuangChiActivity target, View source) {
    this.target = target;

    target.clv_img = Utils.findRequiredViewAsType(source, R.id.clv_img, "field 'clv_img'", CircleImageView.class);
    target.tv_sun = Utils.findRequiredViewAsType(source, R.id.tv_sun, "field 'tv_sun'", TextView.class);
    target.tv_sun_count = Utils.findRequiredViewAsType(source, R.id.tv_sun_count, "field 'tv_sun_count'", TextView.class);
    target.tv_merge_sun = Utils.findRequiredViewAsType(source, R.id.tv_merge_sun, "field 'tv_merge_sun'", TextView.class);
    target.header_left = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'header_left'", ImageView.class);
    target.header_center = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'header_center'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YangGuangChiActivity target = this.target;
    // The target reference is dropped before the fields are cleared, so unbind works once and a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clv_img = null;
    target.tv_sun = null;
    target.tv_sun_count = null;
    target.tv_merge_sun = null;
    target.header_left = null;
    target.header_center = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
