/*
 * Binds SetLoginPasswordActivity's annotated fields to views under a root view and routes clicks
 * on the four clickable views to its onViewClicked. The constructor finds each view by id, failing
 * if a required id is absent. It keeps the clicked views so unbind can detach their listeners.
 * unbind clears the target's fields and listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class SetLoginPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    private SetLoginPasswordActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View viewIvHeaderLeft;
    private View viewTvJump;
    private View viewCheckLogin;
    private View viewTvCllPhone;

    public SetLoginPasswordActivity_ViewBinding(SetLoginPasswordActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set before
        // this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public SetLoginPasswordActivity_ViewBinding(final SetLoginPasswordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onViewClicked'");
        target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        viewIvHeaderLeft = view;
        // ButterKnife's debouncing listener drops rapid repeated clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handling are found and cast in one step.
        target.iv_img_look_password = Utils.findRequiredViewAsType(source, R.id.iv_img_look_password, "field 'iv_img_look_password'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_jump, "field 'mTvJump' and method 'onViewClicked'");
        target.mTvJump = Utils.castView(view, R.id.tv_jump, "field 'mTvJump'", TextView.class);
        viewTvJump = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.check_login, "field 'mCheckLogin' and method 'onViewClicked'");
        target.mCheckLogin = Utils.castView(view, R.id.check_login, "field 'mCheckLogin'", CheckBox.class);
        viewCheckLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cll_phone, "field 'mTvCllPhone' and method 'onViewClicked'");
        target.mTvCllPhone = Utils.castView(view, R.id.tv_cll_phone, "field 'mTvCllPhone'", TextView.class);
        viewTvCllPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_layout_head = Utils.findRequiredViewAsType(source, R.id.rl_layout_head, "field 'rl_layout_head'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SetLoginPasswordActivity target = this.target;
        // Guards against a second unbind, which would otherwise act on a nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeaderLeft = null;
        target.iv_img_look_password = null;
        target.mTvJump = null;
        target.mEtPassword = null;
        target.mCheckLogin = null;
        target.mTvCllPhone = null;
        target.rl_layout_head = null;

        // Removing the listeners drops the anonymous classes' hold on the target activity.
        viewIvHeaderLeft.setOnClickListener(null);
        viewIvHeaderLeft = null;
        viewTvJump.setOnClickListener(null);
        viewTvJump = null;
        viewCheckLogin.setOnClickListener(null);
        viewCheckLogin = null;
        viewTvCllPhone.setOnClickListener(null);
        viewTvCllPhone = null;
    }
}
