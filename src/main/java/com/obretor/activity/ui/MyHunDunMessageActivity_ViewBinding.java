package com.obretor.activity.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;

public class MyHunDunMessageActivity_ViewBinding implements Unbinder {
    private MyHunDunMessageActivity target;

    public MyHunDunMessageActivity_ViewBinding(MyHunDunMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyHunDunMessageActivity_ViewBinding(MyHunDunMessageActivity target, View source) {
        this.target = target;

        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mTvQuChongZhi = Utils.findRequiredViewAsType(source, R.id.tv_qu_chong_zhi, "field 'mTvQuChongZhi'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
    }

    @Override
    public void unbind() {
        MyHunDunMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
        target.mTvQuChongZhi = null;
        target.mRecyclerView = null;
        target.mViewPager = null;
        target.include_head_layout = null;
    }
}
