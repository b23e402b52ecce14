/*
 * Queues work on the main looper through one shared Handler.
 */
package com.bravevel.dd.reports.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class MainThreadUtil {

    private static MainThreadUtil instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadUtil() {
    }

    public static synchronized MainThreadUtil getInstance() {
        if (instance == null) {
            instance = new MainThreadUtil();
        }
        return instance;
    }

    public void post(Runnable runnable) {
        // Always queued, even when called from the main thread, so the runnable runs after the
        // current message finishes.
        handler.post(runnable);
    }
}
