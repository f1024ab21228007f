/*
 * Finds ten views of the ActivityDetailsVideo screen by resource id, assigns them to the
 * activity's fields, and wires clicks on five of them to the activity's onViewClicked. It also
 * keeps a reference to each clicked view, so unbind can remove exactly the listeners it added. The
 * constructor binds in a fixed order, and a missing or wrongly typed view throws there. unbind
 * undoes the binding once; calling it again throws.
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

public class ActivityDetailsVideo_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value signals that unbind has already run.
   */
  private ActivityDetailsVideo target;

  /**
   * Held, like the next four View fields, only for detaching the listener in unbind.
   */
  private View headerLeftView;

  private View tvArticleCommintView;

  private View tvArticleInfoCommintView;

  private View tvArticleZanImgView;

  private View ivHeaderRightView;

  /**
   * The decor view is the search root, so the activity's layout must be inflated before this runs.
   */
  public ActivityDetailsVideo_ViewBinding(ActivityDetailsVideo target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the tree searched; target is final so that the click listeners can refer to it.
   */
  public ActivityDetailsVideo_ViewBinding(final ActivityDetailsVideo target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception raised when the lookup or the cast fails.
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // Split into lookup and cast so the untyped view can be saved for unbind.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // Debouncing keeps a rapid second tap from reaching onViewClicked while the first is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // One onViewClicked receives clicks from header_left, both comment views, the zan image
        // and header_right, each passed in as clickedView.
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
    // The report icon is bound but gets no click listener on this screen.
    target.mIvDetailsReport = Utils.findRequiredViewAsType(source, R.id.iv_details_report, "field 'mIvDetailsReport'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the steps below reach the activity after the field is cleared.
    ActivityDetailsVideo target = this.target;
    // Stops a second unbind on the same instance.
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

    // Removing the listener frees the captured activity from each view; the saved view reference
    // is then nulled.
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
