/*
 * Tests the order history screen. An account that is not VIP sees the VIP banner, whose button
 * opens Premium, and no list. The test then buys coins, orders 100 followers in the Store tab and
 * owns a monthly subscription restored from the Me tab. After that the resumed screen hides the
 * banner, shows the refreshable list, and lists the order with its title, status, target, quantity
 * and price. Last, an order list holding only a refunded order is handed to the adapter, and its
 * raw status is shown with the progress view hidden. The shared helpers from the coin tests do the
 * buying, layout and waiting, and the class clears the window property those helpers set.
 */
package com.bravevel.dd.reports.view.me;

import static com.bravevel.dd.reports.view.me.GetCoinsActivityTest.buy300Coins;
import static com.bravevel.dd.reports.view.me.GetCoinsActivityTest.layOut;
import static com.bravevel.dd.reports.view.me.GetCoinsActivityTest.settle;
import static com.bravevel.dd.reports.view.me.GetCoinsActivityTest.showWindows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.StubBilling;
import com.bravevel.dd.reports.bean.ZFWOrder;
import com.bravevel.dd.reports.view.AccountActivity;
import com.bravevel.dd.reports.view.MainActivity;
import com.bravevel.dd.reports.view.store.fragment.ProductActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import app.adapter.OrderRecordAdapter;
import app.run.AppTest;
import app.store.StoreFragment;
import dd.zw.bravevel.reports.R;

/** J17: the order history from the server for VIP, the VIP banner otherwise; pull to refresh; a refunded order's status. */
public class OrderManagerActivityTest extends AppTest {

    @After
    public void hideWindows() {
        // Undoes the property showWindows sets, so later tests do not inherit shown windows.
        System.clearProperty("robolectric.areWindowsMarkedVisible");
    }

    @Test
    public void vipSeeTheirOrdersOthersTheVipBanner() {
        AccountActivity launcher = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // The launcher screen is brought up and waited on before signing in and before the main
        // screen is built.
        assertTrue(settle(() -> launcher.findViewById(R.id.btn_tik).getVisibility() == View.VISIBLE));
        signIn("demo_user");
        showWindows();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the Me tab's layout exists before tapping its rows.
        assertTrue(settle(() -> main.findViewById(R.id.lOrderManage) != null));
        main.findViewById(R.id.iv_me).performClick();
        main.findViewById(R.id.lOrderManage).performClick();
        ActivityController<OrderManagerActivity> orders = Robolectric.buildActivity(OrderManagerActivity.class, nextStarted()).setup();
        assertEquals(View.VISIBLE, orders.get().findViewById(R.id.rl_getvip).getVisibility());
        // Not VIP yet: the banner is visible and the refreshable list is hidden.
        assertEquals(View.GONE, orders.get().findViewById(R.id.swipe_refresh).getVisibility());
        orders.get().findViewById(R.id.img_getvip).performClick();
        // The banner's button opens the Premium screen.
        assertEquals(GoPremiummActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The order is placed while the account is still not VIP.
        orderFollowers(main);
        StubBilling.addPurchase("subs", "vip_1month", "token-orders", RuntimeEnvironment.getApplication().getPackageName());
        main.findViewById(R.id.iv_me).performClick();
        main.findViewById(R.id.lRestore).performClick();
        // An owned subscription exists this time, so restore makes the account VIP instead of
        // opening Premium; the VIP row going away shows it.
        assertTrue(settle(() -> main.findViewById(R.id.lvip).getVisibility() == View.GONE));

        // Pausing and resuming makes the orders screen switch from the banner to the list.
        orders.pause().resume();
        assertEquals(View.GONE, orders.get().findViewById(R.id.rl_getvip).getVisibility());
        assertEquals(View.VISIBLE, orders.get().findViewById(R.id.swipe_refresh).getVisibility());
        // Called directly, as a pull-down gesture would.
        orders.get().onRefresh();
        RecyclerView list = orders.get().findViewById(R.id.reList);
        // The list is laid out by hand on each try, and the first row counts only once it is an
        // order row holding a target field.
        assertTrue(settle(() -> layOut(list).getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.tvTarget) != null));
        View row = list.getChildAt(0);
        assertEquals("High quality followers(Refill 30 Days)", text(row, R.id.tvHead1));
        assertEquals(orders.get().getString(R.string.order_status_active), text(row, R.id.tvzt));
        assertEquals("demo_user", text(row, R.id.tvTarget));
        assertEquals("100", text(row, R.id.tvQuantity));
        // The quantity, target and price are those of the order placed in orderFollowers.
        assertEquals("200", text(row, R.id.tvPrice));

        ZFWOrder refunded = new ZFWOrder();
        refunded.status = "refunded";
        ((OrderRecordAdapter) list.getAdapter()).refresh(Collections.singletonList(refunded));
        // Laid out again so the row read is the one rebound to the new data.
        row = layOut(list).getChildAt(0);
        assertEquals("refunded", text(row, R.id.tvzt));
        // A refunded order shows its raw status text and no progress view.
        assertEquals(View.GONE, row.findViewById(R.id.record_progress).getVisibility());
    }

    /** Buys 300 coins, then orders 100 followers for the own account in the Store tab. */
    private static void orderFollowers(MainActivity main) {
        // Registered before the coins screen is built so its list has the pack to buy.
        StubBilling.addInAppProduct("300_coins", "$2.99", 2_990_000L);
        main.findViewById(R.id.lCoins).performClick();
        buy300Coins(Robolectric.buildActivity(GetCoinsActivity.class, nextStarted()).setup());

        main.findViewById(R.id.iv_statis).performClick();
        // A one-element array so the lambda below can store the list it finds.
        RecyclerView[] amounts = new RecyclerView[1];
        assertTrue(settle(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof StoreFragment && fragment.getView() != null) {
                    amounts[0] = fragment.getView().findViewById(R.id.recycle_list);
                }
            }
            // Waits until the Store tab's fragment has a view and its list has bound position 1,
            // the amount that is tapped next.
            return amounts[0] != null && layOut(amounts[0]).findViewHolderForAdapterPosition(1) != null;
        }));
        amounts[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = nextStarted();
        assertEquals(ProductActivity.class.getName(), opened.getComponent().getClassName());
        ProductActivity product = launch(opened);
        // Opens the confirmation dialog, recognised further down by its quantity field.
        product.findViewById(R.id.ec).performClick();
        assertTrue(settle(() -> shownDialogWith(R.id.tvQuantity) != null));
        shownDialogWith(R.id.tvQuantity).findViewById(R.id.positiveButton).performClick();
        // The dialog closing after confirmation is taken as the order having been placed.
        assertTrue(settle(() -> shownDialogWith(R.id.tvQuantity) == null));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
