/*
 * Fills AddTagActivity's five view fields by looking each id up under the given root view, and
 * nulls them again on unbind.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class AddTagActivity_ViewBinding implements Unbinder {
  private AddTagActivity target;

  public AddTagActivity_ViewBinding(AddTagActivity target) {
    // Without an explicit root, lookups run against the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AddTagActivity_ViewBinding(AddTagActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mIvImgBack = Utils.findRequiredViewAsType(source, R.id.iv_img_back, "field 'mIvImgBack'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddTagActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImgBack = null;
    target.mTvCenter = null;
    target.mTvRight = null;
    target.mTextView = null;
    target.mRecyclerView = null;
  }
}
