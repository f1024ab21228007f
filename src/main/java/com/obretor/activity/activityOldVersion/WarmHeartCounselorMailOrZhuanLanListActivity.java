/*
 * Shows one helper's feed as a paged list: mail stacks, column articles, or mixed posts, chosen by
 * the "type" extra. initView attaches a hidden header and the feed adapter, then getData loads
 * page 1 and onLoadMoreRequested appends later pages. Row taps and the comment and share buttons
 * record the target row in shared fields (questionId, doingId, index, updateType and the share
 * fields). The comment sender, the broadcast receiver, updateData and the share listener read
 * those fields later. Replies, comment deletions and adoptions go to the server, and replies and
 * deletions end by re-fetching that single row through updateData.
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
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.SendCommentDialogFragment;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.bean.NewWarmHeartTeacherHOmePageListBean;
import com.obretor.bean.NewWarmTeacherDetailBean;
import com.obretor.contants.AllUrl;
import com.obretor.controller.Controller2016Version;
import com.obretor.customview.CanDoBlankGridView;
import com.obretor.event.MainActivityEvent;
import com.obretor.fragment.SendPersonalJiYuDialogFragment;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.popupwindow.ApplyMailWindow;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.huxq17.swipecardsview.BaseCardAdapter;
import com.huxq17.swipecardsview.SwipeCardsView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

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

/** 暖心学长邮件和专栏列表 */
public class WarmHeartCounselorMailOrZhuanLanListActivity extends BaseMoodActivity implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Title bar text. initView fills it with the "name" extra plus a suffix picked by the screen
     * type.
     */
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    /**
     * initView switches pull-to-refresh off, so the swipe gesture cannot start a reload and paging
     * runs through load-more only.
     */
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * initView sets this to the activity itself. Both adapters, every Glide call, the dialogs and
     * the popups use it, so it has to be set before the first bind.
     */
    private Context mContext;

    /**
     * Rows of the current feed, counted from 0 without the header. It is replaced on each
     * successful first-page load. Deletion, blocking and updateData edit it in place, always at an
     * index taken from getAdapterPosition() - 1.
     */
    private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity> mList;
    private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity> mListMail;
    private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity> mListInfo;
    private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity> mListSay;
    private NewWarmTeacherDetailBean.DataEntity item;
    private ReceiveBroadCast receiveBroadCast;
    /**
     * Id of the signed-in user. initView reads it, and a tap on a mail card reads it again. It is
     * compared with post, mail and comment owners to decide which controls appear and which screen
     * a tap opens.
     */
    private String userBaseId;
    private String userPhone;
    /**
     * 1-based page number sent with each feed request. onRefresh resets it to 1 and
     * onLoadMoreRequested increments it before asking for more.
     */
    private int pageNo = 1;
    /**
     * Id of the comment being replied to. When it is empty, the next comment goes to the post
     * itself; mCommentDialogSendListener picks its request branch by this test.
     */
    private String doingId;
    /**
     * Id of the post that the next comment, the comment refresh or a broadcast-driven update
     * applies to. Row clicks, the comment button and the reply handler set it.
     */
    private String questionId;

    /**
     * Feed adapter over mList. Its convert shows or hides blocks of item_warm_teacher_dong_tai by
     * screen type and, in mixed feeds, by each row's style. It then wires the shared footer
     * (delete, comment, counts, share), the nested comment list and the row click.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_warm_teacher_dong_tai) {
        @Override
        protected void convert(BaseViewHolder helper, final NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity item) {
            LinearLayout ll_layout_say = helper.getView(R.id.ll_layout_say);
            LinearLayout ll_layout_mail = helper.getView(R.id.ll_layout_mail);
            LinearLayout ll_layout_letter = helper.getView(R.id.ll_layout_letter);
            RelativeLayout rl_layout_share = helper.getView(R.id.rl_layout_share);


            View include_all_ping_lun = helper.getView(R.id.include_all_ping_lun);
            View include_zhuan_lan = helper.getView(R.id.include_zhuan_lan);
            LinearLayout ll_layout_talk_content = helper.getView(R.id.ll_layout_talk_content);
            View include_dong_tai_style = helper.getView(R.id.include_dong_tai_style);
            // Each bind starts with the talk-content block visible and the style block hidden.
            // Later branches only switch on what they need, and a recycled row would otherwise
            // keep the previous row's state.
            ll_layout_talk_content.setVisibility(View.VISIBLE);
            include_dong_tai_style.setVisibility(View.GONE);


            LinearLayout ll_layout_forward = helper.getView(R.id.ll_layout_forward);
            ImageView iv_img_forward = helper.getView(R.id.iv_img_forward);
            TextView tv_forward_title = helper.getView(R.id.tv_forward_title);
            TextView tv_forward_content = helper.getView(R.id.tv_forward_content);


            // Adapter position 0 is the header view, so position - 1 is the row's index in mList.
            // Rows 0 to 3 each get their own background: the second data row sits at adapter
            // position 2, gives 1 and takes bg_item_newworry2. Rows from index 4 get no background
            // set here.
            if (helper.getAdapterPosition() - 1 == 0) {
                ll_layout_say.setBackgroundResource(R.drawable.bg_item_newworry);
                rl_layout_share.setBackgroundResource(R.drawable.bg_item_newworry);
                ll_layout_letter.setBackgroundResource(R.drawable.bg_item_newworry);
            }
            if (helper.getAdapterPosition() - 1 == 1) {
                ll_layout_say.setBackgroundResource(R.drawable.bg_item_newworry2);
                rl_layout_share.setBackgroundResource(R.drawable.bg_item_newworry2);
                ll_layout_letter.setBackgroundResource(R.drawable.bg_item_newworry2);
            }
            if (helper.getAdapterPosition() - 1 == 2) {
                ll_layout_say.setBackgroundResource(R.drawable.bg_item_newworry3);
                rl_layout_share.setBackgroundResource(R.drawable.bg_item_newworry3);
                ll_layout_letter.setBackgroundResource(R.drawable.bg_item_newworry3);
            }
            if (helper.getAdapterPosition() - 1 == 3) {
                ll_layout_say.setBackgroundResource(R.drawable.bg_item_newworry4);
                rl_layout_share.setBackgroundResource(R.drawable.bg_item_newworry4);
                ll_layout_letter.setBackgroundResource(R.drawable.bg_item_newworry4);
            }


            // These three optional blocks are hidden for every row. Only the info, ping-on-info
            // and mail styles below turn one of them back on.
            View include_dong_tai_zhuan_lan = helper.getView(R.id.include_dong_tai_zhuan_lan);
            View include_new_mail = helper.getView(R.id.include_new_mail);
            View include_new_lei_tai_head = helper.getView(R.id.include_new_lei_tai_head);
            include_dong_tai_zhuan_lan.setVisibility(View.GONE);
            include_new_mail.setVisibility(View.GONE);
            include_new_lei_tai_head.setVisibility(View.GONE);


            // Mail screens show each row as a pair of avatars and names over a swipeable stack of
            // that row's letters. The say, letter, comment and column blocks are all hidden.
            if ("mail".equals(type)) {
                include_zhuan_lan.setVisibility(View.GONE);
                ll_layout_say.setVisibility(View.GONE);
                ll_layout_letter.setVisibility(View.GONE);
                ll_layout_mail.setVisibility(View.VISIBLE);
                include_all_ping_lun.setVisibility(View.GONE);


                CircleImageView clv_img_1 = helper.getView(R.id.clv_img_1);
                CircleImageView clv_img_2 = helper.getView(R.id.clv_img_2);

                TextView tv_name_1 = helper.getView(R.id.tv_name_1);
                TextView tv_name_2 = helper.getView(R.id.tv_name_2);
                // The first avatar and name come from the row's get-prefixed nickname and head
                // image; the second pair comes from the plain nickname and head image fields.
                tv_name_1.setText(item.getGetNickname());
                Glide.with(mContext).load(item.getGetHeadImg()).into(clv_img_1);
                // When the second party's nickname equals the anonymous-user label, the app logo
                // replaces the avatar and Utils.thinkJingJing is applied to it. Otherwise the real
                // avatar loads and goToPersonHomePage wires it to that user. Prefixing "" turns a
                // null nickname into "null", so null takes the else branch.
                if ("匿名用户".equals("" + item.getNickname())) {
                    tv_name_2.setText(item.getNickname());
                    Glide.with(mContext).load(R.mipmap.icon_app_logo).into(clv_img_2);
                    Utils.thinkJingJing(mContext, clv_img_2);
                } else {
                    tv_name_2.setText(item.getNickname());
                    Glide.with(mContext).load(item.getHeadImg()).into(clv_img_2);
                    YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clv_img_2, item.getIsHelper() + "", item.getUserId());
                }

                final TextView tv_count = helper.getView(R.id.tv_count);
                // The counter starts at the first card over the stack size; three letters give
                // "1/3". onShow keeps it current as cards are swiped.
                tv_count.setText("1/" + ((item.getMailList().size())));

                final SwipeCardsView swipe_cards_view = helper.getView(R.id.swipe_cards_view);
                swipe_cards_view.enableSwipe(true);
                swipe_cards_view.setCardsSlideListener(new SwipeCardsView.CardsSlideListener() {
                    @Override
                    public void onShow(int index) {
                        // index is 0-based, so showing the second of three cards writes "2/3".
                        tv_count.setText((index + 1) + "/" + ((item.getMailList().size())));
                    }

                    @Override
                    public void onCardVanish(int index, SwipeCardsView.SlideType type) {
                        // notifyDatasetChanged(-1) is called on the stack only when the last card
                        // vanishes, at index size - 1 (index 2 for three letters).
                        if (item.getMailList() != null && item.getMailList().size() > 0) {
                            if (index == item.getMailList().size() - 1) {
                                swipe_cards_view.notifyDatasetChanged(-1);
                            }
                        }
                    }

                    @Override
                    public void onItemClick(View view, int index) {
                        // A tapped letter is opened by these rules. Not signed in opens login.
                        // Sender or recipient opens the detail. For anyone else, state "0" opens
                        // the detail only when uState is "1" and otherwise shows ApplyMailWindow;
                        // any other state opens the detail directly. A null state becomes "null"
                        // through the string concatenation, so it counts as "other".
                        NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.MailListEntity mailListEntity = item.getMailList().get(index);
                        // The user id is read again on every tap and written back into userBaseId,
                        // so later checks in this activity see the current login.
                        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
                        if (Utils.isNullAndEmpty(userBaseId)) {
                            startActivity(new Intent(mContext, ActivityLogin.class));
                        } else {
                            if (userBaseId.equals(mailListEntity.getUserId()) || userBaseId.equals(mailListEntity.getGetUserId())) {
                                startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", mailListEntity.getId()));
                            } else {
                                if ("0".equals(mailListEntity.getState() + "")) {
                                    if ("1".equals(mailListEntity.getuState() + "")) {
                                        startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", mailListEntity.getId()));
                                    } else {
                                        new ApplyMailWindow((Activity) mContext, userBaseId, mailListEntity.getUserId(), mailListEntity.getId()).showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
                                    }
                                } else {
                                    startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", mailListEntity.getId()));
                                }
                            }
                        }
                    }

                    @Override
                    public void stopRecyclerViewScroll() {
                        // Stops the enclosing RecyclerView from intercepting touch events, so the
                        // outer list's vertical scroll does not take over a horizontal card swipe.
                        helper.itemView.getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    @Override
                    public void openJinJiWriteLetter() {

                    }
                });
                // The stack is shown only when the row has at least one letter. A new
                // MoodCardAdapter is created on each bind, with that row's own mail list.
                if (item.getMailList() != null && item.getMailList().size() > 0) {
                    swipe_cards_view.setVisibility(View.VISIBLE);
                    swipe_cards_view.setAdapter(new MoodCardAdapter(mContext, item.getMailList()));
                } else {
                    swipe_cards_view.setVisibility(View.GONE);
                }
            } else if ("column".equals(type)) {
                include_zhuan_lan.setVisibility(View.VISIBLE);
                ll_layout_say.setVisibility(View.GONE);
                ll_layout_letter.setVisibility(View.GONE);
                ll_layout_mail.setVisibility(View.GONE);
                include_all_ping_lun.setVisibility(View.GONE);


                TextView tv_title = helper.getView(R.id.tv_title);
                TextView tv_time = helper.getView(R.id.tv_time);
                ImageView iv_img = helper.getView(R.id.iv_img);
                include_zhuan_lan.setVisibility(View.VISIBLE);


                tv_title.setText(item.getTitle() + "");
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_yan_jing);
                // setCompoundDrawables draws with the drawable's current bounds, so the bounds are
                // set to its minimum size first. Without them the icon has zero size and does not
                // show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

                tv_time.setCompoundDrawables(drawable, null, null, null);
                // pageView is the reader count, shown followed by the readers suffix; 120 gives
                // "120人阅读".
                tv_time.setText(item.pageView + "人阅读");

                if (Utils.isNullAndEmpty(item.bannerImg)) {
                    iv_img.setVisibility(View.GONE);
                } else {
                    iv_img.setVisibility(View.VISIBLE);
                    String Pic1 = "";
                    // bannerImg may hold several comma-separated image addresses, and only the
                    // first is loaded: "a.jpg,b.jpg" shows a.jpg. Corners are rounded by 6 dp
                    // converted to pixels.
                    if (item.bannerImg.contains(",")) {
                        Pic1 = item.bannerImg.split(",")[0];
                    } else {
                        Pic1 = item.bannerImg;
                    }
                    YeWuBaseUtil.getInstance().loadPic(mContext, Pic1, iv_img, Utils.dp2px(mContext, 6));
                }
            } else {
                // Any other screen type, including the default "say", renders the mixed feed.
                // There each row's style decides which blocks appear.
                include_zhuan_lan.setVisibility(View.GONE);
                ll_layout_mail.setVisibility(View.GONE);
                include_all_ping_lun.setVisibility(View.VISIBLE);

                CircleImageView clv_img_say = helper.getView(R.id.clv_img_say);
                TextView tv_name_say = helper.getView(R.id.tv_name_say);
                TextView tv_tag = helper.getView(R.id.tv_tag);
                TextView tv_style = helper.getView(R.id.tv_style);
                // loveDongTai receives the helper id from the intent, the holder, the row, its
                // mList index, mList itself and the adapter.
                YeWuBaseUtil.getInstance().loveDongTai(mContext, getIntent().getStringExtra("id"), helper, item, helper.getAdapterPosition() - 1, mList, mBaseQuickAdapter);


                ImageView iv_img_wen_and_talk = helper.getView(R.id.iv_img_wen_and_talk);


                Glide.with(mContext).load(item.getGetHeadImg()).into(clv_img_say);
                tv_name_say.setText(item.getGetNickname() + "");

                // A missing or empty style is treated the same as "question": it gets the question
                // icon and label.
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
                } else if ("mail".equals(item.getStyle())) {
                    // Mail-style rows show a letter card inside the feed. The lock icon is hidden
                    // for sender or recipient; for anyone else it shows only when state is "0" and
                    // uState is not "1". Those are exactly the cases where a tap offers
                    // ApplyMailWindow.
                    ll_layout_say.setVisibility(View.GONE);
                    ll_layout_letter.setVisibility(View.VISIBLE);
                    include_all_ping_lun.setVisibility(View.VISIBLE);
                    include_new_mail.setVisibility(View.VISIBLE);

                    TextView tv_title_new_mail_home_page = helper.getView(R.id.tv_title_new_mail_home_page);
                    TextView tv_name_new_mail_home_page = helper.getView(R.id.tv_name_new_mail_home_page);
                    TextView tv_name_mail_letter = helper.getView(R.id.tv_name_mail_letter);
                    TextView tv_content_new_mail_home_page = helper.getView(R.id.tv_content_new_mail_home_page);
                    TextView tv_date_new_mail_home_page = helper.getView(R.id.tv_date_new_mail_home_page);
                    TextView tv_tag_mail = helper.getView(R.id.tv_tag_mail);
                    TextView tv_style_mail = helper.getView(R.id.tv_style_mail);
                    ImageView iv_img_bg_new_mail_home_page = helper.getView(R.id.iv_img_bg_new_mail_home_page);
                    ImageView iv_img_new_mail_home_page = helper.getView(R.id.iv_img_new_mail_home_page);
                    ImageView iv_img_mi_mail_new_mail_home_page = helper.getView(R.id.iv_img_mi_mail_new_mail_home_page);
                    CircleImageView clv_img_mail = helper.getView(R.id.clv_img_mail);

                    tv_tag_mail.setVisibility(View.GONE);
                    tv_name_new_mail_home_page.setText(item.getDms() + "");
                    tv_name_new_mail_home_page.setVisibility(View.GONE);
                    tv_title_new_mail_home_page.setText("TO:" + item.getNickName());
                    tv_content_new_mail_home_page.setText(item.getReContent() + "");
                    // getAskTime() is taken as milliseconds since the epoch and printed as
                    // year.month.day with dots. Mail cards in the stack use dashes instead.
                    tv_date_new_mail_home_page.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(item.getAskTime())));
                    ImageView iv_img_badge_letter = helper.getView(R.id.iv_img_badge_letter);
                    YeWuBaseUtil.getInstance().showBadge(mContext, item.getBadge(), iv_img_badge_letter);


                    if (userBaseId.equals(item.getUserId()) || userBaseId.equals(item.getGetUserId())) {
                        iv_img_mi_mail_new_mail_home_page.setVisibility(View.GONE);
                    } else {
                        if ("0".equals(item.getState() + "")) {
                            if ("1".equals(item.getuState() + "")) {
                                iv_img_mi_mail_new_mail_home_page.setVisibility(View.GONE);
                            } else {
                                iv_img_mi_mail_new_mail_home_page.setVisibility(View.VISIBLE);
                            }
                        } else {
                            iv_img_mi_mail_new_mail_home_page.setVisibility(View.GONE);
                        }
                    }

                    // Envelope, stamp and avatar each fall back to a bundled image when the row's
                    // value is empty.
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
                } else if ("info".equals(item.getStyle())) {
                    // Info rows reuse the say layout and also turn on the column style block.
                    // showZhuanLanPic fills that block with the article image and title.
                    ll_layout_say.setVisibility(View.VISIBLE);
                    ll_layout_letter.setVisibility(View.GONE);
                    tv_style.setText("发表了专栏文章");
                    iv_img_wen_and_talk.setVisibility(View.VISIBLE);
                    ll_layout_forward.setVisibility(View.GONE);

                    include_dong_tai_style.setVisibility(View.VISIBLE);
                    include_dong_tai_zhuan_lan.setVisibility(View.VISIBLE);
                    Controller2016Version.getInstance().showZhuanLanPic(mContext, iv_img_wen_and_talk, helper, item.getImg(), item.getTitle(), item.getSayType());
                } else if ("ping".equals(item.getStyle())) {
                    // Comment rows show "commenter 对 target". The icon comes from the commented
                    // item's sayType: say gets the say icon, info gets the article block as above,
                    // and anything else gets the question icon.
                    ll_layout_say.setVisibility(View.VISIBLE);
                    ll_layout_forward.setVisibility(View.GONE);
                    ll_layout_letter.setVisibility(View.GONE);

                    Glide.with(mContext).load(item.getGetHeadImg()).into(clv_img_say);
                    tv_name_say.setText(item.getGetNickname() + "  对  " + item.getNickName());
                    tv_style.setText("作了评论");
                    if ("say".equals(item.getSayType() + "")) {
                        iv_img_wen_and_talk.setImageResource(R.mipmap.icon_dong_tai_shuo);
                    } else if ("info".equals(item.getSayType() + "")) {
                        include_dong_tai_style.setVisibility(View.VISIBLE);
                        include_dong_tai_zhuan_lan.setVisibility(View.VISIBLE);
                        Controller2016Version.getInstance().showZhuanLanPic(mContext, iv_img_wen_and_talk, helper, item.getImg(), item.getTitle(), item.getSayType());
                    } else {
                        iv_img_wen_and_talk.setImageResource(R.mipmap.icon_dong_tai_wen);
                    }
                } else if ("forward".equals(item.getStyle())) {
                    // Forward rows hide the style icon and fill a quoted box. Its icon, title and
                    // click target depend on the forwarded item's sayType. An empty sayType skips
                    // the switch, and the default case sets nothing.
                    ll_layout_say.setVisibility(View.VISIBLE);
                    iv_img_wen_and_talk.setVisibility(View.GONE);
                    ll_layout_forward.setVisibility(View.VISIBLE);
                    ll_layout_letter.setVisibility(View.GONE);
                    tv_style.setText("");
                    if (!Utils.isNullAndEmpty(item.getSayType())) {
                        // Share, say, question, view and arena titles get an "@name:" prefix
                        // through getChangeColor. Mail, helper, test, video, article and fm show
                        // the content line only when the report content is non-empty. Most targets
                        // receive the source id as "id"; test uses "testId" and article uses
                        // "infoId".
                        switch (item.getSayType()) {
                            case "info":
                                iv_img_forward.setImageResource(R.mipmap.icon_forward_talk);
                                tv_forward_title.setText(item.getReportTitle());
                                tv_forward_content.setVisibility(View.GONE);
                                ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "mail":
                                iv_img_forward.setImageResource(R.mipmap.icon_forward_letter);
                                tv_forward_title.setText(item.getReportTitle() + "");
                                if (!Utils.isNullAndEmpty(item.getReportContent())) {
                                    tv_forward_content.setVisibility(View.VISIBLE);
                                    tv_forward_content.setText(item.getReportContent() + "");
                                } else {
                                    tv_forward_content.setVisibility(View.GONE);
                                }
                                ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Forwarded letters are not opened here directly.
                                        // getLetterState receives the forwarded sender, recipient,
                                        // state, uState and source id together with the current
                                        // user.
                                        YeWuBaseUtil.getInstance().getLetterState(mContext, mRecyclerView, userBaseId, item.getForwardUserId(), item.getForwardGetUserId(), item.getForwardState(), item.getForwardUstate(), item.getSourceId());
                                    }
                                });
                                break;
                            case "helper":
                                iv_img_forward.setImageResource(R.mipmap.icon_forward_conselor);
                                tv_forward_title.setText(item.getReportTitle());
                                if (!Utils.isNullAndEmpty(item.getReportContent())) {
                                    tv_forward_content.setVisibility(View.VISIBLE);
                                    tv_forward_content.setText(item.getReportContent() + "");
                                } else {
                                    tv_forward_content.setVisibility(View.GONE);
                                }
                                ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", item.getSourceId()));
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
                                        startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "say":
                                iv_img_forward.setImageResource(R.mipmap.icon_forward_talk);
                                tv_forward_title.setText(Utils.getChangeColor("@" + item.getReportUserName() + ":", item.getReportTitle()));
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
                                tv_forward_title.setText(Utils.getChangeColor("@" + item.getReportUserName() + ":", item.getReportTitle()));
                                tv_forward_content.setVisibility(View.GONE);
                                ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "test":
                                iv_img_forward.setImageResource(R.mipmap.icon_forward_test);
                                tv_forward_title.setText(item.getReportTitle() + "");
                                if (!Utils.isNullAndEmpty(item.getReportContent())) {
                                    tv_forward_content.setVisibility(View.VISIBLE);
                                    tv_forward_content.setText(item.getReportContent() + "");
                                } else {
                                    tv_forward_content.setVisibility(View.GONE);
                                }
                                ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, EnterpriseDetailActivity.class).putExtra("testId", item.getSourceId()));
                                    }
                                });
                                break;
                            case "video":
                                iv_img_forward.setImageResource(R.mipmap.icon_forward_look);
                                tv_forward_title.setText(item.getReportTitle() + "");
                                if (!Utils.isNullAndEmpty(item.getReportContent())) {
                                    tv_forward_content.setVisibility(View.VISIBLE);
                                    tv_forward_content.setText(item.getReportContent() + "");
                                } else {
                                    tv_forward_content.setVisibility(View.GONE);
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
                                tv_forward_title.setText(item.getReportTitle() + "");
                                if (!Utils.isNullAndEmpty(item.getReportContent())) {
                                    tv_forward_content.setVisibility(View.VISIBLE);
                                    tv_forward_content.setText(item.getReportContent() + "");
                                } else {
                                    tv_forward_content.setVisibility(View.GONE);
                                }
                                ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, ActivityDetailsArticle.class).putExtra("infoId", item.getSourceId()));
                                    }
                                });
                                break;
                            case "fm":
                                iv_img_forward.setImageResource(R.mipmap.icon_forward_listen);
                                tv_forward_title.setText(item.getReportTitle() + "");
                                if (!Utils.isNullAndEmpty(item.getReportContent())) {
                                    tv_forward_content.setVisibility(View.VISIBLE);
                                    tv_forward_content.setText(item.getReportContent() + "");
                                } else {
                                    tv_forward_content.setVisibility(View.GONE);
                                }
                                ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, PsychologyFmActivity.class).putExtra("id", item.getSourceId()));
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
                                        startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }


                } else {
                    // A style outside the handled ones hides the whole talk-content block.
                    ll_layout_talk_content.setVisibility(View.GONE);
                }

                // The tag is concatenated with "" before the check, so a null tag reaches
                // isNullAndEmpty as the text "null".
                if (Utils.isNullAndEmpty("" + item.getTag())) {
                    tv_tag.setVisibility(View.GONE);
                } else {
                    tv_tag.setVisibility(View.VISIBLE);
                    tv_tag.setText(Utils.getTagString("" + item.getTag()));
                }

                ExpandableTextView etv = helper.getView(R.id.etv);
                YeWuBaseUtil.getInstance().fuZhiText(mContext, item.getContent(), etv);

                // A comment on an article is line-limited as if it were an info post: it passes
                // "info" instead of the row's own style "ping".
                if ("ping".equals(item.getStyle()) && "info".equals(item.getSayType())) {
                    YeWuBaseUtil.getInstance().xianZhi3LineShow(mContext, "1", item.getContent(), etv, "info", helper.getAdapterPosition() - 1);
                } else {
                    YeWuBaseUtil.getInstance().xianZhi3LineShow(mContext, "1", item.getContent(), etv, item.getStyle(), helper.getAdapterPosition() - 1);
                }
                RecyclerView recycler_view_photo = helper.getView(R.id.recycler_view_photo);

                ImageView iv_img_big_pic = helper.getView(R.id.iv_img_big_pic);
                if (Utils.isNullAndEmpty(item.getImg())) {
                    iv_img_big_pic.setVisibility(View.GONE);
                    recycler_view_photo.setVisibility(View.GONE);
                } else {
                    // Article-related rows never use the photo grid or big picture, because their
                    // image is already shown in the column block.
                    if ("info".equals(item.getStyle()) || ("ping".equals(item.getStyle()) && "info".equals(item.getSayType()))) {
                        iv_img_big_pic.setVisibility(View.GONE);
                        recycler_view_photo.setVisibility(View.GONE);
                    } else {
                        YeWuBaseUtil.getInstance().showDongTaiPic(mContext, recycler_view_photo, iv_img_big_pic, item.getImg());
                    }
                }
            }
            // From here on the footer is wired the same way for every screen type: delete link,
            // comment button, view and comment counts, share icon, and the nested comments.
            TextView tv_delete = helper.getView(R.id.tv_delete);
            TextView tv_liu_lan_count = helper.getView(R.id.tv_liu_lan_count);
            final ImageView iv_share = helper.getView(R.id.iv_share);
            final TextView tv_ping_lun_count = helper.getView(R.id.tv_ping_lun_count);
            Button btn_ping_lun = helper.getView(R.id.btn_ping_lun);
            // Only the author of the row sees the delete link.
            if (userBaseId.equals(item.getUserBaseId())) {
                tv_delete.setVisibility(View.VISIBLE);
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
                        builder2.setTitle("温馨提示");
                        builder2.setMessage("是否删除该条发布");
                        // The confirm label sits on the negative button and cancel on the positive
                        // one. Confirm removes the row from mList and refreshes before calling
                        // Utils.deleteQuestion, so the row disappears whatever the server later
                        // answers.
                        builder2.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The position is read when confirm is pressed, not at bind time,
                                // so rows removed above this one since the bind are accounted for.
                                mList.remove(helper.getAdapterPosition() - 1);
                                mBaseQuickAdapter.notifyDataSetChanged();
                                Utils.deleteQuestion(item.getId());
                                dialog.dismiss();
                            }
                        });
                        builder2.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        builder2.show();
                    }
                });
            } else {
                tv_delete.setVisibility(View.GONE);
            }
            btn_ping_lun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing doingId makes the next sent comment a top-level comment on this
                    // post. questionId, index and updateType record which row updateData refreshes
                    // afterwards.
                    doingId = "";
                    questionId = item.getId();
                    index = helper.getAdapterPosition() - 1;
                    updateType = item.getStyle();
                    // For the author, the dialog's isShow flag is true unless getSee() is true.
                    // Other users always get false.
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
            // The label is 阅读 for article rows and 浏览 for the rest: likeCount 12 on an info row
            // reads "阅读12次". The count is turned into text first, so a null reaches the emptiness
            // check as "null".
            if (Utils.isNullAndEmpty(item.getLikeCount() + "")) {
                if ("info".equals(item.getStyle()) || ("ping".equals(item.getStyle()) && "info".equals(item.getSayType()))) {
                    tv_liu_lan_count.setText("阅读0次");
                } else {
                    tv_liu_lan_count.setText("浏览0次");
                }
            } else {
                if ("info".equals(item.getStyle()) || ("ping".equals(item.getStyle()) && "info".equals(item.getSayType()))) {
                    tv_liu_lan_count.setText("阅读" + item.getLikeCount() + "次");
                } else {
                    tv_liu_lan_count.setText("浏览" + item.getLikeCount() + "次");
                }
            }
            // dms is shown as the comment count: 5 gives "5条评论", while "0" or empty gives the
            // no-comments text.
            if (Utils.isNullAndEmpty(item.getDms() + "") || "0".equals(item.getDms() + "")) {
                tv_ping_lun_count.setText("暂无评论");
            } else {
                tv_ping_lun_count.setText(item.getDms() + "条评论");
            }

            iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The share fields are filled here and read later by shareClickListener when a
                    // target is picked in the dialog. They therefore always describe the last row
                    // whose share icon was tapped.
                    title = item.getContent();
                    shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20180919queAndAns.jsp?id=" + item.getId();
                    // Say posts, comments on says, and forwards are shared as a remark. Articles
                    // and comments on articles switch to the article page and strip HTML from
                    // content-author-title. Mail uses the envelope page. Everything else keeps the
                    // question page with a help-request title.
                    if ("say".equals(item.getStyle() + "") || ("ping".equals(item.getStyle()) && "say".equals(item.getSayType())) || "forward".equals(item.getStyle() + "")) {
                        title = "有人在暖心喵这样说……";
                        text = item.getContent();
                    } else if ("info".equals(item.getStyle() + "") || ("ping".equals(item.getStyle()) && "info".equals(item.getSayType()))) {
                        title = "我在暖心喵发现了一篇文章";
                        if ("info".equals(item.getStyle() + "")) {
                            // Info posts credit getGetNickname, while comments on articles credit
                            // getNickName. Both join content, name and title with "-".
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
                    // The share image is the first entry of a comma-separated list, or a fixed
                    // default image when the row has none.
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
                    // Forwards are reported with source type "share"; other rows use their own
                    // style.
                    if ("forward".equals(item.getStyle() + "")) {
                        sourceType = "share";
                    } else {
                        sourceType = item.getStyle();
                    }
                    // isSee is "0" when getSee() is true and "1" otherwise, including null. It is
                    // passed on to the block-list call.
                    if (item.getSee() != null && item.getSee()) {
                        isSee = "0";
                    } else {
                        isSee = "1";
                    }
                    index = helper.getAdapterPosition() - 1;
                    // "屏蔽2" tells sharePingBi to drop this row from the list instead of closing
                    // the screen.
                    pingBiInfo = "屏蔽2";
                    shareDiaog = new ShareUrlDiaog(mContext);
                    shareDiaog.builder().show();
                    shareDiaog.setShareClickListener(shareClickListener);
                }
            });
            // The nested list shows the row's comments and is hidden when there are none.
            RecyclerView recycler_view_ping_lun = (RecyclerView) helper.getView(R.id.recycler_view_ping_lun);
            recycler_view_ping_lun.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            if (item.getAnswerList() != null && item.getAnswerList().size() > 0) {
                recycler_view_ping_lun.setVisibility(View.VISIBLE);
                // strings is the comment list shared by the inner adapter, its like listener and
                // caiNa. It is filled only after the adapter is attached.
                final List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.AnswerListEntity> strings = new ArrayList<>();
                // holder of the outer list item, for use inside the comment adapter
                final BaseViewHolder itemHelper = helper;
                // Inner adapter for one post's comments. Its holder parameter hides the outer one,
                // so itemHelper is used to reach the parent row.
                BaseQuickAdapter adapter = new BaseQuickAdapter<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.AnswerListEntity, BaseViewHolder>(R.layout.item_dong_tai_ping_lun) {
                    @Override
                    protected void convert(final BaseViewHolder helper, final NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.AnswerListEntity item) {
                        CircleImageView clv_img_1 = helper.getView(R.id.clv_img_1);
                        CircleImageView clv_img_2 = helper.getView(R.id.clv_img_2);
                        TextView tv_hui_fu = helper.getView(R.id.tv_hui_fu);
                        TextView tv_name_1 = helper.getView(R.id.tv_name_1);
                        TextView tv_name_2 = helper.getView(R.id.tv_name_2);
                        final TextView tv_content = helper.getView(R.id.tv_content);
                        final ImageView iv_cai_na = helper.getView(R.id.iv_cai_na);
                        final CheckBox cb_dian_zan = helper.getView(R.id.cb_dian_zan);
                        // Adoption never applies to comments under mail or info posts. Otherwise
                        // an adopted comment shows the adopted badge, disabled. The post's author
                        // sees a gray adopt button on comments written by other users, and
                        // everyone else sees nothing.
                        if ("mail".equals(mList.get(itemHelper.getAdapterPosition() - 1).getStyle()) || ("info".equals(mList.get(itemHelper.getAdapterPosition() - 1).getStyle()))) {
                            iv_cai_na.setVisibility(View.GONE);
                        } else {
                            if ("1".equals(item.getAdopt() + "")) {
                                iv_cai_na.setVisibility(View.VISIBLE);
                                iv_cai_na.setImageResource(R.mipmap.icon_dong_tai_cai_na);
                                iv_cai_na.setEnabled(false);
                            } else if (userBaseId.equals(mList.get(itemHelper.getAdapterPosition() - 1).getUserBaseId()) && !item.getUserId().equals(mList.get(itemHelper.getAdapterPosition() - 1).getUserBaseId())) {
                                iv_cai_na.setVisibility(View.VISIBLE);
                                iv_cai_na.setEnabled(true);
                                iv_cai_na.setImageResource(R.mipmap.icon_cai_na_gray);
                                iv_cai_na.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Ownership is checked again at click time. The inner
                                        // holder position is passed as the index into strings,
                                        // because this inner list has no header.
                                        if (userBaseId.equals(mList.get(itemHelper.getAdapterPosition() - 1).getUserBaseId())) {
                                            caiNa(item.getId(), helper.getAdapterPosition(), strings, iv_cai_na, item.getUserId());
                                        }
                                    }
                                });
                            } else {
                                iv_cai_na.setVisibility(View.GONE);
                            }
                        }

                        // The listener is removed before setChecked so that binding a recycled row
                        // does not send a like request. It is attached again right after.
                        cb_dian_zan.setOnCheckedChangeListener(null);
                        cb_dian_zan.setText("" + item.getPraises());
                        if ("1".equals("" + item.getIsPraise())) {
                            cb_dian_zan.setChecked(true);
                        } else {
                            cb_dian_zan.setChecked(false);
                        }
                        cb_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Checking sets isPraise to "1" and adds one to the count, so 4
                                // becomes 5. Unchecking sets "0" and subtracts one. Both
                                // directions then call Utils.dianZan with the comment id.
                                if (isChecked) {
                                    strings.get(helper.getAdapterPosition()).setIsPraise("1");
                                    strings.get(helper.getAdapterPosition()).setPraises(item.getPraises() + 1);
                                    cb_dian_zan.setText("" + strings.get(helper.getAdapterPosition()).getPraises());
                                } else {
                                    strings.get(helper.getAdapterPosition()).setIsPraise("0");
                                    strings.get(helper.getAdapterPosition()).setPraises(item.getPraises() - 1);
                                    // When the count drops to 0 or below, the like box shows "0".
                                    if (strings.get(helper.getAdapterPosition()).getPraises() > 0) {
                                        cb_dian_zan.setVisibility(View.VISIBLE);
                                        cb_dian_zan.setText("" + strings.get(helper.getAdapterPosition()).getPraises());
                                    } else {
                                        cb_dian_zan.setText("0");
                                    }
                                }
                                Utils.dianZan(item.getId());
                            }
                        });
                        // Without a reply target only the commenter is shown. With one, the
                        // commenter, the reply marker and the target all appear.
                        // goHomePageByUserHeadImg then wires both avatars.
                        if (Utils.isNullAndEmpty(item.getReNickname())) {
                            tv_hui_fu.setVisibility(View.GONE);
                            clv_img_2.setVisibility(View.GONE);
                            tv_name_2.setVisibility(View.GONE);
                            YeWuBaseUtil.getInstance().showCommentNameAndHeadImg(mContext, tv_name_1, clv_img_1, item.getNickname(), item.getHeadImg());
                        } else {
                            tv_hui_fu.setVisibility(View.VISIBLE);
                            clv_img_2.setVisibility(View.VISIBLE);
                            tv_name_2.setVisibility(View.VISIBLE);
                            YeWuBaseUtil.getInstance().showNameAndHeadImg(mContext, tv_name_1, clv_img_1, item.getNickname(), item.getHeadImg());
                            YeWuBaseUtil.getInstance().showCommentNameAndHeadImg(mContext, tv_name_2, clv_img_2, item.getReNickname(), item.getReHeadImg());
                        }
                        YeWuBaseUtil.getInstance().goHomePageByUserHeadImg(mContext, clv_img_1, clv_img_2, item.getNickname(), item.getReNickname(), item
                                .getUserId(), item.getReUserId(), item.oneUser, item.twoUser);

                        final RelativeLayout rl_layout_head_and_name = helper.getView(R.id.rl_layout_head_and_name);
                        // The text is built in a pre-draw listener because the name row's width is
                        // only known after layout. The listener removes itself first so it runs
                        // once, and returning true lets the draw continue.
                        rl_layout_head_and_name.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                            @Override
                            public boolean onPreDraw() {
                                rl_layout_head_and_name.getViewTreeObserver().removeOnPreDrawListener(this);
                                tv_content.setMaxLines(3);
                                tv_content.setEllipsize(TextUtils.TruncateAt.END);
                                tv_content.setText(Utils.getSpannableString(rl_layout_head_and_name.getWidth(), item.getContent()));
                                return true;
                            }
                        });
                        YeWuBaseUtil.getInstance().showDongTaiPicComment(mContext, (CanDoBlankGridView) helper.getView(R.id.recycler_view_grid), item.getImg());
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Tapping your own comment offers to delete it; tapping someone
                                // else's starts a reply to it.
                                if (userBaseId.equals(item.getUserId())) {
                                    AlertDialog.Builder builder2 = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
                                    builder2.setTitle("温馨提示");
                                    builder2.setMessage("是否删除自己评论");
                                    builder2.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // After the server call succeeds, the parent row is
                                            // re-fetched through updateData at the parent's
                                            // current position minus the header.
                                            OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/delAnswerById").params("id", item.getId()).execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(String s, Call call, Response response) {
                                                    updateData(item.getQuestionId(), itemHelper.getAdapterPosition() - 1);
                                                }
                                            });
                                            dialog.dismiss();
                                        }
                                    });
                                    builder2.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });

                                    builder2.show();
                                } else {
                                    // Setting doingId to this comment makes
                                    // mCommentDialogSendListener send a reply with doing = 1
                                    // instead of a top-level comment.
                                    doingId = item.getId();
                                    questionId = item.getQuestionId();
                                    index = itemHelper.getAdapterPosition() - 1;
                                    updateType = mList.get(index).getStyle();
                                    if (userBaseId.equals(mList.get(index).getUserBaseId())) {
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
                recycler_view_ping_lun.setAdapter(adapter);

                // The answers are added to strings, a list created for this bind, and the inner
                // adapter is given that list.
                strings.addAll(item.getAnswerList());
                adapter.setNewData(strings);
            } else {
                recycler_view_ping_lun.setVisibility(View.GONE);
            }

            // Row taps require sign-in. On say or info screens, mail rows follow the letter access
            // rules, article rows open the column detail, and all other rows open the post detail
            // after recording questionId, index and updateType. Column screens open the column
            // detail. Mail screens have no row action here.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNullAndEmpty(userBaseId)) {
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else {
                        if ("say".equals(type) || "info".equals(type)) {
                            if ("mail".equals(item.getStyle())) {
                                if (userBaseId.equals(item.getUserBaseId()) || userBaseId.equals(item.getGetUserId())) {
                                    startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                                } else {
                                    if ("0".equals(item.getState() + "")) {
                                        if ("1".equals(item.getuState() + "")) {
                                            startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                                        } else {
                                            new ApplyMailWindow((Activity) mContext, userBaseId, item.getUserBaseId(), item.getId()).showAtLocation(mRecyclerView, Gravity
                                                    .CENTER, 0, 0);
                                        }
                                    } else {
                                        startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                                    }
                                }
                            } else if ("info".equals(item.getStyle())) {
                                startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.getId()));
                            } else if ("ping".equals(item.getStyle()) && "info".equals(item.getSayType())) {
                                startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.getId()));
                            } else {
                                questionId = item.getId();
                                index = helper.getAdapterPosition() - 1;
                                updateType = mList.get(index).getStyle();
                                // The extras ask the detail screen for an item update. A later
                                // broadcast with result liu_lan_count_update_warm_teacher makes
                                // ReceiveBroadCast refresh the row recorded just above.
                                startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getId()).putExtra
                                        ("itemUpdate", "itemUpdate").putExtra("where", "warmTeacherHomePage"));
                            }
                        } else if ("column".equals(type)) {
                            startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.getId()));
                        }

                    }
                }
            });
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lao_letter_chi;
    }

    /**
     * Screen type from the "type" extra. "mail" and "column" get their own row layouts, and
     * anything else gets the mixed feed. initView overwrites the "say" default.
     */
    private String type = "say";

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's @BindView fields to the content view.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Subscribes to EventBus before anything else; onDestroy undoes this.
        EventBus.getDefault().register(this);
        type = getIntent().getStringExtra("type");
        mContext = this;
        // The signed-in user's id and phone are read once here; onResume reads the phone again.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        userPhone = YeWuBaseUtil.getInstance().getUserInfo().mobile;
        // Caps the title width at 8 ems.
        mTvCenter.setMaxEms(8);
        if ("mail".equals(type)) {
            mTvCenter.setText(getIntent().getStringExtra("name") + "的回信");
        } else {
            mTvCenter.setText(getIntent().getStringExtra("name") + "的专栏");
        }

        mSwipeRefreshLayout.setEnabled(false);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The header is added before the adapter is attached. Every position-to-index conversion
        // in this class subtracts 1 to account for it.
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        getData();

        // Listens for the detail screen's update and deletion results on the
        // com.obretor.ti_wen_talk action. onDestroy unregisters it.
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obretor.ti_wen_talk");
        mContext.registerReceiver(receiveBroadCast, filter);
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in initView.
        mContext.unregisterReceiver(receiveBroadCast);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Reads the user's phone again on every resume.
        userPhone = YeWuBaseUtil.getInstance().getUserInfo().mobile;
        super.onResume();
    }

    private void getData() {
        YeWuBaseUtil.getInstance().Loge(getIntent().getStringExtra("id") + "暖心师Id");
        showDialog();
        // Loads page pageNo of this helper's feed for the current type, with a progress dialog
        // that success and error both dismiss. When rows arrive, mList is replaced by a new list
        // holding them.
        Model2033Version.getInstance().queryHelperDynamic(mContext, getIntent().getStringExtra("id"), type, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                NewWarmHeartTeacherHOmePageListBean bean = new Gson().fromJson(result, NewWarmHeartTeacherHOmePageListBean.class);
                if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                    noDataView.setVisibility(View.GONE);
                    mList = new ArrayList<>();
                    mList.addAll(bean.getData().getDataList());
                    mBaseQuickAdapter.setNewData(mList);
                    // Load-more is switched off when the first page does not fill the screen.
                    mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                } else {
                    // Empty or missing data shows the no-data view, which lives in the header;
                    // mList is left as it was.
                    mBaseQuickAdapter.setNewData(new ArrayList<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity>());
                    noDataView.setVisibility(View.VISIBLE);
                }
                dismissDialog();
                dian();
            }

            @Override
            public void error(String errorCode, String message) {
                dismissDialog();
                mBaseQuickAdapter.setNewData(new ArrayList<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity>());
                noDataView.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Header views, looked up once in getHeadView.
     */
    private View noDataView;
    private CircleImageView clv_img;
    private TextView tv_fans_count;
    private CheckBox mCbFollow;
    private TextView tv_content;
    private ImageView iv_img_bg;
    private RadioButton rb_talk;
    private TextView tv_jie_you_count;
    private RadioButton rb_letter;
    private RadioButton rb_dong_tai;
    private RadioGroup radio_group;
    private ImageView iv_img_sex;
    private View view_5;
    private View view_6;
    private View view_8;
    private View view_4;
    private RadioButton rb_zhuan_lan;
    private RelativeLayout rl_look_big_pic;

    /**
     * Inflates the header and looks up its views. The header is set to GONE but still occupies
     * adapter position 0.
     */
    private View getHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_head_view_new_warm_heart_counselor, null);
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
        clv_img = view.findViewById(R.id.clv_img);
        tv_content = view.findViewById(R.id.tv_content);
        tv_jie_you_count = view.findViewById(R.id.tv_jie_you_count);
        iv_img_bg = view.findViewById(R.id.iv_img_bg);
        iv_img_sex = view.findViewById(R.id.iv_img_sex);
        rb_letter = view.findViewById(R.id.rb_letter);
        rb_talk = view.findViewById(R.id.rb_talk);
        rb_dong_tai = view.findViewById(R.id.rb_dong_tai);
        view.setVisibility(View.GONE);
        return view;
    }

    /**
     * Runs on the main thread. Each message string selects one action: reload via initData, reload
     * the header avatar, or switch the sex icon for "M" or "F".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventMessage(MainActivityEvent event) {
        if ("刷新自己用户主页的详情".equals(event.msg)) {
            initData();
        } else if ("头像修改刷新".equals(event.msg)) {
            // Reloads the header avatar from the stored user info.
            YeWuBaseUtil.getInstance().loadPic(YeWuBaseUtil.getInstance().getUserInfo().headImg, clv_img);
        } else if ("M".equals(event.msg)) {
            iv_img_sex.setImageResource(R.mipmap.icon_home_page_man);
        } else if ("F".equals(event.msg)) {
            iv_img_sex.setImageResource(R.mipmap.icon_home_page_woman);
        }
    }

    private void letterButton(boolean isChecked) {
    }

    private void dian() {


    }

    private void notDian() {
    }

    /**
     * Posts a follow request from the current user for userAttentionId. Neither callback updates
     * the screen.
     */
    public void attentionUser(String userAttentionId) {
        OkGo.<String>post(AllUrl.attentionUserOrNo)
                .params("userId", userBaseId)
                .params("userAttentionId", userAttentionId)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 and replaces the list.
        pageNo = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number moves forward before the request; getMoreData moves it back on error.
        pageNo++;
        getMoreData();
    }

    private void getMoreData() {
        Model2033Version.getInstance().queryHelperDynamic(mContext, getIntent().getStringExtra("id"), type, pageNo, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                NewWarmHeartTeacherHOmePageListBean bean = new Gson().fromJson(result, NewWarmHeartTeacherHOmePageListBean.class);
                if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                    // Later pages are appended to the adapter. An empty page calls loadMoreEnd.
                    mBaseQuickAdapter.addData(bean.getData().getDataList());
                    mBaseQuickAdapter.loadMoreComplete();
                } else {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void error(String errorCode, String message) {
                // On error, pageNo steps back and load-more is marked as failed so the adapter can
                // offer a retry of the same page.
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Handles results sent by the detail screen, passed as the "result" extra.
     */
    class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                String result = intent.getExtras().getString("result");
                if (!Utils.isNullAndEmpty(result)) {
                    // Both results act on the row recorded by the last tap in the feed, through
                    // questionId and index.
                    if ("liu_lan_count_update_warm_teacher".equals(result)) {
                        updateData(questionId, index);
                    } else if ("warm_teacher_question_delete".equals(result)) {
                        // A deletion result removes mList[index] directly and redraws the list.
                        mList.remove(index);
                        mBaseQuickAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Asks for confirmation in a popup over a dimmed window, then posts the adoption. The request
     * carries the adopting user, the answer id, the stored location and the current user. Here
     * index is the comment's position in strings, not the feed index.
     */
    private void caiNa(final String id, final int index, final List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity
            .AnswerListEntity> strings, final ImageView iv_cai_na, final String adoptUserId) {
        View popLayout = LayoutInflater.from(mContext).inflate(R.layout.pop_confirm_cai_na, null);
        Button btn_cancle = (Button) popLayout.findViewById(R.id.btn_cancle);
        Button btn_confirm_cai_na = (Button) popLayout.findViewById(R.id.btn_confirm_cai_na);

        mPopupWindow = new PopupWindow(popLayout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                // Any dismissal brings the window back from 0.6 to 1 through Utils.beijing.
                Utils.beijing((Activity) mContext, 1f);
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
                // Latitude and longitude are read with getSharePreStr under LAT and LONG.
                OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/adoptAnswer")
                        .tag(this)
                        .params("adoptUserId", adoptUserId)
                        .params("answerId", id)
                        .params("lati", MyTools.getSharePreStr(mContext, "LAT", "lat"))
                        .params("longi", MyTools.getSharePreStr(mContext, "LONG", "long"))
                        .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // Only code "2000" marks the comment adopted locally, disables
                                    // the button and closes the popup. "5000" shows a top-up toast
                                    // and leaves the popup open. Other codes change nothing on
                                    // screen.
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

    private void ziXunButton(boolean isChecked) {
    }

    private void siLiaoButton(boolean isChecked) {
    }

    /**
     * Set to "" on every share tap and passed to shareForward.
     */
    private String content;

    private void bandPhone() {
        AlertDialog.Builder builder_skip = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
        builder_skip.setTitle("您还未绑定手机号");
        builder_skip.setCancelable(false);
        builder_skip.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder_skip.setPositiveButton("前去绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = getIntent();
                intent.setClass(mContext, ActivityChangePhoneNum.class);
                intent.putExtra("changPhoneTag", 3);
                startActivityForResult(intent, 256);
            }
        });
        builder_skip.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK is acted on: this screen passes RESULT_OK to its
        // caller and closes.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Sends the text from the comment dialog. doingId, questionId and index are read when the
     * dialog sends, not when it opened.
     */
    private SendCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendCommentDialogFragment
            .CommentDialogSendListener() {
        @Override
        public void sendComment(SendCommentDialogFragment dialog, String commentContent, String imgUrls, boolean look) {
            // The dialog's look flag is inverted before being sent as "see".
            boolean isLook = !look;
            // A non-empty doingId sends a reply to that comment (doing = 1). Otherwise a top-level
            // comment is sent. Both use type 1 and refresh the row through updateData on success.
            if (!Utils.isNullAndEmpty(doingId)) {
                OkGo.<String>post(AllUrl.ADD_COMMINT).tag(this)
                        .params("userBaseId", userBaseId)
                        .params("img", imgUrls)
                        .params("questionId", questionId)
                        .params("content", commentContent)
                        .params("see", isLook)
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
                // A top-level comment sends the post id both as "id" and as "questionId", with
                // doing = 0.
                OkGo.<String>post(AllUrl.ADD_COMMINT).tag(this)
                        .params("id", questionId)
                        .params("userBaseId", userBaseId)
                        .params("questionId", questionId)
                        .params("see", isLook)
                        .params("content", commentContent)
                        .params("img", imgUrls)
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

    private String pingBiInfo;
    /**
     * mList index of the row last acted on, starting at 0. Comment sending, the broadcast receiver
     * and sharePingBi all share it.
     */
    private int index = 0;

    /**
     * Re-fetches one post by id for this helper and updateType, then swaps the first returned row
     * into mList at index. An empty reply or an error leaves the list untouched. The parameter
     * hides the field, so the position is fixed when the call is made.
     */
    private void updateData(String id, final int index) {
        Model221Version.getInstance().selectUserTalk(mContext, id, getIntent().getStringExtra("id"), updateType, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                NewWarmHeartTeacherHOmePageListBean bean = new Gson().fromJson(result, NewWarmHeartTeacherHOmePageListBean.class);
                if (bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                    mList.set(index, bean.getData().getDataList().get(0));
                    mBaseQuickAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(String errorCode, String message) {

            }
        });
    }

    private void showEditPersonalJiYuDialog(String content, boolean isShowName) {
        if (TextUtils.isEmpty(content) || "无".equals(content)) {
            content = "编辑你的个人寄语...";
        }

        FragmentTransaction ft = ((Activity) mContext).getFragmentManager().beginTransaction();
        Fragment prev = ((Activity) mContext).getFragmentManager().findFragmentByTag("InputDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        SendPersonalJiYuDialogFragment sendPersonalJiYuDialogFragment = SendPersonalJiYuDialogFragment.newInstance(content, isShowName);

        sendPersonalJiYuDialogFragment.setDialogListener(mPersonalJiYuSendListener, mContext);
        sendPersonalJiYuDialogFragment.show(ft, "InputDialogFragment");
    }

    private void updateList() {
    }

    private void showCommentInputDialog(String name, boolean isShow) {
        // Stops silently when isForbidden reports the user cannot comment.
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
            return;
        }
        // An empty name means a top-level comment, which gets the generic prompt as its hint;
        // replies pass "回复：name".
        if (TextUtils.isEmpty(name)) {
            name = "有感而发，直抒胸臆...";
        }
        YeWuBaseUtil.getInstance().sendCommentDialogFragment(mContext, name, isShow, mCommentDialogSendListener, getSupportFragmentManager());
    }

    private SendPersonalJiYuDialogFragment.PersonalJiYuSendListener mPersonalJiYuSendListener = new SendPersonalJiYuDialogFragment
            .PersonalJiYuSendListener() {
        @Override
        public void sendPersonalJiYu(SendPersonalJiYuDialogFragment dialog, String personalJiYuContent, String imgUrls, boolean look) {
            Utils.showToast(mContext, "个人寄语修改成功");
            tv_content.setText(personalJiYuContent);
            OkGo.<String>post(AllUrl.DEBUG + "/mood_record/updateHelperContent")
                    .params("userId", userBaseId)
                    .params("content", personalJiYuContent)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                        }
                    });
        }
    };

    /**
     * Card adapter for one mail row's letter stack. Each card uses the include_new_mail layout.
     */
    private class MoodCardAdapter extends BaseCardAdapter {
        private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.MailListEntity> datas;
        private Context context;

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
            // An empty or null list binds nothing.
            if (datas == null || datas.size() == 0) {
                return;
            }
            final NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity.MailListEntity mailBean = datas.get(position);
            TextView tv_title_new_mail = (TextView) cardview.findViewById(R.id.tv_title_new_mail);
            TextView tv_content_new_mail = (TextView) cardview.findViewById(R.id.tv_content_new_mail);
            TextView tv_date_new_mail = (TextView) cardview.findViewById(R.id.tv_date_new_mail);
            TextView tv_name_new_mail = (TextView) cardview.findViewById(R.id.tv_name_new_mail);
            CircleImageView clv_img_new_mail = (CircleImageView) cardview.findViewById(R.id.clv_img_new_mail);
            ImageView iv_img_mi_mail_new_mail = (ImageView) cardview.findViewById(R.id.iv_img_mi_mail_new_mail);

            // On a card the lock icon depends only on state "0". The feed row and the tap handler
            // also check sender, recipient and uState.
            if ("0".equals(mailBean.getState() + "")) {
                iv_img_mi_mail_new_mail.setVisibility(View.VISIBLE);
            } else {
                iv_img_mi_mail_new_mail.setVisibility(View.GONE);
            }

            tv_title_new_mail.setText("TO:" + mailBean.getNickname());
            tv_content_new_mail.setText(mailBean.getReContent());
            // getReDate() is read as milliseconds since the epoch and printed year-month-day with
            // dashes.
            tv_date_new_mail.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(mailBean.getReDate())));
            tv_name_new_mail.setText(mailBean.getDms() + "");
            Glide.with(context).load(mailBean.getGetHeadImg()).into(clv_img_new_mail);


            ImageView iv_img_bg_new_mail = cardview.findViewById(R.id.iv_img_bg_new_mail);
            ImageView iv_img_new_mail = cardview.findViewById(R.id.iv_img_new_mail);
            // Stamp and envelope load only for non-empty values, with bundled images as the error
            // fallback. Without a value nothing is loaded into the view.
            if (!Utils.isNullAndEmpty(mailBean.getStampImg())) {
                Glide.with(mContext).load(mailBean.getStampImg()).apply(new RequestOptions().error(R.mipmap.mo_ren_you_piao)).into(iv_img_new_mail);
            }

            if (!Utils.isNullAndEmpty(mailBean.getEnvelopeImg())) {
                Glide.with(mContext).load(mailBean.getEnvelopeImg()).apply(new RequestOptions().error(R.mipmap.icon_letter_bg)).into(iv_img_bg_new_mail);
            }
        }
    }


    /**
     * Share state: the share icon tap in the feed sets these, and shareClickListener reads them.
     */
    private String sourceType;
    private String sourceId;
    private String reportTitle;
    private String shareurl;
    private String title;
    private String text;
    private String imageUrl;
    private String isSee;
    private String uId;
    private String uName;
    /**
     * Style of the row last acted on. updateData passes it to selectUserTalk.
     */
    private String updateType = "";

    /**
     * Adoption popup; caiNa replaces it on each call.
     */
    private PopupWindow mPopupWindow;
    private ShareUrlDiaog shareDiaog;
    /**
     * Each share target passes the stored title, address, text and image to ShareUtils. Forward,
     * report, block and block-list pass ids and names instead.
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

            ShareUtils.shareForward(mContext, imageUrl, sourceId,
                    uId, sourceType, uName, content, reportTitle);
        }

        @Override
        public void shareJuBao() {
            ShareUtils.juBao(mContext,
                    getSupportFragmentManager(), sourceType, sourceId);
        }

        @Override
        public void sharePingBi() {
            if ("屏蔽2".equals(pingBiInfo)) {
                // The range check needs index + 1 rows; index 2 needs at least three. The block
                // call is made either way.
                if (mList != null && mList.size() >= index + 1) {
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
            ShareUtils.joinBlackMingDan(mContext, userBaseId,
                    uId, isSee);
        }

        @Override
        public void saveToPhone() {
            // Copies the share address and confirms with a toast.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }
    };
    /**
     * Reports the share outcome with a toast for completion, error or cancel.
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

}
