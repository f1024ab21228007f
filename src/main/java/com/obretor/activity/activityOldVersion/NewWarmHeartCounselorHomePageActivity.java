/*
 * Shows a counselor's home page: a header with the profile, follow and contact buttons and four
 * tabs, above a paged feed that one BaseQuickAdapter renders differently according to the shared
 * type field (mail, column, or the say/info feed). initData fills the header from
 * selectHelperInfo, while getData and getMoreData fetch queryHelperDynamic pages of ten rows into
 * mList, whose indices equal adapter positions minus one because of the header. Taps on rows
 * record questionId, index and updateType before opening a comment dialog or a detail screen. The
 * comment listener, updateData and the broadcast receiver later use those fields to patch or
 * remove that single mList entry, and share taps fill the share fields that shareClickListener
 * reads.
 */
package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.activity.userInfo.ActivityUserInfo;
import com.obretor.bean.NewWarmHeartTeacherHOmePageListBean;
import com.obretor.bean.NewWarmTeacherDetailBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.CanDoBlankGridView;
import com.obretor.event.MainActivityEvent;
import com.obretor.fragment.SendPersonalJiYuDialogFragment;
import com.obretor.fragment.SendQuestionAndTalkCommentDialogFragment;
import com.obretor.globals.MyApplication;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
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

//暖心喵 - 心理咨询师
public class NewWarmHeartCounselorHomePageActivity extends BaseMoodActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Empty-state view found inside the header by getHeadView. getData shows it when the response
     * fails its success flag or carries no rows, and hides it when a page of rows arrives;
     * getMoreData never touches it.
     */
    private View noDataView;
    private RelativeLayout rl_look_big_pic;
    private TextView tv_content;
    private TextView tv_jie_you_count;
    private CircleImageView clv_img;
    private ImageView iv_img_bg;
    private ImageView iv_img_sex;
    /**
     * Id of the signed-in user, read in initView and again in the letter-card tap. It is compared
     * against the owner ids of posts, letters and comments to decide who may delete, adopt or
     * read, and it is sent as userId in most requests. An empty value sends row taps to the login
     * screen.
     */
    private String userBaseId;
    /**
     * Active tab, one of say, info, mail or column; it starts as say, so the first getData loads
     * the talk tab. It is sent as the type parameter and is also read by convert on every bind, so
     * the tab handlers change it together with a refetch.
     */
    private String type = "say";
    private RadioButton rb_zhuan_lan;
    private RadioButton rb_letter;
    private RadioButton rb_talk;
    private RadioButton rb_dong_tai;
    private String userPhone;
    /**
     * Profile detail of the counselor, assigned in initData's success callback. The header
     * listeners created there read it at tap time, so they see the latest fetch rather than a
     * copy.
     */
    private NewWarmTeacherDetailBean.DataEntity item;
    private View view_4;
    private View view_5;
    private View view_8;
    /**
     * Tab group inside the scrolling header; the scroll listener swaps its visibility with
     * mRadioGroup, the copy fixed in the activity layout.
     */
    private RadioGroup radio_group;
    private CheckBox mCbFollow;
    private TextView tv_fans_count;
    private View view_6;

    @BindView(R.id.iv_head_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Fixed copy of the tab bar, shown once the header tabs scroll away and hidden again at the
     * top; each of its buttons mirrors one header button and sets the same type.
     */
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_dong_tai)
    RadioButton mRbDongTai;
    @BindView(R.id.rb_letter)
    RadioButton mRbLetter;
    @BindView(R.id.rb_talk)
    RadioButton mRbTalk;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.iv_head_right_two)
    ImageView mIvHeaderRightTwo;
    @BindView(R.id.ll_layout_write_letter)
    LinearLayout ll_layout_write_letter;
    @BindView(R.id.rb_zhuan_lan)
    RadioButton mRbZhuanLan;
    @BindView(R.id.clv_img_badge)
    CircleImageView mClvImgBadge;

    /**
     * Title bar behind the back, title and share views; its background is cleared at the top of
     * the list and set to white after any scroll away from the top.
     */
    @BindView(R.id.include_top_menu)
    View include_top_menu;
    @BindView(R.id.tv_online_time)
    TextView mTvOnlineTime;
    @BindView(R.id.tv_yu_yue)
    TextView mTvYuYue;

    //写信
    @BindView(R.id.tv_write_letter_new)
    TextView mTvWriteLetterNew;
    @BindView(R.id.tv_write_letter)
    TextView mTvWriteLetter;
    @BindView(R.id.iv_img_write_letter)
    ImageView mIvImgWriteLetter;
    @BindView(R.id.ll_layout_write_letter_new)
    LinearLayout mLlLayoutWriteLetterNew;

    //咨询
    @BindView(R.id.tv_zi_xun)
    TextView mTvZiXun;
    @BindView(R.id.iv_img_zi_xun)
    ImageView mIvImgZiXun;
    @BindView(R.id.ll_layout_zi_xun)
    LinearLayout mLlLayoutZiXun;

    //预约
    @BindView(R.id.tv_appointment)
    TextView mTvAppointment;
    @BindView(R.id.ll_layout_appointment)
    LinearLayout mLlLayoutAppointment;

    //私聊
    @BindView(R.id.tv_si_liao)
    TextView mTvSiLiao;
    @BindView(R.id.iv_img_si_liao)
    ImageView mIvImgSiLiao;
    @BindView(R.id.ll_layout_si_liao)
    LinearLayout mLlLayoutSiLiao;

    /**
     * Underline indicators of the fixed bar, paired with header indicators: view_1 and view_4 mark
     * info, view_2 and view_5 mail, view_3 and view_6 say, and view_7 and view_8 column.
     */
    @BindView(R.id.view_1)
    View mView1;
    @BindView(R.id.view_2)
    View mView2;
    @BindView(R.id.view_3)
    View mView3;
    @BindView(R.id.view_7)
    View mView7;

    /**
     * One-based page number sent as pageNo. onRefresh resets it to 1, onLoadMoreRequested
     * increments it before fetching, and getMoreData steps it back on failure so the same page is
     * requested again.
     */
    private int pageNo = 1;
    /**
     * Rows shown below the header, rebuilt on each getData success. Because the adapter has one
     * header view, adapter position p maps to mList index p - 1; convert, the delete dialog, the
     * comment listener, updateData and the receiver all rely on that offset.
     */
    private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity> mList;
    private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity> mListInfo;
    private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity> mListMail;
    private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity> mListSay;
    /**
     * One row layout holds every variant (mail deck, column article, question, talk, forward,
     * letter and comment block), and convert switches parts on or off by the tab type and the
     * row's style. Since holders are recycled, each branch sets visibility for the parts it uses
     * instead of trusting the previous bind.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_warm_teacher_dong_tai) {

        @Override
        protected void convert(BaseViewHolder holder, final NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity item) {
            final LinearLayout ll_layout_say = (LinearLayout) holder.getView(R.id.ll_layout_say);
            final LinearLayout ll_layout_mail = (LinearLayout) holder.getView(R.id.ll_layout_mail);
            final LinearLayout ll_layout_letter = (LinearLayout) holder.getView(R.id.ll_layout_letter);
            RelativeLayout rl_layout_share = (RelativeLayout) holder.getView(R.id.rl_layout_share);
            View include_all_ping_lun = holder.getView(R.id.include_all_ping_lun);
            View include_zhuan_lan = holder.getView(R.id.include_zhuan_lan);
            LinearLayout ll_layout_talk_content = (LinearLayout) holder.getView(R.id.ll_layout_talk_content);
            View include_dong_tai_style = holder.getView(R.id.include_dong_tai_style);

            // Defaults for a fresh bind: the talk content block is shown and the extra style block
            // hidden; the info, ping and unknown-style branches change these further down.
            ll_layout_talk_content.setVisibility(View.VISIBLE);
            include_dong_tai_style.setVisibility(View.GONE);
            LinearLayout ll_layout_forward = (LinearLayout) holder.getView(R.id.ll_layout_forward);//转发
            ImageView iv_img_forward = (ImageView) holder.getView(R.id.iv_img_forward);
            TextView tv_forward_title = (TextView) holder.getView(R.id.tv_forward_title);
            TextView tv_forward_content = (TextView) holder.getView(R.id.tv_forward_content);
            if (holder.getAdapterPosition() - 1 == 0) {
                ll_layout_say.setBackgroundResource(R.drawable.bg_item_newworry);
                rl_layout_share.setBackgroundResource(R.drawable.bg_item_newworry);
                ll_layout_letter.setBackgroundResource(R.drawable.bg_item_newworry);
            }
            // Row backgrounds cycle by adapter position modulo 4: remainders 1, 2 and 3 pick the
            // second, third and fourth drawable, so position 6 gives remainder 2 and the third
            // drawable. The same drawable goes on the talk, share and letter blocks so the card
            // looks uniform whichever block shows.
            if (holder.getAdapterPosition() % 4 == 1) {
                ll_layout_say.setBackgroundResource(R.drawable.bg_item_newworry2);
                rl_layout_share.setBackgroundResource(R.drawable.bg_item_newworry2);
                ll_layout_letter.setBackgroundResource(R.drawable.bg_item_newworry2);
            }
            if (holder.getAdapterPosition() % 4 == 2) {
                ll_layout_say.setBackgroundResource(R.drawable.bg_item_newworry3);
                rl_layout_share.setBackgroundResource(R.drawable.bg_item_newworry3);
                ll_layout_letter.setBackgroundResource(R.drawable.bg_item_newworry3);
            }
            if (holder.getAdapterPosition() % 4 == 3) {
                ll_layout_say.setBackgroundResource(R.drawable.bg_item_newworry4);
                rl_layout_share.setBackgroundResource(R.drawable.bg_item_newworry4);
                ll_layout_letter.setBackgroundResource(R.drawable.bg_item_newworry4);
            }

            View include_dong_tai_zhuan_lan = holder.getView(R.id.include_dong_tai_zhuan_lan);
            View include_new_mail = holder.getView(R.id.include_new_mail);
            View include_new_lei_tai_head = holder.getView(R.id.include_new_lei_tai_head);

            // The column, letter and arena head inserts start hidden on every bind; only the info,
            // comment-on-info and letter style branches below turn one of them back on.
            include_dong_tai_zhuan_lan.setVisibility(View.GONE);
            include_new_mail.setVisibility(View.GONE);
            include_new_lei_tai_head.setVisibility(View.GONE);

            // Mail tab: the row shows a sender and recipient pair above a swipeable deck of that
            // row's letters, and hides the talk, letter and comment parts.
            if ("mail".equals(type)) {
                include_zhuan_lan.setVisibility(View.GONE);
                ll_layout_say.setVisibility(View.GONE);
                ll_layout_letter.setVisibility(View.GONE);
                ll_layout_mail.setVisibility(View.VISIBLE);
                include_all_ping_lun.setVisibility(View.GONE);
                CircleImageView clv_img_1 = (CircleImageView) holder.getView(R.id.clv_img_1);
                CircleImageView clv_img_2 = (CircleImageView) holder.getView(R.id.clv_img_2);
                TextView tv_name_1 = (TextView) holder.getView(R.id.tv_name_1);
                TextView tv_name_2 = (TextView) holder.getView(R.id.tv_name_2);
                tv_name_1.setText(item.getGetNickname());
                Glide.with(mContext).load(item.getGetHeadImg()).into(clv_img_1);

                // The nickname is compared as text. An anonymous sender gets the app logo and then
                // Utils.thinkJingJing's image with no profile link, while any other sender gets
                // its own avatar wired to open its home page.
                if ("匿名用户".equals("" + item.getNickname())) {
                    tv_name_2.setText(item.getNickname());
                    Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clv_img_2);
                    //显示精灵头像
                    Utils.thinkJingJing(mContext, clv_img_2);
                } else {
                    tv_name_2.setText(item.getNickname());
                    Glide.with(mContext).load(item.getHeadImg()).into(clv_img_2);
                    //跳转到个人主页
                    YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clv_img_2, item.getIsHelper() + "", item.getUserId());
                }
                // Swipe is enabled on every bind, and the slide listener is replaced each time so
                // that it captures this row's item and letter list.
                final SwipeCardsView swipeCardsView = (SwipeCardsView) holder.getView(R.id.swipe_cards_view);
                swipeCardsView.enableSwipe(true);
                swipeCardsView.setCardsSlideListener(new SwipeCardsView.CardsSlideListener() {
                    @Override
                    public void onShow(int index) {

                    }

                    @Override
                    public void openJinJiWriteLetter() {

                    }

                    @Override
                    public void stopRecyclerViewScroll() {

                    }

                    @Override
                    public void onCardVanish(int index, SwipeCardsView.SlideType type) {
                        // With letters present, reaching the last card calls
                        // notifyDatasetChanged(-1) on the deck; for a row with 5 letters that
                        // happens when the card at index 4 vanishes.
                        if (item.getMailList() != null && item.getMailList().size() > 0) {
                            if (index == item.getMailList().size() - 1) {
                                swipeCardsView.notifyDatasetChanged(-1);
                            }

                        }
                    }

                    @Override
                    public void onItemClick(View cardImageView, int index) {
                        //每个卡片的点击事件
                        final NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.MailListEntity entity = item.getMailList().get(index);
                        // The user id is read again on each tap, so signing in after the page
                        // opened is picked up here without a reload.
                        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
                        if (Utils.isNullAndEmpty(userBaseId)) {
                            startActivity(new Intent(mContext, ActivityLogin.class));
                        } else {
                            // Letter access: the sender or recipient always opens the detail. For
                            // others an unread letter (state 0) opens only if uState is 1,
                            // otherwise ApplyMailWindow is shown centred over the list; any other
                            // state opens directly. For example, state 0 with uState 0 shows the
                            // apply window.
                            if (userBaseId.equals(entity.getUserId()) || userBaseId.equals(entity.getGetUserId())) {
                                startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", entity.getId()));
                            } else {
                                if ("0".equals(entity.getState() + "")) {
                                    //state  0:未读   1：已读   ustate  即时信用户是否点击申请查看（已申请）(1) 或 未申请状态(0)
                                    if ("1".equals(entity.getuState() + "")) {
                                        startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", entity.getId()));
                                    } else {
                                        //显示申请的dialog
                                        ApplyMailWindow applyMailWindow = new ApplyMailWindow((Activity) mContext, userBaseId, entity.getUserId(), entity.getId());
                                        applyMailWindow.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
                                    }
                                } else {
                                    startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", entity.getId()));
                                }
                            }
                        }
                    }
                });
                // The deck is shown only when this row carries letters, and a fresh
                // MoodCardAdapter over the row's list is set on each bind.
                if (item.getMailList() != null && item.getMailList().size() > 0) {
                    swipeCardsView.setVisibility(View.VISIBLE);
                    swipeCardsView.setAdapter(new MoodCardAdapter(mContext, item.getMailList()));
                } else {
                    swipeCardsView.setVisibility(View.GONE);
                }
            } else if ("column".equals(type)) {
//                专栏 样式
                include_zhuan_lan.setVisibility(View.VISIBLE);
                // Column tab: a title, a page-view count with an eye icon, and an optional banner.
                // The icon's bounds are set from its minimum size because setCompoundDrawables
                // draws with the drawable's own bounds.
                ll_layout_say.setVisibility(View.GONE);
                ll_layout_letter.setVisibility(View.GONE);

                ll_layout_mail.setVisibility(View.GONE);
                include_all_ping_lun.setVisibility(View.GONE);
                TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                ImageView iv_img = (ImageView) holder.getView(R.id.iv_img);
                include_zhuan_lan.setVisibility(View.VISIBLE);
                tv_title.setText("" + item.getTitle());
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_yan_jing);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()); //设置边界
                tv_time.setCompoundDrawables(drawable, null, null, null);
                tv_time.setText(item.pageView + "人阅读");
                // The banner field may hold several comma-separated URLs and only the first is
                // shown, so "a.jpg,b.jpg" loads a.jpg.
                if (Utils.isNullAndEmpty(item.bannerImg)) {
                    iv_img.setVisibility(View.GONE);
                } else {
                    iv_img.setVisibility(View.VISIBLE);
                    if (item.bannerImg.contains(",")) {
                        YeWuBaseUtil.getInstance().loadPic(item.bannerImg.split(",")[0], iv_img);
                    } else {
                        YeWuBaseUtil.getInstance().loadPic(item.bannerImg, iv_img);
                    }
                }
            } else {
//                说说问的
                include_zhuan_lan.setVisibility(View.GONE);
                // Talk and info tabs: the row is one activity entry whose layout depends on
                // item.getStyle(), followed by the comment block that only this branch turns on.
                ll_layout_mail.setVisibility(View.GONE);
                include_all_ping_lun.setVisibility(View.VISIBLE);
                CircleImageView clv_img = (CircleImageView) holder.getView(R.id.clv_img_say);
                TextView tv_name = (TextView) holder.getView(R.id.tv_name_say);
                TextView tv_tag = (TextView) holder.getView(R.id.tv_tag);
                TextView tv_style = (TextView) holder.getView(R.id.tv_style);
                // Hands this row's holder, its mList index (position minus one), mList and the
                // adapter to YeWuBaseUtil.loveDongTai, together with the counselor id from the
                // intent.
                YeWuBaseUtil.getInstance().loveDongTai(mContext, getIntent().getStringExtra("id"), holder, item, holder.getAdapterPosition() - 1, mList, mBaseQuickAdapter);
                ImageView iv_img_wen_and_talk = (ImageView) holder.getView(R.id.iv_img_wen_and_talk);


                Glide.with(mContext).load(item.getGetHeadImg()).into(clv_img);
                tv_name.setText("" + item.getGetNickname());
                // A missing style is treated like question. Each style branch sets the verb text
                // beside the name and its icon, and hides the forward block unless the style is
                // forward.
                if (Utils.isNullAndEmpty(item.getStyle()) || "question".equals(item.getStyle())) {
                    ll_layout_say.setVisibility(View.VISIBLE);
                    ll_layout_letter.setVisibility(View.GONE);
                    tv_style.setText("提了个问题");
                    iv_img_wen_and_talk.setImageResource(R.mipmap.icon_dong_tai_wen);
                    iv_img_wen_and_talk.setVisibility(View.VISIBLE);
                    ll_layout_forward.setVisibility(View.GONE);
                } else if ("say".equals(item.getStyle())) {
                    ll_layout_say.setVisibility(View.VISIBLE);
                    ll_layout_letter.setVisibility(View.GONE);
                    iv_img_wen_and_talk.setImageResource(R.mipmap.icon_dong_tai_shuo);
                    tv_style.setText("发表了说说");
                    iv_img_wen_and_talk.setVisibility(View.VISIBLE);
                    ll_layout_forward.setVisibility(View.GONE);
                } else if ("info".equals(item.getStyle())) {
                    ll_layout_say.setVisibility(View.VISIBLE);
                    ll_layout_letter.setVisibility(View.GONE);
                    tv_style.setText("发表了专栏文章");
                    iv_img_wen_and_talk.setVisibility(View.VISIBLE);
                    ll_layout_forward.setVisibility(View.GONE);
                    include_dong_tai_style.setVisibility(View.VISIBLE);
                    include_dong_tai_zhuan_lan.setVisibility(View.VISIBLE);
                } else if ("forward".equals(item.getStyle())) {
                    // Forwarded entry: no icon beside the name and no verb text; the forward block
                    // shows what was forwarded, chosen by sayType below.
                    ll_layout_say.setVisibility(View.VISIBLE);
                    iv_img_wen_and_talk.setVisibility(View.GONE);
                    ll_layout_forward.setVisibility(View.VISIBLE);
                    ll_layout_letter.setVisibility(View.GONE);
                    tv_style.setText("");
                    // Each sayType sets the forward icon, a title, an optional content line and
                    // the screen opened on tap, passing item.getSourceId() as the target. An empty
                    // sayType or an unknown one sets none of these.
                    if (!Utils.isNullAndEmpty(item.getSayType())) {
                        switch (item.getSayType()) {
                            case "say":
                                iv_img_forward.setImageResource(R.mipmap.icon_forward_talk);
                                // Utils.getChangeColor receives the "@name:" prefix and the
                                // forwarded title as two parts, so a post by A titled Hi reads
                                // "@A:Hi" with the prefix styled apart.
                                tv_forward_title.setText(Utils.getChangeColor("@" + item.getReportUserName() + ":", item.getReportTitle()));
                                tv_forward_content.setVisibility(View.GONE);
                                ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
//                                        说说&说说转发
                                        startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "question":
                                iv_img_forward.setImageResource(R.mipmap.icon_forward_question);
                                tv_forward_title.setText(Utils.getChangeColor("@" + item.getReportUserName() + ":", item.getReportTitle()));
                                tv_forward_content.setVisibility(View.GONE);
                                ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
//                                        问题
                                        startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "view":
                                iv_img_forward.setImageResource(R.mipmap.icon_forward_ping_lun);
                                tv_forward_title.setText(Utils.getChangeColor("@" + item.getReportUserName() + ":", item.getReportTitle()));
                                tv_forward_content.setVisibility(View.GONE);
                                ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
//                                        话题&评论
                                        startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "arena":
                                iv_img_forward.setImageResource(R.mipmap.icon_forward_lei_tai);
                                tv_forward_title.setText(Utils.getChangeColor("@" + item.getReportUserName() + ":", item.getReportTitle()));
                                tv_forward_content.setVisibility(View.GONE);
                                ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
//                                        话题擂台&回复
                                        startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "info":
                                iv_img_forward.setImageResource(R.mipmap.icon_forward_talk);
                                // Article forwards show the plain title, without the @name prefix
                                // used by the talk, question, topic, arena and share forwards.
                                tv_forward_title.setText(item.getReportTitle());
                                tv_forward_content.setVisibility(View.GONE);
                                ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
//                                        专栏文章详情
                                        startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "share":
                                iv_img_forward.setImageResource(R.mipmap.icon_forward_share);
                                tv_forward_title.setText(Utils.getChangeColor("@" + item.getReportUserName() + ":", item.getReportTitle()));
                                tv_forward_content.setVisibility(View.GONE);
                                ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
//                                        分享
                                        startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "video":
                                iv_img_forward.setImageResource(R.mipmap.icon_forward_look);
                                tv_forward_title.setText("" + item.getReportTitle());
                                // For video, article, FM, test, letter and helper forwards the
                                // content line appears only when reportContent is non-empty;
                                // otherwise it is hidden.
                                if (Utils.isNullAndEmpty(item.getReportContent())) {
                                    tv_forward_content.setVisibility(View.GONE);
                                } else {
                                    tv_forward_content.setVisibility(View.VISIBLE);
                                    tv_forward_content.setText("" + item.getReportContent());
                                }
                                ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //        魔法视频
                                        startActivity(new Intent(mContext, MoFaVideoViewDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            // Article forwards pass the target id under infoId and test forwards
                            // under testId, unlike the id extra used by the other screens.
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
                                        //  魔法阅读
                                        startActivity(new Intent(mContext, ActivityDetailsArticle.class).putExtra("infoId", item.getSourceId()));
                                    }
                                });
                                break;
                            case "fm":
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
                                        //        心理FM
                                        startActivity(new Intent(mContext, PsychologyFmActivity.class).putExtra("id", item.getSourceId()));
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
                                        //        魔法测试
                                        startActivity(new Intent(mContext, EnterpriseDetailActivity.class).putExtra("testId", item.getSourceId()));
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
                                // A forwarded letter goes through getLetterState with the
                                // forward-specific owner, recipient, state and uState fields, so
                                // access is decided from the forwarded letter rather than from
                                // this row.
                                ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //        心事转发
                                        YeWuBaseUtil.getInstance().getLetterState(mContext, mRecyclerView, userBaseId, item.getForwardUserId(), item.getForwardGetUserId(), item.getForwardState(), item.getForwardUstate(), item.getSourceId());
                                    }
                                });
                                break;
                            // Helper forwards open another counselor page with the forwarded id.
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
//                                        新版暖心喵
                                        startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                } else if ("mail".equals(item.getStyle())) {
                    // Letter entry: the letter card and the comment block show; the comment count
                    // is written into the sender-name view and that view is then hidden.
                    ll_layout_say.setVisibility(View.GONE);
                    ll_layout_letter.setVisibility(View.VISIBLE);
                    include_all_ping_lun.setVisibility(View.VISIBLE);
                    include_new_mail.setVisibility(View.VISIBLE);
                    TextView tv_title_new_mail_home_page = (TextView) holder.getView(R.id.tv_title_new_mail_home_page);
                    TextView tv_name_new_mail_home_page = (TextView) holder.getView(R.id.tv_name_new_mail_home_page);
                    TextView tv_name_mail_letter = (TextView) holder.getView(R.id.tv_name_mail_letter);
                    TextView tv_content_new_mail_home_page = (TextView) holder.getView(R.id.tv_content_new_mail_home_page);
                    TextView tv_date_new_mail_home_page = (TextView) holder.getView(R.id.tv_date_new_mail_home_page);
                    TextView tv_tag_mail = (TextView) holder.getView(R.id.tv_tag_mail);
                    TextView tv_style_mail = (TextView) holder.getView(R.id.tv_style_mail);
                    ImageView iv_img_bg_new_mail_home_page = (ImageView) holder.getView(R.id.iv_img_bg_new_mail_home_page);
                    ImageView iv_img_new_mail_home_page = (ImageView) holder.getView(R.id.iv_img_new_mail_home_page);
                    ImageView iv_img_mi_mail_new_mail_home_page = (ImageView) holder.getView(R.id.iv_img_mi_mail_new_mail_home_page);
                    CircleImageView clv_img_mail = (CircleImageView) holder.getView(R.id.clv_img_mail);

                    tv_tag_mail.setVisibility(View.GONE);
                    tv_name_new_mail_home_page.setText("" + item.getDms());
                    tv_name_new_mail_home_page.setVisibility(View.GONE);
                    tv_title_new_mail_home_page.setText("TO:" + item.getNickName());
                    tv_content_new_mail_home_page.setText("" + item.getReContent());
                    // askTime is taken as epoch milliseconds and printed as year.month.day with
                    // dots.
                    tv_date_new_mail_home_page.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getAskTime())));
                    ImageView iv_img_badge_letter = (ImageView) holder.getView(R.id.iv_img_badge_letter);
                    YeWuBaseUtil.getInstance().showBadge(mContext, item.getBadge(), iv_img_badge_letter);
                    // The mi_mail icon matches the deck rule: hidden for the sender or recipient,
                    // and for others shown only while state is 0 and uState is not 1.
                    if (userBaseId.equals(item.getUserId()) || userBaseId.equals(item.getGetUserId())) {
                        //显示自己的信本人
                        iv_img_mi_mail_new_mail_home_page.setVisibility(View.GONE);
                    } else {
                        if ("0".equals(item.getState() + "")) {
                            //未读
                            if ("1".equals(item.getuState() + "")) {
//                                            显示查看
                                iv_img_mi_mail_new_mail_home_page.setVisibility(View.GONE);
                            } else {
//                                            显示申请
                                iv_img_mi_mail_new_mail_home_page.setVisibility(View.VISIBLE);
                            }
                        } else {
                            //                                            显示查看
                            iv_img_mi_mail_new_mail_home_page.setVisibility(View.GONE);
                        }
                    }
                    // Envelope, stamp and recipient avatar each fall back to a bundled image when
                    // their URL is empty.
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
                    tv_name_mail_letter.setText("" + item.getGetNickname());
                    tv_style_mail.setText("写了回信");
                } else if ("ping".equals(item.getStyle())) {
                    //暖心喵评论的文章或话题或转发了说说。
                    ll_layout_say.setVisibility(View.VISIBLE);
                    // Comment entry: the name line reads commenter 对 target, and sayType chooses
                    // the talk icon, the column style block for info, or the question icon for
                    // anything else.
                    ll_layout_forward.setVisibility(View.GONE);
                    ll_layout_letter.setVisibility(View.GONE);
                    Glide.with(mContext).load(item.getGetHeadImg()).into(clv_img);
                    tv_name.setText(item.getGetNickname() + "  对  " + item.getNickName());
                    tv_style.setText("作了评论");
                    if ("say".equals(item.getSayType() + "")) {
                        iv_img_wen_and_talk.setImageResource(R.mipmap.icon_dong_tai_shuo);
                    } else if ("info".equals(item.getSayType() + "")) {
                        include_dong_tai_style.setVisibility(View.VISIBLE);
                        include_dong_tai_zhuan_lan.setVisibility(View.VISIBLE);
                    } else {
                        iv_img_wen_and_talk.setImageResource(R.mipmap.icon_dong_tai_wen);
                    }
                } else {
                    // Any other style hides the whole talk content block, leaving only the footer
                    // and the comment list.
                    ll_layout_talk_content.setVisibility(View.GONE);
                }

                // tv_tag shows Utils.getTagString of the tag text, or is hidden when that text is
                // empty.
                if (Utils.isNullAndEmpty("" + item.getTag())) {
                    tv_tag.setVisibility(View.GONE);
                } else {
                    tv_tag.setVisibility(View.VISIBLE);
                    tv_tag.setText(Utils.getTagString("" + item.getTag()));
                }

                // Content text is filled first, then xianZhi3LineShow runs with the row's mList
                // index and a style: info for a comment on an article, the row's own style
                // otherwise.
                ExpandableTextView tv_content = (ExpandableTextView) holder.getView(R.id.etv);
                YeWuBaseUtil.getInstance().fuZhiText(mContext, item.getContent(), tv_content);
                if ("ping".equals(item.getStyle()) && "info".equals(item.getSayType() + "")) {
                    YeWuBaseUtil.getInstance().xianZhi3LineShow(mContext, "1", item.getContent(), tv_content, "info", holder.getAdapterPosition() - 1);
                } else {
                    YeWuBaseUtil.getInstance().xianZhi3LineShow(mContext, "1", item.getContent(), tv_content, item.getStyle(), holder.getAdapterPosition() - 1);
                }

                RecyclerView recycler_view_photo = (RecyclerView) holder.getView(R.id.recycler_view_photo);
                ImageView iv_img_big_pic = (ImageView) holder.getView(R.id.iv_img_big_pic);
                // Pictures are skipped for articles and for comments on articles; otherwise
                // showDongTaiPic gets the raw image field with both the grid and the single-image
                // view.
                if (Utils.isNullAndEmpty(item.getImg())) {
                    iv_img_big_pic.setVisibility(View.GONE);
                    recycler_view_photo.setVisibility(View.GONE);
                } else {
                    if ("info".equals(item.getStyle()) || ("ping".equals(item.getStyle()) && "info".equals(item.getSayType() + ""))) {
                        iv_img_big_pic.setVisibility(View.GONE);
                        recycler_view_photo.setVisibility(View.GONE);
                    } else {
                        //                   多张图片或者单张图片
                        YeWuBaseUtil.getInstance().showDongTaiPic(mContext, recycler_view_photo, iv_img_big_pic, item.getImg());
                    }
                }
            }
            // Footer and comment list follow for every tab, including mail and column rows.
            TextView tv_delete = (TextView) holder.getView(R.id.tv_delete);
            TextView tv_liu_lan_count = (TextView) holder.getView(R.id.tv_liu_lan_count);
            ImageView iv_share = (ImageView) holder.getView(R.id.iv_share);
            TextView tv_ping_lun_count = (TextView) holder.getView(R.id.tv_ping_lun_count);
            Button btn_ping_lun = (Button) holder.getView(R.id.btn_ping_lun);
            // Only the post's owner sees the delete action.
            if (userBaseId.equals(item.getUserBaseId())) {
                tv_delete.setVisibility(View.VISIBLE);
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //删除
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
                        builder.setTitle("温馨提示");
                        builder.setMessage("是否删除该条发布");
                        // The negative button carries the confirm label and performs the removal:
                        // the row's index is read from the holder at tap time, that mList entry is
                        // removed and the list redrawn, then Utils.deleteQuestion is sent with the
                        // item id.
                        builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mList.remove((holder.getAdapterPosition() - 1));
                                mBaseQuickAdapter.notifyDataSetChanged();
                                //删除问题
                                Utils.deleteQuestion(item.getId());
                                dialog.dismiss();
                            }
                        });
                        // The positive button carries the cancel label and only closes the dialog.
                        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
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
            //评论
            btn_ping_lun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty doingId sends the comment listener down the top-level branch, while
                    // questionId, index and updateType tell it which row to reload afterwards; all
                    // four must be set before the dialog opens.
                    doingId = "";
                    questionId = item.getId();
                    index = (holder.getAdapterPosition() - 1);
                    updateType = item.getStyle();
                    // The dialog's checkbox starts checked only for the owner of a post whose see
                    // flag is not true; an owner with see == null gets isCheck true, and any other
                    // user gets false.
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
//                浏览次数
            if (Utils.isNullAndEmpty(item.getLikeCount() + "")) {
                // The count reads as reads for articles and comments on articles, and as views
                // otherwise; an empty count is shown as 0.
                if ("info".equals(item.getStyle()) || ("ping".equals(item.getStyle()) && "info".equals(item.getSayType() + ""))) {
                    tv_liu_lan_count.setText("阅读0次");
                } else {
                    tv_liu_lan_count.setText("浏览0次");
                }
            } else {
                if ("info".equals(item.getStyle()) || ("ping".equals(item.getStyle()) && "info".equals(item.getSayType() + ""))) {
                    tv_liu_lan_count.setText("阅读" + item.getLikeCount() + "次");
                } else {
                    tv_liu_lan_count.setText("浏览" + item.getLikeCount() + "次");
                }
            }
//                评论次数
            if (Utils.isNullAndEmpty(item.getDms() + "")||"0".equals(item.getDms()+"")) {
                // A missing or zero comment count shows the no-comments text; a count of 5 shows 5
                // with the comment suffix.
                tv_ping_lun_count.setText("暂无评论");
            } else {
                tv_ping_lun_count.setText(item.getDms() + "条评论");
            }

//                分享
            iv_share.setOnClickListener(new View.OnClickListener() {
                // Fills the share fields from this row before opening ShareUrlDiaog;
                // shareClickListener reads them when a target is picked, so they must be set
                // first.
                @Override
                public void onClick(View v) {
                    //分享的内容
                    title = item.getContent();
                    // The question page URL is the default; articles and letters replace it below
                    // with their own page and id parameter.
                    shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20180919queAndAns.jsp?id=" + item.getId();
                    // Title and text by kind: talks, comments on talks and forwards; articles and
                    // comments on articles, whose text joins content, author and title with dashes
                    // after HTML tags are stripped; letters; and everything else treated as a
                    // question.
                    if ("say".equals("" + item.getStyle()) || ("ping".equals(item.getStyle()) && "say".equals(item.getSayType() + "")) || "forward".equals("" + item.getStyle())) {
                        title = "有人在暖心喵这样说……";
                        text = item.getContent();
                    } else if ("info".equals("" + item.getStyle()) || ("ping".equals(item.getStyle()) && "info".equals(item.getSayType() + ""))) {
                        title = "我在暖心喵发现了一篇文章";
                        if ("info".equals("" + item.getStyle())) {
                            text = Utils.delHTMLTag(item.getContent() + "-" + item.getGetNickname() + "-" + item.getTitle());
                        } else {
                            text = Utils.delHTMLTag(item.getContent() + "-" + item.getNickName() + "-" + item.getTitle());
                        }
                        shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20181229articleDetail.html?articleId=" + item.getId();
                    } else if ("mail".equals("" + item.getStyle())) {
                        title = "一封来自暖心喵的信：" + item.getTitle();
                        text = item.getContent();
                        shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/envelope.jsp?mailId=" + item.getId();
                    } else {
                        title = "有人在暖心喵提问求助……";
                        text = item.getContent();
                    }
                    // Share image: a built-in default when the row has none, else the first entry
                    // of a comma-separated list.
                    if (Utils.isNullAndEmpty(item.getImg())) {
                        imageUrl = "http://image.example/app/share.png";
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
                    // Forwards are reported with source type share, other rows with their own
                    // style.
                    if ("forward".equals("" + item.getStyle())) {
                        sourceType = "share";
                    } else {
                        sourceType = item.getStyle();
                    }
                    // isSee is 0 when the row's see flag is true and 1 otherwise, null included;
                    // shareJoinBlackMingDan passes it on.
                    if (item.getSee() != null && item.getSee()) {
                        isSee = "0";
                    } else {
                        isSee = "1";
                    }
                    // Records which row was shared, and the marker that tells sharePingBi to
                    // remove that row instead of closing the page.
                    index = (holder.getAdapterPosition() - 1);
                    pingBiInfo = "屏蔽2";

                    shareDiaog = new ShareUrlDiaog(mContext);
                    shareDiaog.builder().show();
                    shareDiaog.setShareClickListener(shareClickListener);
                }
            });
//                评论列表
            RecyclerView recycler_view_ping_lun = (RecyclerView) holder.getView(R.id.recycler_view_ping_lun);
            // Comment list: a new vertical adapter is built on every bind over strings, a copy of
            // the row's answer list.
            recycler_view_ping_lun.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            if (item.getAnswerList() != null && item.getAnswerList().size() > 0) {
                recycler_view_ping_lun.setVisibility(View.VISIBLE);
                // strings is the list the nested adapter shows; the like and adopt handlers update
                // its entries by the comment's position in it.
                final List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.AnswerListEntity> strings = new ArrayList<>();
                BaseQuickAdapter commentAdapter = new BaseQuickAdapter<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.AnswerListEntity, BaseViewHolder>(R.layout.item_dong_tai_ping_lun) {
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
                        // Adoption does not apply to letters and articles, so the icon stays
                        // hidden there; the parent row is looked up through the outer holder's
                        // position minus one.
                        if ("mail".equals(mList.get(holder.getAdapterPosition() - 1).getStyle()) || "info".equals(mList.get(holder.getAdapterPosition() - 1).getStyle())) {
                            iv_cai_na.setVisibility(View.GONE);
                        } else {
                            //如果被采纳就显示已被采纳；如果不同就显示采纳按钮
                            if ("1".equals(entity.getAdopt()+"")) {
                                // An adopted comment shows the adopted icon and cannot be tapped.
                                iv_cai_na.setVisibility(View.VISIBLE);
                                iv_cai_na.setImageResource(R.mipmap.icon_dong_tai_cai_na);
                                iv_cai_na.setEnabled(false);
                            } else {
                                // The adopt button appears for the post owner on comments written
                                // by someone else; the owner's own comments, and every comment as
                                // seen by other users, get no icon.
                                if (userBaseId.equals(mList.get(holder.getAdapterPosition() - 1).getUserBaseId()) && !entity.getUserId().equals(mList.get(holder.getAdapterPosition() - 1).getUserBaseId())) {
//                                    显示采纳按钮
                                    iv_cai_na.setVisibility(View.VISIBLE);
                                    iv_cai_na.setEnabled(true);
                                    iv_cai_na.setImageResource(R.mipmap.icon_cai_na_gray);
                                    iv_cai_na.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                            // Ownership is checked again at tap time against the
                                            // row the outer holder shows then.
                                            if (userBaseId.equals(mList.get(holder.getAdapterPosition() - 1).getUserBaseId())) {
//                                                采纳确认弹窗，里面有接口
                                                caiNa(entity.getId(), helper.getAdapterPosition(), strings, iv_cai_na, entity.getUserId());
                                            }
                                        }
                                    });
                                } else {
                                    iv_cai_na.setVisibility(View.GONE);
                                }
                            }
                        }
                        // The old listener is detached before setChecked so that restoring the
                        // bound state does not count as a like or unlike.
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
                                if (isChecked) {
                                    // The new count is computed from entity's count. For example,
                                    // 3 becomes 4 on like and 2 on unlike, and the checkbox
                                    // shows 0 when the result is 0 or less.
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
                                        cb_dian_zan.setText("0");
                                    }
                                }
                                // The like request is sent on both checking and unchecking with
                                // the same comment id.
                                Utils.dianZan(entity.getId());
                            }
                        });

                        // Without a reply target only the writer's name and avatar show; with one,
                        // the reply marker, target name and target avatar appear too, and the
                        // writer is drawn with showNameAndHeadImg instead.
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
                        // Wires avatar taps for the writer and the reply target to their home
                        // pages.
                        YeWuBaseUtil.getInstance().goHomePageByUserHeadImg(mContext, clv_img_1, clv_img_2, entity.getNickname(), entity.getReNickname(), entity.getUserId(), entity.getReUserId(), entity.oneUser, entity.twoUser);

                        RelativeLayout rl_layout_head_and_name = helper.getView(R.id.rl_layout_head_and_name);
                        final TextView finalTv_content = tv_content;
                        // The text is built once the name row has been measured: on the first
                        // pre-draw the listener removes itself, so it runs once per bind, and
                        // Utils.getSpannableString gets the row's width; the result is capped at
                        // three lines with a trailing ellipsis.
                        rl_layout_head_and_name.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                rl_layout_head_and_name.getViewTreeObserver().removeOnPreDrawListener(this);
                                finalTv_content.setMaxLines(3);
                                finalTv_content.setEllipsize(TextUtils.TruncateAt.END);
                                finalTv_content.setText(Utils.getSpannableString(rl_layout_head_and_name.getWidth(), entity.getContent()));
                                return true;
                            }
                        });
                        YeWuBaseUtil.getInstance().showDongTaiPicComment(mContext, (CanDoBlankGridView) helper.getView(R.id.recycler_view_grid), entity.getImg());

//                            点击对某条评论写评论
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            // Tapping a comment asks its writer whether to delete it; anyone else
                            // starts a reply to it.
                            @Override
                            public void onClick(View v) {
                                //判断是否是用户本人
                                if (userBaseId.equals(entity.getUserId())) {
                                    //删除
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
                                    builder.setTitle("温馨提示");
                                    builder.setMessage("是否删除自己评论");
                                    builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Deletes the comment by id and, on success, reloads
                                            // the parent row through updateData using the row's
                                            // position at that moment.
                                            OkGo.post(AllUrl.DEBUG + "/fxf_question/delAnswerById").params("id", entity.getId())
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onSuccess(String s, Call call, Response response) {
//                                                            删除成功后刷新用户的评论
                                                            updateData(entity.getQuestionId(), (holder.getAdapterPosition() - 1));
                                                        }
                                                    });
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();

                                } else {
                                    // doingId holds the comment being answered, so the comment
                                    // listener takes the reply branch; updateType and the see rule
                                    // come from the parent row, as for a top-level comment.
                                    doingId = entity.getId();
                                    questionId = entity.getQuestionId();
                                    index = holder.getAdapterPosition() - 1;
                                    updateType = mList.get(index).getStyle();
                                    if (userBaseId.equals(mList.get(index).getUserBaseId())) {
                                        if (mList.get(index).getSee() != null && mList.get(index).getSee()) {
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

                // The adapter is attached first, then filled from the row's answers through
                // setNewData.
                recycler_view_ping_lun.setAdapter(commentAdapter);
                strings.addAll(item.getAnswerList());
                commentAdapter.setNewData(strings);

            } else {
                recycler_view_ping_lun.setVisibility(View.GONE);
            }
            // Row tap: no user sends to login; on the talk and info tabs the row's style picks
            // letter, article or detail screens; on the column tab every row opens its article; on
            // the mail tab this tap opens nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
//点击跳转到详情页 判断是什么item：说说  问题  信件
                    if (Utils.isNullAndEmpty(userBaseId)) {
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else {
                        if ("say".equals(type)||"info".equals(type)) {
                            if ("mail".equals(item.getStyle())) {
                                // Letter rows use the deck's access rule, with the row's
                                // userBaseId as owner and as the target of the apply window.
                                if (userBaseId.equals(item.getUserBaseId()) || userBaseId.equals(item.getGetUserId())) {
                                    startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                                } else {
                                    if ("0".equals(item.getState() + "")) {
                                        //state  0:未读   1：已读   ustate  即时信用户是否点击申请查看（已申请）(1) 或 未申请状态(0)
                                        if ("1".equals(item.getuState() + "")) {
                                            startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                                        } else {
                                            //显示申请的dialog
                                            ApplyMailWindow applyMailWindow = new ApplyMailWindow((Activity) mContext, userBaseId, item.getUserBaseId(), item.getId());
                                            applyMailWindow.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
                                        }
                                    } else {
                                        startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                                    }
                                }
                            } else if ("info".equals(item.getStyle())) {
                    //        专栏文章详情
                                startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.getId()));
                            } else if ("ping".equals(item.getStyle())&& "info".equals(item.getSayType()+"")) {
                                //        专栏文章详情
                                startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.getId()));
                            } else {
                                // Remembers the opened row so that a later broadcast from the
                                // detail screen can refresh or remove exactly this mList entry.
                                questionId = item.getId();
                                index = holder.getAdapterPosition() - 1;
                                updateType = mList.get(index).getStyle();
                                startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getId()).putExtra("itemUpdate", "itemUpdate").putExtra("where", "warmTeacherHomePage"));
                            }
                        } else if ("column".equals(type)) {
                            //专栏文章详情
                            startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.getId()));
                        }
                    }//点击跳转到详情页
                }
            });
        }
    };


    /**
     * Enables the write-letter button with the highlighted text and icon, or disables it with the
     * grey ones; initData passes whether isLetter is 1.
     */
    private void letterButton(boolean hasMail) {
        if (hasMail) {
            mTvWriteLetterNew.setTextColor(getResources().getColor(R.color.all_three));
            mIvImgWriteLetter.setImageResource(R.mipmap.icon_write_letter_yellow);
            mLlLayoutWriteLetterNew.setEnabled(true);
        } else {
            mLlLayoutWriteLetterNew.setEnabled(false);
            mTvWriteLetterNew.setTextColor(getResources().getColor(R.color.all_six));
            mIvImgWriteLetter.setImageResource(R.mipmap.icon_write_letter_gray);
        }
    }

    /**
     * Same pattern for private chat, driven by whether the profile has a parentId.
     */
    private void siLiaoButton(boolean hasTalk) {
        if (hasTalk) {
            mTvSiLiao.setTextColor(getResources().getColor(R.color.all_three));
            mIvImgSiLiao.setImageResource(R.mipmap.icon_si_liao_yellow);
            mLlLayoutSiLiao.setEnabled(true);
        } else {
            mLlLayoutSiLiao.setEnabled(false);
            mTvSiLiao.setTextColor(getResources().getColor(R.color.all_six));
            mIvImgSiLiao.setImageResource(R.mipmap.icon_si_liao_gray);
        }
    }

    /**
     * Same pattern for the consult button, driven by whether isConselor is 1.
     */
    private void ziXunButton(boolean isTel) {
        if (isTel) {
            mTvZiXun.setTextColor(getResources().getColor(R.color.all_three));
            mIvImgZiXun.setImageResource(R.mipmap.icon_phone_zi_xun_yellow);
            mLlLayoutZiXun.setEnabled(true);
        } else {
            mLlLayoutZiXun.setEnabled(false);
            mTvZiXun.setTextColor(getResources().getColor(R.color.all_six));
            mIvImgZiXun.setImageResource(R.mipmap.icon_phone_zi_xun_gray);
        }
    }

    /**
     * Inflates the list header and keeps its profile views, tab buttons, indicators and
     * empty-state view in fields; initView adds it to the adapter, and initData, the tab handlers
     * and dian/notDian use these fields afterwards.
     */
    private View getHeadView() {
        View include_item = LayoutInflater.from(mContext).inflate(R.layout.item_head_view_new_warm_heart_counselor, null);
        noDataView = include_item.findViewById(R.id.include_data_null);
        rl_look_big_pic = (RelativeLayout) include_item.findViewById(R.id.rl_look_big_pic);
        rb_zhuan_lan = (RadioButton) include_item.findViewById(R.id.rb_zhuan_lan);
        tv_fans_count = (TextView) include_item.findViewById(R.id.tv_fans_count);
        view_4 = include_item.findViewById(R.id.view_4);
        view_5 = include_item.findViewById(R.id.view_5);
        view_6 = include_item.findViewById(R.id.view_6);
        view_8 = include_item.findViewById(R.id.view_8);
        mCbFollow = (CheckBox) include_item.findViewById(R.id.cb_follow);
        radio_group = (RadioGroup) include_item.findViewById(R.id.radio_group);
        clv_img = (CircleImageView) include_item.findViewById(R.id.clv_img);
        tv_content = (TextView) include_item.findViewById(R.id.tv_content);
        tv_jie_you_count = (TextView) include_item.findViewById(R.id.tv_jie_you_count);
        iv_img_bg = (ImageView) include_item.findViewById(R.id.iv_img_bg);
        iv_img_sex = (ImageView) include_item.findViewById(R.id.iv_img_sex);
        rb_letter = (RadioButton) include_item.findViewById(R.id.rb_letter);
        rb_talk = (RadioButton) include_item.findViewById(R.id.rb_talk);
        rb_dong_tai = (RadioButton) include_item.findViewById(R.id.rb_dong_tai);
        return include_item;
    }

    /**
     * Re-enables all eight tab buttons, in both bars, once a first-page fetch has finished with
     * success or error.
     */
    private void dian() {
        mRbDongTai.setEnabled(true);
        mRbTalk.setEnabled(true);
        mRbLetter.setEnabled(true);
        rb_dong_tai.setEnabled(true);
        rb_letter.setEnabled(true);
        rb_talk.setEnabled(true);
        mRbZhuanLan.setEnabled(true);
        rb_zhuan_lan.setEnabled(true);
    }

    /**
     * Disables all eight tab buttons while a tab's first page loads, so another tab cannot start a
     * second fetch meanwhile.
     */
    private void notDian() {
        mRbDongTai.setEnabled(false);
        mRbTalk.setEnabled(false);
        mRbLetter.setEnabled(false);
        rb_dong_tai.setEnabled(false);
        rb_letter.setEnabled(false);
        rb_talk.setEnabled(false);
        mRbZhuanLan.setEnabled(false);
        rb_zhuan_lan.setEnabled(false);
    }

    /**
     * Layout for this screen, supplied to BaseMoodActivity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_warm_heart_counselor_home_page;
    }

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Wires the screen: registers for EventBus, reads the user, sets up the title bar, scroll
     * behaviour, list, header and tab handlers, loads the first page and registers the refresh
     * receiver. onDestroy undoes both registrations.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mContext = this;
        // userBaseId and userPhone are snapshots; onResume refreshes userPhone, and the deck tap
        // reads the id again.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        userPhone = YeWuBaseUtil.getInstance().getUserInfo().mobile;
        mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
        tv_center.setTextColor(Color.WHITE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_video_share);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        include_top_menu.setBackgroundResource(0);
        // Pull-to-refresh stays off; the tab handlers call onRefresh directly to reload page one.
        mSwipeRefreshLayout.setEnabled(false);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Away from the top the bar turns white with dark icons; at the top it returns to
        // transparent with white icons and the header tabs replace the fixed ones.
        mRecyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledUp(int dy) {
                super.onScrolledUp(dy);
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
                tv_center.setTextColor(Color.BLACK);
                mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);
                mIvHeaderRight.setVisibility(View.VISIBLE);
                include_top_menu.setBackgroundResource(R.color.white);

                // The fixed tabs replace the header tabs once an upward scroll step is at least
                // the header group's height; with a 120 px group, dy = -150 swaps them and dy =
                // -80 does not.
                if (dy <= -Utils.getViewHeight(radio_group)) {
                    radio_group.setVisibility(View.GONE);
                    mRadioGroup.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onScrolledDown() {
                super.onScrolledDown();
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
                tv_center.setTextColor(Color.BLACK);
                mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);
                mIvHeaderRight.setVisibility(View.VISIBLE);
                include_top_menu.setBackgroundResource(R.color.white);
                // On a downward scroll the swap happens when the header group's measured height is
                // under 200.
                if (Utils.getViewHeight(radio_group) < 200) {
                    radio_group.setVisibility(View.GONE);
                    mRadioGroup.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolledToTop() {
                super.onScrolledToTop();
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
                tv_center.setTextColor(Color.WHITE);
                mIvHeaderRight.setImageResource(R.mipmap.icon_video_share);
                mIvHeaderRight.setVisibility(View.VISIBLE);
                include_top_menu.setBackgroundResource(0);
                // At the top the fixed bar hides and the header tabs show again.
                mRadioGroup.setVisibility(View.GONE);
                radio_group.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScrolledToBottom() {
                super.onScrolledToBottom();
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_hui);
                tv_center.setTextColor(Color.BLACK);
                mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);
                mIvHeaderRight.setVisibility(View.VISIBLE);
                include_top_menu.setBackgroundResource(R.color.white);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Load-more is bound to this RecyclerView, and the header is added before the adapter is
        // attached, so position 0 holds it from the first layout.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // Each of the eight tab buttons sets type, shows its pair of indicators, locks the tabs
        // through notDian, then reloads page one; type changes before onRefresh because getData
        // sends it.
        mRbDongTai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateList();
                type = "info";
                mView1.setVisibility(View.VISIBLE);
                mView2.setVisibility(View.GONE);
                mView3.setVisibility(View.GONE);

                view_4.setVisibility(View.VISIBLE);
                view_5.setVisibility(View.GONE);
                view_6.setVisibility(View.GONE);
                mView7.setVisibility(View.GONE);
                view_8.setVisibility(View.GONE);
                notDian();
                onRefresh();
            }
        });
        mRbZhuanLan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateList();
                type = "column";
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.GONE);
                mView3.setVisibility(View.GONE);

                view_4.setVisibility(View.GONE);
                view_5.setVisibility(View.GONE);
                view_6.setVisibility(View.GONE);
                mView7.setVisibility(View.VISIBLE);
                view_8.setVisibility(View.VISIBLE);
                notDian();
                onRefresh();
            }
        });
        mRbLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateList();
                type = "mail";
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.VISIBLE);
                mView3.setVisibility(View.GONE);

                view_4.setVisibility(View.GONE);
                view_5.setVisibility(View.VISIBLE);
                view_6.setVisibility(View.GONE);
                mView7.setVisibility(View.GONE);
                view_8.setVisibility(View.GONE);
                notDian();
                onRefresh();
            }
        });
        mRbTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateList();
                type = "say";
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.GONE);
                mView3.setVisibility(View.VISIBLE);

                view_4.setVisibility(View.GONE);
                view_5.setVisibility(View.GONE);
                view_6.setVisibility(View.VISIBLE);
                mView7.setVisibility(View.GONE);
                view_8.setVisibility(View.GONE);
                notDian();
                onRefresh();
            }
        });
        rb_dong_tai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateList();
                type = "info";
                mView1.setVisibility(View.VISIBLE);
                mView2.setVisibility(View.GONE);
                mView3.setVisibility(View.GONE);

                view_4.setVisibility(View.VISIBLE);
                view_5.setVisibility(View.GONE);
                view_6.setVisibility(View.GONE);
                mView7.setVisibility(View.GONE);
                view_8.setVisibility(View.GONE);
                notDian();
                onRefresh();
            }
        });
        rb_letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateList();
                type = "mail";
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.VISIBLE);
                mView3.setVisibility(View.GONE);

                view_4.setVisibility(View.GONE);
                view_5.setVisibility(View.VISIBLE);
                view_6.setVisibility(View.GONE);
                mView7.setVisibility(View.GONE);
                view_8.setVisibility(View.GONE);
                notDian();
                onRefresh();
            }
        });
        rb_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateList();
                type = "say";
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.GONE);
                mView3.setVisibility(View.VISIBLE);

                view_4.setVisibility(View.GONE);
                view_5.setVisibility(View.GONE);
                view_6.setVisibility(View.VISIBLE);
                mView7.setVisibility(View.GONE);
                view_8.setVisibility(View.GONE);
                notDian();
                onRefresh();
            }
        });
        rb_zhuan_lan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateList();
                type = "column";
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.GONE);
                mView3.setVisibility(View.GONE);

                view_4.setVisibility(View.GONE);
                view_5.setVisibility(View.GONE);
                view_6.setVisibility(View.GONE);
                mView7.setVisibility(View.VISIBLE);
                view_8.setVisibility(View.VISIBLE);
                notDian();
                onRefresh();
            }
        });


        // First page for the default say tab.
        getData();
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        // Receives result broadcasts from detail screens; ReceiveBroadCast refreshes or removes
        // the row recorded in index.
        intentFilter.addAction("com.obretor.ti_wen_talk");
        mContext.registerReceiver(receiveBroadCast, intentFilter);
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver and the EventBus subscription made in initView.
        mContext.unregisterReceiver(receiveBroadCast);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Refreshes the cached phone number each time the screen returns, before the base
        // onResume.
        userPhone = YeWuBaseUtil.getInstance().getUserInfo().mobile;
        super.onResume();
    }

    /**
     * Loads the first page for the current type, ten rows, replacing the list; a progress dialog
     * shows until either callback runs, and both re-enable the tabs.
     */
    private void getData() {
        YeWuBaseUtil.getInstance().Loge(getIntent().getStringExtra("id") + "暖心师Id");
        showDialog();
        OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/queryHelperDynamic").params("userId", userBaseId).params("getUserId", getIntent().getStringExtra("id")).params("type", type).params("pageSize", 10).params("pageNo", pageNo).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                NewWarmHeartTeacherHOmePageListBean bean = new Gson().fromJson(s, NewWarmHeartTeacherHOmePageListBean.class);
                if (bean.isSuccess()) {
                    // A page of rows makes a new mList, hands it to the adapter and turns
                    // load-more off when the rows do not fill the screen. An empty page or a
                    // failed success flag shows an empty list with the empty-state view.
                    if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                        noDataView.setVisibility(View.GONE);
                        mList = new ArrayList<>();
                        mList.addAll(bean.getData().getDataList());
                        mBaseQuickAdapter.setNewData(mList);
                        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                    } else {
                        mBaseQuickAdapter.setNewData(new ArrayList<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity>());
                        noDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBaseQuickAdapter.setNewData(new ArrayList<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity>());
                    noDataView.setVisibility(View.VISIBLE);
                }
                dismissDialog();
                dian();
            }

            // On a network or HTTP error the list is left as it was.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissDialog();
                dian();
            }
        });
    }

    /**
     * EventBus messages on the main thread: a profile refresh re-runs initData, an avatar change
     * reloads the header avatar from the current user, and M or F switch the gender icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventMessage(MainActivityEvent event) {
        if ("刷新自己用户主页的详情".equals(event.msg)) {
            initData();
        } else if ("头像修改刷新".equals(event.msg)) {
            YeWuBaseUtil.getInstance().loadPic(YeWuBaseUtil.getInstance().getUserInfo().headImg, clv_img);
        } else if ("M".equals(event.msg)) {
            iv_img_sex.setImageResource(R.mipmap.icon_home_page_man);
        } else if ("F".equals(event.msg)) {
            iv_img_sex.setImageResource(R.mipmap.icon_home_page_woman);
        }

    }

    /**
     * Loads the counselor's profile by the intent id and the viewer's id, then fills the header,
     * contact buttons, tab counts and share data, and sets listeners that read item. Nothing
     * changes when the success flag or data is missing.
     */
    @Override
    protected void initData() {
        tv_content.setEnabled(false);

        //信件 私聊  资询  写信
        OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/selectHelperInfo")
                .params("id", getIntent().getStringExtra("id"))
                .params("userId", userBaseId).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                NewWarmTeacherDetailBean bean = new Gson().fromJson(s, NewWarmTeacherDetailBean.class);
                if (bean.isSuccess()) {
                    if (bean.getData() != null) {
                        item = bean.getData();
                        if (userBaseId.equals(item.getUserId())) {
                            tv_content.setEnabled(false);
                        } else {
                            tv_content.setEnabled(false);
                        }
//                      个人寄语
                        if (Utils.isNullAndEmpty(item.getDeclaration())) {
                            // With no declaration, the owner sees an edit prompt and visitors see
                            // a default signature.
                            if (userBaseId.equals(item.getUserId())) {
                                tv_content.setText("点击头像编辑您的个人寄语...");
                            } else {
                                tv_content.setText("签名是一种状态，我想我可以更酷。");
                            }
                        } else {
                            tv_content.setText("" + item.getDeclaration());
                        }
                        // Tapping the declaration opens the edit dialog with the current text as
                        // hint; that dialog's listener posts the new text.
                        tv_content.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
//                                点击个性寄语修改
                                showEditPersonalJiYuDialog(tv_content.getText().toString(), false);
                            }
                        });
                        // Private chat is possible only when the profile has a parentId; the chat
                        // opens with parentId and the name after Utils.isBindPhone agrees.
                        if (Utils.isNullAndEmpty(item.getParentId())) {
                            siLiaoButton(false);
                        } else {
                            siLiaoButton(true);
                            mLlLayoutSiLiao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (Utils.isBindPhone(mContext)) {
                                        RongIM.getInstance().startPrivateChat(mContext, item.getParentId() + "", item.getName() + "");
                                    }
                                }
                            });
                        }


//                        判断是否可以写信  isLetter  1 可写
                        if ("1".equals(item.isLetter + "")) {
                            letterButton(true);
                        } else {
                            letterButton(false);
                        }
//        咨询  预约
                        if ("1".equals(item.isConselor + "")) {
                            //可以预约    和    电话咨询
                            ziXunButton(true);
                        } else {
                            //不可以预约    和    电话咨询
                            ziXunButton(false);
                        }

                        // Tab labels carry counts in both bars, so a mailNum of 8 reads letters/8
                        // on each; the solved count below reuses mailNum.
                        rb_letter.setText("信件/" + item.getMailNum());
                        rb_talk.setText("说说/" + item.getSayNum());
                        rb_zhuan_lan.setText("专栏/" + item.infos);

                        mRbLetter.setText("信件/" + item.getMailNum());
                        mRbTalk.setText("说说/" + item.getSayNum());
                        mRbZhuanLan.setText("专栏/" + item.infos);

                        tv_jie_you_count.setText("已解忧/" + item.getMailNum());
                        tv_fans_count.setText("粉丝/" + item.fansNum);
                        // Badge image shows only when the profile has one.
                        if (Utils.isNullAndEmpty(item.badge)) {
                            mClvImgBadge.setVisibility(View.GONE);
                        } else {
                            mClvImgBadge.setVisibility(View.VISIBLE);
                            YeWuBaseUtil.getInstance().loadPic(item.badge, mClvImgBadge);
                        }
//            背景
                        RequestOptions options = RequestOptions.bitmapTransform(new BlurTransformation(mContext, 100))
                                .placeholder(R.mipmap.mo_ren_pic)
                                .error(R.mipmap.mo_ren_pic)
                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                        // Background is the avatar blurred through BlurTransformation, with
                        // placeholder and error images, loaded with the application context.
                        Glide.with(MyApplication.getInstance()).load(item.getHeadUrl()).apply(options).into(iv_img_bg);

                        YeWuBaseUtil.getInstance().loadPic(item.getHeadUrl(), clv_img);
                        // Tapping the avatar opens the user-info screen for the owner and a
                        // full-size view of the avatar for visitors.
                        rl_look_big_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (userBaseId.equals(item.getUserId())) {
                                    startActivity(new Intent(mContext, ActivityUserInfo.class));
                                } else {
                                    List<String> strings = new ArrayList();
                                    strings.add(item.getHeadUrl());
                                    YeWuBaseUtil.getInstance().LookBigPicture(mContext, 0, strings);
                                }
                            }
                        });
                        tv_center.setText(item.getName());
//                       分享
                        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
                            // Header share: fills the share fields for the counselor profile, sets
                            // pingBiInfo so that blocking closes this page, and opens
                            // ShareUrlDiaog.
                            @Override
                            public void onClick(View v) {
                                // Status pass or test_counselor gives one title prefix, anything
                                // else the other prefix, which reportTitle uses in every case.
                                if ("pass".equals(item.getStatus()) || "test_counselor".equals(item.getStatus())) {
                                    title = "咨询师-" + item.getName();
                                } else {
                                    title = "暖心师-" + item.getName();
                                }
                                shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20180919PersonCenter.jsp?counselorId=" + getIntent().getStringExtra("id");

                                // Image falls back to the default share image, otherwise the first
                                // of comma-separated avatar URLs.
                                if (Utils.isNullAndEmpty(item.getHeadUrl())) {
                                    imageUrl = "http://image.example/app/share.png";
                                } else {
                                    if (item.getHeadUrl().contains(",")) {
                                        imageUrl = item.getHeadUrl().split(",")[0];
                                    } else {
                                        imageUrl = item.getHeadUrl();
                                    }
                                }
                                uName = "";
                                content = item.getDeclaration();
                                uId = item.getUserId();
                                reportTitle = "暖心师-" + item.getName();
                                sourceId = getIntent().getStringExtra("id");
                                sourceType = "helper";
                                pingBiInfo = "屏蔽";
                                isSee = "0";
                                if (Utils.isNullAndEmpty(item.getDeclaration())) {
                                    text = "签名是一种状态，我想我可以更酷。";
                                } else {
                                    text = item.getDeclaration();
                                }
                                shareDiaog = new ShareUrlDiaog(mContext);
                                shareDiaog.builder().show();
                                shareDiaog.setShareClickListener(shareClickListener);
                            }
                        });
                        //性别
                        if ("F".equals(item.getSex() + "")) {
                            // The gender icon switches only for F or M; other values keep the
                            // current icon.
                            iv_img_sex.setImageResource(R.mipmap.icon_home_page_woman);
                        } else if ("M".equals(item.getSex() + "")) {
                            iv_img_sex.setImageResource(R.mipmap.icon_home_page_man);
                        }
                        // Follow state and label are applied here, before this call attaches the
                        // listener that counts fans and posts the change.
                        if (item.getFollowYet() != null && item.getFollowYet()) {
                            mCbFollow.setChecked(true);
                            mCbFollow.setText("已关注");
                        } else {
                            mCbFollow.setChecked(false);
                            mCbFollow.setText("关注");
                        }
                        mCbFollow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {
                                    // fansNum is a decimal string: following turns "12" into "13"
                                    // and unfollowing turns it into "11"; the label and count view
                                    // follow.
                                    item.fansNum = Integer.parseInt(item.fansNum) + 1 + "";
                                    mCbFollow.setText("已关注");
                                    tv_fans_count.setText("粉丝/" + item.fansNum);
                                } else {
                                    item.fansNum = Integer.parseInt(item.fansNum) - 1 + "";
                                    mCbFollow.setText("关注");
                                    tv_fans_count.setText("粉丝/" + item.fansNum);
                                }
                                // Follows by the profile's userId, or by the intent id when userId
                                // is empty.
                                if (Utils.isNullAndEmpty(item.getUserId())) {
                                    attentionUser(getIntent().getStringExtra("id"));
                                } else {
                                    attentionUser(item.getUserId());
                                }
                            }
                        });
                        // Write-letter passes the counselor's name and userId; letterButton
                        // disables the button when isLetter is not 1.
                        mLlLayoutWriteLetterNew.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YeWuBaseUtil.getInstance().startWriteLetter(mContext, item.getName(), item.getUserId(), "");
                            }
                        });
                        mLlLayoutZiXun.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Refuses self-booking by comparing the viewer with the intent id,
                                // then requires a bound phone and launches booking with request
                                // code 10, passing id, price, and avatar and name with
                                // empty-string fallbacks.
                                if (userBaseId.equals(getIntent().getStringExtra("id"))) {
                                    Utils.showToast(mContext, "自己不能预约自己");
                                } else {
                                    if (Utils.isBindPhone(mContext)) {
                                        startActivityForResult(new Intent(mContext, AppointmentCounselorActivity.class).putExtra("id", item.getId()).putExtra("price", item.price + "").putExtra("headUrl", item.getHeadUrl() == null ? "" : item.getHeadUrl()).putExtra("counselorName", item.getName() != null ? item.getName() : ""), 10);
                                    }
                                }

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Toggles following by posting the viewer and target ids to attentionUserOrNo.
     */
    public void attentionUser(String userId) {
        OkGo.post(AllUrl.attentionUserOrNo).params("userId", userBaseId).params("userAttentionId", userId).execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {

            }
        });
    }

    /**
     * Reloads from page one; the tab handlers call it after changing type.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getData();
    }

    /**
     * Asks for the next page; getMoreData undoes the increment on failure.
     */
    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        getMoreData();
    }

    /**
     * Same request as getData with the current pageNo: rows are appended, an empty page ends
     * loading, and a failed flag or error steps pageNo back and marks the load failed. For
     * example, failing page 3 leaves pageNo at 2, and the retry increments it to 3 again.
     */
    private void getMoreData() {
        OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/queryHelperDynamic").params("userId", userBaseId).params("getUserId", getIntent().getStringExtra("id")).params("type", type).params("pageSize", 10).params("pageNo", pageNo).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                NewWarmHeartTeacherHOmePageListBean bean = new Gson().fromJson(s, NewWarmHeartTeacherHOmePageListBean.class);
                if (bean.isSuccess()) {
                    if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                        mBaseQuickAdapter.addData(bean.getData().getDataList());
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
     * Adoption confirm popup, held in a field so its buttons and dismiss listener can close it.
     */
    private PopupWindow mPopupWindow;

    /**
     * Shows the adopt confirmation, dims the window to 0.6 while it is open, and on confirm posts
     * the adoption; answerId is the comment, index its position in strings, and userId the comment
     * writer being adopted.
     */
    private void caiNa(final String answerId, final int index, final List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.AnswerListEntity> strings, final ImageView iv_cai_na, final String userId) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pop_confirm_cai_na, null);
        Button btn_cancle = (Button) view.findViewById(R.id.btn_cancle);
        Button btn_confirm_cai_na = (Button) view.findViewById(R.id.btn_confirm_cai_na);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
        // Any dismissal restores full window brightness.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                Utils.beijing((Activity) mContext, 1.0f);
            }
        });
        Utils.beijing((Activity) mContext, 0.6f);
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        btn_confirm_cai_na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the adopted user, the comment id, the stored latitude and longitude
                // preferences, and the current user id.
                OkGo.post(AllUrl.DEBUG + "/fxf_question/adoptAnswer").tag(this)

                        .params("adoptUserId", userId)
                        .params("answerId", answerId)
                        .params("lati", MyTools.getSharePreStr(mContext, "LAT", "lat"))
                        .params("longi", MyTools.getSharePreStr(mContext, "LONG", "long"))
                        .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // Code 2000 marks the comment adopted in strings, swaps the
                                    // icon, disables it and closes the popup; 5000 shows a toast
                                    // and leaves the popup open; a body that is not JSON is only
                                    // logged.
                                    if ("2000".equals(jsonObject.getString("code"))) {
                                        strings.get(index).setAdopt("1");
                                        iv_cai_na.setImageResource(R.mipmap.icon_dong_tai_cai_na);
                                        iv_cai_na.setEnabled(false);
                                        mPopupWindow.dismiss();
                                    } else if ("5000".equals(jsonObject.getString("code"))) {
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
     * Receives text and images from the comment dialog and posts them: a non-empty doingId makes a
     * reply to that comment, otherwise a top-level comment on questionId. Afterwards it reloads
     * the row and copies its comments, view count and comment count into mList at index.
     */
    private SendQuestionAndTalkCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendQuestionAndTalkCommentDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(SendQuestionAndTalkCommentDialogFragment dialog, String content, String imgs, boolean isChecked) {

//            isChecked 是否同意公开
            boolean see = !isChecked;
            // Reply: sends doing 1 with doingId; both branches send type 1 and see, which is the
            // inverse of the dialog's checkbox.
            if (!Utils.isNullAndEmpty(doingId)) {
                //回复某条评论
                OkGo.post(AllUrl.ADD_COMMINT).tag(this)
                        .params("userBaseId", userBaseId)
                        .params("img", imgs)
                        .params("questionId", questionId)
                        .params("content", content)
                        .params("see", see).params("doingId", doingId)
                        .params("doing", 1).params("type", 1).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Reloads through Model221Version with the same question, counselor and
                        // type that the top-level branch sends below.
                        Model221Version.getInstance().selectUserTalk(mContext, questionId,
                                getIntent().getStringExtra("id"), updateType, new OkGoCallback() {
                                    @Override
                                    public void success(String s) throws Exception {
                                        NewWarmHeartTeacherHOmePageListBean bean = new Gson().fromJson(s, NewWarmHeartTeacherHOmePageListBean.class);
                                        if (bean.isSuccess() && bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                            // Only the first returned row is used, and only these
                                            // three values are copied, so the rest of the row
                                            // keeps its local state.
                                            mList.get(index).setAnswerList(bean.getData().getDataList().get(0).getAnswerList());
                                            mList.get(index).setLikeCount(bean.getData().getDataList().get(0).getLikeCount());
                                            mList.get(index).setDms(bean.getData().getDataList().get(0).getDms());
                                            mBaseQuickAdapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void error(String errorCode, String errorMsg) {

                                    }
                                });
                    }
                });
            } else {
//                主评论
                OkGo.post(AllUrl.ADD_COMMINT).tag(this)
                        .params("id", questionId)
                        .params("userBaseId", userBaseId)
                        .params("questionId", questionId)
                        .params("see", see)
                        .params("content", content)
                        .params("img", imgs)
                        .params("doing", 0).params("type", 1).execute(new StringCallback() {
                    // Top-level comment posted: reloads the row by posting selectUserTalk directly
                    // with the viewer, source id, counselor id and type.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/selectUserTalk").params("userId", userBaseId)
                                .params("sourceId", questionId)
                                .params("getUserId", getIntent().getStringExtra("id"))
                                .params("sourceType", updateType).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                final NewWarmHeartTeacherHOmePageListBean bean = new Gson().fromJson(s, NewWarmHeartTeacherHOmePageListBean.class);
                                if (bean.isSuccess() && bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                    mList.get(index).setAnswerList(bean.getData().getDataList().get(0).getAnswerList());
                                    mList.get(index).setLikeCount(bean.getData().getDataList().get(0).getLikeCount());
                                    mList.get(index).setDms(bean.getData().getDataList().get(0).getDms());
                                    mBaseQuickAdapter.notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });
            }
        }
    };
    /**
     * Id of the comment being replied to, empty for a top-level comment; set by the tap that opens
     * the dialog.
     */
    private String doingId;
    /**
     * Id of the row's post, used as the comment target and as sourceId when reloading that row.
     */
    private String questionId;

    /**
     * Opens the comment input dialog unless the user is forbidden from posting; an empty hint
     * becomes the default prompt, and isCheck sets the dialog's checkbox.
     */
    private void showCommentInputDialog(String hint, boolean isCheck) {
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
            return;
        }
        if (TextUtils.isEmpty(hint)) {
            hint = "有感而发，直抒胸臆...";
        }
        // Any earlier fragment tagged InputDialogFragment is removed in the same transaction, so
        // one input dialog at a time; the declaration dialog uses the same tag.
        FragmentTransaction ft = ((Activity) mContext).getFragmentManager().beginTransaction();
        Fragment prev = ((Activity) mContext).getFragmentManager().findFragmentByTag("InputDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        SendQuestionAndTalkCommentDialogFragment commentDialog = SendQuestionAndTalkCommentDialogFragment.newInstance(hint, isCheck);
        commentDialog.setDialogListener(mCommentDialogSendListener, mContext);
        commentDialog.show(ft, "InputDialogFragment");
    }

    /**
     * A successful booking (request 10) passes OK to the caller and closes this page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Prompts to bind a phone. The bind button reuses this activity's own Intent, retargeted to
     * ActivityChangePhoneNum with changPhoneTag 3 and request code 0x100, so its extras such as id
     * go along.
     */
    private void bandPhone() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
        builder.setTitle("您还未绑定手机号");
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("前去绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = getIntent();
                intent.setClass(mContext, ActivityChangePhoneNum.class);
                intent.putExtra("changPhoneTag", 3);
                startActivityForResult(intent, 0x100);
            }
        });
        builder.show();
    }

    /**
     * The new declaration is shown and confirmed by toast before the update request is sent to
     * updateHelperContent.
     */
    private SendPersonalJiYuDialogFragment.PersonalJiYuSendListener mPersonalJiYuSendListener = new SendPersonalJiYuDialogFragment.PersonalJiYuSendListener() {
        @Override
        public void sendPersonalJiYu(SendPersonalJiYuDialogFragment dialog, String content, String imgs, boolean isChecked) {
            Utils.showToast(mContext, "个人寄语修改成功");
            tv_content.setText(content);

            OkGo.post(AllUrl.DEBUG + "/mood_record/updateHelperContent").params("userId", userBaseId).params("content", content)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                        }
                    });
        }
    };

    /**
     * Opens the declaration editor; an empty text or the text 无 becomes the edit prompt.
     */
    private void showEditPersonalJiYuDialog(String hint, boolean isCheck) {
        if (TextUtils.isEmpty(hint) || "无".equals(hint)) {
            hint = "编辑你的个人寄语...";
        }
        FragmentTransaction ft = ((Activity) mContext).getFragmentManager().beginTransaction();
        Fragment prev = ((Activity) mContext).getFragmentManager().findFragmentByTag("InputDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        SendPersonalJiYuDialogFragment personalJiYuDialog = SendPersonalJiYuDialogFragment.newInstance(hint, isCheck);
        personalJiYuDialog.setDialogListener(mPersonalJiYuSendListener, mContext);
        personalJiYuDialog.show(ft, "InputDialogFragment");
    }

    private void updateList() {
    }

    /**
     * Current share dialog, rebuilt on each share tap.
     */
    private ShareUrlDiaog shareDiaog;
    /**
     * Each target passes the share fields set by the last share tap to ShareUtils, with
     * platformActionListener reporting the outcome by toast.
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

        // In-app forward uses sourceId, uId, sourceType, uName, content and reportTitle rather
        // than the link fields.
        @Override
        public void shareForward() {
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, sourceType, uName, content, reportTitle);
        }

        // Report passes the source type and id with the support fragment manager.
        @Override
        public void shareJuBao() {
            ShareUtils.juBao(mContext, getSupportFragmentManager(), sourceType, sourceId);
        }

        // Block: a row share removes that row when index is still inside mList, while a profile
        // share closes the page; in both cases ShareUtils.pingBi is called with the marker
        // afterwards.
        @Override
        public void sharePingBi() {
//            屏蔽动态则移除该条，否则关闭此页面
            if ("屏蔽2".equals(pingBiInfo)) {
                // The bound check is size >= index + 1, so with 3 rows index 2 is removed and
                // index 3 is ignored.
                if (mList != null && mList.size() >= index + 1) {
                    mList.remove(index);
                    mBaseQuickAdapter.notifyDataSetChanged();
                }
            } else {
                finish();
            }
            ShareUtils.pingBi(mContext, userBaseId, pingBiInfo);
        }

        // Blacklisting uses the shared content's owner id and the isSee value from the share tap.
        @Override
        public void shareJoinBlackMingDan() {
            ShareUtils.joinBlackMingDan(mContext, userBaseId, uId, isSee);
        }

        // Copies the share link to the clipboard.
        @Override
        public void saveToPhone() {
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }
    };
    /**
     * Share payload written by the row and header share taps and read by shareClickListener.
     */
    private String title;
    private String shareurl;
    private String imageUrl;
    private String text;
    private String uName;
    private String content;
    private String uId;
    private String reportTitle;
    private String sourceId;
    private String sourceType;
    private String pingBiInfo;
    private String isSee;

    /**
     * ShareSDK callback: toasts for success, failure and cancel.
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {//分享回调
        @Override
        public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
            Utils.showToast(mContext, "分享成功");
        }

        @Override
        public void onError(Platform arg0, int arg1, Throwable arg2) {
            Utils.showToast(mContext, "分享失败");

        }

        @Override
        public void onCancel(Platform arg0, int arg1) {
            Utils.showToast(mContext, "分享取消");
        }
    };
    /**
     * mList index of the row last acted on; set by comment, share and detail taps, and read by the
     * comment listener, sharePingBi and the receiver.
     */
    private int index = 0;
    /**
     * Style of that row, sent as sourceType when reloading it.
     */
    private String updateType = "";
    private ReceiveBroadCast receiveBroadCast;

    /**
     * Handles broadcasts on the action registered in initView, keyed by the result extra: one
     * value reloads the row at index, another removes it.
     */
    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //        获取问题评论的接口
            Bundle bundle = intent.getExtras();
            if (intent.getExtras() != null) {
                String aa = bundle.getString("result");
                if (!Utils.isNullAndEmpty(aa)) {
                    // Refresh path: the same reload and copy as after posting a comment, applied
                    // to the questionId and index recorded when the detail screen was opened.
                    if ("liu_lan_count_update_warm_teacher".equals(aa)) {
                        Model221Version.getInstance().selectUserTalk(mContext, questionId,
                                getIntent().getStringExtra("id"), updateType, new OkGoCallback() {
                                    @Override
                                    public void success(String s) throws Exception {
                                        NewWarmHeartTeacherHOmePageListBean bean = new Gson().fromJson(s, NewWarmHeartTeacherHOmePageListBean.class);
                                        if (bean.isSuccess() && bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                            //                                问题详情
                                            mList.get(index).setAnswerList(bean.getData().getDataList().get(0).getAnswerList());
                                            mList.get(index).setLikeCount(bean.getData().getDataList().get(0).getLikeCount());
                                            mList.get(index).setDms(bean.getData().getDataList().get(0).getDms());
                                            mBaseQuickAdapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void error(String errorCode, String errorMsg) {

                                    }
                                });

                    } else if ("warm_teacher_question_delete".equals(aa) ) {
                        // Delete path: removes the row recorded at index and redraws.
                        mList.remove(index);
                        mBaseQuickAdapter.notifyDataSetChanged();
                    }
                }
            }

        }
    }

    /**
     * Reloads one row after a comment is deleted; unlike the other reloads it also copies
     * praiseName, praiseCount and extPraise. The index argument is fixed by the caller when the
     * request starts.
     */
    private void updateData(String questionId, final int index) {
        OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/selectUserTalk").params("userId", userBaseId).params("sourceId", questionId)
                .params("getUserId", getIntent().getStringExtra("id"))
                .params("sourceType", updateType).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                final NewWarmHeartTeacherHOmePageListBean bean = new Gson().fromJson(s, NewWarmHeartTeacherHOmePageListBean.class);
                if (bean.isSuccess() && bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
//                                问题评论接口
                    mList.get(index).setAnswerList(bean.getData().getDataList().get(0).getAnswerList());
                    mList.get(index).setLikeCount(bean.getData().getDataList().get(0).getLikeCount());
                    mList.get(index).setDms(bean.getData().getDataList().get(0).getDms());
                    mList.get(index).praiseName = bean.getData().getDataList().get(0).praiseName;
                    mList.get(index).praiseCount = bean.getData().getDataList().get(0).praiseCount;
                    mList.get(index).extPraise = bean.getData().getDataList().get(0).extPraise;
                    mBaseQuickAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Deck adapter for the mail tab's SwipeCardsView, one card per letter, inflated from
     * include_new_mail.
     */
    private class MoodCardAdapter extends BaseCardAdapter {
        private Context context;
        private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.MailListEntity> datas;

        public MoodCardAdapter(Context context, List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.MailListEntity> datas) {
            this.context = context;
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public int getCardLayoutId() {
            return R.layout.include_new_mail;
        }

        /**
         * Fills one card; returns early on a null or empty list.
         */
        @Override
        public void onBindData(int position, View cardview1) {
            if (datas == null || datas.size() == 0) {
                return;
            }
            NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.MailListEntity entity = datas.get(position);

            TextView tv_title_new_mail = (TextView) cardview1.findViewById(R.id.tv_title_new_mail);
            TextView tv_content_new_mail = (TextView) cardview1.findViewById(R.id.tv_content_new_mail);
            TextView tv_date_new_mail = (TextView) cardview1.findViewById(R.id.tv_date_new_mail);
            TextView tv_name_new_mail = (TextView) cardview1.findViewById(R.id.tv_name_new_mail);
            final CircleImageView clv_img_new_mail = (CircleImageView) cardview1.findViewById(R.id.clv_img_new_mail);
            // The mi_mail icon follows the row rule: hidden for the sender or recipient, shown to
            // others only for state 0 without uState 1.
            ImageView iv_img_mi_mail_new_mail = (ImageView) cardview1.findViewById(R.id.iv_img_mi_mail_new_mail);


            //                            显示状态
            if (userBaseId.equals(entity.getUserId()) || userBaseId.equals(entity.getGetUserId())) {
                //                                显示自己的信不显示状态
                iv_img_mi_mail_new_mail.setVisibility(View.GONE);
            } else {
                //信件的状态
                if ("0".equals(entity.getState() + "")) {
                    if ("1".equals(entity.getuState() + "")) {
                        iv_img_mi_mail_new_mail.setVisibility(View.GONE);
                    } else {
                        iv_img_mi_mail_new_mail.setVisibility(View.VISIBLE);
                    }
                } else {
                    iv_img_mi_mail_new_mail.setVisibility(View.GONE);
                }
            }


            tv_title_new_mail.setText("TO:" + entity.getNickname());
            tv_content_new_mail.setText(entity.getReContent());
            // reDate is read as epoch milliseconds and printed year-month-day with dashes; the
            // name view shows the comment count.
            tv_date_new_mail.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(entity.getReDate())));
            tv_name_new_mail.setText(entity.getDms() + "");
            Glide.with(context).load(entity.getGetHeadImg()).into(clv_img_new_mail);

            ImageView iv_img_bg_new_mail = (ImageView) cardview1.findViewById(R.id.iv_img_bg_new_mail);
            ImageView iv_img_new_mail = (ImageView) cardview1.findViewById(R.id.iv_img_new_mail);
            // Stamp and envelope load only when present, with bundled fallbacks on load error;
            // empty URLs leave whatever image the card already had.
            if (!Utils.isNullAndEmpty(entity.getStampImg())) {
                Glide.with(mContext).load(entity.getStampImg()).apply(new RequestOptions().error(R.mipmap.mo_ren_you_piao)).into(iv_img_new_mail);
            }
            if (!Utils.isNullAndEmpty(entity.getEnvelopeImg())) {
                Glide.with(mContext).load(entity.getEnvelopeImg()).apply(new RequestOptions().error(R.mipmap.icon_letter_bg)).into(iv_img_bg_new_mail);
            }
        }
    }

}
