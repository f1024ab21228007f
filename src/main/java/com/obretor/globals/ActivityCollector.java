/*
 * Holds one process-wide stack of live activities, filled and emptied by lifecycle callbacks. Any
 * code can ask whether a screen class is open, or finish screens by exact class or all at once.
 */
package com.obretor.globals;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 打开的Activity栈。MyApplication 在每个Activity创建时加入、销毁时移除；
 * 其它页面用它关闭指定类的页面或全部页面。
 */
public class ActivityCollector {
    private static ActivityCollector instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityCollector() {
    }

    public static ActivityCollector getAppManager() {
        if (instance == null) {
            instance = new ActivityCollector();
        }
        return instance;
    }

    /**
     * 添加Activity到栈；已在栈中的不重复添加
     */
    public void addActivity(Activity activity) {
        // Null and already-present activities are ignored, so a repeated create callback still
        // leaves a single entry.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 从栈中移除Activity
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束栈中所有该类的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy because the loop removes from the stack, and removing during direct
        // iteration would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Match is on the exact class, so subclasses of cls are neither found nor finished.
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 栈中是否有该类的Activity
     */
    public boolean isHaveActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 退出应用：结束栈中所有Activity
     */
    public void AppExit(Context context) {
        List<Activity> activities = new ArrayList<>(activityStack);
        // Emptied before finishing, so the removeActivity calls from the later destroy callbacks
        // find nothing left to remove.
        activityStack.clear();
        for (Activity activity : activities) {
            activity.finish();
        }
    }
}
