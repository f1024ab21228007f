/*
 * Looks up the eight header, list, refresh and action-bar views of AnswerDetailActivity by id and
 * stores them in its fields; unbind sets them back to null. The one-argument constructor searches
 * the window's decor view.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class AnswerDetailActivity_ViewBinding implements Unbinder {
  private AnswerDetailActivity target;

  public AnswerDetailActivity_ViewBinding(AnswerDetailActivity target) {
    // Uses the decor view as the root, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerDetailActivity_ViewBinding(AnswerDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has a different type, and the quoted
    // field name appears in that error.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mCbDianZan = Utils.findRequiredViewAsType(source, R.id.cb_dian_zan, "field 'mCbDianZan'", CheckBox.class);
    target.mTvSendGift = Utils.findRequiredViewAsType(source, R.id.tv_send_gift, "field 'mTvSendGift'", TextView.class);
    target.mTvPingLun = Utils.findRequiredViewAsType(source, R.id.tv_ping_lun, "field 'mTvPingLun'", TextView.class);
  }

  @Override
  public void unbind() {
    AnswerDetailActivity target = this.target;
    // Because target is set to null just below, calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mIvHeaderRight = null;
    target.mCbDianZan = null;
    target.mTvSendGift = null;
    target.mTvPingLun = null;
  }
}
