/*
 * Tests the language screen reached from settings. The first test opens it from the Me tab's
 * settings screen, checks that the list has 36 rows with automatic selected, picks German and
 * expects the choice to be stored and applied to the app's resources. It also expects the
 * selection mark to move and the labels on the already open settings and main screens to change.
 * The second test runs under a Portugal Portuguese system setting, picks German and then
 * automatic, and expects the stored value auto and a Brazilian Portuguese app locale. The process
 * default locale is captured for each test and restored after it.
 */
package com.bravevel.dd.reports.view.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.utils.LanguageStore;
import com.bravevel.dd.reports.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Locale;

import app.run.AppTest;
import dd.zw.bravevel.reports.R;

/** J19: the language screen, opened from the settings screen. */
public class LanguageSettingActivityTest extends AppTest {

    /**
     * JUnit makes a new instance for each test, so this is the default as it was before that test
     * ran.
     */
    private final Locale initial = Locale.getDefault();

    @After
    public void restoreLocale() {
        // Keeps a language chosen in one test from reaching later tests through the process-wide
        // default.
        Locale.setDefault(initial);
    }

    private static LanguageSettingActivity openFrom(SettingActivity settings) {
        settings.findViewById(R.id.languageUti).performClick();
        return launch(nextStarted());
    }

    private static View row(LanguageSettingActivity language, int position) {
        RecyclerView list = language.findViewById(R.id.recyview_home_setting);
        // A spec of 0 is UNSPECIFIED; with a 100000-pixel layout every one of the 36 rows is
        // bound, so the view holder lookup finds any position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 100_000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Locale appLocale() {
        // The first locale in the application's configuration is the one its strings are resolved
        // with.
        return TIKRpMyApplication.instance.getResources().getConfiguration().getLocales().get(0);
    }

    @Test
    public void aChoiceIsStoredAppliedAndRelabelsTheOpenScreens() {
        signIn("demo_user"); // without the launcher's start-up flags the store is off
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_me).performClick();
        main.findViewById(R.id.ivSet).performClick();
        SettingActivity settings = launch(nextStarted());
        LanguageSettingActivity language = openFrom(settings);
        RecyclerView list = language.findViewById(R.id.recyview_home_setting);
        // Row 0 is the automatic entry, which is selected before any choice is made.
        assertEquals(36, list.getAdapter().getItemCount());
        assertTrue(row(language, 0).findViewById(R.id.iv_status).isSelected());

        TextView label = settings.findViewById(R.id.tv_language_set);
        // A stale value is set first, so the later check proves the open settings screen was
        // relabelled.
        label.setText("stale");
        row(language, 5).performClick(); // Deutsch
        assertEquals("de", LanguageStore.getLanguage());
        // The stored code is de alone, while the applied locale carries the DE region.
        assertEquals(new Locale("de", "DE"), appLocale());
        assertTrue(row(language, 5).findViewById(R.id.iv_status).isSelected());
        assertFalse(row(language, 0).findViewById(R.id.iv_status).isSelected());
        assertEquals("Sprache", label.getText().toString());
        assertEquals("Datenschutzerklärung", ((TextView) settings.findViewById(R.id.tv_privacy_policy)).getText().toString());
        // The main screen, still open underneath, is relabelled too, without being rebuilt.
        assertEquals("Münzen kaufen", ((TextView) main.findViewById(R.id.meTv0)).getText().toString());
    }

    @Test
    @Config(qualifiers = "pt-rPT")
    public void automaticFollowsTheSystemLanguage() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        LanguageSettingActivity language = openFrom(settings);
        // German is chosen first so that returning to automatic is a real change.
        row(language, 5).performClick(); // Deutsch
        row(language, 0).performClick(); // automatic
        assertEquals("auto", LanguageStore.getLanguage());
        // Under a Portugal system setting, automatic resolves to Brazilian Portuguese.
        assertEquals(new Locale("pt", "BR"), appLocale());
    }
}
