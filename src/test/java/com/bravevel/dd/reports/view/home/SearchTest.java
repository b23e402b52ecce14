/*
 * Opens the user search from Home's search icon and checks results and the keyword history: newest
 * first, a repeated keyword moved to the front, one entry deleted or all cleared. search types a
 * keyword and taps the search button; the clean icon hides the results and shows the history. Both
 * lists are read through row, which lays the RecyclerView out tall before each child lookup.
 */
package com.bravevel.dd.reports.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravevel.dd.reports.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.run.AppTest;
import dd.zw.bravevel.reports.R;

/** J9: Home's search icon opens the user search with its history. */
public class SearchTest extends AppTest {

    @Test
    public void searchShowsPagedResultsAndKeepsAHistoryToPickDeleteAndClear() {
        SearchActivity search = openSearch();
        search(search, "ella");
        assertTrue(waitFor(() -> rows(search, R.id.reList).equals(List.of("Ella Sings"))));
        search(search, "s");
        // A new search replaces the earlier results; "s" matches 26 users.
        assertTrue(waitFor(() -> rows(search, R.id.reList).size() == 26));

        search.findViewById(R.id.iv_search_clean).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.reList).getVisibility());
        // The history holds "s" then "ella", newest first.
        assertEquals(List.of("s", "ella"), rows(search, R.id.cr_search_history));
        // Index 1 is "ella"; tapping its name runs that search again, which moves it to the front.
        row(search, 1).findViewById(R.id.tvName).performClick();
        assertTrue(waitFor(() -> rows(search, R.id.reList).equals(List.of("Ella Sings"))));

        search.findViewById(R.id.iv_search_clean).performClick();
        // After the repeat the history is "ella" then "s", so deleting index 1 removes "s".
        row(search, 1).findViewById(R.id.ivDelete).performClick();
        assertEquals(List.of("ella"), rows(search, R.id.cr_search_history));
        search.findViewById(R.id.iv_trash).performClick();
        assertEquals(List.of(), rows(search, R.id.cr_search_history));
    }

    @Test
    public void historyStaysNewestFirstAfterEachSearch() {
        SearchActivity search = openSearch();
        for (String keyword : new String[]{"a", "b", "c", "a"}) {
            search(search, keyword);
        }
        search.findViewById(R.id.iv_search_clean).performClick();
        // Searching a, b, c, a gives a, c, b: the repeated "a" moves to the front instead of
        // appearing twice.
        assertEquals(List.of("a", "c", "b"), rows(search, R.id.cr_search_history));
        search(search, "d");
        search.findViewById(R.id.iv_search_clean).performClick();
        assertEquals(List.of("d", "a", "c", "b"), rows(search, R.id.cr_search_history));
    }

    private static SearchActivity openSearch() {
        signIn("demo_user");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_search).performClick();
        return launch(nextStarted());
    }

    private static void search(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.et_text)).setText(keyword);
        search.findViewById(R.id.tv_search).performClick();
    }

    /** The names in a list, laid out tall enough to bind every row and the load-more footer. */
    private static List<String> rows(SearchActivity search, int list) {
        List<String> names = new ArrayList<>();
        // The loop stops at the first index with no child, so it counts every child the tall
        // layout bound.
        for (int i = 0; row(search, list, i) != null; i++) {
            View name = row(search, list, i).findViewById(R.id.tvName);
            // Children without tvName, such as the footer, are skipped.
            if (name != null) {
                names.add(((TextView) name).getText().toString());
            }
        }
        return names;
    }

    private static View row(SearchActivity search, int index) {
        return row(search, R.id.cr_search_history, index);
    }

    private static View row(SearchActivity search, int list, int index) {
        RecyclerView view = search.findViewById(list);
        // Measuring and laying out on every call picks up changes made since the last click
        // without waiting for a frame.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view.getChildAt(index);
    }
}
