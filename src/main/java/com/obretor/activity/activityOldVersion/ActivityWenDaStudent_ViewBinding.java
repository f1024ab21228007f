/*
 * Binds the views of the ActivityWenDaStudent layout to the activity's fields and sends clicks on
 * five of them to target.onViewClicked. The constructor looks up each id under the source view and
 * assigns the typed result to the matching field. It keeps the five clickable views in its own
 * fields so that unbind can detach their listeners later. unbind clears the activity's fields and
 * those listeners, and a second call throws.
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

public class ActivityWenDaStudent_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it doubles as the guard that rejects a second unbind.
   */
  private ActivityWenDaStudent target;

  /**
   * The clickable views are held here, separately from the activity's fields, because unbind needs
   * them to remove listeners after the activity's fields are nulled.
   */
  private View headerLeftView;
  private View commintWentiView;
  private View wendaNewView;
  private View wendaHotView;
  private View headerRightView;

  public ActivityWenDaStudent_ViewBinding(ActivityWenDaStudent target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content
    // hierarchy can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityWenDaStudent_ViewBinding(final ActivityWenDaStudent target, View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // For clickable views the lookup is split into findRequiredView and castView: the plain View
    // is kept for the listener and the cast result goes into the field, and the message names both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // Each listener hands the clicked view to onViewClicked, so the activity tells the five
    // sources apart by the view's id rather than by separate methods.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling use a single typed lookup and are not stored in this class,
    // since unbind only has to null the activity's field.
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
    wendaNewView = view;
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
    wendaHotView = view;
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
  public void unbind() {
    ActivityWenDaStudent target = this.target;
    // A second unbind, or one after the bindings were cleared, fails here before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is read into a local first and the field cleared, so the guard holds even though the
    // rest of the method still uses the activity.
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

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // the unbound activity reachable.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    commintWentiView.setOnClickListener(null);
    commintWentiView = null;
    wendaNewView.setOnClickListener(null);
    wendaNewView = null;
    wendaHotView.setOnClickListener(null);
    wendaHotView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
