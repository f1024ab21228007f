/*
 * Shows a paged feed of "hot" posts fetched from the server in a RecyclerView, with
 * pull-to-refresh and load-more. Each row shows the author, or an anonymous placeholder, along
 * with a type icon or a forwarded-source card, images, counts and a nested list of replies that
 * can be adopted, liked or deleted. Click handlers store the tapped post in the shared fields
 * index and questionId, and in doingId for replies, before opening the comment dialog or the
 * detail screen. The comment listener and the broadcast receiver read those fields later to
 * re-query that one post and patch mList at index. The share icon fills a group of share fields
 * that shareClickListener reads once the user picks a target.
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
 * Implements both refresh and load-more listeners. A swipe resets to page 1 through initData, and
 * reaching the list end advances pageNo through initMoreData. Both send the same request and
 * differ only in how the result is applied.
 */
public class SevenDayDongTaiFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set in initView from getActivity(). Several methods cast it to Activity for the fragment
     * manager and for window dimming, so it must hold the host activity.
     */
    private Context mContext;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    /**
     * Built once in initView and installed as the adapter's empty view when the first page comes
     * back empty or unsuccessful.
     */
    private View noDataView;
    /**
     * Id of the logged-in user, read in initView and again in onResume. equals is called on it to
     * decide whether delete and adopt controls appear and how the anonymous checkbox starts.
     */
    private String userBaseId;
    /**
     * Replaced by a new list on every successful first-page load and handed to the adapter with
     * setNewData. Later pages go through the adapter's addData. The shared field index is a
     * position in this list.
     */
    private List<DongTaiPingLunListBean.DataEntity.DataListEntity> mList;
    /**
     * 1-based page number sent to the server. onRefresh sets it to 1, and load-more increments it
     * before the request and steps it back on failure. For example, a failed page 3 leaves it at
     * 2, so the retry asks for page 3 again.
     */
    private int pageNo = 1;
    /**
     * Row adapter using layout item_dong_tai. convert rebinds every view and listener on each
     * bind, because rows are recycled and keep whatever the previous item set.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<DongTaiPingLunListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_dong_tai) {
        @Override
        protected void convert(final BaseViewHolder holder, final DongTaiPingLunListBean.DataEntity.DataListEntity item) {
            final CircleImageView avatarImage = holder.getView(R.id.clv_img);
            LinearLayout bgLayout = holder.getView(R.id.ll_layout_bg_color);
            // Background cycles through four drawables by adapter position modulo 4. Positions 0
            // and 4 get the first one, position 5 gets the second, and position 7 gets the fourth.
            if (holder.getAdapterPosition() % 4 == 0) {
                bgLayout.setBackgroundResource(R.drawable.bg_item_newworry);
            }
            if (holder.getAdapterPosition() % 4 == 1) {
                bgLayout.setBackgroundResource(R.drawable.bg_item_newworry2);
            }
            if (holder.getAdapterPosition() % 4 == 2) {
                bgLayout.setBackgroundResource(R.drawable.bg_item_newworry3);
            }
            if (holder.getAdapterPosition() % 4 == 3) {
                bgLayout.setBackgroundResource(R.drawable.bg_item_newworry4);
            }
            final TextView nameText = holder.getView(R.id.tv_name);
            TextView tagText = holder.getView(R.id.tv_tag);
            TextView deleteText = holder.getView(R.id.tv_delete);
            ImageView typeIcon = holder.getView(R.id.iv_img_wen_and_talk);
            TextView browseCountText = holder.getView(R.id.tv_liu_lan_count);
            ImageView shareIcon = holder.getView(R.id.iv_share);

            TextView commentCountText = holder.getView(R.id.tv_ping_lun_count);
            ImageView recommendIcon = holder.getView(R.id.iv_img_tui_jian);
            // The recommended marker appears only when the post has a non-empty homeSort value.
            // Otherwise it is removed from layout.
            if (!Utils.isNullAndEmpty(item.getHomeSort())) {
                recommendIcon.setVisibility(View.VISIBLE);
            } else {
                recommendIcon.setVisibility(View.GONE);
            }
            // Only the viewer's own posts show the delete link. Both branches set its visibility
            // so a recycled row never keeps another post's state.
            if (userBaseId.equals(item.getUserBaseId())) {
                deleteText.setVisibility(View.VISIBLE);
                deleteText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The negative button carries the confirm label and performs the delete,
                        // while the positive button carries the cancel label and only dismisses.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
                        builder.setTitle("温馨提示");
                        builder.setMessage("是否删除该条发布");
                        builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removes the row locally at the holder's current position and
                                // redraws the whole list, then asks Utils.deleteQuestion to delete
                                // the post by its id. The local removal does not wait for the
                                // server.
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
                deleteText.setVisibility(View.GONE);
            }
            ImageView badgeIcon = holder.getView(R.id.iv_img_badge);
            // isSee is a Boolean that may be null. Null or false are both treated as an anonymous
            // post: the badge is hidden, the app logo replaces the avatar, the anonymous label
            // replaces the name, and Utils.thinkJingJing is attached to the avatar instead of the
            // home-page link.
            if (item.isSee() != null && item.isSee()) {
                Glide.with(mContext).load(item.getHeadImg()).into(avatarImage);
                // Prefixing with an empty string turns a null nickname into text instead of
                // passing null to setText.
                nameText.setText("" + item.getNickName());
                //判断徽章可不可以点进去
                YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, avatarImage, "" + item.getIsHelper(), item.getUserBaseId());
                YeWuBaseUtil.getInstance().showBadge(mContext, item.getBadge(), badgeIcon);
            } else {
                badgeIcon.setVisibility(View.GONE);
                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(avatarImage);
                nameText.setText("匿名用户");
                Utils.thinkJingJing(mContext, avatarImage);
            }
            // The tag is hidden when Utils.isNullAndEmpty accepts its string form. Otherwise it is
            // shown after conversion by Utils.getTagString.
            if (Utils.isNullAndEmpty("" + item.getTag())) {
                tagText.setVisibility(View.GONE);
            } else {
                tagText.setVisibility(View.VISIBLE);
                tagText.setText(Utils.getTagString("" + item.getTag()));
            }
            LinearLayout forwardLayout = holder.getView(R.id.ll_layout_forward);
            ImageView forwardIcon = holder.getView(R.id.iv_img_forward);
            TextView forwardTitle = holder.getView(R.id.tv_forward_title);
            TextView forwardContent = holder.getView(R.id.tv_forward_content);
            // Style selects the header. "say" shows the talk icon, and "question" or an empty
            // style shows the question icon, both with the forwarded card hidden. "forward" hides
            // the type icon and shows the card. Any other style changes neither view.
            if ("say".equals("" + item.getStyle())) {
                typeIcon.setImageResource(R.mipmap.icon_dong_tai_shuo);
                typeIcon.setVisibility(View.VISIBLE);
                forwardLayout.setVisibility(View.GONE);
            } else {
                if ("question".equals(item.getStyle()) || Utils.isNullAndEmpty("" + item.getStyle())) {
                    typeIcon.setImageResource(R.mipmap.icon_dong_tai_wen);
                    typeIcon.setVisibility(View.VISIBLE);
                    forwardLayout.setVisibility(View.GONE);
                } else {
                    if ("forward".equals(item.getStyle())) {
                        typeIcon.setVisibility(View.GONE);
                        forwardLayout.setVisibility(View.VISIBLE);
                        // sayType picks the forwarded source's icon, title form and target screen.
                        // Most cases pass sourceId as "id", but "test" uses "testId" and "article"
                        // uses "infoId". An empty sayType fills nothing in the card.
                        if (!Utils.isNullAndEmpty(item.getSayType())) {
                            switch (item.getSayType()) {
                                case "say":
                                    forwardIcon.setImageResource(R.mipmap.icon_forward_talk);
                                    // The title is built by Utils.getChangeColor from an "@name："
                                    // prefix and the source title. The say, question, view, arena
                                    // and share cases use this form and hide the content line.
                                    forwardTitle.setText(Utils.getChangeColor("@" + item.getReportUserName() + "：", item.getReportTitle()));
                                    forwardContent.setVisibility(View.GONE);
                                    forwardLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                        }
                                    });
                                    break;
                                case "question":
                                    forwardIcon.setImageResource(R.mipmap.icon_forward_question);
                                    forwardTitle.setText(Utils.getChangeColor("@" + item.getReportUserName() + "：", item.getReportTitle()));
                                    forwardContent.setVisibility(View.GONE);
                                    forwardLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                        }
                                    });
                                    break;
                                // Mail, helper, test, video, article and fm cases show the plain
                                // title and show the content line only when reportContent is
                                // non-empty.
                                case "mail":
                                    forwardIcon.setImageResource(R.mipmap.icon_forward_letter);
                                    forwardTitle.setText("" + item.getReportTitle());
                                    if (Utils.isNullAndEmpty(item.getReportContent())) {
                                        forwardContent.setVisibility(View.GONE);
                                    } else {
                                        forwardContent.setVisibility(View.VISIBLE);
                                        forwardContent.setText("" + item.getReportContent());
                                    }
                                    forwardLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Letters do not open a screen directly. The sender
                                            // and receiver ids, both states and the source id go
                                            // to YeWuBaseUtil.getLetterState, which decides what
                                            // happens.
                                            YeWuBaseUtil.getInstance().getLetterState(mContext, mRecyclerView, userBaseId, item.getForwardUserId(), item.getForwardGetUserId(),
                                                    item.getForwardState(), item.getForwardUstate(), item.getSourceId());
                                        }
                                    });
                                    break;
                                case "helper":
                                    forwardIcon.setImageResource(R.mipmap.icon_forward_conselor);
                                    forwardTitle.setText(item.getReportTitle());
                                    if (Utils.isNullAndEmpty(item.getReportContent())) {
                                        forwardContent.setVisibility(View.GONE);
                                    } else {
                                        forwardContent.setVisibility(View.VISIBLE);
                                        forwardContent.setText("" + item.getReportContent());
                                    }
                                    forwardLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", item.getSourceId()));
                                        }
                                    });
                                    break;
                                case "view":
                                    forwardIcon.setImageResource(R.mipmap.icon_forward_ping_lun);
                                    forwardTitle.setText(Utils.getChangeColor("@" + item.getReportUserName() + "：", item.getReportTitle()));
                                    forwardContent.setVisibility(View.GONE);
                                    forwardLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class).putExtra("id", item.getSourceId()));
                                        }
                                    });
                                    break;
                                case "arena":
                                    forwardIcon.setImageResource(R.mipmap.icon_forward_lei_tai);
                                    forwardTitle.setText(Utils.getChangeColor("@" + item.getReportUserName() + ":", item.getReportTitle()));
                                    forwardContent.setVisibility(View.GONE);
                                    forwardLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class).putExtra("id", item.getSourceId()));
                                        }
                                    });
                                    break;
                                case "test":
                                    forwardIcon.setImageResource(R.mipmap.icon_forward_test);
                                    forwardTitle.setText("" + item.getReportTitle());
                                    if (Utils.isNullAndEmpty(item.getReportContent())) {
                                        forwardContent.setVisibility(View.GONE);
                                    } else {
                                        forwardContent.setVisibility(View.VISIBLE);
                                        forwardContent.setText("" + item.getReportContent());
                                    }
                                    forwardLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(mContext, EnterpriseDetailActivity.class).putExtra("testId", item.getSourceId()));
                                        }
                                    });
                                    break;
                                case "video":
                                    forwardIcon.setImageResource(R.mipmap.icon_forward_look);
                                    forwardTitle.setText("" + item.getReportTitle());
                                    if (Utils.isNullAndEmpty(item.getReportContent())) {
                                        forwardContent.setVisibility(View.GONE);
                                    } else {
                                        forwardContent.setVisibility(View.VISIBLE);
                                        forwardContent.setText("" + item.getReportContent());
                                    }
                                    forwardLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(mContext, MoFaVideoViewDetailActivity.class).putExtra("id", item.getSourceId()));
                                        }
                                    });
                                    break;
                                case "article":
                                    forwardIcon.setImageResource(R.mipmap.icon_forward_read);
                                    forwardTitle.setText("" + item.getReportTitle());
                                    if (Utils.isNullAndEmpty(item.getReportContent())) {
                                        forwardContent.setVisibility(View.GONE);
                                    } else {
                                        forwardContent.setVisibility(View.VISIBLE);
                                        forwardContent.setText("" + item.getReportContent());
                                    }
                                    forwardLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(mContext, ActivityDetailsArticle.class).putExtra("infoId", item.getSourceId()));
                                        }
                                    });
                                    break;
                                case "fm":
                                    // Logs the sayType before binding the fm card.
                                    YeWuBaseUtil.getInstance().Loge(item.getSayType() + "//fm");
                                    forwardIcon.setImageResource(R.mipmap.icon_forward_listen);
                                    forwardTitle.setText("" + item.getReportTitle());
                                    if (Utils.isNullAndEmpty(item.getReportContent())) {
                                        forwardContent.setVisibility(View.GONE);
                                    } else {
                                        forwardContent.setVisibility(View.VISIBLE);
                                        forwardContent.setText("" + item.getReportContent());
                                    }
                                    forwardLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(mContext, PsychologyFmActivity.class).putExtra("id", item.getSourceId()));
                                        }
                                    });
                                    break;
                                case "share":
                                    forwardIcon.setImageResource(R.mipmap.icon_forward_share);
                                    forwardTitle.setText(Utils.getChangeColor("@" + item.getReportUserName() + "：", item.getReportTitle()));
                                    forwardContent.setVisibility(View.GONE);
                                    forwardLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                        }
                                    });
                                    break;
                            }
                        }
                    }
                }
            }

            Button pingLunButton = holder.getView(R.id.btn_ping_lun);
            pingLunButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing doingId makes the comment listener post a top-level comment rather
                    // than a reply. questionId and index record which post to re-query and patch
                    // after sending.
                    doingId = "";
                    questionId = item.getId();
                    index = holder.getAdapterPosition();
                    // The dialog starts with its checkbox set only when the viewer wrote this post
                    // and the post is anonymous (isSee null or false). Everyone else starts
                    // unchecked.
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

            //9宫格图片
            final RecyclerView photoRecyclerView = holder.getView(R.id.recycler_view_photo);
            final ImageView bigPicImage = holder.getView(R.id.iv_img_big_pic);
            // The raw img string goes to YeWuBaseUtil.showDongTaiPic, which chooses between the
            // grid and the single large image. With no images both views are hidden.
            if (!Utils.isNullAndEmpty(item.getImg())) {
                YeWuBaseUtil.getInstance().showDongTaiPic(mContext, photoRecyclerView, bigPicImage, item.getImg());
            } else {
                bigPicImage.setVisibility(View.GONE);
                photoRecyclerView.setVisibility(View.GONE);
            }

            //被浏览次数
            if (Utils.isNullAndEmpty(item.getLikeCount())) {
                // An empty like count is shown as zero views. Otherwise the count is wrapped in
                // the view-count label.
                browseCountText.setText("浏览0次");
            } else {
                browseCountText.setText("浏览" + item.getLikeCount() + "次");
            }

            // An empty count, or "0", shows the no-comments label. Any other value shows the count
            // followed by the comments suffix.
            if (Utils.isNullAndEmpty("" + item.getDms()) || "0".equals("" + item.getDms())) {
                commentCountText.setText("暂无评论");
            } else {
                commentCountText.setText(item.getDms() + "条评论");
            }

            // The share dialog's callbacks take no arguments, so this click copies everything
            // about the post into fields that shareClickListener reads when a target is picked.
            shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Say and forward posts get the "someone said" title. Every other style gets
                    // the "someone asked for help" title.
                    if ("say".equals("" + item.getStyle()) || "forward".equals("" + item.getStyle())) {
                        title = "有人在暖心喵这样说……";
                    } else {
                        title = "有人在暖心喵提问求助……";
                    }
                    // The share link is AllUrl.DEBUG plus AllUrl.QUESTION_TALK, a fixed page path
                    // and the post id as the id query parameter.
                    shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20180919queAndAns.jsp?id=" + item.getId();
                    // With no images a fixed default image URL is used. A comma-separated list
                    // uses its first entry, so "a.jpg,b.jpg" gives "a.jpg". A single value is used
                    // as-is.
                    if (Utils.isNullAndEmpty(item.getImg())) {
                        imageUrl = "http://images.example/app/share.png";
                    } else {
                        if (item.getImg().contains(",")) {
                            String[] img = item.getImg().split(",");
                            imageUrl = img[0];
                        } else {
                            imageUrl = item.getImg();
                        }
                    }
                    index = holder.getAdapterPosition();

                    uName = item.getNickName();
                    content = "";
                    uId = item.getUserBaseId();
                    reportTitle = item.getContent();
                    sourceId = item.getId();
                    // Forwarded posts are passed on as type "share" to forward and report. Other
                    // posts pass their own style.
                    if ("forward".equals("" + item.getStyle())) {
                        type = "share";
                    } else {
                        type = item.getStyle();
                    }
                    // Stored inverted as text: a visible post gives "0" and an anonymous or
                    // unknown one gives "1". It is passed to joinBlackMingDan.
                    if (item.isSee() != null && item.isSee()) {
                        isSee = "0";
                    } else {
                        isSee = "1";
                    }
                    pingBiInfo = "屏蔽";
                    text = item.getContent();
                    // A new dialog is created on every click, and the listener is attached after
                    // show.
                    shareDiaog = new ShareUrlDiaog(mContext);
                    shareDiaog.builder().show();
                    shareDiaog.setShareClickListener(shareClickListener);
                }
            });

            //评论列表
            RecyclerView commentRecyclerView = holder.getView(R.id.recycler_view_ping_lun);
            // The nested reply list gets a new layout manager on every bind. When replies exist it
            // also gets a new adapter.
            commentRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            if (item.getAnswerList() != null && item.getAnswerList().size() > 0) {
                commentRecyclerView.setVisibility(View.VISIBLE);
                // The reply adapter's own list. addAll copies references, so the adopt and like
                // callbacks change the same reply objects held in the post's answer list in mList.
                final List<DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity> strings = new ArrayList<>();
                final BaseQuickAdapter adapter = new BaseQuickAdapter<DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity, BaseViewHolder>(R.layout.item_dong_tai_ping_lun) {
                    @Override
                    protected void convert(final BaseViewHolder helper, final DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity entity) {
                        CircleImageView headImage1 = helper.getView(R.id.clv_img_1);
                        CircleImageView headImage2 = helper.getView(R.id.clv_img_2);
                        TextView replyText = helper.getView(R.id.tv_hui_fu);
                        TextView name1Text = helper.getView(R.id.tv_name_1);
                        TextView name2Text = helper.getView(R.id.tv_name_2);
                        final TextView tv_content = helper.getView(R.id.tv_content);

                        final ImageView iv_cai_na = helper.getView(R.id.iv_cai_na);
                        final CheckBox cb_dian_zan = helper.getView(R.id.cb_dian_zan);

                        // An adopt value of "1" shows the adopted icon, disabled. Otherwise the
                        // gray adopt icon appears only when the viewer owns the post and the reply
                        // was not written by the post owner, and any other combination hides it.
                        if ("1".equals("" + entity.getAdopt())) {
                            iv_cai_na.setVisibility(View.VISIBLE);
                            iv_cai_na.setImageResource(R.mipmap.icon_dong_tai_cai_na);
                            iv_cai_na.setEnabled(false);//已采纳
                        } else {
                            // holder is the outer post row, so its position looks up the owning
                            // post in mList, while helper is the reply row.
                            if (userBaseId.equals(mList.get(holder.getAdapterPosition()).getUserBaseId()) && !entity.getUserId().equals(mList.get(holder.getAdapterPosition()).getUserBaseId())) {
                                iv_cai_na.setVisibility(View.VISIBLE);
                                iv_cai_na.setImageResource(R.mipmap.icon_cai_na_gray);
                                iv_cai_na.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Ownership is checked again at click time against the
                                        // post at the row's current position before opening the
                                        // adopt popup.
                                        if (userBaseId.equals(mList.get(holder.getAdapterPosition()).getUserBaseId())) {
                                            caiNa(entity.getId(), helper.getAdapterPosition(), strings, iv_cai_na, entity.getUserId());
                                        }
                                    }
                                });
                            } else {
                                iv_cai_na.setVisibility(View.GONE);
                            }
                        }

                        //清除监听，避免错乱
                        cb_dian_zan.setOnCheckedChangeListener(null);
                        // A zero praise count shows the box without a number. A non-zero count is
                        // shown as the box's text.
                        if (entity.getPraises() == 0) {
                            cb_dian_zan.setVisibility(View.VISIBLE);
                            cb_dian_zan.setText("");
                        } else {
                            cb_dian_zan.setVisibility(View.VISIBLE);
                            cb_dian_zan.setText("" + entity.getPraises());
                        }
                        // Replies already liked show checked and disabled, and the rest show
                        // unchecked and enabled. The listener was removed just above, so these
                        // setChecked calls do not fire it or call dianZan.
                        if ("1".equals("" + entity.getIsPraise())) {
                            cb_dian_zan.setChecked(true);
                            cb_dian_zan.setEnabled(false);
                        } else {
                            cb_dian_zan.setChecked(false);
                            cb_dian_zan.setEnabled(true);
                        }

                        // Checking marks the reply liked, sets the count to the bound entity's
                        // count plus one, shows it and disables the box, so 4 becomes 5. Both
                        // branches then call Utils.dianZan with the reply id.
                        cb_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                if (isChecked) {//赞
                                    strings.get(helper.getAdapterPosition()).setIsPraise("1");
                                    strings.get(helper.getAdapterPosition()).setPraises(entity.getPraises() + 1);
                                    cb_dian_zan.setText("" + strings.get(helper.getAdapterPosition()).getPraises());
                                    cb_dian_zan.setEnabled(false);
                                } else {
                                    strings.get(helper.getAdapterPosition()).setIsPraise("0");
                                    // Unchecking sets the count to the bound entity's count minus
                                    // one and marks the reply not liked, so 1 becomes 0.
                                    strings.get(helper.getAdapterPosition()).setPraises(entity.getPraises() - 1);
                                    // If the count drops to zero, the box is hidden rather than
                                    // showing "0".
                                    if (strings.get(helper.getAdapterPosition()).getPraises() > 0) {
                                        cb_dian_zan.setVisibility(View.VISIBLE);
                                        cb_dian_zan.setText("" + strings.get(helper.getAdapterPosition()).getPraises());
                                    } else {
                                        cb_dian_zan.setVisibility(View.GONE);
                                    }
                                }
                                Utils.dianZan(entity.getId());
                            }
                        });

                        // 隐藏HeadImg
                        if (Utils.isNullAndEmpty(entity.getReNickname())) {
                            // With no reply target, the reply label, the second avatar and the
                            // second name are hidden, and only the author is shown.
                            replyText.setVisibility(View.GONE);
                            headImage2.setVisibility(View.GONE);
                            name2Text.setVisibility(View.GONE);
                            // A reply named with the anonymous label gets the app logo, unless the
                            // viewer wrote it. In every case the name is shown followed by a
                            // colon.
                            if ("匿名用户".equals(entity.getNickname()) && !userBaseId.equals(entity.getUserId())) {
                                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(headImage1);
                                name1Text.setText(entity.getNickname() + ":");
                            } else {
                                Glide.with(mContext).load(entity.getHeadImg()).into(headImage1);
                                name1Text.setText(entity.getNickname() + ":");
                            }
                        } else {
                            // With a reply target both people are shown. The same anonymous rule
                            // is applied to the target using reNickname and reUserId.
                            replyText.setVisibility(View.VISIBLE);
                            headImage2.setVisibility(View.VISIBLE);
                            name2Text.setVisibility(View.VISIBLE);
                            if ("匿名用户".equals(entity.getNickname()) && !userBaseId.equals(entity.getUserId())) {
                                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(headImage1);
                                name1Text.setText(entity.getNickname() + ":");
                            } else {
                                Glide.with(mContext).load(entity.getHeadImg()).into(headImage1);
                                name1Text.setText(entity.getNickname() + ":");
                            }
                            if ("匿名用户".equals(entity.getReNickname()) && !userBaseId.equals(entity.getReUserId())) {
                                Glide.with(mContext).load(R.mipmap.icon_app_logo).into(headImage2);
                                name2Text.setText(entity.getReNickname() + ":");
                            } else {
                                Glide.with(mContext).load(entity.getReHeadImg()).into(headImage2);
                                name2Text.setText(entity.getReNickname() + ":");
                            }
                        }
                        // .setMaxLines(3);可能影响tv_content的宽度，所以增加view树监听器，和设置tv_content显示宽度的方法
                        final RelativeLayout rl_layout_head_and_name = helper.getView(R.id.rl_layout_head_and_name);
                        ViewTreeObserver vto = rl_layout_head_and_name.getViewTreeObserver();
                        // The listener removes itself on the first pre-draw, so it runs once per
                        // bind, after the head-and-name row has a width. It then sets three lines
                        // with an end ellipsis and text built by Utils.getSpannableString from
                        // that width. Returning true lets the frame draw.
                        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                rl_layout_head_and_name.getViewTreeObserver().removeOnPreDrawListener(this);
                                tv_content.setMaxLines(3);
                                tv_content.setEllipsize(TextUtils.TruncateAt.END);
                                tv_content.setText(Utils.getSpannableString(rl_layout_head_and_name.getWidth(), entity.getContent()));
                                return true;
                            }
                        });

                        // Tapping a reply the viewer wrote asks for confirmation and posts
                        // delAnswerById with the reply id. Tapping anyone else's reply opens the
                        // comment dialog as a reply to it.
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (userBaseId.equals(entity.getUserId())) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.DialogStyle_1);
                                    builder.setTitle("温馨提示");
                                    builder.setMessage("是否删除自己评论");
                                    builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The request is sent when confirm is pressed and the
                                            // dialog closes at once. On success updateDelete
                                            // receives the post id and the outer row's position.
                                            OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/delAnswerById").params("id", entity.getId())
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onSuccess(String getCaiNaDelete, Call call, Response response) {
                                                            updateDelete(entity.getQuestionId(), holder.getAdapterPosition());
                                                        }
                                                    });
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
                                    // A non-empty doingId makes the comment listener send a reply
                                    // to this answer. questionId is taken from the reply, which
                                    // names its post.
                                    doingId = entity.getId();
                                    questionId = entity.getQuestionId();
                                    index = holder.getAdapterPosition();

                                    // The checkbox starts the same way as for the comment button.
                                    // It is set only when the viewer owns the post at index and
                                    // that post is anonymous, and the hint names the person being
                                    // answered.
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
                // The adapter is attached first, then the reply copy is filled and handed over
                // with setNewData.
                commentRecyclerView.setAdapter(adapter);
                strings.addAll(item.getAnswerList());
                adapter.setNewData(strings);
            } else {
                commentRecyclerView.setVisibility(View.GONE);
            }

            // Without a user id the row opens login. Otherwise the row records index and
            // questionId, which the broadcast receiver later uses to refresh or remove this row,
            // and opens the detail screen with marker extras.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNullAndEmpty(userBaseId)) {
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else {
                        index = holder.getAdapterPosition();
                        questionId = item.getId();
                        startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getId())
                                .putExtra("itemUpdate", "itemUpdate")
                                .putExtra("where", "sevenDongTai"));
                    }
                }
            });

        }


    };
    /**
     * Holds the adopt confirmation popup most recently opened by caiNa. Its dismiss listener and
     * its request callback refer to this field.
     */
    private PopupWindow mPopupWindow;

    /**
     * doingId is empty for a top-level comment and holds the answer id for a reply. questionId is
     * the post id and index its position in mList. Click handlers write these fields, and network
     * callbacks and the receiver read them when they run.
     */
    private String doingId, questionId;
    /**
     * Position in mList of the last tapped or shared post. Asynchronous callbacks read it when
     * they complete, not when their request was sent.
     */
    private int index;
    private ShareUrlDiaog shareDiaog;
    private ReceiveBroadCast receiveBroadCast;
    /**
     * Share parameters for the post whose share icon was last tapped. Each shareClickListener
     * method reads them.
     */
    private String title, shareurl, imageUrl, text, content, reportTitle, type, uName, sourceId, uId, isSee, pingBiInfo;
    /**
     * Receives text, images and the checkbox state from the comment dialog. A non-empty doingId
     * sends a reply, and an empty one sends a top-level comment. After either succeeds, the post
     * at questionId is re-queried and copied into mList at index.
     */
    private SendQuestionAndTalkCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener =
            new SendQuestionAndTalkCommentDialogFragment.CommentDialogSendListener() {
                @Override
                public void sendComment(SendQuestionAndTalkCommentDialogFragment dialog, String contents, String imgs, boolean checked) {
                    // A checked box means the comment is sent with see set to false.
                    boolean see = !checked;
                    if (!Utils.isNullAndEmpty(doingId)) {//回复
                        // Reply form: it sends doingId with doing 1, carries no images, and uses
                        // type 1 like the comment form.
                        OkGo.<String>post(AllUrl.ADD_COMMINT)
                                .tag(this)
                                .params("userBaseId", userBaseId)
                                .params("questionId", questionId)
                                .params("content", contents)
                                .params("see", see)
                                .params("doingId", doingId)
                                .params("doing", 1)
                                .params("type", 1)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String addCommintSuccess, Call call, Response response) {
                                        //刷新该条动态
                                        OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/queryAllQuestion")
                                                .params("userId", userBaseId)
                                                .params("questionId", questionId)
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(String questionNoDetail, Call call, Response response) {
                                                        // Reads the re-queried post. Only the first result
                                                        // is used, and only its answers, like count and
                                                        // comment count are copied, so other fields of the
                                                        // row keep their old values.
                                                        DongTaiPingLunListBean dongTaiPingLunListBean = new Gson().fromJson(questionNoDetail, DongTaiPingLunListBean.class);
                                                        if (dongTaiPingLunListBean.isSuccess()) {
                                                            if (dongTaiPingLunListBean.getData() != null && dongTaiPingLunListBean.getData().getDataList() != null && dongTaiPingLunListBean.getData().getDataList().size() > 0) {
                                                                mList.get(index).setAnswerList(dongTaiPingLunListBean.getData().getDataList().get(0).getAnswerList());
                                                                mList.get(index).setLikeCount(dongTaiPingLunListBean.getData().getDataList().get(0).getLikeCount());
                                                                mList.get(index).setDms(dongTaiPingLunListBean.getData().getDataList().get(0).getDms());
                                                                // The whole list is redrawn, which rebuilds the
                                                                // nested reply list of the changed row from its new
                                                                // answers.
                                                                mBaseQuickAdapter.notifyDataSetChanged();
                                                            }
                                                        }

                                                    }
                                                });
                                    }
                                });
                    } else {//评论
                        // Comment form: it sends the images, doing 0, and the post id both as "id"
                        // and as "questionId".
                        OkGo.<String>post(AllUrl.ADD_COMMINT)
                                .tag(this)
                                .params("id", questionId)
                                .params("userBaseId", userBaseId)
                                .params("questionId", questionId)
                                .params("see", see)
                                .params("content", contents)
                                .params("img", imgs)
                                .params("doing", 0)
                                .params("type", 1)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String addCommintSuccess, Call call, Response response) {
                                        //刷新该条动态
                                        OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/queryAllQuestion")
                                                .params("userId", userBaseId)
                                                .params("questionId", questionId)
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(String questionNoDetail, Call call, Response response) {
                                                        DongTaiPingLunListBean dongTaiPingLunListBean = new Gson().fromJson(questionNoDetail, DongTaiPingLunListBean.class);
                                                        if (dongTaiPingLunListBean.isSuccess()) {
                                                            if (dongTaiPingLunListBean.getData() != null && dongTaiPingLunListBean.getData().getDataList() != null && dongTaiPingLunListBean.getData().getDataList().size() > 0) {
                                                                // Same patch as the reply branch: answers, like
                                                                // count and comment count of the first result
                                                                // replace those of the row at index.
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

    @Override
    protected void initView() {
        // mContext, userBaseId and the adapter are set here and used by every later callback. The
        // load-more listener is bound to mRecyclerView so the adapter can detect the end of the
        // list.
        mContext = getActivity();
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mSwipeRefreshLayout.setColorSchemeResources(R.color.bg_ask_color);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        noDataView = YeWuBaseUtil.getInstance().noDataView(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        // Listens for this action on the activity context. The receiver reads its "result" extra
        // to tell a count update from a deletion.
        filter.addAction("com.obretor.ti_wen_talk");
        mContext.registerReceiver(receiveBroadCast, filter);
    }

    @Override
    public void onDestroy() {
        // Unregisters through the same context used to register in initView.
        mContext.unregisterReceiver(receiveBroadCast);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Requests page pageNo of type "hot" with 10 items for the current user. On success with
        // rows, mList is replaced. An empty or unsuccessful answer shows the empty view.
        OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/queryAllDynamic")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo", pageNo)
                .params("type", "hot")//热门
                .params("pageSize", 10)//每页数量
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String allDynamic, Call call, Response response) {
                        DongTaiPingLunListBean dongTaiPingLunListBean = new Gson().fromJson(allDynamic, DongTaiPingLunListBean.class);
                        if (dongTaiPingLunListBean.isSuccess()) {
                            if (dongTaiPingLunListBean.getData() != null && dongTaiPingLunListBean.getData().getDataList() != null && dongTaiPingLunListBean.getData().getDataList().size() > 0) {
                                mList = new ArrayList<>();
                                mList.addAll(dongTaiPingLunListBean.getData().getDataList());
                                mBaseQuickAdapter.setNewData(mList);
                                // Turns off load-more when the first page does not fill the
                                // screen, so a short list does not immediately request page 2.
                                mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
                            } else {
                                mBaseQuickAdapter.setEmptyView(noDataView);
                            }
                        } else {
                            mBaseQuickAdapter.setEmptyView(noDataView);
                        }
                        // The null check covers a response arriving after onDestroyView, when
                        // unbind has cleared the bound views.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a network error only the refresh spinner is stopped. The list and the
                        // empty view are left as they were.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 before initData makes a refresh replace the list rather than append
        // to it.
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page number advances before the request. initMoreData steps it back if the page
        // fails, so the next retry asks for the same page.
        pageNo++;
        initMoreData();
    }

    private void initMoreData() {
        // Same request as initData but for the advanced page. Its results are appended rather than
        // replacing mList.
        OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/queryAllDynamic")
                .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                .params("pageNo", pageNo)
                .params("type", "hot")//热门
                .params("pageSize", 10)//每页数量
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String allDynamic, Call call, Response response) {
                        DongTaiPingLunListBean dongTaiPingLunListBean = new Gson().fromJson(allDynamic, DongTaiPingLunListBean.class);
                        if (dongTaiPingLunListBean.isSuccess()) {
                            if (dongTaiPingLunListBean.getData() != null && dongTaiPingLunListBean.getData().getDataList() != null && dongTaiPingLunListBean.getData().getDataList().size() > 0) {
                                // A non-empty page is appended. An empty page marks the end, and a
                                // failed response or network error steps pageNo back and shows
                                // the retry state.
                                mBaseQuickAdapter.addData(dongTaiPingLunListBean.getData().getDataList());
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

    @Override
    public void onResume() {
        // Read before super.onResume so that a user who logged in or out on another screen is seen
        // by the next bind and by the next comment.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        super.onResume();
    }

    /**
     * 采纳
     */
    private void caiNa(final String id, final int adapterPosition, final List<DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity> strings,
                       final ImageView iv_cai_na, final String adoptUserId) {

        // Inflates the confirmation popup and shows it focusable across the full width, centered
        // over the list. The window is dimmed to 0.6 while it is shown.
        View btn_Popwindow = LayoutInflater.from(mContext).inflate(R.layout.pop_confirm_cai_na, null);
        Button cancel = (Button) btn_Popwindow.findViewById(R.id.btn_cancle);
        Button confirm = (Button) btn_Popwindow.findViewById(R.id.btn_confirm_cai_na);
        mPopupWindow = new PopupWindow(btn_Popwindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal, whether by cancel, success or touching outside, passes through
                // here and restores the window dimming to 1.
                mPopupWindow.dismiss();
                Utils.beijing((Activity) mContext, 1f);
            }
        });
        Utils.beijing((Activity) mContext, 0.6f);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the answer id, the stored latitude and longitude from shared preferences,
                // the current user id and the reply author's id.
                OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/adoptAnswer")
                        .tag(this)
                        .params("answerId", id)
                        .params("lati", MyTools.getSharePreStr(mContext, "LAT", "lat"))
                        .params("longi", MyTools.getSharePreStr(mContext, "LONG", "long"))
                        .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                        .params("adoptUserId", adoptUserId)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String getCaiNa, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(getCaiNa);
                                    // Code "2000" marks the reply adopted at the position captured
                                    // when the popup opened, swaps in the adopted icon, disables
                                    // it and closes the popup. Code "5000" shows the
                                    // insufficient-balance toast and keeps the popup open. Other
                                    // codes do nothing.
                                    if ("2000".equals(jsonObject.getString("code"))) {
                                        strings.get(adapterPosition).setAdopt("1");
                                        iv_cai_na.setImageResource(R.mipmap.icon_dong_tai_cai_na);
                                        iv_cai_na.setEnabled(false);
                                        mPopupWindow.dismiss();
                                    } else if ("5000".equals(jsonObject.getString("code"))) {
                                        Utils.showToast(mContext, "凡豆不足请去充值");
                                    }
                                } catch (JSONException e) {
                                    // A response that is not JSON, or that has no "code" field, is
                                    // only logged, and the popup stays open.
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });

    }

    /**
     * 显示评论问答界面及评论输入框
     */
    private void showCommentInputDialog(String content, boolean checked) {
        // When YeWuBaseUtil reports the user as forbidden, no dialog is shown and nothing is sent.
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
            return;
        }
        // An empty hint is replaced by the default prompt, so a top-level comment always shows
        // placeholder text.
        if (TextUtils.isEmpty(content)) {
            content = "有感而发，直抒胸臆...";
        }
        // An earlier dialog with the same tag is removed in the same transaction that adds the new
        // one, so two input dialogs are never attached together.
        FragmentTransaction ft = ((Activity) mContext).getFragmentManager().beginTransaction();
        Fragment prev = ((Activity) mContext).getFragmentManager().findFragmentByTag("InputDialogFragment");
        if (null != prev) {
            ft.remove(prev);
        }
        // The hint and the checked flag go to the dialog, and mCommentDialogSendListener receives
        // what the user sends.
        SendQuestionAndTalkCommentDialogFragment commentDialog = SendQuestionAndTalkCommentDialogFragment.newInstance(content, checked);
        commentDialog.setDialogListener(mCommentDialogSendListener, mContext);
        commentDialog.show(ft, "InputDialogFragment");
    }

    /*******
     * 分享
     **********/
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
            // Forwarding passes the image, post id, author id, type and name, with content always
            // empty and the post text as reportTitle.
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, type, uName, content, reportTitle);
        }

        @Override
        public void shareJuBao() {
            // Report uses this fragment's child fragment manager to host whatever ShareUtils.juBao
            // shows.
            ShareUtils.juBao(mContext, SevenDayDongTaiFragment.this.getChildFragmentManager(), type, sourceId);
        }

        @Override
        public void sharePingBi() {
            // Passes the viewer's id and the fixed block label, not the post author's id.
            ShareUtils.pingBi(mContext, userBaseId, pingBiInfo);
        }

        @Override
        public void shareJoinBlackMingDan() {
            // Passes the viewer's id, the author's id and the inverted visibility text stored as
            // isSee.
            ShareUtils.joinBlackMingDan(mContext, userBaseId, uId, isSee);
        }

        @Override
        public void saveToPhone() {
            // Copies the share link to the clipboard and confirms with a toast.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }
    };
    /**
     * Shows a success, failure or cancelled toast for each share result.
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
    protected int getLayoutId() {
        // Layout containing the swipeRefreshLayout and rv_list views that ButterKnife binds.
        return R.layout.frag_all_warm_teacher;
    }

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class has built the view, so the @BindView fields exist
        // before initView uses them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views. This is why the load callbacks check
        // mSwipeRefreshLayout for null.
        unbinder.unbind();
    }

    private void updateDelete(String questionId, final int position) {
    }

    /**
     * Handles broadcasts for the registered action. The "result" extra selects either a re-query
     * that refreshes the answers and counts of the post at questionId and index, or removal of the
     * row at index. Other values are ignored.
     */
    class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null) {
                String action = intent.getExtras().getString("result");
                if (!Utils.isNullAndEmpty(action)) {
                    if ("liu_lan_count_update_seven".equals(action)) {
                        // Same refresh as after sending a comment: the first result's answers,
                        // like count and comment count replace those of the row at index.
                        OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/queryAllQuestion")
                                .params("userId", userBaseId).params("questionId", questionId)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String likeAndCommentCount, Call call, Response response) {
                                        DongTaiPingLunListBean dongTaiPingLunListBean = new Gson().fromJson(likeAndCommentCount, DongTaiPingLunListBean.class);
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
                    } else if ("seven_question_delete".equals(action)) {
                        // Removes the row at the index recorded by the last row click and redraws
                        // the whole list. Nothing is sent to the server here.
                        mList.remove(index);
                        mBaseQuickAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
