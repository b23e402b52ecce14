/*
 * Checks that picking the night theme moves the selection mark, stores skin type 2 and the skin
 * name "night", and darkens the status bar of both the theme screen and the main screen beneath
 * it.
 */
package com.bravevel.dd.reports.view.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bravevel.dd.reports.utils.SkinTypeUtil;
import com.bravevel.dd.reports.view.MainActivity;

import org.junit.Test;

import app.run.AppTest;
import dd.zw.bravevel.reports.R;

/** J20: the theme screen, opened from the Me tab. */
public class SkinChangeActivityTest extends AppTest {

    private static boolean lightStatusBar(Activity activity) {
        // Masks the decor view's system UI flags with the light-status-bar bit: a set bit means
        // dark icons on a light bar, as the day theme has.
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    @Test
    public void nightIsStoredSwitchedAppliedAndToldToTheMainScreen() {
        MainActivity main = SettingActivityTest.openMeTab();
        assertTrue(lightStatusBar(main));
        main.findViewById(R.id.ivSkin).performClick();
        SkinChangeActivity skin = launch(nextStarted());
        assertTrue(skin.findViewById(R.id.iv_days_check).isSelected());

        skin.findViewById(R.id.rl_night).performClick();
        assertTrue(skin.findViewById(R.id.iv_night_check).isSelected());
        assertFalse(skin.findViewById(R.id.iv_days_check).isSelected());
        assertEquals(2, SkinTypeUtil.getSkinType());
        assertEquals("night", skin.getSharedPreferences("skin_support", Context.MODE_PRIVATE).getString("skin_name", ""));
        assertFalse(lightStatusBar(skin));
        // The main screen is not on top, so its bar turning dark shows the theme change reached
        // activities behind the one that made it.
        assertFalse(lightStatusBar(main));
    }
}
