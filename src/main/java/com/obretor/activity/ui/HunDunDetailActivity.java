/*
 * Shows the detail screen of one reward card, named by the "id" intent extra, with a header view
 * above a paged list of replies. The header shows the author, the bounty, any media, helper
 * avatars, tags and a countdown, and each reply row nests its own sub-replies. initView binds the
 * header widgets through getHeadView and then loads the first page. initData fills the header from
 * the card request, and getListData and onLoadMoreRequested fill mList page by page through
 * pageNo. A main-thread Handler runs one countdown at a time from the Time and mCallBack fields
 * that setTimes sets. The fields doingId, questionId, answerId and index carry a tapped reply into
 * mCommentDialogSendListener.
 */
package com.obretor.activity.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.SendCommentDialogFragment;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.activity.activityOldVersion.QuestionAndTalkActivity;
import com.obretor.allAlertDialog.AlertDialogINeedOfferAReward;
import com.obretor.allAlertDialog.AlertDialogINeedOfferARewardDetail;
import com.obretor.allAlertDialog.TakeRewardAnimFragment;
import com.obretor.bean.bean2033Version.AllSearchEvent;
import com.obretor.bean.bean2033Version.HunDunListBean;
import com.obretor.bean.bean2130Version.CommentOnTheMiddleBuildingBean;
import com.obretor.contants.AllUrl;
import com.obretor.controller.ControllerCommentsOnTheMiddleBuildingVersion;
import com.obretor.event.MainActivityEvent;
import com.obretor.interfaceCallBack.CommentAndReplyCallBack;
import com.obretor.interfaceCallBack.CommentDeleteCallBack;
import com.obretor.interfaceCallBack.DynamicToTimingCallBack;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2033Version;
import com.obretor.okGoUtil.allmodel.Model2130Version;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;
import com.lqr.audio.AudioPlayManager;
import com.lqr.audio.IAudioPlayListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Screen for a single card that also serves as the pull-to-refresh listener and the load-more
 * listener of the reply list; onRefresh reloads both the header and page one, and
 * onLoadMoreRequested appends later pages.
 */
public class HunDunDetailActivity extends BaseMoodActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_header_right)
    ImageView mIvHeaderRight;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    /**
     * Toolbar container; initView recolours its background to the card's toolbar colour.
     */
    @BindView(R.id.include_head_layout)
    View include_head_layout;
    /**
     * All the header widgets below stay null until getHeadView inflates the header and assigns
     * them, so any code that touches them has to run after that call in initView.
     */
    private ImageView iv_img_clock;
    private TextView tv_delete;
    private CircleImageView clv_img;
    private RelativeLayout rl_layout_audio, rl_layout_video;
    private ImageView iv_img_i_need_publish;
    private TextView tv_date, tv_name, tv_content, tv_hui_fu_count, tv_shang_jin, tv_zhu_li_count;
    /**
     * One-based page of the reply list. onRefresh resets it to 1, onLoadMoreRequested raises it
     * before each request and lowers it again when that request fails.
     */
    private int pageNo = 1;
    /**
     * Share payload. The share button's click handler fills it from mBean, and shareClickListener
     * reads it; shareJuBao may rewrite type from "chaosForward" to "reward", and the next share
     * click sets it back.
     */
    private String title, shareurl, text, imageUrl, sourceId, uId, type, uName,
            content, reportTitle, pingBiInfo, isSee;
    private ShareUrlDiaog shareDiaog;
    private ImageView iv_img_big_pic, iv_img_audio_play_before, iv_img_yao_qing, iv_img_follow,
            iv_img_vip_medal, iv_img_user_vip, iv_img_vip_gif;
    private ImageView tv_i_need_power;
    private View include_data_null, include_bright_audio;
    private TextView tv_audio_time;
    private RelativeLayout include_vip_gif_tag;
    /**
     * isShowShang comes from the list response's "module" and rewardStatus from its "extraData";
     * rewardStatus becomes "close" once a reply is accepted. doingId, questionId, answerId and
     * index describe the reply last tapped for answering.
     */
    private String isShowShang, rewardStatus, doingId, questionId, answerId;
    private int index;
    private LinearLayout ll_layout_zhu_li;
    private RecyclerView recycler_view_photo;
    private NestedRecyclerView recycler_view_label_tag;
    /**
     * Null until reward_detail succeeds; the share button returns early while it is null.
     */
    private HunDunListBean mBean;
    /**
     * Replaced with a new list on every getListData. Row edits (praise, accept, delete, reply
     * refresh) go through this list at the adapter position minus one, because the single header
     * view occupies adapter position 0.
     */
    private List<CommentOnTheMiddleBuildingBean> mList;
    private String id;

    /**
     * Binds one top-level reply per row: the accept or crown marker, the author or anonymous
     * label, the one-way praise box, the images, the tap and long-press menus, and a nested
     * adapter for up to its child replies.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<CommentOnTheMiddleBuildingBean,
            BaseViewHolder>(R.layout.item_hun_dun_answer) {
        @Override
        protected void convert(BaseViewHolder helper, CommentOnTheMiddleBuildingBean item) {
            CircleImageView clv_img = helper.getView(R.id.clv_img);
            TextView tv_content = helper.getView(R.id.tv_content);
            CheckBox cb_dian_zan = helper.getView(R.id.cb_dian_zan);
            ImageView iv_img_shang = helper.getView(R.id.iv_img_shang);
            ImageView iv_img_huang_guan = helper.getView(R.id.iv_img_huang_guan);

            // extAccept "1" marks the accepted reply, which gets the crown and never the accept
            // button.
            if ("1".equals(item.extAccept)) {
                iv_img_huang_guan.setVisibility(View.VISIBLE);
                iv_img_shang.setVisibility(View.GONE);
            } else {
                // The accept button appears only when all four hold: module is "1",
                // rewardCommentDate is below 24, the reply's author differs from userId, and
                // rewardStatus is not "close". For example, a reply with rewardCommentDate 30 gets
                // no button.
                if ("1".equals(isShowShang)
                        && item.rewardCommentDate < 24
                        && !userId.equals(item.userId)
                        && !"close".equals(rewardStatus)) {
                    iv_img_shang.setVisibility(View.VISIBLE);
                    iv_img_shang.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.showNormalDialog(mContext, "确定选择该回复为最佳回复？", "哼，再想想", "朕批准", new CurrencyDialogCallBack() {
                                @Override
                                public void close() {

                                }

                                @Override
                                public void confirm() {
                                    // The local state changes before the request is sent. The row
                                    // is marked accepted, rewardStatus closes so no other row
                                    // offers the button, and the countdown, clock and invite
                                    // widgets are hidden.
                                    mList.get(helper.getAdapterPosition() - 1).extAccept = "1";
                                    rewardStatus = "close";
                                    iv_img_huang_guan.setVisibility(View.VISIBLE);
                                    iv_img_shang.setVisibility(View.GONE);
                                    iv_img_clock.setVisibility(View.INVISIBLE);
                                    tv_date.setVisibility(View.INVISIBLE);
                                    iv_img_yao_qing.setVisibility(View.INVISIBLE);
                                    setNeedPowerGone();
                                    Model2033Version.getInstance().accept_comment(mContext, id,
                                            item.id, item.userId, new OkGoCallback() {
                                                @Override
                                                public void success(String response) throws Exception {
                                                    // On success other screens get an "updateCleanNew"
                                                    // event, and the reward animation dialog is shown
                                                    // without a listener.
                                                    EventBus.getDefault().post(new AllSearchEvent("updateCleanNew", ""));
                                                    TakeRewardAnimFragment dialog = TakeRewardAnimFragment.newInstance("");
                                                    dialog.setDialogListener(null);
                                                    dialog.show(getSupportFragmentManager(), "");
                                                }

                                                @Override
                                                public void error(String code, String msg) {
                                                    // Error code "3133" calls quChongZhi first; every
                                                    // error message is then shown as a toast.
                                                    if ("3133".equals(code)) {
                                                        YeWuBaseUtil.getInstance().quChongZhi(mContext);
                                                    }
                                                    Utils.showToast(mContext, msg);
                                                }
                                            });
                                    // Rebinds every row so that the other rows drop their accept
                                    // buttons now that rewardStatus is "close".
                                    mBaseQuickAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    });
                } else {
                    iv_img_shang.setVisibility(View.GONE);
                }
                iv_img_huang_guan.setVisibility(View.INVISIBLE);
            }

            // see is a Boolean, so it is null-checked before unboxing. Only true shows the real
            // avatar and nickname, with a tap that opens isHelper; null or false shows the app
            // logo, an anonymous label and a toast on tap.
            if (item.see != null && item.see) {
                YeWuBaseUtil.getInstance().loadPic(item.headImg, clv_img);
                tv_content.setText(Utils.getMoodTextChangeColor(item.nickname + ":", item.nickname + ":" + item.content, "ffffff"));
                clv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YeWuBaseUtil.getInstance().isHelper(mContext, item.userId);
                    }
                });
            } else {
                YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_app_logo, clv_img);
                tv_content.setText(Utils.getMoodTextChangeColor("匿名用户:", "匿名用户:" + item.content, "ffffff"));
                clv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.showToast(mContext, "匿名用户想一个人静静");
                    }
                });
            }

            // The old listener is removed before setChecked, so that restoring a recycled row's
            // state does not fire the previous row's listener and send a praise.
            cb_dian_zan.setOnCheckedChangeListener(null);
            cb_dian_zan.setText(item.praises + "");
            // Praise is one-way. An already praised row is checked and disabled, and checking an
            // unpraised box disables it at once, so the unchecked branch is never acted on.
            if ("1".equals(item.isPraise)) {
                cb_dian_zan.setChecked(true);
                cb_dian_zan.setEnabled(false);
            } else {
                cb_dian_zan.setChecked(false);
                cb_dian_zan.setEnabled(true);
            }
            cb_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        cb_dian_zan.setEnabled(false);
                        // The count shown is item.praises plus one, written into the mList row
                        // together with isPraise "1" so that a rebind keeps it. The praise
                        // request's result, success or error, is ignored.
                        mList.get(helper.getAdapterPosition() - 1).praises = item.praises + 1;
                        mList.get(helper.getAdapterPosition() - 1).isPraise = "1";
                        cb_dian_zan.setText(mList.get(helper.getAdapterPosition() - 1).praises + "");
                        Model2033Version.getInstance().comment_praise(mContext, getIntent().getStringExtra("id"),
                                item.id, new OkGoCallback() {
                                    @Override
                                    public void success(String response) throws Exception {

                                    }

                                    @Override
                                    public void error(String code, String msg) {

                                    }
                                });
                    }
                }
            });
            // Lays out the reply's own images from item.img in the row's grid.
            YeWuBaseUtil.getInstance().showDongTaiPicComment(mContext, helper.getView(R.id.recycler_view_grid), item.img);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //是自己并且是普通回复
                    if (userId.equals(item.userId) && !"1".equals(item.extAccept)) {
                        // The user's own ordinary reply opens the report sheet with a delete
                        // option; a delete confirmed there removes the row locally, shows the
                        // toast, and only then sends delete_comment, whose result is ignored.
                        YeWuBaseUtil.getInstance().startCommentReport(mContext, getSupportFragmentManager(),
                                item.userId, "reward", item.id, item.content, new CommentDeleteCallBack() {
                                    @Override
                                    public void commentDelete() {
                                        Utils.showNormalDialog(mContext, "确定删除该条混沌卡评论吗?", "取消", "确认", new CurrencyDialogCallBack() {
                                            @Override
                                            public void close() {

                                            }

                                            @Override
                                            public void confirm() {
                                                // The row index is the adapter position minus one
                                                // for the header; the list is redrawn before the
                                                // request is sent.
                                                mList.remove(helper.getAdapterPosition() - 1);
                                                mBaseQuickAdapter.notifyDataSetChanged();
                                                Utils.showToast(mContext, "删除成功");
                                                Model2033Version.getInstance().delete_comment(mContext, item.id, new OkGoCallback() {
                                                    @Override
                                                    public void success(String response) throws Exception {

                                                    }

                                                    @Override
                                                    public void error(String code, String msg) {

                                                    }
                                                });
                                            }
                                        });
                                    }
                                });
                    } else if (!userId.equals(item.userId)) {
                        // Replying to someone else's reply stores its id as both doingId and
                        // answerId, plus its questionId and list index, so that
                        // mCommentDialogSendListener can post the reply and later replace this
                        // row.
                        doingId = item.id;
                        questionId = item.questionId;
                        answerId = item.id;
                        index = helper.getAdapterPosition() - 1;
                        showCommentInputDialog("回复" + item.nickname, false);
                    }
                }
            });
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press opens the same report and delete sheet for any reply that is
                    // not accepted, whoever wrote it. Returning true consumes the press, so the
                    // tap handler does not also run.
                    if (!"1".equals(item.extAccept)) {
                        YeWuBaseUtil.getInstance().startCommentReport(mContext, getSupportFragmentManager(),
                                item.userId, "reward", item.id, item.content, new CommentDeleteCallBack() {
                                    @Override
                                    public void commentDelete() {
                                        Utils.showNormalDialog(mContext, "确定删除该条混沌卡评论吗?", "取消", "确认", new CurrencyDialogCallBack() {
                                            @Override
                                            public void close() {

                                            }

                                            @Override
                                            public void confirm() {
                                                mList.remove(helper.getAdapterPosition() - 1);
                                                mBaseQuickAdapter.notifyDataSetChanged();
                                                Utils.showToast(mContext, "删除成功");
                                                Model2033Version.getInstance().delete_comment(mContext, item.id, new OkGoCallback() {
                                                    @Override
                                                    public void success(String response) throws Exception {

                                                    }

                                                    @Override
                                                    public void error(String code, String msg) {

                                                    }
                                                });
                                            }
                                        });
                                    }
                                });
                    }
                    return true;
                }
            });

            //回复部分
            LinearLayout ll_layout_reply_comment = helper.getView(R.id.ll_layout_reply_comment);
            TextView tv_reply_count_comment = helper.getView(R.id.tv_reply_count_comment);
            // The sub-reply block shows when backCount is above 0, and the total label only when
            // it is above 3. For example, backCount 5 gives the label "共5条回复", and backCount 2
            // shows the block without a label.
            if (item.backCount > 0) {
                ll_layout_reply_comment.setVisibility(View.VISIBLE);
            } else {
                ll_layout_reply_comment.setVisibility(View.GONE);
            }
            if (item.backCount > 3) {
                tv_reply_count_comment.setText("共" + item.backCount + "条回复");
                tv_reply_count_comment.setVisibility(View.VISIBLE);
            } else {
                tv_reply_count_comment.setVisibility(View.GONE);
            }
            // Tapping the block opens the reply-detail screen for this reply under the "reward"
            // type.
            ll_layout_reply_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打开回复详情
                    YeWuBaseUtil.getInstance().startCommentDetail(mContext, item.id, item.questionId, "reward");
                }
            });
            // A new nested adapter is created on each bind and fed item.childList.
            RecyclerView recycler_view_comment = helper.getView(R.id.recycler_view_comment);
            recycler_view_comment.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            BaseQuickAdapter replyCommentAdapter = new BaseQuickAdapter<CommentOnTheMiddleBuildingBean.ChildListBean,
                    BaseViewHolder>(R.layout.item_reply_on_the_middle_building) {
                @Override
                protected void convert(BaseViewHolder helper, CommentOnTheMiddleBuildingBean.ChildListBean childListBeansItem) {
                    RelativeLayout rl_layout_comment = helper.getView(R.id.rl_layout_comment);
                    TextView tv_comment_name = helper.getView(R.id.tv_comment_name);
                    TextView tv_comment_reply_content = helper.getView(R.id.tv_comment_reply_content);
                    TextView tv_reply_content = helper.getView(R.id.tv_reply_content);
                    TextView tv_reply_text = helper.getView(R.id.tv_reply_text);
                    // All four text views are forced to white on every bind.
                    tv_comment_name.setTextColor(getResources().getColor(R.color.white));
                    tv_comment_reply_content.setTextColor(getResources().getColor(R.color.white));
                    tv_reply_content.setTextColor(getResources().getColor(R.color.white));
                    tv_reply_text.setTextColor(getResources().getColor(R.color.white));

                    ImageView iv_img_comment_grade_icon = helper.getView(R.id.iv_img_comment_grade_icon);
                    ImageView iv_img_reply_grade_icon = helper.getView(R.id.iv_img_reply_grade_icon);
                    rl_layout_comment.setVisibility(View.VISIBLE);

                    // del "1" (deleted by the author) and "2" (deleted by the system) hide the
                    // name row. They also overwrite content and img in the bean itself, so the
                    // text set later shows the replacement message with no picture.
                    if ("1".equals(childListBeansItem.del)) {//1 作者删除 2 管理系统删除
                        rl_layout_comment.setVisibility(View.GONE);
                        childListBeansItem.img = null;
                        childListBeansItem.content = "作者已删除";
                    } else if ("2".equals(childListBeansItem.del)) {
                        rl_layout_comment.setVisibility(View.GONE);
                        childListBeansItem.img = null;
                        childListBeansItem.content = "由于违反暖心喵社区规定，已被删除";
                    } else {
                        //--------------评论人--------------
                        if (childListBeansItem.see != null && childListBeansItem.see) {//非匿名
                            // Visible commenters get their nickname, a tap through to their home
                            // page and their badge; anonymous ones get a fixed label, a toast on
                            // tap and no badge.
                            tv_comment_name.setText(childListBeansItem.nickname);
                            YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, tv_comment_name, childListBeansItem.oneUser, childListBeansItem.userId);
                            YeWuBaseUtil.getInstance().loadPic(childListBeansItem.oneBadge, iv_img_comment_grade_icon);
                            iv_img_comment_grade_icon.setVisibility(View.VISIBLE);
                        } else {//匿名人回复
                            iv_img_comment_grade_icon.setVisibility(View.GONE);
                            tv_comment_name.setText("匿名用户");
                            tv_comment_name.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.showToast(mContext, "匿名用户想一个人静静");
                                }
                            });
                        }

                        //-----------被回复人-------------
                        if (childListBeansItem.reSee != null && childListBeansItem.reSee
                                && !"1".equals(childListBeansItem.del)) {//非匿名
                            // The replied-to person is treated the same way, using the reSee,
                            // reNickname, twoUser and twoBadge fields.
                            tv_comment_reply_content.setText(childListBeansItem.reNickname);
                            YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, tv_comment_reply_content, childListBeansItem.twoUser, childListBeansItem.reUserId);
                            YeWuBaseUtil.getInstance().loadPic(childListBeansItem.twoBadge, iv_img_reply_grade_icon);
                            iv_img_reply_grade_icon.setVisibility(View.VISIBLE);
                        } else {//被匿名人回复
                            iv_img_reply_grade_icon.setVisibility(View.GONE);
                            tv_comment_reply_content.setText("匿名用户");
                            tv_comment_reply_content.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.showToast(mContext, "匿名用户想一个人静静");
                                }
                            });
                        }
                    }
                    // Waits for the first pre-draw so that rl_layout_comment has a measured width
                    // to size the span text. The listener removes itself first so that it runs
                    // once, and returning true lets the frame draw.
                    rl_layout_comment.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            rl_layout_comment.getViewTreeObserver().removeOnPreDrawListener(this);
                            // Newlines are stripped and the text trimmed before the controller
                            // builds the spannable from the content and the img field.
                            tv_reply_content.setText(ControllerCommentsOnTheMiddleBuildingVersion.getInstance()
                                    .getSpannableString(mContext, rl_layout_comment.getMeasuredWidth(),
                                            childListBeansItem.content.trim().replace("\n", ""), childListBeansItem.img));
                            return true;
                        }
                    });
                    // Tapping the sub-reply text opens the same detail screen as the block.
                    tv_reply_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //打开回复详情
                            YeWuBaseUtil.getInstance().startCommentDetail(mContext, item.id, item.questionId, "reward");
                        }
                    });

                }
            };
            recycler_view_comment.setAdapter(replyCommentAdapter);
            replyCommentAdapter.setNewData(item.childList);
        }
    };
    private AlertDialogINeedOfferAReward mAlertDialogINeedOfferAReward;

    /**
     * Shows each tag wrapped in '#' characters; a tap opens the label screen for that tag.
     */
    private BaseQuickAdapter labelTagAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_label_tag) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_tag, "#" + item + "#");
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YeWuBaseUtil.getInstance().startLabelTagActivity(mContext, item, "");
                }
            });
        }
    };

    /**
     * Handles top-level answers from mTvAnswer. save_comment is sent for the card's id, and on
     * success onRefresh reloads both the header (so the reply count updates) and page one of the
     * list. Errors are silent.
     */
    private SendCommentDialogFragment.CommentDialogSendListener mCommentListener = new SendCommentDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(SendCommentDialogFragment dialog, String inputText, String rewardId, boolean isChecked) {
            Model2033Version.getInstance().save_comment(mContext, getIntent().getStringExtra("id"), rewardId,
                    inputText, isChecked, new OkGoCallback() {
                        @Override
                        public void success(String response) throws Exception {
                            onRefresh();
                            Utils.showToast(mContext, "评论成功");
                        }

                        @Override
                        public void error(String code, String msg) {

                        }
                    });
        }
    };
    /**
     * The social targets pass the shared title, URL, text and image to ShareUtils and report
     * through platformActionListener. Forward, report, hide and blacklist also close the dialog;
     * copying the link does not.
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
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, type, uName, content, reportTitle,
                    getIntent().getStringExtra("circleStyle"), getIntent().getStringExtra("circleId"));
            shareDiaog.cancle();
        }

        @Override
        public void shareJuBao() {
            // Reporting rewrites the "chaosForward" type to "reward" before calling juBao, and the
            // field keeps that value until the next share click.
            if ("chaosForward".equals(type)) {
                type = "reward";
            }
            ShareUtils.juBao(mContext, getSupportFragmentManager(), type, sourceId);
            shareDiaog.cancle();
        }

        @Override
        public void sharePingBi() {
            ShareUtils.pingBi(mContext, userId, pingBiInfo);
            shareDiaog.cancle();
        }

        @Override
        public void shareJoinBlackMingDan() {
            // uId was set to "" by the share click, so this call receives an empty target id.
            ShareUtils.joinBlackMingDan(mContext, userId, uId, isSee);
            shareDiaog.cancle();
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
     * Reports each share outcome (complete, error, cancel) as a toast.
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
     * Ends all three things this screen started: pending countdown ticks, audio playback, and the
     * EventBus registration made in initView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(0);
        AudioPlayManager.getInstance().stopPlay();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A "zhuLiSuccess" event re-posts "updateFanDou" and then reloads only the card header; the
     * reply list is left as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAllSearchEvent(AllSearchEvent event) {
        if ("zhuLiSuccess".equals(event.type)) {
            EventBus.getDefault().post(new AllSearchEvent("updateFanDou", ""));
            initData();
        }
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; the two have to stay paired.
        EventBus.getDefault().register(this);
        include_head_layout.setBackgroundColor(getResources().getColor(R.color.all_4_hun_dun_tool_bar));
        mIvHeaderLeft.setImageResource(R.mipmap.icon_back_white);
        mIvHeaderRight.setImageResource(R.mipmap.icon_video_share);
        mIvHeaderRight.setVisibility(View.VISIBLE);
        mTvCenter.setText("混沌卡");
        mTvCenter.setTextColor(0xffffffff);
        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The card id is read once here. Several callbacks read the same extra again from the
        // intent.
        id = getIntent().getStringExtra("id");
        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share does nothing until the card details have loaded.
                if (mBean == null) {
                    return;
                }
                uId = "";
                pingBiInfo = "";
                text = mBean.content;
                // The share link is the share base address with the card id as the query
                // parameter.
                shareurl = AllUrl.DEBUG_SHARE + "/chaosCard.jsp?id=" + id;

                // Only a picture card (type "1") whose first url has an image suffix shares bgkImg
                // as its picture. Every other card shares a fixed default picture.
                if ("1".equals(mBean.type)) {
                    if (PictureMimeType.ofImage() == PictureMimeType.isPictureType(
                            YeWuBaseUtil.getInstance().getStringUrlSuffix(Utils.splitSigelString(mBean.url)))) {
                        imageUrl = mBean.bgkImg;
                    } else {
                        imageUrl = "http://image.cdn.example/app/share.png";
                    }
                } else {
                    imageUrl = "http://image.cdn.example/app/share.png";
                }
                sourceId = mBean.id;
                uName = "";
                content = mBean.content;
                reportTitle = "@" + mBean.userName;
                type = "chaosForward";
                title = "重金悬赏！快来帮帮这个小可爱……";
                // A new dialog is built on each click, and its listener is attached right after
                // show.
                shareDiaog = new ShareUrlDiaog(mContext);
                shareDiaog.builder().show();
                shareDiaog.setShareClickListener(shareClickListener);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The header is added before the adapter is attached. getHeadView assigns iv_img_yao_qing
        // and iv_img_i_need_publish here, so their listeners below must not move above this line.
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mBaseQuickAdapter);
        // The answer button gets a rounded background with radius 20 in the given colour.
        mTvAnswer.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "d9FFFFFF", 20));
        iv_img_yao_qing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YeWuBaseUtil.getInstance().startYaoQingAnswerListActivity(mContext, "hunDun", getIntent().getStringExtra("id"));
            }
        });
        iv_img_i_need_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, QuestionAndTalkActivity.class).putExtra("center", "混沌卡"));
            }
        });
        mTvAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users for whom isForbidden is true cannot open the answer dialog.
                if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
                    return;
                }
                YeWuBaseUtil.getInstance().sendCommentDialogFragment(mContext, "我是集价值、才华、善良于一体的回答...",
                        false, mCommentListener, getSupportFragmentManager());
            }
        });
        // Only the first reply page is requested here; the card header is filled by initData.
        getListData();
    }

    /**
     * 获取回复列表数据
     */
    private void getListData() {
        // Requests the page held in pageNo and replaces the whole list. The response gives
        // isShowShang from "module" and rewardStatus from "extraData"; mList stays an empty list
        // when "pingList" is null.
        Model2033Version.getInstance().comment_list(mContext, id, null, pageNo, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                isShowShang = jsonObject.getString("module");
                rewardStatus = jsonObject.getJSONObject("extraData").getString("rewardStatus");
                mList = new ArrayList<>();
                if (!jsonObject.getJSONObject("data").isNull("pingList")) {
                    mList = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class,
                            jsonObject.getJSONObject("data").getJSONArray("pingList").toString());
                }
                // The list is always replaced. When the result has no rows, the empty view
                // inside the header is shown.
                mBaseQuickAdapter.setNewData(mList);
                // Any response with no rows, and any error, shows the empty view placed inside the
                // header.
                if (!jsonObject.getJSONObject("data").isNull("pingList") && mList != null && mList.size() > 0) {
                    include_data_null.setVisibility(View.GONE);
                } else {
                    include_data_null.setVisibility(View.VISIBLE);
                }
                // Stops the refresh spinner after every response, success or error.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void error(String code, String msg) {
                include_data_null.setVisibility(View.VISIBLE);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Hides the help button and switches the publish button to its long icon. It runs when help is
     * already given, when a reply is accepted, and when a countdown ends or none is running.
     */
    private void setNeedPowerGone() {
        tv_i_need_power.setVisibility(View.GONE);
        iv_img_i_need_publish.setImageResource(R.mipmap.icon_i_need_publish_long);
    }

    @Override
    protected void initData() {
        // Fetches the card and fills every header widget from mBean. Nothing is drawn when the
        // parsed bean is null.
        Model2033Version.getInstance().reward_detail(mContext, id, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                mBean = GsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), HunDunListBean.class);
                if (mBean != null) {
                    // An extSee of "false" hides the author behind the app logo and an anonymous
                    // label.
                    if ("false".equals(mBean.extSee)) {
                        tv_name.setText("匿名用户");
                        YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_app_logo, clv_img);
                        clv_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.showToast(mContext, "匿名用户想一个人静静");
                            }
                        });
                    } else {
                        tv_name.setText("" + mBean.userName);
                        YeWuBaseUtil.getInstance().loadPic(mBean.headUrl, clv_img);
                        clv_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YeWuBaseUtil.getInstance().isHelper(mContext, mBean.userId);
                            }
                        });
                    }
                    YeWuBaseUtil.getInstance().setVipMedalAndHeadFrame(mContext, tv_name, clv_img,
                            include_vip_gif_tag, iv_img_vip_gif, iv_img_vip_medal, iv_img_user_vip,
                            mBean.vipHeadframe, mBean.vipMedal, mBean.vipIdentity);
                    // Without a VIP medal the name falls back to white, after
                    // setVipMedalAndHeadFrame has styled it.
                    if (Utils.isNullAndEmpty(mBean.vipMedal)) {
                        tv_name.setTextColor(Color.parseColor("#ffffff"));
                    }

                    // A non-empty sumBeans other than "0" shows a bounty in beans; otherwise the
                    // love-reward style is used. For example, sumBeans "50" gives "赏金50凡豆", while
                    // "0" or empty gives "爱心悬赏".
                    if (!Utils.isNullAndEmpty(mBean.sumBeans) && !"0".equals(mBean.sumBeans)) {
                        tv_shang_jin.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_hun_dun_detail_dou_zi), null,
                                getResources().getDrawable(R.mipmap.icon_hun_dun_detail_help), null);
                        tv_shang_jin.setTextColor(Color.parseColor("#ffffd016"));
                        tv_shang_jin.setText("赏金" + mBean.sumBeans + "凡豆");
                    } else {
                        tv_shang_jin.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_hun_dun_love), null,
                                getResources().getDrawable(R.mipmap.icon_hun_dun_detail_help), null);
                        tv_shang_jin.setTextColor(Color.parseColor("#FFFF8080"));
                        tv_shang_jin.setText("爱心悬赏");
                    }
                    tv_shang_jin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new AlertDialogINeedOfferARewardDetail(mContext, "offer").builder().show();
                        }
                    });

                    tv_content.setText(mBean.content);
                    // extAss "1" hides the help entry; otherwise the help button opens the offer
                    // dialog for this card.
                    if ("1".equals(mBean.extAss)) {
                        setNeedPowerGone();
                    } else {
                        iv_img_i_need_publish.setImageResource(R.mipmap.icon_i_need_publish);
                        tv_i_need_power.setVisibility(View.VISIBLE);
                        tv_i_need_power.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Any earlier dialog is cancelled first, so at most one instance
                                // is kept in the field.
                                if (mAlertDialogINeedOfferAReward != null) {
                                    mAlertDialogINeedOfferAReward.cancle();
                                    mAlertDialogINeedOfferAReward = null;
                                }
                                mAlertDialogINeedOfferAReward = new AlertDialogINeedOfferAReward(mContext,
                                        "hunDunZhuLi", mBean, getSupportFragmentManager());
                                mAlertDialogINeedOfferAReward.builder().show();
                            }
                        });
                    }
                    // downType "1" runs two countdowns in a row: first to downTimeOne with the
                    // invite button shown, then to downTimeTwo with the invite button hidden and
                    // the clock icon changed. When the second one ends, the timer and help widgets
                    // are hidden and the screen refreshes. downType "2" runs only the second
                    // phase, and any other value shows no timer.
                    if ("1".equals(mBean.downType)) {
                        iv_img_yao_qing.setVisibility(View.VISIBLE);
                        tv_date.setVisibility(View.VISIBLE);
                        iv_img_clock.setVisibility(View.VISIBLE);
                        iv_img_clock.setImageResource(R.mipmap.icon_hun_dun_detail_time);
                        // setTimes replaces mCallBack, so the second phase takes over the same
                        // handler from inside the first phase's endShowTime.
                        setTimes(mBean.downTimeOne, "hunDun", new DynamicToTimingCallBack() {
                            @Override
                            public void startShowTime(String options1) {
                            }

                            @Override
                            public void endShowTime() {
                                iv_img_yao_qing.setVisibility(View.INVISIBLE);
                                iv_img_clock.setImageResource(R.mipmap.icon_hun_dun_dwon_time_shang);
                                setTimes(mBean.downTimeTwo, "hunDun", new DynamicToTimingCallBack() {
                                    @Override
                                    public void startShowTime(String options1) {

                                    }

                                    @Override
                                    public void endShowTime() {
                                        tv_date.setVisibility(View.INVISIBLE);
                                        iv_img_clock.setVisibility(View.INVISIBLE);
                                        setNeedPowerGone();
                                        // onRefresh reloads the card and the list, so the header
                                        // reflects the state after the countdown.
                                        onRefresh();
                                    }
                                });
                            }
                        });
                    } else if ("2".equals(mBean.downType)) {
                        iv_img_yao_qing.setVisibility(View.INVISIBLE);
                        iv_img_clock.setImageResource(R.mipmap.icon_hun_dun_dwon_time_shang);
                        tv_date.setVisibility(View.VISIBLE);
                        iv_img_clock.setVisibility(View.VISIBLE);
                        setTimes(mBean.downTimeTwo, "hunDun", new DynamicToTimingCallBack() {
                            @Override
                            public void startShowTime(String options1) {

                            }

                            @Override
                            public void endShowTime() {
                                tv_date.setVisibility(View.INVISIBLE);
                                iv_img_clock.setVisibility(View.INVISIBLE);
                                setNeedPowerGone();
                                onRefresh();
                            }
                        });
                    } else {
                        iv_img_clock.setVisibility(View.INVISIBLE);
                        tv_date.setVisibility(View.INVISIBLE);
                        iv_img_yao_qing.setVisibility(View.INVISIBLE);
                        setNeedPowerGone();
                    }
                    // Shows the reply count with the number itself highlighted.
                    tv_hui_fu_count.setText(Utils.getMoodTextChangeColor(mBean.commentCount + "", "回复：" + mBean.commentCount, "FFFFE946"));

                    // Hides the tag strip when tags is empty; otherwise it shows the tags with
                    // their symbols removed.
                    if (Utils.isNullAndEmpty(mBean.tags)) {
                        recycler_view_label_tag.setVisibility(View.GONE);
                    } else {
                        recycler_view_label_tag.setVisibility(View.VISIBLE);
                        labelTagAdapter.setNewData(Utils.getTagListNotSymbol(mBean.tags));
                    }
                    // assHeadUrl is a comma-separated list of avatar URLs, each shown as a 24dp
                    // circle. The row is cleared first so that a refresh does not add duplicates.
                    // For example, "a,b,c" gives three avatars, with the second and third pulled
                    // left so they overlap.
                    if (!Utils.isNullAndEmpty(mBean.assHeadUrl)) {
                        ll_layout_zhu_li.setVisibility(View.VISIBLE);
                        List<String> url = new ArrayList<>();
                        tv_zhu_li_count.setText("等" + mBean.assCount + "人为TA助力" + mBean.assBeans + "凡豆");
                        if (mBean.assHeadUrl.contains(",")) {
                            url.addAll(Arrays.asList(mBean.assHeadUrl.split(",")));
                        } else {
                            url.add(mBean.assHeadUrl);
                        }
                        ll_layout_zhu_li.removeAllViews();
                        for (int i = 0; i < url.size(); i++) {
                            // The view is added before getLayoutParams, because a view only gets
                            // LinearLayout params once it has been added to its parent.
                            SimpleDraweeView item = new SimpleDraweeView(mContext);
                            ll_layout_zhu_li.addView(item, i);
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
                            params.width = Utils.dp2px(mContext, 24);
                            params.height = Utils.dp2px(mContext, 24);
                            RoundingParams roundingParams = new RoundingParams();
                            roundingParams.setRoundAsCircle(true);
                            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(mContext.getResources())
                                    .setRoundingParams(roundingParams)
                                    .setFailureImage(R.mipmap.icon_radar_head)
                                    .build();
                            item.setHierarchy(hierarchy);
                            item.setImageURI(url.get(i));
                            if (i > 0) {
                                // The dp_10 dimension is passed through px2dp, and the result is
                                // negated and used as the left margin of every avatar after the
                                // first.
                                params.leftMargin = -Utils.px2dp(mContext, mContext.getResources().getDimension(R.dimen.dp_10));
                            }
                            item.setLayoutParams(params);
                        }
                    } else {
                        ll_layout_zhu_li.removeAllViews();
                        ll_layout_zhu_li.setVisibility(View.GONE);
                        tv_zhu_li_count.setText("目前还没有人为TA助力");
                    }

                    // The follow button is hidden on the user's own card and on anonymous cards.
                    if (userId.equals(mBean.userId) || "false".equals(mBean.extSee)) {
                        iv_img_follow.setVisibility(View.INVISIBLE);
                    } else {
                        iv_img_follow.setVisibility(View.VISIBLE);
                    }
                    // Only the owner sees delete. A confirmed delete posts "updateHunFragment" and
                    // closes the screen; an error only shows a toast.
                    if (userId.equals(mBean.userId)) {
                        tv_delete.setVisibility(View.VISIBLE);
                        tv_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.showNormalDialog(mContext, "确定要删除这张混沌卡吗", "取消", "确认", new CurrencyDialogCallBack() {
                                    @Override
                                    public void close() {

                                    }

                                    @Override
                                    public void confirm() {
                                        Model2033Version.getInstance().delete_reward(mContext, getIntent().getStringExtra("id"),
                                                new OkGoCallback() {
                                                    @Override
                                                    public void success(String response) throws Exception {
                                                        EventBus.getDefault().post(new MainActivityEvent("updateHunFragment"));
                                                        finish();
                                                    }

                                                    @Override
                                                    public void error(String code, String msg) {
                                                        Utils.showToast(mContext, msg);
                                                    }
                                                });
                                    }
                                });
                            }
                        });
                    } else {
                        tv_delete.setVisibility(View.GONE);
                    }

                    // extAttention "2" means mutual follow, "1" means following, and anything else
                    // means not following.
                    if ("2".equals(mBean.extAttention)) {
                        iv_img_follow.setImageResource(R.mipmap.icon_hun_dun_detail_follow_hu_xiang);
                    } else if ("1".equals(mBean.extAttention)) {
                        iv_img_follow.setImageResource(R.mipmap.icon_hun_dun_detail_followed);
                    } else {
                        iv_img_follow.setImageResource(R.mipmap.icon_hun_dun_detail_follow);
                    }
                    iv_img_follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //关注/取消关注
                            switch (mBean.extAttention) {
                                case "1":
                                    mBean.extAttention = "0";
                                    iv_img_follow.setImageResource(R.mipmap.icon_hun_dun_detail_follow);
                                    break;
                                case "2":
                                    mBean.extAttention = "0";
                                    iv_img_follow.setImageResource(R.mipmap.icon_hun_dun_detail_follow);
                                    break;
                                default:
                                    if ("1".equals(mBean.mutAttention)) {
                                        mBean.extAttention = "2";
                                        iv_img_follow.setImageResource(R.mipmap.icon_hun_dun_detail_follow_hu_xiang);
                                    } else {
                                        mBean.extAttention = "1";
                                        iv_img_follow.setImageResource(R.mipmap.icon_hun_dun_detail_followed);
                                    }
                                    break;
                            }
                            attentionUser(mBean.userId);
                        }
                    });
                    // All media views are hidden first, then the card type picks one. A null or
                    // empty type is mapped to "" so the switch on strings does not throw; "1" is
                    // pictures or video, "2" is audio.
                    recycler_view_photo.setVisibility(View.GONE);
                    iv_img_big_pic.setVisibility(View.GONE);
                    rl_layout_video.setVisibility(View.GONE);
                    include_bright_audio.setVisibility(View.GONE);
                    switch (Utils.isNullAndEmpty(mBean.type) ? "" : mBean.type) {
                        case "1":
                            YeWuBaseUtil.getInstance().showDongTaiPic(mContext, recycler_view_photo,
                                    iv_img_big_pic, rl_layout_video, mBean.url);
                            break;
                        case "2":
                            include_bright_audio.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(R.mipmap.icon_audio_play_before).into(iv_img_audio_play_before);
                            if (!Utils.isNullAndEmpty(mBean.url)) {
                                if (Utils.isNullAndEmpty(mBean.videoTime)) {
                                    tv_audio_time.setText("");
                                } else {
                                    tv_audio_time.setText(mBean.videoTime + "s");
                                }
                                include_bright_audio.setVisibility(View.VISIBLE);
                                iv_img_audio_play_before.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Utils.isNullAndEmpty(mBean.url)) {
                                            return;
                                        }
                                        // playAudioFlag makes the button toggle. Stopping any
                                        // current playback before starting keeps a single stream,
                                        // and the flag and icon reset when playback completes.
                                        if (playAudioFlag) {//暂停播放
                                            playAudioFlag = false;
                                            Glide.with(mContext).load(R.mipmap.icon_audio_play_before).into(iv_img_audio_play_before);
                                            AudioPlayManager.getInstance().stopPlay();
                                        } else {//播放
                                            AudioPlayManager.getInstance().stopPlay();
                                            Glide.with(mContext).load(R.mipmap.icon_audio_play_gif).into(iv_img_audio_play_before);
                                            AudioPlayManager.getInstance().startPlay(mContext, Uri.parse(mBean.url), new IAudioPlayListener() {
                                                @Override
                                                public void onStart(Uri uri) {
                                                }

                                                @Override
                                                public void onStop(Uri uri) {
                                                }

                                                @Override
                                                public void onComplete(Uri uri) {
                                                    Glide.with(mContext).load(R.mipmap.icon_audio_play_before).into(iv_img_audio_play_before);
                                                    playAudioFlag = false;
                                                }
                                            });
                                            playAudioFlag = true;
                                        }
                                    }
                                });
                            }
                            break;
                    }
                }
            }

            @Override
            public void error(String code, String msg) {
                // Code "5000" means the card is gone, so the screen closes; other errors leave the
                // screen as it is.
                if ("5000".equals(code)) {
                    Utils.showToast(mContext, "该混沌卡已被删除");
                    finish();
                }
            }
        });
    }

    /**
     * True between starting audio from the header and stopping it or reaching the end of the clip.
     */
    private boolean playAudioFlag = false;

    /**
     * Inflates the header with no parent and assigns every header widget field. initView must call
     * it before getListData and before initData's results arrive, because both write into these
     * views.
     */
    private View getHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_view_hun_dun_detail, null);
        iv_img_clock = view.findViewById(R.id.iv_img_clock);
        include_vip_gif_tag = view.findViewById(R.id.include_vip_gif_tag);
        iv_img_user_vip = view.findViewById(R.id.iv_img_user_vip);
        iv_img_vip_gif = view.findViewById(R.id.iv_img_vip_gif);
        iv_img_vip_medal = view.findViewById(R.id.iv_img_vip_medal);
        tv_delete = view.findViewById(R.id.tv_delete);
        rl_layout_audio = view.findViewById(R.id.rl_layout_audio);
        iv_img_audio_play_before = view.findViewById(R.id.iv_img_audio_play_before);
        tv_audio_time = view.findViewById(R.id.tv_audio_time);
        include_bright_audio = view.findViewById(R.id.include_bright_audio);
        rl_layout_video = view.findViewById(R.id.rl_layout_video);
        tv_content = view.findViewById(R.id.tv_content);
        tv_shang_jin = view.findViewById(R.id.tv_shang_jin);
        tv_i_need_power = view.findViewById(R.id.tv_i_need_power);
        iv_img_i_need_publish = view.findViewById(R.id.iv_img_i_need_publish);
        tv_name = view.findViewById(R.id.tv_name);
        tv_zhu_li_count = view.findViewById(R.id.tv_zhu_li_count);
        tv_date = view.findViewById(R.id.tv_date_hun_dun_detail);
        clv_img = view.findViewById(R.id.clv_img_user_vip);
        iv_img_big_pic = view.findViewById(R.id.iv_img_big_pic);
        tv_hui_fu_count = view.findViewById(R.id.tv_hui_fu_count);
        iv_img_follow = view.findViewById(R.id.iv_img_follow);
        iv_img_yao_qing = view.findViewById(R.id.iv_img_yao_qing);
        recycler_view_label_tag = view.findViewById(R.id.recycler_view_tag);
        recycler_view_photo = view.findViewById(R.id.recycler_view_photo);
        ll_layout_zhu_li = view.findViewById(R.id.ll_layout_zhu_li);
        include_data_null = view.findViewById(R.id.include_data_null);

        // The tag strip uses a flow layout so that the tags wrap across lines.
        recycler_view_label_tag.setLayoutManager(new FlowLayoutManager());
        recycler_view_label_tag.setAdapter(labelTagAdapter);

        return view;
    }

    /**
     * Posts the viewer's userId and the target user's id to the follow endpoint. The response is
     * ignored, so the icon keeps the locally toggled state either way.
     */
    private void attentionUser(String userAttentionId) {
        OkGo.post(AllUrl.attentionUserOrNo)
                .params("userId", userId)
                .params("userAttentionId", userAttentionId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hun_dun_detail;
    }

    /**
     * Views are bound with ButterKnife after the base onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * A full reload: back to page one, then the card details and the first reply page.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        initData();
        getListData();
    }

    /**
     * The page number is raised before the request and lowered again on failure, so the next
     * attempt asks for the same page. A null or empty "pingList" ends load-more; otherwise the
     * rows are appended.
     */
    @Override
    public void onLoadMoreRequested() {
        pageNo++;
        Model2033Version.getInstance().comment_list(mContext, id, null, pageNo, new OkGoCallback() {
            @Override
            public void success(String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getJSONObject("data").isNull("pingList")
                        || jsonObject.getJSONObject("data").getJSONArray("pingList").length() <= 0) {//没有更多
                    mBaseQuickAdapter.loadMoreEnd();
                } else {
                    mBaseQuickAdapter.addData(GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class,
                            jsonObject.getJSONObject("data").getJSONArray("pingList").toString()));
                    mBaseQuickAdapter.loadMoreComplete();
                }
            }

            @Override
            public void error(String code, String msg) {
                pageNo--;
                mBaseQuickAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Checked on every tick; when false the handler clears pending ticks instead of counting.
     */
    private boolean run = true;

    /**
     * 时间控制部分
     */
    private DynamicToTimingCallBack mCallBack;
    /**
     * Milliseconds left in the current countdown, set by setTimes and reduced by 1000 on each
     * tick.
     */
    private long Time;

    /**
     * Runs on the main looper so that it can update tv_date. Each message 0 shows the remaining
     * time and turns it yellow in the last hour (at or below 3,600,000 ms), then schedules the
     * next tick one second later. For example, Time 3,661,000 shows "01时1分01秒" in white.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (run) {
                    if (Time >= 0) {
                        if (tv_date != null) {
                            tv_date.setText(getHoursByTimeStamp(Time) + "时" + getMinutesByTimeStamp(Time) + "分" +
                                    getSecondByTimeStamp(Time) + "秒");
                            if (Time <= 1000 * 60 * 60) {
                                tv_date.setTextColor(Color.parseColor("#FFFFFC2A"));
                            } else {
                                tv_date.setTextColor(Color.parseColor("#FFFFFFFF"));
                            }
                        }
                        Time -= 1000;
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        // Once Time drops below zero no further tick is scheduled, and the phase
                        // callback runs once; it can start another phase through setTimes.
                        mCallBack.endShowTime();
                    }
                } else {
                    handler.removeMessages(0);
                }
            }
        }
    };

    /**
     * Time becomes the target timestamp minus the current time. Ticks start only when more than
     * one second remains; a target that has already passed just clears pending ticks, and
     * endShowTime is never called for it. FLAG is not read.
     */
    private void setTimes(long timeStamp, String FLAG, DynamicToTimingCallBack mCallBack) {
        this.mCallBack = mCallBack;
        Time = timeStamp - System.currentTimeMillis();
        if (Time > 1000) {
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        } else {
            handler.removeMessages(0);
        }
    }

    /**
     * Total whole hours, not wrapped at a day, padded to two digits below 10. For example,
     * 90,000,000 ms gives "25".
     */
    public String getHoursByTimeStamp(long timeStamp) {
        String day = "00";
        try {
            day = (timeStamp / (1000 * 60 * 60) + "");
            return numAddZero(day);
        } catch (Exception e) {
            return day;
        }
    }

    /**
     * Minutes within the hour after whole days and hours are removed, returned unpadded on the
     * normal path. For example, 3,661,000 ms gives "1".
     */
    public String getMinutesByTimeStamp(long timeStamp) {
        String hour = "00";
        try {
            // 去掉整天的毫秒数
            long millisecond = timeStamp - (timeStamp / (1000 * 60 * 60 * 24)) * 1000 * 60 * 60 * 24;
            // 去掉整小时的毫秒数
            millisecond = millisecond - (millisecond / (1000 * 60 * 60)) * 1000 * 60 * 60;
            hour = (millisecond / (1000 * 60) + "");
            return hour;
        } catch (Exception e) {
            return numAddZero(hour);
        }
    }

    /**
     * Seconds within the minute after days, hours and minutes are removed, padded to two digits.
     * For example, 61,000 ms gives "01".
     */
    public String getSecondByTimeStamp(long timeStamp) {
        String second = "00";
        try {
            // 去掉整天的毫秒数
            long millisecond = timeStamp - (timeStamp / (1000 * 60 * 60 * 24)) * 1000 * 60 * 60 * 24;
            // 去掉整小时的毫秒数
            millisecond = millisecond - (millisecond / (1000 * 60 * 60)) * 1000 * 60 * 60;
            // 去掉整分钟的毫秒数
            millisecond = millisecond - (millisecond / (1000 * 60)) * 1000 * 60;
            // 剩余毫秒换算成秒
            second = (millisecond / (1000) + "");
            return numAddZero(second);
        } catch (Exception e) {
            return second;
        }
    }

    /**
     * Parses the decimal string and prefixes "0" when the value is below 10, so "7" becomes "07"
     * and "12" stays "12". Non-numeric input throws NumberFormatException.
     */
    public String numAddZero(String num) {
        return Integer.parseInt(num) < 10 ? "0" + num : num + "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picture pick is re-sent as a "com.obretor.photo" broadcast, so receivers elsewhere
        // get the chosen media.
        if (resultCode == RESULT_OK) {
            // Only a successful picture-selection result is forwarded; setPackage keeps the
            // broadcast inside this app's package.
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://图片选择
                    Intent intent = new Intent();
                    intent.setAction("com.obretor.photo");
                    intent.setPackage(getPackageName());
                    intent.putExtra("result", "CHOOSE_REQUEST");
                    List<LocalMedia> mPhotoList = PictureSelector.obtainMultipleResult(data);
                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mPhotoList);
                    sendBroadcast(intent);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 回复输入框：
     *
     * @param hint      可传null 有默认值
     * @param isAllShow 传给评论输入框
     */
    private void showCommentInputDialog(String hint, boolean isAllShow) {
        // Users for whom isForbidden is true get no dialog. A null or empty hint falls back to the
        // default prompt.
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
            return;
        }
        String shownHint;
        if (TextUtils.isEmpty(hint)) {
            shownHint = "有感而发，直抒胸臆...";
        } else {
            shownHint = hint;
        }
        YeWuBaseUtil.getInstance().sendCommentDialogFragment(mContext, shownHint, isAllShow, mCommentDialogSendListener, getSupportFragmentManager());
    }

    /**
     * Posts a reply to the reply stored in doingId, questionId and answerId, with the anonymity
     * flag passed as !isChecked. On success that single thread is fetched again, and its first
     * returned row replaces mList at index; for example, replying under the third row replaces
     * mList.get(2). An empty result leaves the row unchanged.
     */
    private SendCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendCommentDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(SendCommentDialogFragment dialog, String inputText, String rewardReplyId, boolean isChecked) {
            YeWuBaseUtil.getInstance().commentAndReplyAll(mContext, "reward", rewardReplyId, !isChecked,
                    inputText, doingId, questionId, answerId, new CommentAndReplyCallBack() {
                        @Override
                        public void commentSuccess(String result) {
                            //刷新RecyclerView
                            Model2130Version.getInstance().selectReviewsRefresh(mContext, "reward", "ping",
                                    questionId, doingId, null, new OkGoCallback() {
                                        @Override
                                        public void success(String response) throws Exception {
                                            JSONObject jsonObject = new JSONObject(response);
                                            List<CommentOnTheMiddleBuildingBean> pingList = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class,
                                                    jsonObject.getJSONObject("data").getJSONArray("pingList").toString());
                                            if (pingList != null && pingList.size() > 0) {
                                                mList.set(index, pingList.get(0));
                                                mBaseQuickAdapter.notifyDataSetChanged();
                                            }
                                        }

                                        @Override
                                        public void error(String code, String msg) {

                                        }
                                    });
                        }
                    });

        }
    };

}
