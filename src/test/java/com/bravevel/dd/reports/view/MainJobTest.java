/*
 * Drives the main screen under Robolectric against the backend server, checking its tabs, the
 * version dialog and the account data it loads into AppState. openMain builds the activity and
 * returns only after the privacy page address has been stored, which the tests take as the sign
 * that the version answer was handled. versionDialog then picks out the shown dialog only when its
 * message is the version tip. The first test must run in order: signed out, then AccountActivity
 * stores the start-up flags, then a sign-in and a fresh main screen. The last two tests swap in an
 * edited server through LaunchJobTest.useServerWith.
 */
package com.bravevel.dd.reports.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.utils.SpHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import app.coins.CoinsFragment;
import app.store.StoreFragment;
import app.run.AppTest;
import config.AppState;
import dd.zw.bravevel.reports.R;

/** J4: the main screen's tabs, version check and the data it loads for a signed-in account. */
public class MainJobTest extends AppTest {

    @After
    public void backToTheSampleServer() {
        // Runs after every test, even one that failed, so a server swapped in by useServerWith
        // does not stay in place for the next test.
        LaunchJobTest.stopOtherServer();
    }

    private static SpHelper prefs() {
        return SpHelper.getInstance(TIKRpMyApplication.instance);
    }

    /** Starts the main screen and waits for the server's version answer (the stored page URLs). */
    private static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The stored preference is waited on rather than a view; its empty-string default keeps a
        // missing key from matching.
        assertTrue(waitFor(() -> "https://pages.example/privacy".equals(prefs().getString("privacyUrl", ""))));
        return main;
    }

    private static Dialog versionDialog(MainActivity main) {
        Dialog dialog = shownDialogWith(R.id.message);
        // Null comes back both when no dialog with a message view is shown and when the shown one
        // carries another message, so callers can assert the update dialog's absence with
        // assertNull.
        return dialog != null && main.getString(R.string.version_tip).contentEquals(
                ((TextView) dialog.findViewById(R.id.message)).getText()) ? dialog : null;
    }

    private static Fragment shownPage(ViewPager pager) {
        // The adapter is asked for the item at the pager's current index, so a tab tap is checked
        // by the page it selected rather than by the icon state.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    @Test
    public void mainScreenTabsVersionCheckAndAccountData() {
        // signed out, before the start-up flags: no Store tab, Me asks for login
        MainActivity main = openMain();
        assertEquals("https://pages.example/terms", prefs().getString("termsUrl", ""));
        assertEquals("support@pages.example", prefs().getString("emailAddress", ""));
        ViewPager pager = main.findViewById(R.id.main_layout_pager);
        // With the start-up flags not yet stored, iv_statis is hidden and the pager has three
        // pages; the same checks read VISIBLE and four once the flags are stored and the account
        // is signed in.
        assertEquals(View.GONE, main.findViewById(R.id.iv_statis).getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        // Signed out, the Me icon starts LaunchActivity instead of switching the pager.
        main.findViewById(R.id.iv_me).performClick();
        assertEquals(LaunchActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Nothing about the account has been loaded into AppState while signed out.
        assertTrue(AppState.exchangeList.isEmpty());

        // the server has a newer version: the update dialog, which can be cancelled
        Dialog update = versionDialog(main);
        // A cancellable update keeps its negative button; aForcedUpdateCannotBeCancelled checks
        // the opposite case.
        assertEquals(View.VISIBLE, update.findViewById(R.id.negativeButton).getVisibility());
        update.findViewById(R.id.positiveButton).performClick();
        // The positive button opens the download address with ACTION_VIEW; the negative button is
        // then expected to leave the dialog not showing.
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://download.example/app.apk", download.getDataString());
        update.findViewById(R.id.negativeButton).performClick();
        assertFalse(update.isShowing());

        // the launcher stores the flags; signed in, the Store tab shows and the account's data loads
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // AccountActivity is built only so it fetches and stores the start-up flags; its tik
        // button showing is taken as the sign they arrived, as in StartJobTest.
        assertTrue(waitFor(() -> account.findViewById(R.id.btn_tik).getVisibility() == View.VISIBLE));
        signIn("demo_user");
        // A fresh main screen is opened so the tab count reflects the flags and sign-in now in
        // place.
        main = openMain();
        pager = main.findViewById(R.id.main_layout_pager);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_statis).getVisibility());
        assertEquals(4, pager.getAdapter().getCount());
        // With four pages, iv_statis selects the Store page and iv_me the coins page instead of
        // starting LaunchActivity.
        main.findViewById(R.id.iv_statis).performClick();
        assertTrue(shownPage(pager) instanceof StoreFragment);
        main.findViewById(R.id.iv_me).performClick();
        assertTrue(shownPage(pager) instanceof CoinsFragment);

        // Both values arrive after sign-in; the condition waits for four exchange items and the
        // sign-in data together, since checking either alone could pass before the other arrives.
        assertTrue(waitFor(() -> AppState.exchangeList.size() == 4 && AppState.signInData != null));
        assertEquals("1 month VIP", AppState.exchangeList.get(1).title);
        assertEquals(7, AppState.signInData.list.size());
        assertTrue(AppState.signInData.canSign);
    }

    @Test
    public void aRecreatedMainScreenKeepsItsTabAndPages() {
        signIn("demo_user");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.iv_me).performClick();
        // recreate destroys and rebuilds the activity, so the checks below read the new instance
        // from the controller, not the one that was clicked.
        controller.recreate(); // as after a rotation
        MainActivity main = controller.get();
        ViewPager pager = main.findViewById(R.id.main_layout_pager);
        assertTrue(main.findViewById(R.id.iv_me).isSelected());
        assertTrue(shownPage(pager) instanceof CoinsFragment);
        // isAdded shows the page returned for the current index is attached to the rebuilt
        // activity.
        assertTrue(shownPage(pager).isAdded());
    }

    @Test
    public void noUpdateDialogWhenTheServersVersionIsNotNewer() throws IOException {
        // The edited data reports version number 1, which is expected not to count as newer, so no
        // version-tip dialog appears.
        LaunchJobTest.useServerWith(data -> data.getAsJsonObject("settings").getAsJsonObject("version").addProperty("versionNo", 1));
        MainActivity main = openMain();
        assertNull(versionDialog(main));
    }

    @Test
    public void aForcedUpdateCannotBeCancelled() throws IOException {
        // needUpdate set to 1 marks the update as forced.
        LaunchJobTest.useServerWith(data -> data.getAsJsonObject("settings").getAsJsonObject("version").addProperty("needUpdate", 1));
        MainActivity main = openMain();
        Dialog update = versionDialog(main);
        assertEquals(View.GONE, update.findViewById(R.id.negativeButton).getVisibility());
        // Besides the hidden negative button, the dialog must refuse cancellation, which the
        // shadow reports through isCancelable.
        assertFalse(shadowOf(update).isCancelable());
    }
}
