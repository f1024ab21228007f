/*
 * Binds nine views of QuestionAndTalkDetailActivity, among them a RecyclerView, a
 * SwipeRefreshLayout and a Button, to the activity's fields by resource id. unbind sets them to
 * null, and it may run only once per binding.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class QuestionAndTalkDetailActivity_ViewBinding implements Unbinder {
    private QuestionAndTalkDetailActivity target;

    @UiThread
    public QuestionAndTalkDetailActivity_ViewBinding(QuestionAndTalkDetailActivity target) {
        // Defaults the search root to the window's decor view, which covers the activity's whole
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionAndTalkDetailActivity_ViewBinding(QuestionAndTalkDetailActivity target, View source) {
        this.target = target;

        // A missing id, or a view of the wrong class, throws IllegalStateException mentioning the
        // quoted field and leaves the activity partly bound.
        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mBtnPingLun = Utils.findRequiredViewAsType(source, R.id.btn_ping_lun, "field 'mBtnPingLun'", Button.class);
        target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
        target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
        target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        QuestionAndTalkDetailActivity target = this.target;
        if (target == null) {
            // Reached on a second unbind, because the first one sets target to null just below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mBtnPingLun = null;
        target.mIvHeaderRightTwo = null;
        target.mIvHeaderRight = null;
        target.mTvRightText = null;
        target.mFrameLayout = null;
    }
}
