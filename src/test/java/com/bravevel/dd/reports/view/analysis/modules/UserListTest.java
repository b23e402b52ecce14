/*
 * Opens the followers list from Home and checks paging, search highlighting, opening a profile,
 * the stop at a given total and the VIP gate on lists and cards. rows lays the RecyclerView out at
 * a fixed tall size so the bound rows exist as children, then keeps only those with a name view;
 * names reads their text. Home is reached through DashboardTest.homeOf and the VIP state is
 * changed with DashboardTest.becomeVip.
 */
package com.bravevel.dd.reports.view.analysis.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevel.dd.reports.view.MainActivity;
import com.bravevel.dd.reports.view.me.GoPremiummActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.home.DashboardTest;
import app.run.AppTest;
import dd.zw.bravevel.reports.R;
import detail.DetailEvents.PreviewType;

/** J7: Home's counts and cards open a paged user list. */
public class UserListTest extends AppTest {

    @Test
    public void followersListPagesSearchesAndOpensProfiles() {
        MainActivity main = DashboardTest.homeOf("demo_user");
        main.findViewById(R.id.cFollow).performClick();
        FollowersPreviewActivity list = launch(nextStarted());
        // The full followers list of the sample account has 24 users.
        assertTrue(waitFor(() -> names(list).size() == 24));
        assertEquals("Ava Moves", names(list).get(0));

        ((EditText) list.findViewById(R.id.et_text)).setText("ella");
        // Typing alone filters the list, without a search tap, and the lower-case keyword matches
        // a name starting with a capital.
        assertTrue(waitFor(() -> names(list).equals(List.of("Ella Sings"))));
        TextView name = rows(list).get(0).findViewById(R.id.tvName);
        // Exactly one colour span over the first four characters marks the part of the name that
        // matched the four-letter keyword.
        assertEquals(1, ((Spanned) name.getText()).getSpans(0, 4, ForegroundColorSpan.class).length);

        rows(list).get(0).performClick();
        Intent profile = nextStarted();
        assertEquals(Intent.ACTION_VIEW, profile.getAction());
        // Tapping a row opens the user's profile page with ACTION_VIEW.
        assertEquals("https://www.tiktok.com/@ella_sings", profile.getDataString());
    }

    @Test
    public void pagesStopAtTheTotal() {
        signIn("demo_user");
        JsonObject params = new JsonObject();
        params.addProperty("title", "Followers");
        params.addProperty("previewType", PreviewType.USER_FOLLOWERS.ordinal());
        // totalNum 22 is below the 24 followers served, so the list must stop at 22 and show
        // completeLayout.
        params.addProperty("totalNum", 22);
        FollowersPreviewActivity list = launch(new Intent(RuntimeEnvironment.getApplication(), FollowersPreviewActivity.class)
                .putExtra("key_skip_param", params.toString()));
        assertTrue(waitFor(() -> names(list).size() == 22));
        assertEquals(View.VISIBLE, list.findViewById(R.id.completeLayout).getVisibility());
    }

    @Test
    public void vipOnlyListsAndCardsAreGatedUntilTheAccountIsVip() {
        MainActivity main = DashboardTest.homeOf("demo_user");
        // Before VIP the first card shows "?" in place of a number.
        assertEquals("?", DashboardTest.cards(main).get(0));
        ((RecyclerView) main.findViewById(R.id.cDataList)).getChildAt(0).performClick();
        FollowersPreviewActivity list = launch(nextStarted());
        View gate = list.findViewById(R.id.rl_getvip);
        assertEquals(View.VISIBLE, gate.getVisibility());
        list.findViewById(R.id.img_getvip).performClick();
        assertEquals(GoPremiummActivity.class.getName(), nextStarted().getComponent().getClassName());

        DashboardTest.becomeVip(main);
        // becomeVip hides the gate on the list already open and fills in the card with a value
        // other than "0".
        assertEquals(View.GONE, gate.getVisibility());
        assertTrue(waitFor(() -> !"?".equals(DashboardTest.cards(main).get(0))));
        assertNotEquals("0", DashboardTest.cards(main).get(0));
    }

    /** The list's user rows, laid out tall enough to bind every row and the load-more footer. */
    static List<View> rows(FollowersPreviewActivity list) {
        RecyclerView view = list.findViewById(R.id.reList);
        // EXACTLY specs at 1080 by 20000, then a layout at the same size, make the RecyclerView
        // bind as many rows as fit that height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            // Only children with tvName count, which leaves out the footer.
            if (view.getChildAt(i).findViewById(R.id.tvName) != null) {
                rows.add(view.getChildAt(i));
            }
        }
        return rows;
    }

    static List<String> names(FollowersPreviewActivity list) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            names.add(((TextView) row.findViewById(R.id.tvName)).getText().toString());
        }
        return names;
    }
}
