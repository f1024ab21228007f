/*
 * Row holder that looks a child view up by id once and keeps it in a SparseArray, so later binds
 * of the same recycled row skip findViewById. The caller picks the return type, and the cast is
 * not checked here.
 */
package com.obretor.refresh;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * RecyclerView 通用 ViewHolder：条目内的子View按 id 找一次后缓存。
 */
public class RcyViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public RcyViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id is stored as null, which reads back as a miss, so it is searched again
            // on the next call.
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
