/*
 * Binds the views of AppointmentCounselorActivity's layout to its fields, routes clicks on four of
 * them to the activity's onViewClicked, and undoes all of it in unbind. The constructor looks up
 * each view under the given source and casts it to the field's type. It keeps the four clickable
 * views in their own fields so unbind can detach their listeners later. unbind clears the target,
 * so it can run once per binding; a second call throws.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

/**
 * The target is held until unbind, and a null target marks the bindings as already cleared.
 */
public class AppointmentCounselorActivity_ViewBinding implements Unbinder {
    private AppointmentCounselorActivity target;

    /**
     * Each of these four fields holds one clickable view: the header icon, the appointment text,
     * the call text and the time selector row. They are kept only so unbind can remove their click
     * listeners.
     */
    private View view2131296952;
    private View view2131298952;
    private View view2131299020;
    private View view2131297690;

    /**
     * Uses the window's decor view as the search root, so each id may sit anywhere in the
     * activity's whole window.
     */
    public AppointmentCounselorActivity_ViewBinding(AppointmentCounselorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AppointmentCounselorActivity_ViewBinding(final AppointmentCounselorActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under source, and the description string
        // names the field and method in that error; castView, like findRequiredViewAsType below,
        // fails when the view is not of the field's type.
        view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onViewClicked'");
        target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        view2131296952 = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onViewClicked once. All four listeners forward to that same method, which must tell the
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound without a listener are plain field assignments, so unbind only has to null
        // them.
        target.mEtQuestion = Utils.findRequiredViewAsType(source, R.id.et_question, "field 'mEtQuestion'", EditText.class);
        target.mTvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'mTvWordCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_appointment, "field 'mTvAppointment' and method 'onViewClicked'");
        target.mTvAppointment = Utils.castView(view, R.id.tv_appointment, "field 'mTvAppointment'", TextView.class);
        view2131298952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_call_phone, "field 'tv_call_phone' and method 'onViewClicked'");
        target.tv_call_phone = Utils.castView(view, R.id.tv_call_phone, "field 'tv_call_phone'", TextView.class);
        view2131299020 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_selector_time, "field 'll_selector_time' and method 'onViewClicked'");
        target.ll_selector_time = Utils.castView(view, R.id.ll_selector_time, "field 'll_selector_time'", LinearLayout.class);
        view2131297690 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mClvImg = Utils.findRequiredViewAsType(source, R.id.clv_img, "field 'mClvImg'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvSelectorPhone = Utils.findRequiredViewAsType(source, R.id.tv_selector_phone, "field 'mTvSelectorPhone'", TextView.class);
        target.mTvSelectorVideo = Utils.findRequiredViewAsType(source, R.id.tv_selector_video, "field 'mTvSelectorVideo'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'mEtAge'", EditText.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mCbFemale = Utils.findRequiredViewAsType(source, R.id.cb_female, "field 'mCbFemale'", CheckBox.class);
        target.mCbMale = Utils.findRequiredViewAsType(source, R.id.cb_male, "field 'mCbMale'", CheckBox.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    }

    @Override
    public void unbind() {
        AppointmentCounselorActivity target = this.target;
        // Checking before clearing makes a repeated unbind fail loudly instead of running the
        // listener removal on views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the target check above catches any later call.
        this.target = null;

        target.mIvHeaderLeft = null;
        target.mEtQuestion = null;
        target.mTvWordCount = null;
        target.mTvAppointment = null;
        target.tv_call_phone = null;
        target.ll_selector_time = null;
        target.mClvImg = null;
        target.mTvName = null;
        target.mTvSelectorPhone = null;
        target.mTvSelectorVideo = null;
        target.mTvTime = null;
        target.mEtName = null;
        target.mEtAge = null;
        target.mEtPhone = null;
        target.mCbFemale = null;
        target.mCbMale = null;
        target.mTvPrice = null;

        // The anonymous listeners capture the activity as target, so removing them from the views
        // drops that reference along with the stored view.
        view2131296952.setOnClickListener(null);
        view2131296952 = null;
        view2131298952.setOnClickListener(null);
        view2131298952 = null;
        view2131299020.setOnClickListener(null);
        view2131299020 = null;
        view2131297690.setOnClickListener(null);
        view2131297690 = null;
    }
}
