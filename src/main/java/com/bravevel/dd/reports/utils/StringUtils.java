/*
 * Tests text for blankness and builds SpannableStrings that colour keywords or make them
 * clickable. Each span builder has the same guard. When text is null it returns an empty span.
 * When the keyword is blank it returns the text unstyled. Otherwise it sets spans only on the
 * ranges where the keyword is found.
 */
package com.bravevel.dd.reports.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.bravevel.dd.reports.widget.UnderLineClickSpan;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        // Text of only whitespace counts as empty because it is trimmed first, so "  " gives true.
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /** Colours the first occurrence of keyword in text. */
    public static SpannableString highlight(int color, String text, String keyword) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (text == null || isEmpty(keyword)) {
            return span;
        }
        // Both sides are lower-cased, so matching ignores case: keyword "ab" in "xAbx" starts at 1
        // and colours "Ab".
        int start = text.toLowerCase().indexOf(keyword.toLowerCase());
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** Colours every occurrence of keyword in text. */
    public static SpannableString highlightKeyword(int color, String text, String keyword) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (text == null || isEmpty(keyword)) {
            return span;
        }
        String lower = text.toLowerCase();
        String key = keyword.toLowerCase();
        // Each search resumes after the end of the previous match, so matches never overlap: "aa"
        // in "aaaa" colours 0–2 and 2–4, not 1–3.
        for (int start = lower.indexOf(key); start >= 0; start = lower.indexOf(key, start + key.length())) {
            span.setSpan(new ForegroundColorSpan(color), start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** text with the last occurrence of clickText coloured, underlined and calling listener on a tap. */
    public static SpannableString createClickableSpan(int color, String text, String clickText,
                                                      UnderLineClickSpan.OnAllSpanClickListener listener) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (text == null || isEmpty(clickText)) {
            return span;
        }
        // Unlike the highlighters, this match is case-sensitive and takes the last occurrence:
        // "ok" in "ok, ok" starts at 4.
        int start = text.lastIndexOf(clickText);
        if (start >= 0) {
            int end = start + clickText.length();
            span.setSpan(new UnderLineClickSpan(AppUtils.getAppContext(), listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
