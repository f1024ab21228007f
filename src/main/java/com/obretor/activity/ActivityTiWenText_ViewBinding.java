/*
 * ButterKnife binding for ActivityTiWenText. The constructor looks up each view by id in the given
 * root, casts it into the activity's fields, and routes clicks on both header views to
 * onViewClicked through DebouncingOnClickListener. The one-argument form uses the window's decor
 * view as the root. unbind reverses all of this, nulling the fields and removing the listeners.
 */
package com.obretor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;
import com.obretor.widgets.FlowLayout2;

public class ActivityTiWenText_ViewBinding implements Unbinder {
  private ActivityTiWenText target;

  /**
   * Kept so unbind can detach the click listeners even after the target's view fields have been
   * nulled.
   */
  private View headerLeftView;
  private View headerRightView;

  @UiThread
  public ActivityTiWenText_ViewBinding(ActivityTiWenText target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTiWenText_ViewBinding(final ActivityTiWenText target, View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // If the id is missing, findRequiredView throws. The description names both the field and the
    // method that depend on this view.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, and forwards the
    // rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right, "field 'mHeaderRight' and method 'onViewClicked'");
    target.mHeaderRight = Utils.castView(view, R.id.header_right, "field 'mHeaderRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvTiwenAvatar = Utils.findRequiredViewAsType(source, R.id.iv_tiwen_avatar, "field 'mIvTiwenAvatar'", CircleImageView.class);
    target.mTbSwitcher = Utils.findRequiredViewAsType(source, R.id.tb_switcher, "field 'mTbSwitcher'", ToggleButton.class);
    target.mEtTiwenContent = Utils.findRequiredViewAsType(source, R.id.et_tiwen_content, "field 'mEtTiwenContent'", EditText.class);
    target.mMyFolwlayout = Utils.findRequiredViewAsType(source, R.id.my_folwlayout, "field 'mMyFolwlayout'", FlowLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTiWenText target = this.target;
    // Because target is nulled on the next line, a second unbind call throws here instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mHeaderRight = null;
    target.mIvTiwenAvatar = null;
    target.mTbSwitcher = null;
    target.mEtTiwenContent = null;
    target.mMyFolwlayout = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
