/*
 * Binds eighteen views of the ActivityDetailsWenDa screen to the activity's fields and sends
 * clicks from five of them to the activity's onViewClicked. Besides text views and images it binds
 * a CircleImageView, a SeekBar and two RelativeLayouts; one of the layouts is clickable as a
 * whole. The constructor looks the views up in a fixed order and keeps a reference to each
 * clickable one, because unbind must remove those listeners later. A missing id or a type mismatch
 * throws during construction. unbind reverses all of this, and a second call throws.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class ActivityDetailsWenDa_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ActivityDetailsWenDa target;

  /**
   * This and the four View fields below are the clickable views, kept only for detaching listeners
   * in unbind.
   */
  private View headerLeftView;

  private View tvWendaHuifuView;

  private View rlLayoutView;

  private View ivHeaderRightView;

  private View ivDetailsReportView;

  /**
   * Resolves every id under the window decor view, so the activity's content must exist before
   * binding.
   */
  public ActivityDetailsWenDa_ViewBinding(ActivityDetailsWenDa target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups all search source; target is final because the listeners capture it.
   */
  public ActivityDetailsWenDa_ViewBinding(final ActivityDetailsWenDa target, View source) {
    this.target = target;

    View view;
    // If header_center is absent or not a TextView, the quoted description appears in the thrown
    // exception.
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // Looked up untyped first so one object can fill both headerLeftView and the typed ImageView
    // field.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each of the five listeners calls the single onViewClicked with the clicked view, which
        // is the only thing that tells the sources apart.
        target.onViewClicked(clickedView);
      }
    });
    target.mRcMentalTest = Utils.findRequiredViewAsType(source, R.id.rc_mental_test, "field 'mRcMentalTest'", RecyclerView.class);
    target.mMentalTestSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mental_test_swipe_refresh, "field 'mMentalTestSwipeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_wenda_huifu, "field 'mTvWendaHuifu' and method 'onViewClicked'");
    target.mTvWendaHuifu = Utils.castView(view, R.id.tv_wenda_huifu, "field 'mTvWendaHuifu'", TextView.class);
    tvWendaHuifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The avatar is the app's own CircleImageView; a plain image view at this id would fail the
    // type check.
    target.mCiAvatar = Utils.findRequiredViewAsType(source, R.id.ci_avatar, "field 'mCiAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'mTvRead'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // The whole rl_layout container is clickable; its field is typed as RelativeLayout, so the
    // cast fails for any other layout class.
    view = Utils.findRequiredView(source, R.id.rl_layout, "field 'mRlLayout' and method 'onViewClicked'");
    target.mRlLayout = Utils.castView(view, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    rlLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvAskToname = Utils.findRequiredViewAsType(source, R.id.tv_askToname, "field 'mTvAskToname'", TextView.class);
    target.mRlNoWendaData = Utils.findRequiredViewAsType(source, R.id.rl_no_wenda_data, "field 'mRlNoWendaData'", RelativeLayout.class);
    // The audio image, the seek bar and the tv_gone text are only bound; none of them gets a
    // listener here.
    target.mIvAudioImg = Utils.findRequiredViewAsType(source, R.id.iv_audio_img, "field 'mIvAudioImg'", ImageView.class);
    target.mSeekbarGone = Utils.findRequiredViewAsType(source, R.id.seekbar_gone, "field 'mSeekbarGone'", SeekBar.class);
    target.mTvGone = Utils.findRequiredViewAsType(source, R.id.tv_gone, "field 'mTvGone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_header_right, "field 'mIvHeaderRight' and method 'onViewClicked'");
    target.mIvHeaderRight = Utils.castView(view, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    ivHeaderRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The report icon is clickable on this screen, so its view is saved for unbind.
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
    // A local copy keeps the activity reachable after this.target is cleared.
    ActivityDetailsWenDa target = this.target;
    // Makes a second unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eighteen activity fields, in the order they were bound.
    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mRcMentalTest = null;
    target.mMentalTestSwipeRefresh = null;
    target.mTvWendaHuifu = null;
    target.mCiAvatar = null;
    target.mTvName = null;
    target.mTvRead = null;
    target.mTvContent = null;
    target.mTvDate = null;
    target.mRlLayout = null;
    target.mTvAskToname = null;
    target.mRlNoWendaData = null;
    target.mIvAudioImg = null;
    target.mSeekbarGone = null;
    target.mTvGone = null;
    target.mIvHeaderRight = null;
    target.mIvDetailsReport = null;

    // Removing each listener releases the captured activity from its view; the saved view
    // reference is then nulled.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    tvWendaHuifuView.setOnClickListener(null);
    tvWendaHuifuView = null;
    rlLayoutView.setOnClickListener(null);
    rlLayoutView = null;
    ivHeaderRightView.setOnClickListener(null);
    ivHeaderRightView = null;
    ivDetailsReportView.setOnClickListener(null);
    ivDetailsReportView = null;
  }
}
