/*
 * Returns a view to a neutral state, for example before it is reused or animated again, by setting
 * every transform to its default and then moving the pivot to the measured center.
 */
package com.bravevel.dd.reports.widget;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Resets the transform and animation properties of a view.
 */
public final class ViewHelper {
    public static void clear(View v) {
        ViewCompat.setAlpha(v, 1);
        ViewCompat.setScaleY(v, 1);
        ViewCompat.setScaleX(v, 1);
        ViewCompat.setTranslationY(v, 0);
        ViewCompat.setTranslationX(v, 0);
        ViewCompat.setRotation(v, 0);
        ViewCompat.setRotationY(v, 0);
        ViewCompat.setRotationX(v, 0);
        // Uses the measured size, so a view that was never measured gets pivot 0, 0; integer
        // division rounds down, so a height of 101 gives 50.
        v.setPivotY(v.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(v, v.getMeasuredWidth() / 2);
        // Sets no interpolator on the view's animator, so later animate() calls on this view no
        // longer use an interpolator set earlier.
        ViewCompat.animate(v).setInterpolator(null);
    }

}
