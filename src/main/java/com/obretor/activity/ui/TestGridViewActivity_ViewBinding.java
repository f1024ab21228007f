/*
 * Assigns TestGridViewActivity's list field by id from a root view, which defaults to the window's
 * decor view, and clears it in unbind. A missing or wrongly typed recycler_view makes binding
 * throw, and unbinding twice throws too.
 */
package com.obretor.activity.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class TestGridViewActivity_ViewBinding implements Unbinder {
  private TestGridViewActivity target;

  public TestGridViewActivity_ViewBinding(TestGridViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestGridViewActivity_ViewBinding(TestGridViewActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TestGridViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
