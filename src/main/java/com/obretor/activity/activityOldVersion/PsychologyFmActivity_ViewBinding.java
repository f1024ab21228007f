/*
 * Looks up the eleven view fields of PsychologyFmActivity by id under one source view and writes
 * them into the activity, then nulls them again on unbind. Every lookup is a required one, so a
 * missing id or a view of the wrong class fails while binding rather than later as a null field.
 * Unbind may run once per instance.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class PsychologyFmActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here is what marks the bindings as cleared.
   */
  private PsychologyFmActivity target;

  public PsychologyFmActivity_ViewBinding(PsychologyFmActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public PsychologyFmActivity_ViewBinding(PsychologyFmActivity target, View source) {
    this.target = target;

    // Bound without a class check, so ic_top_menu can be any View subclass.
    target.ic_top_menu = Utils.findRequiredView(source, R.id.ic_top_menu, "field 'ic_top_menu'");
    target.et_fa_biao_ping_lun = Utils.findRequiredViewAsType(source, R.id.et_fa_biao_ping_lun, "field 'et_fa_biao_ping_lun'", TextView.class);
    target.iv_img_confirm = Utils.findRequiredViewAsType(source, R.id.iv_img_confirm, "field 'iv_img_confirm'", ImageView.class);
    target.iv_submit_img = Utils.findRequiredViewAsType(source, R.id.iv_submit_img, "field 'iv_submit_img'", ImageView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", RelativeLayout.class);
    target.ll_ping_lun = Utils.findRequiredViewAsType(source, R.id.ll_ping_lun, "field 'll_ping_lun'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    PsychologyFmActivity target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding keeps no reference to the activity
    // from this point on.
    this.target = null;

    target.ic_top_menu = null;
    target.et_fa_biao_ping_lun = null;
    target.iv_img_confirm = null;
    target.iv_submit_img = null;
    target.ll_layout = null;
    target.ll_ping_lun = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mIvHeaderRight = null;
  }
}
