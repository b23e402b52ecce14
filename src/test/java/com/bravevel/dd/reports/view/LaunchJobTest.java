/*
 * Covers start-up routing. With the showIns flag off, the account screen hands on to the launch
 * screen. The first launch walks through language, then theme, then login, and later launches
 * route on is_login and the stored user id. Tests that need other backend data start a second
 * server from a changed copy of the sample file and point backend.url at it; the @After hook stops
 * it and points back at the shared server. The helpers poll for the next started activity while
 * advancing the clock, and find title bar buttons by their text.
 */
package com.bravevel.dd.reports.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.utils.SpHelper;
import com.bravevel.dd.reports.view.login.LoginActivity;
import com.bravevel.dd.reports.view.me.LanguageSettingActivity;
import com.bravevel.dd.reports.view.me.SkinChangeActivity;
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateText;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.Consumer;

import app.run.AppTest;
import backend.BackendServer;
import dd.zw.bravevel.reports.R;

/** J1 without the Instagram flag, J2 first launch, and the routing of later launches. */
public class LaunchJobTest extends AppTest {

    /**
     * Holds the second server while one runs; null means the shared server is in use, so a second
     * stop does nothing.
     */
    private static BackendServer other;

    /** Serves a copy of the sample data that `change` modified, for this test only. */
    public static void useServerWith(Consumer<JsonObject> change) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/sample-data.json"))).getAsJsonObject();
        change.accept(data);
        Path file = Files.createTempFile("sample-data", ".json");
        // The changed copy is deleted when the JVM exits, not when the server stops.
        file.toFile().deleteOnExit();
        Files.writeString(file, data.toString());
        other = BackendServer.start(0, file);
        // Points the app's HTTP client at the new server; stopOtherServer puts the shared address
        // back.
        System.setProperty("backend.url", other.url());
    }

    @After
    public void backToTheSampleServer() {
        stopOtherServer();
    }

    public static void stopOtherServer() {
        // Acts only when a second server was started, so the @After hook does nothing in tests
        // that never call useServerWith.
        if (other != null) {
            other.stop();
            other = null;
            System.setProperty("backend.url", server.url());
        }
    }

    /** The next activity the app starts, letting the clock run for the steps it delays. */
    public static Intent nextStartedAfterDelays() {
        Intent[] next = new Intent[1];
        // Each poll advances the main looper by 200 ms so that delayed starts fire. The result
        // goes into an array because the lambda cannot assign a local. If the wait gives up, null
        // is returned.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        return next[0];
    }

    /** Taps the title bar button that shows this text. */
    public static void tapTitle(Activity activity, int text) {
        View button = find(activity.getWindow().getDecorView(), activity.getString(text));
        if (button == null) {
            throw new AssertionError("no title bar button " + activity.getString(text));
        }
        button.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first search of the view tree for the first TitleBarTemplateText whose bar title
        // equals the text; returns null when none matches.
        if (view instanceof TitleBarTemplateText && text.equals(((TitleBarTemplateText) view).getBarTitle())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void withoutTheInstagramFlagTheLauncherGoesOnToTheTikTokFlow() throws IOException {
        // With showIns false, the account screen hides its button and goes on to the launch screen
        // after its delays, and show_stores is expected to be stored as true.
        useServerWith(data -> data.getAsJsonObject("settings").getAsJsonObject("startup").addProperty("showIns", false));
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();

        assertEquals(LaunchActivity.class.getName(), name(nextStartedAfterDelays()));
        assertTrue(account.isFinishing());
        assertEquals(View.GONE, account.findViewById(R.id.btn_ins).getVisibility());
        assertTrue(SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("show_stores", false));
    }

    @Test
    public void firstLaunchAsksLanguageThenThemeThenLogin() {
        SpHelper prefs = SpHelper.getInstance(TIKRpMyApplication.instance);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();

        Intent toLanguage = nextStarted();
        assertEquals(LanguageSettingActivity.class.getName(), name(toLanguage));
        LanguageSettingActivity language = launch(toLanguage);
        tapTitle(language, R.string.next_step);
        assertTrue(language.isFinishing());
        // The test passes each finished screen's result to the launch activity by hand. After the
        // language step first_launch is still true; only the theme result clears it and starts
        // login.
        shadowOf(launch).receiveResult(toLanguage, shadowOf(language).getResultCode(), shadowOf(language).getResultIntent());
        assertTrue(prefs.getBoolean("first_launch", true));

        Intent toTheme = nextStarted();
        assertEquals(SkinChangeActivity.class.getName(), name(toTheme));
        SkinChangeActivity theme = launch(toTheme);
        tapTitle(theme, R.string.noah_ok);
        assertTrue(theme.isFinishing());
        shadowOf(launch).receiveResult(toTheme, shadowOf(theme).getResultCode(), shadowOf(theme).getResultIntent());
        assertFalse(prefs.getBoolean("first_launch", true));
        assertEquals(LoginActivity.class.getName(), name(nextStarted()));

        // a later launch skips both screens
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), name(nextStartedAfterDelays()));
    }

    @Test
    public void laterLaunchesOpenTheMainScreenOnlyWithTheLoginFlagAndTheStoredId() {
        signIn("demo_user");
        SpHelper prefs = SpHelper.getInstance(TIKRpMyApplication.instance);
        // Marks onboarding as done, so only the login flag and the stored id decide the route.
        prefs.putBoolean("first_launch", false);
        String id = prefs.getString("USER_ID_TIK", "");

        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals(MainActivity.class.getName(), name(nextStartedAfterDelays()));

        // An empty stored id alone sends the launch to login, even with the rest of the sign-in
        // state left in place.
        prefs.putString("USER_ID_TIK", "");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), name(nextStartedAfterDelays()));

        prefs.putString("USER_ID_TIK", id);
        // With the id restored but is_login false, the route is again login, so the main screen
        // needs both values.
        prefs.putBoolean("is_login", false);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), name(nextStartedAfterDelays()));
    }
}
