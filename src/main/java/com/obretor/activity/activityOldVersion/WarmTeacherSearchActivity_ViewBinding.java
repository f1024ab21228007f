/*
 * Binds three views of `WarmTeacherSearchActivity` by id from the source view into its fields. The
 * decor view is used when no source is given. ButterKnife's required lookup fails if a view is
 * missing or has the wrong type. `unbind` nulls the fields and the stored target.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class WarmTeacherSearchActivity_ViewBinding implements Unbinder {
  private WarmTeacherSearchActivity target;

  @UiThread
  public WarmTeacherSearchActivity_ViewBinding(WarmTeacherSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarmTeacherSearchActivity_ViewBinding(WarmTeacherSearchActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarmTeacherSearchActivity target = this.target;
    // A second call to `unbind` throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mRecyclerView = null;
    target.mEtContent = null;
  }
}
