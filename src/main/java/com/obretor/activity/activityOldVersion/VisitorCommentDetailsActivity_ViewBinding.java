/*
 * Assigns the three header view fields of VisitorCommentDetailsActivity for ButterKnife. The
 * constructor looks up each id under a root view and writes the view into the activity, and unbind
 * sets those fields back to null.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class VisitorCommentDetailsActivity_ViewBinding implements Unbinder {
    private VisitorCommentDetailsActivity target;

    public VisitorCommentDetailsActivity_ViewBinding(VisitorCommentDetailsActivity target) {
        // Uses the window's decor view as the root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public VisitorCommentDetailsActivity_ViewBinding(VisitorCommentDetailsActivity target, View source) {
        this.target = target;

        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    }

    @Override
    public void unbind() {
        VisitorCommentDetailsActivity target = this.target;
        // unbind works only once; a second call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
        target.mTvRightText = null;
    }
}
