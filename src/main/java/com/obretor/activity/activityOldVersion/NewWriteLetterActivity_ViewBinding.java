/*
 * Copies view references from an inflated layout into twelve fields of NewWriteLetterActivity, and
 * clears them again on unbind. The constructor resolves each view by resource id and type through
 * ButterKnife's Utils, so a missing or wrongly typed view fails at bind time. unbind() drops those
 * references and the binding's own hold on the activity.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class NewWriteLetterActivity_ViewBinding implements Unbinder {
  private NewWriteLetterActivity target;

  /**
   * Convenience constructor that searches the activity's whole window, starting at its decor view,
   * for the bound views.
   */
  public NewWriteLetterActivity_ViewBinding(NewWriteLetterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are looked up under source, so source must already contain the inflated layout. The
   * quoted field names only appear in the error raised when a lookup fails.
   */
  public NewWriteLetterActivity_ViewBinding(NewWriteLetterActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_img_head_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mTvTo = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'mTvTo'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvImgJianTou = Utils.findRequiredViewAsType(source, R.id.iv_img_jian_tou, "field 'mIvImgJianTou'", ImageView.class);
    target.mLlLayoutSelectorConselor = Utils.findRequiredViewAsType(source, R.id.ll_layout_selector_conselor, "field 'mLlLayoutSelectorConselor'", LinearLayout.class);
    target.rl_layout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rl_layout'", RelativeLayout.class);
    target.rl_layout_all = Utils.findRequiredViewAsType(source, R.id.rl_layout_all, "field 'rl_layout_all'", RelativeLayout.class);
    target.mRlLayoutHead = Utils.findRequiredViewAsType(source, R.id.rl_layout_head, "field 'mRlLayoutHead'", RelativeLayout.class);
    target.mTvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'mTvTextCount'", TextView.class);
    target.mCbNiMin = Utils.findRequiredViewAsType(source, R.id.cb_ni_min, "field 'mCbNiMin'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Taking target and clearing it first makes a second unbind() throw instead of nulling the
    // fields again. The activity's view fields are then released so they no longer point at the
    // old view tree.
    NewWriteLetterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mEtContent = null;
    target.mTvSubmit = null;
    target.mTvTo = null;
    target.mTvName = null;
    target.mIvImgJianTou = null;
    target.mLlLayoutSelectorConselor = null;
    target.rl_layout = null;
    target.rl_layout_all = null;
    target.mRlLayoutHead = null;
    target.mTvTextCount = null;
    target.mCbNiMin = null;
  }
}
