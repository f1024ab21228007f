/*
 * Binds the views of a detail screen's layout to fields of LiShiQingXuDetailActivity and clears
 * them again, following ButterKnife's Unbinder contract. The one-argument constructor uses the
 * window's decor view as the search root and passes it to the two-argument constructor. That
 * constructor looks up each view by resource id under the root and casts it to the field's
 * declared type. unbind drops the held target first, so a second call throws, and then sets every
 * bound field back to null. Construction has to happen after the activity's layout is set, because
 * every lookup is required and fails if its id is absent.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.widgets.CircleImageView;

/**
 * One instance serves one target for one bind/unbind cycle; ButterKnife.bind in the activity is
 * the usual way it gets created.
 */
public class LiShiQingXuDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards is the marker that bindings were already
   * cleared.
   */
  private LiShiQingXuDetailActivity target;

  public LiShiQingXuDetailActivity_ViewBinding(LiShiQingXuDetailActivity target) {
    // The decor view is the root of the whole window, so the search covers everything inflated by
    // setContentView; called before that, the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public LiShiQingXuDetailActivity_ViewBinding(LiShiQingXuDetailActivity target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType finds the view by id under source and casts it to the
    // given class; the quoted description names the field in the exception thrown when the id is
    // missing or the view has another type.
    target.mRecyclerViewQingXuTag = Utils.findRequiredViewAsType(source, R.id.recycler_view_qing_xu_tag, "field 'mRecyclerViewQingXuTag'", RecyclerView.class);
    target.mRecyclerViewTextTag = Utils.findRequiredViewAsType(source, R.id.recycler_view_text_tag, "field 'mRecyclerViewTextTag'", RecyclerView.class);
    target.mRecyclerViewDoingTag = Utils.findRequiredViewAsType(source, R.id.recycler_view_doing_tag, "field 'mRecyclerViewDoingTag'", RecyclerView.class);
    target.mLlLayoutLiShiToast = Utils.findRequiredViewAsType(source, R.id.ll_layout_li_shi_toast, "field 'mLlLayoutLiShiToast'", LinearLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mClvImg1 = Utils.findRequiredViewAsType(source, R.id.clv_img_1, "field 'mClvImg1'", CircleImageView.class);
    target.mTvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'mTvName1'", TextView.class);
    target.mClvImg2 = Utils.findRequiredViewAsType(source, R.id.clv_img_2, "field 'mClvImg2'", CircleImageView.class);
    target.mTvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'mTvName2'", TextView.class);
    target.mClvImg3 = Utils.findRequiredViewAsType(source, R.id.clv_img_3, "field 'mClvImg3'", CircleImageView.class);
    target.mTvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'mTvName3'", TextView.class);
    target.mClvImg4 = Utils.findRequiredViewAsType(source, R.id.clv_img_4, "field 'mClvImg4'", CircleImageView.class);
    target.mTvName4 = Utils.findRequiredViewAsType(source, R.id.tv_name_4, "field 'mTvName4'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSourceContent = Utils.findRequiredViewAsType(source, R.id.tv_source_content, "field 'mTvSourceContent'", TextView.class);
    target.mLlLayout12 = Utils.findRequiredViewAsType(source, R.id.ll_layout_12, "field 'mLlLayout12'", LinearLayout.class);
    target.mLlLayout34 = Utils.findRequiredViewAsType(source, R.id.ll_layout_34, "field 'mLlLayout34'", LinearLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // This lookup passes no class, so include_head_layout is held only as a plain View and no cast
    // is checked.
    target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mIvImgJieTu = Utils.findRequiredViewAsType(source, R.id.iv_img_jie_tu, "field 'mIvImgJieTu'", ImageView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    // All fields are set in one pass, so if any single id is missing, construction aborts and the
    // activity is left partly bound.
    target.mRlLayoutMian = Utils.findRequiredViewAsType(source, R.id.rl_layout_mian, "field 'mRlLayoutMian'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiShiQingXuDetailActivity target = this.target;
    // Guards against unbinding twice: once target is null, any further call throws instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the view fields, so even if a later step failed, the guard would
    // still report these bindings as cleared.
    this.target = null;

    // Nulling each field lets the views, and the window they belong to, be collected while the
    // activity object itself is still referenced.
    target.mRecyclerViewQingXuTag = null;
    target.mRecyclerViewTextTag = null;
    target.mRecyclerViewDoingTag = null;
    target.mLlLayoutLiShiToast = null;
    target.mTvDate = null;
    target.mTvScore = null;
    target.mClvImg1 = null;
    target.mTvName1 = null;
    target.mClvImg2 = null;
    target.mTvName2 = null;
    target.mClvImg3 = null;
    target.mTvName3 = null;
    target.mClvImg4 = null;
    target.mTvName4 = null;
    target.mTvTitle = null;
    target.mTvSourceContent = null;
    target.mLlLayout12 = null;
    target.mLlLayout34 = null;
    target.mTvContent = null;
    target.include_head_layout = null;
    target.mIvHeaderLeft = null;
    target.mIvHeaderRight = null;
    target.mTvCenter = null;
    target.mIvImgJieTu = null;
    target.mScrollView = null;
    target.mRlLayoutMian = null;
  }
}
