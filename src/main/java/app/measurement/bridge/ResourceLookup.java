/*
 * Static helpers. findMatchingValue returns the entry in a second array at the index where the
 * first array matches a value. getGoogleAppId reads the google_app_id string resource through
 * GoogleServicesReader, using the context's own package when none is given.
 */
package app.measurement.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;

public final class ResourceLookup {
    public static String findMatchingValue(String value, String[] array1, String[] array2) {
        Preconditions.checkNotNull(array1);
        Preconditions.checkNotNull(array2);
        // Only the shared prefix is scanned: with arrays of length 3 and 2, only indexes 0 and 1
        // are checked. A null value matches a null entry, and the first match wins. With no match
        // the method returns null.
        int min = Math.min(array1.length, array2.length);
        for (int i = 0; i < min; i++) {
            if (value == null && array1[i] == null) {
                return array2[i];
            }
            if (value != null && value.equals(array1[i])) {
                return array2[i];
            }
        }
        return null;
    }

    public static String getGoogleAppId(Context context, String value, String packageName) {
        Preconditions.checkNotNull(context);
        // A null or empty packageName falls back to the package taken from the context.
        return GoogleServicesReader.getStringResource("google_app_id", context.getResources(), TextUtils.isEmpty(packageName) ? GoogleServicesReader.getPackageName(context) : packageName);
    }
}
