/*
 * Stand-in for com.chad.library.adapter.base.loadmore.LoadMoreView of BaseRecyclerViewAdapterHelper
 * 2.x (not on Maven Central). The last row of a paging list: it shows "loading", "failed, tap to
 * retry" or "no more". Built in code (a stand-in has no resources of its own).
 */
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    /** Makes the row's view; a vertical list gets a full-width line. */
    public View createView(Context context) {
        // This stub builds one TextView in code; the library's LoadMoreView inflates the layout
        // its subclass names and switches between separate loading, fail and end views.
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Shows the given status in a view made by {@link #createView(Context)}. */
    public void showStatus(View view, int status) {
        String text;
        switch (status) {
            case STATUS_LOADING:
                text = "正在加载...";
                break;
            case STATUS_FAIL:
                text = "加载失败，请点我重试";
                break;
            case STATUS_END:
                text = "没有更多数据";
                break;
            default:
                text = "";
                break;
        }
        ((TextView) view).setText(text);
    }
}
