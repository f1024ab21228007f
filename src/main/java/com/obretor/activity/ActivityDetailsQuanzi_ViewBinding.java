/*
 * Connects an ActivityDetailsQuanzi to the views in its layout. The constructor looks up ten views
 * under the given root and stores each in a field of the activity. Six of them get a debounced
 * click listener that forwards every click to the activity's onViewClicked, and those six are also
 * kept in the view2131755… fields here so unbind can detach their listeners later. The binding
 * must be created after the activity's layout is set. unbind may run only once, and afterwards all
 * ten activity fields are null.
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

public class ActivityDetailsQuanzi_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private ActivityDetailsQuanzi target;

  /**
   * Each View field here holds one clickable view so unbind can remove its listener;
   * view2131755226 holds the header_left view.
   */
  private View view2131755226;

  private View view2131755431;

  private View view2131755432;

  private View view2131755429;

  private View view2131755446;

  private View view2131755433;

  @UiThread
  public ActivityDetailsQuanzi_ViewBinding(ActivityDetailsQuanzi target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content, and the content view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailsQuanzi_ViewBinding(final ActivityDetailsQuanzi target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not a
    // TextView; the quoted text only names the field in that error message.
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // The view is found once as a plain View and then cast, because the same instance is both
    // stored on the activity and kept here so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    view2131755226 = view;
    // DebouncingOnClickListener drops clicks that arrive before the main looper runs its re-enable
    // post, so a quick double tap reaches onViewClicked once; the listener captures the
    // constructor's final target, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked, which must tell the clicks apart by the
        // passed view's id.
        target.onViewClicked(p0);
      }
    });
    target.mRcMentalTest = Utils.findRequiredViewAsType(source, R.id.rc_mental_test, "field 'mRcMentalTest'", RecyclerView.class);
    target.mTvArticleZan = Utils.findRequiredViewAsType(source, R.id.tv_article_zan, "field 'mTvArticleZan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_article_commint, "field 'mTvArticleCommint' and method 'onViewClicked'");
    target.mTvArticleCommint = Utils.castView(view, R.id.tv_article_commint, "field 'mTvArticleCommint'", TextView.class);
    view2131755431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_info_commint, "field 'mTvArticleInfoCommint' and method 'onViewClicked'");
    target.mTvArticleInfoCommint = Utils.castView(view, R.id.tv_article_info_commint, "field 'mTvArticleInfoCommint'", TextView.class);
    view2131755432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_zan_img, "field 'mTvArticleZanImg' and method 'onViewClicked'");
    target.mTvArticleZanImg = Utils.castView(view, R.id.tv_article_zan_img, "field 'mTvArticleZanImg'", ImageView.class);
    view2131755429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMentalTestSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mental_test_swipe_refresh, "field 'mMentalTestSwipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_header_right, "field 'mIvHeaderRight' and method 'onViewClicked'");
    target.mIvHeaderRight = Utils.castView(view, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    view2131755446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_details_report, "field 'mIvDetailsReport' and method 'onViewClicked'");
    target.mIvDetailsReport = Utils.castView(view, R.id.iv_details_report, "field 'mIvDetailsReport'", ImageView.class);
    view2131755433 = view;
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
    ActivityDetailsQuanzi target = this.target;
    // A first unbind already nulled target, so a repeated call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the other steps, so any later unbind call fails fast.
    this.target = null;

    // Leaves every bound field null, so activity code that runs after unbind must not use these
    // views.
    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mRcMentalTest = null;
    target.mTvArticleZan = null;
    target.mTvArticleCommint = null;
    target.mTvArticleInfoCommint = null;
    target.mTvArticleZanImg = null;
    target.mMentalTestSwipeRefresh = null;
    target.mIvHeaderRight = null;
    target.mIvDetailsReport = null;

    // The listeners hold the activity through the captured target, so each one is removed to stop
    // the views from keeping the activity reachable.
    view2131755226.setOnClickListener(null);
    view2131755226 = null;
    view2131755431.setOnClickListener(null);
    view2131755431 = null;
    view2131755432.setOnClickListener(null);
    view2131755432 = null;
    view2131755429.setOnClickListener(null);
    view2131755429 = null;
    view2131755446.setOnClickListener(null);
    view2131755446 = null;
    view2131755433.setOnClickListener(null);
    view2131755433 = null;
  }
}
