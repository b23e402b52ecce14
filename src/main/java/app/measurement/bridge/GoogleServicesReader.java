package app.measurement.bridge;

import android.content.Context;
import android.content.res.Resources;

/** Reads values of the google-services resources by name. */
final class GoogleServicesReader {

    /** The string resource of that name in packageName, or null when there is none. */
    static String getStringResource(String name, Resources resources, String packageName) {
        int id = resources.getIdentifier(name, "string", packageName);
        return id == 0 ? null : resources.getString(id);
    }

    static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
