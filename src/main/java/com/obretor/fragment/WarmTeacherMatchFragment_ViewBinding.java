/*
 * Finds the header icon, the title text and the title container by id in the given root and
 * assigns them to WarmTeacherMatchFragment's fields. unbind sets them back to null once, and a
 * repeat call throws because target is already cleared.
 */
package com.obretor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class WarmTeacherMatchFragment_ViewBinding implements Unbinder {
  private WarmTeacherMatchFragment target;

  public WarmTeacherMatchFragment_ViewBinding(WarmTeacherMatchFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an exception naming the quoted field.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mLlLayoutCenter = Utils.findRequiredViewAsType(source, R.id.ll_layout_center, "field 'mLlLayoutCenter'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WarmTeacherMatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mLlLayoutCenter = null;
  }
}
