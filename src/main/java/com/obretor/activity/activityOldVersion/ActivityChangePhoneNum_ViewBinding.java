/*
 * Connects ActivityChangePhoneNum's view fields to the views in its layout. It also routes clicks
 * on the header arrow, the code button and the bind button to the activity's onViewClicked. The
 * constructor looks up every view and fails if one is missing or of the wrong type. It keeps each
 * clickable view in a field so that unbind can later detach its listener; unbind then clears all
 * fields and may run only once.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivityChangePhoneNum_ViewBinding implements Unbinder {
  private ActivityChangePhoneNum target;

  private View view2131755226;

  private View view2131755352;

  private View view2131755353;

  @UiThread
  public ActivityChangePhoneNum_ViewBinding(ActivityChangePhoneNum target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityChangePhoneNum_ViewBinding(final ActivityChangePhoneNum target, View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    // Kept only so that unbind can remove the listener attached next.
    view2131755226 = view;
    // Forwards the click to onViewClicked, passing the clicked view so the switch there can tell
    // the three buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtBindPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_phone, "field 'mEtBindPhone'", EditText.class);
    target.mEtBindCode = Utils.findRequiredViewAsType(source, R.id.et_bind_code, "field 'mEtBindCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_bind_get_code, "field 'mEtBindGetCode' and method 'onViewClicked'");
    target.mEtBindGetCode = Utils.castView(view, R.id.et_bind_get_code, "field 'mEtBindGetCode'", TextView.class);
    view2131755352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_phone, "field 'mTvBindPhone' and method 'onViewClicked'");
    target.mTvBindPhone = Utils.castView(view, R.id.tv_bind_phone, "field 'mTvBindPhone'", TextView.class);
    view2131755353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityChangePhoneNum target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mEtBindPhone = null;
    target.mEtBindCode = null;
    target.mEtBindGetCode = null;
    target.mTvBindPhone = null;

    // Detaching the listeners drops the references they hold to the activity.
    view2131755226.setOnClickListener(null);
    view2131755226 = null;
    view2131755352.setOnClickListener(null);
    view2131755352 = null;
    view2131755353.setOnClickListener(null);
    view2131755353 = null;
  }
}
