package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

/**
 * Binds the header views of activity_day_my to DayMyActivity's fields.
 */
public class DayMyActivity_ViewBinding implements Unbinder {
    private DayMyActivity target;

    public DayMyActivity_ViewBinding(DayMyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DayMyActivity_ViewBinding(DayMyActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has the wrong view type.
        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    }

    /**
     * Second call throws. It sets no listeners, so only fields are cleared.
     */
    @Override
    public void unbind() {
        DayMyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
        target.mTvRightText = null;
    }
}
