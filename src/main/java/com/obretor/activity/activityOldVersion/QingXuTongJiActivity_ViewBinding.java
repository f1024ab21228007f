/*
 * Looks up each view of QingXuTongJiActivity by resource id and stores it in the matching field,
 * and unbind clears those fields again. The one-argument constructor searches the window's decor
 * view, while the two-argument one accepts any root. unbind may run only once per binding.
 */
package com.obretor.activity.activityOldVersion;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obretor.R;
import com.obretor.customview.CircleChartView;
import com.obretor.customview.LineChartView;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class QingXuTongJiActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private QingXuTongJiActivity target;

    @UiThread
    public QingXuTongJiActivity_ViewBinding(QingXuTongJiActivity target) {
        // The layout must already be in the window, otherwise the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QingXuTongJiActivity_ViewBinding(QingXuTongJiActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
        // is absent, and also fails when the view is not of the given class.
        target.mIvHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
        target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
        target.mIvHeaderRightTwo = Utils.findRequiredViewAsType(source, R.id.iv_header_right_two, "field 'mIvHeaderRightTwo'", ImageView.class);
        target.mIvHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_header_right, "field 'mIvHeaderRight'", ImageView.class);
        target.mTvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'mLineChart'", LineChartView.class);
        target.mRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view_1, "field 'mRecyclerView1'", RecyclerView.class);
        target.mCircleView = Utils.findRequiredViewAsType(source, R.id.circle_view, "field 'mCircleView'", CircleChartView.class);
        target.mLineChart2 = Utils.findRequiredViewAsType(source, R.id.lineChart_2, "field 'mLineChart2'", LineChartView.class);
        target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'mRecyclerView2'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        // include_head_layout is declared as a plain View, so it is looked up without a type
        // check.
        target.include_head_layout = Utils.findRequiredView(source, R.id.include_head_layout, "field 'include_head_layout'");
        target.mBridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridge_web_view, "field 'mBridgeWebView'", BridgeWebView.class);
    }

    @Override
    public void unbind() {
        QingXuTongJiActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that any later unbind reaches the exception above.
        this.target = null;

        target.mIvHeaderLeft = null;
        target.mTvCenter = null;
        target.mIvHeaderRightTwo = null;
        target.mIvHeaderRight = null;
        target.mTvRightText = null;
        target.mLineChart = null;
        target.mRecyclerView1 = null;
        target.mCircleView = null;
        target.mLineChart2 = null;
        target.mRecyclerView2 = null;
        target.mProgressBar = null;
        target.include_head_layout = null;
        target.mBridgeWebView = null;
    }
}
