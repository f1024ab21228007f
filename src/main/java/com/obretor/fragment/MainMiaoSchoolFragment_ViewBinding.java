/*
 * Generated ButterKnife binder. The constructor looks up five views by id in the inflated source
 * and stores them in the fragment's package-visible fields. unbind nulls those fields so the
 * fragment stops holding the destroyed view hierarchy.
 */
package com.obretor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class MainMiaoSchoolFragment_ViewBinding implements Unbinder {
  private MainMiaoSchoolFragment target;

  public MainMiaoSchoolFragment_ViewBinding(MainMiaoSchoolFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mLlLayoutCenter = Utils.findRequiredViewAsType(source, R.id.ll_layout_center, "field 'mLlLayoutCenter'", LinearLayout.class);
    target.mIvImgTiWen = Utils.findRequiredViewAsType(source, R.id.iv_img_ti_wen, "field 'mIvImgTiWen'", ImageView.class);
    target.mLlLayoutBottom = Utils.findRequiredViewAsType(source, R.id.ll_layout_bottom, "field 'mLlLayoutBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainMiaoSchoolFragment target = this.target;
    // Clearing target first makes any second unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mLlLayoutCenter = null;
    target.mIvImgTiWen = null;
    target.mLlLayoutBottom = null;
  }
}
