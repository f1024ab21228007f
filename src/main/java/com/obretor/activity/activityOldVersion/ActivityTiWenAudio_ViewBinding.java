/*
 * Binds ActivityTiWenAudio's view fields from a root view and sends clicks on four views to its
 * onViewClicked, then undoes it all on unbind. The one-argument constructor uses the window's
 * decor view as the root, so it must run after setContentView. Each clickable view is kept in a
 * field so unbind can detach its listener. unbind clears target first and throws if called a
 * second time.
 */
package com.obretor.activity.activityOldVersion;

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
  private ActivityTiWenAudio target;

  /**
   * Clickable views held only so unbind can remove their listeners.
   */
  private View view2131296735;

  private View view2131299067;

  private View view2131296953;

  private View view2131296736;

  public ActivityTiWenAudio_ViewBinding(ActivityTiWenAudio target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityTiWenAudio_ViewBinding(final ActivityTiWenAudio target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or of another type, with the quoted description
    // in the message.
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    view2131296735 = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before passing the view to
    // onViewClicked, which switches on its id.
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
    view2131299067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMyFolwlayout = Utils.findRequiredViewAsType(source, R.id.my_folwlayout, "field 'mMyFolwlayout'", FlowLayout2.class);
    view = Utils.findRequiredView(source, R.id.iv_header_right, "field 'mIvHeaderRight' and method 'onViewClicked'");
    target.mIvHeaderRight = Utils.castView(view, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLlAudioLayout = Utils.findRequiredViewAsType(source, R.id.ll_audio_layout, "field 'mLlAudioLayout'", LinearLayout.class);
    // header_right has no field; it gets only a click binding.
    view = Utils.findRequiredView(source, R.id.header_right, "method 'onViewClicked'");
    view2131296736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityTiWenAudio target = this.target;
    // A cleared target shows that unbind already ran, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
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

    // Detaching the listeners releases the anonymous classes that still reference the activity.
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131299067.setOnClickListener(null);
    view2131299067 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131296736.setOnClickListener(null);
    view2131296736 = null;
  }
}
