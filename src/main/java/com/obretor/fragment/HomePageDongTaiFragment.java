/*
 * Shows a paged feed of user posts for one feed type in a RecyclerView and handles everything a
 * user can do on a row. The anonymous dongTaiAdapter draws each post according to its style and
 * nests a second adapter for the post's comments, with adopt, like, reply and delete actions.
 * initView reads the type argument and the current user id, initData loads page 1, and
 * onLoadMoreRequested appends later pages. Click handlers store the target post in shared fields
 * (index, questionId, doingId and the share fields). The comment dialog listener and the share
 * listener read those fields later. After a comment is sent or deleted, updateDelete refetches
 * that one post and patches its entry in place.
 */
package com.obretor.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityDetailsArticle;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.ArticleZhuanLanDetailActivity;
import com.obretor.activity.activityOldVersion.HuaTiAndLeiTaiDetailActivity;
import com.obretor.activity.activityOldVersion.MoFaVideoViewDetailActivity;
import com.obretor.activity.activityOldVersion.NewNewWarmHeartCounselorHomePageActivity;
import com.obretor.activity.activityOldVersion.PsychologyFmActivity;
import com.obretor.activity.activityOldVersion.QuestionAndTalkDetailActivity;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.bean.DongTaiPingLunListBean;
import com.obretor.contants.AllUrl;
import com.obretor.controller.Controller2016Version;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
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
 * Feed fragment that also acts as the adapter's load-more listener, so scrolling to the end of the
 * list calls onLoadMoreRequested on this class.
 */
public class HomePageDongTaiFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    RecyclerView mRecyclerView;
    Unbinder unbinder;
    private Context mContext;
    /**
     * Posts backing the adapter. It is created in initData only when page 1 comes back non-empty.
     * Row handlers index it with adapter positions, so get and remove here must line up with what
     * the adapter shows.
     */
    private List<DongTaiPingLunListBean.DataEntity.DataListEntity> mDongTaiList;
    /**
     * Id of the logged-in user, read once in initView. convert calls equals on it for each row, so
     * it must be set before the adapter binds anything.
     */
    private String userBaseId;
    /**
     * Page counter. It is raised before each load-more request and lowered again when that request
     * fails, so a retry asks for the same page. For example, if page 2 fails the counter drops
     * back to 1, and the next attempt requests 2 again.
     */
    private int pageNo = 1;
    /**
     * Value of extraData.oneTime from the page-1 response. It is sent back as oneTime with every
     * later page request.
     */
    private String date = "";
    /**
     * Confirmation popup opened by caiNa. It is kept as a field so the cancel, success and dismiss
     * paths can all close the same instance.
     */
    private PopupWindow mPopupWindow;
    private ShareUrlDiaog shareDiaog;
    /**
     * Share-dialog state, written by a row's share button just before the dialog opens and read by
     * shareClickListener when the user picks an action.
     */
    private String sourceId, type, uId, pingBiInfo, isSee, uName;
    private String content, reportTitle;
    private String shareurl;
    private String title;
    private String text;
    private String imageUrl;
    /**
     * Target of the next comment. questionId is the post id; doingId is the id of the comment
     * being replied to, or empty for a top-level comment on the post.
     */
    private String questionId, doingId;
    /**
     * Adapter for feed rows. convert fills one item_dong_tai view from a post and wires every
     * click handler on it. Each handler captures the holder and re-reads its adapter position when
     * it fires, because positions shift after rows are removed or inserted.
     */
    private BaseQuickAdapter<DongTaiPingLunListBean.DataEntity.DataListEntity, BaseViewHolder> dongTaiAdapter = new BaseQuickAdapter<DongTaiPingLunListBean.DataEntity.DataListEntity, BaseViewHolder>(R.layout.item_dong_tai) {
        @Override
        protected void convert(final BaseViewHolder holder, final DongTaiPingLunListBean.DataEntity.DataListEntity item) {
            //头像
            CircleImageView clv_img = holder.getView(R.id.clv_img);
            //姓名
            TextView tv_name = holder.getView(R.id.tv_name);
            LinearLayout ll_layout_bg_color = holder.getView(R.id.ll_layout_bg_color);
            LinearLayout ll_layout_talk_content = holder.getView(R.id.ll_layout_talk_content);
            // Cycles the card background through four drawables by position. For example, position
            // 6 gives 6 % 4 = 2, which selects the third drawable. A NO_POSITION holder (-1) gives
            // -1 in Java, so no branch matches and the background is left unchanged.
            if (holder.getAdapterPosition() % 4 == 0) {
                ll_layout_bg_color.setBackgroundResource(R.drawable.bg_item_newworry);
            }
            if (holder.getAdapterPosition() % 4 == 1) {
                ll_layout_bg_color.setBackgroundResource(R.drawable.bg_item_newworry2);
            }
            if (holder.getAdapterPosition() % 4 == 2) {
                ll_layout_bg_color.setBackgroundResource(R.drawable.bg_item_newworry3);
            }
            if (holder.getAdapterPosition() % 4 == 3) {
                ll_layout_bg_color.setBackgroundResource(R.drawable.bg_item_newworry4);
            }
            //删除按钮
            TextView tv_delete = holder.getView(R.id.tv_delete);
            //标签
            TextView tv_tag = holder.getView(R.id.tv_tag);
            //问还是说图标
            ImageView iv_img_wen_and_talk = holder.getView(R.id.iv_img_wen_and_talk);
            //浏览次数，举报屏蔽等次数
            TextView tv_liu_lan_count = holder.getView(R.id.tv_liu_lan_count);
            //分享按钮
            ImageView iv_share = holder.getView(R.id.iv_share);
            //评论个数
            TextView tv_ping_lun_count = holder.getView(R.id.tv_ping_lun_count);
            //推荐
            ImageView iv_img_tui_jian = holder.getView(R.id.iv_img_tui_jian);
            // The recommended badge appears whenever the post carries a homeSort value, and is
            // hidden otherwise.
            if (!Utils.isNullAndEmpty(item.getHomeSort())) {
                iv_img_tui_jian.setVisibility(View.VISIBLE);
            } else {
                iv_img_tui_jian.setVisibility(View.GONE);
            }
            YeWuBaseUtil.getInstance();
            // Hands the feed type, the row, its position, the backing list and this adapter to
            // YeWuBaseUtil.loveDongTaiShouYe for the part of the row it manages.
            YeWuBaseUtil.getInstance().loveDongTaiShouYe(mContext, dongTaiType, holder, item, holder.getAdapterPosition(), mDongTaiList, dongTaiAdapter);

            // The delete button is shown only for posts that are not mail and that the current
            // user wrote. Every other case hides it, so a recycled holder never keeps a visible
            // button.
            if (!"mail".equals(item.getStyle())) {
                if (userBaseId.equals(item.getUserBaseId())) {
                    tv_delete.setVisibility(View.VISIBLE);
                    tv_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.showNormalDialog(mContext, "是否删除该条发布？", "取消", "确定", new CurrencyDialogCallBack() {
                                @Override
                                public void confirm() {
                                    // On confirm, the row is removed locally and the adapter
                                    // refreshed first, and only then is Utils.deleteQuestion
                                    // called with the post id. The position is read at confirm
                                    // time, not at bind time.
                                    mDongTaiList.remove(holder.getAdapterPosition());
                                    dongTaiAdapter.notifyDataSetChanged();
                                    Utils.deleteQuestion(item.getId());
                                }

                                @Override
                                public void close() {

                                }
                            });
                        }
                    });
                } else {
                    tv_delete.setVisibility(View.GONE);
                }
            } else {
                tv_delete.setVisibility(View.GONE);
            }
            ImageView iv_img_badge = holder.getView(R.id.iv_img_badge);
            // Mail rows show the getNickname and getHeadImg identity and link the avatar to
            // getUserId. Other rows show the author only when isSee is true. A null or false isSee
            // shows the anonymous label with the app logo and hides the badge.
            if ("mail".equals("" + item.getStyle())) {
                YeWuBaseUtil.getInstance().showNameAndHeadImg(mContext, tv_name, clv_img, item.getGetNickname(), item.getGetHeadImg());
                YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clv_img, "" + item.getIsHelper(), item.getGetUserId());
                YeWuBaseUtil.getInstance().showBadge(mContext, item.getBadge(), iv_img_badge);
            } else {
                if (item.isSee() != null && item.isSee()) {
                    YeWuBaseUtil.getInstance().showNameAndHeadImg(mContext, tv_name, clv_img, item.getNickName(), item.getHeadImg());
                    YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, clv_img, "" + item.getIsHelper(), item.getUserBaseId());
                    YeWuBaseUtil.getInstance().showBadge(mContext, item.getBadge(), iv_img_badge);
                } else {
                    iv_img_badge.setVisibility(View.GONE);
                    YeWuBaseUtil.getInstance().showNameAndHeadImg(mContext, tv_name, clv_img, "匿名用户", R.mipmap.icon_app_logo);
                    Utils.thinkJingJing(mContext, clv_img);
                }
            }

            // The tag is hidden when empty; otherwise Utils.getTagString turns the raw tag into
            // the text shown.
            if (Utils.isNullAndEmpty("" + item.getTag())) {
                tv_tag.setVisibility(View.GONE);
            } else {
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText(Utils.getTagString("" + item.getTag()));
            }
            //转发
            LinearLayout ll_layout_forward = holder.getView(R.id.ll_layout_forward);
            ImageView iv_img_forward = holder.getView(R.id.iv_img_forward);
            TextView tv_forward_title = holder.getView(R.id.tv_forward_title);
            TextView tv_forward_content = holder.getView(R.id.tv_forward_content);
            String style;
            // A post with no style is drawn as a question.
            if (Utils.isNullAndEmpty(item.getStyle())) {
                style = "question";
            } else {
                style = item.getStyle();
            }
            View include_dong_tai_zhuan_lan = holder.getView(R.id.include_dong_tai_zhuan_lan);
            View include_new_mail = holder.getView(R.id.include_new_mail);
            View include_new_lei_tai_head = holder.getView(R.id.include_new_lei_tai_head);
            //增加每次判断前全部隐藏
            include_dong_tai_zhuan_lan.setVisibility(View.GONE);
            include_new_mail.setVisibility(View.GONE);
            include_new_lei_tai_head.setVisibility(View.GONE);

            // Holders are recycled, so every view a style branch may hide or show is reset to its
            // default here. Without this reset, a row that previously showed a mail or arena post
            // would keep its hidden header or extra include.
            iv_img_wen_and_talk.setVisibility(View.VISIBLE);
            //增加每次判断前全部隐藏
            ll_layout_forward.setVisibility(View.GONE);
            holder.getView(R.id.rl_layout_head).setVisibility(View.VISIBLE);
            ll_layout_talk_content.setVisibility(View.VISIBLE);
            holder.getView(R.id.include_all_ping_lun).setVisibility(View.VISIBLE);
            // Picks the layout for the style. An unknown style keeps the defaults set just above.
            // "say" and "question" differ only in the icon.
            switch (style) {
                case "say":
                    //说
                    iv_img_wen_and_talk.setImageResource(R.mipmap.icon_dong_tai_shuo);
                    break;
                case "question":
                    //问
                    iv_img_wen_and_talk.setImageResource(R.mipmap.icon_dong_tai_wen);
                    ll_layout_forward.setVisibility(View.GONE);
                    break;
                case "info":
                    //专栏文章
                    ll_layout_forward.setVisibility(View.GONE);
                    include_dong_tai_zhuan_lan.setVisibility(View.VISIBLE);
                    break;
                // Mail rows swap the text body for the envelope include.
                // Controller2016Version.showMail fills it in and attaches its click handling.
                case "mail":
                    //信件
                    iv_img_wen_and_talk.setVisibility(View.GONE);
                    ll_layout_talk_content.setVisibility(View.GONE);
                    include_new_mail.setVisibility(View.VISIBLE);
                    //信封点击事件
                    Controller2016Version.getInstance().showMail(mContext, holder, item, "首页动态");
                    break;
                // Arena-rank rows hide the header, the comment block and the body, leaving only
                // the arena header include.
                case "rankArena":
                    holder.getView(R.id.rl_layout_head).setVisibility(View.GONE);
                    holder.getView(R.id.include_all_ping_lun).setVisibility(View.GONE);
                    ll_layout_talk_content.setVisibility(View.GONE);
                    include_new_lei_tai_head.setVisibility(View.VISIBLE);
                    break;
                // A forwarded post shows a quoted box whose icon, title and click target depend on
                // the forwarded content's sayType. The question, say, view, arena and share kinds
                // prefix the title with "@name：" through Utils.getChangeColor. The other kinds
                // show the plain title and an optional content line.
                case "forward":
                    //转发
                    iv_img_wen_and_talk.setVisibility(View.GONE);
                    ll_layout_forward.setVisibility(View.VISIBLE);
                    if (!Utils.isNullAndEmpty(item.getSayType())) {
                        switch (item.getSayType()) {
                            // Forwarded questions, says and shares all open the question-and-talk
                            // detail screen with the source id under "id".
                            case "question":
                                //问
                                iv_img_forward.setImageResource(R.mipmap.icon_forward_question);
                                tv_forward_title.setText(Utils.getChangeColor("@" + item.getReportUserName() + "：", item.getReportTitle()));
                                tv_forward_content.setVisibility(View.GONE);
                                ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "say":
                                //说
                                iv_img_forward.setImageResource(R.mipmap.icon_forward_talk);
                                tv_forward_title.setText(Utils.getChangeColor("@" + item.getReportUserName() + "：", item.getReportTitle()));
                                tv_forward_content.setVisibility(View.GONE);
                                ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "info":
                                //文
                                iv_img_forward.setImageResource(R.mipmap.icon_wen_zhuan_fa);
                                tv_forward_title.setText(item.getReportTitle());
                                tv_forward_content.setVisibility(View.GONE);
                                ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            // The test kind passes its source id under "testId", not "id", when it
                            // opens the enterprise detail screen.
                            case "test":
                                //测试
                                iv_img_forward.setImageResource(R.mipmap.icon_forward_test);
                                tv_forward_title.setText("" + item.getReportTitle());
                                // The content line is shown only when reportContent is non-empty.
                                // The same rule repeats for the video, article, fm, helper and
                                // mail kinds.
                                if (Utils.isNullAndEmpty(item.getReportContent())) {
                                    tv_forward_content.setVisibility(View.GONE);
                                } else {
                                    tv_forward_content.setVisibility(View.VISIBLE);
                                    tv_forward_content.setText("" + item.getReportContent());
                                }
                                ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, EnterpriseDetailActivity.class).putExtra("testId", item.getSourceId()));
                                    }
                                });
                                break;
                            case "video":
                                //看微视频
                                iv_img_forward.setImageResource(R.mipmap.icon_forward_look);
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
                                        startActivity(new Intent(mContext, MoFaVideoViewDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "article":
                                //看微文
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
                                        // The article kind passes its source id under "infoId"
                                        // when it opens the article detail screen.
                                        startActivity(new Intent(mContext, ActivityDetailsArticle.class).putExtra("infoId", item.getSourceId()));
                                    }
                                });
                                break;
                            case "fm":
                                //听fm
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
                                        startActivity(new Intent(mContext, PsychologyFmActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            // Forwarded comments ("view") and arenas both open the topic and arena
                            // detail screen with the source id.
                            case "view":
                                //评论跳转帖子详情
                                iv_img_forward.setImageResource(R.mipmap.icon_forward_ping_lun);
                                tv_forward_title.setText(Utils.getChangeColor("@" + item.getReportUserName() + "：", item.getReportTitle()));
                                tv_forward_content.setVisibility(View.GONE);
                                ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //天梯和话题
                                        startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "arena":
                                //擂台
                                iv_img_forward.setImageResource(R.mipmap.icon_forward_lei_tai);
                                tv_forward_title.setText(Utils.getChangeColor("@" + item.getReportUserName() + "：", item.getReportTitle()));
                                tv_forward_content.setVisibility(View.GONE);
                                ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "helper":
                                //暖心顾问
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
                                        startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                            case "mail":
                                //信件
                                iv_img_forward.setImageResource(R.mipmap.icon_forward_letter);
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
                                        // A forwarded letter opens no screen directly. It passes
                                        // the viewer, sender and recipient ids, both states and
                                        // the source id to getLetterState, which decides the next
                                        // step.
                                        YeWuBaseUtil.getInstance().getLetterState(mContext, mRecyclerView, userBaseId, item.getForwardUserId(),
                                                item.getForwardGetUserId(), item.getForwardState(), item.getForwardUstate(), item.getSourceId());
                                    }
                                });
                                break;
                            case "share":
                                //分享
                                iv_img_forward.setImageResource(R.mipmap.icon_forward_share);
                                tv_forward_title.setText(Utils.getChangeColor("@" + item.getReportUserName() + "：", item.getReportTitle()));
                                tv_forward_content.setVisibility(View.GONE);
                                ll_layout_forward.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                    }
                                });
                                break;
                        }
                    }
                    break;
            }
            // Starts a top-level comment on this post. doingId is cleared so the dialog listener
            // takes the comment branch, and questionId and index record which post to refresh
            // afterwards.
            final Button btn_ping_lun = holder.getView(R.id.btn_ping_lun);
            btn_ping_lun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doingId = "";
                    questionId = item.getId();
                    index = holder.getAdapterPosition();
                    // The dialog's second argument is true only when the current user wrote the
                    // post and it is not marked isSee. For example, an author whose post has isSee
                    // null gets true, while any other viewer gets false.
                    if (userBaseId.equals(item.getUserBaseId())) {
                        if (item.isSee() == null || !item.isSee()) {
                            showCommentInputDialog("", true);
                        } else {
                            showCommentInputDialog("", false);
                        }
                    } else {
                        showCommentInputDialog("", false);
                    }
                }
            });
            RecyclerView recycler_view_photo = holder.getView(R.id.recycler_view_photo);
            ImageView iv_img_big_pic = holder.getView(R.id.iv_img_big_pic);
            // Images are drawn for every style except "info", whose column include shows its own
            // content. With no image string, both the grid and the large picture are hidden.
            if (!Utils.isNullAndEmpty(item.getImg()) && !"info".equals(item.getStyle())) {
                YeWuBaseUtil.getInstance().showDongTaiPic(mContext, recycler_view_photo, iv_img_big_pic, item.getImg());
            } else {
                iv_img_big_pic.setVisibility(View.GONE);
                recycler_view_photo.setVisibility(View.GONE);
            }
            // The counter comes from likeCount. Column articles ("info") use the "read N times"
            // wording and every other style uses "viewed N times"; an empty value shows 0.
            if (Utils.isNullAndEmpty("" + item.getLikeCount())) {
                if ("info".equals(item.getStyle())) {
                    tv_liu_lan_count.setText("阅读0次");
                } else {

                    tv_liu_lan_count.setText("浏览0次");
                }
            } else {
                if ("info".equals(item.getStyle())) {

                    tv_liu_lan_count.setText("阅读" + item.getLikeCount() + "次");
                } else {
                    tv_liu_lan_count.setText("浏览" + item.getLikeCount() + "次");
                }
            }
            // An empty or "0" dms value shows the no-comments text; otherwise the count is shown
            // followed by the comment label.
            if (Utils.isNullAndEmpty("" + item.getDms()) || "0".equals("" + item.getDms())) {
                tv_ping_lun_count.setText("暂无评论");
            } else {
                tv_ping_lun_count.setText(item.getDms() + "条评论");
            }
            // Fills the share fields for this post and opens the share dialog. The link path and
            // text depend on style. "info" and "mail" use their own pages and set title, "say" and
            // "forward" use the talk text, and anything else uses the help-request text.
            iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20180919queAndAns.jsp?id=" + item.getId();
                    if ("say".equals("" + item.getStyle()) || "forward".equals("" + item.getStyle())) {
                        text = "有人在暖心喵这样说……";
                    } else if ("info".equals("" + item.getStyle())) {
                        title = "我在暖心喵发现了一篇文章";
                        text = item.getTitle() + "-" + item.getContent();
                        shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20181229articleDetail.html?articleId=" + item.getId();
                    } else if ("mail".equals("" + item.getStyle())) {
                        title = "一封来自暖心喵的信：" + item.getTitle();
                        text = item.getContent();
                        shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/envelope.jsp?mailId=" + item.getId();
                    } else {
                        text = "有人在暖心喵提问求助……";
                    }
                    // Share thumbnail. With no image the fixed default is used. For a
                    // comma-separated list the first entry is taken, so "a.jpg,b.jpg" gives
                    // "a.jpg". A single value is used as is.
                    if (Utils.isNullAndEmpty(item.getImg())) {
                        imageUrl = "http://image.host.example/app/share.png";
                    } else if (item.getImg().contains(",")) {
                        imageUrl = item.getImg().split(",")[0];
                    } else {
                        imageUrl = item.getImg();
                    }

                    uName = item.getNickName();
                    content = "";
                    uId = item.getUserBaseId();
                    reportTitle = item.getContent();
                    sourceId = item.getId();
                    // Forwarded posts are reported to the share helpers with type "share"; every
                    // other style passes through unchanged.
                    if ("forward".equals("" + item.getStyle())) {
                        type = "share";
                    } else {
                        type = item.getStyle();
                    }
                    // index is set here so that sharePingBi removes this row if the user picks
                    // that action.
                    index = holder.getAdapterPosition();
                    pingBiInfo = "屏蔽";
                    // isSee is "1" when the author is hidden (isSee null or false) and "0" when
                    // the author is shown. It is passed on to joinBlackMingDan.
                    if (item.isSee() == null || !item.isSee()) {
                        isSee = "1";
                    } else {
                        isSee = "0";
                    }
                    // A new dialog is built on each click, and the listener is attached right
                    // after show.
                    shareDiaog = new ShareUrlDiaog(mContext);
                    shareDiaog.builder().show();
                    shareDiaog.setShareClickListener(shareClickListener);
                }
            });
            // Inline comments. Each bind builds a fresh inner adapter over a new list. addAll
            // copies references, so like and adopt changes made through mAnswerList update the
            // same answer objects the post holds.
            final RecyclerView recycler_view_ping_lun = holder.getView(R.id.recycler_view_ping_lun);
            recycler_view_ping_lun.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            if (item.getAnswerList() != null && item.getAnswerList().size() > 0) {
                recycler_view_ping_lun.setVisibility(View.VISIBLE);
                final List<DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity> mAnswerList = new ArrayList<>();
                BaseQuickAdapter<DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity, BaseViewHolder> pingLunAdapter = new BaseQuickAdapter<DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity, BaseViewHolder>(R.layout.item_dong_tai_ping_lun) {
                    @Override
                    protected void convert(final BaseViewHolder helper, final DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity item) {
                        CircleImageView clv_img_1 = helper.getView(R.id.clv_img_1);
                        CircleImageView clv_img_2 = helper.getView(R.id.clv_img_2);
                        TextView tv_hui_fu = helper.getView(R.id.tv_hui_fu);
                        TextView tv_name_1 = helper.getView(R.id.tv_name_1);
                        TextView tv_name_2 = helper.getView(R.id.tv_name_2);
                        final TextView tv_content = helper.getView(R.id.tv_content);
                        final ImageView iv_cai_na = helper.getView(R.id.iv_cai_na);
                        final CheckBox cb_dian_zan = helper.getView(R.id.cb_dian_zan);
                        // Adoption applies only to questions and talks. Mail and column posts
                        // never show the icon. The parent post is read through the outer holder's
                        // current position.
                        if ("mail".equals(mDongTaiList.get(holder.getAdapterPosition()).getStyle()) || "info".equals(mDongTaiList.get(holder.getAdapterPosition()).getStyle())) {//信件隐藏采纳
                            iv_cai_na.setVisibility(View.GONE);
                        } else {
                            // An already adopted answer shows the filled icon and is disabled.
                            // Otherwise the gray, clickable icon appears only when the current
                            // user wrote the post and the answer is by someone else. An author
                            // cannot adopt their own answer.
                            if ("1".equals("" + item.getAdopt())) {//0默认未采纳，1已采纳
                                iv_cai_na.setVisibility(View.VISIBLE);
                                iv_cai_na.setImageResource(R.mipmap.icon_dong_tai_cai_na);
                                iv_cai_na.setEnabled(false);
                            } else {
                                if (userBaseId.equals(mDongTaiList.get(holder.getAdapterPosition()).getUserBaseId())) {//自己采纳自己的隐藏
                                    if (!item.getUserId().equals(mDongTaiList.get(holder.getAdapterPosition()).getUserBaseId())) {
                                        iv_cai_na.setImageResource(R.mipmap.icon_cai_na_gray);
                                        iv_cai_na.setEnabled(true);
                                        iv_cai_na.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Ownership is checked again at click time because
                                                // the outer holder may have been rebound to another
                                                // post since this was bound.
                                                if (userBaseId.equals(mDongTaiList.get(holder.getAdapterPosition()).getUserBaseId())) {
                                                    caiNa(item.getId(), helper.getAdapterPosition(), mAnswerList, iv_cai_na, item.getUserId());
                                                }
                                            }
                                        });
                                    } else {
                                        iv_cai_na.setVisibility(View.GONE);
                                    }
                                } else {
                                    iv_cai_na.setVisibility(View.GONE);
                                }
                            }

                        }
                        // The old listener is removed before setChecked. Otherwise restoring a
                        // recycled checkbox's state would fire a like request for a comment the
                        // user never touched.
                        cb_dian_zan.setOnCheckedChangeListener(null);
                        cb_dian_zan.setText("" + item.getPraises());
                        // A comment the user already liked shows checked and disabled, so it
                        // cannot be liked twice. Any other comment starts unchecked and enabled.
                        if ("1".equals("" + item.getIsPraise())) {
                            cb_dian_zan.setChecked(true);
                            cb_dian_zan.setEnabled(false);
                        } else {
                            cb_dian_zan.setEnabled(true);
                            cb_dian_zan.setChecked(false);
                        }
                        cb_dian_zan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Liking marks the answer as praised, adds one to its count (4
                                // becomes 5) and disables the box. Both branches then call
                                // Utils.dianZan with the answer id.
                                if (isChecked) {
                                    mAnswerList.get(helper.getAdapterPosition()).setIsPraise("1");
                                    mAnswerList.get(helper.getAdapterPosition()).setPraises(item.getPraises() + 1);
                                    cb_dian_zan.setText("" + mAnswerList.get(helper.getAdapterPosition()).getPraises());
                                    cb_dian_zan.setEnabled(false);
                                } else {
                                    mAnswerList.get(helper.getAdapterPosition()).setIsPraise("0");
                                    // The count is lowered by one from the bound value. If it
                                    // reaches 0, the whole checkbox is hidden instead of showing
                                    // 0.
                                    mAnswerList.get(helper.getAdapterPosition()).setPraises(item.getPraises() - 1);
                                    //设置完点赞个数后判断点赞个数是否大于0，若大于0 显示点赞个数，反之隐藏点赞个数 只显示图标
                                    if (mAnswerList.get(helper.getAdapterPosition()).getPraises() > 0) {
                                        cb_dian_zan.setVisibility(View.VISIBLE);
                                        cb_dian_zan.setText("" + mAnswerList.get(helper.getAdapterPosition()).getPraises());
                                    } else {
                                        cb_dian_zan.setVisibility(View.GONE);
                                    }
                                }
                                Utils.dianZan(item.getId());
                            }

                        });
                        // A comment without a reply target shows a single name and avatar. A reply
                        // shows both people around the reply label, with the reply target drawn
                        // through showCommentNameAndHeadImg.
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
                        // Avatar taps for one or both people are routed through
                        // goHomePageByUserHeadImg, using their names, ids and the oneUser and
                        // twoUser flags.
                        YeWuBaseUtil.getInstance().goHomePageByUserHeadImg(mContext, clv_img_1, clv_img_2, item.getNickname(), item.getReNickname(), item.getUserId(), item.getReUserId(), item.oneUser, item.twoUser);
                        final RelativeLayout rl_layout_head_and_name = helper.getView(R.id.rl_layout_head_and_name);
                        // Utils.getSpannableString needs the width of the header row, which is
                        // only known after layout. The text is therefore set in a one-shot
                        // pre-draw callback instead of directly in convert.
                        rl_layout_head_and_name.getViewTreeObserver().addOnPreDrawListener(
                                new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        rl_layout_head_and_name.getViewTreeObserver().removeOnPreDrawListener(this);   //先移除监听器，防止多次回调
                                        // The text is trimmed and its newlines removed before
                                        // display, with at most three lines. An empty comment
                                        // shows the no-content placeholder.
                                        tv_content.setMaxLines(3);
                                        if (Utils.isNullAndEmpty(item.getContent())) {
                                            tv_content.setText(Utils.getSpannableString(rl_layout_head_and_name.getWidth(), "无内容"));
                                        } else {
                                            tv_content.setText(Utils.getSpannableString(rl_layout_head_and_name.getWidth(), item.getContent().trim().replace("\n", "")));
                                        }
                                        // Returning true lets this frame draw instead of
                                        // cancelling it.
                                        return true;
                                    }
                                }
                        );

                        YeWuBaseUtil.getInstance().showDongTaiPicComment(mContext, helper.getView(R.id.recycler_view_grid), item.getImg());
                        // Tapping a comment either deletes it or replies to it. The current user's
                        // own comment asks for confirmation, deletes it on the server and then
                        // refreshes the parent post. Anyone else's comment opens the reply dialog.
                        helper.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (userBaseId.equals(item.getUserId())) {
                                    Utils.showNormalDialog(mContext, "是否删除自己评论？", "取消", "确认", new CurrencyDialogCallBack() {
                                        @Override
                                        public void confirm() {
                                            OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/delAnswerById")
                                                    .params("id", item.getId())
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onSuccess(String json, Call call, Response response) {
                                                            // The refresh uses the comment's own questionId
                                                            // together with the outer row's current position, so
                                                            // only that post entry is replaced.
                                                            updateDelete(item.getQuestionId(), holder.getAdapterPosition());
                                                        }
                                                    });
                                        }

                                        @Override
                                        public void close() {

                                        }
                                    });

                                } else {
                                    // The reply target is set before the dialog opens: doingId
                                    // holds the comment id, which routes sendComment to the reply
                                    // branch.
                                    doingId = item.getId();
                                    questionId = item.getQuestionId();
                                    index = holder.getAdapterPosition();
                                    // Same anonymity rule as the post's comment button. Only the
                                    // post's author on a post not marked isSee gets true.
                                    if (userBaseId.equals(mDongTaiList.get(index).getUserBaseId())) {
                                        if (mDongTaiList.get(index).isSee() != null && mDongTaiList.get(index).isSee()) {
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
                // The inner adapter is attached before its data is set, so it first renders empty
                // and then shows the copied answers.
                recycler_view_ping_lun.setAdapter(pingLunAdapter);
                mAnswerList.addAll(item.getAnswerList());
                pingLunAdapter.setNewData(mAnswerList);
            } else {
                recycler_view_ping_lun.setVisibility(View.GONE);
            }
            // Tapping a row sends a user who is not logged in to the login screen. A logged-in
            // user's tap only records the row as the current target.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNullAndEmpty(userBaseId)) {
                        startActivity(new Intent(mContext, ActivityLogin.class));
                    } else {
                        index = holder.getAdapterPosition();
                        questionId = item.getId();
                    }
                }
            });

        }
    };
    /**
     * Feed type. It defaults to "new" and is replaced in initView by the "type" argument. It is
     * sent as "type" on every feed query and passed to loveDongTaiShouYe.
     */
    private String dongTaiType = "new";

    /**
     * Creates the fragment with its feed type stored under "type", which initView reads back.
     */
    public static HomePageDongTaiFragment newInstance(String toString) {
        Bundle bundle = new Bundle();
        bundle.putString("type", toString);
        HomePageDongTaiFragment homePageDongTaiFragment = new HomePageDongTaiFragment();
        homePageDongTaiFragment.setArguments(bundle);
        return homePageDongTaiFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_page_dong_tai;
    }

    @Override
    protected void initView() {
        // Context, feed type and user id are set before the adapter is attached, because binding
        // rows depends on userBaseId and dongTaiType.
        mContext = getActivity();
        dongTaiType = getArguments().getString("type");
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        dongTaiAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(dongTaiAdapter);
    }

    @Override
    protected void initData() {
        // Loads page 1 with the user, the type and pageNo, without oneTime or pageSize. A
        // non-empty result replaces the adapter data with a new list. An empty or unsuccessful
        // result clears the feed.
        OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/queryAllDynamic")
                .params("userId", userBaseId)
                .params("type", dongTaiType)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        DongTaiPingLunListBean listBean = new Gson().fromJson(json, DongTaiPingLunListBean.class);
                        // oneTime is stored before success is checked. Later pages send it back so
                        // the server can page from the same starting point.
                        date = listBean.getExtraData().oneTime;
                        if (listBean.isSuccess()) {
                            if (listBean.getData() != null && listBean.getData().getDataList() != null && listBean.getData().getDataList().size() > 0) {
                                mDongTaiList = new ArrayList<>();
                                mDongTaiList.addAll(listBean.getData().getDataList());
                                dongTaiAdapter.setNewData(mDongTaiList);
                            } else {
                                dongTaiAdapter.setNewData(new ArrayList<DongTaiPingLunListBean.DataEntity.DataListEntity>());
                            }
                        } else {
                            dongTaiAdapter.setNewData(new ArrayList<DongTaiPingLunListBean.DataEntity.DataListEntity>());
                        }
                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // View binding happens after BaseFragment inflates the view and is released in
        // onDestroyView, matching the view's lifetime.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is raised before the request, so the request asks for the next page. For
        // example, after page 1 it asks for 2 with pageSize 10 and the saved oneTime.
        pageNo++;
        OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/queryAllDynamic")
                .params("userId", userBaseId)
                .params("type", dongTaiType)
                .params("pageNo", pageNo)
                .params("oneTime", date)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        DongTaiPingLunListBean listBean = new Gson().fromJson(json, DongTaiPingLunListBean.class);
                        // A non-empty page is appended and the load marked complete. An empty page
                        // calls loadMoreEnd so no further loads are requested. A failed result or
                        // a network error rolls back pageNo and marks the load failed so it can be
                        // retried.
                        if (listBean.isSuccess()) {
                            if (listBean.getData() != null && listBean.getData().getDataList() != null && listBean.getData().getDataList().size() > 0) {
                                dongTaiAdapter.addData(listBean.getData().getDataList());
                                dongTaiAdapter.loadMoreComplete();
                            } else {
                                dongTaiAdapter.loadMoreEnd();
                            }
                        } else {
                            pageNo--;
                            dongTaiAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        pageNo--;
                        dongTaiAdapter.loadMoreFail();
                    }
                });
    }

    /**
     * Asks for confirmation and then adopts answer id for its author adoptUserId. lastPosition
     * indexes mAnswerList, the inner comment list, and iv_cai_na is the icon to update after a
     * successful adoption.
     */
    private void caiNa(final String id, final int lastPosition, final List<DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity> mAnswerList, final ImageView iv_cai_na, final String adoptUserId) {
        //得到LayoutInflater用于将XML实例化为View
        LayoutInflater mLayoutInflate = LayoutInflater.from(mContext);
        //将布局文件实例化为view
        View maskView = mLayoutInflate.inflate(R.layout.pop_confirm_cai_na, null);
        //获得PopupWindow中对应的布局文件的组建对象
        Button btn_cancle = (Button) maskView.findViewById(R.id.btn_cancle);
        Button btn_confirm_cai_na = (Button) maskView.findViewById(R.id.btn_confirm_cai_na);
        //构造PopupWindow并给PopupWindow绑定布局文件
        mPopupWindow = new PopupWindow(maskView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //PopupWindow的显示及位置设置
        mPopupWindow.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0);
        // Every way of closing the popup passes through here and restores full brightness, undoing
        // the 0.6 set below.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
                Utils.beijing((Activity) mContext, 1f);
            }
        });
        //父view变暗
        Utils.beijing((Activity) mContext, 0.6f);
        //popupWindow上的取消按钮事件监听
        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        //popupWindow上的确认采纳按钮事件监听
        btn_confirm_cai_na.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the adoption with the latitude and longitude stored under the "LAT" and
                // "LONG" preferences, plus the user id read again from YeWuBaseUtil.
                OkGo.<String>post(AllUrl.DEBUG + "/fxf_question/adoptAnswer")
                        .tag(this)
                        .params("answerId", id)
                        .params("adoptUserId", adoptUserId)
                        .params("lati", MyTools.getSharePreStr(mContext, "LAT", "lat"))
                        .params("longi", MyTools.getSharePreStr(mContext, "LONG", "long"))
                        .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String json, Call call, Response response) {
                                try {
                                    JSONObject jsonObject1 = new JSONObject(json);
                                    // Code "2000" marks the answer adopted locally, shows the
                                    // filled icon, disables it and closes the popup. Code "5000"
                                    // only shows a toast asking the user to top up and leaves the
                                    // popup open. Any other code changes nothing.
                                    if ("2000".equals(jsonObject1.getString("code"))) {
                                        mAnswerList.get(lastPosition).setAdopt("1");
                                        iv_cai_na.setImageResource(R.mipmap.icon_dong_tai_cai_na);
                                        iv_cai_na.setEnabled(false);
                                        mPopupWindow.dismiss();
                                    } else if ("5000".equals(jsonObject1.getString("code"))) {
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
     * Refetches one post by questionId and copies its answer list, like count, dms and praise
     * fields into the entry at lastPosition, then redraws the whole list. Nothing changes if the
     * query fails or returns no rows. Only the first returned row is used.
     */
    private void updateDelete(String questionId, final int lastPosition) {
        //根据questionid查询详情
        OkGo.<String>post(AllUrl.DEBUG + "/FxfHomePageController/queryAllQuestion")
                .params("userId", userBaseId)
                .params("questionId", questionId)
                .params("type", dongTaiType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String json, Call call, Response response) {
                        DongTaiPingLunListBean listBean = new Gson().fromJson(json, DongTaiPingLunListBean.class);
                        if (listBean.isSuccess()) {
                            if (listBean.getData() != null && listBean.getData().getDataList() != null && listBean.getData().getDataList().size() > 0) {
                                mDongTaiList.get(lastPosition).setAnswerList(listBean.getData().getDataList().get(0).getAnswerList());
                                mDongTaiList.get(lastPosition).setLikeCount(listBean.getData().getDataList().get(0).getLikeCount());
                                mDongTaiList.get(lastPosition).setDms(listBean.getData().getDataList().get(0).getDms());
                                mDongTaiList.get(lastPosition).praiseName = listBean.getData().getDataList().get(0).praiseName;
                                mDongTaiList.get(lastPosition).praiseCount = listBean.getData().getDataList().get(0).praiseCount;
                                mDongTaiList.get(lastPosition).extPraise = listBean.getData().getDataList().get(0).extPraise;
                                dongTaiAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Opens the comment input dialog with hintStr as its hint. isNo is passed to the dialog and
     * comes back as the flag in sendComment.
     */
    private void showCommentInputDialog(String hintStr, boolean isNo) {
        // Users who isForbidden reports as blocked get no dialog at all.
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
            return;
        }
        if (TextUtils.isEmpty(hintStr)) {
            hintStr = "有感而发，直抒胸臆...";
        }
        // The previous dialog with the same tag is removed in the same transaction that shows the
        // new one, so only one input dialog exists at a time.
        FragmentTransaction ft = ((Activity) mContext).getFragmentManager().beginTransaction();
        Fragment prev = ((Activity) mContext).getFragmentManager().findFragmentByTag("InputDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        final SendQuestionAndTalkCommentDialogFragment inputDialog = SendQuestionAndTalkCommentDialogFragment.newInstance(hintStr, isNo);
        inputDialog.setDialogListener(mCommentDialogSendListener, mContext);
        inputDialog.show(ft, "InputDialogFragment");
    }

    /**
     * Position of the post most recently acted on. It is written by the comment button, comment
     * taps, the share button and row taps, and read by the comment refresh and by sharePingBi.
     */
    private int index = 0;
    private SendQuestionAndTalkCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendQuestionAndTalkCommentDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(SendQuestionAndTalkCommentDialogFragment dialog, String comment, String uri, boolean isSee) {
            isSee = !isSee;
            // A non-empty doingId means a reply: it sends doingId with doing=1. Otherwise it is a
            // top-level comment that sends id=questionId with doing=0. Both use type=1.
            if (!Utils.isNullAndEmpty(doingId)) {
                //说和问回复
                OkGo.<String>post(AllUrl.ADD_COMMINT)
                        .tag(this)
                        .params("userBaseId", userBaseId)
                        .params("questionId", questionId)
                        .params("content", comment)
                        .params("see", isSee)
                        .params("img", uri)
                        .params("doingId", doingId)
                        .params("doing", 1)
                        .params("type", 1)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String json, Call call, Response response) {
                                // questionId and index are read when the response arrives, not
                                // when the comment was sent. A click on another row in between
                                // makes this refresh that row instead.
                                updateDelete(questionId, index);
                            }
                        });
            } else {
                //说和问的评论
                OkGo.<String>post(AllUrl.ADD_COMMINT)
                        .tag(this)
                        .params("id", questionId)
                        .params("userBaseId", userBaseId)
                        .params("questionId", questionId)
                        .params("see", isSee)
                        .params("content", comment)
                        .params("img", uri)
                        .params("doing", 0)
                        .params("type", 1)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String json, Call call, Response response) {
                                updateDelete(questionId, index);
                            }
                        });
            }

        }
    };

    /**
     * Routes the share dialog's actions to ShareUtils. Every action reads the fields filled by the
     * row's share button: title, shareurl, text, imageUrl, sourceId, type, uId, uName, content,
     * reportTitle, pingBiInfo and isSee.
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
            // Forwarding within the app passes the post id, author id, the mapped type and the
            // post content as reportTitle. content was cleared by the share button.
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, type, uName, content, reportTitle);
        }

        @Override
        public void shareJuBao() {
            ShareUtils.juBao(mContext, getChildFragmentManager(), type, sourceId);
        }

        @Override
        public void sharePingBi() {
            // The row is removed only if index is still inside the list, meaning index + 1 is at
            // most the size. For example, size 3 with index 2 passes, while index 3 does not.
            // ShareUtils.pingBi is called in either case.
            if (mDongTaiList != null && mDongTaiList.size() >= (index + 1)) {
                mDongTaiList.remove(index);
                dongTaiAdapter.notifyDataSetChanged();
            }
            ShareUtils.pingBi(mContext, userBaseId, pingBiInfo);
        }

        @Override
        public void shareJoinBlackMingDan() {
            // Passes the author id and the "1"/"0" isSee value computed by the share button.
            ShareUtils.joinBlackMingDan(mContext, userBaseId, uId, isSee);
        }

        @Override
        public void saveToPhone() {
            // Copies the share link and confirms with a toast.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext,"复制成功");
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }
    };

    /**
     * 分享状态回调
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
