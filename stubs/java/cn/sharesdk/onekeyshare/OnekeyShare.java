// Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare.OnekeyShare): show() lets the user pick
// a platform from a list, builds the share parameters from the setters, lets the customize callback
// change them for that platform and shares through it (cn.sharesdk.framework.Platform.share).
// The comment (used by no platform here) is not handed on.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.mob.MobSDK;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class OnekeyShare {
    private static final String[] NAMES = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME};
    private static final String[] LABELS = {"微信", "微信朋友圈", "QQ", "QQ空间", "新浪微博"};

    private final Platform.ShareParams params = new Platform.ShareParams();
    private ShareContentCustomizeCallback customizeCallback;

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setImagePath(String imagePath) {
        params.setImagePath(imagePath);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
        params.setSite(site);
    }

    public void setSiteUrl(String siteUrl) {
        params.setSiteUrl(siteUrl);
    }

    /** Sign-in is not rebuilt, so there is no single sign-on to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(Context context) {
        if (MobSDK.getContext() == null) {
            MobSDK.init(context);
        }
        new AlertDialog.Builder(context)
                .setItems(LABELS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Platform platform = ShareSDK.getPlatform(NAMES[which]);
                        if (customizeCallback != null) {
                            customizeCallback.onShare(platform, params);
                        }
                        // No PlatformActionListener is set on the platform, so report in Platform
                        // drops this share's outcome; ShareSDK's OnekeyShare takes one through
                        // setCallback.
                        platform.share(params);
                    }
                })
                .show();
    }
}
