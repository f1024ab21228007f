/*
 * Fills PersonalCenterFragment's single list field from its layout and nulls it in unbind(), which
 * can succeed only once.
 */
package com.obretor.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  private PersonalCenterFragment target;

  public PersonalCenterFragment_ViewBinding(PersonalCenterFragment target, View source) {
    this.target = target;

    // The field is mRecyclerView, but it is looked up under rl_mail_list. A missing id, or a view
    // that is not a RecyclerView, makes the lookup throw.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_mail_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonalCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
