/*
 * Static helpers used across the app: a process-wide application Context, time formatting, status
 * bar height, localised string lookup, and foreground and main-thread checks. The Context is
 * filled by setAppContext or as a side effect of isActivityAlive, and getStatusBarHeight and
 * getStringRes depend on it having been set first.
 */
package com.bravevel.dd.reports.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Looper;

import com.bravevel.dd.reports.base.ActivityStack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class AppUtils {

    /**
     * Null until setAppContext or isActivityAlive runs; isActivityAlive fills it only while it is
     * still null.
     */
    private static Context appContext;
    /**
     * Written by every return path of checkAppForeground, so it holds the result of the last
     * check.
     */
    public static boolean isForeground;

    public static ActivityStack getAppBase() {
        return ActivityStack.getInstance();
    }

    public static String formatCurrentTime(String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public static String formatTime(String format, long time) {
        // A new formatter per call means no instance is shared between threads. It uses the
        // default locale and time zone, so formatTime("yyyy-MM-dd", 0) gives 1970-01-01 in UTC and
        // 1969-12-31 in zones west of it.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(time));
    }

    public static int getStatusBarHeight() {
        if (getAppContext() != null) {
            Resources resources = getAppContext().getResources();
            // getIdentifier returns 0 when the platform has no such dimension, which leaves the
            // result at 0.
            int resourceId = resources.getIdentifier("status_bar_height",
                    "dimen", "android");
            int result = 0;
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId);

            }
            return result;
        } else {
            return 0;
        }
    }

    public static String getStringRes(int resId) {
        // 0 is never a valid resource id, so it maps to an empty string instead of a failed
        // lookup.
        if (resId == 0) {
            return "";
        }
        // Wrapping the context applies the app's chosen locale before the lookup; appContext must
        // already be set.
        return LocaleHelper.Companion.wrapContext(getAppContext()).getResources().getString(resId);
    }

    /**
     * 应用是否处于前台
     */
    public static boolean checkAppForeground(Context context) {
        if (context == null) {
            return isForeground = false;
        } else {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return isForeground = false;
            } else {
                // Only the entry whose process name equals the package name counts, and the first
                // such entry decides: true just for IMPORTANCE_FOREGROUND, false for any other
                // importance. A null list or no match gives false.
                List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                if (processes != null) {
                    String packageName = context.getPackageName();
                    Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();

                    while (iterator.hasNext()) {
                        ActivityManager.RunningAppProcessInfo info = iterator.next();
                        if (info.processName.equals(packageName)) {
                            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                return isForeground = true;
                            }

                            return isForeground = false;
                        }
                    }
                }

                return isForeground = false;
            }
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void init() {
    }

    /**
     * Besides answering, this stores the application context if none is held yet. For an Activity
     * it returns false once the activity is destroyed or finishing. For any other context it
     * returns the negation of isAlive, so isAlive true gives false.
     */
    public static boolean isActivityAlive(Context context, boolean isAlive) {
        if (context == null) {
            return false;
        } else {
            if (context instanceof Activity) {
                if (appContext == null) {
                    appContext = context.getApplicationContext();
                }
                if (((Activity) context).isDestroyed()) {
                    return false;
                }
                return !((Activity) context).isFinishing();
            } else {
                if (appContext == null) {
                    appContext = context.getApplicationContext();
                }
                return !isAlive;
            }


        }
    }

    public static boolean isMainThread() {
        // Compares the id of the main looper's thread with the id of the calling thread.
        return Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId();
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

}
