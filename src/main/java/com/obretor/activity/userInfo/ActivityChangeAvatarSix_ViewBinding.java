/*
 * Looks up the avatar screen's views by id and stores them in the activity's fields. It makes
 * eight of them clickable, each sending the clicked view to the activity's single onViewClicked
 * method. The constructor must run after the layout is set. unbind undoes it, first clearing the
 * activity's fields, then detaching the listeners. The eight clickable views are also kept in this
 * class's own fields, since unbind still needs them after the activity's references are cleared.
 */
package com.obretor.activity.userInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

/**
 * Binds the activity's fields to views in its layout and routes clicks on the back, 完成 and the six
 * avatar rows to onViewClicked.
 */
public class ActivityChangeAvatarSix_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a second unbind is detected.
   */
  private ActivityChangeAvatarSix target;

  /**
   * Kept only so unbind can remove the listener; once the activity's field is nulled, it is the
   * last reference this binding holds to the view.
   */
  private View headerLeftView;
  private View headerRightView;
  private View rlAvatarOneView;
  private View rlAvatarTwoView;
  private View rlAvatarThreeView;
  private View rlAvatarFourView;
  private View rlAvatarFiveView;
  private View rlAvatarSixView;

  public ActivityChangeAvatarSix_ViewBinding(ActivityChangeAvatarSix target) {
    // Searches the whole window, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityChangeAvatarSix_ViewBinding(final ActivityChangeAvatarSix target, View source) {
    this.target = target;

    // One local is reused for each clickable view: the view is found once, cast into the
    // activity's field, remembered here and given its listener.
    View view;
    // The description string is used only in the exception thrown when the id is missing, naming
    // both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    // castView throws, naming the field, if the found view is not an ImageView.
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // The debouncing listener ignores further taps until the main thread has posted its reset, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked receives the view, so it has to tell the eight sources apart by their ids.
        target.onViewClicked(v);
      }
    });
    // mHeaderCenter gets no listener, so this class keeps no field for it.
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_right, "field 'mHeaderRight' and method 'onViewClicked'");
    target.mHeaderRight = Utils.castView(view, R.id.header_right, "field 'mHeaderRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The icon is only bound; the tap listener goes on the matching row view, rl_avatar_one, and
    // the same holds for rows two to six below.
    target.mIvAvatarOne = Utils.findRequiredViewAsType(source, R.id.iv_avatar_one, "field 'mIvAvatarOne'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_avatar_one, "field 'mRlAvatarOne' and method 'onViewClicked'");
    target.mRlAvatarOne = Utils.castView(view, R.id.rl_avatar_one, "field 'mRlAvatarOne'", RelativeLayout.class);
    rlAvatarOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvAvatarTwo = Utils.findRequiredViewAsType(source, R.id.iv_avatar_two, "field 'mIvAvatarTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_avatar_two, "field 'mRlAvatarTwo' and method 'onViewClicked'");
    target.mRlAvatarTwo = Utils.castView(view, R.id.rl_avatar_two, "field 'mRlAvatarTwo'", RelativeLayout.class);
    rlAvatarTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvAvatarThree = Utils.findRequiredViewAsType(source, R.id.iv_avatar_three, "field 'mIvAvatarThree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_avatar_three, "field 'mRlAvatarThree' and method 'onViewClicked'");
    target.mRlAvatarThree = Utils.castView(view, R.id.rl_avatar_three, "field 'mRlAvatarThree'", RelativeLayout.class);
    rlAvatarThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvAvatarFour = Utils.findRequiredViewAsType(source, R.id.iv_avatar_four, "field 'mIvAvatarFour'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_avatar_four, "field 'mRlAvatarFour' and method 'onViewClicked'");
    target.mRlAvatarFour = Utils.castView(view, R.id.rl_avatar_four, "field 'mRlAvatarFour'", RelativeLayout.class);
    rlAvatarFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvAvatarFive = Utils.findRequiredViewAsType(source, R.id.iv_avatar_five, "field 'mIvAvatarFive'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_avatar_five, "field 'mRlAvatarFive' and method 'onViewClicked'");
    target.mRlAvatarFive = Utils.castView(view, R.id.rl_avatar_five, "field 'mRlAvatarFive'", RelativeLayout.class);
    rlAvatarFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvAvatarSix = Utils.findRequiredViewAsType(source, R.id.iv_avatar_six, "field 'mIvAvatarSix'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_avatar_six, "field 'mRlAvatarSix' and method 'onViewClicked'");
    target.mRlAvatarSix = Utils.castView(view, R.id.rl_avatar_six, "field 'mRlAvatarSix'", RelativeLayout.class);
    rlAvatarSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityChangeAvatarSix target = this.target;
    // A second call throws instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each of the fifteen fields bound above is cleared, in the same order as the lookups.
    target.mHeaderLeft = null;
    target.mHeaderCenter = null;
    target.mHeaderRight = null;
    target.mIvAvatarOne = null;
    target.mRlAvatarOne = null;
    target.mIvAvatarTwo = null;
    target.mRlAvatarTwo = null;
    target.mIvAvatarThree = null;
    target.mRlAvatarThree = null;
    target.mIvAvatarFour = null;
    target.mRlAvatarFour = null;
    target.mIvAvatarFive = null;
    target.mRlAvatarFive = null;
    target.mIvAvatarSix = null;
    target.mRlAvatarSix = null;

    // Removing each listener breaks the link from the view back to target; the stored view is then
    // let go.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    rlAvatarOneView.setOnClickListener(null);
    rlAvatarOneView = null;
    rlAvatarTwoView.setOnClickListener(null);
    rlAvatarTwoView = null;
    rlAvatarThreeView.setOnClickListener(null);
    rlAvatarThreeView = null;
    rlAvatarFourView.setOnClickListener(null);
    rlAvatarFourView = null;
    rlAvatarFiveView.setOnClickListener(null);
    rlAvatarFiveView = null;
    rlAvatarSixView.setOnClickListener(null);
    rlAvatarSixView = null;
  }
}
