/*
 * Binds the views of LookMoreWarmTeacherActivity's layout and clears them again, as ButterKnife's
 * Unbinder. The two-argument constructor finds eight views by id under the root (the window decor
 * view by default), casts them and assigns them to the activity's package-private fields. unbind
 * nulls those same fields and throws if called a second time.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgaindicator.BGAFixedIndicator;

import com.obretor.R;

public class LookMoreWarmTeacherActivity_ViewBinding implements Unbinder {
  private LookMoreWarmTeacherActivity target;

  public LookMoreWarmTeacherActivity_ViewBinding(LookMoreWarmTeacherActivity target) {
    // The decor view only contains the content after setContentView, which is why the activity
    // binds right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  public LookMoreWarmTeacherActivity_ViewBinding(LookMoreWarmTeacherActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws, with the quoted field name in the message, if the id is absent
    // or the view has another type.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", BGAFixedIndicator.class);
    // The pager field is bound to id vp_content, so the layout's ViewPager must carry that id.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LookMoreWarmTeacherActivity target = this.target;
    // A second unbind throws because the target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mIvHeaderRightTwo = null;
    target.mIvHeaderRight = null;
    target.tv_search = null;
    target.mTvRightText = null;
    target.mIndicator = null;
    target.mViewPager = null;
  }
}
