/*
 * Connects ActivityMyWenDaList's header, two tab labels and icons, the frame container and two
 * extra icons to views found under a root view. Clicks on header_left, rl_wenda_tiwen and
 * rl_wenda_huida all go to the single onViewClicked, so that method has to tell them apart by view
 * id. unbind nulls every field and detaches all three listeners, and a second call throws.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivityMyWenDaList_ViewBinding implements Unbinder {
  private ActivityMyWenDaList target;

  /**
   * Keeps the header_left view for removing its listener in unbind.
   */
  private View view2131296735;

  /**
   * Keeps the rl_wenda_tiwen view for removing its listener in unbind.
   */
  private View view2131298686;

  /**
   * Keeps the rl_wenda_huida view for removing its listener in unbind.
   */
  private View view2131298684;

  @UiThread
  public ActivityMyWenDaList_ViewBinding(ActivityMyWenDaList target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyWenDaList_ViewBinding(final ActivityMyWenDaList target, View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // Views that also get a click handler are found untyped first so the same reference can be
    // cast into the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWendaTiwen = Utils.findRequiredViewAsType(source, R.id.tv_wenda_tiwen, "field 'mTvWendaTiwen'", TextView.class);
    target.mTvWendaHuida = Utils.findRequiredViewAsType(source, R.id.tv_wenda_huida, "field 'mTvWendaHuida'", TextView.class);
    target.mIvWendaTiwen = Utils.findRequiredViewAsType(source, R.id.iv_wenda_tiwen, "field 'mIvWendaTiwen'", ImageView.class);
    target.mIvWendaHuida = Utils.findRequiredViewAsType(source, R.id.iv_wenda_huida, "field 'mIvWendaHuida'", ImageView.class);
    target.mLayoutFrame = Utils.findRequiredViewAsType(source, R.id.layout_frame, "field 'mLayoutFrame'", FrameLayout.class);
    // Clicks here reach the same onViewClicked as the header, with this view as the argument.
    view = Utils.findRequiredView(source, R.id.rl_wenda_tiwen, "field 'mRlWendaTiwen' and method 'onViewClicked'");
    target.mRlWendaTiwen = Utils.castView(view, R.id.rl_wenda_tiwen, "field 'mRlWendaTiwen'", RelativeLayout.class);
    view2131298686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as rl_wenda_tiwen; every listener is debounced, so rapid repeat taps are
    // dropped.
    view = Utils.findRequiredView(source, R.id.rl_wenda_huida, "field 'mRlWendaHuida' and method 'onViewClicked'");
    target.mRlWendaHuida = Utils.castView(view, R.id.rl_wenda_huida, "field 'mRlWendaHuida'", RelativeLayout.class);
    view2131298684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Missing ids or wrong view types throw at bind time rather than leaving a field null.
    target.mIvTiwen = Utils.findRequiredViewAsType(source, R.id.iv_tiwen, "field 'mIvTiwen'", ImageView.class);
    target.mIvHuida = Utils.findRequiredViewAsType(source, R.id.iv_huida, "field 'mIvHuida'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyWenDaList target = this.target;
    // A second unbind throws, so callers must call it only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mTvWendaTiwen = null;
    target.mTvWendaHuida = null;
    target.mIvWendaTiwen = null;
    target.mIvWendaHuida = null;
    target.mLayoutFrame = null;
    target.mRlWendaTiwen = null;
    target.mRlWendaHuida = null;
    target.mIvTiwen = null;
    target.mIvHuida = null;

    // Each listener is cleared before its field is nulled, so the kept views no longer refer back
    // to the activity.
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131298686.setOnClickListener(null);
    view2131298686 = null;
    view2131298684.setOnClickListener(null);
    view2131298684 = null;
  }
}
