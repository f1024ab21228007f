/*
 * Binds AllLetterActivity's header back button, title, list and refresh layout into its fields. It
 * routes clicks on the back button to onViewClicked. unbind clears the fields and removes that
 * click listener.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class AllLetterActivity_ViewBinding implements Unbinder {
  private AllLetterActivity target;

  private View headerLeftView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set.
   */
  public AllLetterActivity_ViewBinding(AllLetterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllLetterActivity_ViewBinding(final AllLetterActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and then serves two purposes: the cast fills mIvHeaderLeft, and
    // the same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onViewClicked'");
    target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    // Kept here so unbind can detach the listener after the activity's fields are cleared.
    headerLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_letter, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Clears this.target first, so a second call throws. The stored header view then has its
   * listener removed, so it no longer calls into the activity.
   */
  @Override
  public void unbind() {
    AllLetterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
