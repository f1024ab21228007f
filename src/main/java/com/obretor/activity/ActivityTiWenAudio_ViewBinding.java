/*
 * Connects ActivityTiWenAudio's fields to its layout views by id, and routes clicks on
 * header_left, tv_commint, iv_header_right and header_right to its onViewClicked. Each click goes
 * through a DebouncingOnClickListener, which drops repeated clicks that arrive in quick
 * succession. unbind reverses all of this: it nulls the target's fields, removes the listeners and
 * refuses a second call.
 */
package com.obretor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;
import com.obretor.widgets.FlowLayout2;
import com.obretor.widgets.RecordButton2;

public class ActivityTiWenAudio_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value marks the bindings as already released.
   */
  private ActivityTiWenAudio target;

  /**
   * These clickable views are kept only so that unbind can detach their listeners.
   */
  private View headerLeftView;
  private View tvCommintView;
  private View ivHeaderRightView;
  private View headerRightView;

  @UiThread
  public ActivityTiWenAudio_ViewBinding(ActivityTiWenAudio target) {
    // Uses the activity window's decor view as the root to search, so the layout must already be
    // set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTiWenAudio_ViewBinding(final ActivityTiWenAudio target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing from source or the view has the wrong
    // type. The quoted text names the field or method in that error.
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvTiwenAvatar = Utils.findRequiredViewAsType(source, R.id.iv_tiwen_avatar, "field 'mIvTiwenAvatar'", CircleImageView.class);
    target.mTbSwitcher = Utils.findRequiredViewAsType(source, R.id.tb_switcher, "field 'mTbSwitcher'", ToggleButton.class);
    target.mIvMainTalk = Utils.findRequiredViewAsType(source, R.id.iv_main_talk, "field 'mIvMainTalk'", RecordButton2.class);
    view = Utils.findRequiredView(source, R.id.tv_commint, "field 'mTvCommint' and method 'onViewClicked'");
    target.mTvCommint = Utils.castView(view, R.id.tv_commint, "field 'mTvCommint'", TextView.class);
    tvCommintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMyFolwlayout = Utils.findRequiredViewAsType(source, R.id.my_folwlayout, "field 'mMyFolwlayout'", FlowLayout2.class);
    view = Utils.findRequiredView(source, R.id.iv_header_right, "field 'mIvHeaderRight' and method 'onViewClicked'");
    target.mIvHeaderRight = Utils.castView(view, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    ivHeaderRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLlAudioLayout = Utils.findRequiredViewAsType(source, R.id.ll_audio_layout, "field 'mLlAudioLayout'", LinearLayout.class);
    // header_right gets a click handler but no field, so only the listener's view is stored.
    view = Utils.findRequiredView(source, R.id.header_right, "method 'onViewClicked'");
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTiWenAudio target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mIvTiwenAvatar = null;
    target.mTbSwitcher = null;
    target.mIvMainTalk = null;
    target.mTvCommint = null;
    target.mMyFolwlayout = null;
    target.mIvHeaderRight = null;
    target.mTvTime = null;
    target.mLlAudioLayout = null;

    // Removing the listeners stops clicks from reaching a target whose fields are now null.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    tvCommintView.setOnClickListener(null);
    tvCommintView = null;
    ivHeaderRightView.setOnClickListener(null);
    ivHeaderRightView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
  }
}
