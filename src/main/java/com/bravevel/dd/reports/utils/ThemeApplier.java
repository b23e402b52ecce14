package com.bravevel.dd.reports.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/**
 * Fits the status bar to the theme: dark icons on the light theme, light icons on the dark one.
 */
public class ThemeApplier {

    public static void apply(Activity activity) {
        apply(activity, !SystemThemeUtils.isDarkMode());
    }

    public static void apply(Activity activity, boolean isLightMode) {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (isLightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
