/*
 * Shows a mood statistics screen whose content is a web page loaded into a BridgeWebView, under a
 * native header whose left icon closes the screen. onCreate binds the layout's views through
 * ButterKnife. initView then wires the header, builds the page URL from the current user's id and
 * registers a JavaScript object the page can use to show a toast or close the activity. Two list
 * adapters colour a swatch beside each mood label.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.contants.AllUrl;
import com.obretor.customview.CircleChartView;
import com.obretor.customview.LineChartView;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class QingXuTongJiActivity extends BaseMoodActivity {
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.iv_header_right_two)
    ImageView mIvHeaderRightTwo;
    @BindView(R.id.iv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.lineChart)
    LineChartView mLineChart;
    @BindView(R.id.recycler_view_1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.circle_view)
    CircleChartView mCircleView;
    @BindView(R.id.lineChart_2)
    LineChartView mLineChart2;
    @BindView(R.id.recycler_view_2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.include_head_layout)
    View include_head_layout;
    @BindView(R.id.bridge_web_view)
    BridgeWebView mBridgeWebView;
    /**
     * Set to this activity in initView, and used by the JavaScript bridge as the toast context.
     */
    private Context mContext;

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * String items are drawn with item_chart_line. tv_text shows the label, and tv_view's
     * background is picked in the order tested: the first mood string gets chart_line_color_1 and
     * the fifth gets chart_line_color_5. Any other label, including null, gets white. Resources
     * are read when a row is bound, not when the field is initialised.
     */
    private BaseQuickAdapter mAdapter1 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_chart_line) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView textView = helper.getView(R.id.tv_text);
            TextView textView1 = helper.getView(R.id.tv_view);

            textView.setText(item);

            if ("很燃".equals(item)) {
                textView1.setBackgroundColor(getResources().getColor(R.color.chart_line_color_1));
            } else if ("燃".equals(item)) {
                textView1.setBackgroundColor(getResources().getColor(R.color.chart_line_color_2));
            } else if ("平静".equals(item)) {
                textView1.setBackgroundColor(getResources().getColor(R.color.chart_line_color_3));
            } else if ("丧".equals(item)) {
                textView1.setBackgroundColor(getResources().getColor(R.color.chart_line_color_4));
            } else if ("超丧".equals(item)) {
                textView1.setBackgroundColor(getResources().getColor(R.color.chart_line_color_5));
            } else {
                textView1.setBackgroundColor(getResources().getColor(R.color.white));
            }

        }
    };
    /**
     * A separate adapter with the same label-to-colour mapping, holding its own item list
     * independent of mAdapter1.
     */
    private BaseQuickAdapter mAdapter2 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_chart_line) {
        @Override
        protected void convert(BaseViewHolder helper, String s) {
            TextView textView = helper.getView(R.id.tv_text);
            TextView textView1 = helper.getView(R.id.tv_view);

            textView.setText(s);

            if ("很燃".equals(s)) {
                textView1.setBackgroundColor(getResources().getColor(R.color.chart_line_color_1));
            } else if ("燃".equals(s)) {
                textView1.setBackgroundColor(getResources().getColor(R.color.chart_line_color_2));
            } else if ("平静".equals(s)) {
                textView1.setBackgroundColor(getResources().getColor(R.color.chart_line_color_3));
            } else if ("丧".equals(s)) {
                textView1.setBackgroundColor(getResources().getColor(R.color.chart_line_color_4));
            } else if ("超丧".equals(s)) {
                textView1.setBackgroundColor(getResources().getColor(R.color.chart_line_color_5));
            } else {
                textView1.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    };

    @Override
    protected void initView() {
        mContext = this;

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvCenter.setText("情绪统计");

        include_head_layout.setBackgroundColor(getResources().getColor(R.color.white));

        // The address is AllUrl.LOAD_WEB_VIEW plus a fixed page path, with the current user's id
        // appended as the userId query parameter.
        Utils.loadUrlByWebView(mBridgeWebView, AllUrl.LOAD_WEB_VIEW + "/20181030chart.html?userId=" + YeWuBaseUtil.getInstance().getUserInfo().id, mProgressBar);
        // Page scripts reach AndroidAndJSInterface as the global object android, calling
        // android.toastCheck(text) or android.toAppNode().
        mBridgeWebView.addJavascriptInterface(new AndroidAndJSInterface(), "android");
    }

    @Override
    protected void initData() {
    }

    private class AndroidAndJSInterface {
        @JavascriptInterface//一定要加这个
        public void toastCheck(String string) {
            Utils.showToast(mContext, string);
        }

        @JavascriptInterface//一定要加这个
        public void toAppNode() {
            // Closing from the page ends the screen the same way the header's left icon does.
            finish();
        }
    }

    /**
     * Starts from arr[0] and replaces it whenever a larger element appears. For {3, 7, 2} the
     * running value goes 3, 7, 7, so it returns 7. An empty array throws
     * ArrayIndexOutOfBoundsException at arr[0].
     */
    private int findMax(int[] arr) {
        int max = arr[0];
        for (int i : arr) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields by looking up each id in the window's views; until this
        // returns, those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qing_xu_tong_ji;
    }
}
