/*
 * Sets up the process once at start: the static instance, OkGo, Fresco, a lifecycle hook that
 * mirrors every activity into ActivityCollector, the OSS client, and push for users who already
 * agreed. The static getters return this instance and are null only before onCreate runs.
 */
package com.obretor.globals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lzy.okgo.OkGo;
import com.obretor.contants.Constants;
import com.obretor.helper.PushHelper;
import com.obretor.utils.MyTools;
import com.obretor.utils.OSSAuthCredentialsProvider;

/**
 * The application. Keeps the instance that the code uses as its Context, the OSS client that
 * uploads use, and the stack of open activities in ActivityCollector.
 */
public class MyApplication extends Application {
    /**
     * OSS 上传客户端；onCreate 里用 Constants.endpoint 和 STS 凭证建好，
     * YeWuBaseUtil.initOssStsToken 成功后会换成新的
     */
    public static OSS oss;
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the initialisers below, so getInstance and getContext are already
        // non-null while those initialisers run.
        instance = this;
        // OkGo must be initialised before any request; OkGoHelper and PayWindow both post through
        // it.
        OkGo.init(this);
        // Every entry (the launcher, a push, another app) has Fresco for its drawee views.
        Fresco.initialize(this);
        // Every activity is on the stack from its creation to its destruction, so
        // ActivityCollector can finish screens that never add themselves.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Added on create rather than on resume, so paused and stopped screens stay on the
                // stack until they are destroyed.
                ActivityCollector.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Pairs with the add on create; an activity that already left by AppExit or
                // finishActivity is simply not found.
                ActivityCollector.getAppManager().removeActivity(activity);
            }
        });
        // The credential provider fetches STS tokens from Constants.stsServer rather than holding
        // fixed keys in the app.
        oss = new OSSClient(this, Constants.endpoint, new OSSAuthCredentialsProvider(Constants.stsServer));
        // SplashIndexActivity starts push only when the user first agrees; users who agreed
        // before skip that dialog, so push starts here for them.
        if (!TextUtils.isEmpty(MyTools.getSharePreStr(this, "USER_DATE_FIRST", "agreeZC274"))) {
            PushHelper.init(this);
        }
    }
}
