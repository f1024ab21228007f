/*
 * Binds the letter-detail screen's views to the fields of a NewLetterDetailActivity and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the root, so
 * every id is looked up in the whole window. Each lookup is required, so a missing id stops
 * binding with an exception that names the field. unbind may be called once only.
 */
package com.obretor.activity.Activity2028Version;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class NewLetterDetailActivity_ViewBinding implements Unbinder {
  private NewLetterDetailActivity target;

  @UiThread
  public NewLetterDetailActivity_ViewBinding(NewLetterDetailActivity target) {
    // The decor view is available here only if the activity's content view was already set, so
    // binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLetterDetailActivity_ViewBinding(NewLetterDetailActivity target, View source) {
    this.target = target;

    // Bound as a plain View with no cast, so this id may be any view type.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.mBridgeWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mBridgeWebView'", BridgeWebView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'mIvHeaderLeft'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    // tv_laoLetter and tv_renHuiQu are cast to RelativeLayout, so the layout must declare them as
    // that type or binding throws.
    target.mTvLaoLetter = Utils.findRequiredViewAsType(source, R.id.tv_laoLetter, "field 'mTvLaoLetter'", RelativeLayout.class);
    target.mTvRenHuiQu = Utils.findRequiredViewAsType(source, R.id.tv_renHuiQu, "field 'mTvRenHuiQu'", RelativeLayout.class);
    target.mLlLayoutLaoLetter = Utils.findRequiredViewAsType(source, R.id.ll_laoLetter, "field 'mLlLayoutLaoLetter'", LinearLayout.class);
    target.mTvIsLaoXin = Utils.findRequiredViewAsType(source, R.id.tv_isLaoXin, "field 'mTvIsLaoXin'", TextView.class);
    target.mLlLayoutBottom = Utils.findRequiredViewAsType(source, R.id.ll_layout_bottom, "field 'mLlLayoutBottom'", LinearLayout.class);
    target.mRlLayoutBottom = Utils.findRequiredViewAsType(source, R.id.rl_layout_bottom, "field 'mRlLayoutBottom'", RelativeLayout.class);
    target.mTvCuiXin = Utils.findRequiredViewAsType(source, R.id.tv_cuiXin, "field 'mTvCuiXin'", TextView.class);
    target.mTvCuiXinContent = Utils.findRequiredViewAsType(source, R.id.tv_cuiXinContent, "field 'mTvCuiXinContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLetterDetailActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of silently
    // nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once they are no longer
    // used.
    target.include_head_layout = null;
    target.mBridgeWebView = null;
    target.mTvLeft = null;
    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mTvDate = null;
    target.mTvLaoLetter = null;
    target.mTvRenHuiQu = null;
    target.mLlLayoutLaoLetter = null;
    target.mTvIsLaoXin = null;
    target.mLlLayoutBottom = null;
    target.mRlLayoutBottom = null;
    target.mTvCuiXin = null;
    target.mTvCuiXinContent = null;
  }
}
