/*
 * Created by ButterKnife.bind in ObreTorChatActivity.onCreate, and searches the window's decor
 * view for the header arrow, the title, the header container and the two lists. unbind sets those
 * five fields back to null and may be called only once.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

/**
 * Binds ObreTorChatActivity's header and both RecyclerViews by id.
 */
public class ObreTorChatActivity_ViewBinding implements Unbinder {
  private ObreTorChatActivity target;

  @UiThread
  public ObreTorChatActivity_ViewBinding(ObreTorChatActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObreTorChatActivity_ViewBinding(ObreTorChatActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another view type, and the quoted
    // field name appears in that message.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    // findRequiredView is used without a type because the field is declared as a plain View.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerViewOption = Utils.findRequiredViewAsType(source, R.id.recycler_view_option, "field 'mRecyclerViewOption'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ObreTorChatActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if(target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer refers to the
    // activity once unbind has run.
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.include_head_layout = null;
    target.mRecyclerView = null;
    target.mRecyclerViewOption = null;
  }
}
