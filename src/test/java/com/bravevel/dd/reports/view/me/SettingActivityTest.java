/*
 * Runs the settings screen end to end under Robolectric. A shared helper, which the theme test
 * also uses, signs in, builds the main screen and reaches the Me tab. The one test then taps the
 * version, privacy, language and logout rows in turn. Each tap's result is checked through the
 * dialog it shows or the intent it starts, read with nextStarted straight after that tap, so each
 * check belongs to the tap just before it.
 */
package com.bravevel.dd.reports.view.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.utils.SpHelper;
import com.bravevel.dd.reports.view.LaunchActivity;
import com.bravevel.dd.reports.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.run.AppTest;
import dd.zw.bravevel.reports.R;

/** J18: the settings screen's rows, from the Me tab. */
public class SettingActivityTest extends AppTest {

    /** Signs in, opens the main screen, closes the update offer of its automatic check and selects the Me tab. */
    static MainActivity openMeTab() {
        signIn("demo_user");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The update dialog comes asynchronously, so the helper waits for it first; clicking at
        // once would find no dialog and call findViewById on null.
        assertTrue(waitFor(() -> shownDialogWith(R.id.negativeButton) != null));
        shownDialogWith(R.id.negativeButton).findViewById(R.id.negativeButton).performClick();
        main.findViewById(R.id.iv_me).performClick();
        return main;
    }

    @Test
    public void versionPrivacyLanguageAndLogout() {
        MainActivity main = openMeTab();
        main.findViewById(R.id.ivSet).performClick();
        // The gear icon starts SettingActivity; launch builds the real activity from that intent
        // so its rows can be tapped.
        SettingActivity settings = launch(nextStarted());

        settings.findViewById(R.id.lVersion).performClick();
        assertTrue(waitFor(() -> shownDialogWith(R.id.message) != null));
        Dialog update = shownDialogWith(R.id.message);
        assertEquals(settings.getString(R.string.version_tip),
                ((TextView) update.findViewById(R.id.message)).getText().toString());
        update.findViewById(R.id.positiveButton).performClick();
        // Accepting the update starts an intent whose data string is the download link from the
        // server's version reply.
        assertEquals("https://download.example/app.apk", nextStarted().getDataString());
        update.findViewById(R.id.negativeButton).performClick();

        settings.findViewById(R.id.lPrivacy).performClick();
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The privacy link travels to WebActivity in the key_skip_param extra, and only
        // containment of the URL is checked, not equality.
        assertTrue(web.getStringExtra("key_skip_param").contains("https://pages.example/privacy"));

        settings.findViewById(R.id.languageUti).performClick();
        assertEquals(LanguageSettingActivity.class.getName(), nextStarted().getComponent().getClassName());

        settings.findViewById(R.id.l_Log_out).performClick();
        assertTrue(waitFor(() -> shownDialogWith(R.id.positiveButton) != null));
        shownDialogWith(R.id.positiveButton).findViewById(R.id.positiveButton).performClick();
        // Confirming logout starts LaunchActivity and finishes both the settings and main screens.
        assertEquals(LaunchActivity.class.getName(), nextStarted().getComponent().getClassName());
        SpHelper prefs = SpHelper.getInstance(TIKRpMyApplication.instance);
        // The defaults true and "x" differ from the expected values, so the asserts pass only if
        // logout stored false and an empty user id, not if the keys were left as they were.
        assertFalse(prefs.getBoolean("is_login", true));
        assertEquals("", prefs.getString("USER_ID_TIK", "x"));
        assertTrue(settings.isFinishing() && main.isFinishing());
    }
}
