/*
 * Connects the activity's view fields to layout views. The constructor looks up each id under a
 * source view, checks that the view exists and has the expected type, and stores it in the
 * matching field. unbind nulls them all, and may run only once.
 */
package com.obretor.activity.Activity2028Version;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class RealNameAuthenticationActivity_ViewBinding implements Unbinder {
    private RealNameAuthenticationActivity target;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set when ButterKnife.bind runs.
     */
    public RealNameAuthenticationActivity_ViewBinding(RealNameAuthenticationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RealNameAuthenticationActivity_ViewBinding(RealNameAuthenticationActivity target, View source) {
        this.target = target;

        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mIvImgName = Utils.findRequiredViewAsType(source, R.id.iv_img_name, "field 'mIvImgName'", ImageView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        // The two divider lines are bound as plain View, so no type check is made for them.
        target.mViewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'mViewLine1'");
        target.mIvImgCode = Utils.findRequiredViewAsType(source, R.id.iv_img_code, "field 'mIvImgCode'", ImageView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        target.mViewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'mViewLine2'");
        target.mLlLayoutText = Utils.findRequiredViewAsType(source, R.id.ll_layout_text, "field 'mLlLayoutText'", LinearLayout.class);
        target.mIvImgFace = Utils.findRequiredViewAsType(source, R.id.iv_img_face, "field 'mIvImgFace'", ImageView.class);
        target.mRlLayoutFace = Utils.findRequiredViewAsType(source, R.id.rl_layout_face, "field 'mRlLayoutFace'", RelativeLayout.class);
        target.mIvImgBack = Utils.findRequiredViewAsType(source, R.id.iv_img_back, "field 'mIvImgBack'", ImageView.class);
        target.mRlLayoutBack = Utils.findRequiredViewAsType(source, R.id.rl_layout_back, "field 'mRlLayoutBack'", RelativeLayout.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        RealNameAuthenticationActivity target = this.target;
        // The target is cleared before the fields, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once binding ends.
        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
        target.mIvImgName = null;
        target.mEtName = null;
        target.mViewLine1 = null;
        target.mIvImgCode = null;
        target.mEtCode = null;
        target.mViewLine2 = null;
        target.mLlLayoutText = null;
        target.mIvImgFace = null;
        target.mRlLayoutFace = null;
        target.mIvImgBack = null;
        target.mRlLayoutBack = null;
        target.mTvConfirm = null;
    }
}
