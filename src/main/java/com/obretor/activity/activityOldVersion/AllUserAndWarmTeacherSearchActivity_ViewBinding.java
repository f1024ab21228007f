/*
 * Looks up the search activity's six views by id in a root view and stores them in its fields,
 * then clears them again on unbind. The one-argument constructor uses the window's decor view as
 * the root.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.NoScrollViewPager;

public class AllUserAndWarmTeacherSearchActivity_ViewBinding implements Unbinder {
  private AllUserAndWarmTeacherSearchActivity target;

  public AllUserAndWarmTeacherSearchActivity_ViewBinding(AllUserAndWarmTeacherSearchActivity target) {
    // Delegates with the decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AllUserAndWarmTeacherSearchActivity_ViewBinding(AllUserAndWarmTeacherSearchActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mRecyclerViewMessageHead = Utils.findRequiredViewAsType(source, R.id.recycler_view_message_head, "field 'mRecyclerViewMessageHead'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    target.mLlLayoutResult = Utils.findRequiredViewAsType(source, R.id.ll_layout_result, "field 'mLlLayoutResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllUserAndWarmTeacherSearchActivity target = this.target;
    // target is cleared just below, so a second unbind call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mTvCancel = null;
    target.mRecyclerViewMessageHead = null;
    target.mViewPager = null;
    target.mFrameLayout = null;
    target.mLlLayoutResult = null;
  }
}
