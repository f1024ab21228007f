/*
 * Shows one comment (the head bean) with its replies listed under it, loaded page by page from one
 * of two server calls chosen by the "style" extra. initView wires the title bar, pull-to-refresh,
 * load-more and the click handlers. initData fetches a page, fills the header views from the
 * returned object and replaces the reply list with its "childList"; onLoadMoreRequested appends
 * later pages. Taps open either a report sheet with a delete action or a reply dialog, and the
 * dialog's send listener posts the reply against doingId, then fetches the new reply and puts it
 * at the top. The fields mList, mCommentOnTheMiddleBuildingBean, doingId and index are shared by
 * all these paths.
 */
package com.obretor.activity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.SendCommentDialogFragment;
import com.obretor.activity.activityOldVersion.BaseMoodActivity;
import com.obretor.bean.bean2130Version.CommentOnTheMiddleBuildingBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.CanDoBlankGridView;
import com.obretor.interfaceCallBack.CommentAndReplyCallBack;
import com.obretor.interfaceCallBack.CommentDeleteCallBack;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2130Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the SwipeRefreshLayout refresh listener and the adapter's load-more listener, so a
 * pull calls onRefresh (restart at page 1) and reaching the list end calls onLoadMoreRequested
 * (next page).
 */
public class CommentDetailActivity extends BaseMoodActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Page number sent with each list request: 1 at start, reset to 1 by onRefresh and increased
     * before each load-more request; it is not lowered again when a page fails.
     */
    private int pageNo = 1;
    /**
     * Content kind read from the intent in initView; null, empty, "question" and "forward" all
     * become "say". It picks the endpoint in initData and onLoadMoreRequested and is passed on to
     * the report, delete and reply calls.
     */
    private String style;

    @Override
    protected int getLayoutId() {
        // Layout handed to BaseMoodActivity; every @BindView field below names a view inside it.
        return R.layout.activity_comment_detail;
    }

    /**
     * Title-bar back arrow; its click listener in initView finishes the activity.
     */
    @BindView(R.id.iv_header_left)
    ImageView mIvHeaderLeft;
    @BindView(R.id.tv_center)
    TextView mTvCenter;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.btn_ping_lun)
    Button mBtnPingLun;

    @Override
    protected void initView() {

        mIvHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvCenter.setText("评论详情");

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Registers this activity as the load-more listener for this RecyclerView, which leads to
        // onLoadMoreRequested when the end of the list is reached.
        mBaseQuickAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Keeps load-more from firing while the loaded replies do not yet fill the screen.
        mBaseQuickAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
        // getHeadView fills include_comment_head and the other header fields; the listeners set
        // further down in this method use include_comment_head, so this call has to stay above
        // them.
        mBaseQuickAdapter.addHeaderView(getHeadView());
        mRecyclerView.setAdapter(mBaseQuickAdapter);

        style = getIntent().getStringExtra("style");
        // Example: an intent with no "style", or with "forward", ends up as "say" and so goes
        // through selectAnswerById; "mail" is kept as is, and any other value goes to
        // selectAllSchoolPing.
        if (Utils.isNullAndEmpty(style) || "question".equals(style) || "forward".equals(style)) {
            style = "say";
        }

        // Replies to the head comment: doingId becomes its id so the send listener targets it.
        // Anonymous replying is offered only when the current user wrote the head comment and its
        // see flag is false or null; e.g. an own comment with see true, or anyone else's comment,
        // gives false.
        mBtnPingLun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentOnTheMiddleBuildingBean != null) {
                    doingId = mCommentOnTheMiddleBuildingBean.id;
                    if (userId.equals(mCommentOnTheMiddleBuildingBean.userId)) {
                        if (mCommentOnTheMiddleBuildingBean.see != null && mCommentOnTheMiddleBuildingBean.see) {
                            showCommentInputDialog("回复：" + mCommentOnTheMiddleBuildingBean.nickname, false);
                        } else {
                            showCommentInputDialog("回复：" + mCommentOnTheMiddleBuildingBean.nickname, true);
                        }
                    } else {
                        showCommentInputDialog("回复：" + mCommentOnTheMiddleBuildingBean.nickname, false);
                    }
                }
            }
        });
        // Tap on the header comment: for the user's own comment it opens the report sheet whose
        // delete action asks for confirmation; for anyone else's it opens the reply dialog without
        // anonymous replying.
        include_comment_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentOnTheMiddleBuildingBean != null) {
                    doingId = mCommentOnTheMiddleBuildingBean.id;
                    if (userId.equals(mCommentOnTheMiddleBuildingBean.userId)) {
                        YeWuBaseUtil.getInstance().startCommentReport(mContext, getSupportFragmentManager(), mCommentOnTheMiddleBuildingBean.userId, style, mCommentOnTheMiddleBuildingBean.id, mCommentOnTheMiddleBuildingBean.content, new CommentDeleteCallBack() {
                            @Override
                            public void commentDelete() {
                                Utils.showNormalDialog(mContext, "是否删除自己评论？", "取消", "确认", new CurrencyDialogCallBack() {
                                    @Override
                                    public void confirm() {
                                        // The delete event for the answerId extra is sent before
                                        // the delete request, and finish runs right after the
                                        // request is started, without waiting for its result; both
                                        // request callbacks are empty.
                                        YeWuBaseUtil.getInstance().sendEventUpdateDeleteCommentMsg(getIntent().getStringExtra("answerId"));
                                        Model2130Version.getInstance().deleteCommentAndReply(mContext, style, mCommentOnTheMiddleBuildingBean.id, new OkGoCallback() {
                                            @Override
                                            public void success(String json) throws Exception {

                                            }

                                            @Override
                                            public void error(String code, String message) {

                                            }
                                        });
                                        finish();
                                    }

                                    @Override
                                    public void close() {

                                    }
                                });
                            }
                        });
                    } else {
                        showCommentInputDialog("回复：" + mCommentOnTheMiddleBuildingBean.nickname, false);
                    }
                }
            }
        });
        // Long press opens the report sheet for the head comment whoever wrote it, unlike the tap,
        // which does so only for the user's own. Returning true consumes the press, also when the
        // bean is still null, so the tap handler does not run as well.
        include_comment_head.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mCommentOnTheMiddleBuildingBean == null) {
                    return true;
                }
                YeWuBaseUtil.getInstance().startCommentReport(mContext, getSupportFragmentManager(), mCommentOnTheMiddleBuildingBean.userId, style, mCommentOnTheMiddleBuildingBean.id, mCommentOnTheMiddleBuildingBean.content, new CommentDeleteCallBack() {
                    @Override
                    public void commentDelete() {
                        Utils.showNormalDialog(mContext, "是否删除自己评论？", "取消", "确认", new CurrencyDialogCallBack() {
                            @Override
                            public void confirm() {
                                YeWuBaseUtil.getInstance().sendEventUpdateDeleteCommentMsg(getIntent().getStringExtra("answerId"));
                                Model2130Version.getInstance().deleteCommentAndReply(mContext, style, mCommentOnTheMiddleBuildingBean.id, new OkGoCallback() {
                                    @Override
                                    public void success(String json) throws Exception {

                                    }

                                    @Override
                                    public void error(String code, String message) {

                                    }
                                });
                                finish();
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

    }

    /**
     * Binds each reply in mList to item_reply_list. Every bind creates new listeners that capture
     * that bind's item and position, replacing those a recycled holder carried.
     */
    private BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<CommentOnTheMiddleBuildingBean, BaseViewHolder>(R.layout.item_reply_list) {
        @Override
        protected void convert(BaseViewHolder helper, CommentOnTheMiddleBuildingBean item) {
            // the header view occupies adapter position 0
            int position = helper.getAdapterPosition() - 1;
            CircleImageView clv_img_comment = helper.getView(R.id.clv_img_comment);
            RelativeLayout rl_layout_reply = helper.getView(R.id.rl_layout_reply);
            // Reset to visible on every bind because a holder recycled from a deleted row still
            // has it hidden.
            rl_layout_reply.setVisibility(View.VISIBLE);
            TextView tv_comment_reply_content = helper.getView(R.id.tv_comment_reply_content);
            ImageView iv_img_reply_grade_icon = helper.getView(R.id.iv_img_reply_grade_icon);
            TextView tv_name_comment = helper.getView(R.id.tv_name_comment);
            ImageView iv_img_grade_icon = helper.getView(R.id.iv_img_grade_icon);
            CheckBox cb_dian_zan = helper.getView(R.id.cb_dian_zan);
            TextView tv_content_comment = helper.getView(R.id.tv_content_comment);
            // Keeps the author name to one line of about five ems so long names do not push the
            // rest of the row.
            tv_name_comment.setMaxLines(1);
            tv_name_comment.setMaxEms(5);
            tv_content_comment.setText(Utils.isNullGetEmpty(item.content));
            cb_dian_zan.setVisibility(View.VISIBLE);
            // del "1" and "2" are both deleted states: reply target, like box and badge are
            // hidden, a placeholder avatar is shown and the content is replaced; only the message
            // differs. img is cleared on the bean itself, so the picture grid at the end of
            // convert gets null for this item on this and every later bind.
            if ("1".equals(item.del)) {
                rl_layout_reply.setVisibility(View.GONE);
                cb_dian_zan.setVisibility(View.GONE);
                iv_img_grade_icon.setVisibility(View.GONE);
                tv_name_comment.setText("已删除");
                item.img = null;
                tv_content_comment.setText("作者已删除");
                YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_comment_delete_head_img, clv_img_comment);
                // An empty listener replaces any profile or toast listener a recycled holder still
                // carries, so a deleted row's avatar does nothing.
                clv_img_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else if ("2".equals(item.del)) {
                rl_layout_reply.setVisibility(View.GONE);
                cb_dian_zan.setVisibility(View.GONE);
                iv_img_grade_icon.setVisibility(View.GONE);
                tv_name_comment.setText("已删除");
                item.img = null;
                tv_content_comment.setText("由于违反暖心喵社区规定，已被删除");
                YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_comment_delete_head_img, clv_img_comment);
                clv_img_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                // see true shows the author: avatar, name and badge, with the avatar opening the
                // profile via goToPersonHomePage. A null or false see takes the anonymous branch,
                // where the avatar tap only shows a toast.
                if (item.see != null && item.see) {
                    YeWuBaseUtil.getInstance().loadPic(item.headImg, clv_img_comment);
                    YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clv_img_comment, item.oneUser, item.userId);
                    tv_name_comment.setText("" + item.nickname);
                    YeWuBaseUtil.getInstance().loadPic(item.oneBadge, iv_img_grade_icon);
                    iv_img_grade_icon.setVisibility(View.VISIBLE);
                } else {
                    clv_img_comment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.showToast(mContext, "匿名用户想一个人静静");
                        }
                    });
                    YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_app_logo, clv_img_comment);
                    iv_img_grade_icon.setVisibility(View.GONE);
                    tv_name_comment.setText("匿名用户");
                }
                // reSee does the same for the user being replied to, shown in
                // tv_comment_reply_content: true shows the name, badge and profile link; null or
                // false shows the anonymous label and a toast on tap.
                if (item.reSee != null && item.reSee) {
                    tv_comment_reply_content.setText(item.reNickname);
                    YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, tv_comment_reply_content, item.twoUser, item.reUserId);
                    YeWuBaseUtil.getInstance().loadPic(item.twoBadge, iv_img_reply_grade_icon);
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
                // The listener is removed before setChecked so that restoring a recycled row's
                // state does not fire the previous item's handler and send a like.
                cb_dian_zan.setOnCheckedChangeListener(null);
                cb_dian_zan.setText("" + item.praises);
                // isPraise is compared as text, so a null value becomes "null" and counts as not
                // liked. "1" shows the box checked and disabled, so a like cannot be taken back
                // from here; anything else shows it unchecked and enabled.
                if ("1".equals("" + item.isPraise)) {
                    cb_dian_zan.setChecked(true);
                    cb_dian_zan.setEnabled(false);
                } else {
                    cb_dian_zan.setEnabled(true);
                    cb_dian_zan.setChecked(false);
                }
                // The new count is computed from the captured item's praises and written to the
                // mList entry at the captured position; e.g. praises 4 becomes 5 and the box
                // locks. Utils.dianZan(item.id) is called for both directions.
                cb_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            mList.get(position).isPraise = "1";
                            mList.get(position).praises = item.praises + 1;
                            cb_dian_zan.setText("" + mList.get(position).praises);
                            cb_dian_zan.setEnabled(false);
                        } else {
                            mList.get(position).isPraise = "0";
                            mList.get(position).praises = item.praises - 1;
                            cb_dian_zan.setText("" + mList.get(position).praises);
                        }
                        Utils.dianZan(item.id);
                    }
                });
            }
            // Runs for deleted and live rows alike; deleted rows reach it with img already set to
            // null.
            YeWuBaseUtil.getInstance().showDongTaiPicComment(mContext, (CanDoBlankGridView) helper.getView(R.id.recycler_view_grid), item.img);

            // Taps on deleted rows do nothing. Otherwise doingId and index are recorded first,
            // because the send listener and the delete confirmation read those fields later, not
            // the captured item. The user's own reply opens the report sheet with the answerId
            // extra as its id; anyone else's opens a reply dialog without anonymous replying.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(item.del) || "2".equals(item.del)) {
                    } else {
                        doingId = item.id;
                        index = position;
                        if (userId.equals(item.userId)) {
                            YeWuBaseUtil.getInstance().startCommentReport(mContext, getSupportFragmentManager(), item.userId, style, getIntent().getStringExtra("answerId"), item.content, new CommentDeleteCallBack() {
                                @Override
                                public void commentDelete() {
                                    Utils.showNormalDialog(mContext, "是否删除自己的回复？", "取消", "确认", new CurrencyDialogCallBack() {
                                        @Override
                                        public void confirm() {
                                            // The deletion shows at once: the entry at index gets
                                            // del "1" and rebinds as deleted before the server
                                            // request. The entry stays in mList, so the size check
                                            // that follows still sees the same number of entries.
                                            mList.get(index).del = "1";
                                            mBaseQuickAdapter.notifyDataSetChanged();
                                            if (mList != null && mList.size() > 0) {
                                                noDataView.setVisibility(View.GONE);
                                            } else {
                                                noDataView.setVisibility(View.VISIBLE);
                                            }
                                            Model2130Version.getInstance().deleteCommentAndReply(mContext, style, item.id, new OkGoCallback() {
                                                @Override
                                                public void success(String json) throws Exception {
                                                    // The comment-update event for answerId is sent only
                                                    // once the delete request succeeds.
                                                    YeWuBaseUtil.getInstance().sendEventUpdateCommentMsg(getIntent().getStringExtra("answerId"));
                                                }

                                                @Override
                                                public void error(String code, String message) {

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
                            showCommentInputDialog("回复：" + item.nickname, false);
                        }
                    }
                }
            });
            // Long press opens the report sheet for any live reply, passing the reply's own id and
            // whoever wrote it. Its delete path marks the row locally like the tap path but sends
            // no update event after the request. Returning true keeps the tap handler from also
            // running.
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if ("1".equals(item.del) || "2".equals(item.del)) {
                    } else {
                        index = position;
                        YeWuBaseUtil.getInstance().startCommentReport(mContext, getSupportFragmentManager(), item.userId, style, item.id, item.content, new CommentDeleteCallBack() {
                            @Override
                            public void commentDelete() {
                                Utils.showNormalDialog(mContext, "是否删除自己的回复？", "取消", "确认", new CurrencyDialogCallBack() {
                                    @Override
                                    public void confirm() {
                                        mList.get(index).del = "1";
                                        mBaseQuickAdapter.notifyDataSetChanged();
                                        if (mList != null && mList.size() > 0) {
                                            noDataView.setVisibility(View.GONE);
                                        } else {
                                            noDataView.setVisibility(View.VISIBLE);
                                        }
                                        Model2130Version.getInstance().deleteCommentAndReply(mContext, style, item.id, new OkGoCallback() {
                                            @Override
                                            public void success(String json) throws Exception {

                                            }

                                            @Override
                                            public void error(String code, String message) {

                                            }
                                        });
                                    }

                                    @Override
                                    public void close() {

                                    }
                                });
                            }
                        });
                    }
                    return true;
                }
            });
        }
    };

    /**
     * Replies shown in the list. initData replaces it with the parsed childList, which may be
     * null, and passes it to setNewData, so the adapter displays this same list; the add(0, …) in
     * the send listener and the del updates rely on that.
     */
    private List<CommentOnTheMiddleBuildingBean> mList;
    /**
     * Header label showing backCount; the send listener raises it by one before the reply request
     * is made.
     */
    private TextView tv_back_count;
    /**
     * Container of the head comment in the header; its tap and long-press handlers are set in
     * initView.
     */
    private View include_comment_head;
    /**
     * The header fields from here to tv_content_comment share ids with the reply rows but are
     * found in the header layout, so they are separate from the holder views used in convert.
     */
    private CircleImageView clv_img_comment;
    private TextView tv_name_comment;
    private ImageView iv_img_grade_icon;
    private CheckBox cb_dian_zan;
    private TextView tv_content_comment;

    /**
     * Empty-state view inside the header, shown when the reply list is null or empty or when
     * initData fails.
     */
    private View noDataView;

    /**
     * Inflates the header with no parent and caches its child views in fields; those fields stay
     * null until this runs, and initView's listeners and initData's callbacks use them.
     */
    private View getHeadView() {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_view_comment_detail, null);
        include_comment_head = headView.findViewById(R.id.include_comment_head);
        clv_img_comment = headView.findViewById(R.id.clv_img_comment);
        tv_name_comment = headView.findViewById(R.id.tv_name_comment);
        iv_img_grade_icon = headView.findViewById(R.id.iv_img_grade_icon);
        cb_dian_zan = headView.findViewById(R.id.cb_dian_zan);
        tv_content_comment = headView.findViewById(R.id.tv_content_comment);
        tv_back_count = headView.findViewById(R.id.tv_back_count);
        noDataView = headView.findViewById(R.id.include_data_null);
        return headView;
    }

    /**
     * Head comment from the last successful initData; null until then, which is why the reply
     * button and the header handlers check it before use.
     */
    private CommentOnTheMiddleBuildingBean mCommentOnTheMiddleBuildingBean;

    @Override
    protected void initData() {
        if ("say".equals(style) || "mail".equals(style)) {
            Model2130Version.getInstance().selectAnswerById(mContext, getIntent().getStringExtra("questionId"), getIntent().getStringExtra("answerId"), style, pageNo, new OkGoCallback() {
                @Override
                public void success(String json) throws Exception {
                    JSONObject jsonObject = new JSONObject(json);
                    // "data" is parsed twice: once whole as the head bean here and again below for
                    // its "childList" array of replies.
                    mCommentOnTheMiddleBuildingBean = GsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), CommentOnTheMiddleBuildingBean.class);
                    // Shows backCount as sent by the server, e.g. 3 is shown inside the label's
                    // full-width brackets.
                    tv_back_count.setText("回复（" + mCommentOnTheMiddleBuildingBean.backCount + "）");
                    tv_content_comment.setText(Utils.isNullGetEmpty(mCommentOnTheMiddleBuildingBean.content));
                    // The author is shown only when see is true and del is not "1"; a deleted head
                    // comment with see true is shown as anonymous. The content text is set before
                    // this check, whatever the flags are.
                    if (mCommentOnTheMiddleBuildingBean.see != null && mCommentOnTheMiddleBuildingBean.see && !"1".equals(mCommentOnTheMiddleBuildingBean.del)) {
                        YeWuBaseUtil.getInstance().loadPic(mCommentOnTheMiddleBuildingBean.headImg, clv_img_comment);
                        tv_name_comment.setText("" + mCommentOnTheMiddleBuildingBean.nickname);
                        YeWuBaseUtil.getInstance().loadPic(mCommentOnTheMiddleBuildingBean.oneBadge, iv_img_grade_icon);
                        iv_img_grade_icon.setVisibility(View.VISIBLE);
                        YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clv_img_comment, mCommentOnTheMiddleBuildingBean.oneUser, mCommentOnTheMiddleBuildingBean.userId);
                    } else {
                        YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_app_logo, clv_img_comment);
                        tv_name_comment.setText("匿名用户");
                        iv_img_grade_icon.setVisibility(View.GONE);
                        clv_img_comment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.showToast(mContext, "匿名用户想一个人静静");
                            }
                        });
                    }
                    // As in convert, the listener is detached before setChecked so that restoring
                    // the state does not send a like.
                    cb_dian_zan.setOnCheckedChangeListener(null);
                    cb_dian_zan.setText("" + mCommentOnTheMiddleBuildingBean.praises);
                    if ("1".equals("" + mCommentOnTheMiddleBuildingBean.isPraise)) {
                        cb_dian_zan.setChecked(true);
                        cb_dian_zan.setEnabled(false);
                    } else {
                        cb_dian_zan.setEnabled(true);
                        cb_dian_zan.setChecked(false);
                    }
                    cb_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                mCommentOnTheMiddleBuildingBean.isPraise = "1";
                                mCommentOnTheMiddleBuildingBean.praises = mCommentOnTheMiddleBuildingBean.praises + 1;
                                cb_dian_zan.setText("" + mCommentOnTheMiddleBuildingBean.praises);
                                cb_dian_zan.setEnabled(false);
                            } else {
                                mCommentOnTheMiddleBuildingBean.isPraise = "0";
                                mCommentOnTheMiddleBuildingBean.praises = mCommentOnTheMiddleBuildingBean.praises - 1;
                                cb_dian_zan.setText("" + mCommentOnTheMiddleBuildingBean.praises);
                            }
                            // The head comment's like goes as a POST to AllUrl.FM_ASK_URL with the
                            // current user's id and the head comment's id as answerId; only a
                            // successful reply sends the comment-update event.
                            OkGo.post(AllUrl.FM_ASK_URL).params("userId", YeWuBaseUtil.getInstance().getUserInfo().id).params("answerId", mCommentOnTheMiddleBuildingBean.id).execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    YeWuBaseUtil.getInstance().sendEventUpdateCommentMsg(getIntent().getStringExtra("answerId"));
                                }
                            });
                        }
                    });
                    mList = new ArrayList<>();
                    // The list is replaced, not extended, so a refresh drops pages loaded earlier;
                    // the ArrayList from the line above is discarded by this assignment.
                    mList = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class, jsonObject.getJSONObject("data").getJSONArray("childList").toString());
                    mBaseQuickAdapter.setNewData(mList);
                    if (mList != null && mList.size() > 0) {
                        noDataView.setVisibility(View.GONE);
                    } else {
                        noDataView.setVisibility(View.VISIBLE);
                    }
                    //下拉刷新出现隐藏动画
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void error(String code, String message) {
                    // On failure only the empty view and the spinner change; the header and the
                    // list keep what they showed before.
                    noDataView.setVisibility(View.VISIBLE);
                    //下拉刷新出现隐藏动画
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        } else {
            // Same parsing and binding as the branch above, against the endpoint that takes no
            // style; here the content text is set after the author check.
            Model2130Version.getInstance().selectAllSchoolPing(mContext, getIntent().getStringExtra("questionId"), getIntent().getStringExtra("answerId"), pageNo, new OkGoCallback() {
                @Override
                public void success(String json) throws Exception {
                    JSONObject jsonObject = new JSONObject(json);
                    mCommentOnTheMiddleBuildingBean = GsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), CommentOnTheMiddleBuildingBean.class);
                    tv_back_count.setText("回复（" + mCommentOnTheMiddleBuildingBean.backCount + "）");
                    if (mCommentOnTheMiddleBuildingBean.see != null && mCommentOnTheMiddleBuildingBean.see && !"1".equals(mCommentOnTheMiddleBuildingBean.del)) {
                        YeWuBaseUtil.getInstance().loadPic(mCommentOnTheMiddleBuildingBean.headImg, clv_img_comment);
                        tv_name_comment.setText("" + mCommentOnTheMiddleBuildingBean.nickname);
                        YeWuBaseUtil.getInstance().loadPic(mCommentOnTheMiddleBuildingBean.oneBadge, iv_img_grade_icon);
                        iv_img_grade_icon.setVisibility(View.VISIBLE);
                        YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clv_img_comment, mCommentOnTheMiddleBuildingBean.oneUser, mCommentOnTheMiddleBuildingBean.userId);
                    } else {
                        YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_app_logo, clv_img_comment);
                        tv_name_comment.setText("匿名用户");
                        iv_img_grade_icon.setVisibility(View.GONE);
                        clv_img_comment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Utils.showToast(mContext, "匿名用户想一个人静静");
                            }
                        });
                    }
                    tv_content_comment.setText(Utils.isNullGetEmpty(mCommentOnTheMiddleBuildingBean.content));
                    cb_dian_zan.setOnCheckedChangeListener(null);
                    cb_dian_zan.setText("" + mCommentOnTheMiddleBuildingBean.praises);
                    if ("1".equals("" + mCommentOnTheMiddleBuildingBean.isPraise)) {
                        cb_dian_zan.setChecked(true);
                        cb_dian_zan.setEnabled(false);
                    } else {
                        cb_dian_zan.setEnabled(true);
                        cb_dian_zan.setChecked(false);
                    }
                    // Head-comment like handler for this endpoint: adjusts isPraise and praises
                    // locally, locks the box once liked, then posts the like and sends the update
                    // event on success.
                    cb_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                mCommentOnTheMiddleBuildingBean.isPraise = "1";
                                mCommentOnTheMiddleBuildingBean.praises = mCommentOnTheMiddleBuildingBean.praises + 1;
                                cb_dian_zan.setText("" + mCommentOnTheMiddleBuildingBean.praises);
                                cb_dian_zan.setEnabled(false);
                            } else {
                                mCommentOnTheMiddleBuildingBean.isPraise = "0";
                                mCommentOnTheMiddleBuildingBean.praises = mCommentOnTheMiddleBuildingBean.praises - 1;
                                cb_dian_zan.setText("" + mCommentOnTheMiddleBuildingBean.praises);
                            }
                            OkGo.post(AllUrl.FM_ASK_URL).params("userId", YeWuBaseUtil.getInstance().getUserInfo().id).params("answerId", mCommentOnTheMiddleBuildingBean.id).execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    YeWuBaseUtil.getInstance().sendEventUpdateCommentMsg(getIntent().getStringExtra("answerId"));
                                }
                            });
                        }
                    });
                    mList = new ArrayList<>();
                    // As above, the reply list is swapped for this page's childList and handed to
                    // the adapter.
                    mList = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class, jsonObject.getJSONObject("data").getJSONArray("childList").toString());
                    mBaseQuickAdapter.setNewData(mList);
                    if (mList != null && mList.size() > 0) {
                        noDataView.setVisibility(View.GONE);
                    } else {
                        noDataView.setVisibility(View.VISIBLE);
                    }
                    //下拉刷新出现隐藏动画
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

                @Override
                public void error(String code, String message) {
                    // Failure shows the empty view and stops the spinner without touching the
                    // header or the current list.
                    noDataView.setVisibility(View.VISIBLE);
                    //下拉刷新出现隐藏动画
                    if (mSwipeRefreshLayout != null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after super.onCreate; those fields are null until this line
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // Starts again from page 1 and reloads everything through initData, whose callbacks stop
        // the refresh spinner.
        pageNo = 1;
        initData();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo is raised before the request. An empty or null page, or an error, calls
        // loadMoreEnd, which stops further paging; e.g. if page 3 comes back empty, paging ends
        // with pageNo at 3 until a refresh resets it.
        pageNo++;
        if ("say".equals(style) || "mail".equals(style)) {
            Model2130Version.getInstance().selectAnswerById(mContext, getIntent().getStringExtra("questionId"), getIntent().getStringExtra("answerId"), style, pageNo, new OkGoCallback() {
                @Override
                public void success(String json) throws Exception {
                    JSONObject jsonObject = new JSONObject(json);
                    List<CommentOnTheMiddleBuildingBean> pageItems = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class, jsonObject.getJSONObject("data").getJSONArray("childList").toString());
                    if (pageItems != null && pageItems.size() > 0) {
                        // addData appends this page to the list the adapter shows, and
                        // loadMoreComplete lets load-more fire again for the next page.
                        mBaseQuickAdapter.addData(pageItems);
                        mBaseQuickAdapter.loadMoreComplete();
                    } else {
                        mBaseQuickAdapter.loadMoreEnd();
                    }
                }

                @Override
                public void error(String code, String message) {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            });
        } else {
            // Same paging for styles other than "say" and "mail", through the endpoint that takes
            // no style.
            Model2130Version.getInstance().selectAllSchoolPing(mContext, getIntent().getStringExtra("questionId"), getIntent().getStringExtra("answerId"), pageNo, new OkGoCallback() {
                @Override
                public void success(String json) throws Exception {
                    JSONObject jsonObject = new JSONObject(json);
                    List<CommentOnTheMiddleBuildingBean> pageItems = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class, jsonObject.getJSONObject("data").getJSONArray("childList").toString());
                    if (pageItems != null && pageItems.size() > 0) {
                        mBaseQuickAdapter.addData(pageItems);
                        mBaseQuickAdapter.loadMoreComplete();
                    } else {
                        mBaseQuickAdapter.loadMoreEnd();
                    }
                }

                @Override
                public void error(String code, String message) {
                    mBaseQuickAdapter.loadMoreEnd();
                }
            });
        }
    }

    /**
     * Id of the comment or reply being answered, set by the tap handlers before the reply dialog
     * opens; the send listener posts the reply against it and uses it to fetch the new reply.
     */
    private String doingId;
    /**
     * mList position of the reply last tapped or long-pressed, read by the delete confirmations to
     * mark that entry deleted.
     */
    private int index;

    /**
     * Returns without a dialog when isForbidden returns true. Otherwise it uses a default hint
     * when mmHint is null or empty and opens the send dialog with canAnonymous and
     * mCommentDialogSendListener.
     */
    private void showCommentInputDialog(String mmHint, boolean canAnonymous) {
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
            return;
        }
        String hint;
        if (TextUtils.isEmpty(mmHint)) {
            hint = "有感而发，直抒胸臆...";
        } else {
            hint = mmHint;
        }
        YeWuBaseUtil.getInstance().sendCommentDialogFragment(mContext, hint, canAnonymous, mCommentDialogSendListener, getSupportFragmentManager());
    }

    /**
     * Called by the dialog on send. It reads the head bean without a null check, which holds
     * because every path that opens the dialog requires the head bean or a loaded list. backCount
     * goes up and is shown before the request, so it stays raised even if the post fails.
     */
    private SendCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendCommentDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(SendCommentDialogFragment dialog, String commentText, String feedId, boolean mBg) {
            mCommentOnTheMiddleBuildingBean.backCount = mCommentOnTheMiddleBuildingBean.backCount + 1;
            tv_back_count.setText("回复（" + mCommentOnTheMiddleBuildingBean.backCount + "）");
            // The empty-view check runs on mList before the new reply has been fetched and added.
            if (mList != null && mList.size() > 0) {
                noDataView.setVisibility(View.GONE);
            } else {
                noDataView.setVisibility(View.VISIBLE);
            }
            // mBg is inverted before it is passed to commentAndReplyAll. doingId is read here,
            // when send is pressed, not when the dialog was opened.
            YeWuBaseUtil.getInstance().commentAndReplyAll(mContext, style, feedId, !mBg, commentText, doingId, getIntent().getStringExtra("questionId"), getIntent().getStringExtra("answerId"), new CommentAndReplyCallBack() {

                @Override
                public void commentSuccess(String json) {
                    YeWuBaseUtil.getInstance().sendEventUpdateCommentMsg(getIntent().getStringExtra("answerId"));
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // backId in extraData names the new reply; if the key is missing a
                        // JSONException is thrown, caught below, and nothing is added to the list.
                        String backId = jsonObject.getJSONObject("extraData").getString("backId");
                        Model2130Version.getInstance().selectReviewsRefresh(mContext, style, "pingDetail", getIntent().getStringExtra("questionId"), doingId, backId, new OkGoCallback() {
                            @Override
                            public void success(String json) throws Exception {
                                JSONObject mJsonObject = new JSONObject(json);
                                CommentOnTheMiddleBuildingBean mBean = GsonUtils.fromJson(mJsonObject.getJSONObject("data").toString(), CommentOnTheMiddleBuildingBean.class);
                                if (mBean != null) {
                                    // The new reply goes to the top of mList; notifyDataSetChanged
                                    // redraws every row, header included, so no position shift
                                    // needs to be tracked.
                                    mList.add(0, mBean);
                                    mBaseQuickAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void error(String code, String message) {

                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked pictures are not used here. They are rebroadcast with action
        // "com.obretor.photo" so any receiver of this app registered for that action gets
        // them.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                Intent intent = new Intent();
                intent.setAction("com.obretor.photo");
                intent.setPackage(getPackageName());
                intent.putExtra("result", "CHOOSE_REQUEST");
                List<LocalMedia> mList;
                mList = PictureSelector.obtainMultipleResult(data);
                // The cast assumes obtainMultipleResult returns an ArrayList. The local mList
                // hides the field, so the reply list is not touched.
                intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mList);
                CommentDetailActivity.this.sendBroadcast(intent);
            }
        }
    }

}
