/*
 * Assigns the header back icon and title of VisitorCommentDetailsReplyActivity for ButterKnife and
 * sets them back to null in unbind. The one-argument constructor starts its lookup at the window's
 * decor view, so the layout must already be set.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class VisitorCommentDetailsReplyActivity_ViewBinding implements Unbinder {
    private VisitorCommentDetailsReplyActivity target;

    public VisitorCommentDetailsReplyActivity_ViewBinding(VisitorCommentDetailsReplyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VisitorCommentDetailsReplyActivity_ViewBinding(VisitorCommentDetailsReplyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent or has a different view type, so the
        // layout must contain both header ids.
        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    }

    @Override
    public void unbind() {
        VisitorCommentDetailsReplyActivity target = this.target;
        // A second unbind throws because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
    }
}
