/*
 * Shows a paged feed of question posts, each with its nested comments, and lets the signed-in user
 * comment, reply, praise, adopt answers, delete their own posts and comments, share, report or
 * block. initData loads page one and initMoreData appends later pages by way of pageNo; both
 * decode the reply into DongTaiPingLunListBean rows held in mList and shown by mBaseQuickAdapter.
 * A tap on a row stores its position in index and its id in questionId. The comment-send listener,
 * the broadcast receiver and the share listener later read these shared fields to know which row
 * to refresh or remove. After a comment is sent or deleted, or the receiver gets an update result,
 * the single question is fetched again and its answer list, like count and dms are copied back
 * into that row.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own pull-to-refresh and load-more listener: onRefresh resets pageNo to 1 and reloads
 * the first page, and onLoadMoreRequested advances pageNo and appends the next one.
 */
public class QuestionDongTaiFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * ButterKnife binds this in onCreateView and releases it in onDestroyView, so it is only
     * usable between those two calls.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Holds the ButterKnife binding made in onCreateView so that onDestroyView can release it.
     */
    Unbinder unbinder;
    /**
     * Set from getActivity() in initView; several calls cast it to Activity, so it must be the
     * hosting activity.
     */
    private Context mContext;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Page requested from the server, starting at 1. onRefresh resets it, onLoadMoreRequested
     * raises it, and a failed load-more lowers it again so the same page is asked for next time.
     */
    private int pageNo = 1;

    /**
     * The layout returned here must contain recycler_view and swipe_refresh_layout, because both
     * fields are bound to those ids.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.frag_all_warm_teacher;
    }

    /**
     * Wires the list to its adapter and listeners, builds the empty view and registers the
     * broadcast receiver; it reads the user id first so the ownership checks in convert have a
     * value to compare.
     */
    @Override
    protected void initView() {
        mContext = getActivity();
        // Read here for the first bind, and read again in onResume so that a login or logout made
        // elsewhere is seen.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_ask_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The recycler view is passed with the listener so the adapter can call
        // onLoadMoreRequested when the list is scrolled to its end.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Built once and reused as the empty view whenever initData gets no rows or an
        // unsuccessful result.
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // Registered here for the com.obretor.ti_wen_talk action and unregistered in onDestroy,
        // which pairs each registration with one removal.
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.obretor.ti_wen_talk");
        mContext.registerReceiver(receiveBroadCast, intentFilter);
    }

    private ReceiveBroadCast receiveBroadCast;

    /**
     * Reacts to the "com.obretor.ti_wen_talk" broadcast. Both branches act on the row at index
     * and the questionId that were set by the last item tap, so those fields must be assigned
     * before the detail screen is opened.
     */
    class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with no extras, or with a blank result, change nothing.
            if (intent.getExtras() != null) {
                String result = intent.getExtras().getString("result");
                if (!Utils.isNullAndEmpty(result)) {
                    // Fetches only the question in questionId and copies the first returned row's
                    // answer list, like count and dms into mList at index, leaving every other row
                    // as it is.
                    if ("lan_count_update_question".equals(result)) {
                        OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/queryAllQuestion")
                                .params("userId", userBaseId)
                                .params("questionId", questionId)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String body, Call call, Response response) {
                                        DongTaiPingLunListBean dongTaiPingLunListBean = new Gson().fromJson(body, DongTaiPingLunListBean.class);
                                        if (dongTaiPingLunListBean.isSuccess()) {
                                            // A reply with no rows, or an unsuccessful one, leaves
                                            // the row untouched.
                                            if (dongTaiPingLunListBean.getData() != null && dongTaiPingLunListBean.getData().getDataList() != null && dongTaiPingLunListBean.getData().getDataList().size() > 0) {
                                                mList.get(index).setAnswerList(dongTaiPingLunListBean.getData().getDataList().get(0).getAnswerList());
                                                mList.get(index).setLikeCount(dongTaiPingLunListBean.getData().getDataList().get(0).getLikeCount());
                                                mList.get(index).setDms(dongTaiPingLunListBean.getData().getDataList().get(0).getDms());
                                                mBaseQuickAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                });
                    } else if ("question_question_delete".equals(result)) {
                        // Removes the row recorded by the last tap; index must still point at that
                        // row, since any earlier removal shifts the positions after it.
                        mList.remove(index);
                        mBaseQuickAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Payload for the share dialog's actions: the share button fills these in, and shareForward,
     * shareJuBao, sharePingBi and shareJoinBlackMingDan read them.
     */
    private String reportTitle, content, type, isSee, sourceId, uName, pingBiInfo, uId;

    @Override
    public void onDestroy() {
        // Matches the registerReceiver call in initView.
        mContext.unregisterReceiver(receiveBroadCast);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Requests page pageNo, ten rows of type question, for the current user. onRefresh sets
        // pageNo to 1 before calling this, so a successful result replaces the whole list.
        OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/queryAllDynamic")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo", pageNo)
                .params("type", "question")
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        DongTaiPingLunListBean dongTaiPingLunListBean = new Gson().fromJson(body, DongTaiPingLunListBean.class);
                        if (dongTaiPingLunListBean.isSuccess()) {
                            if (dongTaiPingLunListBean.getData() != null && dongTaiPingLunListBean.getData().getDataList() != null && dongTaiPingLunListBean.getData().getDataList().size() > 0) {
                                // A new list replaces all earlier pages, so a refresh drops rows
                                // that load-more had appended.
                                mList = new ArrayList<>();
                                mList.addAll(dongTaiPingLunListBean.getData().getDataList());
                                mBaseQuickAdapter.setNewData(mList);
                                // Turns load-more off when the first page does not fill the
                                // screen, so a short list does not at once ask for page 2.
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                // An empty page shows noDataView, and so does the unsuccessful
                                // branch below; the current rows are not cleared.
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            }
                        } else {
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                        // The refresh spinner is stopped after success and after error alike; the
                        // null check covers a reply that arrives after the views were unbound.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * Confirmation popup for adopting an answer; each caiNa call creates a new one, and its
     * dismiss listener restores the window dimming.
     */
    private PopupWindow mPopupWindow;
    /**
     * Rows now shown. initData replaces it, and the tap handlers, the receiver, the comment
     * refreshes and sharePingBi read it by position.
     */
    private List<DongTaiPingLunListBean.DataEntity.DataListEntity> mList;
    /**
     * Binds one question row: card colour, author display, delete button, forwarded-content
     * preview, view and comment counts, share and comment buttons, and a nested adapter for the
     * row's comments.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<DongTaiPingLunListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_dong_tai) {
        @Override
        protected void convert(final BaseViewHolder holder, final DongTaiPingLunListBean.DataEntity.DataListEntity item) {
            //  头像
            CircleImageView clvImg = holder.getView(R.id.clv_img);
            LinearLayout llColor = holder.getView(R.id.ll_layout_bg_color);
            // Cycles four background drawables by adapter position; for example position 5 gives 5
            // % 4 = 1 and uses bg_item_newworry2, and position 8 gives 0 and uses
            // bg_item_newworry.
            if (holder.getAdapterPosition() % 4 == 0) {
                llColor.setBackgroundResource(R.drawable.bg_item_newworry);
            }
            if (holder.getAdapterPosition() % 4 == 1) {
                llColor.setBackgroundResource(R.drawable.bg_item_newworry2);
            }
            if (holder.getAdapterPosition() % 4 == 2) {
                llColor.setBackgroundResource(R.drawable.bg_item_newworry3);
            }
            if (holder.getAdapterPosition() % 4 == 3) {
                llColor.setBackgroundResource(R.drawable.bg_item_newworry4);
            }
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvTag = holder.getView(R.id.tv_tag);
            TextView tvDelete = holder.getView(R.id.tv_delete);
            ImageView iv_img_wen_and_talk = holder.getView(R.id.iv_img_wen_and_talk);
            TextView tvLiuLan = holder.getView(R.id.tv_liu_lan_count);
            ImageView ivShare = holder.getView(R.id.iv_share);
            TextView tvPingLunCount = holder.getView(R.id.tv_ping_lun_count);
            ImageView ivTuiJian = holder.getView(R.id.iv_img_tui_jian);
            // The recommended mark shows only when homeSort is not blank.
            if (Utils.isNullAndEmpty(item.getHomeSort())) {
                ivTuiJian.setVisibility(View.GONE);
            } else {
                ivTuiJian.setVisibility(View.VISIBLE);
            }

            // Only the post's author gets the delete button; the else branch hides it again,
            // because a recycled view may still carry a visible one from another row.
            if (userBaseId.equals(item.getUserBaseId())) {
                tvDelete.setVisibility(View.VISIBLE);
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
                        builder.setTitle("温馨提示");
                        builder.setMessage("是否删除该条发布");
                        // The negative button is the confirm action here. It removes the row at
                        // the holder's current position, refreshes the list, then passes the
                        // item's id to Utils.deleteQuestion; the local removal does not wait for
                        // any server reply.
                        builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mList.remove(holder.getAdapterPosition());
                                mBaseQuickAdapter.notifyDataSetChanged();
                                Utils.deleteQuestion(item.getId());
                                dialogInterface.dismiss();
                            }
                        });
                        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.show();
                    }
                });
            } else {
                tvDelete.setVisibility(View.GONE);
            }
            ImageView iv_Badge = holder.getView(R.id.iv_img_badge);
            YeWuBaseUtil.getInstance().showBadge(mContext, item.getBadge(), iv_Badge);
            // isSee is a Boolean that may be null. Only an explicit true shows the real avatar,
            // nickname and avatar action; null or false shows the app logo and the fixed anonymous
            // name, and also hides the badge.
            if (item.isSee() != null && item.isSee()) {
                Glide.with(mContext).load(item.getHeadImg()).into(clvImg);
                tvName.setText(item.getNickName() + "");
                YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clvImg, item.getIsHelper() + "", item.getUserBaseId());
            } else {
                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clvImg);
                tvName.setText("匿名用户");
                Utils.thinkJingJing(mContext, clvImg);
                iv_Badge.setVisibility(View.GONE);
            }
            if (Utils.isNullAndEmpty(item.getTag() + "")) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(Utils.getTagString(item.getTag() + ""));
            }

            //  转发
            LinearLayout llForWard = holder.getView(R.id.ll_layout_forward);
            ImageView ivForWard = holder.getView(R.id.iv_img_forward);
            TextView tvForWardTitle = holder.getView(R.id.tv_forward_title);
            TextView tvForWardContent = holder.getView(R.id.tv_forward_content);
            // The style picks the row's icon: say shows the talk icon, question or a blank style
            // shows the question icon, and forward hides that icon and shows the forwarded-content
            // preview instead.
            if ("say".equals(item.getStyle() + "")) {
                iv_img_wen_and_talk.setImageResource(R.mipmap.icon_dong_tai_shuo);
                iv_img_wen_and_talk.setVisibility(View.VISIBLE);
                llForWard.setVisibility(View.GONE);
            } else if ("question".equals(item.getStyle() + "") || Utils.isNullAndEmpty(item.getStyle() + "")) {
                iv_img_wen_and_talk.setImageResource(R.mipmap.icon_dong_tai_wen);
                iv_img_wen_and_talk.setVisibility(View.VISIBLE);
                llForWard.setVisibility(View.GONE);
            } else if ("forward".equals(item.getStyle())) {
                iv_img_wen_and_talk.setVisibility(View.GONE);
                llForWard.setVisibility(View.VISIBLE);
                // sayType names the kind of content that was forwarded. Each case sets its icon
                // and title text, and a tap on the preview opens the matching screen with
                // sourceId; a blank sayType leaves the preview as it was bound.
                if (!Utils.isNullAndEmpty(item.getSayType())) {
                    switch (item.getSayType()) {
                        case "say":
                            ivForWard.setImageResource(R.mipmap.icon_forward_talk);
                            // The say, question, view, arena and share cases put a coloured @name
                            // prefix before the title and hide the content line.
                            tvForWardTitle.setText(Utils.getChangeColor("@" + item.getReportUserName() + "：", item.getReportTitle()));
                            tvForWardContent.setVisibility(View.GONE);
                            llForWard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class)
                                            .putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "question":
                            ivForWard.setImageResource(R.mipmap.icon_forward_question);
                            tvForWardTitle.setText(Utils.getChangeColor("@" + item.getReportUserName() + "：", item.getReportTitle()));
                            tvForWardContent.setVisibility(View.GONE);
                            llForWard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class)
                                            .putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "mail":
                            ivForWard.setImageResource(R.mipmap.icon_forward_letter);
                            // The mail, helper, test, video, article and fm cases show the plain
                            // title, and show the content line only when reportContent is not
                            // blank.
                            tvForWardTitle.setText(item.getReportTitle() + "");
                            if (Utils.isNullAndEmpty(item.getReportContent())) {
                                tvForWardContent.setVisibility(View.GONE);
                            } else {
                                tvForWardContent.setVisibility(View.VISIBLE);
                                tvForWardContent.setText(item.getReportContent() + "");
                            }
                            // The letter preview opens no screen directly: getLetterState gets the
                            // viewer id, both forward user ids, both forward states and sourceId,
                            // and chooses from there.
                            llForWard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //  去往写信详情页面
                                    YeWuBaseUtil.getInstance().getLetterState(mContext, mRecyclerView, userBaseId,
                                            item.getForwardUserId(), item.getForwardGetUserId(), item.getForwardState(), item.getForwardUstate(), item.getSourceId());
                                }
                            });
                            break;
                        case "helper":
                            ivForWard.setImageResource(R.mipmap.icon_forward_conselor);
                            tvForWardTitle.setText(item.getReportTitle());
                            if (Utils.isNullAndEmpty(item.getReportContent())) {
                                tvForWardContent.setVisibility(View.GONE);
                            } else {
                                tvForWardContent.setVisibility(View.VISIBLE);
                                tvForWardContent.setText(item.getReportContent() + "");
                            }
                            llForWard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class)
                                            .putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "view":
                            ivForWard.setImageResource(R.mipmap.icon_forward_ping_lun);
                            tvForWardTitle.setText(Utils.getChangeColor("@" + item.getReportUserName() + "：", item.getReportTitle()));
                            tvForWardContent.setVisibility(View.GONE);
                            llForWard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class)
                                            .putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "arena":
                            ivForWard.setImageResource(R.mipmap.icon_forward_lei_tai);
                            tvForWardTitle.setText(Utils.getChangeColor("@" + item.getReportUserName() + "：", item.getReportTitle()));
                            tvForWardContent.setVisibility(View.GONE);
                            llForWard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class)
                                            .putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        // The test case passes sourceId under the key testId, and the article case
                        // under infoId, while the other cases use id.
                        case "test":
                            ivForWard.setImageResource(R.mipmap.icon_forward_test);
                            tvForWardTitle.setText(item.getReportTitle() + "");
                            if (Utils.isNullAndEmpty(item.getReportContent())) {
                                tvForWardContent.setVisibility(View.GONE);
                            } else {
                                tvForWardContent.setVisibility(View.VISIBLE);
                                tvForWardContent.setText(item.getReportContent() + "");
                            }
                            llForWard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(mContext, EnterpriseDetailActivity.class)
                                            .putExtra("testId", item.getSourceId()));
                                }
                            });
                            break;
                        case "video":
                            ivForWard.setImageResource(R.mipmap.icon_forward_look);
                            tvForWardTitle.setText(item.getReportTitle() + "");
                            if (Utils.isNullAndEmpty(item.getReportContent())) {
                                tvForWardContent.setVisibility(View.GONE);
                            } else {
                                tvForWardContent.setVisibility(View.VISIBLE);
                                tvForWardContent.setText(item.getReportContent() + "");
                            }
                            llForWard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(mContext, MoFaVideoViewDetailActivity.class)
                                            .putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "article":
                            ivForWard.setImageResource(R.mipmap.icon_forward_read);
                            tvForWardTitle.setText(item.getReportTitle() + "");
                            if (Utils.isNullAndEmpty(item.getReportContent())) {
                                tvForWardContent.setVisibility(View.GONE);
                            } else {
                                tvForWardContent.setVisibility(View.VISIBLE);
                                tvForWardContent.setText(item.getReportContent() + "");
                            }
                            llForWard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(mContext, ActivityDetailsArticle.class)
                                            .putExtra("infoId", item.getSourceId()));
                                }
                            });
                            break;
                        case "fm":
                            YeWuBaseUtil.getInstance().Loge(item.getSayType() + "//fm");
                            ivForWard.setImageResource(R.mipmap.icon_forward_listen);
                            tvForWardTitle.setText(item.getReportTitle() + "");
                            if (Utils.isNullAndEmpty(item.getReportContent())) {
                                tvForWardContent.setVisibility(View.GONE);
                            } else {
                                tvForWardContent.setVisibility(View.VISIBLE);
                                tvForWardContent.setText(item.getReportContent() + "");
                            }
                            llForWard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(mContext, PsychologyFmActivity.class)
                                            .putExtra("id", item.getSourceId()));
                                }
                            });

                            break;
                        case "share":
                            ivForWard.setImageResource(R.mipmap.icon_forward_share);
                            tvForWardTitle.setText(Utils.getChangeColor("@" + item.getReportUserName() + "：", item.getReportTitle()));
                            tvForWardContent.setVisibility(View.GONE);
                            llForWard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class)
                                            .putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                    }
                }
            }
            Button tvPingLun = holder.getView(R.id.btn_ping_lun);
            // Clearing doingId makes sendComment take the top-level comment branch; questionId and
            // index tell the later refresh which question to fetch and which row to update.
            tvPingLun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doingId = "";
                    questionId = item.getId();
                    index = holder.getAdapterPosition();
                    // isPrivate is true only when the viewer wrote the post and its isSee is not
                    // true; a comment on another user's post, or on the viewer's own visible post,
                    // passes false.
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

            RecyclerView recyclerViewPhoto = holder.getView(R.id.recycler_view_photo);
            ImageView ivImgBigPic = holder.getView(R.id.iv_img_big_pic);
            // Photos are shown only when img is not blank; otherwise both the photo list and the
            // single large image are hidden.
            if (!Utils.isNullAndEmpty(item.getImg())) {
                YeWuBaseUtil.getInstance().showDongTaiPic(mContext, recyclerViewPhoto, ivImgBigPic, item.getImg());
            } else {
                ivImgBigPic.setVisibility(View.GONE);
                recyclerViewPhoto.setVisibility(View.GONE);
            }
            // likeCount is what the view count text shows, and a blank value shows 0.
            if (Utils.isNullAndEmpty(item.getLikeCount())) {
                tvLiuLan.setText("浏览0次");
            } else {
                tvLiuLan.setText("浏览" + item.getLikeCount() + "次");
            }
            // A dms of 0 or blank shows the no-comment text; otherwise, for example, a dms of 3
            // shows "3条评论".
            if (Utils.isNullAndEmpty(item.getDms() + "") || "0".equals(item.getDms() + "")) {
                tvPingLunCount.setText("暂无评论");
            } else {
                tvPingLunCount.setText(item.getDms() + "条评论");
            }
            // A share tap copies this row's data into the share fields and opens a new share
            // dialog; every action in shareClickListener then reads those fields.
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The say and forward styles get the "说" style title, and every other style
                    // gets the question-help title.
                    if ("say".equals(item.getStyle() + "") || "forward".equals(item.getStyle() + "")) {
                        title = "有人在暖心喵这样说……";
                    } else {
                        title = "有人在暖心喵提问求助……";
                    }
                    // The share link takes the post id as its only query parameter.
                    shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20180919queAndAns.jsp?" + "id="
                            + item.getId();
                    // A comma-separated img list shares only its first image, so "a.jpg,b.jpg"
                    // gives "a.jpg"; a single image is used as it is, and a blank img uses the
                    // fixed default image.
                    if (Utils.isNullAndEmpty(item.getImg())) {
                        imageUrl = "http://image.app-host.example/fxf/app/share.png";
                    } else {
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
                    // Forwarded posts are forwarded and reported with type share; other posts use
                    // their own style.
                    if ("forward".equals(item.getStyle() + "")) {
                        type = "share";
                    } else {
                        type = item.getStyle();
                    }
                    pingBiInfo = "屏蔽";
                    // index is stored so that sharePingBi can remove this row.
                    index = holder.getAdapterPosition();

                    // isSee is sent inverted to the blacklist call: an author shown by name sends
                    // "0", and a hidden or unknown one sends "1".
                    if (item.isSee() != null && item.isSee()) {
                        isSee = "0";
                    } else {
                        isSee = "1";
                    }
                    text = item.getContent();
                    // A new dialog is built for each tap, and the listener is attached after show;
                    // it reads the fields that were just set.
                    shareDiaog = new ShareUrlDiaog(mContext);
                    shareDiaog.builder().show();
                    shareDiaog.setShareClickListener(shareClickListener);
                }
            });

            RecyclerView recyclerView = holder.getView(R.id.recycler_view_ping_lun);
            // A new layout manager is set on each bind, which replaces whatever the recycled
            // nested list had before.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // The nested list shows only when the row has answers; otherwise it is hidden.
            if (item.getAnswerList() != null && item.getAnswerList().size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                // A new list filled with the row's answer objects after the adapter is set; the
                // praise and adopt handlers change those objects through it by nested position.
                final List<DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity> answerList = new ArrayList<>();
                BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity, BaseViewHolder>(R.layout.item_dong_tai_ping_lun) {
                    @Override
                    protected void convert(final BaseViewHolder helper, final DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity entity) {
                        CircleImageView clv_img1 = helper.getView(R.id.clv_img_1);
                        CircleImageView clv_img2 = helper.getView(R.id.clv_img_2);
                        TextView tv_hui_fu = helper.getView(R.id.tv_hui_fu);
                        TextView tv_name1 = helper.getView(R.id.tv_name_1);
                        TextView tv_name2 = helper.getView(R.id.tv_name_2);
                        TextView tv_content = helper.getView(R.id.tv_content);
                        ImageView iv_cai_na = helper.getView(R.id.iv_cai_na);
                        CheckBox mCheckBox = helper.getView(R.id.cb_dian_zan);
                        // An answer whose adopt is "1" shows the adopted mark, and the mark is
                        // disabled so it cannot be tapped again.
                        if ("1".equals(entity.getAdopt() + "")) {
                            iv_cai_na.setVisibility(View.VISIBLE);
                            iv_cai_na.setImageResource(R.mipmap.icon_dong_tai_cai_na);
                            iv_cai_na.setEnabled(false);
                        } else {
                            // Otherwise the grey adopt button shows only when the viewer wrote the
                            // post and the answer was written by someone else; the outer holder
                            // position picks the post in mList.
                            if (userBaseId.equals(mList.get(holder.getAdapterPosition()).getUserBaseId()) &&
                                    !entity.getUserId().equals(mList.get(holder.getAdapterPosition()).getUserBaseId())) {
                                iv_cai_na.setVisibility(View.VISIBLE);
                                iv_cai_na.setEnabled(true);
                                iv_cai_na.setImageResource(R.mipmap.icon_cai_na_gray);
                                iv_cai_na.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The nested position is passed so that a successful
                                        // adoption marks the right entry in answerList.
                                        caiNa(entity.getId(), helper.getAdapterPosition(), answerList, iv_cai_na, entity.getUserId());
                                    }
                                });
                            } else {
                                iv_cai_na.setVisibility(View.GONE);
                            }
                        }
                        // The old listener is removed before setChecked below, so restoring the
                        // stored praise state while binding does not fire a praise request.
                        mCheckBox.setOnCheckedChangeListener(null);
                        // A count of zero shows the praise box without a number.
                        if (entity.getPraises() == 0) {
                            mCheckBox.setVisibility(View.VISIBLE);
                            mCheckBox.setText("");
                        } else {
                            mCheckBox.setVisibility(View.VISIBLE);
                            mCheckBox.setText(entity.getPraises() + "");
                        }
                        // Answers already praised stay checked and disabled, so a praise cannot be
                        // taken back from this list.
                        if ("1".equals(entity.getIsPraise() + "")) {
                            mCheckBox.setChecked(true);
                            mCheckBox.setEnabled(false);
                        } else {
                            mCheckBox.setEnabled(true);
                            mCheckBox.setChecked(false);
                        }
                        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                // Checking adds one to the count of the answer bound when this
                                // listener was set; for example 4 praises becomes 5, that number
                                // is shown, and the box is disabled.
                                if (b) {
                                    answerList.get(helper.getAdapterPosition()).setIsPraise("1");
                                    answerList.get(helper.getAdapterPosition()).setPraises(entity.getPraises() + 1);
                                    mCheckBox.setText(answerList.get(helper.getAdapterPosition()).getPraises() + "");
                                    mCheckBox.setEnabled(false);
                                } else {
                                    // Unchecking subtracts one and hides the box when the result
                                    // is 0 or less; for example 1 praise becomes 0 and the box
                                    // disappears.
                                    answerList.get(helper.getAdapterPosition()).setIsPraise("0");
                                    answerList.get(helper.getAdapterPosition()).setPraises(entity.getPraises() - 1);
                                    if (answerList.get(helper.getAdapterPosition()).getPraises() > 0) {
                                        mCheckBox.setVisibility(View.VISIBLE);
                                        mCheckBox.setText(answerList.get(helper.getAdapterPosition()).getPraises() + "");
                                    } else {
                                        mCheckBox.setVisibility(View.GONE);
                                    }

                                }
                                // Utils.dianZan gets the answer id in both directions; which way
                                // the change went is only kept on the local entry.
                                Utils.dianZan(entity.getId());
                            }
                        });

                        // With a blank reNickname the comment shows one author; otherwise the
                        // reply mark and the replied-to user's avatar and name are shown as well.
                        if (Utils.isNullAndEmpty(entity.getReNickname())) {
                            tv_hui_fu.setVisibility(View.GONE);
                            clv_img2.setVisibility(View.GONE);
                            tv_name2.setVisibility(View.GONE);
                            // Another user's comment named "匿名用户" gets the app logo in place of
                            // its head image, while the viewer's own comments always load their
                            // real head image.
                            if ("匿名用户".equals(entity.getNickname()) && !userBaseId.equals(entity.getUserId())) {
                                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clv_img1);
                                tv_name1.setText(entity.getNickname() + ":");
                            } else {
                                Glide.with(mContext).load(entity.getHeadImg()).into(clv_img1);
                                tv_name1.setText(entity.getNickname() + ":");
                            }
                        } else {
                            tv_hui_fu.setVisibility(View.VISIBLE);
                            clv_img2.setVisibility(View.VISIBLE);
                            tv_name2.setVisibility(View.VISIBLE);
                            if ("匿名用户".equals(entity.getNickname()) && !userBaseId.equals(entity.getUserId())) {
                                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clv_img1);
                                tv_name1.setText(entity.getNickname() + ":");
                            } else {
                                Glide.with(mContext).load(entity.getHeadImg()).into(clv_img1);
                                tv_name1.setText(entity.getNickname() + ":");
                            }
                            // The replied-to user follows the same rule, using reUserId to decide
                            // whether the anonymous name belongs to the viewer.
                            if ("匿名用户".equals(entity.getReNickname()) && !userBaseId.equals(entity.getReUserId())) {
                                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clv_img2);
                                tv_name2.setText(entity.getReNickname() + ":");
                            } else {
                                Glide.with(mContext).load(entity.getReHeadImg()).into(clv_img2);
                                tv_name2.setText(entity.getReNickname() + ":");
                            }
                        }
                        final RelativeLayout rl_layout_head_and_name = helper.getView(R.id.rl_layout_head_and_name);
                        // The text is set in a pre-draw listener because the header's width is
                        // only known once layout is done. The listener removes itself, so it runs
                        // once per bind, and returns true so the frame still draws.
                        rl_layout_head_and_name.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                rl_layout_head_and_name.getViewTreeObserver().removeOnPreDrawListener(this);
                                tv_content.setMaxLines(3);
                                tv_content.setEllipsize(TextUtils.TruncateAt.END);
                                // The content is cut at three lines with an end ellipsis and built
                                // from the measured header width.
                                tv_content.setText(Utils.getSpannableString(rl_layout_head_and_name.getWidth(), entity.getContent()));
                                return true;
                            }
                        });
                        // Comment images go to the grid view in the item layout, and
                        // showDongTaiPicComment handles an empty img.
                        YeWuBaseUtil.getInstance().showDongTaiPicComment(mContext, (CanDoBlankGridView) helper.getView(R.id.recycler_view_grid), entity.getImg());

                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A tap on one of the viewer's own comments asks before deleting
                                // it; a tap on anyone else's comment opens a reply.
                                if (userBaseId.equals(entity.getUserId())) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
                                    builder.setTitle("温馨提示");
                                    builder.setMessage("是否删除自己评论");
                                    builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // The refresh runs only after the delete call
                                            // succeeds, and it passes the outer holder position,
                                            // so the whole post row is updated with the new answer
                                            // list and counts.
                                            OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/delAnswerById")
                                                    .params("id", entity.getId())
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onSuccess(String body, Call call, Response response) {
                                                            updateDelete(entity.getQuestionId(), holder.getAdapterPosition());
                                                        }
                                                    });
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    builder.show();
                                } else {
                                    // A reply sets doingId to the comment's id, which makes
                                    // sendComment take the reply branch; questionId comes from the
                                    // comment and index from the outer row.
                                    doingId = entity.getId();
                                    questionId = entity.getQuestionId();
                                    index = holder.getAdapterPosition();
                                    // The private choice follows the same rule as the comment
                                    // button: true only when the viewer wrote the post and it is
                                    // not shown by name.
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
                // The adapter is set first, then answerList is filled and handed over with
                // setNewData.
                recyclerView.setAdapter(baseQuickAdapter);
                answerList.addAll(item.getAnswerList());
                baseQuickAdapter.setNewData(answerList);
            } else {
                recyclerView.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no user id the login screen opens instead of the detail screen.
                    if (Utils.isNullAndEmpty(userBaseId)) {
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else {
                        // index and questionId are stored before the detail screen opens, so the
                        // broadcast receiver can update or remove this row when a result comes
                        // back; itemUpdate and where go along as extras.
                        index = holder.getAdapterPosition();
                        questionId = item.getId();
                        startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class)
                                .putExtra("id", item.getId()).putExtra("itemUpdate", "itemUpdate").putExtra("where", "questionDongTai"));
                    }
                }
            });
        }
    };

    /**
     * Opens the comment input dialog with the given hint and private flag, and routes the send
     * through mCommentDialogSendListener.
     */
    private void showCommentInputDialog(String string, boolean isPrivate) {
        // Nothing is shown when isForbidden returns true.
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
            return;
        }
        // An empty hint falls back to the default prompt text.
        String text = TextUtils.isEmpty(string) ? "有感而发，直抒胸臆..." : string;
        FragmentTransaction ft = ((Activity) mContext).getFragmentManager().beginTransaction();
        // Any dialog already tagged InputDialogFragment is removed in the same transaction that
        // shows the new one, so only one input dialog is attached at a time.
        Fragment prev = ((Activity) mContext).getFragmentManager().findFragmentByTag("InputDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        SendQuestionAndTalkCommentDialogFragment newInstance = SendQuestionAndTalkCommentDialogFragment.newInstance(text, isPrivate);
        newInstance.setDialogListener(mCommentDialogSendListener, mContext);
        newInstance.show(ft, "InputDialogFragment");

    }

    /**
     * Question that the next comment send and the receiver's refresh work on; the comment button,
     * a reply tap and a row tap set it.
     */
    private String questionId;
    /**
     * Comment being replied to, or empty for a top-level comment; the comment button clears it and
     * a reply tap sets it.
     */
    private String doingId;
    /**
     * Posts the comment, then fetches the question again and copies its answers and counts into
     * mList at index.
     */
    private SendQuestionAndTalkCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendQuestionAndTalkCommentDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(SendQuestionAndTalkCommentDialogFragment dialog, String msg, final String imgUrl, boolean mCbPrivate) {
            // The private checkbox is inverted into the see flag: private true sends see false.
            boolean see = !mCbPrivate;
            // A reply posts doing 1 with doingId and sends no image; a top-level comment posts
            // doing 0 with img and with id equal to questionId.
            if (!Utils.isNullAndEmpty(doingId)) {
                OkGo.<String>post(AllUrl.ADD_COMMINT).tag(this)
                        .params("userBaseId", userBaseId).params("questionId", questionId).params("content", msg)
                        .params("see", see).params("doingId", doingId).params("doing", 1)
                        .params("type", 1)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String body, Call call, Response response) {
                                // questionId and index are read when each reply arrives, not when
                                // the comment was sent, so a tap on another row in between changes
                                // which row gets updated.
                                OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/queryAllQuestion")
                                        .params("userId", userBaseId)
                                        .params("questionId", questionId)
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String body, Call call, Response response) {
                                                DongTaiPingLunListBean dongTaiPingLunListBean = new Gson().fromJson(body, DongTaiPingLunListBean.class);
                                                if (dongTaiPingLunListBean.isSuccess()) {
                                                    if (dongTaiPingLunListBean.getData() != null && dongTaiPingLunListBean.getData().getDataList() != null && dongTaiPingLunListBean.getData().getDataList().size() > 0) {
                                                        mList.get(index).setAnswerList(dongTaiPingLunListBean.getData().getDataList().get(0).getAnswerList());
                                                        mList.get(index).setLikeCount(dongTaiPingLunListBean.getData().getDataList().get(0).getLikeCount());
                                                        mList.get(index).setDms(dongTaiPingLunListBean.getData().getDataList().get(0).getDms());
                                                        mBaseQuickAdapter.notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                        });
                            }
                        });
            } else {
                OkGo.<String>post(AllUrl.ADD_COMMINT).tag(this).params("id", questionId)
                        .params("userBaseId", userBaseId).params("questionId", questionId)
                        .params("see", see).params("content", msg)
                        .params("img", imgUrl).params("doing", 0)
                        .params("type", 1)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String body, Call call, Response response) {
                                // The same refresh as the reply branch: the first returned row's
                                // answer list, like count and dms replace those of mList at index.
                                OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/queryAllQuestion")
                                        .params("userId", userBaseId)
                                        .params("questionId", questionId)
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(String body, Call call, Response response) {
                                                DongTaiPingLunListBean dongTaiPingLunListBean = new Gson().fromJson(body, DongTaiPingLunListBean.class);
                                                if (dongTaiPingLunListBean.isSuccess()) {
                                                    if (dongTaiPingLunListBean.getData() != null && dongTaiPingLunListBean.getData().getDataList() != null && dongTaiPingLunListBean.getData().getDataList().size() > 0) {
                                                        mList.get(index).setAnswerList(dongTaiPingLunListBean.getData().getDataList().get(0).getAnswerList());
                                                        mList.get(index).setLikeCount(dongTaiPingLunListBean.getData().getDataList().get(0).getLikeCount());
                                                        mList.get(index).setDms(dongTaiPingLunListBean.getData().getDataList().get(0).getDms());
                                                        mBaseQuickAdapter.notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                        });
                            }
                        });

            }

        }
    };


    /**
     * Share text fields, filled in by the share button tap and read by the platform share calls.
     */
    private String title, shareurl, imageUrl, text;
    /**
     * Position in mList of the row last tapped; the comment refreshes, the receiver and
     * sharePingBi all read it.
     */
    private int index;

    /**
     * Each action hands the share fields filled in by the last share tap to ShareUtils; the
     * platform shares also pass platformActionListener for their result.
     */
    private ShareUrlDiaog.ShareClickListener shareClickListener = new ShareUrlDiaog.ShareClickListener() {
        @Override
        public void shareWechat() {
            ShareUtils.shareWechat(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void sharePyq() {
            ShareUtils.sharepyq(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareQQ() {
            ShareUtils.shareQQ(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareQzone() {
            ShareUtils.shareQQzone(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }

        @Override
        public void shareForward() {
            // Forwarding sends the source id, author id, type, nickname, the empty content and the
            // post text as reportTitle.
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, type, uName, content, reportTitle);
        }

        @Override
        public void shareJuBao() {
            // Reporting uses the child fragment manager with the type and sourceId of the shared
            // post.
            ShareUtils.juBao(mContext, getChildFragmentManager(), type, sourceId);
        }

        @Override
        public void sharePingBi() {
            // Removes the row only while index is inside the list; for example with 3 rows index 2
            // is removed and index 3 is skipped. The pingBi call below runs either way.
            if (mList != null && mList.size() >= index + 1) {
                mList.remove(index);
                mBaseQuickAdapter.notifyDataSetChanged();
            }
            ShareUtils.pingBi(mContext, userBaseId, pingBiInfo);
        }

        @Override
        public void shareJoinBlackMingDan() {
            // The blacklist call gets the viewer id, the author id and the inverted isSee value
            // set by the share tap.
            ShareUtils.joinBlackMingDan(mContext, userBaseId, uId, isSee);

        }

        @Override
        public void saveToPhone() {
            // Copies the share link and then shows a copy-done toast.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }
    };
    private ShareUrlDiaog shareDiaog;

    /**
     * Reports each share result with a toast and nothing else.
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

    /**
     * Fetches the question again and copies its answers and counts into the row at the given
     * position; the parameter shadows the field, so the position captured at delete time is used,
     * not the last tapped row.
     */
    private void updateDelete(String questionId, final int index) {

        OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/queryAllQuestion")
                .params("userId", userBaseId)
                .params("questionId", questionId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        DongTaiPingLunListBean dongTaiPingLunListBean = new Gson().fromJson(body, DongTaiPingLunListBean.class);
                        if (dongTaiPingLunListBean.isSuccess()) {
                            if (dongTaiPingLunListBean.getData() != null && dongTaiPingLunListBean.getData().getDataList() != null && dongTaiPingLunListBean.getData().getDataList().size() > 0) {
                                mList.get(index).setAnswerList(dongTaiPingLunListBean.getData().getDataList().get(0).getAnswerList());
                                mList.get(index).setLikeCount(dongTaiPingLunListBean.getData().getDataList().get(0).getLikeCount());
                                mList.get(index).setDms(dongTaiPingLunListBean.getData().getDataList().get(0).getDms());
                                mBaseQuickAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    private View noDataView;

    /**
     * The view from the base class is bound to this fragment's fields before it is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife binding after the base class has torn down the view.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Starts again from page 1; initData replaces the list on success.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        initData();
    }

    /**
     * Raises the page before the request; initMoreData lowers it again if the request fails.
     */
    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        initMoreData();
    }

    /**
     * Requests the next ten question rows for page pageNo and appends them to the adapter.
     */
    private void initMoreData() {
        OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/queryAllDynamic")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo", pageNo)
                .params("type", "question")
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        DongTaiPingLunListBean dongTaiPingLunListBean = new Gson().fromJson(body, DongTaiPingLunListBean.class);
                        if (dongTaiPingLunListBean.isSuccess()) {
                            if (dongTaiPingLunListBean.getData() != null && dongTaiPingLunListBean.getData().getDataList() != null && dongTaiPingLunListBean.getData().getDataList().size() > 0) {
                                // Pages are appended. An empty page calls loadMoreEnd, which stops
                                // further load-more requests, and an unsuccessful response or a
                                // network error steps pageNo back and calls loadMoreFail.
                                mBaseQuickAdapter.addData(dongTaiPingLunListBean.getData().getDataList());
                                // Marks this load done so the next scroll to the end can request
                                // another page.
                                mBaseQuickAdapter.loadMoreComplete();
                            } else {
                                mBaseQuickAdapter.loadMoreEnd();
                            }
                        } else {
                            pageNo--;
                            mBaseQuickAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        pageNo--;
                        mBaseQuickAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Current user's id; compared with post and comment authors to choose the delete, adopt and
     * private options, and sent with comments and refreshes.
     */
    private String userBaseId;

    @Override
    public void onResume() {
        // Read on every resume so the ownership checks use the user signed in now.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        super.onResume();
    }

    /**
     * Shows a centred confirmation popup and, on confirm, posts the adoption; a successful reply
     * marks the answer at adapterPosition as adopted and swaps the mark.
     */
    private void caiNa(String id, final int adapterPosition, final List<DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity> answerList, final ImageView iv_cai_na, final String adoptUserId) {
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_confirm_cai_na, null);
        Button btnCancel = (Button) popView.findViewById(R.id.btn_cancle);
        Button btnConfirm = (Button) popView.findViewById(R.id.btn_confirm_cai_na);
        // Full width, wrapped height and focusable; each call replaces mPopupWindow with the new
        // popup.
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
        // Dismissing, by cancel or after a successful adoption, calls Utils.beijing with 1f,
        // undoing the 0.6f call made when the popup opened.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                Utils.beijing((Activity) mContext, 1f);
            }
        });
        Utils.beijing((Activity) mContext, 0.6f);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the answer id, the stored LAT and LONG preference values, the viewer id
                // and the answer author's id.
                OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/adoptAnswer").tag(this)
                        .params("answerId", id)
                        .params("lati", MyTools.getSharePreStr(mContext, "LAT", "lat"))
                        .params("longi", MyTools.getSharePreStr(mContext, "LONG", "long"))
                        .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                        .params("adoptUserId", adoptUserId)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String body, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    // Only code "2000" changes local state: the answer's adopt is
                                    // set to "1", the mark turns to adopted and is disabled, and
                                    // the popup closes. Code "5000" shows a toast and leaves the
                                    // popup open; any other code does nothing.
                                    if ("2000".equals(jsonObject.getString("code"))) {
                                        answerList.get(adapterPosition).setAdopt("1");
                                        iv_cai_na.setImageResource(R.mipmap.icon_dong_tai_cai_na);
                                        iv_cai_na.setEnabled(false);
                                        mPopupWindow.dismiss();
                                    } else if ("5000".equals(jsonObject.getString("code"))) {
                                        Utils.showToast(mContext, "凡豆不足请去充值");
                                    }

                                } catch (JSONException e) {
                                    // A reply that is not valid JSON is only printed, and the
                                    // popup stays open.
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }


}
