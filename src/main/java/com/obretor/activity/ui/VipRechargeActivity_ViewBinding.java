/*
 * Connects each view field of VipRechargeActivity to its view in the inflated layout by resource
 * id, and clears those fields again in unbind. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches any given root. findRequiredViewAsType fails when
 * a view is missing or has another type, and its message names the field.
 */
package com.obretor.activity.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class VipRechargeActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value marks bindings that have already been cleared.
     */
    private VipRechargeActivity target;

    @UiThread
    public VipRechargeActivity_ViewBinding(VipRechargeActivity target) {
        // The activity's content must be set before this runs, or the lookups below will not find
        // their views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipRechargeActivity_ViewBinding(VipRechargeActivity target, View source) {
        this.target = target;

        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mIvImgVipEquityBg = Utils.findRequiredViewAsType(source, R.id.iv_img_vip_equity_bg, "field 'mIvImgVipEquityBg'", ImageView.class);
        target.mTvTitleVip = Utils.findRequiredViewAsType(source, R.id.tv_title_vip, "field 'mTvTitleVip'", TextView.class);
        target.mTvContentVip = Utils.findRequiredViewAsType(source, R.id.tv_content_vip, "field 'mTvContentVip'", TextView.class);
        target.mRlLayoutTitleAndContentVip = Utils.findRequiredViewAsType(source, R.id.rl_layout_title_and_content_vip, "field 'mRlLayoutTitleAndContentVip'", RelativeLayout.class);
        target.mIvImgYearOrWeekIcon = Utils.findRequiredViewAsType(source, R.id.iv_img_year_or_week_icon, "field 'mIvImgYearOrWeekIcon'", ImageView.class);
        target.mTvTitleEquityVip = Utils.findRequiredViewAsType(source, R.id.tv_title_equity_vip, "field 'mTvTitleEquityVip'", TextView.class);
        target.mRecyclerViewVipEquity = Utils.findRequiredViewAsType(source, R.id.recycler_view_vip_equity, "field 'mRecyclerViewVipEquity'", RecyclerView.class);
        target.mTvYearOrWeekVip = Utils.findRequiredViewAsType(source, R.id.tv_year_or_week_vip, "field 'mTvYearOrWeekVip'", TextView.class);
        target.mRecyclerViewVipEquityImg = Utils.findRequiredViewAsType(source, R.id.recycler_view_vip_equity_img, "field 'mRecyclerViewVipEquityImg'", RecyclerView.class);
        target.mTvRechargeVip = Utils.findRequiredViewAsType(source, R.id.tv_recharge_vip, "field 'mTvRechargeVip'", TextView.class);
        // The included header is kept as a plain View, so no type check is made.
        target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
        target.mRlLayoutVipBlackBg = Utils.findRequiredViewAsType(source, R.id.rl_layout_vip_black_bg, "field 'mRlLayoutVipBlackBg'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        VipRechargeActivity target = this.target;
        // unbind works once per binding; a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a repeat call fails at the check above.
        this.target = null;

        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
        target.mIvImgVipEquityBg = null;
        target.mTvTitleVip = null;
        target.mTvContentVip = null;
        target.mRlLayoutTitleAndContentVip = null;
        target.mIvImgYearOrWeekIcon = null;
        target.mTvTitleEquityVip = null;
        target.mRecyclerViewVipEquity = null;
        target.mTvYearOrWeekVip = null;
        target.mRecyclerViewVipEquityImg = null;
        target.mTvRechargeVip = null;
        target.include_head_layout = null;
        target.mRlLayoutVipBlackBg = null;
    }
}
