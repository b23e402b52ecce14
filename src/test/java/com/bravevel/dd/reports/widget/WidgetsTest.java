/*
 * Unit-tests custom views built in code under Robolectric, with no app screen around them. One
 * test lays out CustumViewGroup at a fixed width and reads its row wrapping and height. Another
 * binds ProgressIndicator to a ViewPager whose adapter loops past its real count and checks the
 * selected tab and the progress bar's restart after a touch. The last checks that TitleBar and
 * TitleBarTemplateButton pass taps to their listeners.
 */
package com.bravevel.dd.reports.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.bravevel.dd.reports.widget.titleBar.TitleBar;
import com.bravevel.dd.reports.widget.titleBar.template.TitleBarTemplateButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.adapter.PagerBaseAdapter;
import dd.zw.bravevel.reports.R;

/** Widgets built directly: the flow layout, the pager's progress row and the title bar's clicks. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private View child(ViewGroup parent, int width, int height) {
        View v = new View(context);
        parent.addView(v, new ViewGroup.LayoutParams(width, height));
        return v;
    }

    private static void touch(View v, int action) {
        // A touch at the view's centre at time 0; the event is recycled after dispatch, as
        // MotionEvent.obtain takes it from a shared pool.
        MotionEvent e = MotionEvent.obtain(0, 0, action, v.getWidth() / 2f, v.getHeight() / 2f, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void flowLayoutWrapsWithinItsWidthAndSizesEachRowByItsTallestChild() {
        CustumViewGroup flow = new CustumViewGroup(context);
        child(flow, 40, 10);
        child(flow, 40, 20);
        View tall = child(flow, 40, 50);
        child(flow, 40, 30);
        flow.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, flow.getMeasuredWidth(), flow.getMeasuredHeight());

        // Width 100 fits two 40-wide children per row (a third would need 120), so the rows are
        // heights 10, 20 and 50, 30. The second row starts at the first row's tallest, 20, and the
        // total height is 20 + 50 = 70.
        assertEquals(100, flow.getMeasuredWidth());
        assertEquals(20, tall.getTop());
        assertEquals(0, tall.getLeft());
        assertEquals(70, flow.getMeasuredHeight());
    }

    @Test
    public void progressRowFollowsALoopingPagerPastItsRealCount() {
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerBaseAdapter() {
            @Override
            public int getRealCount() {
                return 3;
            }
        });
        pager.setCurrentItem(7, false);
        ProgressIndicator row = new ProgressIndicator(context);
        row.setupWithViewPager(pager, false);
        // Item 7 over a real count of 3 maps to 7 % 3 = 1, the tab expected to be selected.
        assertEquals(1, row.getSelectedTabPosition());

        CustomProgress bar = row.getChildAt(1).findViewById(R.id.progress_bar);
        touch(pager, MotionEvent.ACTION_MOVE);
        bar.setProgress(50);
        touch(pager, MotionEvent.ACTION_UP);
        int restarted = bar.getProgress();
        touch(pager, MotionEvent.ACTION_MOVE);
        // Drag, set progress 50, then release: the bar's progress read after the release must be
        // below 50, showing the release restarted it.
        assertTrue("bar restarts from 0, was " + restarted, restarted < 50);
    }

    @Test
    public void titleBarAndItsButtonPassTapsToTheirListeners() {
        int[] clicks = {0, 0};
        TitleBar bar = new TitleBar(context);
        bar.setOnClickListener(v -> clicks[0]++);
        bar.performClick();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TitleBarTemplateButton button = new TitleBarTemplateButton(activity, R.drawable.common_btn_selector, v -> clicks[1]++);
        activity.setContentView(button, new ViewGroup.LayoutParams(100, 50));
        // Idling the main looper runs the posted layout so the button has a size and the touch
        // lands at its centre.
        shadowOf(Looper.getMainLooper()).idle();
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);
        // A View posts its click on ACTION_UP instead of calling it at once, so the looper is
        // idled again before the click count is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, clicks[0]);
        assertEquals(1, clicks[1]);
    }
}
