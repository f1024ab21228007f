/*
 * Builds an emotion statistics screen as one vertical list whose content is a header inflated from
 * frag_emotional_statistics. getHeadView builds that header and stores its two label lists, two
 * line charts and circle chart in fields. initData then fills the charts with fixed sample data,
 * so initView must run before initData or those fields are still null. Both label lists use the
 * same row layout and colouring rule: five specific labels map to five chart colours, and any
 * other string maps to white. ButterKnife binds mRecyclerView in onCreateView and releases it in
 * onDestroyView.
 */
package com.obretor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.customview.CircleChartView;
import com.obretor.customview.LineChartView;

import java.util.ArrayList;
import java.util.List;

public class EmotionalStatisticsFragment extends BaseFragment {

    // bound in EmotionalStatisticsFragment_ViewBinding
    RecyclerView mRecyclerView;

    private RecyclerView mRecyclerView1;
    private RecyclerView mRecyclerView2;
    Unbinder unbinder;

    /**
     * All three charts come from the header, and initData writes into them, so it would throw
     * NullPointerException unless getHeadView has already run.
     */
    private CircleChartView chartView;
    private LineChartView mLineChartView;
    private LineChartView lineChart_2;

    private Context mContext;

    /**
     * Nothing is given to this adapter and its convert does nothing, so the outer list shows only
     * the header added in initView.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.frag_emotional_statistics) {

        @Override
        protected void convert(BaseViewHolder helper, String item) {
        }
    };

    /**
     * Legend rows for recycler_view_1: the string becomes the row text and picks tv_view's colour
     * by exact match, e.g. the third entry of list1 gets chart_line_color_3; any other string,
     * including an empty one, gets white.
     */
    private BaseQuickAdapter mAdapter1 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_chart_line) {

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            TextView tv_text = helper.getView(R.id.tv_text);
            TextView tv_view = helper.getView(R.id.tv_view);
            tv_text.setText(item);
            if ("很燃".equals(item)) {
                // getResources() resolves to the enclosing fragment, which must be attached to a
                // context when rows bind.
                tv_view.setBackgroundColor(getResources().getColor(R.color.chart_line_color_1));
            } else
            if ("燃".equals(item)) {
                tv_view.setBackgroundColor(getResources().getColor(R.color.chart_line_color_2));
            } else
            if ("平静".equals(item)) {
                tv_view.setBackgroundColor(getResources().getColor(R.color.chart_line_color_3));
            } else
            if ("丧".equals(item)) {
                tv_view.setBackgroundColor(getResources().getColor(R.color.chart_line_color_4));
            } else
            if ("超丧".equals(item)) {
                tv_view.setBackgroundColor(getResources().getColor(R.color.chart_line_color_5));
            } else {
                tv_view.setBackgroundColor(getResources().getColor(R.color.white));
            }

        }
    };

    /**
     * Same rule as mAdapter1; since no entry of list2 equals one of the five labels, every row of
     * recycler_view_2, the empty first one included, is painted white.
     */
    private BaseQuickAdapter mAdapter2 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_chart_line) {

        @Override
        protected void convert(BaseViewHolder helper, String item) {

            TextView tv_text = helper.getView(R.id.tv_text);
            TextView tv_view = helper.getView(R.id.tv_view);
            tv_text.setText(item);
            if ("很燃".equals(item)) {
                tv_view.setBackgroundColor(getResources().getColor(R.color.chart_line_color_1));
            } else
            if ("燃".equals(item)) {
                tv_view.setBackgroundColor(getResources().getColor(R.color.chart_line_color_2));
            } else
            if ("平静".equals(item)) {
                tv_view.setBackgroundColor(getResources().getColor(R.color.chart_line_color_3));
            } else
            if ("丧".equals(item)) {
                tv_view.setBackgroundColor(getResources().getColor(R.color.chart_line_color_4));
            } else
            if ("超丧".equals(item)) {
                tv_view.setBackgroundColor(getResources().getColor(R.color.chart_line_color_5));
            } else {
                tv_view.setBackgroundColor(getResources().getColor(R.color.white));
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.frag_my_mood_list_frag;
    }

    @Override
    protected void initView() {
        mContext = getActivity();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    private View getHeadView() {
        // The layout's root gets a null parent, so its layout_ attributes have nothing to resolve
        // against before it is added as a header.
        View view = LayoutInflater.from(mContext).inflate(R.layout.frag_emotional_statistics, null);

        mRecyclerView1 = view.findViewById(R.id.recycler_view_1);
        mRecyclerView2 = view.findViewById(R.id.recycler_view_2);

        mLineChartView = view.findViewById(R.id.lineChart);
        lineChart_2 = view.findViewById(R.id.lineChart_2);

        chartView = view.findViewById(R.id.circle_view);

        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView1.setAdapter(mAdapter1);
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView2.setAdapter(mAdapter2);

        // Row order on screen follows this list, one row per label, top to bottom.
        List<String> list1 = new ArrayList<>();
        list1.add("很燃");
        list1.add("燃");
        list1.add("平静");
        list1.add("丧");
        list1.add("超丧");
        List<String> list2 = new ArrayList<>();
        list2.add("");
        list2.add("重度");
        list2.add("中度");
        list2.add("轻度");
        list2.add("无");
        mAdapter1.setNewData(list1);
        mAdapter2.setNewData(list2);

        return view;
    }

    @Override
    protected void initData() {

        //设置横轴数据

        final String[] date = {"4/1", "4/2", "4/3", "4/4", "4/5", "4/6", "4/7", "4/8", "4/9", "4/10",
                "4/11", "4/12", "4/13", "4/14", "4/15", "4/16", "4/17", "4/18", "4/19", "4/20",
                "4/21", "4/22", "4/23", "4/24", "4/25", "4/26", "4/27", "4/28", "4/29", "4/30"};

        ArrayList<String> xItem = new ArrayList<>();
        for (int i = 0; i < date.length; i++) {
            xItem.add(date[i]);
        }

        //设置纵轴数据

        final int[] num = {3, 7, 19, 7, 20, 19, 27, 8, 18, 19,
                21, 20, 19, 20, 8, 18, 19, 21, 20, 22,
                21, 24, 26, 24, 20, 22, 21, 24, 26, 24};

        // One value per date, so index i of yItem pairs with index i of xItem; both charts get the
        // same two list instances.
        ArrayList<Integer> yItem = new ArrayList<>();
        for (int i = 0; i < num.length; i++) {
            yItem.add(num[i]);
        }

        // For these values findMax returns 27, the seventh entry, which both charts take as the y
        // axis maximum.
        int maxNum = findMax(num);

        mLineChartView.setXItem(xItem); //设置横轴数据

        mLineChartView.setYItem(yItem);

        mLineChartView.setMaxYValue(maxNum); //设置Y轴最大值

        lineChart_2.setXItem(xItem); //设置横轴数据

        lineChart_2.setYItem(yItem);

        lineChart_2.setMaxYValue(maxNum); //设置Y轴最大值

        // Five values for the circle chart, summing to 102.
        List<Double> number = new ArrayList<>();
        number.add(12.0);
        number.add(34.0);
        number.add(18.0);
        number.add(32.0);
        number.add(6.0);
        chartView.setNumbers(number);

    }

    /**
     * 找出最大值
     */
    private int findMax(int[] num) {
        // Starting at num[0] needs a non-empty array, since an empty one throws
        // ArrayIndexOutOfBoundsException; it also keeps all-negative input correct, as no zero
        // start is assumed.
        int max = num[0];
        for (int value : num) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view the base class has just created; the Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls mRecyclerView; calling unbind again on the same binder throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
