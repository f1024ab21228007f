package com.obretor.activity.activityOldVersion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.obretor.R;
import com.obretor.activity.ui.AttentionAndAttentionedActivity;
import com.obretor.allAlertDialog.AlertDialogEditWarmTeacherTag;
import com.obretor.bean.NewWarmTeacherDetailBean;
import com.obretor.bean.bean2025Version.EditWarmTeacherTagListBean;
import com.obretor.contants.AllUrl;
import com.obretor.controller.Controller221Version;
import com.obretor.globals.MyApplication;
import com.obretor.shareCustom.ShareUrlDiaog;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;
import com.obretor.widgets.BlurTransformation;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Home page for a single counselor. All of its content comes from one detail request issued in
 * initData.
 */
public class NewNewWarmHeartCounselorHomePageActivity extends BaseMoodActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private Context mContext;

    private ProgressBar mProgressBar;

    private CheckBox mCbFollow;
    private ImageView iv_img_join_group;
    private NewWarmTeacherDetailBean.DataEntity item;
    private CircleImageView clv_img;
    private CircleImageView clv_img_badge;
    private String shareurl;
    private String imageUrl;
    private String title;
    private String uName;
    private String content;
    private String uId;
    private String sourceId;
    private String sourceType;
    private String isSee;
    private String pingBiInfo;
    private String text;
    private ShareUrlDiaog shareDiaog;
    private String reportTitle;
    private ImageView iv_img_bg;
    private TextView tv_name;
    private ImageView iv_img_sex;
    private TextView tv_good_count;
    private LinearLayout ll_layout_head_img;
    private LinearLayout ll_layout_head;
    private TextView tv_edit;
    private RadioButton rb_letter;
    private RadioButton rb_talk;
    private RadioButton rb_zhuan_lan;
    private String userBaseId;
    private TextView tv_grade;
    private TextView tv_grade_count;
    private TextView tv_jie_you_count;
    private TextView tv_fans_count;
    private RelativeLayout include_vip_gif_tag;
    private ImageView iv_img_vip_gif;
    private ImageView iv_img_vip_medal;
    private ImageView iv_img_user_vip;
    private TextView tv_ta_back_letter;
    private LinearLayout ll_layout_back_letter;
    private LinearLayout ll_layout_zhuan_lan;
    private TextView tv_ta_zhuan_lan;
    private RelativeLayout rl_look_big_pic;
    private TextView tv_content;
    private AlertDialogEditWarmTeacherTag mAlertDialogEditWarmTeacherTag;
    private LinearLayout ll_layout_chat;
    TextView tv_qu_chong_zhi;
    ImageView mIvHeaderRight;
    RadioButton mRbLetter;
    RadioButton mRbTalk;
    RadioButton mRbZhuanLan;

    @Override
    protected void initData() {

        // A disabled view does not run its click listener, so the declaration text set below does
        // not open the edit dialog while it stays disabled.
        tv_content.setEnabled(false);

        mIvHeaderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is set only by a successful detail response, so taps before that point, or
                // after a failed load, are ignored.
                if (item == null) return;

                // Status "pass" or "test_counselor" gets the counselor title prefix; every other
                // status gets the warm-heart prefix. The report title always uses the warm-heart
                // prefix.
                if ("pass".equals(item.getStatus()) || "test_counselor".equals(item.getStatus())) {
                    title = "咨询师-" + item.getName();
                } else {
                    title = "暖心师-" + item.getName();
                }
                // The shared link is keyed by the id this page was opened with, not by item's
                // userId.
                shareurl = AllUrl.DEBUG + AllUrl.QUESTION_TALK + "/20180919PersonCenter.jsp?counselorId=" + getIntent().getStringExtra("id");
                if (Utils.isNullAndEmpty(item.getHeadUrl())) {
                    imageUrl = "http://image.counseling.example/fxf/app/share.png";
                } else if (item.getHeadUrl().contains(",")) {
                    imageUrl = item.getHeadUrl().split(",")[0];
                } else {
                    imageUrl = item.getHeadUrl();
                }
                uName = "";
                content = item.getDeclaration();
                uId = item.getUserId();
                //举报的用
                reportTitle = "暖心师-" + item.getName();
                sourceId = getIntent().getStringExtra("id");
                sourceType = "helper";
                pingBiInfo = "屏蔽";
                isSee = "0";
                // An empty declaration is shared as the fixed default signature.
                if (Utils.isNullAndEmpty(item.getDeclaration())) {
                    text = "签名是一种状态，我想我可以更酷。";
                } else {
                    text = item.getDeclaration();
                }
                //分享弹窗
                shareDiaog = new ShareUrlDiaog(mContext);
                shareDiaog.builder().show();
                shareDiaog.setShareClickListener(shareClickListener);
            }
        });
        // The detail request sends the opened id together with the current user's id. The response
        // decides which owner-only controls appear.
        OkGo.post(AllUrl.DEBUG + "/FxfHomePageController/selectHelperInfo")
                .params("id", getIntent().getStringExtra("id"))
                .params("userId", userBaseId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        final NewWarmTeacherDetailBean warmTeacherDetailBean = gson.fromJson(s, NewWarmTeacherDetailBean.class);
                        // The page is filled only when the response reports success and carries
                        // data. Otherwise item stays null and the share button does nothing.
                        if (warmTeacherDetailBean.isSuccess() && warmTeacherDetailBean.getData() != null) {
                            item = warmTeacherDetailBean.getData();

                            //Vip身份，展示Vip用户专有图标
                            YeWuBaseUtil.getInstance().setVipMedalAndHeadFrame(mContext, tv_name, clv_img, include_vip_gif_tag, iv_img_vip_gif, iv_img_vip_medal, iv_img_user_vip, item.vipHeadframe, item.vipMedal, item.vipIdentity);
                            // With no VIP medal the name is drawn in white. With a medal, the
                            // home-page VIP styling is applied to the avatar instead.
                            if (Utils.isNullAndEmpty(item.vipMedal)) {
                                tv_name.setTextColor(Color.parseColor("#ffffff"));
                            } else {
                                YeWuBaseUtil.getInstance().setUserHomePageVip(mContext, clv_img);
                            }


                            List<EditWarmTeacherTagListBean> tagList = new ArrayList<>();
                            if (!Utils.isNullAndEmpty(item.skillName)) {
                                if (item.skillName.contains(",")) {
                                    String[] split = item.skillName.split(",");
                                    if (item.skillColor != null && item.skillColor.contains(",")) {
                                        String[] split1 = item.skillColor.split(",");
                                        // Names and colours are paired by position, and a shorter
                                        // colour list leaves the trailing tags without a colour.
                                        // For example, "A,B,C" with "red,blue" gives (A,red),
                                        // (B,blue) and (C,null).
                                        for (int i = 0; i < split.length; i++) {
                                            if (i<=split1.length-1 && split1[i]!=null) {
                                                tagList.add(new EditWarmTeacherTagListBean(split[i], split1[i]));
                                            } else {
                                                tagList.add(new EditWarmTeacherTagListBean(split[i], null));
                                            }                                        }

                                    } else {
                                        for (String s1 : split) {
                                            ////  判断没有颜色值得情况
                                            tagList.add(new EditWarmTeacherTagListBean(s1, null));
                                        }
                                    }
                                } else {
                                    // A single tag takes skillColor exactly as received, which may
                                    // be null.
                                    tagList.add(new EditWarmTeacherTagListBean(item.skillName, item.skillColor));
                                }
                                // The tag adapter is refreshed only when skillName is non-empty.
                                // An empty skillName leaves whatever data it already held.
                                tagViewAdapter.setNewData(tagList);
                            }

                            // The level row is shown only when grade, exp and allExp are all
                            // non-empty. Otherwise the level label and the bar are hidden.
                            if (!Utils.isNullAndEmpty(item.grade) && !Utils.isNullAndEmpty(item.exp) && !Utils.isNullAndEmpty(item.allExp)) {
                                tv_grade.setVisibility(View.VISIBLE);
                                mProgressBar.setVisibility(View.VISIBLE);
                                tv_grade.setText("LV" + item.grade);
                                tv_grade_count.setText(item.exp + "/" + item.allExp);
                                // Set the max before the progress, because ProgressBar clamps
                                // progress to the current max. With exp "30" and allExp "100", the
                                // bar shows 30 of 100 and the text reads "30/100". Both values
                                // must be decimal integer strings, or parseInt throws.
                                mProgressBar.setMax(Integer.parseInt(item.allExp));
                                mProgressBar.setProgress(Integer.parseInt(item.exp));
                            } else {
                                tv_grade.setVisibility(View.GONE);
                                mProgressBar.setVisibility(View.GONE);
                            }


                            tv_ta_back_letter.setText("TA的回信（" + item.getMailNum() + "）");
                            tv_qu_chong_zhi.setText("" + YeWuBaseUtil.getInstance().formatBigNum(item.myBeans));
                            tv_ta_zhuan_lan.setText("TA的专栏（" + item.infos + "）");
                            tv_ta_back_letter.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The mail list opens with type "mail", and the column list
                                    // below with type "column". Both use the page's id and the
                                    // counselor's name.
                                    startActivity(new Intent(mContext, WarmHeartCounselorMailOrZhuanLanListActivity.class).putExtra("id", getIntent().getStringExtra("id")).putExtra("type", "mail").putExtra("name", item.getName()));
                                }
                            });
                            tv_ta_zhuan_lan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, WarmHeartCounselorMailOrZhuanLanListActivity.class).putExtra("id", getIntent().getStringExtra("id")).putExtra("type", "column").putExtra("name", item.getName()));

                                }
                            });
                            if (item.mailList != null && item.mailList.size() > 0) {
                                ll_layout_back_letter.setVisibility(View.VISIBLE);
                                backLetterAdapter.setNewData(item.mailList);
                            } else {
                                ll_layout_back_letter.setVisibility(View.GONE);
                            }
                            if (item.infosList != null && item.infosList.size() > 0) {
                                ll_layout_zhuan_lan.setVisibility(View.VISIBLE);
                                zhuanLanAdapter.setNewData(item.infosList);
                            } else {
                                ll_layout_zhuan_lan.setVisibility(View.GONE);
                            }

                            // userBaseId must be non-null here, or equals throws. Only the owner
                            // gets the edit icon and handler; for others, tv_edit is left as it
                            // was.
                            if (userBaseId.equals(item.getUserId())) {  //自己
                                tv_edit.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.icon_new_warm_teacher_edit_tag), null);
                                tv_edit.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Close any earlier tag dialog before creating a new one,
                                        // so at most one stays open.
                                        if (mAlertDialogEditWarmTeacherTag != null) {
                                            mAlertDialogEditWarmTeacherTag.cancle();
                                            mAlertDialogEditWarmTeacherTag = null;
                                        }
                                        mAlertDialogEditWarmTeacherTag = new AlertDialogEditWarmTeacherTag(mContext);
                                        mAlertDialogEditWarmTeacherTag.builder().show();

                                    }
                                });
                            }

                            tv_good_count.setText("等" + item.goodCount + "人觉得回信有帮助");

                            List<NewWarmTeacherDetailBean.DataEntity.GoodListEntity> goodList = new ArrayList<>();
                            if (item.goodList != null && item.goodList.size() > 0) {
                                ll_layout_head.setVisibility(View.VISIBLE);
                                // Clear the avatar row before refilling it, so a repeated load
                                // does not append a second set of avatars.
                                ll_layout_head_img.removeAllViews();
                                goodList.addAll(item.goodList);
                                for (int i = 0; i < goodList.size(); i++) {
                                    if (goodList.get(i) == null) {
                                        return;
                                    }
                                    SimpleDraweeView simpleDraweeView = new SimpleDraweeView(mContext);
                                    // The view must be added before its layout params are read.
                                    // The LinearLayout supplies the params on addView, which is
                                    // what makes the cast to LinearLayout.LayoutParams valid.
                                    ll_layout_head_img.addView(simpleDraweeView, i);
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) simpleDraweeView.getLayoutParams();
                                    layoutParams.width = Utils.dp2px(mContext, 20);
                                    layoutParams.height = Utils.dp2px(mContext, 20);
                                    RoundingParams roundingParams = new RoundingParams();
                                    roundingParams.setRoundAsCircle(true);
                                    simpleDraweeView.setHierarchy(new GenericDraweeHierarchyBuilder(getResources()).setRoundingParams(roundingParams).setFailureImage(R.mipmap.icon_radar_head).build());
                                    simpleDraweeView.setImageURI(goodList.get(i).headImg);
                                    if (i > 0) {
                                        // Every avatar after the first gets a negative left
                                        // margin, so the heads overlap in a row.
                                        layoutParams.leftMargin = -Utils.px2dp(mContext, mContext.getResources().getDimension(R.dimen.dp_6));
                                    }
                                    // Re-apply the mutated params so the new size and margin take
                                    // effect.
                                    simpleDraweeView.setLayoutParams(layoutParams);
                                }
                            } else {
                                ll_layout_head_img.removeAllViews();
                                ll_layout_head.setVisibility(View.GONE);
                            }

                            if (userBaseId.equals(item.getUserId())) {  //自己
                                tv_content.setEnabled(false);
                            } else {
                                tv_content.setEnabled(false);
                            }
                            // An empty declaration shows an edit prompt to the owner and the
                            // default signature to anyone else.
                            if (Utils.isNullAndEmpty(item.getDeclaration())) {
                                if (userBaseId.equals(item.getUserId())) {  //自己
                                    tv_content.setText("点击头像编辑您的个人寄语...");
                                } else {
                                    tv_content.setText("签名是一种状态，我想我可以更酷。");
                                }
                            } else {
                                tv_content.setText("" + item.getDeclaration());
                            }
                            tv_content.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showEditPersonalJiYuDialog(tv_content.getText().toString(), false);
                                }
                            });
                            // Private chat is enabled only when parentId is non-empty.
                            if (Utils.isNullAndEmpty(item.getParentId())) {
                                siLiaoButton(false);
                            } else {
                                siLiaoButton(true);
                            }
                            // Letter and consult buttons are enabled only for the exact value "1";
                            // null or any other value disables them.
                            if ("1".equals(item.isLetter)) {
                                letterButton(true);
                            } else {
                                letterButton(false);
                            }
                            if ("1".equals(item.isConselor)) {
                                ziXunButton(true);
                            } else {
                                ziXunButton(false);
                            }
                            // Both sets of tab buttons show the same counts and must be updated
                            // together.
                            rb_letter.setText("信件/" + item.getMailNum());
                            rb_talk.setText("说说/" + item.getSayNum());
                            rb_zhuan_lan.setText("专栏/" + item.infos);

                            mRbLetter.setText("信件/" + item.getMailNum());
                            mRbTalk.setText("说说/" + item.getSayNum());
                            mRbZhuanLan.setText("专栏/" + item.infos);

                            tv_jie_you_count.setText("关注/" + item.attenNum);
                            tv_fans_count.setText("粉丝/" + item.fansNum);
                            tv_jie_you_count.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //TA关注的人
                                    startActivity(new Intent(mContext, AttentionAndAttentionedActivity.class).putExtra("type", "关注").putExtra("taUserId", item.getUserId()));
                                }
                            });
                            tv_fans_count.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //TA的粉丝
                                    startActivity(new Intent(mContext, AttentionAndAttentionedActivity.class).putExtra("type", "粉丝").putExtra("taUserId", item.getUserId()));

                                }
                            });
                            // The badge is shown only when a badge URL is present.
                            if (Utils.isNullAndEmpty(item.badge)) {
                                clv_img_badge.setVisibility(View.GONE);
                            } else {
                                clv_img_badge.setVisibility(View.VISIBLE);
                                YeWuBaseUtil.getInstance().loadPic(item.badge, clv_img_badge);
                            }

                            //个人头像背景
                            RequestOptions options = RequestOptions.bitmapTransform(new BlurTransformation(mContext, 100)).placeholder(R.mipmap.mo_ren_pic).error(R.mipmap.mo_ren_pic).diskCacheStrategy(DiskCacheStrategy.ALL);
                            // Glide is bound to the application context, so the blurred background
                            // load is not tied to this activity's lifecycle. The placeholder and
                            // error images are the same default picture.
                            Glide.with(MyApplication.getInstance()).load(item.getHeadUrl()).apply(options).into(iv_img_bg);
                            YeWuBaseUtil.getInstance().loadPic(item.getHeadUrl(), clv_img);
                            //个人头像 查看大图
                            rl_look_big_pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The owner is taken to DayMyActivity, while other users see
                                    // the avatar full-size as a one-image list opened at index 0.
                                    if (userBaseId.equals(item.getUserId())) {//自己
                                        startActivity(new Intent(mContext, DayMyActivity.class));
                                    } else {
                                        List<String> list = new ArrayList<>();
                                        list.add(item.getHeadUrl());
                                        YeWuBaseUtil.getInstance().LookBigPicture(mContext, 0, list);
                                    }
                                }
                            });
                           showTopTitle("1");
                            tv_name.setText("" + item.getName());
                            // The "" + prefix turns a null sex into "null", which matches neither
                            // branch. Any value other than "F" or "M" leaves the sex icon
                            // unchanged.
                            if ("F".equals("" + item.getSex())) {
                                iv_img_sex.setImageResource(R.mipmap.icon_home_page_woman);
                            } else if ("M".equals("" + item.getSex())) {
                                iv_img_sex.setImageResource(R.mipmap.icon_home_page_man);
                            }

                            // Both extAtten "2" and "1" show as followed, each with its own icon.
                            // Any other value, including null, shows as not followed.
                            if ("2".equals(item.extAtten)) {
                                mCbFollow.setChecked(true);
                                mCbFollow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_new_follow_state_3), null, null, null);
                            } else if ("1".equals(item.extAtten)) {
                                mCbFollow.setChecked(true);
                                mCbFollow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_new_follow_state_2), null, null, null);
                            } else {
                                mCbFollow.setChecked(false);
                                mCbFollow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_new_follow_state_1), null, null, null);
                            }

                            // The join-group icon and its handler exist only when circleId is
                            // non-empty.
                            if (Utils.isNullAndEmpty(item.circleId)) {
                                iv_img_join_group.setVisibility(View.GONE);
                            } else {
                                iv_img_join_group.setVisibility(View.VISIBLE);
                                iv_img_join_group.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Controller221Version.getInstance().isJoinCircleGo(mContext, item.circleId);
                                    }
                                });
                            }
                            // This listener is attached only after the initial setChecked above,
                            // so restoring the saved follow state does not change the fan count or
                            // send a follow request. Any later programmatic setChecked will do
                            // both.
                            mCbFollow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        // The fan count is updated locally before the follow
                                        // request is sent. fansNum must parse as an integer: "12"
                                        // becomes "13" on follow and "11" on unfollow.
                                        item.fansNum = Integer.parseInt(item.fansNum) + 1 + "";
                                        tv_fans_count.setText("粉丝/" + item.fansNum);
                                        // When taIsMyFans is "1", a new follow shows the same icon
                                        // as extAtten "2" does on load. Otherwise it shows the
                                        // extAtten "1" icon.
                                        if ("1".equals(item.taIsMyFans)) {
                                            mCbFollow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_new_follow_state_3), null, null, null);
                                        } else {
                                            mCbFollow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_new_follow_state_2), null, null, null);
                                        }
                                    } else {
                                        item.fansNum = Integer.parseInt(item.fansNum) - 1 + "";
                                        tv_fans_count.setText("粉丝/" + item.fansNum);
                                        mCbFollow.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_new_follow_state_1), null, null, null);

                                    }
                                    // The follow request targets the profile's userId, falling
                                    // back to the id the page was opened with when userId is
                                    // empty.
                                    if (Utils.isNullAndEmpty(item.getUserId())) {
                                        attentionUser(getIntent().getStringExtra("id"));
                                    } else {
                                        attentionUser(item.getUserId());
                                    }
                                }
                            });

                            // The owner sees the beans entry instead of the chat bar, and others
                            // see the chat bar.
                            if (isSelf()) {
                                ll_layout_chat.setVisibility(View.GONE);
                                tv_qu_chong_zhi.setVisibility(View.VISIBLE);
                                tv_qu_chong_zhi.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, MyBeanActivity.class));
                                    }
                                });
                            } else {
                                ll_layout_chat.setVisibility(View.VISIBLE);
                                tv_qu_chong_zhi.setVisibility(View.GONE);
                            }
                        }

                    }
                });
    }

}
