/*
 * Connects the views of an inflated layout to FragmentShouYe. The constructor finds each view by
 * id in source, casts it to the field's type and assigns it to target. Nine of those views also
 * get a click listener that forwards to the single target.onViewClicked handler. The
 * listener-bearing views are kept in this object's fields so that unbind, which may be called at
 * most once, can null all eighteen target fields and remove the nine listeners.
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

public class FragmentShouYe_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null state to reject a second call.
   */
  private FragmentShouYe target;

  /**
   * These nine fields exist only so unbind can detach the listeners set in the constructor; views
   * without click handling are not stored here.
   */
  private View ivRecordingView;

  private View ivShenmizXiaozuView;

  private View ivAdvisoryExpertView;

  private View ivXinliTestView;

  private View ivParentSchoolView;

  private View tvAllConsultantView;

  private View tvAllStudentView;

  private View tvAllParentView;

  private View tvAllTeacherView;

  /**
   * If any id is absent from source, or castView finds a different class, the required-view
   * helpers throw with the quoted field description, so binding fails at once instead of leaving a
   * null field.
   */
  @UiThread
  public FragmentShouYe_ViewBinding(final FragmentShouYe target, View source) {
    this.target = target;

    View view;
    // The list, the refresh layout, the web view and the RecordButton2 are bound without
    // listeners; this class attaches nothing to them.
    target.mRcShouye = Utils.findRequiredViewAsType(source, R.id.rc_shouye, "field 'mRcShouye'", RecyclerView.class);
    target.mShouyeSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.shouye_swipe_refresh, "field 'mShouyeSwipeRefresh'", SwipeRefreshLayout.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mIvMainTalk = Utils.findRequiredViewAsType(source, R.id.iv_main_talk, "field 'mIvMainTalk'", RecordButton2.class);
    // Clickable views follow one pattern: look up the plain View, cast it into the typed field,
    // keep the View, then attach a listener.
    view = Utils.findRequiredView(source, R.id.iv_recording, "field 'mIvRecording' and method 'onViewClicked'");
    target.mIvRecording = Utils.castView(view, R.id.iv_recording, "field 'mIvRecording'", ImageView.class);
    ivRecordingView = view;
    // The debouncing listener drops a second click delivered before the main thread runs again, so
    // one tap calls onViewClicked once. Because every listener calls the same method, the view
    // passed in is all that distinguishes the nine sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shenmiz_xiaozu, "field 'mIvShenmizXiaozu' and method 'onViewClicked'");
    target.mIvShenmizXiaozu = Utils.castView(view, R.id.iv_shenmiz_xiaozu, "field 'mIvShenmizXiaozu'", ImageView.class);
    ivShenmizXiaozuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_advisory_expert, "field 'mIvAdvisoryExpert' and method 'onViewClicked'");
    target.mIvAdvisoryExpert = Utils.castView(view, R.id.iv_advisory_expert, "field 'mIvAdvisoryExpert'", ImageView.class);
    ivAdvisoryExpertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_xinli_test, "field 'mIvXinliTest' and method 'onViewClicked'");
    target.mIvXinliTest = Utils.castView(view, R.id.iv_xinli_test, "field 'mIvXinliTest'", ImageView.class);
    ivXinliTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_parent_school, "field 'mIvParentSchool' and method 'onViewClicked'");
    target.mIvParentSchool = Utils.castView(view, R.id.iv_parent_school, "field 'mIvParentSchool'", ImageView.class);
    ivParentSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four text views below are bound as TextView yet share the same handler as the image
    // views above.
    view = Utils.findRequiredView(source, R.id.tv_all_consultant, "field 'mTvAllConsultant' and method 'onViewClicked'");
    target.mTvAllConsultant = Utils.castView(view, R.id.tv_all_consultant, "field 'mTvAllConsultant'", TextView.class);
    tvAllConsultantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_student, "field 'mTvAllStudent' and method 'onViewClicked'");
    target.mTvAllStudent = Utils.castView(view, R.id.tv_all_student, "field 'mTvAllStudent'", TextView.class);
    tvAllStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_parent, "field 'mTvAllParent' and method 'onViewClicked'");
    target.mTvAllParent = Utils.castView(view, R.id.tv_all_parent, "field 'mTvAllParent'", TextView.class);
    tvAllParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_teacher, "field 'mTvAllTeacher' and method 'onViewClicked'");
    target.mTvAllTeacher = Utils.castView(view, R.id.tv_all_teacher, "field 'mTvAllTeacher'", TextView.class);
    tvAllTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four are bound as plain View with no cast, so any view class at those ids is accepted.
    target.mViewAllConsultant = Utils.findRequiredView(source, R.id.view_all_consultant, "field 'mViewAllConsultant'");
    target.mViewStudent = Utils.findRequiredView(source, R.id.view_student, "field 'mViewStudent'");
    target.mViewParent = Utils.findRequiredView(source, R.id.view_parent, "field 'mViewParent'");
    target.mViewTeacher = Utils.findRequiredView(source, R.id.view_teacher, "field 'mViewTeacher'");
    target.mLlShouye = Utils.findRequiredViewAsType(source, R.id.ll_shouye, "field 'mLlShouye'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentShouYe target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the fragment's references lets the old view tree, including the WebView, be
    // collected once the fragment's view is torn down, while the fragment object itself remains.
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

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to target. These stored views are dereferenced without null checks, so unbind assumes the
    // constructor finished.
    ivRecordingView.setOnClickListener(null);
    ivRecordingView = null;
    ivShenmizXiaozuView.setOnClickListener(null);
    ivShenmizXiaozuView = null;
    ivAdvisoryExpertView.setOnClickListener(null);
    ivAdvisoryExpertView = null;
    ivXinliTestView.setOnClickListener(null);
    ivXinliTestView = null;
    ivParentSchoolView.setOnClickListener(null);
    ivParentSchoolView = null;
    tvAllConsultantView.setOnClickListener(null);
    tvAllConsultantView = null;
    tvAllStudentView.setOnClickListener(null);
    tvAllStudentView = null;
    tvAllParentView.setOnClickListener(null);
    tvAllParentView = null;
    tvAllTeacherView.setOnClickListener(null);
    tvAllTeacherView = null;
  }
}
