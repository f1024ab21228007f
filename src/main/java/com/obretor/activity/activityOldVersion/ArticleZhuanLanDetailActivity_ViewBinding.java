/*
 * Looks up eight views of ArticleZhuanLanDetailActivity by resource id, casts each to its expected
 * class, and stores it in the matching activity field. unbind sets those fields back to null. No
 * listeners are set here, so the binding keeps no per-view references beyond the target, and
 * unbind only clears fields. A second unbind call throws.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class ArticleZhuanLanDetailActivity_ViewBinding implements Unbinder {
  private ArticleZhuanLanDetailActivity target;

  /**
   * Uses the window's decor view as the search root.
   */
  public ArticleZhuanLanDetailActivity_ViewBinding(ArticleZhuanLanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleZhuanLanDetailActivity_ViewBinding(ArticleZhuanLanDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, so a layout
    // that lacks any of these eight ids fails here and not later.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mBridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridge_web_view, "field 'mBridgeWebView'", BridgeWebView.class);
    target.mClvImgHead = Utils.findRequiredViewAsType(source, R.id.clv_img_head, "field 'mClvImgHead'", CircleImageView.class);
    target.mLlLayoutCenter = Utils.findRequiredViewAsType(source, R.id.ll_layout_center, "field 'mLlLayoutCenter'", LinearLayout.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleZhuanLanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call hits the check above.
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mTvRightText = null;
    target.mProgressBar = null;
    target.mBridgeWebView = null;
    target.mClvImgHead = null;
    target.mLlLayoutCenter = null;
    target.mIvHeaderRight = null;
  }
}
