// Stand-in for Umeng push (com.umeng.message.PushAgent): no push server is reached. Registration
// hands back this device's token: made once at random, kept in the stand-in's own preferences, and
// the same on every later registration. onAppStart counts nothing.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import anet.channel.util.Utils;

public class PushAgent {
    private static final String PREFS = "umeng_push_standin";
    private static final String KEY_TOKEN = "deviceToken";
    private static PushAgent instance;

    private final Context mContext;

    private PushAgent(Context context) {
        mContext = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context.getApplicationContext());
            Utils.context = context.getApplicationContext();
        }
        return instance;
    }

    public void onAppStart() {
    }

    /** Answers on the main thread, after the caller has returned, as a server answer would. */
    public void register(final IUmengRegisterCallback callback) {
        // Registration never fails in this stub: onFailure is never called, whereas Umeng's
        // PushAgent reports a failed registration through it.
        final String token = deviceToken();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }

    private synchronized String deviceToken() {
        SharedPreferences sp = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = sp.getString(KEY_TOKEN, null);
        if (token == null) {
            token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 44);
            sp.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
