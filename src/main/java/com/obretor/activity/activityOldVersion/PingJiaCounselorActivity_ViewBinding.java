/*
 * Wires the counselor-rating activity's views to its fields. The constructor looks up each
 * required view by resource id under a root view, checks and casts its type, and stores it on the
 * target; unbind reverses that. Only the back header image gets a click handler, which forwards
 * suppressed-repeat clicks to the activity's onViewClicked. Build one binding after the layout is
 * set, and call unbind at most once.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.obretor.R;
import com.obretor.customview.RatingBar;
import com.obretor.widgets.CircleImageView;

public class PingJiaCounselorActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private PingJiaCounselorActivity target;

  /**
   * Kept only so unbind can detach the click listener installed on the back header image.
   */
  private View headerLeftView;

  public PingJiaCounselorActivity_ViewBinding(PingJiaCounselorActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window;
    // the activity's layout must already be in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PingJiaCounselorActivity_ViewBinding(final PingJiaCounselorActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field and method if the
    // id is absent, so a layout missing any of these ids fails here rather than leaving a null
    // field for later.
    view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onViewClicked'");
    target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each remaining lookup also checks the view's class, so a layout whose view at one of these
    // ids has another type throws here.
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mRbStarOne = Utils.findRequiredViewAsType(source, R.id.rb_star_one, "field 'mRbStarOne'", RatingBar.class);
    target.mTvStarTextOne = Utils.findRequiredViewAsType(source, R.id.tv_star_text_one, "field 'mTvStarTextOne'", TextView.class);
    target.mRbStarTwo = Utils.findRequiredViewAsType(source, R.id.rb_star_two, "field 'mRbStarTwo'", RatingBar.class);
    target.mTvStarTextTwo = Utils.findRequiredViewAsType(source, R.id.tv_star_text_two, "field 'mTvStarTextTwo'", TextView.class);
    target.mRbStarThree = Utils.findRequiredViewAsType(source, R.id.rb_star_three, "field 'mRbStarThree'", RatingBar.class);
    target.mTvStarTextThree = Utils.findRequiredViewAsType(source, R.id.tv_star_text_three, "field 'mTvStarTextThree'", TextView.class);
    target.mClvImg = Utils.findRequiredViewAsType(source, R.id.clv_img, "field 'mClvImg'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCounselorType = Utils.findRequiredViewAsType(source, R.id.tv_counselor_type, "field 'mTvCounselorType'", TextView.class);
    target.mLabelsView = Utils.findRequiredViewAsType(source, R.id.labels_view, "field 'mLabelsView'", LabelsView.class);
    target.mCbNiMin = Utils.findRequiredViewAsType(source, R.id.cb_ni_min, "field 'mCbNiMin'", CheckBox.class);
    target.mTvRemindText = Utils.findRequiredViewAsType(source, R.id.tv_remind_text, "field 'mTvRemindText'", TextView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_word_count = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tv_word_count'", TextView.class);
  }

  @Override
  public void unbind() {
    PingJiaCounselorActivity target = this.target;
    // A second call finds the target already nulled and raises the state exception instead of
    // touching released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeaderLeft = null;
    target.mTvCenter = null;
    target.mRbStarOne = null;
    target.mTvStarTextOne = null;
    target.mRbStarTwo = null;
    target.mTvStarTextTwo = null;
    target.mRbStarThree = null;
    target.mTvStarTextThree = null;
    target.mClvImg = null;
    target.mTvName = null;
    target.mTvCounselorType = null;
    target.mLabelsView = null;
    target.mCbNiMin = null;
    target.mTvRemindText = null;
    target.mTvSubmit = null;
    target.et_content = null;
    target.tv_word_count = null;

    // Removing the listener stops the anonymous class, which holds the target, from keeping the
    // activity reachable through the view.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
  }
}
