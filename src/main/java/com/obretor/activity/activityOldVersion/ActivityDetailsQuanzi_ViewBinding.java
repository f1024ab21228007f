/*
 * Binds ten views of the ActivityDetailsQuanzi screen to the activity's fields by resource id and
 * connects six of them, including the report icon, to the activity's onViewClicked. Each clickable
 * view is also stored here, so that unbind can take its listener off again. Binding runs once in
 * the constructor, in the order written. A missing id or a view of the wrong type throws and
 * leaves the fields assigned so far in place. unbind nulls the activity's fields and this object's
 * references, and throws if called a second time.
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

public class ActivityDetailsQuanzi_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to detect a repeated call.
   */
  private ActivityDetailsQuanzi target;

  /**
   * This and the five View fields below exist so unbind can clear the listeners it set.
   */
  private View headerLeftView;

  private View tvArticleCommintView;

  private View tvArticleInfoCommintView;

  private View tvArticleZanImgView;

  private View ivHeaderRightView;

  private View ivDetailsReportView;

  /**
   * Uses the window decor view as the search root, which only works once the layout has been set
   * on the activity.
   */
  public ActivityDetailsQuanzi_ViewBinding(ActivityDetailsQuanzi target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below searches source; target must be final because the listeners hold on to it.
   */
  public ActivityDetailsQuanzi_ViewBinding(final ActivityDetailsQuanzi target, View source) {
    this.target = target;

    View view;
    // The description string is used only for the error message if header_center is absent or not
    // a TextView.
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // Fetched as a plain View first, so the same object can be kept in headerLeftView and cast
    // into the ImageView field.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // Debounced, so a second click that arrives before the first has been handled is dropped
    // rather than calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All six listeners call the same onViewClicked, so that method is given the clicked view
        // and has to tell the sources apart from it.
        target.onViewClicked(clickedView);
      }
    });
    target.mRcMentalTest = Utils.findRequiredViewAsType(source, R.id.rc_mental_test, "field 'mRcMentalTest'", RecyclerView.class);
    target.mTvArticleZan = Utils.findRequiredViewAsType(source, R.id.tv_article_zan, "field 'mTvArticleZan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_article_commint, "field 'mTvArticleCommint' and method 'onViewClicked'");
    target.mTvArticleCommint = Utils.castView(view, R.id.tv_article_commint, "field 'mTvArticleCommint'", TextView.class);
    tvArticleCommintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_info_commint, "field 'mTvArticleInfoCommint' and method 'onViewClicked'");
    target.mTvArticleInfoCommint = Utils.castView(view, R.id.tv_article_info_commint, "field 'mTvArticleInfoCommint'", TextView.class);
    tvArticleInfoCommintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_zan_img, "field 'mTvArticleZanImg' and method 'onViewClicked'");
    target.mTvArticleZanImg = Utils.castView(view, R.id.tv_article_zan_img, "field 'mTvArticleZanImg'", ImageView.class);
    tvArticleZanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mMentalTestSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mental_test_swipe_refresh, "field 'mMentalTestSwipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_header_right, "field 'mIvHeaderRight' and method 'onViewClicked'");
    target.mIvHeaderRight = Utils.castView(view, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    ivHeaderRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Unlike the audio and video screens, the report icon here is clickable and has its own saved
    // reference.
    view = Utils.findRequiredView(source, R.id.iv_details_report, "field 'mIvDetailsReport' and method 'onViewClicked'");
    target.mIvDetailsReport = Utils.castView(view, R.id.iv_details_report, "field 'mIvDetailsReport'", ImageView.class);
    ivDetailsReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Takes a local copy so the activity stays reachable after this.target is cleared.
    ActivityDetailsQuanzi target = this.target;
    // Rejects a repeated unbind on the same instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that a second call fails at the check above.
    this.target = null;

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

    // Removing each listener breaks the link from the view, through the captured target, back to
    // the activity.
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
    ivDetailsReportView.setOnClickListener(null);
    ivDetailsReportView = null;
  }
}
