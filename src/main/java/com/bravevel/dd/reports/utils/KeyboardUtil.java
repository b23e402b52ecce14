/*
 * Detects the soft keyboard from how much of the window it covers, and hides it through the input
 * method service.
 */
package com.bravevel.dd.reports.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helpers.
 */
public class KeyboardUtil {

    /** Whether the soft keyboard covers part of the activity's window. */
    public static boolean isSoftInputShown(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // The height below the visible frame; a 2400px root with a visible bottom of 1500 gives
        // 900.
        int covered = decorView.getRootView().getHeight() - visible.bottom;
        // Covering 100dp or less counts as not shown; at density 3 the limit is 300px.
        return covered > DensityUtils.toPx(activity, 100);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
