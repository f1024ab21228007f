/*
 * Finds ChangJianQuestion's header back button, header title and content image by id and stores
 * them in its fields; unbind nulls the same three fields. A missing id or wrong view class makes
 * the constructor throw. A second unbind call throws IllegalStateException.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class ChangJianQuestion_ViewBinding implements Unbinder {
    private ChangJianQuestion target;

    public ChangJianQuestion_ViewBinding(ChangJianQuestion target) {
        // Uses the decor view as root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ChangJianQuestion_ViewBinding(ChangJianQuestion target, View source) {
        this.target = target;

        target.header_left = Utils.findRequiredViewAsType(source, R.id.header_left, "field 'header_left'", ImageView.class);
        target.header_center = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'header_center'", TextView.class);
        target.iv_chang_jian_question = Utils.findRequiredViewAsType(source, R.id.iv_chang_jian_question, "field 'iv_chang_jian_question'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChangJianQuestion target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means a repeated unbind meets the null check and throws.
        this.target = null;

        target.header_left = null;
        target.header_center = null;
        target.iv_chang_jian_question = null;
    }
}
