/*
 * Shows a paged list of tests from the server in a RecyclerView inside a SwipeRefreshLayout, with
 * a no-data panel when the first page comes back empty. onCreate binds the views, builds the
 * adapter and listeners in initView, then calls onRefresh to load page 1. Pull-to-refresh and the
 * scroll listener's loadMore both go through getMentalTestList, which posts a page number and then
 * either replaces the adapter's data (refresh) or appends to it (load more). pageNo is the shared
 * state: refresh resets it to 1, load more raises it before the request, and a failed load more
 * lowers it again.
 */
package com.obretor.activity;

import com.obretor.activity.activityOldVersion.BaseActivity;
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
import com.obretor.adapter.MentalTestListAdapter;
import com.obretor.bean.XinliTestListBean;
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

public class ActivityMentalTest extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.header_left)
    ImageView mHeaderLeft;
    @BindView(R.id.rc_mental_test)
    RecyclerView mRcMentalTest;
    @BindView(R.id.mental_test_swipe_refresh)
    SwipeRefreshLayout mMentalTestSwipeRefresh;
    @BindView(R.id.rl_no_test_data)
    RelativeLayout mRlNoTestData;

    private MentalTestListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.header_center)
    TextView mHeaderCenter;

    private Context mContext;
    /**
     * Page most recently requested and the value sent as pageNo; after a refresh, three load-more
     * calls request pages 2, 3 and 4.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mental_test);
        // Binding has to come before initView, because initView calls methods on the bound views.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        // The first page is fetched through the same path as pull-to-refresh, so an empty result
        // shows the no-data panel straight away.
        onRefresh();
    }

    private void initView() {
        mHeaderCenter.setText("心理测试");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

        // The adapter starts with an empty list, and rows arrive only through refresh and loadMore
        // in the callback below.
        mAdapter = new MentalTestListAdapter(mContext, new ArrayList<>(), true, mRcMentalTest);
        mRcMentalTest.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        mRcMentalTest.setLayoutManager(mLayoutManager);
        mMentalTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);
        mMentalTestSwipeRefresh.setOnRefreshListener(this);
        mRcMentalTest.addOnScrollListener(new OnRecyclerScrollListener(mAdapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                // pageNo is raised before the request so the new value is sent; onError and a
                // non-2000 code lower it again, so the next scroll asks for the same page.
                pageNo++;
                if (!mAdapter.isLoadFinish()) {
                    getMentalTestList(pageNo + "", false);
                }
            }
        });
    }

    /**
     * isRefresh chooses whether the result replaces or extends the list and whether a failure
     * rolls pageNo back; tagging with this activity lets OkGo find the request by tag.
     */
    private void getMentalTestList(String page, boolean isRefresh) {
        OkGo.post(AllUrl.GET_XINLI_TEST_LIST)
                .tag(this)
                .params("pageNo", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (s != null) {
                            try {
                                JSONObject dataJson = new JSONObject(s);
                                String code = dataJson.getString("code");
                                // Only code 2000 is handled as success; any other code shows the
                                // server's message field as a toast.
                                if (Integer.parseInt(code) == 2000) {
                                    List<XinliTestListBean> testList = JsonUtils.getListFromJSON(XinliTestListBean.class, dataJson.getJSONArray("data").toString());
                                    if (isRefresh) {
                                        // An empty first page hides the whole list and shows the
                                        // no-data panel instead of an empty list.
                                        if (testList.size()!=0){
                                            mMentalTestSwipeRefresh.setVisibility(View.VISIBLE);
                                            mRlNoTestData.setVisibility(View.GONE);

                                            mMentalTestSwipeRefresh.setRefreshing(false);
                                            mAdapter.refresh(testList);
                                        }else {
                                            mMentalTestSwipeRefresh.setVisibility(View.GONE);
                                            mRlNoTestData.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // Whatever came back is appended, even an empty list; the
                                        // adapter's isLoadFinish state decides whether loadMore
                                        // sends more requests.
                                        mAdapter.loadMore(testList);
                                    }
                                } else {
                                    if (!isRefresh) {
                                        // Rolls back the increment made in loadMore. A refresh
                                        // keeps pageNo at 1.
                                        pageNo--;
                                    }
                                    Toast.makeText(mContext, dataJson.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A body that fails to parse is only logged, and the list and
                                // panels stay as they were.
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Stops the refresh spinner on a network error, for refresh and load more
                        // alike.
                        mMentalTestSwipeRefresh.setRefreshing(false);
                        if (!isRefresh) {
                            pageNo--;
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Starting over at page 1 makes the next load more request page 2.
        pageNo = 1;
        getMentalTestList(pageNo + "", true);
    }

    @OnClick(R.id.header_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
        }
    }
}
