/*
 * Finds the views of a circle create-and-apply screen in a view tree, stores them in the
 * activity's fields, and later clears those fields. The one-argument constructor searches the
 * activity's window decor view. The two-argument constructor searches any root it is given. Each
 * instance remembers its activity so that unbind can null the same fields once; a second unbind
 * throws.
 */
package com.obretor.activity.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class GroupCircleCreateApplyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private GroupCircleCreateApplyActivity target;

  /**
   * The decor view is the search root, so the activity's content view must already be set before
   * this runs, or the first required lookup fails.
   */
  public GroupCircleCreateApplyActivity_ViewBinding(GroupCircleCreateApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupCircleCreateApplyActivity_ViewBinding(GroupCircleCreateApplyActivity target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType looks up the id under source and throws if the view is absent or
    // not of the given class. The quoted field text only labels the error message. The order of
    // assignments matters only in that the first failure stops the rest.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mIvImgAddPic = Utils.findRequiredViewAsType(source, R.id.iv_img_add_pic, "field 'mIvImgAddPic'", ImageView.class);
    target.mRlLayoutAddCircleImg = Utils.findRequiredViewAsType(source, R.id.rl_layout_add_circle_img, "field 'mRlLayoutAddCircleImg'", RelativeLayout.class);
    // The three "point" views and these two are fetched with findRequiredView and stored as plain
    // View without a cast, so any view type under those ids is accepted.
    target.mViewPointCircleName = Utils.findRequiredView(source, R.id.view_point_circle_name, "field 'mViewPointCircleName'");
    target.mTvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'mTvCircleName'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvNameCount = Utils.findRequiredViewAsType(source, R.id.tv_name_count, "field 'mTvNameCount'", TextView.class);
    target.mViewPointCircleNotice = Utils.findRequiredView(source, R.id.view_point_circle_notice, "field 'mViewPointCircleNotice'");
    target.mTvCircleNotice = Utils.findRequiredViewAsType(source, R.id.tv_circle_notice, "field 'mTvCircleNotice'", TextView.class);
    target.mEtNotice = Utils.findRequiredViewAsType(source, R.id.et_notice, "field 'mEtNotice'", EditText.class);
    target.mTvNoticeCount = Utils.findRequiredViewAsType(source, R.id.tv_notice_count, "field 'mTvNoticeCount'", TextView.class);
    target.mViewPointCircleAnswer = Utils.findRequiredView(source, R.id.view_point_circle_answer, "field 'mViewPointCircleAnswer'");
    target.mTvCircleAnswer = Utils.findRequiredViewAsType(source, R.id.tv_circle_answer, "field 'mTvCircleAnswer'", TextView.class);
    target.mViewPointFree = Utils.findRequiredView(source, R.id.view_point_free, "field 'mViewPointFree'");
    target.mViewPointNotFree = Utils.findRequiredView(source, R.id.view_point_not_free, "field 'mViewPointNotFree'");
    target.mLlLayoutEdit = Utils.findRequiredViewAsType(source, R.id.ll_layout_edit, "field 'mLlLayoutEdit'", LinearLayout.class);
    target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    target.mRlLayoutName = Utils.findRequiredViewAsType(source, R.id.rl_layout_name, "field 'mRlLayoutName'", RelativeLayout.class);
    target.mRlLayoutNotice = Utils.findRequiredViewAsType(source, R.id.rl_layout_notice, "field 'mRlLayoutNotice'", RelativeLayout.class);
    target.mRlLayoutFree = Utils.findRequiredViewAsType(source, R.id.rl_layout_free, "field 'mRlLayoutFree'", RelativeLayout.class);
    // Bound like the other text fields; nothing here sets its content.
    target.mTvVanBeanNum = Utils.findRequiredViewAsType(source, R.id.tv_van_bean_num, "field 'mTvVanBeanNum'", TextView.class);
    target.mRlLayoutNotFree = Utils.findRequiredViewAsType(source, R.id.rl_layout_not_free, "field 'mRlLayoutNotFree'", RelativeLayout.class);
    target.mRlLayoutAddPicIcon = Utils.findRequiredViewAsType(source, R.id.rl_layout_add_pic_icon, "field 'mRlLayoutAddPicIcon'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GroupCircleCreateApplyActivity target = this.target;
    // Reading target into a local and then clearing the field makes a second call fail loudly
    // here, while the local still reaches the activity for the nulling below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree, so those views
    // can be collected. Any code reading these fields after unbind sees null.
    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mIvImg = null;
    target.mIvImgAddPic = null;
    target.mRlLayoutAddCircleImg = null;
    target.mViewPointCircleName = null;
    target.mTvCircleName = null;
    target.mEtName = null;
    target.mTvNameCount = null;
    target.mViewPointCircleNotice = null;
    target.mTvCircleNotice = null;
    target.mEtNotice = null;
    target.mTvNoticeCount = null;
    target.mViewPointCircleAnswer = null;
    target.mTvCircleAnswer = null;
    target.mViewPointFree = null;
    target.mViewPointNotFree = null;
    target.mLlLayoutEdit = null;
    target.mTvComplete = null;
    target.mRlLayoutName = null;
    target.mRlLayoutNotice = null;
    target.mRlLayoutFree = null;
    target.mTvVanBeanNum = null;
    target.mRlLayoutNotFree = null;
    target.mRlLayoutAddPicIcon = null;
  }
}
