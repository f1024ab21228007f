/*
 * Binds and unbinds the view fields of EditNoticeActivity. The constructor looks up six required
 * views by id, casts each to its type and stores it in the activity's fields. unbind() sets those
 * same fields back to null.
 */
package com.obretor.activity.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class EditNoticeActivity_ViewBinding implements Unbinder {
  private EditNoticeActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public EditNoticeActivity_ViewBinding(EditNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a wrong view type fails here, naming the field in the
   * message, rather than leaving a null field.
   */
  public EditNoticeActivity_ViewBinding(EditNoticeActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mRlLayoutEtContent = Utils.findRequiredViewAsType(source, R.id.rl_layout_et_content, "field 'mRlLayoutEtContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EditNoticeActivity target = this.target;
    // Unbinding is allowed once. The target is cleared first, so a second call throws instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mTvRightText = null;
    target.mEtContent = null;
    target.mTvCount = null;
    target.mRlLayoutEtContent = null;
  }
}
