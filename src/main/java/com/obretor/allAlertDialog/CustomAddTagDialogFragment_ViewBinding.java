/*
 * Binding that ButterKnife.bind creates for CustomAddTagDialogFragment. The constructor finds each
 * view by id in the inflated layout and writes it into the fragment's field, and unbind sets those
 * fields back to null. findRequiredViewAsType throws if an id is missing or the view has another
 * type, naming the quoted field in the message.
 */
package com.obretor.allAlertDialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class CustomAddTagDialogFragment_ViewBinding implements Unbinder {
  private CustomAddTagDialogFragment target;

  @UiThread
  public CustomAddTagDialogFragment_ViewBinding(CustomAddTagDialogFragment target, View source) {
    this.target = target;

    // All eight ids must exist in the layout that onCreateView inflates.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mIvImgDelete = Utils.findRequiredViewAsType(source, R.id.iv_img_delete, "field 'mIvImgDelete'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'mTvLine'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    target.mRlLayoutEdit = Utils.findRequiredViewAsType(source, R.id.rl_layout_edit, "field 'mRlLayoutEdit'", RelativeLayout.class);
    target.mLlLayoutMain = Utils.findRequiredViewAsType(source, R.id.ll_layout_main, "field 'mLlLayoutMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAddTagDialogFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mIvImgDelete = null;
    target.mRecyclerView = null;
    target.mTvLine = null;
    target.mTvCancel = null;
    target.mTvAdd = null;
    target.mRlLayoutEdit = null;
    target.mLlLayoutMain = null;
  }
}
