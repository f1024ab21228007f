/*
 * Finds each view bound with @BindView in ReportDialogFragment inside the inflated layout and
 * assigns it to the matching field. unbind later clears those same fields. Each lookup is required
 * and fails with an error naming the field when the id is missing or the view has the wrong type.
 */
package com.obretor.fragment;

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

public class ReportDialogFragment_ViewBinding implements Unbinder {
  private ReportDialogFragment target;

  @UiThread
  public ReportDialogFragment_ViewBinding(ReportDialogFragment target, View source) {
    this.target = target;

    target.mIvImgCancle = Utils.findRequiredViewAsType(source, R.id.iv_img_cancle, "field 'mIvImgCancle'", ImageView.class);
    target.mTvReportText = Utils.findRequiredViewAsType(source, R.id.tv_report_text, "field 'mTvReportText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // mViewPoint is declared as a plain View, so this lookup needs no type check.
    target.mViewPoint = Utils.findRequiredView(source, R.id.view_point, "field 'mViewPoint'");
    target.mRecyclerViewGrid = Utils.findRequiredViewAsType(source, R.id.recycler_view_grid, "field 'mRecyclerViewGrid'", RecyclerView.class);
    target.mIvImgJuBao = Utils.findRequiredViewAsType(source, R.id.iv_img_ju_bao, "field 'mIvImgJuBao'", ImageView.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportDialogFragment target = this.target;
    // Unbinding is allowed only once, because target is cleared below and a second call finds it
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImgCancle = null;
    target.mTvReportText = null;
    target.mRecyclerView = null;
    target.mEtContent = null;
    target.mViewPoint = null;
    target.mRecyclerViewGrid = null;
    target.mIvImgJuBao = null;
    target.mRlLayout = null;
  }
}
