/*
 * Fills and clears the four view fields of EditPingLunActivity for ButterKnife. The constructor
 * looks up each view by id under a root view and casts it to the field's type; unbind sets every
 * field back to null.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class EditPingLunActivity_ViewBinding implements Unbinder {
    private EditPingLunActivity target;

    public EditPingLunActivity_ViewBinding(EditPingLunActivity target) {
        // Uses the window's decor view as the root, so the lookups can reach any view in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public EditPingLunActivity_ViewBinding(EditPingLunActivity target, View source) {
        this.target = target;

        // The text argument names the field, so the error raised when a view is missing or of the
        // wrong type points at that field.
        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
    }

    @Override
    public void unbind() {
        EditPingLunActivity target = this.target;
        // The target is cleared before the fields are, so calling unbind a second time throws
        // instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
        target.mEtContent = null;
        target.mTvSend = null;
    }
}
