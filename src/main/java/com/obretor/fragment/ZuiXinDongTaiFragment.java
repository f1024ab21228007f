/*
 * Shows a paged, pull-to-refresh feed of the newest posts. Each card shows the author or an
 * anonymous placeholder, a tag, the post kind, any forwarded content, photos, view and comment
 * counts, and a nested list of comments. initData loads page 1 from queryAllDynamic and
 * initMoreData appends later pages, while the outer adapter's convert wires every control on a
 * card. Click handlers store the target post in the shared fields questionId, doingId and index
 * before opening the comment dialog, the share dialog or the detail screen.
 * mCommentDialogSendListener, shareClickListener and ReceiveBroadCast later read those fields to
 * refresh or remove that row of mList. initView must run before any load, because it sets mContext
 * and userBaseId and registers the receiver that onDestroy unregisters.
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
 * Registers itself as both the swipe-refresh listener and the adapter's load-more listener, so a
 * pull calls onRefresh and reaching the list end calls onLoadMoreRequested.
 */
public class ZuiXinDongTaiFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Set to getActivity() in initView. Several paths cast it to Activity (the fragment manager in
     * showCommentInputDialog and Utils.beijing in caiNa), so it must hold the hosting Activity.
     */
    private Context mContext;
    /**
     * Id of the signed-in user, read in initView and again in onResume. It is compared with post
     * and comment owner ids to decide whether delete, caiNa and private comments apply, and it is
     * checked for emptiness before a card opens the detail screen.
     */
    private String userBaseId;
    /**
     * Rows of the feed, replaced by a new list on each successful first-page load. Handlers index
     * it with adapter positions, so mList.get(index) assumes list order matches adapter order.
     */
    private List<DongTaiPingLunListBean.DataEntity.DataListEntity> mList;
    /**
     * initData and onError check this for null before stopping the spinner, because the network
     * callback can arrive after the view has been unbound.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    /**
     * One-based page sent as pageNo. onRefresh resets it to 1, and onLoadMoreRequested increments
     * it before the request. A failed load-more decrements it, so after a failure on page 3 it
     * returns to 2 and the next attempt asks for page 3 again.
     */
    private int pageNo = 1;
    /**
     * Built once in initView and installed as the adapter's empty view when the first page is
     * unsuccessful or has no rows.
     */
    private View noDataView;
    /**
     * A new instance is created for every share tap, so this holds only the most recent dialog.
     */
    private ShareUrlDiaog shareDiaog;
    /**
     * shareurl and uId, like the share fields below, are copied from one item when its share icon
     * is tapped and read later by shareClickListener, so they always describe the last item whose
     * share icon was tapped.
     */
    private String shareurl, uId;
    private String title;
    private String imageUrl, reportTitle, content;
    private String type, sourceId, uName, pingBiInfo, text;
    /**
     * questionId is the post a comment or refresh targets, and doingId is the comment being
     * replied to. An empty doingId makes sendComment post a top-level comment instead of a reply.
     */
    private String questionId, doingId;
    /**
     * Adapter position of the row last acted on: set by the comment button, a reply tap, the share
     * icon and a card tap. sendComment, sharePingBi and ReceiveBroadCast use it to pick the row of
     * mList to update or remove.
     */
    private int index;
    /**
     * caiNa replaces this on every call. The dismiss, cancel and success paths all go through this
     * field, so they act on the most recent popup.
     */
    private PopupWindow mPopupWindow;
    Unbinder unbinder;
    private ReceiveBroadCast receiveBroadCast;
    /**
     * Holds "0" when the shared item's isSee() is true and "1" otherwise; only
     * shareJoinBlackMingDan reads it.
     */
    private String isSee;

    /**
     * Outer adapter that binds each DataListEntity into item_dong_tai. convert runs on every bind
     * and recycled views reuse their children, so each visibility, text and listener it sets is
     * set again on every bind, in both branches where a branch exists.
     */
    private BaseQuickAdapter mBaseQuickAdapter =new BaseQuickAdapter<DongTaiPingLunListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_dong_tai) {
        @Override
        protected void convert(final BaseViewHolder holder, final DongTaiPingLunListBean.DataEntity.DataListEntity item) {
            CircleImageView clvImg = holder.getView(R.id.clv_img);
            LinearLayout llLayoutBgColor = holder.getView(R.id.ll_layout_bg_color);
            // The four checks cycle backgrounds by adapter position mod 4. Positions 0, 4 and 8
            // get bg_item_newworry, position 5 gets bg_item_newworry2 (5 % 4 = 1), position 6 gets
            // the third and position 7 the fourth. Every position matches exactly one check, so a
            // recycled row never keeps its old background.
            if(holder.getAdapterPosition()%4==0){
                llLayoutBgColor.setBackgroundResource(R.drawable.bg_item_newworry);
            }
            if(holder.getAdapterPosition()%4==1){
                llLayoutBgColor.setBackgroundResource(R.drawable.bg_item_newworry2);
            }
            if(holder.getAdapterPosition()%4==2){
                llLayoutBgColor.setBackgroundResource(R.drawable.bg_item_newworry3);
            }
            if(holder.getAdapterPosition()%4==3){
                llLayoutBgColor.setBackgroundResource(R.drawable.bg_item_newworry4);
            }
            TextView tvName = holder.getView(R.id.tv_name);
            final TextView tvTag = holder.getView(R.id.tv_tag);
            TextView tvDelete=holder.getView(R.id.tv_delete);
            ImageView ivImgWenAndTalk=holder.getView(R.id.iv_img_wen_and_talk);
            TextView tvLiuLanCount = holder.getView(R.id.tv_liu_lan_count);
            ImageView ivShare = holder.getView(R.id.iv_share);
            TextView tvPingLunCount = holder.getView(R.id.tv_ping_lun_count);
            ImageView ivImgTuiJian=holder.getView(R.id.iv_img_tui_jian);

            // ivImgTuiJian is shown only when getHomeSort returns a non-empty value; otherwise it
            // is GONE.
            if(!Utils.isNullAndEmpty(item.getHomeSort())){
                ivImgTuiJian.setVisibility(View.VISIBLE);
            }else {
                ivImgTuiJian.setVisibility(View.GONE);
            }
            // Only the post's owner sees the delete control. The else branch hides it again so a
            // recycled row that belonged to the owner does not keep showing it.
            if(userBaseId.equals(item.getUserBaseId())){
                tvDelete.setVisibility(View.VISIBLE);
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
                        builder.setTitle("温馨提示");
                        builder.setMessage("是否删除该条发布");
                        // The "确认" button removes the row at the holder's current position and
                        // redraws the whole list before calling Utils.deleteQuestion with the post
                        // id. The local removal does not wait for the server.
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
            }else {
                tvDelete.setVisibility(View.GONE);
            }
            ImageView ivImgBadge=holder.getView(R.id.iv_img_badge);
            // A null isSee() is treated like false; the null check comes before unboxing. The
            // non-anonymous branch loads the real avatar, nickname and badge, and
            // goToPersonHomePage sets up the avatar using the helper flag and the author id.
            if(item.isSee() != null&&item.isSee()){
                Glide.with(mContext).load(item.getHeadImg()).into(clvImg);
                tvName.setText(""+item.getNickName());
                YeWuBaseUtil.getInstance().goToPersonHomePage(mContext,clvImg,""+item.getIsHelper(),item.getUserBaseId());
                YeWuBaseUtil.getInstance().showBadge(mContext,item.getBadge(),ivImgBadge);
            } else {
                // Anonymous branch: the badge is hidden, the app logo replaces the avatar, the
                // name becomes "匿名用户", and Utils.thinkJingJing is applied to the avatar instead of
                // the profile link.
                ivImgBadge.setVisibility(View.GONE);
                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clvImg);
                tvName.setText("匿名用户");
                Utils.thinkJingJing(mContext,clvImg);
            }
            // The tag label is hidden when the tag text is empty; otherwise it is shown with text
            // from Utils.getTagString.
            if(Utils.isNullAndEmpty(""+item.getTag())){
                tvTag.setVisibility(View.GONE);
            }else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(Utils.getTagString("" + item.getTag()));
            }
            LinearLayout llLayoutForward=holder.getView(R.id.ll_layout_forward);
            ImageView ivImgForward=holder.getView(R.id.iv_img_forward);
            TextView tvForwardTitle=holder.getView(R.id.tv_forward_title);
            TextView tvForwardContent=holder.getView(R.id.tv_forward_content);
            // Post style picks the card header. "say" shows the talk icon. "question", or an empty
            // style, shows the question icon. "forward" hides the icon and shows the
            // forwarded-content panel. The first two branches hide the panel.
            if("say".equals(""+item.getStyle())){
                ivImgWenAndTalk.setImageResource(R.mipmap.icon_dong_tai_shuo);
                ivImgWenAndTalk.setVisibility(View.VISIBLE);
                llLayoutForward.setVisibility(View.GONE);
            }else if("question".equals(item.getStyle())||Utils.isNullAndEmpty(""+item.getStyle())){
                ivImgWenAndTalk.setImageResource(R.mipmap.icon_dong_tai_wen);
                ivImgWenAndTalk.setVisibility(View.VISIBLE);
                llLayoutForward.setVisibility(View.GONE);
            }else if("forward".equals(item.getStyle())){
                ivImgWenAndTalk.setVisibility(View.GONE);
                llLayoutForward.setVisibility(View.VISIBLE);
                // For forwarded posts, getSayType picks the panel's icon, title format and
                // destination. The cases say, question, view, arena and share build the title with
                // Utils.getChangeColor from "@" plus the reported user's name and the report
                // title, and hide the content line. The cases mail, helper, test, video, article
                // and fm show the plain title and show content only when reportContent is
                // non-empty. An empty or unmatched sayType sets nothing.
                if(!Utils.isNullAndEmpty(item.getSayType())){
                    switch (item.getSayType()){
                        case "say":
                            ivImgForward.setImageResource(R.mipmap.icon_forward_talk);
                                tvForwardTitle.setText(Utils.getChangeColor("@"+item.getReportUserName()+":",item.getReportTitle()));
                                tvForwardContent.setVisibility(View.GONE);
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The say, question and share cases all open
                                    // QuestionAndTalkDetailActivity with the forwarded source id
                                    // under the "id" extra.
                                    startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "question":
                            ivImgForward.setImageResource(R.mipmap.icon_forward_question);
                            tvForwardTitle.setText(Utils.getChangeColor("@"+item.getReportUserName()+":",item.getReportTitle()));
                            tvForwardContent.setVisibility(View.GONE);
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "mail":
                            ivImgForward.setImageResource(R.mipmap.icon_forward_letter);
                            tvForwardTitle.setText(""+item.getReportTitle());
                            if(Utils.isNullAndEmpty(item.getReportContent())){
                                tvForwardContent.setVisibility(View.GONE);
                            }else {
                                tvForwardContent.setVisibility(View.VISIBLE);
                                tvForwardContent.setText(""+item.getReportContent());
                            }
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The mail case opens no screen directly. It passes the
                                    // current user, both forward user ids, both state values and
                                    // the source id to YeWuBaseUtil.getLetterState, with
                                    // mRecyclerView as the view argument.
                                    YeWuBaseUtil.getInstance().getLetterState(mContext,mRecyclerView,userBaseId,item.getForwardUserId(),item.getForwardGetUserId(),item.getForwardState(),item.getForwardUstate(),item.getSourceId());
                                }
                            });
                            break;
                        case "helper":
                            ivImgForward.setImageResource(R.mipmap.icon_forward_conselor);
                            tvForwardTitle.setText(item.getReportTitle());
                            if(Utils.isNullAndEmpty(item.getReportContent())){
                                tvForwardContent.setVisibility(View.GONE);
                            }else {
                                tvForwardContent.setVisibility(View.VISIBLE);
                                tvForwardContent.setText(""+item.getReportContent());
                            }
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The helper case opens the counselor home page with the
                                    // source id as "id".
                                    startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "view":
                            ivImgForward.setImageResource(R.mipmap.icon_forward_ping_lun);
                                tvForwardTitle.setText(Utils.getChangeColor("@"+item.getReportUserName()+":",item.getReportTitle()));
                                tvForwardContent.setVisibility(View.GONE);
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The view and arena cases both open
                                    // HuaTiAndLeiTaiDetailActivity with the same "id" extra.
                                    startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class).putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "arena":
                            ivImgForward.setImageResource(R.mipmap.icon_forward_lei_tai);
                                tvForwardTitle.setText(Utils.getChangeColor("@"+item.getReportUserName()+":",item.getReportTitle()));
                                tvForwardContent.setVisibility(View.GONE);
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class).putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "test":
                            ivImgForward.setImageResource(R.mipmap.icon_forward_test);
                            tvForwardTitle.setText(""+item.getReportTitle());
                            if(Utils.isNullAndEmpty(item.getReportContent())){
                                tvForwardContent.setVisibility(View.GONE);
                            }else {
                                tvForwardContent.setVisibility(View.VISIBLE);
                                tvForwardContent.setText(""+item.getReportContent());
                            }
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The test case sends the source id under "testId", unlike
                                    // most cases here, which use "id".
                                    startActivity(new Intent(mContext, EnterpriseDetailActivity.class).putExtra("testId", item.getSourceId()));
                                }
                            });
                            break;
                        case "video":
                            ivImgForward.setImageResource(R.mipmap.icon_forward_look);
                            tvForwardTitle.setText(""+item.getReportTitle());
                            if(Utils.isNullAndEmpty(item.getReportContent())){
                                tvForwardContent.setVisibility(View.GONE);
                            }else {
                                tvForwardContent.setVisibility(View.VISIBLE);
                                tvForwardContent.setText(""+item.getReportContent());
                            }
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(mContext, MoFaVideoViewDetailActivity.class).putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "article":
                            ivImgForward.setImageResource(R.mipmap.icon_forward_read);
                            tvForwardTitle.setText(""+item.getReportTitle());
                            if(Utils.isNullAndEmpty(item.getReportContent())){
                                tvForwardContent.setVisibility(View.GONE);
                            }else {
                                tvForwardContent.setVisibility(View.VISIBLE);
                                tvForwardContent.setText(""+item.getReportContent());
                            }
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The article case sends the source id under "infoId".
                                    startActivity(new Intent(mContext, ActivityDetailsArticle.class).putExtra("infoId", item.getSourceId()));
                                }
                            });
                            break;
                        case "fm":
                            // Only the fm case logs its sayType, tagged with "//fm", before
                            // binding the panel.
                            YeWuBaseUtil.getInstance().Loge(item.getSayType()+"//fm");
                            ivImgForward.setImageResource(R.mipmap.icon_forward_listen);
                            tvForwardTitle.setText(""+item.getReportTitle());
                            if(Utils.isNullAndEmpty(item.getReportContent())){
                                tvForwardContent.setVisibility(View.GONE);
                            }else {
                                tvForwardContent.setVisibility(View.VISIBLE);
                                tvForwardContent.setText(""+item.getReportContent());
                            }
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(mContext, PsychologyFmActivity.class).putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "share":
                            ivImgForward.setImageResource(R.mipmap.icon_forward_share);
                                tvForwardTitle.setText(Utils.getChangeColor("@"+item.getReportUserName()+":",item.getReportTitle()));
                                tvForwardContent.setVisibility(View.GONE);
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                    }
                }
            }
            ((Button)holder.getView(R.id.btn_ping_lun)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doingId = "";
                    questionId=item.getId();
                    index=holder.getAdapterPosition();
                    if(userBaseId.equals(item.getUserBaseId())){
                        if(item.isSee()!=null&&item.isSee()){
                            showCommentInputDialog("",false);
                        }else {
                            showCommentInputDialog("",true);
                        }
                    }else {
                        showCommentInputDialog("",false);
                    }
                }
            });
            final RecyclerView recyclerViewPhoto = holder.getView(R.id.recycler_view_photo);
            ImageView ivImgBigPic=holder.getView(R.id.iv_img_big_pic);
            // Non-empty image text is handed to showDongTaiPic, which receives both the grid and
            // the single-image view. Otherwise both views are hidden.
            if (!Utils.isNullAndEmpty(item.getImg())) {
                YeWuBaseUtil.getInstance().showDongTaiPic(mContext,recyclerViewPhoto,ivImgBigPic,item.getImg());
            } else {
                ivImgBigPic.setVisibility(View.GONE);
                recyclerViewPhoto.setVisibility(View.GONE);
            }
            // The browse label uses getLikeCount and falls back to 0 when that value is empty, for
            // example "浏览12次" or "浏览0次".
            if(Utils.isNullAndEmpty(item.getLikeCount())){
                tvLiuLanCount.setText("浏览0次");
            }else {
                tvLiuLanCount.setText("浏览"+item.getLikeCount()+"次");
            }
            // An empty or "0" comment count shows "暂无评论"; otherwise the count is followed by "评论",
            // for example "3评论".
            if(Utils.isNullAndEmpty(""+item.getDms())||"0".equals(""+item.getDms())){
                tvPingLunCount.setText("暂无评论");
            } else {
                tvPingLunCount.setText(item.getDms() + "评论");
            }
            // Copies this item's data into the share fields before opening the dialog, because
            // shareClickListener reads only those fields. The title is one text for say and
            // forward posts and another for every other style.
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if("say".equals(""+item.getStyle())||"forward".equals(""+item.getStyle())){
                        title="有人在暖心喵这样说……";
                    }else {
                        title="有人在暖心喵提问求助……";
                    }
                    // The share link joins AllUrl.DEBUG, AllUrl.QUESTION_TALK and a fixed page
                    // path, with the post id as the id query value.
                    shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK+"/20180919queAndAns.jsp?id="+item.getId();
                    // The share image falls back to a fixed image when the post has none. A
                    // comma-separated list uses its first entry, so "a.jpg,b.jpg" gives "a.jpg"; a
                    // single path is used whole.
                    if (Utils.isNullAndEmpty(item.getImg())){
                        imageUrl = "http://images.example/app/share.png";
                    }else {
                        if(item.getImg().contains(",")){
                            imageUrl = item.getImg().split(",")[0];
                        }else {
                            imageUrl =item.getImg();
                        }
                    }
                    uName=item.getNickName();
                    content="";
                    uId = item.getUserBaseId();
                    reportTitle = item.getContent();
                    sourceId = item.getId();
                    // Forwarded posts are reported and forwarded with type "share"; every other
                    // style passes getStyle through unchanged.
                    if("forward".equals(""+item.getStyle())){
                        type="share";
                    }else {
                        type=item.getStyle();
                    }
                    // pingBiInfo is always set to "屏蔽" here, and sharePingBi passes it to
                    // ShareUtils.pingBi.
                    pingBiInfo="屏蔽";
                    index=holder.getAdapterPosition();
                    // Inverts the visibility flag into a string: a visible author gives "0", and
                    // an anonymous or null author gives "1".
                    if(item.isSee() != null&&item.isSee()){
                        isSee="0";
                    }else {
                        isSee="1";
                    }
                    text=item.getContent();
                    // The share click listener is attached after show(), so the callbacks go to
                    // shareClickListener, which reads the fields set above.
                    shareDiaog=new ShareUrlDiaog(mContext);
                    shareDiaog.builder().show();
                    shareDiaog.setShareClickListener(shareClickListener);
                }
            });
            // Nested comment list, rebuilt with a new adapter on every outer bind. answerList
            // receives the same entry objects as item.getAnswerList() (addAll copies references),
            // so praise and caiNa changes made through answerList also change the entries held by
            // mList.
            final RecyclerView recyclerViewPingLun=holder.getView(R.id.recycler_view_ping_lun);
            recyclerViewPingLun.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
            if(item.getAnswerList()!=null&&item.getAnswerList().size()>0){
                recyclerViewPingLun.setVisibility(View.VISIBLE);
                final List<DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity> answerList=new ArrayList<>();
                BaseQuickAdapter adapter=new BaseQuickAdapter<DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity, BaseViewHolder>(R.layout.item_dong_tai_ping_lun) {
                    @Override
                    protected void convert(final BaseViewHolder helper, final DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity entity) {
                        CircleImageView clvImg1=helper.getView(R.id.clv_img_1);
                        CircleImageView clvImg2=helper.getView(R.id.clv_img_2);
                        TextView tvHuiFu=helper.getView(R.id.tv_hui_fu);
                        TextView tvName1=helper.getView(R.id.tv_name_1);
                        TextView tvName2=helper.getView(R.id.tv_name_2);
                        final TextView tv_content=helper.getView(R.id.tv_content);
                        final ImageView iv_cai_na=helper.getView(R.id.iv_cai_na);
                        final CheckBox cb_dian_zan=helper.getView(R.id.cb_dian_zan);

                        // caiNa marker rules. An adopted answer ("1") shows the filled icon,
                        // disabled. Otherwise, if the current user owns the post (looked up
                        // through mList at the outer row) and the answer was written by someone
                        // else, a gray clickable icon is shown. In every other case the icon is
                        // hidden.
                        if ("1".equals(""+entity.getAdopt())) {
                            iv_cai_na.setVisibility(View.VISIBLE);
                            iv_cai_na.setImageResource(R.mipmap.icon_dong_tai_cai_na);
                            iv_cai_na.setEnabled(false);
                        } else if(userBaseId.equals(mList.get(holder.getAdapterPosition()).getUserBaseId())&&!entity.getUserId().equals(mList.get(holder.getAdapterPosition()).getUserBaseId())){
                            iv_cai_na.setVisibility(View.VISIBLE);
                            iv_cai_na.setImageResource(R.mipmap.icon_cai_na_gray);
                            iv_cai_na.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Passes the inner position and the shared answerList so caiNa
                                    // can mark the entry adopted once the server accepts.
                                    caiNa(entity.getId(), helper.getAdapterPosition(), answerList, iv_cai_na,entity.getUserId());
                                }
                            });
                        }else {
                            iv_cai_na.setVisibility(View.GONE);
                        }
                        //点赞
                        cb_dian_zan.setOnCheckedChangeListener(null);
                        // Zero praises shows the box with no number; any positive count is shown
                        // as its text.
                        if(entity.getPraises()==0){
                            cb_dian_zan.setVisibility(View.VISIBLE);
                            cb_dian_zan.setText("");
                        }else {
                            cb_dian_zan.setVisibility(View.VISIBLE);
                            cb_dian_zan.setText(""+entity.getPraises());
                        }
                        // An entry already praised ("1") is shown checked and disabled, so it
                        // cannot be toggled off from this list. Other entries are enabled and
                        // unchecked.
                        if("1".equals(""+entity.getIsPraise())){
                            cb_dian_zan.setChecked(true);
                            cb_dian_zan.setEnabled(false);
                        }else {
                            cb_dian_zan.setEnabled(true);
                            cb_dian_zan.setChecked(false);
                        }
                        // Checking updates the entry through the inner position: it sets isPraise
                        // to "1", adds one to the bound count (4 becomes 5), shows the new number
                        // and disables the box. Utils.dianZan is called with the comment id after
                        // either branch.
                        cb_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                if(b){
                                    answerList.get(helper.getAdapterPosition()).setIsPraise("1");
                                    answerList.get(helper.getAdapterPosition()).setPraises(entity.getPraises()+1);
                                    cb_dian_zan.setText(""+answerList.get(helper.getAdapterPosition()).getPraises());
                                    cb_dian_zan.setEnabled(false);
                                }else {
                                    // The unchecked branch sets isPraise to "0" and subtracts one
                                    // from the bound count, so a count of 1 becomes 0.
                                    answerList.get(helper.getAdapterPosition()).setIsPraise("0");
                                    answerList.get(helper.getAdapterPosition()).setPraises(entity.getPraises()-1);
                                    if(answerList.get(helper.getAdapterPosition()).getPraises()>0){
                                        cb_dian_zan.setVisibility(View.VISIBLE);
                                        cb_dian_zan.setText(""+answerList.get(helper.getAdapterPosition()).getPraises());
                                    }else {
                                        // A count that drops to 0 hides the praise box.
                                        cb_dian_zan.setVisibility(View.GONE);
                                    }

                                }
                                Utils.dianZan(entity.getId());
                            }
                        });

                        // With no reply target (reNickname empty), the second avatar, name and
                        // reply marker are hidden. The commenter's own name and avatar are always
                        // drawn by showCommentNameAndHeadImg.
                        if(Utils.isNullAndEmpty(entity.getReNickname())){
                            tvHuiFu.setVisibility(View.GONE);
                            clvImg2.setVisibility(View.GONE);
                            tvName2.setVisibility(View.GONE);
                            YeWuBaseUtil.getInstance().showCommentNameAndHeadImg(mContext,tvName1,clvImg1,entity.getNickname(),entity.getHeadImg());
                        }else {
                            tvHuiFu.setVisibility(View.VISIBLE);
                            clvImg2.setVisibility(View.VISIBLE);
                            tvName2.setVisibility(View.VISIBLE);
                            YeWuBaseUtil.getInstance().showCommentNameAndHeadImg(mContext,tvName1,clvImg1,entity.getNickname(),entity.getHeadImg());
                            // A reply to "匿名用户" shows the app logo instead of that person's
                            // avatar, unless the reply target is the current user; the name text
                            // is the same in both branches.
                            if("匿名用户".equals(entity.getReNickname())&&!userBaseId.equals(entity.getReUserId())){
                                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clvImg2);
                                tvName2.setText(entity.getReNickname()+":");
                            } else {
                                Glide.with(mContext).load(entity.getReHeadImg()).into(clvImg2);
                                tvName2.setText(entity.getReNickname()+":");
                            }
                        }
                        final RelativeLayout rl_layout_head_and_name=helper.getView(R.id.rl_layout_head_and_name);
                        //按头像和昵称一行的宽度排版评论内容，最多三行
                        rl_layout_head_and_name.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // The row width is known only after layout, so the content is set
                                // in the first pre-draw. The listener removes itself first so it
                                // runs once per bind, and it returns true so the frame still
                                // draws.
                                rl_layout_head_and_name.getViewTreeObserver().removeOnPreDrawListener(this);
                                tv_content.setMaxLines(3);
                                tv_content.setEllipsize(TextUtils.TruncateAt.END);
                                // Utils.getSpannableString receives the width of the head-and-name
                                // row together with the comment text.
                                tv_content.setText(Utils.getSpannableString(rl_layout_head_and_name.getWidth(),entity.getContent()));
                                return true;
                            }
                        });
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Tapping one's own comment offers deletion. Tapping anyone else's
                                // comment opens a reply: doingId becomes the comment id,
                                // questionId the comment's post, index the outer row, and the
                                // dialog opens with private mode set.
                                if(userBaseId.equals(entity.getUserId())) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
                                    builder.setTitle("温馨提示");
                                    builder.setMessage("是否删除自己评论");
                                    builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // The row is not changed until the server responds.
                                            // updateDelete then refetches the post at the outer
                                            // holder's position, so the deleted comment disappears
                                            // only after both requests succeed.
                                            OkGo.post(AllUrl.DEBUG + "/fxf_question/delAnswerById").params("id", entity.getId()).execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String result, Call call, Response response) {
                                                    updateDelete(entity.getQuestionId(),holder.getAdapterPosition());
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
                                }
                                else {
                                    doingId =entity.getId();
                                    questionId = entity.getQuestionId();
                                    index = holder.getAdapterPosition();
                                    showCommentInputDialog("回复" + entity.getNickname(),true);
                                }
                            }
                        });
                    }
                };
                // The inner adapter is attached first, then filled with setNewData from the copied
                // answer list.
                recyclerViewPingLun.setAdapter(adapter);
                answerList.addAll(item.getAnswerList());
                adapter.setNewData(answerList);
            }else {
                recyclerViewPingLun.setVisibility(View.GONE);
            }
            // A card tap sends a user with no id to the login screen. Otherwise it records the row
            // and post before opening the detail screen, so a later ReceiveBroadCast refresh or
            // removal targets this row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(Utils.isNullAndEmpty(userBaseId)){
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    }else {
                        index=holder.getAdapterPosition();
                        questionId=item.getId();
                        startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id",item.getId()).putExtra("itemUpdate","itemUpdate").putExtra("where","zuiXinDongTai"));
                    }
                }
            });
        }
    };

    @Override
    protected void initView() {
        // These assignments must come before the adapter binds a row, because convert calls
        // userBaseId.equals for every item.
        mContext = getActivity();
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_ask_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Load-more is bound to mRecyclerView so the adapter can detect the list end; it then
        // calls onLoadMoreRequested.
        mBaseQuickAdapter.setOnLoadMoreListener(this,mRecyclerView);
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        // The receiver listens for the "com.obretor.ti_wen_talk" action, and its onReceive reacts
        // to the "result" extra.
        filter.addAction("com.obretor.ti_wen_talk");
        mContext.registerReceiver(receiveBroadCast, filter); //注册
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registerReceiver call in initView, on the same
        // context.
        mContext.unregisterReceiver(receiveBroadCast);// 注销
        super.onDestroy();
    }

    //重新拉取该条动态，刷新其评论、浏览数和评论数
    private void updateDelete(String queryQuestionId,final int index) {
        OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/queryAllQuestion").params("userId", userBaseId).params("questionId", queryQuestionId).execute(new StringCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                // Only the first returned entry is used, and only its answer list, like count and
                // comment count are copied into the row. A failed or empty response leaves the row
                // unchanged.
                DongTaiPingLunListBean bean=new Gson().fromJson(json,DongTaiPingLunListBean.class);
                if(bean.isSuccess()){
                    if(bean.getData()!=null&&bean.getData().getDataList()!=null&&bean.getData().getDataList().size()>0){
                        mList.get(index).setAnswerList(bean.getData().getDataList().get(0).getAnswerList());
                        mList.get(index).setLikeCount(bean.getData().getDataList().get(0).getLikeCount());
                        mList.get(index).setDms(bean.getData().getDataList().get(0).getDms());
                        mBaseQuickAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Requests the page in pageNo with type "new" and pageSize 10. On success the fragment
        // builds a new mList and replaces the adapter's data, so a refresh discards previously
        // appended pages.
        OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/queryAllDynamic")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo", pageNo)
                .params("type", "new")
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        DongTaiPingLunListBean bean = new Gson().fromJson(json, DongTaiPingLunListBean.class);
                        if (bean.isSuccess()) {
                            if(bean.getData()!=null&&bean.getData().getDataList()!=null&&bean.getData().getDataList().size()>0){
                                mList=new ArrayList<>();
                                mList.addAll(bean.getData().getDataList());
                                mBaseQuickAdapter.setNewData(mList);
                                // Turns load-more off when the first page does not fill the
                                // RecyclerView, so a short list does not trigger another page
                                // request.
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            }else {
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            }
                        } else {
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                        // The spinner is stopped on both success and error, so a pull always ends.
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

    @Override
    public void onRefresh() {
        // Resets to the first page and reuses initData, which replaces the list instead of
        // appending to it.
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request; initMoreData decrements it again on any
        // failure.
        pageNo++;
        initMoreData();
    }

    /**
     * Appends the next page. Rows present mean addData plus loadMoreComplete, and an empty page
     * means loadMoreEnd, which stops further requests. An unsuccessful response or a network error
     * rolls pageNo back and calls loadMoreFail, so the user can retry the same page.
     */
    private void initMoreData() {
        OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/queryAllDynamic")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo", pageNo)
                .params("type", "new")
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        DongTaiPingLunListBean bean = new Gson().fromJson(json, DongTaiPingLunListBean.class);
                        if (bean.isSuccess()) {
                            if(bean.getData()!=null&&bean.getData().getDataList()!=null&&bean.getData().getDataList().size()>0){
                                mBaseQuickAdapter.addData(bean.getData().getDataList());
                                mBaseQuickAdapter.loadMoreComplete();
                            }else {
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

    @Override
    public void onResume() {
        // Reloads the user id on every resume, so a login or logout on another screen affects
        // ownership checks the next time rows bind.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        super.onResume();
    }

    //点击采纳
    private void caiNa(final String id,final int index,final List<DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity> list, final ImageView ivCaiNa, final String adoptUserId) {
        // A new focusable confirm popup is built on each call and centered over mRecyclerView. The
        // index parameter is the answer's position in the inner list, not the outer row.
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_confirm_cai_na, null);
        Button cancelButton = (Button) popView.findViewById(R.id.btn_cancle);
        Button confirmButton = (Button) popView.findViewById(R.id.btn_confirm_cai_na);
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
        // Every dismissal, whether by cancel, an outside tap or success, runs this listener, which
        // calls Utils.beijing with 1.0f to pair with the 0.6f call made when the popup opens.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                Utils.beijing((Activity) mContext, 1.0f);
            }
        });
        Utils.beijing((Activity) mContext, 0.6f);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //采纳评论 answerId lati longi userId adoptUserId
                OkGo.post(AllUrl.DEBUG + "/fxf_question/adoptAnswer").tag(this).params("answerId", id).params("lati", MyTools.getSharePreStr(mContext, "LAT", "lat")).params("longi", MyTools.getSharePreStr(mContext, "LONG", "long")).params("userId", YeWuBaseUtil.getInstance().getUserInfo().id).params("adoptUserId",adoptUserId).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        try {
                            JSONObject object = new JSONObject(json);
                            // The response code is compared as a string. On "2000" the entry's
                            // adopt becomes "1", the icon switches to the filled, disabled state
                            // and the popup closes. On "5000" only a toast is shown and the popup
                            // stays open. Any other code changes nothing, and unparsable JSON just
                            // prints the stack trace.
                            if ("2000".equals(object.getString("code"))) {
                                list.get(index).setAdopt("1");
                                ivCaiNa.setImageResource(R.mipmap.icon_dong_tai_cai_na);
                                ivCaiNa.setEnabled(false);
                                mPopupWindow.dismiss();
                            } else if("5000".equals(object.getString("code"))){
                                Utils.showToast(mContext, "凡豆不足请去充值");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Every method reads the share fields from the last share tap, not the row currently on
     * screen. The social-share methods pass title, shareurl, text and imageUrl, and report the
     * outcome through platformActionListener.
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
        public void shareForward() {
            // Forwarding uses a different set of values: the image, source id, author id, type,
            // name, content (always "") and the post text as reportTitle.
            ShareUtils.shareForward(mContext,imageUrl, sourceId, uId, type,uName,content,reportTitle);
        }

        //举报
        @Override
        public void shareJuBao() {
            // Reporting passes the child fragment manager along with the shared type and source
            // id.
            ShareUtils.juBao(mContext, getChildFragmentManager(),type, sourceId);
        }

        //屏蔽
        @Override
        public void sharePingBi() {
            //从列表中移除
            if(mList!=null&&mList.size()>=index+1){
                // The size check keeps index inside the list: with 5 rows, index 4 passes and
                // index 5 is skipped. ShareUtils.pingBi runs whether or not a row was removed.
                mList.remove(index);
                mBaseQuickAdapter.notifyDataSetChanged();
            }
            ShareUtils.pingBi(mContext, userBaseId, pingBiInfo);
        }

        //加入黑名单
        @Override
        public void shareJoinBlackMingDan() {
            // Passes the current user, the post author and the isSee string ("0" or "1") set in
            // the share tap.
            ShareUtils.joinBlackMingDan(mContext, userBaseId, uId,isSee);
        }

        @Override
        public void saveToPhone() {
            // Copies the share link and confirms with a toast.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }
    };

    /**
     * Turns the share SDK callbacks for completion, error and cancel into toasts.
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
     * Returns without showing anything when isForbidden reports true. An empty hint is replaced by
     * a default prompt. Any dialog already tagged "InputDialogFragment" is removed in the same
     * transaction, so only one input dialog is shown, and it is placed on the Activity's fragment
     * manager.
     */
    private void showCommentInputDialog(String hintText, boolean isPrivates) {
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) return;
        String text = hintText;
        if (TextUtils.isEmpty(text)) {
            text = "有感而发，直抒胸臆...";
        }
        FragmentTransaction ft = ((Activity) mContext).getFragmentManager().beginTransaction();
        Fragment prev = ((Activity) mContext).getFragmentManager().findFragmentByTag("InputDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        SendQuestionAndTalkCommentDialogFragment dialogFragment = SendQuestionAndTalkCommentDialogFragment.newInstance(text, isPrivates);
        dialogFragment.setDialogListener(mCommentDialogSendListener, mContext);
        dialogFragment.show(ft, "InputDialogFragment");
    }

    private SendQuestionAndTalkCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendQuestionAndTalkCommentDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(SendQuestionAndTalkCommentDialogFragment dialog, final String comment, String imgurl, boolean aPublic) {
            // The dialog reports public or not; the server receives the inverse as "see".
            boolean isPrivates = !aPublic;
            // A non-empty doingId means the dialog was opened by tapping someone's comment, so a
            // reply is sent with doing 1 and that comment's id. An empty doingId sends a top-level
            // comment with doing 0, the post id as "id" and the attached image.
            if(!Utils.isNullAndEmpty(doingId)){

                PostRequest postRequest = OkGo.post(AllUrl.ADD_COMMINT).tag(this)
                        .params("userBaseId", userBaseId)
                        .params("questionId", questionId)
                        .params("content", comment)
                        .params("see", isPrivates)
                        .params("doingId", doingId)
                        .params("doing", 1)
                        .params("type", 1);

                postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(final String addInfo, Call call, Response response) {
                        // After the comment is stored, the post is refetched and the first
                        // result's answers and counts are copied into mList at index. questionId
                        // and index are read when this response arrives, so they target whatever
                        // row was recorded last.
                        OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/queryAllQuestion").params("userId", userBaseId).params("questionId", questionId).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String json, Call call, Response response) {
                                DongTaiPingLunListBean bean=new Gson().fromJson(json,DongTaiPingLunListBean.class);
                                if(bean.isSuccess()){
                                    if(bean.getData()!=null&&bean.getData().getDataList()!=null&&bean.getData().getDataList().size()>0){
                                        mList.get(index).setAnswerList(bean.getData().getDataList().get(0).getAnswerList());
                                        mList.get(index).setLikeCount(bean.getData().getDataList().get(0).getLikeCount());
                                        mList.get(index).setDms(bean.getData().getDataList().get(0).getDms());
                                        mBaseQuickAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    }
                });

            }else {
                PostRequest postRequest = OkGo.post(AllUrl.ADD_COMMINT).tag(this)
                        .params("id", questionId)
                        .params("userBaseId", userBaseId)
                        .params("questionId", questionId)
                        .params("see", isPrivates)
                        .params("content", comment)
                        .params("img", imgurl)
                        .params("doing", 0)
                        .params("type", 1);

                postRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(final String addInfo, Call call, Response response) {
                        // Same refresh as the reply branch: a failed or empty response leaves the
                        // row as it was.
                        OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/queryAllQuestion").params("userId", userBaseId).params("questionId", questionId).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String json, Call call, Response response) {
                                DongTaiPingLunListBean bean=new Gson().fromJson(json,DongTaiPingLunListBean.class);
                                if(bean.isSuccess()){
                                    if(bean.getData()!=null&&bean.getData().getDataList()!=null&&bean.getData().getDataList().size()>0){
                                        mList.get(index).setAnswerList(bean.getData().getDataList().get(0).getAnswerList());
                                        mList.get(index).setLikeCount(bean.getData().getDataList().get(0).getLikeCount());
                                        mList.get(index).setDms(bean.getData().getDataList().get(0).getDms());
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
     * Binds ButterKnife to the root view created by the base class; onDestroyView releases the
     * binding through unbinder.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout that the base class inflates in onCreateView.
        return R.layout.frag_all_warm_teacher;
    }

    /**
     * Acts on the "result" extra of the registered action. "liu_lan_count_update_zui_xin"
     * refetches the last recorded questionId and updates the row at index.
     * "zuiXin_question_delete" removes the row at index. Any other value, or an intent with no
     * extras, is ignored.
     */
    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                String result = intent.getExtras().getString("result");
                if (!Utils.isNullAndEmpty(result)) {
                    if("liu_lan_count_update_zui_xin".equals(result)){

                        OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/queryAllQuestion").params("userId", userBaseId).params("questionId", questionId).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String json, Call call, Response response) {
                                DongTaiPingLunListBean bean=new Gson().fromJson(json,DongTaiPingLunListBean.class);
                                if(bean.isSuccess()){
                                    if(bean.getData()!=null&&bean.getData().getDataList()!=null&&bean.getData().getDataList().size()>0){
                                        mList.get(index).setAnswerList(bean.getData().getDataList().get(0).getAnswerList());
                                        mList.get(index).setLikeCount(bean.getData().getDataList().get(0).getLikeCount());
                                        mList.get(index).setDms(bean.getData().getDataList().get(0).getDms());
                                        mBaseQuickAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    }else if("zuiXin_question_delete".equals(result)){
                        // Removes the row recorded when the card was tapped, then redraws the
                        // whole list.
                        mList.remove(index);
                        mBaseQuickAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
