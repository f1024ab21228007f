/*
 * Binds the views of an ActivityDetailsAudio. Ten required views are looked up in a given root,
 * checked against their expected widget types and written into the activity's fields. Five of them
 * get a debounced click listener that hands the tapped view to the activity's single
 * onViewClicked, so the activity must tell them apart by the view it receives. unbind reverses
 * this once: it clears all ten fields, removes the five listeners and drops its own references,
 * and it throws if called again.
 */
package com.obretor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivityDetailsAudio_ViewBinding implements Unbinder {
  private ActivityDetailsAudio target;

  /**
   * Each of these five fields holds a clickable view apart from the activity's field, so unbind
   * can still remove the listener after the activity fields are nulled.
   */
  private View headerLeftView;

  private View tvArticleCommintView;

  private View tvArticleInfoCommintView;

  private View tvArticleZanImgView;

  private View ivHeaderRightView;

  @UiThread
  public ActivityDetailsAudio_ViewBinding(ActivityDetailsAudio target) {
    // The decor view is the search root, so the content view must be set before this runs or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailsAudio_ViewBinding(final ActivityDetailsAudio target, View source) {
    this.target = target;

    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    View view;
    // The description string goes into the exception message when the id is missing, and it names
    // both the field and the click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    // The type is checked apart from the lookup because the untyped view is also needed for the
    // saved reference and the listener.
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // The listener ignores further clicks until it re-enables itself on the main thread, so a
    // quick double tap is collapsed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for display only: of the two tv_article_zan views, only the image further down gets a
    // click listener.
    target.mTvArticleZan = Utils.findRequiredViewAsType(source, R.id.tv_article_zan, "field 'mTvArticleZan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_article_commint, "field 'mTvArticleCommint' and method 'onViewClicked'");
    target.mTvArticleCommint = Utils.castView(view, R.id.tv_article_commint, "field 'mTvArticleCommint'", TextView.class);
    tvArticleCommintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_info_commint, "field 'mTvArticleInfoCommint' and method 'onViewClicked'");
    target.mTvArticleInfoCommint = Utils.castView(view, R.id.tv_article_info_commint, "field 'mTvArticleInfoCommint'", TextView.class);
    tvArticleInfoCommintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_zan_img, "field 'mTvArticleZanImg' and method 'onViewClicked'");
    target.mTvArticleZanImg = Utils.castView(view, R.id.tv_article_zan_img, "field 'mTvArticleZanImg'", ImageView.class);
    tvArticleZanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRcMentalTest = Utils.findRequiredViewAsType(source, R.id.rc_mental_test, "field 'mRcMentalTest'", RecyclerView.class);
    target.mMentalTestSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mental_test_swipe_refresh, "field 'mMentalTestSwipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_header_right, "field 'mIvHeaderRight' and method 'onViewClicked'");
    target.mIvHeaderRight = Utils.castView(view, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    ivHeaderRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mIvDetailsReport is only looked up. No listener is attached here, so its taps do not reach
    // onViewClicked through this binding.
    target.mIvDetailsReport = Utils.findRequiredViewAsType(source, R.id.iv_details_report, "field 'mIvDetailsReport'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailsAudio target = this.target;
    // Capturing and nulling target first makes a repeated unbind throw instead of acting on
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mTvArticleZan = null;
    target.mTvArticleCommint = null;
    target.mTvArticleInfoCommint = null;
    target.mTvArticleZanImg = null;
    target.mRcMentalTest = null;
    target.mMentalTestSwipeRefresh = null;
    target.mIvHeaderRight = null;
    target.mIvDetailsReport = null;

    // The listeners capture the activity, so they are removed through the saved references. A view
    // that outlives this binding would otherwise keep the activity reachable.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    tvArticleCommintView.setOnClickListener(null);
    tvArticleCommintView = null;
    tvArticleInfoCommintView.setOnClickListener(null);
    tvArticleInfoCommintView = null;
    tvArticleZanImgView.setOnClickListener(null);
    tvArticleZanImgView = null;
    ivHeaderRightView.setOnClickListener(null);
    ivHeaderRightView = null;
  }
}
