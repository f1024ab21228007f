/*
 * Looks up the views of a MoFaVideoViewDetailActivity by resource id and stores each one directly
 * in the matching field, then nulls every one of those fields on unbind. The one-argument
 * constructor searches the window's decor view, so the activity's content must already be in
 * place. Each lookup is required: a missing id or a view of the wrong class stops construction
 * with an exception that names the field. The top menus, back buttons, share icons and the dian
 * zan image come in pairs, and the second of each pair is bound from an id ending in _2.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class MoFaVideoViewDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its nullness is what marks the binding as spent.
   */
  private MoFaVideoViewDetailActivity target;

  public MoFaVideoViewDetailActivity_ViewBinding(MoFaVideoViewDetailActivity target) {
    // The decor view is the root of the whole window, so a view anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MoFaVideoViewDetailActivity_ViewBinding(MoFaVideoViewDetailActivity target, View source) {
    this.target = target;

    // The class passed with each id must match the field's declared type, because the lookup casts
    // the found view rather than returning null.
    target.mIvImgMore = Utils.findRequiredViewAsType(source, R.id.iv_img_more, "field 'mIvImgMore'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tv_edit_ping_lun = Utils.findRequiredViewAsType(source, R.id.tv_edit_ping_lun, "field 'tv_edit_ping_lun'", TextView.class);
    target.mIvImgBack2 = Utils.findRequiredViewAsType(source, R.id.iv_img_back_2, "field 'mIvImgBack2'", ImageView.class);
    target.iv_img_confirm = Utils.findRequiredViewAsType(source, R.id.iv_img_confirm, "field 'iv_img_confirm'", ImageView.class);
    target.mIvImgDianZan2 = Utils.findRequiredViewAsType(source, R.id.iv_img_dian_zan_2, "field 'mIvImgDianZan2'", ImageView.class);
    target.mIvShare2 = Utils.findRequiredViewAsType(source, R.id.iv_share_2, "field 'mIvShare2'", ImageView.class);
    target.rl_top_menu2 = Utils.findRequiredViewAsType(source, R.id.rl_top_menu_2, "field 'rl_top_menu2'", RelativeLayout.class);
    target.mIvImgBack = Utils.findRequiredViewAsType(source, R.id.iv_img_back, "field 'mIvImgBack'", ImageView.class);
    target.mIvImgDianZan = Utils.findRequiredViewAsType(source, R.id.iv_img_dian_zan, "field 'mIvImgDianZan'", ImageView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    target.iv_dian_zan = Utils.findRequiredViewAsType(source, R.id.iv_dian_zan, "field 'iv_dian_zan'", ImageView.class);
    target.rl_top_menu = Utils.findRequiredViewAsType(source, R.id.rl_top_menu, "field 'rl_top_menu'", RelativeLayout.class);
    target.tv_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tv_title_2'", TextView.class);
    target.tv_dian_count = Utils.findRequiredViewAsType(source, R.id.tv_dian_count, "field 'tv_dian_count'", TextView.class);
    target.tv_ping_lun = Utils.findRequiredViewAsType(source, R.id.tv_ping_lun, "field 'tv_ping_lun'", TextView.class);
    target.tv_share_count = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tv_share_count'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_img_share = Utils.findRequiredViewAsType(source, R.id.iv_img_share, "field 'iv_img_share'", ImageView.class);
    target.mRlLayoutCollect = Utils.findRequiredViewAsType(source, R.id.rl_layout_collect, "field 'mRlLayoutCollect'", RelativeLayout.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local before clearing this.target lets the method still reach the
    // views, while a second unbind hits the null check and throws instead of doing nothing.
    MoFaVideoViewDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so any later use of these
    // fields in the activity would throw NullPointerException.
    target.mIvImgMore = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tv_edit_ping_lun = null;
    target.mIvImgBack2 = null;
    target.iv_img_confirm = null;
    target.mIvImgDianZan2 = null;
    target.mIvShare2 = null;
    target.rl_top_menu2 = null;
    target.mIvImgBack = null;
    target.mIvImgDianZan = null;
    target.mIvShare = null;
    target.iv_dian_zan = null;
    target.rl_top_menu = null;
    target.tv_title_2 = null;
    target.tv_dian_count = null;
    target.tv_ping_lun = null;
    target.tv_share_count = null;
    target.tv_title = null;
    target.iv_img_share = null;
    target.mRlLayoutCollect = null;
    target.ll_layout = null;
  }
}
