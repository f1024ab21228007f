/*
 * Binds the five @BindView fields of PublishTalkSuccessActivity to their views by id, and clears
 * those references again on unbind.
 */
package com.obretor.activity.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class PublishTalkSuccessActivity_ViewBinding implements Unbinder {
  private PublishTalkSuccessActivity target;

  @UiThread
  public PublishTalkSuccessActivity_ViewBinding(PublishTalkSuccessActivity target) {
    // Searches from the activity window's decor view, so any view in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishTalkSuccessActivity_ViewBinding(PublishTalkSuccessActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; otherwise it raises an error
    // that names the quoted field.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvInvitation = Utils.findRequiredViewAsType(source, R.id.tv_invitation, "field 'mTvInvitation'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishTalkSuccessActivity target = this.target;
    // A second unbind fails, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are cleared; the views themselves are left as they are.
    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mTvRightText = null;
    target.mRecyclerView = null;
    target.mTvInvitation = null;
  }
}
