/*
 * Connects an EmojAndKeyboardFragment to the views in its inflated layout, and later disconnects
 * it. The constructor looks up each id under the given root view and stores the result straight
 * into a field of the fragment. unbind clears those same fields again, so the two lists must stay
 * in step when a view is added or removed. Between the two calls the binding keeps the fragment in
 * its own target field, and unbind may run only once.
 */
package com.obretor.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.NoScrollViewPager;

public class EmojAndKeyboardFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; after that it is null, which marks the binding as
   * spent.
   */
  private EmojAndKeyboardFragment target;

  /**
   * Every lookup here is required. If an id is missing under source, or the view found is not of
   * the requested class, the library throws IllegalStateException with a message built from the
   * quoted field text. A layout that lacks one of these ids therefore fails here rather than later
   * with a null field.
   */
  public EmojAndKeyboardFragment_ViewBinding(EmojAndKeyboardFragment target, View source) {
    this.target = target;

    target.mCbEmojKeyboard = Utils.findRequiredViewAsType(source, R.id.cb_emoj_keyboard, "field 'mCbEmojKeyboard'", ImageView.class);
    target.mIvImgFontStyle = Utils.findRequiredViewAsType(source, R.id.iv_img_font_style, "field 'mIvImgFontStyle'", ImageView.class);
    target.mIvImgTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_img_take_photo, "field 'mIvImgTakePhoto'", ImageView.class);
    target.mIvImgDividerLine = Utils.findRequiredViewAsType(source, R.id.iv_img_divider_line, "field 'mIvImgDividerLine'", ImageView.class);
    target.mCbIsShow = Utils.findRequiredViewAsType(source, R.id.cb_is_show, "field 'mCbIsShow'", CheckBox.class);
    target.mIvImgRetractKeyboard = Utils.findRequiredViewAsType(source, R.id.iv_img_retract_keyboard, "field 'mIvImgRetractKeyboard'", ImageView.class);
    // The pager is bound as the project's NoScrollViewPager, so the layout must declare that
    // class, or a subclass of it, for this id rather than a plain ViewPager.
    target.mViewPagerEmoj = Utils.findRequiredViewAsType(source, R.id.view_pager_emoj, "field 'mViewPagerEmoj'", NoScrollViewPager.class);
    target.mLlLayoutEmoj = Utils.findRequiredViewAsType(source, R.id.ll_layout_emoj, "field 'mLlLayoutEmoj'", LinearLayout.class);
    target.mRecyclerViewFontStyle = Utils.findRequiredViewAsType(source, R.id.recycler_view_font_style, "field 'mRecyclerViewFontStyle'", RecyclerView.class);
    target.mLlLayoutKeyboard = Utils.findRequiredViewAsType(source, R.id.ll_layout_keyboard, "field 'mLlLayoutKeyboard'", LinearLayout.class);
    target.mRlLayout2 = Utils.findRequiredViewAsType(source, R.id.rl_layout_2, "field 'mRlLayout2'", RelativeLayout.class);
    target.mRlLayout1 = Utils.findRequiredViewAsType(source, R.id.rl_layout_1, "field 'mRlLayout1'", RelativeLayout.class);
    target.mIvImgTakeAudio = Utils.findRequiredViewAsType(source, R.id.iv_img_take_audio, "field 'mIvImgTakeAudio'", ImageView.class);
    // This lookup is untyped, so any view class is accepted and the field receives a plain View.
    target.mViewAudioYingYin = Utils.findRequiredView(source, R.id.view_audio_ying_yin, "field 'mViewAudioYingYin'");
    target.mRecyclerViewTag = Utils.findRequiredViewAsType(source, R.id.recycler_view_tag, "field 'mRecyclerViewTag'", RecyclerView.class);
    target.mRecyclerViewHotTag = Utils.findRequiredViewAsType(source, R.id.recycler_view_hot_tag, "field 'mRecyclerViewHotTag'", RecyclerView.class);
    target.mLlLayoutTag = Utils.findRequiredViewAsType(source, R.id.ll_layout_tag, "field 'mLlLayoutTag'", LinearLayout.class);
    target.mIvImgSyncYouGuang = Utils.findRequiredViewAsType(source, R.id.iv_img_sync_you_guang, "field 'mIvImgSyncYouGuang'", ImageView.class);
    target.mTvSyncYouGuang = Utils.findRequiredViewAsType(source, R.id.tv_sync_you_guang, "field 'mTvSyncYouGuang'", TextView.class);
    target.mLlLayoutSync = Utils.findRequiredViewAsType(source, R.id.ll_layout_sync, "field 'mLlLayoutSync'", LinearLayout.class);
    target.mIvImgSyncCircle = Utils.findRequiredViewAsType(source, R.id.iv_img_sync_circle, "field 'mIvImgSyncCircle'", ImageView.class);
    target.mTvSyncCircle = Utils.findRequiredViewAsType(source, R.id.tv_sync_circle, "field 'mTvSyncCircle'", TextView.class);
    target.mLlLayoutSyncCircle = Utils.findRequiredViewAsType(source, R.id.ll_layout_sync_circle, "field 'mLlLayoutSyncCircle'", LinearLayout.class);
    target.mLlLayoutSyncColor = Utils.findRequiredViewAsType(source, R.id.ll_layout_sync_color, "field 'mLlLayoutSyncColor'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before the field is cleared, so the nulling below still reaches
    // the fragment.
    EmojAndKeyboardFragment target = this.target;
    // A second call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be collected while the fragment object
    // itself lives on. Fragment code that touches these fields after unbind will see null.
    target.mCbEmojKeyboard = null;
    target.mIvImgFontStyle = null;
    target.mIvImgTakePhoto = null;
    target.mIvImgDividerLine = null;
    target.mCbIsShow = null;
    target.mIvImgRetractKeyboard = null;
    target.mViewPagerEmoj = null;
    target.mLlLayoutEmoj = null;
    target.mRecyclerViewFontStyle = null;
    target.mLlLayoutKeyboard = null;
    target.mRlLayout2 = null;
    target.mRlLayout1 = null;
    target.mIvImgTakeAudio = null;
    target.mViewAudioYingYin = null;
    target.mRecyclerViewTag = null;
    target.mRecyclerViewHotTag = null;
    target.mLlLayoutTag = null;
    target.mIvImgSyncYouGuang = null;
    target.mTvSyncYouGuang = null;
    target.mLlLayoutSync = null;
    target.mIvImgSyncCircle = null;
    target.mTvSyncCircle = null;
    target.mLlLayoutSyncCircle = null;
    target.mLlLayoutSyncColor = null;
  }
}
