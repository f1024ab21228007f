/*
 * Fills fifteen view fields of BestNewWriteLetter from views found by id, and clears them again in
 * unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * looks up each id in the given source view and writes the result straight into the target's
 * field, so those fields cannot be private. unbind drops the target before nulling all fifteen
 * fields, so any later call throws.
 */
package com.obretor.activity.Activity2028Version;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.tools.NoScrollView;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class BestNewWriteLetter_ViewBinding implements Unbinder {
  private BestNewWriteLetter target;

  @UiThread
  public BestNewWriteLetter_ViewBinding(BestNewWriteLetter target) {
    // Used when binding an activity, whose decor view holds its whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BestNewWriteLetter_ViewBinding(BestNewWriteLetter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is of
    // another type, naming the field from the quoted text.
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mTvDraft = Utils.findRequiredViewAsType(source, R.id.tv_draft, "field 'mTvDraft'", TextView.class);
    target.mTvComplete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'mTvComplete'", TextView.class);
    target.mTvSelectTag = Utils.findRequiredViewAsType(source, R.id.tv_select_tag, "field 'mTvSelectTag'", TextView.class);
    target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'mTvChange'", TextView.class);
    target.mRecyclerViewWarmTeacher = Utils.findRequiredViewAsType(source, R.id.recycler_view_warm_teacher, "field 'mRecyclerViewWarmTeacher'", RecyclerView.class);
    target.mTvLookMore = Utils.findRequiredViewAsType(source, R.id.tv_look_more, "field 'mTvLookMore'", TextView.class);
    target.mLlLayoutWarmTeacherBg = Utils.findRequiredViewAsType(source, R.id.ll_layout_warm_teacher_bg, "field 'mLlLayoutWarmTeacherBg'", LinearLayout.class);
    target.mTvSelectWarmTeacher = Utils.findRequiredViewAsType(source, R.id.tv_select_warm_teacher, "field 'mTvSelectWarmTeacher'", TextView.class);
    target.mBridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridge_web_view, "field 'mBridgeWebView'", BridgeWebView.class);
    // include_head_layout is taken as a plain View with findRequiredView, so only its presence is
    // checked.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.mTvSelectWarmTeacherTitle = Utils.findRequiredViewAsType(source, R.id.tv_select_warm_teacher_title, "field 'mTvSelectWarmTeacherTitle'", TextView.class);
    // Typed as NoScrollView, so the layout must use that class for scroll_view; a plain ScrollView
    // would fail the type check.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NoScrollView.class);
    // ll_layout_main must be a RelativeLayout in the layout, or the lookup throws.
    target.ll_layout_main = Utils.findRequiredViewAsType(source, R.id.ll_layout_main, "field 'll_layout_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BestNewWriteLetter target = this.target;
    // A second unbind finds target already null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mTvDraft = null;
    target.mTvComplete = null;
    target.mTvSelectTag = null;
    target.mTvChange = null;
    target.mRecyclerViewWarmTeacher = null;
    target.mTvLookMore = null;
    target.mLlLayoutWarmTeacherBg = null;
    target.mTvSelectWarmTeacher = null;
    target.mBridgeWebView = null;
    target.include_head_layout = null;
    target.mTvSelectWarmTeacherTitle = null;
    target.mScrollView = null;
    target.ll_layout_main = null;
  }
}
