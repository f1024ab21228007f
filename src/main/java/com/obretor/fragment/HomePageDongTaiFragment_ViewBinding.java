package com.obretor.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

/**
 * Binds the post list of HomePageDongTaiFragment, and clears it again on unbind.
 */
public class HomePageDongTaiFragment_ViewBinding implements Unbinder {
    private HomePageDongTaiFragment target;

    public HomePageDongTaiFragment_ViewBinding(HomePageDongTaiFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomePageDongTaiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
