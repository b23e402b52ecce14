/*
 * Drives the store's product page against the test server under Robolectric. Each test opens the
 * store and loads a coin balance through StoreJobTest helpers, opens a product page from a tapped
 * product, and works through the choose dialog, the buy button, the confirm dialog and the result
 * dialog. Shared helpers type the input and tap buy, pick a type and amount in the choose dialog,
 * and earn coins through the app's ad reward request with the server clock moved back day by day.
 * The checks cover the page's labels, refusals shown as toasts, a server refusal of a second
 * order, and a balance bought on the coins screen showing when the page is back.
 */
package com.bravevel.dd.reports.view.store.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.StubBilling;
import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.utils.SpHelper;
import com.bravevel.dd.reports.view.MainActivity;
import com.bravevel.dd.reports.view.me.GetCoinsActivity;
import com.bravevel.dd.reports.view.me.GetCoinsActivityTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;

import api.ApiRequest;
import api.BaseJsonCallback;
import api.TikApi;
import app.run.AppTest;
import app.store.StoreJobTest;
import dd.zw.bravevel.reports.R;

/** J24: a product page from the Store tab, its choose pop, the order checks, the order and its answer. */
public class ProductJobTest extends AppTest {

    /**
     * Tab positions in the store, handed on to StoreJobTest.tapProduct together with a product
     * position.
     */
    private static final int FOLLOWERS = 0, VIEWS = 1;

    private static ProductActivity openProduct(MainActivity main, int tab, int amount) {
        return launch(StoreJobTest.tapProduct(main, tab, amount));
    }

    private static String text(ProductActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Types the input and taps the buy button. */
    private static void buy(ProductActivity page, String input) {
        ((EditText) page.findViewById(R.id.j9)).setText(input);
        page.findViewById(R.id.ec).performClick();
        // The always-true condition makes waitFor return at once; callers then look for the toast
        // or confirm dialog the tap produced.
        waitFor(() -> true);
    }

    private static void assertRefused(int message) {
        assertEquals(TIKRpMyApplication.instance.getString(message), ShadowToast.getTextOfLatestToast());
        // A refusal is a toast with the given message and no confirm dialog, the one holding
        // tvTarget.
        assertNull(shownDialogWith(R.id.tvTarget));
    }

    /** Opens the choose pop, taps the type (when >= 0) and then the amount (when >= 0), then OK. */
    private static void choose(ProductActivity page, int type, int amount) {
        page.findViewById(R.id.r_product).performClick();
        Dialog pop = shownDialogWith(R.id.vg_type);
        // A negative type or amount leaves that part of the choice as the page already has it.
        if (type >= 0) {
            ((android.view.ViewGroup) pop.findViewById(R.id.vg_type)).getChildAt(type).performClick();
        }
        if (amount >= 0) {
            RecyclerView grid = pop.findViewById(R.id.cr_Num);
            // The grid needs a layout pass first; before layout findViewHolderForAdapterPosition
            // returns null and the click would throw.
            StoreJobTest.layOut(grid);
            grid.findViewHolderForAdapterPosition(amount).itemView.performClick();
        }
        pop.findViewById(R.id.tv_ok).performClick();
        // Waits for the pop to close after OK, so labels read afterwards show the new choice.
        waitFor(() -> !pop.isShowing());
    }

    /** Three ad rewards of 10 coins on each of the last `days` days, through the app's reward request. */
    private static void earnAdRewards(int days) {
        // The signed-in user's id is the pk the reward request sends.
        String pk = SpHelper.getInstance(TIKRpMyApplication.instance).getString("USER_ID_TIK", "");
        for (int d = days - 1; d >= 0; d--) {
            // Days run from oldest to today: with days = 3 the clock offsets are -2, -1 and 0
            // days, so the server ends back on the present.
            server.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-d)));
            for (int i = 0; i < 3; i++) {
                boolean[] done = {false};
                TikApi.Requests.seeAd(pk, new BaseJsonCallback<String>(null, new ApiRequest()) {
                    @Override
                    public void onResponse(String response, int id) {
                        done[0] = true;
                    }
                });
                // Waiting for each response keeps all three rewards of one day on that day before
                // the clock moves on.
                assertTrue(waitFor(() -> done[0]));
            }
        }
    }

    @Test
    public void chosenProductIsConfirmedOrderedPaidAndTheSuccessDialogClosesThePage() {
        MainActivity main = StoreJobTest.openStore("ben_cooks", true);
        StoreJobTest.loadCoins(main, "50");
        ProductActivity page = openProduct(main, VIEWS, 1);
        assertEquals("+10000", text(page, R.id.pNum));
        // The first views product costs more than the balance of 50, so the button shows the
        // not-enough-coins label instead of buy.
        assertEquals(page.getString(R.string.not_enough_coins), text(page, R.id.ec));

        // Keeping the type and picking amount 0 gives the +1000 views product at 50 coins, which
        // the balance just covers.
        choose(page, -1, 0);
        assertEquals(page.getString(R.string.product_normal_view_video), text(page, R.id.pName));
        assertEquals("+1000", text(page, R.id.pNum));
        assertEquals("50", text(page, R.id.pPrice));
        assertEquals(page.getString(R.string.buy_now), text(page, R.id.ec));

        buy(page, "www.tiktok.com/@ben_cooks/video/1");
        Dialog confirm = shownDialogWith(R.id.tvTarget);
        assertEquals("https://www.tiktok.com/@ben_cooks/video/1", ((TextView) confirm.findViewById(R.id.tvTarget)).getText().toString());
        assertEquals("1000", ((TextView) confirm.findViewById(R.id.tvQuantity)).getText().toString());
        assertEquals("50", ((TextView) confirm.findViewById(R.id.tvPrice)).getText().toString());
        confirm.findViewById(R.id.positiveButton).performClick();

        assertTrue(waitFor(() -> shownDialogWith(R.id.ivImage) != null));
        Dialog result = shownDialogWith(R.id.ivImage);
        assertEquals(page.getString(R.string.noah_text_tjcg_trade), ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
        TextView storeCoins = StoreJobTest.storeView(main).findViewById(R.id.tv_me_coins);
        // The store tab's balance falls to 0 (50 minus 50) once the order is answered, which comes
        // asynchronously, hence the wait.
        assertTrue(waitFor(() -> "0".contentEquals(storeCoins.getText())));
        result.findViewById(R.id.positiveButton).performClick();
        // Closing the success dialog finishes the product page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void coinsBoughtFromThePageCountWhenItIsBack() {
        MainActivity main = StoreJobTest.openStore("hugo.films", false);
        StoreJobTest.loadCoins(main, "0");
        // Built with a controller rather than launch so the test can stop and restart the page
        // itself.
        ActivityController<ProductActivity> page = Robolectric.buildActivity(ProductActivity.class,
                StoreJobTest.tapProduct(main, VIEWS, 0)).setup();
        page.get().findViewById(R.id.l_coins).performClick();
        Intent toCoins = nextStarted();
        // Paused and stopped as when the coins screen covers it, so coming back runs onRestart and
        // onResume.
        page.pause().stop();
        GetCoinsActivityTest.showWindows();
        // Registers the 300_coins product with the billing stub; 2_990_000 is the price in
        // micro-units, that is 2.99 matching the "$2.99" text.
        StubBilling.addInAppProduct("300_coins", "$2.99", 2_990_000L);
        ActivityController<GetCoinsActivity> coins = Robolectric.buildActivity(GetCoinsActivity.class, toCoins).setup();
        GetCoinsActivityTest.buy300Coins(coins);
        coins.get().finish();
        // The coins screen is finished and torn down before the page restarts, so only the page's
        // own return can show the new balance.
        coins.pause().stop().destroy();
        page.restart().resume();

        // The balance goes from 0 to 300, and the button turns from the not-enough label to
        // buy_now.
        assertEquals("300", text(page.get(), R.id.tv_me_coins));
        assertEquals(page.get().getString(R.string.buy_now), text(page.get(), R.id.ec));
        buy(page.get(), "www.tiktok.com/@hugo.films/video/1");
        // With 300 coins the purchase gets past the coin check to the confirm dialog.
        assertNotNull(shownDialogWith(R.id.tvTarget));
    }

    @After
    public void hideWindows() {
        // Clears the robolectric.areWindowsMarkedVisible property after each test so it does not
        // carry into later tests.
        System.clearProperty("robolectric.areWindowsMarkedVisible");
    }

    @Test
    public void notEnoughCoinsIsRefusedFirst() {
        MainActivity main = StoreJobTest.openStore("cara.travels", false);
        StoreJobTest.loadCoins(main, "0");
        buy(openProduct(main, VIEWS, 0), "www.tiktok.com/@cara.travels/video/1");
        // The link is valid, so the refusal comes from the zero balance alone: the coin check is
        // made before any input check.
        assertRefused(R.string.you_not_have_enough_coins);
    }

    @Test
    public void emptyUserNameIsRefused() {
        MainActivity main = StoreJobTest.openStore("dan_lifts", true);
        earnAdRewards(3);
        StoreJobTest.loadCoins(main, "140");
        ProductActivity page = openProduct(main, FOLLOWERS, 0);
        // The field starts filled with the signed-in username, so the empty input has to be typed
        // over it.
        assertEquals("dan_lifts", text(page, R.id.j9));
        choose(page, 1, 0);
        // Three days of ad rewards and loadCoins leave enough for the 120-coin follower product,
        // so the coin check passes and only the empty username is refused.
        assertEquals("120", text(page, R.id.pPrice));
        buy(page, "");
        assertRefused(R.string.input_your_user_name);
    }

    @Test
    public void linkOutsideTikTokIsRefused() {
        MainActivity main = StoreJobTest.openStore("ella_sings", true);
        StoreJobTest.loadCoins(main, "50");
        buy(openProduct(main, VIEWS, 0), "www.instagram.com/p/1");
        // 50 coins cover the first views product, so the refusal is for a link outside the
        // expected site.
        assertRefused(R.string.input_post_link);
    }

    @Test
    public void serverRefusalShowsItsMessageAndKeepsThePage() {
        MainActivity main = StoreJobTest.openStore("finn.codes", true);
        StoreJobTest.loadCoins(main, "50");
        Intent twice = StoreJobTest.tapProduct(main, VIEWS, 0);
        // One intent opens two pages for the same 50-coin product against a balance of 50; both
        // pass the page's coin check, the first order empties the balance and the server refuses
        // the second.
        ProductActivity first = launch(twice), second = launch(twice);
        for (ProductActivity page : new ProductActivity[]{first, second}) {
            buy(page, "www.tiktok.com/@finn.codes/video/1");
            shownDialogWith(R.id.tvTarget).findViewById(R.id.positiveButton).performClick();
            assertTrue(waitFor(() -> shownDialogWith(R.id.ivImage) != null));
            if (page == first) {
                // Only the first page's success dialog is closed; the second page's result dialog
                // is read below.
                shownDialogWith(R.id.ivImage).findViewById(R.id.positiveButton).performClick();
            }
        }
        Dialog result = shownDialogWith(R.id.ivImage);
        assertEquals(second.getString(R.string.noah_text_tjsb_trade), ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
        // tv_title2 shows the refusal message the server sent, as it was sent.
        assertEquals("金币不足", ((TextView) result.findViewById(R.id.tv_title2)).getText().toString());
        result.findViewById(R.id.positiveButton).performClick();
        // A failed order leaves the page open, unlike the success dialog in the first test.
        assertFalse(second.isFinishing());
    }

    @Test
    public void choosePopKeepsAValidAmountWhenTheTypeChanges() {
        MainActivity main = StoreJobTest.openStore("gia_paints", false);
        ProductActivity page = openProduct(main, FOLLOWERS, 2);
        assertEquals("+1000", text(page, R.id.pNum));
        choose(page, 1, -1);
        assertEquals(page.getString(R.string.product_normal_follower), text(page, R.id.pName));
        assertEquals("+500", text(page, R.id.pNum));
        // Amount position 2 of the follower tab starts at +1000; switching to type 1 with no
        // amount picked falls back to +500 at 550 coins.
        assertEquals("550", text(page, R.id.pPrice));
    }
}
