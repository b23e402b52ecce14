/*
 * For a VIP account, opens the post analysis screen from Home's audience card and checks six post
 * totals and three follower line charts. lastDay reads each chart's x-axis maximum as the last
 * day's index and the y value of the first data set at that x; the month view moves that index
 * from 6, the seventh of days 0 to 6, to 29, the thirtieth.
 */
package com.bravevel.dd.reports.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravevel.dd.reports.view.MainActivity;
import com.bravevel.dd.reports.widget.linechart.CustomHighLightLineChart;

import org.junit.Test;

import java.util.List;

import app.home.DashboardTest;
import app.run.AppTest;
import dd.zw.bravevel.reports.R;

/** J8: for VIP, Home's audience card opens the post totals and the follower charts. */
public class PostAnalysisTest extends AppTest {

    @Test
    public void audienceCardShowsPostTotalsAndSevenOrThirtyDaysOfFollowers() {
        MainActivity main = DashboardTest.homeOf("demo_user");
        DashboardTest.becomeVip(main);
        main.findViewById(R.id.cAudience).performClick();
        PostAnalysisActivity post = launch(nextStarted());
        CustomHighLightLineChart total = post.findViewById(R.id.lineChart1);
        // The total chart having line data is taken as the analysis having loaded.
        assertTrue(waitFor(() -> total.getLineData() != null));
        assertEquals(List.of("13.9K", "421", "125", "246", "80", "164.6K"), List.of(text(post, R.id.tv1), text(post, R.id.tv2),
                text(post, R.id.tv3), text(post, R.id.tv4), text(post, R.id.tv5), text(post, R.id.tv6)));
        // "6 24 2 0" is last index 6, then 24 total, 2 new and 0 lost followers on that day, one
        // value per chart.
        assertEquals("6 24 2 0", lastDay(post));

        post.findViewById(R.id.tv_month).performClick();
        // The month view keeps the last day's values and only moves its index to 29.
        assertTrue(waitFor(() -> lastDay(post).equals("29 24 2 0")));
    }

    /** The index of the charts' last day, then the total, new and lost followers they show for it. */
    private static String lastDay(PostAnalysisActivity post) {
        StringBuilder day = new StringBuilder();
        for (int id : new int[]{R.id.lineChart1, R.id.lineChart2, R.id.lineChart3}) {
            CustomHighLightLineChart chart = post.findViewById(id);
            float last = chart.getXAxis().getAxisMaximum();
            if (day.length() == 0) {
                // Only the first chart adds the index; the cast truncates the float axis maximum.
                day.append((int) last);
            }
            // The second argument 0 is the y value to prefer when several entries share that x.
            day.append(' ').append((int) chart.getLineData().getDataSetByIndex(0).getEntryForXValue(last, 0).getY());
        }
        return day.toString();
    }

    private static String text(PostAnalysisActivity post, int id) {
        return DashboardTest.text(post.findViewById(id));
    }
}
