/*
 * Connects an ActivityWenDaStudent instance to its layout. The constructor looks up fourteen views
 * by id, stores each in a field of the target, and attaches debounced click handlers to five of
 * them, all of which forward to the target's onViewClicked. Those five views are also kept in this
 * object's own fields so that unbind can detach their listeners later. unbind must run after the
 * constructor and only once, and it clears every reference the constructor set.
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

public class ActivityWenDaStudent_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private ActivityWenDaStudent target;

  /**
   * Views that carry click listeners, kept so unbind can remove those listeners; each is the same
   * object as the matching target field.
   */
  private View headerLeftView;
  private View commintWentiView;
  private View newWendaLayoutView;
  private View hotWendaLayoutView;
  private View headerRightView;

  @UiThread
  public ActivityWenDaStudent_ViewBinding(ActivityWenDaStudent target) {
    // Uses the window's decor view as the search root, so every id must be present somewhere in
    // the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWenDaStudent_ViewBinding(final ActivityWenDaStudent target, View source) {
    this.target = target;

    View view;
    // The required lookups throw with the quoted description if the id is missing or the view has
    // another type, so a layout without one of these views fails here instead of leaving a null
    // field.
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // The view is found untyped first so that one instance serves both as the typed target field
    // and as the listener owner kept for unbind.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // The debouncing listener drops a click that arrives before an earlier one has finished being
    // delivered, so a quick double tap reaches onViewClicked once; the clicked view is passed on
    // so the handler can tell which of the five was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcMentalTest = Utils.findRequiredViewAsType(source, R.id.rc_mental_test, "field 'mRcMentalTest'", RecyclerView.class);
    target.mMentalTestSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mental_test_swipe_refresh, "field 'mMentalTestSwipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commint_wenti, "field 'mTvCommintWenti' and method 'onViewClicked'");
    target.mTvCommintWenti = Utils.castView(view, R.id.tv_commint_wenti, "field 'mTvCommintWenti'", TextView.class);
    commintWentiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvWendaNew = Utils.findRequiredViewAsType(source, R.id.iv_wenda_new, "field 'mIvWendaNew'", ImageView.class);
    target.mTvWendaNew = Utils.findRequiredViewAsType(source, R.id.tv_wenda_new, "field 'mTvWendaNew'", TextView.class);
    target.mViewWendaNew = Utils.findRequiredViewAsType(source, R.id.view_wenda_new, "field 'mViewWendaNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wenda_new, "field 'mRlWendaNew' and method 'onViewClicked'");
    target.mRlWendaNew = Utils.castView(view, R.id.rl_wenda_new, "field 'mRlWendaNew'", RelativeLayout.class);
    newWendaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvWendaHot = Utils.findRequiredViewAsType(source, R.id.iv_wenda_hot, "field 'mIvWendaHot'", ImageView.class);
    target.mTvWendaHot = Utils.findRequiredViewAsType(source, R.id.tv_wenda_hot, "field 'mTvWendaHot'", TextView.class);
    target.mViewWendaHot = Utils.findRequiredViewAsType(source, R.id.view_wenda_hot, "field 'mViewWendaHot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wenda_hot, "field 'mRlWendaHot' and method 'onViewClicked'");
    target.mRlWendaHot = Utils.castView(view, R.id.rl_wenda_hot, "field 'mRlWendaHot'", RelativeLayout.class);
    hotWendaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header_right, "field 'mIvHeaderRight' and method 'onViewClicked'");
    target.mIvHeaderRight = Utils.castView(view, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    headerRightView = view;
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
    ActivityWenDaStudent target = this.target;
    // A second call finds the target already null and throws rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that this instance counts as released from here on.
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mRcMentalTest = null;
    target.mMentalTestSwipeRefresh = null;
    target.mTvCommintWenti = null;
    target.mIvWendaNew = null;
    target.mTvWendaNew = null;
    target.mViewWendaNew = null;
    target.mRlWendaNew = null;
    target.mIvWendaHot = null;
    target.mTvWendaHot = null;
    target.mViewWendaHot = null;
    target.mRlWendaHot = null;
    target.mIvHeaderRight = null;

    // Removing each listener drops the anonymous handler, which holds the target, from its view.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    commintWentiView.setOnClickListener(null);
    commintWentiView = null;
    newWendaLayoutView.setOnClickListener(null);
    newWendaLayoutView = null;
    hotWendaLayoutView.setOnClickListener(null);
    hotWendaLayoutView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
