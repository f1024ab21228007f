/*
 * Binds the views of the activity's layout into AllDongTaiActivity's fields: header icons and
 * texts, the tab indicator and the ViewPager. The constructor looks up every view by id and stores
 * it in the target. unbind hands the views back by clearing those fields.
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

public class AllDongTaiActivity_ViewBinding implements Unbinder {
  private AllDongTaiActivity target;

  /**
   * Resolves views from the window's decor view, so it must run after the activity has set its
   * content view.
   */
  public AllDongTaiActivity_ViewBinding(AllDongTaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType throws if the id is absent from source or the view has a different
   * type, so a missing layout view fails here and not later.
   */
  public AllDongTaiActivity_ViewBinding(AllDongTaiActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", BGAFixedIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
  }

  /**
   * Only one unbind is allowed. The target is cleared first, so a second call hits the
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    AllDongTaiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.tv_search = null;
    target.mIvHeaderRightTwo = null;
    target.mIvHeaderRight = null;
    target.mTvRightText = null;
    target.mIndicator = null;
    target.mViewPager = null;
  }
}
