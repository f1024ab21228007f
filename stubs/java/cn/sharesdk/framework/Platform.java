// Stand-in for ShareSDK (cn.sharesdk.framework.Platform): one share/sign-in platform.
// share() hands the share on, with all its parameters, to the platform's client app (an ACTION_SEND
// intent addressed to that app) and reports onComplete with those parameters; when the client app is
// not installed (as on this machine) or cannot take it, it reports onError. Third-party sign-in is not
// rebuilt: showUser() answers onError, so the app's own failure path runs, and no account is stored.
// The listener is always called on the main thread.
package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_IMAGE = 2;

    private static final int ACTION_SHARE = 1;
    private static final int ACTION_USER_INFO = 2;

    private PlatformActionListener listener;
    private final PlatformDb db = new PlatformDb();

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Whether to sign in through the web page instead of the client app; there is neither here. */
    public void SSOSetting(boolean disable) {
    }

    public PlatformDb getDb() {
        return db;
    }

    /** True while an account signed in with this platform is stored. */
    public boolean isValid() {
        // Always false in this stub, since nothing ever stores a token; in ShareSDK it turns true
        // once an account has been authorized.
        return db.getToken() != null;
    }

    public void removeAccount() {
        db.clear();
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public void showUser(String account) {
        report(ACTION_USER_INFO, null, new IllegalStateException(getName() + " sign-in is not available on this device"));
    }

    public void share(ShareParams params) {
        HashMap<String, Object> values = new HashMap<>(params.values);
        Context context = ShareSDK.context();
        if (context == null) {
            report(ACTION_SHARE, null, new IllegalStateException("MobSDK.init was not called"));
            return;
        }
        String client = clientPackage(getName());
        try {
            context.getPackageManager().getPackageInfo(client, 0);
        } catch (PackageManager.NameNotFoundException e) {
            report(ACTION_SHARE, null, new IllegalStateException(getName() + " client app " + client + " is not installed"));
            return;
        }
        // Images are not sent in this stub: imageUrl and imagePath travel only as string extras of
        // a text/plain intent, whereas ShareSDK shares the image itself.
        Intent send = new Intent(Intent.ACTION_SEND).setPackage(client).setType("text/plain")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Object link = values.get("url") != null ? values.get("url") : values.get("titleUrl");
        send.putExtra(Intent.EXTRA_SUBJECT, (String) values.get("title"));
        send.putExtra(Intent.EXTRA_TEXT, join((String) values.get("text"), (String) link));
        for (String key : values.keySet()) {
            Object value = values.get(key);
            if (value instanceof Integer) {
                send.putExtra(key, (Integer) value);
            } else {
                send.putExtra(key, (String) value);
            }
        }
        try {
            context.startActivity(send);
        } catch (ActivityNotFoundException e) {
            report(ACTION_SHARE, null, e);
            return;
        }
        report(ACTION_SHARE, values, null);
    }

    private static String join(String text, String link) {
        if (text == null) {
            return link;
        }
        return link == null ? text : text + "\n" + link;
    }

    private static String clientPackage(String name) {
        if ("Wechat".equals(name) || "WechatMoments".equals(name)) {
            return "com.tencent.mm";
        }
        if ("SinaWeibo".equals(name)) {
            return "com.sina.weibo";
        }
        return "com.tencent.mobileqq";
    }

    private void report(final int action, final HashMap<String, Object> res, final Throwable error) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    l.onError(Platform.this, action, error);
                } else {
                    l.onComplete(Platform.this, action, res);
                }
            }
        });
    }

    public static class ShareParams extends InnerShareParams {
    }
}
