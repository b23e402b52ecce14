package com.bravevel.dd.reports.widget.tablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import dd.zw.bravevel.reports.R;

import java.util.ArrayList;

/**
 * Row of text tabs bound to a ViewPager: one tab per page titled by the adapter's page title, the
 * selected tab underlined. Tapping a tab moves the pager, and moving the pager selects the tab.
 * In MODE_SCROLLABLE the tabs keep their own width and the row scrolls; in MODE_FIXED they share
 * the width equally.
 */
public class TabLayout extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    /**
     * One tab of the row. Its position is its index in the row.
     */
    public static class Tab {
        private final CharSequence text;
        private int position;
        private TextView view;

        private Tab(CharSequence text) {
            this.text = text;
        }
    }

    private final TabStrip tabStrip;
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private Tab selectedTab;
    private int mode = MODE_FIXED;

    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private DataSetObserver pagerAdapterObserver;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean smoothScroll;

    private final int normalColor;
    private final int selectedColor;
    private final int tabPadding;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        normalColor = getResources().getColor(R.color.shhxj_color_level_two);
        selectedColor = getResources().getColor(R.color.shhxj_color_blue);
        tabPadding = dp(12);
        tabStrip = new TabStrip(context);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        applyMode();
    }

    /**
     * MODE_SCROLLABLE (0) or MODE_FIXED (1); applies to the tabs already added too.
     */
    public void setTabMode(int mode) {
        if (this.mode != mode) {
            this.mode = mode;
            applyMode();
        }
    }

    public void removeAllTabs() {
        tabStrip.removeAllViews();
        tabs.clear();
        selectedTab = null;
    }

    /**
     * Returns null when there is no tab at that index.
     */
    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    /**
     * Marks the tab as selected and moves the bound pager to its page. null clears the selection.
     */
    public void selectTab(Tab tab) {
        selectedTab = tab;
        for (Tab t : tabs) {
            boolean selected = t == tab;
            t.view.setSelected(selected);
            t.view.setTextColor(selected ? selectedColor : normalColor);
            t.view.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (tab != null) {
            tabStrip.setIndicatorPosition(tab.position, 0f);
            scrollToTab(tab.position);
            if (viewPager != null && viewPager.getCurrentItem() != tab.position) {
                viewPager.setCurrentItem(tab.position, smoothScroll);
            }
        } else {
            tabStrip.setIndicatorPosition(-1, 0f);
        }
    }

    /**
     * Builds one tab per page of the pager's adapter and keeps tabs and pages in step. With
     * autoRefresh the tabs are rebuilt whenever the adapter reports a data change; smoothScroll is
     * used when a tapped tab moves the pager. Calling it again replaces the previous binding.
     */
    public void setupWithViewPager(boolean autoRefresh, boolean smoothScroll, ViewPager viewPager) {
        if (this.viewPager != null && pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (pagerAdapter != null && pagerAdapterObserver != null) {
            pagerAdapter.unregisterDataSetObserver(pagerAdapterObserver);
        }
        this.viewPager = viewPager;
        this.smoothScroll = smoothScroll;
        pagerAdapter = null;
        if (viewPager == null) {
            removeAllTabs();
            return;
        }
        if (pageChangeListener == null) {
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    tabStrip.setIndicatorPosition(position, positionOffset);
                }

                @Override
                public void onPageSelected(int position) {
                    if (getTabAt(position) != selectedTab) {
                        selectTab(getTabAt(position));
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };
        }
        viewPager.addOnPageChangeListener(pageChangeListener);
        pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter != null && autoRefresh) {
            if (pagerAdapterObserver == null) {
                pagerAdapterObserver = new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        populateFromPagerAdapter();
                    }

                    @Override
                    public void onInvalidated() {
                        populateFromPagerAdapter();
                    }
                };
            }
            pagerAdapter.registerDataSetObserver(pagerAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (pagerAdapter == null) {
            return;
        }
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(new Tab(pagerAdapter.getPageTitle(i)));
        }
        if (viewPager != null && count > 0) {
            selectTab(getTabAt(viewPager.getCurrentItem()));
        }
    }

    private void addTab(final Tab tab) {
        tab.position = tabs.size();
        TextView view = new TextView(getContext());
        view.setText(tab.text);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(normalColor);
        view.setPadding(tabPadding, 0, tabPadding, 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab);
            }
        });
        tab.view = view;
        tabs.add(tab);
        tabStrip.addView(view, tabLayoutParams());
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        return mode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void applyMode() {
        // Fixed tabs fill the visible width; scrollable ones may run past it.
        setFillViewport(mode == MODE_FIXED);
        for (Tab tab : tabs) {
            tab.view.setLayoutParams(tabLayoutParams());
        }
        requestLayout();
    }

    /**
     * Scrolls the row so that the tab is centred, as far as the row allows.
     */
    private void scrollToTab(final int position) {
        post(new Runnable() {
            @Override
            public void run() {
                View child = tabStrip.getChildAt(position);
                if (child != null) {
                    smoothScrollTo(child.getLeft() + child.getWidth() / 2 - getWidth() / 2, 0);
                }
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Holds the tab views and draws the line under the selected one, sliding towards the next tab
     * as the pager is dragged.
     */
    private class TabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int indicatorHeight = dp(2);
        private int indicatorPosition = -1;
        private float indicatorOffset;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            indicatorPaint.setColor(selectedColor);
        }

        void setIndicatorPosition(int position, float offset) {
            indicatorPosition = position;
            indicatorOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View current = getChildAt(indicatorPosition);
            if (current == null) {
                return;
            }
            float left = current.getLeft();
            float right = current.getRight();
            View next = getChildAt(indicatorPosition + 1);
            if (indicatorOffset > 0f && next != null) {
                left += (next.getLeft() - left) * indicatorOffset;
                right += (next.getRight() - right) * indicatorOffset;
            }
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
        }
    }
}
