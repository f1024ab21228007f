/*
 * Assigns ten views of ConselorManagerActivity, three ImageViews, three TextViews and four
 * RelativeLayouts, found by id under a root view, and sets the same ten fields back to null on
 * unbind. The one-argument constructor uses the window's decor view as root, so the activity's
 * content view must be set before it runs. Each lookup throws when its id is missing or its view
 * has another class, naming the field in the message.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class ConselorManagerActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses a null value to detect a second call.
     */
    private ConselorManagerActivity target;

    public ConselorManagerActivity_ViewBinding(ConselorManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConselorManagerActivity_ViewBinding(ConselorManagerActivity target, View source) {
        this.target = target;

        // Lookups run in field order, so the first missing id stops the constructor and no later
        // field is assigned.
        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mIvMyadvisoryRight = Utils.findRequiredViewAsType(source, R.id.iv_myadvisory_right, "field 'mIvMyadvisoryRight'", ImageView.class);
        target.mTvZixun = Utils.findRequiredViewAsType(source, R.id.tv_zixun, "field 'mTvZixun'", TextView.class);
        // These four containers are typed as RelativeLayout; a layout that declares another class
        // under one of these ids makes this lookup throw.
        target.mRlMyadvisory = Utils.findRequiredViewAsType(source, R.id.rl_myadvisory, "field 'mRlMyadvisory'", RelativeLayout.class);
        target.mRlMymoney = Utils.findRequiredViewAsType(source, R.id.rl_mymoney, "field 'mRlMymoney'", RelativeLayout.class);
        target.mRlAdvisoryTypeManager = Utils.findRequiredViewAsType(source, R.id.rl_advisory_type_manager, "field 'mRlAdvisoryTypeManager'", RelativeLayout.class);
        target.mIvMycommentRight = Utils.findRequiredViewAsType(source, R.id.iv_mycomment_right, "field 'mIvMycommentRight'", ImageView.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        target.mRlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'mRlComment'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ConselorManagerActivity target = this.target;
        // Unbinding twice throws rather than repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the activity reference first means this binding stops holding the activity even
        // before the fields are cleared.
        this.target = null;

        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
        target.mIvMyadvisoryRight = null;
        target.mTvZixun = null;
        target.mRlMyadvisory = null;
        target.mRlMymoney = null;
        target.mRlAdvisoryTypeManager = null;
        target.mIvMycommentRight = null;
        target.mTvComment = null;
        target.mRlComment = null;
    }
}
