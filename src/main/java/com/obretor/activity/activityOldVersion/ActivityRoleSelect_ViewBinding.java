/*
 * Binds an ActivityRoleSelect screen to its layout. The constructor fills the header text, three
 * role radio buttons, their radio group and the confirm text view. It also attaches debounced
 * listeners to the confirm view and to header_left, both of which forward to the activity's
 * onViewClicked. header_left gets only a listener and no field. unbind nulls the fields and
 * detaches both listeners, and it may run only once.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivityRoleSelect_ViewBinding implements Unbinder {
    private ActivityRoleSelect target;

    private View viewTvRoleOk;
    private View viewHeaderLeft;

    public ActivityRoleSelect_ViewBinding(ActivityRoleSelect target) {
        // The decor view is the lookup root, so the activity must call setContentView before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityRoleSelect_ViewBinding(final ActivityRoleSelect target, View source) {
        this.target = target;

        View view;
        target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
        // Each radio button must exist under its id with the RadioButton type, or binding fails
        // with the quoted field name.
        target.mRdRoleStudent = Utils.findRequiredViewAsType(source, R.id.rd_role_student, "field 'mRdRoleStudent'", RadioButton.class);
        target.mRdRoleParent = Utils.findRequiredViewAsType(source, R.id.rd_role_parent, "field 'mRdRoleParent'", RadioButton.class);
        target.mRdRoleTeacher = Utils.findRequiredViewAsType(source, R.id.rd_role_teacher, "field 'mRdRoleTeacher'", RadioButton.class);
        target.mRdGroupTiwen = Utils.findRequiredViewAsType(source, R.id.rd_group_tiwen, "field 'mRdGroupTiwen'", RadioGroup.class);
        // The confirm view is fetched as a View, cast into mTvRoleOk, and also saved so that its
        // listener can be removed later.
        view = Utils.findRequiredView(source, R.id.tv_role_ok, "field 'mTvRoleOk' and method 'onViewClicked'");
        target.mTvRoleOk = Utils.castView(view, R.id.tv_role_ok, "field 'mTvRoleOk'", TextView.class);
        viewTvRoleOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // header_left is bound for clicks only. The activity has no field for it, so the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.header_left, "method 'onViewClicked'");
        viewHeaderLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityRoleSelect target = this.target;
        // One-shot guard: target is nulled next, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderCenter = null;
        target.mRdRoleStudent = null;
        target.mRdRoleParent = null;
        target.mRdRoleTeacher = null;
        target.mRdGroupTiwen = null;
        target.mTvRoleOk = null;

        // Both listeners are removed through the saved views, since header_left was never stored
        // on the activity.
        viewTvRoleOk.setOnClickListener(null);
        viewTvRoleOk = null;
        viewHeaderLeft.setOnClickListener(null);
        viewHeaderLeft = null;
    }
}
