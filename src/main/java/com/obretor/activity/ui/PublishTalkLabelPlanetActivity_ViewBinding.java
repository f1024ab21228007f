/*
 * Connects each @BindView field of PublishTalkLabelPlanetActivity to its view by resource id and
 * clears them again on unbind. The one-argument constructor searches the activity's window decor
 * view, the two-argument one any given root view.
 */
package com.obretor.activity.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.moxun.tagcloudlib.view.TagCloudView;

public class PublishTalkLabelPlanetActivity_ViewBinding implements Unbinder {
    private PublishTalkLabelPlanetActivity target;

    public PublishTalkLabelPlanetActivity_ViewBinding(PublishTalkLabelPlanetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PublishTalkLabelPlanetActivity_ViewBinding(PublishTalkLabelPlanetActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has the wrong type,
        // naming the field in the message; include_head_layout is kept as a plain View, so it
        // needs no type check.
        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
        target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
        target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
        target.mTagCloud = Utils.findRequiredViewAsType(source, R.id.tag_cloud, "field 'mTagCloud'", TagCloudView.class);
        target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
        target.mRecyclerViewTag = Utils.findRequiredViewAsType(source, R.id.recycler_view_tag, "field 'mRecyclerViewTag'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PublishTalkLabelPlanetActivity target = this.target;
        // Unbinding works once: a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eight view fields become null, so activity code that touches them must not run after
        // unbinding.
        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
        target.mIvHeaderRightTwo = null;
        target.mIvHeaderRight = null;
        target.mTvRightText = null;
        target.mTagCloud = null;
        target.include_head_layout = null;
        target.mRecyclerViewTag = null;
    }
}
