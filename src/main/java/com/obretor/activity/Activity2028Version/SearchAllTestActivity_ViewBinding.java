/*
 * Fills and clears SearchAllTestActivity's eight view fields. The constructor looks up each view
 * by id under a root view and casts it to the field's type, and unbind sets every field back to
 * null.
 */
package com.obretor.activity.Activity2028Version;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class SearchAllTestActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks this binding as used up.
   */
  private SearchAllTestActivity target;

  public SearchAllTestActivity_ViewBinding(SearchAllTestActivity target) {
    // Without an explicit root view, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAllTestActivity_ViewBinding(SearchAllTestActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, and the quoted
    // field name goes into the error message.
    target.mIvImgHeadLeft = Utils.findRequiredViewAsType(source, R.id.iv_img_head_left, "field 'mIvImgHeadLeft'", ImageView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvNear = Utils.findRequiredViewAsType(source, R.id.tv_near, "field 'mTvNear'", TextView.class);
    target.mRecyclerViewNearSearch = Utils.findRequiredViewAsType(source, R.id.recycler_view_near_search, "field 'mRecyclerViewNearSearch'", RecyclerView.class);
    target.mTvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'mTvHot'", TextView.class);
    target.mRecyclerViewHotSearch = Utils.findRequiredViewAsType(source, R.id.recycler_view_hot_search, "field 'mRecyclerViewHotSearch'", RecyclerView.class);
    target.mLlLayoutSearch = Utils.findRequiredViewAsType(source, R.id.ll_layout_search, "field 'mLlLayoutSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchAllTestActivity target = this.target;
    // A second unbind call throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImgHeadLeft = null;
    target.mEtContent = null;
    target.mRecyclerView = null;
    target.mTvNear = null;
    target.mRecyclerViewNearSearch = null;
    target.mTvHot = null;
    target.mRecyclerViewHotSearch = null;
    target.mLlLayoutSearch = null;
  }
}
