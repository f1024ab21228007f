/*
 * A single shared instance holds helpers that fill list rows of a feed from one item entity,
 * looking up each view in a BaseViewHolder, and that route a tap on an item to the matching detail
 * screen. The binding methods set text, visibility and pictures (through Glide or YeWuBaseUtil)
 * and attach click handlers that change the item, refresh the adapter and send a request through
 * the model singletons. goToDongTaiDetail chooses an activity from the item's style string, and
 * isAttentionOrChat sets up the chat button on the same rows. The only mutable state is the reward
 * dialog field, which every caller shares because there is one instance. All methods touch views,
 * so they must run on the UI thread.
 */
package com.obretor.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obretor.R;
import com.obretor.activity.activityOldVersion.ActivityDetailsArticle;
import com.obretor.activity.activityOldVersion.ArticleZhuanLanDetailActivity;
import com.obretor.activity.activityOldVersion.HaveBackLetterDetailActivity;
import com.obretor.activity.activityOldVersion.MoFaVideoViewDetailActivity;
import com.obretor.activity.activityOldVersion.PsychologyFmActivity;
import com.obretor.activity.activityOldVersion.QuestionAndTalkDetailActivity;
import com.obretor.activity.activityOldVersion.TodayLeiTaiActivity;
import com.obretor.activity.ui.PublishQiFuActivity;
import com.obretor.allAlertDialog.AlertDialogGetFanDouDongHua;
import com.obretor.bean.DongTaiPingLunListBean;
import com.obretor.bean.LeiTaiTextBannerBean;
import com.obretor.bean.bean2016Version.IsFirstPerfectPersonInfoBean;
import com.obretor.interfaceCallBack.DynamicToTimingCallBack;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model2120Version;
import com.obretor.okGoUtil.allmodel.Model269Version;
import com.obretor.popupwindow.ApplyMailWindow;
import com.obretor.utils.ArenaTimeTextView;
import com.obretor.utils.ToastUtils;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.CircleImageView;
import com.superluo.textbannerlibrary.TextBannerView;

import io.rong.imkit.utils.RongDateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
 * 2016版本的一些抽出业务
 */
public class Controller2016Version {

    /**
     * Volatile is needed for the double-checked locking in getInstance: without it, another thread
     * could see a non-null reference to an object that is not fully built.
     */
    private static volatile Controller2016Version mController2016Version;

    /**
     * The constructor is private, so getInstance is the only way to get an object.
     */
    private Controller2016Version() {
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both passed the first check from each creating an instance.
     */
    public static Controller2016Version getInstance() {
        if (mController2016Version == null) {
            synchronized (Controller2016Version.class) {
                if (mController2016Version == null) {
                    mController2016Version = new Controller2016Version();
                }
            }
        }
        return mController2016Version;
    }

    /**
     * This binds a card from a holder's views, plus imageView, a view the caller passes in that is
     * not looked up in the holder and gets the type icon. The title, picture and type are each
     * handled on their own, so any of them may be missing.
     */
    public void showZhuanLanPic(Context context, ImageView imageView, BaseViewHolder baseViewHolder,
                                String picUrl, String title, String type) {
        ImageView ivZhuanLan = baseViewHolder.getView(R.id.iv_img_dong_tai_zhuan_lan);
        ImageView ivInfoType = baseViewHolder.getView(R.id.iv_img_info_type);
        TextView tvTitle = baseViewHolder.getView(R.id.tv_content_dong_tai_zhuan_lan);
        // The content stays empty when the title is null or empty, and that empty value later
        // hides the title view.
        String content = "";
        if (!Utils.isNullAndEmpty(title)) {
            // Newline characters are removed after trimming, so a multi-line title is shown as one
            // joined string. Only "\n" is removed; a "\r" is kept.
            content = title.trim().replaceAll("\n", "");
            content = Utils.delHTMLTag(content);
        }
        if (Utils.isNullAndEmpty(picUrl)) {
            ivZhuanLan.setVisibility(View.GONE);
        } else {
            ivZhuanLan.setVisibility(View.VISIBLE);
            // Only the first entry of a comma-separated list is shown. For "a.jpg,b.jpg" only
            // a.jpg is loaded, with the 6 dp value converted to pixels for this device.
            if (picUrl.contains(",")) {
                String[] picUrls = picUrl.split(",");
                YeWuBaseUtil.getInstance().loadPic(context, picUrls[0], ivZhuanLan, Utils.dp2px(context, 6));
            } else {
                YeWuBaseUtil.getInstance().loadPic(context, picUrl, ivZhuanLan, Utils.dp2px(context, 6));
            }
        }
        // A null or unknown type falls to the last branch, which hides the small type icon and
        // sets the default icon. Calling equals on the literal keeps a null type from throwing.
        if ("article".equals(type)) {
            ivInfoType.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.icon_zhuan_lan_article);
        } else if ("video".equals(type)) {
            ivInfoType.setImageResource(R.mipmap.icon_find_info_video);
            ivInfoType.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.icon_zhuan_lan_video);
        } else if ("audio".equals(type)) {
            ivInfoType.setImageResource(R.mipmap.icon_find_info_audio);
            ivInfoType.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.icon_zhuan_lan_audio);
        } else {
            ivInfoType.setVisibility(View.GONE);
            imageView.setImageResource(R.mipmap.icon_zhuan_lan_shou_ye);
        }

        // Visibility is set in both branches because holders are reused between rows; a GONE left
        // by an earlier row would otherwise hide this row's title.
        if (!Utils.isNullAndEmpty(content)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText("" + content);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * This binds a letter card. The hidden-state marker, addressee, content, date, like count,
     * sender head, stamp and envelope images all come from the item.
     */
    public void showMail(Context context, BaseViewHolder baseViewHolder,
                         final DongTaiPingLunListBean.DataEntity.DataListEntity item, String fromPage) {
        TextView tvMailTo = baseViewHolder.getView(R.id.tv_title_new_mail);
        TextView tvMailContent = baseViewHolder.getView(R.id.tv_content_new_mail);
        TextView tvMailDate = baseViewHolder.getView(R.id.tv_date_new_mail);
        TextView tvLikeCount = baseViewHolder.getView(R.id.tv_name_new_mail);
        CircleImageView civMailHead = baseViewHolder.getView(R.id.clv_img_new_mail);
        ImageView ivMimail = baseViewHolder.getView(R.id.iv_img_mi_mail_new_mail);
        // Concatenating with "" turns the state into a string whatever its type, and a null
        // becomes "null". Only "0" shows the marker.
        String state = "" + item.getState();
        if ("0".equals(state)) {
            ivMimail.setVisibility(View.VISIBLE);
        } else {
            ivMimail.setVisibility(View.GONE);
        }
        tvMailTo.setText("TO:" + item.getNickName());
        tvMailContent.setText(item.getContent());
        // askTime is read as epoch milliseconds and formatted in the device's default time zone;
        // for example, 0 gives 1970-01-01 in a UTC zone. A new formatter is built on each call.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String date = formatter.format(new Date(item.getAskTime()));
        tvMailDate.setText(date);
        tvLikeCount.setText("" + item.getLikeCount());
        // The like count is hidden only when fromPage equals that exact literal; the method has no
        // branch that sets it visible.
        if ("首页动态".equals(fromPage)) {
            tvLikeCount.setVisibility(View.GONE);
        }
        Glide.with(context).load(item.getGetHeadImg()).into(civMailHead);

        ImageView ivBg = baseViewHolder.getView(R.id.iv_img_bg_new_mail);
        ImageView ivStamp = baseViewHolder.getView(R.id.iv_img_new_mail);

        // When there is no stamp URL, the view is cleared so that a reused row does not keep the
        // previous row's stamp. The error drawable replaces a failed load, and
        // DiskCacheStrategy.ALL caches both the source and the transformed image.
        if (!Utils.isNullAndEmpty(item.stampImg)) {
            Glide.with(context).load(item.stampImg).apply(new RequestOptions().error(R.mipmap.mo_ren_you_piao)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivStamp);
        } else {
            Glide.with(context).clear(ivStamp);
        }
        if (!Utils.isNullAndEmpty(item.getEnvelopeImg())) {
            Glide.with(context).load(item.getEnvelopeImg()).apply(new RequestOptions().error(R.mipmap.icon_letter_bg).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(ivBg);
        } else {
            Glide.with(context).clear(ivBg);
        }
    }

    /*
     * 祈福
     */
    public void showPray(final Context mContext, BaseViewHolder baseViewHolder,
                         final DongTaiPingLunListBean.DataEntity.DataListEntity item,
                         final List<DongTaiPingLunListBean.DataEntity.DataListEntity> mList,
                         final int position,
                         final BaseQuickAdapter baseQuickAdapter) {
        // This binds a pray row: the VIP decorations, the badge, the helper tag, the text, the
        // time, the praise count and praise state, and a click handler that praises
        // optimistically.
        CircleImageView civUserHead = baseViewHolder.getView(R.id.clv_img_user_vip_pray);
        TextView tvNickName = baseViewHolder.getView(R.id.tv_name_pray);
        RelativeLayout rlVipTag = baseViewHolder.getView(R.id.include_vip_gif_tag);
        ImageView ivVipImg = baseViewHolder.getView(R.id.iv_img_vip_gif);
        ImageView ivVipMedal = baseViewHolder.getView(R.id.iv_img_vip_medal);
        ImageView ivHasVip = baseViewHolder.getView(R.id.iv_img_user_vip_pray);
        YeWuBaseUtil.getInstance().setVipMedalAndHeadFrame(mContext, tvNickName, civUserHead, rlVipTag, ivVipImg,
                ivVipMedal, ivHasVip, item.vipHeadframe, item.vipMedal, item.vipIdentity);
        ImageView ivBadge = baseViewHolder.getView(R.id.iv_img_badge_pray);
        ImageView ivNuan = baseViewHolder.getView(R.id.iv_img_nuan_tag_pray);
        // The badge view is shown again when a badge exists, because a reused row may have hidden
        // it.
        if (Utils.isNullAndEmpty(item.getBadge())) {
            ivBadge.setVisibility(View.GONE);
        } else {
            ivBadge.setVisibility(View.VISIBLE);
            YeWuBaseUtil.getInstance().showBadge(mContext, item.getBadge(), ivBadge);
        }
        YeWuBaseUtil.getInstance().showWarmTeacherTag(item.getIsHelper(), item.examine, ivNuan);
        final LinearLayout ll = baseViewHolder.getView(R.id.ll_layout_praise);
        final ImageView ivPraise = baseViewHolder.getView(R.id.iv_praise_img);
        TextView tvContent = baseViewHolder.getView(R.id.tv_pray_content);
        final TextView tvPraiseNum = baseViewHolder.getView(R.id.tv_praise_num);
        TextView tvTime = baseViewHolder.getView(R.id.tv_pray_time);
        ImageView ivHead = baseViewHolder.getView(R.id.iv_pray_img);
        final String extPraise = item.extPraise;
        // praiseCount must be a decimal integer string, such as "12". A null or non-numeric value
        // makes Integer.valueOf throw while the row is being bound.
        final Integer praiseNum = Integer.valueOf(item.praiseCount);
        String signameContent = item.getContent();
        tvNickName.setText(item.getNickName());
        YeWuBaseUtil.getInstance().loadPic(item.getHeadImg(), civUserHead);
        YeWuBaseUtil.getInstance().loadPic(item.getImg(), ivHead);
        tvContent.setText("" + signameContent);
        if (praiseNum == null) {
            tvPraiseNum.setText("0");
        } else {
            tvPraiseNum.setText("" + praiseNum);
        }
        tvTime.setText("" + RongDateUtils.getConversationListFormatDate(item.getAskTime(), mContext));
        // An extPraise of "1" means the current user has already praised: filled icon, filled
        // background and light text. Any other value, including null, gets the unpraised style.
        if (!Utils.isNullAndEmpty(extPraise) && extPraise.equals("1")) {
            ivPraise.setImageResource(R.mipmap.item_qi_fu_zan_y);
            ll.setBackgroundResource(R.mipmap.item_qi_fu_zan_bg);
            tvPraiseNum.setTextColor(Color.parseColor("#F6F6F7"));
        } else {
            ivPraise.setImageResource(R.mipmap.item_qi_fu_zan_n);
            ll.setBackgroundResource(R.mipmap.item_qi_fu_zan_bg_n);
            tvPraiseNum.setTextColor(Color.parseColor("#E07F5B"));
        }
        // The handler reads item.extPraise again at click time, not the value captured when the
        // row was bound. After one successful tap the flag is "1", so later taps do nothing.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String extPraise = item.extPraise;
                if (Utils.isNullAndEmpty(extPraise) || extPraise.equals("0")) {
                    ToastUtils.showInstanceToast(mContext, "点赞成功");
                    // The local count and flag change before the request is sent; for example,
                    // "12" becomes "13" and extPraise becomes "1". The list slot is set and the
                    // whole adapter is told to rebind, so the row redraws in the praised style
                    // right away.
                    item.praiseCount = "" + (Integer.valueOf(item.praiseCount) + 1);
                    item.extPraise = "1";
                    mList.set(position, item);
                    baseQuickAdapter.notifyDataSetChanged();
                    // The request result does not change the item. Success does nothing, and error
                    // only shows the server message as a toast.
                    Model269Version.getInstance().prayPraise(mContext, item.getId(), new OkGoCallback() {
                        @Override
                        public void success(String cacheData) throws Exception {
                        }

                        @Override
                        public void error(String errorCode, String errorMsg) {
                            ToastUtils.showInstanceToast(mContext, errorMsg);
                        }
                    });
                }
            }
        });
    }

    /*
     * 擂台
     */
    public void showLeiTai(Context context, BaseViewHolder baseViewHolder, DongTaiPingLunListBean.DataEntity.DataListEntity item) {
        // This binds the two-sided card: the title, the red and blue side texts and images, a
        // scrolling banner of viewpoints, and four countdown fields.
        TextView textViewTitle = baseViewHolder.getView(R.id.tv_lei_tai_title);
        textViewTitle.setText("" + item.getTitle());
        // The title is capped at two lines and ends with an ellipsis when it is longer.
        textViewTitle.setMaxLines(2);
        textViewTitle.setEllipsize(TextUtils.TruncateAt.END);
        baseViewHolder.setText(R.id.tv_lei_tai_left_name, "" + item.redContent);
        baseViewHolder.setText(R.id.tv_lei_tai_right_name, "" + item.blueContent);
        ImageView ivRedImg = baseViewHolder.getView(R.id.iv_img_lei_tai_left_head);
        ImageView ivBlueImg = baseViewHolder.getView(R.id.iv_img_lei_tai_right_head);
        LinearLayout linearLayoutTime = (LinearLayout) baseViewHolder.getView(R.id.ll_layout_text_banner);
        final TextView tv_time_1 = (TextView) baseViewHolder.getView(R.id.tv_time_1);
        final TextView tv_time_2 = (TextView) baseViewHolder.getView(R.id.tv_time_2);
        final TextView tv_time_3 = (TextView) baseViewHolder.getView(R.id.tv_time_3);
        final TextView tv_time_4 = (TextView) baseViewHolder.getView(R.id.tv_time_4);
        TextBannerView textBannerView = (TextBannerView) baseViewHolder.getView(R.id.tv_banner);
        YeWuBaseUtil.getInstance().loadPic(context, item.redImg, ivRedImg, 10, false, false, true, true);
        YeWuBaseUtil.getInstance().loadPic(context, item.blueImg, ivBlueImg, 10, false, false, true, true);
        List<String> strings = new ArrayList<>();
        // Each viewpoint becomes one banner line, built as the user name, a fixed phrase and the
        // content. A null or empty viewList gives one placeholder line instead, so the banner
        // never gets an empty list.
        if (item.viewList != null && item.viewList.size() > 0) {
            for (LeiTaiTextBannerBean.DataEntity dataEntity : item.viewList) {
                strings.add(dataEntity.getUserName() + "发表了观点-" + dataEntity.getContent());
            }
            textBannerView.setDatas(strings);
        } else {
            strings.add("暂无观点,点击进入发表自己的观点吧！");
            textBannerView.setDatas(strings);
        }
        // The timer view is built with the context but never added to a layout; it is used only to
        // drive the callbacks that write into the row's four text fields from item.endTime.
        ArenaTimeTextView arenaTimeTextView = new ArenaTimeTextView(context);
        arenaTimeTextView.setTimes(item.endTime, "", new DynamicToTimingCallBack() {
            @Override
            public void startShowTime(String callBackData) {
                // The callback string must hold at least four slash-separated parts, such as
                // "1/2/3/4", and each part goes through numAddZero. With fewer parts, indexing
                // past the array end throws.
                String[] times = callBackData.split("/");
                tv_time_1.setText(times[0] == null ? "00" : YeWuBaseUtil.getInstance().numAddZero(times[0]));
                tv_time_2.setText(times[1] == null ? "00" : YeWuBaseUtil.getInstance().numAddZero(times[1]));
                tv_time_3.setText(times[2] == null ? "00" : YeWuBaseUtil.getInstance().numAddZero(times[2]));
                tv_time_4.setText(times[3] == null ? "00" : YeWuBaseUtil.getInstance().numAddZero(times[3]));
            }

            @Override
            public void endShowTime() {
                // When the countdown ends, all four fields are reset to "00".
                tv_time_1.setText("00");
                tv_time_2.setText("00");
                tv_time_3.setText("00");
                tv_time_4.setText("00");
            }
        });
        YeWuBaseUtil.getInstance().Loge("*/*/*/*/*/*/*/" + arenaTimeTextView);
    }

    /*
     * 按动态类型跳转到对应详情
     */
    public void goToDongTaiDetail(Context context, String style, String id, String userBaseIdFrom,
                                  String getUserId, String state, String isReserve, View view, String dongTaiType, final DongTaiPingLunListBean.DataEntity.DataListEntity dataListEntity) {
        // The current user's id is read first, so user info must be available before any branch
        // runs; the mail branch compares it with both parties. Each style check concatenates with
        // "", so a null style becomes "null" and reaches the final default branch.
        String myUserId = YeWuBaseUtil.getInstance().getUserInfo().id;
        if ("info".equals("" + style)) {
            // Info items are routed again by sayType. The article screen gets the id under
            // "infoId", while the video, audio and fallback screens get it under "id".
            if ("article".equals(dataListEntity.getSayType())) {
                context.startActivity(new Intent(context, ActivityDetailsArticle.class).putExtra("infoId", id)
                        .putExtra("dongTaiType", dongTaiType).putExtra("isUpdateShouYe", "true")
                        .putExtra("circleStyle", dataListEntity.circleStyle).putExtra("circleId", dataListEntity.circleId));
            }else if ("video".equals(dataListEntity.getSayType())) {
                context.startActivity(new Intent(context, MoFaVideoViewDetailActivity.class).putExtra("id", id)
                        .putExtra("dongTaiType", dongTaiType).putExtra("isUpdateShouYe", "true")
                        .putExtra("circleStyle", dataListEntity.circleStyle).putExtra("circleId", dataListEntity.circleId));
            }else if ("audio".equals(dataListEntity.getSayType())) {
                context.startActivity(new Intent(context, PsychologyFmActivity.class).putExtra("id", id)
                        .putExtra("dongTaiType", dongTaiType).putExtra("isUpdateShouYe", "true")
                        .putExtra("circleStyle", dataListEntity.circleStyle).putExtra("circleId", dataListEntity.circleId));
            } else {
                context.startActivity(new Intent(context, ArticleZhuanLanDetailActivity.class).putExtra("id", id)
                        .putExtra("dongTaiType", dongTaiType).putExtra("isUpdateShouYe", "true")
                        .putExtra("circleStyle", dataListEntity.circleStyle).putExtra("circleId", dataListEntity.circleId));
            }
        } else if ("mail".equals("" + style)) {
            // Either party of the letter (receiver or sender) always opens the detail screen.
            if (myUserId.equals(getUserId) || myUserId.equals(userBaseIdFrom)) {
                context.startActivity(new Intent(context, HaveBackLetterDetailActivity.class).putExtra("id", id)
                        .putExtra("dongTaiType", dongTaiType).putExtra("isUpdateShouYe", "true")
                        .putExtra("circleStyle", dataListEntity.circleStyle).putExtra("circleId", dataListEntity.circleId));
            } else if ("0".equals("" + state)) {
                // For another viewer, state "0" with isReserve "1" opens the detail; state "0"
                // without "1" shows ApplyMailWindow centred over the tapped view. That cast needs
                // context to be an Activity. For example, a viewer who is neither party, with
                // state "0" and isReserve "0", gets the popup.
                if ("1".equals("" + isReserve)) {
                    context.startActivity(new Intent(context, HaveBackLetterDetailActivity.class).putExtra("id", id)
                            .putExtra("dongTaiType", dongTaiType).putExtra("isUpdateShouYe", "true")
                            .putExtra("circleStyle", dataListEntity.circleStyle).putExtra("circleId", dataListEntity.circleId));
                } else {
                    new ApplyMailWindow((Activity) context, myUserId, getUserId, id).showAtLocation(view, Gravity.CENTER, 0, 0);
                }
            } else {
                // Any state other than "0" opens the detail for every viewer.
                context.startActivity(new Intent(context, HaveBackLetterDetailActivity.class).putExtra("id", id)
                        .putExtra("dongTaiType", dongTaiType).putExtra("isUpdateShouYe", "true")
                        .putExtra("circleStyle", dataListEntity.circleStyle).putExtra("circleId", dataListEntity.circleId));
            }
        } else if ("rankArena".equals("" + style)) {
            // This route passes no dongTaiType or isUpdateShouYe extras, unlike the other detail
            // screens.
            context.startActivity(new Intent(context, TodayLeiTaiActivity.class).putExtra("id", id)
                    .putExtra("circleStyle", dataListEntity.circleStyle).putExtra("circleId", dataListEntity.circleId));
        } else if ("chaos".equals("" + style)) {
            YeWuBaseUtil.getInstance().startHunDunDeatilActivity(context, id, dataListEntity.circleStyle, dataListEntity.circleId);
        } else if ("circle".equals("" + style)) {
            context.startActivity(new Intent(context, QuestionAndTalkDetailActivity.class).putExtra("id", id)
                    .putExtra("dongTaiType", dongTaiType).putExtra("isUpdateShouYe", "true")
                    .putExtra("circleStyle", dataListEntity.circleStyle).putExtra("circleId", dataListEntity.circleId));
        } else if ("circle_question".equals("" + style)) {
            context.startActivity(new Intent(context, QuestionAndTalkDetailActivity.class).putExtra("id", id)
                    .putExtra("dongTaiType", dongTaiType).putExtra("isUpdateShouYe", "true")
                    .putExtra("circleStyle", dataListEntity.circleStyle).putExtra("circleId", dataListEntity.circleId));
        } else if ("pray".equals("" + style)) {
            // Pray items open the publishing screen and pass no id or extras.
            context.startActivity(new Intent(context, PublishQiFuActivity.class));
        } else {
            // Any style not matched above, including null, opens the same screen as the circle
            // styles with the same extras.
            context.startActivity(new Intent(context, QuestionAndTalkDetailActivity.class).putExtra("id", id)
                    .putExtra("dongTaiType", dongTaiType).putExtra("isUpdateShouYe", "true")
                    .putExtra("circleStyle", dataListEntity.circleStyle).putExtra("circleId", dataListEntity.circleId));
        }
    }

    /*
     * 是否第一次完善个人资料
     */
    public void isFirstPerfectPersonInfo(Context context, String cacheData, final CurrencyDialogCallBack callBack) {
        // The server response is parsed, and the dialog appears only when its data field is
        // exactly the string "true"; any other value shows nothing. Confirm is forwarded to the
        // caller, and close does nothing.
        IsFirstPerfectPersonInfoBean isFirstPerfectPersonInfoBean = GsonUtils.fromJson(cacheData, IsFirstPerfectPersonInfoBean.class);
        if ("true".equals(isFirstPerfectPersonInfoBean.data)) {
            new AlertDialogGetFanDouDongHua(context, "获得1凡豆", new CurrencyDialogCallBack() {
                @Override
                public void confirm() {
                    callBack.confirm();
                }

                @Override
                public void close() {

                }
            }).builder().show();
        }
    }

    /**
     * This holds the dialog shown by showGetFanDouJiangLi. Because the class has one instance,
     * every caller shares this field, and the next call's behaviour depends on whether it is set.
     */
    private AlertDialogGetFanDouDongHua alertDialogGetFanDouDongHua;

    /**
     * This toggles. If a dialog from an earlier call is still showing, the call only cancels it and
     * clears the field, and nothing new is shown. Otherwise it builds and shows a fresh dialog with
     * the given count, for example "获得5凡豆" for count "5"; the user closing it clears the field.
     */
    public void showGetFanDouJiangLi(final Context context, final String count, final CurrencyDialogCallBack callBack) {
        if (alertDialogGetFanDouDongHua != null) {
            alertDialogGetFanDouDongHua.cancle();
            alertDialogGetFanDouDongHua = null;
        } else {
            CurrencyDialogCallBack currencyDialogCallBack = new CurrencyDialogCallBack() {
                @Override
                public void confirm() {
                    // Only confirm clears the field, and it does so before forwarding, so the next
                    // call builds a new dialog. The close callback below leaves the field set, so
                    // after a close the next call takes the cancel branch and shows nothing.
                    alertDialogGetFanDouDongHua = null;
                    callBack.confirm();
                }

                @Override
                public void close() {

                }
            };
            alertDialogGetFanDouDongHua = new AlertDialogGetFanDouDongHua(context, "获得" + count + "凡豆", currencyDialogCallBack);
            alertDialogGetFanDouDongHua.builder().show();
        }
    }

    /*
     * 私聊按钮的显示与点击
     */
    public void isAttentionOrChat(final Context mContext, final DongTaiPingLunListBean.DataEntity.DataListEntity item, TextView tvAction,
                                  final List<DongTaiPingLunListBean.DataEntity.DataListEntity> list, final int position) {
        // The button is made visible first, so that the branches below decide from a known state
        // on a reused row.
        tvAction.setVisibility(View.VISIBLE);
        // The button is hidden for a non-letter item the current user wrote, and for any item
        // whose circleStyle is "1".
        if ((!"mail".equals(item.getStyle())
                && YeWuBaseUtil.getInstance().getUserInfo().id.equals(item.getUserBaseId())) || "1".equals(item.circleStyle)) {
            tvAction.setVisibility(View.GONE);
        } else if (item.isSee() != null && !item.isSee()
                && (!"mail".equals(item.getStyle())
                || YeWuBaseUtil.getInstance().getUserInfo().id.equals(item.getGetUserId()))
                && !"info".equals(item.getStyle())) {
            tvAction.setVisibility(View.GONE);
        } else {
            tvAction.setVisibility(View.VISIBLE);
            // The text is cleared, so the button shows only the chat icon, drawn at its left.
            tvAction.setText("");
            tvAction.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.icon_shou_ye_si_liao),
                    null, null, null);
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This first check ends the click early; the stricter check below runs only
                    // after it passes.
                    if (!Utils.isBindPhone(mContext)) {
                        return;
                    }
                    // Chat opens only when parentId is set, isChat is "1" and the second phone
                    // check passes. Letters use the receiver's nickname; every other style uses
                    // the author's nickname.
                    if (!Utils.isNullAndEmpty(item.parentId) && "1".equals(item.isChat)
                            && Utils.isBindPhone(mContext, "")) {
                        if ("mail".equals(item.getStyle())) {
                            YeWuBaseUtil.getInstance().startPrivateChat(mContext, item.parentId, item.getGetNickname(), item.getStyle(), item.getId());
                        } else {
                            YeWuBaseUtil.getInstance().startPrivateChat(mContext, item.parentId, item.getNickName(), item.getStyle(), item.getId());
                        }
                    } else {
                        // Otherwise a greeting notice is sent to the other user: the receiver's id
                        // for letters, the author's id for everything else. Both result callbacks
                        // are empty.
                        if ("mail".equals(item.getStyle())) {
                            Model2120Version.getInstance().insertUserSayHelloNotice(mContext, item.getGetUserId(), new OkGoCallback() {
                                @Override
                                public void success(String cacheData) throws Exception {

                                }

                                @Override
                                public void error(String errorCode, String errorMsg) {

                                }
                            });
                        } else {
                            Model2120Version.getInstance().insertUserSayHelloNotice(mContext, item.getUserBaseId(), new OkGoCallback() {
                                @Override
                                public void success(String cacheData) throws Exception {

                                }

                                @Override
                                public void error(String errorCode, String errorMsg) {

                                }
                            });
                        }
                        // The toast about the missing phone binding appears right away, without
                        // waiting for the notice request, and whatever that request returns.
                        Utils.showToast(mContext, "TA还未绑定手机号，不支持聊天功能");
                    }
                }
            });
        }
    }
}
