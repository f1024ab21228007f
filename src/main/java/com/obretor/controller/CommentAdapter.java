/*
 * Binds each reply under one post into a RecyclerView row. A row shows the author's avatar and
 * name (plus a second person when the reply is aimed at someone), a like checkbox with its count,
 * the content text sized once the header has been laid out, and an image grid. Taps and long
 * presses open a report sheet or a reply input, reading and writing fields on the shared
 * Controller2025Version. A confirmed delete calls the server and then controller.updateDelete with
 * the post index.
 */
package com.obretor.controller;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.bean.DongTaiPingLunListBean;
import com.obretor.customview.CanDoBlankGridView;
import com.obretor.interfaceCallBack.CommentDeleteCallBack;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2130Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;

import java.util.List;

class CommentAdapter extends BaseQuickAdapter<DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity, BaseViewHolder> {
    /**
     * Shared controller: supplies mList (the posts), childFragmentManager and the reply-target
     * fields that a non-owner tap writes.
     */
    final Controller2025Version controller;
    /**
     * Index of the parent post in controller.mList, fixed for this adapter; every handler
     * range-checks it before calling mList.get.
     */
    final int position;
    /**
     * Reply list backing this adapter; the like handler edits its elements in place, looked up by
     * the row's current adapter position.
     */
    final List<DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity> strings;
    /**
     * Compared with a reply's user id to tell an own reply from someone else's, and with the
     * post's user base id when choosing the input dialog flag.
     */
    final String userBaseId;

    CommentAdapter(Controller2025Version controller, int item_recycler_view_dong_tai_list, int position, List<DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity> strings, String userBaseId) {
        super(item_recycler_view_dong_tai_list);
        this.controller = controller;
        this.position=position;
        this.strings=strings;
        this.userBaseId=userBaseId;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity entity) {
        final CircleImageView clv_img_1 = holder.getView(R.id.clv_img_1);
        final CircleImageView clv_img_2 = holder.getView(R.id.clv_img_2);
        TextView tv_hui_fu = holder.getView(R.id.tv_hui_fu);
        TextView tv_name_1 = holder.getView(R.id.tv_name_1);
        TextView tv_name_2 = holder.getView(R.id.tv_name_2);
        final TextView tv_content = holder.getView(R.id.tv_content);
        ImageView iv_cai_na = holder.getView(R.id.iv_cai_na);
        final CheckBox cb_dian_zan = holder.getView(R.id.cb_dian_zan);
        // Guards against a post index that no longer fits mList, for example after a post was
        // removed, so the style lookups cannot throw.
        if (position >= 0 && position <= controller.mList.size() - 1) {
            if ("mail".equals(controller.mList.get(position).getStyle()) || "info".equals(controller.mList.get(position).getStyle())
                    || "forward".equals(controller.mList.get(position).getStyle())) {
                iv_cai_na.setVisibility(View.GONE);
            } else {
                iv_cai_na.setVisibility(View.GONE);
            }
        }
        // Clearing the listener first keeps the setChecked calls below from firing the listener
        // left on a recycled row, which would change counts and call Utils.dianZan for the wrong
        // reply.
        cb_dian_zan.setOnCheckedChangeListener(null);
        // The count badge appears only for a nonzero praise count; a zero count hides the checkbox
        // entirely.
        if (!Utils.isNullAndEmpty("" + entity.getPraises()) && entity.getPraises() != 0) {
            cb_dian_zan.setVisibility(View.VISIBLE);
        } else {
            cb_dian_zan.setVisibility(View.GONE);
        }
        cb_dian_zan.setText("" + entity.getPraises());
        // isPraise is compared as text, so only a value printing as "1" counts as already liked;
        // such a row is checked and disabled so it cannot be liked again.
        if ("1".equals("" + entity.getIsPraise())) {
            cb_dian_zan.setChecked(true);//点赞
            cb_dian_zan.setEnabled(false);
        } else {
            cb_dian_zan.setEnabled(true);
            cb_dian_zan.setChecked(false);
        }
        cb_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Writes into the list element at the row's current position, not the bound
                    // entity, and adds one to the count captured at bind time: a reply bound with
                    // 3 praises becomes 4 and shows "4". Disabling then blocks a second toggle.
                    strings.get(holder.getAdapterPosition()).setIsPraise("1");
                    strings.get(holder.getAdapterPosition()).setPraises(entity.getPraises() + 1);
                    cb_dian_zan.setText("" + strings.get(holder.getAdapterPosition()).getPraises());
                    cb_dian_zan.setEnabled(false);
                } else {
                    strings.get(holder.getAdapterPosition()).setIsPraise("0");
                    // Subtracts one from the bind-time count; when the result reaches 0 or below,
                    // the checkbox is hidden rather than showing "0".
                    strings.get(holder.getAdapterPosition()).setPraises(entity.getPraises() - 1);
                    if (strings.get(holder.getAdapterPosition()).getPraises() > 0) {
                        cb_dian_zan.setVisibility(View.VISIBLE);
                        cb_dian_zan.setText("" + strings.get(holder.getAdapterPosition()).getPraises());
                    } else {
                        cb_dian_zan.setVisibility(View.GONE);
                    }
                }
                // Runs after the local state is updated, on either toggle direction, passing only
                // the reply id.
                Utils.dianZan(entity.getId());
            }
        });
        String nickname_2 = entity.getReNickname();
        // With no reply-target nickname, the row shows only one person. The reply marker and the
        // second avatar and name are hidden.
        if (Utils.isNullAndEmpty(nickname_2)) {
            tv_hui_fu.setVisibility(View.GONE);
            clv_img_2.setVisibility(View.GONE);
            tv_name_2.setVisibility(View.GONE);
            // A null see flag counts as hidden. The row then shows the app logo and the "匿名用户"
            // placeholder instead of the real avatar and nickname.
            if (entity.see!=null&& entity.see) {
                YeWuBaseUtil.getInstance().loadPic(entity.getHeadImg(), clv_img_1);
                tv_name_1.setText(entity.getNickname());
            }else {
                YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_app_logo, clv_img_1);
                tv_name_1.setText("匿名用户");
            }
        } else {
            tv_hui_fu.setVisibility(View.VISIBLE);
            clv_img_2.setVisibility(View.VISIBLE);
            tv_name_2.setVisibility(View.VISIBLE);
            //评论
            YeWuBaseUtil.getInstance().showNameAndHeadImg(mContext, tv_name_1, clv_img_1, entity.getNickname(), entity.getHeadImg());
            YeWuBaseUtil.getInstance().showCommentNameAndHeadImg(mContext, tv_name_2, clv_img_2, entity.getReNickname(), entity.getReHeadImg());
        }
        // Avatar clicks are wired with both users' names and ids on every bind, including when the
        // second avatar is hidden.
        YeWuBaseUtil.getInstance().goHomePageByUserHeadImg(mContext, clv_img_1, clv_img_2, entity.getNickname(), entity.getReNickname(), entity.getUserId(), entity.getReUserId(), entity.oneUser, entity.twoUser);
        RelativeLayout rl_layout_head_and_name = holder.getView(R.id.rl_layout_head_and_name);
        // The header's width is known only after layout, so the content text is built in a
        // pre-draw pass that uses that width.
        ViewTreeObserver viewTreeObserver = rl_layout_head_and_name.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver
                    .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself first, so the text is built once per
                            // bind rather than on every frame.
                            rl_layout_head_and_name.getViewTreeObserver()
                                    .removeOnPreDrawListener(this);
                            tv_content.setMaxLines(2);
                            if (Utils.isNullAndEmpty(entity.getContent())) {
                                tv_content.setText(Utils.getSpannableString(rl_layout_head_and_name.getWidth(), "无内容"));
                            } else {
                                // Content is trimmed and stripped of line breaks before being
                                // fitted into at most two lines; empty content shows "无内容"
                                // instead.
                                tv_content.setText(Utils.getSpannableString(rl_layout_head_and_name.getWidth(), entity.getContent().trim().replace("\n", "")));
                            }
                            return true;
                        }
                    });
        }
        //图片显示
        YeWuBaseUtil.getInstance().showDongTaiPicComment(mContext, (CanDoBlankGridView) holder.getView(R.id.recycler_view_grid), entity.getImg());
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press is still consumed when the post index is stale, so nothing else
                // handles it.
                if (position < 0 || position >= controller.mList.size()) {
                    return true;
                }
                // The report sheet gets the post's style and the reply's id and content. Its
                // delete callback asks for confirmation before calling the server.
                YeWuBaseUtil.getInstance().startCommentReport(mContext, controller.childFragmentManager, entity.getUserId(), controller.mList.get(position).getStyle(), entity.getId(), entity.getContent(), new CommentDeleteCallBack() {
                    @Override
                    public void commentDelete() {
                        String title = "是否删除自己评论？";
                        String cancel = "取消";
                        String confirm = "确认";
                        Utils.showNormalDialog(mContext, title, cancel, confirm, new CurrencyDialogCallBack() {
                            @Override
                            public void confirm() {
                                // The post style is read again at confirm time, so the bounds
                                // check at the start of the long press does not cover later
                                // changes to mList.
                                Model2130Version.getInstance().deleteCommentAndReply(mContext, controller.mList.get(position).getStyle(), entity.getId(), new OkGoCallback() {
                                    @Override
                                    public void success(String result) throws Exception {
                                        // On success the controller receives the reply's question
                                        // id and the post index. A failed delete is ignored,
                                        // leaving the row as it was.
                                        controller.updateDelete(entity.getQuestionId(), position);
                                    }

                                    @Override
                                    public void error(String result, String erromessage) {

                                    }
                                });
                            }

                            @Override
                            public void close() {

                            }
                        });
                    }
                });
                return true;
            }
        });
        //回复
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= 0 && position < controller.mList.size()) {
                    // Tapping one's own reply opens the same report and delete flow as a long
                    // press, instead of a reply input.
                    if (userBaseId.equals(entity.getUserId())) {
                        YeWuBaseUtil.getInstance().startCommentReport(mContext, controller.childFragmentManager, entity.getUserId(), controller.mList.get(position).getStyle(), entity.getId(), entity.getContent(), new CommentDeleteCallBack() {
                            @Override
                            public void commentDelete() {
                                String title = "是否删除自己评论？";
                                String cancel = "取消";
                                String confirm = "确认";
                                Utils.showNormalDialog(mContext, title, cancel, confirm, new CurrencyDialogCallBack() {
                                    @Override
                                    public void confirm() {
                                        Model2130Version.getInstance().deleteCommentAndReply(mContext, controller.mList.get(position).getStyle(), entity.getId(), new OkGoCallback() {
                                            @Override
                                            public void success(String result) throws Exception {
                                                controller.updateDelete(entity.getQuestionId(), position);
                                            }

                                            @Override
                                            public void error(String result, String erromessage) {

                                            }
                                        });
                                    }

                                    @Override
                                    public void close() {

                                    }
                                });
                            }
                        });
                    } else {
                        // The reply target's ids, the post index and the post style are stored on
                        // the shared controller before the input dialog opens, so later taps
                        // overwrite them.
                        controller.doingId = entity.getId();
                        controller.questionId = entity.getQuestionId();
                        controller.index = position;
                        controller.answerId = entity.getId();
                        controller.commentStyle = controller.mList.get(controller.index).getStyle();
                        // The flag passed to the dialog is true only when the current user owns
                        // the post and the post's isSee is null or false. Every other case passes
                        // false.
                        if (userBaseId.equals(controller.mList.get(controller.index).getUserBaseId())) {
                            if (controller.mList.get(controller.index).isSee() != null && controller.mList.get(controller.index).isSee()) {
                                controller.showCommentInputDialog("回复：" + entity.getNickname(), false, controller.childFragmentManager);
                            } else {
                                controller.showCommentInputDialog("回复：" + entity.getNickname(), true, controller.childFragmentManager);
                            }
                        } else {
                            controller.showCommentInputDialog("回复：" + entity.getNickname(), false, controller.childFragmentManager);
                        }
                    }
                }
            }
        });


    }
}
