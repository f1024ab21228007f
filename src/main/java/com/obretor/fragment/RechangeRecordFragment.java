package com.obretor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.BeanList;
import com.obretor.customview.SuperSwipeRefreshLayout;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2016Version;
import com.obretor.utils.DateUtil;
import com.obretor.utils.YeWuBaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 充值记录
 * Paged list of my bean recharges (viewMyBeanCz), the second tab of the bean records page.
 */
public class RechangeRecordFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;

    Unbinder unbinder;

    private Context mContext;

    private View noDataView;

    private int pageNo = 1;

    @Override
    protected void initView() {

        mContext = getActivity();

        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    private List<BeanList> mList;

    @Override
    protected void initData() {
        showDialog();
        Model2016Version.getInstance().viewMyBeanCz(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String responData)throws Exception {
                JSONObject jsonObject = new JSONObject(responData);
                JSONArray data = jsonObject.getJSONArray("data");
                mList = GsonUtils.getListFromJSON(BeanList.class, data.toString());
                if (mList != null && mList.size() > 0) {
                    mBaseQuickAdapter.setNewData(mList);
                    mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                } else {
                    mBaseQuickAdapter.setNewData(new ArrayList<>());
                    mBaseQuickAdapter.setEmptyView(noDataView);
                }
                dismissDialog();
            }

            @Override
            public void error(String code, String msg) {
                mBaseQuickAdapter.setNewData(new ArrayList<>());
                mBaseQuickAdapter.setEmptyView(noDataView);
                dismissDialog();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        Model2016Version.getInstance().viewMyBeanCz(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String responData)throws Exception {
                JSONObject jsonObject = new JSONObject(responData);
                JSONArray data = jsonObject.getJSONArray("data");
                List<BeanList> list = GsonUtils.getListFromJSON(BeanList.class, data.toString());
                if (list != null && list.size() > 0) {
                    mBaseQuickAdapter.addData(list);
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String code, String msg) {
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<BeanList, BaseViewHolder>(R.layout.item_receiptandexpenditure) {
        @Override
        protected void convert(BaseViewHolder holder, BeanList item) {
            TextView tv_title = holder.getView(R.id.tv_title);
            TextView tv_time = holder.getView(R.id.tv_time);
            TextView tv_beans = holder.getView(R.id.tv_beans);
            tv_title.setText(item.getSource());
            if (item.getCreateDate() != null) {
                tv_time.setText(DateUtil.getYYMMDDTime(item.getCreateDate()));
            }
            if (item.getBeans().contains("-")) {
                tv_beans.setText(item.getBeans() + "");
            } else {
                tv_beans.setText("+" + item.getBeans());
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_list_layout;
    }
}
