/*
 * Connects the invitation screen's view fields to the views in its layout, and releases them
 * later. The constructor looks up each required id under a root view, casts the view to the
 * field's type and assigns it to the activity. unbind drops the held activity and nulls the same
 * fields, and it can run only once per binding.
 */
package com.obretor.activity.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class CircleInvitationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private CircleInvitationActivity target;

  @UiThread
  public CircleInvitationActivity_ViewBinding(CircleInvitationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set before this runs or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleInvitationActivity_ViewBinding(CircleInvitationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under the root or the view is not of the given class.
    // The quoted text names the field in that error.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLlLayoutHead = Utils.findRequiredViewAsType(source, R.id.ll_layout_head, "field 'mLlLayoutHead'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mCbSelect'", CheckBox.class);
    target.mTvInvitation = Utils.findRequiredViewAsType(source, R.id.tv_invitation, "field 'mTvInvitation'", TextView.class);
    target.mRlLayoutInvitation = Utils.findRequiredViewAsType(source, R.id.rl_layout_invitation, "field 'mRlLayoutInvitation'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleInvitationActivity target = this.target;
    // A second unbind on the same binding fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the activity from holding its views after unbinding.
    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mEtSearch = null;
    target.mLlLayoutHead = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mCbSelect = null;
    target.mTvInvitation = null;
    target.mRlLayoutInvitation = null;
  }
}
