/*
 * Opens WebActivity through the settings screen's privacy row and checks the title, the loaded URL
 * and the loading indicators. The first test lets a version check store the privacy URL in
 * SpHelper, then reports the page as finished through the web view's registered client and expects
 * the loading dialog and progress bar to go away. The second test taps the row before any URL is
 * stored and expects nothing loaded and no dialog left showing.
 */
package com.bravevel.dd.reports.view.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravevel.dd.reports.utils.SpHelper;
import com.bravevel.dd.reports.widget.WrapperWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import app.run.AppTest;
import dd.zw.bravevel.reports.R;

/** J27: the web page screen shows its title, loads the URL it was handed and closes its loading when the page is done. */
public class WebActivityTest extends AppTest {

    @Test
    public void showsTheTitleLoadsTheUrlAndClosesTheLoadingWhenThePageHasFinished() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The version check stores the server's page URLs.
        settings.findViewById(R.id.lVersion).performClick();
        // The privacy row reads privacyUrl from SpHelper, which the version reply fills
        // asynchronously; tapping before it is non-empty would open the page with no URL, as in
        // the second test.
        assertTrue(waitFor(() -> !SpHelper.getInstance(settings).getString("privacyUrl", "").isEmpty()));
        settings.findViewById(R.id.lPrivacy).performClick();
        WebActivity web = launch(nextStarted());

        assertTrue(hasText(web.findViewById(R.id.tb_common_title_bar), "Privacy Policy"));
        WrapperWebView webView = web.findViewById(R.id.webview);
        ShadowWebView engine = shadowOf(webView);
        assertEquals("https://pages.example/privacy", engine.getLastLoadedUrl());
        // The newest dialog after launch is taken as the page's loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals(View.VISIBLE, webView.getProgressBar().getVisibility());

        // The web engine reports the page as finished.
        engine.getWebViewClient().onPageFinished(webView, engine.getLastLoadedUrl());
        assertFalse(loading.isShowing());
        assertEquals(View.GONE, webView.getProgressBar().getVisibility());
    }

    @Test
    public void aPageWithNoUrlYetLeavesNoLoadingShown() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // No version check has stored the privacy page's URL yet.
        settings.findViewById(R.id.lPrivacy).performClick();
        WebActivity web = launch(nextStarted());

        assertTrue(hasText(web.findViewById(R.id.tb_common_title_bar), "Privacy Policy"));
        // With no URL nothing was loaded, so the shadow's last loaded URL stays null.
        assertNull(shadowOf((WrapperWebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // Every dialog shown so far must be closed, so no loading dialog is left over from the
        // empty page.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    private static boolean hasText(View view, String text) {
        // contentEquals compares the CharSequence directly, so a styled title still matches on its
        // characters alone.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Depth-first through every child, since the title's TextView may sit at any depth inside
        // the title bar.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
