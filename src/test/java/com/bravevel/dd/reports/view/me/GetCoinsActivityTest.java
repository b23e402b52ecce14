package com.bravevel.dd.reports.view.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.StubBilling;
import com.bravevel.dd.reports.application.TIKRpMyApplication;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.run.AppTest;
import dd.zw.bravevel.reports.R;

/** J13: coin packs from the billing catalogue, by price; a bought pack acknowledged, consumed and reported. */
public class GetCoinsActivityTest extends AppTest {

    @Test
    public void aBoughtPackIsAcknowledgedConsumedReportedAndTheBalanceRefreshed() {
        signIn("demo_user");
        showWindows();
        StubBilling.addInAppProduct("300_coins", "$2.99", 2_990_000L);
        ActivityController<GetCoinsActivity> screen = Robolectric.buildActivity(GetCoinsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GetCoinsActivity.class)).setup();
        assertEquals("$2.99", ((TextView) packs(screen.get()).get(0).findViewById(R.id.xy)).getText().toString());

        Purchase bought = buy300Coins(screen);
        assertTrue(bought.isAcknowledged());
        List<Purchase> owned = new ArrayList<>();
        TIKRpMyApplication.instance.getBillingClient().queryPurchasesAsync("inapp", (result, list) -> owned.addAll(list));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(owned.isEmpty());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void packsAreListedByPrice() {
        signIn("ava.moves");
        StubBilling.addInAppProduct("300_coins", "$3.99", 3_990_000L);
        StubBilling.addInAppProduct("500_coins", "$2.99", 2_990_000L);
        StubBilling.addInAppProduct("900_coins", "$8.99", 8_990_000L);
        List<String> titles = new ArrayList<>();
        for (View pack : packs(Robolectric.buildActivity(GetCoinsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GetCoinsActivity.class)).setup().get())) {
            titles.add(((TextView) pack.findViewById(R.id.fu)).getText().toString());
        }
        assertEquals(Arrays.asList("500", "300", "900"), titles);
    }

    /**
     * Buys the 300-coin pack (the catalogue's only one) on the open buy-coins screen: the store's
     * sheet (the stand-in) hands back, the user owns the pack and the screen shows the new balance.
     */
    public static Purchase buy300Coins(ActivityController<GetCoinsActivity> screen) {
        packs(screen.get()).get(0).findViewById(R.id.e_).performClick();
        Purchase bought = StubBilling.addPurchase("inapp", "300_coins", "token-300",
                RuntimeEnvironment.getApplication().getPackageName());
        screen.pause().resume();
        TextView balance = screen.get().findViewById(R.id.tv_me_coins);
        assertTrue(settle(() -> "300".equals(balance.getText().toString())));
        return bought;
    }

    /** The pack rows as laid out. */
    private static List<View> packs(GetCoinsActivity screen) {
        RecyclerView list = screen.findViewById(R.id.cr_list);
        List<View> rows = new ArrayList<>();
        assertTrue(settle(() -> {
            rows.clear();
            for (int i = 0; i < layOut(list).getChildCount(); i++) {
                if (list.getChildAt(i).findViewById(R.id.fu) != null) {
                    rows.add(list.getChildAt(i));
                }
            }
            return !rows.isEmpty();
        }));
        return rows;
    }

    /**
     * From now on windows count as shown, since the coin animation plays only in a shown one, and
     * frames come only as time passes (see settle), so the endless animations of a shown screen
     * cannot hold up idling. The test class clears the setting after each test (hideWindows).
     */
    public static void showWindows() {
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void hideWindows() {
        System.clearProperty("robolectric.areWindowsMarkedVisible");
    }

    /** Lets time pass (frames, animations, count-ups) until the condition holds. */
    public static boolean settle(BooleanSupplier condition) {
        return waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.getAsBoolean();
        });
    }

    /** Lays out a list the host does not lay out (outside a shown window), so its rows exist. */
    public static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }
}
