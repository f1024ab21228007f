/*
 * Connects ActivitySystemMsgList's annotated fields to views under a root view and sends the back
 * arrow's clicks to onViewClicked. The one-argument constructor searches the window's decor view,
 * so the activity's content view must already be set. Each lookup throws if the id is missing or
 * the view has the wrong type, and the error names the field. unbind clears every field and the
 * click listener, and it may run only once.
 */
package com.obretor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivitySystemMsgList_ViewBinding implements Unbinder {
  private ActivitySystemMsgList target;

  /**
   * Kept so unbind can still detach the listener after the field itself is cleared.
   */
  private View headerLeftView;

  @UiThread
  public ActivitySystemMsgList_ViewBinding(ActivitySystemMsgList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySystemMsgList_ViewBinding(final ActivitySystemMsgList target, View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcMyTest = Utils.findRequiredViewAsType(source, R.id.rc_my_test, "field 'mRcMyTest'", RecyclerView.class);
    target.mMyTestSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.my_test_swipe_refresh, "field 'mMyTestSwipeRefresh'", SwipeRefreshLayout.class);
    target.mRlNoTestData = Utils.findRequiredViewAsType(source, R.id.rl_no_test_data, "field 'mRlNoTestData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySystemMsgList target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mRcMyTest = null;
    target.mMyTestSwipeRefresh = null;
    target.mRlNoTestData = null;

    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
