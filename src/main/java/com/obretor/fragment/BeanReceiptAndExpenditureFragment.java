/*
 * Shows the user's bean records as a paged, scrolling list that is loaded from the server.
 * initView sets up a vertical RecyclerView with the quick adapter and load-more listener. initData
 * fetches page 1 behind a dialog. onLoadMoreRequested then fetches each later page and appends it.
 * Both callbacks parse the response's "data" array into BeanList items. pageNo is shared between
 * them: it is raised before each next-page request and lowered again if that request fails.
 */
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

public class BeanReceiptAndExpenditureFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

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
        // Pull-to-refresh is turned off, so the list is loaded only by initData and by load-more
        // paging.
        mSwipeRefreshLayout.setEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Registers this fragment as the load-more listener, so the adapter calls
        // onLoadMoreRequested when the user scrolls to the end of the list.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    /**
     * Holds only the first page; later pages are passed straight to the adapter and never stored
     * here.
     */
    private List<BeanList> mList;

    @Override
    protected void initData() {
        showDialog();
        requestPage(pageNo, new OkGoCallback() {
            @Override
            public void success(String responData)throws Exception {
                JSONObject jsonObject = new JSONObject(responData);
                JSONArray data = jsonObject.getJSONArray("data");
                mList = GsonUtils.getListFromJSON(BeanList.class, data.toString());
                // A missing or empty "data" array is treated the same as an error: the list is
                // cleared and the no-data view is shown.
                if (mList != null && mList.size() > 0) {
                    mBaseQuickAdapter.setNewData(mList);
                    // If the first page does not fill the screen, load-more is turned off, so no
                    // next-page request fires from a list that cannot be scrolled.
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
        // The counter is raised before the call. For example, after page 1 it asks for page 2; if
        // that fails, the error callback drops it back to 1, so a retry asks for page 2 again.
        pageNo++;
        requestPage(pageNo, new OkGoCallback() {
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
                // Undoes the increment so the failed page number is requested again on the next
                // load-more.
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Built as a field initializer, so the adapter already exists when initView attaches it and
     * registers the listener.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<BeanList, BaseViewHolder>(R.layout.item_receiptandexpenditure) {
        @Override
        protected void convert(BaseViewHolder holder, BeanList item) {
            TextView tv_title = holder.getView(R.id.tv_title);
            TextView tv_time = holder.getView(R.id.tv_time);
            TextView tv_beans = holder.getView(R.id.tv_beans);
            tv_title.setText(item.getSource());
            // The time is formatted only when a creation date is present.
            if (item.getCreateDate() != null) {
                tv_time.setText(DateUtil.getYYMMDDTime(item.getCreateDate()));
            }
            // A value that already holds a minus sign is shown as it is; any other value gets a
            // plus. For example, "20" becomes "+20" and "-5" stays "-5".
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
        // Binds the annotated fields to the view inflated by the superclass; the returned Unbinder
        // is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the fragment's view is gone.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.include_list_layout;
    }

    /**
     * Asks for one page of the records.
     */
    void requestPage(int pageNo, OkGoCallback callback) {
        // Delegates to the model singleton, which passes the JSON body or an error code and
        // message to the callback.
        Model2016Version.getInstance().viewMyBeansList(mContext, pageNo, callback);
    }
}
