/*
 * Binds an ActivityDetailsVideo the same way as the article screen. Ten views are looked up under
 * the given root and stored on the activity, and five of them get a debounced click listener that
 * forwards to onViewClicked. iv_details_report is stored as a field but gets no listener here, so
 * clicks on it never reach onViewClicked through this binding. unbind nulls the ten fields,
 * detaches the five listeners, and throws if it is called again.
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

public class ActivityDetailsVideo_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind to mark the bindings as cleared.
   */
  private ActivityDetailsVideo target;

  /**
   * The five View fields are the clickable views whose listeners unbind removes; mIvDetailsReport
   * has no such field because nothing is attached to it.
   */
  private View view2131755226;

  private View view2131755431;

  private View view2131755432;

  private View view2131755429;

  private View view2131755446;

  @UiThread
  public ActivityDetailsVideo_ViewBinding(ActivityDetailsVideo target) {
    // Searches the whole decor view, so the layout has to be in place before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailsVideo_ViewBinding(final ActivityDetailsVideo target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws IllegalStateException, and the quoted text
    // names the field in that message.
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // Looked up as a plain View first, because this instance is both cast into the activity field
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    view2131755226 = view;
    // Debounced: a repeat click delivered before the main thread re-enables clicks is ignored. The
    // listener holds the final constructor parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // These two lookups come in a different order than in the article binding; the order only
    // changes which missing view is reported first, since the first failed lookup throws.
    target.mRcMentalTest = Utils.findRequiredViewAsType(source, R.id.rc_mental_test, "field 'mRcMentalTest'", RecyclerView.class);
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
    // Stored as a typed field only; no click handler is wired to this view.
    target.mIvDetailsReport = Utils.findRequiredViewAsType(source, R.id.iv_details_report, "field 'mIvDetailsReport'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailsVideo target = this.target;
    // Throws on a second call, because the first call cleared target.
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

    // Each removed listener releases its captured reference to the activity.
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
  }
}
