/*
 * Connects ActivityMyAdvisoryList's annotated fields to views found in a layout and routes clicks
 * on the back arrow and the three tabs to onViewClicked; unbind reverses all of it. The
 * constructor must run after the activity's content view is set, because every lookup is required
 * and throws if its id is missing or the view has the wrong type. The four clickable views are
 * kept in fields so that unbind can remove their listeners.
 */
package com.obretor.activity.activityOldVersion;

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
  private ActivityMyAdvisoryList target;

  private View headerLeftView;
  private View advisoryAllView;
  private View advisoryPayView;
  private View advisoryDaizixunView;

  public ActivityMyAdvisoryList_ViewBinding(ActivityMyAdvisoryList target) {
    // With no explicit root given, views are looked up under the activity window's decor view,
    // which contains the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityMyAdvisoryList_ViewBinding(final ActivityMyAdvisoryList target, View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // The header arrow both fills a field and gets a click listener. It is found once as a plain
    // View, cast for the field, and kept for unbind. The description string appears only in the
    // exception thrown on failure.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so a quick double tap on a tab
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_advisory_all, "field 'mTvAdvisoryAll' and method 'onViewClicked'");
    target.mTvAdvisoryAll = Utils.castView(view, R.id.tv_advisory_all, "field 'mTvAdvisoryAll'", TextView.class);
    advisoryAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_advisory_pay, "field 'mTvAdvisoryPay' and method 'onViewClicked'");
    target.mTvAdvisoryPay = Utils.castView(view, R.id.tv_advisory_pay, "field 'mTvAdvisoryPay'", TextView.class);
    advisoryPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_advisory_daizixun, "field 'mTvAdvisoryDaizixun' and method 'onViewClicked'");
    target.mTvAdvisoryDaizixun = Utils.castView(view, R.id.tv_advisory_daizixun, "field 'mTvAdvisoryDaizixun'", TextView.class);
    advisoryDaizixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvAdvisoryAll = Utils.findRequiredViewAsType(source, R.id.iv_advisory_all, "field 'mIvAdvisoryAll'", ImageView.class);
    target.mIvAdvisoryPay = Utils.findRequiredViewAsType(source, R.id.iv_advisory_pay, "field 'mIvAdvisoryPay'", ImageView.class);
    target.mIvAdvisoryDaizixun = Utils.findRequiredViewAsType(source, R.id.iv_advisory_daizixun, "field 'mIvAdvisoryDaizixun'", ImageView.class);
    target.mRcMyAdvisory = Utils.findRequiredViewAsType(source, R.id.rc_my_advisory, "field 'mRcMyAdvisory'", RecyclerView.class);
    target.mMyAdvisorySwipeRefresh = Utils.findRequiredViewAsType(source, R.id.my_advisory_swipe_refresh, "field 'mMyAdvisorySwipeRefresh'", SwipeRefreshLayout.class);
    target.mRlNoOrderData = Utils.findRequiredViewAsType(source, R.id.rl_no_order_data, "field 'mRlNoOrderData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivityMyAdvisoryList target = this.target;
    // A second unbind throws instead of doing nothing; target is cleared right after the check, so
    // every later call fails it.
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

    // Removing the listeners drops the anonymous listeners, which refer back to the activity, from
    // the views.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    advisoryAllView.setOnClickListener(null);
    advisoryAllView = null;
    advisoryPayView.setOnClickListener(null);
    advisoryPayView = null;
    advisoryDaizixunView.setOnClickListener(null);
    advisoryDaizixunView = null;
  }
}
