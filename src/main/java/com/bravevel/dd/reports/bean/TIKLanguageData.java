/*
 * Key and value strings for one language entry, changeable after construction through the public
 * fields or the setters.
 */
package com.bravevel.dd.reports.bean;

public class TIKLanguageData {
    public String languageKey;
    public String languageValue;
    /**
     * Stores both arguments as given, with no null or empty checks.
     */
    public TIKLanguageData(String languageKey, String languageValue) {
        this.languageKey = languageKey;
        this.languageValue = languageValue;
    }
    public String getLanguageKey() {
        return languageKey;
    }

    public String getLanguageValue() {
        return languageValue;
    }

    public void setLanguageKey(String languageKey) {
        this.languageKey = languageKey;
    }

    public void setLanguageValue(String languageValue) {
        this.languageValue = languageValue;
    }
}
