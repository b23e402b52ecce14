/*
 * A CollapsingToolbarLayout that stops intercepting touches when an outside flag says the touch is
 * in a chart, or when the finger moves mostly sideways. In both cases child views keep the
 * gesture; otherwise the parent's own interception decides. The flag is set through
 * setIsTouchInChart and stays until it is changed.
 */
package com.bravevel.dd.reports.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * <p>
 * 描述：触摸在图表中或横向滑动时不拦截触摸事件，交给子 View 处理。
 */
public class CustomCollapseingToolbarLayout extends CollapsingToolbarLayout {
    public CustomCollapseingToolbarLayout(@NonNull Context context) {
        super(context);
    }

    public CustomCollapseingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCollapseingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isTouchInChart = false;

    private float lastX = 0;
    private float lastY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isHorizontalMove = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN records the start point; each later MOVE is measured from it, not from the
                // previous move.
                lastX = ev.getX();
                lastY = ev.getY();
                isHorizontalMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float diffX = ev.getX() - lastX;
                float diffY = ev.getY() - lastY;
                // A move counts as horizontal when |dx| exceeds |dy| by more than 10 px. For
                // example, dx 30 and dy 15 gives 15 > 10, which is true, while dx 20 and dy 15
                // gives 5, which is false. Other actions leave this false.
                isHorizontalMove = Math.abs(diffX) - Math.abs(diffY) > 10;
                break;
        }

        // The chart flag alone is enough, so vertical drags inside a chart also go to the
        // children.
        if (isTouchInChart || isHorizontalMove) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void setIsTouchInChart(boolean isTouchInChart) {
        this.isTouchInChart = isTouchInChart;
    }
}
