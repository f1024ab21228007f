/*
 * Connects ActivityChangeAvatarTwo to its layout. The constructor looks up each view by id in the
 * given root, casts it, and stores it in the activity's fields. It also attaches click listeners
 * that pass taps on the two header buttons and the two avatar rows to onViewClicked. unbind
 * reverses this: it nulls the activity's fields, detaches the four listeners, and can run only
 * once.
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

public class ActivityChangeAvatarTwo_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, which is how a second unbind is detected.
   */
  private ActivityChangeAvatarTwo target;

  /**
   * Views that received click listeners, kept so that unbind can detach those listeners.
   */
  private View headerLeftView;
  private View headerRightView;
  private View rlAvatarOneView;
  private View rlAvatarTwoView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set with
   * setContentView when this runs.
   */
  public ActivityChangeAvatarTwo_ViewBinding(ActivityChangeAvatarTwo target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityChangeAvatarTwo_ViewBinding(final ActivityChangeAvatarTwo target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has the wrong type, so a changed layout fails here instead of later.
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    headerLeftView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, which keeps a
    // double tap on the submit button from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right, "field 'mHeaderRight' and method 'onViewClicked'");
    target.mHeaderRight = Utils.castView(view, R.id.header_right, "field 'mHeaderRight'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // The two picture views are only assigned; taps on them fall through to their parent rows.
    target.mIvGirlOne = Utils.findRequiredViewAsType(source, R.id.iv_girl_one, "field 'mIvGirlOne'", ImageView.class);
    target.mIvBoyOne = Utils.findRequiredViewAsType(source, R.id.iv_boy_one, "field 'mIvBoyOne'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityChangeAvatarTwo target = this.target;
    // A second call throws instead of dereferencing the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mHeaderRight = null;
    target.mIvAvatarOne = null;
    target.mRlAvatarOne = null;
    target.mIvAvatarTwo = null;
    target.mRlAvatarTwo = null;
    target.mIvGirlOne = null;
    target.mIvBoyOne = null;

    // Removing the listeners drops their references to the activity held through the views.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    rlAvatarOneView.setOnClickListener(null);
    rlAvatarOneView = null;
    rlAvatarTwoView.setOnClickListener(null);
    rlAvatarTwoView = null;
  }
}
