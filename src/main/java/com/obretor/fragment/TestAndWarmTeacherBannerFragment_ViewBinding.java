/*
 * Sets the test entry field of TestAndWarmTeacherBannerFragment from its layout and nulls it in
 * unbind().
 */
package com.obretor.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

/**
 * Looks up the test entry by id and clears it again on unbind.
 */
public class TestAndWarmTeacherBannerFragment_ViewBinding implements Unbinder {
  private TestAndWarmTeacherBannerFragment target;

  public TestAndWarmTeacherBannerFragment_ViewBinding(TestAndWarmTeacherBannerFragment target, View source) {
    this.target = target;

    // Throws while binding if tv_test is missing or is not a TextView.
    target.mTvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'mTvTest'", TextView.class);
  }

  @Override
  public void unbind() {
    TestAndWarmTeacherBannerFragment target = this.target;
    // A second unbind() throws, because the first left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTest = null;
  }
}
