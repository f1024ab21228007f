/*
 * Connects the ten views that HuaTiAndLeiTaiDetailActivity uses to their ids in its layout, and
 * sets them all back to null on unbind. The one-argument constructor searches the activity's
 * window decor view; the two-argument form accepts any root view. Each required lookup throws if
 * its id is missing or the view has a different type, so the layout must contain the header icons,
 * the right-hand text, the list, the refresh layout, the comment button, the score view and the
 * diverge view. The fields are written from this class directly, so they must stay visible within
 * the package.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.DivergeViewSecond;
import com.obretor.customview.NumberScrollTextView;

public class HuaTiAndLeiTaiDetailActivity_ViewBinding implements Unbinder {
  private HuaTiAndLeiTaiDetailActivity target;

  @UiThread
  public HuaTiAndLeiTaiDetailActivity_ViewBinding(HuaTiAndLeiTaiDetailActivity target) {
    // Uses the whole window as the search root, so the views may sit anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HuaTiAndLeiTaiDetailActivity_ViewBinding(HuaTiAndLeiTaiDetailActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mBtnPingLun = Utils.findRequiredViewAsType(source, R.id.btn_ping_lun, "field 'mBtnPingLun'", Button.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    // The score field must be a NumberScrollTextView, and mDivergeView must be a
    // DivergeViewSecond, or this type-checked lookup fails.
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", NumberScrollTextView.class);
    target.mDivergeView = Utils.findRequiredViewAsType(source, R.id.divergeView, "field 'mDivergeView'", DivergeViewSecond.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuaTiAndLeiTaiDetailActivity target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the activity's references to its views after unbind.
    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mBtnPingLun = null;
    target.mIvHeaderRightTwo = null;
    target.mIvHeaderRight = null;
    target.tv_score = null;
    target.mDivergeView = null;
    target.mTvRightText = null;
  }
}
