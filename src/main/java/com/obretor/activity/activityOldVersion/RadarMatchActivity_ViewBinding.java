/*
 * ButterKnife binding for RadarMatchActivity: the constructor looks up each bound id in the source
 * view and assigns it to the field of the same name. A missing view, or one of the wrong type,
 * raises an error that quotes the field name. unbind sets every field back to null and may run
 * only once.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class RadarMatchActivity_ViewBinding implements Unbinder {
	private RadarMatchActivity target;

	/**
	 * Uses the window's decor view as the root, so the ids are searched across the whole activity
	 * layout.
	 */
	public RadarMatchActivity_ViewBinding(RadarMatchActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public RadarMatchActivity_ViewBinding(RadarMatchActivity target, View source) {
		this.target = target;

		// The quoted field description only feeds the error message when the id is absent or the
		// view has an unexpected class.
		target.mIvImgRadarPoint = Utils.findRequiredViewAsType(source, R.id.iv_img_radar_point, "field 'mIvImgRadarPoint'", ImageView.class);
		target.mClvImg = Utils.findRequiredViewAsType(source, R.id.clv_img, "field 'mClvImg'", CircleImageView.class);
		target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
		target.mClvImgMiaoHead = Utils.findRequiredViewAsType(source, R.id.clv_img_miao_head, "field 'mClvImgMiaoHead'", CircleImageView.class);
		target.mClvImgHead = Utils.findRequiredViewAsType(source, R.id.clv_img_head, "field 'mClvImgHead'", CircleImageView.class);
		target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
		target.mClvImgBadge = Utils.findRequiredViewAsType(source, R.id.clv_img_badge, "field 'mClvImgBadge'", CircleImageView.class);
		target.mLlLayoutCenter = Utils.findRequiredViewAsType(source, R.id.ll_layout_center, "field 'mLlLayoutCenter'", LinearLayout.class);
		target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
		target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
		target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
		// Uses findRequiredView with no cast because include_head_layout is declared as a plain
		// View.
		target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
		target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
		target.mClvImgSuiJi = Utils.findRequiredViewAsType(source, R.id.clv_img_sui_ji, "field 'mClvImgSuiJi'", CircleImageView.class);
	}

	@Override
	public void unbind() {
		RadarMatchActivity target = this.target;
		// target is set to null before the fields are cleared, so a second unbind call reaches
		// this check and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mIvImgRadarPoint = null;
		target.mClvImg = null;
		target.mIvHeaderLeft = null;
		target.mClvImgMiaoHead = null;
		target.mClvImgHead = null;
		target.mTvCenter = null;
		target.mClvImgBadge = null;
		target.mLlLayoutCenter = null;
		target.mIvHeaderRightTwo = null;
		target.mIvHeaderRight = null;
		target.mTvRightText = null;
		target.include_head_layout = null;
		target.mFrameLayout = null;
		target.mClvImgSuiJi = null;
	}
}
