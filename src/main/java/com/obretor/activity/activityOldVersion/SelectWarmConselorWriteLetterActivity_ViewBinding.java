/*
 * Finds the back icon, submit text, RecyclerView and SwipeRefreshLayout of
 * SelectWarmConselorWriteLetterActivity by id and stores them in its fields, and unbind nulls
 * them. ButterKnife.bind creates it, and the activity needs this to happen before initView touches
 * those views.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class SelectWarmConselorWriteLetterActivity_ViewBinding implements Unbinder {
  private SelectWarmConselorWriteLetterActivity target;

  @UiThread
  public SelectWarmConselorWriteLetterActivity_ViewBinding(SelectWarmConselorWriteLetterActivity target) {
    // Searches from the decor view, so it only finds the views after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectWarmConselorWriteLetterActivity_ViewBinding(SelectWarmConselorWriteLetterActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the stated
    // class.
    target.mIvImgHeadLeft = Utils.findRequiredViewAsType(source, R.id.iv_img_head_left, "field 'mIvImgHeadLeft'", ImageView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWarmConselorWriteLetterActivity target = this.target;
    // Clearing target first means a second unbind call throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImgHeadLeft = null;
    target.mTvSubmit = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
