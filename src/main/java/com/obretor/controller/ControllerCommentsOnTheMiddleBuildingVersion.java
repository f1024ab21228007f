/*
 * Binds one top-level comment row and its nested replies inside a list, handling likes, a reply
 * dialog, deletion through the report flow and reply-text layout. A single shared instance is
 * reused for every row: each call to initCommentsAndReply overwrites the stored context, list,
 * adapter, style and fragment manager, so later callbacks act on whatever the most recent bind
 * stored. A tap on a row saves the comment's ids and row index before opening the reply dialog,
 * and the dialog listener reads those fields back when the reply is sent. After a reply succeeds,
 * the row is refreshed from the server and swapped into the stored list.
 */
package com.obretor.controller;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.SendCommentDialogFragment;
import com.obretor.bean.bean2025Version.DongTaiUpdateBean;
import com.obretor.bean.bean2130Version.CommentOnTheMiddleBuildingBean;
import com.obretor.customview.CanDoBlankGridView;
import com.obretor.customview.VerticalImageSpan;
import com.obretor.interfaceCallBack.CommentAndReplyCallBack;
import com.obretor.interfaceCallBack.CommentDeleteCallBack;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2130Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ControllerCommentsOnTheMiddleBuildingVersion {

    private Context mContext;

    private String style;
    /**
     * Set on each row tap: doingId and answerId both take the tapped comment's id, and all three
     * are sent with the next reply.
     */
    private String doingId, questionId, answerId;

    /**
     * List from the most recent bind; the like handler reads it by row index, and a successful
     * reply overwrites one of its entries.
     */
    private List<CommentOnTheMiddleBuildingBean> mList;

    private FragmentManager mFragmentManager;

    //单例创建实例
    private static volatile ControllerCommentsOnTheMiddleBuildingVersion commentsOnTheMiddleBuildingVersion = null;

    private ControllerCommentsOnTheMiddleBuildingVersion() {
    }

    /**
     * Double-checked locking; the volatile field makes sure another thread cannot see a partly
     * built instance.
     */
    public static ControllerCommentsOnTheMiddleBuildingVersion getInstance() {
        //先检查实例是否存在，如果不存在才进入下面的同步块
        if (commentsOnTheMiddleBuildingVersion == null) {
            //同步块，线程安全的创建实例
            synchronized (ControllerCommentsOnTheMiddleBuildingVersion.class) {
                //再次检查实例是否存在，如果不存在才真正的创建实例
                if (commentsOnTheMiddleBuildingVersion == null) {
                    commentsOnTheMiddleBuildingVersion = new ControllerCommentsOnTheMiddleBuildingVersion();
                }
            }
        }
        return commentsOnTheMiddleBuildingVersion;
    }

    /**
     * Adapter from the most recent bind, used to remove a deleted row and to redraw after a reply
     * refresh.
     */
    private BaseQuickAdapter mBaseQuickAdapter;

    /**
     * Row index saved on tap or long press, so the delete and reply callbacks know which entry to
     * change.
     */
    private int index;

    /**
     * Must be called for every bind; it rewires every listener on the recycled holder, so no
     * earlier row's handlers stay attached.
     */
    public void initCommentsAndReply(final Context mContext, final BaseViewHolder holder, final CommentOnTheMiddleBuildingBean item, BaseQuickAdapter mBaseQuickAdapter, List<CommentOnTheMiddleBuildingBean> mList, String style, boolean isAddHead, String hint, FragmentManager mFragmentManager) {
        this.mList = mList;
        this.mFragmentManager = mFragmentManager;
        this.mContext = mContext;
        this.mBaseQuickAdapter = mBaseQuickAdapter;
        this.style = style;
        final int position;
        // With a header row, adapter positions are one ahead of the data list, e.g. adapter
        // position 3 maps to list index 2.
        if (isAddHead) {
            position = holder.getAdapterPosition() - 1;
        } else {
            position = holder.getAdapterPosition();
        }
        CircleImageView clv_img_comment = holder.getView(R.id.clv_img_comment);//头像
        TextView tv_name_comment = holder.getView(R.id.tv_name_comment);//名字
        ImageView iv_img_grade_icon = holder.getView(R.id.iv_img_grade_icon);
        CheckBox cb_dian_zan = holder.getView(R.id.cb_dian_zan);
        TextView tv_content_comment = holder.getView(R.id.tv_content_comment);//内容
        TextView tv_reply_count_comment = holder.getView(R.id.tv_reply_count_comment);

        LinearLayout ll_layout_reply_comment = holder.getView(R.id.ll_layout_reply_comment);//评论的回复

        // The reply block shows for any count above zero; the "total replies" label shows only
        // above three, e.g. a count of 5 shows the label with 5, while 3 shows no label.
        if (item.backCount > 0) {
            ll_layout_reply_comment.setVisibility(View.VISIBLE);
        } else {
            ll_layout_reply_comment.setVisibility(View.GONE);
        }

        if (item.backCount > 3) {
            tv_reply_count_comment.setText("共" + item.backCount + "条回复");
            tv_reply_count_comment.setVisibility(View.VISIBLE);
        }else {
            tv_reply_count_comment.setVisibility(View.GONE);
        }

        // Author details show only when see is true; null or false shows the app logo, a fixed
        // anonymous name and a toast on avatar tap in place of the profile link.
        if (item.see != null && item.see) {
            YeWuBaseUtil.getInstance().loadPic(item.headImg, clv_img_comment);
            tv_name_comment.setText(item.nickname + "");
            YeWuBaseUtil.getInstance().loadPic(item.oneBadge, iv_img_grade_icon);
            iv_img_grade_icon.setVisibility(View.VISIBLE);
            YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clv_img_comment, item.oneUser, item.userId);
        } else {
            iv_img_grade_icon.setVisibility(View.GONE);
            YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_app_logo, clv_img_comment);
            tv_name_comment.setText("匿名用户");
            clv_img_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showToast(mContext, "匿名用户想一个人静静");
                }
            });
        }
        tv_content_comment.setText(Utils.isNullGetEmpty(item.content));

        // The old listener is cleared first so that setting the checked state for this recycled
        // row does not fire a like request.
        cb_dian_zan.setOnCheckedChangeListener(null);
        cb_dian_zan.setText(item.praises + "");
        // Comparing the string form accepts isPraise stored as either "1" or 1; an already liked
        // box is disabled so it cannot be unliked.
        if ("1".equals(item.isPraise + "")) {
            cb_dian_zan.setChecked(true);
            cb_dian_zan.setEnabled(false);
        } else {
            cb_dian_zan.setEnabled(true);
            cb_dian_zan.setChecked(false);
        }
        cb_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A new like stores the raised count in the list entry, shows it and disables the
                // box; the request goes out through dianZan for either state.
                if (isChecked) {
                    mList.get(position).isPraise = "1";
                    mList.get(position).praises = item.praises + 1;
                    cb_dian_zan.setText(mList.get(position).praises + "");
                    cb_dian_zan.setEnabled(false);
                } else {
                    mList.get(position - 1).isPraise = "0";
                    mList.get(position - 1).praises = item.praises - 1;
                    cb_dian_zan.setText(mList.get(position).praises + "");
                }
                Utils.dianZan(item.id);
            }
        });

        // Fills the image grid from the comment's img value.
        YeWuBaseUtil.getInstance().showDongTaiPicComment(mContext, (CanDoBlankGridView) holder.getView(R.id.recycler_view_grid), item.img);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doingId = item.id;
                questionId = item.questionId;
                answerId = item.id;
                index = position;
                // The author sees the report/delete flow on tap; anyone else gets the reply dialog
                // with the hint set to the author's name.
                if (YeWuBaseUtil.getInstance().getUserInfo().id.equals(item.userId)) {
                    YeWuBaseUtil.getInstance().startCommentReport(mContext, mFragmentManager, item.userId, style, item.id, item.content, new CommentDeleteCallBack() {
                        @Override
                        public void commentDelete() {
                            Utils.showNormalDialog(mContext, "是否删除自己评论？", "取消", "确认", new CurrencyDialogCallBack() {
                                @Override
                                public void close() {

                                }

                                @Override
                                public void confirm() {
                                    // The row leaves the adapter before the delete request is
                                    // sent; only a successful reply posts the update event for
                                    // other screens.
                                    mBaseQuickAdapter.remove(index);
                                    Model2130Version.getInstance().deleteCommentAndReply(mContext, style, item.id, new OkGoCallback() {
                                        @Override
                                        public void success(String result) throws Exception {
                                            //删除成功，告知首页对应的shuju
                                            EventBus.getDefault().post(new DongTaiUpdateBean("updateBrightList", ""));
                                        }

                                        @Override
                                        public void error(String errorCode, String msg) {

                                        }
                                    });
                                }
                            });

                        }
                    });
                    return;
                }
                String contentStr = "回复" + item.nickname;
                showCommentInputDialog(contentStr, false);
            }
        });

        ll_layout_reply_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the reply block opens the full reply thread of this comment.
                YeWuBaseUtil.getInstance().startCommentDetail(mContext, item.id, item.questionId, style);
            }
        });
        // A long press opens the same report/delete flow for every user, not only the author, and
        // returns true so no click follows.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                index = position;
                YeWuBaseUtil.getInstance().startCommentReport(mContext, mFragmentManager, item.userId, style, item.id, item.content, new CommentDeleteCallBack() {
                    @Override
                    public void commentDelete() {
                        Utils.showNormalDialog(mContext, "是否删除自己评论？", "取消", "确认", new CurrencyDialogCallBack() {
                            @Override
                            public void close() {

                            }

                            @Override
                            public void confirm() {
                                mBaseQuickAdapter.remove(index);
                                Model2130Version.getInstance().deleteCommentAndReply(mContext, style, item.id, new OkGoCallback() {
                                    @Override
                                    public void success(String result) throws Exception {
                                        //删除成功，告知首页对应的shuju
                                        EventBus.getDefault().post(new DongTaiUpdateBean("updateBrightList", ""));
                                    }

                                    @Override
                                    public void error(String errorCode, String msg) {

                                    }
                                });
                            }
                        });

                    }
                });
                return true;
            }
        });
        RecyclerView mRecyclerView = holder.getView(R.id.recycler_view_comment);//评论的回复列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Nested adapter for the reply list; each reply shows the replier's name, the name replied
        // to and the reply text.
        BaseQuickAdapter<CommentOnTheMiddleBuildingBean.ChildListBean, BaseViewHolder> listAdapter = new BaseQuickAdapter<CommentOnTheMiddleBuildingBean.ChildListBean, BaseViewHolder>(R.layout.item_reply_on_the_middle_building) {
            @Override
            protected void convert(BaseViewHolder holder, CommentOnTheMiddleBuildingBean.ChildListBean bean) {
                RelativeLayout rl_layout_comment = holder.getView(R.id.rl_layout_comment);
                TextView tv_comment_name = holder.getView(R.id.tv_comment_name);
                TextView tv_comment_reply_content = holder.getView(R.id.tv_comment_reply_content);
                TextView tv_reply_content = holder.getView(R.id.tv_reply_content);
                ImageView iv_img_comment_grade_icon = holder.getView(R.id.iv_img_comment_grade_icon);
                ImageView iv_img_reply_grade_icon = holder.getView(R.id.iv_img_reply_grade_icon);
                rl_layout_comment.setVisibility(View.VISIBLE);
                // del "1" or "2" hides the name row, drops the images and swaps in a fixed notice
                // as the content, so the text step below shows only that notice.
                if ("1".equals(bean.del)) {
                    rl_layout_comment.setVisibility(View.GONE);
                    bean.img = null;//屏蔽图片
                    bean.content = "作者已删除";
                } else if ("2".equals(bean.del)) {
                    rl_layout_comment.setVisibility(View.GONE);
                    bean.img = null;//屏蔽图片
                    bean.content = "由于违反暖心喵社区规定，已被删除";
                } else {
                    // Same rule as the top-level row: a name, badge and profile link only when see
                    // is true, otherwise the anonymous name.
                    if (bean.see != null && bean.see) {
                        tv_comment_name.setText(bean.nickname);
                        YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, tv_comment_name, bean.oneUser, bean.userId);
                        YeWuBaseUtil.getInstance().loadPic(bean.oneBadge, iv_img_comment_grade_icon);
                        iv_img_comment_grade_icon.setVisibility(View.VISIBLE);
                    } else {
                        iv_img_comment_grade_icon.setVisibility(View.GONE);
                        tv_comment_name.setText("匿名用户");
                        tv_comment_name.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.showToast(mContext, "匿名用户想一个人静静");
                            }
                        });
                    }
                    // reSee plays the same role for the user being replied to.
                    if (bean.reSee != null && bean.reSee && !"1".equals(bean.del)) {
                        tv_comment_reply_content.setText(bean.reNickname);
                        YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, tv_comment_reply_content, bean.twoUser, bean.reUserId);
                        YeWuBaseUtil.getInstance().loadPic(bean.twoBadge, iv_img_reply_grade_icon);
                        iv_img_reply_grade_icon.setVisibility(View.VISIBLE);
                    } else {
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

                // Width is only known after layout, so the text is set in the first pre-draw pass;
                // the listener removes itself so it runs once per bind.
                rl_layout_comment.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        rl_layout_comment.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Newlines are stripped so the reply flows as one paragraph, and the name
                        // row's measured width becomes the indent of the first line.
                        tv_reply_content.setText(getSpannableString(mContext, rl_layout_comment.getMeasuredWidth(), bean.content.trim().replace("\n", ""), bean.img));
                        return true;
                    }
                });
                tv_reply_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a reply opens the thread of the parent comment, not of the
                        // reply.
                        YeWuBaseUtil.getInstance().startCommentDetail(mContext, item.id, item.questionId, style);
                    }
                });

            }
        };
        mRecyclerView.setAdapter(listAdapter);
        // The parent comment's childList becomes the reply list.
        listAdapter.setNewData(item.childList);
    }

    /**
     * The first line is indented by tabWidth and later lines by zero, so text can start beside a
     * block of that width and then wrap under it.
     */
    public SpannableString getSpannableString(Context mContext, int tabWidth, String tv_reply_content, String scImg) {
        YeWuBaseUtil.getInstance().Loge(tabWidth + "缩进尺寸");
        SpannableString spannableString;
        // With images, a fixed 8-character suffix is appended after a tab: its first 3 characters
        // become an icon, and all 8 are tinted and clickable.
        if (!Utils.isNullAndEmpty(scImg)) {
            String comment = tv_reply_content + "\t" +"PIC 查看图片";
            spannableString = new SpannableString(comment);
            spannableString.setSpan(new LeadingMarginSpan.Standard(tabWidth, 0), 0, comment.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The tint span is placed by indexOf on the suffix text, while the icon and click
            // spans are counted back from the end.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE5B819")), comment.indexOf("PIC 查看图片"), comment.indexOf("PIC 查看图片") + "PIC 查看图片".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // For content "hi", the comment is 11 characters, so the icon covers 3 to 6 and the
            // click area 3 to 11.
            spannableString.setSpan(new VerticalImageSpan(mContext, R.mipmap.icon_comment_look_pic_icon), comment.length() - 8, comment.length() - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Turning off the underline keeps the clickable suffix looking like plain
                    // tinted text.
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // Opens the image viewer at the first picture of the list parsed from scImg.
                    YeWuBaseUtil.getInstance().LookBigPicture(mContext, 0, Utils.getTagListNotSymbol(scImg));
                }
            }, comment.length() - 8, comment.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(tv_reply_content);
            spannableString.setSpan(new LeadingMarginSpan.Standard(tabWidth, 0), 0, tv_reply_content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /**
     * 弹出评论框
     */
    private void showCommentInputDialog(String contentStr, boolean isAnonymous) {
        String content;
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
            return;
        }
        if (!TextUtils.isEmpty(contentStr)) {
            content = contentStr;
        } else {
            content = "有感而发，直抒胸臆...";
        }
        YeWuBaseUtil.getInstance().sendCommentDialogFragment(mContext, content, isAnonymous, mCommentDialogSendListener, mFragmentManager);
    }


    /**
     * Shared by every row; it depends on the ids, index, list and adapter stored by the last tap
     * and bind.
     */
    private SendCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendCommentDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(SendCommentDialogFragment dialog, String content, String doingId, boolean isNiming) {
            // The dialog's doingId parameter shadows the field, so the stored ids are read through
            // the qualified this; the anonymity flag is inverted into a "visible" flag.
            YeWuBaseUtil.getInstance().commentAndReplyAll(mContext, style, doingId, !isNiming, content, ControllerCommentsOnTheMiddleBuildingVersion.this.doingId, ControllerCommentsOnTheMiddleBuildingVersion.this.questionId, ControllerCommentsOnTheMiddleBuildingVersion.this.answerId, new CommentAndReplyCallBack() {
                @Override
                public void commentSuccess(String result) {
                    EventBus.getDefault().post(new DongTaiUpdateBean("updateBrightList", ""));
                    // After a reply, the tapped comment is fetched again; questionId here is the
                    // stored field.
                    Model2130Version.getInstance().selectReviewsRefresh(mContext, style, "ping", questionId, ControllerCommentsOnTheMiddleBuildingVersion.this.doingId, null, new OkGoCallback() {
                        @Override
                        public void success(String result) throws Exception {
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject data = jsonObject.getJSONObject("data");
                            String pingList = data.getJSONArray("pingList").toString();
                            // Reads data.pingList from the response; a missing key throws inside
                            // the callback.
                            List<CommentOnTheMiddleBuildingBean> list = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class, pingList);
                            // Only the first returned comment is used, replacing the entry at the
                            // stored index, and the whole adapter is redrawn.
                            if (list != null && list.size() > 0) {
                                mList.set(index, list.get(0));
                                mBaseQuickAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void error(String errorCode, String msg) {

                        }
                    });
                }
            });
        }
    };
}
