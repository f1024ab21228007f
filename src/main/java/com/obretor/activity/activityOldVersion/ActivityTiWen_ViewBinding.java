/*
 * Binds ActivityTiWen's header and six choice views from its layout and sends every click,
 * including the back arrow, to one onViewClicked method. That method tells the views apart by id.
 * Each clickable view is kept in its own field so unbind can detach its listener after nulling the
 * activity's fields, and a second unbind throws.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class ActivityTiWen_ViewBinding implements Unbinder {
  private ActivityTiWen target;

  private View viewHeaderLeft;

  private View viewRdTiwenStudent;

  private View viewRdTiwenParent;

  private View viewRdTiwenTeacher;

  private View viewRdTiwenConsulatn;

  private View viewTvAudio;

  private View viewTvText;

  public ActivityTiWen_ViewBinding(ActivityTiWen target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All seven clickable views share the same handler, so adding a view here requires a matching id
   * case in ActivityTiWen.onViewClicked.
   */
  public ActivityTiWen_ViewBinding(final ActivityTiWen target, View source) {
    this.target = target;

    View view;
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    viewHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The four role entries (student, parent, teacher, consulatn) are each cast to ImageView; a
    // layout view of another type makes the cast fail at bind time.
    view = Utils.findRequiredView(source, R.id.rd_tiwen_student, "field 'mRdTiwenStudent' and method 'onViewClicked'");
    target.mRdTiwenStudent = Utils.castView(view, R.id.rd_tiwen_student, "field 'mRdTiwenStudent'", ImageView.class);
    viewRdTiwenStudent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rd_tiwen_parent, "field 'mRdTiwenParent' and method 'onViewClicked'");
    target.mRdTiwenParent = Utils.castView(view, R.id.rd_tiwen_parent, "field 'mRdTiwenParent'", ImageView.class);
    viewRdTiwenParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rd_tiwen_teacher, "field 'mRdTiwenTeacher' and method 'onViewClicked'");
    target.mRdTiwenTeacher = Utils.castView(view, R.id.rd_tiwen_teacher, "field 'mRdTiwenTeacher'", ImageView.class);
    viewRdTiwenTeacher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rd_tiwen_consulatn, "field 'mRdTiwenConsulatn' and method 'onViewClicked'");
    target.mRdTiwenConsulatn = Utils.castView(view, R.id.rd_tiwen_consulatn, "field 'mRdTiwenConsulatn'", ImageView.class);
    viewRdTiwenConsulatn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The audio and text entries are also bound as ImageView, though their ids use the tv prefix.
    view = Utils.findRequiredView(source, R.id.tv_audio, "field 'mTvAudio' and method 'onViewClicked'");
    target.mTvAudio = Utils.castView(view, R.id.tv_audio, "field 'mTvAudio'", ImageView.class);
    viewTvAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'mTvText' and method 'onViewClicked'");
    target.mTvText = Utils.castView(view, R.id.tv_text, "field 'mTvText'", ImageView.class);
    viewTvText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityTiWen target = this.target;
    // Clearing target before the fields makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mRdTiwenStudent = null;
    target.mRdTiwenParent = null;
    target.mRdTiwenTeacher = null;
    target.mRdTiwenConsulatn = null;
    target.mTvAudio = null;
    target.mTvText = null;

    // Listeners are removed from the stored views, not the activity fields, because those fields
    // were nulled just above.
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewRdTiwenStudent.setOnClickListener(null);
    viewRdTiwenStudent = null;
    viewRdTiwenParent.setOnClickListener(null);
    viewRdTiwenParent = null;
    viewRdTiwenTeacher.setOnClickListener(null);
    viewRdTiwenTeacher = null;
    viewRdTiwenConsulatn.setOnClickListener(null);
    viewRdTiwenConsulatn = null;
    viewTvAudio.setOnClickListener(null);
    viewTvAudio = null;
    viewTvText.setOnClickListener(null);
    viewTvText = null;
  }
}
