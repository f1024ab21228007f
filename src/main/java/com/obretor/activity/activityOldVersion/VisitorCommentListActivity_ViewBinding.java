/*
 * Binds the activity's three header views to its fields, taking the window's decor view as the
 * root when no view is given, and sets them back to null on unbind.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class VisitorCommentListActivity_ViewBinding implements Unbinder {
    private VisitorCommentListActivity target;

    public VisitorCommentListActivity_ViewBinding(VisitorCommentListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VisitorCommentListActivity_ViewBinding(VisitorCommentListActivity target, View source) {
        this.target = target;

        // The quoted field name labels the error if the view is absent or has another type.
        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    }

    @Override
    public void unbind() {
        VisitorCommentListActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
        target.mTvRightText = null;
    }
}
