/*
 * Tests the shared recycler adapters and the title bar directly, with no activity. Rows and
 * MoreRows are minimal subclasses of the two base adapters with a header, a loading footer and an
 * empty view. checkRowsAndPaging runs one script on both: row counts and view types, footer states
 * as hasMore changes, load-more calls counted in loads, and the single empty row after an empty
 * refresh. Other tests attach an adapter to a RecyclerView that is measured by hand, to check rows
 * inserted at the top, partial redraws and the positions passed to taps. The last test checks
 * which title bar slots replace a view and which append.
 */
package com.bravevel.dd.reports.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevel.dd.reports.widget.titleBar.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import dd.zw.bravevel.reports.R;

/** The rows, load-more trigger and footer states that every list screen rests on, and the title bar. */
@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Used only as the parent passed to onCreateViewHolder when a footer is built by hand.
     */
    private final FrameLayout parent = new FrameLayout(context);
    /**
     * Incremented by the load-more listeners; JUnit creates a new instance for each test, so every
     * test starts at 0.
     */
    private int loads;

    private static RecyclerView.ViewHolder row(Context context) {
        // ViewHolder is abstract, so an empty anonymous subclass wraps a plain TextView.
        return new RecyclerView.ViewHolder(new TextView(context)) { };
    }

    private class Rows extends AbstractRecyclerAdapter<String> {
        @Override protected void bindView(RecyclerView.ViewHolder holder, int position) {
            // The type check keeps the cast from failing on any holder whose view is not a
            // TextView.
            if (holder.itemView instanceof TextView) ((TextView) holder.itemView).setText(getItemAtPosition(position));
        }
        @Override protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) { return row(context); }
        @Override protected RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) { return row(context); }
        @Override protected boolean hasHeader() { return true; }
        @Override protected boolean hasFooterLoading() { return true; }
        @Override protected boolean hasEmptyView() { return true; }
    }

    private class MoreRows extends BaseLoadMoreAdapter<String> {
        @Override protected void bindView(RecyclerView.ViewHolder holder, int position) { }
        @Override protected RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) { return row(context); }
        @Override protected RecyclerView.ViewHolder getHeaderViewHolder(ViewGroup parent) { return row(context); }
        @Override protected boolean hasHeader() { return true; }
        @Override protected boolean hasFooterLoading() { return true; }
        @Override protected boolean hasEmptyView() { return true; }
    }

    private FooterViewHolder bindFooter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        int last = adapter.getItemCount() - 1;
        // Creates and binds the last position as the adapter would; the cast holds only while the
        // footer type creates a FooterViewHolder.
        FooterViewHolder footer = (FooterViewHolder) adapter.onCreateViewHolder(parent, adapter.getItemViewType(last));
        adapter.onBindViewHolder(footer, last);
        return footer;
    }

    /**
     * Reads "" when neither footer view is shown, "loading" while more is expected, and "complete"
     * once paging has ended.
     */
    private static String state(FooterViewHolder footer) {
        return (footer.loadingView.getVisibility() == View.VISIBLE ? "loading" : "")
                + (footer.completeView.getVisibility() == View.VISIBLE ? "complete" : "");
    }

    @SuppressWarnings("unchecked")
    private void checkRowsAndPaging(RecyclerView.Adapter adapter, Runnable hasMore, Runnable noMore,
                                    java.util.function.Consumer<java.util.List<String>> refresh) {
        refresh.accept(Arrays.asList("a", "b", "c"));
        // Three rows plus one header and one footer give 5 positions: header at 0, rows at 1 to 3,
        // footer at 4.
        assertEquals(5, adapter.getItemCount());
        assertEquals(AbstractRecyclerAdapter.TYPE_FOOTER_LOADING, adapter.getItemViewType(4));
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(AbstractRecyclerAdapter.TYPE_ITEM, adapter.getItemViewType(1));

        // Before setHasMore is called, the footer shows neither state and binding it triggers no
        // load.
        assertEquals("", state(bindFooter(adapter)));
        assertEquals(0, loads);
        hasMore.run();
        assertEquals("loading", state(bindFooter(adapter)));
        bindFooter(adapter);
        // Two binds after one setHasMore(true) gave a single load, so the footer asks once and
        // then waits for hasMore to be set again.
        assertEquals(1, loads);
        hasMore.run();
        bindFooter(adapter);
        // Setting hasMore again re-arms the footer, so the next bind asks for a third page and
        // loads reaches 2.
        assertEquals(2, loads);
        noMore.run();
        assertEquals("complete", state(bindFooter(adapter)));
        // With no more pages, the footer shows complete and binding it adds no load.
        assertEquals(2, loads);

        refresh.accept(Collections.emptyList());
        // An empty refresh leaves a single empty row; the header and footer are not counted.
        assertEquals(1, adapter.getItemCount());
        assertEquals(AbstractRecyclerAdapter.TYPE_EMPTY, adapter.getItemViewType(0));
    }

    @Test
    public void recyclerAdapterRowsFooterAndLoadMore() {
        Rows rows = new Rows();
        rows.setOnLoadMoreListener(() -> loads++);
        checkRowsAndPaging(rows, () -> rows.setHasMore(true), () -> rows.setHasMore(false), rows::refresh);
    }

    @Test
    public void loadMoreAdapterRowsFooterAndLoadMore() {
        MoreRows rows = new MoreRows();
        rows.setOnLoadMoreListener(() -> loads++);
        checkRowsAndPaging(rows, () -> rows.setHasMore(true), () -> rows.setHasMore(false), rows::refresh);
    }

    @Test
    public void afterAPageAskedAheadTheFooterStillAsksForTheNextOne() {
        Rows rows = new Rows();
        rows.setOnLoadMoreListener(() -> loads++);
        rows.refresh(Arrays.asList("a", "b", "c"));
        rows.setHasMore(true);
        // The list scrolled near its end asks for the next page ahead, as CustomRecyclerView does.
        rows.setLoading(true);
        // This early request counts as the first load; after setHasMore(true) the footer bind
        // still asks once more, which brings loads to 2.
        rows.doBeforeLoadMore();
        rows.setHasMore(true);
        bindFooter(rows);
        assertEquals(2, loads);
    }

    @Test
    public void hasMoreRedrawsTheFooterRow() {
        Rows rows = new Rows();
        rows.refresh(Arrays.asList("a", "b"));
        int[] changed = {-1};
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changed[0] = positionStart;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                changed[0] = positionStart;
            }
        });
        // With 2 rows behind the header, the footer sits at position 3, which is the range the
        // adapter reports as changed.
        rows.setHasMore(true, true);
        assertEquals(3, changed[0]);
    }

    private RecyclerView shown(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        return list;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static String row(RecyclerView list, int position) {
        layout(list);
        // Positions here are layout positions, which count the header as row 0.
        return ((TextView) list.findViewHolderForLayoutPosition(position).itemView).getText().toString();
    }

    @Test
    public void rowsAddedOnTopGoBelowTheHeaderAndATapNamesTheRowsNewPlace() {
        Rows rows = new Rows();
        int[] tapped = {-1};
        int[] inserted = {-1};
        rows.setOnItemClickListener((view, position) -> tapped[0] = position);
        RecyclerView list = shown(rows);
        rows.refresh(Arrays.asList("a", "b"));
        layout(list);
        rows.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
            }
        });

        rows.appendTopListNoMove(Arrays.asList("x", "y"));
        // New rows are inserted at position 1, directly below the header at 0.
        assertEquals(1, inserted[0]);
        layout(list);
        // After the insert: header 0, x 1, y 2, a 3.
        list.findViewHolderForLayoutPosition(3).itemView.performClick(); // the row of "a"
        // The listener gets the adapter position including the header, which is 3 for "a" after
        // the insert.
        assertEquals(3, tapped[0]);
    }

    @Test
    public void rowsAddedOnTopReplaceTheEmptyRow() {
        Rows rows = new Rows() {
            @Override protected boolean hasHeader() { return false; }
            @Override protected boolean hasFooterLoading() { return false; }
        };
        RecyclerView list = shown(rows);
        // With no header or footer, the adapter shows only the empty row until rows arrive.
        rows.notifyEmpty();
        layout(list);
        rows.appendTopListNoMove(Arrays.asList("x", "y"));
        // The empty row is gone: "x" is at 0 and "y" at 1.
        assertEquals("y", row(list, 1));
    }

    @Test
    public void aRefreshedPartRedrawsThoseRowsBelowTheHeader() {
        Rows rows = new Rows();
        RecyclerView list = shown(rows);
        rows.refresh(Arrays.asList("a", "b", "c"));
        assertEquals("b", row(list, 2));
        // With arguments 1 and 1, item index 1 ("B") is redrawn, which is list position 2 because
        // of the header.
        rows.refreshVisiblePart(Arrays.asList("a", "B", "c"), 1, 1);
        assertEquals("B", row(list, 2));
    }

    @Test
    public void titleBarPlacesLeftMiddleAndRight() {
        TitleBar bar = new TitleBar(context);
        bar.setLeft(new TextView(context));
        View back = new TextView(context);
        // setLeft replaces the left slot's content, so only the second view, back, remains there.
        bar.setLeft(back);
        View title = new TextView(context);
        bar.setMiddle(title);
        bar.setRight(new TextView(context));
        // setRight appends, so after two calls the right slot holds two views.
        bar.setRight(new TextView(context));

        LinearLayout left = bar.findViewById(R.id.title_bar_left_ll);
        assertEquals(1, left.getChildCount());
        assertEquals(back, left.getChildAt(0));
        assertEquals(title, ((LinearLayout) bar.findViewById(R.id.title_bar_middle_ll)).getChildAt(0));
        assertEquals(2, ((LinearLayout) bar.findViewById(R.id.title_bar_right_ll)).getChildCount());
    }
}
