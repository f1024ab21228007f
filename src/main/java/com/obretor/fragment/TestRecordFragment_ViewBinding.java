/*
 * Binds the fragment's five layout views in the ButterKnife manner. The constructor looks up each
 * required view by id in the inflated layout and writes it into the fragment's package-access
 * fields. unbind nulls those fields and can succeed once per binding.
 */
package com.obretor.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.SuperSwipeRefreshLayout;

public class TestRecordFragment_ViewBinding implements Unbinder {
  private TestRecordFragment target;

  public TestRecordFragment_ViewBinding(TestRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another type, naming the
    // field in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.mIvImgTiWen = Utils.findRequiredViewAsType(source, R.id.iv_img_ti_wen, "field 'mIvImgTiWen'", ImageView.class);
    target.mIvImgToToTop = Utils.findRequiredViewAsType(source, R.id.iv_img_to_to_top, "field 'mIvImgToToTop'", ImageView.class);
    target.mLlLayoutBottom = Utils.findRequiredViewAsType(source, R.id.ll_layout_bottom, "field 'mLlLayoutBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TestRecordFragment target = this.target;
    // A nulled target shows the bindings were already cleared, so a second call fails instead of
    // running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call hit the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mIvImgTiWen = null;
    target.mIvImgToToTop = null;
    target.mLlLayoutBottom = null;
  }
}
