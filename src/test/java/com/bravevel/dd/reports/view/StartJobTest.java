/*
 * Builds AccountActivity under Robolectric and checks that both the tik and ins choices show and
 * that the three start-up flags are stored as true. Tapping tik starts LaunchActivity, and running
 * that intent leads on to the language screen; tapping ins starts InsActivity.
 */
package com.bravevel.dd.reports.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.utils.SpHelper;
import com.bravevel.dd.reports.view.me.LanguageSettingActivity;
import com.valnevia.tin_flutter.InsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.run.AppTest;
import dd.zw.bravevel.reports.R;

/** J1: the Application starts and the launcher asks for the start-up flags. */
public class StartJobTest extends AppTest {

    @Test
    public void launcherOffersBothChoicesAndTikTokLeadsToTheLanguageScreen() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        View tik = account.findViewById(R.id.btn_tik);
        // The stored flags are checked only after tik shows, which the test treats as the flags
        // having arrived; the false defaults make a missing key fail.
        assertTrue(waitFor(() -> tik.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, account.findViewById(R.id.btn_ins).getVisibility());
        SpHelper prefs = SpHelper.getInstance(TIKRpMyApplication.instance);
        assertTrue(prefs.getBoolean("show_stores", false));
        assertTrue(prefs.getBoolean("show_ad", false));
        assertTrue(prefs.getBoolean("show_sign", false));

        tik.performClick();
        Intent launch = nextStarted();
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        // first_launch is not set to false here, unlike in LoginJobTest, and LaunchActivity goes
        // on to the language screen rather than to login.
        launch(launch);
        assertEquals(LanguageSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void instagramOpensItsScreen() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        View ins = account.findViewById(R.id.btn_ins);
        assertTrue(waitFor(() -> ins.getVisibility() == View.VISIBLE));
        ins.performClick();
        assertEquals(InsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
