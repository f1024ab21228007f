/*
 * Binds and releases the exam screen's progress bar and web view fields. Lookups are by id from
 * the given root and throw if a view is missing, and unbind works only once.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class MyGradeExamActivity_ViewBinding implements Unbinder {
  private MyGradeExamActivity target;

  public MyGradeExamActivity_ViewBinding(MyGradeExamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyGradeExamActivity_ViewBinding(MyGradeExamActivity target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mBridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridge_web_view, "field 'mBridgeWebView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    // The null check makes a repeated unbind throw instead of running twice.
    MyGradeExamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mBridgeWebView = null;
  }
}
