/*
 * Connects WarmConselorFragment's view fields to the views with matching ids in an inflated layout
 * and clears them on unbind; the constructor does every lookup and unbind reverses them once.
 */
package com.obretor.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

/**
 * ButterKnife view binding for {@link WarmConselorFragment}.
 * The target and its view fields are cleared on unbind().
 */
public class WarmConselorFragment_ViewBinding implements Unbinder {
    private WarmConselorFragment target;//目标片段

    /**
     * Each lookup is required, so a missing id or a view of the wrong class makes
     * findRequiredViewAsType throw, naming the quoted field.
     */
    public WarmConselorFragment_ViewBinding(WarmConselorFragment target, View source) {
        this.target = target;

        // Bind each view id to the corresponding field on the fragment.
        target.mClvImg = Utils.findRequiredViewAsType(source, R.id.clv_img, "field 'mClvImg'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.cb_attention = Utils.findRequiredViewAsType(source, R.id.cb_attention, "field 'cb_attention'", ImageView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.iv_img_write_ta_letter = Utils.findRequiredViewAsType(source, R.id.iv_img_write_ta_letter, "field 'iv_img_write_ta_letter'", ImageView.class);
        target.mRlLayoutAll = Utils.findRequiredViewAsType(source, R.id.rl_layout_all, "field 'mRlLayoutAll'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WarmConselorFragment target = this.target;
        // A second unbind finds the target already nulled and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drop the references to the bound views.
        target.mClvImg = null;
        // Nulling the fields lets the fragment drop its views after onDestroyView while the
        // fragment object itself lives on.
        target.mTvName = null;
        target.cb_attention = null;
        target.mTvNum = null;
        target.mTvContent = null;
        target.iv_img_write_ta_letter = null;
        target.mRlLayoutAll = null;
    }
}
