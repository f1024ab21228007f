/*
 * Binds an ActivityRegister screen to its layout. The constructor looks up the header, phone, code
 * and password fields plus five clickable views: back arrow, register, get code, user agreement
 * and existing-login. Each clickable view gets a debounced listener that forwards to the single
 * onViewClicked on the activity, which must tell them apart by view id. Every clickable view is
 * kept in its own private field so that unbind can detach its listener after the activity's fields
 * are nulled. unbind may be called only once.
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

public class ActivityRegister_ViewBinding implements Unbinder {
    private ActivityRegister target;

    private View viewHeaderLeft;
    private View viewTvRegister;
    private View viewTvRegisterGetCode;
    private View viewTvUserPact;
    private View viewTvExistingLogin;

    public ActivityRegister_ViewBinding(ActivityRegister target) {
        // Uses the decor view as the lookup root, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityRegister_ViewBinding(final ActivityRegister target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails fast with the quoted field name when the id is missing or
        // the view is not a TextView.
        target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
        // header_left is both a bound field and a click target, so it is fetched as a View first
        // and then cast to ImageView below.
        view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
        target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
        viewHeaderLeft = view;
        // All five listeners call the same onViewClicked, so adding another clickable view needs a
        // matching id case there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The register button follows the same pattern: fetch, cast into the field, remember the
        // view, then attach the forwarding listener.
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
        target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
        viewTvRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Phone and code inputs take no clicks, so only the field is set and no extra View is
        // kept.
        target.mEtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'mEtRegisterPhone'", EditText.class);
        target.mEtRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'mEtRegisterCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_register_get_code, "field 'mTvRegisterGetCode' and method 'onViewClicked'");
        target.mTvRegisterGetCode = Utils.castView(view, R.id.tv_register_get_code, "field 'mTvRegisterGetCode'", TextView.class);
        viewTvRegisterGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtRegisterPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'mEtRegisterPwd'", EditText.class);
        // The user-agreement text is clickable too, and its view is kept so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.tv_user_pact, "field 'mTvUserPact' and method 'onViewClicked'");
        target.mTvUserPact = Utils.castView(view, R.id.tv_user_pact, "field 'mTvUserPact'", TextView.class);
        viewTvUserPact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_existing_login, "field 'mTvExistingLogin' and method 'onViewClicked'");
        target.mTvExistingLogin = Utils.castView(view, R.id.tv_existing_login, "field 'mTvExistingLogin'", TextView.class);
        viewTvExistingLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityRegister target = this.target;
        // A second unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's references lets the views be collected with the window even if
        // the activity object outlives it.
        target.mHeaderCenter = null;
        target.mHeaderLeft = null;
        target.mTvRegister = null;
        target.mEtRegisterPhone = null;
        target.mEtRegisterCode = null;
        target.mTvRegisterGetCode = null;
        target.mEtRegisterPwd = null;
        target.mTvUserPact = null;
        target.mTvExistingLogin = null;

        // Detaching through the saved views clears the listeners, whose anonymous classes capture
        // the activity.
        viewHeaderLeft.setOnClickListener(null);
        viewHeaderLeft = null;
        viewTvRegister.setOnClickListener(null);
        viewTvRegister = null;
        viewTvRegisterGetCode.setOnClickListener(null);
        viewTvRegisterGetCode = null;
        viewTvUserPact.setOnClickListener(null);
        viewTvUserPact = null;
        viewTvExistingLogin.setOnClickListener(null);
        viewTvExistingLogin = null;
    }
}
