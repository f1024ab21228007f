/*
 * Wires the views of an inflated layout into FragmentMy. The constructor finds each view by
 * resource id inside source, casts it to its field's type and assigns it to target. Eight of those
 * views also get a click listener that forwards to target.onViewClicked. The target and those
 * eight clickable views are kept in this object so unbind can clear every target field and detach
 * every listener, and unbind may run only once.
 */
package com.obretor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class FragmentMy_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private FragmentMy target;

  /**
   * Each View field from here down holds a clickable view only so unbind can remove its listener;
   * views bound without a click handler are not stored here.
   */
  private View ivUserAvatarView;

  private View rlMyMsgView;

  private View rlMyAdvisoryView;

  private View rlMyWendaView;

  private View rlMyTestView;

  private View rlMySetView;

  private View rlMyQuanziView;

  private View rlSystemMsgView;

  /**
   * Every lookup uses a required-view helper, so a missing id, or a view of the wrong class for
   * castView, fails here with the quoted field description in the message instead of leaving a
   * null field to fail later.
   */
  @UiThread
  public FragmentMy_ViewBinding(final FragmentMy target, View source) {
    this.target = target;

    // Reused for each clickable view: it is first located, then cast into the typed field, then
    // remembered in a field of this class, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar' and method 'onViewClicked'");
    target.mIvUserAvatar = Utils.castView(view, R.id.iv_user_avatar, "field 'mIvUserAvatar'", CircleImageView.class);
    ivUserAvatarView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has run
    // again, so a fast double tap reaches onViewClicked once. All eight clickable views share that
    // one handler, which can tell them apart only by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are fetched and cast in one step and get no listener or stored View.
    target.mIvUserName = Utils.findRequiredViewAsType(source, R.id.iv_user_name, "field 'mIvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_msg, "field 'mRlMyMsg' and method 'onViewClicked'");
    target.mRlMyMsg = Utils.castView(view, R.id.rl_my_msg, "field 'mRlMyMsg'", RelativeLayout.class);
    rlMyMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_advisory, "field 'mRlMyAdvisory' and method 'onViewClicked'");
    target.mRlMyAdvisory = Utils.castView(view, R.id.rl_my_advisory, "field 'mRlMyAdvisory'", RelativeLayout.class);
    rlMyAdvisoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_wenda, "field 'mRlMyWenda' and method 'onViewClicked'");
    target.mRlMyWenda = Utils.castView(view, R.id.rl_my_wenda, "field 'mRlMyWenda'", RelativeLayout.class);
    rlMyWendaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_test, "field 'mRlMyTest' and method 'onViewClicked'");
    target.mRlMyTest = Utils.castView(view, R.id.rl_my_test, "field 'mRlMyTest'", RelativeLayout.class);
    rlMyTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_set, "field 'mRlMySet' and method 'onViewClicked'");
    target.mRlMySet = Utils.castView(view, R.id.rl_my_set, "field 'mRlMySet'", RelativeLayout.class);
    rlMySetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvPersonalInfo = Utils.findRequiredViewAsType(source, R.id.iv_personal_info, "field 'mIvPersonalInfo'", ImageView.class);
    target.mIvMyBg = Utils.findRequiredViewAsType(source, R.id.iv_my_bg, "field 'mIvMyBg'", ImageView.class);
    // The unread badges are bound as plain TextViews; this class sets neither their text nor their
    // visibility.
    target.mTvMsgUnread = Utils.findRequiredViewAsType(source, R.id.tv_msg_unread, "field 'mTvMsgUnread'", TextView.class);
    target.mTvWendaUnread = Utils.findRequiredViewAsType(source, R.id.tv_wenda_unread, "field 'mTvWendaUnread'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_quanzi, "field 'mRlMyQuanzi' and method 'onViewClicked'");
    target.mRlMyQuanzi = Utils.castView(view, R.id.rl_my_quanzi, "field 'mRlMyQuanzi'", RelativeLayout.class);
    rlMyQuanziView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvQuanziUnread = Utils.findRequiredViewAsType(source, R.id.tv_quanzi_unread, "field 'mTvQuanziUnread'", TextView.class);
    target.mTvSystemMsgUnread = Utils.findRequiredViewAsType(source, R.id.tv_system_msg_unread, "field 'mTvSystemMsgUnread'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_system_msg, "field 'mRlSystemMsg' and method 'onViewClicked'");
    target.mRlSystemMsg = Utils.castView(view, R.id.rl_system_msg, "field 'mRlSystemMsg'", RelativeLayout.class);
    rlSystemMsgView = view;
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
    FragmentMy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be collected while the
    // fragment object itself lives on.
    target.mIvUserAvatar = null;
    target.mIvUserName = null;
    target.mRlMyMsg = null;
    target.mRlMyAdvisory = null;
    target.mRlMyWenda = null;
    target.mRlMyTest = null;
    target.mRlMySet = null;
    target.mIvPersonalInfo = null;
    target.mIvMyBg = null;
    target.mTvMsgUnread = null;
    target.mTvWendaUnread = null;
    target.mRlMyQuanzi = null;
    target.mTvQuanziUnread = null;
    target.mTvSystemMsgUnread = null;
    target.mRlSystemMsg = null;

    // Detaching each listener drops the view's reference to the anonymous listener, which captures
    // target. The stored views are used with no null check, so unbind relies on the constructor
    // having completed.
    ivUserAvatarView.setOnClickListener(null);
    ivUserAvatarView = null;
    rlMyMsgView.setOnClickListener(null);
    rlMyMsgView = null;
    rlMyAdvisoryView.setOnClickListener(null);
    rlMyAdvisoryView = null;
    rlMyWendaView.setOnClickListener(null);
    rlMyWendaView = null;
    rlMyTestView.setOnClickListener(null);
    rlMyTestView = null;
    rlMySetView.setOnClickListener(null);
    rlMySetView = null;
    rlMyQuanziView.setOnClickListener(null);
    rlMyQuanziView = null;
    rlSystemMsgView.setOnClickListener(null);
    rlSystemMsgView = null;
  }
}
