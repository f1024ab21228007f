/*
 * Shows one page at a time of a user list fetched by type and taUserId, with a follow button on
 * each row. initView reads the arguments, wires pull-to-refresh to refresh(), and attaches the
 * adapter and load-more listener. initData, which BaseFragment calls on first visibility and
 * refresh() calls again, replaces all rows with page pageNo. onLoadMoreRequested advances pageNo
 * and appends the next page. pageNo is the state shared by these paths, and a follow tap changes
 * the row locally before it sends its request.
 */
package com.obretor.fragment;

import android.graphics.Color;
import android.os.Bundle;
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
import com.obretor.customview.SuperSwipeRefreshLayout;
import com.obretor.interfaceCallBack.PullRefreshCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2029Version;
import com.obretor.okGoUtil.allmodel.Model2_0_14Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AttentionAndAttentionedFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Sent with each list request; when it equals "attention", rows open and follow the user in
     * userAttentionId instead of userId.
     */
    private String type;
    private String taUserId;
    /**
     * Holds the rows parsed by initData; the follow click handler writes the new attens value into
     * it by adapter position.
     */
    private List<AttentionAndFansBean> mList;
    private View noDataView;

    /**
     * One element of data.dataList; attens is "1" followed, "2" mutual, and any other value,
     * including null, is treated as not followed.
     */
    private class AttentionAndFansBean {
        public String userAttentionId;
        public String userId;
        public String  headImg; //头像
        public String  nickname;    //	昵称
        public String  content;    //	签名
        public String  fans;        //粉丝数
        public String  attens;    //是否关注：1已关注,0未关注，2互相关注
        public String isHelper;
        public String taIsMyFans;    //是否为我的粉丝；1是
    }

    public AttentionAndAttentionedFragment() {
    }

    /**
     * The keys stored here must match the ones initView reads back; a fragment made with the empty
     * constructor has no arguments, and getArguments() then returns null in initView.
     */
    public static AttentionAndAttentionedFragment newInstance(String type, String taUserId) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("taUserId", taUserId);
        AttentionAndAttentionedFragment fragment = new AttentionAndAttentionedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_super_refresh_layout_list;
    }

    @Override
    protected void initView() {
        type = getArguments().getString("type");
        taUserId = getArguments().getString("taUserId");
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, new PullRefreshCallBack() {
            @Override
            public void pullRefresh() {
                refresh();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Registers this fragment as the listener, so scrolling to the end of the list calls
        // onLoadMoreRequested.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // Built once and reused as the empty view whenever a request yields no rows or fails.
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
    }
    private boolean isSelf() {
        // Compares the userId field that BaseFragment reads in onAttach, so it must not run before
        // attach.
        return userId.equals(taUserId);
    }
    @Override
    protected void initData() {
        // pageNo is 1 here on the first show, because of its initializer, and again after
        // refresh() resets it.
        Model2029Version.getInstance().selectTaGoodFriendList(mContext, type, taUserId, pageNo, new OkGoCallback() {
            @Override
            public void success(String data) throws Exception {
                JSONObject jsonObject = new JSONObject(data);
                if (Utils.dataListNotIsNullAndEmpty(jsonObject)) {
                    mList = new ArrayList<>();
                    mList = GsonUtils.getListFromJSON(AttentionAndFansBean.class,
                            jsonObject.getJSONObject("data").getJSONArray("dataList").toString());
                    // setNewData replaces every row, so pages appended earlier by load-more are
                    // dropped on refresh.
                    mBaseQuickAdapter.setNewData(mList);
                }else{
                    // An empty list is set before the empty view, so a refresh that returns
                    // nothing also clears rows from an earlier load.
                    mBaseQuickAdapter.setNewData(new ArrayList<AttentionAndFansBean>());
                    mBaseQuickAdapter.setEmptyView(noDataView);
                }
            }

            @Override
            public void error(String error, String errorCode) {
                // A failed request is shown the same way as an empty result.
                mBaseQuickAdapter.setNewData(new ArrayList<AttentionAndFansBean>());
                mBaseQuickAdapter.setEmptyView(noDataView);
            }
        });
    }
    /**
     * Created when the fragment is constructed, before initView attaches it; convert binds one
     * bean to the item layout each time a row is shown.
     */
    private BaseQuickAdapter<AttentionAndFansBean, BaseViewHolder> mBaseQuickAdapter = new BaseQuickAdapter<AttentionAndFansBean, BaseViewHolder>(R.layout.item_attention_and_attentioned) {
        @Override
        protected void convert(BaseViewHolder helper, AttentionAndFansBean item) {
            CircleImageView clv_img = helper.getView(R.id.clv_img);
            YeWuBaseUtil.getInstance().loadPic(item.headImg, clv_img);
            // This local shadows the inherited userId; for example, with type "attention" a row
            // with userAttentionId "7" and userId "3" uses "7" for both the home-page link and the
            // follow request.
            String userId = "attention".equals(type)?item.userAttentionId : item.userId;
            YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clv_img, item.isHelper, userId);
            // Appending "" turns a null nickname into the text "null" instead of passing null.
            helper.setText(R.id.tv_name, item.nickname + "");
            helper.setText(R.id.tv_fen_si_count, "粉丝：" + item.fans);
            // An empty or null signature is replaced by a fixed default line.
            if(Utils.isNullAndEmpty(item.content)){
                helper.setText(R.id.tv_send_word, "签名是一种状态，我想我可以更酷。");
            }else {
                helper.setText(R.id.tv_send_word, item.content);
            }
            final TextView tv_attention = helper.getView(R.id.tv_attention);
            // Same three states as the click handler below: "2" mutual, "1" followed, anything
            // else shows the follow prompt.
            if("2".equals(item.attens)){
                tv_attention.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "999999", "ffffff", 1, 14));
                tv_attention.setText("互相关注");
                tv_attention.setTextColor(getResources().getColor(R.color.all_nice));
            }else if("1".equals(item.attens)){
                tv_attention.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "999999", "ffffff", 1, 14));
                tv_attention.setText("已关注");
                tv_attention.setTextColor(getResources().getColor(R.color.all_nice));
            }else{
                tv_attention.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FDE23D", 14));
                tv_attention.setText("+关注");
                tv_attention.setTextColor(Color.parseColor("#442509"));
            }
            // Set again on every bind, so the listener captures the current item and its target
            // id.
            tv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Transitions: "2" or "1" go to "0"; otherwise the state goes to "2" when
                    // taIsMyFans is "1" and to "1" if not, e.g. attens "0" with taIsMyFans "1"
                    // becomes "2" with the mutual label.
                    if("2".equals(item.attens)) {
                        // The new state is stored in mList at this row's adapter position before
                        // the label is redrawn.
                        mList.get(helper.getAdapterPosition()).attens = "0";
                        tv_attention.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FDE23D", 14));
                        tv_attention.setText("+关注");
                        tv_attention.setTextColor(Color.parseColor("#442509"));
                    }else if("1".equals(item.attens)){
                        mList.get(helper.getAdapterPosition()).attens = "0";
                        tv_attention.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FDE23D", 14));
                        tv_attention.setText("+关注");
                        tv_attention.setTextColor(Color.parseColor("#442509"));
                    }else{
                        if("1".equals(item.taIsMyFans)) {
                            mList.get(helper.getAdapterPosition()).attens = "2";
                            tv_attention.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "999999", "ffffff", 1, 14));
                            tv_attention.setText("互相关注");
                            tv_attention.setTextColor(getResources().getColor(R.color.all_nice));
                        }else{
                            mList.get(helper.getAdapterPosition()).attens = "1";
                            tv_attention.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "999999", "ffffff", 1, 14));
                            tv_attention.setText("已关注");
                            tv_attention.setTextColor(getResources().getColor(R.color.all_nice));
                        }
                    }
                    // The same request is sent for follow and unfollow; both callbacks are empty,
                    // so the label keeps the state set above whatever the server answers.
                    Model2_0_14Version.getInstance().attentionUserOrNo(mContext, userId, new OkGoCallback() {
                        @Override
                        public void success(String data) throws JSONException {

                        }

                        @Override
                        public void error(String error, String errorCode) {

                        }
                    });
                }
            });
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates and binds only the first time; binding again here keeps an
        // Unbinder that onDestroyView can release.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; when the view is requested again, onCreateView binds them
        // to the cached root view.
        unbinder.unbind();
    }

    /**
     * Starts at 1; refresh() resets it and load-more increments it.
     */
    private int pageNo = 1;

    private void refresh() {
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request and decremented on error, so a retry asks for the same
        // page, e.g. 2 becomes 3 and then back to 2.
        pageNo++;
        Model2029Version.getInstance().selectTaGoodFriendList(mContext, type, taUserId, pageNo, new OkGoCallback() {
            @Override
            public void success(String data) throws Exception {
                JSONObject jsonObject = new JSONObject(data);
                if (Utils.dataListNotIsNullAndEmpty(jsonObject)) {
                    mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(AttentionAndFansBean.class,
                            jsonObject.getJSONObject("data").getJSONArray("dataList").toString()));
                    // Appends the parsed page and lets the adapter accept further load-more
                    // requests.
                    mBaseQuickAdapter.loadMoreComplete();
                }else{
                    // An empty page ends paging, so the adapter stops requesting more.
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String error, String errorCode) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }
}
