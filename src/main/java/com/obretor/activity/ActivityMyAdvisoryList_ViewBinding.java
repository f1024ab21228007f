/*
 * Binds the activity's views and click handlers by id, and releases them again in unbind. The
 * constructor looks up each required view in the given root, assigns it to the activity's field,
 * and routes the back arrow and the three tabs to onViewClicked through debouncing listeners. It
 * keeps the four clickable views in its own fields so unbind can detach their listeners after
 * nulling the activity's fields.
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

public class ActivityMyAdvisoryList_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private ActivityMyAdvisoryList target;

  private View mHeaderLeftView;
  private View mTvAdvisoryAllView;
  private View mTvAdvisoryPayView;
  private View mTvAdvisoryDaizixunView;

  @UiThread
  public ActivityMyAdvisoryList_ViewBinding(ActivityMyAdvisoryList target) {
    // With no root view given, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyAdvisoryList_ViewBinding(final ActivityMyAdvisoryList target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type makes the lookup throw, with the quoted
    // field name in the message.
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    mHeaderLeftView = view;
    // The debouncing listener drops a click that comes too soon after another, so a quick double
    // tap does not, for example, call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_advisory_all, "field 'mTvAdvisoryAll' and method 'onViewClicked'");
    target.mTvAdvisoryAll = Utils.castView(view, R.id.tv_advisory_all, "field 'mTvAdvisoryAll'", TextView.class);
    mTvAdvisoryAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_advisory_pay, "field 'mTvAdvisoryPay' and method 'onViewClicked'");
    target.mTvAdvisoryPay = Utils.castView(view, R.id.tv_advisory_pay, "field 'mTvAdvisoryPay'", TextView.class);
    mTvAdvisoryPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_advisory_daizixun, "field 'mTvAdvisoryDaizixun' and method 'onViewClicked'");
    target.mTvAdvisoryDaizixun = Utils.castView(view, R.id.tv_advisory_daizixun, "field 'mTvAdvisoryDaizixun'", TextView.class);
    mTvAdvisoryDaizixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views only receive a field value; no click listener is attached to them.
    target.mIvAdvisoryAll = Utils.findRequiredViewAsType(source, R.id.iv_advisory_all, "field 'mIvAdvisoryAll'", ImageView.class);
    target.mIvAdvisoryPay = Utils.findRequiredViewAsType(source, R.id.iv_advisory_pay, "field 'mIvAdvisoryPay'", ImageView.class);
    target.mIvAdvisoryDaizixun = Utils.findRequiredViewAsType(source, R.id.iv_advisory_daizixun, "field 'mIvAdvisoryDaizixun'", ImageView.class);
    target.mRcMyAdvisory = Utils.findRequiredViewAsType(source, R.id.rc_my_advisory, "field 'mRcMyAdvisory'", RecyclerView.class);
    target.mMyAdvisorySwipeRefresh = Utils.findRequiredViewAsType(source, R.id.my_advisory_swipe_refresh, "field 'mMyAdvisorySwipeRefresh'", SwipeRefreshLayout.class);
    target.mRlNoOrderData = Utils.findRequiredViewAsType(source, R.id.rl_no_order_data, "field 'mRlNoOrderData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyAdvisoryList target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mTvAdvisoryAll = null;
    target.mTvAdvisoryPay = null;
    target.mTvAdvisoryDaizixun = null;
    target.mIvAdvisoryAll = null;
    target.mIvAdvisoryPay = null;
    target.mIvAdvisoryDaizixun = null;
    target.mRcMyAdvisory = null;
    target.mMyAdvisorySwipeRefresh = null;
    target.mRlNoOrderData = null;

    // Each listener is detached before the stored view is dropped, so a later click cannot reach
    // the released activity.
    mHeaderLeftView.setOnClickListener(null);
    mHeaderLeftView = null;
    mTvAdvisoryAllView.setOnClickListener(null);
    mTvAdvisoryAllView = null;
    mTvAdvisoryPayView.setOnClickListener(null);
    mTvAdvisoryPayView = null;
    mTvAdvisoryDaizixunView.setOnClickListener(null);
    mTvAdvisoryDaizixunView = null;
  }
}
