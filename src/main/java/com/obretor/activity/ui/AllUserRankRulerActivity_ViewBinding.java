/*
 * Binds the rule screen's header, two lists, two description texts and two divider lines to the
 * activity's fields, and clears them on unbind. The one-argument constructor searches the window's
 * decor view, and the other accepts any root. Each lookup throws if its id is absent. The typed
 * lookups also throw when the view is not of the stated class. unbind() may succeed only once,
 * because it drops the target before nulling the fields.
 */
package com.obretor.activity.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class AllUserRankRulerActivity_ViewBinding implements Unbinder {
  private AllUserRankRulerActivity target;

  @UiThread
  public AllUserRankRulerActivity_ViewBinding(AllUserRankRulerActivity target) {
    // Delegates with the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllUserRankRulerActivity_ViewBinding(AllUserRankRulerActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIncludeHeadLayout = Utils.findRequiredViewAsType(source, R.id.include_head_layout, "field 'mIncludeHeadLayout'", RelativeLayout.class);
    target.mRecyclerViewMailRank = Utils.findRequiredViewAsType(source, R.id.recycler_view_mail_rank, "field 'mRecyclerViewMailRank'", RecyclerView.class);
    target.mTvMailContent = Utils.findRequiredViewAsType(source, R.id.tv_mail_content, "field 'mTvMailContent'", TextView.class);
    target.mRecyclerViewColumnRank = Utils.findRequiredViewAsType(source, R.id.recycler_view_column_rank, "field 'mRecyclerViewColumnRank'", RecyclerView.class);
    target.mTvColumnContent = Utils.findRequiredViewAsType(source, R.id.tv_column_content, "field 'mTvColumnContent'", TextView.class);
    // The dividers are bound as plain View, so only their presence is checked, not their class.
    target.mViewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'mViewLine1'");
    target.mViewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'mViewLine2'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AllUserRankRulerActivity target = this.target;
    // A repeated unbind fails here, because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mIncludeHeadLayout = null;
    target.mRecyclerViewMailRank = null;
    target.mTvMailContent = null;
    target.mRecyclerViewColumnRank = null;
    target.mTvColumnContent = null;
    target.mViewLine1 = null;
    target.mViewLine2 = null;
  }
}
