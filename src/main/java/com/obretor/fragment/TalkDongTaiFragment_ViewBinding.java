/*
 * Fills TalkDongTaiFragment's list and swipe-refresh fields from its layout in the constructor,
 * and nulls both in unbind(), which can succeed only once.
 */
package com.obretor.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class TalkDongTaiFragment_ViewBinding implements Unbinder {
    private TalkDongTaiFragment target;

    public TalkDongTaiFragment_ViewBinding(TalkDongTaiFragment target, View source) {
        this.target = target;

        // Both ids are required. A missing id or a view of the wrong class throws before the
        // fragment can use either field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TalkDongTaiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this, a repeated unbind() finds target null and throws.
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
