package com.bravevel.dd.reports.utils;

/**
 * The language the user chose: "auto" (follow the system) or a key of LocaleHelper.toLocale.
 */
public class LanguageStore {

    private static final String KEY = "app_language";

    public static String getLanguage() {
        if (AppUtils.getAppContext() == null) {
            return "auto";
        }
        return SpHelper.getInstance(AppUtils.getAppContext()).getString(KEY, "auto");
    }

    public static void setLanguage(String language) {
        SpHelper.getInstance(AppUtils.getAppContext()).putString(KEY, language);
    }
}
