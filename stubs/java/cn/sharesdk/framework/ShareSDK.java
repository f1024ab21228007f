// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK): gives out the platforms by name and keeps
// the application context that MobSDK.init / initSDK pass in.
package cn.sharesdk.framework;

import android.content.Context;

import com.mob.MobSDK;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    private static Context sContext;

    public static void initSDK(Context context) {
        sContext = context.getApplicationContext();
    }

    static Context context() {
        return sContext != null ? sContext : MobSDK.getContext();
    }

    public static Platform getPlatform(Context context, String name) {
        if (context != null) {
            initSDK(context);
        }
        return getPlatform(name);
    }

    /** A new platform object for the name, or null for a name it does not know. */
    public static Platform getPlatform(String name) {
        if (QQ.NAME.equals(name)) {
            return new QQ();
        } else if (QZone.NAME.equals(name)) {
            return new QZone();
        } else if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        }
        return null;
    }
}
