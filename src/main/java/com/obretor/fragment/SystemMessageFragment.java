/*
 * Shows the current user's system messages in a pull-to-refresh list loaded from the server.
 * onCreateView inflates and binds the layout, builds the adapter and list, then calls onRefresh
 * once to load the first page. Each refresh resets pageNo to 1 and posts it with the user id. The
 * JSON reply either replaces the list and switches between the list and the empty-state layout, or
 * is appended as a further page. Requests carry the fragment as their tag so onDestroyView can
 * cancel any still in flight.
 */
package com.obretor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obretor.R;
import com.obretor.bean.SystemMsgBean;
import com.obretor.contants.AllUrl;
import com.obretor.refresh.RcyCommonAdapter;
import com.obretor.refresh.RcyViewHolder;
import com.obretor.utils.JsonUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.YeWuBaseUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMessageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    RelativeLayout mRlNoTestData;
    SwipeRefreshLayout mMyTestSwipeRefresh;
    RecyclerView mRcMyTest;
    private Intent mIntent;
    private int pageNo = 1;
    private RcyCommonAdapter<SystemMsgBean> mAdapter;
    private LinearLayoutManager mLayoutManager;
    private String userId = "";
    View view;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        // initView must run after binding because it uses the bound views, and onRefresh must
        // follow initView because the response callback uses mAdapter and the swipe layout.
        view = inflater.inflate(R.layout.fragment_my_system_msg_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        onRefresh();
        return view;
    }

    private void initView() {

        mIntent = new Intent();

        // Requires user info to be present here, since its id is read directly; this value is sent
        // as userBaseId with every request.
        userId = YeWuBaseUtil.getInstance().getUserInfo().id;

        mAdapter = getAdapter();
        mRcMyTest.setAdapter(mAdapter);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRcMyTest.setLayoutManager(mLayoutManager);

        //下拉刷新相关
        mMyTestSwipeRefresh.setColorSchemeResources(R.color.orange, R.color.app_color, R.color.colorAccent);
        //为SwipeRefreshLayout设置监听事件
        mMyTestSwipeRefresh.setOnRefreshListener(this);
    }

    /**
     * 获取系统消息列表
     *
     * @param page 页码
     * @param statusFlag true为刷新 false是加载更多
     */
    private void getMySystemMsgList(String page, final boolean statusFlag) {

        // tag(this) ties the request to this fragment, which is what lets cancelTag in
        // onDestroyView drop it.
        OkGo.post(AllUrl.MY_SYSTEM_MSG_LIST)
                .tag(this)
                .params("pageNo", page)
                .params("userBaseId", userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        if(s != null){
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                // The code field is read as a string and parsed to an int; only
                                // 2000 is handled as success, and any other value shows the
                                // server's message field as a toast.
                                if(Integer.parseInt(jsonObject.getString("code")) == 2000){
                                    mMyTestSwipeRefresh.setRefreshing(false);
                                    // The data array is turned back into a JSON string and parsed
                                    // into SystemMsgBean objects by JsonUtils.
                                    List<SystemMsgBean> modelList = JsonUtils.getListFromJSON(SystemMsgBean.class, jsonObject.getJSONArray("data").toString());

                                    // On refresh, an empty result hides the list and shows the
                                    // no-data layout; for example, if page 1 returns [] the user
                                    // sees only the empty state, and the adapter keeps its old
                                    // rows.
                                    if(statusFlag){


                                        if(modelList.size() != 0){
                                            mMyTestSwipeRefresh.setVisibility(View.VISIBLE);
                                            mRlNoTestData.setVisibility(View.GONE);
                                            mAdapter.refresh(modelList);
                                        }else{
                                            mMyTestSwipeRefresh.setVisibility(View.GONE);
                                            mRlNoTestData.setVisibility(View.VISIBLE);
                                        }

                                    }else{

                                        // On load-more, the page is appended and visibility is
                                        // left as it is, even when the page is empty.
                                        mAdapter.loadMore(modelList);
                                    }
                                }else{
                                    mMyTestSwipeRefresh.setRefreshing(false);
                                    Toast.makeText(getActivity(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // Parse failures are only logged.
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a network error, only the spinner is stopped, and the list keeps what
                        // it already showed.
                        mMyTestSwipeRefresh.setRefreshing(false);
                    }
                });

    }

    /**
     * 系统消息列表的adapter
     */
    private RcyCommonAdapter<SystemMsgBean> getAdapter() {

        // The adapter starts with an empty list and is filled only through refresh and loadMore in
        // the response handler.
        RcyCommonAdapter<SystemMsgBean> adapter = new RcyCommonAdapter<SystemMsgBean>(getActivity(), new ArrayList<SystemMsgBean>(), false, mRcMyTest){
            @Override
            public void convert(RcyViewHolder viewHolder, SystemMsgBean bean) {

                // 绑定控件ID
                TextView tvDate = (TextView) viewHolder.getView(R.id.tv_date);
                TextView tvContent = (TextView) viewHolder.getView(R.id.tv_content);

                // Each row shows the message's createDate formatted by MyTools and its content
                // text.
                tvDate.setText(MyTools.getDateForStr(bean.getCreateDate()));

                tvContent.setText(bean.getContent());

            }

            @Override
            public int getmLayoutId(int type) {
                // Every row uses the same item layout, whatever the view type.
                return R.layout.item_my_system_msg;
            }
        };

        return adapter;
    }

    /**
     * 下拉刷新回调方法
     */
    @Override
    public void onRefresh() {

        // Going back to page 1 with statusFlag true makes the response replace the list rather
        // than append to it.
        pageNo = 1;
        getMySystemMsgList(pageNo+"", true);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this fragment and releases the view bindings made in
        // onCreateView.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }
}
