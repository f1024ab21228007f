/*
 * Shows the current user's own questions as a paged pull-to-refresh list with a total count and an
 * empty-state image, and lets items be deleted. onResume reads the user id and calls onRefresh,
 * which resets pageNo to 1 and replaces the list. Scrolling near the end raises the shared pageNo
 * and appends the next page. A failed or rejected load-more request lowers pageNo again. Requests
 * are tagged with the fragment so onDestroyView can cancel them before the views are unbound.
 */
package com.obretor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obretor.R;
import com.obretor.adapter.MyWenDaListTiWenAdapter;
import com.obretor.bean.WenDaListBean;
import com.obretor.contants.AllUrl;
import com.obretor.refresh.OnRecyclerScrollListener;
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
 * 问答我提问的
 */

public class FragmentWenDaTiWen extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * These five views are assigned by the binding created in onCreateView and set back to null
     * when onDestroyView unbinds it.
     */
    RecyclerView mRcMyTest;// 问答列表
    SwipeRefreshLayout mMyTestSwipeRefresh;// 问答列表刷新
    TextView mTvAllNum;// 共几个
    ImageView mIvIv;// 无数据图片
    RelativeLayout mRlNoTiwenData;

    private LinearLayoutManager mLayoutManager;
    private MyWenDaListTiWenAdapter adapter;

    /**
     * Last page requested. The scroll listener raises it, onRefresh resets it, and the load-more
     * callbacks lower it on failure.
     */
    private int pageNo = 1;
    private String userId = "";// 用户Id
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_refresh_list, null);
        // Binding has to come before initView, because initView uses the bound views straight
        // away.
        unbinder = ButterKnife.bind(this, view);

        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The id is read again on every resume so requests use the current user, and the list is
        // reloaded from page 1 each time the fragment becomes visible.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        onRefresh();
    }

    private void initView() {
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRcMyTest.setLayoutManager(mLayoutManager);
        // The adapter starts empty and is filled by the first refresh response.
        adapter = new MyWenDaListTiWenAdapter(getActivity(), new ArrayList<WenDaListBean>(), true, mRcMyTest);
        mRcMyTest.setAdapter(adapter);
        mMyTestSwipeRefresh.setOnRefreshListener(this);
        mMyTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);

        // loadMore raises pageNo first, then sends the request only while the adapter does not
        // report that loading is finished.
        mRcMyTest.addOnScrollListener(new OnRecyclerScrollListener(adapter, null, mLayoutManager) {
            @Override
            public void loadMore() {
                pageNo++;
                if (!adapter.isLoadFinish()){
                    getMysteriousCircleList("" + pageNo, false);
                }
            }
        });
    }

    /**
     * The pageNo parameter is the page as a string and shadows the field, so the callbacks reach
     * the field through FragmentWenDaTiWen.this. isRefresh decides whether results replace the
     * list or are appended to it.
     */
    private void getMysteriousCircleList(String pageNo, final boolean isRefresh) {
        PostRequest request = OkGo.post(AllUrl.GET_QUESTIONS_BY_ROLE)
                .tag(this)
                .params("pageNo", pageNo)
                .params("userId", userId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jb = new JSONObject(s);
                        // The spinner is stopped only once the body has parsed as JSON.
                        mMyTestSwipeRefresh.setRefreshing(false);
                        // code arrives as a string; 2000 means success, and module holds the total
                        // shown as 共N个, e.g. 共5个.
                        if (Integer.parseInt(jb.getString("code")) == 2000) {
                            mTvAllNum.setText("共"+jb.getString("module")+"个");
                            JSONArray jsonArray = jb.getJSONArray("data");
                            String data = jsonArray.toString();
                            List<WenDaListBean> groups = JsonUtils.getListFromJSON(WenDaListBean.class, data);
                            // 刷新
                            if (isRefresh){
                                // An empty first page hides the list and shows the no-data image.
                                // A non-empty one shows the list again, undoing an earlier empty
                                // state.
                                if (groups.size() != 0){
                                    mMyTestSwipeRefresh.setVisibility(View.VISIBLE);
                                    mRlNoTiwenData.setVisibility(View.GONE);
                                    adapter.refresh(groups);
                                } else {
                                    mMyTestSwipeRefresh.setVisibility(View.GONE);
                                    mRlNoTiwenData.setVisibility(View.VISIBLE);
                                    mIvIv.setImageResource(R.mipmap.icon_no_data_tiwen);
                                }
                            } else { // 加载
                                // Load-more results are appended, even when the page is empty.
                                adapter.loadMore(groups);
                            }
                            // The delete listener is set again after every successful load, each
                            // time replacing the previous one.
                            adapter.setmItemOnClickListener(new MyWenDaListTiWenAdapter.ItemOnClickListener() {
                                @Override
                                public void itemOnClickListener(String id) {
                                    // 删除问答
                                    deleteWenda(id);
                                }
                            });
                        } else {
                            // Only load-more rolls back. For example, a rejected page 3 leaves
                            // pageNo at 2, so the next scroll asks for page 3 again. A refresh
                            // always restarts at 1.
                            if (!isRefresh) {
                                FragmentWenDaTiWen.this.pageNo--;
                            }
                            Toast.makeText(getActivity(), jb.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The spinner is also stopped on network failure, with the same rollback of pageNo
                // for load-more.
                mMyTestSwipeRefresh.setRefreshing(false);
                if (!isRefresh) {
                    FragmentWenDaTiWen.this.pageNo--;
                }
            }
        });
    }

    /**
     * 删除问答
     */
    private void deleteWenda(String questionId) {
        PostRequest request = OkGo.post(AllUrl.DELETE_WENDA)
                .tag(this)
                .params("questionId", questionId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (s != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (Integer.parseInt(jsonObject.getString("code")) == 2000) {
                            Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                            // After a deletion the whole list is reloaded from page 1 rather than
                            // one row being removed.
                            onRefresh();
                        }else{
                            Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling by tag stops pending callbacks from touching views that unbind is about to
        // null.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Resetting first means the next loadMore asks for page 2.
        pageNo = 1;
        getMysteriousCircleList(pageNo + "", true);
    }
}
