/*
 * Finds six views of TestMajorFragment's list layout by id and assigns them to the fragment's
 * fields. unbind nulls those fields and drops the target, and a second call throws.
 */
package com.obretor.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.SuperSwipeRefreshLayout;

public class TestMajorFragment_ViewBinding implements Unbinder {
  private TestMajorFragment target;

  public TestMajorFragment_ViewBinding(TestMajorFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view is not of the
    // expected type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.mIvImgTiWen = Utils.findRequiredViewAsType(source, R.id.iv_img_ti_wen, "field 'mIvImgTiWen'", ImageView.class);
    target.mIvImgToToTop = Utils.findRequiredViewAsType(source, R.id.iv_img_to_to_top, "field 'mIvImgToToTop'", ImageView.class);
    target.mLlLayoutBottom = Utils.findRequiredViewAsType(source, R.id.ll_layout_bottom, "field 'mLlLayoutBottom'", LinearLayout.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TestMajorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later unbind call hits the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mIvImgTiWen = null;
    target.mIvImgToToTop = null;
    target.mLlLayoutBottom = null;
    target.mRlLayout = null;
  }
}
