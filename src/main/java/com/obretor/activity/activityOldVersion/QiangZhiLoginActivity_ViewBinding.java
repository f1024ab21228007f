/*
 * Finds the seven views QiangZhiLoginActivity uses under a source view and assigns them to its
 * fields: the header icon, title and container, the list, the round image and the two texts. Each
 * lookup is a required one, so a missing id or a view of the wrong class fails at bind time.
 * Unbind clears the same fields and may run once per instance.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class QiangZhiLoginActivity_ViewBinding implements Unbinder {
  private QiangZhiLoginActivity target;

  public QiangZhiLoginActivity_ViewBinding(QiangZhiLoginActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public QiangZhiLoginActivity_ViewBinding(QiangZhiLoginActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    // Bound without a class check, so the header container can be any View.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mClvImgDouZi = Utils.findRequiredViewAsType(source, R.id.clv_img_dou_zi, "field 'mClvImgDouZi'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    QiangZhiLoginActivity target = this.target;
    // Throws on a second unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is released before the fields are nulled.
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.include_head_layout = null;
    target.mRecyclerView = null;
    target.mClvImgDouZi = null;
    target.mTvName = null;
    target.mTvContent = null;
  }
}
