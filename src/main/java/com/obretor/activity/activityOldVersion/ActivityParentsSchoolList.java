/*
 * Shows the parent-school article list in a RecyclerView with pull-to-refresh and paging as the
 * user scrolls. onCreate sets up the views and then calls onRefresh, so page 1 loads as soon as
 * the screen opens. Both a pull-down and a scroll to the end go through getInfoList, which posts
 * the page number to the server. The isRefresh flag decides whether the parsed list replaces the
 * adapter's data or is appended to it. The pageNo field is shared between these paths and is
 * rolled back when a load-more request fails.
 */
package com.obretor.activity.activityOldVersion;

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

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.adapter.InforMationListAdapter;
import com.obretor.bean.InformationListBean;
import com.obretor.contants.AllUrl;
import com.obretor.refresh.OnRecyclerScrollListener;
import com.obretor.utils.JsonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

// 家长学校的文章列表
public class ActivityParentsSchoolList extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    ImageView mHeaderLeft;
    TextView mHeaderCenter;

    RecyclerView mRcParentsSchool;
    SwipeRefreshLayout mParentsSchoolSwipeRefresh;
    RelativeLayout mRlNoZixunData;
    private Context mContext;
    /**
     * Next page to request; onRefresh resets it to 1 and loadMore increments it before asking for
     * that page.
     */
    private int pageNo = 1;
    private InforMationListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parents_school_list);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        // Starts the first load the same way a pull-down does: page 1 with isRefresh set, so the
        // adapter's empty list is replaced.
        onRefresh();
    }

    private void initView(){
        mHeaderCenter.setText("家长学堂");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

        mLayoutManager = new LinearLayoutManager(mContext);
        mRcParentsSchool.setLayoutManager(mLayoutManager);
        // The adapter starts with an empty list, and getInfoList fills it through refresh or
        // loadMore.
        mAdapter = new InforMationListAdapter(mContext, new ArrayList<InformationListBean>(), true, mRcParentsSchool);
        mRcParentsSchool.setAdapter(mAdapter);
        mParentsSchoolSwipeRefresh.setOnRefreshListener(this);
        mParentsSchoolSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);

        // Fires loadMore when the list is scrolled near its end; the listener is given the adapter
        // and layout manager it watches.
        mRcParentsSchool.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                pageNo ++;
                // When the adapter reports that loading is finished, no request is sent, but
                // pageNo has already been incremented.
                if(!mAdapter.isLoadFinish()){
                    getInfoList(pageNo+"", false);

                }
            }
        });
    }

    /** * 获取文章列表
     * @param pageNo
     * @param isRefresh
     */
    private void getInfoList(String pageNo, boolean isRefresh){
        // The tag ties the request to this activity, so it can be found or cancelled by tag. The
        // parentHouse value of 1 is sent on every page request.
        PostRequest request = OkGo.post(AllUrl.GET_INFOMATION_MATION_LIST)
                .tag(this)
                .params("pageNo", pageNo)
                .params("parentHouse", 1);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Inside the callbacks, pageNo is the String parameter, which shadows the field,
                // so the field must be reached as ActivityParentsSchoolList.this.pageNo.
                if(null!=s){
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // Only code 2000 is treated as success; any other code shows the server's
                        // message.
                        if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                            List<InformationListBean> list = JsonUtils.getListFromJSON(InformationListBean.class, jsonObject.getJSONArray("data").toString());
                            // A refresh stops the spinner and replaces the list. A load-more
                            // appends to it and leaves the spinner alone.
                            if(isRefresh){
                                mParentsSchoolSwipeRefresh.setRefreshing(false);
                                mAdapter.refresh(list);
                            }else{
                                mAdapter.loadMore(list);
                            }
                        }else {
                            mParentsSchoolSwipeRefresh.setRefreshing(false);
                            // A failed load-more undoes the increment so the same page is asked
                            // for again. For example, pageNo goes to 3, the request fails, it
                            // drops back to 2, and the next scroll requests 3 again.
                            if(!isRefresh){
                                ActivityParentsSchoolList.this.pageNo--;
                            }
                            Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network error also stops the spinner. A failed refresh is not rolled back,
                // because onRefresh always sets the page to 1.
                mParentsSchoolSwipeRefresh.setRefreshing(false);
                if(!isRefresh){
                    ActivityParentsSchoolList.this.pageNo--;
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Restarts paging from the first page, so later loadMore calls continue at 2, 3, and so
        // on.
        pageNo = 1;
        getInfoList(pageNo+"", true);
    }

}
