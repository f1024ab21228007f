/*
 * Connects the activity's view fields to their layout views. The constructor looks up each id in
 * the source view and assigns it to the matching field. unbind clears every field and the target
 * reference, and it may be called only once.
 */
package com.obretor.activity.Activity2028Version;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class AllTestActivity_ViewBinding implements Unbinder {
  private AllTestActivity target;

  public AllTestActivity_ViewBinding(AllTestActivity target) {
    // Uses the window's decor view as the source, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AllTestActivity_ViewBinding(AllTestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name appears in that error.
    target.mIvImgHeadLeft = Utils.findRequiredViewAsType(source, R.id.iv_img_head_left, "field 'mIvImgHeadLeft'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRlLayoutAllTest = Utils.findRequiredViewAsType(source, R.id.rl_layout_all_test, "field 'mRlLayoutAllTest'", RelativeLayout.class);
    target.mRecyclerViewHead = Utils.findRequiredViewAsType(source, R.id.recycler_view_head, "field 'mRecyclerViewHead'", RecyclerView.class);
    target.mIvImgShaiXuan = Utils.findRequiredViewAsType(source, R.id.iv_img_shai_xuan, "field 'mIvImgShaiXuan'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mRlLayoutShaiXuan = Utils.findRequiredViewAsType(source, R.id.rl_layout_shai_xuan, "field 'mRlLayoutShaiXuan'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AllTestActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImgHeadLeft = null;
    target.mTvContent = null;
    target.mRlLayoutAllTest = null;
    target.mRecyclerViewHead = null;
    target.mIvImgShaiXuan = null;
    target.mViewPager = null;
    target.mRlLayoutShaiXuan = null;
    target.mRecyclerView = null;
    target.mRlLayout = null;
  }
}
