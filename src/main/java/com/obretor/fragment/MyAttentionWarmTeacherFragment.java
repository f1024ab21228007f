package com.obretor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.NewNewWarmHeartCounselorHomePageActivity;
import com.obretor.bean.NewAllWarmTeacher;
import com.obretor.contants.AllUrl;
import com.obretor.event.MainActivityEvent;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2025Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我关注的暖心师
 * Lists the warm teachers I follow, page by page (selectUserAttentionList through
 * Model2025Version.selectRecommendHelperList); the second tab of the warm-teacher list.
 * Pull-to-refresh reloads from page 1, and scrolling to the end appends the next page.
 */
public class MyAttentionWarmTeacherFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private Context mContext;
    private int pageNo=1;

    private List<NewAllWarmTeacher.DataEntity.DataListEntity> mList;

    private View noDataView;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_all_warm_teacher;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mContext = getActivity();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_ask_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mBaseQuickAdapter.setOnLoadMoreListener(this,mRecyclerView);
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainMessage(MainActivityEvent event) {
        if ("MyAttentionWarmTeacherFragment".equals(event.msg)) {
            onRefresh();
        }
    }
    private void attention(String id) {
        PostRequest request = OkGo.<String>post(AllUrl.attentionUserOrNo)
                .tag(this)
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("userAttentionId", id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<NewAllWarmTeacher.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_home_page_select_warm){
        @Override
        protected void convert(final BaseViewHolder helper, final NewAllWarmTeacher.DataEntity.DataListEntity item) {
            final CircleImageView ivHead = (CircleImageView) helper.getView(R.id.clv_img);
            CircleImageView ivIsPublic = (CircleImageView) helper.getView(R.id.clv_img_badge);
            ivIsPublic.setVisibility(View.GONE);
            final TextView tvName = (TextView) helper.getView(R.id.tv_name);
            final CheckBox cb_attention = (CheckBox) helper.getView(R.id.cb_attention);
            final TextView tvNum = (TextView) helper.getView(R.id.tv_num);
            final TextView tvContent = (TextView) helper.getView(R.id.content);
            ImageView iv_select = (ImageView) helper.getView(R.id.iv_select);
            iv_select.setVisibility(View.GONE);
            tvName.setText(item.getNickname());
            tvNum.setText("已解忧/"+item.getMailNum());
            if (Utils.isNullAndEmpty(item.getContent())) {
                tvContent.setText("");
            } else {
                tvContent.setText(item.getContent());
            }
            TextView tv_read_count = (TextView) helper.getView(R.id.tv_read_count);
            if (!Utils.isNullAndEmpty(item.getUserNoRead()) && !"0".equals(item.getUserNoRead())) {
                tv_read_count.setVisibility(View.VISIBLE);
                if (Integer.parseInt(item.getUserNoRead())>99) {
                    tv_read_count.setText("99+");
                } else {
                    tv_read_count.setText("" + item.getUserNoRead());
                }
            } else {
                tv_read_count.setVisibility(View.GONE);
            }
            cb_attention.setOnCheckedChangeListener(null);
            cb_attention.setVisibility(View.VISIBLE);
            if ("1".equals(""+item.getAttention())) {
                cb_attention.setChecked(true);
                cb_attention.setText("已关注");
            } else {
                cb_attention.setChecked(false);
                cb_attention.setText("关注");
            }
            cb_attention.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mList.get(helper.getAdapterPosition()).setAttention("1");
                        cb_attention.setText("已关注");
                    } else {
                        mList.get(helper.getAdapterPosition()).setAttention("0");
                        cb_attention.setText("关注");
                    }
                    attention(item.getUserId());
                }
            });
            if (Utils.isNullAndEmpty(item.getHeadImg())) {
                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(ivHead);
            } else {
                Glide.with(mContext).load(item.getHeadImg()).into(ivHead);
            }

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                            .putExtra("id",item.getUserId()));
                }
            });
        }
    };

    @Override
    protected void initData() {
        Model2025Version.getInstance().selectRecommendHelperList(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                NewAllWarmTeacher newAllWarmTeacher = new Gson().fromJson(s,NewAllWarmTeacher.class);
                if (newAllWarmTeacher.isSuccess()) {
                    if (newAllWarmTeacher.getData() != null
                            && newAllWarmTeacher.getData().getDataList() != null
                            && newAllWarmTeacher.getData().getDataList().size() > 0) {
                        mList = new ArrayList<>();
                        mList.addAll(newAllWarmTeacher.getData().getDataList());
                        mBaseQuickAdapter.setNewData(mList);
                        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                    } else {
                        mBaseQuickAdapter.setEmptyView(noDataView);
                    }
                } else {
                    mBaseQuickAdapter.setEmptyView(noDataView);
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void error(String code, String msg) {
                mBaseQuickAdapter.setEmptyView(noDataView);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        initMoreData();
    }

    private void initMoreData() {
        Model2025Version.getInstance().selectRecommendHelperList(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                NewAllWarmTeacher newAllWarmTeacher = new Gson().fromJson(s,NewAllWarmTeacher.class);

                if (newAllWarmTeacher.isSuccess()) {
                    if (newAllWarmTeacher.getData() != null
                            && newAllWarmTeacher.getData().getDataList() != null
                            && newAllWarmTeacher.getData().getDataList().size() > 0) {
                        mBaseQuickAdapter.addData(newAllWarmTeacher.getData().getDataList());
                        mBaseQuickAdapter.loadMoreComplete();
                    } else {
                        mBaseQuickAdapter.loadMoreEnd();
                    }
                } else {
                    mBaseQuickAdapter.loadMoreFail();
                }
            }

            @Override
            public void error(String code, String msg) {
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container,savedInstanceState);
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
