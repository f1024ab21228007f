/*
 * Connects the three view fields of WarmTeacherGrowthStrategyActivity to their views by id, and
 * unbind nulls them. The one-argument constructor searches the window's decor view. A view that is
 * missing or has the wrong type makes binding fail with the field's name.
 */
package com.obretor.activity.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class WarmTeacherGrowthStrategyActivity_ViewBinding implements Unbinder {
    private WarmTeacherGrowthStrategyActivity target;

    @UiThread
    public WarmTeacherGrowthStrategyActivity_ViewBinding(WarmTeacherGrowthStrategyActivity target) {
        // The decor view covers the whole window, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WarmTeacherGrowthStrategyActivity_ViewBinding(WarmTeacherGrowthStrategyActivity target, View source) {
        this.target = target;

        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    }

    @Override
    public void unbind() {
        WarmTeacherGrowthStrategyActivity target = this.target;
        // A null target means unbind has already run once, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
        target.mTvText = null;
    }
}
