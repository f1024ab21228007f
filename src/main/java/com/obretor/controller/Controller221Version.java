/*
 * Binds circle cards and circle question-and-answer cards to Android views for several screens,
 * reading from several bean types but always writing to the same view ids, so renaming or retyping
 * one of those ids affects every method that uses it. Methods that take a BaseViewHolder work on
 * RecyclerView rows and read the row's adapter position. Methods that take a plain View work on an
 * inflated detail page and first make the card visible. Each method sets text, visibility,
 * backgrounds built by YeWuBaseUtil and click listeners, and several shift margins by row parity
 * to lay items out in two columns. Every circle-card tap goes through isJoinCircleGo, which asks
 * the server for the join state before it picks the screen to open.
 */
package com.obretor.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.ui.CircleInvitationActivity;
import com.obretor.bean.CircleHelperVersion.CircleListBean;
import com.obretor.bean.DongTaiPingLunListBean;
import com.obretor.bean.NewWarmHeartTeacherHOmePageListBean;
import com.obretor.bean.QuestionAndTalkDetailBean;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stateless binder shared by many adapters and pages; its only field is the singleton reference,
 * so one instance can serve any number of rows at once.
 */
public class Controller221Version {

    /**
     * Private so that getInstance is the only way to get an instance.
     */
    private Controller221Version() {

    }

    /**
     * Volatile is what makes the double-checked locking in getInstance correct: without it,
     * another thread could see a non-null reference before the constructor has finished.
     */
    private static volatile Controller221Version controller221Version = null;

    /**
     * Lazily creates the single instance. The first null check avoids taking the lock on every
     * call. The second check, inside the lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static Controller221Version getInstance() {
        if (controller221Version == null) {
            synchronized (Controller221Version.class) {
                if (controller221Version == null) {
                    controller221Version = new Controller221Version();
                }
            }
        }
        return controller221Version;
    }

    /**
     * @description 圈子列表、群聊列表、我的创建圈子、我的加入圈子、我管理的圈子、推荐关注圈子
     **/
    public void initGroupCircleData(final Context mContext, final BaseViewHolder helper, final CircleListBean item, final BaseQuickAdapter adapter, final List<CircleListBean> mList, boolean isHead, String type) {
        // Converts the adapter position into an index into mList. When the adapter has a header in
        // slot 0, adapter position 3 becomes mList index 2. Only the select toggle in the
        // recommendAttentionCircleList branch uses this value; the parity checks below use the raw
        // adapter position instead.
        int position;
        if (isHead) {
            position = helper.getAdapterPosition() - 1;
        } else {
            position = helper.getAdapterPosition();
        }
        final TextBannerView textBannerView = helper.getView(R.id.tv_banner_group_circle_info);
        LinearLayout linearLayout = helper.getView(R.id.ll_layout_text_banner_group_circle_info);
        TextView tvTransparent = helper.getView(R.id.tv_transparent_group_circle_info);
        ImageView imageView = helper.getView(R.id.iv_img_group_circle_info);
        CircleImageView circleImageView = helper.getView(R.id.clv_img_group_circle_info);
        TextView tvRedPoint = helper.getView(R.id.tv_red_point_group_circle_info);
        TextView tvName = helper.getView(R.id.tv_name_group_circle_info);
        TextView tvJoin = helper.getView(R.id.tv_join_group_circle_info);
        TextView tvTitle = helper.getView(R.id.tv_title_group_circle_info);
        TextView tvBottomTitle = helper.getView(R.id.tv_title_bottom_group_circle_info);
        TextView tvMemberCount = helper.getView(R.id.tv_member_count_group_circle_info);
        RelativeLayout rlBottom = helper.getView(R.id.rl_layout_bottom_group_circle_info);

        // Names and titles go through Utils.isNullGetEmpty. Counts such as peopleNum are
        // concatenated directly, so the member line reads the prefix, then the number, then the
        // person unit.
        tvName.setText(Utils.isNullGetEmpty(item.nickName));
        tvTitle.setText(Utils.isNullGetEmpty(item.circleName));
        tvBottomTitle.setText(Utils.isNullGetEmpty(item.circleName));
        tvMemberCount.setText("成员：" + item.peopleNum + "人");

        // Baseline visibility that the type switch below partly overrides. For types 2 to 4, and
        // for any type string that matches no case, these values are what the row finally shows.
        tvJoin.setVisibility(View.GONE);
        rlBottom.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        tvBottomTitle.setVisibility(View.VISIBLE);

        // Unread badge. A value of 150 shows "99+", a value of 7 shows "7", and 0 or a negative
        // value hides the badge with INVISIBLE, which keeps its layout space. The groupCircleList
        // branch hides the badge again whatever this step chose.
        if (item.answerNum > 99) {
            tvRedPoint.setVisibility(View.VISIBLE);
            tvRedPoint.setText("99+");
        } else if (item.answerNum > 0) {
            tvRedPoint.setText(item.answerNum + "");
            tvRedPoint.setVisibility(View.VISIBLE);
        } else {
            tvRedPoint.setVisibility(View.INVISIBLE);
        }
        // One banner line per chat entry, written as nickname, a full-width colon, then the
        // content. A null or empty chatList gives a single placeholder line, so the banner never
        // receives an empty list. Only types 0 and 1 hand this list to the banner.
        final List<String> strings = new ArrayList<>();
        if (item.chatList != null && item.chatList.size() > 0) {
            for (CircleListBean.ChatListEntity chatList : item.chatList) {
                strings.add(chatList.nickName + "：" + chatList.content);
            }
        } else {
            strings.add("该圈子暂无聊天消息");
        }
        RelativeLayout rlLayout = helper.getView(R.id.rl_layout_group_circle_info);
        RelativeLayout rlPicLayout = helper.getView(R.id.rl_layout_pic_group_circle_info);
        // Badge layout params. Types 2 to 4 change their right margin and write them back.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvRedPoint.getLayoutParams();
        // Maps the caller's type string to a branch number. An unknown string leaves -1, so no
        // branch runs. The type must not be null, because a switch on a null String throws
        // NullPointerException.
        int comeFrom = -1;
        switch (type) {
            case "groupCircleList":
                comeFrom = 0;
                break;
            case "myCreateGroupCircle":
                comeFrom = 1;
                break;
            case "myGroupCircleList":
                comeFrom = 2;
                break;
            case "myManagerGroupCircleList":
                comeFrom = 3;
                break;
            case "recommendAttentionCircleList":
                comeFrom = 4;
                break;
        }
        switch (comeFrom) {
            // groupCircleList shows the join button, the top title and the bottom row with the
            // chat banner, and always hides the badge.
            case 0:
                tvJoin.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
                tvBottomTitle.setVisibility(View.GONE);
                tvRedPoint.setVisibility(View.INVISIBLE);
                textBannerView.setDatas(strings);
                // An extJoin of "1" shows the joined label with one bordered background. Any other
                // value, including null, shows the join label with a second background.
                if ("1".equals(item.extJoin)) {
                    tvJoin.setText("已加入");
                    tvJoin.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "ffffff", "FFEBEBEB", 1, 12));
                } else {
                    tvJoin.setText("加入");
                    tvJoin.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "ffffff", "FFFFDB34", 1, 12));
                }
                break;
            // myCreateGroupCircle uses the same title, bottom row and banner as groupCircleList,
            // but has no join button and keeps the badge state computed above.
            case 1:
                tvTitle.setVisibility(View.VISIBLE);
                rlBottom.setVisibility(View.VISIBLE);
                tvBottomTitle.setVisibility(View.GONE);
                textBannerView.setDatas(strings);
                break;
            // myGroupCircleList drops the member prefix and shifts margins by the parity of the
            // raw adapter position. An even position gets a left margin of 8dp, a picture right
            // margin of 16dp and a badge right margin of 8dp. An odd position gets 16, 8 and 0.
            // The cast requires the row root to be laid out by a GridLayoutManager.
            case 2: {
                tvMemberCount.setText(item.peopleNum + "人");
                GridLayoutManager.LayoutParams rlLayoutParams = (GridLayoutManager.LayoutParams) rlLayout.getLayoutParams();
                RelativeLayout.LayoutParams rlPicLayoutParams = (RelativeLayout.LayoutParams) rlPicLayout.getLayoutParams();
                if ((helper.getAdapterPosition() & 1) == 0) {
                    rlLayoutParams.leftMargin = Utils.dp2px(mContext,8);
                    rlPicLayoutParams.rightMargin = Utils.dp2px(mContext,16);
                    params.rightMargin = Utils.dp2px(mContext, 8);
                } else {
                    rlLayoutParams.leftMargin = Utils.dp2px(mContext, 16);
                    rlPicLayoutParams.rightMargin = Utils.dp2px(mContext, 8);
                    params.rightMargin = Utils.dp2px(mContext,0);
                }
                // The changed params are written back so the new margins take effect on the views.
                rlLayout.setLayoutParams(rlLayoutParams);
                rlPicLayout.setLayoutParams(rlPicLayoutParams);
                tvRedPoint.setLayoutParams(params);
                break;
            }
            // myManagerGroupCircleList uses the mirror of myGroupCircleList's margins. An even
            // position gets 16dp left, 8dp picture right and 0 badge right. An odd position gets
            // 8, 16 and 8.
            case 3: {
                tvMemberCount.setText(item.peopleNum + "人");
                GridLayoutManager.LayoutParams rlLayoutParams = (GridLayoutManager.LayoutParams) rlLayout.getLayoutParams();
                RelativeLayout.LayoutParams rlPicLayoutParams = (RelativeLayout.LayoutParams) rlPicLayout.getLayoutParams();
                if ((helper.getAdapterPosition() & 1) == 0) {
                    rlLayoutParams.leftMargin = Utils.dp2px(mContext,16);
                    rlPicLayoutParams.rightMargin = Utils.dp2px(mContext,8);
                    params.rightMargin = Utils.dp2px(mContext,0);
                } else {
                    rlLayoutParams.leftMargin = Utils.dp2px(mContext,8);
                    rlPicLayoutParams.rightMargin = Utils.dp2px(mContext,16);
                    params.rightMargin = Utils.dp2px(mContext,8);
                }
                rlLayout.setLayoutParams(rlLayoutParams);
                rlPicLayout.setLayoutParams(rlPicLayoutParams);
                tvRedPoint.setLayoutParams(params);
                break;
            }
            // recommendAttentionCircleList uses the same parity margins as
            // myManagerGroupCircleList. It then clears the member text, so the field shows only a
            // selection icon.
            case 4: {
                tvMemberCount.setText(item.peopleNum + "人");
                GridLayoutManager.LayoutParams rlLayoutParams = (GridLayoutManager.LayoutParams) rlLayout.getLayoutParams();
                RelativeLayout.LayoutParams rlPicLayoutParams = (RelativeLayout.LayoutParams) rlPicLayout.getLayoutParams();
                if ((helper.getAdapterPosition() & 1) == 0) {
                    rlLayoutParams.leftMargin = Utils.dp2px(mContext, 16);
                    rlPicLayoutParams.rightMargin = Utils.dp2px(mContext, 8);
                    params.rightMargin = Utils.dp2px(mContext, 0);
                } else {
                    rlLayoutParams.leftMargin = Utils.dp2px(mContext, 8);
                    rlPicLayoutParams.rightMargin = Utils.dp2px(mContext, 16);
                    params.rightMargin = Utils.dp2px(mContext, 8);
                }
                rlLayout.setLayoutParams(rlLayoutParams);
                rlPicLayout.setLayoutParams(rlPicLayoutParams);
                tvRedPoint.setLayoutParams(params);
                tvMemberCount.setText("");
                // The selection flag is inverted relative to its value. A null or empty select
                // shows the selected icon, and "0" shows the unselected icon.
                if (Utils.isNullAndEmpty(item.select)) {
                    tvMemberCount.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_one_click_selected), null);
                } else {
                    tvMemberCount.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_one_click_select), null);
                }
                tvMemberCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap flips the icon and the flag. It reads item.select but writes
                        // the new value through mList at the header-adjusted position. Taps only
                        // alternate if those two refer to the same bean, because the listener
                        // keeps reading item rather than the list element.
                        if (Utils.isNullAndEmpty(item.select)) {
                            tvMemberCount.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_one_click_select), null);
                            mList.get(position).select = "0";
                        } else {
                            tvMemberCount.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.mipmap.icon_one_click_selected), null);
                            mList.get(position).select = "";
                        }
                    }
                });
                break;
            }
        }
        // Styling shared by every type is applied after the switch, so no branch needs to repeat
        // it.
        linearLayout.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFEEEEEE", "50000000", 1, 14));
        tvTransparent.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "30000000", 5));
        YeWuBaseUtil.getInstance().loadPic(mContext, item.backImg, imageView, 10);
        YeWuBaseUtil.getInstance().loadPic(item.headImg, circleImageView);

        // A tap anywhere on the row checks the join state for this circle's id and then opens the
        // matching screen.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isJoinCircleGo(mContext, item.id);
            }
        });

    }

    /**
     * @description 圈子成员
     **/
    public void initCircleDetailMemberData(final Context mContext, final BaseViewHolder helper, final CircleListBean item, final List<CircleListBean> mList, final String circleId, String from) {
        // Binds one cell of the circle member grid. The last adapter slot is always the invite
        // cell, so with an mList of size 5, position 4 shows the invite tile whatever bean sits
        // there.
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView imgHelper = helper.getView(R.id.iv_img_nuan_tag);
        TextView tvManagerName = helper.getView(R.id.tv_manager_name);
        CircleImageView civ = helper.getView(R.id.clv_img);

        ImageView imageViewAdd = helper.getView(R.id.iv_img_add);
        // The invite cell hides the role tag and the avatar and shows the add icon in its place.
        // The avatar uses INVISIBLE rather than GONE, so the cell keeps its size.
        if (helper.getAdapterPosition() == (mList.size() - 1)) {
            imgHelper.setVisibility(View.GONE);
            tvManagerName.setVisibility(View.GONE);
            imageViewAdd.setVisibility(View.VISIBLE);
            civ.setVisibility(View.INVISIBLE);

            tvName.setText("邀请");
        } else {
            civ.setVisibility(View.VISIBLE);
            imageViewAdd.setVisibility(View.GONE);
            tvManagerName.setVisibility(View.VISIBLE);
            // A manage value of "2" shows the admin label and "1" shows the owner label, each with
            // its own background. Any other value hides the tag.
            if ("2".equals(item.manage)) {
                tvManagerName.setText("管理员");
                tvManagerName.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFE2C212", 5));
            } else if ("1".equals(item.manage)) {
                tvManagerName.setText("圈主");
                tvManagerName.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFE09B06", 5));
            } else {
                tvManagerName.setVisibility(View.GONE);
            }

            YeWuBaseUtil.getInstance().showWarmTeacherTag(item.isHelper, item.examine, imgHelper);
            tvName.setText(item.nickName);
            YeWuBaseUtil.getInstance().loadPic(item.headImg, civ);
        }

        // The position is read again at tap time rather than captured at bind time, so the
        // invite-cell check follows the row's current position.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invite screen receives the circle id under the key "id". Member taps go to
                // that member's home page, keyed by isHelper and userId.
                if (helper.getAdapterPosition() == (mList.size() - 1)) {
                    //去邀请
                    mContext.startActivity(new Intent(mContext, CircleInvitationActivity.class).putExtra("id", circleId));
                } else {
                    //去个人中心
                    YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, item.isHelper, item.userId);
                }

            }
        });
    }

    /**
     * @description 圈子问答列表、动态广场、我的创建问答、我的加入问答页布局
     **/
    public void initQuestionsAndAnswersData(final Context mContext, final BaseViewHolder helper, final CircleListBean item, final BaseQuickAdapter adapter, final List<CircleListBean> mList, boolean isHead, String fromType) {
        // Same header adjustment as in initGroupCircleData. The click listener uses it to clear
        // showNew on the matching mList entry.
        int position;
        if (isHead) {
            position = helper.getAdapterPosition() - 1;
        } else {
            position = helper.getAdapterPosition();
        }
        TextView tvNotAnswer = helper.getView(R.id.tv_not_answer_questions_and_answers);
        TextView tvAnswerTAG = helper.getView(R.id.tv_tag_questions_and_answers);
        final TextView tvNew = helper.getView(R.id.tv_new_questions_and_answers);
        TextView tvCount = helper.getView(R.id.tv_count_questions_and_answers);
        TextView tvQuestions = helper.getView(R.id.tv_content_questions_and_answers);
        TextView tvName = helper.getView(R.id.tv_name_questions_and_answers);
        TextView tvGoAnswer = helper.getView(R.id.tv_to_answer_questions_and_answers);
        TextView tvTitle = helper.getView(R.id.tv_title_questions_and_answers);
        CircleImageView civ = helper.getView(R.id.clv_img_questions_and_answers);
        RelativeLayout rlLayout = helper.getView(R.id.rl_layout_content_questions_and_answers);

        // Backgrounds are rebuilt on every bind, one per visual element: the unanswered tag, the
        // new marker, the title and the content block.
        Drawable answer = YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFFDA00", 0, 0, 6, 6, 0, 0, 16, 16);
        tvNotAnswer.setBackground(answer);
        Drawable newBg = YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFF2742", 6);
        tvNew.setBackground(newBg);
        tvTitle.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFFEA39", 6));
        rlLayout.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFE1E1E1", "FFFFFFFF", 1, 6));

        tvCount.setText(item.lookNum + "人围观");

        tvName.setText(Utils.isNullGetEmpty(item.nickName));
        tvQuestions.setText(Utils.isNullGetEmpty(item.content));
        YeWuBaseUtil.getInstance().loadPic(item.headImg, civ);

        // Maps fromType to a branch: "dynamic" is 0, "circleQuestionsAndAnswersFragment" is 1 and
        // "circleGridList" is 2. An unknown string gives -1 and runs no branch. A null fromType
        // throws NullPointerException in the switch.
        int comeFrom = -1;
        switch (fromType) {
            case "circleGridList":
                comeFrom = 2;
                break;
            case "circleQuestionsAndAnswersFragment":
                comeFrom = 1;
                break;
            case "dynamic":
                comeFrom = 0;
                break;
        }
        // Params for the main container and the new marker. Branches 1 and 2 change their margins,
        // and they are written back after the switch.
        RelativeLayout rlMainLayout = (RelativeLayout) helper.getView(R.id.rl_layout_main_questions_and_answers);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlMainLayout.getLayoutParams();
        RelativeLayout.LayoutParams tvNewParams = (RelativeLayout.LayoutParams) tvNew.getLayoutParams();
        switch (comeFrom) {

            // "dynamic" changes nothing here, so visibility and margins stay as the view already
            // holds them.
            case 0:
                break;

            // In the fragment list, the new marker and the unanswered tag are always hidden. An
            // extAnswer of "1" shows the watcher count; any other value shows the go-answer button
            // instead.
            case 1:
                tvNew.setVisibility(View.INVISIBLE);
                tvNotAnswer.setVisibility(View.INVISIBLE);
                if ("1".equals(item.extAnswer)) {
                    tvGoAnswer.setVisibility(View.GONE);
                    tvCount.setVisibility(View.VISIBLE);
                } else {
                    tvCount.setVisibility(View.GONE);
                    tvGoAnswer.setVisibility(View.VISIBLE);
                }

                // An even adapter position gets a left margin of 0, a right margin of 10dp and a
                // marker right margin of 6dp. An odd position gets 10, 0 and 0. This is the
                // reverse of the circleGridList branch.
                if ((helper.getAdapterPosition() & 1) == 0) {
                    params.leftMargin = Utils.dp2px(mContext, 0);
                    params.rightMargin = Utils.dp2px(mContext, 10);
                    tvNewParams.rightMargin = Utils.dp2px(mContext, 6);
                } else {
                    params.leftMargin = Utils.dp2px(mContext, 10);
                    params.rightMargin = Utils.dp2px(mContext, 0);
                    tvNewParams.rightMargin = Utils.dp2px(mContext, 0);
                }
                // The role tag appears only when extSee is "1". It then shows the owner label when
                // manage is "1" and the admin label when manage is "2". Every other combination
                // hides it.
                if ("1".equals(item.manage) && "1".equals(item.extSee)) {
                    tvAnswerTAG.setVisibility(View.VISIBLE);
                    tvAnswerTAG.setText("圈主");
                    tvAnswerTAG.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFE09B06", 5));
                } else if ("2".equals(item.manage) && "1".equals(item.extSee)) {
                    tvAnswerTAG.setVisibility(View.VISIBLE);
                    tvAnswerTAG.setText("管理员");
                    tvAnswerTAG.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFE2C212", 5));
                } else {
                    tvAnswerTAG.setVisibility(View.GONE);
                }
                break;
            // Grid branch: an even position gets 10dp left, 0 right and 0 marker margin; an odd
            // position gets 0, 10dp and 6dp.
            case 2:
                //extAnswer 为1时显示围观数，否则显示未回答标记
                // showNew 闪烁小红点；1闪烁小红点 否0不闪烁小红点
                if ("1".equals(item.extAnswer)) {
                    tvCount.setVisibility(View.VISIBLE);
                    tvNotAnswer.setVisibility(View.INVISIBLE);
                } else {
                    tvCount.setVisibility(View.GONE);
                    tvNotAnswer.setVisibility(View.VISIBLE);
                }
                if ("1".equals(item.showNew)) {
                    tvNew.setVisibility(View.VISIBLE);
                } else {
                    tvNew.setVisibility(View.INVISIBLE);
                }
                if ((helper.getAdapterPosition() & 1) == 0) {
                    params.leftMargin = Utils.dp2px(mContext, 10);
                    params.rightMargin = Utils.dp2px(mContext, 0);
                    tvNewParams.rightMargin = Utils.dp2px(mContext, 0);
                } else {
                    params.leftMargin = Utils.dp2px(mContext, 0);
                    params.rightMargin = Utils.dp2px(mContext, 10);
                    tvNewParams.rightMargin = Utils.dp2px(mContext, 6);
                }
                break;
        }
        // These run for every source type, so whatever margins params and tvNewParams hold at this
        // point are written back, including for "dynamic".
        rlMainLayout.setLayoutParams(params);
        tvNew.setLayoutParams(tvNewParams);
        // A tap opens the question detail, hides the marker at once and stores showNew as "0" in
        // mList. A later rebind of this row in the grid branch therefore keeps the marker hidden.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                YeWuBaseUtil.getInstance().startCircleQuestionsAndAnswersDetail(mContext, item.id);
                tvNew.setVisibility(View.INVISIBLE);
                mList.get(position).showNew = "0";
            }
        });
    }

    /**
     * @description 动态广场跳转过来详情页的布局处理
     **/
    public void showCircleDynamicQuestion(final Context mContext, final BaseViewHolder helper, final DongTaiPingLunListBean.DataEntity.DataListEntity item) {
        // Fills the question-and-answer card from a dynamic-feed entry. It applies no parity
        // margins and no visibility switching, only a fixed 32dp top margin.
        TextView tvCount = helper.getView(R.id.tv_count_questions_and_answers);
        TextView tvQuestions = helper.getView(R.id.tv_content_questions_and_answers);
        TextView tvName = helper.getView(R.id.tv_name_questions_and_answers);
        TextView tvTitle = helper.getView(R.id.tv_title_questions_and_answers);
        CircleImageView civ = helper.getView(R.id.clv_img_questions_and_answers);
        RelativeLayout rlLayout = helper.getView(R.id.rl_layout_content_questions_and_answers);

        tvTitle.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFFEA39", 6));
        rlLayout.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFE1E1E1", "FFFFFFFF", 1, 6));
        //围观数量
        tvCount.setText(item.assCount + "人围观");
        //问答描述
        tvQuestions.setText(Utils.isNullGetEmpty(item.getReportContent()));
        tvTitle.setText("圈子问答");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlLayout.getLayoutParams();
        params.topMargin = Utils.dp2px(mContext, 32);
        rlLayout.setLayoutParams(params);
        // showIsSeeAndNickName reads the keys "nickName", "see" and "headImg". Here "see" comes
        // from getState() turned into a string.
        Map<String, String> map = new HashMap<>();
        map.put("nickName", item.getGetNickname());
        map.put("see", item.getState() + "");
        map.put("headImg", item.getGetHeadImg());
        //根据状态显示头像昵称
        YeWuBaseUtil.getInstance().showIsSeeAndNickName(mContext, civ, tvName, map);

        // Only the content block is clickable here, not the whole row. It opens the question
        // detail for the entry's source id.
        rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去到圈子问答详情
                YeWuBaseUtil.getInstance().startCircleQuestionsAndAnswersDetail(mContext, item.getSourceId());
            }
        });
    }

    /**
     * @description 暖心老师个人中心跳转过来详情页的布局处理
     **/
    public void showCircleHomePageDynamicQuestion(final Context mContext, final BaseViewHolder helper, final NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity item) {
        // Same card as showCircleDynamicQuestion, filled from a home-page list entry. The watcher
        // count comes from getMailNum() instead of assCount.
        TextView tvCount = helper.getView(R.id.tv_count_questions_and_answers);
        TextView tvQuestions = helper.getView(R.id.tv_content_questions_and_answers);
        TextView tvName = helper.getView(R.id.tv_name_questions_and_answers);
        TextView tvTitle = helper.getView(R.id.tv_title_questions_and_answers);
        CircleImageView civ = helper.getView(R.id.clv_img_questions_and_answers);
        RelativeLayout rlLayout = helper.getView(R.id.rl_layout_content_questions_and_answers);

        tvTitle.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFFEA39", 6));
        rlLayout.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFE1E1E1", "FFFFFFFF", 1, 6));

        //围观数量
        tvCount.setText(item.getMailNum() + "人围观");
        //问答描述
        tvQuestions.setText(Utils.isNullGetEmpty(item.getReportContent()));

        tvTitle.setText("圈子问答");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlLayout.getLayoutParams();
        params.topMargin = Utils.dp2px(mContext, 32);
        rlLayout.setLayoutParams(params);

        Map<String, String> map = new HashMap<>();
        map.put("nickName", item.getGetNickname());
        // This entry type supplies the visibility flag through getSee() rather than getState().
        map.put("see", item.getSee() + "");
        map.put("headImg", item.getGetHeadImg());

        //根据状态显示头像昵称
        YeWuBaseUtil.getInstance().showIsSeeAndNickName(mContext, civ, tvName, map);

        rlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去到圈子问答详情
                YeWuBaseUtil.getInstance().startCircleQuestionsAndAnswersDetail(mContext, item.getSourceId());
            }
        });
    }

    /**
     * @description 动态广场跳转过来详情页的布局处理
     **/
    public void showCircleDynamicQuestionDetail(final Context mContext, View view, final QuestionAndTalkDetailBean.DataEntity item) {
        // The detail-page version first makes the card container visible. The casts that follow
        // require those ids to be of the cast view types in the passed layout.
        View questionsCard = view.findViewById(R.id.item_circle_questions_and_answers);
        questionsCard.setVisibility(View.VISIBLE);
        TextView tvCount = (TextView) view.findViewById(R.id.tv_count_questions_and_answers);
        TextView tvQuestions = (TextView) view.findViewById(R.id.tv_content_questions_and_answers);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name_questions_and_answers);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title_questions_and_answers);
        CircleImageView civ = (CircleImageView) view.findViewById(R.id.clv_img_questions_and_answers);
        RelativeLayout rlLayout = (RelativeLayout) view.findViewById(R.id.rl_layout_content_questions_and_answers);

        tvTitle.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "FFFFEA39", 6));
        rlLayout.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFE1E1E1", "FFFFFFFF", 1, 6));

        tvCount.setText(item.assCount + "人围观");
        tvQuestions.setText(Utils.isNullGetEmpty(item.getReportContent()));

        tvTitle.setText("圈子问答");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlLayout.getLayoutParams();
        params.topMargin = Utils.dp2px(mContext, 32);
        rlLayout.setLayoutParams(params);

        Map<String, String> map = new HashMap<>();
        map.put("nickName", item.getGetNickname());
        map.put("see", item.getState() + "");
        map.put("headImg", item.getGetHeadImg());

        //根据状态显示头像昵称
        YeWuBaseUtil.getInstance().showIsSeeAndNickName(mContext, civ, tvName, map);

        // Unlike the list versions, the whole card container takes the tap, not just the content
        // block.
        questionsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去到圈子问答详情
                YeWuBaseUtil.getInstance().startCircleQuestionsAndAnswersDetail(mContext, item.getSourceId());
            }
        });
    }

    /**
     * @description 动态广场圈子信息布局
     **/
    public void showCircleDynamic(final Context mContext, final BaseViewHolder helper, final DongTaiPingLunListBean.DataEntity.DataListEntity item) {

        // Fills a circle card from a dynamic-feed entry. The result looks like
        // initGroupCircleData's groupCircleList branch: the title comes from the report title, the
        // member count from assCount, and the unread badge is not touched.
        final TextBannerView textBannerView = helper.getView(R.id.tv_banner_group_circle_info);
        LinearLayout linearLayout = helper.getView(R.id.ll_layout_text_banner_group_circle_info);
        TextView tvTransparent = helper.getView(R.id.tv_transparent_group_circle_info);
        ImageView imageView = helper.getView(R.id.iv_img_group_circle_info);
        CircleImageView circleImageView = helper.getView(R.id.clv_img_group_circle_info);
        TextView tvName = helper.getView(R.id.tv_name_group_circle_info);
        TextView tvJoin = helper.getView(R.id.tv_join_group_circle_info);
        TextView tvTitle = helper.getView(R.id.tv_title_group_circle_info);
        TextView tvBottomTitle = helper.getView(R.id.tv_title_bottom_group_circle_info);
        TextView tvMemberCount = helper.getView(R.id.tv_member_count_group_circle_info);
        RelativeLayout rlBottom = helper.getView(R.id.rl_layout_bottom_group_circle_info);

        tvName.setText(Utils.isNullGetEmpty(item.getGetNickname()));
        tvTitle.setText(Utils.isNullGetEmpty(item.getReportTitle()));
        tvMemberCount.setText("成员：" + item.assCount + "人");

        // This baseline is overridden a few steps below, so the card ends with the join button,
        // the top title and the bottom row shown and the bottom title hidden.
        tvJoin.setVisibility(View.GONE);
        rlBottom.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        tvBottomTitle.setVisibility(View.VISIBLE);

        // Same banner rule as initGroupCircleData: one line per chat entry, or a single
        // placeholder line when chatList is null or empty.
        final List<String> strings = new ArrayList<>();
        if (item.chatList != null && item.chatList.size() > 0) {
            for (CircleListBean.ChatListEntity chatList : item.chatList) {
                strings.add(chatList.nickName + "：" + chatList.content);
            }
        } else {
            strings.add("该圈子暂无聊天消息");
        }

        tvJoin.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        rlBottom.setVisibility(View.VISIBLE);
        tvBottomTitle.setVisibility(View.GONE);

        //聊天室
        textBannerView.setDatas(strings);
        // An extJoin of "1" gives the joined label and style; anything else gives the join label
        // and style.
        if ("1".equals(item.extJoin)) {
            tvJoin.setText("已加入");
            tvJoin.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "ffffff", "FFEBEBEB", 1, 12));
        } else {
            tvJoin.setText("加入");
            tvJoin.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "ffffff", "FFFFDB34", 1, 12));
        }

        linearLayout.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFEEEEEE", "50000000", 1, 14));
        tvTransparent.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "30000000", 5));
        //圈子图片
        YeWuBaseUtil.getInstance().loadPic(mContext, item.getImg(), imageView, 10);
        //头像
        YeWuBaseUtil.getInstance().loadPic(item.getGetHeadImg(), circleImageView);

        // The click target is the circle layout inside the row, and the id used is the entry's
        // source id rather than a circle id field.
        RelativeLayout rlCircleLayout = helper.getView(R.id.rl_layout_group_circle_info);
        rlCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //向后台请求是否已经加入群聊
                isJoinCircleGo(mContext, item.getSourceId());
            }
        });
    }

    /**
     * @description 暖心老师个人中心圈子信息布局
     **/
    public void showCircleHomePageDynamic(final Context mContext, final BaseViewHolder helper, final NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity item) {

        // Same card as showCircleDynamic, filled from a home-page list entry. The member count
        // comes from getMailNum().
        final TextBannerView textBannerView = helper.getView(R.id.tv_banner_group_circle_info);
        LinearLayout linearLayout = helper.getView(R.id.ll_layout_text_banner_group_circle_info);
        TextView tvTransparent = helper.getView(R.id.tv_transparent_group_circle_info);
        ImageView imageView = helper.getView(R.id.iv_img_group_circle_info);
        CircleImageView circleImageView = helper.getView(R.id.clv_img_group_circle_info);
        TextView tvName = helper.getView(R.id.tv_name_group_circle_info);
        TextView tvJoin = helper.getView(R.id.tv_join_group_circle_info);
        TextView tvTitle = helper.getView(R.id.tv_title_group_circle_info);
        TextView tvBottomTitle = helper.getView(R.id.tv_title_bottom_group_circle_info);
        TextView tvMemberCount = helper.getView(R.id.tv_member_count_group_circle_info);
        RelativeLayout rlBottom = helper.getView(R.id.rl_layout_bottom_group_circle_info);

        tvName.setText(Utils.isNullGetEmpty(item.getGetNickname()));
        tvTitle.setText(Utils.isNullGetEmpty(item.getReportTitle()));
        tvMemberCount.setText("成员：" + item.getMailNum() + "人");

        tvJoin.setVisibility(View.GONE);
        rlBottom.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        tvBottomTitle.setVisibility(View.VISIBLE);

        final List<String> strings = new ArrayList<>();
        if (item.chatList != null && item.chatList.size() > 0) {
            for (CircleListBean.ChatListEntity chatList : item.chatList) {
                strings.add(chatList.nickName + "：" + chatList.content);
            }
        } else {
            strings.add("该圈子暂无聊天消息");
        }

        tvJoin.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        rlBottom.setVisibility(View.VISIBLE);
        tvBottomTitle.setVisibility(View.GONE);

        //聊天室
        textBannerView.setDatas(strings);
        // The join label and style follow extJoin exactly as in the other circle cards.
        if ("1".equals(item.extJoin)) {
            tvJoin.setText("已加入");
            tvJoin.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "ffffff", "FFEBEBEB", 1, 12));
        } else {
            tvJoin.setText("加入");
            tvJoin.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "ffffff", "FFFFDB34", 1, 12));
        }

        linearLayout.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFEEEEEE", "50000000", 1, 14));
        tvTransparent.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "30000000", 5));
        //圈子图片
        YeWuBaseUtil.getInstance().loadPic(mContext, item.getImg(), imageView, 10);
        //头像
        YeWuBaseUtil.getInstance().loadPic(item.getGetHeadImg(), circleImageView);

        // The tap checks the join state for the entry's source id before choosing a screen.
        RelativeLayout rlCircleLayout = helper.getView(R.id.rl_layout_group_circle_info);
        rlCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //向后台请求是否已经加入群聊
                isJoinCircleGo(mContext, item.getSourceId());
            }
        });
    }

    /**
     * @description 动态广场圈子信息布局
     **/
    public void showCircleDynamicDetail(final Context mContext, View view, final QuestionAndTalkDetailBean.DataEntity item) {

        // The detail-page version finds views by id in the given layout and first makes the circle
        // container visible. That same container is the click target at the end.
        View rlCircleLayout = view.findViewById(R.id.rl_layout_group_circle_info);
        rlCircleLayout.setVisibility(View.VISIBLE);
        final TextBannerView textBannerView = (TextBannerView) view.findViewById(R.id.tv_banner_group_circle_info);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_layout_text_banner_group_circle_info);
        TextView tvTransparent = (TextView) view.findViewById(R.id.tv_transparent_group_circle_info);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_img_group_circle_info);
        CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.clv_img_group_circle_info);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name_group_circle_info);
        TextView tvJoin = (TextView) view.findViewById(R.id.tv_join_group_circle_info);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title_group_circle_info);
        TextView tvBottomTitle = (TextView) view.findViewById(R.id.tv_title_bottom_group_circle_info);
        TextView tvMemberCount = (TextView) view.findViewById(R.id.tv_member_count_group_circle_info);
        RelativeLayout rlBottom = (RelativeLayout) view.findViewById(R.id.rl_layout_bottom_group_circle_info);

        tvName.setText(Utils.isNullGetEmpty(item.getGetNickname()));
        tvTitle.setText(Utils.isNullGetEmpty(item.getReportTitle()));
        tvMemberCount.setText("成员：" + item.assCount + "人");

        tvJoin.setVisibility(View.GONE);
        rlBottom.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
        tvBottomTitle.setVisibility(View.VISIBLE);

        // The banner lines are built the same way as in the list versions, with the same
        // placeholder for a missing or empty chatList.
        final List<String> strings = new ArrayList<>();
        if (item.chatList != null && item.chatList.size() > 0) {
            for (CircleListBean.ChatListEntity chatList : item.chatList) {
                strings.add(chatList.nickName + "：" + chatList.content);
            }
        } else {
            strings.add("该圈子暂无聊天消息");
        }

        tvJoin.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        rlBottom.setVisibility(View.VISIBLE);
        tvBottomTitle.setVisibility(View.GONE);

        //聊天室
        textBannerView.setDatas(strings);
        // The join label and style follow extJoin exactly as in the other circle cards.
        if ("1".equals(item.extJoin)) {
            tvJoin.setText("已加入");
            tvJoin.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "ffffff", "FFEBEBEB", 1, 12));
        } else {
            tvJoin.setText("加入");
            tvJoin.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "ffffff", "FFFFDB34", 1, 12));
        }

        linearLayout.setBackground(YeWuBaseUtil.getInstance().setCustomStyleLineColorBg(mContext, "FFEEEEEE", "50000000", 1, 14));
        tvTransparent.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "30000000", 5));
        //圈子图片
        YeWuBaseUtil.getInstance().loadPic(mContext, item.getImg(), imageView, 10);
        //头像
        YeWuBaseUtil.getInstance().loadPic(item.getGetHeadImg(), circleImageView);

        rlCircleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //向后台请求是否已经加入群聊
                isJoinCircleGo(mContext, item.getSourceId());
            }
        });
    }

    /**
     * @description 请求接口是否加入了群聊
     **/
    public void isJoinCircleGo(Context mContext, String id) {
        // When YeWuBaseUtil.isNeedFangBaoClick() returns true, the tap is dropped before any
        // request is sent.
        if (YeWuBaseUtil.getInstance().isNeedFangBaoClick()) {
            return;
        }
        // The join check is asynchronous; the screen is chosen in the callback, after the server
        // replies. The id is used both for the request and for whichever screen opens.
        Model221Version.getInstance().getExtJoin(mContext, id, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                // getJSONObject and getString throw JSONException if "data" or "extJoin" is
                // missing. The exception leaves success, and then no screen is started here.
                JSONObject jsonObject = new JSONObject(json).getJSONObject("data");
                //是否已经加入 1已加入 0未加入
                String extJoin = jsonObject.getString("extJoin");
                //点击跳转普通群聊或者圈子信息
                if ("1".equals(extJoin)) {
                    // A server value of "1" opens the group circle detail with "circle" as its
                    // source. Any other value, including "0", opens the circle information page.
                    YeWuBaseUtil.getInstance().startGroupCircleDetailActivity(mContext, id, "circle");
                } else {
                    YeWuBaseUtil.getInstance().startCircleInformation(mContext, id);
                }
            }

            // A failed request does nothing, so the tap opens no screen.
            @Override
            public void error(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * @description 请求接口是否加入了群聊
     **/
    public void isJoinCircleGo(Context mContext, String id, String from) {
        // Same check and branching as the two-argument version, but the caller's from value is
        // passed to the detail screen instead of the fixed "circle".
        if (YeWuBaseUtil.getInstance().isNeedFangBaoClick()) {
            return;
        }
        Model221Version.getInstance().getExtJoin(mContext, id, new OkGoCallback() {
            @Override
            public void success(String json) throws Exception {
                // Missing "data" or "extJoin" keys throw here, just as in the two-argument
                // version, and no screen opens.
                JSONObject jsonObject = new JSONObject(json).getJSONObject("data");
                //是否已经加入 1已加入 0未加入
                String extJoin = jsonObject.getString("extJoin");
                if ("1".equals(extJoin)) {
                    // For a joined circle, the detail screen receives the caller's from value. A
                    // non-joined circle still opens the information page, which takes no from
                    // argument.
                    YeWuBaseUtil.getInstance().startGroupCircleDetailActivity(mContext, id, from);
                } else {
                    YeWuBaseUtil.getInstance().startCircleInformation(mContext, id);
                }
            }

            // Errors are ignored here too, so a failed check leaves the user on the current
            // screen.
            @Override
            public void error(String errorCode, String errorMsg) {

            }
        });
    }
}
