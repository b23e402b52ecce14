/*
 * Base activity for the app's screens. It wraps the content layout, binds a shared title bar and
 * status bar placeholder, and adds locale, fixed font scale and night-skin handling. onCreate
 * restores a "key_skip_param" string and parses it into skipParams, and setContentView then runs
 * bindViews, which applies the status bar mode and theme. onPause and onResume measure idle time
 * for sessionExpired, onStop counts stops to schedule an interstitial that onResume shows, and
 * onResume preloads the next ad unless the "is_vip" preference is set. onStart and onStop also
 * toggle the static DebugConfig foreground flags.
 */
package com.bravevel.dd.reports.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.bravevel.dd.reports.base.swipebacklayout.SwipeBackActivity;
import com.bravevel.dd.reports.utils.AppUtils;
import com.bravevel.dd.reports.utils.EventBusUtil;
import com.bravevel.dd.reports.utils.IntentUtils;
import com.bravevel.dd.reports.utils.LocaleHelper;
import com.bravevel.dd.reports.utils.Logger;
import com.bravevel.dd.reports.utils.SkinTypeUtil;
import com.bravevel.dd.reports.utils.SpHelper;
import com.bravevel.dd.reports.utils.SystemThemeUtils;
import com.bravevel.dd.reports.utils.ThemeApplier;
import com.bravevel.dd.reports.widget.titleBar.TitleBar;
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateImage;

import config.DebugConfig;
import dd.zw.bravevel.reports.R;
import lang.ThemeChangedEvent;
import skin.support.SkinCompatManager;

public class RpBaseNewActivity extends SwipeBackActivity {

    /**
     * 30 × 60 × 1000 = 1,800,000 ms, so a pause of 30 minutes or more marks the session as expired
     * on the next resume.
     */
    private final long sessionTimeoutMs = 30 * 60 * 1000;
    /**
     * Stays null when skipParam is empty or cannot be parsed.
     */
    protected JsonObject skipParams;
    protected String skipParam;
    protected FirebaseAnalytics analytics;
    protected TitleBar titleBar;
    protected LinearLayout titleLayout;
    protected boolean titleVisible = true;
    protected String pageTitle = "";
    protected String pageSubtitle = "";

    private LayoutInflater inflater;
    private FrameLayout extraContainer;
    private UiHandler uiHandler;
    protected View statusLayout;

    /**
     * Written in onPause, and also in onResume, so the next resume measures from the most recent
     * pause.
     */
    private long lastPauseTime;
    /**
     * Keeps the very first resume from counting as expired, since lastPauseTime starts at 0 and
     * the gap would then be huge.
     */
    private boolean hasResumed;
    protected boolean sessionExpired;
    /**
     * Dark-mode state last applied, compared in onRestart to detect a system theme switch made
     * while the activity was stopped.
     */
    private boolean lastThemeState;
    private boolean fullScreen = false;

    public RpBaseNewActivity() {
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping happens before super so every resource lookup through this activity uses the
        // context returned by LocaleHelper.
        super.attachBaseContext(LocaleHelper.Companion.wrapContext(base));
    }

    private SystemBarTintManager statusBarManager;

    private int pageCount = 0;

    private final SkinCompatManager.SkinLoaderListener nightModeListener = new SkinCompatManager.SkinLoaderListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onFailed(String errMsg) {

        }

        @Override
        public void onSuccess() {
            // Runs after a skin load finishes and announces the resulting light or dark state,
            // read from SystemThemeUtils, on the event bus.
            EventBusUtil.post(new ThemeChangedEvent(!SystemThemeUtils.isDarkMode() ? ThemeChangedEvent.LIGHT : ThemeChangedEvent.DARK));
        }
    };

    /**
     * Puts the inflated layout and an empty FrameLayout into a new root FrameLayout; the second
     * child is added last, so it draws above the page content.
     */
    private View inflaterLayout(int layoutId) {
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        extraContainer = new FrameLayout(this);

        FrameLayout root = new FrameLayout(this);
        // No parent is passed, so layout_ attributes on the XML root are not applied and the view
        // gets the FrameLayout's default params when added.
        View view = inflater.inflate(layoutId, null);
        root.addView(view);
        root.addView(extraContainer);
        return root;

    }

    @Override
    public void setContentView(int layoutResID) {
        // Both overloads bind the title bar right after the content is set, because bindViews
        // looks its views up by id and needs them to exist.
        super.setContentView(inflaterLayout(layoutResID));
        initTitleBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initTitleBar();
    }

    private void showInterstitialAd() {
        // Showing an ad is a no-op until loadPageAd has stored one.
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    if (DebugConfig.DEBUG) Log.d("playGoogleAds", "Ad was clicked.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    // Set the ad reference to null so you don't show the ad a second time.
                    if (DebugConfig.DEBUG) Log.d("playGoogleAds", "Ad dismissed fullscreen content.");

                    // Clearing the reference after dismissal or a failed show makes each loaded ad
                    // show once, and lets onResume load a fresh one.
                    interstitialAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    if (DebugConfig.DEBUG) Log.e("playGoogleAds", "Ad failed to show fullscreen content.");
                    interstitialAd = null;
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    if (DebugConfig.DEBUG) Log.d("playGoogleAds", "Ad recorded an impression.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    if (DebugConfig.DEBUG) Log.d("playGoogleAds", "Ad showed fullscreen content.");
                }
            });

            if (interstitialAd != null) interstitialAd.show(RpBaseNewActivity.this);
        }
    }

    /**
     * Lazily creates the handler. Off the main thread it binds to the main looper explicitly; on
     * the main thread the no-arg constructor takes the current, main, looper. Either way posted
     * work runs on the UI thread.
     */
    public Handler getUiHandler() {
        if (uiHandler == null) {
            uiHandler = AppUtils.isMainThread() ? new UiHandler() : new UiHandler(Looper.getMainLooper());
        }
        return uiHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppUtils.getAppContext() == null) {
            AppUtils.setAppContext(getApplicationContext());
        }
        // Saved state wins over the launch intent, so a recreated activity gets back the value
        // written in onSaveInstanceState.
        if (savedInstanceState != null) {
            skipParam = savedInstanceState.getString("key_skip_param");
        } else {
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra("key_skip_param")) {
                skipParam = intent.getStringExtra("key_skip_param");
            }
        }
        parseSkipParams();
        // Registered here and removed in onDestroy, so AppUtils.getAppBase() tracks each live
        // instance.
        AppUtils.getAppBase().pushActivity(this);

        analytics = FirebaseAnalytics.getInstance(this);

    }

    protected void parseSkipParams() {
        // Null or empty strings are skipped. A parse failure is only logged and leaves skipParams
        // as it was.
        if (!TextUtils.isEmpty(skipParam)) {
            try {
                skipParams = IntentUtils.toJsonObject(skipParam);
            } catch (Exception e) {
                if (Logger.enabled) {
                    Logger.error("JSONException", e.toString());
                }
            }
        }
    }

    public void loadPageAd() {
        //请求广告
        if (SpHelper.getInstance(this).getBoolean("is_vip",false))return;
        // Creating  a Adrequet object
        AdRequest adRequest = new AdRequest
                .Builder()
                .build();
        // The ad unit id comes from a string resource, and the ad is stored only if the load
        // succeeds.
        InterstitialAd.load(this, AppUtils.getStringRes(R.string.page_1), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                if (DebugConfig.DEBUG)
                    Log.i("loadPageAd", "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (DebugConfig.DEBUG)
                    Log.d("loadPageAd", loadAdError.toString());
                if (interstitialAd != null) {
                    interstitialAd = null;
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // started is cleared in onStop once the app leaves the foreground, so the first onStart
        // after that sets firstStart again and clears backgrounded.
        if (!DebugConfig.started) {
            DebugConfig.started = true;
            DebugConfig.firstStart = true;
            if (DebugConfig.backgrounded)
                DebugConfig.backgrounded = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the activity is recreated.
        outState.putString("key_skip_param", skipParam);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes later getIntent calls see the new one; skipParam is read only
        // in onCreate and is not refreshed here.
        setIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        long time = System.currentTimeMillis();
        long diff = time - lastPauseTime;
        // Example: paused at t and resumed at t + 1,900,000 ms, diff is at least 1,800,000, so
        // sessionExpired becomes true, provided this is not the first resume.
        sessionExpired = hasResumed && diff >= sessionTimeoutMs;
        lastPauseTime = System.currentTimeMillis();
        hasResumed = true;
        if (showAdOnResume&&!SpHelper.getInstance(this).getBoolean("is_vip",false)) {
            // The flag is cleared before showing, so one scheduled ad is attempted once even if
            // showing fails.
            showAdOnResume = false;
            showInterstitialAd();
        }
        // A shown ad keeps interstitialAd non-null until its dismiss or failure callback, so no
        // second load starts while it is on screen.
        if (!SpHelper.getInstance(this).getBoolean("is_vip",false)&&interstitialAd == null) {
            loadPageAd();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (DebugConfig.DEBUG) {
            Logger.info("pagecount：" + pageCount);
        }
        // Every sixth stop schedules an interstitial for the next resume.
        if (pageCount >= 5) {
            pageCount = 0;
            showAdOnResume = true;

        } else {
            pageCount++;
        }
        // Once no activity is in the foreground, DebugConfig is reset to a backgrounded state and
        // AppUtils.init() runs.
        if (!AppUtils.checkAppForeground(getApplicationContext())) {
            DebugConfig.backgrounded = true;
            DebugConfig.started = false;
            AppUtils.init();

        }
    }

    @Override
    protected void onDestroy() {
        AppUtils.getAppBase().removeActivity(this);
        // Pending posts are dropped before super.onDestroy so queued UI work cannot run against a
        // destroyed activity.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void fitContentToWindow() {
        // Uses the first child of the content frame, which for layout-id content is the root built
        // by inflaterLayout, or the frame itself if it has no children. fitsSystemWindows then
        // pads it clear of the system bars.
        ViewGroup content = findViewById(android.R.id.content);
        int childNum = content.getChildCount();
        View root = content;
        if (childNum > 0) {
            root = content.getChildAt(0);
            if (root == null) {
                return;
            }
        }
        root.setFitsSystemWindows(true);
    }

    /**
     * 刷新主题
     */
    private void refreshThemeState() {
        // Recording the state before applying it gives onRestart its comparison value.
        lastThemeState = SystemThemeUtils.isDarkMode();
        ThemeApplier.apply(this);
    }

    @TargetApi(19)
    private final void setTranslucentFlag(boolean enabled) {
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        int old = attrs.flags;
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Only the translucent-status bit changes; other window flags are kept. For example,
        // enabling ORs the bit in, and disabling ANDs with its complement.
        attrs.flags = enabled ? old | bits : old & ~bits;
        window.setAttributes(attrs);
    }

    protected void setupStatusBar() {
        // Content is always drawn behind the status bar, with the placeholder view sized to fill
        // that space.
        setStatusBarMode(false);
        refreshThemeState();
    }

    @SuppressLint("ResourceAsColor")
    protected final void setStatusBarMode(boolean fullScreen) {
        final int currentVersion = Build.VERSION.SDK_INT;
        this.fullScreen = fullScreen;
        // Below API 23 (M) the translucent status flag is used; from M on the decor view is laid
        // out stable and fullscreen, so content extends under the status bar.
        if (currentVersion < Build.VERSION_CODES.M) {
            setTranslucentFlag(true);
        } else {
            Window window = getWindow();
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(visibility);
        }
        if (!fullScreen) {
            if (statusLayout != null) {
                statusLayout.setVisibility(View.VISIBLE);
                // Making the placeholder as tall as the status bar pushes the title bar and
                // content below it.
                statusLayout.getLayoutParams().height = AppUtils.getStatusBarHeight();
            }
        } else {
            // Full-screen mode colours the status bar with the title bar's start colour, through
            // SystemBarTintManager on older versions or the window on M and later, then hides the
            // placeholder.
            if (currentVersion < Build.VERSION_CODES.M) {
                statusBarManager = new SystemBarTintManager(this);
                statusBarManager.setStatusBarTintEnabled(true);
                statusBarManager.setStatusBarTintResource(R.color.title_bar_bg_begin_color);
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.title_bar_bg_begin_color));
            }
            fitContentToWindow();
            if (statusLayout != null) {
                statusLayout.setVisibility(View.GONE);
            }
        }
    }

    protected void initTitleBar() {
        bindViews(true);
    }
    /**
     * Any of these ids may be missing from a layout, which is why every title setter checks
     * titleBar for null.
     */
    protected void bindViews(boolean showBack) {
        titleLayout = this.findViewById(R.id.titleLayout);
        statusLayout = this.findViewById(R.id.statusLayout);
        titleBar = this.findViewById(R.id.tb_common_title_bar);
        setupStatusBar();
        if (showBack) {
            // The default back arrow routes through goBack, so subclasses that override goBack
            // change both this button and the system back key.
            this.setTitleLeft(new TitleBarTemplateImage(this, R.drawable.shhxj_ic_common_arrow_left, new TitleBarTemplateImage.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RpBaseNewActivity.this.goBack();
                }
            }));
        }
        setTitleLineColor(getResources().getColor(R.color.shhxj_color_line));
    }

    public void setTitleLeft(View view) {
        if (titleBar != null) titleBar.setLeft(view);
    }

    public void setTitleLineColor(int resColor) {
        if (titleBar != null) titleBar.setLineColor(resColor);
    }

    public void setTitleLineHidden(boolean hide) {
        if (titleBar != null) titleBar.setHideLine(hide);
    }

    public void addTitleContent(View view) {
        if (titleBar != null) titleBar.setContent(view);
    }

    public void addTitleLeft(View view) {
        if (titleBar != null) titleBar.addLeft(view);
    }

    public void addTitleMiddle(View view) {
        if (titleBar != null) titleBar.setMiddle(view);
    }

    public void addTitleRight(View view) {
        if (titleBar != null) titleBar.setRight(view);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Forces fontScale to 1.0 so the system font size setting does not resize text. For
        // example, a fontScale of 1.3 is reset to 1.0 and 14sp renders at its default size. The
        // configuration is only updated when it differs.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            DisplayMetrics metrics = resources.getDisplayMetrics();
            resources.updateConfiguration(configuration, metrics);
        }
        return resources;
    }

    @Override
    public void finish() {
        super.finish();
    }

    protected void goBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private static class UiHandler extends Handler {
        UiHandler(Looper looper) {
            super(looper);
        }

        UiHandler() {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only the night bits of uiMode are tested. Values other than YES or NO fall through with
        // no change.
        switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                if (Logger.enabled) Logger.info("onConfigurationChanged = UI_MODE_NIGHT_YES");

                // A skin switch follows the system only when the skin type is 0; any other type
                // keeps its current skin.
                if (SkinTypeUtil.getSkinType() != 0) {
                    return;
                }

                SkinCompatManager.getInstance().loadSkin("night", nightModeListener, 1);
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                if (Logger.enabled) Logger.info("onConfigurationChanged = UI_MODE_NIGHT_NO");

                if (SkinTypeUtil.getSkinType() != 0) {
                    return;
                }

                SkinCompatManager.getInstance().loadSkin("", nightModeListener, -1);
                break;
        }
    }

    private boolean showAdOnResume = false;
    protected InterstitialAd interstitialAd;

    @Override
    protected void onRestart() {
        super.onRestart();
        // If the dark-mode setting changed while the activity was stopped, the theme is reapplied
        // here.
        if (lastThemeState != SystemThemeUtils.isDarkMode()) {
            refreshThemeState();
        }
    }
}
