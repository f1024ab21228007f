/*
 * Binds the views of an ActivityDetailsMysteriousCircle: a header, a refreshable list, two rows
 * (new and hot) each holding an image, a text and a second image, a details block with a circular
 * image, and a layout for the no-data case. Eighteen required views are looked up and
 * type-checked. Four of them, the back button, the two rows and the release text, forward taps
 * through a debounced listener to the activity's shared onViewClicked. unbind clears the eighteen
 * fields and detaches the four listeners, and it throws if run twice.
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
import com.obretor.widgets.CircleImageView;

public class ActivityDetailsMysteriousCircle_ViewBinding implements Unbinder {
  private ActivityDetailsMysteriousCircle target;

  private View headerLeftView;

  /**
   * The listeners sit on the row layouts, so onViewClicked receives the row view rather than the
   * image or text inside it.
   */
  private View rlQuanziNewView;

  private View rlQuanziHotView;

  private View tvQuanziDetailsReleaseView;

  @UiThread
  public ActivityDetailsMysteriousCircle_ViewBinding(ActivityDetailsMysteriousCircle target) {
    // The decor view is searched, so setContentView must already have run or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailsMysteriousCircle_ViewBinding(final ActivityDetailsMysteriousCircle target,
      View source) {
    this.target = target;

    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // Debouncing drops extra taps that arrive before the listener re-enables itself on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list must be a RecyclerView and its container a SwipeRefreshLayout; otherwise the typed
    // lookup throws and names the field in its message.
    target.mRcMysteriousCircle = Utils.findRequiredViewAsType(source, R.id.rc_mysterious_circle, "field 'mRcMysteriousCircle'", RecyclerView.class);
    target.mGridSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.grid_swipe_refresh, "field 'mGridSwipeRefresh'", SwipeRefreshLayout.class);
    target.mIvQuanziNew = Utils.findRequiredViewAsType(source, R.id.iv_quanzi_new, "field 'mIvQuanziNew'", ImageView.class);
    target.mTvQuanziNew = Utils.findRequiredViewAsType(source, R.id.tv_quanzi_new, "field 'mTvQuanziNew'", TextView.class);
    // view_quanzi_new is cast to ImageView, so the layout must declare an ImageView at that id or
    // binding fails.
    target.mViewQuanziNew = Utils.findRequiredViewAsType(source, R.id.view_quanzi_new, "field 'mViewQuanziNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_quanzi_new, "field 'mRlQuanziNew' and method 'onViewClicked'");
    target.mRlQuanziNew = Utils.castView(view, R.id.rl_quanzi_new, "field 'mRlQuanziNew'", RelativeLayout.class);
    rlQuanziNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvQuanziHot = Utils.findRequiredViewAsType(source, R.id.iv_quanzi_hot, "field 'mIvQuanziHot'", ImageView.class);
    target.mTvQuanziHot = Utils.findRequiredViewAsType(source, R.id.tv_quanzi_hot, "field 'mTvQuanziHot'", TextView.class);
    target.mViewQuanziHot = Utils.findRequiredViewAsType(source, R.id.view_quanzi_hot, "field 'mViewQuanziHot'", ImageView.class);
    // Both this assignment and unbind write to mRIQuanziHot exactly as spelled, so a rename on the
    // activity has to be mirrored in both places.
    view = Utils.findRequiredView(source, R.id.rl_quanzi_hot, "field 'mRIQuanziHot' and method 'onViewClicked'");
    target.mRIQuanziHot = Utils.castView(view, R.id.rl_quanzi_hot, "field 'mRIQuanziHot'", RelativeLayout.class);
    rlQuanziHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the other details texts, the release text is clickable, and it is the fourth view
    // saved for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_quanzi_details_release, "field 'mTvQuanziDetailsRelease' and method 'onViewClicked'");
    target.mTvQuanziDetailsRelease = Utils.castView(view, R.id.tv_quanzi_details_release, "field 'mTvQuanziDetailsRelease'", TextView.class);
    tvQuanziDetailsReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookup only checks that the view at this id is a CircleImageView from the app's widgets
    // package.
    target.mCiQuanziDetailsImg = Utils.findRequiredViewAsType(source, R.id.ci_quanzi_details_img, "field 'mCiQuanziDetailsImg'", CircleImageView.class);
    target.mTvQuanziDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_quanzi_details_title, "field 'mTvQuanziDetailsTitle'", TextView.class);
    target.mTvQuanziDetailsContent = Utils.findRequiredViewAsType(source, R.id.tv_quanzi_details_content, "field 'mTvQuanziDetailsContent'", TextView.class);
    target.mTvQuanziDetailsNum = Utils.findRequiredViewAsType(source, R.id.tv_quanzi_details_num, "field 'mTvQuanziDetailsNum'", TextView.class);
    // The no-data layout is only bound here; showing or hiding it is left to the activity.
    target.mRlNoQunziData = Utils.findRequiredViewAsType(source, R.id.rl_no_qunzi_data, "field 'mRlNoQunziData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailsMysteriousCircle target = this.target;
    // Taking target into a local and nulling the field makes a second unbind throw at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mRcMysteriousCircle = null;
    target.mGridSwipeRefresh = null;
    target.mIvQuanziNew = null;
    target.mTvQuanziNew = null;
    target.mViewQuanziNew = null;
    target.mRlQuanziNew = null;
    target.mIvQuanziHot = null;
    target.mTvQuanziHot = null;
    target.mViewQuanziHot = null;
    target.mRIQuanziHot = null;
    target.mTvQuanziDetailsRelease = null;
    target.mCiQuanziDetailsImg = null;
    target.mTvQuanziDetailsTitle = null;
    target.mTvQuanziDetailsContent = null;
    target.mTvQuanziDetailsNum = null;
    target.mRlNoQunziData = null;

    // Listeners are detached after the fields are cleared, using the references saved in the
    // constructor, because each listener holds the activity.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    rlQuanziNewView.setOnClickListener(null);
    rlQuanziNewView = null;
    rlQuanziHotView.setOnClickListener(null);
    rlQuanziHotView = null;
    tvQuanziDetailsReleaseView.setOnClickListener(null);
    tvQuanziDetailsReleaseView = null;
  }
}
