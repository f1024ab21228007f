/*
 * Connects TakeAudioFragment's view fields to the views in its layout and releases them again. The
 * constructor looks up eight views by id and assigns each to its field, checking that the view is
 * present and of the expected type. unbind nulls the same fields and clears the target, so a
 * second call throws instead of running twice. After unbind, code that still runs, such as
 * TakeAudioFragment's timer tick, sees null fields.
 */
package com.obretor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.CompletedView;
import com.obretor.customview.RecordImageView;

public class TakeAudioFragment_ViewBinding implements Unbinder {
  private TakeAudioFragment target;

  @UiThread
  public TakeAudioFragment_ViewBinding(TakeAudioFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has a
    // different type.
    target.mIvImgLongPress = Utils.findRequiredViewAsType(source, R.id.iv_img_long_press, "field 'mIvImgLongPress'", RecordImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvImgAudioDelete = Utils.findRequiredViewAsType(source, R.id.iv_img_audio_delete, "field 'mIvImgAudioDelete'", ImageView.class);
    target.mLlLayoutDelete = Utils.findRequiredViewAsType(source, R.id.ll_layout_delete, "field 'mLlLayoutDelete'", LinearLayout.class);
    target.mTvChangeContent = Utils.findRequiredViewAsType(source, R.id.tv_change_content, "field 'mTvChangeContent'", TextView.class);
    target.mIvImgOk = Utils.findRequiredViewAsType(source, R.id.iv_img_ok, "field 'mIvImgOk'", ImageView.class);
    target.mLlLayoutOk = Utils.findRequiredViewAsType(source, R.id.ll_layout_ok, "field 'mLlLayoutOk'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", CompletedView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeAudioFragment target = this.target;
    // A second unbind is rejected, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment keeps no references to released views, so its later code has to check these
    // fields for null.
    target.mIvImgLongPress = null;
    target.mTvTime = null;
    target.mIvImgAudioDelete = null;
    target.mLlLayoutDelete = null;
    target.mTvChangeContent = null;
    target.mIvImgOk = null;
    target.mLlLayoutOk = null;
    target.mProgressBar = null;
  }
}
