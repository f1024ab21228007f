/*
 * Fills GradeDetailFragment's five view fields with views looked up by id in a root view, and
 * clears them again when unbound. The constructor does the lookups, and unbind nulls both the
 * fields and its own target reference.
 */
package com.obretor.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class GradeDetailFragment_ViewBinding implements Unbinder {
  private GradeDetailFragment target;

  public GradeDetailFragment_ViewBinding(GradeDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // the wrong type.
    target.mTvNeedGrade = Utils.findRequiredViewAsType(source, R.id.tv_need_grade, "field 'mTvNeedGrade'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvFinishCount = Utils.findRequiredViewAsType(source, R.id.tv_finish_count, "field 'mTvFinishCount'", TextView.class);
    target.mTvExam = Utils.findRequiredViewAsType(source, R.id.tv_exam, "field 'mTvExam'", TextView.class);
    target.mIvImgSanJiaoXing = Utils.findRequiredViewAsType(source, R.id.iv_img_san_jiao_xing, "field 'mIvImgSanJiaoXing'", ImageView.class);
  }

  @Override
  public void unbind() {
    GradeDetailFragment target = this.target;
    // The target is nulled first, so a second call hits this check and throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNeedGrade = null;
    target.mRecyclerView = null;
    target.mTvFinishCount = null;
    target.mTvExam = null;
    target.mIvImgSanJiaoXing = null;
  }
}
