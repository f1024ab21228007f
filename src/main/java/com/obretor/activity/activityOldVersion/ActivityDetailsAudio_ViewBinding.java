/*
 * Looks up ten views of the ActivityDetailsAudio screen by resource id, stores them in the
 * activity's fields, and sends clicks on five of them to the activity's onViewClicked. The
 * constructor fills the fields in a fixed order and keeps its own reference to each clickable
 * view, so that unbind can later detach the listeners. A lookup throws if its id is missing from
 * the source tree or the view has another type, which stops construction partway. unbind clears
 * everything again and may run once per instance.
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

public class ActivityDetailsAudio_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks that the bindings were already cleared.
   */
  private ActivityDetailsAudio target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for the
   * four View fields below.
   */
  private View headerLeftView;

  private View tvArticleCommintView;

  private View tvArticleInfoCommintView;

  private View tvArticleZanImgView;

  private View ivHeaderRightView;

  /**
   * Searches the activity's window decor view, so the activity's content must already be in place
   * or every required lookup fails.
   */
  public ActivityDetailsAudio_ViewBinding(ActivityDetailsAudio target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id; target is final because each anonymous listener
   * captures it.
   */
  public ActivityDetailsAudio_ViewBinding(final ActivityDetailsAudio target, View source) {
    this.target = target;

    View view;
    // The quoted description becomes part of the exception message when the view is missing or has
    // the wrong type.
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // Lookup and cast are done in two steps so the raw View can be saved for unbind as well as
    // stored, typed, in the activity.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener here forwards to the same onViewClicked and passes the clicked view, so
        // one method serves header_left, both comment views, the zan image and header_right.
        target.onViewClicked(clickedView);
      }
    });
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
    target.mRcMentalTest = Utils.findRequiredViewAsType(source, R.id.rc_mental_test, "field 'mRcMentalTest'", RecyclerView.class);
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
    // iv_details_report is only looked up and stored; no click listener is attached to it on this
    // screen.
    target.mIvDetailsReport = Utils.findRequiredViewAsType(source, R.id.iv_details_report, "field 'mIvDetailsReport'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the steps below can still reach the
    // activity.
    ActivityDetailsAudio target = this.target;
    // A second unbind on the same instance ends here with an exception.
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

    // Removing each listener also drops the captured activity from the view; the saved view
    // reference is then nulled.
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
