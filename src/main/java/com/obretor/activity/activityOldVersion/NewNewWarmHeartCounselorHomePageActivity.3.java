package com.obretor.activity.activityOldVersion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.SendCommentDialogFragment;
import com.obretor.bean.NewWarmHeartTeacherHOmePageListBean;
import com.obretor.bean.NewWarmTeacherDetailBean;
import com.obretor.bean.bean2025Version.EditWarmTeacherTagListBean;
import com.obretor.contants.AllUrl;
import com.obretor.fragment.SendPersonalJiYuDialogFragment;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.popupwindow.ApplyMailWindow;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Counselor home page with pull-to-refresh and load-more. It also holds the tag, letter and column
 * adapters plus the comment, message and share callbacks.
 */
public class NewNewWarmHeartCounselorHomePageActivity extends BaseMoodActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    RecyclerView mRecyclerView;
    private String sourceType, sourceId, content, reportTitle, pingBiInfo, questionId, doingId, uId, uName, isSee, userBaseId;
    private String title, shareurl, text, imageUrl;

    private Context mContext;

    private List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity> mList;
    /**
     * Each tag is drawn as a rounded outline chip whose border and text take the tag's own colour.
     */
    private BaseQuickAdapter tagViewAdapter = new BaseQuickAdapter<EditWarmTeacherTagListBean, BaseViewHolder>(R.layout.item_recyclerview_tag) {
        @Override
        protected void convert(BaseViewHolder helper, EditWarmTeacherTagListBean item) {
            TextView textView = helper.getView(R.id.tv_tag);
            textView.setText(item.lable + "");
            GradientDrawable gradientDrawableWhite = new GradientDrawable();//矩形
            // The corner radius is converted from 18dp, but the stroke width of 2 is in raw
            // pixels.
            gradientDrawableWhite.setCornerRadius(Utils.dp2px(mContext, 18));//矩形圆角
            // Border and text share item.color, and no fill is set on the drawable.
            gradientDrawableWhite.setStroke(2, Utils.getColor(item.color));//边界粗细及颜色
            textView.setTextColor(Utils.getColor(item.color));//文字
            textView.setBackground(gradientDrawableWhite);
        }
    };

    /**
     * Letter cards in a horizontal list. A tap leads to login, the letter detail or an apply
     * window, depending on the viewer and the letter state.
     */
    private BaseQuickAdapter backLetterAdapter = new BaseQuickAdapter<NewWarmTeacherDetailBean.DataEntity.MailListEntity, BaseViewHolder>(R.layout.item_new_new_back_letter) {
        @Override
        protected void convert(BaseViewHolder helper, final NewWarmTeacherDetailBean.DataEntity.MailListEntity item) {
            RelativeLayout rl_layout_content_mail = helper.getView(R.id.rl_layout_content_mail);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_layout_content_mail.getLayoutParams(); //取控件当前的布局参数
            // The first card gets an 8dp left inset. Others are reset to 0 because recycled views
            // keep the margin they had before.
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

            // The new-mail badge shows only for state "0". A null state hides it.
            if ("0".equals(item.getState())) {
                iv_img_mi_mail_new_mail.setVisibility(View.VISIBLE);
            } else {
                iv_img_mi_mail_new_mail.setVisibility(View.GONE);
            }

            // A missing nickname blanks the title rather than showing a bare "TO:".
            if (Utils.isNullAndEmpty(item.getNickname())) {
                tv_title.setText("");
            } else {
                tv_title.setText("TO:" + item.getNickname());
            }
            SimpleDateFormat format3333 = new SimpleDateFormat("yyyy.MM.dd");
            // createDate is taken as epoch milliseconds and shown with the "yyyy.MM.dd" pattern.
            Date date3333 = new Date(item.getCreateDate());
            tv_count.setText(format3333.format(date3333));
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user id is read at click time, so a login made after the row was bound
                    // still counts.
                    String myId = YeWuBaseUtil.getInstance().getUserInfo().id;
                    if (Utils.isNullAndEmpty(myId)) {
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else {
                        // The sender and the recipient always open the letter directly, whatever
                        // its state.
                        if (myId.equals(item.getUserId()) || myId.equals(item.getGetUserId())) {
                            startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.getId()));
                        } else {
                            // A null state becomes the text null here and opens the detail page.
                            // Only state "0" with a uState other than "1" shows the apply window.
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
     * Column article cards. A tap opens the article detail by item.id.
     */
    private BaseQuickAdapter zhuanLanAdapter = new BaseQuickAdapter<NewWarmTeacherDetailBean.DataEntity.InfosListEntity, BaseViewHolder>(R.layout.item_new_new_zhuan_lan) {
        @Override
        protected void convert(BaseViewHolder helper, final NewWarmTeacherDetailBean.DataEntity.InfosListEntity item) {
            RelativeLayout rl_layout_zhuan = helper.getView(R.id.rl_layout_zhuan);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_layout_zhuan.getLayoutParams(); //取控件当前的布局参数
            // Same first-item inset rule as the letter cards, reset on reuse for the same reason.
            if (helper.getAdapterPosition() == 0) {
                linearParams.leftMargin = Utils.dp2px(mContext, 8);
            } else {
                linearParams.leftMargin = 0;
            }
            rl_layout_zhuan.setLayoutParams(linearParams);

            helper.setText(R.id.tv_title, item.title == null ? "" : item.title);
            // A null pageView leaves the count blank instead of showing a read count.
            helper.setText(R.id.tv_count, item.pageView != null ? "阅读" + item.pageView + "次" : "");

            ImageView iv_img = helper.getView(R.id.iv_img);
            // A null or empty banner hides the image so the card has no empty frame.
            if (Utils.isNullAndEmpty(item.bannerImg))
                iv_img.setVisibility(View.GONE);
            else {
                iv_img.setVisibility(View.VISIBLE);
                // bannerImg may hold several comma-separated URLs, and only the first is shown.
                // For "a.jpg,b.jpg", "a.jpg" is loaded.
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
    private TextView tv_content;
    private ImageView iv_img_bg;

    private NewWarmTeacherDetailBean.DataEntity item;
    /**
     * Position in mList of the row that comment refreshes and blocking act on. It starts at 0.
     */
    private int index = 0;
    /**
     * Passed through unchanged to selectUserTalk when a row is refreshed.
     */
    private String updateType = "";

    private SendCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendCommentDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(SendCommentDialogFragment dialogFragment, String s, String s1, boolean b) {
            // The dialog's flag is inverted before it is sent as "see", so the server receives the
            // opposite of b.
            boolean isContinueSend = !b;

            // An empty doingId posts a plain comment with doing=0 and questionId repeated as "id".
            // Otherwise the request carries doingId with doing=1. Both branches then refresh the
            // same row.
            if (Utils.isNullAndEmpty(NewNewWarmHeartCounselorHomePageActivity.this.doingId)) {
                // Inside the anonymous listener, this is the listener object, not the activity, so
                // that object is the request tag.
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
                                // After a successful post, the talk is fetched again and only
                                // answers, like count and dms are copied into mList at index. Only
                                // the first returned entry is used.
                                Model221Version.getInstance().selectUserTalk(mContext, questionId, getIntent().getStringExtra("id"), updateType, new OkGoCallback() {
                                    @Override
                                    public void success(String result) throws Exception {
                                        NewWarmHeartTeacherHOmePageListBean newWarmHeartTeacherHOmePageListBean = new Gson().fromJson(result, NewWarmHeartTeacherHOmePageListBean.class);
                                        // An unsuccessful reply, null data or an empty list leaves
                                        // the row untouched, and a failed fetch is ignored in
                                        // error().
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

    private SendPersonalJiYuDialogFragment.PersonalJiYuSendListener mPersonalJiYuSendListener = new SendPersonalJiYuDialogFragment.PersonalJiYuSendListener() {
        @Override
        public void sendPersonalJiYu(SendPersonalJiYuDialogFragment dialogFragment, String s, String s1, boolean b) {
            // The toast and the label change happen before the request is sent, and the response
            // is not read.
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
     * Share targets read title, shareurl, text and imageUrl at tap time, so these fields must be
     * set before the dialog is used.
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
            ShareUtils.juBao(mContext, getSupportFragmentManager(), sourceType, sourceId);
        }

        @Override
        public void sharePingBi() {
            // With pingBiInfo equal to "屏蔽2", only the row at index is removed. Any other value
            // closes the page.
            if ("屏蔽2".equals(pingBiInfo)) {
                // The size check keeps remove(index) in range, including when mList is null or
                // empty.
                if (mList != null && mList.size() >= (index + 1)) {
                    mList.remove(index);
                    mBaseQuickAdapter.notifyDataSetChanged();
                }
            } else {
                finish();
            }
            // finish() does not return from this method, so pingBi is still called in both
            // branches.
            ShareUtils.pingBi(mContext, userBaseId, pingBiInfo);
        }

        @Override
        public void shareJoinBlackMingDan() {
            ShareUtils.joinBlackMingDan(mContext, userBaseId, uId, isSee);
        }

        @Override
        public void saveToPhone() {
            // This action copies the share link and does not save a file.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }

    };
}
