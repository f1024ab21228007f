package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.bean.NewWarmHeartTeacherHOmePageListBean;
import com.obretor.bean.NewWarmTeacherDetailBean;
import com.obretor.contants.AllUrl;
import com.obretor.controller.Controller2016Version;
import com.obretor.controller.Controller2025Version;
import com.obretor.controller.Controller2033Version;
import com.obretor.controller.Controller221Version;
import com.obretor.customview.CanDoBlankGridView;
import com.obretor.customview.RotateTextView;
import com.obretor.popupwindow.ApplyMailWindow;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.huxq17.swipecardsview.SwipeCardsView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A counselor's home-page feed. It handles pull-to-refresh and load-more. Rows are built by the
 * adapter below, and its click handlers store the selected row in shared fields (questionId,
 * doingId, index, updateType and the share fields) before opening dialogs or other screens.
 */
public class NewNewWarmHeartCounselorHomePageActivity extends BaseMoodActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    private Context mContext;
    private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity> mList;
    RecyclerView mRecyclerView;
    private String type = "info";
    private ShareUrlDiaog shareDiaog;
    private int index = 0;
    private String updateType = "";
    private String title;
    private String imageUrl;
    private String uId, uName, isSee, reportTitle;
    private String content;
    private String shareurl;
    private String sourceType;
    private String pingBiInfo;
    private String sourceId;
    private String userBaseId;
    private TextView tv_content;
    private String questionId;
    private String text;
    private String doingId;
    private NewWarmTeacherDetailBean.DataEntity item;

    /**
     * Row positions are shifted by one throughout: holder.getAdapterPosition() - 1 is used as the
     * mList index, so adapter position 1 is mList.get(0) and position 3 is mList.get(2). Every
     * list lookup, removal and stored index in this adapter depends on that offset.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_new_new_warm_teacher_dong_tai) {
        @Override
        protected void convert(BaseViewHolder holder, NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity item) {
            View view = holder.getView(R.id.view1);
            TextView iv_img_date = holder.getView(R.id.iv_img_date);
            // getAskTime() is read as epoch milliseconds and shown as two-digit month and day, in
            // the device's default time zone.
            String date = new SimpleDateFormat("MM-dd").format(new Date(item.getAskTime()));
            iv_img_date.setText(date);
            // The first data row hides its top divider view1. Every later row shows it.
            if (holder.getAdapterPosition() - 1 == 0) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            LinearLayout ll_layout_say = holder.getView(R.id.ll_layout_say);
            LinearLayout ll_layout_ping_lun = holder.getView(R.id.ll_layout_ping_lun);
            ll_layout_ping_lun.setVisibility(View.GONE);
            LinearLayout ll_layout_mail = holder.getView(R.id.ll_layout_mail);
            LinearLayout ll_layout_letter = holder.getView(R.id.ll_layout_letter);
            RelativeLayout rl_layout_share = holder.getView(R.id.rl_layout_share);
            View include_all_ping_lun = holder.getView(R.id.include_all_ping_lun);
            View include_zhuan_lan = holder.getView(R.id.include_zhuan_lan);
            TextView tv_ni_ming_publish = holder.getView(R.id.tv_ni_ming_publish);
            LinearLayout ll_layout_talk_content = holder.getView(R.id.ll_layout_talk_content);
            RelativeLayout rl_layout_home_page_hun_dun_card = holder.getView(R.id.rl_layout_home_page_hun_dun_card);
            View include_dong_tai_style = holder.getView(R.id.include_dong_tai_style);
            View view_card = holder.getView(R.id.include_bright_audio);
            view_card.setVisibility(View.GONE);
            rl_layout_home_page_hun_dun_card.setVisibility(View.VISIBLE);
            ll_layout_talk_content.setVisibility(View.VISIBLE);
            include_dong_tai_style.setVisibility(View.VISIBLE);
            LinearLayout ll_layout_forward = holder.getView(R.id.ll_layout_forward);
            ImageView iv_img_forward = holder.getView(R.id.iv_img_forward);
            TextView tv_forward_title = holder.getView(R.id.tv_forward_title);
            TextView tv_forward_content = holder.getView(R.id.tv_forward_content);


            //设置样式
            ll_layout_say.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "ffffff", 6, 6, 6, 6, 0, 0, 0, 0));
            ll_layout_letter.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "ffffff", 6, 6, 6, 6, 0, 0, 0, 0));
            rl_layout_share.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "ffffff", 0, 0, 0, 0, 6, 6, 6, 6));
            View include_dong_tai_zhuan_lan = holder.getView(R.id.include_dong_tai_zhuan_lan);
            View include_new_mail = holder.getView(R.id.include_new_mail);
            View include_new_lei_tai_head = holder.getView(R.id.include_new_lei_tai_head);
            // These optional includes start hidden on every bind. Only the branch that needs one
            // turns it back on, so a recycled holder does not keep another row's layout.
            include_dong_tai_zhuan_lan.setVisibility(View.GONE);
            include_new_mail.setVisibility(View.GONE);
            include_new_lei_tai_head.setVisibility(View.GONE);
            // type is the page tab (column articles by default), not the item's style. The mail
            // tab shows swipe cards, the column tab shows article tiles, and every other tab is
            // laid out by each item's own style.
            if ("mail".equals(type)) {//映射是信
                include_zhuan_lan.setVisibility(View.GONE);
                ll_layout_say.setVisibility(View.GONE);
                ll_layout_letter.setVisibility(View.GONE);
                ll_layout_mail.setVisibility(View.VISIBLE);
                include_all_ping_lun.setVisibility(View.GONE);
                SwipeCardsView swipe_cards_view = holder.getView(R.id.swipe_cards_view);
                swipe_cards_view.enableSwipe(true);
                swipe_cards_view.setCardsSlideListener(new SwipeCardsView.CardsSlideListener() {
                    @Override
                    public void onShow(int index) {

                    }

                    @Override
                    public void onCardVanish(int index, SwipeCardsView.SlideType type) {
                        // Once the last card in this row's mail list has been swiped away, the
                        // card view is notified with -1. A null or empty list skips this.
                        if (item.getMailList() != null && item.getMailList().size() > 0) {
                            if (index == item.getMailList().size() - 1) {
                                swipe_cards_view.notifyDatasetChanged(-1);
                            }
                        }
                    }

                    @Override
                    public void onItemClick(View cardImageView, int index) {
                        // Inside this listener, item is the convert() parameter for this row, not
                        // the field of the same name, and index is the card index. The card index
                        // selects the letter from this row's mail list.
                        NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.MailListEntity itemMail = item.getMailList().get(index);
                        // The user id is re-read on every tap. An empty id means nobody is logged
                        // in, so the login screen opens.
                        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
                        if (Utils.isNullAndEmpty(userBaseId)) {
                            startActivity(new Intent(mContext, ActivityLogin.class));
                        } else {
                            // The sender or the recipient goes straight to the letter. Other users
                            // open the letter if it is state "0" and they have already applied
                            // (uState "1"), see the apply window if it is state "0" and they have
                            // not applied, and open the letter for any other state. Because the
                            // states go through "" + value, a null state becomes "null" and falls
                            // into that last case.
                            if (userBaseId.equals(itemMail.getUserId()) || userBaseId.equals(itemMail.getGetUserId())) {//拆过信 直接详情查看
                                startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", itemMail.getId()));
                            } else {//自己没拆过信 点击申请信箱 或 详情查看
                                if ("0".equals("" + itemMail.getState())) {//信件状态 0静等缘分  1申请拆信
                                    if ("1".equals("" + itemMail.getuState())) {//是否申请拆信 0未申请  1已申请
                                        startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", itemMail.getId()));
                                    } else {
                                        new ApplyMailWindow((Activity) mContext, userBaseId, itemMail.getUserId(), itemMail.getId()).showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
                                    }
                                } else {
                                    startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", itemMail.getId()));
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
                // With a null or empty mail list no card adapter is set here.
                if (item.getMailList() != null && item.getMailList().size() > 0) {
                    swipe_cards_view.setAdapter(new MoodCardAdapter(mContext, item.getMailList()));
                }
            } else {
                if ("column".equals(type)) {//专栏
                    include_zhuan_lan.setVisibility(View.VISIBLE);
                    ll_layout_say.setVisibility(View.GONE);
                    ll_layout_letter.setVisibility(View.GONE);
                    ll_layout_mail.setVisibility(View.GONE);
                    include_all_ping_lun.setVisibility(View.GONE);
                    TextView tv_title = holder.getView(R.id.tv_title);
                    TextView tv_time = holder.getView(R.id.tv_time);
                    ImageView iv_img = holder.getView(R.id.iv_img);
                    include_zhuan_lan.setVisibility(View.VISIBLE);
                    tv_title.setText(item.getTitle() + "");

                    // setCompoundDrawables draws a drawable using its own bounds, so the bounds
                    // must be set first or the eye icon is not shown.
                    Drawable drawablele = getResources().getDrawable(R.mipmap.icon_yan_jing);
                    drawablele.setBounds(0, 0, drawablele.getMinimumWidth(), drawablele.getMinimumHeight());
                    tv_time.setCompoundDrawables(drawablele, null, null, null);
                    tv_time.setText(item.pageView + "人阅读");
                    if (Utils.isNullAndEmpty(item.bannerImg)) {
                        iv_img.setVisibility(View.GONE);
                    } else {
                        iv_img.setVisibility(View.VISIBLE);
                        // bannerImg may hold several comma-separated URLs. Only the first is
                        // shown, so "a.jpg,b.jpg" loads "a.jpg".
                        if (item.bannerImg.contains(",")) {
                            String[] split = item.bannerImg.split(",");
                            YeWuBaseUtil.getInstance().loadPic(split[0], iv_img);
                        } else {
                            YeWuBaseUtil.getInstance().loadPic(item.bannerImg, iv_img);
                        }

                    }
                } else {//说说和问一问
                    include_zhuan_lan.setVisibility(View.GONE);
                    ll_layout_mail.setVisibility(View.GONE);
                    include_all_ping_lun.setVisibility(View.VISIBLE);
                    CircleImageView clv_img_say = holder.getView(R.id.clv_img_say);
                    TextView tv_name_say = holder.getView(R.id.tv_name_say);
                    TextView tv_tag = holder.getView(R.id.tv_tag);
                    TextView tv_style = holder.getView(R.id.tv_style);
                    // Receives the page's "id" extra, this row's mList index, the list and the
                    // page adapter.
                    YeWuBaseUtil.getInstance().loveDongTai(mContext, getIntent().getStringExtra("id"), holder, item, holder.getAdapterPosition() - 1, mList, mBaseQuickAdapter);
                    ImageView iv_img_wen_and_talk = holder.getView(R.id.iv_img_wen_and_talk);
                    iv_img_wen_and_talk.setVisibility(View.GONE);
                    Glide.with(mContext).load(item.getGetHeadImg()).into(clv_img_say);
                    tv_name_say.setText(item.getGetNickname() + "");
                    // The anonymity label shows only when getSee() is explicitly false. A null
                    // value is treated like true.
                    if (item.getSee() != null && !item.getSee()) {
                        tv_ni_ming_publish.setVisibility(View.VISIBLE);
                    } else {
                        tv_ni_ming_publish.setVisibility(View.GONE);
                    }
                    View item_hun_dun_reward_list = holder.getView(R.id.item_hun_dun_reward_list);
                    View rl_layout_group_circle_info = holder.getView(R.id.rl_layout_group_circle_info);
                    View item_circle_questions_and_answers = holder.getView(R.id.item_circle_questions_and_answers);
                    item_hun_dun_reward_list.setVisibility(View.GONE);
                    rl_layout_group_circle_info.setVisibility(View.GONE);
                    item_circle_questions_and_answers.setVisibility(View.GONE);
                    if (Utils.isNullAndEmpty(item.getStyle()) || "question".equals(item.getStyle())) {
                        //问一问，没有样式时也按提问显示
                        ll_layout_say.setVisibility(View.VISIBLE);
                        ll_layout_letter.setVisibility(View.GONE);
                        tv_style.setText("提了个问题");
                        ll_layout_forward.setVisibility(View.GONE);
                    } else {
                        //说说
                        if ("say".equals(item.getStyle())) {
                            ll_layout_say.setVisibility(View.VISIBLE);
                            ll_layout_letter.setVisibility(View.GONE);
                            tv_style.setText("发表了说说");
                            ll_layout_forward.setVisibility(View.GONE);
                        } else if ("circle".equals(item.getStyle())) {
                            rl_layout_group_circle_info.setVisibility(View.VISIBLE);
                            ll_layout_talk_content.setVisibility(View.VISIBLE);
                            ll_layout_say.setVisibility(View.VISIBLE);
                            ll_layout_letter.setVisibility(View.GONE);
                            ll_layout_forward.setVisibility(View.GONE);
                            include_all_ping_lun.setVisibility(View.GONE);
                            rl_layout_home_page_hun_dun_card.setVisibility(View.GONE);
                            tv_ni_ming_publish.setVisibility(View.GONE);
                            Controller221Version.getInstance().showCircleHomePageDynamic(mContext, holder, item);
                        } else if ("circle_question".equals(item.getStyle())) {
                            ll_layout_talk_content.setVisibility(View.VISIBLE);
                            item_circle_questions_and_answers.setVisibility(View.VISIBLE);
                            tv_ni_ming_publish.setVisibility(View.GONE);
                            ll_layout_say.setVisibility(View.VISIBLE);
                            ll_layout_letter.setVisibility(View.GONE);
                            ll_layout_forward.setVisibility(View.GONE);
                            include_all_ping_lun.setVisibility(View.GONE);
                            rl_layout_home_page_hun_dun_card.setVisibility(View.GONE);
                            Controller221Version.getInstance().showCircleHomePageDynamicQuestion(mContext, holder, item);
                        } else if ("reward".equals(item.getStyle())) {//浑盾赏
                            // A reward post drops the white card background and the comment block,
                            // and the reward list is drawn in their place.
                            ll_layout_say.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "00000000", 0));
                            ll_layout_say.setVisibility(View.VISIBLE);
                            ll_layout_letter.setVisibility(View.GONE);
                            ll_layout_forward.setVisibility(View.GONE);
                            include_all_ping_lun.setVisibility(View.GONE);
                            item_hun_dun_reward_list.setVisibility(View.VISIBLE);
                            ll_layout_talk_content.setVisibility(View.GONE);
                            rl_layout_home_page_hun_dun_card.setVisibility(View.GONE);
                            Controller2033Version.getInstance().showReward(mContext, holder, item);

                        } else if ("info".equals(item.getStyle())) {//专栏文章
                            ll_layout_say.setVisibility(View.VISIBLE);
                            ll_layout_letter.setVisibility(View.GONE);
                            tv_style.setText("发表了专栏文章");
                            iv_img_wen_and_talk.setVisibility(View.VISIBLE);
                            ll_layout_forward.setVisibility(View.GONE);
                            include_dong_tai_zhuan_lan.setVisibility(View.VISIBLE);
                            Controller2016Version.getInstance().showZhuanLanPic(mContext, iv_img_wen_and_talk, holder, item.getImg(), item.getTitle(), item.getSayType());
                        } else if ("forward".equals(item.getStyle())) {//转发所有样式
                            ll_layout_say.setVisibility(View.VISIBLE);
                            ll_layout_forward.setVisibility(View.VISIBLE);
                            ll_layout_letter.setVisibility(View.GONE);
                            tv_style.setText("");
                            // With an empty sayType, no forward tag, image or click handler is set
                            // on this row.
                            if (!Utils.isNullAndEmpty(item.getSayType())) {
                                RotateTextView tv_text_rotate = holder.getView(R.id.tv_text_rotate);
                                Controller2025Version.getInstance().setForwardTagAndImg(mContext, tv_forward_title, tv_forward_content, item.getReportUserName(), item.getReportTitle(), item.getReportContent(), tv_text_rotate, iv_img_forward, item.getSayType(), item.forwardImg);
                                // A sayType that is not listed here gets no click handler. "say",
                                // "question" and "share" open the same detail screen, and so do
                                // "view" and "arena". "test" passes the id as "testId" and
                                // "article" as "infoId"; every other case uses "id".
                                switch (item.getSayType()) {
                                    case "mail":
                                        ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                YeWuBaseUtil.getInstance().getLetterState(mContext, mRecyclerView, userBaseId, item.getForwardUserId(), item.getForwardGetUserId(), item.getForwardState(), item.getForwardUstate(), item.getSourceId());
                                            }
                                        });
                                        break;
                                    case "circle_question":
                                        ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                YeWuBaseUtil.getInstance().startCircleQuestionsAndAnswersDetail(mContext, item.getSourceId());
                                            }
                                        });
                                        break;
                                    case "chaosFroward":
                                        ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                YeWuBaseUtil.getInstance().startHunDunDeatilActivity(mContext, item.getSourceId());
                                            }
                                        });
                                        break;
                                    case "circle":
                                        ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Controller221Version.getInstance().isJoinCircleGo(mContext, item.getSourceId());
                                            }
                                        });
                                        break;
                                    case "info":
                                        ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.getSourceId()));
                                            }
                                        });
                                        break;
                                    case "say":
                                        ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                            }
                                        });
                                        break;
                                    case "question":
                                        ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                            }
                                        });
                                        break;
                                    case "helper":
                                        ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // A forwarded counselor page opens another instance
                                                // of this screen with that counselor's id.
                                                startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", item.getSourceId()));
                                            }
                                        });
                                        break;
                                    case "view":
                                        ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class).putExtra("id", item.getSourceId()));
                                            }
                                        });
                                        break;

                                    case "arena":
                                        ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class).putExtra("id", item.getSourceId()));
                                            }
                                        });
                                        break;

                                    case "test":
                                        ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(mContext, EnterpriseDetailActivity.class).putExtra("testId", item.getSourceId()));
                                            }
                                        });
                                        break;

                                    case "video":
                                        ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(mContext, MoFaVideoViewDetailActivity.class).putExtra("id", item.getSourceId()));
                                            }
                                        });
                                        break;
                                    case "article":
                                        ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(mContext, ActivityDetailsArticle.class).putExtra("infoId", item.getSourceId()));
                                            }
                                        });
                                        break;
                                    case "fm":
                                        ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(mContext, PsychologyFmActivity.class).putExtra("id", item.getSourceId()));
                                            }
                                        });
                                        break;
                                    case "share":
                                        ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                            }
                                        });
                                        break;
                                }

                            }

                        } else if ("mail".equals(item.getStyle())) {//新的映射是信和回信
                            // On a letter, the anonymity label is shown only to its author, and
                            // only when getSee() is explicitly false.
                            if (userBaseId.equals(item.getUserBaseId())) {
                                if (item.getSee() != null && !item.getSee()) {
                                    tv_ni_ming_publish.setVisibility(View.VISIBLE);
                                } else {
                                    tv_ni_ming_publish.setVisibility(View.GONE);
                                }
                            } else {
                                tv_ni_ming_publish.setVisibility(View.GONE);
                            }

                            ll_layout_say.setVisibility(View.GONE);
                            ll_layout_letter.setVisibility(View.VISIBLE);
                            include_all_ping_lun.setVisibility(View.VISIBLE);
                            include_new_mail.setVisibility(View.VISIBLE);
                            TextView tv_title_new_mail_home_page = holder.getView(R.id.tv_title_new_mail_home_page);
                            TextView tv_name_new_mail_home_page = holder.getView(R.id.tv_name_new_mail_home_page);
                            TextView tv_name_mail_letter = holder.getView(R.id.tv_name_mail_letter);
                            TextView tv_content_new_mail_home_page = holder.getView(R.id.tv_content_new_mail_home_page);
                            TextView tv_date_new_mail_home_page = holder.getView(R.id.tv_date_new_mail_home_page);
                            TextView tv_tag_mail = holder.getView(R.id.tv_tag_mail);
                            TextView tv_style_mail = holder.getView(R.id.tv_style_mail);
                            ImageView iv_img_bg_new_mail_home_page = holder.getView(R.id.iv_img_bg_new_mail_home_page);
                            ImageView iv_img_new_mail_home_page = holder.getView(R.id.iv_img_new_mail_home_page);
                            ImageView iv_img_mi_mail_new_mail_home_page = holder.getView(R.id.iv_img_mi_mail_new_mail_home_page);
                            CircleImageView clv_img_mail = holder.getView(R.id.clv_img_mail);

                            tv_tag_mail.setVisibility(View.GONE);
                            tv_name_new_mail_home_page.setText(item.getDms() + "");
                            tv_name_new_mail_home_page.setVisibility(View.GONE);
                            tv_title_new_mail_home_page.setText("TO:" + item.getNickName());
                            tv_content_new_mail_home_page.setText(item.getReContent() + "");
                            // Letters show the full date in the pattern year.month.day instead of
                            // the short month-day used above.
                            String fORMAT = new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getAskTime()));
                            tv_date_new_mail_home_page.setText(fORMAT);
                            ImageView iv_img_badge_letter = holder.getView(R.id.iv_img_badge_letter);
                            YeWuBaseUtil.getInstance().showBadge(mContext, item.getBadge(), iv_img_badge_letter);
                            // The icon iv_img_mi_mail_new_mail_home_page shows only for state "0".
                            // Any other state, including null, hides it.
                            if ("0".equals("" + item.getState())) {
                                iv_img_mi_mail_new_mail_home_page.setVisibility(View.VISIBLE);
                            } else {
                                iv_img_mi_mail_new_mail_home_page.setVisibility(View.GONE);
                            }
                            // Missing envelope, stamp or avatar URLs fall back to bundled
                            // drawables, so these views never keep the previous row's image.
                            if (Utils.isNullAndEmpty(item.getEnvelopeImg())) {
                                Glide.with(mContext).load(R.mipmap.icon_letter_bg).into(iv_img_bg_new_mail_home_page);
                            } else {
                                Glide.with(mContext).load(item.getEnvelopeImg()).into(iv_img_bg_new_mail_home_page);
                            }
                            if (Utils.isNullAndEmpty(item.getStampImg())) {
                                Glide.with(mContext).load(R.mipmap.mo_ren_you_piao).into(iv_img_new_mail_home_page);
                            } else {
                                Glide.with(mContext).load(item.getStampImg()).into(iv_img_new_mail_home_page);
                            }
                            if (Utils.isNullAndEmpty(item.getGetHeadImg())) {
                                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clv_img_mail);
                            } else {
                                Glide.with(mContext).load(item.getGetHeadImg()).into(clv_img_mail);

                            }
                            tv_name_mail_letter.setText(item.getGetNickname() + "");
                            tv_style_mail.setText("写了回信");
                        } else if ("ping".equals(item.getStyle())) {
                            ll_layout_say.setVisibility(View.VISIBLE);
                            ll_layout_forward.setVisibility(View.GONE);
                            ll_layout_letter.setVisibility(View.GONE);
                            Glide.with(mContext).load(item.getGetHeadImg()).into(clv_img_say);
                            tv_name_say.setText(item.getGetNickname() + "  对  " + item.getNickName());
                            tv_style.setText("作了评论");
                            if ("info".equals(item.getSayType() + "")) {
                                include_dong_tai_zhuan_lan.setVisibility(View.VISIBLE);
                                iv_img_wen_and_talk.setVisibility(View.VISIBLE);
                                Controller2016Version.getInstance().showZhuanLanPic(mContext, iv_img_wen_and_talk, holder, item.getImg(), item.getTitle(), item.getSayType());
                            }
                        } else {
                            ll_layout_talk_content.setVisibility(View.GONE);
                        }
                    }
                    if (Utils.isNullAndEmpty("" + item.getTag())) {
                        tv_tag.setVisibility(View.GONE);
                    } else {
                        tv_tag.setVisibility(View.VISIBLE);
                        String tag = "" + item.getTag();
                        String tagString = Utils.getTagString(tag);
                        tv_tag.setText(tagString);
                    }

                    ExpandableTextView etv = holder.getView(R.id.etv);
                    YeWuBaseUtil.getInstance().fuZhiText(mContext, item.getContent(), etv);
                    // A comment on a column article is truncated with the "info" style, so it
                    // matches the article rows. Every other row passes its own style.
                    if ("ping".equals(item.getStyle())) {
                        if ("info".equals(item.getSayType())) {
                            YeWuBaseUtil.getInstance().xianZhi3LineShow(mContext, "1", item.getContent(), etv, "info", holder.getAdapterPosition() - 1);
                        } else {
                            YeWuBaseUtil.getInstance().xianZhi3LineShow(mContext, "1", item.getContent(), etv, item.getStyle(), holder.getAdapterPosition() - 1);
                        }
                    } else {
                        YeWuBaseUtil.getInstance().xianZhi3LineShow(mContext, "1", item.getContent(), etv, item.getStyle(), holder.getAdapterPosition() - 1);
                    }
                    etv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Utils.isNullAndEmpty(userBaseId)) {
                                startActivity(new Intent(mContext, ActivityLogin.class));
                            } else if ("say".equals(type) || "info".equals(type)) {
                                if ("mail".equals(item.getStyle())) {
                                    if (userBaseId.equals(item.getUserBaseId()) || userBaseId.equals(item.getGetUserId())) {//拆过信 直接详情查看
                                        startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                                    } else {//自己没拆过信 点击申请信箱 或 详情查看
                                        if ("0".equals("" + item.getState())) {//信件状态 0静等缘分  1申请拆信
                                            if ("1".equals("" + item.getuState())) {//是否申请拆信 0未申请  1已申请
                                                startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                                            } else {
                                                new ApplyMailWindow((Activity) mContext, userBaseId, item.getUserBaseId(), item.getId()).showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
                                            }
                                        } else {
                                            startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                                        }
                                    }
                                } else {
                                    if ("info".equals(item.getStyle())) {
                                        startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.getId()));
                                    } else if ("ping".equals(item.getStyle()) && "info".equals(item.getSayType())) {
                                        startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.getId()));
                                    } else if ("reward".equals(item.getStyle())) {
                                        YeWuBaseUtil.getInstance().startHunDunDeatilActivity(mContext, item.getId());
                                    } else {
                                        // The row's id, mList index and style are kept in fields
                                        // while the detail screen is open. Only the id and the two
                                        // marker extras go into the intent.
                                        questionId = item.getId();
                                        index = holder.getAdapterPosition() - 1;
                                        updateType = mList.get(index).getStyle();
                                        startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getId()).putExtra("itemUpdate", "itemUpdate").putExtra("where", "warmTeacherHomePage"));
                                    }
                                }
                            } else if ("column".equals(type)) {
                                startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.getId()));
                            }
                        }
                    });

                    RecyclerView recycler_view_photo = holder.getView(R.id.recycler_view_photo);
                    ImageView iv_img_big_pic = holder.getView(R.id.iv_img_big_pic);
                    RelativeLayout rl_layout_video = holder.getView(R.id.rl_layout_video);
                    rl_layout_video.setVisibility(View.GONE);
                    // Reward posts show no pictures. Column articles, and posts without images,
                    // show the audio block instead. A comment on a column article hides its
                    // pictures, because the article preview is already drawn above.
                    if (!"reward".equals(item.getStyle())) {
                        if (!Utils.isNullAndEmpty(item.getImg()) && !"info".equals(item.getStyle())) {
                            if ("ping".equals(item.getStyle()) && "info".equals(item.getSayType())) {
                                iv_img_big_pic.setVisibility(View.GONE);
                                recycler_view_photo.setVisibility(View.GONE);
                            } else {
                                YeWuBaseUtil.getInstance().showDongTaiPic(mContext, recycler_view_photo, iv_img_big_pic, item.getImg());
                            }
                        } else {
                            //没有图片或是专栏文章时，不显示图片，显示语音
                            iv_img_big_pic.setVisibility(View.GONE);
                            recycler_view_photo.setVisibility(View.GONE);
                            Controller2025Version.getInstance().showBrightAudio(mContext, holder, item.voiceSrc, item.voiceLength);
                        }

                    } else {
                        iv_img_big_pic.setVisibility(View.GONE);
                        recycler_view_photo.setVisibility(View.GONE);
                    }
                }

            }
            TextView tv_delete = holder.getView(R.id.tv_delete);
            TextView tv_liu_lan_count = holder.getView(R.id.tv_liu_lan_count);
            final ImageView iv_share = holder.getView(R.id.iv_share);
            TextView tv_ping_lun_count = holder.getView(R.id.tv_ping_lun_count);
            TextView tv_new_ping_lun_count = holder.getView(R.id.tv_new_ping_lun_count);
            Button btn_ping_lun = holder.getView(R.id.btn_ping_lun);
            // userBaseId must already be non-null before any row binds, because equals is called
            // on it directly here and in the mail branch. Only the post's owner gets the delete
            // control; other rows hide it, which also clears the state left on a recycled holder.
            if (userBaseId.equals(item.getUserBaseId())) {
                tv_delete.setVisibility(View.VISIBLE);
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
                        normalDialog.setTitle("温馨提示");
                        normalDialog.setMessage("是否删除该条发布");
                        // Confirm is attached to the negative button and cancel to the positive
                        // one. Swapping the calls changes which label runs which handler.
                        normalDialog.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The row is removed from mList and the whole adapter is redrawn
                                // before the server delete is sent. The local removal does not
                                // wait for the request, and the position is read when the button
                                // is pressed, not when the row was bound.
                                mList.remove(holder.getAdapterPosition() - 1);
                                mBaseQuickAdapter.notifyDataSetChanged();
                                Utils.deleteQuestion(item.getId());
                                dialog.dismiss();
                            }
                        });
                        normalDialog.setPositiveButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        normalDialog.show();
                    }
                });
            } else {
                tv_delete.setVisibility(View.GONE);
            }
            // doingId is cleared so that this input targets the post itself, not a reply to an
            // earlier comment. The second argument is true only when the viewer owns the post and
            // getSee() is not true.
            btn_ping_lun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doingId = "";
                    questionId = item.getId();
                    index = holder.getAdapterPosition() - 1;
                    updateType = item.getStyle();
                    if (userBaseId.equals(item.getUserBaseId())) {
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
            // The count shown here comes from getLikeCount(). Every branch sets the same text,
            // whatever the style.
            if (Utils.isNullAndEmpty("" + item.getLikeCount())) {
                if ("info".equals(item.getStyle())) {
                    tv_liu_lan_count.setText("0");
                } else if ("ping".equals(item.getStyle()) && "info".equals(item.getSayType())) {
                    tv_liu_lan_count.setText("0");
                } else {
                    tv_liu_lan_count.setText("0");
                }
            } else {
                if ("info".equals(item.getStyle())) {
                    tv_liu_lan_count.setText(item.getLikeCount() + "");
                } else if ("ping".equals(item.getStyle()) && "info".equals(item.getSayType())) {
                    tv_liu_lan_count.setText(item.getLikeCount() + "");
                } else {
                    tv_liu_lan_count.setText(item.getLikeCount() + "");
                }
            }
            tv_new_ping_lun_count.setVisibility(View.VISIBLE);
            // A null, empty or "0" comment count shows the "暂无评论" text and a badge of 0.
            if (Utils.isNullAndEmpty(item.getDms() + "") || "0".equals(item.getDms() + "")) {
                tv_ping_lun_count.setText("暂无评论");
                tv_new_ping_lun_count.setText("0");
            } else {
                tv_ping_lun_count.setText(item.getDms() + "条评论");
                tv_new_ping_lun_count.setText(item.getDms() + "");
            }
            // Tapping share fills the share fields from this row and then opens the share dialog;
            // the listener is attached after show(). The title, text and link depend on the style.
            // A forward shares like a say item and is reported with sourceType "share".
            iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    title = item.getContent();
                    shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20180919queAndAns.jsp?id=" + item.getId();
                    if ("say".equals(item.getStyle() + "") || ("ping".equals(item.getStyle()) && "say".equals(item.getSayType())) || "forward".equals(item.getStyle() + "")) {
                        title = "有人在暖心喵这样说……";
                        text = item.getContent();
                    } else if ("info".equals(item.getStyle() + "") || ("ping".equals(item.getStyle()) && "info".equals(item.getSayType()))) {
                        title = "我在暖心喵发现了一篇文章";
                        if ("info".equals(item.getStyle() + "")) {
                            text = Utils.delHTMLTag(item.getContent() + "-" + item.getGetNickname() + "-" + item.getTitle());
                        } else {
                            text = Utils.delHTMLTag(item.getContent() + "-" + item.getNickName() + "-" + item.getTitle());
                        }
                        shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20181229articleDetail.html?articleId=" + item.getId();
                    } else if ("mail".equals(item.getStyle() + "")) {
                        title = "一封来自暖心喵的信：" + item.getTitle();
                        text = item.getContent();
                        shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/envelope.jsp?mailId=" + item.getId();
                    } else {
                        title = "有人在暖心喵提问求助……";
                        text = item.getContent();
                    }
                    // Only the first of several comma-separated images is shared. With no image, a
                    // fixed default image URL is used.
                    if (Utils.isNullAndEmpty(item.getImg())) {
                        imageUrl = "http://images.example/app/share.png";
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
                    if ("forward".equals(item.getStyle() + "")) {
                        sourceType = "share";
                    } else {
                        sourceType = item.getStyle();
                    }
                    // isSee is the inverse of getSee(): true gives "0", while false or null gives
                    // "1".
                    if (item.getSee() != null && item.getSee()) {
                        isSee = "0";
                    } else {
                        isSee = "1";
                    }
                    index = holder.getAdapterPosition() - 1;
                    pingBiInfo = "屏蔽2";
                    shareDiaog = new ShareUrlDiaog(mContext);
                    shareDiaog.builder().show();
                    shareDiaog.setShareClickListener(shareClickListener);
                }
            });

            // A new comment adapter is built on every bind. strings holds this row's answers, and
            // the praise handler updates their counts in place.
            RecyclerView recycler_view_ping_lun = holder.getView(R.id.recycler_view_ping_lun);
            recycler_view_ping_lun.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

            if (item.getAnswerList() != null && item.getAnswerList().size() > 0) {
                recycler_view_ping_lun.setVisibility(View.VISIBLE);
                final List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.AnswerListEntity> strings = new ArrayList<>();
                //一级回复
                BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.AnswerListEntity, BaseViewHolder>(R.layout.item_dong_tai_ping_lun) {
                    @Override
                    protected void convert(final BaseViewHolder helper, final NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.AnswerListEntity entity) {
                        CircleImageView clv_img_1 = helper.getView(R.id.clv_img_1);
                        CircleImageView clv_img_2 = helper.getView(R.id.clv_img_2);
                        TextView tv_hui_fu = helper.getView(R.id.tv_hui_fu);
                        TextView tv_name_1 = helper.getView(R.id.tv_name_1);
                        TextView tv_name_2 = helper.getView(R.id.tv_name_2);
                        TextView tv_content = helper.getView(R.id.tv_content);
                        ImageView iv_cai_na = helper.getView(R.id.iv_cai_na);
                        CheckBox cb_dian_zan = helper.getView(R.id.cb_dian_zan);
                        //信件和专栏文章不显示采纳图标
                        if ("mail".equals(mList.get(holder.getAdapterPosition() - 1).getStyle()) || "info".equals(mList.get(holder.getAdapterPosition() - 1).getStyle())) {
                            iv_cai_na.setVisibility(View.GONE);
                        } else if ("1".equals(entity.getAdopt() + "")) {
                            iv_cai_na.setVisibility(View.VISIBLE);
                            iv_cai_na.setImageResource(R.mipmap.icon_dong_tai_cai_na);
                            iv_cai_na.setEnabled(false);
                        } else {
                            if (userBaseId.equals(mList.get(holder.getAdapterPosition() - 1).getUserBaseId()) && !entity.getUserId().equals(mList.get(holder.getAdapterPosition() - 1).getUserBaseId())) {
                                iv_cai_na.setVisibility(View.VISIBLE);
                                iv_cai_na.setEnabled(true);
                                iv_cai_na.setImageResource(R.mipmap.icon_cai_na_gray);
                                iv_cai_na.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Ownership is checked again when the icon is clicked, so
                                        // the rule holds at click time as well as at bind time.
                                        if (userBaseId.equals(mList.get(holder.getAdapterPosition() - 1).getUserBaseId())) {
                                            caiNa(entity.getId(), helper.getAdapterPosition() - 1, strings, iv_cai_na, entity.getUserId());
                                        }
                                    }
                                });
                            } else {
                                iv_cai_na.setVisibility(View.GONE);
                            }
                        }
                        // The old listener is dropped before setChecked so that restoring the
                        // bound praise state does not run the toggle handler and send a praise
                        // request for a row that was only scrolled into view.
                        cb_dian_zan.setOnCheckedChangeListener(null);
                        cb_dian_zan.setText(entity.getPraises() + "");
                        if ("1".equals(entity.getIsPraise() + "")) {
                            cb_dian_zan.setChecked(true);
                        } else {
                            cb_dian_zan.setChecked(false);
                        }
                        cb_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // The new count is derived from entity.getPraises(): with 5 bound,
                                // checking writes 6. Unchecking subtracts one, and once the count
                                // reaches 0 the checkbox is hidden. Utils.dianZan is called for
                                // both directions, so one request stands for one toggle.
                                if (isChecked) {
                                    strings.get(helper.getAdapterPosition()).setIsPraise("1");
                                    strings.get(helper.getAdapterPosition()).setPraises(entity.getPraises() + 1);
                                    cb_dian_zan.setText(strings.get(helper.getAdapterPosition()).getPraises() + "");
                                } else {
                                    strings.get(helper.getAdapterPosition()).setIsPraise("0");
                                    strings.get(helper.getAdapterPosition()).setPraises(entity.getPraises() - 1);
                                    if (strings.get(helper.getAdapterPosition()).getPraises() > 0) {
                                        cb_dian_zan.setVisibility(View.VISIBLE);
                                        cb_dian_zan.setText(strings.get(helper.getAdapterPosition()).getPraises() + "");
                                    } else {
                                        cb_dian_zan.setVisibility(View.GONE);
                                    }
                                }
                                Utils.dianZan(entity.getId());
                            }
                        });
                        // Without a reply target the comment shows only its author. With a reply
                        // target it shows the author, the reply marker and the second user.
                        if (Utils.isNullAndEmpty(entity.getReNickname())) {
                            tv_hui_fu.setVisibility(View.GONE);
                            clv_img_2.setVisibility(View.GONE);
                            tv_name_2.setVisibility(View.GONE);
                            YeWuBaseUtil.getInstance().showCommentNameAndHeadImg(mContext, tv_name_1, clv_img_1, entity.getNickname(), entity.getHeadImg());
                        } else {
                            tv_hui_fu.setVisibility(View.VISIBLE);
                            clv_img_2.setVisibility(View.VISIBLE);
                            tv_name_2.setVisibility(View.VISIBLE);
                            YeWuBaseUtil.getInstance().showNameAndHeadImg(mContext, tv_name_1, clv_img_1, entity.getNickname(), entity.getHeadImg());
                            YeWuBaseUtil.getInstance().showCommentNameAndHeadImg(mContext, tv_name_2, clv_img_2, entity.getReNickname(), entity.getReHeadImg());
                        }
                        YeWuBaseUtil.getInstance().goHomePageByUserHeadImg(mContext, clv_img_1, clv_img_2, entity.getNickname(), entity.getReNickname(), entity.getUserId(), entity.getReUserId(), entity.oneUser, entity.twoUser);
                        RelativeLayout rl_layout_head_and_name = helper.getView(R.id.rl_layout_head_and_name);
                        TextView tv_content_dong_tai = tv_content;
                        ViewTreeObserver vtoDongTai = rl_layout_head_and_name.getViewTreeObserver();
                        // The text is set in a pre-draw callback because getWidth() returns 0
                        // until the header row has been laid out, and the spannable is built from
                        // that width. Returning true lets the frame draw.
                        vtoDongTai.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                tv_content_dong_tai.setMaxLines(3);
                                tv_content_dong_tai.setEllipsize(TextUtils.TruncateAt.END);
                                tv_content_dong_tai.setText(Utils.getSpannableString(rl_layout_head_and_name.getWidth(), entity.getContent()));
                                return true;
                            }
                        });
                        CanDoBlankGridView recycler_view_grid = helper.getView(R.id.recycler_view_grid);
                        YeWuBaseUtil.getInstance().showDongTaiPicComment(mContext, recycler_view_grid, entity.getImg());
                        // Tapping one's own comment offers deletion. Tapping someone else's
                        // comment opens a reply: doingId becomes that comment's id, and
                        // questionId, index and updateType identify the parent post.
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (userBaseId.equals(entity.getUserId())) {
                                    AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
                                    normalDialog.setTitle("温馨提示");
                                    normalDialog.setMessage("是否删除自己评论");
                                    normalDialog.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // Only a successful response refreshes the parent post
                                            // through updateData. A failed delete leaves the
                                            // comment list as it was.
                                            OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/delAnswerById")
                                                    .params("id", entity.getId())
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onSuccess(String response, Call call, Response response2) {
                                                            updateData(entity.getQuestionId(), holder.getAdapterPosition() - 1);
                                                        }
                                                    });
                                            dialog.dismiss();


                                        }
                                    });
                                    normalDialog.setPositiveButton("取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    normalDialog.show();
                                } else {
                                    doingId = entity.getId();
                                    questionId = entity.getQuestionId();
                                    index = holder.getAdapterPosition() - 1;
                                    updateType = mList.get(index).getStyle();
                                    if (userBaseId.equals(mList.get(index).getUserBaseId())) {//回复对于自己发的说说可见 true可见 false不可见
                                        if (mList.get(index).getSee() != null && mList.get(index).getSee()) {//true可见 false不可见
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
                recycler_view_ping_lun.setAdapter(mBaseQuickAdapter);
                // strings is filled only after the adapter is attached. setNewData then shows this
                // row's answers.
                strings.addAll(item.getAnswerList());
                mBaseQuickAdapter.setNewData(strings);

            } else {
                recycler_view_ping_lun.setVisibility(View.GONE);
            }

            // Tapping the row follows the same routing as tapping the expandable text above: login
            // when there is no user, the mail rules for letters, and article, reward or
            // question/say detail by style on the say and column-article tabs. The column tab
            // always opens the article.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNullAndEmpty(userBaseId)) {
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else if ("say".equals(type) || "info".equals(type)) {
                        if ("mail".equals(item.getStyle())) {
                            if (userBaseId.equals(item.getUserBaseId()) || userBaseId.equals(item.getGetUserId())) {//拆过信 直接详情查看
                                startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                            } else {//自己没拆过信 点击申请信箱 或 详情查看
                                if ("0".equals("" + item.getState())) {//信件状态 0静等缘分  1申请拆信
                                    if ("1".equals("" + item.getuState())) {//是否申请拆信 0未申请  1已申请
                                        startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                                    } else {
                                        new ApplyMailWindow((Activity) mContext, userBaseId, item.getUserBaseId(), item.getId()).showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
                                    }
                                } else {
                                    startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                                }
                            }
                        } else {
                            if ("info".equals(item.getStyle())) {
                                startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.getId()));
                            } else if ("ping".equals(item.getStyle()) && "info".equals(item.getSayType())) {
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
                    } else if ("column".equals(type)) {
                        startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.getId()));
                    }
                }
            });
        }
    };

}
