/*
 * Connects MyCounselorListActivity's view fields to the views in its layout and sends clicks on
 * the header back icon and on five tab rows to the activity's onViewClicked. The constructor looks
 * up each view by id in the source view, casts it and assigns it to the target's field, keeping
 * the six clickable views in fields of its own. unbind must then be called once to clear the
 * target's fields and detach those listeners; a second call throws IllegalStateException.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

/**
 * Holds the target until unbind; a null target marks the binding as already released.
 */
public class MyCounselorListActivity_ViewBinding implements Unbinder {
  private MyCounselorListActivity target;

  /**
   * The six views that get click listeners are kept here so unbind can detach them; the other
   * bound views need no such reference.
   */
  private View headerLeftView;
  private View llLayout1View;
  private View llLayout2View;
  private View llLayout3View;
  private View llLayout4View;
  private View llLayout5View;

  /**
   * Searches every id in the activity's window decor view, so the whole window content is covered;
   * the content view must already be set, or the required lookups fail.
   */
  public MyCounselorListActivity_ViewBinding(MyCounselorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCounselorListActivity_ViewBinding(final MyCounselorListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found. The message string names both the field and
    // the method, so the error points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onViewClicked'");
    target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a double tap reaches
    // onViewClicked once; the activity tells the clicked views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines lookup and cast; a view of the wrong class fails with an
    // exception that names the field.
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mCbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'mCbAll'", TextView.class);
    target.mTvShouAllMessage = Utils.findRequiredViewAsType(source, R.id.tv_shou_all_message, "field 'mTvShouAllMessage'", TextView.class);
    // Plain View fields skip the cast, so view_1 through view_5 may be any view class.
    target.mView1 = Utils.findRequiredView(source, R.id.view_1, "field 'mView1'");
    // Each of the five ll_layout rows follows the header icon's pattern: look up, cast to
    // LinearLayout, remember the view, attach the shared listener.
    view = Utils.findRequiredView(source, R.id.ll_layout_1, "field 'mLlLayout1' and method 'onViewClicked'");
    target.mLlLayout1 = Utils.castView(view, R.id.ll_layout_1, "field 'mLlLayout1'", LinearLayout.class);
    llLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCbWaitPay = Utils.findRequiredViewAsType(source, R.id.cb_wait_pay, "field 'mCbWaitPay'", TextView.class);
    target.mTvShowWaitPayMessage = Utils.findRequiredViewAsType(source, R.id.tv_show_wait_pay_message, "field 'mTvShowWaitPayMessage'", TextView.class);
    target.mView2 = Utils.findRequiredView(source, R.id.view_2, "field 'mView2'");
    view = Utils.findRequiredView(source, R.id.ll_layout_2, "field 'mLlLayout2' and method 'onViewClicked'");
    target.mLlLayout2 = Utils.castView(view, R.id.ll_layout_2, "field 'mLlLayout2'", LinearLayout.class);
    llLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCbWaitCounselor = Utils.findRequiredViewAsType(source, R.id.cb_wait_counselor, "field 'mCbWaitCounselor'", TextView.class);
    target.mTvShowWaitCounselorMessage = Utils.findRequiredViewAsType(source, R.id.tv_show_wait_counselor_message, "field 'mTvShowWaitCounselorMessage'", TextView.class);
    target.mView3 = Utils.findRequiredView(source, R.id.view_3, "field 'mView3'");
    view = Utils.findRequiredView(source, R.id.ll_layout_3, "field 'mLlLayout3' and method 'onViewClicked'");
    target.mLlLayout3 = Utils.castView(view, R.id.ll_layout_3, "field 'mLlLayout3'", LinearLayout.class);
    llLayout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCbWaitPingJia = Utils.findRequiredViewAsType(source, R.id.cb_wait_ping_jia, "field 'mCbWaitPingJia'", TextView.class);
    target.mTvShowWaitPingJiaMessage = Utils.findRequiredViewAsType(source, R.id.tv_show_wait_ping_jia_message, "field 'mTvShowWaitPingJiaMessage'", TextView.class);
    target.mView4 = Utils.findRequiredView(source, R.id.view_4, "field 'mView4'");
    view = Utils.findRequiredView(source, R.id.ll_layout_4, "field 'mLlLayout4' and method 'onViewClicked'");
    target.mLlLayout4 = Utils.castView(view, R.id.ll_layout_4, "field 'mLlLayout4'", LinearLayout.class);
    llLayout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCbDown = Utils.findRequiredViewAsType(source, R.id.cb_down, "field 'mCbDown'", TextView.class);
    target.mTvShowDownMessage = Utils.findRequiredViewAsType(source, R.id.tv_show_down_message, "field 'mTvShowDownMessage'", TextView.class);
    target.mView5 = Utils.findRequiredView(source, R.id.view_5, "field 'mView5'");
    view = Utils.findRequiredView(source, R.id.ll_layout_5, "field 'mLlLayout5' and method 'onViewClicked'");
    target.mLlLayout5 = Utils.castView(view, R.id.ll_layout_5, "field 'mLlLayout5'", LinearLayout.class);
    llLayout5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ViewPager is bound last and gets no listener here.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Copying the target into a local before nulling the field lets the rest of the method clear
    // it, while any later call sees null and throws.
    MyCounselorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the activity no longer holds references to its views.
    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mCbAll = null;
    target.mTvShouAllMessage = null;
    target.mView1 = null;
    target.mLlLayout1 = null;
    target.mCbWaitPay = null;
    target.mTvShowWaitPayMessage = null;
    target.mView2 = null;
    target.mLlLayout2 = null;
    target.mCbWaitCounselor = null;
    target.mTvShowWaitCounselorMessage = null;
    target.mView3 = null;
    target.mLlLayout3 = null;
    target.mCbWaitPingJia = null;
    target.mTvShowWaitPingJiaMessage = null;
    target.mView4 = null;
    target.mLlLayout4 = null;
    target.mCbDown = null;
    target.mTvShowDownMessage = null;
    target.mView5 = null;
    target.mLlLayout5 = null;
    target.mViewPager = null;

    // Removing the listeners detaches the anonymous listeners, which capture target, from the
    // views. These fields are non-null here because the constructor either sets all six or throws.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    llLayout1View.setOnClickListener(null);
    llLayout1View = null;
    llLayout2View.setOnClickListener(null);
    llLayout2View = null;
    llLayout3View.setOnClickListener(null);
    llLayout3View = null;
    llLayout4View.setOnClickListener(null);
    llLayout4View = null;
    llLayout5View.setOnClickListener(null);
    llLayout5View = null;
  }
}
