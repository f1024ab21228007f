/*
 * Shows a paged feed of "say" posts in a RecyclerView with pull-to-refresh and load-more, and
 * renders each post with its author, forwarded content, images, counters and a nested list of
 * answers. initView wires the swipe layout, the outer adapter and a broadcast receiver; initData
 * loads page 1 into a fresh mList, and initMoreData appends later pages. Clicks on a row record
 * that row in shared fields (index, questionId, doingId and the share fields), and later callbacks
 * read them back: the comment dialog listener, the share listener and ReceiveBroadCast. Those
 * callbacks re-query one post through queryAllQuestion, or remove it, and patch mList at index. A
 * click must therefore set these fields before the dialog, share sheet or broadcast acts on them.
 */
package com.obretor.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityDetailsArticle;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.HuaTiAndLeiTaiDetailActivity;
import com.obretor.activity.activityOldVersion.MoFaVideoViewDetailActivity;
import com.obretor.activity.activityOldVersion.NewNewWarmHeartCounselorHomePageActivity;
import com.obretor.activity.activityOldVersion.PsychologyFmActivity;
import com.obretor.activity.activityOldVersion.QuestionAndTalkDetailActivity;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.bean.DongTaiPingLunListBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.CanDoBlankGridView;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the swipe layout's refresh listener and the adapter's load-more listener in
 * initView, so pulling down calls onRefresh and reaching the list end calls onLoadMoreRequested.
 */
public class TalkDongTaiFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bound by ButterKnife in onCreateView and released in onDestroyView. Between those calls
     * these view fields are null, which async callbacks must allow for.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Holds the ButterKnife binding created in onCreateView so onDestroyView can release it.
     */
    Unbinder unbinder;
    private Context mContext;
    /**
     * Id of the signed-in user, read in initView and again on every onResume. It is compared with
     * post and answer owner ids to decide who may delete, adopt or reply, and it is sent with
     * every comment request.
     */
    private String userBaseId;
    /**
     * Id of the post last acted on. It is set by the comment button, an answer-row tap or an item
     * tap, and read by the comment listener and the receiver when they re-query a single post.
     */
    private String questionId;
    private View noDataView;
    private ReceiveBroadCast receiveBroadCast;
    /**
     * Adapter position of the row last touched. Async results use it to patch or remove the
     * matching mList entry, so it must be set before the request or dialog it belongs to.
     */
    private int index;
    /**
     * One-based page number for queryAllDynamic. Refresh resets it to 1, and load-more increments
     * it before requesting and decrements it on failure so a retry asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * Share payload for the current share sheet, filled by the share button of one row and read by
     * shareClickListener when the user picks a target.
     */
    private String type, sourceId, uId, uName, content, reportTitle, shareurl;
    private ShareUrlDiaog shareDiaog;
    private PopupWindow mPopupWindow;
    /**
     * Backing list of the outer adapter. It is replaced by a new list on every successful
     * non-empty first-page load and is null until the first such load arrives.
     */
    private List<DongTaiPingLunListBean.DataEntity.DataListEntity> mList;
    /**
     * Selects the comment mode in sendComment: empty means a comment on the post itself, non-empty
     * is the id of the answer being replied to.
     */
    private String doingId;

    @Override
    protected void initView() {
        // The hosting activity doubles as the context. It is later cast to Activity for the
        // fragment manager and for Utils.beijing, so this fragment must be attached to an
        // Activity.
        mContext = getActivity();
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_ask_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Attaching the listener with the recycler view lets the adapter fire onLoadMoreRequested
        // when the user scrolls to the footer.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Built once and reused as the adapter's empty view whenever the first page fails or comes
        // back empty.
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter field is created at construction time, so it already exists when initView
        // attaches it here.
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        //注册
        receiveBroadCast = new ReceiveBroadCast();
        // The receiver listens for the single action "com.obretor.ti_wen_talk". It is registered
        // on the activity context, so onDestroy must unregister it on that same context.
        IntentFilter intentFilter = new IntentFilter();//意图过滤器对象
        intentFilter.addAction("com.obretor." + "ti_wen_talk");
        mContext.registerReceiver(receiveBroadCast, intentFilter);
    }

    //销毁
    @Override
    public void onDestroy() {
        //生命周期结束时解除注册 onDestroy()
        mContext.unregisterReceiver(receiveBroadCast);
        // Unregistering before super.onDestroy pairs with the registration in initView, so the
        // receiver does not outlive the fragment.
        super.onDestroy();

    }

    /**
     * Re-fetches one post by questionId and copies the first returned entry's answer list,
     * likeCount and dms into mList at the given position, then redraws the whole outer list. The
     * answer-delete flow calls it after the delete request succeeds. A failed or empty response
     * leaves the row unchanged, and no error is shown.
     */
    private void updateDelete(String questionId, int index) {
        //refresh
        PostRequest postRequest = OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/queryAllQuestion")
                .params("userId", userBaseId)
                .params("questionId", questionId);
        postRequest.execute(new StringCallback() {
                                @Override
                                public void onSuccess(String json, Call call, Response response) {
                                    DongTaiPingLunListBean bean = new Gson().fromJson(json, DongTaiPingLunListBean.class);
                                    if (bean.isSuccess()) {
                                        if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                            // The request filters by a single questionId, so only
                                            // entry 0 of the returned list is used to update the
                                            // row.
                                            mList.get(index).setAnswerList(bean.getData().getDataList().get(0).getAnswerList());
                                            mList.get(index).setLikeCount(bean.getData().getDataList().get(0).getLikeCount());
                                            mList.get(index).setDms(bean.getData().getDataList().get(0).getDms());
                                            mBaseQuickAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
        );
    }

    /**
     * First-page load: asks for page pageNo (1 after a refresh) with 10 items of type "say". It
     * replaces rather than appends, so a refresh discards any pages added by load-more.
     */
    @Override
    protected void initData() {
        //加载动态列表
        PostRequest postRequest = OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/queryAllDynamic")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo", pageNo)
                .params("type", "say")
                .params("pageSize", 10);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                // The callback can arrive after onDestroyView has cleared the binding, so the
                // spinner is stopped only while the view still exists.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                DongTaiPingLunListBean bean = new Gson().fromJson(json, DongTaiPingLunListBean.class);
                if (bean.isSuccess()) {
                    if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                        // A new list is created here, so references kept to the previous mList are
                        // no longer the adapter's data after a refresh.
                        mList = new ArrayList<>();
                        mList.addAll(bean.getData().getDataList());
                        mBaseQuickAdapter.setNewData(mList);
                        // If the first page does not fill the screen, load-more is turned off;
                        // otherwise the footer would request page 2 at once.
                        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                    } else {
                        // A successful response with no rows shows the empty view; a response with
                        // isSuccess false does the same in the else branch below.
                        mBaseQuickAdapter.setEmptyView(noDataView);
                    }
                } else
                    mBaseQuickAdapter.setEmptyView(noDataView);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // A network error only stops the spinner and shows a load-failed toast; the
                // current list stays as it was.
                Utils.showToast(mContext, "加载失败");
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets paging before reloading so initData fetches page 1 again.
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments first so initMoreData asks for the next page. For example, after page 1 is
        // shown the request uses pageNo 2; if it fails, pageNo returns to 1 and the next attempt
        // asks for 2 again.
        pageNo++;
        initMoreData();
    }

    //加载更多数据
    private void initMoreData() {
        // Same query as initData with the advanced pageNo, but successful rows are appended with
        // addData instead of replacing the list.
        PostRequest postRequest = OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/queryAllDynamic")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo", pageNo)
                .params("type", "say")
                .params("pageSize", 10);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                DongTaiPingLunListBean bean = new Gson().fromJson(json, DongTaiPingLunListBean.class);
                if (bean.isSuccess()) {
                    if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                        mBaseQuickAdapter.addData(bean.getData().getDataList());
                        // loadMoreComplete re-arms the footer for the next page, while an empty
                        // page calls loadMoreEnd, which stops further requests until the next
                        // refresh.
                        mBaseQuickAdapter.loadMoreComplete();
                    } else {
                        mBaseQuickAdapter.loadMoreEnd();
                    }
                } else {
                    // A server-side failure rolls pageNo back and shows the adapter's failed
                    // state, so the user can retry the same page.
                    pageNo--;
                    mBaseQuickAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network errors take the same rollback path as a server failure.
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onResume() {
        // Re-reading the user id on each resume keeps the ownership checks in convert current
        // after the user signs in or out from another screen.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        super.onResume();
    }

    /**
     * Outer adapter for the feed. convert runs for every bind of a recycled holder, so each
     * visibility and listener it sets has to be set in both branches, or a previous row's state
     * would carry over.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<DongTaiPingLunListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_dong_tai) {

        @Override
        protected void convert(BaseViewHolder holder, DongTaiPingLunListBean.DataEntity.DataListEntity item) {
            CircleImageView clv_img = holder.getView(R.id.clv_img);
            LinearLayout ll_layout_bg_color = holder.getView(R.id.ll_layout_bg_color);
            // The row background cycles through four drawables by adapter position. For example,
            // position 5 gives 5 % 4 = 1 and uses the second drawable, and position 8 gives 0 and
            // uses the first.
            if (holder.getAdapterPosition() % 4 == 0) {
                ll_layout_bg_color.setBackgroundResource(R.drawable.bg_item_newworry);
            }
            if (holder.getAdapterPosition() % 4 == 1) {
                ll_layout_bg_color.setBackgroundResource(R.drawable.bg_item_newworry2);
            }
            if (holder.getAdapterPosition() % 4 == 2) {
                ll_layout_bg_color.setBackgroundResource(R.drawable.bg_item_newworry3);
            }
            if (holder.getAdapterPosition() % 4 == 3) {
                ll_layout_bg_color.setBackgroundResource(R.drawable.bg_item_newworry4);
            }
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_tag = holder.getView(R.id.tv_tag);
            TextView tv_delete = holder.getView(R.id.tv_delete);
            ImageView iv_img_wen_and_talk = holder.getView(R.id.iv_img_wen_and_talk);
            TextView tv_liu_lan_count = holder.getView(R.id.tv_liu_lan_count);
            ImageView ivShare = holder.getView(R.id.iv_share);
            TextView tv_ping_lun_count = holder.getView(R.id.tv_ping_lun_count);
            ImageView iv_img_tui_jian = holder.getView(R.id.iv_img_tui_jian);
            // iv_img_tui_jian is shown only when homeSort is non-empty.
            if (!Utils.isNullAndEmpty(item.getHomeSort())) {
                iv_img_tui_jian.setVisibility(View.VISIBLE);
            } else {
                iv_img_tui_jian.setVisibility(View.GONE);
            }

            // Only the post's owner sees the delete control. It is hidden explicitly otherwise, so
            // a recycled holder does not keep another row's control.
            if (userBaseId.equals(item.getUserBaseId())) {
                tv_delete.setVisibility(View.VISIBLE);
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
                        builder.setTitle("温馨提示");
                        builder.setMessage("是否删除该条发布");
                        // "确认" is set as the negative button and "取消" as the positive one, so the
                        // confirm action lives in this listener.
                        builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The row is removed by its position when the user confirms, not
                                // when the dialog opened. The local removal happens before
                                // Utils.deleteQuestion and does not wait for any server result.
                                mList.remove(holder.getAdapterPosition());
                                mBaseQuickAdapter.notifyDataSetChanged();
                                Utils.deleteQuestion(item.getId());
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }

                        });
                        builder.show();
                    }
                });
            } else {
                tv_delete.setVisibility(View.GONE);
            }
            ImageView iv_img_badge = holder.getView(R.id.iv_img_badge);
            // A null isSee counts as false. The row then renders as anonymous: the app logo as
            // avatar, the anonymous label as name, no badge, and Utils.thinkJingJing instead of
            // the profile link.
            if (item.isSee() != null && item.isSee()) {
                Glide.with(mContext).load(item.getHeadImg()).into((clv_img));
                tv_name.setText("" + item.getNickName());
                YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clv_img, "" + item.getIsHelper(), item.getUserBaseId());
                YeWuBaseUtil.getInstance().showBadge(mContext, item.getBadge(), iv_img_badge);
            } else {
                iv_img_badge.setVisibility(View.GONE);
                Glide.with(mContext).load(R.mipmap.icon_app_logo).into((clv_img));
                tv_name.setText("匿名用户");
                Utils.thinkJingJing(mContext, clv_img);
            }
            // The tag text goes through Utils.getTagString before display, and the tag view is
            // hidden when the value is empty.
            if (Utils.isNullAndEmpty("" + item.getTag())) {
                tv_tag.setVisibility(View.GONE);
            } else {
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText(Utils.getTagString("" + item.getTag()));
            }

            LinearLayout ll_layout_forward = holder.getView(R.id.ll_layout_forward);
            ImageView iv_img_forward = holder.getView(R.id.iv_img_forward);
            TextView tv_forward_title = holder.getView(R.id.tv_forward_title);
            TextView tv_forward_content = holder.getView(R.id.tv_forward_content);
            //style类型：say为说，question或为空为问，forward为转发
            if ("say".equals("" + item.getStyle())) {
                iv_img_wen_and_talk.setImageResource(R.mipmap.icon_dong_tai_shuo);
                iv_img_wen_and_talk.setVisibility(View.VISIBLE);
                ll_layout_forward.setVisibility(View.GONE);
            } else if ("question".equals(item.getStyle()) || Utils.isNullAndEmpty("" + item.getStyle())) {
                iv_img_wen_and_talk.setImageResource(R.mipmap.icon_dong_tai_wen);
                iv_img_wen_and_talk.setVisibility(View.VISIBLE);
                ll_layout_forward.setVisibility(View.GONE);
            } else if ("forward".equals(item.getStyle())) {
                iv_img_wen_and_talk.setVisibility(View.GONE);
                ll_layout_forward.setVisibility(View.VISIBLE);
                // For forwarded posts sayType selects the icon, the title format and the activity
                // opened on tap. An empty sayType, or one not listed, leaves these views as the
                // recycled holder had them.
                if (!Utils.isNullAndEmpty(item.getSayType())) {
                    switch (item.getSayType()) {
                        case "say":
                            iv_img_forward.setImageResource(R.mipmap.icon_forward_talk);
                            // The say, question, view, arena and share cases build the title as
                            // "@name：" plus reportTitle through Utils.getChangeColor and hide the
                            // content line. The other cases show plain reportTitle and show
                            // reportContent only when it is non-empty.
                            tv_forward_title.setText(Utils.getChangeColor("@" + item.getReportUserName() + "：", item.getReportTitle()));
                            tv_forward_content.setVisibility(View.GONE);
                            ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "question":
                            iv_img_forward.setImageResource(R.mipmap.icon_forward_question);
                            tv_forward_title.setText(Utils.getChangeColor("@" + item.getReportUserName() + "：", item.getReportTitle()));
                            tv_forward_content.setVisibility(View.GONE);
                            ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "mail":
                            iv_img_forward.setImageResource(R.mipmap.icon_forward_letter);
                            tv_forward_title.setText("" + item.getReportTitle());
                            if (Utils.isNullAndEmpty(item.getReportContent())) {
                                tv_forward_content.setVisibility(View.GONE);
                            } else {
                                tv_forward_content.setVisibility(View.VISIBLE);
                                tv_forward_content.setText("" + item.getReportContent());
                            }
                            ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Forwarded mail does not open an activity here; it hands the
                                    // forwarding users' ids and states to
                                    // YeWuBaseUtil.getLetterState, which decides what happens
                                    // next.
                                    YeWuBaseUtil.getInstance().getLetterState(mContext, mRecyclerView, userBaseId, item.getForwardUserId(), item.getForwardGetUserId(), item.getForwardState(), item.getForwardUstate(), item.getSourceId());
                                }
                            });
                            break;
                        case "helper":
                            iv_img_forward.setImageResource(R.mipmap.icon_forward_conselor);
                            tv_forward_title.setText(item.getReportTitle());
                            if (Utils.isNullAndEmpty(item.getReportContent())) {
                                tv_forward_content.setVisibility(View.GONE);
                            } else {
                                tv_forward_content.setVisibility(View.VISIBLE);
                                tv_forward_content.setText("" + item.getReportContent());
                            }
                            ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "view":
                            iv_img_forward.setImageResource(R.mipmap.icon_forward_ping_lun);
                            tv_forward_title.setText(Utils.getChangeColor("@" + item.getReportUserName() + "：", item.getReportTitle()));
                            tv_forward_content.setVisibility(View.GONE);
                            ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class).putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "arena":
                            iv_img_forward.setImageResource(R.mipmap.icon_forward_lei_tai);
                            tv_forward_title.setText(Utils.getChangeColor("@" + item.getReportUserName() + "：", item.getReportTitle()));
                            tv_forward_content.setVisibility(View.GONE);
                            ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class).putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "test":
                            iv_img_forward.setImageResource(R.mipmap.icon_forward_test);
                            tv_forward_title.setText("" + item.getReportTitle());
                            if (Utils.isNullAndEmpty(item.getReportContent())) {
                                tv_forward_content.setVisibility(View.GONE);
                            } else {
                                tv_forward_content.setVisibility(View.VISIBLE);
                                tv_forward_content.setText("" + item.getReportContent());
                            }
                            ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The test target takes its id under the extra "testId" and
                                    // article uses "infoId"; every other forward target reads
                                    // "id".
                                    startActivity(new Intent(mContext, EnterpriseDetailActivity.class).putExtra("testId", item.getSourceId()));
                                }
                            });
                            break;
                        case "video":
                            iv_img_forward.setImageResource(R.mipmap.icon_forward_look);
                            tv_forward_title.setText("" + item.getReportTitle());
                            if (Utils.isNullAndEmpty(item.getReportContent())) {
                                tv_forward_content.setVisibility(View.GONE);
                            } else {
                                tv_forward_content.setVisibility(View.VISIBLE);
                                tv_forward_content.setText("" + item.getReportContent());
                            }
                            ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, MoFaVideoViewDetailActivity.class).putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "article":
                            iv_img_forward.setImageResource(R.mipmap.icon_forward_read);
                            tv_forward_title.setText("" + item.getReportTitle());
                            if (Utils.isNullAndEmpty(item.getReportContent())) {
                                tv_forward_content.setVisibility(View.GONE);
                            } else {
                                tv_forward_content.setVisibility(View.VISIBLE);
                                tv_forward_content.setText("" + item.getReportContent());
                            }
                            ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, ActivityDetailsArticle.class).putExtra("infoId", item.getSourceId()));
                                }
                            });
                            break;
                        case "fm":
                            YeWuBaseUtil.getInstance().Loge(item.getSayType() + "//fm");
                            iv_img_forward.setImageResource(R.mipmap.icon_forward_listen);
                            tv_forward_title.setText("" + item.getReportTitle());
                            if (Utils.isNullAndEmpty(item.getReportContent())) {
                                tv_forward_content.setVisibility(View.GONE);
                            } else {
                                tv_forward_content.setVisibility(View.VISIBLE);
                                tv_forward_content.setText("" + item.getReportContent());
                            }
                            ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, PsychologyFmActivity.class).putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "share":
                            iv_img_forward.setImageResource(R.mipmap.icon_forward_share);
                            tv_forward_title.setText(Utils.getChangeColor("@" + item.getReportUserName() + "：", item.getReportTitle()));
                            tv_forward_content.setVisibility(View.GONE);
                            ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            }
            // Clearing doingId makes sendComment treat this as a comment on the post itself.
            // questionId and index record which row to refresh when the comment succeeds.
            holder.getView(R.id.btn_ping_lun).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //发布评论
                    doingId = "";
                    questionId = item.getId();
                    index = holder.getAdapterPosition();

                    // The dialog's isCheck is true only when the current user owns the post and
                    // the post is anonymous, so the owner's comment starts out with the same
                    // anonymity. sendComment later sends see = !isCheck.
                    if (userBaseId.equals(item.getUserBaseId())) {
                        if (item.isSee() != null && item.isSee()) {
                            showCommentInputDialog("", false);
                        } else {
                            showCommentInputDialog("", true);
                        }
                    } else {
                        showCommentInputDialog("", false);
                    }
                }
            });
            RecyclerView recycler_view_photo = holder.getView(R.id.recycler_view_photo);
            ImageView iv_img_big_pic = holder.getView(R.id.iv_img_big_pic);
            // When img is empty, both the photo grid and the single large image are hidden;
            // otherwise showDongTaiPic decides which one to use.
            if (!Utils.isNullAndEmpty(item.getImg())) {
                YeWuBaseUtil.getInstance().showDongTaiPic(mContext, recycler_view_photo, iv_img_big_pic, item.getImg());
            } else {
                iv_img_big_pic.setVisibility(View.GONE);
                recycler_view_photo.setVisibility(View.GONE);
            }
            // likeCount fills the "浏览N次" text; an empty value shows 0 instead.
            if (Utils.isNullAndEmpty(item.getLikeCount())) {
                tv_liu_lan_count.setText("浏览0次");
            } else {
                tv_liu_lan_count.setText("浏览" + item.getLikeCount() + "次");
            }
            // An empty dms or "0" shows the no-comments text. Otherwise the count is shown, for
            // example dms 3 gives "3条评论".
            if (Utils.isNullAndEmpty("" + item.getDms()) || "0".equals("" + item.getDms())) {
                tv_ping_lun_count.setText("暂无评论");
            } else {
                tv_ping_lun_count.setText(item.getDms() + "条评论");
            }
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share title depends on style: "say" and "forward" posts get the first
                    // title, and every other style gets the second.
                    if ("say".equals("" + item.getStyle()) || "forward".equals("" + item.getStyle())) {
                        title = "有人在暖心喵这样说……";
                    } else {
                        title = "有人在暖心喵提问求助……";
                    }
                    // The share link is built from the post id, so the copy-link and the social
                    // targets all point at this post.
                    shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20180919queAndAns.jsp?id=" + item.getId();
                    if (Utils.isNullAndEmpty(item.getImg())) {
                        imageUrl = "http://image.app-host.example/fxf/app/share.png";
                    } else {
                        // Only the first of several comma-separated images is shared. For example,
                        // "a.jpg,b.jpg" gives "a.jpg"; with no image, a fixed share image is used.
                        if (item.getImg().contains(",")) {
                            imageUrl = item.getImg().split(",")[0];
                        } else {
                            imageUrl = item.getImg();
                        }
                    }
                    uName = item.getNickName();
                    content = "";
                    uId = item.getUserBaseId();
                    reportTitle = item.getContent();
                    sourceId = item.getId();
                    // index is set so that sharePingBi removes this row if the user chooses that
                    // action from the sheet.
                    index = holder.getAdapterPosition();
                    // Forwarded posts are shared with type "share"; all other posts pass their own
                    // style as the type.
                    if ("forward".equals("" + item.getStyle())) {
                        type = "share";
                    } else {
                        type = item.getStyle();
                    }
                    // isSee is "0" for a visible author and "1" for an anonymous one, and is
                    // passed to joinBlackMingDan.
                    if (item.isSee() != null && item.isSee()) {
                        isSee = "0";
                    } else {
                        isSee = "1";
                    }
                    pingBiInfo = "屏蔽";
                    text = item.getContent();
                    // A new share dialog is built on every tap, and it reads the fields set above
                    // through shareClickListener.
                    shareDiaog = new ShareUrlDiaog(mContext);
                    shareDiaog.builder().show();
                    shareDiaog.setShareClickListener(shareClickListener);
                }
            });
            RecyclerView recyclerViewPingLun = (RecyclerView) holder.getView(R.id.recycler_view_ping_lun);
            // Each bind creates a fresh layout manager and a fresh nested adapter for the answers.
            recyclerViewPingLun.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            if (item.getAnswerList() != null && item.getAnswerList().size() > 0) {
                recyclerViewPingLun.setVisibility(View.VISIBLE);
                // answers holds the same entity objects as the item's answer list, so flag and
                // count changes made through it also show in mList. caiNa and the like listener
                // both index into this list.
                List<DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity> answers = new ArrayList<>();
                BaseQuickAdapter adapter = new BaseQuickAdapter<DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity, BaseViewHolder>(R.layout.item_dong_tai_ping_lun) {
                    @Override
                    protected void convert(BaseViewHolder helper, DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity entity) {
                        CircleImageView clv_img_1 = helper.getView(R.id.clv_img_1);
                        CircleImageView clv_img_2 = helper.getView(R.id.clv_img_2);
                        TextView tv_hui_fu = helper.getView(R.id.tv_hui_fu);
                        TextView tv_name_1 = helper.getView(R.id.tv_name_1);
                        TextView tv_name_2 = helper.getView(R.id.tv_name_2);
                        TextView tv_content = helper.getView(R.id.tv_content);
                        ImageView iv_cai_na = helper.getView(R.id.iv_cai_na);
                        CheckBox cb_dian_zan = helper.getView(R.id.cb_dian_zan);

                        // An adopt value of "1" shows the adopted icon and disables it. Otherwise
                        // the gray adopt icon appears only when the current user owns the outer
                        // post and the answer was written by someone else.
                        if ("1".equals("" + entity.getAdopt())) {
                            iv_cai_na.setVisibility(View.VISIBLE);
                            iv_cai_na.setImageResource(R.mipmap.icon_dong_tai_cai_na);
                            iv_cai_na.setEnabled(false);
                        } else {
                            //发布人才能采纳别人的回答
                            if (userBaseId.equals(mList.get(holder.getAdapterPosition()).getUserBaseId()) && !entity.getUserId().equals(mList.get(holder.getAdapterPosition()).getUserBaseId())) {
                                iv_cai_na.setVisibility(View.VISIBLE);
                                iv_cai_na.setImageResource(R.mipmap.icon_cai_na_gray);
                                iv_cai_na.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        caiNa(entity.getId(), helper.getAdapterPosition(), answers, iv_cai_na, entity.getUserId());
                                    }
                                });
                            } else {
                                iv_cai_na.setVisibility(View.GONE);
                            }
                        }
                        // Clearing the listener before setChecked keeps a rebind from firing a
                        // like request for the previous state.
                        cb_dian_zan.setOnCheckedChangeListener(null);
                        // A praise count of 0 shows an empty label instead of "0"; any other count
                        // is shown as text.
                        if (entity.getPraises() == 0) {
                            cb_dian_zan.setVisibility(View.VISIBLE);
                            cb_dian_zan.setText("");
                        } else {
                            cb_dian_zan.setVisibility(View.VISIBLE);
                            cb_dian_zan.setText(entity.getPraises() + "");
                        }
                        // An already-liked answer is checked and disabled, so the user cannot
                        // unlike it from this row.
                        if ("1".equals("" + entity.getIsPraise())) {
                            cb_dian_zan.setChecked(true);
                            cb_dian_zan.setEnabled(false);
                        } else {
                            cb_dian_zan.setEnabled(true);
                            cb_dian_zan.setChecked(false);
                        }

                        // Checking raises praises by one, for example 3 to 4, sets isPraise to "1"
                        // and disables the box. The uncheck branch lowers the count and hides the
                        // box when it reaches 0. Utils.dianZan(entity id) is called in both
                        // branches.
                        cb_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    answers.get(helper.getAdapterPosition()).setIsPraise("1");
                                    answers.get(helper.getAdapterPosition()).setPraises(entity.getPraises() + 1);
                                    cb_dian_zan.setText(answers.get(helper.getAdapterPosition()).getPraises() + "");
                                    cb_dian_zan.setEnabled(false);
                                } else {
                                    answers.get(helper.getAdapterPosition()).setIsPraise("0");
                                    answers.get(helper.getAdapterPosition()).setPraises(entity.getPraises() - 1);
                                    if (answers.get(helper.getAdapterPosition()).getPraises() > 0) {
                                        cb_dian_zan.setVisibility(View.VISIBLE);
                                        cb_dian_zan.setText(answers.get(helper.getAdapterPosition()).getPraises() + "");
                                    } else {
                                        cb_dian_zan.setVisibility(View.GONE);
                                    }
                                }
                                Utils.dianZan(entity.getId());
                            }
                        });

                        // An empty reNickname shows a plain answer with one avatar and name.
                        // Otherwise the reply layout shows the answering user and the user replied
                        // to.
                        if (Utils.isNullAndEmpty(entity.getReNickname())) {
                            tv_hui_fu.setVisibility(View.GONE);
                            clv_img_2.setVisibility(View.GONE);
                            tv_name_2.setVisibility(View.GONE);
                            // An anonymous answer shows the app logo, unless it belongs to the
                            // current user, who still sees their own avatar.
                            if ("匿名用户".equals(entity.getNickname()) && !userBaseId.equals(entity.getUserId())) {
                                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clv_img_1);
                                tv_name_1.setText(entity.getNickname() + ":");
                            } else {
                                Glide.with(mContext).load(entity.getHeadImg()).into(clv_img_1);
                                tv_name_1.setText(entity.getNickname() + ":");
                            }
                        } else {
                            tv_hui_fu.setVisibility(View.VISIBLE);
                            clv_img_2.setVisibility(View.VISIBLE);
                            tv_name_2.setVisibility(View.VISIBLE);
                            if ("匿名用户".equals(entity.getNickname()) && !userBaseId.equals(entity.getUserId())) {
                                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clv_img_1);
                                tv_name_1.setText(entity.getNickname() + ":");
                            } else {
                                Glide.with(mContext).load(entity.getHeadImg()).into(clv_img_1);
                                tv_name_1.setText(entity.getNickname() + ":");
                            }
                            if ("匿名用户".equals(entity.getReNickname()) && !userBaseId.equals(entity.getReUserId())) {
                                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clv_img_2);
                                tv_name_2.setText(entity.getReNickname() + ":");
                            } else {
                                Glide.with(mContext).load(entity.getReHeadImg()).into(clv_img_2);
                                tv_name_2.setText(entity.getReNickname() + ":");
                            }
                        }
                        RelativeLayout rl_layout_head_and_name = (RelativeLayout) helper.getView(R.id.rl_layout_head_and_name);
                        // The content text needs the header row's width. This one-shot pre-draw
                        // listener removes itself, then sets at most 3 lines with an end ellipsis
                        // and the spannable built for that width. Returning true lets the frame
                        // draw.
                        rl_layout_head_and_name.getViewTreeObserver().addOnPreDrawListener(
                                new ViewTreeObserver.OnPreDrawListener() {
                                    public boolean onPreDraw() {
                                        rl_layout_head_and_name.getViewTreeObserver().removeOnPreDrawListener(
                                                this);
                                        tv_content.setMaxLines(3);
                                        tv_content.setEllipsize(TextUtils.TruncateAt.END);
                                        tv_content.setText(Utils.getSpannableString(rl_layout_head_and_name.getWidth(), entity.getContent()));
                                        return true;
                                    }
                                });

                        YeWuBaseUtil.getInstance().showDongTaiPicComment(mContext, (CanDoBlankGridView) helper.getView(R.id.recycler_view_grid), entity.getImg());

                        // Tapping an answer deletes it if it is the current user's own; otherwise
                        // it opens a reply to it.
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //自己的评论可删除，别人的评论可回复
                                if (userBaseId.equals(entity.getUserId())) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
                                    builder.setTitle("温馨提示");
                                    builder.setMessage("是否删除自己评论");
                                    builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The delete request sends only the answer id. On
                                            // success, updateDelete re-fetches the outer post for
                                            // the holder's current position. The dialog closes at
                                            // once without waiting for the result, and a failure
                                            // shows nothing.
                                            PostRequest postRequest = OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/delAnswerById")
                                                    .params("id", entity.getId());
                                            postRequest.execute(new StringCallback() {
                                                                    @Override
                                                                    public void onSuccess(String json, Call call, Response response) {
                                                                        updateDelete(entity.getQuestionId(), holder.getAdapterPosition());
                                                                    }
                                                                }
                                            );

                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }

                                    });
                                    builder.show();
                                } else {
                                    // A reply sets doingId to the answer id, so sendComment takes
                                    // the reply branch. questionId comes from the answer, and
                                    // index is the outer row that will be refreshed.
                                    doingId = entity.getId();
                                    questionId = entity.getQuestionId();
                                    index = holder.getAdapterPosition();
                                    // The anonymity default follows the same owner rule as the
                                    // comment button, and the hint names the answer's author.
                                    if (userBaseId.equals(mList.get(index).getUserBaseId())) {
                                        if (mList.get(index).isSee() != null && mList.get(index).isSee()) {
                                            showCommentInputDialog("回复：" + entity.getNickname(), false);
                                        } else {
                                            showCommentInputDialog("回复：" + entity.getNickname(), true);
                                        }
                                    } else {
                                        showCommentInputDialog("回复：" + entity.getNickname(), false);
                                    }
                                }
                            }
                        });
                    }
                };
                // The adapter is attached first and the data is handed over with setNewData. The
                // entities themselves are shared with the item.
                recyclerViewPingLun.setAdapter(adapter);
                answers.addAll(item.getAnswerList());
                adapter.setNewData(answers);
            } else {
                recyclerViewPingLun.setVisibility(View.GONE);
            }
            //给item设置点击事件监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNullAndEmpty(userBaseId)) {
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else {
                        index = holder.getAdapterPosition();
                        questionId = item.getId();
                        startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getId()).putExtra("itemUpdate", "itemUpdate").putExtra("where", "talkDongTai"));
                    }
                }
            });
        }
    };

    /**
     * Shows a centered, focusable confirm popup over the list. Utils.beijing is called with 0.6f
     * when it opens and with 1.0f when it is dismissed. adapterPosition indexes answers, and
     * adoptUserId is the answer author's id sent with the request.
     */
    private void caiNa(String id, int adapterPosition, List<DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity> answers, ImageView iv_cai_na, String adoptUserId) {
        //采纳
        //加载布局文件
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_confirm_cai_na, null);
        Button btn_cancle = (Button) view.findViewById(R.id.btn_cancle);
        Button btn_confirm_cai_na = (Button) view.findViewById(R.id.btn_confirm_cai_na);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                // Every dismissal passes through this listener, so the 1.0f call runs whether the
                // popup closes by cancel, by a successful confirm or by touching outside.
                Utils.beijing(((Activity) mContext), 1.0f);
            }
        });
        Utils.beijing(((Activity) mContext), 0.6f);

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        btn_confirm_cai_na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //answerId回答的id
                PostRequest postRequest = OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/adoptAnswer")
                        .tag(this)
                        .params("answerId", id)
                        .params("lati", MyTools.getSharePreStr(mContext, "LAT", "lat"))
                        .params("longi", MyTools.getSharePreStr(mContext, "LONG", "long"))
                        .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                        .params("adoptUserId", adoptUserId);
                postRequest.execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String json, Call call, Response response) {
                                            try {
                                                JSONObject jsonObject = new JSONObject(json);
                                                String code = jsonObject.getString("code");
                                                // Code "2000" marks the answer adopted in answers,
                                                // swaps the icon, disables it and closes the popup.
                                                // Code "5000" only shows a toast and leaves the
                                                // popup open, and any other code does nothing.
                                                if ("2000".equals(code)) {
                                                    answers.get(adapterPosition).setAdopt("1");
                                                    iv_cai_na.setImageResource(R.mipmap.icon_dong_tai_cai_na);
                                                    iv_cai_na.setEnabled(false);
                                                    mPopupWindow.dismiss();
                                                } else if ("5000".equals(code)) {
                                                    Utils.showToast(mContext, "凡豆不足请去充值");
                                                }
                                            } catch (JSONException e) {
                                                // A response without a readable "code" field is only
                                                // logged, and the popup stays open.
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                );
            }
        });

    }

    /**
     * Returns early without showing anything when YeWuBaseUtil reports the user as forbidden. An
     * empty hint is replaced by a default prompt.
     */
    private void showCommentInputDialog(String hint, boolean isCheck) {
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
            return;
        }
        String hint1 = "";
        if (TextUtils.isEmpty(hint)) {
            hint1 = "有感而发，直抒胸臆...";
        } else {
            hint1 = hint;
        }
        // Any earlier dialog tagged "InputDialogFragment" is removed in the same transaction that
        // shows the new one, so at most one input dialog is open at a time.
        FragmentTransaction ft = ((Activity) mContext).getFragmentManager().beginTransaction();
        Fragment prev = ((Activity) mContext).getFragmentManager().findFragmentByTag("InputDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        SendQuestionAndTalkCommentDialogFragment inputDialogFragment = SendQuestionAndTalkCommentDialogFragment.newInstance(hint1, isCheck);
        // The dialog reports the typed text, image and anonymity choice back through
        // mCommentDialogSendListener, which reads the questionId, doingId and index recorded
        // before this call.
        inputDialogFragment.setDialogListener(mCommentDialogSendListener, mContext);
        inputDialogFragment.show(ft, "InputDialogFragment");
    }

    /**
     * Posts the typed text, then re-fetches the affected post and patches mList at index just like
     * updateDelete. Only success responses lead to the refresh, and errors are silent.
     */
    private SendQuestionAndTalkCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendQuestionAndTalkCommentDialogFragment.CommentDialogSendListener() {

        @Override
        public void sendComment(SendQuestionAndTalkCommentDialogFragment dialog, String content, String img, boolean isCheck) {
            boolean see;
            // see is the inverse of the dialog's isCheck, so a checked box posts the comment as
            // not visible.
            see = !isCheck;
            // With a non-empty doingId this is a reply: doing is 1 and doingId names the answer,
            // and no image is sent.
            if (!Utils.isNullAndEmpty(doingId)) {
                //回复评论
                PostRequest postRequest = OkGo.<String>post(AllUrl.ADD_COMMINT)
                        .tag(this)
                        .params("userBaseId", userBaseId)
                        .params("questionId", questionId)
                        .params("content", content)
                        .params("see", see)
                        .params("doingId", doingId)
                        .params("doing", 1)
                        .params("type", 1);
                postRequest.execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String json, Call call, Response response) {
                                            // The post is re-fetched only after the reply request
                                            // succeeds, so the refreshed answer list includes the
                                            // new reply.
                                            PostRequest postRequest = OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/queryAllQuestion")
                                                    .params("userId", userBaseId)
                                                    .params("questionId", questionId);
                                            postRequest.execute(new StringCallback() {
                                                                    @Override
                                                                    public void onSuccess(String json, Call call, Response response) {
                                                                        DongTaiPingLunListBean bean = new Gson().fromJson(json, DongTaiPingLunListBean.class);
                                                                        if (bean.isSuccess()) {
                                                                            if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                                                                mList.get(index).setAnswerList(bean.getData().getDataList().get(0).getAnswerList());
                                                                                mList.get(index).setLikeCount(bean.getData().getDataList().get(0).getLikeCount());
                                                                                mList.get(index).setDms(bean.getData().getDataList().get(0).getDms());
                                                                                mBaseQuickAdapter.notifyDataSetChanged();
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                            );

                                        }
                                    }

                );
            } else {
                //评论动态
                PostRequest postRequest = OkGo.<String>post(AllUrl.ADD_COMMINT)
                        .tag(this)
                        .params("id", questionId)
                        .params("userBaseId", userBaseId)
                        .params("questionId", questionId)
                        .params("see", see)
                        .params("content", content)
                        .params("img", img)
                        .params("doing", 0)
                        .params("type", 1);
                postRequest.execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String json, Call call, Response response) {
                                            // Same refresh as the reply branch: entry 0 of the
                                            // response updates the answers, likeCount and dms of
                                            // mList at index.
                                            PostRequest postRequest = OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/queryAllQuestion")
                                                    .params("userId", userBaseId)
                                                    .params("questionId", questionId);
                                            postRequest.execute(new StringCallback() {
                                                                    @Override
                                                                    public void onSuccess(String json, Call call, Response response) {
                                                                        DongTaiPingLunListBean bean = new Gson().fromJson(json, DongTaiPingLunListBean.class);
                                                                        if (bean.isSuccess()) {
                                                                            if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                                                                mList.get(index).setAnswerList(bean.getData().getDataList().get(0).getAnswerList());
                                                                                mList.get(index).setLikeCount(bean.getData().getDataList().get(0).getLikeCount());
                                                                                mList.get(index).setDms(bean.getData().getDataList().get(0).getDms());
                                                                                mBaseQuickAdapter.notifyDataSetChanged();
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                            );

                                        }
                                    }

                );
            }
        }

    };

    /**
     * Share-sheet state set by the row's share button: title, image, the isSee flag for
     * blacklisting, the text sent with pingBi, and the shared text.
     */
    private String imageUrl, title, isSee, pingBiInfo;
    private String text;
    /**
     * Each callback forwards the fields captured at share-button time to ShareUtils. Social
     * targets report back through platformActionListener.
     */
    private ShareUrlDiaog.ShareClickListener shareClickListener = new ShareUrlDiaog.ShareClickListener() {
        //分享微信好友
        @Override
        public void shareWechat() {
            ShareUtils.shareWechat(title, shareurl, text, imageUrl, platformActionListener);
        }

        //分享朋友圈
        @Override
        public void sharePyq() {
            ShareUtils.sharepyq(title, shareurl, text, imageUrl, platformActionListener);
        }

        //分享QQ好友
        @Override
        public void shareQQ() {
            ShareUtils.shareQQ(title, shareurl, text, imageUrl, platformActionListener);
        }

        //分享QQ空间
        @Override
        public void shareQzone() {
            ShareUtils.shareQQzone(title, shareurl, text, imageUrl, platformActionListener);
        }

        //分享转发
        @Override
        public void shareForward() {
            // Forwarding passes the post id, author id, type, author name and post content so the
            // forward screen can quote the post.
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, type, uName, content, reportTitle);
        }

        //分享举报
        @Override
        public void shareJuBao() {
            // The report flow is given the child fragment manager so any dialog it shows belongs
            // to this fragment.
            ShareUtils.juBao(mContext, getChildFragmentManager(), type, sourceId);
        }

        //分享屏蔽
        @Override
        public void sharePingBi() {
            // The row is removed locally only when index is inside the list. For example, with 5
            // rows index 4 passes (5 ≥ 5) and index 5 is skipped. pingBi is called either way.
            if (mList != null && mList.size() >= index + 1) {
                mList.remove(index);
                mBaseQuickAdapter.notifyDataSetChanged();
            }
            ShareUtils.pingBi(mContext, userBaseId, pingBiInfo);
        }

        //加入黑名单
        @Override
        public void shareJoinBlackMingDan() {
            // Adds the post's author (uId) to the blacklist, passing whether the post was
            // anonymous through isSee.
            ShareUtils.joinBlackMingDan(mContext, userBaseId, uId, isSee);
        }

        //复制链接
        @Override
        public void saveToPhone() {
            // Copies the post's share link and confirms with a toast.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        //分享微博
        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }
    };

    /**
     * 分享回调
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Utils.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Utils.showToast(mContext, "分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            Utils.showToast(mContext, "分享取消");
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the ButterKnife fields to the view returned by the base class before it is handed
        // back.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the view fields, which is why initData's callbacks check
        // mSwipeRefreshLayout for null.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        // Layout whose swipe_refresh_layout and recycler_view ids the @BindView fields expect.
        return R.layout.frag_all_warm_teacher;
    }

    //自定义广播接收者
    class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the "result" extra: "liu_lan_count_update_talk" re-fetches the post at
            // questionId and patches mList at index, and "talk_question_delete" removes the row at
            // index. Other values and missing extras are ignored.
            if (intent.getExtras() != null) {
                //接受广播数据
                String result = intent.getExtras().getString("result");
                if (!Utils.isNullAndEmpty(result)) {
                    if ("liu_lan_count_update_talk".equals(result)) {
                        PostRequest postRequest = OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/queryAllQuestion")
                                .params("userId", userBaseId)
                                .params("questionId", questionId);
                        postRequest.execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String json, Call call, Response response) {
                                                    DongTaiPingLunListBean bean = new Gson().fromJson(json, DongTaiPingLunListBean.class);
                                                    if (bean.isSuccess()) {
                                                        if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                                            // Same single-post patch as updateDelete, using the
                                                            // questionId and index recorded by the last item
                                                            // tap.
                                                            mList.get(index).setAnswerList(bean.getData().getDataList().get(0).getAnswerList());
                                                            mList.get(index).setLikeCount(bean.getData().getDataList().get(0).getLikeCount());
                                                            mList.get(index).setDms(bean.getData().getDataList().get(0).getDms());
                                                            mBaseQuickAdapter.notifyDataSetChanged();
                                                        }
                                                    }
                                                }
                                            }
                        );
                    } else if ("talk_question_delete".equals(result)) {
                        // The removal uses the index recorded by the last tap, then redraws the
                        // whole list.
                        mList.remove(index);
                        mBaseQuickAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
