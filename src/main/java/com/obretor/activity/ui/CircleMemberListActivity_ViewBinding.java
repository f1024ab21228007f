/*
 * Connects the member list screen's view fields to the views in its layout, and releases them
 * later. The constructor looks up each id under a root view, checks its type where one is given
 * and assigns it to the activity. unbind nulls those fields and the held activity, and it may run
 * only once.
 */
package com.obretor.activity.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.rongyun.mention.SideBar;

public class CircleMemberListActivity_ViewBinding implements Unbinder {
  private CircleMemberListActivity target;

  @UiThread
  public CircleMemberListActivity_ViewBinding(CircleMemberListActivity target) {
    // The decor view is the search root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleMemberListActivity_ViewBinding(CircleMemberListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing under the root or the
    // view has the wrong class.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRlLayoutSearch = Utils.findRequiredViewAsType(source, R.id.rl_layout_search, "field 'mRlLayoutSearch'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRcPopupBg = Utils.findRequiredViewAsType(source, R.id.rc_popup_bg, "field 'mRcPopupBg'", TextView.class);
    target.mRcSidebar = Utils.findRequiredViewAsType(source, R.id.rc_sidebar, "field 'mRcSidebar'", SideBar.class);
    // The empty-state view is bound as a plain View, so no cast is checked for it.
    target.include_data_null = Utils.findRequiredView(source, R.id.include_data_null, "field 'include_data_null'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleMemberListActivity target = this.target;
    // Calling unbind twice fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mEtSearch = null;
    target.mRlLayoutSearch = null;
    target.mRecyclerView = null;
    target.mRcPopupBg = null;
    target.mRcSidebar = null;
    target.include_data_null = null;
  }
}
