/*
 * Binds an ActivityRegisterPwd screen to its layout. The constructor looks up each required view
 * by id and stores it in the activity's fields. It also gives the get-code and register text views
 * debounced click listeners, and both forward to the activity's onViewClicked. unbind reverses
 * this exactly once: it nulls the activity's fields and detaches both listeners. The two private
 * View fields keep the clickable views so unbind can still reach them after the activity's own
 * fields are cleared.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivityRegisterPwd_ViewBinding implements Unbinder {
    private ActivityRegisterPwd target;

    private View viewTvRegisterPwdGetCode;
    private View viewTvRegisterPwd;

    public ActivityRegisterPwd_ViewBinding(ActivityRegisterPwd target) {
        // Binds against the window's decor view, so the activity's layout must already be set or
        // every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityRegisterPwd_ViewBinding(final ActivityRegisterPwd target, View source) {
        this.target = target;

        View view;
        // The quoted string only names the field in the error ButterKnife raises when the id is
        // absent or the view has the wrong type.
        target.mEtRegisterPwdPhone = Utils.findRequiredViewAsType(source, R.id.et_register_pwd_phone, "field 'mEtRegisterPwdPhone'", EditText.class);
        target.mEtRegisterPwdCode = Utils.findRequiredViewAsType(source, R.id.et_register_pwd_code, "field 'mEtRegisterPwdCode'", EditText.class);
        // Looked up once as a plain View and then cast, so the same object serves as the field and
        // as the listener holder.
        view = Utils.findRequiredView(source, R.id.tv_register_pwd_get_code, "field 'mTvRegisterPwdGetCode' and method 'onViewClicked'");
        target.mTvRegisterPwdGetCode = Utils.castView(view, R.id.tv_register_pwd_get_code, "field 'mTvRegisterPwdGetCode'", TextView.class);
        viewTvRegisterPwdGetCode = view;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtRegisterPwdPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd_pwd, "field 'mEtRegisterPwdPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_register_pwd, "field 'mTvRegisterPwd' and method 'onViewClicked'");
        target.mTvRegisterPwd = Utils.castView(view, R.id.tv_register_pwd, "field 'mTvRegisterPwd'", TextView.class);
        viewTvRegisterPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View with no cast, so any view type under this id is accepted.
        target.ic_match_consultant = Utils.findRequiredView(source, R.id.ic_match_consultant, "field 'ic_match_consultant'");
        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityRegisterPwd target = this.target;
        // unbind is one-shot: the first call nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtRegisterPwdPhone = null;
        target.mEtRegisterPwdCode = null;
        target.mTvRegisterPwdGetCode = null;
        target.mEtRegisterPwdPwd = null;
        target.mTvRegisterPwd = null;
        target.ic_match_consultant = null;
        target.mIvHeaderLeft = null;
        target.mTvCenter = null;

        // Listeners are removed through the saved views because the activity's references were
        // already nulled above.
        viewTvRegisterPwdGetCode.setOnClickListener(null);
        viewTvRegisterPwdGetCode = null;
        viewTvRegisterPwd.setOnClickListener(null);
        viewTvRegisterPwd = null;
    }
}
