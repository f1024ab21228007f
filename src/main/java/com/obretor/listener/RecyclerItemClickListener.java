/*
 * Sees touches before the RecyclerView handles them and feeds each one to a GestureDetector. When
 * the detector reports a single tap-up over a child, that child and its adapter position go to the
 * listener. It never intercepts, so scrolling and the children's own clicks keep working.
 */
package com.obretor.listener;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView 条目点击监听：单击抬起时把被点的子View和它的位置交给 OnItemClickListener
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private OnItemClickListener mListener;
    private GestureDetector mGestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true is what makes onTouchEvent report the tap-up; every other gesture
                // keeps the default false and fires nothing.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition can be NO_POSITION (-1) while the adapter is changing, and
            // listeners receive that value unchanged.
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
        }
        // False keeps the gesture flowing to the RecyclerView and its children.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
