package com.bravevel.dd.reports.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Flow layout that places children left to right and wraps to a new row when the next child would
 * pass mScreenWidth.
 */
public class CustumViewGroup extends LinearLayout {

    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    private int mScreenWidth;

    public CustumViewGroup(Context context) {
        super(context);
        init();
    }

    public CustumViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The view is not laid out yet, so getLeft() and getRight() are 0 here. The width is
        // therefore the display width minus the padding offsets.
        mScreenWidth = getResources().getDisplayMetrics().widthPixels - getLeft() - getRight() - getLeftPaddingOffset() - getRightPaddingOffset();
    }

    /**
     * Positions every child as a side effect and returns the total height, using the tallest child
     * of each row for that row. This needs at least one child; onMeasure checks for that.
     */
    public int getMaxHeight(){
        int childCount = getChildCount();
        int x = 0;
        int y = 0;
        int row = 0;
        for (int index = 0; index < childCount; index++) {
            final View child = getChildAt(index);
            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();
            // Each child takes the spacing on its left. With width 100, spacing 10 and children 40
            // wide, the first sits at 10..50 and the second at 60..100. The third would need 80 +
            // 40 + 10 = 130, so it wraps.
            if ((x + childWidth + mHorizontalSpacing) > mScreenWidth) {
                x = 0;
                y += row + mVerticalSpacing;
                row = 0;
            }
            if (childHeight > row) {
                row = childHeight;
            }
            child.layout(x + mHorizontalSpacing, y, x + childWidth
                    + mHorizontalSpacing, y + childHeight);
            x += childWidth + mHorizontalSpacing;
        }

        y = y + row + mVerticalSpacing;

        return y;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int childCount = getChildCount();
        int x = 0;
        int y = 0;
        int row = 0;
        for (int index = 0; index < childCount; index++) {
            final View child = getChildAt(index);
            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();
            if ((x + childWidth + mHorizontalSpacing) > mScreenWidth) {
                x = 0;
                y += row + mVerticalSpacing;
                row = 0;
            }
            if (childHeight > row) {
                row = childHeight;
            }
            child.layout(x + mHorizontalSpacing, y, x + childWidth
                    + mHorizontalSpacing, y + childHeight);
            x += childWidth + mHorizontalSpacing;
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure the child Views first; measureChildren() skips children
        // whose visibility is GONE.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            mScreenWidth = sizeWidth;
        }
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Now calculate the size of the CustumViewGroup from the measured
        // child Views.
        if (getChildCount() == 0) {
            setMeasuredDimension(0, 0);
        } else {
            // The measured width is the parent's width, or the display width when it gives none.
            setMeasuredDimension(mScreenWidth, getMaxHeight());
        }

    }

    /**
     * New spacing applies only at the next measure and layout pass.
     */
    public void setSpacing(int hSpacing, int vSpacing) {
        mHorizontalSpacing = hSpacing;
        mVerticalSpacing = vSpacing;
    }
}
