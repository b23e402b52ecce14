/*
 * Each method writes to android.util.Log only when enabled is true, and uses TAG as the tag when
 * none is passed.
 */
package com.bravevel.dd.reports.utils;

import android.util.Log;

import config.DebugConfig;

/**
 * Log output, written only in debug builds.
 */
public class Logger {

    private static final String TAG = "Reports";

    /**
     * Read once, when the class is loaded.
     */
    public static final boolean enabled = DebugConfig.DEBUG;

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        if (enabled) Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (enabled) Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        if (enabled) Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        if (enabled) Log.v(tag, String.valueOf(msg));
    }
}
