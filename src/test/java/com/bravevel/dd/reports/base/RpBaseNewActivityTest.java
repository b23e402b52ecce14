package com.bravevel.dd.reports.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.StubBilling;
import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.utils.SpHelper;
import com.bravevel.dd.reports.view.MainActivity;
import com.bravevel.dd.reports.view.me.SettingActivity;
import com.bravevel.dd.reports.view.analysis.modules.FollowersPreviewActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.home.HomeFragment;
import app.run.AppTest;
import dd.zw.bravevel.reports.R;

import static com.bravevel.dd.reports.utils.AppOpenManagerTest.appOpenAdReady;
import static com.bravevel.dd.reports.utils.AppOpenManagerTest.launchApp;
import static com.bravevel.dd.reports.utils.AppOpenManagerTest.nativeAd;

/** J26 rules: the interstitial shows on the resume after every sixth stop of a page; no ads for VIP. */
public class RpBaseNewActivityTest extends AppTest {

    @Test
    public void interstitialShowsOnTheResumeAfterTheSixthStop() {
        // The user leaves the settings page for another page and comes back, six times.
        ActivityController<SettingActivity> page = Robolectric.buildActivity(SettingActivity.class).setup();
        assertTrue(waitFor(() -> page.get().interstitialAd != null));
        InterstitialAd loaded = page.get().interstitialAd;
        for (int stop = 1; stop <= 5; stop++) {
            page.pause().stop().restart().start().resume();
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(loaded, page.get().interstitialAd);
        }
        page.pause().stop().restart().start().resume();
        // Shown (the ads stand-in shows and dismisses it at once), then the next one is loaded.
        assertTrue(waitFor(() -> page.get().interstitialAd != null));
        assertNotSame(loaded, page.get().interstitialAd);
    }

    @Test
    public void aRecreatedPageKeepsItsParameters() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)
                .putExtra("key_skip_param", "{\"title\":\"Settings\"}");
        ActivityController<SettingActivity> page = Robolectric.buildActivity(SettingActivity.class, open).setup();
        page.recreate(); // the screen is rotated
        assertEquals("Settings", page.get().skipParams.get("title").getAsString());
    }

    /** A page that keeps the user on it when back is pressed. */
    public static class StayingPage extends RpBaseNewActivity {
        @Override
        protected void goBack() {
        }
    }

    @Test
    public void aPageThatHandlesBackItselfIsNotClosedByBack() {
        StayingPage page = Robolectric.buildActivity(StayingPage.class).setup().get();
        page.onBackPressed();
        assertFalse(page.isFinishing());
    }

    @Test
    public void aVipUserGetsNoAds() {
        signIn("demo_user");
        // A subscription bought on Play, which the user restores from the Me tab: the app reports it to the server.
        StubBilling.addPurchase("subs", "vip_1month", "vip-token-1", "dd.zw.bravevel.reports");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View homeAd = nativeAd(main, HomeFragment.class);
        assertTrue(waitFor(() -> homeAd.getVisibility() == View.VISIBLE));
        main.findViewById(R.id.iv_me).performClick();
        main.findViewById(R.id.lRestore).performClick();
        SpHelper prefs = SpHelper.getInstance(TIKRpMyApplication.instance);
        assertTrue(waitFor(() -> prefs.getBoolean("is_vip", false)));

        assertTrue(waitFor(() -> homeAd.getVisibility() == View.GONE));
        Intent followers = new Intent(main, FollowersPreviewActivity.class)
                .putExtra("key_skip_param", "{\"title\":\"Followers\",\"previewType\":1}");
        FollowersPreviewActivity page = Robolectric.buildActivity(FollowersPreviewActivity.class, followers).setup().get();
        launchApp(6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.adView).getVisibility());
        assertNull(page.interstitialAd);
        assertFalse(appOpenAdReady());
    }
}
