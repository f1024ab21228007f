/*
 * Shows a paged list of requests to view letters, of the kind passed in as "type", and lets the
 * user agree to pending ones. newInstance stores type in the arguments, and initView reads it back
 * and wires pull-to-refresh and load-more. initData then fetches page 1 through Model2029Version.
 * Pull-to-refresh resets pageNo to 1 and refetches, while onLoadMoreRequested appends the next
 * page. Tapping the agree button sets the row's state to "1" locally and sends the agree request,
 * and an EventBus message can mark every pending row agreed at once. When type is "user", an empty
 * or failed first load posts a MainActivityEvent to other subscribers.
 */
package com.obretor.fragment;

import android.content.Intent;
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
import com.obretor.activity.activityOldVersion.ApplicationLetterActivity;
import com.obretor.bean.ApplyMailListBean;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.contants.AllUrl;
import com.obretor.customview.SuperSwipeRefreshLayout;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.PullRefreshCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2029Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implementing the adapter's load-more listener makes the adapter call onLoadMoreRequested when
 * the list is scrolled to its end.
 */
public class ApplyLookLetterFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SuperSwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Holds the rows of the first page. setNewData hands this same list to the adapter, so the
     * agree handler and the bulk-agree handler can index it by adapter position.
     */
    private List<ApplyMailListBean> mList;
    private View noDataView;
    /**
     * The page number sent with each list request counts from 1. Refresh resets it and load-more
     * advances it.
     */
    private int pageNo = 1;
    /**
     * The request kind read from the arguments. The value "user" also enables the bulk-agree
     * handling and the no-data event.
     */
    private String type;

    /**
     * Type travels in the arguments Bundle rather than a constructor, so it is still there when
     * the system re-creates the fragment. initView reads it back.
     */
    public static ApplyLookLetterFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        ApplyLookLetterFragment fragment = new ApplyLookLetterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Binds one request row: the title, the reason, the avatar, the nickname and an action button.
     * The button's look depends on whether the request belongs to userId and on the request's
     * state.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<ApplyMailListBean, BaseViewHolder>(R.layout.item_look_apply) {
        @Override
        protected void convert(final BaseViewHolder helper, final ApplyMailListBean item) {
            CircleImageView clv_img = helper.getView(R.id.clv_img);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_content = helper.getView(R.id.tv_content);
            TextView tv_li_you = helper.getView(R.id.tv_li_you);
            tv_content.setText("想看：" + item.getTitle());
            // A null or empty reason is replaced by a fixed placeholder text.
            if (Utils.isNullAndEmpty(item.getContent())){
                tv_li_you.setText("理由：TA迫不及待想看信，还未来得及填写理由");
            }else{
                tv_li_you.setText("理由：" + item.getContent());
            }
            YeWuBaseUtil.getInstance().loadPic(item.headImg, clv_img);
            tv_name.setText("" + item.getNickname());
            if (userId.equals(item.getcUserId())) {
                YeWuBaseUtil.getInstance().loadPic(item.headImg, clv_img);
            } else {
                tv_name.setText("" + item.getNickname());
            }
            final TextView tv_confirm = helper.getView(R.id.tv_confirm);
            // Requests whose userId differs from userId get an actionable button. State "0" shows
            // the agree label in the highlighted outlined style, while "1" and "2" show grey final
            // labels. Any other state sets nothing, so the button keeps whatever the recycled view
            // last showed.
            if (!item.userId.equals(userId)) {
                if (item.getState().equals("0")) {
                    tv_confirm.setText("同意");
                    tv_confirm.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFAA21", "ffffff", 1, 13));
                    tv_confirm.setTextColor(Color.parseColor("#FFAA21"));
                } else if (item.getState().equals("1")) {
                    tv_confirm.setText("已同意");
                    tv_confirm.setTextColor(Color.parseColor("#A2A2A2"));
                    tv_confirm.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "ececec", 13));
                } else if (item.getState().equals("2")) {
                    tv_confirm.setText("已拒绝");
                    tv_confirm.setTextColor(Color.parseColor("#A2A2A2"));
                    tv_confirm.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "ececec", 13));
                }
            } else {
                // For the user's own requests the button gets a white background and only a grey
                // status label. None of these labels matches the text checked in the click
                // handler, so tapping does nothing.
                tv_confirm.setBackgroundColor(getResources().getColor(R.color.white));
                if (item.getState().equals("0")) {
                    tv_confirm.setText("申请中");
                    tv_confirm.setTextColor(Color.parseColor("#A2A2A2"));
                } else if (item.getState().equals("1")) {
                    tv_confirm.setText("已同意");
                    tv_confirm.setTextColor(Color.parseColor("#A2A2A2"));
                } else if (item.getState().equals("2")) {
                    tv_confirm.setText("已拒绝");
                    tv_confirm.setTextColor(Color.parseColor("#A2A2A2"));
                }
            }
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler acts only while the button shows the agree label, that is, state
                    // "0" on another user's request. The label changes after the first click, so a
                    // second tap does nothing.
                    if ("同意".equals(tv_confirm.getText().toString())) {
                        // An AllSearchEvent goes out to other subscribers before the local state
                        // changes.
                        EventBus.getDefault().post(new AllSearchEvent("捞信或申请看信红点刷新", ""));
                        // The state flips to "1" and the button is restyled at once, before
                        // agreeMail's request returns. The adapter position indexes mList, the
                        // list given to the adapter by setNewData.
                        mList.get(helper.getAdapterPosition()).setState("1");
                        agreeMail(item.getId());
                        tv_confirm.setText("已同意");
                        tv_confirm.setTextColor(Color.parseColor("#A2A2A2"));
                        tv_confirm.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "ececec", 13));
                    }
                }
            });
            // Tapping anywhere else on the row opens ApplicationLetterActivity with the whole item
            // under the extra "list".
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("list", item);
                    intent.setClass(mContext, ApplicationLetterActivity.class);
                    startActivity(intent);
                }
            });
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so EventBus stops delivering events once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Relies on the fragment having been built through newInstance, which is what puts "type"
        // into the arguments.
        type = getArguments().getString("type");
        //初始化下拉刷新时出现的小圈圈
        YeWuBaseUtil.getInstance().SuperSwipeRefreshLayout(mContext, mSwipeRefreshLayout, new PullRefreshCallBack() {
            @Override
            public void pullRefresh() {
                refresh();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Binding load-more to the RecyclerView makes the adapter call onLoadMoreRequested near
        // the end of the list.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // The empty view is built once here and reused by every empty or failed first-page load.
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext, R.mipmap.icon_all_test_img_null, "暂时没有新的申请喵~");
    }

    /**
     * 一键同意全部申请
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MainActivityEvent msg) {
        // Only the "user" list reacts, and only to the bulk-agree message. Every row still in
        // state "0" becomes "1" locally and the list redraws, with no request sent from here. For
        // example, rows in states 0, 1, 2, 0 end as 1, 1, 2, 1.
        if ("user".equals(type)) {
            if ("申请信件全部同意".equals(msg.msg)) {
                if (mList != null && mList.size() > 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        if ("0".equals(mList.get(i).getState())) {
                            mList.get(i).setState("1");
                        }
                    }
                    mBaseQuickAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Loads the page in pageNo, which is 1 on first show and after a refresh, and replaces the
        // whole list.
        Model2029Version.getInstance().selectApplyMailList(mContext, type, pageNo, new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                JSONObject data = new JSONObject(s);
                if (Utils.dataListNotIsNullAndEmpty(data)) {
                    mList = new ArrayList<>();
                    // The rows parsed from data.dataList become both mList and the adapter's data.
                    mList = GsonUtils.getListFromJSON(ApplyMailListBean.class, data.getJSONObject("data").getJSONArray("dataList").toString());
                    mBaseQuickAdapter.setNewData(mList);
                } else {
                    // An empty result shows noDataView and, for type "user", posts an event
                    // announcing that there is no data. The error branch below does the same.
                    mBaseQuickAdapter.setNewData(new ArrayList());
                    mBaseQuickAdapter.setEmptyView(noDataView);
                    if ("user".equals(type)) {
                        EventBus.getDefault().post(new MainActivityEvent("无数据关闭已同意"));
                    }
                }
            }

            @Override
            public void error(String code, String msg) {
                mBaseQuickAdapter.setNewData(new ArrayList());
                mBaseQuickAdapter.setEmptyView(noDataView);
                if ("user".equals(type)) {
                    EventBus.getDefault().post(new MainActivityEvent("无数据关闭已同意"));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_super_refresh_layout_list;
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to the inflated view and keeps the Unbinder so that
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 同意信件
     *
     * @param id
     */
    public void agreeMail(String id) {
        // Posts the agree request for one application id, tagged with this fragment. Both
        // callbacks ignore the reply, so the row stays agreed locally whatever the server answers.
        OkGo.post(AllUrl.agreeMail)
                .params("id", id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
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
        // Clears the bound view fields once the fragment's view is gone.
        unbinder.unbind();
    }

    /**
     * Pull-to-refresh reloads from page 1, replacing the current rows.
     */
    private void refresh() {
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page advances before the request and steps back on error, so a retry asks for the
        // same page. For example, from pageNo 1 a failed load-more requests page 2 and drops back
        // to 1, and the next attempt requests page 2 again.
        pageNo++;
        Model2029Version.getInstance().selectApplyMailList(mContext, type, pageNo, new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                JSONObject data = new JSONObject(s);
                if (Utils.dataListNotIsNullAndEmpty(data)) {
                    // A non-empty page is appended to the adapter's list, while an empty page
                    // stops further paging through loadMoreEnd.
                    mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(ApplyMailListBean.class, data.getJSONObject("data").getJSONArray("dataList").toString()));
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String code, String msg) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }
}
