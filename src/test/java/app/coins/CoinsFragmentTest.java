/*
 * Robolectric tests of the coin features on the Me tab: the profile and balance, rewarded ads, the
 * daily check-in dialog, the rating reward and the eight-hour wait before signing in again. Every
 * test apart from the check-in data test opens the main screen through openMeTab, which signs in
 * first when given a name. The tests then click views and wait with the shared settle helper for
 * replies to show. Balances are checked as view text, so each expected number is the running total
 * of the rewards earlier in the same test. One test moves only the test server's clock forward a
 * day.
 */
package app.coins;

import static com.bravevel.dd.reports.view.me.GetCoinsActivityTest.layOut;
import static com.bravevel.dd.reports.view.me.GetCoinsActivityTest.settle;
import static com.bravevel.dd.reports.view.me.GetCoinsActivityTest.showWindows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevel.dd.reports.view.AccountActivity;
import com.bravevel.dd.reports.view.MainActivity;
import com.bravevel.dd.reports.widget.SignInPop;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;

import app.run.AppTest;
import config.AppState;
import dd.zw.bravevel.reports.R;

/** J12 profile and balance, J16 check-in and rewards, and the 8-hour sign-in rule, from the Me tab. */
public class CoinsFragmentTest extends AppTest {

    /**
     * Clears the system property, so no window-visibility setting carries over into the next test.
     */
    @After
    public void hideWindows() {
        System.clearProperty("robolectric.areWindowsMarkedVisible");
    }

    @Test
    public void meTabShowsTheProfileAndTheBalanceFromTheServer() {
        MainActivity main = openMeTab("demo_user");
        assertEquals("@demo_user", text(main, R.id.tv_mname));
        assertEquals("Demo User", text(main, R.id.tv_mname_sub));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lvip).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.c_premium).getVisibility());

        // One rewarded ad adds 10 coins, the balance that the next line waits for.
        watchRewardedAd(main);
        assertTrue(settle(() -> "10".equals(text(main, R.id.tv_me_coins))));
        assertOnWindow(main.findViewById(R.id.lCoins));

        // Opening again without a name keeps the current sign-in, so the balance of 10 must also
        // show on a fresh main screen.
        main.finish();
        MainActivity again = openMeTab(null);
        assertTrue(settle(() -> "10".equals(text(again, R.id.tv_me_coins))));
    }

    /**
     * The shadow below swaps in a fake review manager, so the rating flow runs without the Play
     * Store.
     */
    @Test
    @Config(shadows = PlayStoreReview.class)
    public void checkInAndRatingEarnCoins() {
        MainActivity main = openMeTab("ben_cooks");
        Dialog pop = openCheckIn(main);
        RecyclerView days = layOut(pop.findViewById(R.id.rcList));
        // The dialog lists seven days, and the first day's reward is 10.
        assertEquals(7, days.getChildCount());
        assertEquals("10", text(days.getChildAt(0).findViewById(R.id.tv_coin_num)));

        pop.findViewById(R.id.llSignin).performClick();
        // A successful check-in closes the dialog and shows the success toast; 0 plus 10 gives the
        // balance of 10.
        assertTrue(settle(() -> !pop.isShowing()));
        assertEquals(main.getString(R.string.signin_in_success), ShadowToast.getTextOfLatestToast());
        assertTrue(settle(() -> "10".equals(text(main, R.id.tv_me_coins))));

        View rating = main.findViewById(R.id.lRating);
        assertEquals(View.VISIBLE, rating.getVisibility());
        rating.performClick();
        // The rating prompt may be queued behind other prompts, so prompt() closes those first.
        // Confirming adds 50, which takes the balance from 10 to 60, and then the rating row
        // hides.
        prompt(main.getString(R.string.rating_earn_coins)).findViewById(R.id.positiveButton).performClick();
        assertTrue(settle(() -> "60".equals(text(main, R.id.tv_me_coins))));
        assertTrue(settle(() -> rating.getVisibility() == View.GONE));
    }

    @Test
    public void signingInAgainWaitsEightHoursEvenWhenTheServerSeesANewDay() {
        MainActivity main = openMeTab("cara.travels");
        openCheckIn(main).findViewById(R.id.llSignin).performClick();
        assertTrue(settle(() -> "10".equals(text(main, R.id.tv_me_coins))));

        // Only the server's clock moves a day ahead, so the server sees a new day even though much
        // less than eight hours have passed for the app.
        server.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1)));
        watchRewardedAd(main);
        // 10 from the check-in plus 10 from the ad.
        assertTrue(settle(() -> "20".equals(text(main, R.id.tv_me_coins))));

        Dialog pop = openCheckIn(main);
        // The sign-in button already shows the grey text before it is clicked.
        assertEquals(main.getString(R.string.dialog_signin_gray), text(pop.findViewById(R.id.tvSign)));
        pop.findViewById(R.id.llSignin).performClick();
        // The result isn't asserted: the wait only gives a success toast time to appear. The
        // checks below prove that the dialog stays open and the balance stays 20.
        settle(() -> main.getString(R.string.signin_in_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pop.isShowing());
        assertEquals("20", text(main, R.id.tv_me_coins));
    }

    @Test
    public void checkInShownBeforeItsDataLoadsStillOpens() {
        // Leaves the sign-in data empty, as before the server has replied; show must still open
        // the dialog.
        AppState.signInData = null;
        SignInPop pop = new SignInPop(Robolectric.buildActivity(Activity.class).setup().get());
        pop.show();
        assertTrue(pop.isShowing());
    }

    /** Opens the app (start-up flags), signs in when a name is given, and selects the Me tab. */
    private static MainActivity openMeTab(String username) {
        // Waits until the launch screen's sign-in button shows before signing in.
        if (username != null) {
            AccountActivity launcher = Robolectric.buildActivity(AccountActivity.class).setup().get();
            assertTrue(settle(() -> launcher.findViewById(R.id.btn_tik).getVisibility() == View.VISIBLE));
            signIn(username);
        }
        showWindows();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the sign-in data and the coin row to exist before switching to the Me tab.
        assertTrue(settle(() -> AppState.signInData != null && main.findViewById(R.id.lCoins) != null));
        main.findViewById(R.id.iv_me).performClick();
        return main;
    }

    private static void watchRewardedAd(MainActivity main) {
        View ad = main.findViewById(R.id.llAds);
        assertTrue(settle(() -> ad.getVisibility() == View.VISIBLE));
        ad.performClick();
        assertEquals(main.getString(R.string.reward_success), ShadowToast.getTextOfLatestToast());
    }

    private static Dialog openCheckIn(MainActivity main) {
        assertEquals(View.VISIBLE, main.findViewById(R.id.lCheckIn).getVisibility());
        main.findViewById(R.id.lCheckIn).performClick();
        return dialogWith(R.id.llSignin);
    }

    /** The prompt with this message, once the prompts queued before it (update, tips) are closed with back. */
    private static Dialog prompt(String message) {
        // A one-element array, because the lambda can only capture effectively final locals but
        // has to hand the match back.
        Dialog[] found = new Dialog[1];
        assertTrue(settle(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                View text = dialog.findViewById(R.id.message);
                if (dialog.isShowing() && text != null) {
                    if (message.equals(text(text))) {
                        found[0] = dialog;
                    } else {
                        // Any other showing prompt is closed with back, so the one queued behind
                        // it can show on a later round.
                        dialog.onBackPressed();
                    }
                }
            }
            return found[0] != null;
        }));
        return found[0];
    }

    private static Dialog dialogWith(int id) {
        assertTrue(settle(() -> shownDialogWith(id) != null));
        // Looked up again, because settle only reports whether the condition held.
        return shownDialogWith(id);
    }

    private static String text(MainActivity main, int id) {
        return text(main.findViewById(id));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The Play Store's review, which the host lacks: the library's own fake. */
    @Implements(ReviewManagerFactory.class)
    public static class PlayStoreReview {
        /**
         * Replaces the factory, so the app's review request gets FakeReviewManager, which works
         * without the Play Store on the test host.
         */
        @Implementation
        public static ReviewManager create(Context context) {
            return new FakeReviewManager(context);
        }
    }
}
