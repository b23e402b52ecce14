/*
 * Keeps one process-wide, lazily created stack of activities, with the most recently pushed one on
 * top. The stack is created on the first pushActivity, and getTopActivity, finishActivity and
 * finishActivitiesUntil use it without a null check, so a push must come first; removeActivity
 * allows for no stack. Nothing here is synchronised.
 */
package com.bravevel.dd.reports.base;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    private static ActivityStack instance;
    private static Stack<Activity> activityStack;

    private ActivityStack() {}

    /**
     * 单一实例
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 获取栈顶的Activity
     */
    public Activity getTopActivity() {
        return !activityStack.empty() ? activityStack.lastElement() : null;
    }

    /**
     * 关闭对应Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * 关闭Activity直到对应Activity为止
     */
    public void finishActivitiesUntil(Class activityClz) {
        Activity activity;
        while ((activity = getTopActivity()) != null) {
            if (activity.getClass().equals(activityClz)) {
                break;
            }
            finishActivity(activity);
        }
    }

    /**
     * 将activity 推入堆栈
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 将activity 移出堆栈（不关闭）
     */
    public void removeActivity(Activity activity) {
        if (activityStack != null) {
            activityStack.remove(activity);
        }
    }
}
