/*
 * Binds ActivityConsultantDetails's list, refresh layout and free-talk button from its layout, and
 * forwards clicks on that button to the activity's onViewClicked. unbind undoes this exactly once:
 * it nulls the three fields and removes the click listener, and a second call throws.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivityConsultantDetails_ViewBinding implements Unbinder {
  private ActivityConsultantDetails target;

  private View view2131755423;

  @UiThread
  public ActivityConsultantDetails_ViewBinding(ActivityConsultantDetails target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityConsultantDetails_ViewBinding(final ActivityConsultantDetails target,
      View source) {
    this.target = target;

    View view;
    target.mRcInformation = Utils.findRequiredViewAsType(source, R.id.rc_information, "field 'mRcInformation'", RecyclerView.class);
    target.mInformationSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.information_swipe_refresh, "field 'mInformationSwipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_free_talk, "field 'mTvFreeTalk' and method 'onViewClicked'");
    target.mTvFreeTalk = Utils.castView(view, R.id.tv_free_talk, "field 'mTvFreeTalk'", TextView.class);
    // Kept so that unbind can remove the listener attached next.
    view2131755423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityConsultantDetails target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcInformation = null;
    target.mInformationSwipeRefresh = null;
    target.mTvFreeTalk = null;

    view2131755423.setOnClickListener(null);
    view2131755423 = null;
  }
}
