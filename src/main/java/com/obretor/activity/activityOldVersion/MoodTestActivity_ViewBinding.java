/*
 * Looks up the five views MoodTestActivity uses by their layout ids and assigns them to its
 * fields, then clears them again on unbind. The one-argument constructor searches the activity's
 * whole window decor view. The findRequired calls fail when an id is missing or the view has the
 * wrong type, so the layout and these fields must stay in step.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class MoodTestActivity_ViewBinding implements Unbinder {
  private MoodTestActivity target;

  public MoodTestActivity_ViewBinding(MoodTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoodTestActivity_ViewBinding(MoodTestActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.mBridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridge_web_view, "field 'mBridgeWebView'", BridgeWebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MoodTestActivity target = this.target;
    // Unbinding works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.include_head_layout = null;
    target.mBridgeWebView = null;
    target.mProgressBar = null;
  }
}
