package com.obretor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obretor.MainActivity;
import com.obretor.event.MainActivityEvent;
import com.obretor.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles clicks on the badge notification. In both branches an event asks the main screen to open
 * the cat message page; a main screen that is not yet running gets the same request as the msg extra.
 */
public class NotificationClickReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        // Only the "badgeNotification" type is acted on. Any other type, or a missing extra, does
        // nothing. Calling equals on the literal keeps a null type safe.
        if ("badgeNotification".equals(type)) {
            //判断App是否在前台运行
            if (Utils.isAppaLive(context)) {
                //把App切换到前台运行
                Utils.setTopApp(context);
                //发送消息跳转到喵消息页
                EventBus.getDefault().post(new MainActivityEvent("goToMiaoMessage"));
            } else {
                //启动App（从广播中启动需要新任务栈）
                context.startActivity(new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("msg", "goToMiaoMessage"));
                //发送消息跳转到喵消息页
                // (reaches a main screen already running; a newly started one reads the msg extra)
                EventBus.getDefault().post(new MainActivityEvent("goToMiaoMessage"));
            }
        }
    }
}
