/*
 * Binds the pager and tab list of an EmojBaseFragment from its layout, and clears them again on
 * unbind. Both lookups are required and typed, so a missing id or a view of another class throws
 * IllegalStateException. A second unbind throws too, because target is already null by then.
 */
package com.obretor.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class EmojBaseFragment_ViewBinding implements Unbinder {
  private EmojBaseFragment target;

  public EmojBaseFragment_ViewBinding(EmojBaseFragment target, View source) {
    this.target = target;

    target.mViewPagerEmoj = Utils.findRequiredViewAsType(source, R.id.view_pager_emoj, "field 'mViewPagerEmoj'", ViewPager.class);
    target.mRecyclerViewTab = Utils.findRequiredViewAsType(source, R.id.recycler_view_tab, "field 'mRecyclerViewTab'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EmojBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerEmoj = null;
    target.mRecyclerViewTab = null;
  }
}
