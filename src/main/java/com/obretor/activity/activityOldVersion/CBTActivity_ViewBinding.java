/*
 * Finds each required view of a CBTActivity by resource id under a root view and writes it into
 * the matching activity field, and unbind later sets those same fields back to null. The
 * one-argument constructor uses the window's decor view as that root, so it must run after the
 * activity has set its content view. Each typed lookup throws when the id is absent or the view
 * has another class, and the quoted field name goes into that message.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class CBTActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks this binding as spent.
     */
    private CBTActivity target;

    public CBTActivity_ViewBinding(CBTActivity target) {
        // The decor view contains the content view, so every id in the activity's layout can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    public CBTActivity_ViewBinding(CBTActivity target, View source) {
        this.target = target;

        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mEtContent1 = Utils.findRequiredViewAsType(source, R.id.et_content_1, "field 'mEtContent1'", EditText.class);
        target.mIvImgSelect = Utils.findRequiredViewAsType(source, R.id.iv_img_select, "field 'mIvImgSelect'", ImageView.class);
        target.iv_img_confirm = Utils.findRequiredViewAsType(source, R.id.iv_img_confirm, "field 'iv_img_confirm'", ImageView.class);
        target.mRecyclerViewList = Utils.findRequiredViewAsType(source, R.id.recycler_view_list, "field 'mRecyclerViewList'", RecyclerView.class);
        target.mEtContent2 = Utils.findRequiredViewAsType(source, R.id.et_content_2, "field 'mEtContent2'", EditText.class);
        target.mLlLayoutSelected = Utils.findRequiredViewAsType(source, R.id.ll_layout_selected, "field 'mLlLayoutSelected'", LinearLayout.class);
        // Bound as a plain View, so only its presence is checked, not its class.
        target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    }

    @Override
    public void unbind() {
        CBTActivity target = this.target;
        // A second unbind call fails here rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are cleared, so this object stops referencing the activity and
        // any repeat call hits the check above.
        this.target = null;

        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
        target.mTvContent = null;
        target.mEtContent1 = null;
        target.mIvImgSelect = null;
        target.iv_img_confirm = null;
        target.mRecyclerViewList = null;
        target.mEtContent2 = null;
        target.mLlLayoutSelected = null;
        target.include_head_layout = null;
    }
}
