/*
 * Binds views from a fragment's layout into the fields of a FragmentShouYe2 and routes clicks on
 * nine of them to its onViewClicked method. The constructor looks each id up under the given root
 * view, casts it and stores it in the target. For the clickable views it also keeps its own
 * reference, so unbind can remove the listeners after the target's fields are cleared.
 * Construction must come before unbind, and unbind may run only once per instance, since a second
 * call throws.
 */
package com.obretor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.RecordButton2;

public class FragmentShouYe2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how a repeated unbind is
   * detected.
   */
  private FragmentShouYe2 target;

  /**
   * These nine fields hold the clickable views apart from the target's own fields, because unbind
   * nulls those fields before it detaches the listeners.
   */
  private View recordingView;
  private View shenmizXiaozuView;
  private View advisoryExpertView;
  private View xinliTestView;
  private View parentSchoolView;
  private View allConsultantView;
  private View allStudentView;
  private View allParentView;
  private View allTeacherView;

  /**
   * Must run on the main thread, and source must be the inflated root that contains every id
   * below, or the first missing lookup fails.
   */
  @UiThread
  public FragmentShouYe2_ViewBinding(final FragmentShouYe2 target, View source) {
    this.target = target;

    View view;
    // The quoted string only names the field in the error raised when the id is absent or the view
    // has the wrong type.
    target.mRcShouye = Utils.findRequiredViewAsType(source, R.id.rc_shouye, "field 'mRcShouye'", RecyclerView.class);
    target.mShouyeSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.shouye_swipe_refresh, "field 'mShouyeSwipeRefresh'", SwipeRefreshLayout.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mIvMainTalk = Utils.findRequiredViewAsType(source, R.id.iv_main_talk, "field 'mIvMainTalk'", RecordButton2.class);
    // The lookup and the cast are separate steps because the same View object is needed both for
    // the typed field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.iv_recording, "field 'mIvRecording' and method 'onViewClicked'");
    target.mIvRecording = Utils.castView(view, R.id.iv_recording, "field 'mIvRecording'", ImageView.class);
    recordingView = view;
    // A debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same target method and passes itself, so onViewClicked
        // must tell them apart, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shenmiz_xiaozu, "field 'mIvShenmizXiaozu' and method 'onViewClicked'");
    target.mIvShenmizXiaozu = Utils.castView(view, R.id.iv_shenmiz_xiaozu, "field 'mIvShenmizXiaozu'", ImageView.class);
    shenmizXiaozuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_advisory_expert, "field 'mIvAdvisoryExpert' and method 'onViewClicked'");
    target.mIvAdvisoryExpert = Utils.castView(view, R.id.iv_advisory_expert, "field 'mIvAdvisoryExpert'", ImageView.class);
    advisoryExpertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xinli_test, "field 'mIvXinliTest' and method 'onViewClicked'");
    target.mIvXinliTest = Utils.castView(view, R.id.iv_xinli_test, "field 'mIvXinliTest'", ImageView.class);
    xinliTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_parent_school, "field 'mIvParentSchool' and method 'onViewClicked'");
    target.mIvParentSchool = Utils.castView(view, R.id.iv_parent_school, "field 'mIvParentSchool'", ImageView.class);
    parentSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_consultant, "field 'mTvAllConsultant' and method 'onViewClicked'");
    target.mTvAllConsultant = Utils.castView(view, R.id.tv_all_consultant, "field 'mTvAllConsultant'", TextView.class);
    allConsultantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_student, "field 'mTvAllStudent' and method 'onViewClicked'");
    target.mTvAllStudent = Utils.castView(view, R.id.tv_all_student, "field 'mTvAllStudent'", TextView.class);
    allStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_parent, "field 'mTvAllParent' and method 'onViewClicked'");
    target.mTvAllParent = Utils.castView(view, R.id.tv_all_parent, "field 'mTvAllParent'", TextView.class);
    allParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_teacher, "field 'mTvAllTeacher' and method 'onViewClicked'");
    target.mTvAllTeacher = Utils.castView(view, R.id.tv_all_teacher, "field 'mTvAllTeacher'", TextView.class);
    allTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are stored as plain View, with no cast and no click handling.
    target.mViewAllConsultant = Utils.findRequiredView(source, R.id.view_all_consultant, "field 'mViewAllConsultant'");
    target.mViewStudent = Utils.findRequiredView(source, R.id.view_student, "field 'mViewStudent'");
    target.mViewParent = Utils.findRequiredView(source, R.id.view_parent, "field 'mViewParent'");
    target.mViewTeacher = Utils.findRequiredView(source, R.id.view_teacher, "field 'mViewTeacher'");
    // The final binding casts the view to LinearLayout, so a different view type under this id
    // makes construction fail.
    target.mLlShouye = Utils.findRequiredViewAsType(source, R.id.ll_shouye, "field 'mLlShouye'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version, or the listeners and field references
   * stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a second
    // call throws instead of running the cleanup again.
    FragmentShouYe2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the fragment from holding the old view hierarchy after that
    // hierarchy is gone.
    target.mRcShouye = null;
    target.mShouyeSwipeRefresh = null;
    target.mWebview = null;
    target.mIvMainTalk = null;
    target.mIvRecording = null;
    target.mIvShenmizXiaozu = null;
    target.mIvAdvisoryExpert = null;
    target.mIvXinliTest = null;
    target.mIvParentSchool = null;
    target.mTvAllConsultant = null;
    target.mTvAllStudent = null;
    target.mTvAllParent = null;
    target.mTvAllTeacher = null;
    target.mViewAllConsultant = null;
    target.mViewStudent = null;
    target.mViewParent = null;
    target.mViewTeacher = null;
    target.mLlShouye = null;

    // Each listener is an anonymous class that holds the target, so it is removed through the
    // saved view before the reference is dropped.
    recordingView.setOnClickListener(null);
    recordingView = null;
    shenmizXiaozuView.setOnClickListener(null);
    shenmizXiaozuView = null;
    advisoryExpertView.setOnClickListener(null);
    advisoryExpertView = null;
    xinliTestView.setOnClickListener(null);
    xinliTestView = null;
    parentSchoolView.setOnClickListener(null);
    parentSchoolView = null;
    allConsultantView.setOnClickListener(null);
    allConsultantView = null;
    allStudentView.setOnClickListener(null);
    allStudentView = null;
    allParentView.setOnClickListener(null);
    allParentView = null;
    allTeacherView.setOnClickListener(null);
    allTeacherView = null;
  }
}
