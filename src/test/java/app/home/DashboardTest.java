/*
 * Tests the account header on the Home tab and how Home polls its analysis. Home keeps its last
 * analysis response in a process-wide companion field. progress() reads loadProgress from it, and
 * analysed() moves the main looper ahead three seconds at a time until progress reaches 100. The
 * first test registers the test instance on the event bus to record the AnalysisCounter changes
 * Home posts and compares them with the finished response. The static helpers here are shared with
 * other Home tests.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.StubBilling;
import com.bravevel.dd.reports.bean.TikTIKBaseInfoResp;
import com.bravevel.dd.reports.utils.EventBusUtil;
import com.bravevel.dd.reports.view.MainActivity;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.run.AppTest;
import dd.zw.bravevel.reports.R;
import detail.DetailEvents.PreviewType;
import lang.AnalysisCounter;

/** J5: the Home tab shows the account and polls its analysis until done. */
public class DashboardTest extends AppTest {

    /**
     * The last change posted for each type; a repeated type overwrites the earlier value.
     */
    private final Map<PreviewType, Long> handedOn = new HashMap<>();

    /**
     * Counters arrive only in a test that registers this instance with EventBusUtil.
     */
    @Subscribe
    public void onCounter(AnalysisCounter counter) {
        handedOn.put(counter.type, counter.count);
    }

    /** Home's last analysis is process-wide; a new process starts without one. */
    @Before
    public void noAnalysisYet() {
        // Otherwise a finished response from an earlier test would already read 100, and the waits
        // would pass at once.
        HomeFragment.Companion.setInfo(null);
    }

    @Test
    public void homeShowsTheAccountPollsItsAnalysisAndRefreshesOnAPull() {
        EventBusUtil.register(this);
        signIn("demo_user");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first poll reports 40; below 100 the header shows the progress ring and hides the
        // avatar.
        assertTrue(waitFor(() -> progress() == 40));
        assertEquals(View.VISIBLE, main.findViewById(R.id.headProgress).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_head).getVisibility());

        analysed();
        assertEquals("Demo User", text(main.findViewById(R.id.tvName)));
        assertEquals("24", text(main.findViewById(R.id.tvFollow)));
        assertEquals("12", text(main.findViewById(R.id.tvFollowing)));
        assertEquals(View.GONE, main.findViewById(R.id.headProgress).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_head).getVisibility());
        // Each of the ten cards shows "?" rather than a number for this account.
        assertEquals(Collections.nCopies(10, "?"), cards(main));
        String stamp = text(main.findViewById(R.id.tv_refresh_time));
        assertTrue(stamp, stamp.startsWith("Last update:"));
        TikTIKBaseInfoResp done = HomeFragment.Companion.getInfo();
        // Each posted change equals the finished response's count for that type.
        assertEquals(Long.valueOf(done.most_valued_follower_num), handedOn.get(PreviewType.MOST_VALUED_FOLLOWER));
        assertEquals(Long.valueOf(done.i_unfollow_num), handedOn.get(PreviewType.I_UNFOLLOW));

        // Calls the pull-to-refresh handler directly. The wait below passes only once a new
        // response object has replaced done and has also reached 100.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).onRefresh();
            }
        }
        assertTrue(waitFor(() -> HomeFragment.Companion.getInfo() != done && progress() == 100));
    }

    @Test
    public void pollingStopsAt100() {
        homeOf("demo_user");
        TikTIKBaseInfoResp done = HomeFragment.Companion.getInfo();
        // Four more poll intervals (12 s of looper time), with real pauses so any reply can
        // arrive. Getting the same object back afterwards shows that no later poll replaced it.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            sleep(100);
        }
        // Runs whatever the replies posted, so a late replacement would show before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(done, HomeFragment.Companion.getInfo());
    }

    @Test
    public void largeAccountTipCanBeSilencedForGood() {
        signIn("ben_cooks");
        Robolectric.buildActivity(MainActivity.class).setup();
        String tip = "The analysis needs some time to collect data. Please check back later.";
        // The update dialog from the version check shows first and has to be closed before the tip
        // can appear.
        assertTrue(waitFor(DashboardTest::closedUpdateDialog));
        assertTrue(waitFor(() -> dialogSaying(tip) != null));
        Dialog shown = dialogSaying(tip);
        // The negative button silences the tip, and the second sign-in below checks that it stays
        // silenced.
        shown.findViewById(R.id.negativeButton).performClick();
        assertFalse(shown.isShowing());
        analysed();

        // Clearing the stored analysis and signing in again makes Home poll from the start, the
        // path on which the tip showed before.
        HomeFragment.Companion.setInfo(null);
        signIn("ben_cooks");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(waitFor(DashboardTest::closedUpdateDialog));
        analysed();
        assertNull(dialogSaying(tip));
    }

    /** Signs in, opens the main screen on its Home tab and lets Home's analysis finish. */
    public static MainActivity homeOf(String user) {
        HomeFragment.Companion.setInfo(null);
        signIn(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        analysed();
        return main;
    }

    /** Lets Home poll, three seconds at a time, until the server reports the analysis done. */
    public static void analysed() {
        assertTrue(waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return progress() == 100;
        }));
    }

    /** VIP as a subscriber gets it: the store owns the purchase, Me's restore reports it, the app refreshes the account. */
    public static void becomeVip(MainActivity main) {
        // Puts the subscription in the stub store, so the restore click can find it.
        StubBilling.addPurchase("subs", "vip_1month", "j8-subscription", main.getPackageName());
        main.findViewById(R.id.iv_me).performClick();
        main.findViewById(R.id.lRestore).performClick();
        // The VIP button hides once the restored purchase has refreshed the account.
        assertTrue(waitFor(() -> main.findViewById(R.id.ivGetVip).getVisibility() == View.GONE));
        main.findViewById(R.id.iv_home).performClick();
    }

    /** The numbers the ten analysis cards show. */
    public static List<String> cards(MainActivity main) {
        RecyclerView cards = main.findViewById(R.id.cDataList);
        List<String> numbers = new ArrayList<>();
        // Only laid-out children are read, one per card shown, in display order.
        for (int i = 0; i < cards.getChildCount(); i++) {
            numbers.add(text(cards.getChildAt(i).findViewById(R.id.tvNum)));
        }
        return numbers;
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static int progress() {
        TikTIKBaseInfoResp info = HomeFragment.Companion.getInfo();
        // -1 means there is no response yet, which matches neither 40 nor 100.
        return info == null ? -1 : info.loadProgress;
    }

    /** Real time for a request the app may have sent to come back. */
    private static void sleep(long ms) {
        try {
            // A real pause, unlike idling the looper, gives background network replies time to
            // arrive.
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Closes the update dialog of the main screen's version check if it shows; true when it did. */
    private static boolean closedUpdateDialog() {
        Dialog update = dialogSaying("A new version is available. Update now?");
        if (update != null) {
            update.findViewById(R.id.negativeButton).performClick();
        }
        return update != null;
    }

    private static Dialog dialogSaying(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View text = dialog.findViewById(R.id.message);
            // Only a showing dialog whose message text matches exactly counts.
            if (dialog.isShowing() && text != null && message.equals(((TextView) text).getText().toString())) {
                return dialog;
            }
        }
        return null;
    }
}
