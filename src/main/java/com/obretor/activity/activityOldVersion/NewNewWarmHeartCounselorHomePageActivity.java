/*
 * Shows a user's profile: a header with profile details, sample letters and columns above a paged
 * feed shaped by the selected tab and each row's style. initView builds the feed adapter around
 * getHeadView's header, wires eight tab buttons and loads page 1 via getData; initData fetches the
 * profile into item and binds the header. Row handlers store questionId, index, updateType,
 * doingId and share fields before opening a dialog or detail page; the comment sender, share
 * listener and broadcast receiver later read them to patch or remove that row. Tab switches
 * disable all tabs until getData finishes.
 */
package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obretor.allAlertDialog.AlertDialogEditWarmTeacherTag;
import com.obretor.bean.NewWarmHeartTeacherHOmePageListBean;
import com.obretor.bean.NewWarmTeacherDetailBean;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.widgets.CircleImageView;
import java.util.List;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CompoundButton;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.contants.AllUrl;
import com.obretor.controller.Controller2016Version;
import com.obretor.controller.Controller2025Version;
import com.obretor.controller.Controller2033Version;
import com.obretor.controller.Controller221Version;
import com.obretor.customview.CanDoBlankGridView;
import com.obretor.customview.RotateTextView;
import com.obretor.popupwindow.ApplyMailWindow;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.huxq17.swipecardsview.SwipeCardsView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import jaydenxiao.com.expandabletextview.ExpandableTextView;
import okhttp3.Call;
import okhttp3.Response;
import android.graphics.drawable.GradientDrawable;
import com.obretor.activity.Activity2028Version.SendCommentDialogFragment;
import com.obretor.bean.bean2025Version.EditWarmTeacherTagListBean;
import com.obretor.fragment.SendPersonalJiYuDialogFragment;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.shareCustom.ShareUtils;
import com.google.gson.Gson;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import butterknife.ButterKnife;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import com.obretor.widgets.OnVerticalScrollListener;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import com.obretor.customview.EndlessRecyclerOnScrollListener;
import com.obretor.event.MainActivityEvent;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.okGoUtil.allmodel.Model2120Version;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;
import io.rong.imkit.RongIM;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.activity.ui.AttentionAndAttentionedActivity;
import com.obretor.globals.MyApplication;
import com.obretor.widgets.BlurTransformation;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.view.ViewGroup;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.okGoUtil.allmodel.Model2_0_14Version;
import com.obretor.utils.MyTools;
import com.huxq17.swipecardsview.BaseCardAdapter;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own load-more and refresh listener: onLoadMoreRequested pages the feed forward and
 * onRefresh reloads page 1. The swipe gesture is disabled in initView, so onRefresh runs only from
 * the tab buttons.
 */
public class NewNewWarmHeartCounselorHomePageActivity extends BaseMoodActivity implements BaseQuickAdapter
        .RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Top bar views. The scroll listener in initView recolours them: white icons over a clear bar
     * while the list is at its top, dark icons on a white bar once it has scrolled.
     */
    TextView tv_center;
    ImageView mIvHeaderLeft;
    ImageView mIvHeaderRight;
    ImageView mIvHeaderRightTwo;
    TextView mTvRightText;
    View view_status_bar;
    View include_top_menu;

    /**
     * Set to this activity in initView. Every adapter, request and dialog in the class uses it, so
     * nothing that reads it may run before initView.
     */
    private Context mContext;
    private RelativeLayout include_vip_gif_tag;

    private LinearLayout ll_layout_head;
    private CircleImageView clv_img;
    private CircleImageView clv_img_badge;
    private ImageView iv_img_vip_gif;
    private CheckBox mCbFollow;
    private ImageView iv_img_user_vip;
    private ImageView iv_img_vip_medal;

    private ImageView iv_img_si_liao;
    private ImageView iv_img_write_letter;
    private ImageView iv_img_join_group;
    private ImageView iv_img_zi_xun;
    private ImageView iv_img_sex;
    private TextView  tv_edit;
    private TextView  tv_grade;
    private TextView  tv_fans_count;
    private TextView  tv_grade_count;
    private TextView  tv_jie_you_count;
    private TextView  tv_good_count;
    private ProgressBar mProgressBar;
    TextView      tv_qu_chong_zhi;
    private TextView      tv_content;//文字内容
    private TextView tv_name;//姓名
    private TextView tv_ta_back_letter;
    private TextView tv_ta_zhuan_lan;
    private LinearLayout ll_layout_back_letter;

    /**
     * Tab buttons inside the header view, assigned in getHeadView; the mRb* buttons of the top bar
     * mirror them.
     */
    private RadioGroup radio_group;
    private RadioButton rb_talk;
    private RadioButton rb_letter;
    private RadioButton rb_zhuan_lan;
    private RadioButton rb_dong_tai;

    /**
     * Blurred header background and the tap area over the head image, both bound once the profile
     * arrives in initData.
     */
    private ImageView iv_img_bg;
    private RelativeLayout rl_look_big_pic;

    /**
     * Profile returned by selectHelperInfo in initData; null until that response arrives, which is
     * why showTopTitle and the header share button return early while it is null. Header click
     * handlers such as the letter and column list openers read it later.
     */
    private NewWarmTeacherDetailBean.DataEntity item;
    /**
     * Id of the comment being replied to. An empty value makes mCommentDialogSendListener post a
     * top-level comment, a non-empty one a reply; the post's comment button clears it and a tap on
     * someone else's comment sets it.
     */
    private String doingId;
    /**
     * imageUrl, text, title, content, isSee and shareurl, together with uName, uId, reportTitle,
     * sourceId and sourceType below, are filled by whichever share button was tapped (a feed row's
     * or the header's) just before the share dialog opens. shareClickListener reads them, so they
     * describe the most recently opened share.
     */
    private String imageUrl;
    private String text;
    private String title;
    private String content;
    private String isSee;
    private String shareurl;

    /**
     * Kept so that a later tap on the edit label can cancel the previous tag dialog before a new
     * one is built.
     */
    private AlertDialogEditWarmTeacherTag mAlertDialogEditWarmTeacherTag;

    private LinearLayout ll_layout_chat;
    LinearLayout ll_layout_write_letter;

    private LinearLayout ll_layout_head_img;
    private LinearLayout ll_layout_zhuan_lan;

    private View view_4;
    private View view_5;
    private View view_6;
    private View view_8;

    /**
     * Page requested from queryHelperDynamic, starting at 1. onRefresh resets it to 1,
     * onLoadMoreRequested raises it before getMoreData, and getMoreData steps it back after a
     * failed load.
     */
    private int pageNo = 1;
    /**
     * Backing list of the feed, replaced by a new list on each non-empty first-page load in
     * getData. Adapter positions are one greater than indexes here because the header view sits at
     * position 0.
     */
    private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity> mList;
    private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity> mListInfo;
    private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity> mListMail;
    private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity> mListSay;

    /**
     * Selected tab, sent as the query type and read by the feed's convert to choose the row
     * layout: "mail" shows card stacks, "column" column articles, and any other value ("info" or
     * "say") the style-driven dynamic rows. Tab clicks change it before calling onRefresh.
     */
    private String type = "info";
    /**
     * Empty-state view taken from the header layout; getData shows it when a load returns no rows,
     * an unsuccessful response or an error, and hides it otherwise.
     */
    private View noDataView;//数据为空的提示viw
    private PopupWindow mPopupWindow;
    /**
     * A feed row's share button sets one marker here and the header share button another;
     * sharePingBi compares it to decide between dropping one feed row and closing the page.
     */
    private String pingBiInfo;

    private String userPhone;
    private String uName;
    private String uId;
    private String userBaseId;
    private String questionId;
    private String sourceId;
    private String sourceType;
    /**
     * A new dialog is built on every share tap; this field keeps the latest one.
     */
    private ShareUrlDiaog shareDiaog;
    private String reportTitle;
    /**
     * Registered in initView and unregistered in onDestroy, so both calls must stay paired.
     */
    private ReceiveBroadCast receiveBroadCast;

    CircleImageView mClvImgTitle;
    TextView mTvUserName;
    CircleImageView mClvImgBadge;
    TextView mTvGrade;
    TextView mTvOnlineTime;
    TextView mTvYuYue;
    TextView mTvAppointment;
    LinearLayout mLlLayoutAppointment;
    TextView mTvWriteLetter;
    View mView1;
    View mView2;
    View mView3;
    View mView7;
    /**
     * Top-bar tab set. Each mRb* button mirrors a header rb_* button and toggles the same
     * indicator views, so both sets always select the same tab together.
     */
    RadioGroup mRadioGroup;
    RadioButton mRbTalk;
    RadioButton mRbLetter;
    RadioButton mRbZhuanLan;
    RadioButton mRbDongTai;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Feed index (adapter position minus one) of the row last acted on. Row clicks, the comment
     * button and the share button set it; the comment sender, sharePingBi and the broadcast
     * receiver read it. With the header at position 0, a tap on adapter position 3 stores 2.
     */
    private int index = 0;
    /**
     * Style of the row last opened or commented on; passed to selectUserTalk when that row is
     * refetched.
     */
    private String updateType = "";

    /**
     * Feed adapter. convert resets the shared parts of the recycled row, fills one of three
     * layouts chosen by the type tab and, on the dynamic tabs, by the row's style, then wires
     * delete, comment, like and comment counts, share, nested comments and the row click.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_new_new_warm_teacher_dong_tai) {
        @Override
        protected void convert(BaseViewHolder holder, NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity item) {
            View view = holder.getView(R.id.view1);
            TextView iv_img_date = holder.getView(R.id.iv_img_date);
            // askTime is read as epoch milliseconds and shown as month-day, so a post made on 5
            // March shows 03-05.
            String date = new SimpleDateFormat("MM-dd").format(new Date(item.getAskTime()));
            iv_img_date.setText(date);
            // Adapter position 1 is the first data row because the header takes position 0, so
            // only that row hides its top divider.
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
            // These visibility resets run before the branches below because RecyclerView reuses
            // row views; each branch then turns on only the sections it needs.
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
            // The say and letter blocks and the share bar get white backgrounds from
            // setCustomStyleBg with complementary radius patterns: 6 in the first four radius
            // arguments for the two blocks, 6 in the last four for the share bar.
            ll_layout_letter.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "ffffff", 6, 6, 6, 6, 0, 0, 0, 0));
            rl_layout_share.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "ffffff", 0, 0, 0, 0, 6, 6, 6, 6));
            View include_dong_tai_zhuan_lan = holder.getView(R.id.include_dong_tai_zhuan_lan);
            View include_new_mail = holder.getView(R.id.include_new_mail);
            View include_new_lei_tai_head = holder.getView(R.id.include_new_lei_tai_head);
            // These three sections start hidden on every bind; the info and ping-on-info styles
            // turn the column-article block back on and the mail style turns the letter block on.
            include_dong_tai_zhuan_lan.setVisibility(View.GONE);
            include_new_mail.setVisibility(View.GONE);
            include_new_lei_tai_head.setVisibility(View.GONE);
            // Letters tab: the row shows a swipeable card stack built from the item's mail list
            // instead of a post.
            if ("mail".equals(type)) {//映射是信
                include_zhuan_lan.setVisibility(View.GONE);
                ll_layout_say.setVisibility(View.GONE);
                ll_layout_letter.setVisibility(View.GONE);
                ll_layout_mail.setVisibility(View.VISIBLE);
                include_all_ping_lun.setVisibility(View.GONE);
                SwipeCardsView swipe_cards_view = holder.getView(R.id.swipe_cards_view);
                swipe_cards_view.enableSwipe(true);
                // The slide listener is created anew on each bind and captures this row's item, so
                // card clicks look up mails in the list bound to this row.
                swipe_cards_view.setCardsSlideListener(new SwipeCardsView.CardsSlideListener() {
                    @Override
                    public void onShow(int index) {

                    }

                    @Override
                    public void onCardVanish(int index, SwipeCardsView.SlideType type) {
                        // When the last card vanishes (its index equals size minus one, e.g. index
                        // 2 of 3 mails) the stack gets notifyDatasetChanged(-1); earlier cards
                        // need no action.
                        if (item.getMailList() != null && item.getMailList().size() > 0) {
                            if (index == item.getMailList().size() - 1) {
                                swipe_cards_view.notifyDatasetChanged(-1);
                            }
                        }
                    }

                    @Override
                    public void onItemClick(View cardImageView, int index) {
                        NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.MailListEntity itemMail = item.getMailList().get(index);
                        // Reads the current user at click time and stores it back into userBaseId,
                        // so a sign-in made on another page is seen here.
                        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
                        // Not signed in goes to login. A signed-in viewer who sent or received the
                        // mail opens its detail; anyone else opens detail when the state is not 0,
                        // or when state is 0 and uState is 1, and otherwise gets the apply window.
                        if (Utils.isNullAndEmpty(userBaseId)) {
                            startActivity(new Intent(mContext, ActivityLogin.class));
                        } else {
                            if (userBaseId.equals(itemMail.getUserId()) || userBaseId.equals(itemMail.getGetUserId())) {//拆过信 直接详情查看
                                startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", itemMail.getId()));
                            } else {//自己没拆过信 点击申请信箱 或 详情查看
                                // Both flags are compared after string concatenation, so numeric
                                // values work and a null state becomes the text null and falls to
                                // the detail branch.
                                if ("0".equals("" + itemMail.getState())) {//信件状态 0静等缘分  1申请拆信
                                    if ("1".equals("" + itemMail.getuState())) {//是否申请拆信 0未申请  1已申请
                                        startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", itemMail.getId()));
                                    } else {
                                        // The apply window gets the viewer id, the mail author's
                                        // id and the mail id, and is shown centred over the feed.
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
                // An empty or missing mail list hides the stack instead of giving it an adapter
                // with no cards.
                if (item.getMailList() != null && item.getMailList().size() > 0) {
                    swipe_cards_view.setVisibility(View.VISIBLE);
                    swipe_cards_view.setAdapter(new MoodCardAdapter(mContext, item.getMailList()));
                } else {
                    swipe_cards_view.setVisibility(View.GONE);
                }
            } else {
                // Column tab: each row shows the title, the read count with an eye icon, and the
                // first banner image if there is one.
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

                    Drawable drawablele = getResources().getDrawable(R.mipmap.icon_yan_jing);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first; without this the icon would not appear.
                    drawablele.setBounds(0, 0, drawablele.getMinimumWidth(), drawablele.getMinimumHeight());
                    tv_time.setCompoundDrawables(drawablele, null, null, null);
                    tv_time.setText(item.pageView + "人阅读");
                    if (Utils.isNullAndEmpty(item.bannerImg)) {
                        iv_img.setVisibility(View.GONE);
                    } else {
                        iv_img.setVisibility(View.VISIBLE);
                        // bannerImg may hold several comma-separated URLs and only the first is
                        // shown, e.g. "a.jpg,b.jpg" loads a.jpg.
                        if (item.bannerImg.contains(",")) {
                            String[] split = item.bannerImg.split(",");
                            YeWuBaseUtil.getInstance().loadPic(split[0], iv_img);
                        } else {
                            YeWuBaseUtil.getInstance().loadPic(item.bannerImg, iv_img);
                        }

                    }
                } else {//说说和问一问
                    // Dynamic and talk tabs: the row's style picks which blocks appear. The
                    // comment area is on by default and the circle, circle_question and reward
                    // styles switch it off.
                    include_zhuan_lan.setVisibility(View.GONE);
                    ll_layout_mail.setVisibility(View.GONE);
                    include_all_ping_lun.setVisibility(View.VISIBLE);
                    CircleImageView clv_img_say = holder.getView(R.id.clv_img_say);
                    TextView tv_name_say = holder.getView(R.id.tv_name_say);
                    TextView tv_tag = holder.getView(R.id.tv_tag);
                    TextView tv_style = holder.getView(R.id.tv_style);
                    // loveDongTai receives the profile id from the launching intent, this row's
                    // feed index (adapter position minus one), mList and the feed adapter.
                    YeWuBaseUtil.getInstance().loveDongTai(mContext, getIntent().getStringExtra("id"), holder, item, holder.getAdapterPosition() - 1, mList, mBaseQuickAdapter);
                    ImageView iv_img_wen_and_talk = holder.getView(R.id.iv_img_wen_and_talk);
                    iv_img_wen_and_talk.setVisibility(View.GONE);
                    Glide.with(mContext).load(item.getGetHeadImg()).into(clv_img_say);
                    tv_name_say.setText(item.getGetNickname() + "");
                    // getSee is a nullable Boolean: only an explicit false shows the anonymous
                    // tag, while true or null hides it.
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
                    // Styles handled below: empty or question, say, circle, circle_question,
                    // reward, info, forward, mail and ping each get their own block; any other
                    // style hides the talk content.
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
                            // Circle and circle-question rows hand their body to
                            // Controller221Version and hide the card block, comment area and
                            // anonymous tag.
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
                            // Reward rows replace the say block's background, hide the talk
                            // content and comment area, and leave their body to
                            // Controller2033Version.showReward.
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
                            // showZhuanLanPic receives the image, title and sayType and fills the
                            // article preview block and the image view next to it.
                            Controller2016Version.getInstance().showZhuanLanPic(mContext, iv_img_wen_and_talk, holder, item.getImg(), item.getTitle(), item.getSayType());
                        } else if ("forward".equals(item.getStyle())) {//转发所有样式
                            ll_layout_say.setVisibility(View.VISIBLE);
                            ll_layout_forward.setVisibility(View.VISIBLE);
                            ll_layout_letter.setVisibility(View.GONE);
                            tv_style.setText("");
                            // A forward row needs a sayType: it picks the tag and image in
                            // setForwardTagAndImg and, in the switch below, which page the
                            // forwarded block opens. With no sayType the block shows but no
                            // listener is set here.
                            if (!Utils.isNullAndEmpty(item.getSayType())) {
                                RotateTextView tv_text_rotate = holder.getView(R.id.tv_text_rotate);
                                Controller2025Version.getInstance().setForwardTagAndImg(mContext, tv_forward_title, tv_forward_content, item.getReportUserName(), item.getReportTitle(), item.getReportContent(), tv_text_rotate, iv_img_forward, item.getSayType(), item.forwardImg);
                                // Each case opens the page for the forwarded source by sourceId;
                                // sayType values not listed set no listener.
                                switch (item.getSayType()) {
                                    case "mail":
                                        ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // getLetterState receives the forward's own sender,
                                                // receiver, state and uState together with the
                                                // source id, rather than the fields of this row.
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
                                                // A forwarded profile opens a new instance of this
                                                // same activity for that id.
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
                                                // Test sources are passed under the testId key and
                                                // article sources under infoId, unlike the id key
                                                // used by the other cases.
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
                            // For the mail style the anonymous tag is limited to the viewer's own
                            // letters; other viewers never see it.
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
                            // The letter is shown as addressed to nickName, with reContent as its
                            // body and askTime formatted as year.month.day.
                            tv_title_new_mail_home_page.setText("TO:" + item.getNickName());
                            tv_content_new_mail_home_page.setText(item.getReContent() + "");
                            String askDate = new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getAskTime()));
                            tv_date_new_mail_home_page.setText(askDate);
                            ImageView iv_img_badge_letter = holder.getView(R.id.iv_img_badge_letter);
                            YeWuBaseUtil.getInstance().showBadge(mContext, item.getBadge(), iv_img_badge_letter);
                            // The marker image shows only while the letter's state is 0.
                            if ("0".equals("" + item.getState())) {
                                iv_img_mi_mail_new_mail_home_page.setVisibility(View.VISIBLE);
                            } else {
                                iv_img_mi_mail_new_mail_home_page.setVisibility(View.GONE);
                            }
                            // Envelope, stamp and replier head image each fall back to a bundled
                            // resource when their URL is empty.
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
                            // A ping row names who commented on whom and, when the commented item
                            // is an info article, adds its preview block.
                            ll_layout_say.setVisibility(View.VISIBLE);
                            ll_layout_forward.setVisibility(View.GONE);
                            ll_layout_letter.setVisibility(View.GONE);
                            Glide.with(mContext).load(item.getGetHeadImg()).into(clv_img_say);
                            tv_name_say.setText(item.getGetNickname() + "  对  " + item.getNickName());
                            tv_style.setText("作了评论");
                            // sayType is concatenated before comparing, so a null sayType simply
                            // fails the test.
                            if ("info".equals(item.getSayType() + "")) {
                                include_dong_tai_zhuan_lan.setVisibility(View.VISIBLE);
                                iv_img_wen_and_talk.setVisibility(View.VISIBLE);
                                Controller2016Version.getInstance().showZhuanLanPic(mContext, iv_img_wen_and_talk, holder, item.getImg(), item.getTitle(), item.getSayType());
                            }
                        } else {
                            // Unknown styles keep the row but hide its talk content.
                            ll_layout_talk_content.setVisibility(View.GONE);
                        }
                    }
                    // The tag is concatenated to text before the empty check, then converted into
                    // display text by Utils.getTagString.
                    if (Utils.isNullAndEmpty("" + item.getTag())) {
                        tv_tag.setVisibility(View.GONE);
                    } else {
                        tv_tag.setVisibility(View.VISIBLE);
                        String tag = "" + item.getTag();
                        String tagString = Utils.getTagString(tag);
                        tv_tag.setText(tagString);
                    }

                    ExpandableTextView etv = holder.getView(R.id.etv);
                    // The body goes through fuZhiText and then xianZhi3LineShow, which receives
                    // "1", the body, a type and the row's feed index; a ping on an info article
                    // passes "info" in place of its style, every other row passes its style.
                    YeWuBaseUtil.getInstance().fuZhiText(mContext, item.getContent(), etv);
                    if ("ping".equals(item.getStyle())) {
                        if ("info".equals(item.getSayType())) {
                            YeWuBaseUtil.getInstance().xianZhi3LineShow(mContext, "1", item.getContent(), etv, "info", holder.getAdapterPosition() - 1);
                        } else {
                            YeWuBaseUtil.getInstance().xianZhi3LineShow(mContext, "1", item.getContent(), etv, item.getStyle(), holder.getAdapterPosition() - 1);
                        }
                    } else {
                        YeWuBaseUtil.getInstance().xianZhi3LineShow(mContext, "1", item.getContent(), etv, item.getStyle(), holder.getAdapterPosition() - 1);
                    }
                    // Repeats the row click logic on the text view, whose own click listener would
                    // otherwise take the tap without reaching the row listener set at the end of
                    // convert.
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
                                        // Before opening the detail page the row's id, feed index
                                        // and style are stored, so ReceiveBroadCast can later
                                        // refetch or remove this row.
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

                    // Reward rows show no pictures. Other rows with images show them through
                    // showDongTaiPic unless the row is an info article or a ping on one; a ping on
                    // an info article hides pictures, while info rows and rows without images hide
                    // pictures and show the voice clip instead.
                    RecyclerView recycler_view_photo = holder.getView(R.id.recycler_view_photo);
                    ImageView iv_img_big_pic = holder.getView(R.id.iv_img_big_pic);
                    RelativeLayout rl_layout_video = holder.getView(R.id.rl_layout_video);
                    rl_layout_video.setVisibility(View.GONE);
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
            // Only the author's own rows show delete. The confirming action sits on the dialog's
            // negative button: it removes the row by feed index, refreshes the list, then calls
            // Utils.deleteQuestion, without waiting for any result.
            if (userBaseId.equals(item.getUserBaseId())) {
                tv_delete.setVisibility(View.VISIBLE);
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
                        normalDialog.setTitle("温馨提示");
                        normalDialog.setMessage("是否删除该条发布");
                        normalDialog.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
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
            btn_ping_lun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing doingId makes the send listener post a top-level comment, while
                    // questionId, index and updateType tell it which row to refetch afterwards.
                    // The author commenting on a post whose see flag is not true opens the dialog
                    // with isLouZhu true.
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
            // Every style branch writes the same text: 0 when the count is empty, otherwise the
            // count itself.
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
            // dms is the comment count: empty or 0 shows the no-comment text and 0, while e.g. 3
            // shows 3 with its suffix in one view and 3 in the other.
            if (Utils.isNullAndEmpty(item.getDms() + "") || "0".equals(item.getDms() + "")) {
                tv_ping_lun_count.setText("暂无评论");
                tv_new_ping_lun_count.setText("0");
            } else {
                tv_ping_lun_count.setText(item.getDms() + "条评论");
                tv_new_ping_lun_count.setText(item.getDms() + "");
            }
            iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Title, text and URL depend on the style: say, a ping on a say and forward
                    // share as a talk; info and a ping on info use the article URL with HTML
                    // stripped, the author taken from getGetNickname for info and getNickName for
                    // pings; mail uses the envelope URL; anything else shares as a question on the
                    // default URL.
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
                    // The share image is the first comma-separated image, or a fixed default when
                    // the item has none; e.g. "p1.png,p2.png" shares p1.png.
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
                    // A forward is reported and forwarded under the share type instead of its own
                    // style.
                    if ("forward".equals(item.getStyle() + "")) {
                        sourceType = "share";
                    } else {
                        sourceType = item.getStyle();
                    }
                    // isSee is the inverse of the see flag as text: true gives "0", false or null
                    // gives "1"; shareJoinBlackMingDan passes it on.
                    if (item.getSee() != null && item.getSee()) {
                        isSee = "0";
                    } else {
                        isSee = "1";
                    }
                    index = holder.getAdapterPosition() - 1;
                    // This marker tells sharePingBi to remove the row at index instead of closing
                    // the page.
                    pingBiInfo = "屏蔽2";
                    shareDiaog = new ShareUrlDiaog(mContext);
                    shareDiaog.builder().show();
                    shareDiaog.setShareClickListener(shareClickListener);
                }
            });

            // Comments under the row are a vertical list that hides when the item has no answers.
            RecyclerView recycler_view_ping_lun = holder.getView(R.id.recycler_view_ping_lun);
            recycler_view_ping_lun.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

            if (item.getAnswerList() != null && item.getAnswerList().size() > 0) {
                recycler_view_ping_lun.setVisibility(View.VISIBLE);
                // Each bind builds a fresh comment adapter backed by strings, a new list holding
                // the item's answer entities; the praise and adopt handlers update entries through
                // it. Inside this block the local adapter name shadows the feed adapter.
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
                            // The parent post is found at the outer holder's position minus one.
                            // Adopted comments show the filled icon, disabled; otherwise the grey
                            // clickable icon appears only to the post's author, on comments by
                            // someone else, and caiNa receives this comment's position in strings.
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
                                        if (userBaseId.equals(mList.get(holder.getAdapterPosition() - 1).getUserBaseId())) {
                                            caiNa(entity.getId(), helper.getAdapterPosition(), strings, iv_cai_na, entity.getUserId());
                                        }
                                    }
                                });
                            } else {
                                iv_cai_na.setVisibility(View.GONE);
                            }
                        }
                        // The listener is cleared before setChecked so that restoring the stored
                        // praise state on a recycled row does not fire the handler and send a
                        // like.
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
                                // reaches 0 the checkbox shows 0. Utils.dianZan is called for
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
                                        cb_dian_zan.setText("0");
                                    }
                                }
                                Utils.dianZan(entity.getId());
                            }
                        });
                        // With no reply target the comment shows one name and head; otherwise the
                        // second name and head show the person replied to.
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
                        // The content is set in a one-shot pre-draw listener because
                        // getSpannableString needs the measured width of the head-and-name row,
                        // which is 0 before layout; the listener removes itself first so it runs
                        // once.
                        ViewTreeObserver vtoDongTai = rl_layout_head_and_name.getViewTreeObserver();
                        vtoDongTai.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                rl_layout_head_and_name.getViewTreeObserver().removeOnPreDrawListener(this);
                                tv_content_dong_tai.setMaxLines(3);
                                tv_content_dong_tai.setEllipsize(TextUtils.TruncateAt.END);
                                tv_content_dong_tai.setText(Utils.getSpannableString(rl_layout_head_and_name.getWidth(), entity.getContent()));
                                return true;
                            }
                        });
                        CanDoBlankGridView recycler_view_grid = helper.getView(R.id.recycler_view_grid);
                        YeWuBaseUtil.getInstance().showDongTaiPicComment(mContext, recycler_view_grid, entity.getImg());
                        // Tapping one's own comment offers deletion. Tapping anyone else's sets
                        // doingId to that comment, so the send listener posts a reply, and records
                        // the post for the later refetch.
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

                                            // On success the whole post row is refetched through
                                            // updateData with the comment's questionId and the
                                            // row's feed index; no failure callback is set.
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
                // The list is filled after the adapter is attached and then handed over with
                // setNewData, which displays it.
                recycler_view_ping_lun.setAdapter(mBaseQuickAdapter);
                strings.addAll(item.getAnswerList());
                mBaseQuickAdapter.setNewData(strings);

            } else {
                recycler_view_ping_lun.setVisibility(View.GONE);
            }

            // Row click: sign-in first. On the dynamic and talk tabs mail rows follow the letter
            // rules, info articles and pings on them open the article, rewards their own page, and
            // other styles the detail page after recording questionId, index and updateType. The
            // column tab opens the article; on the letters tab a signed-in tap does nothing here.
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
    /**
     * Skill tags in the header's flow layout: each label gets an outline with 18dp corners and
     * text in its own colour from Utils.getColor; initData passes null where no colour is known.
     */
    private BaseQuickAdapter tagViewAdapter = new BaseQuickAdapter<EditWarmTeacherTagListBean, BaseViewHolder>(R.layout.item_recyclerview_tag) {
        @Override
        protected void convert(BaseViewHolder helper, EditWarmTeacherTagListBean item) {
            TextView textView = helper.getView(R.id.tv_tag);
            textView.setText(item.lable + "");
            GradientDrawable gradientDrawableWhite = new GradientDrawable();//矩形
            gradientDrawableWhite.setCornerRadius(Utils.dp2px(mContext, 18));//矩形圆角
            gradientDrawableWhite.setStroke(2, Utils.getColor(item.color));//边界粗细及颜色
            textView.setTextColor(Utils.getColor(item.color));//文字
            textView.setBackground(gradientDrawableWhite);
        }
    };

    /**
     * Horizontal row of sample letters from the profile. Each card shows envelope, stamp,
     * addressee and date, and a tap follows the same letter rules as the feed's mail cards.
     */
    private BaseQuickAdapter backLetterAdapter = new BaseQuickAdapter<NewWarmTeacherDetailBean.DataEntity.MailListEntity, BaseViewHolder>(R.layout.item_new_new_back_letter) {
        @Override
        protected void convert(BaseViewHolder helper, final NewWarmTeacherDetailBean.DataEntity.MailListEntity item) {
            RelativeLayout rl_layout_content_mail = helper.getView(R.id.rl_layout_content_mail);
            // Only the first card gets an 8dp left margin; the margin is reset to 0 otherwise
            // because a recycled holder may previously have been the first card.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_layout_content_mail.getLayoutParams(); //取控件当前的布局参数
            if (helper.getAdapterPosition() == 0) {
                linearParams.leftMargin = Utils.dp2px(mContext, 8);
            } else {
                linearParams.leftMargin = 0;
            }
            rl_layout_content_mail.setLayoutParams(linearParams);

            ImageView iv_img_bg = helper.getView(R.id.iv_img_bg);
            TextView tv_title = helper.getView(R.id.tv_title);
            TextView tv_count = helper.getView(R.id.tv_count);
            ImageView iv_img_you_piao = helper.getView(R.id.iv_img_you_piao);
            ImageView iv_img_mi_mail_new_mail = helper.getView(R.id.iv_img_mi_mail_new_mail);
            YeWuBaseUtil.getInstance().loadPic(item.getEnvelopeImg(), iv_img_bg);
            YeWuBaseUtil.getInstance().loadPic(item.getStampImg(), iv_img_you_piao);

            // state is compared without string concatenation here, unlike the click handler below.
            if ("0".equals(item.getState())) {
                iv_img_mi_mail_new_mail.setVisibility(View.VISIBLE);
            } else {
                iv_img_mi_mail_new_mail.setVisibility(View.GONE);
            }

            if (Utils.isNullAndEmpty(item.getNickname())) {
                tv_title.setText("");
            } else {
                tv_title.setText("TO:" + item.getNickname());
            }
            // createDate is epoch milliseconds, shown as year.month.day.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
            Date createDate = new Date(item.getCreateDate());
            tv_count.setText(dateFormat.format(createDate));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the user id at click time; the branches match the letter rules used
                    // for the feed's mail cards.
                    String myId = YeWuBaseUtil.getInstance().getUserInfo().id;
                    if (Utils.isNullAndEmpty(myId)) {
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else {
                        if (myId.equals(item.getUserId()) || myId.equals(item.getGetUserId())) {
                            startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                        } else {
                            if ("0".equals("" + item.getState())) {
                                if ("1".equals("" + item.getuState())) {
                                    startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                                } else {
                                    new ApplyMailWindow((Activity) mContext, myId, item.getUserId(), item.getId()).showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
                                }
                            } else {
                                startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                            }
                        }
                    }
                }
            });
        }
    };
    /**
     * Horizontal row of column articles. A null title gives empty text and a null pageView an
     * empty count, e.g. 25 shows as a read count of 25; a tap opens the article.
     */
    private BaseQuickAdapter zhuanLanAdapter = new BaseQuickAdapter<NewWarmTeacherDetailBean.DataEntity.InfosListEntity, BaseViewHolder>(R.layout.item_new_new_zhuan_lan) {
        @Override
        protected void convert(BaseViewHolder helper, final NewWarmTeacherDetailBean.DataEntity.InfosListEntity item) {
            RelativeLayout rl_layout_zhuan = helper.getView(R.id.rl_layout_zhuan);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_layout_zhuan.getLayoutParams(); //取控件当前的布局参数
            if (helper.getAdapterPosition() == 0) {
                linearParams.leftMargin = Utils.dp2px(mContext, 8);
            } else {
                linearParams.leftMargin = 0;
            }
            rl_layout_zhuan.setLayoutParams(linearParams);

            helper.setText(R.id.tv_title, item.title == null ? "" : item.title);
            helper.setText(R.id.tv_count, item.pageView != null ? "阅读" + item.pageView + "次" : "");

            ImageView iv_img = helper.getView(R.id.iv_img);
            if (Utils.isNullAndEmpty(item.bannerImg))
                iv_img.setVisibility(View.GONE);
            else {
                iv_img.setVisibility(View.VISIBLE);
                // Only the first comma-separated banner URL is loaded, with the same display
                // arguments in both branches.
                if (item.bannerImg.contains(",")) {
                    YeWuBaseUtil.getInstance().loadPic(mContext, item.bannerImg.split(",")[0], iv_img, 6, true, false, true, false);
                } else {
                    YeWuBaseUtil.getInstance().loadPic(mContext, item.bannerImg, iv_img, 6, true, false, true, false);
                }
            }


            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.id));
                }
            });
        }
    };

    /**
     * Posts the text and image from the comment dialog for the post named by questionId. An empty
     * doingId sends doing 0 plus the id; otherwise doing 1 with doingId makes a reply. On success
     * the post is refetched and only its answers, like count and comment count are copied into
     * mList at index.
     */
    private SendCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendCommentDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(SendCommentDialogFragment dialogFragment, String s, String s1, boolean b) {
            // The dialog's boolean is inverted before being sent as see, so true from the dialog
            // sends false.
            boolean isContinueSend = !b;

            if (Utils.isNullAndEmpty(NewNewWarmHeartCounselorHomePageActivity.this.doingId)) {
                OkGo.<String>post(AllUrl.ADD_COMMINT)
                        .tag(this)
                        .params("id", questionId)
                        .params("userBaseId", userBaseId)
                        .params("questionId", questionId)
                        .params("see", isContinueSend)
                        .params("content", s)
                        .params("img", s1)
                        .params("doing", 0)
                        .params("type", 1)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // Refetches just this post with the profile id and updateType and
                                // patches the row at index instead of reloading the feed; an error
                                // or empty result leaves the row as it was.
                                Model221Version.getInstance().selectUserTalk(mContext, questionId, getIntent().getStringExtra("id"), updateType, new OkGoCallback() {
                                    @Override
                                    public void success(String result) throws Exception {
                                        NewWarmHeartTeacherHOmePageListBean newWarmHeartTeacherHOmePageListBean = new Gson().fromJson(result, NewWarmHeartTeacherHOmePageListBean.class);
                                        if (newWarmHeartTeacherHOmePageListBean.isSuccess() && newWarmHeartTeacherHOmePageListBean.getData() != null &&
                                                newWarmHeartTeacherHOmePageListBean.getData().getDataList() != null && newWarmHeartTeacherHOmePageListBean.getData().getDataList().size() > 0) {
                                            mList.get(index).setAnswerList(newWarmHeartTeacherHOmePageListBean.getData().getDataList().get(0).getAnswerList());
                                            mList.get(index).setLikeCount(newWarmHeartTeacherHOmePageListBean.getData().getDataList().get(0).getLikeCount());
                                            mList.get(index).setDms(newWarmHeartTeacherHOmePageListBean.getData().getDataList().get(0).getDms());
                                            mBaseQuickAdapter.notifyDataSetChanged();
                                        }
                                    }

                                    @Override
                                    public void error(String call, String e) {

                                    }
                                });
                            }
                        });
            } else {
                // Reply branch: doingId names the comment answered and doing is 1; unlike the
                // top-level branch it sends no id parameter.
                OkGo.<String>post(AllUrl.ADD_COMMINT)
                        .tag(this)
                        .params("userBaseId", userBaseId)
                        .params("img", s1)
                        .params("questionId", questionId)
                        .params("content", s)
                        .params("see", isContinueSend)
                        .params("doingId", doingId)
                        .params("doing", 1)
                        .params("type", 1)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                Model221Version.getInstance().selectUserTalk(mContext, questionId, getIntent().getStringExtra("id"), updateType, new OkGoCallback() {
                                    @Override
                                    public void success(String result) throws Exception {
                                        NewWarmHeartTeacherHOmePageListBean newWarmHeartTeacherHOmePageListBean = new Gson().fromJson(result, NewWarmHeartTeacherHOmePageListBean.class);
                                        if (newWarmHeartTeacherHOmePageListBean.isSuccess() && newWarmHeartTeacherHOmePageListBean.getData() != null &&
                                                newWarmHeartTeacherHOmePageListBean.getData().getDataList() != null && newWarmHeartTeacherHOmePageListBean.getData().getDataList().size() > 0) {
                                            mList.get(index).setAnswerList(newWarmHeartTeacherHOmePageListBean.getData().getDataList().get(0).getAnswerList());
                                            mList.get(index).setLikeCount(newWarmHeartTeacherHOmePageListBean.getData().getDataList().get(0).getLikeCount());
                                            mList.get(index).setDms(newWarmHeartTeacherHOmePageListBean.getData().getDataList().get(0).getDms());
                                            mBaseQuickAdapter.notifyDataSetChanged();
                                        }

                                    }

                                    @Override
                                    public void error(String call, String e) {

                                    }
                                });
                            }
                        });
            }
        }
    };

    /**
     * Shows the success toast and applies the new personal message to the header at once, then
     * posts it; the response is not checked.
     */
    private SendPersonalJiYuDialogFragment.PersonalJiYuSendListener mPersonalJiYuSendListener = new SendPersonalJiYuDialogFragment.PersonalJiYuSendListener() {
        @Override
        public void sendPersonalJiYu(SendPersonalJiYuDialogFragment dialogFragment, String s, String s1, boolean b) {
            Utils.showToast(mContext, "个人寄语修改成功");
            tv_content.setText(s);
            OkGo.<String>post(AllUrl.DEBUG + "/mood_record/updateHelperContent")
                    .params("userId", userBaseId)
                    .params("content", s)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                        }
                    });
        }
    };
    /**
     * Each action uses the share fields filled by the button that opened the dialog; platform
     * shares report their outcome through platformActionListener.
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
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, sourceType, uName, content, reportTitle);
        }

        @Override
        public void shareJuBao() {
            // Reports the last shared item by its sourceType and sourceId.
            ShareUtils.juBao(mContext, getSupportFragmentManager(), sourceType, sourceId);
        }

        @Override
        public void sharePingBi() {
            // The feed marker removes the row at index while it still exists: with 5 rows, index 4
            // passes (5 >= 5) and index 5 does not. The header marker closes the page instead.
            // ShareUtils.pingBi is called in both cases.
            if ("屏蔽2".equals(pingBiInfo)) {
                if (mList != null && mList.size() >= (index + 1)) {
                    mList.remove(index);
                    mBaseQuickAdapter.notifyDataSetChanged();
                }
            } else {
                finish();
            }
            ShareUtils.pingBi(mContext, userBaseId, pingBiInfo);
        }

        @Override
        public void shareJoinBlackMingDan() {
            // Passes uId, the author of the shared item, with the isSee text.
            ShareUtils.joinBlackMingDan(mContext, userBaseId, uId, isSee);
        }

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
     * 分享操作
     */
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        // Each platform outcome (complete, error, cancel) shows its own toast.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; onMainEventMessage receives the events on
        // the main thread.
        EventBus.getDefault().register(this);

        mContext = this;
        // Current user's id, read once here; most ownership checks in the class compare against
        // it.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        userPhone = YeWuBaseUtil.getInstance().getUserInfo().mobile;

        mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
        tv_center.setVisibility(View.INVISIBLE);
        tv_center.setTextColor(Color.WHITE);
        tv_center.setMaxEms(5);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mIvHeaderRight.setImageResource(R.mipmap.icon_video_share);
        include_top_menu.setBackgroundResource(0);
        // Pull-to-refresh is off, so onRefresh runs only from the tab buttons.
        mSwipeRefreshLayout.setEnabled(false);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The title keeps a name and avatar; showTopTitle switches them between the role label at
        // the top of the list and the profile's name and head elsewhere.
        mTvUserName.setVisibility(View.VISIBLE);
        mClvImgTitle.setVisibility(View.VISIBLE);

        // 根据列表滚动位置切换顶部栏的配色
        mRecyclerView.addOnScrollListener(new OnVerticalScrollListener() {
            @Override
            public void onScrolledUp(int dy) {
                super.onScrolledUp(dy);
                view_status_bar.setBackgroundResource(R.color.white);
                tv_qu_chong_zhi.setTextColor(getResources().getColor(R.color.all_three));
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

                tv_center.setTextColor(Color.BLACK);
                mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);

                include_top_menu.setBackgroundResource(R.color.white);

                mTvGrade.setTextColor(getResources().getColor(R.color.all_three));
                showTopTitle("0");
            }

            @Override
            public void onScrolledDown() {
                super.onScrolledDown();
                tv_qu_chong_zhi.setTextColor(getResources().getColor(R.color.all_three));

                showTopTitle("0");
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

                tv_center.setTextColor(Color.BLACK);
                mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);

                include_top_menu.setBackgroundResource(R.color.white);

                mTvGrade.setTextColor(getResources().getColor(R.color.all_three));
                view_status_bar.setBackgroundResource(R.color.white);
            }

            // Back at the top the bar goes clear with white icons and the role label; the other
            // three callbacks apply the white bar with dark icons and the profile name.
            @Override
            public void onScrolledToTop() {
                super.onScrolledToTop();
                view_status_bar.setBackgroundResource(R.color.transparent);
                tv_qu_chong_zhi.setTextColor(getResources().getColor(R.color.white));
                showTopTitle("1");
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
                tv_center.setTextColor(Color.WHITE);
                mIvHeaderRight.setImageResource(R.mipmap.icon_video_share);

                include_top_menu.setBackgroundResource(0);
                mTvGrade.setTextColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onScrolledToBottom() {
                super.onScrolledToBottom();
                view_status_bar.setBackgroundResource(R.color.white);

                tv_qu_chong_zhi.setTextColor(getResources().getColor(R.color.all_three));
                showTopTitle("0");
                mIvHeaderLeft.setImageResource(R.mipmap.icon_back_hui);

                tv_center.setTextColor(Color.BLACK);
                mIvHeaderRight.setImageResource(R.mipmap.icon_share_gray);

                include_top_menu.setBackgroundResource(R.color.white);

                mTvGrade.setTextColor(getResources().getColor(R.color.all_three));
            }
        });

        // The load-more listener and header view are attached before setAdapter. getHeadView also
        // assigns the header tab buttons and indicator views used by the listeners below, so it
        // has to run before they are wired.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mBaseQuickAdapter.addHeaderView(getHeadView());

        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // Both tab groups start hidden.
        mRadioGroup.setVisibility(View.GONE);
        radio_group.setVisibility(View.GONE);

        // Every tab button follows the same steps: set type, show its two indicator views and hide
        // the other six, disable every tab with notDian, and reload page 1 through onRefresh;
        // getData re-enables the tabs when its response or error arrives.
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

        // Loads page 1 of the default info tab.
        getData();

        // ReceiveBroadCast handles broadcasts of this action by their result extra.
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.obretor.ti_wen_talk");
        mContext.registerReceiver(receiveBroadCast, intentFilter);
    }

    /**
     * The viewer counts as the owner when their id equals the page's intent id or, once item has
     * loaded, the profile's user id.
     */
    private boolean isSelf() {
        if (userBaseId.equals(getIntent().getStringExtra("id")) || (item != null && userBaseId.equals(item.getUserId()))) {
            //自己
            return true;
        } else {
            //朋友
            return false;
        }
    }

    @Override
    public void onDestroy() {
        // The receiver registered in initView is removed before super.onDestroy, and EventBus is
        // unregistered afterwards.
        mContext.unregisterReceiver(receiveBroadCast);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-enables all eight tab buttons; getData calls it on success and on error.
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
     * Disables all eight tab buttons while a tab's first page loads, so no second tab switch
     * starts another load until getData finishes.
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

    @Override
    public void onResume() {
        // The phone number is re-read each time the page returns to the foreground, picking up
        // changes made on other pages.
        userPhone = YeWuBaseUtil.getInstance().getUserInfo().mobile;
        super.onResume();
    }

    /**
     * Loads page pageNo (1 from both callers) for the current type and replaces the feed: a
     * non-empty result becomes a new mList; an unsuccessful, empty or failed response shows an
     * empty feed with the no-data view. The loading dialog closes and the tabs re-enable in every
     * case.
     */
    private void getData() {
        YeWuBaseUtil.getInstance().Loge(getIntent().getStringExtra("id") + "暖心师Id");
        showDialog();
        Model2033Version.getInstance().queryHelperDynamic(mContext, getIntent().getStringExtra("id"), type, pageNo, new OkGoCallback() {
            @Override
            public void success(String s) throws Exception {
                NewWarmHeartTeacherHOmePageListBean model = new Gson().fromJson(s, NewWarmHeartTeacherHOmePageListBean.class);
                if (model.isSuccess()) {
                    if (model.getData() != null && model.getData().getDataList() != null && model.getData().getDataList().size() > 0) {
                        noDataView.setVisibility(View.GONE);
                        mList = new ArrayList<>();
                        mList.addAll(model.getData().getDataList());
                        mBaseQuickAdapter.setNewData(mList);
                        // Stops the footer from requesting page 2 when page 1 does not fill the
                        // screen.
                        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                    } else {
                        mBaseQuickAdapter.setNewData(new ArrayList<>());
                        noDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBaseQuickAdapter.setNewData(new ArrayList<>());
                    noDataView.setVisibility(View.VISIBLE);
                }
                dismissDialog();
                // Runs on a successful response. The error path below runs it too.
                dian();
            }

            @Override
            public void error(String code, String error) {
                mBaseQuickAdapter.setNewData(new ArrayList<>());
                noDataView.setVisibility(View.VISIBLE);
                dismissDialog();
                dian();
            }
        });
    }

    /**
     * Inflates the profile header and assigns its views to the fields that initData and the tab
     * listeners use, so it must run before both. The tag list uses a flow layout and the letter
     * and column rows are horizontal lists.
     */
    private View getHeadView() {
        // Inflated without a parent because the feed adapter adds it as its header view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_head_view_new_new_warm_heart_counselor, null);
        iv_img_user_vip = view.findViewById(R.id.iv_img_user_vip);
        include_vip_gif_tag = view.findViewById(R.id.include_vip_gif_tag);
        iv_img_vip_medal = view.findViewById(R.id.iv_img_vip_medal);
        iv_img_vip_gif = view.findViewById(R.id.iv_img_vip_gif);
        iv_img_join_group = view.findViewById(R.id.iv_img_join_group);
        ll_layout_chat = view.findViewById(R.id.ll_layout_chat);
        iv_img_si_liao = view.findViewById(R.id.iv_img_si_liao);
        iv_img_write_letter = view.findViewById(R.id.iv_img_write_letter);
        iv_img_zi_xun = view.findViewById(R.id.iv_img_zi_xun);
        tv_name = view.findViewById(R.id.tv_name);
        clv_img_badge = view.findViewById(R.id.clv_img_badge);
        tv_grade = view.findViewById(R.id.tv_grade);
        tv_grade_count = view.findViewById(R.id.tv_grade_count);
        mProgressBar = view.findViewById(R.id.progress_bar);

        tv_edit = view.findViewById(R.id.tv_edit);
        tv_ta_back_letter = view.findViewById(R.id.tv_ta_back_letter);
        tv_ta_zhuan_lan = view.findViewById(R.id.tv_ta_zhuan_lan);
        RecyclerView recycler_view_back_letter = view.findViewById(R.id.recycler_view_back_letter);
        RecyclerView recycler_view_zhuan_lan = view.findViewById(R.id.recycler_view_zhuan_lan);
        ll_layout_back_letter = view.findViewById(R.id.ll_layout_back_letter);
        ll_layout_zhuan_lan = view.findViewById(R.id.ll_layout_zhuan_lan);
        ll_layout_head_img = view.findViewById(R.id.ll_layout_head_img);
        ll_layout_head = view.findViewById(R.id.ll_layout_head);
        tv_good_count = view.findViewById(R.id.tv_good_count);
        NestedRecyclerView tagRecyclerView = view.findViewById(R.id.recycler_view_tag);
        tagRecyclerView.setLayoutManager(new FlowLayoutManager());
        noDataView = view.findViewById(R.id.include_data_null);
        rl_look_big_pic = view.findViewById(R.id.rl_look_big_pic);
        rb_zhuan_lan = view.findViewById(R.id.rb_zhuan_lan);
        tv_fans_count = view.findViewById(R.id.tv_fans_count);
        view_4 = view.findViewById(R.id.view_4);
        view_5 = view.findViewById(R.id.view_5);
        view_6 = view.findViewById(R.id.view_6);
        view_8 = view.findViewById(R.id.view_8);
        mCbFollow = view.findViewById(R.id.cb_follow);
        radio_group = view.findViewById(R.id.radio_group);
        clv_img = view.findViewById(R.id.clv_img_user_vip);
        tv_content = view.findViewById(R.id.tv_content);
        tv_jie_you_count = view.findViewById(R.id.tv_jie_you_count);
        iv_img_bg = view.findViewById(R.id.iv_img_bg);

        iv_img_sex = view.findViewById(R.id.iv_img_sex);
        rb_letter = view.findViewById(R.id.rb_letter);
        rb_talk = view.findViewById(R.id.rb_talk);
        rb_dong_tai = view.findViewById(R.id.rb_dong_tai);

        tagRecyclerView.setAdapter(tagViewAdapter);
        recycler_view_back_letter.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false));
        recycler_view_back_letter.setAdapter(backLetterAdapter);
        recycler_view_zhuan_lan.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.HORIZONTAL, false));
        recycler_view_zhuan_lan.setAdapter(zhuanLanAdapter);

        // Scrolling a horizontal row to its end opens the full letter list instead of paging in
        // more; it reads item.getName(), so it expects the profile to have loaded.
        recycler_view_back_letter.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                startActivity(new Intent(mContext, WarmHeartCounselorMailOrZhuanLanListActivity.class)
                        .putExtra("id", getIntent().getStringExtra("id"))
                        .putExtra("type", "mail")
                        .putExtra("name", item.getName()));
            }
        });
        recycler_view_zhuan_lan.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                startActivity(new Intent(mContext, WarmHeartCounselorMailOrZhuanLanListActivity.class)
                        .putExtra("id", getIntent().getStringExtra("id"))
                        .putExtra("type", "column")
                        .putExtra("name", item.getName()));
            }
        });
        return view;
    }

    /**
     * When letters are allowed the icon becomes active and a tap, unless the user is forbidden,
     * starts a letter to the profile's name and user id. Otherwise the icon is grey and disabled
     * and no listener is set.
     */
    private void letterButton(boolean iswarmHelper) {
        if (iswarmHelper) {
            iv_img_write_letter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                        return;
                    }
                    YeWuBaseUtil.getInstance().startWriteLetter(mContext, item.getName(), item.getUserId(), "");
                }
            });
            iv_img_write_letter.setImageResource(R.mipmap.icon_new_homepage_write_letter);
            iv_img_write_letter.setEnabled(true);
        } else {
            iv_img_write_letter.setImageResource(R.mipmap.icon_new_homepage_write_letter_gray);
            iv_img_write_letter.setEnabled(false);
        }
    }

    /**
     * A profile with a parentId opens a private chat addressed to parentId; without one, a tap
     * sends a greeting notice to the profile's user id and shows a toast instead. Both paths first
     * require a bound phone.
     */
    private void siLiaoButton(boolean iswarmHelper) {
        if (iswarmHelper) {
            iv_img_si_liao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isBindPhone(mContext, "")) {
                        RongIM.getInstance().startPrivateChat(mContext, item.getParentId() + "", item.getName() + "");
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
                        Model2120Version.getInstance().insertUserSayHelloNotice(mContext, item.getUserId(), new OkGoCallback() {
                            @Override
                            public void success(String s) throws Exception {

                            }

                            @Override
                            public void error(String code, String error) {

                            }
                        });
                        Utils.showToast(mContext, "Ta暂时不支持私聊");
                    } else {
                        Utils.isBindPhone(mContext);
                    }
                }
            });

        }
    }

    /**
     * For a consultable profile a tap books an appointment, except on one's own page or without a
     * bound phone; request code 10 lets onActivityResult close this page after a completed
     * booking. Otherwise a tap offers to open the counselor list.
     */
    private void ziXunButton(boolean iswarmHelper) {
        if (iswarmHelper) {
            iv_img_zi_xun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userBaseId.equals(getIntent().getStringExtra("id"))) {
                        Utils.showToast(mContext, "自己不能预约自己");
                    } else {
                        if (Utils.isBindPhone(mContext, "")) {
                            // Null head URL and name are sent as empty strings, and the price is
                            // sent as text.
                            startActivityForResult(new Intent(mContext, AppointmentCounselorActivity.class)
                                    .putExtra("id", item.getId())
                                    .putExtra("price", item.price + "")
                                    .putExtra("headUrl", item.getHeadUrl() == null ? "" : item.getHeadUrl())
                                    .putExtra("counselorName", item.getName() == null ? "" : item.getName())
                                    , 10);
                        } else {
                            Utils.showToast(mContext, "需要绑定手机号才能进行预约咨询");
                        }
                    }
                }
            });
        } else {
            iv_img_zi_xun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showNormalDialog(mContext, "该暖心师目前无法咨询\n是否预约咨询其他暖心师", "取消", "确认", new CurrencyDialogCallBack() {
                        @Override
                        public void confirm() {
                            startActivity(new Intent(mContext, CounselorActivity.class));
                        }

                        @Override
                        public void close() {

                        }
                    });
                }
            });
        }
    }


    /**
     * Main-thread EventBus handler: the first message re-runs initData, the second reloads the
     * header avatar from the current user, M and F switch the sex icon, and allMainFragmentUpdate
     * closes the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventMessage(MainActivityEvent messageEvent) {
        if ("刷新自己用户主页的详情".equals(messageEvent.msg)) {
            initData();
        } else if ("头像修改刷新".equals(messageEvent.msg)) {
            YeWuBaseUtil.getInstance().loadPic(YeWuBaseUtil.getInstance().getUserInfo().headImg, clv_img);
        } else if ("M".equals(messageEvent.msg)) {
            iv_img_sex.setImageResource(R.mipmap.icon_home_page_man);
        } else if ("F".equals(messageEvent.msg)) {
            iv_img_sex.setImageResource(R.mipmap.icon_home_page_woman);
        } else if ("allMainFragmentUpdate".equals(messageEvent.msg)) {
            finish();
        }
    }

    /**
     * "1" means the list is at its top: the title shows one label and badge when item.examine is
     * "1" and another otherwise. Any other value shows the profile's name and head image. Nothing
     * happens until item has loaded.
     */
    private void showTopTitle(String verticalOffset) {
        if (item == null) {
            return;
        }
        if ("1".equals(verticalOffset)) {
            mTvUserName.setTextColor(Color.parseColor("#FFFF00"));
            if ("1".equals(item.examine)) {
                mTvUserName.setText("暖心师");
                YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_dong_tai_nuan_tag, mClvImgTitle);
            } else {
                mTvUserName.setText("实习暖心师");
                YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_shi_xi_nuan_tag, mClvImgTitle);
            }
        } else {
            mTvUserName.setTextColor(getResources().getColor(R.color.all_three));
            mTvUserName.setText(item.getName() + "");
            String headUrl = item.getHeadUrl();
            YeWuBaseUtil.getInstance().loadPic(headUrl, mClvImgTitle);
        }

    }

    /**
     * Wires the header share button and fetches the profile with the page id and viewer id; the
     * success handler stores item and binds every header part, while a failed or unsuccessful
     * response changes nothing. The EventBus handler calls it again to refresh.
     */
    @Override
    protected void initData() {

        tv_content.setEnabled(false);

        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike a feed share, this sets the header marker so blocking closes the page,
                // and shares the profile with sourceType helper and isSee "0".
                if (item == null) return;

                // Status pass or test_counselor picks one title prefix; any other status the
                // other.
                if ("pass".equals(item.getStatus()) || "test_counselor".equals(item.getStatus())) {
                    title = "咨询师-" + item.getName();
                } else {
                    title = "暖心师-" + item.getName();
                }
                shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20180919PersonCenter.jsp?counselorId=" + getIntent().getStringExtra("id");
                if (Utils.isNullAndEmpty(item.getHeadUrl())) {
                    // The share image is the first comma-separated head URL, or a default when
                    // none is set.
                    imageUrl = "http://image.counseling.example/fxf/app/share.png";
                } else if (item.getHeadUrl().contains(",")) {
                    imageUrl = item.getHeadUrl().split(",")[0];
                } else {
                    imageUrl = item.getHeadUrl();
                }
                uName = "";
                content = item.getDeclaration();
                uId = item.getUserId();
                //举报的用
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
                //分享弹窗
                shareDiaog = new ShareUrlDiaog(mContext);
                shareDiaog.builder().show();
                shareDiaog.setShareClickListener(shareClickListener);
            }
        });
        OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/selectHelperInfo")
                .params("id", getIntent().getStringExtra("id"))
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        final NewWarmTeacherDetailBean warmTeacherDetailBean = gson.fromJson(s, NewWarmTeacherDetailBean.class);
                        if (warmTeacherDetailBean.isSuccess() && warmTeacherDetailBean.getData() != null) {
                            // item is stored first because every later step and many header click
                            // handlers read it.
                            item = warmTeacherDetailBean.getData();

                            //Vip身份，展示Vip用户专有图标
                            YeWuBaseUtil.getInstance().setVipMedalAndHeadFrame(mContext, tv_name, clv_img, include_vip_gif_tag, iv_img_vip_gif, iv_img_vip_medal, iv_img_user_vip, item.vipHeadframe, item.vipMedal, item.vipIdentity);
                            // Without a VIP medal the name is drawn white; with one,
                            // setUserHomePageVip styles the head image.
                            if (Utils.isNullAndEmpty(item.vipMedal)) {
                                tv_name.setTextColor(Color.parseColor("#ffffff"));
                            } else {
                                YeWuBaseUtil.getInstance().setUserHomePageVip(mContext, clv_img);
                            }


                            // One tag per comma-separated skill, colours paired by index:
                            // skillName "a,b,c" with skillColor "r,g" gives a-r, b-g, c-null. When
                            // skillColor has no comma every split tag gets null; a single skill
                            // takes skillColor as it is. Tags are set only when skillName is
                            // non-empty.
                            List<EditWarmTeacherTagListBean> tagList = new ArrayList<>();
                            if (!Utils.isNullAndEmpty(item.skillName)) {
                                if (item.skillName.contains(",")) {
                                    String[] split = item.skillName.split(",");
                                    if (item.skillColor != null && item.skillColor.contains(",")) {
                                        String[] skillColors = item.skillColor.split(",");
                                        for (int i = 0; i < split.length; i++) {
                                            if (i<=skillColors.length-1 && skillColors[i]!=null) {
                                                tagList.add(new EditWarmTeacherTagListBean(split[i], skillColors[i]));
                                            } else {
                                                tagList.add(new EditWarmTeacherTagListBean(split[i], null));
                                            }                                        }

                                    } else {
                                        for (String s1 : split) {
                                            ////  判断没有颜色值得情况
                                            tagList.add(new EditWarmTeacherTagListBean(s1, null));
                                        }
                                    }
                                } else {
                                    tagList.add(new EditWarmTeacherTagListBean(item.skillName, item.skillColor));
                                }
                                tagViewAdapter.setNewData(tagList);
                            }

                            // Level, experience and the progress bar show only when grade, exp and
                            // allExp are all present; exp and allExp must parse as integers, e.g.
                            // exp 30 with allExp 100 shows 30/100 and a bar filled 30 of 100.
                            if (!Utils.isNullAndEmpty(item.grade) && !Utils.isNullAndEmpty(item.exp) && !Utils.isNullAndEmpty(item.allExp)) {
                                tv_grade.setVisibility(View.VISIBLE);
                                mProgressBar.setVisibility(View.VISIBLE);
                                tv_grade.setText("LV" + item.grade);
                                tv_grade_count.setText(item.exp + "/" + item.allExp);
                                mProgressBar.setMax(Integer.parseInt(item.allExp));
                                mProgressBar.setProgress(Integer.parseInt(item.exp));
                            } else {
                                tv_grade.setVisibility(View.GONE);
                                mProgressBar.setVisibility(View.GONE);
                            }


                            // Counts arrive as profile fields and are shown as text; the bean
                            // balance goes through formatBigNum.
                            tv_ta_back_letter.setText("TA的回信（" + item.getMailNum() + "）");
                            tv_qu_chong_zhi.setText("" + YeWuBaseUtil.getInstance().formatBigNum(item.myBeans));
                            tv_ta_zhuan_lan.setText("TA的专栏（" + item.infos + "）");
                            // The list headers open the full letter and column lists for this
                            // page's id, the same targets as scrolling those rows to their end.
                            tv_ta_back_letter.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, WarmHeartCounselorMailOrZhuanLanListActivity.class).putExtra("id", getIntent().getStringExtra("id")).putExtra("type", "mail").putExtra("name", item.getName()));
                                }
                            });
                            tv_ta_zhuan_lan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, WarmHeartCounselorMailOrZhuanLanListActivity.class).putExtra("id", getIntent().getStringExtra("id")).putExtra("type", "column").putExtra("name", item.getName()));

                                }
                            });
                            // Sample letter and column rows appear only when their lists are
                            // non-empty.
                            if (item.mailList != null && item.mailList.size() > 0) {
                                ll_layout_back_letter.setVisibility(View.VISIBLE);
                                backLetterAdapter.setNewData(item.mailList);
                            } else {
                                ll_layout_back_letter.setVisibility(View.GONE);
                            }
                            if (item.infosList != null && item.infosList.size() > 0) {
                                ll_layout_zhuan_lan.setVisibility(View.VISIBLE);
                                zhuanLanAdapter.setNewData(item.infosList);
                            } else {
                                ll_layout_zhuan_lan.setVisibility(View.GONE);
                            }

                            // Only the owner gets the edit icon and the tag dialog; an open dialog
                            // is cancelled before a new one is built.
                            if (userBaseId.equals(item.getUserId())) {  //自己
                                tv_edit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_new_warm_teacher_edit_tag), null);
                                tv_edit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if (mAlertDialogEditWarmTeacherTag != null) {
                                            mAlertDialogEditWarmTeacherTag.cancle();
                                            mAlertDialogEditWarmTeacherTag = null;
                                        }
                                        mAlertDialogEditWarmTeacherTag = new AlertDialogEditWarmTeacherTag(mContext);
                                        mAlertDialogEditWarmTeacherTag.builder().show();

                                    }
                                });
                            }

                            tv_good_count.setText("等" + item.goodCount + "人觉得回信有帮助");

                            // Builds one round 20dp avatar per person in goodList, clearing the
                            // row first; avatars after the first get a negative left margin so
                            // they overlap, and a failed load shows a default head.
                            List<NewWarmTeacherDetailBean.DataEntity.GoodListEntity> goodList = new ArrayList<>();
                            if (item.goodList != null && item.goodList.size() > 0) {
                                ll_layout_head.setVisibility(View.VISIBLE);
                                ll_layout_head_img.removeAllViews();
                                goodList.addAll(item.goodList);
                                for (int i = 0; i < goodList.size(); i++) {
                                    if (goodList.get(i) == null) {
                                        return;
                                    }
                                    SimpleDraweeView simpleDraweeView = new SimpleDraweeView(mContext);
                                    ll_layout_head_img.addView(simpleDraweeView, i);
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) simpleDraweeView.getLayoutParams();
                                    layoutParams.width = Utils.dp2px(mContext, 20);
                                    layoutParams.height = Utils.dp2px(mContext, 20);
                                    RoundingParams roundingParams = new RoundingParams();
                                    roundingParams.setRoundAsCircle(true);
                                    simpleDraweeView.setHierarchy(new GenericDraweeHierarchyBuilder(getResources()).setRoundingParams(roundingParams).setFailureImage(R.mipmap.icon_radar_head).build());
                                    simpleDraweeView.setImageURI(goodList.get(i).headImg);
                                    if (i > 0) {
                                        layoutParams.leftMargin = -Utils.px2dp(mContext, mContext.getResources().getDimension(R.dimen.dp_6));
                                    }
                                    simpleDraweeView.setLayoutParams(layoutParams);
                                }
                            } else {
                                ll_layout_head_img.removeAllViews();
                                ll_layout_head.setVisibility(View.GONE);
                            }

                            if (userBaseId.equals(item.getUserId())) {  //自己
                                tv_content.setEnabled(false);
                            } else {
                                tv_content.setEnabled(false);
                            }
                            // An empty personal message shows one placeholder to the owner and
                            // another to visitors.
                            if (Utils.isNullAndEmpty(item.getDeclaration())) {
                                if (userBaseId.equals(item.getUserId())) {  //自己
                                    tv_content.setText("点击头像编辑您的个人寄语...");
                                } else {
                                    tv_content.setText("签名是一种状态，我想我可以更酷。");
                                }
                            } else {
                                tv_content.setText("" + item.getDeclaration());
                            }
                            // The current text, placeholder included, is passed as the hint;
                            // showEditPersonalJiYuDialog swaps an empty or "无" hint for its own.
                            tv_content.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showEditPersonalJiYuDialog(tv_content.getText().toString(), false);
                                }
                            });
                            // The chat, letter and consult buttons are wired from parentId,
                            // isLetter and isConselor respectively.
                            if (Utils.isNullAndEmpty(item.getParentId())) {
                                siLiaoButton(false);
                            } else {
                                siLiaoButton(true);
                            }
                            if ("1".equals(item.isLetter)) {
                                letterButton(true);
                            } else {
                                letterButton(false);
                            }
                            if ("1".equals(item.isConselor)) {
                                ziXunButton(true);
                            } else {
                                ziXunButton(false);
                            }
                            // Both tab sets get the same counts.
                            rb_letter.setText("信件/" + item.getMailNum());
                            rb_talk.setText("说说/" + item.getSayNum());
                            rb_zhuan_lan.setText("专栏/" + item.infos);

                            mRbLetter.setText("信件/" + item.getMailNum());
                            mRbTalk.setText("说说/" + item.getSayNum());
                            mRbZhuanLan.setText("专栏/" + item.infos);

                            // The following and fan counts open the lists of the profile's user
                            // id, each under its own type value.
                            tv_jie_you_count.setText("关注/" + item.attenNum);
                            tv_fans_count.setText("粉丝/" + item.fansNum);
                            tv_jie_you_count.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //TA关注的人
                                    startActivity(new Intent(mContext, AttentionAndAttentionedActivity.class).putExtra("type", "关注").putExtra("taUserId", item.getUserId()));
                                }
                            });
                            tv_fans_count.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //TA的粉丝
                                    startActivity(new Intent(mContext, AttentionAndAttentionedActivity.class).putExtra("type", "粉丝").putExtra("taUserId", item.getUserId()));

                                }
                            });
                            // The badge image hides when item.badge is empty.
                            if (Utils.isNullAndEmpty(item.badge)) {
                                clv_img_badge.setVisibility(View.GONE);
                            } else {
                                clv_img_badge.setVisibility(View.VISIBLE);
                                YeWuBaseUtil.getInstance().loadPic(item.badge, clv_img_badge);
                            }

                            //个人头像背景
                            RequestOptions options = RequestOptions.bitmapTransform(new BlurTransformation(mContext, 100)).placeholder(R.mipmap.mo_ren_pic).error(R.mipmap.mo_ren_pic).diskCacheStrategy(DiskCacheStrategy.ALL);
                            // The header background is the head image passed through
                            // BlurTransformation with 100, cached on disk, with a default picture
                            // while loading or on error; it loads through the application context.
                            Glide.with(MyApplication.getInstance()).load(item.getHeadUrl()).apply(options).into(iv_img_bg);
                            YeWuBaseUtil.getInstance().loadPic(item.getHeadUrl(), clv_img);
                            //个人头像 查看大图
                            rl_look_big_pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The owner goes to DayMyActivity; visitors get the head image
                                    // in the picture viewer.
                                    if (userBaseId.equals(item.getUserId())) {//自己
                                        startActivity(new Intent(mContext, DayMyActivity.class));
                                    } else {
                                        List<String> list = new ArrayList<>();
                                        list.add(item.getHeadUrl());
                                        YeWuBaseUtil.getInstance().LookBigPicture(mContext, 0, list);
                                    }
                                }
                            });
                           // Puts the title in its top-of-list state to match the freshly bound
                           // header.
                           showTopTitle("1");
                            tv_name.setText("" + item.getName());
                            if ("F".equals("" + item.getSex())) {
                                iv_img_sex.setImageResource(R.mipmap.icon_home_page_woman);
                            } else if ("M".equals("" + item.getSex())) {
                                iv_img_sex.setImageResource(R.mipmap.icon_home_page_man);
                            }

                            // extAtten "2" and "1" both mean followed, each with its own icon; any
                            // other value means not followed.
                            if ("2".equals(item.extAtten)) {
                                mCbFollow.setChecked(true);
                                mCbFollow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_new_follow_state_3), null, null, null);
                            } else if ("1".equals(item.extAtten)) {
                                mCbFollow.setChecked(true);
                                mCbFollow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_new_follow_state_2), null, null, null);
                            } else {
                                mCbFollow.setChecked(false);
                                mCbFollow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_new_follow_state_1), null, null, null);
                            }

                            // The join-group icon appears only when the profile has a circleId,
                            // and a tap goes through isJoinCircleGo.
                            if (Utils.isNullAndEmpty(item.circleId)) {
                                iv_img_join_group.setVisibility(View.GONE);
                            } else {
                                iv_img_join_group.setVisibility(View.VISIBLE);
                                iv_img_join_group.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Controller221Version.getInstance().isJoinCircleGo(mContext, item.circleId);
                                    }
                                });
                            }
                            // Attached after the checked state above is restored. A toggle adjusts
                            // fansNum locally (e.g. "12" becomes "13"), picks the icon, using the
                            // mutual one when taIsMyFans is "1", and calls attentionUser with the
                            // profile's user id, or the page id when that is empty; the same call
                            // follows and unfollows. fansNum must be an integer string.
                            mCbFollow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        item.fansNum = Integer.parseInt(item.fansNum) + 1 + "";
                                        tv_fans_count.setText("粉丝/" + item.fansNum);
                                        if ("1".equals(item.taIsMyFans)) {
                                            mCbFollow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_new_follow_state_3), null, null, null);
                                        } else {
                                            mCbFollow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_new_follow_state_2), null, null, null);
                                        }
                                    } else {
                                        item.fansNum = Integer.parseInt(item.fansNum) - 1 + "";
                                        tv_fans_count.setText("粉丝/" + item.fansNum);
                                        mCbFollow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_new_follow_state_1), null, null, null);

                                    }
                                    if (Utils.isNullAndEmpty(item.getUserId())) {
                                        attentionUser(getIntent().getStringExtra("id"));
                                    } else {
                                        attentionUser(item.getUserId());
                                    }
                                }
                            });

                            // The owner sees the bean balance link instead of the chat row;
                            // visitors see the chat row.
                            if (isSelf()) {
                                ll_layout_chat.setVisibility(View.GONE);
                                tv_qu_chong_zhi.setVisibility(View.VISIBLE);
                                tv_qu_chong_zhi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, MyBeanActivity.class));
                                    }
                                });
                            } else {
                                ll_layout_chat.setVisibility(View.VISIBLE);
                                tv_qu_chong_zhi.setVisibility(View.GONE);
                            }
                        }

                    }
                });
    }

    /**
     * Toggles the follow through attentionUserOrNo and, on success, posts an AllSearchEvent named
     * pageAtten; errors are ignored.
     */
    public void attentionUser(String attenderId) {
        Model2_0_14Version.getInstance().attentionUserOrNo(mContext, attenderId, new OkGoCallback() {
            @Override
            public void success(String data) throws JSONException {
                EventBus.getDefault().post(new AllSearchEvent("pageAtten", ""));
            }

            @Override
            public void error(String errorCode, String e) {

            }
        });
    }

    /**
     * Resets to page 1 and reloads the whole feed.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        getData();
    }

    /**
     * Raises pageNo before the request so getMoreData asks for the next page, e.g. 1 becomes 2.
     */
    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        getMoreData();
    }

    /**
     * Appends the page named by pageNo. A non-empty list completes the load; an empty or missing
     * list ends load-more; success false or a network error reports a failed load and steps
     * pageNo back, so the retry asks for the same page.
     */
    private void getMoreData() {
        Model2033Version.getInstance().queryHelperDynamic(mContext, getIntent().getStringExtra("id"), type, pageNo, new OkGoCallback() {
            @Override
            public void success(String data) throws Exception {
                NewWarmHeartTeacherHOmePageListBean bean = new Gson().fromJson(data, NewWarmHeartTeacherHOmePageListBean.class);
                if (bean.isSuccess()) {
                    if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                        // The new page is appended after the existing rows, and loadMoreComplete
                        // lets the footer request the following one.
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
            public void error(String errorCode, String e) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Shows a confirmation popup for adopting a comment and dims the window to 0.6 while it is
     * open. Confirming posts the answer id, the commenter's id, the viewer's id and stored
     * coordinates with fixed fallbacks; code 2000 marks the entry at position adopted and swaps
     * the icon, 5000 shows a toast, and other codes leave the popup open.
     */
    private void caiNa(final String id, final int position, final List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.AnswerListEntity> strings, final ImageView iv, final String adoptUserId) {
        View popViewLiuYan = LayoutInflater.from(mContext).inflate(R.layout.pop_confirm_cai_na, null);
        Button btnCaiNa = (Button) popViewLiuYan.findViewById(R.id.btn_confirm_cai_na);
        Button btnCancle = (Button) popViewLiuYan.findViewById(R.id.btn_cancle);
        mPopupWindow = new PopupWindow(popViewLiuYan, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
        // Restores full window brightness whenever the popup closes, whether by cancel or after a
        // successful adoption.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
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
                OkGo.post(AllUrl.DEBUG + "/fxf_question/adoptAnswer").tag(this)
                        .params("adoptUserId", adoptUserId)
                        .params("answerId", id)
                        .params("lati", MyTools.getSharePreStr(mContext, "LAT", "lat"))
                        .params("longi", MyTools.getSharePreStr(mContext, "LONG", "long"))
                        .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject tempJsonObject = new JSONObject(s);
                                    String tempCode = tempJsonObject.getString("code");
                                    if ("2000".equals(tempCode)) {
                                        strings.get(position).setAdopt("1");
                                        iv.setImageResource(R.mipmap.icon_dong_tai_cai_na);
                                        iv.setEnabled(false);
                                        mPopupWindow.dismiss();
                                    } else if ("5000".equals(tempCode)) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 closes this page; the phone binding result uses 0x100 (256), so
        // it never matches.
        if (resultCode == RESULT_OK && requestCode == 10) {
            // Reports RESULT_OK to this page's caller before closing.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Asks the user to bind a phone; the bind button reuses this activity's own intent, retargeted
     * to ActivityChangePhoneNum with changPhoneTag 3, and starts it for result 0x100.
     */
    private void bandPhone() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
        builder.setTitle("您还未绑定手机号");
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        }).setPositiveButton("前去绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent1 = getIntent();
                intent1.setClass(mContext, ActivityChangePhoneNum.class);
                intent1.putExtra("changPhoneTag", 3);
                startActivityForResult(intent1, 0x100);
            }
        });
        builder.show();
    }

    /**
     * Refetches one post and replaces the whole entry at position, unlike the comment sender,
     * which copies only three fields; nothing changes on error or an empty result.
     */
    private void updateData(String id, final int position) {
        Model2033Version.getInstance().selectUserTalk(mContext, id, getIntent().getStringExtra("id"), updateType, new OkGoCallback() {
            @Override
            public void success(String data) throws Exception {
                NewWarmHeartTeacherHOmePageListBean bean = new Gson().fromJson(data, NewWarmHeartTeacherHOmePageListBean.class);
                if (bean.isSuccess() && bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                    mList.set(position, bean.getData().getDataList().get(0));
                    mBaseQuickAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(String errorCode, String e) {

            }
        });
    }

    /**
     * Acts on the result extra of the registered broadcast: one value refetches the row at index
     * and patches its answers, like count and comment count, the delete value removes the row at
     * index. Both depend on index having been set by the row click that opened the detail page.
     */
    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                // This local type shadows the tab field of the same name inside onReceive.
                String type = intent.getExtras().getString("result");
                if (!Utils.isNullAndEmpty(type)) {
                    if ("liu_lan_count_update_warm_teacher".equals(type)) {
                        Model221Version.getInstance().selectUserTalk(mContext, questionId, getIntent().getStringExtra("id"), updateType, new OkGoCallback() {
                            @Override
                            public void success(String data) throws Exception {
                                NewWarmHeartTeacherHOmePageListBean bean = new Gson().fromJson(data, NewWarmHeartTeacherHOmePageListBean.class);
                                if (bean.isSuccess() && bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                    mList.get(index).setAnswerList(bean.getData().getDataList().get(0).getAnswerList());
                                    mList.get(index).setLikeCount(bean.getData().getDataList().get(0).getLikeCount());
                                    mList.get(index).setDms(bean.getData().getDataList().get(0).getDms());
                                    mBaseQuickAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void error(String errorCode, String e) {

                            }
                        });
                    } else if ("warm_teacher_question_delete".equals(type)) {
                        mList.remove(index);
                        mBaseQuickAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Returns at once for a forbidden user; otherwise opens the comment dialog with the given hint
     * or a default, passing isLouZhu through. The dialog reports back to
     * mCommentDialogSendListener.
     */
    private void showCommentInputDialog(String hint, boolean isLouZhu) {
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
            return;
        }
        String sendHint = "有感而发，直抒胸臆...";
        if (!TextUtils.isEmpty(hint)) {
            sendHint = hint;
        }
        YeWuBaseUtil.getInstance().sendCommentDialogFragment(mContext, sendHint, isLouZhu, mCommentDialogSendListener, getSupportFragmentManager());
    }

    /**
     * A dialog already shown under the same tag is removed in the same transaction before the new
     * one is shown, so this method leaves at most one open.
     */
    private void showEditPersonalJiYuDialog(String hint, boolean isJieYu) {//去掉无
        if (TextUtils.isEmpty(hint) || "无".equals(hint)) {
            hint = "编辑你的个人寄语...";
        }
        FragmentTransaction ft = ((Activity) mContext).getFragmentManager().beginTransaction();
        Fragment prev = ((Activity) mContext).getFragmentManager().findFragmentByTag("InputDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        SendPersonalJiYuDialogFragment sendPersonalJiYuDialogFragment = SendPersonalJiYuDialogFragment.newInstance(hint, isJieYu);
        sendPersonalJiYuDialogFragment.setDialogListener(mPersonalJiYuSendListener, mContext);
        sendPersonalJiYuDialogFragment.show(ft, "InputDialogFragment");
    }

    private void updateList() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_warm_heart_counselor_home_page;
    }

    /**
     * Card adapter for a mail row's swipe stack, binding one mail per card from the list passed in
     * by the feed.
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

        @Override
        public void onBindData(int position, View cardview) {
            // Returns without binding when the list is null or empty.
            if (datas == null || datas.size() == 0) {
                return;
            }
            NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.MailListEntity dataEntity = datas.get(position);
            TextView tvTitle = (TextView) cardview.findViewById(R.id.tv_title_new_mail);
            TextView tvContent = (TextView) cardview.findViewById(R.id.tv_content_new_mail);
            TextView tvDate = (TextView) cardview.findViewById(R.id.tv_date_new_mail);
            TextView tvName = (TextView) cardview.findViewById(R.id.tv_name_new_mail);
            CircleImageView yuanPic = (CircleImageView) cardview.findViewById(R.id.clv_img_new_mail);
            ImageView backImage = (ImageView) cardview.findViewById(R.id.iv_img_mi_mail_new_mail);
            if (userBaseId.equals(dataEntity.getUserId()) || userBaseId.equals(dataEntity.getGetUserId())) {//mails sent or received by the current user never show the marker
                backImage.setVisibility(View.GONE);
            } else {
                // For other viewers the marker shows only when state is 0 and uState is not 1, the
                // same case in which a card tap offers the apply window.
                if ("0".equals(dataEntity.getState() + "")) {
                    if ("1".equals(dataEntity.getuState() + "")) {
                        backImage.setVisibility(View.GONE);
                    } else {
                        backImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    backImage.setVisibility(View.GONE);
                }
            }
            tvTitle.setText("TO:" + dataEntity.getNickname());
            tvContent.setText(dataEntity.getReContent());
            // reDate is epoch milliseconds, shown as year-month-day.
            tvDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(dataEntity.getReDate())));
            tvName.setText(dataEntity.getDms() + "");
            Glide.with(context).load(dataEntity.getGetHeadImg()).into(yuanPic);
            ImageView backgroundImage = (ImageView) cardview.findViewById(R.id.iv_img_bg_new_mail);
            ImageView topImage = (ImageView) cardview.findViewById(R.id.iv_img_new_mail);
            // The stamp is loaded only when a URL is present, with a default stamp if the load
            // fails.
            if (!Utils.isNullAndEmpty(dataEntity.getStampImg())) {
                Glide.with(mContext).load(dataEntity.getStampImg()).apply(new RequestOptions().error(R.mipmap.mo_ren_you_piao)).into(topImage);
            }
            if (!Utils.isNullAndEmpty(dataEntity.getStampImg())) {
                Glide.with(mContext).load(dataEntity.getEnvelopeImg()).apply(new RequestOptions().error(R.mipmap.icon_letter_bg)).into(backgroundImage);
            }
        }
    }
}
