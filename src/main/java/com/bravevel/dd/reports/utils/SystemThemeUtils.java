package com.bravevel.dd.reports.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Day or night, as the skin type chooses (SkinTypeUtil: 0 follow the system, 1 day, 2 night), and
 * the resources for it: in the night skin a resource "name" is replaced by "name_night" where the
 * app has one.
 */
public class SystemThemeUtils {

    public static boolean isDarkMode() {
        switch (SkinTypeUtil.getSkinType()) {
            case 2:
                return true;
            case 0:
                Context context = AppUtils.getAppContext();
                Configuration configuration = context != null ? context.getResources().getConfiguration()
                        : Resources.getSystem().getConfiguration();
                return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            default:
                return false;
        }
    }

    public static int getThemeColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, themed(context, colorRes));
    }

    public static Drawable getThemedDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, themed(context, drawableRes));
    }

    private static int themed(Context context, int resId) {
        if (!isDarkMode()) {
            return resId;
        }
        Resources resources = context.getResources();
        try {
            int night = resources.getIdentifier(resources.getResourceEntryName(resId) + "_night",
                    resources.getResourceTypeName(resId), context.getPackageName());
            return night != 0 ? night : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }
}
