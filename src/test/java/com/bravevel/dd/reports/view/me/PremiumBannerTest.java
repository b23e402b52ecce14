/*
 * Tests the Premium screen's banner parts. The first test checks that the dot indicator on the
 * real screen is wide enough for its four dots. The second checks that drawing dots for a pager
 * with no pages asks for no further redraw. The third checks that a pager set to auto height
 * measures to the current page rather than the tallest one. The pages helper builds an adapter
 * whose pages grow 10 px taller at each position, giving known heights to measure against.
 */
package com.bravevel.dd.reports.view.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bravevel.dd.reports.widget.CustomPointIndicator;
import com.bravevel.dd.reports.widget.CustomViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.run.AppTest;
import dd.zw.bravevel.reports.R;

/** J15: the premium banner's pager and dots. */
public class PremiumBannerTest extends AppTest {

    @Test
    public void bannerDotsFitTheirIndicator() {
        GoPremiummActivity screen = Robolectric.buildActivity(GoPremiummActivity.class).setup().get();
        View indicator = screen.findViewById(R.id.indicator_ad_banner);
        // The width is read only after layout has given the indicator a size.
        assertTrue(waitFor(() -> indicator.getWidth() > 0));
        // Four pages in the layout's dots: radius 4dp, space 8dp.
        float row = 4 * 2 * dp(screen, 4) + 3 * dp(screen, 8);
        // On failure the message shows the indicator's width next to the width needed.
        assertTrue(indicator.getWidth() + " < " + row, indicator.getWidth() >= row);
    }

    @Test
    public void dotsForAnEmptyBannerAskForNoFurtherDraw() {
        // A plain activity serves only as the context for views built by hand.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CustomViewPager pager = new CustomViewPager(screen);
        pager.setAdapter(pages(0));
        int[] redraws = {0};
        // Counts every invalidate call while still passing it on.
        CustomPointIndicator dots = new CustomPointIndicator(screen, null) {
            @Override
            public void invalidate() {
                redraws[0]++;
                super.invalidate();
            }
        };
        dots.setViewPager(pager);
        // Reset after attaching, so only calls made by draw itself are counted.
        redraws[0] = 0;
        dots.draw(new Canvas(Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888)));
        // With zero pages a draw must not ask for another draw, which would otherwise repeat with
        // every frame.
        assertEquals(0, redraws[0]);
    }

    @Test
    public void autoHeightFollowsTheCurrentPage() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CustomViewPager pager = new CustomViewPager(screen);
        // Six pages, 10 to 60 px high.
        pager.setAdapter(pages(6));
        // Worked example: with current item 4 and a limit of 1, pages 3 to 5 exist, 40, 50 and 60
        // px high; the expected 50 is page 4's height, not the tallest.
        pager.setOffscreenPageLimit(1);
        pager.setAutoCalculateHeight(true);
        // Attached to the window so the pager creates its pages.
        screen.setContentView(pager);
        pager.setCurrentItem(4);
        int width = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        pager.measure(width, height);
        // The height is checked after a second pass, so a repeated measure must still give the
        // current page's height.
        pager.measure(width, height);
        assertEquals(50, pager.getMeasuredHeight());
    }

    private static float dp(Activity screen, float dp) {
        // Converts dp to pixels with the screen's display density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, screen.getResources().getDisplayMetrics());
    }

    /** count pages, page i being (i + 1) * 10 px high. */
    private static PagerAdapter pages(int count) {
        // A minimal adapter: each page is a bare view whose minimum height comes from its
        // position.
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                // Worked example: position 4 gets (4 + 1) * 10 = 50 px.
                page.setMinimumHeight((position + 1) * 10);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added and returned.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so identity is the match.
                return view == object;
            }
        };
    }
}
