/*
 * Stand-in for com.chad.library.adapter.base.loadmore.SimpleHorizontalLoadMoreView of
 * BaseRecyclerViewAdapterHelper 2.x (not on Maven Central): the load-more cell of a horizontal
 * list, a narrow full-height column instead of a full-width line.
 */
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class SimpleHorizontalLoadMoreView extends LoadMoreView {

    public SimpleHorizontalLoadMoreView() {
    }

    @Override
    public View createView(Context context) {
        TextView view = (TextView) super.createView(context);
        view.setEms(1);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
