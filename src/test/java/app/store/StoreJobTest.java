/*
 * Walks a user into the Store tab: the launcher account screen, sign-in, an optional rating
 * request that earns 50 coins, then the main screen's Store tab. Public static helpers find the
 * Store fragment's view, pager and tab row, tap a tab and an amount row, and return the intent
 * that was started. The main test checks one tab per category in catalogue order, that the coin
 * balance reaches the tab through the coins screen, and that tapping the second Video views amount
 * opens the product page with its JSON parameters and the matching number, price and balance.
 */
package app.store;

import static com.bravevel.dd.reports.view.me.GetCoinsActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravevel.dd.reports.application.TIKRpMyApplication;
import com.bravevel.dd.reports.utils.SpHelper;
import com.bravevel.dd.reports.view.AccountActivity;
import com.bravevel.dd.reports.view.MainActivity;
import com.bravevel.dd.reports.view.me.GetCoinsActivity;
import com.bravevel.dd.reports.view.store.fragment.ProductActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import api.ApiRequest;
import api.BaseJsonCallback;
import api.TikApi;
import app.run.AppTest;
import dd.zw.bravevel.reports.R;

/** J23: the Store tab lists the catalogue by category with the coin balance; a product opens its page. */
public class StoreJobTest extends AppTest {

    /** Start-up flags from the launcher, sign-in, and (with rewardCoins) the rating reward's 50 coins. */
    public static MainActivity openStore(String user, boolean rewardCoins) {
        // The launcher's button only becomes visible once its start-up work is done, so sign-in
        // waits for it.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertTrue(waitFor(() -> account.findViewById(R.id.btn_tik).getVisibility() == View.VISIBLE));
        signIn(user);
        if (rewardCoins) {
            boolean[] done = {false};
            // The rating request uses the stored user id, falling back to an empty string; the
            // flag is set only in onResponse, so a failed call makes the wait time out.
            TikApi.Requests.rateUser(SpHelper.getInstance(TIKRpMyApplication.instance).getString("USER_ID_TIK", ""),
                    new BaseJsonCallback<String>(null, new ApiRequest()) {
                        @Override
                        public void onResponse(String response, int id) {
                            done[0] = true;
                        }
                    });
            // The reward must be granted before MainActivity loads, or the Store would show a
            // balance without the 50 coins.
            assertTrue(waitFor(() -> done[0]));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_statis).performClick();
        // The pager's adapter is set once the catalogue arrives; a count above zero means at least
        // one category tab exists.
        assertTrue(waitFor(() -> pager(main).getAdapter() != null && pager(main).getAdapter().getCount() > 0));
        return main;
    }

    public static View storeView(MainActivity main) {
        // Returns the view of the first StoreFragment among the main activity's fragments, and
        // fails the test if none is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof StoreFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Store tab");
    }

    public static ViewPager pager(MainActivity main) {
        return storeView(main).findViewById(R.id.store_layout_pager);
    }

    /** The tab row's labels, as the user sees them. */
    public static ViewGroup tabs(MainActivity main) {
        // The tab row holds a single container whose children are the labels, so getChildAt(i) on
        // the result is the i-th tab.
        return (ViewGroup) ((ViewGroup) storeView(main).findViewById(R.id.type_tab)).getChildAt(0);
    }

    /** The coins chip opens the coins screen, whose balance reaches the Store tab. */
    public static void loadCoins(MainActivity main, String balance) {
        storeView(main).findViewById(R.id.l_coins).performClick();
        Intent coins = nextStarted();
        assertEquals(GetCoinsActivity.class.getName(), coins.getComponent().getClassName());
        // The coins screen is finished right away: the check only needs the balance it loads to
        // reach the Store tab.
        launch(coins).finish();
        TextView shown = storeView(main).findViewById(R.id.tv_me_coins);
        // contentEquals compares the shown CharSequence directly; polling allows the balance to
        // arrive after the coins screen closes.
        assertTrue(waitFor(() -> balance.contentEquals(shown.getText())));
    }

    /** Taps the tab and then the amount row (0 = first amount) of the tab's list. */
    public static Intent tapProduct(MainActivity main, int tab, int amount) {
        tabs(main).getChildAt(tab).performClick();
        // The result of this wait is not checked, so a pager that never reaches the tab shows up
        // as a failure on the next lines.
        waitFor(() -> pager(main).getCurrentItem() == tab);
        View page = ((FragmentStatePagerAdapter) pager(main).getAdapter()).getItem(tab).getView();
        RecyclerView list = page.findViewById(R.id.recycle_list);
        layOut(list);
        // Adapter position 0 comes before the amount rows, so amount n is at position n + 1;
        // amount 1 here taps position 2.
        list.findViewHolderForAdapterPosition(amount + 1).itemView.performClick();
        return nextStarted();
    }

    /** Lays out a list that sits outside the shown window (a pager page, a dialog), so its rows exist. */
    public static void layOut(View list) {
        // Exact 1080 by 1920 specs give an off-window list a phone-sized area, so the RecyclerView
        // creates holders for its first rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void storeShowsOneTabPerCategoryCountsUpTheCoinsAndOpensTheTappedProduct() throws Exception {
        MainActivity main = openStore("ava.moves", true);
        TextView balance = storeView(main).findViewById(R.id.tv_me_coins);
        // The balance is expected to show the 50 reward coins once the first tab has opened;
        // settle polls for it.
        assertTrue(settle(() -> "50".contentEquals(balance.getText()))); // the first tab opened
        String[] titles = {"Followers", "Video views", "Likes", "Comments", "Saves", "Reports"};
        assertEquals(titles.length, tabs(main).getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs(main).getChildAt(i)).getText().toString());
        }
        loadCoins(main, "50");

        // Tab 1 is "Video views" and amount 1 is its second amount, so the parameters below are
        // expected to say numPosition 1.
        Intent product = tapProduct(main, 1, 1);
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        JSONObject params = new JSONObject(product.getStringExtra("key_skip_param"));
        assertEquals("Video views", params.getString("pName"));
        assertEquals(1, params.getInt("numPosition"));
        // storePBean is itself a JSON array encoded as a string inside the parameters, so it is
        // parsed a second time.
        assertEquals("tt_view_normal", new JSONArray(params.getString("storePBean")).getJSONObject(0).getString("sku"));
        ProductActivity page = launch(product);
        assertEquals("+10000", ((TextView) page.findViewById(R.id.pNum)).getText().toString());
        assertEquals("400", ((TextView) page.findViewById(R.id.pPrice)).getText().toString());
        // The product page repeats the coin balance, which still shows 50 because nothing has been
        // spent.
        assertEquals("50", ((TextView) page.findViewById(R.id.tv_me_coins)).getText().toString());
    }
}
