/*
 * Fills five view fields of a HelperIsQualityExamActivity from its layout, searching the window's
 * decor view unless a source view is given. unbind later nulls the same fields and may be called
 * only once.
 */
package com.obretor.activity.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class HelperIsQualityExamActivity_ViewBinding implements Unbinder {
    private HelperIsQualityExamActivity target;

    @UiThread
    public HelperIsQualityExamActivity_ViewBinding(HelperIsQualityExamActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelperIsQualityExamActivity_ViewBinding(HelperIsQualityExamActivity target, View source) {
        this.target = target;

        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        // findRequiredView skips the class check because the field is a plain View; it still
        // throws if the id is absent.
        target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
        target.mBridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridge_web_view, "field 'mBridgeWebView'", BridgeWebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        HelperIsQualityExamActivity target = this.target;
        // Once the target reference is cleared, any later unbind throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
        target.include_head_layout = null;
        target.mBridgeWebView = null;
        target.mProgressBar = null;
    }
}
