/*
 * Binds feed entries (DataListEntity) into the rows of a BaseQuickAdapter list through one shared
 * instance. loadDongtai picks a section by the entry's style and wires the row's header, media,
 * inline answers and taps. init must run first, because loadDongtai and every listener read the
 * context, list, adapter, list type, fragment manager and user id that it stores. Click handlers
 * write shared fields (questionId, index, doingId, answerId, commentStyle and the share fields)
 * that later callbacks read, so the latest tap decides what a sent comment or chosen share option
 * acts on. After a comment is sent, updateDelete reloads that one entry and redraws its row.
 */
package com.obretor.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.SendCommentDialogFragment;
import com.obretor.activity.activityOldVersion.ActivityDetailsArticle;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.ArticleZhuanLanDetailActivity;
import com.obretor.activity.activityOldVersion.HuaTiAndLeiTaiDetailActivity;
import com.obretor.activity.activityOldVersion.MoFaVideoViewDetailActivity;
import com.obretor.activity.activityOldVersion.NewNewWarmHeartCounselorHomePageActivity;
import com.obretor.activity.activityOldVersion.PsychologyFmActivity;
import com.obretor.activity.activityOldVersion.QuestionAndTalkDetailActivity;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.activity.ui.MyHunDunMainActivity;
import com.obretor.bean.DongTaiPingLunListBean;
import com.obretor.bean.TagListBean;
import com.obretor.bean.bean2120Version.ForwardBean;
import com.obretor.contants.AllUrl;
import com.obretor.customview.RotateTextView;
import com.obretor.interfaceCallBack.CommentAndReplyCallBack;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2130Version;
import com.obretor.okGoUtil.allmodel.Model2_0_14Version;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.utils.MyTools;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.library.flowlayout.FlowLayoutManager;
import com.library.flowlayout.NestedRecyclerView;
import com.lqr.audio.AudioPlayManager;
import com.lqr.audio.IAudioPlayListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import io.rong.imkit.utils.RongDateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stateful singleton. Its fields carry values from init and from the last tap across all rows.
 * Two lists bound at the same time therefore share one set of values, and the later init call
 * wins.
 */
public class Controller2025Version {
    /**
     * Context stored by init. caiNa casts it to Activity, so it must be an Activity whenever that
     * popup opens. Inside loadDongtai a parameter with the same name hides this field, so the
     * listeners created there use the caller's context instead.
     */
    private Context mContext;
    /**
     * True while a clip started by showBrightAudio is playing. It is one flag for the whole
     * instance. A tap on any row's play button while some clip plays therefore takes the stop
     * branch.
     */
    private boolean playAudioFlag = false;
    /**
     * Entry list given to init. The values in index and ps are positions in this list. For the
     * AllSearchComprehensiveFragment list type they sit one below the adapter position, which is
     * why updateDelete adds one before notifying.
     */
    List<DongTaiPingLunListBean.DataEntity.DataListEntity> mList;
    /**
     * Adapter that shows the rows of mList. Deletes, blocking and reloads call remove or
     * notifyItemChanged on it with list-based positions.
     */
    private BaseQuickAdapter dongTaiAdapter;
    /**
     * Target of the next comment. The comment button, the comment area and llLayoutEdit set these
     * just before a dialog can open. mCommentDialogSendListener reads them when the user sends.
     */
    String doingId,questionId, answerId, commentStyle;
    /**
     * List type from init; it is "new" until init runs. The value AllSearchComprehensiveFragment
     * shifts list positions by one against adapter positions. All values are also passed unchanged
     * to the detail and like helpers.
     */
    private String dongTaiType = "new";
    /**
     * Id of the signed-in user, read from getUserInfo in init. The share listener and the
     * ForwardBean forward tap read this field. loadDongtai uses its own parameter of the same name
     * instead.
     */
    private String userBaseId;
    /**
     * Popup opened by the latest caiNa call. Its cancel, dismiss and success handlers all call
     * dismiss on whatever this field holds at that moment.
     */
    private PopupWindow mPopupWindow;
    /**
     * List position of the entry last tapped for comment, share or detail. updateData,
     * updateDeleteData, sharePingBi and the comment send listener all act on this position.
     */
    int index = 0;

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built object. Without
     * it, another thread could see the reference before the constructor's writes are visible.
     */
    private static volatile Controller2025Version controller2025Version;

    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private Controller2025Version() {}

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from building two instances.
     */
    public static Controller2025Version getInstance() {
        if (controller2025Version == null) {
            synchronized (Controller2025Version.class) {
                if (controller2025Version == null) {
                    controller2025Version = new Controller2025Version();
                }
            }
        }
        return controller2025Version;
    }

    /**
     * Must run before loadDongtai and before any listener fires, since they read every field
     * stored here. Calling it again for another list repoints the shared instance. Pending taps
     * from rows of the earlier list then act on the new list and adapter.
     */
    public void init(Context mContext, List<DongTaiPingLunListBean.DataEntity.DataListEntity> mList, BaseQuickAdapter dongTaiAdapter, String dongTaiType, FragmentManager childFragmentManager) {
        this.mContext = mContext;
        this.mList = mList;
        this.dongTaiAdapter = dongTaiAdapter;
        this.dongTaiType = dongTaiType;
        this.childFragmentManager = childFragmentManager;
        // The result of getUserInfo() is dereferenced, so it must not be null at this point. Its
        // id is what the share listener and the ForwardBean mail tap use as the viewer.
        userBaseId = YeWuBaseUtil.getInstance().getUserInfo().id;
    }

    /**
     * 加载一条首页动态
     */
    public void loadDongtai(Context mContext, BaseViewHolder helper, DongTaiPingLunListBean.DataEntity.DataListEntity item, String userBaseId, String fromPage) {
        // Fills one row for item. userBaseId is the caller's id and must not be null, because
        // equals is called on it for ownership checks. An empty value makes the detail and adopt
        // taps open ActivityLogin. Rows are reused for other entries, so sections are hidden first
        // and only those for this entry's style are shown again.
        CircleImageView headImgView = helper.getView(R.id.clv_img_user_vip);
        TextView nameView = helper.getView(R.id.tv_name);

        /** 会员 + 主题 **/
        RelativeLayout includeVipGifTag = helper.getView(R.id.include_vip_gif_tag);
        ImageView imgVipGif = helper.getView(R.id.iv_img_vip_gif);
        ImageView ivImgVipMedal = helper.getView(R.id.iv_img_vip_medal);
        ImageView vip_img = helper.getView(R.id.iv_img_user_vip);
        // Vip decorations come from vipHeadframe, vipMedal and vipIdentity. YeWuBaseUtil receives
        // every view it may change, including the name view.
        YeWuBaseUtil.getInstance().setVipMedalAndHeadFrame(mContext, nameView, headImgView, includeVipGifTag, imgVipGif, ivImgVipMedal, vip_img, item.vipHeadframe, item.vipMedal, item.vipIdentity);

        // 暖心导师
        ImageView nuanTagImg = helper.getView(R.id.iv_img_nuan_tag);

        // ps is the entry's index in mList. In the search list type, adapter positions run one
        // ahead of mList, so adapter position 3 gives ps 2. Other types use the adapter position
        // as it is.
        int ps = "AllSearchComprehensiveFragment".equals(dongTaiType) ? (helper.getAdapterPosition() - 1) : helper.getAdapterPosition();

        TextView talk_either_follow = helper.getView(R.id.tv_follow_si_liao);
        TextView publishDate = helper.getView(R.id.tv_publish_date);
        // 时间
        if (!Utils.isNullAndEmpty("" + item.getAskTime())) {
            publishDate.setVisibility(View.VISIBLE);
            // The date view is set visible again on each bind, because the pray, ad and userList
            // cases below hide it.
            publishDate.setText("" + RongDateUtils.getConversationListFormatDate(item.getAskTime(), mContext));
        } else {
            publishDate.setVisibility(View.GONE);
        }

        // The follow or chat label is handled by Controller2016Version. It receives mList and ps
        // so it can change the matching entry.
        Controller2016Version.getInstance().isAttentionOrChat(mContext, item, talk_either_follow, mList, ps);

        LinearLayout llLayoutTalkContent = helper.getView(R.id.ll_layout_talk_content);


        /** 下半部 */
        TextView tvDeleteTalk = helper.getView(R.id.tv_delete);
        ImageView iv_wen_and_talk = helper.getView(R.id.iv_img_wen_and_talk);
        TextView tv_liu_lan_count = helper.getView(R.id.tv_liu_lan_count);
        ImageView iv_share = helper.getView(R.id.iv_share); // 转发分享
        TextView tv_ping_lun_count = helper.getView(R.id.tv_ping_lun_count);

        ImageView iv_img_tui_jian = helper.getView(R.id.iv_img_tui_jian);
        // 推荐
        if (!Utils.isNullAndEmpty(item.getHomeSort())) {
            iv_img_tui_jian.setVisibility(View.VISIBLE);
            iv_img_tui_jian.setImageResource(R.mipmap.icon_tui_jian_icon); // 推荐icon
        } else if (!Utils.isNullAndEmpty(item.schoolSort)) {
            iv_img_tui_jian.setVisibility(View.VISIBLE);
            iv_img_tui_jian.setImageResource(R.mipmap.icon_edit_sort); // 编辑排序
        } else {
            iv_img_tui_jian.setVisibility(View.GONE);
        }

        // This count stays hidden. The visible comment count is tv_new_ping_lun_count, set from
        // dms further down.
        tv_ping_lun_count.setVisibility(View.GONE);

        /** 喜欢、点赞 **/
        YeWuBaseUtil.getInstance().loveDongTaiShouYe(mContext, dongTaiType, helper, item, helper.getAdapterPosition(), mList, dongTaiAdapter);

        // 删除
        if ("circle_question".equals(item.getStyle()) || "mail".equals(item.getStyle())) {
            // circle_question and mail entries never show delete. Otherwise delete shows only when
            // the caller's id equals the entry owner's id.
            tvDeleteTalk.setVisibility(View.GONE);
        } else if (userBaseId.equals(item.getUserBaseId())) {
            tvDeleteTalk.setVisibility(View.VISIBLE);
            tvDeleteTalk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showNormalDialog(mContext, "是否删除该条发布？", "取消", "确定", new CurrencyDialogCallBack() {
                                @Override
                                public void confirm() {
                                    // After confirmation, the row at ps is removed from the
                                    // adapter first. Utils.deleteQuestion is then called with the
                                    // entry id.
                                    dongTaiAdapter.remove(ps);
                                    Utils.deleteQuestion(item.getId());
                                }

                                @Override
                                public void close() {

                                }
                            }
                    );
                }
            });
        } else {
            tvDeleteTalk.setVisibility(View.GONE);
        }

        ImageView ivImgBadge = helper.getView(R.id.iv_img_badge);
        // Mail entries take name, head and home-page id from the getGet getters instead of
        // getNickName and getUserBaseId, and they skip the anonymity check.
        if ("mail".equals("" + item.getStyle())) {
            /** 名字 头像显示 **/
            YeWuBaseUtil.getInstance().showNameAndHeadImg(mContext, nameView, headImgView, item.getGetNickname(), item.getGetHeadImg());
            // The head tap target gets isHelper as a String and the getGetUserId id.
            YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, headImgView, "" + item.getIsHelper(), item.getGetUserId());
            YeWuBaseUtil.getInstance().showBadge(mContext, item.getBadge(), ivImgBadge);
            YeWuBaseUtil.getInstance().showWarmTeacherTag(item.getIsHelper(), item.examine, nuanTagImg);
        } else {
            // A null isSee is treated as anonymous, the same as false.
            if (item.isSee() != null && item.isSee()) { // false 匿名
                YeWuBaseUtil.getInstance().showNameAndHeadImg(mContext, nameView, headImgView, item.getNickName(), item.getHeadImg());
                YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, headImgView, "" + item.getIsHelper(), item.getUserBaseId());
                YeWuBaseUtil.getInstance().showBadge(mContext, item.getBadge(), ivImgBadge);
                YeWuBaseUtil.getInstance().showWarmTeacherTag(item.getIsHelper(), item.examine, nuanTagImg);
            } else {
                // Anonymous rows hide the badge and tag and show a fixed name with icon_app_logo,
                // so no author fields from the entry are displayed.
                ivImgBadge.setVisibility(View.GONE);
                YeWuBaseUtil.getInstance().showNameAndHeadImg(mContext, nameView, headImgView, "匿名用户", R.mipmap.icon_app_logo);
                // 匿名头像动态
                Utils.thinkJingJing(mContext, headImgView);
                nuanTagImg.setVisibility(View.GONE);
            }
        }

        NestedRecyclerView labelRecyclerView = helper.getView(R.id.recycler_view_label_tag);
        // getTag decides whether the label strip shows. The check runs on its concatenated String
        // form.
        if (Utils.isNullAndEmpty("" + item.getTag())) {
            labelRecyclerView.setVisibility(View.GONE);
        } else {
            labelRecyclerView.setVisibility(View.VISIBLE);
            // A new FlowLayoutManager and a new tag adapter are created on every bind of the row.
            labelRecyclerView.setLayoutManager(new FlowLayoutManager());
            List<TagListBean> tagIdList = null;
            // The adapter is first built over the list parsed from getTagId, which is null when
            // getTagId is empty. setNewData below replaces it with the list parsed from getTag, so
            // the labels shown come from getTag.
            if (!Utils.isNullAndEmpty(item.getTagId())) {
                tagIdList = Utils.getTagBeanListNotSymbol(item.getTagId());
            }
            BaseQuickAdapter<TagListBean, BaseViewHolder> tagAdapter = new BaseQuickAdapter<TagListBean, BaseViewHolder>(R.layout.item_label_tag, tagIdList) {
                @Override
                protected void convert(BaseViewHolder helper, TagListBean item) {
                    // 设置标签
                    if (item.isSelect) {
                        // Selected labels use R.color.red and the others use colorBE3E46. The tap
                        // handler below ignores selected labels and looks up the others with
                        // getTagByName.
                        helper.setTextColor(R.id.tv_label_name, mContext.getResources().getColor(R.color.red));
                    } else {
                        helper.setTextColor(R.id.tv_label_name, mContext.getResources().getColor(R.color.colorBE3E46));
                    }

                    helper.setText(R.id.tv_label_name, item.tagName);

                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.isSelect) return;
                            YeWuBaseUtil.getInstance().getTagByName(mContext, item.tagName);
                        }
                    });
                }
            };
            labelRecyclerView.setAdapter(tagAdapter);
            List<TagListBean> dataList = Utils.getTagBeanListNotSymbol(item.getTag());
            tagAdapter.setNewData(dataList);

        }

        LinearLayout llLayoutForward = helper.getView(R.id.ll_layout_forward);
        ImageView iv_img_forward = helper.getView(R.id.iv_img_forward);
        TextView tvForwardTitle = helper.getView(R.id.tv_forward_title);
        TextView tvForwardContent = helper.getView(R.id.tv_forward_content);

        TextView tv_is_circle_tag = helper.getView(R.id.tv_is_circle_tag);
        // This tag stays hidden except in the say/question circle case and the circle_question
        // case below, which set its text, icon and target.
        tv_is_circle_tag.setVisibility(View.GONE);

        View includeDongTaiZhuanLan = helper.getView(R.id.include_dong_tai_zhuan_lan);
        View includeNewMail = helper.getView(R.id.include_new_mail);
        View includeLeiTai = helper.getView(R.id.include_new_lei_tai_head);
        View lineViewLeiTai = helper.getView(R.id.view_line_lei_tai);
        View includeBrightUserList = helper.getView(R.id.include_bright_user_list);

        View hunDunReward = helper.getView(R.id.item_hun_dun_reward_list);
        View iv_img_go_to_reward_home_page = helper.getView(R.id.iv_img_go_to_reward_home_page);
        View view_line_dong_tai_type_style = helper.getView(R.id.view_line_dong_tai_type_style);

        View include_circle_questions_and_answers = helper.getView(R.id.item_circle_questions_and_answers);
        View include_group_circle_info = helper.getView(R.id.rl_layout_group_circle_info);
        View include_dong_tai_qi_fu = helper.getView(R.id.item_qi_fu);

        // An entry with an empty style is bound as a question.
        String style = "question";
        if (!Utils.isNullAndEmpty(item.getStyle())) {
            style = item.getStyle();
        }

        // Every optional section is hidden, and header, content and comments are shown, before the
        // switch runs. Each case then turns on only what its style needs, and nothing carries over
        // from the entry this row showed before.
        include_dong_tai_qi_fu.setVisibility(View.GONE);
        include_group_circle_info.setVisibility(View.GONE); //  圈子动态
        include_circle_questions_and_answers.setVisibility(View.GONE); // 圈子问答


        hunDunReward.setVisibility(View.GONE);
        iv_img_go_to_reward_home_page.setVisibility(View.GONE);
        view_line_dong_tai_type_style.setVisibility(View.GONE);
        includeDongTaiZhuanLan.setVisibility(View.GONE);
        includeNewMail.setVisibility(View.GONE);
        includeLeiTai.setVisibility(View.GONE);
        lineViewLeiTai.setVisibility(View.GONE);
        includeBrightUserList.setVisibility(View.GONE);
        iv_wen_and_talk.setVisibility(View.GONE);
        llLayoutForward.setVisibility(View.GONE); // 转发

        helper.getView(R.id.rl_layout_head).setVisibility(View.VISIBLE); // 用户名 头像
        llLayoutTalkContent.setVisibility(View.VISIBLE); // 发布内容区域
        helper.getView(R.id.include_all_ping_lun).setVisibility(View.VISIBLE); // 评论区域

        // Styles with no case keep this default: header, text and comments visible, and every
        // optional section hidden.
        switch (style) {
            case "question":
            case "say":
                // A say or question posted in a circle gets a tag that names the circle from
                // getReportTitle. Tapping the tag passes getSourceId to isJoinCircleGo.
                if ("circle".equals(item.getSayType())) {
                    tv_is_circle_tag.setText("来自“" + item.getReportTitle() + "”的圈子\t>");
                    tv_is_circle_tag.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_is_circle_talk), null, null, null);
                    tv_is_circle_tag.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFCCD3ED", 2));
                    tv_is_circle_tag.setVisibility(View.VISIBLE);
                    tv_is_circle_tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Controller221Version.getInstance().isJoinCircleGo(mContext, item.getSourceId());
                        }
                    });
                }
                break;

            case "circle":
                include_group_circle_info.setVisibility(View.VISIBLE);
                // circle entries show the group info block, which showCircleDynamic fills from the
                // whole item.
                Controller221Version.getInstance().showCircleDynamic(mContext, helper, item);

                break;
            case "circle_question":
                include_circle_questions_and_answers.setVisibility(View.VISIBLE);
                // A circle_question whose circleStyle is not circle gets the same circle tag. Here
                // the value handed to isJoinCircleGo is getEnvelopeImg.
                if (!"circle".equals(item.circleStyle)) {
                    tv_is_circle_tag.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFCCD3ED", 2));
                    tv_is_circle_tag.setText("来自“" + item.getReportTitle() + "”的圈子\t>");
                    tv_is_circle_tag.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_is_circle_question), null, null, null);
                    tv_is_circle_tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Controller221Version.getInstance().isJoinCircleGo(mContext, item.getEnvelopeImg());
                        }
                    });
                    tv_is_circle_tag.setVisibility(View.VISIBLE);
                }
                // showCircleDynamicQuestion runs for every circle_question entry, whether or not
                // the tag was shown.
                Controller221Version.getInstance().showCircleDynamicQuestion(mContext, helper, item);
                break;

            case "info":
                // 专栏
                iv_wen_and_talk.setVisibility(View.VISIBLE);
                // Column entries show a cover in iv_wen_and_talk, filled by showZhuanLanPic from
                // img, title and sayType.
                includeDongTaiZhuanLan.setVisibility(View.VISIBLE);
                Controller2016Version.getInstance().showZhuanLanPic(mContext, iv_wen_and_talk, helper, item.getImg(), item.getTitle(), item.getSayType());
                break;
            case "mail":
                // 信箱
                llLayoutTalkContent.setVisibility(View.GONE);
                // Mail hides the normal text block and uses the letter layout that showMail fills.
                // showMail also receives a fixed source label.
                includeNewMail.setVisibility(View.VISIBLE);
                Controller2016Version.getInstance().showMail(mContext, helper, item,"首页动态");
                break;
            case "pray":
                // 祈福
                helper.getView(R.id.rl_layout_head).setVisibility(View.GONE);
                // Pray cards hide header, comments, text and date. showPray gets mList, ps and the
                // adapter, so it can change the list.
                helper.getView(R.id.include_all_ping_lun).setVisibility(View.GONE);
                llLayoutTalkContent.setVisibility(View.GONE);
                publishDate.setVisibility(View.GONE);

                include_dong_tai_qi_fu.setVisibility(View.VISIBLE);
                Controller2016Version.getInstance().showPray(mContext, helper, item, mList, ps, dongTaiAdapter);
                break;
            case "rankArena":
                // rankArena hides the same areas as pray but leaves the date visible.
                helper.getView(R.id.rl_layout_head).setVisibility(View.GONE);
                helper.getView(R.id.include_all_ping_lun).setVisibility(View.GONE);
                llLayoutTalkContent.setVisibility(View.GONE);
                includeLeiTai.setVisibility(View.VISIBLE);
                lineViewLeiTai.setVisibility(View.VISIBLE);
                Controller2016Version.getInstance().showLeiTai(mContext, helper, item);
                break;
            case "chaos":
                // chaos keeps the header but hides comments and text. It shows the reward list and
                // a button that opens MyHunDunMainActivity; showReward fills the list.
                helper.getView(R.id.include_all_ping_lun).setVisibility(View.GONE);
                llLayoutTalkContent.setVisibility(View.GONE);
                hunDunReward.setVisibility(View.VISIBLE);
                iv_img_go_to_reward_home_page.setVisibility(View.VISIBLE);
                view_line_dong_tai_type_style.setVisibility(View.VISIBLE);

                iv_img_go_to_reward_home_page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MyHunDunMainActivity.class);
                        mContext.startActivity(intent);
                    }
                });

                Controller2033Version.getInstance().showReward(mContext, helper, item);
                break;
            case "ad":
                /** 广告 **/
                helper.getView(R.id.rl_layout_head).setVisibility(View.GONE); // 用户名头像
                // Ad rows hide header, comments, text and date and turn on no section. Taps on an
                // ad row are ignored further down.
                helper.getView(R.id.include_all_ping_lun).setVisibility(View.GONE); // 评论区域
                llLayoutTalkContent.setVisibility(View.GONE);
                publishDate.setVisibility(View.GONE); // 没有时间
                break;
            case "userList":
                /** 推荐用户列表 **/
                helper.getView(R.id.rl_layout_head).setVisibility(View.GONE); // 用户名头像
                // userList rows show only the horizontal strip of recommended users that
                // showUserList builds from item.userList.
                helper.getView(R.id.include_all_ping_lun).setVisibility(View.GONE); // 评论区域
                llLayoutTalkContent.setVisibility(View.GONE);
                publishDate.setVisibility(View.GONE); // 没有时间
                includeBrightUserList.setVisibility(View.VISIBLE);
                showUserList(mContext, helper, item.userList);
                break;
            case "forward":
                // 转发
                llLayoutForward.setVisibility(View.VISIBLE);

                // The forward box is filled, and given a tap target, only when sayType is
                // non-empty. The tap target is chosen by sayType.
                if (!Utils.isNullAndEmpty(item.getSayType())) {
                    RotateTextView detailRotate = helper.getView(R.id.tv_text_rotate);
                    // Calls the string overload on the singleton. sayType was checked above, and
                    // that matters because switching on a null String throws.
                    getInstance().setForwardTagAndImg(mContext, tvForwardTitle, tvForwardContent, item.getReportUserName(), item.getReportTitle(), item.getReportContent(), detailRotate, iv_img_forward, item.getSayType(), item.forwardImg);
                    // Each case opens the source by getSourceId. Most pass it as extra id; test
                    // uses testId and article uses infoId. mail, chaosForward, circle and
                    // circle_question go through helper calls. A sayType with no case sets no
                    // listener on this bind.
                    switch (item.getSayType()) {
                        case "fm":
                            /** 转发电台 */
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // fm forwards open PsychologyFmActivity.
                                    mContext.startActivity(new Intent(mContext, PsychologyFmActivity.class).putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "question":
                            /** 转发问答 */
                        case "say":
                            /** 转发说说 */
                        case "share":
                            /** 转发分享 */
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // question, say and share all fall through to
                                    // QuestionAndTalkDetailActivity.
                                    mContext.startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.getSourceId()));
                                }
                            });
                            break;

                        case "video":
                            /** 转发视频 */
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mContext.startActivity(new Intent(mContext, MoFaVideoViewDetailActivity.class).putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "info":
                            /** 转发专栏 */
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mContext.startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "helper":
                            /** 转发 > 暖心导师 **/
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "view":
                            /** 转发 > 论坛 **/
                        case "arena":
                            /** 转发 > 擂台 **/
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mContext.startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class).putExtra("id", item.getSourceId()));
                                }
                            });
                            break;
                        case "mail":
                            /** 信件 **/
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Letter forwards pass the viewer id, the forward's two user
                                    // ids and its two state fields to getLetterState, together
                                    // with the tapped view.
                                    YeWuBaseUtil.getInstance().getLetterState(mContext, v, userBaseId, item.getForwardUserId(), item.getForwardGetUserId(), item.getForwardState(), item.getForwardUstate(), item.getSourceId());
                                }
                            });
                            break;
                        case "test":
                            /** 测评 **/
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only this target passes the id as testId.
                                    mContext.startActivity(new Intent(mContext, EnterpriseDetailActivity.class).putExtra("testId", item.getSourceId()));
                                }
                            });
                            break;
                        case "article":
                            /** 转发文章 */
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only this target passes the id as infoId.
                                    mContext.startActivity(new Intent(mContext, ActivityDetailsArticle.class).putExtra("infoId", item.getSourceId()));
                                }
                            });
                            break;
                        case "chaosForward":
                            /** 转发混沌卡 **/
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    YeWuBaseUtil.getInstance().startHunDunDeatilActivity(mContext, item.getSourceId());
                                }
                            });
                            break;
                        case "circle":
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Controller221Version.getInstance().isJoinCircleGo(mContext, item.getSourceId());
                                }
                            });
                            break;
                        case "circle_question":
                            llLayoutForward.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    YeWuBaseUtil.getInstance().startCircleQuestionsAndAnswersDetail(mContext, item.getSourceId());
                                }
                            });
                            break;
                    }
                }
                break;
        }

        /** 下半部 **/
        // 内容
        ExpandableTextView etv = helper.getView(R.id.etv);
        // Body text goes into the ExpandableTextView. xianZhi3LineShow then runs with "0", the
        // content, the style and ps.
        YeWuBaseUtil.getInstance().fuZhiText(mContext, item.getContent(), etv);
        // 限制行数
        YeWuBaseUtil.getInstance().xianZhi3LineShow(mContext, "0", item.getContent(), etv, item.getStyle(), ps);

        // Final copy of ps for the listeners below.
        int position = ps;
        Button pingLunButton = helper.getView(R.id.btn_ping_lun);
        RelativeLayout relativeLayout = helper.getView(R.id.rl_layout_ping_lun);
        // The button and the surrounding area run the same handler body.
        pingLunButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doingId and answerId are cleared because llLayoutEdit on an answer row sets
                // them. Without clearing, this top-level comment would be sent with the last
                // answer's ids.
                doingId = "";
                answerId = "";
                commentStyle = item.getStyle();
                questionId = item.getId();
                // index lets the send listener reload this entry after the comment succeeds.
                index = position;
                // 回复标签
                if (userBaseId.equals(item.getUserBaseId())) { // 自己的
                    // The anonymous flag is true only when the viewer owns the entry and isSee is
                    // not true. Every other case gets false.
                    if (item.isSee() != null && item.isSee()) {
                        showCommentInputDialog("", false, childFragmentManager);
                    } else {
                        showCommentInputDialog("", true, childFragmentManager);
                    }
                } else {
                    // 别人的
                    showCommentInputDialog("", false, childFragmentManager);
                }
            }
        });
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doingId = "";
                answerId = "";
                commentStyle = item.getStyle();
                questionId = item.getId();
                index = position;
                // 回复标签
                if (userBaseId.equals(item.getUserBaseId())) { // 自己的
                    if (item.isSee() != null && item.isSee()) {
                        showCommentInputDialog("", false, childFragmentManager);
                    } else {
                        showCommentInputDialog("", true, childFragmentManager);
                    }
                } else {
                    // 别人的
                    showCommentInputDialog("", false, childFragmentManager);
                }
            }
        });

        RecyclerView recyclerView = helper.getView(R.id.recycler_view_photo);
        ImageView iv_img_big_pic = helper.getView(R.id.iv_img_big_pic);
        RelativeLayout rl_layout_video = helper.getView(R.id.rl_layout_video);
        // Video and voice areas start hidden. showDongTaiPic may turn the video area back on, and
        // showBrightAudio the voice area.
        rl_layout_video.setVisibility(View.GONE);
        helper.getView(R.id.include_bright_audio).setVisibility(View.GONE);

        // With no img, or for circle, circle_question, info, chaos and pray, the picture views are
        // hidden and the voice clip is offered. Otherwise the pictures go through showDongTaiPic
        // and the voice area stays hidden.
        if (Utils.isNullAndEmpty(item.getImg()) || "circle".equals(item.getStyle()) || "circle_question".equals(item.getStyle())
                || "info".equals(item.getStyle()) || "chaos".equals(item.getStyle()) || "pray".equals(item.getStyle())) {
            iv_img_big_pic.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

            // voiceLength is shown with an s suffix. Nothing plays until the icon is tapped.
            showBrightAudio(mContext, helper, item.voiceSrc, item.voiceLength);
        } else {
            YeWuBaseUtil.getInstance().showDongTaiPic(mContext, recyclerView, iv_img_big_pic, rl_layout_video, item.getImg());
        }


        // 浏览
        if (Utils.isNullAndEmpty("" + item.getLikeCount())) {
            if ("info".equals(item.getStyle())) {
                tv_liu_lan_count.setText("0");
            } else {
                tv_liu_lan_count.setText("0");
            }
        } else {
            if ("info".equals(item.getStyle())) {
                tv_liu_lan_count.setText("" + item.getLikeCount());
            } else {
                tv_liu_lan_count.setText("" + item.getLikeCount());
            }
        }


        // Comment count shows dms, with "0" when its String form is empty or "0".
        if (Utils.isNullAndEmpty("" + item.getDms()) || "0".equals("" + item.getDms())) {
            helper.setText(R.id.tv_new_ping_lun_count, "0");
        } else {
            helper.setText(R.id.tv_new_ping_lun_count, "" + item.getDms());
        }

        // Share fields are filled only when this icon is tapped. shareClickListener reads them
        // later, once the user picks an option.
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default link targets the question page with the entry id. info and mail swap
                // in their own page and id parameter, and each style sets its own title and text.
                shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20180919queAndAns.jsp?id=" + item.getId();
                if ("say".equals("" + item.getStyle()) || "forward".equals("" + item.getStyle())) {
                    title = "有人在暖心喵这样说……";
                    text = item.getContent();
                } else if ("info".equals("" + item.getStyle())) {
                    // 文章
                    title = "我在暖心喵发现了一篇文章";
                    text = Utils.delHTMLTag(item.getContent() + "-" + item.getNickName() + "-" + item.getTitle());
                    shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20181229articleDetail.html?articleId=" + item.getId();
                } else if ("mail".equals("" + item.getStyle())) {
                    title = "一封来自暖心喵的信：" + item.getTitle();
                    text = item.getContent();
                    shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/envelope.jsp?mailId=" + item.getId();
                } else {
                    title = "有人在暖心喵提问求助……";
                    text = item.getContent();
                }
                // Share image: a fixed default when img is empty, otherwise the first part of a
                // comma list, otherwise img as it is. For example, "a.jpg,b.jpg" gives "a.jpg".
                if (Utils.isNullAndEmpty(item.getImg())) {
                    imageUrl = "http://image.sharehost.example/fxf/app/share.png";
                } else if (item.getImg().contains(",")) {
                    String[] images = item.getImg().split(",");
                    imageUrl = images[0];
                } else {
                    imageUrl = item.getImg();
                }
                // Forward fields: uName and uId name the author, reportTitle carries the entry
                // text, and content is always empty.
                uName = item.getNickName();
                content = "";
                uId = item.getUserBaseId();
                reportTitle = item.getContent();
                sourceId = item.getId();
                // Forward entries are shared with type share, so report and forward see one type
                // for both.
                if ("forward".equals("" + item.getStyle())) {
                    type = "share";// 转发的跟分享的都当做分享处理
                } else {
                    type = item.getStyle();
                }
                index = position;
                // pingBiInfo always starts from this fixed label before the dialog opens.
                pingBiInfo = "屏蔽";//给个默认值
                // isSee becomes a String flag: "0" when isSee is true, "1" when it is false or
                // null. shareJoinBlackMingDan passes it on.
                if (item.isSee() != null && item.isSee()) {
                    isSee = "0";// 非匿名
                } else {
                    isSee = "1";
                }

                // A new dialog is built on each tap. The listener is attached after show and reads
                // the fields set above.
                shareDiaog = new ShareUrlDiaog(mContext);
                shareDiaog.builder()
                        .show();
                shareDiaog.setShareClickListener(shareClickListener);
            }
        });


        RecyclerView recyclerViewPingLun = helper.getView(R.id.recycler_view_ping_lun);
        // The inline answer list is stacked vertically and gets a new layout manager on every
        // bind.
        recyclerViewPingLun.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        TextView tvLookMore = helper.getView(R.id.tv_look_more);
        // Hidden by default and shown again below only when there are more comments than are
        // displayed.
        tvLookMore.setVisibility(View.GONE);
        // 评论
        if (item.getAnswerList() != null && item.getAnswerList().size() > 0) {
            // The see-all link shows when dms exceeds the number of answers carried, or when more
            // than three answers came. With dms 10 and 3 answers, 10 − 3 = 7 > 0, so the link
            // shows. With dms 3 and 3 answers, the difference is 0 and three is not above three,
            // so it is hidden.
            if (item.getDms() - item.getAnswerList().size() > 0) {
                tvLookMore.setText("查看全部" + item.getDms() + "条评论");
                tvLookMore.setVisibility(View.VISIBLE);
            } else {
                if (item.getAnswerList().size() > 3) {
                    tvLookMore.setText("查看全部" + item.getDms() + "条评论");
                    tvLookMore.setVisibility(View.VISIBLE);
                } else {
                    tvLookMore.setVisibility(View.GONE);
                }
            }

            recyclerViewPingLun.setVisibility(View.VISIBLE);
            // answerList is a new list holding the same answer objects as item.getAnswerList().
            // The setters used below (praise, sleepPraise, praiseType, adopt) therefore also
            // change the entries in mList.
            List<DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity> answerList = new ArrayList<>();
            BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity, BaseViewHolder>(R.layout.item_dong_tai_ping_lun, answerList) {
                @Override
                protected void convert(BaseViewHolder helper, DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity answer) {
                    // 点击编辑
                    LinearLayout llLayoutEdit = helper.getView(R.id.ll_layout_edit);

                    CircleImageView cvImgHead = helper.getView(R.id.clv_img_user);
                    TextView tv_name = helper.getView(R.id.tv_name);
                    ImageView iv_img_vip = helper.getView(R.id.iv_img_vip);
                    TextView tvEmotionalState = helper.getView(R.id.tv_emotional_state);
                    TextView tv_ping_lun_count_detail = helper.getView(R.id.tv_ping_lun_count_detail);
                    TextView tv_dong_tai_prise = helper.getView(R.id.tv_dong_tai_prise);
                    ImageView iv_del = helper.getView(R.id.iv_del);
                    LinearLayout llLayoutSleepPrise = helper.getView(R.id.ll_layout_sleep_prise);
                    LinearLayout llLayoutPrise = helper.getView(R.id.ll_layout_prise);
                    TextView tvSleepPriseCount = helper.getView(R.id.tv_sleep_prise_count);
                    ImageView ivImgPrise = helper.getView(R.id.iv_img_prise);
                    ImageView ivImgSleepBAO = helper.getView(R.id.iv_img_sleep_bao);
                    ImageView ivImgXinDePing = helper.getView(R.id.iv_img_xin_de_ping);
                    // The sleep praise block starts hidden on every bind.
                    llLayoutSleepPrise.setVisibility(View.GONE);
                    YeWuBaseUtil.getInstance().showTextViewState(mContext, tvEmotionalState, answer.getSituationState());

                    YeWuBaseUtil.getInstance().showVipIcon(iv_img_vip, answer.getuState()); // 显示vip
                    // isLandlord and uState are passed to style the commenter's name and head
                    // picture.
                    YeWuBaseUtil.getInstance().commonShowHead(mContext, answer.getIsLandlord(), answer.getuState(), answer.getNickName(), answer.getHeadImg(), true, tv_name, cvImgHead);

                    tv_dong_tai_prise.setText("" + answer.getPraise());
                    // The delete icon shows only for the viewer's own answers. No click handler is
                    // set on it here.
                    if (userBaseId.equals(answer.getUserBaseId())) {
                        iv_del.setVisibility(View.VISIBLE);
                    } else {
                        iv_del.setVisibility(View.GONE);
                    }

                    // Tapping the answer's count only shows the toast from
                    // setForbiddenContentToast.
                    tv_ping_lun_count_detail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YeWuBaseUtil.getInstance().setForbiddenContentToast(mContext);
                        }
                    });

                    llLayoutEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Points the reply target fields at this answer and its entry. A
                            // comment sent afterwards through mCommentDialogSendListener carries
                            // this answer's ids.
                            doingId = answer.getDoingId();
                            answerId = answer.getId();
                            commentStyle = item.getStyle();
                            questionId = item.getId();
                            YeWuBaseUtil.getInstance().answerEditOrDelete(mContext, answer, item.getStyle());
                        }
                    });

                    // Base visibility of the adopt icon: hidden on the viewer's own answers, shown
                    // when adoptUserId is "1", hidden otherwise. praiseType 3 below may change it.
                    if (userBaseId.equals(answer.getUserBaseId())) {
                        ivImgXinDePing.setVisibility(View.GONE);
                    } else if ("1".equals(answer.getAdoptUserId())) {
                        ivImgXinDePing.setVisibility(View.VISIBLE);
                    } else {
                        ivImgXinDePing.setVisibility(View.GONE);
                    }

                    // praiseType picks the icons, the counters and which of the three icons accept
                    // taps. Android runs no click listener on a disabled view, so these setEnabled
                    // calls gate the handlers below. Types 0 and 1 disable the adopt icon, type 2
                    // disables all three, type 3 depends on adopt, and any other value enables all
                    // three.
                    if ("0".equals(answer.getPraiseType())) { //点赞
                        ivImgSleepBAO.setImageResource(R.mipmap.icon_dong_tai_sleep_bao_un_prise);
                        ivImgPrise.setImageResource(R.mipmap.icon_dong_tai_prise);
                        ivImgXinDePing.setImageResource(R.mipmap.icon_dong_tai_xin_de_ping_un_prise);

                        tvSleepPriseCount.setVisibility(View.GONE);
                        tvSleepPriseCount.setText("" + answer.getSleepPraise());
                        tv_dong_tai_prise.setText("" + answer.getPraise());

                        ivImgSleepBAO.setEnabled(true);
                        ivImgPrise.setEnabled(true);
                        ivImgXinDePing.setEnabled(false);
                    } else if ("1".equals(answer.getPraiseType())) { //睡眠宝
                        ivImgSleepBAO.setImageResource(R.mipmap.icon_dong_tai_sleep_bao_prised);
                        ivImgPrise.setImageResource(R.mipmap.icon_dong_tai_unprise);
                        ivImgXinDePing.setImageResource(R.mipmap.icon_dong_tai_xin_de_ping_un_prise);

                        tvSleepPriseCount.setText("" + answer.getSleepPraise());
                        tvSleepPriseCount.setVisibility(View.VISIBLE);
                        tv_dong_tai_prise.setText("" + answer.getPraise());
                        // 如果点赞没有，点赞数为0
                        if (answer.getPraise() == 0) {
                            // In type 1, a zero praise count keeps the plain praise icon. A
                            // nonzero count instead greys the number.
                            ivImgPrise.setImageResource(R.mipmap.icon_dong_tai_prise);
                        } else {
                            tv_dong_tai_prise.setTextColor(Color.parseColor("#898989"));
                        }

                        ivImgSleepBAO.setEnabled(true);
                        ivImgPrise.setEnabled(true);
                        ivImgXinDePing.setEnabled(false);
                    } else if ("2".equals(answer.getPraiseType())) { //睡眠宝/点赞
                        ivImgSleepBAO.setImageResource(R.mipmap.icon_dong_tai_sleep_bao_prised);
                        ivImgPrise.setImageResource(R.mipmap.icon_dong_tai_prised);
                        ivImgXinDePing.setImageResource(R.mipmap.icon_dong_tai_xin_de_ping_un_prise);

                        tvSleepPriseCount.setText("" + answer.getSleepPraise());
                        tvSleepPriseCount.setVisibility(View.VISIBLE);
                        tv_dong_tai_prise.setText("" + answer.getPraise());
                        // Type 2 shows both marked icons and a red count, and disables all three
                        // icons.
                        tv_dong_tai_prise.setTextColor(Color.parseColor("#F95458"));

                        ivImgSleepBAO.setEnabled(false);
                        ivImgPrise.setEnabled(false);
                        ivImgXinDePing.setEnabled(false);
                    } else if ("3".equals(answer.getPraiseType())) {
                        // 3：点赞，新的（adopt为1时显示新的颜色）
                        if ("".equals("" + answer.getAdopt()) || "0".equals("" + answer.getAdopt())) {
                            // adopt is compared in String form: empty or "0" means not yet
                            // adopted, and "1" means adopted. A null adopt becomes "null" and
                            // matches neither branch, leaving the icons and enabled flags as they
                            // were.
                            ivImgSleepBAO.setImageResource(R.mipmap.icon_dong_tai_sleep_bao_un_prise);
                            ivImgPrise.setImageResource(R.mipmap.icon_dong_tai_prise);
                            // 第三种情况：新的不是true时，点击跳出弹框确认
                            ivImgXinDePing.setImageResource(R.mipmap.icon_dong_tai_xin_de_ping_un_prise);

                            tvSleepPriseCount.setVisibility(View.GONE);
                            tvSleepPriseCount.setText("" + answer.getSleepPraise());
                            tv_dong_tai_prise.setText("" + answer.getPraise());

                            ivImgPrise.setVisibility(View.VISIBLE);
                            ivImgSleepBAO.setVisibility(View.GONE);
                            // Only the entry's owner sees the adopt icon while adoption is still
                            // open.
                            if (userBaseId.equals(item.getUserBaseId())) {//是发帖的人才显示新的
                                ivImgXinDePing.setVisibility(View.VISIBLE);
                            } else {
                                ivImgXinDePing.setVisibility(View.GONE);
                            }
                            ivImgSleepBAO.setEnabled(false);
                            ivImgPrise.setEnabled(true);
                            ivImgXinDePing.setEnabled(true);
                        } else if ("1".equals("" + answer.getAdopt())) {
                            // 第三种情况：新的是true时，直接提示已立为新的
                            ivImgSleepBAO.setImageResource(R.mipmap.icon_dong_tai_sleep_bao_un_prise);
                            // Once adopted, praise shows as given, the adopt and sleep icons are
                            // hidden, and every icon is disabled.
                            ivImgPrise.setImageResource(R.mipmap.icon_dong_tai_prised);
                            ivImgXinDePing.setImageResource(R.mipmap.icon_dong_tai_xin_de_ping_ed);

                            tvSleepPriseCount.setVisibility(View.GONE);
                            tvSleepPriseCount.setText("" + answer.getSleepPraise());
                            tv_dong_tai_prise.setText("" + answer.getPraise());

                            ivImgPrise.setVisibility(View.VISIBLE);
                            ivImgXinDePing.setVisibility(View.GONE);
                            ivImgSleepBAO.setVisibility(View.GONE);

                            ivImgSleepBAO.setEnabled(false);
                            ivImgPrise.setEnabled(false);
                            ivImgXinDePing.setEnabled(false);
                        }
                    } else {
                        // Any other praiseType gets idle icons with all three enabled.
                        ivImgSleepBAO.setImageResource(R.mipmap.icon_dong_tai_sleep_bao_un_prise);
                        ivImgPrise.setImageResource(R.mipmap.icon_dong_tai_prise);
                        ivImgXinDePing.setImageResource(R.mipmap.icon_dong_tai_xin_de_ping_un_prise);
                        tvSleepPriseCount.setVisibility(View.GONE);
                        ivImgSleepBAO.setEnabled(true);
                        ivImgPrise.setEnabled(true);
                        ivImgXinDePing.setEnabled(true);
                    }

                    ivImgPrise.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap calls likeAnswer before changing local state, and the local
                            // change ignores any result. A praise tap moves type 2 to 1 with
                            // praise minus one, and type 0 to 2 with praise plus one. For example,
                            // type 0 with praise 4 becomes type 2 with praise 5. Other types keep
                            // their state.
                            YeWuBaseUtil.getInstance().likeAnswer("4", answer.getId(), answer.getDoingId(), userBaseId);

                            if ("2".equals(answer.getPraiseType())) {
                                // 睡眠宝/点赞
                                answer.setPraiseType("1");
                                answer.setPraise(answer.getPraise() - 1);
                                ivImgPrise.setImageResource(R.mipmap.icon_dong_tai_prise);
                                ivImgSleepBAO.setImageResource(R.mipmap.icon_dong_tai_sleep_bao_prised);

                                ivImgXinDePing.setImageResource(R.mipmap.icon_dong_tai_xin_de_ping_un_prise);
                                // The sleepPraise counter slides back into place when praise is
                                // withdrawn and slides away when praise is added.
                                TranslateVisible(tvSleepPriseCount, Utils.dp2px(mContext, 15));
                            } else if ("0".equals(answer.getPraiseType())) {
                                //未点赞
                                answer.setPraiseType("2");
                                answer.setPraise(answer.getPraise() + 1);
                                ivImgPrise.setImageResource(R.mipmap.icon_dong_tai_prised);
                                ivImgSleepBAO.setImageResource(R.mipmap.icon_dong_tai_sleep_bao_un_prise);
                                ivImgXinDePing.setImageResource(R.mipmap.icon_dong_tai_xin_de_ping_un_prise);
                                TranslateGone(tvSleepPriseCount, Utils.dp2px(mContext, -20));
                            }

                            tv_dong_tai_prise.setText("" + answer.getPraise());
                            // After any praise tap, the count is redrawn and coloured red.
                            tv_dong_tai_prise.setTextColor(Color.parseColor("#F95458"));
                        }
                    });

                    ivImgSleepBAO.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sleep tap transitions: 1 to 0 lowers sleepPraise by one, and 0 to 1
                            // raises it. 2 to 1 lowers both sleepPraise and praise. For example,
                            // type 2 with praise 5 and sleepPraise 2 ends as type 1 with praise 4
                            // and sleepPraise 1.
                            YeWuBaseUtil.getInstance().likeAnswer("3", answer.getId(), answer.getDoingId(), userBaseId);
                            if ("1".equals(answer.getPraiseType())) {
                                // 睡眠宝
                                answer.setPraiseType("0");
                                answer.setSleepPraise(answer.getSleepPraise() - 1);

                                ivImgSleepBAO.setImageResource(R.mipmap.icon_dong_tai_sleep_bao_un_prise);
                                TranslateVisible(tvSleepPriseCount, Utils.dp2px(mContext, 20));
                            } else if ("2".equals(answer.getPraiseType())) {
                                // 2.睡眠宝点赞
                                answer.setPraiseType("1");
                                answer.setSleepPraise(answer.getSleepPraise() - 1);
                                answer.setPraise(answer.getPraise() - 1);

                                ivImgSleepBAO.setImageResource(R.mipmap.icon_dong_tai_sleep_bao_un_prise);
                                ivImgPrise.setImageResource(R.mipmap.icon_dong_tai_prise);
                                ivImgXinDePing.setImageResource(R.mipmap.icon_dong_tai_xin_de_ping_un_prise);
                                TranslateVisible(tvSleepPriseCount, Utils.dp2px(mContext, 20));
                            } else if ("0".equals(answer.getPraiseType())) { //未点赞
                                answer.setPraiseType("1");
                                answer.setSleepPraise(answer.getSleepPraise() + 1);
                                ivImgSleepBAO.setImageResource(R.mipmap.icon_dong_tai_sleep_bao_prised);
                                TranslateGone(tvSleepPriseCount, Utils.dp2px(mContext, -20));
                            }

                            // Both counters are redrawn from the answer after any sleep tap,
                            // including types that did not change.
                            tvSleepPriseCount.setText("" + answer.getSleepPraise());
                            tv_dong_tai_prise.setText("" + answer.getPraise());
                        }
                    });

                    ivImgXinDePing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Login is checked first. Then the viewer's own answers are refused.
                            // The entry's owner either confirms adoption through caiNa or is told
                            // it is already done, and anyone else only gets a toast.
                            if (Utils.isNullAndEmpty(userBaseId)) {
                                //未登录-跳转登录页
                                mContext.startActivity(new Intent(mContext, ActivityLogin.class));
                            } else {
                                // 第一种情况：自己 false 别人 true  （我看谁，谁的新的是true）
                                if (userBaseId.equals(answer.getUserBaseId())) {
                                    Utils.showToast(mContext, "不能将自己的回复立为新的");
                                } else {
                                    // 第二种情况：自己的帖子，false
                                    if (userBaseId.equals(item.getUserBaseId())) {
                                        // 第三种情况：新的不是true时，点击跳出弹框确认
                                        if (!"1".equals(answer.getAdopt())) {
                                            // getLayoutPosition indexes answerList, which holds
                                            // the rows in this adapter's order. The popup anchor
                                            // is looked up in the answer row by R.id.tv_delete.
                                            caiNa(helper.getView(R.id.tv_delete), answer.getId(), helper.getLayoutPosition(),
                                                    answerList, ivImgXinDePing, answer.getUserBaseId());
                                        } else {
                                            // 第三种情况：新的是true时，直接提示已立为新的
                                            Utils.showToast(mContext, "已立为新的");
                                        }
                                    } else {
                                        // 第四种情况：不是自己的帖子
                                        Utils.showToast(mContext, "进行立新的操作的时候，暖心花苗不会收到消息通知哦~");
                                    }
                                }
                            }
                        }
                    });
                }
            };
            // The adapter is attached before the list is filled. setNewData then hands it
            // answerList itself, so caiNa's list.get(position) reads the adapter's own data.
            recyclerViewPingLun.setAdapter(baseQuickAdapter);
            answerList.addAll(item.getAnswerList());
            baseQuickAdapter.setNewData(answerList);
        } else {
            // With no answers the inline list is hidden and the see-all link stays hidden.
            recyclerViewPingLun.setVisibility(View.GONE);
        }


        // Row tap: ad rows ignore it. Without a signed-in id it opens ActivityLogin. Otherwise it
        // records index and questionId, so a later updateData reloads this entry, and opens the
        // detail through goToDongTaiDetail.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("ad".equals(item.getStyle())) {
                    return;
                }

                if (Utils.isNullAndEmpty(userBaseId)) {
                    //未登录-跳转登录页
                    mContext.startActivity(new Intent(mContext, ActivityLogin.class));
                } else {
                    index = position;
                    questionId = item.getId();
                    Controller2016Version.getInstance().goToDongTaiDetail(mContext, item.getStyle(), item.getId(), item.getGetUserId(), item.getUserBaseId(), item.getState(), item.getuState(), v, dongTaiType, item);
                }

            }
        });
        // The text view gets the same handler, so a tap on the text opens the same detail as a tap
        // on the row.
        etv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("ad".equals(item.getStyle())) {
                    return;
                }

                if (Utils.isNullAndEmpty(userBaseId)) {
                    //未登录-跳转登录页
                    mContext.startActivity(new Intent(mContext, ActivityLogin.class));
                } else {
                    index = position;
                    questionId = item.getId();
                    Controller2016Version.getInstance().goToDongTaiDetail(mContext, item.getStyle(), item.getId(), item.getGetUserId(), item.getUserBaseId(), item.getState(), item.getuState(), v, dongTaiType, item);
                }

            }
        });
    }

    /**
     * 语音
     * @param context
     * @param helper
     * @param voiceSrc
     * @param voiceLength
     */
    public void showBrightAudio(Context context, BaseViewHolder helper, String voiceSrc, String voiceLength) {
        // Binds the voice area. It stays hidden when voiceSrc is empty; otherwise it shows
        // voiceLength with an s and a play icon that toggles playback through AudioPlayManager.
        // Glide swaps the icon between a still image and an animated one.
        View includeBrightAudio = helper.getView(R.id.include_bright_audio);
        includeBrightAudio.setVisibility(View.GONE);
        ImageView iv_img_audio_play_before = helper.getView(R.id.iv_img_audio_play_before);
        TextView tvAudioTime = helper.getView(R.id.tv_audio_time);

        if (!Utils.isNullAndEmpty(voiceSrc)) {
            Glide.with(context).load(R.mipmap.icon_audio_play_before).into(iv_img_audio_play_before);
            tvAudioTime.setText(voiceLength + "s");
            includeBrightAudio.setVisibility(View.VISIBLE);

            iv_img_audio_play_before.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-checked at tap time. The tap also does nothing when isNeedFangBaoClick
                    // reports true.
                    if (Utils.isNullAndEmpty(voiceSrc)) {
                        return;
                    }
                    if (YeWuBaseUtil.getInstance().isNeedFangBaoClick()) {
                        return;
                    }
                    // If a clip is flagged as playing, the tap stops it and resets this row's
                    // icon.
                    if (playAudioFlag) {
                        playAudioFlag = false;
                        Glide.with(context).load(R.mipmap.icon_audio_play_before).into(iv_img_audio_play_before);
                        AudioPlayManager.getInstance().stopPlay();
                    } else {
                        // stopPlay first ends whatever was playing, so only one clip runs at a
                        // time. onComplete restores the still icon and clears the flag; onStart
                        // and onStop do nothing.
                        AudioPlayManager.getInstance().stopPlay();
                        Glide.with(context).load(R.mipmap.icon_audio_play_gif).into(iv_img_audio_play_before);
                        AudioPlayManager.getInstance().startPlay(context, Uri.parse(voiceSrc), new IAudioPlayListener() {
                            @Override
                            public void onStart(Uri uri) {

                            }

                            @Override
                            public void onStop(Uri uri) {

                            }

                            @Override
                            public void onComplete(Uri uri) {
                                Glide.with(context).load(R.mipmap.icon_audio_play_before).into(iv_img_audio_play_before);
                                playAudioFlag = false;
                            }
                        });
                        // The flag is set after startPlay returns.
                        playAudioFlag = true;
                    }
                }
            });
        }
    }

    public void updateData() {
        // Reloads the entry last recorded in questionId and index.
        updateDelete(questionId, index);
    }

    /**
     * Removes the adapter row at index, the position recorded by the last comment, share or detail
     * tap. Nothing is sent from here.
     */
    public void updateDeleteData() {
        dongTaiAdapter.remove(index);
    }

    /**
     * 查询单条数据
     *
     * @param id
     * @param index
     */
    final void updateDelete(String id, int index) {
        // Asks selectBrightList for one entry by id, using circleId and style taken from mList at
        // index, so index must be a valid position in mList. The error callback is empty.
        Model2130Version.getInstance().selectBrightList(mContext, id, mList.get(index).circleId, mList.get(index).getStyle(), new OkGoCallback() {
            @Override
            public void error(String errorCode, String errorMsg) {

            }

            @Override
            public void success(String json) throws Exception {
                // A malformed reply makes Gson throw out of success.
                DongTaiPingLunListBean dongTaiPingLunListBean = new Gson().fromJson(json, DongTaiPingLunListBean.class);
                // Only a successful reply with at least one entry changes anything. Its first
                // entry replaces mList at index.
                if (dongTaiPingLunListBean.isSuccess()) {
                    if (dongTaiPingLunListBean.getData() != null && dongTaiPingLunListBean.getData().getDataList() != null && dongTaiPingLunListBean.getData().getDataList().size() > 0) {
                        mList.set(index, dongTaiPingLunListBean.getData().getDataList().get(0));
                        // Example: index 2 notifies adapter position 3 in the search list type,
                        // and position 2 elsewhere.
                        if ("AllSearchComprehensiveFragment".equals(dongTaiType)) {
                            dongTaiAdapter.notifyItemChanged(index + 1);
                        } else {
                            dongTaiAdapter.notifyItemChanged(index);
                        }
                    }
                }
            }
        });

    }


    /**
     * 对话框监听
     */
    private SendCommentDialogFragment.CommentDialogSendListener mCommentDialogSendListener = new SendCommentDialogFragment.CommentDialogSendListener() {
        @Override
        public void sendComment(SendCommentDialogFragment dialogFragment, String commentContent, String commentJson, boolean isAnonymous) {
            // Sends the comment with the target fields set by the last tap. isAnonymous is
            // inverted before it is passed on.
            YeWuBaseUtil.getInstance().commentAndReplyAll(mContext, commentStyle, commentJson, !isAnonymous, commentContent, doingId, questionId, answerId, new CommentAndReplyCallBack() {
                @Override
                public void commentSuccess(String json) {
                    // On success the same entry is reloaded, so its count and inline answers
                    // refresh.
                    updateDelete(questionId, index);
                }
            });
        }
    };
    /**
     * 显示评论输入对话框
     */
    final void showCommentInputDialog(String str, boolean isnm, FragmentManager mCurrentFragmentManager) {
        // Nothing opens when isForbidden reports true.
        if (YeWuBaseUtil.getInstance().isForbidden(mContext)) {
            return;
        }
        // An empty hint is replaced with the default prompt text.
        str = TextUtils.isEmpty(str) ? "有感而发，直抒胸臆..." : str;
        YeWuBaseUtil.getInstance().sendCommentDialogFragment(mContext, str, isnm, mCommentDialogSendListener, mCurrentFragmentManager);
    }


    /**
     * Shows a centred confirm popup for adopting answer id, dimming the activity to 0.6 while open
     * and back to 1 on dismiss. mContext must be an Activity for these casts.
     */
    private void caiNa(View viewLocation, String id, int position,
                       List<DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity> list,
                       ImageView iv_cai_na, String adoptUserId) {
        // Inflated with no parent. The size comes from the PopupWindow constructor below: full
        // width, wrapped height, and focusable.
        View popUpView = LayoutInflater.from(mContext).inflate(R.layout.pop_confirm_cai_na, null);
        //取消按钮
        Button btnCancel = (Button) popUpView.findViewById(R.id.btn_cancle);

        //确认按钮
        Button btnCaiNa = (Button) popUpView.findViewById(R.id.btn_confirm_cai_na);
        // 弹窗居中显示
        mPopupWindow = new PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.showAtLocation(viewLocation, Gravity.CENTER, 0, 0);
        //消失监听
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Every way of closing the popup passes through here, so the window brightness is
                // always restored to 1.
                mPopupWindow.dismiss();
                Utils.beijing((Activity) mContext, 1f);
            }
        });

        //一般的分享对话框背景色是半透明的，也就是说，产生了变暗的效果，如果不喜欢，可以设置其亮度
        Utils.beijing((Activity) mContext, 0.6f);

        // Cancel only dismisses, which triggers the brightness restore above.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        btnCaiNa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button is disabled before posting, so a second tap cannot send a
                // second request while the first is open.
                btnCaiNa.setEnabled(false);
                // Posts answerId, adoptUserId, the stored LAT and LONG preferences and the current
                // user id to the adoptAnswer path under AllUrl.DEBUG.
                OkGo.post(AllUrl.DEBUG + "/fxf_question/adoptAnswer")
                        .tag(this)
                        .params("answerId", id)
                        .params("adoptUserId", adoptUserId)
                        .params("lati", MyTools.getSharePreStr(mContext, "LAT", "lat"))
                        .params("longi", MyTools.getSharePreStr(mContext, "LONG", "long"))
                        .params("userId", YeWuBaseUtil.getInstance().getUserInfo().id)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String code = jsonObject.getString("code");
                                    // Code 2000 marks the answer at position as adopted, shows the
                                    // adopted icon, disables it and closes the popup.
                                    if ("2000".equals(code)) {
                                        list.get(position).setAdopt("1");
                                        iv_cai_na.setImageResource(R.mipmap.icon_dong_tai_cai_na);
                                        iv_cai_na.setEnabled(false);
                                        mPopupWindow.dismiss();
                                    } else if ("5000".equals(code)) {
                                        Utils.showToast(mContext, "凡豆不足请去充值");
                                        YeWuBaseUtil.getInstance().quChongZhi(mContext);
                                        btnCaiNa.setEnabled(true);
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not valid JSON, or has no code, is only
                                    // logged.
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

    /**
     * 设置转发内容的角标、标题和图片
     *
     * @param context
     * @param forwardTitleView
     * @param forwardContentView
     * @param reportUserName
     * @param reportTitle
     * @param reportContent
     * @param rotateTextView
     * @param iv_img_forward
     * @param item_type
     * @param forwardImg
     */
    public void setForwardTagAndImg(Context context, TextView forwardTitleView, TextView forwardContentView, String reportUserName, String reportTitle, String reportContent, RotateTextView rotateTextView, ImageView iv_img_forward, String item_type, String forwardImg) {
        // Fills a forward preview from plain strings. It sets the corner label at 44 degrees,
        // loads forwardImg or a per-type default image, and fills title and content. item_type
        // must not be null, because switching on a null String throws. An unlisted type leaves the
        // views unchanged.
        rotateTextView.setDegrees(44); // 角度
        switch (item_type) {
            case "say":
                rotateTextView.setText("说说");
                if (Utils.isNullAndEmpty(forwardImg)) {
                    // loadPic gets 6 dp as its last argument for every type except helper, which
                    // gets 55 dp.
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_talk, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, forwardImg, iv_img_forward, Utils.dp2px(context, 6));
                }
                // say, question, arena and share show "@name:" as the title and reportTitle as the
                // content. The content is hidden when reportTitle is empty.
                forwardTitleView.setText("@" + reportUserName + ":");

                if (Utils.isNullAndEmpty(reportTitle)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + reportTitle);
                }
                break;
            case "view":
                rotateTextView.setText("论坛");
                if (Utils.isNullAndEmpty(forwardImg)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_ping_lun, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, forwardImg, iv_img_forward, Utils.dp2px(context, 6));
                }
                // view combines name and title into one title through getChangeColor and always
                // hides the content line.
                forwardTitleView.setText(Utils.getChangeColor("@" + reportUserName + ":", reportTitle));

                forwardContentView.setVisibility(View.GONE);
                break;
            case "mail":
                rotateTextView.setText("信件");
                if (Utils.isNullAndEmpty(forwardImg)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_letter, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, forwardImg, iv_img_forward, Utils.dp2px(context, 6));
                }
                // The other types use reportTitle as the title and reportContent as the content,
                // hidden when empty.
                forwardTitleView.setText("" + reportTitle);
                if (Utils.isNullAndEmpty(reportContent)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + reportContent);
                }
                break;
            case "question":
                rotateTextView.setText("提问");
                if (Utils.isNullAndEmpty(forwardImg)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_question, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, forwardImg, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("@" + reportUserName + ":");

                if (Utils.isNullAndEmpty(reportTitle)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + reportTitle);
                }
                break;
            case "info":
                rotateTextView.setText("专栏");
                if (Utils.isNullAndEmpty(forwardImg)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_wen_zhuan_fa, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, forwardImg, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText(reportTitle);
                if (Utils.isNullAndEmpty(reportContent)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + reportContent);
                }
                break;
            case "test":
                rotateTextView.setText("测评");
                if (Utils.isNullAndEmpty(forwardImg)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_test, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, forwardImg, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("" + reportTitle);
                if (Utils.isNullAndEmpty(reportContent)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + reportContent);
                }
                break;
            case "video":
                rotateTextView.setText("视频");
                if (Utils.isNullAndEmpty(forwardImg)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_look, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, forwardImg, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("" + reportTitle);
                if (Utils.isNullAndEmpty(reportContent)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + reportContent);
                }
                break;
            case "article":
                rotateTextView.setText("文章");
                if (Utils.isNullAndEmpty(forwardImg)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_read, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, forwardImg, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("" + reportTitle);
                if (Utils.isNullAndEmpty(reportContent)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + reportContent);
                }
                break;
            case "arena":
                rotateTextView.setText("擂台");
                if (Utils.isNullAndEmpty(forwardImg)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_lei_tai, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, forwardImg, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("@" + reportUserName + ":");

                if (Utils.isNullAndEmpty(reportTitle)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + reportTitle);
                }
                break;
            case "share":
                rotateTextView.setText("转发");
                if (Utils.isNullAndEmpty(forwardImg)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_share, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, forwardImg, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("@" + reportUserName + ":");

                if (Utils.isNullAndEmpty(reportTitle)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + reportTitle);
                }
                break;
            case "helper":
                rotateTextView.setText("暖心师");
                if (Utils.isNullAndEmpty(forwardImg)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_conselor, iv_img_forward, Utils.dp2px(context, 55));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, forwardImg, iv_img_forward, Utils.dp2px(context, 55));
                }
                forwardTitleView.setText(reportTitle);
                if (Utils.isNullAndEmpty(reportContent)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + reportContent);
                }
                break;
            case "fm":
            // fm and audio share one label. chaos and chaosForward share another.
            case "audio":
                rotateTextView.setText("音频");
                if (Utils.isNullAndEmpty(forwardImg)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_share, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, forwardImg, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("" + reportTitle);
                if (Utils.isNullAndEmpty(reportContent)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + reportContent);
                }
                break;
            case "chaosForward":
            case "chaos":
                rotateTextView.setText("混沌卡");
                if (Utils.isNullAndEmpty(forwardImg)) {
                    // chaos, circle and circle_question fall back to icon_app_logo when there is
                    // no image.
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_app_logo, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, forwardImg, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("" + reportTitle);
                if (Utils.isNullAndEmpty(reportContent)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + reportContent);
                }
                break;

            case "circle":
                rotateTextView.setText("圈子");
                if (Utils.isNullAndEmpty(forwardImg)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_app_logo, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, forwardImg, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("" + reportTitle);
                if (Utils.isNullAndEmpty(reportContent)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + reportContent);
                }
                break;
            case "circle_question":
                rotateTextView.setText("问答");
                if (Utils.isNullAndEmpty(forwardImg)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_app_logo, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, forwardImg, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("" + reportTitle);
                if (Utils.isNullAndEmpty(reportContent)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + reportContent);
                }
                break;
        }
    }

    /**
     * 设置转发内容的标题和图片，并处理点击跳转
     *
     * @param context
     * @param forwardTitleView
     * @param forwardContentView
     * @param iv_img_forward
     * @param llLayoutForward
     * @param item
     */
    public void setForwardTagAndImg(Context context, TextView forwardTitleView, TextView forwardContentView, ImageView iv_img_forward, View llLayoutForward, ForwardBean item) {
        // Fills a forward preview from a ForwardBean and makes llLayoutForward open the source.
        // img first goes through splitSigelString. Titles come from nickName and content from
        // content, hidden when empty.
        String img = Utils.splitSigelString(item.img);
        String type;
        // An empty type is handled as question, both for the preview and for the tap.
        if (Utils.isNullAndEmpty(item.type)) {
            type = "question";
        } else {
            type = item.type;
        }
        switch (type) {
            case "say":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_talk, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                // In this overload only say appends a colon to the name.
                forwardTitleView.setText(item.nickName + ":");
                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
            case "view":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_ping_lun, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText(item.nickName);

                // view always hides content here, while the overload below always shows it.
                forwardContentView.setVisibility(View.GONE);
                break;
            case "mail":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_letter, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("" + item.nickName);
                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
            case "question":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_question, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText(item.nickName);

                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
            case "info":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_wen_zhuan_fa, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText(item.nickName);
                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
            case "test":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_test, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("" + item.nickName);
                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
            case "video":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_look, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("" + item.nickName);
                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
            case "article":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_read, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("" + item.nickName);
                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
            case "arena":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_lei_tai, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText(item.nickName);
                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
            case "share":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_share, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText(item.nickName);
                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
            case "helper":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_conselor, iv_img_forward, Utils.dp2px(context, 55));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 55));
                }
                forwardTitleView.setText(item.nickName);
                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
            case "fm":
            case "audio":
                if (Utils.isNullAndEmpty(img)) {
                    // fm and audio use icon_forward_listen here, while the string overload uses
                    // icon_forward_share.
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_listen, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("" + item.nickName);
                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
            // These four types share the generic share image and the plain name title.
            case "chaos":
            case "chaosForward":
            case "circle":
            case "circle_question":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_share, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("" + item.nickName);
                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
        }

        // Tap targets match the forward switch in loadDongtai and use the same extra keys: id for
        // most types, testId for test and infoId for article. fm and audio both open
        // PsychologyFmActivity.
        llLayoutForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case "fm":
                    case "audio":
                        /** 转发电台 */
                        mContext.startActivity(new Intent(mContext, PsychologyFmActivity.class).putExtra("id", item.id));
                        break;
                    case "question":
                        /** 转发问答 **/
                    case "say":
                        /** 转发说说 */
                    case "share":
                        /** 转发分享 */
                        mContext.startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.id));
                        break;
                    case "video":
                        /** 转发视频 */
                        mContext.startActivity(new Intent(mContext, MoFaVideoViewDetailActivity.class).putExtra("id", item.id));
                        break;
                    case "info":
                        /** 转发专栏 */
                        mContext.startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.id));
                        break;
                    case "helper":
                        /** 转发 > 暖心导师 **/
                        mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", item.id));
                        break;
                    case "view":
                        /** 转发 > 论坛 **/
                    case "arena":
                        /** 转发 > 擂台 **/
                        mContext.startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class).putExtra("id", item.id));
                        break;
                    case "mail":
                        /** 信件 **/
                        YeWuBaseUtil.getInstance().getLetterState(mContext, v, userBaseId, item.userId, item.getUserId, item.state, item.uState, item.id);
                        break;
                    case "test":
                        /** 测评 **/
                        mContext.startActivity(new Intent(mContext, EnterpriseDetailActivity.class).putExtra("testId", item.id));
                        break;
                    case "article":
                        /** 转发文章 */
                        mContext.startActivity(new Intent(mContext, ActivityDetailsArticle.class).putExtra("infoId", item.id));
                        break;
                    case "chaosForward":
                    case "chaos":
                        /** 混沌卡 **/
                        YeWuBaseUtil.getInstance().startHunDunDeatilActivity(mContext, item.id);
                        break;
                    case "circle":
                        Controller221Version.getInstance().isJoinCircleGo(mContext, item.id);
                        break;
                    case "circle_question":
                        YeWuBaseUtil.getInstance().startCircleQuestionsAndAnswersDetail(mContext, item.id);
                        break;
                }
            }
        });
    }

    /**
     * Same preview as the overload above, but it sets no tap listener, so the caller decides what
     * the box does. Here say shows the name without a colon, and view always shows content, even
     * when it is empty.
     */
    public void setForwardTagAndImg(Context context, TextView forwardTitleView, TextView forwardContentView, ImageView iv_img_forward, ForwardBean item) {
        String img = Utils.splitSigelString(item.img);
        String type;
        if (Utils.isNullAndEmpty(item.type)) {
            type = "question";
        } else {
            type = item.type;
        }
        switch (type) {
            case "say":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_talk, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText(item.nickName);
                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
            case "view":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_ping_lun, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText(item.nickName);
                // view sets content directly, without the emptiness check the other types use.
                forwardContentView.setText(item.content);
                forwardContentView.setVisibility(View.VISIBLE);
                break;
            case "mail":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_letter, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("" + item.nickName);
                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
            case "question":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_question, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText(item.nickName);

                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
            case "info":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_wen_zhuan_fa, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("" + item.nickName);
                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
            case "test":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_test, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("" + item.nickName);
                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
            case "video":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_look, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("" + item.nickName);
                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
            case "article":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_read, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("" + item.nickName);
                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
            case "arena":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_lei_tai, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText(item.nickName);
                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
            case "share":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_share, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText(item.nickName);
                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
            case "helper":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_conselor, iv_img_forward, Utils.dp2px(context, 55));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 55));
                }
                forwardTitleView.setText("" + item.nickName);
                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
            case "fm":
            case "audio":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_listen, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("" + item.nickName);
                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
            case "chaos":
            case "chaosForward":
            case "circle":
            case "circle_question":
                if (Utils.isNullAndEmpty(img)) {
                    YeWuBaseUtil.getInstance().loadPic(context, R.mipmap.icon_forward_share, iv_img_forward, Utils.dp2px(context, 6));
                } else {
                    YeWuBaseUtil.getInstance().loadPic(context, img, iv_img_forward, Utils.dp2px(context, 6));
                }
                forwardTitleView.setText("" + item.nickName);
                if (Utils.isNullAndEmpty(item.content)) {
                    forwardContentView.setVisibility(View.GONE);
                } else {
                    forwardContentView.setVisibility(View.VISIBLE);
                    forwardContentView.setText("" + item.content);
                }
                break;
        }
    }

    /**
     * Shared result listener for the platform share calls. Each outcome only shows a toast using
     * the mContext field.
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
     * Share dialog values. The share icon tap in loadDongtai writes them and shareClickListener
     * reads them; each tap overwrites them.
     */
    private ShareUrlDiaog shareDiaog;
    private String content;
    private String uId;
    private String reportTitle;
    private String imageUrl;
    private String title;
    private String shareurl;
    private String sourceId;
    private String type;
    private String uName;
    private String text;
    private String pingBiInfo, isSee;
    /**
     * Every option reads the fields captured at the last share tap. A dialog therefore acts on the
     * entry it was opened for, provided no other share tap happened in between.
     */
    private ShareUrlDiaog.ShareClickListener shareClickListener = new ShareUrlDiaog.ShareClickListener() {
        @Override
        public void shareWechat() {
            // The platform share methods all take the same title, link, text and image, with
            // platformActionListener reporting the result.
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
            // Forward passes content, which is always empty, and reportTitle, which holds the
            // entry text.
            ShareUtils.shareForward(mContext, imageUrl, sourceId, uId, type, uName, content, reportTitle);
        }

        @Override
        public void shareJuBao() {
            // Report uses the childFragmentManager stored by init.
            ShareUtils.juBao(mContext, childFragmentManager, type, sourceId);
        }

        @Override
        public void sharePingBi() {
            // The row at index is removed only when mList has at least index + 1 entries; for
            // example, index 4 needs size 5 or more. pingBi is called in either case with
            // pingBiInfo.
            if (mList != null && mList.size() >= index + 1) {
                dongTaiAdapter.remove(index);
            }
            ShareUtils.pingBi(mContext, userBaseId, pingBiInfo);
        }

        @Override
        public void shareJoinBlackMingDan() {
            // isSee here is the "0" or "1" string built at share time.
            ShareUtils.joinBlackMingDan(mContext, userBaseId, uId, isSee);
        }

        @Override
        public void saveToPhone() {
            // Copies shareurl and confirms with a toast.
            ShareUtils.copyUrl(shareurl, mContext);
            Utils.showToast(mContext, "复制成功");
        }

        @Override
        public void shareWeiBo() {
            ShareUtils.shareWeibo(title, shareurl, text, imageUrl, platformActionListener);
        }

    };

    /**
     * Fragment manager from init. The comment dialog and the report option both use it.
     */
    FragmentManager childFragmentManager;

    /**
     * 从原位平移到偏移位置
     */
    public void TranslateGone(View tv, float parent) {
        // Slides tv from its place by parent along x, relative to the parent's size. Any running
        // animation is cleared first so the two slides do not stack.
        if (tv == null) {
            return;
        }
        tv.clearAnimation();
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, parent,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        // One second, with fillAfter keeping the view at the end position. REVERSE has no visible
        // effect with a repeat count of 0.
        animation.setDuration(1000);
        animation.setRepeatCount(0);//设置重复次数
        animation.setFillAfter(true);
        animation.setRepeatMode(Animation.REVERSE);
        tv.startAnimation(animation);
    }

    /**
     * 从偏移位置平移回原位
     */
    public void TranslateVisible(View tv, float parent) {
        // The reverse slide: it starts offset by parent and ends at the view's own place, kept
        // there by fillAfter.
        if (tv == null) {
            return;
        }
        tv.clearAnimation();
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, parent,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
        // Shorter than TranslateGone: 300 ms against 1000 ms.
        animation.setDuration(300);
        animation.setRepeatCount(0);//设置重复次数
        animation.setFillAfter(true);
        animation.setRepeatMode(Animation.REVERSE);
        tv.startAnimation(animation);
    }

    /**
     * Builds the horizontal recommended-user strip from userList. The adapter gets userList
     * itself, so writes to isAtten through userList reach the rows it shows.
     */
    private void showUserList(Context context, BaseViewHolder helper, List<DongTaiPingLunListBean.DataEntity.DataListEntity.UserListEntity> userList) {
        RecyclerView recyclerView = helper.getView(R.id.recycler_view_user_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));


        BaseQuickAdapter<DongTaiPingLunListBean.DataEntity.DataListEntity.UserListEntity, BaseViewHolder> mAdapter = new BaseQuickAdapter<DongTaiPingLunListBean.DataEntity.DataListEntity.UserListEntity, BaseViewHolder>(R.layout.item_all_search_recommend_warm_teacher) {
            @Override
            protected void convert(BaseViewHolder helper, DongTaiPingLunListBean.DataEntity.DataListEntity.UserListEntity item) {
                CircleImageView imgHead = helper.getView(R.id.clv_img_recommend_warm_teacher);

                ImageView ivNuanTag = helper.getView(R.id.iv_img_nuan_tag_recommend_warm_teacher);

                TextView tvName = helper.getView(R.id.tv_name_recommend_warm_teacher);
                TextView tv_follow = helper.getView(R.id.tv_follow_recommend_warm_teacher);
                TextView tvSendWord = helper.getView(R.id.tv_send_word_recommend_warm_teacher);


                // Name and greeting are concatenated with an empty string, so null values appear
                // as text instead of throwing.
                YeWuBaseUtil.getInstance().loadPic(item.headImg, imgHead);
                tvName.setText("" + item.nickname);
                tvSendWord.setText("" + item.sendContent);

                // 关注和取消关注
                tv_follow.setVisibility(View.VISIBLE);
                // isAtten "1" and "2" show a disabled outlined button with followed or mutual
                // text. Anything else shows an enabled follow button.
                if ("1".equals(item.isAtten)) {
                    tv_follow.setText("已关注");
                    tv_follow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FF666666", "ffffff", 1, 12));
                    tv_follow.setEnabled(false);
                } else if ("2".equals(item.isAtten)) {
                    tv_follow.setText("互相关注");
                    tv_follow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FF666666", "ffffff", 1, 12));
                    tv_follow.setEnabled(false);
                } else {
                    tv_follow.setText("关注");
                    tv_follow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFFEA39", 12));
                    tv_follow.setEnabled(true);
                }

                tv_follow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button is disabled and updated at once, before the request is sent.
                        tv_follow.setEnabled(false);

                        // taIsMyFans 为 1 时关注后变为互相关注
                        if ("1".equals(item.taIsMyFans)) {
                            // If taIsMyFans is "1", following makes the state mutual ("2");
                            // otherwise it becomes followed ("1"). The value is written by adapter
                            // position into userList.
                            userList.get(helper.getAdapterPosition()).isAtten = "2";
                            tv_follow.setText("互相关注");
                            tv_follow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FF666666", "ffffff", 1, 12));
                        } else {
                            userList.get(helper.getAdapterPosition()).isAtten = "1";
                            tv_follow.setText("已关注");
                            tv_follow.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FF666666", "ffffff", 1, 12));
                        }

                        // attentionUserOrNo then runs with empty callbacks, so the local state is
                        // kept whatever the reply.
                        Model2_0_14Version.getInstance().attentionUserOrNo(mContext, item.id, new OkGoCallback() {
                            @Override
                            public void error(String errorCode, String errorMsg) {

                            }

                            @Override
                            public void success(String json) throws Exception {

                            }
                        });
                    }
                });

                // The tag shows only when isHelper is "1". examine "1" chooses
                // icon_dong_tai_nuan_tag, and any other value chooses icon_shi_xi_nuan_tag.
                if ("1".equals(item.isHelper)) {
                    ivNuanTag.setVisibility(View.VISIBLE);
                    if ("1".equals(item.examine)) {
                        ivNuanTag.setImageResource(R.mipmap.icon_dong_tai_nuan_tag);
                    } else {
                        ivNuanTag.setImageResource(R.mipmap.icon_shi_xi_nuan_tag);
                    }
                } else {
                    ivNuanTag.setVisibility(View.GONE);
                }
                // The whole item opens the user's home page through goToPersonHomePage.
                YeWuBaseUtil.getInstance().goToPersonHomePage(context, helper.itemView, item.isHelper, item.id);
            }
        };
        recyclerView.setAdapter(mAdapter);
        // A new adapter is built and filled on each bind of the row.
        mAdapter.setNewData(userList);
    }

}
