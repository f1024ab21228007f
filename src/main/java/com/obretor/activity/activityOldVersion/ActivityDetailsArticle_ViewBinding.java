/*
 * Binds ten required views of an ActivityDetailsArticle into its fields. It uses the same set as
 * the audio details binding, but looks up the list and refresh container before the interaction
 * views. Five views, the back button, the two commint texts, the zan image and the right header
 * image, forward debounced taps to the activity's single onViewClicked. unbind nulls the ten
 * fields, detaches the five listeners and is meant to run only once.
 */
package com.obretor.activity.activityOldVersion;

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

public class ActivityDetailsArticle_ViewBinding implements Unbinder {
  private ActivityDetailsArticle target;

  /**
   * The clickable views are kept apart from the activity fields so unbind can remove their
   * listeners after those fields are nulled.
   */
  private View headerLeftView;

  private View tvArticleCommintView;

  private View tvArticleInfoCommintView;

  private View tvArticleZanImgView;

  private View ivHeaderRightView;

  @UiThread
  public ActivityDetailsArticle_ViewBinding(ActivityDetailsArticle target) {
    // Searching the decor view requires the activity's content view to be set first; otherwise a
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailsArticle_ViewBinding(final ActivityDetailsArticle target, View source) {
    this.target = target;

    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    View view;
    // The message text names both the field and onViewClicked, so a missing id reports everything
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are bound without listeners; no refresh or scroll callback is set on them here.
    target.mRcMentalTest = Utils.findRequiredViewAsType(source, R.id.rc_mental_test, "field 'mRcMentalTest'", RecyclerView.class);
    target.mMentalTestSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mental_test_swipe_refresh, "field 'mMentalTestSwipeRefresh'", SwipeRefreshLayout.class);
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
    // tv_article_zan_img is cast to ImageView despite its prefix, so the layout must hold an
    // ImageView at that id or castView throws.
    view = Utils.findRequiredView(source, R.id.tv_article_zan_img, "field 'mTvArticleZanImg' and method 'onViewClicked'");
    target.mTvArticleZanImg = Utils.castView(view, R.id.tv_article_zan_img, "field 'mTvArticleZanImg'", ImageView.class);
    tvArticleZanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right header image is the fifth clickable view, and it shares the same onViewClicked as
    // the others.
    view = Utils.findRequiredView(source, R.id.iv_header_right, "field 'mIvHeaderRight' and method 'onViewClicked'");
    target.mIvHeaderRight = Utils.castView(view, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    ivHeaderRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mIvDetailsReport gets no listener here, so taps on it do not reach onViewClicked through
    // this binding.
    target.mIvDetailsReport = Utils.findRequiredViewAsType(source, R.id.iv_details_report, "field 'mIvDetailsReport'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailsArticle target = this.target;
    // The null check on target is what makes a second unbind throw rather than repeat the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mRcMentalTest = null;
    target.mMentalTestSwipeRefresh = null;
    target.mTvArticleZan = null;
    target.mTvArticleCommint = null;
    target.mTvArticleInfoCommint = null;
    target.mTvArticleZanImg = null;
    target.mIvHeaderRight = null;
    target.mIvDetailsReport = null;

    // Each listener captures the activity, so it is removed through the saved view references
    // before those references are dropped.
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
