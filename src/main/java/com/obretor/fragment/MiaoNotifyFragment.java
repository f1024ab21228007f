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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.MyLetterBoxActivity;
import com.obretor.activity.activityOldVersion.PingLunMyActivity;
import com.obretor.bean.AllNotifyMessageBean;
import com.obretor.bean.NotifyPingLunZanShangBean;
import com.obretor.event.MainActivityEvent;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.MiaoMiaoMiaoFragmentModel;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/*
        通知
 */
public class MiaoNotifyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;

    private Context mContext;

    private RecyclerView recycler_view_head;
    private List<String> list;
    private BaseQuickAdapter notifyHeadAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_miao_message) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            final int position = helper.getAdapterPosition();
            RelativeLayout rl_layout_1 = helper.getView(R.id.rl_layout_1);
            RelativeLayout rl_layout_2 = helper.getView(R.id.rl_layout_2);
            ImageView iv_img = helper.getView(R.id.iv_img);
            TextView tv_title = helper.getView(R.id.tv_title);
            ImageView iv_img_message = helper.getView(R.id.iv_img_message);
            if (Integer.parseInt(item) > 0) {
                iv_img_message.setVisibility(View.VISIBLE);
            } else {
                iv_img_message.setVisibility(View.GONE);
            }
            if (position == 0) {
                iv_img.setImageResource(R.mipmap.icon_message_letter);
                tv_title.setText("我的信箱");
                rl_layout_1.setVisibility(View.VISIBLE);
            } else if (1 == position) {
                iv_img.setImageResource(R.mipmap.icon_ping_lun_wo_de);
                tv_title.setText("评论我的");
                rl_layout_1.setVisibility(View.VISIBLE);
            } else if (2 == position) {
                iv_img.setImageResource(R.mipmap.icon_zan_shang_wo_de);
                tv_title.setText("赞赏我的");
                rl_layout_1.setVisibility(View.VISIBLE);
                rl_layout_2.setVisibility(View.GONE);
            } else {
                rl_layout_1.setVisibility(View.GONE);
                rl_layout_2.setVisibility(View.VISIBLE);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 0) {
                        startActivity(new Intent(mContext, MyLetterBoxActivity.class));
                    } else if (1 == position) {
                        startActivity(new Intent(mContext, PingLunMyActivity.class).putExtra("textCenter", "ping_lun"));
                    } else if (2 == position) {
                        startActivity(new Intent(mContext, PingLunMyActivity.class).putExtra("textCenter", "zan_shang"));
                    }
                }
            });
        }
    };

    private List<NotifyPingLunZanShangBean.DataEntity.DataListEntity> mList;
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<NotifyPingLunZanShangBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_miao_notify) {
        @Override
        protected void convert(final BaseViewHolder helper, final NotifyPingLunZanShangBean.DataEntity.DataListEntity item) {
            TextView tv_time = helper.getView(R.id.tv_time);//时间
            TextView tv_title = helper.getView(R.id.tv_title);
            ImageView iv_img_red_point = helper.getView(R.id.iv_img_red_point);
            CircleImageView clv_img_user = helper.getView(R.id.clv_img_user);
            LinearLayout ll_layout_bg_color = helper.getView(R.id.ll_layout_bg_color);
            TextView tv_content = helper.getView(R.id.tv_content);
            //item长按删除数据
            final String finalMessageType = item.messageType;
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if ("sys".equals(finalMessageType) || "urgent".equals(finalMessageType)
                            || "renew".equals(finalMessageType) || "bindPhone".equals(finalMessageType)) {
                    } else {
                        Utils.showNormalDialog(mContext, "确认删除该通知吗？", "取消", "确认", new CurrencyDialogCallBack() {
                            @Override
                            public void confirm() {
                                mBaseQuickAdapter.remove(helper.getAdapterPosition() - 1);
                                mBaseQuickAdapter.notifyDataSetChanged();
                                Utils.showToast(mContext, "删除成功");
                                MiaoMiaoMiaoFragmentModel.getInstance().deleteUserNews(mContext, item.id, new OkGoCallback() {
                                    @Override
                                    public void success(String response) throws Exception {

                                    }

                                    @Override
                                    public void error(String code, String message) {

                                    }
                                });
                            }

                            @Override
                            public void close() {

                            }
                        });
                    }
                    return true;
                }
            });
            YeWuBaseUtil.getInstance().notifyZanShangPingLun(mContext, mList, item, helper, clv_img_user, iv_img_red_point, ll_layout_bg_color,
                    tv_title, tv_content, tv_time, "notice");
        }
    };
    private int pageNo = 1;//分页，初始值为1
    private View noDataView;

    public static MiaoNotifyFragment newInstance(String msg) {
        Bundle args = new Bundle();
        MiaoNotifyFragment fragment = new MiaoNotifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_miao_notify;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mContext = getActivity();
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        //加载更多
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mBaseQuickAdapter.addHeaderView(getHeadView());
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
    }

    private View getHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_view_miao_notify, null);
        recycler_view_head = view.findViewById(R.id.recycler_view_head);
        recycler_view_head.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycler_view_head.setAdapter(notifyHeadAdapter);
        list = new ArrayList<>();
        list.add("0");
        list.add("0");
        list.add("0");
        notifyHeadAdapter.setNewData(list);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AllNotifyMessageBean.DataEntity msg) {//通知数量
        list = new ArrayList<>();
        list.add(msg.mailNum + "");
        list.add(msg.commentNum + "");
        list.add(msg.admireNum + "");
        notifyHeadAdapter.setNewData(list);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageMiaoNotify(MainActivityEvent msg) {
        if ("通知全部已读".equals(msg.msg)) {
            if (mList != null && mList.size() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).read == null || !mList.get(i).read) {
                        mList.get(i).read = true;
                    }
                }
            }
            mBaseQuickAdapter.notifyDataSetChanged();//刷新列表
            list = new ArrayList<>();
            list.add("0");
            list.add("0");
            list.add("0");
            notifyHeadAdapter.setNewData(list);
        } else if ("updateMiaoNotifyFragment".equals(msg.msg)) {
            onRefresh();
        }
    }

    @Override
    protected void initData() {
        MiaoMiaoMiaoFragmentModel.getInstance().FxfMyNewsController_selectUserNoticeList(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String response) throws JSONException {
                NotifyPingLunZanShangBean pingLunZanShangBean = GsonUtils.fromJson(response, NotifyPingLunZanShangBean.class);
                if (pingLunZanShangBean.getData() != null && pingLunZanShangBean.getData().getDataList() != null && pingLunZanShangBean.getData().getDataList().size() > 0) {
                    mList = new ArrayList<>();
                    boolean flag = Utils.isBindPhone(mContext, "");
                    if (!flag) {
                        NotifyPingLunZanShangBean.DataEntity.DataListEntity dataListEntity = new NotifyPingLunZanShangBean.DataEntity.DataListEntity();
                        dataListEntity.read = false;
                        dataListEntity.messageTitle = "请绑定手机号";
                        dataListEntity.messageContent = "暖心喵的聊天及咨询功能都需要绑定手机哦！";
                        dataListEntity.goType = "bindPhone";
                        dataListEntity.messageType = "bindPhone";
                        dataListEntity.timeDate = "";
                        mList.add(dataListEntity);
                    }
                    mList.addAll(pingLunZanShangBean.getData().getDataList());
                    mBaseQuickAdapter.setNewData(mList);
                } else {
                    mBaseQuickAdapter.setNewData(new ArrayList<NotifyPingLunZanShangBean.DataEntity.DataListEntity>());
                    mBaseQuickAdapter.setEmptyView(noDataView);
                }
                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void error(String code, String message) {
                if (mSwipeRefreshLayout != null)
                    mSwipeRefreshLayout.setRefreshing(false);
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
        MiaoMiaoMiaoFragmentModel.getInstance().FxfMyNewsController_selectUserNoticeList(mContext, pageNo, new OkGoCallback() {
            @Override
            public void success(String response) throws JSONException {
                NotifyPingLunZanShangBean pingLunZanShangBean = GsonUtils.fromJson(response, NotifyPingLunZanShangBean.class);
                if (pingLunZanShangBean.getData() != null && pingLunZanShangBean.getData().getDataList() != null && pingLunZanShangBean.getData().getDataList().size() > 0) {
                    mBaseQuickAdapter.addData(pingLunZanShangBean.getData().getDataList());
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String code, String message) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }
}
