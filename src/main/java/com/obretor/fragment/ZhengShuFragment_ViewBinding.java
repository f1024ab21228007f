/*
 * Binds three views by id out of the inflated source onto the fragment's fields, then unbind
 * clears those same fields. Unbind works only once; a second call throws.
 */
package com.obretor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.CustomViewpager;

/**
 * Binds the certificate pager, its page count and the share button of ZhengShuFragment, and clears them again on unbind.
 */
public class ZhengShuFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private ZhengShuFragment target;

  @UiThread
  public ZhengShuFragment_ViewBinding(ZhengShuFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted field name goes into that error message.
    target.vpEquipmentState = Utils.findRequiredViewAsType(source, R.id.vp_equipment_state, "field 'vpEquipmentState'", CustomViewpager.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.btn_share = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btn_share'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhengShuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind fails at once.
    this.target = null;

    target.vpEquipmentState = null;
    target.tv_position = null;
    target.btn_share = null;
  }
}
