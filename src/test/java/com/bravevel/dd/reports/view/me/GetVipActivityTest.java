/*
 * Tests exchanging coins for VIP. The first test signs in, marks windows as shown so the balance
 * animation can run, and buys 300 coins through the shared coin-purchase helper. It then opens the
 * VIP screen from the Me tab, checks the four prices and the terms link, and spends 100 coins on
 * one day. It expects the screen to close, the Me tab to show 200 and both VIP entry rows to be
 * hidden. The second test starts with no coins bought and expects the not-enough-coins toast while
 * the screen stays open.
 */
package com.bravevel.dd.reports.view.me;

import static com.bravevel.dd.reports.view.me.GetCoinsActivityTest.buy300Coins;
import static com.bravevel.dd.reports.view.me.GetCoinsActivityTest.settle;
import static com.bravevel.dd.reports.view.me.GetCoinsActivityTest.showWindows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.StubBilling;
import com.bravevel.dd.reports.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.run.AppTest;
import dd.zw.bravevel.reports.R;

/** J14: VIP for coins, from the Me tab; too few coins. */
public class GetVipActivityTest extends AppTest {

    @Test
    public void anExchangeSpendsCoinsAndMakesTheAccountVip() {
        signIn("demo_user");
        // Must come before the main screen is built, since the balance on the Me tab counts up
        // only in a shown window.
        showWindows();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the Me tab's layout exists before its rows are tapped.
        assertTrue(settle(() -> main.findViewById(R.id.lCoins) != null));
        main.findViewById(R.id.iv_me).performClick();
        // The pack is registered before the coins screen is built, so its list has a pack to buy.
        StubBilling.addInAppProduct("300_coins", "$2.99", 2_990_000L);
        main.findViewById(R.id.lCoins).performClick();
        // The coins screen is built from the intent the Me tab started, and the controller is
        // handed over so the helper can pause and resume it.
        buy300Coins(Robolectric.buildActivity(GetCoinsActivity.class, nextStarted()).setup());
        TextView balance = main.findViewById(R.id.tv_me_coins);
        // The Me tab's own balance must also reach 300, not only the coins screen's.
        assertTrue(settle(() -> "300".equals(balance.getText().toString())));

        main.findViewById(R.id.lvip).performClick();
        GetVipActivity vip = launch(nextStarted());
        // The month price is awaited as the sign that prices have loaded, so the other three are
        // read without waiting.
        assertTrue(settle(() -> "1500".equals(text(vip, R.id.tvmongthprice))));
        assertEquals("100", text(vip, R.id.tv1dayprice));
        assertEquals("6000", text(vip, R.id.tvmongthprice1));
        assertEquals("9900", text(vip, R.id.tvmongthprice2));

        vip.findViewById(R.id.tvbottomhit2).performClick();
        Intent terms = nextStarted();
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        // Checked with contains, so the extra may hold more than the bare address.
        assertTrue(terms.getStringExtra("key_skip_param").contains("https://pages.example/terms"));

        vip.findViewById(R.id.get_1day).performClick();
        assertTrue(settle(vip::isFinishing));
        // Worked example: 300 coins minus the one-day price of 100 shown above leaves 200.
        assertTrue(settle(() -> "200".equals(balance.getText().toString())));
        assertTrue(settle(() -> main.findViewById(R.id.lvip).getVisibility() == View.GONE));
        // Both the VIP row and the premium row on the Me tab are hidden once the account is VIP.
        assertEquals(View.GONE, main.findViewById(R.id.c_premium).getVisibility());
    }

    @Test
    public void tooFewCoinsShowNotEnoughCoins() {
        signIn("ava.moves");
        // Built directly and without showWindows; no coins are bought in this test, so the
        // 1500-coin month cannot be paid.
        GetVipActivity vip = Robolectric.buildActivity(GetVipActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GetVipActivity.class)).setup().get();
        assertTrue(waitFor(() -> "1500".equals(text(vip, R.id.tvmongthprice))));
        vip.findViewById(R.id.get_month).performClick();
        assertTrue(waitFor(() -> vip.getString(R.string.coins_not_enough).equals(ShadowToast.getTextOfLatestToast())));
        // A refused exchange leaves the screen open, unlike a successful one.
        assertFalse(vip.isFinishing());
    }

    @After
    public void hideWindows() {
        // Runs after every test in this class and undoes the property that showWindows sets, so
        // later tests do not inherit shown windows.
        System.clearProperty("robolectric.areWindowsMarkedVisible");
    }

    private static String text(GetVipActivity vip, int id) {
        return ((TextView) vip.findViewById(id)).getText().toString();
    }
}
