/*
 * Loads the "say" tags from the server and shows them as a two-column grid of gradient labels;
 * tapping a label opens the label tag screen for that tag. initView wires the refresh listener,
 * grid layout, empty view and adapter. initData shows a dialog, requests the tags, parses the
 * "data" array into TagBean items and hands them to the adapter. The success and error callbacks
 * both stop the refresh spinner and dismiss the dialog. Pull-to-refresh simply runs initData
 * again, and views are bound in onCreateView and released in onDestroyView.
 */
package com.obretor.fragment;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.NotifyPingLunZanShangBean;
import com.obretor.bean.TagBean;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.AllModel;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 全部热门标签
 */
public class AllHotLabelTagFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to null the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;//列表
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;//下拉刷新

    private List<NotifyPingLunZanShangBean.DataEntity.DataListEntity> mList;//列表
    private int pageNo = 1;//分页

    /**
     * Every load replaces the adapter's whole data set through setNewData; items are not appended.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<TagBean, BaseViewHolder>(R.layout.item_all_label_tag) {


        @Override
        protected void convert(BaseViewHolder helper, TagBean item) {
            //初始化View
            TextView view = helper.getView(R.id.tv_hot_tag);

            view.setText(item.getTitle());
            // The cast requires the label's parent in item_all_label_tag to be a LinearLayout; any
            // other parent throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();

            // In the two-span grid, even positions sit in the left column and get a 16dp outer and
            // 5dp inner margin; odd positions mirror this. For example, position 3 gives 3 & 1 =
            // 1, so its margins are left 5 and right 16. The columns end up 10dp apart.
            if( (helper.getAdapterPosition() & 1) == 0){//双数位置
                layoutParams.leftMargin = Utils.dp2px(mContext, 16);
                layoutParams.rightMargin = Utils.dp2px(mContext, 5);
            }else {
                layoutParams.leftMargin = Utils.dp2px(mContext, 5);
                layoutParams.rightMargin = Utils.dp2px(mContext, 16);
            }

            // Only the first row (positions 0 and 1) gets a 10dp top margin. Later rows get 0 on
            // top and are spaced only by each item's 10dp bottom margin.
            if( helper.getAdapterPosition() == 0 || 1 == helper.getAdapterPosition()){
                layoutParams.topMargin = Utils.dp2px(mContext, 10);
                layoutParams.bottomMargin = Utils.dp2px(mContext, 10);
            }else {
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = Utils.dp2px(mContext, 10);
            }
            view.setLayoutParams(layoutParams);

            String startColor = "";
            String endColor = "";

            // The colour pairs repeat every 8 items; for example, position 10 gives 10 % 8 = 2 and
            // uses the third pair. A position of -1 gives -1 % 8 = -1 and falls to the default.
            switch (helper.getAdapterPosition() % 8) {
                case 0:
                    startColor = "FFC0E7A9";
                    endColor = "FF95E0C4";
                    break;
                case 1:
                    startColor = "FFD9E59A";
                    endColor = "#FFECD685";
                    break;
                case 2:
                    startColor = "#FFFECE88";
                    endColor = "#FFF6957C";
                    break;
                case 3:
                    startColor = "#FFF38C85";
                    endColor = "#FFCCA4C6";
                    break;
                case 4:
                    startColor = "#FF8ED9CE";
                    endColor = "#FFCDACDB";
                    break;
                case 5:
                    startColor = "#FF8FD9CE";
                    endColor = "#FFB4ECBD";
                    break;
                case 6:
                    startColor = "#FFF28D87";
                    endColor = "#FFEAB3DC";
                    break;
                case 7:
                    startColor = "#FF90DACD";
                    endColor = "#FFE6F5A1";
                    break;
                default:
                    startColor = "FFC0E7A9";
                    endColor = "FFC0E7A9";
                    break;
            }

            // Builds the label background as a top-to-bottom gradient from the chosen start and
            // end colours.
            view.setBackground(YeWuBaseUtil.getInstance().setCustomGradualChange(mContext, startColor, endColor, 8, GradientDrawable.Orientation.TOP_BOTTOM));


            // The listener is set again on every bind, so a recycled view opens the item it
            // currently shows rather than an earlier one.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YeWuBaseUtil.getInstance().startLabelTagActivity( mContext, item.getTitle(), item.getId());
                }
            });

        }
    };//adapter
    @Override
    protected void initView() {
        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //布局管理
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        //没有数据的时候
        mBaseQuickAdapter.setEmptyView(YeWuBaseUtil.getInstance().noDataView(mContext));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    @Override
    protected void initData() {
        // The dialog is shown before the request starts; each callback path below dismisses it.
        showDialog();

        AllModel.getInstance().getTags( mContext, "say", new OkGoCallback() {

            @Override
            public void success(String result) throws Exception {
                JSONObject jsonObject = new JSONObject(result);

                List<TagBean> dataList = null;

                // When this check fails, the adapter keeps whatever it showed before; only the
                // spinner and dialog are reset.
                if (Utils.dataNotIsNullAndEmpty(jsonObject)) {
                    // getJSONArray throws if "data" is absent or not an array. The exception
                    // leaves success() before the spinner and dialog lines below run.
                    dataList = JsonUtils.getListFromJSON(TagBean.class, jsonObject.getJSONArray("data").toString());
                    mBaseQuickAdapter.setNewData( dataList);

                }

                // The response can arrive after onDestroyView has unbound the views, which sets
                // this field to null.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                dismissDialog();
            }

            @Override
            public void error(String error, String errorCode) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                dismissDialog();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The page counter goes back to 1, then the full tag list is requested again.
        pageNo = 1;
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view returned by super is the root that ButterKnife searches for the @BindView ids.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mRecyclerView and mSwipeRefreshLayout. A second call on the same unbinder throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain recycler_view and swipe_refresh_layout, because the binding
        // requires both ids.
        return R.layout.frag_hu_dong_message;
    }
}
