/*
 * Connects ActivityTiWenText to its layout in the ButterKnife way. The constructor looks up each
 * required view by id, assigns it to the activity's fields and routes clicks on header_left and
 * header_right to the activity's onViewClicked. unbind reverses this by nulling the fields and
 * detaching both listeners, and the binding can be released once.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;
import com.obretor.widgets.FlowLayout2;

public class ActivityTiWenText_ViewBinding implements Unbinder {
  private ActivityTiWenText target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View viewHeaderLeft;

  private View viewHeaderRight;

  public ActivityTiWenText_ViewBinding(ActivityTiWenText target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityTiWenText_ViewBinding(final ActivityTiWenText target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view is not of the given type, naming
    // the field in the message.
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'onViewClicked'");
    target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", ImageView.class);
    viewHeaderLeft = view;
    // The debouncing listener ignores a click that follows another too closely, before
    // onViewClicked sees it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_right, "field 'mHeaderRight' and method 'onViewClicked'");
    target.mHeaderRight = Utils.castView(view, R.id.header_right, "field 'mHeaderRight'", TextView.class);
    viewHeaderRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvTiwenAvatar = Utils.findRequiredViewAsType(source, R.id.iv_tiwen_avatar, "field 'mIvTiwenAvatar'", CircleImageView.class);
    target.mTbSwitcher = Utils.findRequiredViewAsType(source, R.id.tb_switcher, "field 'mTbSwitcher'", ToggleButton.class);
    target.mEtTiwenContent = Utils.findRequiredViewAsType(source, R.id.et_tiwen_content, "field 'mEtTiwenContent'", EditText.class);
    target.mMyFolwlayout = Utils.findRequiredViewAsType(source, R.id.my_folwlayout, "field 'mMyFolwlayout'", FlowLayout2.class);
  }

  @Override
  public void unbind() {
    ActivityTiWenText target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderCenter = null;
    target.mHeaderLeft = null;
    target.mHeaderRight = null;
    target.mIvTiwenAvatar = null;
    target.mTbSwitcher = null;
    target.mEtTiwenContent = null;
    target.mMyFolwlayout = null;

    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewHeaderRight.setOnClickListener(null);
    viewHeaderRight = null;
  }
}
