/*
 * Extends ViewPager with a scroll switch, a stricter rule for intercepting horizontal drags, an
 * optional height that follows the current page, and a jump-more mode. A page change listener
 * added in init() tracks dragging, and setCurrentItem does nothing while a drag is in progress. In
 * jump-more mode the last page acts as a pull target: pulling more than 0.2 of a page toward it
 * reports jumpState, releasing fires jumpMore, and landing on it bounces back one page.
 * requestDisallowInterceptTouchEvent records its flag so dispatchTouchEvent can lift it for
 * multi-finger events.
 */
package com.bravevel.dd.reports.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bravevel.dd.reports.utils.Logger;

import config.DebugConfig;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {
    private final static String TAG = "CustomViewPager";

    public boolean isCanScroll = false;
    private boolean isAutoCalculateHeight = false;
    private int startX;
    private int startY;
    private boolean isDragging = false;

    private OnJumpMoreListener onJumpMoreListener;
    /**
     * Set while a pull from the second-to-last page is past the threshold; cleared when the jump
     * fires.
     */
    private boolean jumpEnable = false;
    private boolean jumpMore = false;

    public CustomViewPager(Context context) {
        super(context);
        init();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void setCurrentItem(int item) {
        // Programmatic page changes are dropped while a drag is in progress, including the
        // bounce-back that onPageSelected requests.
        if (isDragging) {
            return;
        }
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (isDragging) {
            return;
        }
        super.setCurrentItem(item, smoothScroll);
    }

    class ViewPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (!jumpMore) {
                return;
            }
            PagerAdapter adapter = getAdapter();
            if (adapter == null) {
                return;
            }
            // Only the swipe from the second-to-last page toward the last one counts. With 5
            // pages, position 3 at offset 0.3 sets jumpEnable and reports true, while offset 0.1
            // reports false.
            if (position == adapter.getCount() - 2) {
                jumpEnable = positionOffset > 0.2;
                if (null != onJumpMoreListener) {
                    onJumpMoreListener.jumpState(jumpEnable);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            PagerAdapter adapter = getAdapter();
            if (adapter == null) {
                return;
            }
            // Landing on the last page returns to the one before it; Math.max keeps the target at
            // 0 when there is a single page.
            if (jumpMore && position >= adapter.getCount() - 1) {
                setCurrentItem(Math.max(0, getAdapter().getCount() - 2));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                isDragging = true;
            } else {
                if (isDragging) {
                    isDragging = false;
                }

            }
            // Settling after a release past the threshold fires jumpMore once; clearing jumpEnable
            // first keeps a second settle from firing it again.
            if (jumpMore && state == ViewPager.SCROLL_STATE_SETTLING) {
                if (jumpEnable) {
                    jumpEnable = false;
                    if (null != onJumpMoreListener) {
                        onJumpMoreListener.jumpMore();
                    }
                }
            }
        }
    }

    private void init() {
        addOnPageChangeListener(new ViewPagerListener());
    }

    private boolean mIsDisallowIntercept = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 多指触摸且已禁止拦截时，分发期间临时允许拦截
        if (ev.getPointerCount() > 1 && mIsDisallowIntercept) {
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            // 在上面的逻辑处理完事件之后，会执行requestDisallowInterceptTouchEvent
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // If the framework's order throws, the fallback draws the current item's index last and
        // gives that item's slot to the last index. With 3 children and current item 1, i = 0, 1,
        // 2 map to 0, 2, 1. If getCurrentItem also throws, 0 is returned for every i.
        try {
            return super.getChildDrawingOrder(childCount, i);
        } catch (Exception e) {
            if (DebugConfig.DEBUG) {
                e.printStackTrace();
            }
        }

        int viewPagerIndex = 0;
        try {
            viewPagerIndex = getCurrentItem();
        } catch (Exception e) {
            if (DebugConfig.DEBUG) {
                e.printStackTrace();
            }
            return viewPagerIndex;
        }

        if (viewPagerIndex < 0) {
            return i;
        } else if (i == childCount - 1) {
            return viewPagerIndex;
        } else if (i == viewPagerIndex) {
            return childCount - 1;
        }
        return i;
    }

    public int getNextItem() {
        // Not clamped to the adapter's count, so on the last page it names a position that does
        // not exist.
        return getCurrentItem() + 1;
    }

    public boolean isDragging() {
        return isDragging;
    }

    private boolean mIsInterceptTouch = true;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While scrolling is off, nothing is intercepted and children get every gesture.
        if (isCanScroll) {
            final int action = ev.getAction();
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    int dx = Math.abs(startX - x);
                    int dy = Math.abs(startY - y);
                    // A move is taken only when both offsets exceed 10 px and the integer ratio dx
                    // / dy is above 1, meaning dx is at least twice dy. For example, dx 30 with dy
                    // 12 gives 2 and intercepts, but dx 20 with dy 15 gives 1 and does not.
                    // Requiring dy above 10 also keeps the division from being by zero. Smaller
                    // moves fall through to ViewPager's own check.
                    if (dx > 10 && dy > 10 && (dx / dy) > 1 && mIsInterceptTouch) {
                        // Also stops ancestors from taking the rest of this gesture.
                        requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    startX = x;
                    startY = y;
                    break;
            }
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The page of the current item is measured with unlimited height and the pager takes
        // exactly that height. The height is 0 while no child holds that page.
        if (isAutoCalculateHeight) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (pagePosition(child) == getCurrentItem()) {
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = child.getMeasuredHeight();
                }
            }

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The adapter position that ViewPager keeps in a page's private layout field, read by
     * reflection as ViewPagerScroller does; -1 for a decor view or if the field can't be read.
     */
    private static int pagePosition(View child) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (lp.isDecor) {
            return -1;
        }
        try {
            Field position = LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(lp);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return -1;
        }
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);

        // Re-measures on each scroll step so the height follows whichever page is current during a
        // swipe.
        if (isAutoCalculateHeight) {
            requestLayout();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // With scrolling off, touches are not consumed and pass back to the parent.
            if (isCanScroll) {
                return super.onTouchEvent(ev);
            }
        } catch (IllegalArgumentException e) {
            if (Logger.enabled) {
                Logger.d(TAG, "pointerIndex out of range pointerIndex=-1 pointerCount=1");
            }
        }
        return false;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Recorded before delegating so dispatchTouchEvent knows whether to lift the flag for
        // multi-finger events.
        mIsDisallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public void setAutoCalculateHeight(boolean autoCalculateHeight) {
        isAutoCalculateHeight = autoCalculateHeight;
    }

    /**
     * 设置ViewPager是否可以滚动
     */
    public void setCanScroll(boolean canScroll) {
        isCanScroll = canScroll;
    }

    public void setIsInterceptTouch(boolean isInterceptTouch) {
        mIsInterceptTouch = isInterceptTouch;
    }

    public void setJumpMore(boolean jumpMore) {
        this.jumpMore = jumpMore;
    }

    public interface OnJumpMoreListener {
        public void jumpMore();

        public void jumpState(boolean jumpMore);
    }

    public void setOnJumpMoreListener(OnJumpMoreListener onJumpMoreListener) {
        this.onJumpMoreListener = onJumpMoreListener;
    }

}
