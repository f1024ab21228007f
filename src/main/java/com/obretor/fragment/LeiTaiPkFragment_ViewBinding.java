/*
 * Connects the ten views of a LeiTaiPkFragment layout to the fragment's fields and clears them
 * again; ButterKnife.bind in the fragment's onCreateView creates this binding, and the fragment
 * keeps it as its unbinder for onDestroyView.
 */
package com.obretor.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class LeiTaiPkFragment_ViewBinding implements Unbinder {
  private LeiTaiPkFragment target;

  /**
   * Each id must exist in the layout with the stated class, or the lookup throws with the quoted
   * field name in its message, so every view used by initData, including both cards, must be
   * present even when one is hidden.
   */
  public LeiTaiPkFragment_ViewBinding(LeiTaiPkFragment target, View source) {
    this.target = target;

    target.mTvTitlePkDebate = Utils.findRequiredViewAsType(source, R.id.tv_title_pk_debate, "field 'mTvTitlePkDebate'", TextView.class);
    target.mTvTitleBluePkDebate = Utils.findRequiredViewAsType(source, R.id.tv_title_blue_pk_debate, "field 'mTvTitleBluePkDebate'", TextView.class);
    target.mTvTitleRedPkDebate = Utils.findRequiredViewAsType(source, R.id.tv_title_red_pk_debate, "field 'mTvTitleRedPkDebate'", TextView.class);
    target.mRlLayoutDebate = Utils.findRequiredViewAsType(source, R.id.rl_layout_debate, "field 'mRlLayoutDebate'", RelativeLayout.class);
    target.mTvTitlePkDiscussion = Utils.findRequiredViewAsType(source, R.id.tv_title_pk_discussion, "field 'mTvTitlePkDiscussion'", TextView.class);
    target.mTvContentPkHeatedDiscussion = Utils.findRequiredViewAsType(source, R.id.tv_content_pk_heated_discussion, "field 'mTvContentPkHeatedDiscussion'", TextView.class);
    target.mTvPublishView = Utils.findRequiredViewAsType(source, R.id.tv_publish_view, "field 'mTvPublishView'", TextView.class);
    target.mRlLayoutHeatedDiscussion = Utils.findRequiredViewAsType(source, R.id.rl_layout_heated_discussion, "field 'mRlLayoutHeatedDiscussion'", RelativeLayout.class);
    target.mTvJoinPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_join_people_count, "field 'mTvJoinPeopleCount'", TextView.class);
    target.mTvJoinRankPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_join_rank_people_count, "field 'mTvJoinRankPeopleCount'", TextView.class);
  }

  @Override
  public void unbind() {
    LeiTaiPkFragment target = this.target;
    // A null target means unbind already ran; the exception makes a double release visible rather
    // than silently repeating it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is cleared here, so a new bound field must be added in
    // both places.
    target.mTvTitlePkDebate = null;
    target.mTvTitleBluePkDebate = null;
    target.mTvTitleRedPkDebate = null;
    target.mRlLayoutDebate = null;
    target.mTvTitlePkDiscussion = null;
    target.mTvContentPkHeatedDiscussion = null;
    target.mTvPublishView = null;
    target.mRlLayoutHeatedDiscussion = null;
    target.mTvJoinPeopleCount = null;
    target.mTvJoinRankPeopleCount = null;
  }
}
