/*
 * Binds the header back button, title text, list and swipe-refresh layout of
 * YaoQingAnswerListActivity by id and releases them in unbind. The one-argument constructor
 * searches the window's decor view, and each lookup fails with the quoted field name if its id is
 * missing or the view has another type.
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

public class YaoQingAnswerListActivity_ViewBinding implements Unbinder {
  private YaoQingAnswerListActivity target;

  public YaoQingAnswerListActivity_ViewBinding(YaoQingAnswerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YaoQingAnswerListActivity_ViewBinding(YaoQingAnswerListActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    YaoQingAnswerListActivity target = this.target;
    // The target is nulled first, so unbind works once and a second call throws instead of
    // clearing an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
