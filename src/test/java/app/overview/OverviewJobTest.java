/*
 * Drives the analysis Overview through the UI under Robolectric: a user signs in with the shared
 * helpers, the main screen switches to the analysis tab, and the main looper is advanced until the
 * section dots show what Home's polling found. Each section is then tapped, and the intent it
 * started is checked for its target activity and its JSON extras. The counters in DetailEvents are
 * static and are cleared before each test. One test makes the user VIP by restoring a
 * subscription, then taps a followers row and returns from the preview. The other stays non-VIP
 * and sees counts hidden.
 */
package app.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.StubBilling;
import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.utils.SpHelper;
import com.bravevel.dd.reports.view.MainActivity;
import com.bravevel.dd.reports.view.analysis.modules.AboutmeActivity;
import com.bravevel.dd.reports.view.analysis.modules.FollowersAnalysisActivity;
import com.bravevel.dd.reports.view.analysis.modules.FollowersPreviewActivity;
import com.bravevel.dd.reports.view.analysis.modules.HistoryListActivity;
import com.bravevel.dd.reports.view.analysis.modules.MediaAnalysisActivity;
import com.bravevel.dd.reports.view.analysis.modules.StoryViewersInsightsActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.run.AppTest;
import dd.zw.bravevel.reports.R;
import detail.DetailEvents;

/** J10: the Overview's sections, lit by Home's changes, and the analysis lists they open. */
public class OverviewJobTest extends AppTest {

    /**
     * Section dots in order: assertDots reads its visibility arguments by this index, so its first
     * argument belongs to ivMsgNotice1.
     */
    private static final int[] DOTS = {R.id.ivMsgNotice1, R.id.ivMsgNotice2, R.id.ivMsgNotice3, R.id.ivMsgNotice4, R.id.ivMsgNotice5};

    /** The changes live in the process: a new one starts with none. */
    @Before
    public void noChangesYet() {
        // The counters are static and outlive a test in the same JVM, so without this reset the
        // dots would also reflect changes from an earlier test.
        DetailEvents.resetCounters();
    }

    @Test
    public void sectionsOpenTheirListsAndAVipTapOnARowClearsItsChange() {
        signIn("demo_user");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // VIP as a subscriber gets it back: the store holds the subscription, Me > Restore reports it.
        StubBilling.addPurchase("subs", "vip_1month", "j10-subscription", "dd.zw.bravevel.reports");
        // The Restore row sits on the Me tab, so that tab is opened before the row is clicked.
        main.findViewById(R.id.iv_me).performClick();
        main.findViewById(R.id.lRestore).performClick();
        // The restore reply arrives asynchronously, so the test polls until the is_vip preference
        // flips to true.
        assertTrue(waitFor(() -> SpHelper.getInstance(TIKRpMyApplication.instance).getBoolean("is_vip", false)));
        main.findViewById(R.id.iv_analysis).performClick();
        // The test treats dot 2 lighting up as the sign that the analysis has finished;
        // homeFinishes gives up after waitFor's 10 s.
        assertTrue(homeFinishes(main, R.id.ivMsgNotice2));
        // For demo_user, sections 2 to 5 changed and section 1 did not; the Overview tab's own dot
        // is lit as well.
        assertDots(main, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE);
        assertOnWindow(main.findViewById(R.id.ll_ecoe));

        // Each assertOpens takes one intent from the queue of started activities, so an intent
        // left unread would be checked by the next call instead.
        assertOpens(main, R.id.ll_ecoe, StoryViewersInsightsActivity.class);
        assertOpens(main, R.id.ll_media, MediaAnalysisActivity.class);
        assertOpens(main, R.id.ll_user, AboutmeActivity.class);
        assertOpens(main, R.id.ll_history, HistoryListActivity.class);
        main.findViewById(R.id.ll_eng).performClick();
        // Built from the started intent, so the list activity receives the same extras that the
        // section click put in it.
        ActivityController<FollowersAnalysisActivity> list = Robolectric.buildActivity(FollowersAnalysisActivity.class, nextStarted()).setup();
        RecyclerView rows = list.get().findViewById(R.id.reList);
        View valued = rows.getChildAt(1); // "most valued users": 3 of the followers, all new
        // tv2 holds the row's total and change_num holds how many are new; as a VIP, both show 3.
        assertEquals("3", text(valued, R.id.tv2));
        assertEquals("3", text(valued, R.id.change_num));
        valued.performClick();
        Intent preview = nextStarted();
        assertEquals(FollowersPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview's parameters travel as a JSON string under key_skip_param, and the preview
        // type is compared by its enum ordinal.
        JsonObject params = JsonParser.parseString(preview.getStringExtra("key_skip_param")).getAsJsonObject();
        assertEquals(DetailEvents.PreviewType.MOST_VALUED_FOLLOWER.ordinal(), params.get("previewType").getAsInt());
        assertEquals(3, params.get("totalNum").getAsInt());

        // Replaying the pause-to-resume lifecycle runs whatever the list does when it is shown
        // again.
        list.pause().stop().restart().resume(); // back from the preview
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Only the tapped row loses its change badge: row 2 still shows 5, so viewing one row does
        // not clear the others.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.change_num).getVisibility());
        assertEquals("5", text(rows.getChildAt(2), R.id.change_num));
    }

    @Test
    public void onlyTheSectionsWhoseCountsChangedShowADotAndNonVipSeesNoCounts() {
        signIn("ava.moves"); // three posts of her own, no followers, likes nothing
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_analysis).performClick();
        // Dot 3 is the only section dot lit for this user, so the wait polls on that dot.
        assertTrue(homeFinishes(main, R.id.ivMsgNotice3));
        assertDots(main, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);

        main.findViewById(R.id.ll_media).performClick();
        RecyclerView rows = launch(nextStarted()).findViewById(R.id.reList);
        View mostLiked = rows.getChildAt(1); // two of her three posts
        // Without VIP, the total is masked as "?", yet the number of changes (2) is still shown.
        assertEquals("?", text(mostLiked, R.id.tv2));
        assertEquals("2", text(mostLiked, R.id.change_num));
    }

    /** Lets Home poll the analysis, 3 s a time, until the Overview shows this dot. */
    private static boolean homeFinishes(MainActivity main, int dot) {
        // Each poll moves the main looper's clock 3 s ahead so that Home's timed polls fire;
        // waitFor limits the whole loop to 10 s of real time.
        return waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return main.findViewById(dot).getVisibility() == View.VISIBLE;
        });
    }

    /** The five section dots, then the Overview tab's own dot, lit when any section's is. */
    private static void assertDots(MainActivity main, int... visibility) {
        // The visibility array must have at least five entries; the message names the dot by its
        // 1-based number.
        for (int i = 0; i < DOTS.length; i++) {
            assertEquals("dot " + (i + 1), visibility[i], main.findViewById(DOTS[i]).getVisibility());
        }
        // The tab dot is always expected to be VISIBLE, so this helper only fits cases where at
        // least one section dot is lit.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivMsgNotice).getVisibility());
    }

    private static void assertOpens(MainActivity main, int section, Class<?> list) {
        main.findViewById(section).performClick();
        // nextStarted waits for the click's intent, because the start can be posted to the looper
        // rather than run at once.
        assertEquals(list.getName(), nextStarted().getComponent().getClassName());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
