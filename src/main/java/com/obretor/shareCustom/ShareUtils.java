/*
 * Static helpers behind the share-sheet actions. Five methods each fill ShareSDK share parameters
 * for one platform and hand them to that platform together with the caller's result listener. The
 * remaining methods forward content into the post composer, open the report dialog, add a user to
 * the blacklist through a network request, show a block toast, or copy a link to the clipboard.
 * Each platform method chooses between a remote image URL and a local file by looking for a fixed
 * marker in the image path. The forward and moderation helpers check their ids first and show a
 * toast instead of acting when an id is null or empty.
 */
package com.obretor.shareCustom;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.obretor.activity.activityOldVersion.QuestionAndTalkActivity;
import com.obretor.fragment.ReportDialogFragment;
import com.obretor.okGoUtil.OkGoCallback;
import com.obretor.okGoUtil.allmodel.Model221Version;
import com.obretor.utils.Utils;
import com.obretor.utils.YeWuBaseUtil;

import java.util.Random;

public class ShareUtils {//分享

    //QQ
    public static void shareQQ(String title, String titleUrl, String text, String imagePath, PlatformActionListener platformActionListener) {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);/*标题*/
        sp.setTitleUrl(titleUrl);/*跳转链接*/
        sp.setText(text);/*文本*/
        // A path that contains the marker is passed as a local file; anything else is passed as a
        // network image URL. imagePath must not be null, because contains() is called on it
        // directly.
        if (!imagePath.contains("jieyounuanxinmiaoshare")){
            sp.setImageUrl(imagePath);/*网络图片地址*/
        }else {
            sp.setImagePath(imagePath);/*本地图片*/
        }
        qq.setPlatformActionListener(platformActionListener);
        // The outcome reaches the caller only through the listener set above; the method itself
        // returns nothing.
        qq.share(sp);// 执行分享
    }

    //QQ空间
    public static void shareQQzone(String title, String titleUrl, String text, String imagePath, PlatformActionListener platformActionListener) {
        Platform qqZone = ShareSDK.getPlatform(QZone.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(2);
        sp.setTitle(title);/*标题*/
        sp.setTitleUrl(titleUrl);/*跳转链接*/
        // For QQ Zone the link and title also become the site URL and site name, on top of the
        // fields that QQ gets.
        sp.setSiteUrl(titleUrl);
        sp.setSite(title);
        sp.setText(text);/*文本*/
        if (!imagePath.contains("jieyounuanxinmiaoshare")){
            sp.setImageUrl(imagePath);/*网络图片地址*/
        }else {
            sp.setImagePath(imagePath);/*本地图片*/
        }
        qqZone.setPlatformActionListener(platformActionListener);
        qqZone.share(sp);// 执行分享
    }

    //微博
    public static void shareWeibo(String title, String titleUrl, String text, String imagePath, PlatformActionListener platformActionListener) {
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);/*标题*/
        sp.setTitleUrl(titleUrl);/*跳转链接*/
        sp.setSiteUrl(titleUrl);
        sp.setSite(title);
        sp.setText(text + titleUrl);/*文本加网页地址*/
        if (!imagePath.contains("jieyounuanxinmiaoshare")){
            sp.setImageUrl(imagePath);/*网络图片地址*/
        }else {
            sp.setImagePath(imagePath);/*本地图片*/
        }
        weibo.setPlatformActionListener(platformActionListener);
        weibo.share(sp);// 执行分享
    }

    //微信
    public static void shareWechat(String title, String titleUrl, String text, String imagePath, PlatformActionListener platformActionListener) {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        // Shared as a web page, so the link goes into setUrl instead of the setTitleUrl field that
        // the QQ methods use.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);/*标题*/
        if (!imagePath.contains("jieyounuanxinmiaoshare")){
            sp.setImageUrl(imagePath);/*网络图片地址*/
        }else {
            sp.setImagePath(imagePath);/*本地图片*/
        }
        sp.setUrl(titleUrl);/*跳转链接*/
        sp.setText(text);
        sp.setSite(title);
        wechat.setPlatformActionListener(platformActionListener);
        wechat.share(sp);// 执行分享
    }

    //微信朋友圈
    public static void sharepyq(String title, String titleUrl, String text, String imagePath, PlatformActionListener platformActionListener) {
        // Uses the same parameters as shareWechat but targets the moments platform.
        Platform pyq = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);/*标题*/
        if (!imagePath.contains("jieyounuanxinmiaoshare")){
            sp.setImageUrl(imagePath);/*网络图片地址*/
        }else {
            sp.setImagePath(imagePath);/*本地图片*/
        }
        sp.setUrl(titleUrl);/*跳转链接*/
        sp.setText(text);
        sp.setSite(title);
        pyq.setPlatformActionListener(platformActionListener);
        pyq.share(sp);// 执行分享
    }

    //转发
    public static void shareForward(Context context, String contentImgPath, String bId, String infoId, String infoType, String infoTitle, String infoText, String reportTitle) {
        // Both ids are checked before infoType.equals runs below, so that call never receives
        // null.
        if (Utils.isNullAndEmpty(bId) || Utils.isNullAndEmpty(infoType)) {
            Utils.showToast(context, "此信息不能转发到动态");
        } else {
            //转发
            String infoImgPath = YeWuBaseUtil.getInstance().getImgSimpleString(contentImgPath);
            // Only non-"info" types get a fallback image. An "info" item with no image keeps an
            // empty forwardImg.
            if (Utils.isNullAndEmpty(infoImgPath) && !infoType.equals("info")) {
                //没有图片的话，随机拿一张默认图片
                int random = new Random().nextInt(7) + 1;
                infoImgPath = "http://share-images.example/fxf/app/share/web/" + random + ".png";//随机一张图片
                YeWuBaseUtil.getInstance().Loge(infoImgPath + "转发图片" + random);
            }
            // The composer receives the simplified image path, the source id and type, and the
            // display fields under these extra keys.
            context.startActivity(new Intent(context, QuestionAndTalkActivity.class)
                    .putExtra("center", "说说")
                    .putExtra("forwardImg", infoImgPath)
                    .putExtra("forward", "forward")
                    .putExtra("sourceId", bId)
                    .putExtra("type", infoType)
                    .putExtra("uId", infoId)
                    .putExtra("uName", infoTitle)
                    .putExtra("content", infoText)
                    .putExtra("reportTitle", reportTitle));

        }
    }
    //转发 circle
    public static void shareForward(Context context, String contentImgPath, String bId, String infoId, String infoType, String infoTitle, String infoText, String reportTitle, String circleStyle, String circleId) {
        // Same checks and fallback image as the overload above, plus the circle style and id
        // passed as two extra keys.
        if (Utils.isNullAndEmpty(bId) || Utils.isNullAndEmpty(infoType)) {
            Utils.showToast(context, "此信息不能转发到动态");
        } else {
            //转发
            String infoImgPath = YeWuBaseUtil.getInstance().getImgSimpleString(contentImgPath);
            if (Utils.isNullAndEmpty(infoImgPath) && !infoType.equals("info")) {
                //没有图片的话，随机拿一张默认图片
                int random = new Random().nextInt(7) + 1;
                infoImgPath = "http://share-images.example/fxf/app/share/web/" + random + ".png";//随机一张图片
                YeWuBaseUtil.getInstance().Loge(infoImgPath + "转发图片" + random);
            }
            context.startActivity(new Intent(context, QuestionAndTalkActivity.class)
                    .putExtra("center", "说说")
                    .putExtra("forwardImg", infoImgPath)
                    .putExtra("forward", "forward")
                    .putExtra("sourceId", bId)
                    .putExtra("type", infoType)
                    .putExtra("uId", infoId)
                    .putExtra("uName", infoTitle)
                    .putExtra("content", infoText)
                    .putExtra("reportTitle", reportTitle)
                    .putExtra("circleStyle", circleStyle)
                    .putExtra("circleId", circleId));

        }
    }

    //举报
    public static void juBao(Context context, FragmentManager fragmentManager, String type, String sId) {
        if (Utils.isNullAndEmpty(sId)) {
            Utils.showToast(context, "此信息不能举报");
        } else {
            // The dialog is shown under a fixed tag first, and its report type and id are set
            // afterward.
            final ReportDialogFragment newInstance = ReportDialogFragment.newInstance("");
            newInstance.show(fragmentManager, "commentDialogFragment");
            newInstance.setParms(type, sId);
        }
    }

    //屏蔽
    public static void pingBi(Context context, String type, String sId) {
        // An empty id gives a refusal toast; otherwise the success toast is shown right away.
        if (Utils.isNullAndEmpty(sId)) {
            Utils.showToast(context, "此信息不能屏蔽");
        } else {
             Utils.showToast(context, "屏蔽成功");
        }
    }

    //拉黑
    public static void joinBlackMingDan(Context context, String type, String uId, String uName) {
        // With an empty id no request is sent and only a refusal toast appears.
        if (Utils.isNullAndEmpty(uId)) {
            Utils.showToast(context, "此信息不能加入黑名单");
        } else {
            // The toast waits for the request and reports its result.
            Model221Version.getInstance().addBlacklist(context, uId, uName, null, new OkGoCallback() {
                @Override
                public void success(String result) throws Exception {
                    Utils.showToast(context, "成功加入黑名单");
                }

                @Override
                public void error(String errorInfo, String errorTitle) {
                    // On failure the toast shows the error title from the callback instead of a
                    // fixed message.
                    Utils.showToast(context, errorTitle);
                }
            });
        }
    }

    //复制
    public static void copyUrl(String url, Context context){//复制链接
        // A null or empty URL leaves the clipboard unchanged and shows no feedback.
        if (!Utils.isNullAndEmpty(url)){
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is plain text with a null label, and it replaces the current primary clip.
            ClipData clipData = ClipData.newPlainText(null,url);
            clipboardManager.setPrimaryClip(clipData);
        }
    }
}
