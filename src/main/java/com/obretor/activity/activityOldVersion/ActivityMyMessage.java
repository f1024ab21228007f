/*
 * Shows a pull-to-refresh list filled page by page from a POST request. onCreate binds the views,
 * builds the list in initView and then calls onRefresh to load the first page. A swipe calls
 * onRefresh again, and scrolling to the end calls loadMore through the scroll listener. Both paths
 * go through getMyOrderList, whose callback either replaces the adapter's data for a refresh or
 * appends to it for a load-more. A failed load-more steps the shared pageNo back, and pageNo is
 * the only paging state.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obretor.R;
import com.obretor.bean.AllBean;
import com.obretor.contants.AllUrl;
import com.obretor.refresh.OnRecyclerScrollListener;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的消息
 */
public class ActivityMyMessage extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * These four views are assigned by ActivityMyMessage_ViewBinding when ButterKnife.bind runs,
     * and are null before that.
     */
    ImageView mHeaderLeft;
    TextView mHeaderCenter;
    RecyclerView mRcMentalTest;
    SwipeRefreshLayout mMentalTestSwipeRefresh;
    private Context mContext;
    /**
     * Page index sent to the server. It starts at 1, onRefresh sets it back to 1, and each
     * load-more step raises it by one; a failed one steps it back.
     */
    private int pageNo = 1;
    private LinearLayoutManager mLayoutManager;
    private RcyCommonAdapter<AllBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mental_test);
        // Binding has to come before initView, which reads every bound view.
        ButterKnife.bind(this);
        mContext = this;
        initView();
        // Loads page 1 only after initView has created the adapter, because the response callback
        // writes into it.
        onRefresh();
    }

    private void initView() {
        mHeaderCenter.setText("我的消息");
        mHeaderLeft.setVisibility(View.VISIBLE);
        mHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

        mLayoutManager = new LinearLayoutManager(this);
        mRcMentalTest.setLayoutManager(mLayoutManager);
        adapter = getAdapter();
        mRcMentalTest.setAdapter(adapter);
        mMentalTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);
        mMentalTestSwipeRefresh.setOnRefreshListener(this);
        // loadMore fires when the list nears its end. pageNo is raised before the request, so a
        // list showing page 1 asks for page 2.
        mRcMentalTest.addOnScrollListener(new OnRecyclerScrollListener(adapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                pageNo++;
                if (!adapter.isLoadFinish()) {
                    getMyOrderList(pageNo + "", false);
                }
            }
        });
    }

    /**
     * down is true for pull-to-refresh, which replaces the list, and false for load-more, which
     * appends. The page number goes out as a string, and the request is tagged with this activity.
     */
    private void getMyOrderList(String pageNo, final boolean down) {
        PostRequest orderListRequest = OkGo.post(AllUrl.GET_MY_ORDER_LIST);
        orderListRequest.tag(this)
                .params("type", 0)
                .params("pageNo", pageNo)
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, okhttp3.Response response) {
                        if (s != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // Only code 2000 counts as success, and the items are read from
                                // data.dataList. Any other code is handled in the else branch
                                // below.
                                if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    JSONArray jsonArray = data.getJSONArray("dataList");
                                    List<AllBean> pageItems = JsonUtils.getListFromJSON(AllBean.class, jsonArray.toString());

                                    // A refresh stops the spinner and swaps in the new page. A
                                    // load-more only appends and leaves the spinner alone.
                                    if (down) {
                                        mMentalTestSwipeRefresh.setRefreshing(false);
                                        adapter.refresh(pageItems);
                                    } else {
                                        adapter.loadMore(pageItems);
                                    }
                                } else {
                                    // A server-side failure stops the spinner, shows the server's
                                    // message and undoes the page step of a load-more. With pageNo
                                    // at 3 it drops to 2, so the next scroll asks for page 3
                                    // again.
                                    mMentalTestSwipeRefresh.setRefreshing(false);
                                    if (!down) {
                                        ActivityMyMessage.this.pageNo--;
                                    }
                                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        // Network or HTTP failures get the same spinner reset and page rollback as
                        // a failed code, but no toast.
                        super.onError(call, response, e);
                        mMentalTestSwipeRefresh.setRefreshing(false);
                        if (!down) {
                            ActivityMyMessage.this.pageNo--;
                        }
                    }
                });
    }

    private RcyCommonAdapter<AllBean> getAdapter() {
        // The adapter starts with an empty list and is filled only through refresh and loadMore in
        // getMyOrderList. Every row uses item_my_message_list.
        RcyCommonAdapter<AllBean> adapter = new RcyCommonAdapter<AllBean>(mContext, new ArrayList<AllBean>(), true, mRcMentalTest) {
            @Override
            public void onItemClickListener(int position) {
                AllBean testListBean = mDatas.get(position);
            }

            @Override
            public void convert(RcyViewHolder holder, AllBean item) {
            }

            @Override
            public int getmLayoutId(int position) {
                return R.layout.item_my_message_list;
            }
        };
        return adapter;
    }

    /**
     * Only the back button is handled. The view binding wires header_left to this method.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting pageNo to 1 before the request means a pull always reloads from the first
        // page, however far paging had gone.
        pageNo = 1;
        getMyOrderList(pageNo + "", true);
    }
}
