/*
 * Shows a paged list of information items fetched from the server with the parentHouse filter set
 * to 1, in a RecyclerView with pull-to-refresh. onCreate binds the views, initView installs an
 * adapter over an empty list, the refresh listener and a scroll listener, and then onRefresh loads
 * page 1. Both pull-to-refresh and scroll-triggered loading go through getInfoList. On a refresh
 * it replaces the adapter's data, and on a load-more it appends. The shared pageNo field tracks
 * the last requested page and steps back when a load-more request fails.
 */
package com.obretor.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obretor.R;
import com.obretor.adapter.InforMationListAdapter;
import com.obretor.bean.InformationListBean;
import com.obretor.contants.AllUrl;
import com.obretor.refresh.OnRecyclerScrollListener;
import com.obretor.utils.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/*
家长学堂
 */
public class ActivityParentsSchoolList extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;
    @BindView(R.id.rc_parents_school)
    RecyclerView mRcParentsSchool;
    @BindView(R.id.parents_school_swipe_refresh)
    SwipeRefreshLayout mParentsSchoolSwipeRefresh;
    @BindView(R.id.rl_no_zixun_data)
    RelativeLayout mRlNoZixunData;

    /**
     * Given to both the RecyclerView and the scroll listener, so both work from the same layout
     * state.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Last requested page. onRefresh resets it to 1, loadMore increments it, and a failed
     * load-more decrements it. For example, with page 3 loaded, a failed request for page 4 leaves
     * it at 3.
     */
    private  int pageNo=1;
    private InforMationListAdapter mAdapter;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_school_list);
        ButterKnife.bind(this);

        mContext = this;

        initView();

        // The first load reuses the refresh path, so page 1 replaces the empty list the adapter
        // starts with.
        onRefresh();

    }

    private void initView() {
        mHeaderCenter.setText("家长学堂");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

        mLayoutManager = new LinearLayoutManager(mContext);
        mRcParentsSchool.setLayoutManager(mLayoutManager);
        //首先加入一个空的数据源
        mAdapter = new InforMationListAdapter(mContext,new ArrayList<InformationListBean>(),true,mRcParentsSchool);
        mRcParentsSchool.setAdapter(mAdapter);

        mParentsSchoolSwipeRefresh.setOnRefreshListener(this);
        mParentsSchoolSwipeRefresh.setColorSchemeResources(R.color.orange,
                R.color.app_color,
                R.color.colorAccent);

        mRcParentsSchool.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager){
            @Override
            public void loadMore() {
                // The counter advances before the request, so the request carries the next page
                // number, for example 2 after page 1.
                pageNo++;
                if (!mAdapter.isLoadFinish()) {
                    //加载更多数据
                    getInfoList(""+pageNo,false);
                }
            }
        });

    }

    /**
     * The pageNo parameter is the page as a string and shadows the field. isRefresh chooses
     * between replacing and appending the results. Tagging the request with the activity lets OkGo
     * look it up by that tag.
     */
    private void getInfoList(final String pageNo, final boolean isRefresh){
        OkGo.post(AllUrl.GET_INFOMATION_MATION_LIST)
                .tag(this)
                .params("pageNo",pageNo)
                .params("parentHouse",1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(s!=null){
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // Only code 2000 counts as success. Any other code is treated as a
                                // server-side rejection, and its message is shown.
                                if(Integer.parseInt(code)==2000){
                                    // The data array is turned back into a string because
                                    // JsonUtils parses the bean list from JSON text.
                                    List<InformationListBean> informationListBeen = JsonUtils.getListFromJSON(InformationListBean.class,dataJson.getJSONArray("data").toString());
                                    if(isRefresh){
                                        // Stops the refresh spinner only on the refresh path,
                                        // because a load-more never started it.
                                        mParentsSchoolSwipeRefresh.setRefreshing(false);
                                        mAdapter.refresh(informationListBeen);
                                    }else {
                                        mAdapter.loadMore(informationListBeen);
                                    }
                                }else {
                                    // Rolls the page counter back only for load-more. A refresh
                                    // always restarts at 1 anyway.
                                    if(!isRefresh){
                                        ActivityParentsSchoolList.this.pageNo--;
                                    }
                                    mParentsSchoolSwipeRefresh.setRefreshing(false);
                                    Toast.makeText(mContext,dataJson.getString("message"),Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a transport failure the spinner stops and load-more rolls back its
                        // page, the same as the rejection branch.
                        mParentsSchoolSwipeRefresh.setRefreshing(false);
                        if(!isRefresh){
                            ActivityParentsSchoolList.this.pageNo--;
                        }
                    }
                });
    }

    @OnClick({R.id.header_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
        }
    }

    /**
     * Resets paging before the request, so the result replaces the list instead of being appended
     * to it.
     */
    @Override
    public void onRefresh() {
        pageNo=1;
        getInfoList(""+pageNo,true);
    }
}
