/*
 * Builds a color filter that tints a drawable with the color its tint list gives for the
 * drawable's current state.
 */
package app.tint;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public class TintHelper {

    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList tint, PorterDuff.Mode tintMode) {
        if (tint == null || tintMode == null) {
            return null;
        }
        // States the tint list has no entry for fall back to transparent.
        final int color = tint.getColorForState(drawable.getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }
}
