/*
 * Looks up each view of a CircleInformationActivity by resource id inside a source view and stores
 * it in the matching field of that activity, then clears those fields in unbind. The one-argument
 * constructor uses the activity window's decor view as the source, so it must run after the
 * activity's content view is set. The target field is the only state: it holds the activity until
 * unbind, and unbind nulls it first, so a second call throws.
 */
package com.obretor.activity.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class CircleInformationActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields are filled; set to null by unbind, and that null is how a
     * repeated unbind is detected.
     */
    private CircleInformationActivity target;

    public CircleInformationActivity_ViewBinding(CircleInformationActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public CircleInformationActivity_ViewBinding(CircleInformationActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call fails with an exception if the id is absent from the
        // source view or the view is not of the given class. The quoted field name appears in that
        // error message, so a missing view is reported against this field.
        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
        target.mTvManagerMember = Utils.findRequiredViewAsType(source, R.id.tv_manager_member, "field 'mTvManagerMember'", TextView.class);
        target.mTvForbidden = Utils.findRequiredViewAsType(source, R.id.tv_forbidden, "field 'mTvForbidden'", TextView.class);
        target.mSwitchOpen = Utils.findRequiredViewAsType(source, R.id.switch_open, "field 'mSwitchOpen'", Switch.class);
        // Uses findRequiredView with no class argument, so this field is only required to exist
        // and is stored as a plain View.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mTvAnswerCharge = Utils.findRequiredViewAsType(source, R.id.tv_answer_charge, "field 'mTvAnswerCharge'", TextView.class);
        target.mTvVanBeanNum = Utils.findRequiredViewAsType(source, R.id.tv_van_bean_num, "field 'mTvVanBeanNum'", TextView.class);
        target.mRlLayoutAnswerCharge = Utils.findRequiredViewAsType(source, R.id.rl_layout_answer_charge, "field 'mRlLayoutAnswerCharge'", RelativeLayout.class);
        target.mTvDissolutionCircle = Utils.findRequiredViewAsType(source, R.id.tv_dissolution_circle, "field 'mTvDissolutionCircle'", TextView.class);
        target.mLlLayoutGroupOwnerAndManager = Utils.findRequiredViewAsType(source, R.id.ll_layout_group_owner_and_manager, "field 'mLlLayoutGroupOwnerAndManager'", LinearLayout.class);
        target.mTvCirclePeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_circle_people_count, "field 'mTvCirclePeopleCount'", TextView.class);
        target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
        // The member list must be a RecyclerView here; the activity sets its layout manager and
        // adapter on this reference.
        target.mRecyclerViewCircleMember = Utils.findRequiredViewAsType(source, R.id.recycler_view_circle_member, "field 'mRecyclerViewCircleMember'", RecyclerView.class);
        target.mTvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'mTvJoin'", TextView.class);
        target.mLlLayoutNotJoinCircle = Utils.findRequiredViewAsType(source, R.id.ll_layout_not_join_circle, "field 'mLlLayoutNotJoinCircle'", LinearLayout.class);
        // Checked against the app's own CircleImageView widget rather than a plain ImageView, so
        // the layout must declare that widget type for this id.
        target.mClvImg = Utils.findRequiredViewAsType(source, R.id.clv_img, "field 'mClvImg'", CircleImageView.class);
        target.mIvImgNuanTag = Utils.findRequiredViewAsType(source, R.id.iv_img_nuan_tag, "field 'mIvImgNuanTag'", ImageView.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mRlLayoutCircleNotice = Utils.findRequiredViewAsType(source, R.id.rl_layout_circle_notice, "field 'mRlLayoutCircleNotice'", RelativeLayout.class);
        target.mTvEditNotice = Utils.findRequiredViewAsType(source, R.id.tv_edit_notice, "field 'mTvEditNotice'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvShowNotice = Utils.findRequiredViewAsType(source, R.id.tv_show_notice, "field 'mTvShowNotice'", TextView.class);
        target.mTvExitCircle = Utils.findRequiredViewAsType(source, R.id.tv_exit_circle, "field 'mTvExitCircle'", TextView.class);
        target.mLlLayoutExitCircle = Utils.findRequiredViewAsType(source, R.id.ll_layout_exit_circle, "field 'mLlLayoutExitCircle'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so the views below can still
        // be nulled through the copy.
        CircleInformationActivity target = this.target;
        // Once bindings are cleared, a second unbind call throws here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views, so the activity
        // holds no views after unbind.
        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
        target.mIvHeaderRight = null;
        target.mIvImg = null;
        target.mTvName = null;
        target.mTvNotice = null;
        target.mTvManagerMember = null;
        target.mTvForbidden = null;
        target.mSwitchOpen = null;
        target.mViewLine = null;
        target.mTvAnswerCharge = null;
        target.mTvVanBeanNum = null;
        target.mRlLayoutAnswerCharge = null;
        target.mTvDissolutionCircle = null;
        target.mLlLayoutGroupOwnerAndManager = null;
        target.mTvCirclePeopleCount = null;
        target.mRlLayout = null;
        target.mRecyclerViewCircleMember = null;
        target.mTvJoin = null;
        target.mLlLayoutNotJoinCircle = null;
        target.mClvImg = null;
        target.mIvImgNuanTag = null;
        target.mTvTag = null;
        target.mTvTime = null;
        target.mRlLayoutCircleNotice = null;
        target.mTvEditNotice = null;
        target.mTvTitle = null;
        target.mTvShowNotice = null;
        target.mTvExitCircle = null;
        target.mLlLayoutExitCircle = null;
    }
}
