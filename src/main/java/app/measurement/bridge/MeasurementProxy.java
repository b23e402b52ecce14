/*
 * Operations a measurement backend exposes: read, set and clear user properties, log events that
 * carry a Bundle, and generate event ids. It also reports the screen name and class, the app id,
 * the instance id and a per-origin maximum count.
 */
package app.measurement.bridge;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementProxy {
    void clearUserProperty(String name);

    List getPropertyList(String origin, String name);

    Map getPropertyMap(String origin, String name, boolean includeAll);

    void setPropertyBundle(Bundle bundle);

    void logEvent(String origin, String name, Bundle bundle);

    void clearPropertyBundle(String origin, String name, Bundle bundle);

    long generateEventId();

    void trackName(String name);

    String getScreenName();

    String getScreenClass();

    String getAppId();

    String getInstanceId();

    int getMaxCount(String origin);
}
