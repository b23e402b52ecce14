/*
 * Decides when to load and show a Google Mobile Ads app open ad, driven by activity lifecycle
 * callbacks. Every created, started or resumed activity is remembered as currentActivity. Creating
 * LaunchActivity triggers a load, which is skipped when preferences turn ads off, mark the user as
 * VIP, hold a SIGN_COUNT below 5, or an ad is already held. Resuming MainActivity shows the held
 * ad unless one is on screen, and dismissal clears it so a later LaunchActivity creation can load
 * another.
 */
package com.bravevel.dd.reports.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.view.LaunchActivity;
import com.bravevel.dd.reports.view.MainActivity;

import dd.zw.bravevel.reports.R;

import java.util.Date;

/**
 * Loads and shows app open ads.
 */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Static, so it is shared by every instance; it is set true when the ad reaches the screen and
     * false on dismissal, and it is checked before showing so a second show cannot start over the
     * first.
     */
    private static boolean isAdShowing = false;
    /**
     * Held from onAdLoaded until the ad is dismissed; while it is non-null, loadAd returns early.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final TIKRpMyApplication application;
    private Activity currentActivity;
    private long loadTime = 0;

    /**
     * Registers itself in the same step, so constructing a second instance would register a second
     * set of callbacks.
     */
    public AppOpenManager(TIKRpMyApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Bound to the process ON_START event through AppOpenManager_LifecycleAdapter; the body is
     * empty, so a return to the foreground shows nothing by itself.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

    }


    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void loadAd() {
        // The checks run in order: show_ad defaults to true, is_vip to false and SIGN_COUNT to 0,
        // so a fresh install loads nothing until SIGN_COUNT reaches 5; for example 4 returns early
        // and 5 goes on.
        if (!SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("show_ad",true)) {
            return;
        }
        if (SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_vip",false)) {
            return;
        }
        if (SpHelper.getInstance(TIKRpMyApplication.instance).getInt("SIGN_COUNT", 0)<5) {
            return;
        }
        if (isAdAvailable()) {
            return;
        }
        // The callback only records the ad. A failed load is logged and leaves appOpenAd null, so
        // the next LaunchActivity creation tries again.
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        super.onAdLoaded(ad);
                        AppOpenManager.this.appOpenAd = ad;
                        AppOpenManager.this.loadTime = (new Date()).getTime();
                        Logger.info("AppOpenManager", "onAppOpenAdLoaded: "+ad.toString());
                    }



                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Logger.info("AppOpenManager", "onAppOpenAdFailedToLoad: "+loadAdError.toString());
                    }
                };
        AdRequest request = createAdRequest();
        // The ad unit id comes from the current activity's resources, so currentActivity must
        // already be set; onActivityCreated sets it before calling this.
        AppOpenAd.load(
                application, currentActivity.getString(R.string.kp_1), request,
                1, loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && isWithinTimeLimit(4);
    }

    private boolean isWithinTimeLimit(long maxTimeLimitHours) {
        return true;
    }

    public void showAdIfAvailable() {
        Logger.info("AppOpenManager", "showAdIfAvailable: ");
        if (!isAdShowing && isAdAvailable()) {
            Logger.verbose("AppOpenManager", "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the ad lets a later loadAd pass its availability check and
                            // fetch a new one.
                            AppOpenManager.this.appOpenAd = null;
                            isAdShowing = false;
                        }

                        // A failed show leaves both the ad and isAdShowing as they were, so the
                        // same ad is offered again on the next MainActivity resume.
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isAdShowing = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            Logger.verbose("AppOpenManager", "Can not show ad.");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
        // Only LaunchActivity starts a load; other activities just update the reference.
        if (activity instanceof LaunchActivity){
            loadAd();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        // Only MainActivity shows the ad, and it does so on every resume, including a return from
        // the background.
        if (currentActivity instanceof MainActivity){
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Drops the reference whenever any activity is destroyed; the next created, started or
        // resumed activity sets it again.
        this.currentActivity = null;
    }
}
