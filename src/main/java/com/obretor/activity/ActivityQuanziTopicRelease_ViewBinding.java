/*
 * Binds ActivityQuanziTopicRelease's header, text input, counter, add-image icon and grid fields
 * to views in its layout. It sends clicks on the back icon, the right header icon and the
 * add-image icon to the one onViewClicked method, which tells them apart by view id. The
 * constructor resolves each id from the given root and keeps the three clickable views so that
 * unbind can detach their listeners. unbind may run only once, and it nulls every target field.
 */
package com.obretor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivityQuanziTopicRelease_ViewBinding implements Unbinder {
  private ActivityQuanziTopicRelease target;

  private View headerLeftView;

  private View ivHeaderRightView;

  private View ivAddImgView;

  @UiThread
  public ActivityQuanziTopicRelease_ViewBinding(ActivityQuanziTopicRelease target) {
    // Without an explicit root, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityQuanziTopicRelease_ViewBinding(final ActivityQuanziTopicRelease target,
      View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    // Each clickable view is found once, cast into its field and kept in a holder field for
    // unbind.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPutContent = Utils.findRequiredViewAsType(source, R.id.et_put_content, "field 'mEtPutContent'", EditText.class);
    target.mTvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'mTvTextNum'", TextView.class);
    // The right header icon shares onViewClicked with the other clickable views, so that method
    // must branch on getId.
    view = Utils.findRequiredView(source, R.id.iv_header_right, "field 'mIvHeaderRight' and method 'onViewClicked'");
    target.mIvHeaderRight = Utils.castView(view, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    ivHeaderRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_img, "field 'mIvAddImg' and method 'onViewClicked'");
    target.mIvAddImg = Utils.castView(view, R.id.iv_add_img, "field 'mIvAddImg'", ImageView.class);
    ivAddImgView = view;
    // Debouncing drops a rapid second tap on the add-image icon before it reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityQuanziTopicRelease target = this.target;
    // Clearing target first means a repeated call throws instead of touching the released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mEtPutContent = null;
    target.mTvTextNum = null;
    target.mIvHeaderRight = null;
    target.mIvAddImg = null;
    target.mGridView = null;

    // Each listener is detached and its holder cleared, so none of the views keeps a reference to
    // the activity.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    ivHeaderRightView.setOnClickListener(null);
    ivHeaderRightView = null;
    ivAddImgView.setOnClickListener(null);
    ivAddImgView = null;
  }
}
