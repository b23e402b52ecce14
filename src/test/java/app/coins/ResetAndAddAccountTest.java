/*
 * Tests two Me-tab actions: resetting the local data and adding an account. openMain signs in and
 * closes the update offer with its negative button, so later clicks reach the main screen. The
 * reset test first lets Home's analysis finish, so there are counters and a notice to clear. It
 * then checks that confirming selects Home, zeroes every counter in DetailEvents, hides the notice
 * and gives the Home list a new adapter. The add-account test checks that the action opens the
 * premium screen until a restored subscription makes the account VIP, and opens login after that.
 */
package app.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.StubBilling;
import com.bravevel.dd.reports.view.MainActivity;
import com.bravevel.dd.reports.view.login.LoginActivity;
import com.bravevel.dd.reports.view.me.GoPremiummActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import app.run.AppTest;
import dd.zw.bravevel.reports.R;
import detail.DetailEvents;

/** J22: reset local data and add account, on the Me tab. */
public class ResetAndAddAccountTest extends AppTest {

    /** Signs in, opens the main screen, closes the update offer of its automatic check. */
    private static MainActivity openMain() {
        signIn("demo_user");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version check shows its offer asynchronously, so it is waited for before being
        // closed.
        assertTrue(waitFor(() -> shownDialogWith(R.id.negativeButton) != null));
        shownDialogWith(R.id.negativeButton).findViewById(R.id.negativeButton).performClick();
        return main;
    }

    @Test
    public void resetAsksThenGoesHomeClearsTheCountersAndReloadsHomeAndOverview() {
        MainActivity main = openMain();
        View notice = main.findViewById(R.id.ivMsgNotice);
        // the Home analysis polls every 3 s until it finishes; its changes light the notice
        assertTrue(waitFor(() -> {
            // Each round moves the main looper ahead by one 3-second poll interval.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            return notice.getVisibility() == View.VISIBLE;
        }));
        main.findViewById(R.id.iv_me).performClick();
        RecyclerView homeList = main.findViewById(R.id.cDataList);
        // Kept so the test can check by identity, after the reset, that the adapter was replaced.
        RecyclerView.Adapter<?> homeAdapter = homeList.getAdapter();

        main.findViewById(R.id.l_reset_local).performClick();
        Dialog confirm = shownDialogWith(R.id.message);
        assertEquals(main.getString(R.string.report_reset_local),
                ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.positiveButton).performClick();
        assertTrue(main.findViewById(R.id.iv_home).isSelected());
        // All 20 counters must be back at 0, not just those that showed a change.
        assertTrue(DetailEvents.counters.stream().allMatch(counter -> counter.count == 0));
        assertEquals(View.GONE, notice.getVisibility());
        // A different adapter object shows that the Home list was rebuilt.
        assertNotSame(homeAdapter, homeList.getAdapter());
    }

    @Test
    public void addAccountOffersPremiumThenLoginOnceVip() {
        MainActivity main = openMain();
        main.findViewById(R.id.iv_me).performClick();
        main.findViewById(R.id.l_add_user).performClick();
        assertEquals(GoPremiummActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Puts a subscription in the stub store; the restore click then finds it, and the VIP row
        // hides.
        StubBilling.addPurchase("subs", "vip_1month", "token-vip-1", main.getPackageName());
        main.findViewById(R.id.lRestore).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.lvip).getVisibility() == View.GONE));
        main.findViewById(R.id.l_add_user).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The skip parameter that goes to login must contain the quoted value "1".
        assertTrue(login.getStringExtra("key_skip_param").contains("\"1\""));
    }
}
