/*
 * Shows a paged list of seed growers, each row with a nickname, a seed count and an avatar, and
 * opens MyTreeActivity for the tapped row. On create it fetches page 1 by posting userId and
 * pageNo. Pull-to-refresh resets pageNo to 1 and replaces the list, while the adapter's load-more
 * callback advances pageNo and appends the next page. pageNo is shared by both paths, and a failed
 * load-more rolls it back so that retrying asks for the same page again.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obretor.R;
import com.obretor.bean.ZhongZiFaYaBean;
import com.obretor.contants.AllUrl;
import com.obretor.globals.MyApplication;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 等待发芽列表
 */
public class ZhongZiFaYaActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{


    /**
     * These four view fields are not private because the binding class in this package assigns
     * them directly.
     */
    ImageView header_left;
    TextView header_center;
    RecyclerView mRecyclerView; //recyclerView控件
    SwipeRefreshLayout mSwipeRefreshLayout; //刷新控件

    /**
     * The page to request next. A load-more raises it before its request and lowers it again if
     * that request fails.
     */
    private int pageNo = 1; //当前页

    private BaseQuickAdapter mBaseQuickAdapter; //适配器
    /**
     * Holds the first page's rows, and item clicks look up the tapped row by adapter position in
     * this list.
     */
    private List<ZhongZiFaYaBean.DataEntity> mDataEntityList;
    /**
     * Built once in initView and reused whenever a request returns no rows or fails.
     */
    private View noDataView; //展示的空数据的界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deng_dai_fa_ya_de_zhong_zi);
        // Must run before initView, which reads the bound header and list views.
        ButterKnife.bind(this);
        initView();

    }

    private void initView(){

        header_center.setText("等待发芽的种子");

        header_left.setVisibility(View.VISIBLE);
        header_left.setOnClickListener(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_ask_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mBaseQuickAdapter = new BaseQuickAdapter<ZhongZiFaYaBean.DataEntity,BaseViewHolder>(R.layout.item_deng_dai_fa_ya){
            @Override
            protected void convert(BaseViewHolder helper, ZhongZiFaYaBean.DataEntity item) {
                // The seed count is an int, so it is concatenated with "" to pass it as text.
                helper.setText(R.id.tv_nick_name, item.getNickname()); //发芽者的昵称
                helper.setText(R.id.tv_count, item.getSeeds()+""); //种子数量

                CircleImageView civ = helper.getView(R.id.clv_img); //发芽者的头像
                // Glide loads through the application context here, not through the activity.
                Glide.with(MyApplication.getInstance()).load(item.getHeadImg()).into(civ); //显示发芽者的头像
            }
        };

        //监听加载更多的操作
        mBaseQuickAdapter.setOnLoadMoreListener(this);

        //没有数据时显示的空数据界面
        noDataView = YeWuBaseUtil.getInstance().noDataView(ZhongZiFaYaActivity.this);

        //设置布局
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        //设置适配器
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        //各项item的点击事件
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row's userId as plantId, with isBurgeon set to the string "1".
                startActivity(new Intent(ZhongZiFaYaActivity.this,MyTreeActivity.class)
                        .putExtra("plantId",mDataEntityList.get(position).getUserId()) //种植者的id
                        .putExtra("isBurgeon","1") //是否发芽
                );
            }
        });

        // Requests the first page with pageNo still at its initial value of 1.
        getData();
    }

    /**
     * Loads the page given by pageNo and replaces the adapter's contents. It is used for the first
     * load and for pull-to-refresh.
     */
    private void getData() {
        //手动关闭刷新
        if (mSwipeRefreshLayout.isRefreshing()){
            // Any spinner that is still showing is hidden before pull-to-refresh is disabled for
            // the request.
            mSwipeRefreshLayout.setRefreshing(false);
        }
        //禁止下拉刷新
        mSwipeRefreshLayout.setEnabled(false);

        // The request is tagged with this activity so OkGo can cancel it by that tag.
        OkGo.post(AllUrl.ZHONG_ZI_FA_YA_DATA_URL).tag(this)
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ZhongZiFaYaBean bean = new Gson().fromJson(s, ZhongZiFaYaBean.class);

                        // Null-checks the view because the callback runs later than the call that
                        // started it.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()){
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        if (bean.isSuccess()) {
                            // A successful response with a null or empty data list takes the same
                            // path as a failed one and shows noDataView.
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                // A fresh list is used, so a refresh drops every row from earlier
                                // pages.
                                mDataEntityList = new ArrayList<>();
                                mDataEntityList.addAll(bean.getData());
                                // 如果是加载的第一页数据，用setNewData()
                                mBaseQuickAdapter.setNewData(mDataEntityList);
                                mRecyclerView.setAdapter(mBaseQuickAdapter);
                                // 数据不满一页时关闭加载更多
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);

                            } else {
                                //清空原数据
                                mBaseQuickAdapter.setNewData(new ArrayList<>());
                                //显示空数据界面
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            }

                        } else {
                            //清空原数据
                            mBaseQuickAdapter.setNewData(new ArrayList<>());
                            //显示空数据界面
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                        // On a network error the current rows are kept and only the empty view is
                        // set.
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()){
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (mBaseQuickAdapter != null){
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                    }
                });

            //启用下拉刷新功能
            mSwipeRefreshLayout.setEnabled(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left:
                finish();
                break;
        }
    }

    /**
     * For example, after loading pages 1 to 3, pulling down sets pageNo to 1 and shows only page 1
     * again.
     */
    @Override
    public void onRefresh() {
        // 默认加载的第一页数据
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances first, so getMoreData posts the new page number; for example, it goes from 1 to
        // 2.
        pageNo++;
        getMoreData();
    }

    /**
     * Appends the next page to the adapter, ends load-more when a page comes back empty, and marks
     * load-more as failed on error.
     */
    private void getMoreData() {
        //手动关闭刷新
        if (mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
        //禁止下拉刷新
        mSwipeRefreshLayout.setEnabled(false);

        OkGo.post(AllUrl.ZHONG_ZI_FA_YA_DATA_URL).tag(this)
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()){
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        ZhongZiFaYaBean bean = new Gson().fromJson(s, ZhongZiFaYaBean.class);
                        if (bean.isSuccess()) {
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                if (mBaseQuickAdapter != null) {
                                    //如果是加载的更多数据，用addData()
                                    mBaseQuickAdapter.addData(bean.getData());
                                    //本次加载完成
                                    mBaseQuickAdapter.loadMoreComplete();
                                }
                            } else {
                                if (mBaseQuickAdapter != null) {
                                    //没有更多数据
                                    mBaseQuickAdapter.loadMoreEnd();
                                }
                            }
                        } else {
                            //显示加载更多错误时的View，点击可重新加载更多
                            pageNo--;
                            if (mBaseQuickAdapter != null) {
                                mBaseQuickAdapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);

                        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()){
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        // Same rollback as the unsuccessful-response branch, so a retry asks for
                        // the same page.
                        pageNo--;
        //显示空数据界面
                        if (mBaseQuickAdapter != null) {
                            mBaseQuickAdapter.setEmptyView(noDataView);
                            mBaseQuickAdapter.loadMoreFail();
                        }
                    }
                });
        //启用下拉刷新功能
        mSwipeRefreshLayout.setEnabled(true);
    }
}
