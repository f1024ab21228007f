/*
 * Binds WarmHeartCounselorHomePageActivity's views by id into its fields. Clicks on six of them,
 * the two header icons and four radio buttons, all go to the activity's single onViewClicked,
 * which tells them apart by the view it receives. Each clickable view is also kept in a field here
 * so that unbind can detach its listener. Construction must follow inflation of the layout, and
 * unbind reverses both steps and may run only once.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class WarmHeartCounselorHomePageActivity_ViewBinding implements Unbinder {
  private WarmHeartCounselorHomePageActivity target;

  /**
   * Kept only so that unbind can remove the click listeners from these six views.
   */
  private View ivHeaderLeftView;
  private View ivHeaderRightView;
  private View rbJieShaView;
  private View rbPingJiaView;
  private View rbLetterView;
  private View rbWenDaView;

  @UiThread
  public WarmHeartCounselorHomePageActivity_ViewBinding(WarmHeartCounselorHomePageActivity target) {
    // Searches from the window's decor view, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarmHeartCounselorHomePageActivity_ViewBinding(final WarmHeartCounselorHomePageActivity target, View source) {
    this.target = target;

    View view;
    // Finding the view and casting it are separate steps so the raw view can also receive a
    // listener; each step throws if the id is missing or the type does not match.
    view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onViewClicked'");
    target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    ivHeaderLeftView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // passing the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_header_right, "field 'mIvHeaderRight' and method 'onViewClicked'");
    target.mIvHeaderRight = Utils.castView(view, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    ivHeaderRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list field is filled from recycler_view_wen_da_list.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_wen_da_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // Bound as a plain View with no cast, so any view type is accepted for this id.
    target.include_top_menu = Utils.findRequiredView(source, R.id.include_top_menu, "field 'include_top_menu'");
    target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
    target.cb_follow = Utils.findRequiredViewAsType(source, R.id.cb_follow, "field 'cb_follow'", CheckBox.class);
    target.tv_write_letter = Utils.findRequiredViewAsType(source, R.id.tv_write_letter, "field 'tv_write_letter'", TextView.class);
    target.tv_appointment = Utils.findRequiredViewAsType(source, R.id.tv_appointment, "field 'tv_appointment'", TextView.class);
    target.tv_online_time = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'tv_online_time'", TextView.class);
    // The field tv_yue_man is filled from the id tv_yu_yue.
    target.tv_yue_man = Utils.findRequiredViewAsType(source, R.id.tv_yu_yue, "field 'tv_yue_man'", TextView.class);
    target.mLlLayoutAppointment = Utils.findRequiredViewAsType(source, R.id.ll_layout_appointment, "field 'mLlLayoutAppointment'", LinearLayout.class);
    // The four radio buttons are bound the same way as the header icons: checked lookup, cast,
    // stored reference and debounced listener.
    view = Utils.findRequiredView(source, R.id.rb_jie_shao, "field 'mRbJieShao' and method 'onViewClicked'");
    target.mRbJieShao = Utils.castView(view, R.id.rb_jie_shao, "field 'mRbJieShao'", RadioButton.class);
    rbJieShaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_ping_jia, "field 'mRbPingJia' and method 'onViewClicked'");
    target.mRbPingJia = Utils.castView(view, R.id.rb_ping_jia, "field 'mRbPingJia'", RadioButton.class);
    rbPingJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_letter, "field 'mRbLetter' and method 'onViewClicked'");
    target.mRbLetter = Utils.castView(view, R.id.rb_letter, "field 'mRbLetter'", RadioButton.class);
    rbLetterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_wen_da, "field 'mRbWenDa' and method 'onViewClicked'");
    target.mRbWenDa = Utils.castView(view, R.id.rb_wen_da, "field 'mRbWenDa'", RadioButton.class);
    rbWenDaView = view;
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
    WarmHeartCounselorHomePageActivity target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to these views.
    target.mIvHeaderLeft = null;
    target.tv_center = null;
    target.mIvHeaderRight = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.include_top_menu = null;
    target.radio_group = null;
    target.cb_follow = null;
    target.tv_write_letter = null;
    target.tv_appointment = null;
    target.tv_online_time = null;
    target.tv_yue_man = null;
    target.mLlLayoutAppointment = null;
    target.mRbJieShao = null;
    target.mRbPingJia = null;
    target.mRbLetter = null;
    target.mRbWenDa = null;

    // Removing each stored view's listener means taps after unbind no longer reach onViewClicked;
    // each reference is then dropped as well.
    ivHeaderLeftView.setOnClickListener(null);
    ivHeaderLeftView = null;
    ivHeaderRightView.setOnClickListener(null);
    ivHeaderRightView = null;
    rbJieShaView.setOnClickListener(null);
    rbJieShaView = null;
    rbPingJiaView.setOnClickListener(null);
    rbPingJiaView = null;
    rbLetterView.setOnClickListener(null);
    rbLetterView = null;
    rbWenDaView.setOnClickListener(null);
    rbWenDaView = null;
  }
}
