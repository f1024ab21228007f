/*
 * Shows one user's profile page: a header with profile details above a paged feed of that user's
 * posts, letters, comments and shares, all in one RecyclerView. initData starts the profile
 * request and then calls getData straight away. The profile callback fills the header fields,
 * while getData and onLoadMoreRequested fill mList, which mBaseQuickAdapter draws by each item's
 * style. Row clicks store questionId, index, doingId and updateType in fields, and the comment
 * dialog, the broadcast receiver and updateData later read them to refetch or remove that one row.
 * Share buttons fill shared share fields before shareClickListener reads them.
 */
package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.SendCommentDialogFragment;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.activity.ui.AttentionAndAttentionedActivity;
import com.obretor.bean.NewWarmHeartTeacherHOmePageListBean;
import com.obretor.bean.bean2014Version.UserInfoHomeBean;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.contants.AllUrl;
import com.obretor.controller.Controller2016Version;
import com.obretor.controller.Controller2025Version;
import com.obretor.controller.Controller2033Version;
import com.obretor.controller.Controller221Version;
import com.obretor.customview.CanDoBlankGridView;
import com.obretor.customview.EndlessRecyclerOnScrollListener;
import com.obretor.customview.RotateTextView;
import com.obretor.event.MainActivityEvent;
import com.obretor.globals.MyApplication;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2120Version;
import com.obretor.okGoUtil.allmodel.Model2_0_14Version;
import com.obretor.popupwindow.ApplyMailWindow;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.BlurTransformation;
import com.obretor.widgets.CircleImageView;
import com.obretor.widgets.OnVerticalScrollListener;
import com.google.gson.Gson;
import com.huxq17.swipecardsview.BaseCardAdapter;
import com.huxq17.swipecardsview.SwipeCardsView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both the adapter's load-more callback and the pull-to-refresh callback, so paging
 * runs through onLoadMoreRequested and onRefresh below. The feed adapter carries one header view
 * (the profile block). That is why row code throughout subtracts one from getAdapterPosition to
 * reach the mList index: the first feed row sits at adapter position 1 and maps to mList index 0.
 */
public class UserHomePageActivity extends BaseMoodActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Checked in convert: only the value "mail" selects the mail-only row layout with swipeable
     * letter cards. Any other value, including this default, selects the general layout, which
     * branches on each item's style.
     */
    private String type = "info";
    /**
     * Feed adapter over mList. convert rebuilds a whole row on each bind. It first resets the
     * shared sub-layouts and then shows only the parts the item's style needs, because a recycled
     * holder keeps whatever visibility and listeners the previous item left on it.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_new_new_warm_teacher_dong_tai) {

        // Called for each row being bound. Throughout this method holder.getAdapterPosition() - 1
        // is the row's index in mList, because the profile header takes position 0.
        @Override
        protected void convert(final BaseViewHolder holder, final NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity item) {
            //日期显示
            View vDate = holder.getView(R.id.view1);
            TextView date = (TextView) holder.getView(R.id.iv_img_date);
            // getAskTime is treated as epoch milliseconds and shown as month-day. The
            // year-month-day form appears only in the letter block further down.
            date.setText(new SimpleDateFormat("MM-dd").format(new Date(item.getAskTime())));
            // The divider before the date is hidden only for the first feed row. Its adapter
            // position is 1 because of the header, so 1 - 1 == 0; every later row shows the
            // divider.
            if (holder.getAdapterPosition() - 1 == 0) {
                vDate.setVisibility(View.GONE);
            } else {
                vDate.setVisibility(View.VISIBLE);
            }

            final LinearLayout ll_layout_say = (LinearLayout) holder.getView(R.id.ll_layout_say);//说说布局
            LinearLayout ll_layout_ping_lun = (LinearLayout) holder.getView(R.id.ll_layout_ping_lun);//评论布局
            ll_layout_ping_lun.setVisibility(View.GONE);
            LinearLayout ll_layout_mail = (LinearLayout) holder.getView(R.id.ll_layout_mail);//邮件布局
            LinearLayout ll_layout_letter = (LinearLayout) holder.getView(R.id.ll_layout_letter);//信件布局
            RelativeLayout rl_layout_share = (RelativeLayout) holder.getView(R.id.rl_layout_share);//分享布局
            View includePingLunLayout = holder.getView(R.id.include_all_ping_lun);//评论布局
            TextView tvNiMing = (TextView) holder.getView(R.id.tv_ni_ming_publish);//匿名
            LinearLayout llForward = (LinearLayout) holder.getView(R.id.ll_layout_forward);//说说转发布局
            ImageView iv_img_forward = (ImageView) holder.getView(R.id.iv_img_forward);//说说转发图片
            TextView tv_forward_title = (TextView) holder.getView(R.id.tv_forward_title);//说说转发标题
            TextView tv_forward_content = (TextView) holder.getView(R.id.tv_forward_content);//说说转发内容
            LinearLayout ll_layout_talk_content = (LinearLayout) holder.getView(R.id.ll_layout_talk_content);
            RelativeLayout rl_layout_home_page_hun_dun_card = (RelativeLayout) holder.getView(R.id.rl_layout_home_page_hun_dun_card);
            View view_include_dong_tai_style = holder.getView(R.id.include_dong_tai_style);
            // These are set back to visible on every bind because the circle, circle_question and
            // reward branches hide some of them. Without the reset, a recycled row would keep them
            // hidden for a later question or say item.
            rl_layout_home_page_hun_dun_card.setVisibility(View.VISIBLE);
            ll_layout_talk_content.setVisibility(View.VISIBLE);
            view_include_dong_tai_style.setVisibility(View.VISIBLE);
            View includeDongTaiZhuanLan = holder.getView(R.id.include_dong_tai_zhuan_lan);
            View includeNewMail = holder.getView(R.id.include_new_mail);
            View includeLeiTaiHead = holder.getView(R.id.include_new_lei_tai_head);
            View include_bright_audio = holder.getView(R.id.include_bright_audio);
            // Optional blocks start hidden on every bind. Only the branch for a matching style
            // turns one back on; for example, the column block appears for "info" rows.
            include_bright_audio.setVisibility(View.GONE);
            includeDongTaiZhuanLan.setVisibility(View.GONE);
            includeNewMail.setVisibility(View.GONE);
            includeLeiTaiHead.setVisibility(View.GONE);

            // Backgrounds are re-applied on every bind because the reward branch swaps
            // ll_layout_say to a transparent background. A holder recycled from a reward row would
            // otherwise pass that background on to the next item.
            ll_layout_say.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "ffffff", 6, 6, 6, 6, 0, 0, 0, 0));//回答问题布局
            ll_layout_letter.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "ffffff", 6, 6, 6, 6, 0, 0, 0, 0));//回答问题布局
            rl_layout_share.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "ffffff", 0, 0, 0, 0, 6, 6, 6, 6));//回答问题布局

            // The anonymous marker shows only when getSee() is explicitly false. A null value
            // counts as visible and hides the marker. The circle branches hide it again whatever
            // the value.
            if (item.getSee() != null && !item.getSee()) {
                tvNiMing.setVisibility(View.VISIBLE);
            } else {
                tvNiMing.setVisibility(View.GONE);
            }
            // Mail-only mode. The row becomes two avatars (the get-side user and the item's own
            // user) above a swipeable stack of letter cards built from item.getMailList(), and the
            // comment area is hidden.
            if ("mail".equals(UserHomePageActivity.this.type)) {
                //只含有邮件的情况
                ll_layout_say.setVisibility(View.GONE);
                ll_layout_letter.setVisibility(View.GONE);
                ll_layout_mail.setVisibility(View.VISIBLE);
                includePingLunLayout.setVisibility(View.GONE);
                CircleImageView clv_img_1 = (CircleImageView) holder.getView(R.id.clv_img_1);
                CircleImageView clv_img_2 = (CircleImageView) holder.getView(R.id.clv_img_2);
                TextView tv_name_1 = (TextView) holder.getView(R.id.tv_name_1);
                TextView tv_name_2 = (TextView) holder.getView(R.id.tv_name_2);
                tv_name_1.setText(item.getGetNickname());//邮件问题人
                Glide.with(mContext).load(item.getGetHeadImg()).into(clv_img_1);//邮件问题人
                // Concatenating with "" turns a null nickname into the text "null", so the
                // comparison never throws. For the literal anonymous-user name, the app logo
                // replaces the avatar and Utils.thinkJingJing is applied to it instead of linking
                // the avatar to a home page.
                if ("匿名用户".equals("" + item.getNickname())) {
                    tv_name_2.setText(item.getNickname());
                    Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clv_img_2);//邮件回答人
                    Utils.thinkJingJing(mContext, clv_img_2);
                } else {
                    tv_name_2.setText(item.getNickname());
                    Glide.with(mContext).load(item.getHeadImg()).into(clv_img_2);//邮件回答人
                    // For a named user the avatar is wired by goToPersonHomePage, with getIsHelper
                    // passed as text alongside the user id.
                    YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clv_img_2, item.getIsHelper() + "", item.getUserId());
                }
                SwipeCardsView swipeCardsView = (SwipeCardsView) holder.getView(R.id.swipe_cards_view);
                // The card view is configured on each bind because the holder may be reused from
                // another mail row. The listener set below closes over this row's item, so a
                // listener left over from another row would open the wrong letter.
                swipeCardsView.retainLastCard(true);
                swipeCardsView.enableSwipe(true);
                swipeCardsView.setCardsSlideListener(new SwipeCardsView.CardsSlideListener() {
                    @Override
                    public void onShow(int index) {

                    }

                    @Override
                    public void onCardVanish(int direction, SwipeCardsView.SlideType slideType) {

                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        // position is the card's index in this item's mail list. MoodCardAdapter
                        // draws from the same list, so the tapped card and the letter looked up
                        // here match.
                        NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.MailListEntity mailListEntity = item.getMailList().get(position);
                        // userBaseId is read again from the current user info at click time
                        // instead of using the value cached in initView, so a login made after the
                        // page opened is picked up. An empty id sends the user to the login
                        // screen.
                        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
                        if (Utils.isNullAndEmpty(userBaseId)) {
                            //去登录
                            startActivity(new Intent(mContext, ActivityLogin.class));
                        } else {
                            // Access rule, repeated for the etv and row clicks and mirrored by the
                            // lock icon in MoodCardAdapter. The sender or receiver always opens
                            // the letter. Otherwise state "0" opens only when uState is "1", and
                            // any other uState shows ApplyMailWindow; every state other than "0"
                            // opens directly. Example: state 0, uState 0, unrelated viewer gives
                            // ApplyMailWindow.
                            if (userBaseId.equals(mailListEntity.getUserId()) || userBaseId.equals(mailListEntity.getGetUserId())) {
                                //说明这个用户是好友即可直接点击查看了
                                startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", mailListEntity.getId()));
                            } else {
                                //拥有寄件人的所有状态，公开主动回复，公开被动回复，私密回复，主动回复，从未回复
                                //未回复的情况下，判断申请列表有没有
                                if ("0".equals(mailListEntity.getState() + "")) {
                                    //私密的
                                    if ("1".equals(mailListEntity.getuState() + "")) {
                                        //私密已回复
                                        startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", mailListEntity.getId()));
                                    } else {
                                        //私密未回复
                                        ApplyMailWindow applyMailWindow = new ApplyMailWindow((Activity) mContext, userBaseId, mailListEntity.getUserId(), mailListEntity.getId());
                                        // showAtLocation needs a view attached to this window for
                                        // its window token. The RecyclerView serves as that
                                        // anchor, and Gravity.CENTER with zero offsets centres the
                                        // popup on screen.
                                        applyMailWindow.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
                                    }
                                } else {
                                    //公开的
                                    startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", mailListEntity.getId()));
                                }
                            }
                        }
                    }

                    @Override
                    public void openJinJiWriteLetter() {

                    }

                    @Override
                    public void stopRecyclerViewScroll() {

                    }
                });
                // The card view only gets an adapter when there are letters. With an empty list
                // the view is hidden.
                if (item.getMailList() != null && item.getMailList().size() > 0) {
                    swipeCardsView.setVisibility(View.VISIBLE);
                    // A fresh MoodCardAdapter is built on each bind so the stack shows this row's
                    // letters, not those of the row the holder last displayed.
                    MoodCardAdapter adapter = new MoodCardAdapter(mContext, item.getMailList());
                    swipeCardsView.setAdapter(adapter);
                } else {
                    swipeCardsView.setVisibility(View.GONE);
                }
            } else {
                //含有所有情况
                ll_layout_mail.setVisibility(View.GONE);
                // General mode. The comment area starts visible, and the style chain below hides
                // or replaces parts of it for circle, circle_question and reward items.
                includePingLunLayout.setVisibility(View.VISIBLE);
                ImageView iv_img_wen_and_talk = (ImageView) holder.getView(R.id.iv_img_wen_and_talk);
                // Hidden by default. Only the "info" branch and the "ping" branch on an info
                // article show it, and showZhuanLanPic then fills it.
                iv_img_wen_and_talk.setVisibility(View.GONE);
                CircleImageView clv_img_say = (CircleImageView) holder.getView(R.id.clv_img_say);//说说
                TextView tv_name_say = (TextView) holder.getView(R.id.tv_name_say);//说说回答人
                TextView tv_tag = (TextView) holder.getView(R.id.tv_tag);//标签
                TextView tv_style = (TextView) holder.getView(R.id.tv_style);//动态类型
                // loveDongTai gets the profile owner's id from the launching intent, the row's
                // mList index (adapter position minus the header), mList itself and this adapter.
                YeWuBaseUtil.getInstance().loveDongTai(mContext, getIntent().getStringExtra("getUserBaseId"), holder, item, holder.getAdapterPosition() - 1, mList, mBaseQuickAdapter);
                Glide.with(mContext).load(item.getGetHeadImg()).into(clv_img_say);
                tv_name_say.setText("" + item.getGetNickname());
                View view_item_hun_dun_reward_list = holder.getView(R.id.item_hun_dun_reward_list);
                View rl_layout_group_circle_info = holder.getView(R.id.rl_layout_group_circle_info);
                View item_circle_questions_and_answers = holder.getView(R.id.item_circle_questions_and_answers);

                // Reset to hidden on every bind. The circle, circle_question and reward branches
                // each turn one of these back on.
                view_item_hun_dun_reward_list.setVisibility(View.GONE);
                rl_layout_group_circle_info.setVisibility(View.GONE);
                item_circle_questions_and_answers.setVisibility(View.GONE);

                // Style dispatch. A null or empty style is treated like "question". Each branch
                // decides which of the say, letter and forward blocks are visible and what action
                // text tv_style shows.
                if (Utils.isNullAndEmpty(item.getStyle()) || "question".equals(item.getStyle())) {
                    //问题
                    ll_layout_say.setVisibility(View.VISIBLE);
                    ll_layout_letter.setVisibility(View.GONE);
                    tv_style.setText("提了个问题");
                    llForward.setVisibility(View.GONE);
                } else if ("say".equals(item.getStyle())) {//说说
                    ll_layout_say.setVisibility(View.VISIBLE);
                    ll_layout_letter.setVisibility(View.GONE);
                    tv_style.setText("发表了说说");
                    llForward.setVisibility(View.GONE);
                } else if ("circle".equals(item.getStyle())) {
                    //圈子内容
                    rl_layout_group_circle_info.setVisibility(View.VISIBLE);
                    ll_layout_talk_content.setVisibility(View.VISIBLE);
                    ll_layout_say.setVisibility(View.VISIBLE);
                    tvNiMing.setVisibility(View.GONE);
                    ll_layout_letter.setVisibility(View.GONE);
                    llForward.setVisibility(View.GONE);
                    includePingLunLayout.setVisibility(View.GONE);
                    rl_layout_home_page_hun_dun_card.setVisibility(View.GONE);
                    Controller221Version.getInstance().showCircleHomePageDynamic(mContext, holder, item);
                } else if ("circle_question".equals(item.getStyle())) {
                    // Same shape as the circle branch, but it reveals the circle
                    // question-and-answer block and hands the filling to
                    // showCircleHomePageDynamicQuestion.
                    ll_layout_talk_content.setVisibility(View.VISIBLE);
                    item_circle_questions_and_answers.setVisibility(View.VISIBLE);
                    ll_layout_say.setVisibility(View.VISIBLE);
                    tvNiMing.setVisibility(View.GONE);
                    ll_layout_letter.setVisibility(View.GONE);
                    llForward.setVisibility(View.GONE);
                    includePingLunLayout.setVisibility(View.GONE);
                    rl_layout_home_page_hun_dun_card.setVisibility(View.GONE);
                    Controller221Version.getInstance().showCircleHomePageDynamicQuestion(mContext, holder, item);
                } else if ("info".equals(item.getStyle())) {
                    //专栏
                    ll_layout_say.setVisibility(View.VISIBLE);
                    ll_layout_letter.setVisibility(View.GONE);
                    tv_style.setText("发表了专栏文章");
                    // Column articles show the picture view and the column block. showZhuanLanPic
                    // receives the item's image, title and sayType to fill them.
                    iv_img_wen_and_talk.setVisibility(View.VISIBLE);
                    llForward.setVisibility(View.GONE);
                    includeDongTaiZhuanLan.setVisibility(View.VISIBLE);
                    Controller2016Version.getInstance().showZhuanLanPic(mContext, iv_img_wen_and_talk, holder, item.getImg(), item.getTitle(), item.getSayType());
                } else if ("reward".equals(item.getStyle())) {
                    // Reward rows replace the rounded white background with a fully transparent
                    // one ("00000000"). They also hide the text content, comments and card, and
                    // showReward fills the reward list block instead.
                    ll_layout_say.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "00000000", 0));
                    ll_layout_say.setVisibility(View.VISIBLE);
                    view_item_hun_dun_reward_list.setVisibility(View.VISIBLE);
                    ll_layout_letter.setVisibility(View.GONE);
                    llForward.setVisibility(View.GONE);
                    includePingLunLayout.setVisibility(View.GONE);
                    ll_layout_talk_content.setVisibility(View.GONE);
                    rl_layout_home_page_hun_dun_card.setVisibility(View.GONE);
                    Controller2033Version.getInstance().showReward(mContext, holder, item);
                } else if ("forward".equals(item.getStyle())) {

                    // Forwarded items show the forward panel and leave the action text blank. The
                    // panel and its click target are set only when sayType is non-empty, and that
                    // check also keeps an empty value out of the string switch below.
                    ll_layout_say.setVisibility(View.VISIBLE);
                    llForward.setVisibility(View.VISIBLE);
                    ll_layout_letter.setVisibility(View.GONE);
                    tv_style.setText("");
                    if (!Utils.isNullAndEmpty(item.getSayType())) {
                        RotateTextView shape_home_page = (RotateTextView) holder.getView(R.id.tv_text_rotate);
                        // Fills the forward panel's title, content, rotated tag and thumbnail from
                        // the report fields, sayType and forwardImg.
                        Controller2025Version.getInstance().setForwardTagAndImg(mContext, tv_forward_title, tv_forward_content, item.getReportUserName(), item.getReportTitle(), item.getReportContent(), shape_home_page, iv_img_forward, item.getSayType(), item.forwardImg);
                        // sayType picks the detail screen for the forwarded source, always keyed
                        // by getSourceId. "info" opens the column article, "say" and "question"
                        // share the question-and-talk screen, and "view" and "arena" share the
                        // topic screen. "test" passes the id under "testId" and "article" under
                        // "infoId"; the rest use "id".
                        switch (item.getSayType()) {
                            case "info":
                                llForward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "say":
                                llForward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "question":
                                llForward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "mail":
                                llForward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Forwarded letters go through getLetterState with the
                                        // forwarded sender, receiver and both state values, rather
                                        // than opening the letter screen directly. mRecyclerView
                                        // is passed along with them.
                                        YeWuBaseUtil.getInstance().getLetterState(mContext, mRecyclerView, userBaseId, item.getForwardUserId(), item.getForwardGetUserId(), item.getForwardState(), item.getForwardUstate(), item.getSourceId());
                                    }
                                });
                                break;
                            case "helper":
                                llForward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "view":
                                llForward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "arena":
                                llForward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "test":
                                llForward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, EnterpriseDetailActivity.class).putExtra("testId", item.getSourceId()));
                                    }
                                });
                                break;
                            case "video":
                                llForward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, MoFaVideoViewDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "article":
                                llForward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, ActivityDetailsArticle.class).putExtra("infoId", item.getSourceId()));
                                    }
                                });
                                break;
                            case "fm":
                                llForward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, PsychologyFmActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "share":
                                llForward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                break;
                            case "chaosFroward":
                                llForward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // startHunDunDeatilActivity is the same call the reward
                                        // style uses with its own id; here it receives the
                                        // forwarded source id.
                                        YeWuBaseUtil.getInstance().startHunDunDeatilActivity(mContext, item.getSourceId());
                                    }
                                });
                                break;
                        }
                    }

                } else if ("mail".equals(item.getStyle())) {
                    // Letter rows in general mode swap the say layout for the envelope-style
                    // letter layout while keeping the comment area visible.
                    ll_layout_say.setVisibility(View.GONE);
                    ll_layout_letter.setVisibility(View.VISIBLE);
                    includePingLunLayout.setVisibility(View.VISIBLE);
                    TextView tv_title_new_mail_home_page = (TextView) holder.getView(R.id.tv_title_new_mail_home_page);
                    TextView tv_name_new_mail_home_page = (TextView) holder.getView(R.id.tv_name_new_mail_home_page);
                    TextView tv_name_mail_letter = (TextView) holder.getView(R.id.tv_name_mail_letter);
                    TextView tv_content_new_mail_home_page = (TextView) holder.getView(R.id.tv_content_new_mail_home_page);
                    TextView tv_date_new_mail_home_page = (TextView) holder.getView(R.id.tv_date_new_mail_home_page);
                    TextView tv_tag_mail = (TextView) holder.getView(R.id.tv_tag_mail);
                    TextView tv_style_mail = (TextView) holder.getView(R.id.tv_style_mail);
                    ImageView iv_img_bg_new_mail_home_page = (ImageView) holder.getView(R.id.iv_img_bg_new_mail_home_page);//邮件背景图标
                    ImageView iv_img_new_mail_home_page = (ImageView) holder.getView(R.id.iv_img_new_mail_home_page);//邮件图标
                    CircleImageView clv_img_mail = (CircleImageView) holder.getView(R.id.clv_img_mail);
                    tv_tag_mail.setVisibility(View.GONE);
                    // The dms value is written and then hidden, so the envelope's name line stays
                    // out of view for these rows.
                    tv_name_new_mail_home_page.setText("" + item.getDms());
                    tv_name_new_mail_home_page.setVisibility(View.GONE);
                    // The title is prefixed with "TO:" and the reply content becomes the body.
                    // Concatenating with "" shows a null reply as the text "null".
                    tv_title_new_mail_home_page.setText("TO:" + item.getNickName());
                    tv_content_new_mail_home_page.setText("" + item.getReContent());
                    tv_date_new_mail_home_page.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getAskTime())));
                    ImageView iv_img_mi_mail_new_mail_home_page = (ImageView) holder.getView(R.id.iv_img_mi_mail_new_mail_home_page);
                    // State "0" shows the private-letter icon. Every other state, including null
                    // (which becomes "null"), hides it.
                    if ("0".equals(item.getState() + "")) {
                        iv_img_mi_mail_new_mail_home_page.setVisibility(View.VISIBLE);
                    } else {
                        iv_img_mi_mail_new_mail_home_page.setVisibility(View.GONE);
                    }
                    ImageView iv_img_badge_letter = (ImageView) holder.getView(R.id.iv_img_badge_letter);//徽章
                    // showBadge receives the raw badge value and the view, and decides what to
                    // display.
                    YeWuBaseUtil.getInstance().showBadge(mContext, item.getBadge(), iv_img_badge_letter);
                    //信封背景
                    if (Utils.isNullAndEmpty(item.getEnvelopeImg())) {
                        // Each image falls back to a bundled default when its field is empty:
                        // icon_letter_bg for the envelope, mo_ren_you_piao for the stamp, and the
                        // app logo for the head image.
                        Glide.with(mContext).load(R.mipmap.icon_letter_bg).into(iv_img_bg_new_mail_home_page);
                    } else {
                        Glide.with(mContext).load(item.getEnvelopeImg()).into(iv_img_bg_new_mail_home_page);
                    }
                    //信封邮票
                    if (Utils.isNullAndEmpty(item.getStampImg())) {
                        Glide.with(mContext).load(R.mipmap.mo_ren_you_piao).into(iv_img_new_mail_home_page);
                    } else {
                        Glide.with(mContext).load(item.getStampImg()).into(iv_img_new_mail_home_page);
                    }
                    //头像
                    if (Utils.isNullAndEmpty(item.getGetHeadImg())) {
                        Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clv_img_mail);
                    } else {
                        Glide.with(mContext).load(item.getGetHeadImg()).into(clv_img_mail);
                    }
                    //昵称
                    tv_name_mail_letter.setText("" + item.getGetNickname());
                    tv_style_mail.setText("收到了回信");
                } else if ("ping".equals(item.getStyle())) {
                    //评论
                    ll_layout_say.setVisibility(View.VISIBLE);
                    // Comments show as "A 对 B", with the get-side nickname first and the item
                    // nickname second. When the commented post is a column article, the column
                    // block and picture are shown as they are for "info" rows.
                    llForward.setVisibility(View.GONE);
                    ll_layout_letter.setVisibility(View.GONE);
                    Glide.with(mContext).load(item.getGetHeadImg()).into(clv_img_say);//说说回答人头像
                    tv_name_say.setText(item.getGetNickname() + "  对  " + item.getNickName());//说说回答人名字
                    tv_style.setText("作了评论");
                    if ("info".equals(item.getSayType() + "")) {
                        includeDongTaiZhuanLan.setVisibility(View.VISIBLE);
                        iv_img_wen_and_talk.setVisibility(View.VISIBLE);
                        Controller2016Version.getInstance().showZhuanLanPic(mContext, iv_img_wen_and_talk, holder, item.getImg(), item.getTitle(), item.getSayType());
                    }
                }
                // Tag text goes through Utils.getTagString before display. The tag is hidden when
                // the string check reports it empty.
                if (Utils.isNullAndEmpty(item.getTag() + "")) {
                    tv_tag.setVisibility(View.GONE);
                } else {
                    tv_tag.setVisibility(View.VISIBLE);
                    String tagString = Utils.getTagString(item.getTag() + "");
                    tv_tag.setText(tagString);
                }
                ExpandableTextView etv = (ExpandableTextView) holder.getView(R.id.etv);
                // Content is trimmed and stripped of newlines before fuZhiText, so multi-line
                // posts show as one run of text. Empty content still goes through fuZhiText with
                // "", so a recycled view is overwritten too.
                if (Utils.isNullAndEmpty(item.getContent())) {
                    YeWuBaseUtil.getInstance().fuZhiText(mContext, "", etv);
                } else {
                    YeWuBaseUtil.getInstance().fuZhiText(mContext, item.getContent().trim().replace("\n", ""), etv);
                }
                // The expandable text gets the same routing as the row click at the end of
                // convert. Giving it a click listener makes it handle its own taps, so without
                // this copy a tap on the text would not reach the row's listener.
                etv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the mail card click above, this uses the userBaseId cached when
                        // the page opened.
                        if (Utils.isNullAndEmpty(userBaseId)) {
                            //去登录
                            startActivity(new Intent(mContext, ActivityLogin.class));
                        } else {
                            if ("mail".equals(item.getStyle())) {
                                //跳转到邮件详情页
                                if (userBaseId.equals(item.getUserBaseId()) || userBaseId.equals(item.getGetUserId())) {
                                    //说明这个用户是好友即可直接点击查看了
                                    startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                                } else {
                                    //拥有寄件人的所有状态，公开主动回复，公开被动回复，私密回复，主动回复，从未回复
                                    //未回复的情况下，判断申请列表有没有
                                    if ("0".equals(item.getState() + "")) {
                                        //私密的
                                        if ("1".equals(item.getuState() + "")) {
                                            //私密已回复
                                            startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                                        } else {
                                            //私密未回复
                                            ApplyMailWindow applyMailWindow = new ApplyMailWindow((Activity) mContext, userBaseId, item.getUserBaseId(), item.getId());
                                            applyMailWindow.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
                                        }
                                    } else {
                                        //公开的
                                        startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                                    }
                                }
                            } else if ("ping".equals(item.getStyle()) && "info".equals(item.getSayType() + "")) {
                                // A comment on a column article opens the article screen with the
                                // item id, the same target as an "info" row.
                                startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.getId()));
                            } else if ("info".equals(item.getStyle())) {
                                //专栏
                                startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.getId()));
                            } else if ("reward".equals(item.getStyle())) {
                                // Reward rows open their detail through startHunDunDeatilActivity
                                // with the item id.
                                YeWuBaseUtil.getInstance().startHunDunDeatilActivity(mContext, item.getId());
                            } else {
                                // questionId, index and updateType are saved before the
                                // question-and-talk screen opens, and itemUpdate and where are
                                // passed as extras. When that screen broadcasts back,
                                // ReceiveBroadCast uses questionId and index to refetch or remove
                                // exactly this row.
                                questionId = item.getId();
                                index = holder.getAdapterPosition() - 1;
                                updateType = mList.get(index).getStyle();
                                startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getId()).putExtra("itemUpdate", "itemUpdate").putExtra("where", "warmTeacherHomePage"));
                            }
                        }
                    }
                });
                // xianZhi3LineShow gets the content, the view, a style key and the row's mList
                // index. Comments on column articles pass the key "info", while every other row
                // passes its own style.
                if ("ping".equals(item.getStyle()) && "info".equals(item.getSayType() + "")) {
                    YeWuBaseUtil.getInstance().xianZhi3LineShow(mContext, "1", item.getContent(), etv, "info", holder.getAdapterPosition() - 1);
                } else {
                    YeWuBaseUtil.getInstance().xianZhi3LineShow(mContext, "1", item.getContent(), etv, item.getStyle(), holder.getAdapterPosition() - 1);
                }

                RecyclerView recyclerview = (RecyclerView) holder.getView(R.id.recycler_view_photo);
                ImageView iv_img_big_pic = (ImageView) holder.getView(R.id.iv_img_big_pic);//回答问题照片
                // The video layout is hidden for every row on this page.
                RelativeLayout rlvideo = (RelativeLayout) holder.getView(R.id.rl_layout_video);//视频布局
                //视频
                rlvideo.setVisibility(View.GONE);
                // Image area. Reward rows show none. Rows with no image, or of style "info", hide
                // the images and call showBrightAudio with the voice source and length instead.
                // Comments on column articles hide the images too. Otherwise showDongTaiPic
                // chooses between the grid and the single big picture from the img string.
                if ("reward".equals(item.getStyle())) {
                    iv_img_big_pic.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.GONE);
                } else {
                    if (Utils.isNullAndEmpty(item.getImg()) || "info".equals(item.getStyle())) {
                        iv_img_big_pic.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.GONE);
                        Controller2025Version.getInstance().showBrightAudio(mContext, holder, item.voiceSrc, item.voiceLength);
                    } else {
                        if ("ping".equals(item.getStyle()) && "info".equals(item.getSayType())) {
                            iv_img_big_pic.setVisibility(View.GONE);
                            recyclerview.setVisibility(View.GONE);
                        } else {
                            YeWuBaseUtil.getInstance().showDongTaiPic(mContext, recyclerview, iv_img_big_pic, item.getImg());
                        }
                    }
                }
            }

            TextView tv_delete = (TextView) holder.getView(R.id.tv_delete);//删除
            TextView tv_liu_lan_count = (TextView) holder.getView(R.id.tv_liu_lan_count);//点赞数
            ImageView iv_share = (ImageView) holder.getView(R.id.iv_share);//分享
            TextView tv_ping_lun_count = (TextView) holder.getView(R.id.tv_ping_lun_count);//评论
            TextView tv_new_ping_lun_count = (TextView) holder.getView(R.id.tv_new_ping_lun_count);//评论
            Button btn_ping_lun = (Button) holder.getView(R.id.btn_ping_lun);//评论
            //删除
            if (userBaseId.equals(item.getUserBaseId()) && getUserBaseId.equals(userBaseId)) {
                // Reached only when the current user wrote the item and this page is the current
                // user's own (getUserBaseId equals userBaseId). On someone else's page, even the
                // viewer's own items get no delete button.
                tv_delete.setVisibility(View.VISIBLE);
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //这个是删除主页自己的发布的东西
                        Utils.showNormalDialog(mContext, "是否删除该条发布？", "取消", "确定", new CurrencyDialogCallBack() {
                            @Override
                            public void confirm() {
                                // The row is dropped from mList and the list redrawn before
                                // Utils.deleteQuestion runs, so the item disappears at once
                                // without waiting on the server. The index again subtracts the
                                // header row.
                                mList.remove(holder.getAdapterPosition() - 1);
                                mBaseQuickAdapter.notifyDataSetChanged();
                                Utils.deleteQuestion(item.getId());
                            }

                            @Override
                            public void close() {

                            }
                        });
                    }
                });
            } else {
                tv_delete.setVisibility(View.GONE);
            }
            //评论
            btn_ping_lun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing doingId makes the send listener post a top-level comment on this
                    // item instead of a reply to a comment. questionId, index and updateType are
                    // saved so the row can be refetched after sending.
                    doingId = "";
                    questionId = item.getId();
                    index = holder.getAdapterPosition() - 1;
                    updateType = mList.get(index).getStyle();
                    // On the viewer's own item, the dialog's see flag is the inverse of getSee():
                    // a visible item (see true) passes false, and an anonymous or null one passes
                    // true. Comments on other people's items always pass false.
                    if (userBaseId.equals(item.getUserBaseId())) {
                        //回复自己的说说和问题
                        if (item.getSee() != null && item.getSee()) {
                            showCommentInputDialog("", false);
                        } else {
                            showCommentInputDialog("", true);
                        }
                    } else {
                        showCommentInputDialog("", false);
                    }
                }
            });
            // The like count shows as text, or "0" when its text form is empty. Column articles
            // and comments on them are formatted the same way as other rows.
            if (Utils.isNullAndEmpty(item.getLikeCount() + "")) {
                if ("info".equals(item.getStyle()) || ("ping".equals(item.getStyle()) && "info".equals(item.getSayType() + ""))) {
                    tv_liu_lan_count.setText("0");
                } else {
                    tv_liu_lan_count.setText("0");
                }
            } else {
                if ("info".equals(item.getStyle()) || ("ping".equals(item.getStyle()) && "info".equals(item.getSayType() + ""))) {
                    tv_liu_lan_count.setText("" + item.getLikeCount() + "");
                } else {
                    tv_liu_lan_count.setText("" + item.getLikeCount() + "");
                }
            }

            // This counter is always shown; only its text changes below.
            tv_new_ping_lun_count.setVisibility(View.VISIBLE);
            //设置评论个数
            if (Utils.isNullAndEmpty("" + item.getDms()) || "0".equals("" + item.getDms())) {
                // Reached when dms is empty or "0": the summary reads no comments and the counter
                // 0. Otherwise, for example with dms 5, the summary becomes "5条评论" and the counter
                // "5".
                tv_ping_lun_count.setText("暂无评论");
                tv_new_ping_lun_count.setText("0");
            } else {
                tv_ping_lun_count.setText(item.getDms() + "条评论");
                tv_new_ping_lun_count.setText("" + item.getDms());
            }

            iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The share dialog reads title, shareurl, text and imageUrl from fields
                    // through shareClickListener, so this handler must fill all of them before
                    // showing the dialog. The default link is the question page with the item id,
                    // and the branches below override it per style.
                    title = item.getContent();
                    shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20180919queAndAns.jsp?id=" + item.getId();
                    // Title and text by style. Says, forwards and comments on says use the say
                    // wording. Letters use the letter title plus getTitle and switch shareurl to
                    // the envelope page keyed by mailId. Articles and comments on them run
                    // Utils.delHTMLTag over content, nickname and title joined by "-", and use the
                    // article page. Anything else uses the help-request wording.
                    if ("say".equals(item.getStyle() + "") || "forward".equals(item.getStyle() + "") || ("ping".equals(item.getStyle()) && "say".equals(item.getSayType()))) {
                        title = "有人在暖心喵这样说……";
                        text = item.getContent();
                    } else if ("mail".equals(item.getStyle() + "")) {
                        title = "一封来自暖心喵的信：" + item.getTitle();
                        text = item.getContent();
                        shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/envelope.jsp?mailId=" + item.getId();
                    } else if ("info".equals(item.getStyle() + "") || ("ping".equals(item.getStyle()) && "info".equals(item.getSayType()))) {
                        title = "我在暖心喵发现了一篇文章";
                        text = Utils.delHTMLTag(item.getContent() + "-" + item.getNickName() + "-" + item.getTitle());
                        shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20181229articleDetail.html?articleId=" + item.getId();
                    } else {
                        title = "有人在暖心喵提问求助……";
                        text = item.getContent();
                    }
                    // Only the first entry of a comma-separated image list is shared:
                    // "a.jpg,b.jpg" gives "a.jpg". A single value is used as it is, and an empty
                    // one falls back to a fixed default share image.
                    if (!Utils.isNullAndEmpty(item.getImg())) {
                        if (item.getImg().contains(",")) {
                            imageUrl = item.getImg().split(",")[0];
                        } else {
                            imageUrl = item.getImg();
                        }
                    } else {
                        imageUrl = "http://image.app.example/app/share.png";
                    }
                    // uName, uId and reportTitle record whose item is being shared. uId is what
                    // shareJoinBlackMingDan later passes on.
                    uName = item.getNickName();
                    content = "";
                    uId = item.getUserBaseId();
                    reportTitle = item.getContent();
                    sourceId = item.getId();
                    // sourceType is what shareJuBao sends: forwards are reported as "share", and
                    // every other row as its own style, with the item id as sourceId.
                    if ("forward".equals(item.getStyle() + "")) {
                        sourceType = "share";
                    } else {
                        sourceType = item.getStyle();
                    }
                    // isSee is "0" when the item is visible (see true) and "1" otherwise,
                    // including null. shareJoinBlackMingDan passes it on.
                    if (item.getSee() != null && item.getSee()) {
                        isSee = "0";
                    } else {
                        isSee = "1";
                    }
                    // index is saved so a later broadcast about this row, such as a delete,
                    // targets the right mList entry.
                    index = holder.getAdapterPosition() - 1;
                    // Fixed value handed to ShareUtils.pingBi for row shares; the header share
                    // sets an empty one instead.
                    pingBiInfo = "屏蔽2";
                    // A new dialog is built for each share tap. The listener is attached after
                    // show and reads the fields filled above only when a target is chosen.
                    shareDiaog = new ShareUrlDiaog(mContext);
                    shareDiaog.builder().show();
                    shareDiaog.setShareClickListener(shareClickListener);
                }
            });
            // Each row gets its own nested comment list. A new layout manager and adapter are
            // created on every bind, so a recycled holder never shows the previous item's
            // comments.
            RecyclerView recycleViewComment = (RecyclerView) holder.getView(R.id.recycler_view_ping_lun);
            recycleViewComment.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            if (item.getAnswerList() != null && item.getAnswerList().size() > 0) {
                recycleViewComment.setVisibility(View.VISIBLE);
                // strings holds the nested list's data. The like and adopt handlers below write
                // into it by the nested holder's position.
                final List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.AnswerListEntity> strings = new ArrayList<>();
                BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.AnswerListEntity, BaseViewHolder>(R.layout.item_dong_tai_ping_lun) {

                    @Override
                    protected void convert(final BaseViewHolder helper, final NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.AnswerListEntity item) {
                        CircleImageView clv_img_1 = (CircleImageView) helper.getView(R.id.clv_img_1);//回复问题
                        CircleImageView clv_img_2 = (CircleImageView) helper.getView(R.id.clv_img_2);//回复问题
                        TextView tv_hui_fu = (TextView) helper.getView(R.id.tv_hui_fu);//回复
                        TextView tv_name_1 = (TextView) helper.getView(R.id.tv_name_1);//回复问题名字
                        TextView tv_name_2 = (TextView) helper.getView(R.id.tv_name_2);//回复问题名字
                        TextView tv_content = (TextView) helper.getView(R.id.tv_content);//回复问题内容
                        ImageView iv_cai_na = (ImageView) helper.getView(R.id.iv_cai_na);//采纳
                        CheckBox cb_dian_zan = (CheckBox) helper.getView(R.id.cb_dian_zan);
                        // The outer holder's position minus one gives the parent item in mList.
                        // Adopting is not offered under letters or articles.
                        if ("mail".equals(mList.get(holder.getAdapterPosition() - 1).getStyle()) || "info".equals(mList.get(holder.getAdapterPosition() - 1).getStyle())) {
                            iv_cai_na.setVisibility(View.GONE);
                        } else {
                            // An answer already adopted ("1") shows the adopted icon, disabled.
                            // Otherwise the gray, clickable icon appears only when the viewer owns
                            // the parent post and the comment was written by someone else, so
                            // owners cannot adopt their own comment.
                            if ("1".equals(item.getAdopt() + "")) {
                                iv_cai_na.setVisibility(View.VISIBLE);
                                iv_cai_na.setImageResource(R.mipmap.icon_dong_tai_cai_na);
                                iv_cai_na.setEnabled(false);
                            } else {
                                if (userBaseId.equals(mList.get(holder.getAdapterPosition() - 1).getUserBaseId()) && !item.getUserId().equals(mList.get(holder.getAdapterPosition() - 1).getUserBaseId())) {
                                    iv_cai_na.setVisibility(View.VISIBLE);
                                    iv_cai_na.setEnabled(true);
                                    iv_cai_na.setImageResource(R.mipmap.icon_cai_na_gray);
                                    iv_cai_na.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Ownership is checked again at click time against the
                                            // current parent row before caiNa opens the confirm
                                            // popup.
                                            if (userBaseId.equals(mList.get(holder.getAdapterPosition() - 1).getUserBaseId())) {
                                                // 评论列表没有头部，位置即是下标
                                                caiNa(item.getId(), helper.getAdapterPosition(), strings, iv_cai_na, item.getUserId());
                                            }
                                        }
                                    });
                                } else {
                                    iv_cai_na.setVisibility(View.GONE);
                                }
                            }
                        }
                        //点赞问题
                        cb_dian_zan.setOnCheckedChangeListener(null);
                        // With the listener detached just before, the count and checked state
                        // restored here cannot fire a handler left over from the previous comment
                        // this holder showed, which would otherwise send a like toggle the user
                        // never made.
                        cb_dian_zan.setText(item.getPraises() + "");
                        if ("1".equals("" + item.getIsPraise())) {
                            cb_dian_zan.setChecked(true);
                        } else {
                            cb_dian_zan.setChecked(false);
                        }
                        cb_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                // Local update first, then the server call. Checking with 3
                                // praises stores isPraise "1" and 4. Unchecking from 3 stores "0"
                                // and 2. Unchecking from 1 reaches 0, and the box shows "0".
                                if (b) {
                                    strings.get(helper.getAdapterPosition()).setIsPraise("1");
                                    strings.get(helper.getAdapterPosition()).setPraises(item.getPraises() + 1);
                                    cb_dian_zan.setText(strings.get(helper.getAdapterPosition()).getPraises() + "");
                                } else {
                                    strings.get(helper.getAdapterPosition()).setIsPraise("0");
                                    strings.get(helper.getAdapterPosition()).setPraises(item.getPraises() - 1);
                                    // When unliking brings the count to zero or below, the praise
                                    // box shows 0.
                                    if (strings.get(helper.getAdapterPosition()).getPraises() > 0) {
                                        cb_dian_zan.setVisibility(View.VISIBLE);
                                        cb_dian_zan.setText(strings.get(helper.getAdapterPosition()).getPraises() + "");
                                    } else {
                                        cb_dian_zan.setText("0");
                                    }
                                }
                                // The same Utils.dianZan call with the comment id is made for both
                                // like and unlike.
                                Utils.dianZan(item.getId());
                            }
                        });
                        //回复者
                        if (Utils.isNullAndEmpty(item.getReNickname())) {
                            // Without a reply target, only the author's name and avatar show. With
                            // one, the reply label and a second name and avatar appear for the
                            // person replied to. Both avatars are then wired by
                            // goHomePageByUserHeadImg with names, ids and the oneUser/twoUser
                            // fields for both sides.
                            tv_hui_fu.setVisibility(View.GONE);
                            clv_img_2.setVisibility(View.GONE);
                            tv_name_2.setVisibility(View.GONE);
                            //只有image
                            YeWuBaseUtil.getInstance().showCommentNameAndHeadImg(mContext, tv_name_1, clv_img_1, item.getNickname(), item.getHeadImg());
                        } else {
                            tv_hui_fu.setVisibility(View.VISIBLE);
                            clv_img_2.setVisibility(View.VISIBLE);
                            tv_name_2.setVisibility(View.VISIBLE);
                            YeWuBaseUtil.getInstance().showNameAndHeadImg(mContext, tv_name_1, clv_img_1, item.getNickname(), item.getHeadImg());
                            YeWuBaseUtil.getInstance().showCommentNameAndHeadImg(mContext, tv_name_2, clv_img_2, item.getReNickname(), item.getReHeadImg());
                        }
                        //问题回答者头像跳转
                        YeWuBaseUtil.getInstance().goHomePageByUserHeadImg(mContext, clv_img_1, clv_img_2, item.getNickname(), item.getReNickname(), item.getUserId(), item.getReUserId(), item.oneUser, item.twoUser);
                        final RelativeLayout rl_layout_head_and_name_weight = (RelativeLayout) helper.getView(R.id.rl_layout_head_and_name);//展开收起布局
                        final TextView tv_content_weight = tv_content;
                        // The comment is cut to three lines using the row's width. Width is only
                        // known after layout, so this runs in a pre-draw listener, once. It returns
                        // true so the frame still draws.
                        rl_layout_head_and_name_weight.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                rl_layout_head_and_name_weight.getViewTreeObserver().removeOnPreDrawListener(this);
                                tv_content_weight.setMaxLines(3);
                                tv_content_weight.setEllipsize(TextUtils.TruncateAt.END);
                                String text = Utils.isNullAndEmpty(item.getContent()) ? "" : item.getContent();
                                // getSpannableString receives the measured row width and the
                                // content, with null or empty content replaced by "".
                                tv_content_weight.setText(Utils.getSpannableString(rl_layout_head_and_name_weight.getWidth(), text));
                                return true;
                            }
                        });
                        //问题回答照片
                        CanDoBlankGridView canDoBlankGridView = (CanDoBlankGridView) helper.getView(R.id.recycler_view_grid);
                        // Comment images go into a grid built from the comment's img string.
                        YeWuBaseUtil.getInstance().showDongTaiPicComment(mContext, canDoBlankGridView, item.getImg());

                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Tapping a comment gives its author a delete confirmation; anyone
                                // else starts a reply. After a successful delete, the parent item
                                // is refetched by its question id and put back at its mList index,
                                // which refreshes its count and comment list.
                                if (userBaseId.equals(item.getUserId())) {
                                    //删除自己的评论
                                    Utils.showNormalDialog(mContext, "是否删除自己评论？", "取消", "确定", new CurrencyDialogCallBack() {
                                        @Override
                                        public void confirm() {
                                            // Only onSuccess is handled, and the row is refetched
                                            // instead of being edited locally.
                                            OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/delAnswerById")
                                                    .params("id", item.getId())
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onSuccess(String s, Call call, Response response) {
                                                            updateData(item.getQuestionId(), holder.getAdapterPosition() - 1);
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void close() {

                                        }
                                    });
                                } else {
                                    // Setting doingId to the comment's id switches the send
                                    // listener to the reply request. questionId comes from the
                                    // comment's parent question.
                                    doingId = item.getId();
                                    questionId = item.getQuestionId();
                                    index = holder.getAdapterPosition() - 1;
                                    // updateType becomes "say" for empty, question, say and ping
                                    // parents, and "forward" for forwards. Any other style keeps
                                    // the value already stored.
                                    if (!Utils.isNullAndEmpty(mList.get(index).getStyle()) && !"question".equals(mList.get(index).getStyle()) && !"say".equals(mList.get(index).getStyle()) && !"ping".equals(mList.get(index).getStyle())) {
                                        if ("forward".equals(mList.get(index).getStyle())) {
                                            updateType = "forward";
                                        }
                                    } else {
                                        updateType = "say";
                                    }
                                    // Anonymity for replies follows the same rule as the comment
                                    // button, but uses the parent row's getSee. The hint becomes
                                    // "回复：" plus the comment author's nickname.
                                    if (userBaseId.equals(mList.get(index).getUserBaseId())) {
                                        //回复自己的说说和问题
                                        if (mList.get(index).getSee() != null && mList.get(index).getSee()) {
                                            showCommentInputDialog("回复：" + item.getNickname(), false);
                                        } else {
                                            showCommentInputDialog("回复：" + item.getNickname(), true);
                                        }
                                    } else {
                                        showCommentInputDialog("回复：" + item.getNickname(), false);
                                    }
                                }
                            }
                        });
                    }
                };
                // The adapter is attached first and then given strings, filled from the item's
                // answer list, so the like and adopt handlers index the same list the adapter was
                // given.
                recycleViewComment.setAdapter(baseQuickAdapter);

                strings.addAll(item.getAnswerList());
                baseQuickAdapter.setNewData(strings);
            } else {
                recycleViewComment.setVisibility(View.GONE);
            }
            // Row click routing, shared with the etv listener. With no user it opens login.
            // Letters follow the access rule. Column articles and comments on them open the
            // article screen, and rewards open their detail. Everything else opens the
            // question-and-talk screen after saving questionId, index and updateType.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到问题回复详情
                    if (Utils.isNullAndEmpty(userBaseId)) {
                        //去登录
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else {
                        if ("mail".equals(item.getStyle())) {
                            //跳转到邮件详情页
                            if (userBaseId.equals(item.getUserBaseId()) || userBaseId.equals(item.getGetUserId())) {
                                //说明这个用户是好友即可直接点击查看了
                                startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                            } else {
                                //拥有寄件人的所有状态，公开主动回复，公开被动回复，私密回复，主动回复，从未回复
                                //未回复的情况下，判断申请列表有没有
                                if ("0".equals(item.getState() + "")) {
                                    //私密的
                                    if ("1".equals(item.getuState() + "")) {
                                        //私密已回复
                                        startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                                    } else {
                                        //私密未回复
                                        ApplyMailWindow applyMailWindow = new ApplyMailWindow((Activity) mContext, userBaseId, item.getUserBaseId(), item.getId());
                                        applyMailWindow.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
                                    }
                                } else {
                                    //公开的
                                    startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                                }
                            }
                        } else if ("ping".equals(item.getStyle()) && "info".equals(item.getSayType() + "")) {
                            startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.getId()));
                        } else if ("info".equals(item.getStyle())) {
                            //专栏
                            startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.getId()));
                        } else if ("reward".equals(item.getStyle())) {
                            YeWuBaseUtil.getInstance().startHunDunDeatilActivity(mContext, item.getId());
                        } else {
                            questionId = item.getId();
                            index = holder.getAdapterPosition() - 1;
                            updateType = mList.get(index).getStyle();
                            startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getId()).putExtra("itemUpdate", "itemUpdate").putExtra("where", "warmTeacherHomePage"));
                        }
                    }
                }
            });
        }
    };

    /**
     * True when the page belongs to the signed-in user. It compares against the intent extra
     * rather than the cached getUserBaseId field.
     */
    private boolean isSelf() {
        return userBaseId.equals(getIntent().getStringExtra("getUserBaseId"));
    }

    /**
     * Id of the signed-in user, read in initView. The mail card click reads it again at tap time.
     */
    private String userBaseId;
    /**
     * Id of the profile being viewed, from the getUserBaseId intent extra. It is sent with every
     * profile and feed request.
     */
    private String getUserBaseId;
    private Context mContext;
    SwipeRefreshLayout mSwipeRefreshLayout;//刷新布局
    RecyclerView mRecyclerView;//recyclerView布局
    ImageView mIvHeaderLeft, mIvHeaderRight;//头部标题的布局
    CircleImageView mClvImgBadge, mClvImgTitle;
    TextView mTvCenter, mTvUserName, mTvGrade;
    private ProgressBar mProgressBar;//经验值
    private View noDataView;
    private TextView tv_grade, tv_grade_count, tv_name, tv_content, tv_follow_count, tv_fen_si_count;
    TextView tv_qu_chong_zhi;
    private CheckBox cb_follow;//关注
    private ImageView iv_img_si_liao, iv_img_bg, iv_img_join_group, iv_img_sex, iv_img_user_vip, iv_img_vip_gif, iv_img_vip_medal;//私聊
    private RelativeLayout rl_look_big_pic, include_vip_gif_tag;//查看大图
    private CircleImageView clv_img, clv_img_badge;//用户主页的头像
    private LinearLayout ll_layout_chat, ll_layout_zhuan_lan, ll_layout_is_have_circle, ll_layout_user_info;
    private TextView tv_ta_zhuan_lan;
    /**
     * Profile data. It stays null until the profile request succeeds, which is why the header
     * share button returns early while it is null.
     */
    private UserInfoHomeBean.DataEntity entity;
    /**
     * Feed rows backing mBaseQuickAdapter. getData replaces this with a new list on every
     * first-page load, and row handlers index it by adapter position minus one.
     */
    private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity> mList;

    /**
     * Registers with EventBus and the broadcast receiver; onDestroy undoes both. The header is
     * added before setAdapter, so the first feed row sits at adapter position 1. The title bar
     * starts transparent with white icons, and the scroll listener switches it between that look
     * and a white bar with gray icons.
     */
    @Override
    protected void initView() {
        // 注册EventBus
        EventBus.getDefault().register(this);
        mContext = this;
        // Read once here. Elsewhere a later login is seen only where the code reads the user
        // again, as the mail card click does.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        getUserBaseId = getIntent().getStringExtra("getUserBaseId");
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        mTvCenter.setVisibility(View.INVISIBLE);
        mTvCenter.setMaxEms(5);
        mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
        mTvCenter.setTextColor(Color.WHITE);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_video_share);
        include_head_layout.setBackgroundResource(0);
        mTvGrade.setTextColor(getResources().getColor(R.color.white));
        // Scrolling down, scrolling up or reaching the bottom turns the bar white with gray icons
        // and shows the user's name and avatar in it. Only returning to the very top restores the
        // transparent bar and hides them.
        mRecyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                super.onScrolledToBottom();
                view_status_bar.setBackgroundResource(R.color.white);
                tv_qu_chong_zhi.setTextColor(getResources().getColor(R.color.all_three));
                mTvUserName.setVisibility(View.VISIBLE);
                mClvImgTitle.setVisibility(View.VISIBLE);
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
                mTvCenter.setTextColor(getResources().getColor(R.color.all_three));
                mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);
                include_head_layout.setBackgroundResource(R.color.white);
                mTvGrade.setTextColor(getResources().getColor(R.color.all_three));
            }

            @Override
            public void onScrolledToTop() {
                super.onScrolledToTop();
                view_status_bar.setBackgroundResource(R.color.transparent);
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
                mTvCenter.setTextColor(Color.WHITE);
                mIvHeaderRight.setImageResource(R.mipmap.icon_video_share);
                include_head_layout.setBackgroundResource(0);
                mTvGrade.setTextColor(getResources().getColor(R.color.white));
                tv_qu_chong_zhi.setTextColor(getResources().getColor(R.color.white));
                mTvUserName.setVisibility(View.GONE);
                mClvImgTitle.setVisibility(View.GONE);
            }

            @Override
            public void onScrolledDown() {
                super.onScrolledDown();
                view_status_bar.setBackgroundResource(R.color.white);
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
                mTvCenter.setTextColor(getResources().getColor(R.color.all_three));
                mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);
                include_head_layout.setBackgroundResource(R.color.white);
                mTvGrade.setTextColor(getResources().getColor(R.color.all_three));
                mTvUserName.setVisibility(View.VISIBLE);
                mClvImgTitle.setVisibility(View.VISIBLE);
                tv_qu_chong_zhi.setTextColor(getResources().getColor(R.color.all_three));
            }

            @Override
            public void onScrolledUp() {
                super.onScrolledUp();
                view_status_bar.setBackgroundResource(R.color.white);
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
                mTvCenter.setTextColor(getResources().getColor(R.color.all_three));
                include_head_layout.setBackgroundResource(R.color.white);
                mTvGrade.setTextColor(getResources().getColor(R.color.all_three));
                mTvUserName.setVisibility(View.VISIBLE);
                mClvImgTitle.setVisibility(View.VISIBLE);
                tv_qu_chong_zhi.setTextColor(getResources().getColor(R.color.all_three));
            }
        });
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 建立广播接收器
        receiveBroadCast = new ReceiveBroadCast();
        // Listens for the action com.obretor.ti_wen_talk from other screens. ReceiveBroadCast uses
        // the saved questionId and index to refresh or remove the row the user last opened.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obretor.ti_wen_talk");
        mContext.registerReceiver(receiveBroadCast, filter);
    }

    /**
     * Title bar container and status bar view whose backgrounds the scroll listener switches.
     */
    View include_head_layout, view_status_bar;

    /**
     * Inflates the profile header with no parent and stores its views in fields. The profile
     * callback in initData writes into those fields, so this must run before that response is
     * handled. The horizontal column strip uses zhuanLanAdapter, a field set during construction
     * and therefore ready here.
     */
    private View getHeadView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.item_user_home_page_head, null);
        tv_ta_zhuan_lan = (TextView) headView.findViewById(R.id.tv_ta_zhuan_lan);
        ll_layout_zhuan_lan = (LinearLayout) headView.findViewById(R.id.ll_layout_zhuan_lan);
        iv_img_join_group = (ImageView) headView.findViewById(R.id.iv_img_join_group);
        ll_layout_is_have_circle = (LinearLayout) headView.findViewById(R.id.ll_layout_is_have_circle);
        ll_layout_user_info = (LinearLayout) headView.findViewById(R.id.ll_layout_user_info);
        iv_img_user_vip = (ImageView) headView.findViewById(R.id.iv_img_user_vip);
        iv_img_vip_gif = (ImageView) headView.findViewById(R.id.iv_img_vip_gif);
        iv_img_vip_medal = (ImageView) headView.findViewById(R.id.iv_img_vip_medal);
        include_vip_gif_tag = (RelativeLayout) headView.findViewById(R.id.include_vip_gif_tag);
        ll_layout_chat = (LinearLayout) headView.findViewById(R.id.ll_layout_chat);
        iv_img_si_liao = (ImageView) headView.findViewById(R.id.iv_img_si_liao);
        rl_look_big_pic = (RelativeLayout) headView.findViewById(R.id.rl_look_big_pic);
        tv_name = (TextView) headView.findViewById(R.id.tv_name);
        clv_img_badge = (CircleImageView) headView.findViewById(R.id.clv_img_badge);
        tv_grade = (TextView) headView.findViewById(R.id.tv_grade);
        tv_grade_count = (TextView) headView.findViewById(R.id.tv_grade_count);
        mProgressBar = (ProgressBar) headView.findViewById(R.id.progress_bar);
        noDataView = headView.findViewById(R.id.include_data_null);
        clv_img = (CircleImageView) headView.findViewById(R.id.clv_img_user_vip);//用户主页头像
        iv_img_bg = (ImageView) headView.findViewById(R.id.iv_img_bg);//用户主页背景
        tv_content = (TextView) headView.findViewById(R.id.tv_content);
        iv_img_sex = (ImageView) headView.findViewById(R.id.iv_img_sex);
        tv_follow_count = (TextView) headView.findViewById(R.id.tv_follow_count);
        tv_fen_si_count = (TextView) headView.findViewById(R.id.tv_fen_si_count);
        cb_follow = (CheckBox) headView.findViewById(R.id.cb_follow);
        RecyclerView recycleViewZhuanLan = (RecyclerView) headView.findViewById(R.id.recycler_view_zhuan_lan);
        recycleViewZhuanLan.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recycleViewZhuanLan.setAdapter(zhuanLanAdapter);
        // Scrolling to the end of the column strip opens the full column list for this user, with
        // type "column" and the name from entity, which the profile request fills.
        recycleViewZhuanLan.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                startActivity(new Intent(mContext, WarmHeartCounselorMailOrZhuanLanListActivity.class).putExtra("id", getIntent().getStringExtra("getUserBaseId")).putExtra("type", "column").putExtra("name", entity.roleName));
            }
        });
        return headView;
    }

    /**
     * Share payload fields. The row share button and the header share button write them, and
     * shareClickListener reads them when a target is chosen.
     */
    private String imageUrl, content;//照片地址
    private String title, shareurl;//题目、链接

    /**
     * sourceId and sourceType go to the report action, pingBiInfo to the block action, and isSee
     * to the blacklist action.
     */
    private String sourceId, sourceType, pingBiInfo, isSee;//分享来源的source


    /**
     * Delivered on the main thread. A profile refresh resets to the first page and reloads both
     * the profile and the feed. An avatar change reloads only the header avatar from the current
     * user info. "M" and "F" set the sex icon, and "allMainFragmentUpdate" closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventMessage(MainActivityEvent event) {
        if ("刷新自己用户主页的详情".equals(event.msg)) {
            pageNo = 1;
            initData();
        } else if ("头像修改刷新".equals(event.msg)) {
            //更换头像更新
            YeWuBaseUtil.getInstance().loadPic(YeWuBaseUtil.getInstance().getUserInfo().headImg, clv_img);
        } else if ("M".equals(event.msg)) {
            iv_img_sex.setImageResource(R.mipmap.icon_home_page_man);
        } else if ("F".equals(event.msg)) {
            iv_img_sex.setImageResource(R.mipmap.icon_home_page_woman);
        } else if ("allMainFragmentUpdate".equals(event.msg)) {
            finish();
        }
    }

    /**
     * Shows the loading dialog, wires the header share button and starts the profile request, then
     * calls getData right away. The dialog is dismissed only by the profile callback, on success
     * or on error.
     */
    @Override
    protected void initData() {
        showDialog();
        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping share before the profile has loaded does nothing.
                if (entity == null) {
                    return;
                }
                // Header share uses the user page path keyed by counselorId, the profile head
                // image or a fixed default, and the signature as text, with a stock line when it
                // is empty. sourceType "user" and the profile id as sourceId go to reporting.
                title = "暖心喵-" + entity.roleName;
                shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20181229personHomepage.html?counselorId=" + getUserBaseId;
                if (Utils.isNullAndEmpty(entity.roleHeadUrl)) {
                    imageUrl = "http://image.app.example/app/share.png";
                } else {
                    imageUrl = entity.roleHeadUrl;
                }
                uName = "";
                content = "";
                uId = getUserBaseId;
                reportTitle = "";
                sourceId = getUserBaseId;
                sourceType = "user";
                pingBiInfo = "";
                isSee = "0";
                if (Utils.isNullAndEmpty(entity.sendContent)) {
                    text = "签名是一种状态，我想我可以更酷。";
                } else {
                    text = entity.sendContent;
                }
                shareDiaog = new ShareUrlDiaog(mContext);
                shareDiaog.builder().show();
                shareDiaog.setShareClickListener(shareClickListener);

            }
        });
        // Profile response handler. The whole block below runs only when data is present; a
        // missing data block leaves the header as it was inflated.
        Model2_0_14Version.getInstance().selectUserInfoByUserId(mContext, getUserBaseId, new OkGoCallback() {
            @Override
            public void success(String result) throws JSONException {
                UserInfoHomeBean userInfoHomeBean = GsonUtils.fromJson(result, UserInfoHomeBean.class);
                if (userInfoHomeBean.data != null) {
                    entity = userInfoHomeBean.data;
                    //set headFrame and vipMedal
                    YeWuBaseUtil.getInstance().setVipMedalAndHeadFrame(mContext, tv_name, clv_img, include_vip_gif_tag, iv_img_vip_gif, iv_img_vip_medal, iv_img_user_vip, entity.vipHeadframe, entity.vipMedal, entity.vipIdentity);
                    // Without a VIP medal the name is forced to white; with one,
                    // setUserHomePageVip styles the avatar.
                    if (Utils.isNullAndEmpty(entity.vipMedal)) {
                        tv_name.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        YeWuBaseUtil.getInstance().setUserHomePageVip(mContext, clv_img);
                    }
                    // The level row shows only when both userLv and userEx are present. With
                    // userLv "3", userEx "30" and allExp "100", it reads "LV3" and "30/100", and
                    // the bar has max 100 with progress 30.
                    if (Utils.isNullAndEmpty(entity.userLv) || Utils.isNullAndEmpty(entity.userEx)) {
                        tv_grade.setVisibility(View.GONE);
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        tv_grade.setVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.VISIBLE);
                        tv_grade.setText("LV" + entity.userLv);
                        tv_grade_count.setText(entity.userEx + "/" + entity.allExp);
                        mProgressBar.setMax(Integer.parseInt(entity.allExp));
                        //计算经验与等级
                        mProgressBar.setProgress(Integer.parseInt(entity.userEx));
                    }
                    // Private chat needs mobile, rongToken and parentId. If any is missing, a tap
                    // with a bound phone calls insertUserSayHelloNotice and shows a toast that
                    // chat is not supported. If all are present, it starts a RongIM private chat
                    // with parentId as the target and roleName as the title. Without a bound
                    // phone, both paths call the one-argument Utils.isBindPhone.
                    if (Utils.isNullAndEmpty(entity.mobile) || Utils.isNullAndEmpty(entity.rongToken) || Utils.isNullAndEmpty(entity.parentId)) {
                        iv_img_si_liao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Utils.isBindPhone(mContext, "")) {
                                    Model2120Version.getInstance().insertUserSayHelloNotice(mContext, getUserBaseId, new OkGoCallback() {
                                        @Override
                                        public void success(String result) throws Exception {

                                        }

                                        @Override
                                        public void error(String errorCode, String errorString) {

                                        }
                                    });
                                    Utils.showToast(mContext, "Ta暂时不支持私聊");
                                } else {
                                    Utils.isBindPhone(mContext);
                                }
                            }
                        });
                    } else {
                        iv_img_si_liao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Utils.isBindPhone(mContext, "")) {
                                    RongIM.getInstance().startPrivateChat(mContext, entity.parentId + "", entity.roleName + "");
                                } else {
                                    Utils.isBindPhone(mContext);
                                }
                            }
                        });
                    }
                    // With a circle, the info block is pulled up 12dp by a negative top margin and
                    // the circle strip is shown. Without one, the margin goes back to 0. The
                    // params are set back on the view so the change takes effect.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_layout_user_info.getLayoutParams();
                    //圈子id是否为空
                    if (Utils.isNullAndEmpty(entity.circleId)) {
                        ll_layout_is_have_circle.setVisibility(View.GONE);
                        layoutParams.topMargin = 0;
                    } else {
                        layoutParams.topMargin = -Utils.dp2px(mContext, 12);
                        ll_layout_is_have_circle.setVisibility(View.VISIBLE);
                        iv_img_join_group.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Controller221Version.getInstance().isJoinCircleGo(mContext, entity.circleId);
                            }
                        });
                    }
                    ll_layout_user_info.setLayoutParams(layoutParams);

                    // The column strip shows only for a non-empty infosList, and its title shows
                    // entity.infos as the count.
                    if (entity.infosList == null || entity.infosList.size() <= 0) {
                        ll_layout_zhuan_lan.setVisibility(View.GONE);
                    } else {
                        ll_layout_zhuan_lan.setVisibility(View.VISIBLE);
                        tv_ta_zhuan_lan.setText("TA的专栏（" + entity.infos + "）");
                        zhuanLanAdapter.setNewData(entity.infosList);
                    }
                    // The name and avatar go into both the header and the title bar, where the
                    // scroll listener reveals them.
                    mTvUserName.setText(entity.roleName + "");
                    YeWuBaseUtil.getInstance().loadPic(entity.roleHeadUrl, mClvImgTitle);
                    tv_name.setText(entity.roleName);
                    YeWuBaseUtil.getInstance().loadPic(entity.roleHeadUrl, clv_img);
                    if (Utils.isNullAndEmpty(entity.badge)) {
                        clv_img_badge.setVisibility(View.GONE);
                    } else {
                        clv_img_badge.setVisibility(View.VISIBLE);
                        YeWuBaseUtil.getInstance().loadPic(entity.badge, clv_img_badge);
                    }
                    //查看大图
                    rl_look_big_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On one's own page, tapping the avatar opens DayMyActivity. On
                            // another user's page it opens the big-picture viewer with the head
                            // image as its only entry, at index 0.
                            if (userBaseId.equals(getUserBaseId)) {
                                startActivity(new Intent(mContext, DayMyActivity.class));
                            } else {
                                List<String> list = new ArrayList<>();
                                list.add(entity.roleHeadUrl);
                                YeWuBaseUtil.getInstance().LookBigPicture(mContext, 0, list);
                            }
                        }
                    });
                    // myBeans is shown in the compact form returned by formatBigNum. This view is
                    // visible only on one's own page.
                    tv_qu_chong_zhi.setText(YeWuBaseUtil.getInstance().formatBigNum(entity.myBeans) + "");
                    // Only "F" and "M" change the sex icon; any other value keeps the layout's
                    // image.
                    if ("F".equals(entity.roleSex + "")) {
                        //女的
                        iv_img_sex.setImageResource(R.mipmap.icon_home_page_woman);
                    } else if ("M".equals(entity.roleSex + "")) {
                        //男的
                        iv_img_sex.setImageResource(R.mipmap.icon_home_page_man);
                    }
                    if (Utils.isNullAndEmpty(entity.sendContent)) {
                        tv_content.setText("签名是一种状态，我想我可以更酷。");
                    } else {
                        tv_content.setText(entity.sendContent + "");
                    }
                    tv_follow_count.setText("关注/" + entity.attentionNum);
                    tv_fen_si_count.setText("粉丝/" + entity.fansNum);
                    tv_follow_count.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //关注
                            startActivity(new Intent(mContext, AttentionAndAttentionedActivity.class).putExtra("type", "关注").putExtra("taUserId", entity.id));
                        }
                    });
                    tv_fen_si_count.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //粉丝
                            startActivity(new Intent(mContext, AttentionAndAttentionedActivity.class).putExtra("type", "粉丝").putExtra("taUserId", entity.id));
                        }
                    });
                    // The listener is removed while the stored follow state is applied, so
                    // restoring it does not count as a tap and send a follow request.
                    cb_follow.setOnCheckedChangeListener(null);
                    // extAtten "2" uses the state_3 icon, "1" uses state_2, and anything else is
                    // unchecked with state_1.
                    if ("2".equals(entity.extAtten)) {
                        //相互关注
                        cb_follow.setChecked(true);
                        cb_follow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_user_home_page_follow_state_3), null, null, null);

                    } else if ("1".equals(entity.extAtten)) {
                        //已关注
                        cb_follow.setChecked(true);
                        cb_follow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_user_home_page_follow_state_2), null, null, null);
                    } else {
                        //没关注
                        cb_follow.setChecked(false);
                        cb_follow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_user_home_page_follow_state_1), null, null, null);
                    }
                    cb_follow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // The fan count and icon change before the server replies. With
                            // fansNum "10", following shows 11, and unfollowing afterwards shows
                            // 10 again. Following uses the state_3 icon when taIsMyFans is "1",
                            // and state_2 otherwise.
                            if (isChecked) {
                                entity.fansNum = "" + (Integer.parseInt(entity.fansNum) + 1);
                                tv_fen_si_count.setText("粉丝/" + entity.fansNum);
                                if ("1".equals(entity.taIsMyFans)) {
                                    //相互关注
                                    cb_follow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_user_home_page_follow_state_3), null, null, null);
                                } else {
                                    //已经关注
                                    cb_follow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_user_home_page_follow_state_2), null, null, null);
                                }
                            } else {
                                entity.fansNum = "" + (Integer.parseInt(entity.fansNum) - 1);
                                tv_fen_si_count.setText("粉丝/" + entity.fansNum);
                                //取消关注
                                cb_follow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_user_home_page_follow_state_1), null, null, null);
                            }
                            // The same attentionUserOrNo call is made for follow and unfollow. On
                            // success, AllSearchEvent "pageAtten" is posted so other screens
                            // refresh their follow state.
                            Model2_0_14Version.getInstance().attentionUserOrNo(mContext, getUserBaseId, new OkGoCallback() {
                                @Override
                                public void success(String result) throws JSONException {
                                    //通知其他页面刷新关注状态
                                    EventBus.getDefault().post(new AllSearchEvent("pageAtten", ""));
                                }

                                @Override
                                public void error(String errorCode, String errorString) {

                                }
                            });
                        }
                    });
                    // Own page: the chat row is hidden, and the myBeans value shows and opens
                    // MyBeanActivity on tap. On other pages, chat shows and that value is hidden.
                    if (isSelf()) {
                        ll_layout_chat.setVisibility(View.GONE);
                        tv_qu_chong_zhi.setVisibility(View.VISIBLE);
                        tv_qu_chong_zhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //跳转到我的豆子
                                startActivity(new Intent(mContext, MyBeanActivity.class));
                            }
                        });
                    } else {
                        ll_layout_chat.setVisibility(View.VISIBLE);
                        tv_qu_chong_zhi.setVisibility(View.GONE);
                    }


                    //模糊处理
                    RequestOptions options = RequestOptions.bitmapTransform(new BlurTransformation(mContext, 100f))
                            .placeholder(R.mipmap.mo_ren_pic)
                            .error(R.mipmap.mo_ren_pic)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // The header background is a blurred copy of the head image.
                    // BlurTransformation is given 100f, mo_ren_pic stands in while loading and on
                    // error, and every cache variant is kept. The request goes through the
                    // application instance, so Glide does not tie it to this activity's lifecycle.
                    Glide.with(MyApplication.getInstance()).load(entity.roleHeadUrl).apply(options).into(iv_img_bg);
                }
                // Dismissed whether or not data came back; the error path below dismisses it too.
                dismissDialog();
            }

            @Override
            public void error(String errorCode, String errorString) {
                dismissDialog();
            }
        });
        getData();
    }

    /**
     * Loads page pageNo and replaces the whole feed with it. An empty or missing list shows the
     * no-data view inside the header, and either way the refresh spinner stops. Used for first
     * loads and pull-to-refresh, both with pageNo 1.
     */
    private void getData() {
        Model2_0_14Version.getInstance().selectUserAllDynamic(mContext, null, getUserBaseId, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws JSONException {
                NewWarmHeartTeacherHOmePageListBean bean = GsonUtils.fromJson(result, NewWarmHeartTeacherHOmePageListBean.class);
                if (bean.getData() == null || bean.getData().getDataList() == null || bean.getData().getDataList().size() <= 0) {
                    mBaseQuickAdapter.setNewData(new ArrayList<>());
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                    // A new list is made each time. Row handlers read the mList field when
                    // clicked, so they see the replaced list.
                    mList = new ArrayList<>();
                    mList.addAll(bean.getData().getDataList());
                    mBaseQuickAdapter.setNewData(mList);
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void error(String errorCode, String errorString) {
                // On failure the feed is cleared and the no-data view shown, the same as for an
                // empty response.
                mBaseQuickAdapter.setNewData(new ArrayList<>());
                noDataView.setVisibility(View.VISIBLE);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity with ButterKnife after the base class's onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * 1-based feed page. It is reset to 1 by refresh and by the profile-refresh event, and moved
     * by onLoadMoreRequested.
     */
    private int pageNo = 1;

    @Override
    public void onRefresh() {
        pageNo = 1;
        getData();
    }

    /**
     * Asks for the next page, raising pageNo before the request. An empty page ends loading, and a
     * non-empty page is appended. On error pageNo goes back down, so a retry asks for the same
     * page: a failed page 3 returns pageNo to 2, and the next attempt requests 3 again.
     */
    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        Model2_0_14Version.getInstance().selectUserAllDynamic(mContext, null, getUserBaseId, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws JSONException {
                NewWarmHeartTeacherHOmePageListBean bean = GsonUtils.fromJson(result, NewWarmHeartTeacherHOmePageListBean.class);
                if (bean.getData() == null || bean.getData().getDataList() == null || bean.getData().getDataList().size() <= 0) {
                    mBaseQuickAdapter.loadMoreEnd();
                } else {
                    mBaseQuickAdapter.addData(bean.getData().getDataList());
                    mBaseQuickAdapter.loadMoreComplete();
                }
            }

            @Override
            public void error(String errorCode, String errorString) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    //更新数据的方法
    private void updateData(String getQuestionId, final int getIndex) {
        // Refetches a single feed item by passing its question id to selectUserAllDynamic with
        // page 1, then replaces the entry at getIndex with the first item returned. If nothing
        // comes back, or on error, the row stays as it is. Called after sending or deleting a
        // comment and after a detail-screen broadcast.
        Model2_0_14Version.getInstance().selectUserAllDynamic(mContext, getQuestionId, getUserBaseId, 1, new OkGoCallback() {
            @Override
            public void success(String result) throws JSONException {
                // Parsed with a plain Gson instance, while the page loads use GsonUtils.
                NewWarmHeartTeacherHOmePageListBean bean = new Gson().fromJson(result, NewWarmHeartTeacherHOmePageListBean.class);
                if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                    mList.set(getIndex, bean.getData().getDataList().get(0));
                    mBaseQuickAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(String errorCode, String errorString) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Layout of this activity, handed to the base class.
        return R.layout.activity_user_home_page;
    }

    // 点击回复的回调
    private SendCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendCommentDialogFragment.CommentDialogSendListener() {
        // Comment dialog callback, handed to the dialog by showCommentInputDialog. It posts to
        // AllUrl.ADD_COMMINT using the questionId, doingId and index saved by the click that
        // opened the dialog.
        @Override
        public void sendComment(SendCommentDialogFragment dlg, String topicContent, String imageUrl, boolean mChecked) {
            // The dialog's checkbox is inverted into the see parameter: checked sends see false.
            boolean see = !mChecked;
            // A non-empty doingId means a comment was tapped, so this posts a reply with doing 1
            // and that comment's id. Otherwise it posts a top-level comment with doing 0 and id
            // equal to questionId. Both use type 1 and, on success, refetch the row through
            // updateData.
            if (!Utils.isNullAndEmpty(doingId)) { //回复回复的请求
                //回复回复
                OkGo.<String>post(AllUrl.ADD_COMMINT)
                        .tag(this)
                        .params("userBaseId", userBaseId)
                        .params("img", imageUrl)
                        .params("questionId", questionId)
                        .params("content", topicContent)
                        .params("see", see)
                        .params("doingId", doingId)
                        .params("doing", 1)
                        .params("type", 1)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                updateData(questionId, index);
                            }
                        });
            } else {
                //回复自己的说说和问题
                OkGo.<String>post(AllUrl.ADD_COMMINT)
                        .tag(this)
                        .params("id", questionId)
                        .params("userBaseId", userBaseId)
                        .params("questionId", questionId)
                        .params("see", see)
                        .params("content", topicContent)
                        .params("img", imageUrl)
                        .params("doing", 0)
                        .params("type", 1)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                updateData(questionId, index);
                            }
                        });
            }

        }
    };

    //回复弹框
    private void showCommentInputDialog(String hit, boolean see) {
        // Returns without opening anything when isForbidden returns true. A non-empty hit replaces
        // the default hint, and see is passed through to the dialog along with
        // mCommentDialogSendListener.
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) return;
        //文字
        String hint = "有感而发，直抒胸臆...";
        if (!TextUtils.isEmpty(hit)) {
            hint = hit;
        }
        //匿名
        YeWuBaseUtil.getInstance().sendCommentDialogFragment(mContext, hint, see, mCommentDialogSendListener, getSupportFragmentManager());
    }

    /**
     * Horizontal column cards in the header. Only the first card gets an 8dp left margin, and
     * every other card is set back to 0 so a recycled first card loses it. A null title shows "",
     * and pageView shows as "阅读N次", or nothing when null.
     */
    private BaseQuickAdapter zhuanLanAdapter = new BaseQuickAdapter<UserInfoHomeBean.InfosListEntity, BaseViewHolder>(R.layout.item_new_new_zhuan_lan) {
        @Override
        protected void convert(BaseViewHolder helper, final UserInfoHomeBean.InfosListEntity item) {
            RelativeLayout rl_layout_zhuan = (RelativeLayout) helper.getView(R.id.rl_layout_zhuan);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_layout_zhuan.getLayoutParams();
            if (helper.getAdapterPosition() == 0) {
                layoutParams.leftMargin = Utils.dp2px(mContext, 8);
            } else {
                layoutParams.leftMargin = 0;
            }
            rl_layout_zhuan.setLayoutParams(layoutParams);
            helper.setText(R.id.tv_title, item.title == null ? "" : item.title);
            helper.setText(R.id.tv_count, item.pageView != null ? "阅读" + item.pageView + "次" : "");
            ImageView iv_img = (ImageView) helper.getView(R.id.iv_img);
            if (Utils.isNullAndEmpty(item.bannerImg)) {
                iv_img.setVisibility(View.GONE);
            } else {
                iv_img.setVisibility(View.VISIBLE);
                if (item.bannerImg.contains(",")) {
                    // For a comma-separated banner list only the first image is loaded. loadPic
                    // also receives 6 and the four flags shown.
                    YeWuBaseUtil.getInstance().loadPic(mContext, item.bannerImg.split(",")[0], iv_img, 6, true, false, true, false);
                } else {
                    YeWuBaseUtil.getInstance().loadPic(mContext, item.bannerImg, iv_img, 6, true, false, true, false);
                }
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a card opens the column article by its id.
                    startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.id));
                }
            });
        }
    };

    /**
     * Card adapter for the swipeable letter stack in mail-only rows, with one card per
     * MailListEntity.
     */
    private class MoodCardAdapter extends BaseCardAdapter {

        private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.MailListEntity> datas;
        private Context context;

        public MoodCardAdapter(Context context, List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.MailListEntity> data) {
            this.context = context;
            this.datas = data;
        }

        @Override
        public int getCount() {
            // Counts the list it was given; convert builds this adapter only for a non-empty list.
            return datas.size();
        }

        @Override
        public int getCardLayoutId() {
            return R.layout.shou_ye_letter;
        }

        @Override
        public void onBindData(int position, View cardview) {
            // Guards against a null or empty list before indexing by position.
            if (datas == null || datas.size() == 0) {
                return;
            }
            final NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.MailListEntity listEntity = datas.get(position);
            TextView tv_title = (TextView) cardview.findViewById(R.id.tv_title);
            TextView tv_content = (TextView) cardview.findViewById(R.id.tv_content);
            TextView tv_date = (TextView) cardview.findViewById(R.id.tv_date);
            TextView tv_name = (TextView) cardview.findViewById(R.id.tv_name);
            CircleImageView clv_img = (CircleImageView) cardview.findViewById(R.id.clv_img);
            ImageView iv_mi = (ImageView) cardview.findViewById(R.id.iv_img_mi_mail);
            // The lock icon shows exactly when a tap on the card would open ApplyMailWindow: the
            // viewer is neither sender nor receiver, state is "0" and uState is not "1".
            if (userBaseId.equals(listEntity.getUserId()) || userBaseId.equals(listEntity.getGetUserId())) {
                //说明这个用户是好友即可直接点击查看了
                iv_mi.setVisibility(View.GONE);
            } else {
                //拥有寄件人的所有状态，公开主动回复，公开被动回复，私密回复，主动回复，从未回复
                //未回复的情况下，判断申请列表有没有
                if ("0".equals(listEntity.getState() + "")) {
                    //私密的
                    if ("1".equals(listEntity.getuState() + "")) {
                        //私密已回复
                        iv_mi.setVisibility(View.GONE);
                    } else {
                        //私密未回复
                        iv_mi.setVisibility(View.VISIBLE);
                    }
                } else {
                    //公开的
                    iv_mi.setVisibility(View.GONE);
                }
            }

            tv_title.setText("TO:" + listEntity.getNickname());
            tv_content.setText(listEntity.getReContent());
            // getReDate is taken as epoch milliseconds and shown as year-month-day.
            tv_date.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(listEntity.getReDate())));
            tv_name.setText(listEntity.getDms() + "");
            Glide.with(context).load(listEntity.getGetHeadImg()).into(clv_img);
            ImageView iv_img_bg = (ImageView) cardview.findViewById(R.id.iv_img_bg);
            ImageView iv_img = (ImageView) cardview.findViewById(R.id.iv_img);
            // The stamp loads only when a stamp URL exists, and a failed load falls back to
            // mo_ren_you_piao. The envelope image uses icon_letter_bg on error.
            if (!Utils.isNullAndEmpty(listEntity.getStampImg())) {
                Glide.with(mContext).load(listEntity.getStampImg()).apply(new RequestOptions().error(R.mipmap.mo_ren_you_piao)).into(iv_img);
            }
            if (!Utils.isNullAndEmpty(listEntity.getStampImg())) {
                Glide.with(mContext).load(listEntity.getEnvelopeImg()).apply(new RequestOptions().error(R.mipmap.icon_letter_bg)).into(iv_img_bg);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver through the same context that registered it in initView.
        // EventBus is released after the base onDestroy.
        mContext.unregisterReceiver(receiveBroadCast);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Confirm popup for adopting a comment. id is the comment, getAdapterPosition is its index in
     * strings, ivCaiNa is the icon to update and getAdoptUserId is the comment author.
     * Utils.beijing is called with 0.6f when the popup shows and with 1f on dismiss.
     */
    private void caiNa(String id, final int getAdapterPosition, final List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.AnswerListEntity> strings, final ImageView ivCaiNa, final String getAdoptUserId) {
        View contentVie = LayoutInflater.from(mContext).inflate(R.layout.pop_confirm_cai_na, null);
        Button btnCancle = (Button) contentVie.findViewById(R.id.btn_cancle);
        Button btnCaiNa = (Button) contentVie.findViewById(R.id.btn_confirm_cai_na);
        // Focusable popup, full width and wrapping its content, kept in mPopupWindow so the
        // handlers below can dismiss it.
        mPopupWindow = new PopupWindow(contentVie, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                Utils.beijing((Activity) mContext, 1f);
            }
        });
        Utils.beijing((Activity) mContext, 0.6f);
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        btnCaiNa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the adoption with the stored LAT and LONG preferences (defaulting to "lat"
                // and "long") and the current user id. Code "2000" marks the answer adopted in
                // strings, switches and disables the icon, and closes the popup. "5000" shows the
                // not-enough-beans toast and leaves the popup open. Any other code changes
                // nothing.
                OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/adoptAnswer")
                        .tag(this)
                        .params("adoptUserId", getAdoptUserId)
                        .params("answerId", id)
                        .params("lati", MyTools.getSharePreStr(mContext, "LAT", "lat"))
                        .params("longi", MyTools.getSharePreStr(mContext, "LONG", "long"))
                        .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, okhttp3.Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    if ("2000".equals(jsonObject.getString("code"))) {
                                        strings.get(getAdapterPosition).setAdopt("1");
                                        ivCaiNa.setImageResource(R.mipmap.icon_dong_tai_cai_na);
                                        ivCaiNa.setEnabled(false);
                                        mPopupWindow.dismiss();
                                    } else if ("5000".equals(jsonObject.getString("code"))) {
                                        Utils.showToast(mContext, "凡豆不足请去充值");
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not valid JSON, or has no code field, is
                                    // only logged.
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

    /**
     * The adopt popup currently shown; each caiNa call replaces it.
     */
    private PopupWindow mPopupWindow;

    /**
     * Receiver for results from detail screens. The "result" extra decides the action:
     * "liu_lan_count_update_warm_teacher" refetches the row at the saved questionId and index, and
     * "warm_teacher_question_delete" removes that row. Both rely on the fields set when the row
     * was opened.
     */
    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String jsonUser = bundle.getString("result");
                if (!Utils.isNullAndEmpty(jsonUser)) {
                    if ("liu_lan_count_update_warm_teacher".equals(jsonUser)) {
                        updateData(questionId, index);
                    } else if ("warm_teacher_question_delete".equals(jsonUser)) {
                        // index is the mList index saved by the last row click, used here as the
                        // adapter's data position.
                        mBaseQuickAdapter.remove(index);
                        mBaseQuickAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    // 页面接受广播接收器
    private ReceiveBroadCast receiveBroadCast;

    /**
     * questionId, doingId, index and updateType describe the row or comment the user last acted
     * on. Row, comment and reply clicks set them, and the send listener, the receiver and
     * updateData read them later.
     */
    private String questionId;
    private String doingId;
    private String uName;
    private String reportTitle;
    private String uId;
    private String updateType = "";
    private ShareUrlDiaog shareDiaog;
    /**
     * An mList index (adapter position minus the header), not an adapter position.
     */
    private int index = 0;
    private String text;

    // 点击事件监听器
    private ShareUrlDiaog.ShareClickListener shareClickListener = new ShareUrlDiaog.ShareClickListener() {
        // Share targets. Each platform action reads title, shareurl, text and imageUrl from the
        // fields filled just before the dialog opened. Forwarding is refused with a toast. The
        // report, block and blacklist actions use sourceType/sourceId, pingBiInfo and uId/isSee
        // respectively.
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
            Utils.showToast(mContext, "此信息不能转发到动态");
        }

        @Override
        public void shareJuBao() {
            ShareUtils.juBao(mContext, getSupportFragmentManager(), sourceType, sourceId);
        }

        @Override
        public void sharePingBi() {
            ShareUtils.pingBi(mContext, userBaseId, pingBiInfo);
        }

        @Override
        public void shareJoinBlackMingDan() {
            ShareUtils.joinBlackMingDan(mContext, userBaseId, uId, isSee);
        }

        @Override
        public void saveToPhone() {
            // Hands shareurl to ShareUtils.copyUrl, then confirms with a toast.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);

        }
    };

    //分享后的回调
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        // Result of a platform share, reported to the user with a success, failure or cancel
        // toast.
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
}
