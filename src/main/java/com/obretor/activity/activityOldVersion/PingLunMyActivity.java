/*
 * Shows a paged list of notifications in one of two modes chosen by the intent's textCenter extra:
 * comments on the user when it equals "ping_lun", admirations otherwise. initView sets the title,
 * back button, pull-to-refresh, load-more and EventBus subscription. initData fetches the page in
 * pageNo and replaces the list, and onLoadMoreRequested appends later pages. mList, pageNo and the
 * adapter are shared by these callbacks. Marking items read, locally and on the server, ends in a
 * posted MainActivityEvent once the server call succeeds.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.NotifyPingLunZanShangBean;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.event.MainActivityEvent;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.MiaoMiaoMiaoFragmentModel;
import com.obretor.okGoUtil.allmodel.Model2_0_14Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

public class PingLunMyActivity extends BaseMoodActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * View fields filled by ButterKnife.bind in onCreate through PingLunMyActivity_ViewBinding;
     * they are null until then.
     */
    ImageView mIvHeaderLeft;
    CircleImageView mClvImgHead;
    TextView mTvCenter;
    ImageView mIvHeaderRightTwo;
    ImageView mIvHeaderRight;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    private Context mContext;
    /**
     * Mode flag from the intent extra; only the exact value "ping_lun" selects the comment list,
     * and any other value or null selects the admire list.
     */
    private String textCenter;
    /**
     * Empty-state view built once and reused whenever a first-page load returns no items.
     */
    private View noDataView;
    /**
     * Items from the latest non-empty first-page load; null until one arrives. allRead and the
     * follow click handler edit its entries in place.
     */
    private List<NotifyPingLunZanShangBean.DataEntity.DataListEntity> mList;
    /**
     * Number of the last requested page; onRefresh resets it to 1, and load-more advances it
     * before each request.
     */
    private int pageNo= 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_remind;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // Registration is needed for the two @Subscribe handlers below to receive refresh
        // requests.
        EventBus.getDefault().register(this);
        mContext= this;
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textCenter = getIntent().getStringExtra("textCenter");
        // In comment mode the title gets a trailing icon and becomes a button that asks for
        // confirmation before marking every comment read.
        if ("ping_lun".equals(textCenter)){
            mTvCenter.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.icon_message_icon),null);
            mTvCenter.setText("评论回复");
            mTvCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.showNormalDialog(mContext, "标记所有评论我的全部已读", "取消", "确认", new CurrencyDialogCallBack() {
                        @Override
                        public void confirm() {
                            // Marks loaded items read and redraws before the server call, so the
                            // list changes even if the request fails; the empty error callback
                            // leaves that local change in place.
                            allRead();
                            MiaoMiaoMiaoFragmentModel.getInstance().FxfMyNewsController_updateUserAllCommentRead(mContext, new OkGoCallback() {
                                @Override
                                public void success(String content) throws JSONException {
                                    // Posted only after the server accepts the mark-all-read
                                    // request.
                                    EventBus.getDefault().post(new MainActivityEvent("未读消息数量刷新"));
                                }

                                @Override
                                public void error(String code, String msg) {

                                }
                            });
                        }

                        @Override
                        public void close() {

                        }
                    });
                }
            });
        }else {
            mTvCenter.setText("赞赏我的");
        }
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Load-more is tied to this RecyclerView, so scrolling near the end of the list calls
        // onLoadMoreRequested.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }
    /**
     * Sets read to true on each loaded entry whose flag is null or false, then redraws every row;
     * with mList null or empty it only redraws.
     */
    private void allRead() {
        if (mList != null && mList.size()>0){
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).read == null || !mList.get(i).read){
                    mList.get(i).read = true;
                }
            }
        }
        mBaseQuickAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MainActivityEvent event) {
        // Only this exact message triggers a reload from page 1; other MainActivityEvent messages
        // are ignored.
        if ("评论赞赏刷新".equals(event.msg)) {
            onRefresh();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(AllSearchEvent event) {
        // An AllSearchEvent of type "pageAtten" also reloads from page 1; other types are ignored.
        if ("pageAtten".equals(event.type)) {
            onRefresh();
        }
    }

    @Override
    protected void initData() {
        // Loads page pageNo and replaces the whole list, so callers set pageNo to 1 first. Both
        // branches handle results the same way and differ only in the endpoint and in the admire
        // branch posting an unread refresh after a non-empty page.
        if ("ping_lun".equals(textCenter)){
            MiaoMiaoMiaoFragmentModel.getInstance().FxfMyNewsController_selectUserCommentList(mContext, pageNo, new OkGoCallback() {
                @Override
                public void success(String content) throws JSONException {
                    NotifyPingLunZanShangBean notifyPingLunDianZanShangBean= GsonUtils.fromJson(content, NotifyPingLunZanShangBean.class);
                    // A null data object, a null list and an empty list all count as no data: the
                    // adapter gets an empty list and shows the empty-state view.
                    if (notifyPingLunDianZanShangBean.getData() != null && notifyPingLunDianZanShangBean.getData().getDataList()!= null && notifyPingLunDianZanShangBean.getData().getDataList().size()>0){
                        // A fresh list is built for each load, so mList and the adapter start over
                        // from this page.
                        mList = new ArrayList<>();
                        mList.addAll(notifyPingLunDianZanShangBean.getData().getDataList());
                        mBaseQuickAdapter.setNewData(mList);
                    }else {
                        mBaseQuickAdapter.setNewData(new ArrayList<>());
                        mBaseQuickAdapter.setEmptyView(noDataView);
                    }
                    // The refresh spinner is stopped on both success paths and on error.
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void error(String code, String msg) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }else {
            MiaoMiaoMiaoFragmentModel.getInstance().FxfMyNewsController_selectUserAdmireList(mContext, pageNo, new OkGoCallback() {
                @Override
                public void success(String content) throws JSONException {
                    NotifyPingLunZanShangBean notifyPingLunDianZanShangBean= GsonUtils.fromJson(content, NotifyPingLunZanShangBean.class);
                    if (notifyPingLunDianZanShangBean.getData() != null && notifyPingLunDianZanShangBean.getData().getDataList()!= null && notifyPingLunDianZanShangBean.getData().getDataList().size()>0){
                        mList = new ArrayList<>();
                        mList.addAll(notifyPingLunDianZanShangBean.getData().getDataList());
                        mBaseQuickAdapter.setNewData(mList);
                        // Only the admire branch posts the unread refresh here, and only after a
                        // non-empty page.
                        EventBus.getDefault().post(new MainActivityEvent("未读消息数量刷新"));
                    }else {
                        mBaseQuickAdapter.setNewData(new ArrayList<>());
                        mBaseQuickAdapter.setEmptyView(noDataView);
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void error(String code, String msg) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the view fields through PingLunMyActivity_ViewBinding; the returned Unbinder is
        // not kept here.
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // Resets paging before reloading, so the next load-more asks for page 2.
        pageNo = 1;
        initData();
    }
    /**
     * Set by a field initializer, so the adapter exists before onCreate and initView use it.
     */
    private BaseQuickAdapter mBaseQuickAdapter= new BaseQuickAdapter<NotifyPingLunZanShangBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_miao_notify) {
        @Override
        protected void convert(final BaseViewHolder helper, final NotifyPingLunZanShangBean.DataEntity.DataListEntity item) {
            final TextView tvTime= helper.getView(R.id.tv_time);
            final TextView tvTitle= helper.getView(R.id.tv_title);
            final ImageView iv_img_red_point= helper.getView(R.id.iv_img_red_point);
            final ImageView ivJianTou= helper.getView(R.id.iv_img_jian_tou);
            final CircleImageView clvImgUser= helper.getView(R.id.clv_img_user);
            final LinearLayout llLayoutBg= helper.getView(R.id.ll_layout_bg_color);
            final TextView tvContent= helper.getView(R.id.tv_content);
            final TextView tv_follow= helper.getView(R.id.tv_follow);
            // Rows are recycled, so each bind resets the arrow to visible before follow-type rows
            // hide it again.
            ivJianTou.setVisibility(View.VISIBLE);
            // Passes the row's shared views, mList and the "ping_zan" tag to YeWuBaseUtil for the
            // common row setup.
            YeWuBaseUtil.getInstance().notifyZanShangPingLun(mContext,mList, item, helper, clvImgUser, iv_img_red_point, llLayoutBg, tvTitle, tvContent, tvTime, "ping_zan");
            // Only "attention" and "invite_atten" messages get a follow button. extAtten picks its
            // state: "1" and "2" give disabled grey buttons, and any other value gives an enabled
            // yellow one. Each branch sets text, background and enabled state so a recycled row
            // keeps nothing from its previous item.
            if ("attention".equals(item.messageType) || "invite_atten".equals(item.messageType)){
                tv_follow.setVisibility(View.VISIBLE);
                tv_follow.setTextColor(Color.parseColor("#ff999999"));
                ivJianTou.setVisibility(View.GONE);
                if ("1".equals(item.extAtten)){
                    tv_follow.setEnabled(false);
                    tv_follow.setText("已关注");
                    tv_follow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext,"FF999999","ffffff",1,12));
                }else if ("2".equals(item.extAtten)){
                    tv_follow.setText("互相关注");
                    tv_follow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,"FFDCDCDC",12));
                    tv_follow.setEnabled(false);
                }else {
                    tv_follow.setText("关注");
                    // The grey text color set above is overridden with white for the enabled
                    // button.
                    tv_follow.setTextColor(Color.WHITE);
                    tv_follow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,"FFECC81E",12));
                    tv_follow.setEnabled(true);
                }
                tv_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first click on an unread item marks it read locally, hides its red
                        // point and reports it to the server by id and optType; read items skip
                        // this.
                        if (item == null || !item.read){
                            // Writes go through mList at the holder's current adapter position,
                            // while the checks read the item bound to this row.
                            mList.get(helper.getAdapterPosition()).read = true;
                            iv_img_red_point.setVisibility(View.GONE);
                            MiaoMiaoMiaoFragmentModel.getInstance().FxfMyNewsController_updateNoneNewsRead(mContext, item.id, item.optType, new OkGoCallback() {
                                @Override
                                public void success(String content) throws JSONException {
                                    EventBus.getDefault().post(new MainActivityEvent("未读消息数量刷新"));
                                }

                                @Override
                                public void error(String code, String msg) {

                                }
                            });
                        }
                        // Toggles the local follow state before the request: "1" or "2" drops to
                        // "0" and restores the enabled look; otherwise the new state is "2" when
                        // taIsMyFans is "1", else "1". Example: extAtten "0" with taIsMyFans "1"
                        // becomes "2", shows 互相关注 and disables the button.
                        if ("1".equals(item.extAtten) || "2".equals(item.extAtten)){
                            tv_follow.setText("关注");
                            mList.get(helper.getAdapterPosition()).extAtten = "0";
                            tv_follow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,"FFECC81E",12));
                            tv_follow.setTextColor(Color.WHITE);
                        }else {
                            if ("1".equals(item.taIsMyFans)){
                                tv_follow.setText("互相关注");
                                mList.get(helper.getAdapterPosition()).extAtten = "2";
                                tv_follow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext,"FFDCDCDC",12));
                                tv_follow.setTextColor(Color.parseColor("#ff999999"));
                                tv_follow.setEnabled(false);
                            }else {
                                tv_follow.setText("已关注");
                                mList.get(helper.getAdapterPosition()).extAtten = "1";
                                tv_follow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext,"FF999999","ffffff",1,12));
                                tv_follow.setTextColor(Color.parseColor("#ff999999"));
                                tv_follow.setEnabled(false);
                            }
                        }
                        // attentionUserOrNo is sent for fromUserId after the row has changed, and
                        // both callbacks are empty, so the row keeps its new state whatever the
                        // server answers.
                        Model2_0_14Version.getInstance().attentionUserOrNo(mContext, item.fromUserId, new OkGoCallback() {
                            @Override
                            public void success(String content) throws Exception {

                            }

                            @Override
                            public void error(String code, String msg) {

                            }
                        });
                    }
                });
            }else {
                // Non-follow rows hide the button, which a recycled follow row may have left
                // visible.
                tv_follow.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onLoadMoreRequested() {
        // pageNo advances before the request, so the request asks for the next page.
        pageNo++;
        if ("ping_lun".equals(textCenter)){
            MiaoMiaoMiaoFragmentModel.getInstance().FxfMyNewsController_selectUserCommentList(mContext, pageNo, new OkGoCallback() {
                @Override
                public void success(String content) throws JSONException {
                    NotifyPingLunZanShangBean notifyPingLunDianZanShangBean= GsonUtils.fromJson(content, NotifyPingLunZanShangBean.class);
                    if (notifyPingLunDianZanShangBean.getData() != null && notifyPingLunDianZanShangBean.getData().getDataList()!= null && notifyPingLunDianZanShangBean.getData().getDataList().size()>0){
                        // addData appends this page, and loadMoreComplete lets the next scroll
                        // request another one.
                        mBaseQuickAdapter.addData(notifyPingLunDianZanShangBean.getData().getDataList());
                        mBaseQuickAdapter.loadMoreComplete();
                    }else {
                        // A missing or empty page ends paging and the footer shows the end state.
                        mBaseQuickAdapter.loadMoreEnd();
                    }
                }

                @Override
                public void error(String code, String msg) {
                    // Stepping back keeps pageNo on the last loaded page, so a retry after
                    // loadMoreFail asks for the same page. Example: page 2 fails, pageNo returns
                    // to 1, and the retry raises it to 2 again.
                    pageNo--;
                    mBaseQuickAdapter.loadMoreFail();
                }
            });
        }else {
            MiaoMiaoMiaoFragmentModel.getInstance().FxfMyNewsController_selectUserAdmireList(mContext, pageNo, new OkGoCallback() {
                @Override
                public void success(String content) throws JSONException {
                    NotifyPingLunZanShangBean notifyPingLunDianZanShangBean= GsonUtils.fromJson(content, NotifyPingLunZanShangBean.class);
                    if (notifyPingLunDianZanShangBean.getData() != null && notifyPingLunDianZanShangBean.getData().getDataList()!= null && notifyPingLunDianZanShangBean.getData().getDataList().size()>0){
                        mBaseQuickAdapter.addData(notifyPingLunDianZanShangBean.getData().getDataList());
                        mBaseQuickAdapter.loadMoreComplete();
                    }else {
                        mBaseQuickAdapter.loadMoreEnd();
                    }
                }

                @Override
                public void error(String code, String msg) {
                    // Same rollback as the comment branch, so a retry asks for the failed page
                    // again.
                    pageNo--;
                    mBaseQuickAdapter.loadMoreFail();
                }
            });
        }
    }
}
