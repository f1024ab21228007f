/*
 * Connects CounselorActivity's view fields to views found by id in a layout tree, and routes
 * clicks on the back icon and the apply text to its onViewClicked. The constructor does every
 * lookup and fails if a required view is absent. It keeps the two clickable views so unbind can
 * detach their listeners and null every bound field.
 */
package com.obretor.activity.activityOldVersion;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obretor.R;

public class CounselorActivity_ViewBinding implements Unbinder {
    private CounselorActivity target;

    private View ivHeaderLeftView;
    private View tvRuZhuApplyView;

    /**
     * Searches the activity's decor view, so setContentView must have run before binding.
     */
    public CounselorActivity_ViewBinding(CounselorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CounselorActivity_ViewBinding(final CounselorActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onViewClicked'");
        target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        ivHeaderLeftView = view;
        // A debouncing listener, so a rapid second tap is not forwarded to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.iv_img_remind = Utils.findRequiredViewAsType(source, R.id.iv_img_remind, "field 'iv_img_remind'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_ru_zhu_apply, "field 'mTvRuZhuApply' and method 'onViewClicked'");
        target.mTvRuZhuApply = Utils.castView(view, R.id.tv_ru_zhu_apply, "field 'mTvRuZhuApply'", TextView.class);
        tvRuZhuApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CounselorActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeaderLeft = null;
        target.iv_img_remind = null;
        target.mTvRuZhuApply = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;

        // Removes the listeners, so the views no longer reference this binding or the activity.
        ivHeaderLeftView.setOnClickListener(null);
        ivHeaderLeftView = null;
        tvRuZhuApplyView.setOnClickListener(null);
        tvRuZhuApplyView = null;
    }
}
