/*
 * Binds the views of a CountManagementActivity's layout into its fields and sends clicks on the
 * header-left image to the activity's onViewClicked. The constructor looks up each id under a root
 * view and throws if the id is missing or the view has the wrong type. unbind nulls every field,
 * detaches the click listener and works only once per binding.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class CountManagementActivity_ViewBinding implements Unbinder {
    private CountManagementActivity target;

    /**
     * Kept only so unbind can remove the click listener it set on this view.
     */
    private View ivHeaderLeftView;

    /**
     * Searches the whole window's decor view, so the activity's content must already be set when
     * this runs.
     */
    public CountManagementActivity_ViewBinding(CountManagementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CountManagementActivity_ViewBinding(final CountManagementActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description is used only in the exception message thrown when the id is not
        // found.
        view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onViewClicked'");
        target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        ivHeaderLeftView = view;
        // A debouncing listener drops a click that arrives while an earlier debounced click is
        // still pending, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Each lookup fails fast with the field name in its message, so a layout without one of
        // these ids breaks binding rather than leaving a null field.
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mTvAddPhone = Utils.findRequiredViewAsType(source, R.id.tv_add_phone, "field 'mTvAddPhone'", TextView.class);
        target.mTvTextBelowPhone1 = Utils.findRequiredViewAsType(source, R.id.tv_text_below_phone1, "field 'mTvTextBelowPhone1'", TextView.class);
        target.mTvTextBelowPhone2 = Utils.findRequiredViewAsType(source, R.id.tv_text_below_phone2, "field 'mTvTextBelowPhone2'", TextView.class);
        target.mLlTextBelowPhone = Utils.findRequiredViewAsType(source, R.id.ll_text_below_phone, "field 'mLlTextBelowPhone'", LinearLayout.class);
        target.mSwitchQq = Utils.findRequiredViewAsType(source, R.id.switch_qq, "field 'mSwitchQq'", Switch.class);
        target.mSwitchWeChat = Utils.findRequiredViewAsType(source, R.id.switch_we_chat, "field 'mSwitchWeChat'", Switch.class);
        target.mSwitchSina = Utils.findRequiredViewAsType(source, R.id.switch_sina, "field 'mSwitchSina'", Switch.class);
        target.mLlLayoutQq = Utils.findRequiredViewAsType(source, R.id.ll_layout_qq, "field 'mLlLayoutQq'", LinearLayout.class);
        target.mLlLayoutWechat = Utils.findRequiredViewAsType(source, R.id.ll_layout_wechat, "field 'mLlLayoutWechat'", LinearLayout.class);
        target.mLlLayoutSina = Utils.findRequiredViewAsType(source, R.id.ll_layout_sina, "field 'mLlLayoutSina'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CountManagementActivity target = this.target;
        // A second unbind throws here instead of quietly repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any later unbind call hit the check above.
        this.target = null;

        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
        target.mTvTitle = null;
        target.mTvPhone = null;
        target.mTvAddPhone = null;
        target.mTvTextBelowPhone1 = null;
        target.mTvTextBelowPhone2 = null;
        target.mLlTextBelowPhone = null;
        target.mSwitchQq = null;
        target.mSwitchWeChat = null;
        target.mSwitchSina = null;
        target.mLlLayoutQq = null;
        target.mLlLayoutWechat = null;
        target.mLlLayoutSina = null;

        // Dropping the listener also drops its captured reference to the activity.
        ivHeaderLeftView.setOnClickListener(null);
        ivHeaderLeftView = null;
    }
}
