/*
 * Binds the header's left icon and title text of a HuDongMessageActivity, searching the decor view
 * by default. unbind nulls both fields, and calling it a second time throws.
 */
package com.obretor.activity.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class HuDongMessageActivity_ViewBinding implements Unbinder {
    private HuDongMessageActivity target;

    @UiThread
    public HuDongMessageActivity_ViewBinding(HuDongMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HuDongMessageActivity_ViewBinding(HuDongMessageActivity target, View source) {
        this.target = target;

        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    }

    @Override
    public void unbind() {
        HuDongMessageActivity target = this.target;
        // A binding can be cleared only once; the null check turns a repeat call into an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
    }
}
