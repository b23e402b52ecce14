/*
 * Caches device and display facts for reuse: brand, model and OS release come from Build, and
 * density comes from the context's display metrics, while screen width and height are read fresh
 * on each call. The context is held weakly, and an Activity is swapped for its application context
 * first, so the cache does not keep an activity alive. Once the referent is gone, display reads
 * fall back to the cached density or to zero.
 */
package com.bravevel.dd.reports.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import config.DebugConfig;

import java.lang.ref.WeakReference;

public class DeviceInfo {
    private String release;
    private String model;
    private String brand;
    /**
     * Built by the first getInstance call; later calls ignore their context argument, and the null
     * check is not synchronized.
     */
    private static DeviceInfo instance;
    private WeakReference<Context> contextRef;
    private int cachedCount = 0;
    private String cachedTag = "";
    private String cachedId = "";
    private int densityDpi;

    public DeviceInfo(Context context) {
        this.contextRef = context instanceof Activity ? new WeakReference<Context>(context.getApplicationContext()) : new WeakReference<Context>(context);
    }

    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }

        return instance;
    }

    /**
     * Static and independent of the cached context; it reads the default display through the
     * caller's WindowManager.
     */
    public static int getScreenWidthPixels(Context context){
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public String getBrand() {
        // Empty or null means the value has not been read yet, so Build is consulted once and the
        // result reused.
        if (TextUtils.isEmpty(this.brand)) {
            try {
                this.brand = Build.BRAND;
            } catch (Exception e) {
                if(DebugConfig.DEBUG){
                    e.printStackTrace();
                }
            }
        }

        return this.brand;
    }

    public String getModel() {


        if (TextUtils.isEmpty(this.model)) {
            try {
                this.model = Build.MODEL;
            } catch (Exception e) {
                if(DebugConfig.DEBUG){
                    e.printStackTrace();
                }
            }
        }

        return this.model;
    }

    public int getDensityDpi() {
        // With the context gone, returns whatever was cached, which stays 0 if density was never
        // read.
        if (null == this.contextRef.get()) {
            return this.densityDpi;
        } else {
            // 0 marks an unread density; a failed read keeps it 0, so the next call retries.
            if(0 == this.densityDpi) {
                try {
                    this.densityDpi = this.contextRef.get().getResources().getDisplayMetrics().densityDpi;
                } catch (Exception e) {
                    if(DebugConfig.DEBUG){
                        e.printStackTrace();
                    }
                }
            }

            return this.densityDpi;
        }
    }

    public int getScreenHeight() {
        // Not cached: each call reads the current metrics, and it returns 0 when the context is
        // gone or the read fails.
        if (null == this.contextRef.get()) {
            return 0;
        } else {
            try {
                return this.contextRef.get().getResources().getDisplayMetrics().heightPixels;
            } catch (Exception e) {
                if(DebugConfig.DEBUG){
                    e.printStackTrace();
                }
                return 0;
            }
        }
    }

    public int getScreenWidth() {
        if (null == this.contextRef.get()) {
            return 0;
        } else {
            try {
                return this.contextRef.get().getResources().getDisplayMetrics().widthPixels;
            } catch (Exception e) {
                if(DebugConfig.DEBUG){
                    e.printStackTrace();
                }
                return 0;
            }
        }
    }

    public String getOsVersion() {
        if (TextUtils.isEmpty(this.release)) {
            try {
                this.release = Build.VERSION.RELEASE;
            } catch (Exception e) {
                if(DebugConfig.DEBUG){
                    e.printStackTrace();
                }
            }
        }

        return this.release;
    }
}
