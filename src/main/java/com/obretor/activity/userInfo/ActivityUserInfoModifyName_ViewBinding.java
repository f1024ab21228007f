/*
 * Wires ActivityUserInfoModifyName to its layout. The constructor finds the header title, the back
 * image, the right-hand header text and the name input by id, and stores each into the activity's
 * fields. It also sends clicks on both header views to the activity's onViewClicked. unbind undoes
 * this exactly once: it nulls the activity's fields and detaches the two listeners kept in this
 * object's own fields.
 */
package com.obretor.activity.userInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivityUserInfoModifyName_ViewBinding implements Unbinder {
  private ActivityUserInfoModifyName target;

  private View headerLeftView;

  private View headerRightView;

  public ActivityUserInfoModifyName_ViewBinding(ActivityUserInfoModifyName target) {
    // The window's decor view is the root for every lookup, so the activity's content must already
    // be set; if any of these ids is missing from the inflated layout, the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityUserInfoModifyName_ViewBinding(final ActivityUserInfoModifyName target,
      View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // Both header views share one handler, and onViewClicked tells them apart by view id.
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
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
  }

  @Override
  public void unbind() {
    ActivityUserInfoModifyName target = this.target;
    // Because target is nulled first, a second unbind call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mHeaderRight = null;
    target.mEtName = null;

    // Removing the listeners breaks the link from the views back to the activity held by the
    // anonymous listeners.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
