/*
 * Extends RecyclerView with paged-load bookkeeping, early load-more, scroll-edge events, an
 * optional height cap and a touch rectangle it can claim. A scroll listener added in init() runs
 * on each scroll-state change. It records the first visible position and may ask an
 * AbstractRecyclerAdapter to load ahead. When scrolling stops, it sets the top and bottom flags on
 * one shared ScrollEdgeEvent and posts it through EventBusUtil. Callers report each page's result
 * to loadComplete, which advances pageNum for the next request.
 */
package com.bravevel.dd.reports.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravevel.dd.reports.base.AbstractRecyclerAdapter;
import com.bravevel.dd.reports.utils.EventBusUtil;

import styleable.StyleAttrs;
import lang.ScrollEdgeEvent;

public class CustomRecyclerView extends RecyclerView {

    public ScrollEdgeEvent eventScroll;

    class OnRecyclerScrollListener extends OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // The first child and its top offset are captured only once, on the first state change
            // that finds a child; later changes leave them as they are.
            if (firstChildView == null && getChildCount() > 0) {
                firstChildView = getChildAt(0);
                if (firstChildView != null) {
                    firstTopPadding = firstChildView.getTop();
                }
            }
            firstPosition = getFirstVisiblePosition();
            // Runs on every state change, not only on idle, so an early load can start while the
            // list is still dragging or settling.
            doBeforehandLoad(recyclerView);

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isScrolling = false;
                // canScrollVertically(1) is false when no content remains below, which is reported
                // as reaching the bottom; -1 checks the top the same way.
                if (canScrollVertically(1)) {
                    eventScroll.setReachBottom(false);
                } else {
                    eventScroll.setReachBottom(true);
                }
                if (canScrollVertically(-1)) {
                    eventScroll.setReachTop(false);
                } else {
                    eventScroll.setReachTop(true);
                }
                if (EventBusUtil.isRegistered(ScrollEdgeEvent.class)) {
                    EventBusUtil.post(eventScroll);
                }
            } else {
                isScrolling = true;
            }

            // Called on every state change, with true for dragging or settling and false for idle.
            if (scrollListener != null)
                scrollListener.onScroll(isScrolling);
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Per-pixel tracking of the first visible position happens only after
            // setFromTop(true); otherwise it is refreshed just on state changes.
            if (isFromTop) {
                firstPosition = getFirstVisiblePosition();
            }
        }
    }

    private boolean hasMore;
    private int pageNum = 1;
    private int pageSize = 20;
    public int firstPosition;
    public boolean isScrolling = false;
    private int firstTopPadding = 0;
    private boolean isFromTop;
    private View firstChildView;
    private OnListScrollListener scrollListener;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * Page 1 needs a full page to imply more, and a later page needs any item. With pageSize 20:
     * 20 items on page 1 give true and pageNum 2, 7 items on page 3 give true and pageNum 4, and 0
     * items give false with pageNum unchanged.
     */
    public boolean loadComplete(int dataSize) {
        hasMore = getPageNum() == 1 && dataSize >= getPageSize() || getPageNum() > 1 && dataSize > 0;
        if (hasMore)
            pageNum++;

        return hasMore;
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public boolean loadComplete(boolean hasMore) {
        this.hasMore = hasMore;
        if (hasMore)
            pageNum++;
        return hasMore;
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleAttrs.CUSTOM_RECYCLER_VIEW);
        // Index 0 of the styled attributes is the height cap; it stays 0 when absent, and negative
        // layout constants also leave the height uncapped.
        mMaxHeight = ta.getLayoutDimension(0, mMaxHeight);
        ta.recycle();
        init();
    }

    /**
     * Needs an AbstractRecyclerAdapter that is not loading, allows early loading and has more
     * data, plus a LinearLayoutManager. With N items and MIN as MIN_LEFT_ITEM_COUNT, it fires when
     * the last fully visible position is N - 1 or at least N - MIN, and whenever N is at most MIN.
     * setLoading(true) comes first so later state changes return early instead of requesting the
     * same page again.
     */
    private void doBeforehandLoad(RecyclerView recyclerView) {
        if (!(getAdapter() instanceof AbstractRecyclerAdapter))
            return;
        AbstractRecyclerAdapter adapter = (AbstractRecyclerAdapter) getAdapter();
        if (adapter.isLoading())
            return;
        boolean canBeforeLoad = adapter.isCanUseBeforeLoad() && adapter.hasMore;
        if (!canBeforeLoad)
            return;
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager))
            return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        if ((lastPosition == layoutManager.getItemCount() - 1)
                || !(itemCount > AbstractRecyclerAdapter.MIN_LEFT_ITEM_COUNT && lastPosition < itemCount - AbstractRecyclerAdapter.MIN_LEFT_ITEM_COUNT)) {
            adapter.setLoading(true);
            adapter.doBeforeLoadMore();
        }
    }

    private void init() {
        addOnScrollListener(new OnRecyclerScrollListener());
        eventScroll = new ScrollEdgeEvent();
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Returns 0 for a layout manager that is not a LinearLayoutManager, which looks the same as a
     * list at its top.
     */
    public int getFirstVisiblePosition() {
        LinearLayoutManager layoutManager = null;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) getLayoutManager();
        }
        if (layoutManager != null) {
            return layoutManager.findFirstVisibleItemPosition();
        }
        return 0;
    }

    public int getLastVisiblePosition() {
        LinearLayoutManager layoutManager = null;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) getLayoutManager();
        }
        if (layoutManager != null) {
            return layoutManager.findLastVisibleItemPosition();
        }
        return 0;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    private boolean mIntercept;
    private int mLeft = -1;
    private int mTop = -1;
    private int mRight = -1;
    private int mBottom = -1;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With interception on, a down inside the setTouchPosition rectangle, edges included, is
        // taken by the list, so its children never get that gesture. The default -1 bounds match
        // only a touch at exactly (-1, -1).
        if (mIntercept && ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 判断点击位置是否需要拦截
            float downX = ev.getX();
            float downY = ev.getY();
            if (downX >= mLeft && downX <= mRight) {
                if (downY >= mTop && downY <= mBottom) {
                    return true;
                }
            }
            return super.onInterceptTouchEvent(ev);
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    private int mMaxHeight;

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A positive mMaxHeight replaces the parent's height spec with an AT_MOST limit, so the
        // list wraps its content up to that height and the parent's own limit is not applied.
        super.onMeasure(widthSpec, mMaxHeight > 0 ? MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST)
                : heightSpec);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    public void setFromTop(boolean isFromTop) {
        this.isFromTop = isFromTop;
    }

    public void setOnListScrollListener(OnListScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnListScrollListener {
        void onScroll(boolean isScrolling);
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTouchPosition(int mLeft, int mTop, int mRight, int mBottom) {
        this.mLeft = mLeft;
        this.mTop = mTop;
        this.mRight = mRight;
        this.mBottom = mBottom;
    }

    public void setIntercept(boolean mIntercept) {
        this.mIntercept = mIntercept;
    }
}
