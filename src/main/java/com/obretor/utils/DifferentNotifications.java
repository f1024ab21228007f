/*
 * Posts or cancels a notification while setting its number field, which launchers may show as a
 * badge count.
 */
package com.obretor.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

/**
 * 桌面角标通知
 */
public class DifferentNotifications {

    /**
     * Posts the notification under the id with its badge number set to count.
     */
    public static void showBubble(Context context, Notification notification, int notifyId, int count) {
        // Set before notify, since the number is read when the notification is posted.
        notification.number = count;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null; nothing is posted then.
        if (manager != null) {
            manager.notify(notifyId, notification);
        }
    }

    /**
     * Removes the notification with that id, and with it the badge.
     */
    public static void hideBubble(Context context, Notification notification, int notifyId) {
        // Zeroing the passed object means a later post of the same object carries no count.
        notification.number = 0;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notifyId);
        }
    }
}
