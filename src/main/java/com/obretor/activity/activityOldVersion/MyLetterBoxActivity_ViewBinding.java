/*
 * Butter Knife binding for MyLetterBoxActivity. The constructor looks up five views by id under a
 * root view and writes them into the activity's fields, and unbind nulls those fields again. The
 * binding keeps the activity as its target until unbind.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class MyLetterBoxActivity_ViewBinding implements Unbinder {
  private MyLetterBoxActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  public MyLetterBoxActivity_ViewBinding(MyLetterBoxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyLetterBoxActivity_ViewBinding(MyLetterBoxActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, naming the field in
    // the message.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.rl_layout_letter_chi = Utils.findRequiredViewAsType(source, R.id.rl_layout_letter_chi, "field 'rl_layout_letter_chi'", RelativeLayout.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mTvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text_2, "field 'mTvText2'", TextView.class);
  }

  @Override
  public void unbind() {
    MyLetterBoxActivity target = this.target;
    // unbind works once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.rl_layout_letter_chi = null;
    target.mTvText = null;
    target.mTvText2 = null;
  }
}
