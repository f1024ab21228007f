/*
 * Binds SelectLetterPaperActivity's seven view fields by id under a root view, casting six of them
 * to their declared types. unbind nulls all seven fields again.
 */
package com.obretor.activity.Activity2028Version;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class SelectLetterPaperActivity_ViewBinding implements Unbinder {
  private SelectLetterPaperActivity target;

  public SelectLetterPaperActivity_ViewBinding(SelectLetterPaperActivity target) {
    // When no root view is given, the window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public SelectLetterPaperActivity_ViewBinding(SelectLetterPaperActivity target, View source) {
    this.target = target;

    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    // include_head_layout is looked up as a plain View with no cast, unlike the other fields, but
    // the view must still exist.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.mRecyclerViewPaper = Utils.findRequiredViewAsType(source, R.id.recycler_view_paper, "field 'mRecyclerViewPaper'", RecyclerView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    target.mBridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridge_web_view, "field 'mBridgeWebView'", BridgeWebView.class);
    target.mIvImgSend = Utils.findRequiredViewAsType(source, R.id.iv_img_send, "field 'mIvImgSend'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectLetterPaperActivity target = this.target;
    // Because target is cleared first, any later unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.include_head_layout = null;
    target.mRecyclerViewPaper = null;
    target.mTvChange = null;
    target.mBridgeWebView = null;
    target.mIvImgSend = null;
  }
}
