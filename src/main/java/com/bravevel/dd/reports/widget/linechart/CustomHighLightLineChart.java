/*
 * Line chart that installs CustomHighLightLineChartRenderer and passes the two highlight-circle
 * switches on to it. It also keeps an enclosing scrolling parent from taking over touches. Every
 * event asks the parent not to intercept, and a horizontal drag is measured against the press
 * position recorded on ACTION_DOWN.
 */
package com.bravevel.dd.reports.widget.linechart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;

public class CustomHighLightLineChart extends LineChart {

    private final Point downPoint = new Point();

    public CustomHighLightLineChart(Context context) {
        super(context);

    }

    public CustomHighLightLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHighLightLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // init runs from the library's constructors, so the custom renderer is in place before any
        // drawing. The setters below only act on this renderer type.
        mRenderer = new CustomHighLightLineChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = (int) event.getX();
                downPoint.y = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.i("getScrollX ", getScrollX() + "");
                // Applies when the view's scaleX is above 1 and the finger has moved more than 5
                // px horizontally from the press point.
                if (getScaleX() > 1 && Math.abs(event.getX() - downPoint.x) > 5) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setCustomHighLightCircles(boolean isHighLight) {
        if (mRenderer != null && mRenderer instanceof CustomHighLightLineChartRenderer) {
            ((CustomHighLightLineChartRenderer) mRenderer).setCustomHighLightCircles(isHighLight);
        }
    }

    /**
     * The inner circle only shows while the outer circles from setCustomHighLightCircles are also
     * enabled.
     */
    public void setCustomHighLightCircleHoles(boolean isHighLight) {
        if (mRenderer != null && mRenderer instanceof CustomHighLightLineChartRenderer) {
            ((CustomHighLightLineChartRenderer) mRenderer).setCustomHighLightCircleHoles(isHighLight);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs on every event before the chart handles it, so the parent does not intercept
        // any gesture that reaches the chart.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
