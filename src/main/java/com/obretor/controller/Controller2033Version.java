/*
 * Fills the views of a recycled list row with the data of one reward card, with one method per
 * bean type that can carry such a card. Each method looks up its views by id on the BaseViewHolder
 * and first resets the shared widgets (video layer, disc image, content text) to a text-only
 * state. It then picks a reward label from the bean count and switches on a content type to show
 * either a video thumbnail or the disc image in place of the text. initHunDunCardData also shapes
 * the avatar area from the caller's list title, may chain two countdowns on the name view, and
 * binds the row click to the item's id. No per-row state is kept; the lazily built singleton is
 * the only field.
 */
package com.obretor.controller;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.bean.DongTaiPingLunListBean;
import com.obretor.bean.NewWarmHeartTeacherHOmePageListBean;
import com.obretor.bean.bean2033Version.HunDunListBean;
import com.obretor.interfaceCallBack.DynamicToTimingCallBack;
import com.obretor.utils.TimeTextView;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Holds no state besides the singleton field, so the binding methods depend only on their
 * arguments.
 */
public class Controller2033Version {

    /**
     * volatile makes the fully constructed instance visible to other threads once written, which
     * the double-checked lock in getInstance relies on.
     */
    private static volatile Controller2033Version controller2033Version;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private Controller2033Version() {

    }

    public static Controller2033Version getInstance() {
        // The unlocked check lets every call after the first creation skip synchronization.
        if (controller2033Version == null) {
            synchronized (Controller2033Version.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (controller2033Version == null) {
                    controller2033Version = new Controller2033Version();
                }
            }

        }
        return controller2033Version;
    }

    /**
     * 初始化混沌卡数据
     * item:数据源
     * title:列表来源，决定头像和名称区域的显示方式
     */
    public void initHunDunCardData(Context mContext, BaseViewHolder baseViewHolder, HunDunListBean item, String title) {
        // Every view is looked up on each bind because the holder may now belong to a different
        // item.
        ImageView ivCd = baseViewHolder.getView(R.id.iv_img_cd);
        CircleImageView civ = baseViewHolder.getView(R.id.clv_img);
        ImageView ivVideo = baseViewHolder.getView(R.id.iv_img_video);
        ImageView ivDouZiIcon = baseViewHolder.getView(R.id.iv_img_dou_zi_icon);
        RelativeLayout rlVideo = baseViewHolder.getView(R.id.rl_layout_video);
        SimpleDraweeView ivBg = baseViewHolder.getView(R.id.iv_img_bg);
        TimeTextView tvName = baseViewHolder.getView(R.id.tv_name);
        TextView tvContent = baseViewHolder.getView(R.id.tv_content);
        TextView tvMask = baseViewHolder.getView(R.id.tv_hun_dun_mask);
        TextView tvMyZhuLi = baseViewHolder.getView(R.id.tv_my_zhu_li_count);
        TextView tvDouZi = baseViewHolder.getView(R.id.tv_dou_zi);
        TextView tvZhuLi = baseViewHolder.getView(R.id.tv_zhu_li_count);
        TextView tvAnswer = baseViewHolder.getView(R.id.tv_answer_count);
        // Set unconditionally so the name text stays white whichever title branch runs.
        tvName.setTextColor(Color.parseColor("#ffffff"));
        tvContent.setText(item.content);
        // A null, empty or "0" bean count shows the fixed '爱心悬赏' text with the love_dan icon;
        // otherwise the count is embedded, so sumBeans "50" renders as "赏金50凡豆" with the dou_zi
        // icon and white text.
        if (Utils.isNullAndEmpty(item.sumBeans) || "0".equals(item.sumBeans)) {
            tvDouZi.setText("爱心悬赏");
            ivDouZiIcon.setImageResource(R.mipmap.icon_hun_dun_love_dan);
            tvDouZi.setTextColor(Color.parseColor("#FFFAD2DD"));
        } else {
            tvDouZi.setText("赏金" + item.sumBeans + "凡豆");
            ivDouZiIcon.setImageResource(R.mipmap.icon_hun_dun_dou_zi);
            tvDouZi.setTextColor(Color.parseColor("#ffffffff"));
        }
        // Concatenation prints whatever assCount holds, e.g. 3 becomes "3人助力".
        tvZhuLi.setText(item.assCount + "人助力");
        tvAnswer.setText(item.commentCount + "人回复");
        // Reset to text-only before the type switch; without it a row recycled from a video or
        // disc item would keep that layer visible when the new item matches neither case.
        rlVideo.setVisibility(View.GONE);
        ivCd.setVisibility(View.GONE);
        tvContent.setVisibility(View.VISIBLE);
        // The colour string and radius are passed straight to setCustomStyleBg, which builds the
        // mask background.
        tvMask.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(mContext, "30000000", 6));
        ivBg.setVisibility(View.VISIBLE);
        YeWuBaseUtil.getInstance().loadPic(item.bgkImg, ivBg);
        // Concatenating with "" turns the type into text, so a value other than 1 or 2 matches no
        // case and the text-only defaults above stay.
        switch (item.type + "") {
            case "1":
                // The suffix is taken from the string Utils.splitSigelString derives from
                // item.url, and that same derived string is loaded as the thumbnail below.
                String stringUrlSuffix = YeWuBaseUtil.getInstance().getStringUrlSuffix(Utils.splitSigelString(item.url));
                // Only a suffix that PictureMimeType classifies as video switches to the video
                // layer; other type-1 items keep showing the content text.
                if (PictureMimeType.isVideo(stringUrlSuffix)) {
                    rlVideo.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                    YeWuBaseUtil.getInstance().loadPic(mContext, Utils.splitSigelString(item.url), ivVideo, 12);
                }
                break;
            // Type 2 replaces the content text with the disc image and reads no URL.
            case "2":
                ivCd.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                break;
        }
        // Reset before the title switch, because the title and countdown branches hide some of
        // these views and a reused row must start visible again.
        civ.setVisibility(View.VISIBLE);
        tvName.setVisibility(View.VISIBLE);
        tvZhuLi.setVisibility(View.VISIBLE);
        tvAnswer.setVisibility(View.VISIBLE);
        tvMyZhuLi.setVisibility(View.GONE);
        // The avatar's existing params object is edited in place and reapplied after the switch,
        // so size changes take effect.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) civ.getLayoutParams();

        // title must not be null, since a String switch throws NullPointerException on null; an
        // unmatched title leaves the avatar at its current size with no name or image set here.
        switch (title) {
            case "悬赏榜":
            case "搜索":
                // Only the exact string "false" replaces the poster with the icon_app_logo image
                // and the fixed '匿名用户' name; null or any other value shows headUrl and userName.
                if ("false".equals(item.extSee)) {
                    YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_app_logo, civ);
                    tvName.setText("匿名用户");
                } else {
                    YeWuBaseUtil.getInstance().loadPic(item.headUrl, civ);
                    tvName.setText(item.userName);
                }
                // 22dp for a full avatar, compared with the 12dp status icon used by the two
                // personal lists.
                params.width = Utils.dp2px(mContext, 22);
                params.height = Utils.dp2px(mContext, 22);
                break;
            case "我的混沌卡":
                params.width = Utils.dp2px(mContext, 12);
                params.height = Utils.dp2px(mContext, 12);
                // downType "1" starts with the first countdown and then moves to the second; "2"
                // starts directly at the second; any other value hides icon and name at once.
                if ("1".equals(item.downType)) {
                    civ.setImageResource(R.mipmap.icon_hun_dun_detail_time);
                    // tvName.setTimes receives downTimeOne and a callback; the empty startShowTime
                    // adds nothing to the view's own handling.
                    tvName.setTimes(item.downTimeOne, "hunDun", new DynamicToTimingCallBack() {

                        @Override
                        public void startShowTime(String time) {

                        }

                        @Override
                        public void endShowTime() {
                            // When the first countdown ends, the icon changes and the same view is
                            // handed downTimeTwo, so the two phases run strictly one after the
                            // other.
                            civ.setImageResource(R.mipmap.icon_hun_dun_dwon_time_shang);
                            tvName.setTimes(item.downTimeTwo, "hunDun", new DynamicToTimingCallBack() {

                                @Override
                                public void startShowTime(String time) {

                                }

                                @Override
                                public void endShowTime() {
                                    // The end of the second phase hides icon and name with
                                    // INVISIBLE rather than GONE, so the surrounding layout keeps
                                    // its space.
                                    civ.setVisibility(View.INVISIBLE);
                                    tvName.setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                    });
                } else if ("2".equals(item.downType)) {
                    // Same second phase as the nested callback above, entered without the first.
                    civ.setImageResource(R.mipmap.icon_hun_dun_dwon_time_shang);
                    tvName.setTimes(item.downTimeTwo, "hunDun", new DynamicToTimingCallBack() {

                        @Override
                        public void startShowTime(String time) {

                        }

                        @Override
                        public void endShowTime() {
                            civ.setVisibility(View.INVISIBLE);
                            tvName.setVisibility(View.INVISIBLE);
                        }
                    });
                } else {
                    civ.setVisibility(View.INVISIBLE);
                    tvName.setVisibility(View.INVISIBLE);
                }
                break;
            // Same countdown handling as the previous case, but the helper and reply counts give
            // way to the user's own contribution.
            case "我的助力":
                params.width = Utils.dp2px(mContext, 12);
                params.height = Utils.dp2px(mContext, 12);
                tvMyZhuLi.setVisibility(View.VISIBLE);
                // e.g. assBeans 10 renders as "我助力10凡豆".
                tvMyZhuLi.setText("我助力" + item.assBeans + "凡豆");
                // INVISIBLE keeps the counters' space so the layout does not shift when this line
                // replaces them.
                tvZhuLi.setVisibility(View.INVISIBLE);
                tvAnswer.setVisibility(View.INVISIBLE);
                if ("1".equals(item.downType)) {
                    civ.setImageResource(R.mipmap.icon_hun_dun_detail_time);
                    tvName.setTimes(item.downTimeOne, "hunDun", new DynamicToTimingCallBack() {

                        @Override
                        public void startShowTime(String time) {

                        }

                        @Override
                        public void endShowTime() {
                            civ.setImageResource(R.mipmap.icon_hun_dun_dwon_time_shang);
                            tvName.setTimes(item.downTimeTwo, "hunDun", new DynamicToTimingCallBack() {

                                @Override
                                public void startShowTime(String time) {

                                }

                                @Override
                                public void endShowTime() {
                                    civ.setVisibility(View.INVISIBLE);
                                    tvName.setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                    });
                } else if ("2".equals(item.downType)) {
                    civ.setImageResource(R.mipmap.icon_hun_dun_dwon_time_shang);
                    tvName.setTimes(item.downTimeTwo, "hunDun", new DynamicToTimingCallBack() {

                        @Override
                        public void startShowTime(String time) {

                        }

                        @Override
                        public void endShowTime() {
                            civ.setVisibility(View.INVISIBLE);
                            tvName.setVisibility(View.INVISIBLE);
                        }
                    });
                } else {
                    civ.setVisibility(View.INVISIBLE);
                    tvName.setVisibility(View.INVISIBLE);
                }
                break;
        }
        // Applied after every title branch, including those that did not touch params.
        civ.setLayoutParams(params);
        // A new listener replaces any earlier one, so a recycled row passes the id of the item it
        // now shows to startHunDunDeatilActivity.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YeWuBaseUtil.getInstance().startHunDunDeatilActivity(mContext, item.id);
            }
        });
    }

    /**
     * Binds the reward card held in a NewWarmHeartTeacherHOmePageListBean list entry using the
     * _hun_dun view ids; it sets no click listener and no avatar.
     */
    public void showReward(Context context, BaseViewHolder baseViewHolder, NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity dataEntity) {
        ImageView ivCd = baseViewHolder.getView(R.id.iv_img_cd_hun_dun);
        ImageView ivVideo = baseViewHolder.getView(R.id.iv_img_video_hun_dun);
        RelativeLayout rlVideo = baseViewHolder.getView(R.id.rl_layout_video_hun_dun);
        ImageView ivBg = baseViewHolder.getView(R.id.iv_img_bg_hun_dun);
        TimeTextView tvName = baseViewHolder.getView(R.id.tv_name_hun_dun);
        TextView tvMask = baseViewHolder.getView(R.id.tv_hun_dun_mask);
        TextView tvContent = baseViewHolder.getView(R.id.tv_content_hun_dun);
        TextView tvDouZi = baseViewHolder.getView(R.id.tv_dou_zi_hun_dun);
        TextView tvZhuLi = baseViewHolder.getView(R.id.tv_zhu_li_count_hun_dun);
        TextView tvAnswer = baseViewHolder.getView(R.id.tv_answer_count_hun_dun);
        TextView tvNiMing = baseViewHolder.getView(R.id.tv_hun_dun_ni_ming_publish);
        tvContent.setText(dataEntity.getContent());
        // This layout always hides the countdown name view.
        tvName.setVisibility(View.GONE);
        // getSee is compared to null before unboxing; null or true hides the anonymous-publish
        // label, and only an explicit false shows it.
        if (dataEntity.getSee() == null || dataEntity.getSee()) {
            tvNiMing.setVisibility(View.GONE);
        } else {
            tvNiMing.setVisibility(View.VISIBLE);
        }
        ImageView ivDouZiIcon = baseViewHolder.getView(R.id.iv_img_dou_zi_icon);
        // Same reward-label rule as initHunDunCardData, keyed on getMailNum.
        if (Utils.isNullAndEmpty(dataEntity.getMailNum()) || "0".equals(dataEntity.getMailNum())) {
            tvDouZi.setText("爱心悬赏");
            ivDouZiIcon.setImageResource(R.mipmap.icon_hun_dun_love_dan);
            tvDouZi.setTextColor(Color.parseColor("#FFFAD2DD"));
        } else {
            tvDouZi.setText("赏金" + dataEntity.getMailNum() + "凡豆");
            ivDouZiIcon.setImageResource(R.mipmap.icon_hun_dun_dou_zi);
            tvDouZi.setTextColor(Color.parseColor("#ffffffff"));
        }
        tvZhuLi.setText(dataEntity.assCount + "人助力");
        tvAnswer.setText(dataEntity.getDms() + "人回复");
        rlVideo.setVisibility(View.GONE);
        ivCd.setVisibility(View.GONE);
        tvContent.setVisibility(View.VISIBLE);
        // The background comes from img1 with radius 12, while the video thumbnail below is
        // derived from getImg.
        YeWuBaseUtil.getInstance().loadPic(context, dataEntity.img1, ivBg, 12);
        tvMask.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(context, "30000000", 6));

        // As in initHunDunCardData, type 1 shows a thumbnail only for a video suffix, type 2 shows
        // the disc image, and any other value keeps the reset text-only state.
        switch (dataEntity.getSayType() + "") {
            case "1":
                String stringUrlSuffix = YeWuBaseUtil.getInstance().getStringUrlSuffix(Utils.splitSigelString(dataEntity.getImg()));
                if (PictureMimeType.isVideo(stringUrlSuffix)) {
                    rlVideo.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                    YeWuBaseUtil.getInstance().loadPic(context, Utils.splitSigelString(dataEntity.getImg()), ivVideo, 12);
                }
                break;
            case "2":
                ivCd.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Same binding for a DongTaiPingLunListBean entry, with different source fields: the reward
     * count is beansNum, the background is getImg and the video source is forwardImg.
     */
    public void showReward(Context context, BaseViewHolder baseViewHolder, DongTaiPingLunListBean.DataEntity.DataListEntity dataEntity) {
        ImageView ivCd = baseViewHolder.getView(R.id.iv_img_cd_hun_dun);
        ImageView ivVideo = baseViewHolder.getView(R.id.iv_img_video_hun_dun);
        RelativeLayout rlVideo = baseViewHolder.getView(R.id.rl_layout_video_hun_dun);
        ImageView ivBg = baseViewHolder.getView(R.id.iv_img_bg_hun_dun);
        TimeTextView tvName = baseViewHolder.getView(R.id.tv_name_hun_dun);
        TextView tvMask = baseViewHolder.getView(R.id.tv_hun_dun_mask);
        TextView tvContent = baseViewHolder.getView(R.id.tv_content_hun_dun);
        TextView tvDouZi = baseViewHolder.getView(R.id.tv_dou_zi_hun_dun);
        TextView tvZhuLi = baseViewHolder.getView(R.id.tv_zhu_li_count_hun_dun);
        TextView tvAnswer = baseViewHolder.getView(R.id.tv_answer_count_hun_dun);
        TextView tvNiMing = baseViewHolder.getView(R.id.tv_hun_dun_ni_ming_publish);
        tvContent.setText(dataEntity.getContent());
        tvName.setVisibility(View.GONE);
        // No visibility field is read here, so the anonymous label is always hidden.
        tvNiMing.setVisibility(View.GONE);
        ImageView ivDouZiIcon = baseViewHolder.getView(R.id.iv_img_dou_zi_icon);
        // Null, empty or "0" beansNum gives the '爱心悬赏' label; any other value is shown as the bean
        // amount.
        if (Utils.isNullAndEmpty(dataEntity.beansNum) || "0".equals(dataEntity.beansNum)) {
            tvDouZi.setText("爱心悬赏");
            ivDouZiIcon.setImageResource(R.mipmap.icon_hun_dun_love_dan);
            tvDouZi.setTextColor(Color.parseColor("#FFFAD2DD"));
        } else {
            tvDouZi.setText("赏金" + dataEntity.beansNum + "凡豆");
            ivDouZiIcon.setImageResource(R.mipmap.icon_hun_dun_dou_zi);
            tvDouZi.setTextColor(Color.parseColor("#ffffffff"));
        }
        tvZhuLi.setText(dataEntity.assCount + "人助力");
        tvAnswer.setText(dataEntity.getDms() + "人回复");
        rlVideo.setVisibility(View.GONE);
        ivCd.setVisibility(View.GONE);
        tvContent.setVisibility(View.VISIBLE);
        YeWuBaseUtil.getInstance().loadPic(context, dataEntity.getImg(), ivBg, 12);
        tvMask.setBackground(YeWuBaseUtil.getInstance().setCustomStyleBg(context, "30000000", 6));

        // Type switch identical to the other overload apart from reading forwardImg.
        switch (dataEntity.getSayType() + "") {
            case "1":
                String stringUrlSuffix = YeWuBaseUtil.getInstance().getStringUrlSuffix(Utils.splitSigelString(dataEntity.forwardImg));
                if (PictureMimeType.isVideo(stringUrlSuffix)) {
                    rlVideo.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);
                    YeWuBaseUtil.getInstance().loadPic(context, Utils.splitSigelString(dataEntity.forwardImg), ivVideo, 12);
                }
                break;
            case "2":
                ivCd.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                break;
        }
    }
}
