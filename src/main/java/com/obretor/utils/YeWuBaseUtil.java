/*
 * Collects the app's shared business helpers behind one lazily created singleton: image loading
 * through Glide and Fresco, unread badges and notifications, chat login and chat-bubble
 * decoration, feed praise and picture grids, navigation by Intent, drawable builders, uploads to
 * object storage, and a signed blocking HTTP GET. Most state lives in SharedPreferences under the
 * "USER_DATE" file, such as user info, storage credentials, cached unread counts and pending
 * group-chat ids. Methods read and write that state in pairs, for example setUserInfo and
 * getUserInfo, or setInsertChatInfo and insertChatInfo. Results reach screens mainly through
 * EventBus posts, Handler messages or callback interfaces rather than return values. Network calls
 * go through model singletons whose OkGoCallback runs the next step, so most screen changes happen
 * later, after a server reply.
 */
package com.obretor.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.obretor.MainActivity;
import com.obretor.R;
import com.obretor.activity.Activity2028Version.BackLetterActivity;
import com.obretor.activity.Activity2028Version.BestNewWriteLetter;
import com.obretor.activity.Activity2028Version.NewLetterDetailActivity;
import com.obretor.activity.Activity2028Version.NewMyLetterActivity;
import com.obretor.activity.Activity2028Version.RealNameAuthenticationActivity;
import com.obretor.activity.Activity2028Version.SendCommentDialogFragment;
import com.obretor.activity.activityOldVersion.ActivityConsultantDetails;
import com.obretor.activity.activityOldVersion.ActivityDetailsArticle;
import com.obretor.activity.activityOldVersion.ActivityLogin;
import com.obretor.activity.activityOldVersion.AddNewPhoneActivity;
import com.obretor.activity.activityOldVersion.AnswerActivity;
import com.obretor.activity.activityOldVersion.ArticleZhuanLanDetailActivity;
import com.obretor.activity.activityOldVersion.ConselorOrderDetailActivity;
import com.obretor.activity.activityOldVersion.HaveBackLetterDetailActivity;
import com.obretor.activity.activityOldVersion.HotMailBoxActivity;
import com.obretor.activity.activityOldVersion.HuaTiAndLeiTaiDetailActivity;
import com.obretor.activity.activityOldVersion.MoFaVideoViewDetailActivity;
import com.obretor.activity.activityOldVersion.MyGradeActivity;
import com.obretor.activity.activityOldVersion.NewMoodDetailActivity;
import com.obretor.activity.activityOldVersion.NewNewWarmHeartCounselorHomePageActivity;
import com.obretor.activity.activityOldVersion.NewPunchTheClockActivity;
import com.obretor.activity.activityOldVersion.PsychologyFmActivity;
import com.obretor.activity.activityOldVersion.QuestionAndTalkDetailActivity;
import com.obretor.activity.activityOldVersion.RechangeBeanActivity;
import com.obretor.activity.activityOldVersion.TodayHuaTiActivity;
import com.obretor.activity.activityOldVersion.TodayLeiTaiActivity;
import com.obretor.activity.activityOldVersion.UserHomePageActivity;
import com.obretor.activity.activityOldVersion.YaoQingZhuanFanDouActivity;
import com.obretor.activity.old.EnterpriseDetailActivity;
import com.obretor.activity.ui.CircleAskQuestionActivity;
import com.obretor.activity.ui.CircleInformationActivity;
import com.obretor.activity.ui.CircleMemberListActivity;
import com.obretor.activity.ui.CircleQuestionsAndAnswersDetailActivity;
import com.obretor.activity.ui.CommentDetailActivity;
import com.obretor.activity.ui.HelperIsQualityExamActivity;
import com.obretor.activity.ui.HunDunDetailActivity;
import com.obretor.activity.ui.LabelTagActivity;
import com.obretor.activity.ui.LetterClaimActivity;
import com.obretor.activity.ui.PublishTalkSuccessActivity;
import com.obretor.activity.ui.UploadImgActivity;
import com.obretor.activity.ui.VipDeatilActivity;
import com.obretor.adapter.CommentDetailImageGridAdapter;
import com.obretor.allAlertDialog.AlertDialogDaShang;
import com.obretor.bean.AllNotifyMessageBean;
import com.obretor.bean.CircleHelperVersion.CircleListBean;
import com.obretor.bean.DongTaiPingLunListBean;
import com.obretor.bean.NewWarmHeartTeacherHOmePageListBean;
import com.obretor.bean.NotifyPingLunZanShangBean;
import com.obretor.bean.OssSTSBean;
import com.obretor.bean.UserInfoBean;
import com.obretor.bean.bean2025Version.DongTaiUpdateBean;
import com.obretor.bean.bean2130Version.CommentOnTheMiddleBuildingBean;
import com.obretor.contants.AllUrl;
import com.obretor.contants.Constants;
import com.obretor.controller.Controller221Version;
import com.obretor.customview.CanDoBlankGridView;
import com.obretor.customview.CornerTransform;
import com.obretor.customview.GlideRoundTransform;
import com.obretor.customview.SuperSwipeRefreshLayout;
import com.obretor.dialogFragment.CommentDeleteReportDialogFragment;
import com.obretor.event.MainActivityEvent;
import com.obretor.globals.MyApplication;
import com.obretor.interfaceCallBack.CommentAndReplyCallBack;
import com.obretor.interfaceCallBack.CommentDeleteCallBack;
import com.obretor.interfaceCallBack.DongHuaCallBack;
import com.obretor.interfaceCallBack.PullRefreshCallBack;
import com.obretor.listener.dialogInterface.CurrencyDialogCallBack;
import com.obretor.okGoUtil.GsonUtils;
import com.obretor.okGoUtil.NetworkUtils;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.AllModel;
import com.obretor.okGoUtil.allmodel.MiaoMiaoMiaoFragmentModel;
import com.obretor.okGoUtil.allmodel.Model2120Version;
import com.obretor.okGoUtil.allmodel.Model2130Version;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.okGoUtil.allmodel.Model2_0_14Version;
import com.obretor.okGoUtil.allmodel.QunLiaoModel;
import com.obretor.popupwindow.ApplyMailWindow;
import com.obretor.rongyun.custonmadapter.RongYunMessageListAdapter;
import com.obretor.rongyun.message.CustomizeMessage;
import com.obretor.rongyun.message.CustomizeRongYunCircleNoticeMessage;
import com.obretor.rongyun.message.CustomizeRongYunCircleQuestionMessage;
import com.obretor.rongyun.message.CustomizeRongYunWelcomeMessage;
import com.obretor.rongyun.message.CustomizeRongYunWhereTypeMessage;
import com.obretor.service.NotificationClickReceiver;
import com.obretor.shareCustom.ShareUtils;
import com.obretor.tools.Webp2PngUtil;
import com.obretor.widgets.CircleImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureVideoPlayActivity;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import jaydenxiao.com.expandabletextview.ExpandableTextView;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The instance keeps only three fields: the badge count, the click timestamp and the reward
 * dialog. Every other helper receives its Context and views as arguments, so one instance serves
 * every screen, and those three fields are shared by all callers.
 */
public class YeWuBaseUtil {

    /**
     * Declared volatile so that a thread passing the unsynchronized first null check in
     * getInstance sees a fully constructed object that another thread published.
     */
    private static volatile YeWuBaseUtil mYeWuBaseUtil;


    /**
     * The constructor is private, so getInstance is the only way to obtain the object.
     */
    private YeWuBaseUtil() {
    }

    /**
     * Uses double-checked locking. The outer check skips the lock once the instance exists. The
     * inner check, made under the class lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static YeWuBaseUtil getInstance() {
        if (mYeWuBaseUtil == null) {
            synchronized (YeWuBaseUtil.class) {
                if (mYeWuBaseUtil == null) {
                    mYeWuBaseUtil = new YeWuBaseUtil();
                }
            }
        }
        return mYeWuBaseUtil;
    }

    /**
     * 获取渠道名
     *
     * @return 读取 UMENG_CHANNEL，获取失败返回null；没有Context时返回YYB
     */
    public String getChannelName() {
        // Reads the channel from the application-level meta-data. Without an application instance
        // it returns "YYB" at once. On any exception, or when there is no meta-data bundle, it
        // returns null. If the bundle lacks the key, get returns null, and the concatenation with
        // "" turns that into the text "null" rather than a null reference.
        String channelName = null;
        Context context = MyApplication.getInstance();
        if (context == null) {
            return "YYB";
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                //注意此处为ApplicationInfo 而不是 ActivityInfo,因为友盟设置的meta-data是基于application标签下的
                //而不是在activity标签下，所以不能用PackageItemInfo.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Concatenating with "" also turns a numeric meta-data value, which the
                        // package manager stores as an Integer, into its string form.
                        channelName = applicationInfo.metaData.get("UMENG_CHANNEL") + "";
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelName;
    }

    //简化打印log输出
    public void Loge(String message) {
        // Messages are dropped when isDebug sees the production API address, so builds pointed at
        // production print nothing through this path.
        if (isDebug()) {
            Log.e("info", message);
        }
    }


    //简化glide图片加载
    public void loadPic(Object arg, ImageView target) {
        // arg may be any Glide model, such as a URL string, a resource id or a file, with the
        // shared options from Utils.glideLoadApplyZhiJiao. Because the load is bound to the
        // application context, it is not cancelled when the calling screen is destroyed.
        Glide.with(MyApplication.getInstance()).load(arg).apply(Utils.glideLoadApplyZhiJiao()).into(target);
    }

    /**
     * Same load, with the options built from defaultRes by Utils.glideLoadApplyZhiJiao(Integer).
     */
    public void loadPic(Object arg, ImageView target, Integer defaultRes) {
        Glide.with(MyApplication.getInstance()).load(arg).apply(Utils.glideLoadApplyZhiJiao(defaultRes)).into(target);
    }

    /**
     * Avatar variant. For URLs on the two listed image hosts it appends an image-processing query
     * that auto-orients the picture, fill-resizes it to 100×100 and sets quality 90, so a small
     * avatar downloads a thumbnail instead of the full picture. Other URLs and resource ids load
     * unchanged.
     */
    public void loadPic(Object arg, CircleImageView target) {
        if (!Utils.isNullAndEmpty("" + arg) && (("" + arg).contains("bucket.oss-host.example") || ("" + arg).contains("img.app-host.example"))) {
            Glide.with(MyApplication.getInstance()).load(arg + "?x-oss-process=image/auto-orient,1/resize,m_fill,w_100,h_100/quality,q_90").apply(Utils.glideLoadApplyZhiJiao()).into(target);
        } else {
            Glide.with(MyApplication.getInstance()).load(arg).apply(Utils.glideLoadApplyZhiJiao()).into(target);
        }
    }

    /**
     * arg2 picks the options. true uses the same options as the two-argument load. false uses
     * Utils.glideAllDiskCache, which is what setVipMedalAndHeadFrame passes for frames, medals and
     * identity images.
     */
    public void loadPic(Object arg, ImageView target, boolean arg2) {
        if (arg2) {
            Glide.with(MyApplication.getInstance()).load(arg).apply(Utils.glideLoadApplyZhiJiao()).into(target);
        } else {
            Glide.with(MyApplication.getInstance()).load(arg).apply(Utils.glideAllDiskCache()).into(target);
        }
    }


    /**
     * Fresco variant. An empty URL returns without touching the view, so the view keeps its
     * previous picture. The request waits for the first pre-draw pass, because only then are
     * getWidth and getHeight non-zero. Those sizes feed ResizeOptions so the decoded bitmap
     * matches the view.
     */
    public void loadPic(String url, final SimpleDraweeView simpleDraweeView) {
        if (Utils.isNullAndEmpty(url)) return;
        simpleDraweeView.getViewTreeObserver().addOnPreDrawListener(new
                                                                            ViewTreeObserver.OnPreDrawListener() {
                                                                                @Override
                                                                                public boolean onPreDraw() {
                                                                                    //这一步必须要做,否则不会显示.
                                                                                    simpleDraweeView.getViewTreeObserver().removeOnPreDrawListener(this);
                                                                                    // The GIF check uses the "image/<ext>" string from
                                                                                    // getStringUrlSuffixGif; for example ".../a.gif"
                                                                                    // gives "image/gif". Only GIFs get auto-playing
                                                                                    // animation.
                                                                                    if (PictureMimeType.isGif(getStringUrlSuffixGif(url))) {
                                                                                        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                                                                                                .setResizeOptions(new ResizeOptions(simpleDraweeView.getWidth(), simpleDraweeView.getHeight()))
                                                                                                .build();
                                                                                        AbstractDraweeController controller = Fresco
                                                                                                .newDraweeControllerBuilder()
                                                                                                .setImageRequest(imageRequest)
                                                                                                .setOldController(simpleDraweeView.getController())
                                                                                                .setAutoPlayAnimations(true)
                                                                                                .build();
                                                                                        simpleDraweeView.setController(controller);
                                                                                    } else if (PictureMimeType.ofImage() == PictureMimeType.isPictureType(getStringUrlSuffix(url))) {
                                                                                        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                                                                                                .setResizeOptions(new ResizeOptions(simpleDraweeView.getWidth(), simpleDraweeView.getHeight()))
                                                                                                .build();
                                                                                        AbstractDraweeController controller = Fresco
                                                                                                .newDraweeControllerBuilder()
                                                                                                .setImageRequest(imageRequest)
                                                                                                .setOldController(simpleDraweeView.getController())
                                                                                                .build();
                                                                                        simpleDraweeView.setController(controller);
                                                                                    }
                                                                                    // Returning true lets the current draw pass go
                                                                                    // ahead.
                                                                                    return true;
                                                                                }
                                                                            });
    }

    //简化glide图片加载
    public void loadPic(Context mContext, Object arg, ImageView target, int roundingRadius) {
        // Builds options for a rounded thumbnail. It center-crops, applies GlideRoundTransform
        // with roundingRadius in whatever unit that transform expects, shows the default picture
        // as placeholder and on error, and caches both source and resized images on disk.
        RequestOptions option = new RequestOptions()
                .centerCrop()
                .transform(new GlideRoundTransform(mContext, roundingRadius))
                .placeholder(R.mipmap.mo_ren_pic)
                .error(R.mipmap.mo_ren_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(MyApplication.getInstance()).load(arg).apply(option).into(target);
    }

    //简化glide图片加载 圆角图片
    public void loadPic(Context mContext, Object arg, ImageView target, int roundingRadius, boolean isLeftTop, boolean isTopRight, boolean isLeftBottom, boolean isRightBottom) {
        // Unlike the previous overload, the radius is given in dp and converted to pixels first,
        // so 6 on a 3× screen becomes 18 px. The four flags go to CornerTransform.setExceptCorner,
        // which decides which corners are left without rounding.
        CornerTransform cornerTransform = new CornerTransform(mContext, Utils.dp2px(mContext, roundingRadius));
        //设置不绘制圆角的角
        cornerTransform.setExceptCorner(isLeftTop, isTopRight, isLeftBottom, isRightBottom);
        RequestOptions option = new RequestOptions()
                .centerCrop()
                .transform(cornerTransform)
                .placeholder(R.mipmap.mo_ren_pic)
                .error(R.mipmap.mo_ren_pic)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(MyApplication.getInstance()).load(arg).apply(option).into(target);
    }

    /**
     * SuperSwipeRefreshLayout:下拉刷新封装
     *
     * @param mContext
     * @param swipeRefreshLayout
     */
    public void SuperSwipeRefreshLayout(final Context mContext, final SuperSwipeRefreshLayout swipeRefreshLayout, PullRefreshCallBack callBack) {
        //设置下拉刷新背景颜色
        swipeRefreshLayout.setHeaderViewBackgroundColor(Color.GRAY);
        // Builds a custom header with three states: an arrow with pull text at rest, a flipped
        // arrow with release text when the pull is far enough, and a progress bar while
        // refreshing. The header is inflated with a null parent, so it has no layout params until
        // the layout attaches it.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_head, null);
        final ProgressBar pb_view = headView.findViewById(R.id.pb_view);
        final TextView text_view = headView.findViewById(R.id.text_view);
        text_view.setText("下拉刷新");
        final ImageView image_view = headView.findViewById(R.id.image_view);
        image_view.setVisibility(View.VISIBLE);
        image_view.setImageResource(R.mipmap.down_arrow);
        pb_view.setVisibility(View.GONE);
        swipeRefreshLayout.setHeaderView(headView);
        swipeRefreshLayout.setTargetScrollWithLayout(true);
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // The arrow is swapped for the progress bar before the callback runs, so the
                // refreshing state is on screen even while pullRefresh does its work.
                text_view.setText("(｀・ω・´)喵喵喵...");
                image_view.setVisibility(View.GONE);
                pb_view.setVisibility(View.VISIBLE);
                callBack.pullRefresh();
                // The spinner stops after a fixed 1000 ms, whether or not the caller's load has
                // finished, because the callback has no way to report completion. If the device is
                // offline at that moment, a network-error toast also appears.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        pb_view.setVisibility(View.GONE);
                        if (!NetworkUtils.isNetworkAvailable(mContext)) {
                            Utils.showToast(mContext, "网络异常，请稍后重试");
                        }
                    }
                }, 1000);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
                // The flag switches between the release and pull texts, and the arrow turns 180
                // degrees to point up when enable is true. Both are set on every change, so moving
                // the finger back restores the resting look.
                text_view.setText(enable ? "松开刷新" : "下拉刷新");
                image_view.setVisibility(View.VISIBLE);
                image_view.setRotation(enable ? 180 : 0);
            }
        });
    }

    //获取控件在窗口中的位置
    public int[] getViewLocation(Context context, View view) {
        // Returns {x, y} relative to the window, not the screen. Before the view has been laid
        // out, both values are 0.
        int[] viewLoc = new int[2];
        view.getLocationInWindow(viewLoc);
        return viewLoc;
    }


    //弹框提示去记录心情
    public void goRecordMood(Context mContext) {
        // Shows a two-button dialog. Only confirm does anything: it opens the mood screen with an
        // empty "type" extra.
        Utils.showNormalDialog(mContext, "这个岛屿被重重迷雾包围着，但隐约看到闪动着很多人影。似乎记录心情就能得到打开迷雾的钥匙", "取消", "记录心情", new CurrencyDialogCallBack() {
            @Override
            public void confirm() {//去记录心情
                mContext.startActivity(new Intent(mContext, NewMoodDetailActivity.class).putExtra("type", ""));
            }

            @Override
            public void close() {
            }
        });
    }

    //设置信件子类未读角标
    public void setMessageTextViewIsVisible(int unreadCount, TextView mTextView_msgNum) {
        // Caps the badge at two digits: 150 shows "99+", 0 or a negative count hides the view, and
        // 7 shows "7".
        if (unreadCount > 99) {
            mTextView_msgNum.setText("99+");
            mTextView_msgNum.setVisibility(View.VISIBLE);
        } else if (unreadCount <= 0) {
            mTextView_msgNum.setVisibility(View.GONE);
        } else {
            mTextView_msgNum.setVisibility(View.VISIBLE);
            mTextView_msgNum.setText("" + unreadCount);
        }
    }

    //设置信件子类未读角标
    public void setMessageTextViewIsVisible(int unreadCount, int compare, TextView mTextView_msgNum, TextView mTextView_hongDian) {
        // Two-view badge. Over 99 it shows "99+" and hides the dot. When unreadCount equals
        // compare, the number hides and a plain dot shows if the count is positive: (3, 3) gives a
        // dot and (0, 0) shows nothing. Otherwise the number shows and the dot hides, so (5, 3)
        // shows "5".
        if (unreadCount > 99) {
            mTextView_msgNum.setText("99+");
            mTextView_hongDian.setVisibility(View.GONE);
            mTextView_msgNum.setVisibility(View.VISIBLE);
        } else if (unreadCount == compare) {
            mTextView_msgNum.setVisibility(View.GONE);
            if (unreadCount > 0) {
                mTextView_hongDian.setVisibility(View.VISIBLE);
            } else {
                mTextView_hongDian.setVisibility(View.GONE);
            }
        } else {
            mTextView_hongDian.setVisibility(View.GONE);
            mTextView_msgNum.setVisibility(View.VISIBLE);
            mTextView_msgNum.setText("" + unreadCount);
        }
    }

    //通知列表 赞赏评论
    public void notifyZanShangPingLun(Context mContext, List<NotifyPingLunZanShangBean.DataEntity.DataListEntity> mList, NotifyPingLunZanShangBean.DataEntity.DataListEntity item, BaseViewHolder helper, CircleImageView mCircleImageView, ImageView iv_img_red_point,
                                      LinearLayout ll_layout_message, TextView tv_text_message_title, TextView tv_text_message_content, TextView tv_text_message_time, String type) {
        // Binds one notification row and its click. A null read flag counts as unread, so the red
        // point shows.
        if (item.read != null && item.read) {
            iv_img_red_point.setVisibility(View.GONE);
        } else {
            iv_img_red_point.setVisibility(View.VISIBLE);
        }
        //消息标题
        tv_text_message_title.setText(item.messageTitle != null ? item.messageTitle : "暂无标题");
        //消息摘要
        tv_text_message_content.setText(item.messageContent != null ? item.messageContent : "暂无内容");
        //时间
        tv_text_message_time.setText(RongDateUtils.getConversationListFormatDate(item.createDate, mContext) + "");
        // A null or empty messageType becomes "", so the string switch below cannot throw a
        // NullPointerException.
        String messageType = item.messageType;
        if (Utils.isNullAndEmpty(messageType)) messageType = "";
        // 系统类消息用灰色背景
        if ("sys".equals(messageType) || "urgent".equals(messageType) || "renew".equals(messageType) || "bindPhone".equals(messageType)) {
            ll_layout_message.setBackgroundColor(Color.parseColor("#f8f8f8"));
        } else {
            ll_layout_message.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // The avatar starts disabled so the fixed system icons do nothing when tapped. Only the
        // default branch re-enables it and attaches a jump to the profile.
        mCircleImageView.setEnabled(false);
        switch (messageType) {
            case "mail_rank": // 来信榜
            case "column_rank": // 专栏榜
                getInstance().loadPic(R.mipmap.icon_user_study_rank, mCircleImageView);
                break;
            case "bindPhone": // 没绑定手机
                getInstance().loadPic(R.mipmap.icon_bind_phone, mCircleImageView);
                break;
            case "sys": // 系统公告
            case "real_name": // 实名认证
                getInstance().loadPic(R.mipmap.icon_xi_tong_gong_gao, mCircleImageView);
                break;
            case "renew": // 续费
            case "rank_win": // 榜上
            case "rank_lose": // 击败
            case "rank_eq": // 平手
                getInstance().loadPic(R.mipmap.icon_lei_tai_hua_ti_geng_xin, mCircleImageView);
                break;
            case "urgent": // 来信解救成功
                getInstance().loadPic(R.mipmap.icon_ling_qu_you_jin_ji_letter, mCircleImageView);
                break;
            case "honor": // 获得勋章
                getInstance().loadPic(R.mipmap.icon_huo_de_xun_zhang, mCircleImageView);
                break;
            case "level": // 等级提升
                getInstance().loadPic(R.mipmap.icon_deng_ji_ti_sheng, mCircleImageView);
                break;
            case "exam_success": // 审核成为暖心咨询师
            case "exam_failure": // 审核没有成为暖心咨询师
                getInstance().loadPic(R.mipmap.icon_kao_shi_tong_guo_wei_guo, mCircleImageView);
                break;
            case "sign": // 打卡通知
                getInstance().loadPic(R.mipmap.icon_da_success, mCircleImageView);
                break;
            case "chat_group_leave":
            case "chat_group_kick":
            case "chat_group_back":
            case "chat_group_enjoin": // 群聊提醒
                getInstance().loadPic(R.mipmap.icon_qun_liao_ti_xing, mCircleImageView);
                break;
            case "gift": // 礼物
                getInstance().loadPic(R.mipmap.icon_notify_gift, mCircleImageView);
                break;
            case "own_code": // 我的邀请码
            case "code": // 有人填写了你的邀请码
            case "invite_code": // 填写邀请码
                getInstance().loadPic(R.mipmap.icon_yai_qing_zhuan_dou_zi, mCircleImageView);
                break;
            case "order": // 咨询师接单
                getInstance().loadPic(R.mipmap.icon_conselor_manager_message, mCircleImageView);
                break;
            case "forbidden":
                getInstance().loadPic(R.mipmap.icon_system_message_forbidden, mCircleImageView);
                break;
            case "circle_out": // 移出圈子
                getInstance().loadPic(R.mipmap.icon_circle_removed, mCircleImageView);
                break;
            default: // 其他类型显示发送人头像，匿名时显示默认图标
                // A see value of "1" shows the app logo instead of the sender. Any other value,
                // including null, shows the sender's head and wires a tap through the
                // four-argument goToPersonHomePage, where isHelper "1" or "2" opens the counselor
                // page.
                if (!"1".equals("" + item.see)) {
                    mCircleImageView.setEnabled(true);
                    getInstance().loadPic(item.fromUserHeaderUrl, mCircleImageView);
                    getInstance().goToPersonHomePage(mContext, mCircleImageView, item.isHelper, item.fromUserId);
                } else {
                    getInstance().loadPic(R.mipmap.icon_app_logo, mCircleImageView);
                }
                break;
        }
        // The click listener is replaced on every bind, so a recycled row always acts on the item
        // it currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String getType = item.goType;
                // The read update runs when read is null, or when it is false and the message is
                // not a bind-phone prompt, so unread bind-phone rows stay unread here. A null read
                // flag enters the block even for a bind-phone message.
                if (item.read == null || (!item.read && !"bindPhone".equals(item.messageType))) {// 点击后设置当前为已读消息，绑定手机的消息不在这里设为已读
                    // Ranking targets first send a broadcast with the "leiTaiUpdate" result, so
                    // receivers registered for that action can reload.
                    if ("rank_arena".equals(getType) || "rank_view".equals(getType)) {
                        mContext.sendBroadcast(new Intent().setAction("com.obretor.ti_wen_talk").putExtra("result", "leiTaiUpdate"));
                    }
                    item.read = true;
                    iv_img_red_point.setVisibility(View.GONE);
                    // Both the bound item and the list entry at the adapter position are marked
                    // read, so a later rebind from the list keeps the red point hidden.
                    mList.get(helper.getAdapterPosition()).read = true;//记得改变数据源的值
                    String messageType;
                    if ("notice".equals(type)) {
                        messageType = item.messageType;
                    } else {
                        messageType = item.messageType;
                    }
                    // Once the server accepts the read mark, an EventBus message asks for the
                    // unread counts to be refreshed. Errors are ignored, and the local flag stays
                    // set.
                    MiaoMiaoMiaoFragmentModel.getInstance().FxfMyNewsController_updateNoneNewsRead(mContext, item.id, messageType, new OkGoCallback() {
                        @Override
                        public void success(String s) throws JSONException {
                            EventBus.getDefault().post(new MainActivityEvent("未读消息数量刷新"));
                        }

                        @Override
                        public void error(String errorCode, String message) {

                        }
                    });
                }
                // goType gets the same normalisation. An empty or unknown value matches no case,
                // and the tap then only marks the row read.
                if (Utils.isNullAndEmpty(getType)) getType = "";
                // Routes by goType, and the id passed depends on the case. Most detail screens get
                // sourceId. "mail", "question"/"forward"/"say", "reward", "view"/"arena" and
                // "user" use parentSourceId. "userInfo" uses fromUserId.
                switch (getType) {
                    case "video": // 视频
                        mContext.startActivity(new Intent(mContext, MoFaVideoViewDetailActivity.class).putExtra("id", item.sourceId));
                        break;
                    case "audio": // 音频
                        mContext.startActivity(new Intent(mContext, PsychologyFmActivity.class).putExtra("id", item.sourceId));
                        break;
                    case "circle_question": // 圈子问题详情
                        YeWuBaseUtil.getInstance().startCircleQuestionsAndAnswersDetail(mContext, item.sourceId);
                        break;
                    case "circle": // 圈子
                        Controller221Version.getInstance().isJoinCircleGo(mContext, item.sourceId);
                        break;
                    case "bindPhone": // 绑定手机号提示
                        Utils.bandPhone(mContext);
                        break;
                    case "order": // 我的预约订单
                        mContext.startActivity(new Intent(mContext, ConselorOrderDetailActivity.class).putExtra("id", item.sourceId));
                        break;
                    case "user": // 个人主页
                        setGoToUserHomePager(mContext, item.parentSourceId);
                        break;
                    case "invite_code": // 填写邀请码
                        mContext.startActivity(new Intent(mContext, YaoQingZhuanFanDouActivity.class));
                        break;
                    case "urgent_mail": // 来信解救
                        // For urgent mail, the server is asked whether the letter has been
                        // answered. isBack "1" opens the answered-letter screen and any other
                        // value opens the unanswered one; errors open nothing.
                        AllModel.getInstance().selectMailIsBack(mContext, item.sourceId, new OkGoCallback() {
                            @Override
                            public void success(String result) throws Exception {
                                if ("1".equals(new JSONObject(result).getJSONObject("data").getString("isBack"))) {
                                    mContext.startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.sourceId));
                                } else {
                                    mContext.startActivity(new Intent(mContext, NewLetterDetailActivity.class).putExtra("id", item.sourceId));
                                }
                            }

                            @Override
                            public void error(String errorCode, String message) {

                            }
                        });
                        break;
                    case "mail": // 来信
                        mContext.startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", item.parentSourceId));
                        break;
                    case "question": // 互动问题
                    case "forward": // 回信
                    case "say": // 评论
                        // These three types open the thread given by parentSourceId and pass the
                        // specific item's sourceId as "huanHuanId".
                        mContext.startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", item.parentSourceId).putExtra("huanHuanId", item.sourceId));
                        break;
                    case "reward": // 挖迷雾详情
                        YeWuBaseUtil.getInstance().startHunDunDeatilActivity(mContext, item.parentSourceId);
                        break;
                    case "level": // 等级
                        mContext.startActivity(new Intent(mContext, MyGradeActivity.class));
                        break;
                    case "column": // 专栏
                        mContext.startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", item.sourceId));
                        break;
                    case "article": // 文章
                        mContext.startActivity(new Intent(mContext, ActivityDetailsArticle.class).putExtra("infoId", item.sourceId));
                        break;
                    case "view": // 跳到话题和广场详情
                    case "arena":
                        mContext.startActivity(new Intent(mContext, HuaTiAndLeiTaiDetailActivity.class).putExtra("id", item.parentSourceId));
                        break;
                    case "rank_arena_detail": // 擂台详情
                    case "rank_arena": // 擂台排行榜
                        mContext.startActivity(new Intent(mContext, TodayLeiTaiActivity.class).putExtra("id", item.sourceId));
                        break;
                    case "rank_view": // 暖心榜
                        mContext.startActivity(new Intent(mContext, TodayHuaTiActivity.class).putExtra("id", item.sourceId));
                        break;
                    case "sign": // 打卡
                        mContext.startActivity(new Intent(mContext, NewPunchTheClockActivity.class).putExtra("sign", "sign").putExtra("type", "newsShare"));
                        break;
                    case "go_system": // 实名认证
                        mContext.startActivity(new Intent(mContext, RealNameAuthenticationActivity.class).putExtra("type", "go_system"));
                        break;
                    case "userInfo": // 发送人主页
                        setGoToUserHomePager(mContext, item.fromUserId);
                        break;
                }
            }
        });
    }

    /**
     * 有跳转到个人主页全部一块儿
     *
     * @param mContext
     * @param id
     */
    private void setGoToUserHomePager(Context mContext, String id) {
        // Asks the server which profile screen fits. isHelper "1" opens the counselor home page
        // with the id as "id"; anything else opens the user home page with it as "getUserBaseId".
        // Error code "-99" also leads to the user page; other errors open nothing.
        Model2_0_14Version.getInstance().isHelper(mContext, id, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                if ("1".equals(new JSONObject(result).getJSONObject("data").getString("isHelper"))) {
                    mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", id));
                } else {
                    mContext.startActivity(new Intent(mContext, UserHomePageActivity.class).putExtra("getUserBaseId", id));
                }
            }

            @Override
            public void error(String errorCode, String message) {
                if ("-99".equals(errorCode)) {
                    mContext.startActivity(new Intent(mContext, UserHomePageActivity.class).putExtra("getUserBaseId", id));
                }
            }
        });
    }

    /**
     * 主要用于角标更新
     */
    public void updateUnReadMessageCount() {
        // Fetches unread counts and caches the raw JSON under "user_message", so the int overload
        // can replay it. It then posts a DataEntity on EventBus. The chat unread slot is filled
        // from MainActivity.unReadCount, not from the server reply.
        MiaoMiaoMiaoFragmentModel.getInstance().FxfMyNewsController_selectUserUnReadNews(MyApplication.getInstance(), new OkGoCallback() {
            @Override
            public void success(String result) throws JSONException {
                //缓存未读消息数据并通知更新
                MyTools.putSharePre(MyApplication.getInstance(), "USER_DATE", "user_message", result);
                AllNotifyMessageBean bean   = GsonUtils.fromJson(result, AllNotifyMessageBean.class);
                EventBus.getDefault().post(new AllNotifyMessageBean.DataEntity(bean.getData().commentNum,
                        bean.getData().noticeNum, bean.getData().mailNum, bean.getData().admireNum, MainActivity.unReadCount,
                        bean.getData().allNum, bean.getData().allReward, bean.getData().helloNum, bean.getData().systemTime,
                        bean.getData().helloTime, bean.getData().rewardNum, bean.getData().rewardTime, bean.getData().circleNum,
                        bean.getData().interactionTime, bean.getData().interactionNum));
            }

            @Override
            public void error(String errorCode, String message) {

            }
        });
    }

    /**
     * Republishes the cached counts with only the chat unread number replaced, so a change in chat
     * unread needs no network call. With nothing cached it falls back to the network version,
     * which uses MainActivity.unReadCount instead of this argument.
     */
    public void updateUnReadMessageCount(int unReadCount) {
        String record = MyTools.getSharePreStr(MyApplication.getInstance(), "USER_DATE", "user_message");
        if (!Utils.isNullAndEmpty(record)) {
            AllNotifyMessageBean bean = GsonUtils.fromJson(record, AllNotifyMessageBean.class);
            EventBus.getDefault().post(new AllNotifyMessageBean.DataEntity(bean.getData().commentNum,
                    bean.getData().noticeNum, bean.getData().mailNum, bean.getData().admireNum, unReadCount,
                    bean.getData().allNum, bean.getData().allReward, bean.getData().helloNum, bean.getData().systemTime,
                    bean.getData().helloTime, bean.getData().rewardNum, bean.getData().rewardTime, bean.getData().circleNum,
                    bean.getData().interactionTime, bean.getData().interactionNum));
        } else {
            updateUnReadMessageCount();
        }
    }

    //刷新所有数据
    public void changeAcountUpdateData(Context mContext) {
        // Posts a single "allMainFragmentUpdate" event; the event name is its whole payload.
        EventBus.getDefault().post(new MainActivityEvent("allMainFragmentUpdate"));
    }

    /**
     * 获取到融云token之后 ，进行登录聊天操作
     */
    public void rongYunLogin() {
        // Connects the chat client with the token from the stored user info. When there is no
        // token, the token is rejected, or connecting fails, it still runs initRongYunLogin, so
        // the unread listeners and level icons start without chat.
        String     registerToken = getInstance().getUserInfo().rongToken;
        if (Utils.isNullAndEmpty(registerToken)) {
            initRongYunLogin();
            return;
        }
        RongIM.connect(registerToken, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                getInstance().Loge("onTokenIncorrect");
                initRongYunLogin();
            }

            @Override
            public void onSuccess(String s) {
                getInstance().Loge("rongyunSuccess");
                //获取成功后，初始化融云操作
                RongIM.getInstance().setNotificationQuietHours("00:00:00", 1439, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
                // The same two events are posted on success and on every failure path, so the main
                // screen always sets up its unread listener and refreshes its conversation list.
                EventBus.getDefault().post(new MainActivityEvent("初始化未读数量监听"));
                EventBus.getDefault().post(new MainActivityEvent("融云会话列表刷新"));
                RongIM.getInstance().enableNewComingMessageIcon(true);//开启新消息提醒
                RongIM.getInstance().enableUnreadMessageIcon(true);//开启未读消息提醒
                //圈子等级图标和圈子管理员储存
                getLvIconAndManage();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                initRongYunLogin();
            }
        });
    }

    //初始化刷新操作
    private void initRongYunLogin() {
        // Fallback path. Besides posting the two events, it sets MainActivity.unReadCount to 0
        // before fetching counts, so the network update publishes 0 chat unread.
        EventBus.getDefault().post(new MainActivityEvent("初始化未读数量监听"));
        EventBus.getDefault().post(new MainActivityEvent("融云会话列表刷新"));
        MainActivity.unReadCount = 0;
        getInstance().updateUnReadMessageCount();
        //圈子等级图标和圈子管理员储存
        getLvIconAndManage();
    }

    /**
     * 获取圈子等级和管理员图标
     */
    public void getLvIconAndManage() {
        // Fetches level and manager icons and stores the reply's "extraData" object as JSON under
        // "chat_user_info". If the reply has no extraData, getJSONObject throws a JSONException
        // and nothing is stored.
        QunLiaoModel.getInstance().user_level_get_lv_icon(MyApplication.getContext(), null, new OkGoCallback() {
            @Override
            public void success(String result) throws JSONException {
                JSONObject jsonObject = new JSONObject(result);
                MyTools.putSharePre(MyApplication.getInstance(), "USER_DATE", "chat_user_info", jsonObject.getJSONObject("extraData").toString());
            }

            @Override
            public void error(String errorCode, String message) {
            }
        });

    }

    /**
     * 退出登录时  融云账号就会退出
     */
    public void rongYunLoginOut() {
        RongIM.getInstance().logout();
    }

    //去冲值
    public void quChongZhi(Context mContext) {
        mContext.startActivity(new Intent(mContext, RechangeBeanActivity.class));
    }

    //跳到谷歌地图去导航
    public void googleMapDaoHang(Context mContext, String strLatitude, String strLongitude, String address) {
        // If the map app's package is installed, it launches a navigation URI with the
        // coordinates, tied to that package so no chooser appears. Otherwise it shows a toast and
        // opens the store page for that package.
        if (Utils.isAvilible(mContext, "com.google.android.apps.maps")) {
            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + strLatitude + "," + strLongitude + ", + Sydney +Australia");
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            mContext.startActivity(mapIntent);
        } else {//没有安装谷歌地图
            Utils.showToast(mContext, "您尚未安装谷歌地图");
            Uri uri = Uri.parse("market://details?id=com.google.android.apps.maps");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(it);
        }
    }

    //跳到高德地图去导航
    public void gaodeMapDaoHang(Context mContext, String strLatitude, String strLongitude, String address) {
        // Same pattern with another map app's URI scheme. Intent.getIntent parses the string and
        // throws URISyntaxException if it is malformed; that exception is only logged, and nothing
        // starts.
        if (Utils.isAvilible(mContext, "com.autonavi.minimap")) {
            try {
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=慧医&poiname=" + address + "&lat=" + strLatitude + "&lon=" + strLongitude + "&dev=0");
                mContext.startActivity(intent);
            } catch (URISyntaxException e) {
                android.util.Log.e("intent", e.getMessage());
            }
        } else {//没有安装高德地图
            Utils.showToast(mContext, "您尚未安装高德地图");
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(it);
        }
    }

    /**
     * The last count passed to showJiaoBiao. The next call compares against it, so the
     * sound-and-vibration notification fires only when the count rises.
     */
    private int     lastBadgeCount = 0;

    /**
     * 桌面的小红点
     *
     * @param context
     * @param mLetterInboxCount
     */
    public void showJiaoBiao(Context context, int mLetterInboxCount) {
        // The cast requires an Activity. Builds a notification that carries the count and, when
        // tapped, sends a "badgeNotification" broadcast to NotificationClickReceiver. It is then
        // passed with id 1007 to DifferentNotifications, which shows or hides the bubble.
        Activity activity = (Activity) context;
        String content = "暖心喵收到" + mLetterInboxCount + "条消息";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity.getBaseContext());
        builder.setSmallIcon(R.mipmap.icon_fei_xiao_fan_app_logo);
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon_fei_xiao_fan_app_logo);
        builder.setLargeIcon(bitmap);
        builder.setTicker("收到" + mLetterInboxCount + "条消息");
        builder.setWhen(System.currentTimeMillis());
        Intent          intent          = new Intent(context, NotificationClickReceiver.class);
        intent.putExtra("type", "badgeNotification");
        PendingIntent   pendingIntent   = PendingIntent.getBroadcast(context, 0, intent, 0);
        builder.setContentIntent(pendingIntent);
        builder.setContentTitle(activity.getResources().getText(R.string.app_name));
        builder.setContentText(content);
        builder.setAutoCancel(true);
        Notification notification = builder.build();
        // Requests the default sound, vibration and lights. The auto-cancel flag makes a tap clear
        // the notification.
        notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
                | Notification.DEFAULT_LIGHTS;
        notification.flags = Notification.FLAG_AUTO_CANCEL // 在通知栏上点击此通知后自动清除此通知
                | Notification.FLAG_SHOW_LIGHTS;
        // 数量增加时才显示角标，没有消息时隐藏
        if (mLetterInboxCount > 0) {
            // Example: calls with 3 then 5 show the bubble at 5. Calls with 5 then 4 show nothing
            // but record 4, so a later 5 shows again. A call with 0 hides it.
            if (this.lastBadgeCount < mLetterInboxCount) {
                DifferentNotifications.showBubble(activity.getBaseContext(), notification, 1007, mLetterInboxCount);
            }
        } else {
            DifferentNotifications.hideBubble(activity.getBaseContext(), notification, 1007);
        }
        this.lastBadgeCount = mLetterInboxCount;
    }

    // 复制文字
    public void fuZhiText(final Context mContext, final String content, TextView textView) {
        // A long press opens a confirm dialog, and confirm copies content. content is the string
        // captured when the listener was set, not the view's current text. Returning true consumes
        // the long press, so no other long-click handling follows.
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Utils.showNormalDialog(mContext, "确认复制该文本吗？", "取消", "复制", new CurrencyDialogCallBack() {
                    @Override
                    public void confirm() {
                        ShareUtils.copyUrl(content, mContext);
                    }

                    @Override
                    public void close() {

                    }
                });
                return true;
            }
        });
    }

    // 复制文字
    public void fuZhiText(final Context mContext, final String content, ExpandableTextView et_text_text) {
        // Same copy dialog for an ExpandableTextView, with the same captured-content and consume
        // rules.
        et_text_text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Utils.showNormalDialog(mContext, "确认复制该文本吗？", "取消", "复制", new CurrencyDialogCallBack() {
                    @Override
                    public void confirm() {
                        ShareUtils.copyUrl(content, mContext);
                    }

                    @Override
                    public void close() {

                    }
                });

                return true;
            }
        });
    }

    // 展示消息人的等级+接收 状态显示
    public void showGradeIcon(Context mContext, MessageContent mMessageContent, RongYunMessageListAdapter.ViewHolder holder) {
        // Chooses where the grade data comes from. The sender info's extra wins if it is
        // non-empty; otherwise the extra of the concrete message type is used. Message types not
        // listed hide the grade icon and circle tag. Every listed path ends in setLvIconAndManage,
        // which reads the extra.
        if (mMessageContent != null && mMessageContent.getUserInfo() != null && !Utils.isNullAndEmpty(mMessageContent.getUserInfo().getExtra())) {
            getInstance().Loge("MessageContent.getUserInfo().getExtra()==" + mMessageContent.getUserInfo().getExtra());
            setLvIconAndManage(mContext, mMessageContent.getUserInfo().getExtra(), holder);
        } else {
            //个人信息
            if (mMessageContent instanceof TextMessage) {//文字消息
                TextMessage textMessage = (TextMessage) mMessageContent;
                setLvIconAndManage(mContext, textMessage.getExtra(), holder);
            } else if (mMessageContent instanceof ImageMessage) {//图片消息
                ImageMessage textMessage = (ImageMessage) mMessageContent;
                setLvIconAndManage(mContext, textMessage.getExtra(), holder);
            } else if (mMessageContent instanceof VoiceMessage) {//语音消息
                VoiceMessage textMessage = (VoiceMessage) mMessageContent;
                setLvIconAndManage(mContext, textMessage.getExtra(), holder);
            } else if (mMessageContent instanceof RichContentMessage) {//图文
                RichContentMessage textMessage = (RichContentMessage) mMessageContent;
                setLvIconAndManage(mContext, textMessage.getExtra(), holder);
            } else if (mMessageContent instanceof CustomizeMessage) {// 自定义消息
                CustomizeMessage textMessage = (CustomizeMessage) mMessageContent;
                setLvIconAndManage(mContext, textMessage.getExtra(), holder);
            } else if (mMessageContent instanceof CustomizeRongYunWhereTypeMessage) {// 分享类型消息
                CustomizeRongYunWhereTypeMessage textMessage = (CustomizeRongYunWhereTypeMessage) mMessageContent;
                setLvIconAndManage(mContext, textMessage.getExtra(), holder);
            } else if (mMessageContent instanceof CustomizeRongYunWelcomeMessage) {// 欢迎消息提示
                CustomizeRongYunWelcomeMessage textMessage = (CustomizeRongYunWelcomeMessage) mMessageContent;
                setLvIconAndManage(mContext, textMessage.getExtra(), holder);
            } else {
                holder.iv_img_biao_zhi.setVisibility(View.GONE);
                holder.tv_circle_tag.setVisibility(View.GONE);
            }
        }
    }

    // 展示我自己消息的等级+接收 状态显示
    public void showSelfGradeIcon(Context mContext, Message Message, RongYunMessageListAdapter.ViewHolder holder) {
        // For the user's own messages. The message-level extra wins, then the sender info's extra;
        // with neither, all VIP, tag and grade views are hidden. Either extra goes to
        // setChatVipTag, which drives the right-side set of views.
        MessageContent mMessageContent = Message.getContent();
        if (Message != null && !Utils.isNullAndEmpty(Message.getExtra())) {
            setChatVipTag(mContext, holder, Message.getExtra());
        } else {
            if (mMessageContent != null && mMessageContent.getUserInfo() != null && !Utils.isNullAndEmpty(mMessageContent.getUserInfo().getExtra())) {
                setChatVipTag(mContext, holder, mMessageContent.getUserInfo().getExtra());
            } else {
                holder.include_vip_gif_tag.setVisibility(View.GONE);
                holder.include_clv_img_vip_right.setVisibility(View.GONE);
                holder.tv_circle_tag.setVisibility(View.GONE);
                holder.iv_img_biao_zhi.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 聊天信息设置vip图片
     *
     * @param mContext
     * @param holder
     * @param extra
     */
    private void setChatVipTag(Context mContext, RongYunMessageListAdapter.ViewHolder holder, String extra) {
        // Right-side counterpart of setLvIconAndManage. The name colour is reset first because
        // holders are reused. Only an extra containing "vipHeadframe" is parsed; any other text
        // hides every decoration. A parse failure is printed, and the views stay as they were
        // after the colour reset.
        try {
            holder.nameView.setTextColor(Color.parseColor("#333333"));
            //个人信息
            if (!Utils.isNullAndEmpty(extra) && extra.contains("vipHeadframe")) {
                JSONObject jsonObject = new JSONObject(extra);
                setGradeIconAndCircleTag(mContext, jsonObject, holder);
                // A non-empty frame shows the VIP overlay and hides the plain avatar under it.
                // getString for "vipMedal" and "vipIdentity" throws when those keys are missing,
                // which sends control to the catch.
                if (jsonObject.has("vipHeadframe") && !jsonObject.isNull("vipHeadframe") && !Utils.isNullAndEmpty(jsonObject.getString("vipHeadframe"))) {
                    holder.include_vip_gif_tag.setVisibility(View.VISIBLE);
                    holder.include_clv_img_vip_right.setVisibility(View.VISIBLE);
                    //底层CircleImageView消除
                    holder.clv_img_user_vip_right.setVisibility(View.GONE);
                    getInstance().setVipMedalAndHeadFrame(mContext, holder.nameView, holder.clv_img_user_vip_right, holder.include_vip_gif_tag,
                            holder.iv_img_vip_gif, holder.iv_img_vip_medal, holder.iv_img_user_vip_right,
                            jsonObject.getString("vipHeadframe"), jsonObject.getString("vipMedal"), jsonObject.getString("vipIdentity"));
                } else {
                    holder.include_vip_gif_tag.setVisibility(View.GONE);
                    holder.include_clv_img_vip_right.setVisibility(View.GONE);
                }
            } else {
                holder.include_vip_gif_tag.setVisibility(View.GONE);
                holder.include_clv_img_vip_right.setVisibility(View.GONE);
                holder.tv_circle_tag.setVisibility(View.GONE);
                holder.iv_img_biao_zhi.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置vip图标
     *
     * @param mContext
     * @param extra
     * @param holder
     */
    private void setLvIconAndManage(Context mContext, String extra, RongYunMessageListAdapter.ViewHolder holder) {
        // Decorates the left side from an extra string, with three cases checked in order. If the
        // extra contains "vipHeadframe", it is parsed as JSON, grade and tag are set, and the VIP
        // overlay shows when the frame is non-empty. If it contains only "lvIcon", grade and tag
        // are set and the VIP views hide. Any other non-empty extra is loaded as a grade image
        // URL; an empty one hides the grade view.
        try {
            holder.nameView.setTextColor(Color.parseColor("#333333"));
            //个人信息
            if (!Utils.isNullAndEmpty(extra) && extra.contains("vipHeadframe")) {
                JSONObject jsonObject = new JSONObject(extra);
                setGradeIconAndCircleTag(mContext, jsonObject, holder);
                if (jsonObject.has("vipHeadframe") && !jsonObject.isNull("vipHeadframe") && !Utils.isNullAndEmpty(jsonObject.getString("vipHeadframe"))) {
                    holder.include_vip_gif_tag.setVisibility(View.VISIBLE);
                    holder.include_clv_img_vip.setVisibility(View.VISIBLE);
                    //底层CircleImageView消除
                    holder.clv_img_user_vip.setVisibility(View.GONE);
                    getInstance().setVipMedalAndHeadFrame(mContext, holder.nameView, holder.clv_img_user_vip, holder.include_vip_gif_tag,
                            holder.iv_img_vip_gif, holder.iv_img_vip_medal, holder.iv_img_user_vip,
                            jsonObject.getString("vipHeadframe"), jsonObject.getString("vipMedal"), jsonObject.getString("vipIdentity"));
                } else {
                    holder.include_vip_gif_tag.setVisibility(View.GONE);
                    holder.include_clv_img_vip.setVisibility(View.GONE);
                }
            } else if (!Utils.isNullAndEmpty(extra) && extra.contains("lvIcon")) {
                JSONObject jsonObject = new JSONObject(extra);
                setGradeIconAndCircleTag(mContext, jsonObject, holder);
                holder.include_vip_gif_tag.setVisibility(View.GONE);
                holder.include_clv_img_vip.setVisibility(View.GONE);
            } else {
                holder.include_vip_gif_tag.setVisibility(View.GONE);
                holder.include_clv_img_vip.setVisibility(View.GONE);
                holder.tv_circle_tag.setVisibility(View.GONE);
                if (!Utils.isNullAndEmpty(extra)) {
                    holder.iv_img_biao_zhi.setVisibility(View.VISIBLE);
                    getInstance().loadPic(extra, holder.iv_img_biao_zhi);
                } else {
                    holder.iv_img_biao_zhi.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The grade image shows only when "lvIcon" is present, non-null and non-empty. For "manage",
     * "1" shows the owner label on an FFD59D37 pill and "2" shows the admin label on an FFDCC344
     * pill, both with 5 dp corners. Any other value, or no key, hides the tag.
     */
    private void setGradeIconAndCircleTag(Context mContext, JSONObject jsonObject, RongYunMessageListAdapter.ViewHolder holder) throws JSONException {
        if (jsonObject.has("lvIcon") && !jsonObject.isNull("lvIcon") && !Utils.isNullAndEmpty(jsonObject.getString("lvIcon"))) {// lv等级图片 可能有
            holder.iv_img_biao_zhi.setVisibility(View.VISIBLE);
            getInstance().loadPic(jsonObject.getString("lvIcon"), holder.iv_img_biao_zhi);
        } else {
            holder.iv_img_biao_zhi.setVisibility(View.GONE);
        }
        if (jsonObject.has("manage") && !jsonObject.isNull("manage") && !Utils.isNullAndEmpty(jsonObject.getString("manage"))) {
            if ("1".equals(jsonObject.getString("manage"))) {
                holder.tv_circle_tag.setVisibility(View.VISIBLE);
                holder.tv_circle_tag.setText("圈主");
                holder.tv_circle_tag.setBackground(getInstance().setCustomStyleBg(mContext, "FFD59D37", 5));
            } else if ("2".equals(jsonObject.getString("manage"))) {
                holder.tv_circle_tag.setVisibility(View.VISIBLE);
                holder.tv_circle_tag.setText("管理员");
                holder.tv_circle_tag.setBackground(getInstance().setCustomStyleBg(mContext, "FFDCC344", 5));
            } else {
                holder.tv_circle_tag.setVisibility(View.GONE);
            }
        } else {
            holder.tv_circle_tag.setVisibility(View.GONE);
        }
    }

    /**
     * The reward dialog currently shown, kept so the next call can dismiss it first.
     */
    private AlertDialogDaShang mAlertDialogDaShang;

    //打赏弹窗
    public void daShang(Context mContext, String tagId, String tag, String type, String userId) {
        // Keeps at most one reward dialog: the previous one is cancelled and cleared before a new
        // one is built with the target ids and shown.
        if (mAlertDialogDaShang != null) {
            mAlertDialogDaShang.cancle();
            mAlertDialogDaShang = null;
        }
        mAlertDialogDaShang = new AlertDialogDaShang(mContext, tagId, tag, type, userId);
        mAlertDialogDaShang.builder().show();
    }

    /**
     * Picks one share image. It returns null for an empty string, for a string containing
     * "mipmap", or for the default share image URL, so the caller sends its default picture. For
     * "a.jpg,b.jpg" it returns "a.jpg".
     */
    public String getImgSimpleString(String getImg) {// 这里排除了如果是默认图片多图处理
        StringBuilder getImgFirst = new StringBuilder();
        if (Utils.isNullAndEmpty(getImg) || getImg.contains("mipmap") || getImg.equals("http://image.app-host.example/app/share.png")) {
            return null;// 发送默认图片
        } else {
            if (getImg.contains(",")) {// 分享多图的时候  只取第一张图片
                getImgFirst.append(getImg.split(",")[0]);
            } else {
                getImgFirst.append(getImg);
            }
        }
        return getImgFirst.toString();
    }

    /**
     * 点特定赞
     *
     * @param mContext
     * @param clickPeoplePraise
     * @param helper
     * @param item
     * @param position
     * @param mList
     * @param mDongTaiBaseQuickAdapter
     */
    public void loveDongTai(Context mContext, String clickPeoplePraise, final BaseViewHolder helper, final NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity item, final int position, final List<NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity> mList, final BaseQuickAdapter mDongTaiBaseQuickAdapter) {
        // Binds a praise button with an optimistic update. The count shows "0" for an empty or "0"
        // value and the stored text otherwise.
        LinearLayout ll_layout_love = helper.getView(R.id.ll_layout_love);
        ImageView finalIvImgFollow = helper.getView(R.id.iv_img_follow);
        RelativeLayout mRelativeLayoutFollowLayout = helper.getView(R.id.rl_layout_iv_img_follow);
        finalIvImgFollow.setVisibility(View.VISIBLE);
        TextView finalTvNewFollowNum = helper.getView(R.id.tv_new_img_follow);
        finalTvNewFollowNum.setVisibility(View.VISIBLE);
        if (Utils.isNullAndEmpty(item.praiseCount) || "0".equals(item.praiseCount)) {
            ll_layout_love.setVisibility(View.VISIBLE);
            finalTvNewFollowNum.setText("0");
        } else {
            ll_layout_love.setVisibility(View.VISIBLE);
            finalTvNewFollowNum.setText(item.praiseCount + "");
        }
        // "1" is the only value that means already praised. The click listener is still attached,
        // but a disabled layout does not deliver taps.
        if ("1".equals(item.extPraise)) {// 是否已点赞
            mRelativeLayoutFollowLayout.setEnabled(false);
            finalIvImgFollow.setImageResource(R.mipmap.icon_dian_zan_yellow);
        } else {
            mRelativeLayoutFollowLayout.setEnabled(true);
            finalIvImgFollow.setImageResource(R.mipmap.icon_dian_zan_gray);
        }
        mRelativeLayoutFollowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On tap the icon turns yellow and the button disables at once, so a second tap
                // cannot count twice. The new count is computed locally: "4" becomes "5", and an
                // empty count becomes "1". A non-numeric count makes parseInt throw.
                finalIvImgFollow.setImageResource(R.mipmap.icon_dian_zan_yellow);
                mRelativeLayoutFollowLayout.setEnabled(false);
                String newPraiseCount = (Utils.isNullAndEmpty(item.praiseCount) ? 1 : Integer.parseInt(item.praiseCount) + 1) + "";
                finalTvNewFollowNum.setText(newPraiseCount);
                // The list entry is updated in place, so a rebind after scrolling keeps the
                // praised state and count. The adapter is not notified because the visible views
                // were already changed.
                NewWarmHeartTeacherHOmePageListBean.DataEntity.DataListEntity tempEntity = mList.get(position);
                tempEntity.praiseCount = newPraiseCount;
                tempEntity.extPraise = "1";
                mList.set(position, tempEntity);
                // The server reply is ignored, so a failed praise keeps the local +1.
                Model2_0_14Version.getInstance().insertUserDynamicPraise(mContext, item.getUserBaseId(), item.getId(), item.getStyle(), new OkGoCallback() {
                    @Override
                    public void success(String result) throws JSONException {

                    }

                    @Override
                    public void error(String errorCode, String message) {

                    }
                });
            }
        });
    }

    /**
     * 全角转化为半角
     *
     * @param input
     * @return
     */
    public String ToDBC(String input) {
        // Converts full-width characters to half-width. The ideographic space 12288 becomes the
        // ASCII space 32. Characters 65281–65374 move down by 65248, so the full-width '！' (65281)
        // becomes '!' (33). Everything else, including ASCII, is left as is. A null input throws.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 防止快速重复点击
     */
    private long pre = 0;

    /**
     * Returns false and records the time when more than 1500 ms have passed since the last
     * accepted call; otherwise returns true. Because pre starts at 0, the first call always
     * passes. After an accepted call at t, a call at t+1000 ms returns true and one at t+1600 ms
     * returns false. The timestamp is shared by all callers, so a tap on one button also blocks
     * another within the window.
     */
    public boolean isNeedFangBaoClick() {
        if (SystemClock.elapsedRealtime() - pre > 1500) {
            pre = SystemClock.elapsedRealtime();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 点特定赞  展示头像
     *
     * @param mContext
     * @param clickPeoplePraise
     * @param helper
     * @param item
     * @param position
     * @param mList
     * @param mDongTaiBaseQuickAdapter
     */
    public void loveDongTaiShouYe(Context mContext, String clickPeoplePraise, final BaseViewHolder helper, final DongTaiPingLunListBean.DataEntity.DataListEntity item, final int position, final List<DongTaiPingLunListBean.DataEntity.DataListEntity> mList, final BaseQuickAdapter mDongTaiBaseQuickAdapter) {
        // Home-feed praise. ll_layout_love is hidden whatever the count; the praise icon, count
        // text and avatar strip are set below.
        LinearLayout ll_layout_love = helper.getView(R.id.ll_layout_love);
        ImageView finalIvImgFollow = helper.getView(R.id.iv_img_follow);
        RelativeLayout mRelativeLayoutFollowLayout = helper.getView(R.id.rl_layout_iv_img_follow);
        finalIvImgFollow.setVisibility(View.VISIBLE);
        TextView finalTvNewFollowNum = helper.getView(R.id.tv_new_img_follow);
        finalTvNewFollowNum.setVisibility(View.VISIBLE);
        if (Utils.isNullAndEmpty(item.praiseCount)) {
            ll_layout_love.setVisibility(View.GONE);
            finalTvNewFollowNum.setText("0");
        } else {
            ll_layout_love.setVisibility(View.GONE);
            finalTvNewFollowNum.setText(item.praiseCount + "");
        }
        if ("1".equals(item.extPraise)) {// 是否已点赞
            mRelativeLayoutFollowLayout.setEnabled(false);
            finalIvImgFollow.setImageResource(R.mipmap.icon_dian_zan_yellow);
        } else {
            mRelativeLayoutFollowLayout.setEnabled(true);
            finalIvImgFollow.setImageResource(R.mipmap.icon_dian_zan_gray);
        }
        mRelativeLayoutFollowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap turns the icon yellow, disables the button and shows the count plus one
                // at once. The request is posted to the view's queue, so it runs after the current
                // click handling returns.
                finalIvImgFollow.setImageResource(R.mipmap.icon_dian_zan_yellow);
                mRelativeLayoutFollowLayout.setEnabled(false);
                finalTvNewFollowNum.setText((Utils.isNullAndEmpty(item.praiseCount) ? 1 : Integer.parseInt(item.praiseCount) + 1) + "");
                mRelativeLayoutFollowLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // After a successful praise, the item is fetched again with
                        // selectBrightList. The first returned entry replaces the row at the
                        // captured position, and only that row is redrawn, so the avatar strip
                        // includes the new praise.
                        Model2_0_14Version.getInstance().insertUserDynamicPraise(mContext, item.getUserBaseId(), item.getId(), item.getStyle(), new OkGoCallback() {
                            @Override
                            public void success(String result) throws JSONException {
                                Model2130Version.getInstance().selectBrightList(mContext, item.getId(), item.circleId, item.getStyle(), new OkGoCallback() {
                                    @Override
                                    public void success(String result) throws Exception {
                                        DongTaiPingLunListBean bean = new Gson().fromJson(result, DongTaiPingLunListBean.class);
                                        if (bean.isSuccess() && bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                            mList.set(position, bean.getData().getDataList().get(0));
                                            mDongTaiBaseQuickAdapter.notifyItemChanged(position);
                                        }
                                    }

                                    @Override
                                    public void error(String errorCode, String message) {
                                    }
                                });
                            }

                            @Override
                            public void error(String errorCode, String message) {
                                // Error 3016 also triggers the refetch, this time refreshing the
                                // whole adapter. Other errors leave the optimistic display as it
                                // is.
                                if ("3016".equals(errorCode)) {
                                    Model2130Version.getInstance().selectBrightList(mContext, item.getId(), item.circleId, item.getStyle(), new OkGoCallback() {
                                        @Override
                                        public void success(String result) throws Exception {
                                            DongTaiPingLunListBean bean = new Gson().fromJson(result, DongTaiPingLunListBean.class);
                                            if (bean.isSuccess() && bean.getData() != null && bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                                mList.set(position, bean.getData().getDataList().get(0));
                                                mDongTaiBaseQuickAdapter.notifyDataSetChanged();
                                            }
                                        }

                                        @Override
                                        public void error(String errorCode, String message) {
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            }
        });
        // 展示暖人数+头像两列
        LinearLayout ll_layout_nuan_head = helper.getView(R.id.ll_layout_nuan_head);
        LinearLayout mLinearLayout = helper.getView(R.id.ll_layout_five_nuan_head);
        TextView tv_nuan_text = helper.getView(R.id.tv_nuan_text);
        // Avatar strip. praiseHeadUrl is split on commas, and each URL gets a 24 dp circular
        // SimpleDraweeView that falls back to a default head. Old views are removed first because
        // rows are recycled.
        List<String> newHeadList = new ArrayList<>();
        if (!Utils.isNullAndEmpty(item.praiseHeadUrl)) {
            ll_layout_nuan_head.setVisibility(View.VISIBLE);
            tv_nuan_text.setVisibility(View.VISIBLE);
            tv_nuan_text.setText(item.praiseCount + "人暖了TA");
            mLinearLayout.setVisibility(View.VISIBLE);
            if (item.praiseHeadUrl.contains(",")) {
                newHeadList.addAll(Arrays.asList(item.praiseHeadUrl.split(",")));
            } else {
                newHeadList.add(item.praiseHeadUrl);
            }
            mLinearLayout.removeAllViews();
            for (int i = 0; i < newHeadList.size(); i++) {
                SimpleDraweeView mSimpleDraweeView = new SimpleDraweeView(mContext);
                mLinearLayout.addView(mSimpleDraweeView, i);
                LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mSimpleDraweeView.getLayoutParams();
                mLayoutParams.width = Utils.dp2px(mContext, 24);
                mLayoutParams.height = Utils.dp2px(mContext, 24);
                RoundingParams roundingParams = new RoundingParams();
                roundingParams.setRoundAsCircle(true);
                GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(mContext.getResources()).setRoundingParams(roundingParams)
                        .setFailureImage(R.mipmap.icon_radar_head)
                        .build();
                mSimpleDraweeView.setHierarchy(hierarchy);
                mSimpleDraweeView.setImageURI(newHeadList.get(i));
                // Every avatar after the first gets a negative left margin, so the heads overlap.
                // The dp_6 dimension is read in pixels and passed through px2dp before it is
                // negated.
                if (i > 0) {
                    mLayoutParams.leftMargin = -Utils.px2dp(mContext, mContext.getResources().getDimension(R.dimen.dp_6));
                }
                mSimpleDraweeView.setLayoutParams(mLayoutParams);
            }
        } else {
            mLinearLayout.removeAllViews();
            mLinearLayout.setVisibility(View.GONE);
            tv_nuan_text.setVisibility(View.GONE);
        }
    }

    /**
     * 根据是否是暖心老师跳转到对应主页
     */
    public void isHelper(Context mContext, String letterHomePageId) {
        // An empty id returns at once. Otherwise the server is asked, and only a "2000" code acts:
        // isHelper "1" opens the counselor page and anything else opens the user page.
        if (Utils.isNullAndEmpty(letterHomePageId)) return;
        Model2_0_14Version.getInstance().isHelper(mContext, letterHomePageId, new OkGoCallback() {
            @Override
            public void success(String result) throws JSONException {
                JSONObject mJSONObject = new JSONObject(result);
                final String code = mJSONObject.getString("code");
                if ("2000".equals(code)) {
                    if (mJSONObject.getJSONObject("data").getString("isHelper").equals("1")) {
                        mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", letterHomePageId));
                    } else {
                        mContext.startActivity(new Intent(mContext, UserHomePageActivity.class).putExtra("getUserBaseId", letterHomePageId));
                    }
                }
            }

            @Override
            public void error(String errorCode, String message) {

            }
        });
    }

    //-------------------------------键盘管理操作-------------------------------------

    /**
     * 隐藏键盘
     */
    public void yingCangKeyBord(Context context, EditText mEditText) {
        // Hides the keyboard through the EditText's window token, and only while the input method
        // is active.
        InputMethodManager imm = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(mEditText.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 隐藏键盘
     */
    public void goneKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 隐藏键盘
     */
    public void closeKeyboard(Context context, View mView) {
        // The view must be attached; a detached view has a null window token, and nothing is
        // hidden.
        InputMethodManager inputMeng = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMeng.hideSoftInputFromWindow(mView.getWindowToken(), 0);
    }

    //-------------------------------头像处理操作-------------------------------------

    //展示头像和名字处理
    public void showNameAndHeadImg(Context context, TextView nameView, CircleImageView headImgView, String userName, Object userHeadImg) {
        // An empty name and the literal anonymous label both show the app logo and that label, so
        // anonymity is decided by the name text alone.
        if (!Utils.isNullAndEmpty(userName) && !"匿名用户".equals(userName)) {
            getInstance().loadPic(userHeadImg, headImgView);
            nameView.setText(userName);
        } else {
            getInstance().loadPic(R.mipmap.icon_app_logo, headImgView);
            nameView.setText("匿名用户");
        }
    }

    //动态评论处理名字头像处理
    public void showCommentNameAndHeadImg(Context context, TextView nameView, CircleImageView headImgView, String userName, Object userHeadImg) {
        // Same rule as showNameAndHeadImg, used for feed comments.
        if (!Utils.isNullAndEmpty(userName) && !"匿名用户".equals(userName)) {
            getInstance().loadPic(userHeadImg, headImgView);
            nameView.setText(userName);
        } else {
            getInstance().loadPic(R.mipmap.icon_app_logo, headImgView);
            nameView.setText("匿名用户");
        }
    }

    //动态头像处理跳个人主页公用 userName不等null或者匿名用户 跳到个人主页
    public void goHomePageByUserHeadImg(Context mContext, CircleImageView oneHead, CircleImageView twoHead, String oneName, String twoName, String oneUser, String twoUser, String oneIsHelper, String twoIsHelper) {
        // Each head gets its own listener. A named user opens the counselor page when its isHelper
        // is "1" and the user page otherwise. An empty or anonymous name shows a toast instead.
        // The ids are copied into final locals for the listeners.
        if (!Utils.isNullAndEmpty(oneName) && !"匿名用户".equals(oneName)) {// 有名字的跳到个人主页
            final String isHelper = oneIsHelper;
            final String userId = oneUser;
            oneHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(isHelper)) {
                        mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", userId));
                    } else {
                        mContext.startActivity(new Intent(mContext, UserHomePageActivity.class).putExtra("getUserBaseId", userId));
                    }
                }
            });
        } else {
            oneHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showToast(mContext, "匿名用户想一个人静静");
                }
            });
        }
        if (!Utils.isNullAndEmpty(twoName) && !"匿名用户".equals(twoName)) {// 有名字的跳到个人主页
            final String isHelper = twoIsHelper;
            final String userId = twoUser;
            twoHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(isHelper)) {
                        mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", userId));
                    } else {
                        mContext.startActivity(new Intent(mContext, UserHomePageActivity.class).putExtra("getUserBaseId", userId));
                    }
                }
            });
        } else {
            twoHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showToast(mContext, "匿名用户想一个人静静");
                }
            });
        }
    }

    /**
     * A null view returns at once. An empty URL hides the view; otherwise Glide loads the badge
     * with no placeholder or shared options.
     */
    public void showBadge(Context context, String badgeUrl, ImageView imgMedal) {
        if (imgMedal == null) return;
        if (Utils.isNullAndEmpty(badgeUrl)) {
            imgMedal.setVisibility(View.GONE);
        } else {
            imgMedal.setVisibility(View.VISIBLE);
            Glide.with(MyApplication.getInstance()).load(badgeUrl).into(imgMedal);
        }
    }

    //-----------------------------------展开收缩控件处理---------------------------------------
    //特定形式展示展开和收缩，是否特殊分享处理
    public void xianZhi3LineShow(Context mContext, String content1, String type, ExpandableTextView content, String forwardName, int lines) {
        // type is the body text passed as the first argument, and nothing happens when it is
        // empty. forwardName selects the call. "forward", "circle", "circle_question" and unknown
        // values use the same plain call. "leiTai" adds a marker argument. "info" prefixes three
        // full-width spaces and turns on the indent style.
        if (!Utils.isNullAndEmpty(type)) {
            // The style is reset to false first because views are reused and only the "info" case
            // turns it back on.
            content.setTextStyle(false);
            if ("forward".equals("" + forwardName) || "circle".equals("" + forwardName) || "circle_question".equals("" + forwardName)) {
                content.setText(type, lines, content1);
            } else if ("leiTai".equals("" + forwardName)) {
                content.setText(type, lines, "leiTai", content1);
            } else if ("info".equals(forwardName)) {
                content.setText("　　　" + type, lines, content1);
                content.setTextStyle(true);// 设置首行缩进
            } else {
                content.setText(type, lines, content1);
            }

        }
    }


    //----------------------------------图片操作----------------------------------------
    //动态图片处理   单个图片和多张图片展示不一样
    public void showDongTaiPic(final Context mContext, RecyclerView moodGridView, ImageView ivSignleImg, RelativeLayout mRelativeLayoutVideo, final String getImg) {
        // An empty string returns with the views untouched. A comma means several media, so the
        // grid shows and the single view hides. Each cell is square and (screen width − 60 dp) / 3
        // wide; on a 1080 px screen at 3× density that is (1080 − 180) / 3 = 300 px.
        if (Utils.isNullAndEmpty(getImg)) return;
        if (getImg.contains(",")) {
            final List<String> mList = new ArrayList<>();
            moodGridView.setVisibility(View.VISIBLE);
            ivSignleImg.setVisibility(View.GONE);
            BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dong_tai_img, mList) {

                @Override
                protected void convert(BaseViewHolder helper, String item) {
                    SimpleDraweeView moodImageView = helper.getView(R.id.mood_image_view);
                    RelativeLayout relativeLayoutVideo = helper.getView(R.id.rl_layout_video);
                    int itemWidth = (Utils.getScreenWidth(mContext) - Utils.dp2px(mContext, 60)) / 3;
                    moodImageView.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));
                    if (PictureMimeType.isVideo(getStringUrlSuffix(item))) {
                        relativeLayoutVideo.setVisibility(View.VISIBLE);
                    } else {
                        relativeLayoutVideo.setVisibility(View.GONE);
                    }
                    // Cells load through the rounded Glide loader with radius 12; the
                    // SimpleDraweeView is treated as a plain ImageView here.
                    loadPic(mContext, item, (ImageView) helper.getView(R.id.mood_image_view), 12);
                }
            };
            mList.addAll(Arrays.asList(getImg.split(",")));
            // Two or four items use 2 columns so they form a square block; every other count uses
            // 3.
            if (mList.size() == 2 || mList.size() == 4) {
                moodGridView.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                moodGridView.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            moodGridView.setAdapter(mBaseQuickAdapter);
            mBaseQuickAdapter.setNewData(mList);
        } else {
            moodGridView.setVisibility(View.GONE);
            ivSignleImg.setVisibility(View.VISIBLE);
            getInstance().loadPic(mContext, getImg, ivSignleImg, 12);
            // For a single media item, the play overlay shows when getStringUrlSuffix makes the
            // URL's extension look like a video. Tapping opens the preview at index 0 with a
            // one-item list.
            if (PictureMimeType.isVideo(getStringUrlSuffix(getImg))) {
                mRelativeLayoutVideo.setVisibility(View.VISIBLE);
            } else {
                mRelativeLayoutVideo.setVisibility(View.GONE);
            }
            ivSignleImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> mList = new ArrayList<>();
                    mList.add(getImg);
                    getInstance().LookBigPicture(mContext, 0, mList);
                }
            });
        }
    }

    //看详情处理
    public void showDongTaiPicComment(Context context, CanDoBlankGridView mGridView, String mPingTuList) {
        // Splits a comma-separated image list into a 3-column grid; an empty string hides the
        // grid.
        if (Utils.isNullAndEmpty(mPingTuList)) {
            mGridView.setVisibility(View.GONE);
        } else {
            List<String> mPicsList = new ArrayList<>();
            mGridView.setVisibility(View.VISIBLE);
            if (mPingTuList.contains(",")) {
                mPicsList.addAll(Arrays.asList(mPingTuList.split(",")));
            } else {
                mPicsList.add(mPingTuList);
            }
            mGridView.setNumColumns(3);
            mGridView.setAdapter(new CommentDetailImageGridAdapter(context, mPicsList));
        }
    }

    //得到视频类型的后缀
    public String getStringUrlSuffix(String postNoQp) {
        // Returns "video/" plus the text after the last dot, so "x/clip.mp4" gives "video/mp4".
        // Without a dot the whole string follows the prefix. A query string stays attached, so
        // "a.mp4?t=1" gives "video/mp4?t=1". Empty input returns "image/png".
        if (Utils.isNullAndEmpty(postNoQp)) return "image/png";
        return "video/" + postNoQp.substring(postNoQp.lastIndexOf(".") + 1, postNoQp.length());
    }

    //得到图片的后缀
    public String getStringUrlSuffixGif(String postNoQp) {
        // Same rule with an "image/" prefix; "a.gif" gives "image/gif".
        if (Utils.isNullAndEmpty(postNoQp)) return "image/png";
        return "image/" + postNoQp.substring(postNoQp.lastIndexOf(".") + 1, postNoQp.length());
    }

    //动态图片处理   单个图片和多张图片展示不一样
    public void showDongTaiPic(final Context mContext, RecyclerView moodGridView, ImageView ivSignleImg, final String getImg) {
        // Differs from the five-argument version in three ways. The single view has no video
        // overlay. Cells in a 3-column grid are (screen width − 50 dp) / 3 wide, and for two or
        // four items they are (screen width − 30 dp) / 2. Cells load through Fresco after
        // pre-draw, so each request is sized to its cell and GIFs animate.
        if (Utils.isNullAndEmpty(getImg)) return;
        if (getImg.contains(",")) {
            final List<String> mList = new ArrayList<>();
            moodGridView.setVisibility(View.VISIBLE);
            ivSignleImg.setVisibility(View.GONE);
            BaseQuickAdapter mBaseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dong_tai_img, mList) {

                @Override
                protected void convert(final BaseViewHolder helper, String item) {
                    SimpleDraweeView moodImageView = helper.getView(R.id.mood_image_view);
                    RelativeLayout relativeLayoutVideo = helper.getView(R.id.rl_layout_video);
                    int itemWidth = (Utils.getScreenWidth(mContext) - Utils.dp2px(mContext, 50)) / 3;
                    // mList is read inside convert. It is filled before setNewData, so its size is
                    // final by the time rows bind.
                    if (mList.size() == 2 || mList.size() == 4) {
                        itemWidth = (Utils.getScreenWidth(mContext) - Utils.dp2px(mContext, 30)) / 2;
                    }
                    moodImageView.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));
                    if (PictureMimeType.isVideo(getStringUrlSuffix(item))) {
                        relativeLayoutVideo.setVisibility(View.VISIBLE);
                    } else {
                        relativeLayoutVideo.setVisibility(View.GONE);
                    }
                    moodImageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            //这一步必须要做,否则不会显示.
                            moodImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(item))
                                    .setResizeOptions(new ResizeOptions(moodImageView.getWidth(), moodImageView.getHeight()))
                                    .build();
                            AbstractDraweeController controller = Fresco
                                    .newDraweeControllerBuilder()
                                    .setImageRequest(imageRequest)
                                    .setOldController(moodImageView.getController())
                                    .setAutoPlayAnimations(true) //自动播放gif动画
                                    .build();
                            moodImageView.setController(controller);
                            return true;
                        }
                    });

                }
            };
            mList.addAll(Arrays.asList(getImg.split(",")));
            if (mList.size() == 2 || mList.size() == 4) {
                moodGridView.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                moodGridView.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            moodGridView.setAdapter(mBaseQuickAdapter);
            mBaseQuickAdapter.setNewData(mList);
        } else {
            moodGridView.setVisibility(View.GONE);
            ivSignleImg.setVisibility(View.VISIBLE);
            getInstance().loadPic(mContext, getImg, ivSignleImg, 12);
            ivSignleImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> mList = new ArrayList<>();
                    mList.add(getImg);
                    getInstance().LookBigPicture(mContext, 0, mList);
                }
            });
        }
    }

    //-----------------------------------------------------------------------------

    /**
     * 根据匿名状态展示头像和名字
     *
     * @param mContext
     * @param mHashMap
     */
    public void showIsSeeAndNickName(Context mContext, CircleImageView UserHeadImg, TextView UserName, java.util.Map<String, String> mHashMap) {
        // A see value of "1" or "true" shows the real name and head; a null name becomes empty
        // through Utils.isNullGetEmpty. Any other value shows the anonymous label and logo. The
        // tap is wired only when the map has an "isHelper" key, and it uses the displayed name, so
        // an anonymous head shows a toast instead of opening a page.
        if ("1".equals(mHashMap.get("see")) || "true".equals(mHashMap.get("see"))) {// 真实身份
            UserName.setText(Utils.isNullGetEmpty(mHashMap.get("nickName")));
            YeWuBaseUtil.getInstance().loadPic(mHashMap.get("headImg"), UserHeadImg);
        } else {
            UserName.setText("匿名用户");
            YeWuBaseUtil.getInstance().loadPic(R.mipmap.icon_app_logo, UserHeadImg);
        }
        if (mHashMap.containsKey("isHelper")) {
            YeWuBaseUtil.getInstance().goToPersonHomePage(mContext, UserHeadImg, mHashMap.get("isHelper"), mHashMap.get("userId"), UserName.getText().toString());
        }
    }

    /**
     * 头像点击跳转 主页
     *
     * @param isHelper
     * @param userBaseId
     */
    public void goToPersonHomePage(Context mContext, View view, final String isHelper, final String userBaseId, String userName) {
        // The anonymous label gets a toast and returns. Otherwise isHelper "1" opens the counselor
        // page with "id" and anything else the user page with "getUserBaseId". Only "1" counts
        // here, while the four-argument overload also accepts "2".
        if ("匿名用户".equals(userName)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showToast(mContext, "匿名用户想一个人静静");
                }
            });
            return;
        }
        if ("1".equals(isHelper)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", userBaseId));
                }
            });
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, UserHomePageActivity.class).putExtra("getUserBaseId", userBaseId));
                }
            });
        }
    }

    /**
     * 头像点击跳转 主页
     *
     * @param isHelper
     * @param userBaseId
     */
    public void goToPersonHomePage(Context mContext, View view, String isHelper, String userBaseId) {
        // Treats isHelper "1" and "2" as counselor. There is no anonymity check, so callers decide
        // that first.
        if ("1".equals(isHelper) || "2".equals(isHelper)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", userBaseId));
                }
            });
        } else {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, UserHomePageActivity.class).putExtra("getUserBaseId", userBaseId));
                }
            });
        }
    }

    /**
     * 头像点击跳转 主页
     *
     * @param mContext
     * @param isHelper   是否是老师  1：老师
     * @param userBaseId 用户id
     */
    public void goToPersonHomePage(Context mContext, String isHelper, String userBaseId) {
        // Opens the screen at once instead of wiring a click, and only "1" counts as counselor.
        if ("1".equals(isHelper)) {
            mContext.startActivity(new Intent(mContext, NewNewWarmHeartCounselorHomePageActivity.class).putExtra("id", userBaseId));
        } else {
            mContext.startActivity(new Intent(mContext, UserHomePageActivity.class).putExtra("getUserBaseId", userBaseId));
        }
    }

    /**
     * 暖心老师展示标签
     *
     * @param isHelper
     * @param isNuan
     * @param warmHeartImg
     */
    public void showWarmTeacherTag(String isHelper, String isNuan, ImageView warmHeartImg) {
        // Hidden unless isHelper is "1". Then isNuan "1" picks the first tag image and any other
        // value the second, both loaded through Glide.
        if ("1".equals(isHelper)) {
            warmHeartImg.setVisibility(View.VISIBLE);
            if ("1".equals(isNuan)) {
                getInstance().loadPic(R.mipmap.icon_dong_tai_nuan_tag, warmHeartImg);
            } else {
                getInstance().loadPic(R.mipmap.icon_shi_xi_nuan_tag, warmHeartImg);
            }
        } else {
            warmHeartImg.setVisibility(View.GONE);
        }
    }

    /**
     * 转化为图片展示
     *
     * @param position 第一张展示第几张
     */
    public void LookBigPicture(Context mContext, int position, List<String> mList) {
        // Converts paths to LocalMedia for the preview, and the order of checks matters. The video
        // check runs first. Then a case-sensitive ".gif"/".GIF" substring test marks GIFs as not
        // compressed and not cut. Everything else is tagged "image/jpg". The context must be an
        // Activity, and long-press saves go to a folder under external DCIM.
        List<LocalMedia> selectList = new ArrayList<>();
        for (String path : mList) {
            LocalMedia localMedia = new LocalMedia();
            if (PictureMimeType.isVideo(getInstance().getStringUrlSuffix(path))) {
                localMedia.setPath(path);
                localMedia.setPictureType("video/mp4");
            } else {
                if (path.contains(".GIF") || path.contains(".gif")) {//通过后缀判断是不是gif图片
                    localMedia.setPath(path);
                    localMedia.setPictureType("image/GIF");
                    localMedia.setCompressed(false);
                    localMedia.setCut(false);
                } else {
                    localMedia.setPath(path);
                    localMedia.setPictureType("image/jpg");
                }
            }
            selectList.add(localMedia);
        }
        // 预览图片 可长按保存
        PictureSelector.create((Activity) mContext)
                .themeStyle(R.style.picture_default_style)
                .openExternalPreview(position, Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "nuanXinMiaoLoveYours" + File.separator, selectList);
    }

    /**
     * 转化为图片展示
     *
     * @param position 第一张展示第几张
     */
    public void LookBigPicture(Context mContext, int position, String mMoodImging) {
        // Same as the list overload after splitting a comma-separated string; empty input returns
        // without opening anything.
        if (Utils.isNullAndEmpty(mMoodImging)) return;
        List<String> mImageGroup     = new ArrayList<>();
        if (mMoodImging.contains(",")) {
            mImageGroup.addAll(Arrays.asList(mMoodImging.split(",")));
        } else {
            mImageGroup.add(mMoodImging);
        }
        List<LocalMedia> selectList = new ArrayList<>();
        for (String path : mImageGroup) {
            LocalMedia localMedia = new LocalMedia();
            if (PictureMimeType.isVideo(getInstance().getStringUrlSuffix(path))) {
                localMedia.setPath(path);
                localMedia.setPictureType("video/mp4");
            } else {
                if (path.contains(".GIF") || path.contains(".gif")) {//通过后缀判断是不是gif图片
                    localMedia.setPath(path);
                    localMedia.setPictureType("image/GIF");
                    localMedia.setCompressed(false);
                    localMedia.setCut(false);
                } else {
                    localMedia.setPath(path);
                    localMedia.setPictureType("image/jpg");
                }
            }
            selectList.add(localMedia);
        }
        // 预览图片 可长按保存
        PictureSelector.create((Activity) mContext)
                .themeStyle(R.style.picture_default_style)
                .openExternalPreview(position, Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "nuanXinMiaoLoveYours" + File.separator, selectList);
    }

    /**
     * 是否可以弹窗发信件
     *
     * @param userId
     */
    public void getLetterState(Context mContext, View view, String userId, String letterUserId, String isBackUserId, String isBack, String isHelpSee, String letterId) {
        // Decides how to open a letter. With no user id it goes to login. The author or the
        // replier goes straight to the detail screen. For anyone else, isBack "0" opens the detail
        // only when isHelpSee is "1", and otherwise shows an apply window centred on view. Any
        // other isBack value, including null, opens the detail.
        if (Utils.isNullAndEmpty(userId)) {
            mContext.startActivity(new Intent(mContext, ActivityLogin.class));
            return;
        }
        if (userId.equals(letterUserId) || userId.equals(isBackUserId)) {
            mContext.startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", letterId));
        } else {
            if ("0".equals("" + isBack)) {
                if ("1".equals("" + isHelpSee)) {// 可以查看私密信件
                    mContext.startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", letterId));
                } else {
                    new ApplyMailWindow((Activity) mContext, userId, letterUserId, letterId).showAtLocation(view,
                            Gravity.CENTER, 0, 0);
                }
            } else {
                mContext.startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", letterId));
            }
        }
    }

    /**
     * 缩小动画
     *
     * @param view
     * @param callBack
     */
    public void viewScaleSmallAnimation(final View view, final DongHuaCallBack callBack) {
        // Shrinks the view from full size to nothing around its centre in 300 ms. fillAfter holds
        // the last frame until onAnimationEnd clears it; after that the view draws at normal size
        // again, and then the callback runs. Clearing at the start cancels a running animation, so
        // a new call restarts cleanly.
        view.clearAnimation();
        ScaleAnimation animation = new ScaleAnimation(1, 0, 1, 0, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        view.setAnimation(animation);
        animation.start();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                callBack.animationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 放大动画
     *
     * @param view
     * @param callBack
     */
    public void viewScaleBigAnimation(final View view, final DongHuaCallBack callBack) {
        // Same flow, scaling from 0.8 to 1.1 around the centre. After clearAnimation the view
        // returns to its laid-out size before the callback.
        view.clearAnimation();
        ScaleAnimation animation = new ScaleAnimation(0.8f, 1.1f, 0.8f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setRepeatCount(0);
        animation.setFillAfter(true);
        view.setAnimation(animation);
        animation.start();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                callBack.animationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 同时自定义多种形式的角度和颜色
     *
     * @param context 上下文
     * @param bgs     颜色
     * @param radius  圆角默认角度
     * @return
     */
    public Drawable setCustomStyleBg(Context context, String bgs, int radius) {//创建自定义样式
        // Solid rounded rectangle, with the colour from Utils.getColor(bgs) and the radius
        // converted from dp; radius 5 on a 3× screen gives 15 px corners.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Utils.getColor(bgs));//背景颜色
        drawable.setCornerRadius(Utils.dp2px(context, radius));//背景圆角
        return drawable;
    }

    /**
     * 同时自定义多种形式的角度和颜色
     *
     * @param context 上下文
     * @param bgs     颜色
     * @param radius1 至 radius8 为 setCornerRadii 的八个半径值（dp）
     * @return
     */
    public Drawable setCustomStyleBg(Context context, String bgs, int radius1, int radius2, int radius3, int radius4, int radius5, int radius6, int radius7, int radius8) {//创建自定义样式
        // The eight values are x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, each converted from dp. For example (8,8,8,8,0,0,0,0) rounds only the top
        // edge.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Utils.getColor(bgs));//背景颜色
        drawable.setCornerRadii(new float[]{Utils.dp2px(context, radius1), Utils.dp2px(context, radius2), Utils.dp2px(context, radius3), Utils.dp2px(context, radius4),
                Utils.dp2px(context, radius5), Utils.dp2px(context, radius6), Utils.dp2px(context, radius7), Utils.dp2px(context, radius8)});//背景圆角
        return drawable;
    }

    ///创建自定义纯圆圆角样式
    public Drawable setCustomStyleCircleBg(Context context, String bgs, int width) {
        // A width × width dp square whose corner radius equals its side. GradientDrawable limits
        // the radius to half the side, so the shape draws as a circle.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Utils.getColor(bgs));//背景颜色
        drawable.setSize(Utils.dp2px(context, width), Utils.dp2px(context, width));//矩形宽高
        drawable.setCornerRadius(Utils.dp2px(context, width));//背景圆角
        return drawable;
    }

    ///创建自定义纯圆圆角样式
    public Drawable setCustomStyleLineColorBg(Context context, String lineColor, String bgs, int lineWidth, int width) {
        // The same circle with a stroke of lineWidth dp in lineColor.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Utils.getColor(bgs));//背景颜色
        drawable.setStroke(Utils.dp2px(context, lineWidth), Utils.getColor(lineColor));
        drawable.setSize(Utils.dp2px(context, width), Utils.dp2px(context, width));//矩形宽高
        drawable.setCornerRadius(Utils.dp2px(context, width));//背景圆角
        return drawable;
    }

    ///创建自定义纯颜色 新增矩形线框操作
    public Drawable setCustomStyleLineColorBg(Context context, String lineColor, String bgs, int lineWidth, int radius1, int radius2, int radius3, int radius4, int radius5, int radius6, int radius7, int radius8) {
        // Rectangle with a stroke and eight corner radii, in the setCornerRadii order.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Utils.getColor(bgs));//背景颜色
        drawable.setStroke(Utils.dp2px(context, lineWidth), Utils.getColor(lineColor));
        drawable.setCornerRadii(new float[]{Utils.dp2px(context, radius1), Utils.dp2px(context, radius2), Utils.dp2px(context, radius3), Utils.dp2px(context, radius4),
                Utils.dp2px(context, radius5), Utils.dp2px(context, radius6), Utils.dp2px(context, radius7), Utils.dp2px(context, radius8)

        });//背景圆角
        return drawable;
    }

    //StateListDrawable背景选择器
    public Drawable setCustomStylePressStateColor(Drawable unPressed, Drawable Pressed) {
        // StateListDrawable uses the first entry whose state set matches. The empty set matches
        // every state, so it must come last as the fallback.
        StateListDrawable stateListDr = new StateListDrawable();
        stateListDr.addState(new int[]{android.R.attr.state_pressed}, //按下时的背景资源
                Pressed);
        //未按下时的背景资源。注意：这个必须放在下面，否则会一直显示此背景！
        stateListDr.addState(new int[]{}, //默认背景资源
                unPressed);
        return stateListDr;
    }

    /**
     * The checked drawable comes first and the empty-state fallback last, for the same first-match
     * reason.
     */
    public Drawable setCustomStyleCheckStateColor(Drawable uncheck, Drawable isCheck) {
        StateListDrawable stateListDr = new StateListDrawable();
        stateListDr.addState(new int[]{android.R.attr.state_checked}, isCheck);// 选中
        stateListDr.addState(new int[]{}, uncheck);// 默认背景
        return stateListDr;
    }

    // 自定义渐变颜色
    public Drawable setCustomGradualChange(Context context, String startColor, String endColor, int width, GradientDrawable.Orientation mOrientation) {
        // Two-colour gradient along mOrientation, sized width × width dp with a radius equal to
        // the side, so it also draws round.
        int[] bgs = {Utils.getColor(startColor), Utils.getColor(endColor)};
        GradientDrawable drawable = null;
        drawable = new GradientDrawable(mOrientation, bgs);
        drawable.setSize(Utils.dp2px(context, width), Utils.dp2px(context, width));//矩形宽高
        drawable.setCornerRadius(Utils.dp2px(context, width));
        return drawable;
    }

    //判断时间单维度加0操作
    public String numAddZero(String data) {
        // Pads single digits: "7" becomes "07" and "12" stays "12". Negative values also get a
        // leading zero, so "-3" becomes "0-3". Non-numeric text throws NumberFormatException.
        if (Integer.parseInt(data) < 10) {
            return "0" + data;
        } else {
            return data + "";
        }
    }

    /**
     * 为一段文字指定多个关键字设置Color
     */
    public SpannableString setSpanColorStr(final String text, List<String> keywords, final String color) {
        // Colours every occurrence of each keyword with a ClickableSpan whose click does nothing;
        // updateDrawState sets the colour and removes the underline. spanStart holds how much of
        // text has been cut away, so span offsets stay absolute. Trace for text "abcab" and
        // keyword "ab": the first span is [0,2), remaining becomes "cab" at offset 2, the second
        // span is [3,5), and remaining "" ends the loop.
        final SpannableString spannableString = new SpannableString(text);

        for (int j = 0; j < keywords.size(); j++) {
            final String keyword = keywords.get(j);
            if (text.contains(keyword)) {
                String remaining = text;
                int spanStart = 0;
                while (remaining.contains(keyword)) {
                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // Color.parseColor throws IllegalArgumentException for a malformed
                            // colour, but only when the span is drawn, not when it is set.
                            ds.setColor(Color.parseColor(color));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {

                        }
                    }, spanStart + remaining.indexOf(keyword), spanStart + remaining.indexOf(keyword) + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // 截掉已处理的部分，并累计偏移量
                    int end = remaining.indexOf(keyword) + keyword.length();
                    spanStart += end;
                    remaining = remaining.substring(end);
                }
            }
        }
        return spannableString;
    }

    /**
     * 关注用户
     *
     * @param userId
     */
    public void attentionUser(Context mContext, String userId) {
        // Sends the request to Model2_0_14Version.attentionUserOrNo and ignores the reply, so
        // callers update their own views.
        Model2_0_14Version.getInstance().attentionUserOrNo(mContext, userId, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
            }

            @Override
            public void error(String errorCode, String message) {

            }
        });
    }

    /**
     * 暂无数据公共类
     */
    public View noDataView(Context mContext) {
        // The view is inflated without a parent, so the container it is added to supplies the
        // layout params. When offline, the image and text are replaced by the no-network versions.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.include_data_null, null);
        ImageView iv_img_mull = mView.findViewById(R.id.iv_img_mull);
        TextView tv_title_null = mView.findViewById(R.id.tv_title_null);
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            iv_img_mull.setImageResource(R.mipmap.icon_no_net_work_cat);
            tv_title_null.setText("嗨！小宝贝，信号不见了，刷新看看吧！");
        }
        return mView;
    }

    /**
     * 暂无数据公共类
     */
    public View noDataView(Context mContext, Integer imgRes, String title) {
        // Sets a custom image and title; an empty title keeps the layout's default text. The
        // offline check runs last, so it overrides both.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.include_data_null, null);
        ImageView iv_img_mull = mView.findViewById(R.id.iv_img_mull);
        TextView tv_title_null = mView.findViewById(R.id.tv_title_null);
        iv_img_mull.setImageResource(imgRes);
        if (!Utils.isNullAndEmpty(title)) {
            tv_title_null.setText(title);
        }
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            iv_img_mull.setImageResource(R.mipmap.icon_no_net_work_cat);
            tv_title_null.setText("嗨！小宝贝，信号不见了，刷新看看吧！");
        }
        return mView;
    }

    /**
     * 跳到写信页面
     */
    public void startWriteLetter(Context mContext, String name, String getUserId, String getQuestionDetail) {
        // The name, user id and question detail are passed as "name", "getUserId" and
        // "moodDetail".
        mContext.startActivity(new Intent(mContext, BestNewWriteLetter.class).putExtra("name", name).putExtra("getUserId", getUserId).putExtra("moodDetail", getQuestionDetail));
    }

    /**
     * 回信跳转页面判断处理
     */
    public void startBackLetter(Context mContext, String id, String getUserId, View mView) {
        // Asks whether the helper passed the quality exam. Data "1" opens the reply screen, but
        // only when getUserId is non-empty. Data "0" opens the exam screen. Any other value opens
        // nothing. The view is re-enabled after every reply, success or error, and an error's
        // message is shown as a toast.
        Model2120Version.getInstance().selectHelperIsQualityExam(mContext, id,
                new OkGoCallback() {
                    @Override
                    public void success(String result) throws Exception {
                        JSONObject json = new JSONObject(result);
                        if ("1".equals(json.getString("data"))) {
                            // 已通过考核，跳转到回信
                            if (!Utils.isNullAndEmpty(getUserId)) {
                                mContext.startActivity(new Intent(mContext, BackLetterActivity.class).putExtra("id", id).putExtra("userId", getUserId));
                            }
                        } else if ("0".equals(json.getString("data"))) {
                            mContext.startActivity(new Intent(mContext, HelperIsQualityExamActivity.class).putExtra("id", id).putExtra("userId", getUserId));
                        }
                        if (mView != null) {
                            mView.setEnabled(true);
                        }
                    }

                    @Override
                    public void error(String errorCode, String message) {
                        Utils.showToast(mContext, message);
                        if (mView != null) {
                            mView.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * 跳到写信页面
     */
    public void startWriteLetter(Context mContext) {
        mContext.startActivity(new Intent(mContext, BestNewWriteLetter.class));
    }

    /**
     * 对话框 Edit
     *
     * @param context
     * @param hint
     * @param needForward   是否需要转发
     * @param listener
     * @param fragmentManager
     */
    public void sendCommentDialogFragment(Context context, String hint, boolean needForward, SendCommentDialogFragment.CommentDialogSendListener listener, FragmentManager fragmentManager) {
        // An empty hint is replaced by the default prompt. A null context returns before any
        // dialog is created. The fragment is added under the fixed tag "commentDialogFragment".
        final String COMMENT_REPLY_HINT = "有感而发，直抒胸臆...";
        hint = TextUtils.isEmpty(hint) ? COMMENT_REPLY_HINT : hint;
        if (context == null) {
            return;
        }

        SendCommentDialogFragment dialog = SendCommentDialogFragment.newInstance(hint, needForward);
        dialog.setDialogListener(listener, context);
        dialog.show(fragmentManager, "commentDialogFragment");
    }

    /**
     * pictureselector 播放视频
     *
     * @param context 传入上下文 以便于跳转
     * @param path    视频路径
     */
    public void playVideo(Context context, String path) {
        // DoubleUtils.isFastDoubleClick filters out rapid repeat taps. The path reaches the player
        // under the "video_path" key.
        if (!DoubleUtils.isFastDoubleClick()) {
            Bundle bundle = new Bundle();
            bundle.putString("video_path", path);
            Intent intent = new Intent();
            intent.setClass(context, PictureVideoPlayActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * 跳到挖迷雾详情
     *
     * @param context
     * @param id
     */
    public void startHunDunDeatilActivity(Context context, String id) {
        context.startActivity(new Intent(context, HunDunDetailActivity.class).putExtra("id", id));
    }

    /**
     * 跳到所有标签
     *
     * @param context
     * @param name
     */
    public void startLabelTagActivity(Context context, String name, String labelId) {
        // A null or empty labelId becomes "0"; getTagByName relies on this when it knows only the
        // tag name.
        if (Utils.isNullAndEmpty(labelId)) labelId = "0";
        context.startActivity(new Intent(context, LabelTagActivity.class).putExtra("tagName", name).putExtra("labelId", labelId));
    }

    /**
     * Lower-cases Build.BRAND and picks a brand-specific permission editor for three brand groups.
     * Any other brand, or a brand page that fails to start, ends on the standard app details
     * screen.
     */
    public void startSystemPermission(Context context) {
        String brand = Build.BRAND;
        if (TextUtils.equals(brand.toLowerCase(), "redmi") ||
                TextUtils.equals(brand.toLowerCase(), "xiaomi")) {
            gotoMiuiPermission(context);//小米
        } else if (TextUtils.equals(brand.toLowerCase(), "meizu")) {
            gotoMeizuPermission(context);
        } else if (TextUtils.equals(brand.toLowerCase(), "huawei") ||
                TextUtils.equals(brand.toLowerCase(), "honor")) {
            gotoHuaweiPermission(context);
        } else {
            context.startActivity(getAppDetailSettingIntent(context));
        }
    }

    /**
     * Tries two permission editor activities in turn, then falls back to app details. The catch
     * blocks take the exception startActivity throws when a component does not exist on the
     * device.
     */
    private void gotoMiuiPermission(Context context) {
        try {
            Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            localIntent.putExtra("extra_pkgname", context.getPackageName());
            context.startActivity(localIntent);
        } catch (Exception e) {
            try { // 换另一个权限页面再试
                Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                localIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                localIntent.putExtra("extra_pkgname", context.getPackageName());
                context.startActivity(localIntent);
            } catch (Exception e1) { // 否则跳转到应用详情
                context.startActivity(getAppDetailSettingIntent(context));
            }
        }
    }

    /**
     * Opens the brand's security page with a package name extra; any exception falls back to app
     * details.
     */
    private void gotoMeizuPermission(Context context) {
        try {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", "com.obretor");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivity(getAppDetailSettingIntent(context));
        }
    }

    /**
     * Starts an explicit component with NEW_TASK; any exception falls back to app details.
     */
    private void gotoHuaweiPermission(Context context) {
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");//华为权限管理
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivity(getAppDetailSettingIntent(context));
        }

    }

    /**
     * 跳转到系统设置 怕系统适配失败 就跳转到系统设置对应页面
     *
     * @param context
     * @return
     */
    private Intent getAppDetailSettingIntent(Context context) {
        // NEW_TASK lets a non-Activity context start this intent. From API 9 it uses the standard
        // details action with a "package:" URI; at API 8 and below it targets the settings app's
        // InstalledAppDetails activity. The two conditions cover every SDK level, so exactly one
        // branch runs.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return intent;
    }

    /**
     * 跳转到邀请问题访问界面
     *
     * @param context
     * @param type    center 表示是否是个人中心的邀请问题
     * @param id      个人中心的邀请回答传Id  来去请求数据
     */
    public void startYaoQingAnswerListActivity(Context context, String type, String id) {
        // type travels as the "center" extra and id as "id".
        context.startActivity(new Intent(context, PublishTalkSuccessActivity.class).putExtra("center", type).putExtra("id", id));
    }

    /**
     * 跳转到绑定手机页面
     *
     * @param context
     */
    public void startBindPhone(Context context) {
        // The "bindMobile" type tells AddNewPhoneActivity which flow to show.
        context.startActivity(new Intent(context, AddNewPhoneActivity.class).putExtra("type", "bindMobile"));
    }

    /**
     * 跳转到上传界面
     *
     * @param context
     */
    public void startUploadImg(Context context, int maxSelectNum) {
        // maxSelectNum limits how many items the upload screen lets the user pick.
        context.startActivity(new Intent(context, UploadImgActivity.class).putExtra("maxSelectNum", maxSelectNum));
    }


    /**
     * 调用ossclient方法 上传图片视频
     *
     * @param imgPath
     * @param mHandler
     */
    public void ossUpload(final String imgPath, final Handler mHandler) {
        // 构造上传请求
        ObjectMetadata meta = new ObjectMetadata();
        // Uploads a local file and reports through mHandler: what 1 with the public URL in obj on
        // success, what 0 on failure. The object key is Constants.objectKey + the current millis +
        // "." + the file's extension, so "/sdcard/a.png" at millisecond value T gets the key
        // objectKey + T + ".png".
        meta.setContentType("image/*");//设置上传图片类型
        // The same time string is reused when the URL is rebuilt, so the reported URL matches the
        // uploaded key.
        String time = System.currentTimeMillis() + "";
        PutObjectRequest put = new PutObjectRequest(Constants.bucketName, Constants.objectKey + time + "." + imgPath.substring(imgPath.lastIndexOf(".") + 1, imgPath.length()), imgPath);
        MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // A WebP upload is not reported. Instead the stored object is fetched through a
                // format=jpg image-processing query into a local file, and that file goes through
                // ossUpload again; that second call's success sends the message. If the download
                // fails, no message is sent.
                if (!Webp2PngUtil.isWebpImage(new File(imgPath))) {
                    String alurl = Constants.oss_url + "/" + Constants.objectKey + time + "." + imgPath.substring(imgPath.lastIndexOf(".") + 1, imgPath.length());
                    android.os.Message message = new android.os.Message();
                    message.obj = alurl;
                    message.what = 1;
                    mHandler.sendMessage(message);
                } else {
                    // webp 图片先转成jpg下载，再重新上传
                    OkGo.get(Constants.oss_url + "/" + Constants.objectKey + time + "." + imgPath.substring(imgPath.lastIndexOf(".") + 1, imgPath.length()) + "?x-oss-process=image/format,jpg")
                            .execute(new FileCallback("nuanxinmiaozhuanhuan.jpg") {
                                @Override
                                public void onSuccess(File file, Call call, Response response) {
                                    ossUpload(file.getPath(), mHandler);
                                }
                            });
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                mHandler.sendEmptyMessage(0);
            }
        });
    }

    //开启单聊聊天界面
    public void startPrivateChat(Context mContext, String id, String userName, final String whereType, final String whereId) {
        Uri uri = Uri.parse("rong://" + mContext.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", id)
                .appendQueryParameter("title", userName)
                .appendQueryParameter("whereType", whereType)
                .appendQueryParameter("whereId", whereId).build();
        mContext.startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    //开启单聊聊天界面 内部跳转
    public void startPrivateChat(Context mContext, String id, String userName, final String whereType, final String whereId, String beingPulledIntoMatching) {
        // The same URI plus a beingPulledIntoMatching parameter.
        Uri uri = Uri.parse("rong://" + mContext.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", id)
                .appendQueryParameter("title", userName)
                .appendQueryParameter("whereType", whereType)
                .appendQueryParameter("whereId", whereId)
                .appendQueryParameter("beingPulledIntoMatching", beingPulledIntoMatching).build();
        mContext.startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    //开启群聊聊天界面
    public void startGroupChat(Context mContext, String id, String userName, String groupType) {
        // Group conversation URI; groupType goes in the "type" parameter.
        Uri uri = Uri.parse("rong://" + mContext.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.GROUP.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", id)
                .appendQueryParameter("title", userName)
                .appendQueryParameter("type", groupType)
                .build();
        mContext.startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    //储存个人信息
    public void setUserInfo(UserInfoBean mUserInfoBean) {
        // The whole bean is serialised by Gson under "user_info"; getUserInfo reads it back.
        MyTools.putSharePre(MyApplication.getInstance(), "USER_DATE", "user_info", new Gson().toJson(mUserInfoBean));
    }

    //读取个人信息
    public UserInfoBean getUserInfo() {
        // Never returns null for an empty store; it returns an empty bean instead, so callers such
        // as rongYunLogin see null fields rather than a null bean.
        if (Utils.isNullAndEmpty(MyTools.getSharePreStr(MyApplication.getInstance(), "USER_DATE", "user_info"))) {
            return new UserInfoBean();
        }
        return new Gson().fromJson(MyTools.getSharePreStr(MyApplication.getInstance(), "USER_DATE", "user_info"),
                new TypeToken<UserInfoBean>() {
                }.getType());
    }

    //储存ossSTs令牌
    public void setOssSTSInfo(OssSTSBean mOssSTSBean) {
        // Holds the storage credentials saved by initOssStsToken, serialised the same way as user
        // info.
        MyTools.putSharePre(MyApplication.getInstance(), "USER_DATE", "ossSTS_info", new Gson().toJson(mOssSTSBean));
    }

    //读取ossSTs令牌
    public OssSTSBean getOssSTSInfo() {
        // Same empty-store rule as getUserInfo: an empty OssSTSBean instead of null.
        if (Utils.isNullAndEmpty(MyTools.getSharePreStr(MyApplication.getInstance(), "USER_DATE", "ossSTS_info"))) {
            return new OssSTSBean();
        }
        return new Gson().fromJson(MyTools.getSharePreStr(MyApplication.getInstance(), "USER_DATE", "ossSTS_info"),
                new TypeToken<OssSTSBean>() {
                }.getType());
    }

    /**
     * 跳转到评论详情
     *
     * @param context
     * @param answerId
     * @param questionId
     * @param style
     */
    public void startCommentDetail(Context context, String answerId, String questionId, String style) {
        // Both ids and the style are passed as extras under their own names.
        context.startActivity(new Intent(context, CommentDetailActivity.class).putExtra("questionId", questionId)
                .putExtra("answerId", answerId).putExtra("style", style));
    }

    /**
     * 暖心老师标签
     *
     * @param isHelper
     * @param isNuan
     * @param warmHeartImg
     */
    public void showWarmTeacherIsHelperExamine(String isHelper, String isNuan, ImageView warmHeartImg) {
        // Same rule as showWarmTeacherTag, but it sets the resource directly instead of going
        // through Glide.
        if ("1".equals(isHelper)) {
            warmHeartImg.setVisibility(View.VISIBLE);
            if ("1".equals(isNuan)) {
                warmHeartImg.setImageResource(R.mipmap.icon_dong_tai_nuan_tag);
            } else {
                warmHeartImg.setImageResource(R.mipmap.icon_shi_xi_nuan_tag);
            }
        } else {
            warmHeartImg.setVisibility(View.GONE);
        }
    }

    /**
     * 评论和回复统一提交
     */
    public void commentAndReplyAll(final Context mContext, String strStyle, String content, boolean isCommentReply, String userHelperId, String areaICommentId, String fatherId, String forumId, final CommentAndReplyCallBack callBack) {
        // Maps the content kind onto the server's see/style pair. "mail" gives style "mail" and
        // see null. "video", "fm", "article", "reward", "info" and "test" give see equal to that
        // value and style "comment". "view" gives "view" for both. Null or anything else gives see
        // null and style "say".
        String see = null;
        String style;
        switch (strStyle == null ? "" : strStyle) {
            case "mail":
                style = strStyle;
                break;
            case "video":
            case "fm":
            case "article":
            case "reward":
            case "info":
            case "test":
                see = strStyle;
                style = "comment";
                break;
            case "view":
                see = "view";
                style = "view";
                break;
            default:
                style = "say";
                break;
        }
        Model2130Version.getInstance().saveAllAnswer(mContext, content, isCommentReply, userHelperId, areaICommentId, fatherId, forumId, see, style, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
                callBack.commentSuccess(result);
            }

            @Override
            public void error(String errorCode, String message) {
                // Only errors 5004 and 5005 show the server message. Other errors pass silently,
                // and callBack is not called.
                if ("5004".equals(errorCode)) {
                    Utils.showToast(mContext, message);
                } else if ("5005".equals(errorCode)) {
                    Utils.showToast(mContext, message);
                }
            }
        });
    }

    /**
     * 回复和举报和删除操作
     *
     * @param mForumId  发布人id 是否可以举报和删除
     * @param myAnswers 评论id
     * @param style     评论类型
     * @param delStyle  删除类型
     */
    public void startCommentReport(Context mContext, FragmentManager supportFragmentManager, String mForumId, String myAnswers,
                                   String style, String delStyle, final CommentDeleteCallBack callBack) {
        // The dialog decides between reply, report and delete from the ids, and only a delete
        // reaches callBack.commentDelete. The fragment is added with an empty tag.
        CommentDeleteReportDialogFragment dialog = CommentDeleteReportDialogFragment.newInstance(mForumId, myAnswers, style);
        dialog.setParms(supportFragmentManager, new CommentDeleteReportDialogFragment.CommentDeleteReportListener() {
            @Override
            public void delete(CommentDeleteReportDialogFragment fragment, String content) {
                callBack.commentDelete();
            }
        }, delStyle);
        dialog.show(supportFragmentManager, "");
    }

    /**
     * 回复和举报和删除操作
     *
     * @param mForumId  发布人id 是否可以举报和删除
     * @param myAnswers 评论id
     * @param style     评论类型
     * @param delStyle  删除类型
     */
    public void startCommentReport(Context mContext, FragmentManager supportFragmentManager, String mForumId, String myAnswers,
                                   String style, String delStyle, String forburn, final CommentAndReplyCallBack callBack) {
        // Variant that passes forburn to newInstance. A delete is reported through commentSuccess,
        // with the content string the dialog hands over.
        CommentDeleteReportDialogFragment dialog = CommentDeleteReportDialogFragment.newInstance(mForumId, myAnswers, style, forburn);
        dialog.setParms(supportFragmentManager, new CommentDeleteReportDialogFragment.CommentDeleteReportListener() {
            @Override
            public void delete(CommentDeleteReportDialogFragment fragment, String content) {
                callBack.commentSuccess(content);
            }
        }, delStyle);
        dialog.show(supportFragmentManager, "");
    }

    /**
     * 是否被禁言
     *
     * @param mContext
     * @return
     */
    public boolean isForbidden(Context mContext) {
        // A stored forbidden flag of "1" shows a toast and returns true, meaning the caller should
        // stop the action.
        if ("1".equals(MyTools.getSharePreStr(MyApplication.getInstance(), "USER_DATE", "user_forbidden"))) {
            Utils.showToast(mContext, "你已被禁言");
            return true;
        }
        return false;
    }

    /**
     * 将hashmap转化成json
     *
     * @param mHashMap
     * @return
     */
    public String getJsonParms(HashMap<String, String> mHashMap) {
        // Copies each entry into a JSONObject, which drops keys whose value is null. Returns null
        // when put throws, which happens for a null key.
        try {
            JSONObject jsonObject = new JSONObject();
            Set<String> keySet = mHashMap.keySet();
            for (String key : keySet) {
                jsonObject.put(key, mHashMap.get(key));
            }
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 更新评论内容：更新时按id刷新对应条目，删除时移除对应条目
     */
    public void updateCommentData(Context mContext, String style, String type, String pingLunId, BaseQuickAdapter mDongTaiAdapter, List<CommentOnTheMiddleBuildingBean> hotCommentList, BaseQuickAdapter mTongXinBaseQuickAdapter, List<CommentOnTheMiddleBuildingBean> mList) {
        // Syncs two comment lists after an event from sendEventUpdateCommentMsg or
        // sendEventUpdateDeleteCommentMsg; pingLunId must not be null. For updates, every matching
        // hot comment is fetched again and replaced, while the main list stops at its first match.
        // Each reply replaces the row at the index captured when its request was made.
        if ("updateComment".equals(type)) {//包括评论更新和新增评论更新
            for (int i = 0; i < hotCommentList.size(); i++) {
                final CommentOnTheMiddleBuildingBean dataEntity = hotCommentList.get(i);
                if (pingLunId.equals(dataEntity.id)) {//更新单条内容
                    final int index = i;//热门评论位置
                    // selectReviewsRefresh asks for the single comment. Its "data.pingList" array
                    // is parsed, the first element replaces the row, and then the whole adapter is
                    // refreshed.
                    Model2130Version.getInstance().selectReviewsRefresh(mContext, style, "ping", dataEntity.questionId, dataEntity.id, null, new OkGoCallback() {
                        @Override
                        public void success(String result) throws Exception {
                            JSONArray pingArr = new JSONObject(result).getJSONObject("data").getJSONArray("pingList");
                            List<CommentOnTheMiddleBuildingBean> dataList = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class, pingArr.toString());//更新单条数据
                            if (dataList != null && dataList.size() > 0) {
                                hotCommentList.set(index, dataList.get(0));//设置单条新数据
                                mDongTaiAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void error(String errorCode, String message) {

                        }
                    });
                }
            }
            for (int i = 0; i < mList.size(); i++) {
                final CommentOnTheMiddleBuildingBean dataEntity = mList.get(i);
                if (pingLunId.equals(dataEntity.id)) {//更新单条内容
                    final int index = i;
                    Model2130Version.getInstance().selectReviewsRefresh(mContext, style, "ping", dataEntity.questionId, dataEntity.id, null, new OkGoCallback() {
                        @Override
                        public void success(String result) throws Exception {
                            JSONArray pingArr = new JSONObject(result).getJSONObject("data").getJSONArray("pingList");
                            List<CommentOnTheMiddleBuildingBean> dataList = GsonUtils.getListFromJSON(CommentOnTheMiddleBuildingBean.class, pingArr.toString());//更新单条数据
                            if (dataList != null && dataList.size() > 0) {
                                mList.set(index, dataList.get(0));//设置单条新数据
                                mTongXinBaseQuickAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void error(String errorCode, String message) {

                        }
                    });
                    break;
                }
            }
        } else if ("updateDeleteComment".equals(type)) {//删除评论
            // Deletion removes only the first match from each list, through adapter.remove, which
            // updates both the data and the views.
            for (int i = 0; i < hotCommentList.size(); i++) {
                final CommentOnTheMiddleBuildingBean dataEntity = hotCommentList.get(i);
                if (pingLunId.equals(dataEntity.id)) {
                    final int index = i;//热门评论位置
                    mDongTaiAdapter.remove(index);
                    break;
                }
            }
            for (int i = 0; i < mList.size(); i++) {
                final CommentOnTheMiddleBuildingBean dataEntity = mList.get(i);
                if (pingLunId.equals(dataEntity.id)) {
                    final int index = i;
                    mTongXinBaseQuickAdapter.remove(index);
                    break;
                }
            }
        }
    }

    /**
     * 发送评论更新消息
     *
     * @param pingLunId
     */
    public void sendEventUpdateCommentMsg(String pingLunId) {
        // The event type strings must match the ones updateCommentData checks: "updateComment"
        // here.
        EventBus.getDefault().post(new DongTaiUpdateBean("updateComment", pingLunId));
    }

    /**
     * 发送评论删除消息
     *
     * @param pingLunId
     */
    public void sendEventUpdateDeleteCommentMsg(String pingLunId) {
        // "updateDeleteComment" selects the removal branch in updateCommentData.
        EventBus.getDefault().post(new DongTaiUpdateBean("updateDeleteComment", pingLunId));
    }

    /**
     * 跳转到圈子群详情接口
     *
     * @param context
     * @param targetId
     * @param type
     */
    public void startGroupCircleDetailActivity(Context context, String targetId, String type) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("GroupCircleDetail")
                .appendPath(Conversation.ConversationType.GROUP.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", "")
                .appendQueryParameter("type", type)
                .build();
        context.startActivity(new Intent("android.intent.action.VIEW", uri));
    }

    /**
     * 跳到圈子问题详情
     *
     * @param mContext
     * @param circleQuestionId
     */
    public void startCircleQuestionsAndAnswersDetail(Context mContext, String circleQuestionId) {
        mContext.startActivity(new Intent(mContext, CircleQuestionsAndAnswersDetailActivity.class).putExtra("id", circleQuestionId));
    }

    /**
     * 跳转到圈子简介界面
     *
     * @param context
     * @param id
     */
    public void startCircleInformation(Context context, String id) {
        context.startActivity(new Intent(context, CircleInformationActivity.class).putExtra("id", id));
    }

    /**
     * 跳转到圈子成员界面
     */
    public void startCircleMemberList(Context context, String id, String role, String circleName) {
        context.startActivity(new Intent(context, CircleMemberListActivity.class).putExtra("id", id).putExtra("type", role).putExtra("manager", circleName));
    }

    /**
     * 群聊时把缓存的聊天内容id提交到服务器，成功后清空缓存
     *
     * @param mConversationType
     * @param targetId
     */
    public void insertChatInfo(Context context, String targetId, Conversation.ConversationType mConversationType) {
        // Handles group chats only; other types and null do nothing. It uploads the cached id
        // array as JSON text and clears the cache to "" only after success, so a failed upload
        // keeps the ids for the next try.
        if (mConversationType != null) {
            switch (mConversationType) {
                case GROUP:
                    try {
                        String record = MyTools.getSharePreStr(MyApplication.getInstance(), "USER_DATE", "circle_insert_chat");
                        // An empty cache returns from the whole method, not just from the switch.
                        if (Utils.isNullAndEmpty(record)) return;
                        JSONObject recordJson = new JSONObject(record);
                        getInstance().Loge("insertChatInfo==" + recordJson.getJSONArray("content").toString());
                        Model221Version.getInstance().insertChat(context, targetId, recordJson.getJSONArray("content").toString(), new OkGoCallback() {
                            @Override
                            public void success(String result) throws Exception {
                                MyTools.putSharePre(MyApplication.getInstance(), "USER_DATE", "circle_insert_chat", "");
                            }

                            @Override
                            public void error(String errorCode, String message) {

                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * 群聊时把聊天内容id追加到本地缓存
     *
     * @param mConversationType
     */
    public void setInsertChatInfo(String chatContentId, Conversation.ConversationType mConversationType) {
        // Appends an id to the cached record {"content":[...]}; calls with "a" and then "b" leave
        // {"content":["a","b"]}. Empty ids and non-group types are ignored. A stored record
        // without "content" throws a JSONException, and nothing is saved.
        if (mConversationType != null) {
            switch (mConversationType) {
                case GROUP:
                    if (Utils.isNullAndEmpty(chatContentId)) return;
                    String record = MyTools.getSharePreStr(MyApplication.getInstance(), "USER_DATE", "circle_insert_chat");
                    try {
                        JSONObject recordJson;
                        if (!Utils.isNullAndEmpty(record)) {// 记录了数据直接追加
                            recordJson = new JSONObject(record);
                            JSONArray contentArr = recordJson.getJSONArray("content");
                            contentArr.put(chatContentId);
                            recordJson.put("content", contentArr);
                        } else {
                            recordJson = new JSONObject();//直接创建新的
                            JSONArray contentArr = new JSONArray();
                            contentArr.put(chatContentId);
                            recordJson.put("content", contentArr);
                        }
                        getInstance().Loge("insertChatInfo==" + recordJson.toString());
                        MyTools.putSharePre(MyApplication.getInstance(), "USER_DATE", "circle_insert_chat", recordJson.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * 同步请求接口
     */
    public String syncGetHttpData(String path) {
        // Blocking GET to AllUrl.DEBUG + path, so it must run off the main thread. On the main
        // thread Android throws NetworkOnMainThreadException, which the catch turns into a null
        // result, as it does for every other failure.
        String result = null;
        try {
            URL url = new URL(AllUrl.DEBUG + path);
            HttpURLConnection openConnection = (HttpURLConnection) url.openConnection();
            openConnection.setConnectTimeout(10000);
            String deVersion = android.os.Build.VERSION.RELEASE;
            openConnection.setRequestProperty("systemVersion", android.os.Build.BRAND + deVersion);
            openConnection.setRequestProperty("acceptLanguage", "cn");
            openConnection.setRequestProperty("systemType", "android");
            openConnection.setRequestProperty("appType", "fxf");
            openConnection.setRequestProperty("appVersion", "v_" + MyTools.getVersionName(MyApplication.getInstance()));
            //添加自定义token头部
            if (Utils.isNullAndEmpty(MyTools.getSharePreStr(MyApplication.getInstance(), "USER_DATE", "token"))) {
                openConnection.setRequestProperty("deviceToken", "android_token");
            } else {
                openConnection.setRequestProperty("deviceToken", MyTools.getSharePreStr(MyApplication.getInstance(), "USER_DATE_TOKEN", "deviceToken"));
            }
            Random random = new SecureRandom();
            StringBuilder nonceStr = new StringBuilder();
            // Builds a 32-digit nonce. nextInt(9) gives 0–8 and the modulo by 10 leaves that
            // unchanged, so every digit is 0–8.
            for (int i = 0; i < 32; i++) {
                nonceStr.append(random.nextInt(9) % (9 - 0 + 1) + 0);
            }
            String time = System.currentTimeMillis() + "";
            // The sorted map fixes the key order appid, nonceStr, timestamp for Utils.createSign.
            // The same three values are then sent as headers next to the signature.
            SortedMap<Object, Object> parameters = new TreeMap<>();
            parameters.put("appid", "YOUR_APP_ID");
            parameters.put("nonceStr", nonceStr.toString());
            parameters.put("timestamp", time);
            String mysign = Utils.createSign("YOUR_SIGN_KEY", parameters);
            // 添加签名头部
            openConnection.setRequestProperty("appid", "YOUR_APP_ID");
            openConnection.setRequestProperty("nonceStr", nonceStr.toString());
            openConnection.setRequestProperty("timestamp", time);
            openConnection.setRequestProperty("sign", mysign);
            InputStream is = openConnection.getInputStream();
            // Reads the whole body as a UTF-8 string; the stream is closed only on the success
            // path.
            result = IOUtils.readStreamAsString(is, "utf-8");
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 跳到圈子提问界面
     *
     * @param context
     * @param circleId
     * @param circleBean
     * @param type
     */
    public void startCircleAskQuestionActivity(Context context, String circleId, CircleListBean circleBean, String type) {
        context.startActivity(new Intent(context, CircleAskQuestionActivity.class).putExtra("circleId", circleId).putExtra("circleListBean", circleBean).putExtra("type", type));
    }

    /**
     * 跳到挖迷雾详情
     *
     * @param context
     * @param id
     * @param circleStyle
     */
    public void startHunDunDeatilActivity(Context context, String id, String circleStyle, String circleId) {
        // Like the two-argument version, plus the circle style and circle id extras.
        context.startActivity(new Intent(context, HunDunDetailActivity.class).putExtra("id", id).putExtra("circleStyle", circleStyle).putExtra("circleId", circleId));
    }

    /**
     * 群通知类型
     *
     * @param targetId
     * @param content
     */
    public void sendCircleNoticeMessage(String targetId, String content) {
        // Builds the message from text, encodes it, and rebuilds it from those bytes, so the
        // message sent is exactly what decoding produces. It goes out as a group message with no
        // push text and no callback.
        CustomizeRongYunCircleNoticeMessage textMessage = new CustomizeRongYunCircleNoticeMessage(content);
        byte[] encoded = textMessage.encode();//转化一下
        CustomizeRongYunCircleNoticeMessage mCustomizeMessage = new CustomizeRongYunCircleNoticeMessage(encoded);
        Message myMessageC = Message.obtain(targetId, Conversation.ConversationType.GROUP, mCustomizeMessage);
        RongIM.getInstance().sendMessage(myMessageC, null, null, (IRongCallback.ISendMessageCallback) null);
    }

    /**
     * 群发圈子问题 类型
     *
     * @param targetId
     * @param mCircleListBean
     */
    public void sendCircleQuestionMessage(String targetId, CircleListBean mCircleListBean) {
        // Packs the question fields into JSON, then makes the same encode-and-rebuild round trip
        // as sendCircleNoticeMessage. A JSONException is only printed, and nothing is sent.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("circleQuestionContent", mCircleListBean.content);
            jsonObject.put("circleQuestionId", mCircleListBean.id);
            jsonObject.put("headImg", mCircleListBean.headImg);
            jsonObject.put("nickName", mCircleListBean.nickName);
            jsonObject.put("isHelper", mCircleListBean.isHelper);
            jsonObject.put("extSee", mCircleListBean.extSee);
            CustomizeRongYunCircleQuestionMessage textMessage = new CustomizeRongYunCircleQuestionMessage(jsonObject.toString());
            byte[] encoded = textMessage.encode();//转化一下
            CustomizeRongYunCircleQuestionMessage mCustomizeMessage = new CustomizeRongYunCircleQuestionMessage(encoded);
            Message myMessageC = Message.obtain(targetId, Conversation.ConversationType.GROUP, mCustomizeMessage);
            RongIM.getInstance().sendMessage(myMessageC, null, null, (IRongCallback.ISendMessageCallback) null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到vip介绍
     */
    public void startVipDetailActivity(Context context) {
        context.startActivity(new Intent(context, VipDeatilActivity.class));
    }

    /**
     * 设置vip勋章、头像框和身份图
     *
     * @param nameView     姓名
     * @param headImgView  头像
     * @param rlLayoutVip  vip布局
     * @param vip_gif      vip身份图
     * @param medal        vip勋章
     * @param headFrame    vip头像框
     * @param headFrameUrl 头像框地址
     * @param medalUrl     勋章地址
     * @param identityUrl  身份图地址
     */
    public void setVipMedalAndHeadFrame(Context context, TextView nameView, CircleImageView headImgView, RelativeLayout rlLayoutVip,
                                        ImageView vip_gif, ImageView medal, ImageView headFrame, String headFrameUrl,
                                        String medalUrl, String identityUrl) {
        // Three display states depend on the URLs. With no frame, the VIP row and frame hide, the
        // name uses the normal colour and the avatar margins are 0. With a frame but no medal, the
        // frame shows, the VIP row hides and the avatar gets 4 dp margins. With both, the name
        // turns red, identity, medal and frame load with disk caching, margins are 4 dp, and
        // tapping the row opens the VIP detail. headImgView's parent must be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headImgView.getLayoutParams();
        if (Utils.isNullAndEmpty(headFrameUrl)) {
            rlLayoutVip.setVisibility(View.GONE);
            headFrame.setVisibility(View.GONE);
            nameView.setTextColor(Color.parseColor("#333333"));
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            if (Utils.isNullAndEmpty(medalUrl)) {
                headFrame.setVisibility(View.VISIBLE);
                rlLayoutVip.setVisibility(View.GONE);
                nameView.setTextColor(Color.parseColor("#333333"));
                layoutParams.setMargins(Utils.dp2px(context, 4), Utils.dp2px(context, 4), Utils.dp2px(context, 4), Utils.dp2px(context, 4));
                getInstance().loadPic(headFrameUrl, headFrame, false);
            } else {
                nameView.setTextColor(Color.parseColor("#FFFF495F"));
                rlLayoutVip.setVisibility(View.VISIBLE);
                headFrame.setVisibility(View.VISIBLE);
                getInstance().loadPic(identityUrl, vip_gif, false);
                getInstance().loadPic(medalUrl, medal, false);
                getInstance().loadPic(headFrameUrl, headFrame, false);
                layoutParams.setMargins(Utils.dp2px(context, 4), Utils.dp2px(context, 4), Utils.dp2px(context, 4), Utils.dp2px(context, 4));
                rlLayoutVip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getInstance().startVipDetailActivity(context);
                    }
                });
            }
        }
        // The margin changes take effect only once the params are set back on the view.
        headImgView.setLayoutParams(layoutParams);
    }

    /**
     * Gives the avatar a 6 dp margin on every side; its parent must be a RelativeLayout.
     */
    public void setUserHomePageVip(Context context, CircleImageView headImgView) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headImgView.getLayoutParams();
        layoutParams.setMargins(Utils.dp2px(context, 6), Utils.dp2px(context, 6), Utils.dp2px(context, 6), Utils.dp2px(context, 6));
        headImgView.setLayoutParams(layoutParams);
    }

    // 大数字格式化
    public String formatBigNum(String number) {
        // Abbreviates by digit count and truncates, never rounds. "999" stays "999", "1234" gives
        // "1.2K", "12345" gives "1.2W", "123456" gives "12.3W" and "1234567" gives "123W". An
        // 8-digit number gives its first digit + "千万", 9 digits give first digit + "亿", and 10 or
        // more give first digit + "亿以上". A sign or leading zero counts as a digit.
        if (Utils.isNullAndEmpty(number)) return "0";
        if (number.length() < 4) {
            return number;
        }
        if (number.length() == 4) {// 0.1K
            return number.substring(0, 1) + "." + number.substring(1, 2) + "K";
        }
        if (number.length() == 5) {// 0.1W
            return number.substring(0, 1) + "." + number.substring(1, 2) + "W";
        }
        if (number.length() == 6) {// 00.1W
            return number.substring(0, 2) + "." + number.substring(2, 3) + "W";
        }
        if (number.length() == 7) {// 000W
            return number.substring(0, 3) + "W";
        }
        if (number.length() == 8) {
            return number.substring(0, 1) + "千万";
        }
        if (number.length() == 9) {
            return number.substring(0, 1) + "亿";
        }
        return number.substring(0, 1) + "亿以上";
    }

    /**
     * 接收到推送消息  点击后跳转 区域
     *
     * @param mContext 上下文  来转化
     * @param pushData  推送数据源内容
     * @throws JSONException
     */
    public void startNotificationClickChat(Context mContext, String pushData) throws JSONException {
        // Acts only when the push data is non-empty and a user is logged in, meaning the stored id
        // is non-empty. A missing or null "type" does nothing. Otherwise "id" is read
        // unconditionally and throws a JSONException if absent, which passes to the caller.
        // Unknown types are ignored.
        getInstance().Loge("UMessage====" + pushData);
        if (!Utils.isNullAndEmpty(pushData) && !Utils.isNullAndEmpty(getInstance().getUserInfo().id)) {
            JSONObject mJSONObject = new JSONObject(pushData);
            if (mJSONObject.has("type") && !mJSONObject.isNull("type")) {
                String type = mJSONObject.getString("type");
                String id = mJSONObject.getString("id");
                switch (type) {
                    case "urgent_mail":// 来信解救
                        mContext.startActivity(new Intent(mContext, LetterClaimActivity.class));
                        break;
                    case "say":
                        mContext.startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", id));
                        break;
                    case "mailDetail":// 信件详情
                        mContext.startActivity(new Intent(mContext, HaveBackLetterDetailActivity.class).putExtra("id", id));
                        break;
                    case "area":// 擂台
                        mContext.startActivity(new Intent(mContext, TodayLeiTaiActivity.class).putExtra("id", id));
                        break;
                    case "dis":// 话题
                        mContext.startActivity(new Intent(mContext, TodayHuaTiActivity.class).putExtra("id", id));
                        break;
                    case "chaos":// 挖迷雾
                        getInstance().startHunDunDeatilActivity(mContext, id);
                        break;
                    case "article":// 专栏文章
                        mContext.startActivity(new Intent(mContext, ArticleZhuanLanDetailActivity.class).putExtra("id", id));
                        break;
                    case "Question":
                        mContext.startActivity(new Intent(mContext, QuestionAndTalkDetailActivity.class).putExtra("id", id));
                        break;
                    case "Answer":
                        mContext.startActivity(new Intent(mContext, AnswerActivity.class).putExtra("id", id));
                        break;
                    case "Letter"://信件岛
                        mContext.startActivity(new Intent(mContext, HotMailBoxActivity.class));
                        break;
                    case "Consultant"://咨询师
                        mContext.startActivity(new Intent(mContext, ActivityConsultantDetails.class).putExtra("counselorId", id));
                        break;
                    case "Video"://视频
                        mContext.startActivity(new Intent(mContext, MoFaVideoViewDetailActivity.class).putExtra("id", id));
                        break;
                    case "FM"://fm
                        mContext.startActivity(new Intent(mContext, PsychologyFmActivity.class).putExtra("id", id));
                        break;
                    case "Test"://测试
                        mContext.startActivity(new Intent(mContext, EnterpriseDetailActivity.class).putExtra("testId", id));
                        break;
                    case "mail"://我的信件
                        mContext.startActivity(new Intent(mContext, NewMyLetterActivity.class));
                        break;
                    case "chat": {// 融云聊天消息
                        // Chat pushes also need "conversationType" ("private" or "group") and
                        // "nickName"; any other conversation type opens nothing.
                        String conversationType = mJSONObject.getString("conversationType");
                        if ("private".equals(conversationType)) {
                            RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.PRIVATE, "" + id, "" + mJSONObject.getString("nickName"));
                        } else if ("group".equals(conversationType)) {
                            RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.GROUP, "" + id, "" + mJSONObject.getString("nickName"));
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * 发送融云聊天通知推送
     *
     * @param targetId
     * @param conversationType1
     * @param content
     */
    public void sendChatNotification(Context mContext, final String targetId, final Conversation.ConversationType conversationType1, final String content) {
        // A stored "false" for "user_push" suppresses the push, but a missing value does not. An
        // empty target skips the call, and the reply is ignored.
        if ("false".equals(MyTools.getSharePreStr(mContext, "USER_DATE", "user_push"))) {
            return;
        }
        if (!Utils.isNullAndEmpty(targetId)) {
            AllModel.getInstance().sendChatPush(mContext, targetId, conversationType1, content, new OkGoCallback() {
                @Override
                public void success(String result) throws Exception {

                }

                @Override
                public void error(String errorCode, String message) {

                }
            });
        }
    }

    /**
     * 是否不是正式环境
     *
     * @return
     */
    public boolean isDebug() {
        // Any AllUrl.DEBUG other than the production address counts as debug, which also turns on
        // Loge output.
        return !"https://api.app-host.example/api".equals(AllUrl.DEBUG);
    }

    /**
     * 初始化oss配置信息
     */
    public void initOssStsToken() {
        // Fetches object-storage credentials. The reply's "data" is DES-decrypted with the fixed
        // key and stored through setOssSTSInfo, and only then is MyApplication.oss rebuilt with
        // Utils.initOSS; later ossUpload calls use the new client. A JSON error leaves both the
        // stored credentials and the client unchanged.
        OkGo.post("https://sts.app-host.example/oss/sts/getStsTokenInfo")
                .params("platformCode", "YOUR_PLATFORM_CODE")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            JSONObject json = new JSONObject(s);
                            String keys = "YOUR_DES_KEY";
                            String data = json.getString("data");
                            String result = DESUtil.decryptDES(keys, data);
                            YeWuBaseUtil.getInstance().setOssSTSInfo(GsonUtils.fromJson(result, OssSTSBean.class));
                            MyApplication.oss = Utils.initOSS();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 呼叫客服热线
     *
     * @param mContext 上下文
     */
    public void callCustomerService(Context mContext) {
        // Asks for confirmation first; the number shown in the dialog is the one passed to
        // Utils.callPhone.
        String phone = "12345678900";
        Utils.showNormalDialog(mContext, "客服热线：\n" + phone, "取消", "立即拨打", new CurrencyDialogCallBack() {
            @Override
            public void confirm() {
                Utils.callPhone(mContext, phone);
            }

            @Override
            public void close() {
            }
        });
    }

    // 自有图床的静态图片加上裁剪参数
    public String createCropPhoto(String url, int width, int height) {
        // Adds a fill-resize query only to static images on the two listed hosts. For example
        // ".../a.jpg" with 200 × 120 gets
        // "?x-oss-process=image/auto-orient,1/resize,m_fill,w_200,h_120/quality,q_90". GIFs,
        // non-images, other hosts and empty URLs come back unchanged.
        if (!Utils.isNullAndEmpty(url) && !PictureMimeType.isGif(getInstance().getStringUrlSuffixGif(url)) && PictureMimeType.ofImage() == PictureMimeType.isPictureType(getInstance().getStringUrlSuffixGif(url))) {
            if (url.contains("bucket.oss-host.example") || url.contains("img.app-host.example")) {
                return url + "?x-oss-process=image/auto-orient,1/resize,m_fill,w_" + width + ",h_" + height + "/quality,q_90";
            } else {
                return url;
            }
        } else {
            return url;
        }
    }

    /**
     * 这些页面不需要在此统一调用友盟 onPageStart、onPageEnd
     */
    public boolean isUserUmengOnPageStartAndEnd(String className) {
        // Returns false for the listed simple class names and true for any other. Matching is by
        // exact simple name, so a renamed class drops out of the list. A null name throws a
        // NullPointerException from the string switch.
        switch (className) {
            case "MainActivity":
            case "WarmTeacherListFragment":
            case "MiaoSchoolFragment":
            case "TreeHoleFragment":
            case "LeiTaiPkFragment":
            case "MainBrightFragment":
            case "MainWarmTeacherFragment":
            case "AllTestActivity":
            case "TestRecordFragment":
            case "TestMajorFragment":
            case "MyBeanActivity":
            case "NewMyBeanFragment":
            case "HunDunRankListFragment":
            case "MyHunDunListFragment":
            case "MyHunDunAnswerListFragment":
            case "MyHunDunListZhuLiFragment":
            case "AllSearchRecommendFragment":
            case "AllSearchComprehensiveFragment":
            case "AllSearchWarmTeacherAndUserFragment":
            case "AllSearchTagFragment":
            case "AllSearchHunDunFragment":
            case "GroupCircleDetailFragment":
            case "GradeDetailFragment":
            case "RongYunConverSationFragment":
            case "CircleQuestionsAndAnswersFragment":
            case "AllUserAndMiaoStudyRankListFragment":
            case "ALlUserRankListFragment":
                return false;
            default:
                return true;
        }
    }

    /**
     * 跳转到应用设置界面
     *
     * @param context
     */
    public void goToSetting(Context context) {
        // Opens the app details screen. Unlike getAppDetailSettingIntent it adds no NEW_TASK flag,
        // so the context should be an Activity.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * 是否已经授权全部
     * permissions:权限数组
     * return true-表示全部获取了，false－表示至少有一个权限未授予
     */
    public boolean isOpenPermissions(Context mContext, String[] permissions) {
        // Stops at the first missing permission; an empty array returns true.
        for (String permission : permissions) {
            if (lacksPermission(mContext, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否缺少权限
     */
    private boolean lacksPermission(Context mContext, String permission) {
        // checkSelfPermission returns either granted or denied, so this is simply the opposite of
        // granted.
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
    }

    public void setTransParentStatusBar(Context mContext, ImmersionBar immersionBar, View titleBar) {
    }

    public void setTransParentStatusBar(Context mContext, ImmersionBar immersionBar, View titleBar, boolean isShowStatusBar) {
    }

    /**
     * 按标签名跳到该标签
     */
    public void getTagByName(Context context, String tagName) {
        // The null label id becomes "0" inside startLabelTagActivity.
        startLabelTagActivity(context, tagName, null);
    }

    /**
     * 内容已被屏蔽的提示
     */
    public void setForbiddenContentToast(Context mContext) {
        // The fixed text tells the user the content is blocked; there is no other side effect.
        Utils.showToast(mContext, "该内容已被屏蔽");
    }

    /**
     * 动态评论的回复、举报和删除，删除后通知列表更新
     */
    public void answerEditOrDelete(Context mContext, final DongTaiPingLunListBean.DataEntity.DataListEntity.AnswerListEntity item, String style) {
        // The context must be a FragmentActivity because of the cast. style is passed both as
        // comment type and as delete type. A delete posts the "updateDeleteComment" event with the
        // answer id.
        startCommentReport(mContext, ((android.support.v4.app.FragmentActivity) mContext).getSupportFragmentManager(), item.getUserBaseId(), item.getId(), style, style, new CommentDeleteCallBack() {
            @Override
            public void commentDelete() {
                sendEventUpdateDeleteCommentMsg(item.getId());
            }
        });
    }

    /**
     * 动态评论的情绪状态，没有时隐藏
     */
    public void showTextViewState(Context mContext, TextView textView, String state) {
        // An empty state hides the view, so a recycled row does not keep old text.
        if (Utils.isNullAndEmpty(state)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(state);
        }
    }

    /**
     * 显示vip图标
     */
    public void showVipIcon(ImageView vipImg, String uState) {
        // Only "1" shows the icon; null and every other value hide it.
        vipImg.setVisibility("1".equals(uState) ? View.VISIBLE : View.GONE);
    }

    /**
     * 动态评论的头像和昵称
     */
    public void commonShowHead(Context mContext, String isLandlord, String uState, String nickName, String headImg, boolean isComment,
                               TextView nameView, CircleImageView headImgView) {
        // Delegates to showCommentNameAndHeadImg, so an empty or anonymous name shows the logo and
        // the anonymous label.
        showCommentNameAndHeadImg(mContext, nameView, headImgView, nickName, headImg);
    }

    /**
     * 动态评论点赞，type 为点赞类型
     */
    public void likeAnswer(String type, String answerId, String doingId, String coverUserId) {
        // Reuses the feed praise endpoint, with coverUserId as the user, answerId as the target
        // and type as the style. The reply is ignored.
        Model2_0_14Version.getInstance().insertUserDynamicPraise(MyApplication.getInstance(), coverUserId, answerId, type, new OkGoCallback() {
            @Override
            public void success(String result) throws Exception {
            }

            @Override
            public void error(String errorCode, String message) {
            }
        });
    }
}
