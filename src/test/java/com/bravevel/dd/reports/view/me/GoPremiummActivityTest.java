/*
 * Tests that restore on the Me tab opens the Premium screen when nothing is owned, and follows
 * that screen through a subscription purchase. Three subscriptions are registered, and each plan's
 * price and per-month line is checked in its slot. The banner is checked to advance while the
 * screen is alive and to stop once it is destroyed. After a monthly plan is bought, the purchase
 * must be acknowledged and the Me tab's VIP and premium rows hidden.
 */
package com.bravevel.dd.reports.view.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StubBilling;
import com.bravevel.dd.reports.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.run.AppTest;
import dd.zw.bravevel.reports.R;

/** J15: restore from the Me tab opens Premium when nothing is owned; a subscription bought there is reported. */
public class GoPremiummActivityTest extends AppTest {

    @Test
    public void restoreOpensPremiumWhereASubscriptionIsReportedAndAcknowledged() {
        signIn("demo_user");
        // The yearly plan is registered first, so the expected slots show that plans are not
        // placed in registration order.
        StubBilling.addSubscription("vip_1year", "offer-y", "$47.99", 47_990_000L, "USD");
        StubBilling.addSubscription("vip_1month", "offer-m", "$5.99", 5_990_000L, "USD");
        StubBilling.addSubscription("vip_6month", "offer-6", "$29.99", 29_990_000L, "USD");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_me).performClick();
        main.findViewById(R.id.lRestore).performClick();
        Intent opened = nextStarted();
        // With no subscription owned, restore opens Premium rather than restoring anything.
        assertEquals(GoPremiummActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<GoPremiummActivity> premium = Robolectric.buildActivity(GoPremiummActivity.class, opened).setup();
        GoPremiummActivity screen = premium.get();
        // The month button shows only once the offers are on screen, so the prices are read after
        // it.
        assertTrue(waitFor(() -> screen.findViewById(R.id.get_month).getVisibility() == View.VISIBLE));
        assertEquals("$5.99", text(screen, R.id.tvmongthprice));
        assertEquals("USD9.98/" + screen.getString(R.string.report_month), text(screen, R.id.tv_month_half));
        assertEquals("$29.99", text(screen, R.id.tvmongthprice1));
        // Worked example: 29.99 / 6 = 4.998, shown to two places as 5.00 after the currency code
        // and an equals sign.
        assertEquals("=USD5.00/" + screen.getString(R.string.report_month), text(screen, R.id.tv_month_half1));
        assertEquals("$47.99", text(screen, R.id.tvmongthprice2));
        // Worked example: 47.99 / 12 = 3.999, shown as 4.00.
        assertEquals("=USD4.00/" + screen.getString(R.string.report_month), text(screen, R.id.tv_month_half2));

        ViewPager banner = screen.findViewById(R.id.cvpager);
        int page = banner.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five idle seconds advance the banner by exactly one page.
        assertEquals(page + 1, banner.getCurrentItem());

        screen.findViewById(R.id.get_month).performClick();
        Purchase bought = StubBilling.addPurchase("subs", "vip_1month", "token-month",
                RuntimeEnvironment.getApplication().getPackageName());
        // The purchase is added while the store's sheet would be open; resuming lets the screen
        // find it, after which it closes.
        premium.pause().resume();
        assertTrue(waitFor(screen::isFinishing));
        premium.pause().stop().destroy();
        page = banner.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten idle seconds after destroy leave the page unchanged.
        assertEquals(page, banner.getCurrentItem()); // the banner stops with its screen
        // The acknowledgement is only required to arrive eventually, even after the Premium screen
        // is gone.
        assertTrue(waitFor(bought::isAcknowledged));
        // The Me tab hides both VIP entry rows once the subscription counts.
        assertTrue(waitFor(() -> main.findViewById(R.id.c_premium).getVisibility() == View.GONE));
        assertEquals(View.GONE, main.findViewById(R.id.lvip).getVisibility());
    }

    private static String text(GoPremiummActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
