/*
 * Checks when the app-open ad becomes ready and when the tab native ads show, and that both stay
 * off when the backend's start-up settings set showAd to false. Launches are counted by building
 * and tearing down the launch activity. Readiness is read by reflection from the application's
 * static app-open manager, and the native templates are found among the main activity's fragments.
 * The three static helpers are also imported by other tests.
 */
package com.bravevel.dd.reports.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.view.AccountActivity;
import com.bravevel.dd.reports.view.LaunchActivity;
import com.bravevel.dd.reports.view.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import app.home.HomeFragment;
import app.overview.OverviewFragment;
import app.run.AppTest;
import backend.BackendServer;
import dd.zw.bravevel.reports.R;

/** J26: the app-open ad and the native ads; none when the server's start-up flags turn ads off. */
public class AppOpenManagerTest extends AppTest {

    @Test
    public void appOpenAdLoadsOnTheSixthLaunchAndShowsWhenTheMainScreenResumes() throws Exception {
        signIn("demo_user");
        // Five launches are not enough: after the looper drains, no ad may be available. The sixth
        // launch then starts a load, which is awaited.
        launchApp(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(appOpenAdReady());
        launchApp(1);
        assertTrue(waitFor(AppOpenManagerTest::appOpenAdReady));

        MainActivity main = launch(new Intent(TIKRpMyApplication.instance, MainActivity.class));
        // Opening the main screen uses up the loaded ad, so right after launch it is no longer
        // available.
        assertFalse(appOpenAdReady());
        View homeAd = nativeAd(main, HomeFragment.class);
        View overviewAd = nativeAd(main, OverviewFragment.class);
        assertTrue(waitFor(() -> homeAd.getVisibility() == View.VISIBLE && overviewAd.getVisibility() == View.VISIBLE));
    }

    @Test
    public void noAdsWhenTheStartUpFlagsTurnThemOff() throws Exception {
        // Starts from the shared sample data and turns only the start-up showAd flag off before
        // serving it from a temporary file on a new server.
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/sample-data.json"))).getAsJsonObject();
        data.getAsJsonObject("settings").getAsJsonObject("startup").addProperty("showAd", false);
        Path file = Files.createTempFile("no-ads", ".json");
        Files.writeString(file, data.toString());
        // Keeps the shared server so the finally block can restore both the field and the
        // backend.url property, which later tests depend on.
        BackendServer sample = server;
        server = BackendServer.start(0, file);
        System.setProperty("backend.url", server.url());
        try {
            // Opening the account screen makes the app fetch the start-up settings; the wait below
            // sees this once show_ad is stored as false.
            Robolectric.buildActivity(AccountActivity.class).setup();
            SpHelper prefs = SpHelper.getInstance(TIKRpMyApplication.instance);
            assertTrue(waitFor(() -> !prefs.getBoolean("show_ad", true)));
            signIn("demo_user");
            launchApp(6);
            MainActivity main = launch(new Intent(TIKRpMyApplication.instance, MainActivity.class));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(appOpenAdReady());
            assertEquals(View.GONE, nativeAd(main, HomeFragment.class).getVisibility());
            assertEquals(View.GONE, nativeAd(main, OverviewFragment.class).getVisibility());
        } finally {
            server.stop();
            server = sample;
            System.setProperty("backend.url", sample.url());
            Files.delete(file);
        }
    }

    /** Starts the app's launch screen this many times, as the launcher's TikTok choice does. */
    public static void launchApp(int times) {
        // Each pass runs a whole launch screen lifecycle from create to destroy, so times counts
        // completed launches.
        for (int i = 0; i < times; i++) {
            Robolectric.buildActivity(LaunchActivity.class).setup().pause().stop().destroy();
        }
    }

    /** Whether the app-open ad has loaded and not been shown yet. */
    public static boolean appOpenAdReady() {
        try {
            // Reads the application class's private static appOpenManager field; a missing or
            // unreadable field ends as an IllegalStateException instead of a false reading.
            Field manager = TIKRpMyApplication.class.getDeclaredField("appOpenManager");
            manager.setAccessible(true);
            return ((AppOpenManager) manager.get(null)).isAdAvailable();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The native ad template of the main screen's tab held by this fragment type. */
    public static View nativeAd(MainActivity main, Class<? extends Fragment> tab) {
        // Returns the my_template view of the first fragment of the given type. requireView throws
        // if that fragment has no view yet, and when no fragment matches, the test fails with the
        // tab's name.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.requireView().findViewById(R.id.my_template);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }
}
