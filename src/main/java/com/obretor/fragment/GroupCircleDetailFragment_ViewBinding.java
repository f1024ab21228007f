/*
 * Wires the GroupCircleDetailFragment fields to views in the inflated layout and releases them on
 * unbind. The constructor looks up each view by id and checks its type; unbind nulls the fields
 * and refuses to run twice.
 */
package com.obretor.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.NoScrollViewPager;

/**
 * Looks up the two tab titles and the pager by id and clears them again on unbind.
 */
public class GroupCircleDetailFragment_ViewBinding implements Unbinder {
  private GroupCircleDetailFragment target;

  /**
   * findRequiredViewAsType throws if a view with that id is missing or has another type, so a
   * layout change surfaces here at bind time.
   */
  public GroupCircleDetailFragment_ViewBinding(GroupCircleDetailFragment target, View source) {
    this.target = target;

    target.mTvGroupChat = Utils.findRequiredViewAsType(source, R.id.tv_group_chat, "field 'mTvGroupChat'", TextView.class);
    target.mTvQuestionsAndAnswers = Utils.findRequiredViewAsType(source, R.id.tv_questions_and_answers, "field 'mTvQuestionsAndAnswers'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    GroupCircleDetailFragment target = this.target;
    // A second unbind throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGroupChat = null;
    target.mTvQuestionsAndAnswers = null;
    target.mViewPager = null;
  }
}
