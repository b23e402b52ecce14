/*
 * Draws a row of thin progress bars, one per real page of a ViewPager, that play through the pages
 * one after another: bars before the current page are full, the current one animates up from zero
 * and later ones stay empty. When a bar's animation stops, the pager moves to its next item, and
 * the page change selects the next bar. setupWithViewPager must be called first; it changes the
 * pager's page scroll, builds the bars from its adapter and wires the page, touch and
 * adapter-change listeners. Dragging the pager stops every bar, and lifting the finger restarts
 * the selected one from zero.
 */
package com.bravevel.dd.reports.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bravevel.dd.reports.utils.DeviceInfo;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import dd.zw.bravevel.reports.R;

import java.lang.reflect.Field;

import app.adapter.PagerBaseAdapter;

public class ProgressIndicator extends LinearLayout {
    ViewPager mViewPager;
    private View mSelectedTab;
    private PagerAdapter mPagerAdapter;
    private DataSetObserver mPagerAdapterObserver;

    public ProgressIndicator(Context context) {
        super(context);
    }

    public ProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始动画
     *
     * @param position
     */
    private void startProgressAnim(int position) {
        // Only the child at position is restarted; a position outside 0..childCount-1 does
        // nothing.
        for (int i = 0; i < getChildCount(); i++) {
            if (i == position) {
                CustomProgress progressIndicatorView = getChildAt(i).findViewById(R.id.progress_bar);
                if (progressIndicatorView != null) {
                    startProgressAnim(progressIndicatorView);
                }
            }
        }
    }

    private void startProgressAnim(CustomProgress progressIndicatorView) {
        // Resets to 0 before starting, so the bar starts from empty.
        progressIndicatorView.setProgress(0);
        progressIndicatorView.startAnim();
    }

    public ProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 更改viewpager的切换时间
     */
    private void initViewPagerScroll() {
        try {
            // Swaps ViewPager's private mScroller for a ViewPagerScroller with a scroll duration
            // of 1000 through reflection; if the field is missing or not writable the exception is
            // printed and the pager keeps its own scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(mViewPager.getContext());
            scroller.setScrollDuration(1000);
            mScroller.set(mViewPager, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void selectTab(View tabView) {
        mSelectedTab = tabView;
        // The tab's tag holds its index, set in populateFromPagerAdapter.
        int currentItem = (Integer) tabView.getTag();

        for (int i = 0; i < getChildCount(); i++) {
            CustomProgress progressIndicatorView = getChildAt(i).findViewById(R.id.progress_bar);
            if (progressIndicatorView != null) {
                // With 4 bars and currentItem 2, bars 0 and 1 are filled to 100 and stopped, bar 2
                // restarts from 0, and bar 3 is set to 0 and stopped.
                if (currentItem > i) {
                    progressIndicatorView.setProgress(100);
                    progressIndicatorView.stopAnim(false);
                } else {
                    progressIndicatorView.setProgress(0);
                    if (currentItem >= i) {
                        startProgressAnim(progressIndicatorView);
                    } else {
                        progressIndicatorView.stopAnim(false);
                    }
                }

            }
        }
    }

    private void stopAll() {
        for (int i = 0; i < getChildCount(); i++) {
            CustomProgress progressIndicatorView = getChildAt(i).findViewById(R.id.progress_bar);
            if (progressIndicatorView != null) {
                progressIndicatorView.stopAnim(false);
            }
        }
    }

    public int getSelectedTabPosition() {
        // Falls back to 0 when no tab has been selected yet.
        return this.mSelectedTab != null && this.mSelectedTab.getTag() != null ? (Integer) this.mSelectedTab.getTag() : 0;
    }

    void populateFromPagerAdapter() {
        // Rebuilds every bar from scratch, so it can run again on each adapter change.
        removeAllViews();

        if (this.mPagerAdapter != null) {
            int adapterCount = this.mPagerAdapter.getCount();

            // Adapters extending PagerBaseAdapter report their page count through getRealCount, so
            // one bar is made per real page rather than per item in getCount.
            if (mPagerAdapter instanceof PagerBaseAdapter) {
                adapterCount = ((PagerBaseAdapter) mPagerAdapter).getRealCount();
            }

            int indicatorWidth = getWidth();
            // Before the first layout getWidth() is 0, so the screen width is used instead.
            if (indicatorWidth == 0) {
                indicatorWidth = DeviceInfo.getScreenWidthPixels(getContext());
            }
            // Subtracts 25 dp on each side and 6 dp per bar for its 3 dp side margins, then splits
            // the rest evenly: a 1080 px screen at 3 px per dp with 4 bars leaves 1080 - 150 - 72
            // = 858 px, so each bar is 214 px wide.
            indicatorWidth -= SmartUtil.dp2px(25.0f) * 2;
            indicatorWidth -= SmartUtil.dp2px(6.0f) * adapterCount;
            for (int i = 0; i < adapterCount; ++i) {
                View tabView = View.inflate(getContext(), R.layout.item_progress_indicator, null);
                tabView.setTag(i);
                CustomProgress progressIndicatorView = tabView.findViewById(R.id.progress_bar);
                progressIndicatorView.setMax(100);
                progressIndicatorView.setAnimChangeListener(new CustomProgress.AnimChangeListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress() {
                    }

                    @Override
                    public void onStop() {
                        // A bar finishing its animation advances the pager one item; the resulting
                        // onPageSelected then starts the next bar.
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    }
                });

                LinearLayout.LayoutParams lp = new LayoutParams(
                        indicatorWidth / adapterCount,
                        SmartUtil.dp2px(3.0f));
                this.addView(tabView);
                lp.leftMargin = SmartUtil.dp2px(3.0f);
                lp.rightMargin = SmartUtil.dp2px(3.0f);
                tabView.setLayoutParams(lp);
            }

            if (mViewPager != null && adapterCount > 0) {
                final int curItem = mViewPager.getCurrentItem();
                // Selects the bar for the pager's current item, the modulo mapping an item index
                // past the real count back onto a bar.
                selectTab(getChildAt(curItem % adapterCount));
            }
        }
    }

    void setPagerAdapter(final PagerAdapter adapter, final boolean addObserver) {
        // Unregisters from the previous adapter so its changes stop rebuilding this indicator; the
        // one observer instance is reused for the next adapter.
        if (mPagerAdapter != null && mPagerAdapterObserver != null) {
            mPagerAdapter.unregisterDataSetObserver(mPagerAdapterObserver);
        }

        mPagerAdapter = adapter;

        // Without addObserver the bars are built once here and do not follow later adapter
        // changes.
        if (addObserver && adapter != null) {
            if (mPagerAdapterObserver == null) {
                mPagerAdapterObserver = new PagerAdapterObserver();
            }
            adapter.registerDataSetObserver(mPagerAdapterObserver);
        }

        populateFromPagerAdapter();
    }

    public void setupWithViewPager(ViewPager viewPager, boolean autoRefresh) {
        if (viewPager != null) {
            this.mViewPager = viewPager;
            // The scroller is replaced after mViewPager is set, since initViewPagerScroll reads
            // it.
            initViewPagerScroll();
            final PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null) {
                this.setPagerAdapter(adapter, autoRefresh);
            }

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    int current = position;
                    // Uses the adapter captured at setup and maps the page to a bar the same way
                    // as populateFromPagerAdapter.
                    if (adapter instanceof PagerBaseAdapter) {
                        current = position % ((PagerBaseAdapter) adapter).getRealCount();
                    }

                    View currentTabView = getChildAt(current);
                    selectTab(currentTabView);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            mViewPager.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Dragging pauses every bar, and lifting the finger restarts the selected
                    // tab's bar from 0. Returning false leaves the swipe to the ViewPager.
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        stopAll();
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        startProgressAnim(getSelectedTabPosition());
                    }
                    return false;
                }
            });
        }
    }


    private class PagerAdapterObserver extends DataSetObserver {
        PagerAdapterObserver() {
        }

        public void onChanged() {
            // Both notifications rebuild all bars through populateFromPagerAdapter.
            ProgressIndicator.this.populateFromPagerAdapter();
        }

        public void onInvalidated() {
            ProgressIndicator.this.populateFromPagerAdapter();
        }
    }
}
