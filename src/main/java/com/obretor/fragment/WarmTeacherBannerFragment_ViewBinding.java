package com.obretor.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

/**
 * ButterKnife view binding for {@link WarmTeacherBannerFragment}.
 * The target and its view fields are cleared on unbind().
 */
public class WarmTeacherBannerFragment_ViewBinding implements Unbinder {
    private WarmTeacherBannerFragment target;//目标片段

    /**
     * A new binding is made on each onCreateView and kept by the fragment for onDestroyView.
     */
    public WarmTeacherBannerFragment_ViewBinding(WarmTeacherBannerFragment target, View source) {
        this.target = target;

        // Bind each view id to the corresponding field on the fragment.
        target.mClvImg = Utils.findRequiredViewAsType(source, R.id.clv_img, "field 'mClvImg'", CircleImageView.class);
        // Each lookup throws if frag_warm_teacher_banner lacks the id or holds another view type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The field name and id differ here (mTvHaveHelp and tv_count), so renaming either one
        // must keep this pair in step.
        target.mTvHaveHelp = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvHaveHelp'", TextView.class);
        target.mTvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag_1, "field 'mTvTag1'", TextView.class);
        target.mTvTag2 = Utils.findRequiredViewAsType(source, R.id.tv_tag_2, "field 'mTvTag2'", TextView.class);
        target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WarmTeacherBannerFragment target = this.target;
        // Only one unbind is allowed. A second call throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first and then its view fields, so neither this binding nor the
        // fragment keeps the old views.
        this.target = null;

        // Drop the references to the bound views.
        target.mClvImg = null;
        target.mTvTitle = null;
        target.mTvHaveHelp = null;
        target.mTvTag1 = null;
        target.mTvTag2 = null;
        target.mRlLayout = null;
    }
}
