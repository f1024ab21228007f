/*
 * Connects twenty-nine views from NewNewWarmHeartCounselorHomePageActivity's layout to its fields
 * through ButterKnife, and later disconnects them. The constructor resolves each id under a root
 * view and assigns the results directly on the target. Typed fields go through a class check,
 * while untyped ones receive a plain View. unbind() nulls the binding's own reference and then the
 * same fields, and it may be called only once.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

public class NewNewWarmHeartCounselorHomePageActivity_ViewBinding implements Unbinder {
  private NewNewWarmHeartCounselorHomePageActivity target;

  /**
   * Searches from the window's decor view, which contains the layout only once the activity has
   * set its content view. Construction before that point throws on the first required id.
   */
  public NewNewWarmHeartCounselorHomePageActivity_ViewBinding(NewNewWarmHeartCounselorHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewNewWarmHeartCounselorHomePageActivity_ViewBinding(NewNewWarmHeartCounselorHomePageActivity target, View source) {
    this.target = target;

    // The field name and the id differ here: mRecyclerView is bound to recycler_view_wen_da_list.
    // Renaming that id in the layout means editing this line.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_wen_da_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvWriteLetter = Utils.findRequiredViewAsType(source, R.id.tv_write_letter, "field 'mTvWriteLetter'", TextView.class);
    target.ll_layout_write_letter = Utils.findRequiredViewAsType(source, R.id.ll_layout_write_letter, "field 'll_layout_write_letter'", LinearLayout.class);
    target.mTvYuYue = Utils.findRequiredViewAsType(source, R.id.tv_yu_yue, "field 'mTvYuYue'", TextView.class);
    target.mTvAppointment = Utils.findRequiredViewAsType(source, R.id.tv_appointment, "field 'mTvAppointment'", TextView.class);
    target.mTvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'mTvOnlineTime'", TextView.class);
    target.mLlLayoutAppointment = Utils.findRequiredViewAsType(source, R.id.ll_layout_appointment, "field 'mLlLayoutAppointment'", LinearLayout.class);
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.tv_center = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tv_center'", TextView.class);
    target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    // The four RadioButton lookups and the RadioGroup must match those widget classes or the typed
    // lookup throws. The buttons are fetched one by one by their own ids, not through the group.
    target.mRbDongTai = Utils.findRequiredViewAsType(source, R.id.rb_dong_tai, "field 'mRbDongTai'", RadioButton.class);
    target.mRbLetter = Utils.findRequiredViewAsType(source, R.id.rb_letter, "field 'mRbLetter'", RadioButton.class);
    target.mRbTalk = Utils.findRequiredViewAsType(source, R.id.rb_talk, "field 'mRbTalk'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    // findRequiredView checks only that the id is present and returns a plain View. So
    // include_top_menu, mView1 to mView3, mView7 and view_status_bar may be any view class in the
    // layout, though a missing id still throws IllegalStateException.
    target.include_top_menu = Utils.findRequiredView(source, R.id.include_top_menu, "field 'include_top_menu'");
    target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    target.mView1 = Utils.findRequiredView(source, R.id.view_1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.view_2, "field 'mView2'");
    target.mView3 = Utils.findRequiredView(source, R.id.view_3, "field 'mView3'");
    target.mRbZhuanLan = Utils.findRequiredViewAsType(source, R.id.rb_zhuan_lan, "field 'mRbZhuanLan'", RadioButton.class);
    target.mView7 = Utils.findRequiredView(source, R.id.view_7, "field 'mView7'");
    // The badge and title images must be CircleImageView instances in the layout for this typed
    // lookup to succeed.
    target.mClvImgBadge = Utils.findRequiredViewAsType(source, R.id.clv_img_badge, "field 'mClvImgBadge'", CircleImageView.class);
    target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.tv_qu_chong_zhi = Utils.findRequiredViewAsType(source, R.id.tv_qu_chong_zhi, "field 'tv_qu_chong_zhi'", TextView.class);
    target.mClvImgTitle = Utils.findRequiredViewAsType(source, R.id.clv_img_title, "field 'mClvImgTitle'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
  }

  @Override
  public void unbind() {
    NewNewWarmHeartCounselorHomePageActivity target = this.target;
    // A repeated call sees target already null and throws here, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is dropped first, and the local copy keeps the target reachable for
    // the nulling that follows.
    this.target = null;

    // The fields nulled here mirror the constructor's assignments one for one. Keep the two lists
    // in step when adding or removing a bound view, or a view stays referenced after unbind.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mTvWriteLetter = null;
    target.ll_layout_write_letter = null;
    target.mTvYuYue = null;
    target.mTvAppointment = null;
    target.mTvOnlineTime = null;
    target.mLlLayoutAppointment = null;
    target.mIvHeaderLeft = null;
    target.tv_center = null;
    target.mIvHeaderRightTwo = null;
    target.mIvHeaderRight = null;
    target.mRbDongTai = null;
    target.mRbLetter = null;
    target.mRbTalk = null;
    target.mRadioGroup = null;
    target.include_top_menu = null;
    target.mTvRightText = null;
    target.mView1 = null;
    target.mView2 = null;
    target.mView3 = null;
    target.mRbZhuanLan = null;
    target.mView7 = null;
    target.mClvImgBadge = null;
    target.mTvGrade = null;
    target.tv_qu_chong_zhi = null;
    target.mClvImgTitle = null;
    target.mTvUserName = null;
    target.view_status_bar = null;
  }
}
