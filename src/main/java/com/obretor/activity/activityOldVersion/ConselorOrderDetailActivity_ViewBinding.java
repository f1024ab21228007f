/*
 * Wires the order-detail activity's view fields to the views in its layout, and releases them
 * again. The two-argument constructor looks up each view by resource id under the given root,
 * casts it to the field's type and stores it on the target activity. Only the header-left image
 * also gets a click listener, which forwards to the activity's onViewClicked. unbind() clears
 * every field it set and detaches that listener; a second call throws IllegalStateException.
 */
package com.obretor.activity.activityOldVersion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.utils.TimeTextView;
import com.obretor.widgets.CircleImageView;

public class ConselorOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null so that a repeated unbind can be
   * detected.
   */
  private ConselorOrderDetailActivity target;

  /**
   * Kept apart from the target's field so that unbind can still detach the click listener after
   * all target fields have been nulled.
   */
  private View ivHeaderLeftView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist in the
   * activity's content, and the content view must be set before this runs.
   */
  public ConselorOrderDetailActivity_ViewBinding(ConselorOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses a required finder: a missing id, or a view of another class, fails at once
   * with an exception naming the field from the description string, instead of leaving a null
   * field.
   */
  public ConselorOrderDetailActivity_ViewBinding(final ConselorOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookup and cast are split here because the same view is both a bound field and a click
    // source; the description names both, so a failure points at the handler too.
    view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onViewClicked'");
    target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    ivHeaderLeftView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so rapid taps on the header image do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through so the activity's handler can tell which view fired.
        target.onViewClicked(clickedView);
      }
    });
    target.mTvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'mTvCallPhone'", TextView.class);
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'mIv1'", ImageView.class);
    target.mIv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'mIv2'", ImageView.class);
    target.mIv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'mIv3'", ImageView.class);
    target.mIv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'mIv4'", ImageView.class);
    target.mIv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'mIv5'", ImageView.class);
    target.mIv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'mIv6'", ImageView.class);
    target.mIv7 = Utils.findRequiredViewAsType(source, R.id.iv7, "field 'mIv7'", ImageView.class);
    target.mIv8 = Utils.findRequiredViewAsType(source, R.id.iv8, "field 'mIv8'", ImageView.class);
    target.mIv9 = Utils.findRequiredViewAsType(source, R.id.iv9, "field 'mIv9'", ImageView.class);
    target.mLlLayoutProgress = Utils.findRequiredViewAsType(source, R.id.ll_layout_progress, "field 'mLlLayoutProgress'", LinearLayout.class);
    target.mLlLayoutProgressText = Utils.findRequiredViewAsType(source, R.id.ll_layout_progress_text, "field 'mLlLayoutProgressText'", LinearLayout.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
    target.mClvImg = Utils.findRequiredViewAsType(source, R.id.clv_img, "field 'mClvImg'", CircleImageView.class);
    target.mTvCounselorName = Utils.findRequiredViewAsType(source, R.id.tv_counselor_name, "field 'mTvCounselorName'", TextView.class);
    target.mLlGoCounselorHomePage = Utils.findRequiredViewAsType(source, R.id.ll_go_counselor_home_page, "field 'mLlGoCounselorHomePage'", LinearLayout.class);
    target.mTvCounselorDate = Utils.findRequiredViewAsType(source, R.id.tv_counselor_date, "field 'mTvCounselorDate'", TextView.class);
    target.mTvCounselorType = Utils.findRequiredViewAsType(source, R.id.tv_counselor_type, "field 'mTvCounselorType'", TextView.class);
    target.mTvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'mTvOrderMoney'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mTvQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'mTvQuestionContent'", TextView.class);
    target.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'mTvOrderCode'", TextView.class);
    target.mTvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'mTvCreateDate'", TextView.class);
    target.mTvDeleteOrder = Utils.findRequiredViewAsType(source, R.id.tv_delete_order, "field 'mTvDeleteOrder'", TextView.class);
    // Bound as TimeTextView, so the view at tv_pay in the layout must be of that class or the cast
    // fails.
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TimeTextView.class);
    target.tv_yu_yue = Utils.findRequiredViewAsType(source, R.id.tv_yu_yue, "field 'tv_yu_yue'", TextView.class);
    target.tv_fu_kuan = Utils.findRequiredViewAsType(source, R.id.tv_fu_kuan, "field 'tv_fu_kuan'", TextView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.tv_counselor = Utils.findRequiredViewAsType(source, R.id.tv_counselor, "field 'tv_counselor'", TextView.class);
    target.tv_pin = Utils.findRequiredViewAsType(source, R.id.tv_pin, "field 'tv_pin'", TextView.class);
    target.iv_jian_tou = Utils.findRequiredViewAsType(source, R.id.iv_jian_tou, "field 'iv_jian_tou'", ImageView.class);
    target.tv_state_content = Utils.findRequiredViewAsType(source, R.id.tv_state_content, "field 'tv_state_content'", TextView.class);
    target.mLlLayoutGrayYellow = Utils.findRequiredViewAsType(source, R.id.ll_layout_gray_yellow, "field 'mLlLayoutGrayYellow'", LinearLayout.class);
    target.mTvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'mTvCancelOrder'", TextView.class);
    target.mLlLayoutCircleButton = Utils.findRequiredViewAsType(source, R.id.ll_layout_circle_button, "field 'mLlLayoutCircleButton'", LinearLayout.class);
    target.ll_layout_bottom = Utils.findRequiredViewAsType(source, R.id.ll_layout_bottom, "field 'll_layout_bottom'", LinearLayout.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvYouHuiQuan = Utils.findRequiredViewAsType(source, R.id.tv_you_hui_quan, "field 'mTvYouHuiQuan'", TextView.class);
    target.mTvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'mTvRealPay'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // The field name and id differ: rl_layout is bound to ll_layout_conselor and is typed as
    // LinearLayout.
    target.rl_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout_conselor, "field 'rl_layout'", LinearLayout.class);
    target.tv_comment_order = Utils.findRequiredViewAsType(source, R.id.tv_comment_order, "field 'tv_comment_order'", TextView.class);
    // Bound as a plain View with no type check, so any view class at this id is accepted.
    target.view_line_ver = Utils.findRequiredView(source, R.id.view_line_ver, "field 'view_line_ver'");
  }

  @Override
  public void unbind() {
    ConselorOrderDetailActivity target = this.target;
    // The target is read into a local and the field is cleared before the views are released, so
    // any later unbind fails here instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that touches any of these fields sees null, so the activity must
    // not use its views once unbind has run.
    target.mIvHeaderLeft = null;
    target.mTvCallPhone = null;
    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.mIv4 = null;
    target.mIv5 = null;
    target.mIv6 = null;
    target.mIv7 = null;
    target.mIv8 = null;
    target.mIv9 = null;
    target.mLlLayoutProgress = null;
    target.mLlLayoutProgressText = null;
    target.mTvText = null;
    target.mRlBg = null;
    target.mClvImg = null;
    target.mTvCounselorName = null;
    target.mLlGoCounselorHomePage = null;
    target.mTvCounselorDate = null;
    target.mTvCounselorType = null;
    target.mTvOrderMoney = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvGender = null;
    target.mTvQuestionContent = null;
    target.mTvOrderCode = null;
    target.mTvCreateDate = null;
    target.mTvDeleteOrder = null;
    target.mTvPay = null;
    target.tv_yu_yue = null;
    target.tv_fu_kuan = null;
    target.tv_confirm = null;
    target.tv_counselor = null;
    target.tv_pin = null;
    target.iv_jian_tou = null;
    target.tv_state_content = null;
    target.mLlLayoutGrayYellow = null;
    target.mTvCancelOrder = null;
    target.mLlLayoutCircleButton = null;
    target.ll_layout_bottom = null;
    target.mTvPayTime = null;
    target.mTvYouHuiQuan = null;
    target.mTvRealPay = null;
    target.mTvPayType = null;
    target.tv_status = null;
    target.rl_layout = null;
    target.tv_comment_order = null;
    target.view_line_ver = null;

    // Detaching the listener drops the anonymous listener's captured reference to the activity
    // from the header view.
    ivHeaderLeftView.setOnClickListener(null);
    ivHeaderLeftView = null;
  }
}
