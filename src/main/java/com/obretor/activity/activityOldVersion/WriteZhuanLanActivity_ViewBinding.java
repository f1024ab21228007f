/*
 * ButterKnife view binding for WriteZhuanLanActivity: construction looks up progress_bar and
 * bridge_web_view inside the given view, by default the activity's decor view, and assigns them to
 * the activity's fields. unbind clears both fields and the stored target, and a second unbind
 * throws IllegalStateException.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class WriteZhuanLanActivity_ViewBinding implements Unbinder {
    private WriteZhuanLanActivity target;

    @UiThread
    public WriteZhuanLanActivity_ViewBinding(WriteZhuanLanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WriteZhuanLanActivity_ViewBinding(WriteZhuanLanActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // message names the field.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mBridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridge_web_view, "field 'mBridgeWebView'", BridgeWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteZhuanLanActivity target = this.target;
        // target is nulled on the first unbind, so a repeated call is reported rather than
        // ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
        target.mBridgeWebView = null;
    }
}
