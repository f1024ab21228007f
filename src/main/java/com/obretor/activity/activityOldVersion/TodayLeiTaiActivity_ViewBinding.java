/*
 * Connects each view of TodayLeiTaiActivity's layout to the matching activity field by id, and
 * disconnects them later. Each lookup through Utils.findRequiredViewAsType throws if the id is
 * absent or the view has a different type, and names the field in the message. Unlike the other
 * screen, this one also binds a NumberScrollTextView score view.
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
import com.obretor.customview.DivergeViewSecond;
import com.obretor.customview.NumberScrollTextView;

public class TodayLeiTaiActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind relies on this to reject a second call.
   */
  private TodayLeiTaiActivity target;

  public TodayLeiTaiActivity_ViewBinding(TodayLeiTaiActivity target) {
    // Searches from the activity window's decor view, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so views outside the window's decor can be bound too.
   */
  public TodayLeiTaiActivity_ViewBinding(TodayLeiTaiActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", NumberScrollTextView.class);
    target.mDivergeView = Utils.findRequiredViewAsType(source, R.id.divergeView, "field 'mDivergeView'", DivergeViewSecond.class);
    target.iv_img_talk = Utils.findRequiredViewAsType(source, R.id.iv_img_talk, "field 'iv_img_talk'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mIvImgGoToTop = Utils.findRequiredViewAsType(source, R.id.iv_img_go_to_top, "field 'mIvImgGoToTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    TodayLeiTaiActivity target = this.target;
    // Clearing target first makes a repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views; the fields stay null until a new binding is made.
    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvRightText = null;
    target.tv_score = null;
    target.mDivergeView = null;
    target.iv_img_talk = null;
    target.mIvHeaderRight = null;
    target.mIvImgGoToTop = null;
  }
}
