/*
 * Checks the helpers that many screens share, inside the app test harness. These are locale
 * mapping for language keys, the skin type against the system night mode, confirm dialogs shown
 * back to back, and the JSON response callback on forbidden, failing and good answers. They also
 * cover the backend.url host rewrite in the HTTP client, and saving and removing an account across
 * shared preferences and the account table.
 */
package com.bravevel.dd.reports.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.widget.TextView;

import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.bean.TIKCoinsRespTIK;
import com.bravevel.dd.reports.bean.TikUserRespTIK;
import com.bravevel.dd.reports.db.util.TikPersonDataDaoUtil;
import com.bravevel.dd.reports.view.LaunchActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Locale;

import api.ApiRequest;
import api.BaseJsonCallback;
import api.TikApi;
import app.run.AppTest;
import dd.zw.bravevel.reports.R;
import http.HttpClient;

/** The services the jobs rest on: locale keys, skin type, the response callback, the host rewrite, accounts, confirm dialogs. */
public class ServicesTest extends AppTest {

    private static SpHelper prefs() {
        return SpHelper.getInstance(TIKRpMyApplication.instance);
    }

    @Test
    public void languageKeysMapToLocalesAndAutoFollowsTheSystem() {
        // Keys map to a language and a region: zh-Hant gives zh_HK, pt gives pt_BR, and an unknown
        // key such as xx falls back to English.
        assertEquals(new Locale("zh", "HK"), LocaleHelper.Companion.toLocale("zh-Hant"));
        assertEquals(new Locale("pt", "BR"), LocaleHelper.Companion.toLocale("pt"));
        assertEquals(Locale.ENGLISH, LocaleHelper.Companion.toLocale("xx"));
        RuntimeEnvironment.setQualifiers("de-rDE");
        // The auto key follows the configuration's locale, set here through Robolectric
        // qualifiers; for the fil qualifier the expected result uses the tl language code with PH.
        assertEquals(new Locale("de", "DE"), LocaleHelper.Companion.toLocale("auto"));
        RuntimeEnvironment.setQualifiers("in-rID");
        assertEquals(new Locale("in", "ID"), LocaleHelper.Companion.toLocale("auto"));
        RuntimeEnvironment.setQualifiers("b+fil+PH");
        assertEquals(new Locale("tl", "PH"), LocaleHelper.Companion.toLocale("auto"));
    }

    @Test
    public void aConfirmDialogWithoutTextDoesNotDropTheNextOne() {
        LaunchActivity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The empty-message dialog comes first, so the test can show it does not swallow the one
        // after it: once the latest dialog is dismissed and the looper drains, the dialog showing
        // must carry the second message.
        ConfirmDialogHelper.getInstance().show(screen, "", "Cancel", null, "OK", null);
        ConfirmDialogHelper.getInstance().show(screen, "Log out?", "Cancel", null, "OK", null);
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Log out?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void skinTypeIsDayUntilChosenAndZeroFollowsTheSystem() {
        // With the night qualifier and no stored choice, the skin type reads 1 and dark mode is
        // off. Storing 0 makes dark mode follow the system, so it turns on at night and off again
        // at notnight.
        RuntimeEnvironment.setQualifiers("night");
        assertEquals(1, SkinTypeUtil.getSkinType());
        assertFalse(SystemThemeUtils.isDarkMode());
        SkinTypeUtil.setSkinType(0);
        assertTrue(SystemThemeUtils.isDarkMode());
        RuntimeEnvironment.setQualifiers("notnight");
        assertFalse(SystemThemeUtils.isDarkMode());
    }

    @Test
    public void forbiddenAnswerClearsTheStoredIdAndAsksToLogInAgain() {
        LaunchActivity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // A unique id is stored first so that clearing it can be seen; after the forbidden answer
        // to this request, the wait expects an empty string and then the login-again toast.
        prefs().putString("UNIQUE_ID", "nobody");
        TikApi.Requests.fetchCoins("404404", new BaseJsonCallback<TIKCoinsRespTIK>(screen, new ApiRequest()) {
            @Override
            public void onResponse(TIKCoinsRespTIK response, int id) {
            }
        });
        assertTrue(waitFor(() -> prefs().getString("UNIQUE_ID", "?").isEmpty()));
        assertEquals(TIKRpMyApplication.instance.getString(R.string.login_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorWithoutMessageIsHandled() {
        LaunchActivity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The anonymous subclass overrides nothing; onError is called directly with a null first
        // argument and an exception that has no message, and the test passes if nothing throws.
        new BaseJsonCallback<TIKCoinsRespTIK>(screen, new ApiRequest()) {
        }.onError(null, new IOException(), 0);
    }

    @Test
    public void goodAnswerReachesTheScreenParsed() {
        signIn("demo_user");
        LaunchActivity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TIKCoinsRespTIK[] got = new TIKCoinsRespTIK[1];
        // Uses the id that signIn stored. got is a one-slot array so the callback, which runs
        // later, can hand the parsed response back to the wait.
        TikApi.Requests.fetchCoins(prefs().getString("USER_ID_TIK", ""), new BaseJsonCallback<TIKCoinsRespTIK>(screen, new ApiRequest()) {
            @Override
            public void onResponse(TIKCoinsRespTIK response, int id) {
                got[0] = response;
            }
        });
        assertTrue(waitFor(() -> got[0] != null));
        assertTrue(got[0].isSuccess());
        // For the signed-in sample account the parsed coin total is 0.
        assertEquals(0, got[0].getData().totalNums);
    }

    @Test
    public void backendUrlRewritesTheThreeHostsOnly() {
        // Only the three API hosts are rewritten to the property's base, keeping path and query.
        // Another host passes through unchanged, and once the property is cleared the URL is left
        // as written.
        System.setProperty("backend.url", "http://127.0.0.1:8089");
        assertEquals("http://127.0.0.1:8089/users/coins?a=1", HttpClient.resolveUrl("http://api.example/users/coins?a=1").toString());
        assertEquals("http://127.0.0.1:8089/users/purchase", HttpClient.resolveUrl("https://api.service.example/users/purchase").toString());
        assertEquals("http://127.0.0.1:8089/users/v2/stores", HttpClient.resolveUrl("https://store-api.example/users/v2/stores").toString());
        assertEquals("https://pages.example/terms", HttpClient.resolveUrl("https://pages.example/terms").toString());
        System.clearProperty("backend.url");
        assertEquals("http://api.example/users/coins", HttpClient.resolveUrl("http://api.example/users/coins").toString());
        // Restores the shared server's address for the tests that follow.
        System.setProperty("backend.url", server.url());
    }

    @Test
    public void savedAccountIsStoredForTheScreensAndRemoved() {
        // The account carries a member flag in aUser, and saving it is expected to set is_vip
        // alongside the id, name and picture keys.
        TikUserRespTIK account = new Gson().fromJson("{\"user\":{\"user\":{\"id\":\"77\",\"uniqueId\":\"anna\","
                + "\"nickname\":\"Anna\",\"avatar\":\"https://pics.example/a.png\"},\"stats\":{\"followerCount\":5}},"
                + "\"aUser\":{\"isMember\":1,\"memberTime\":99}}", TikUserRespTIK.class);
        AccountManager.getInstance().saveAccount(account);

        assertEquals("77", prefs().getString("USER_ID_TIK", ""));
        assertEquals("anna", prefs().getString("UNIQUE_ID", ""));
        assertEquals("Anna", prefs().getString("USER_FULL_NAME", ""));
        assertEquals("https://pics.example/a.png", prefs().getString("user_pic_url", ""));
        assertTrue(prefs().getBoolean("is_vip", false));
        assertNotNull(TikPersonDataDaoUtil.getInstance().getCurrentUser());
        assertEquals("anna", TikPersonDataDaoUtil.getInstance().getCurrentUser().getUniqueId());

        // Removing by the saved user id must also clear the current account row in the table.
        AccountManager.getInstance().removeAccount("77");
        assertNull(TikPersonDataDaoUtil.getInstance().getCurrentUser());
    }
}
