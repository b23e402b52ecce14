/*
 * A CoordinatorLayout with the same interception rule as the collapsing toolbar variant, plus an
 * optional touch listener. If the chart flag is set, or the move is sideways by more than 10 px,
 * children keep the touch. setOnCoordinatorLayoutTouchListener stores the listener and creates a
 * GestureDetector, and onTouchEvent feeds events to it. The gesture callbacks report true on down,
 * show press, scroll and long press. They report false on fling and single tap, and onTouchEvent
 * also reports false on up and cancel.
 */
package com.bravevel.dd.reports.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bravevel.dd.reports.utils.Logger;

import config.DebugConfig;

/**
 * <p>
 * 描述：触摸在图表中或横向滑动时不拦截触摸事件，交给子 View 处理。
 */
public class CustomCoordinatorLayout extends CoordinatorLayout {
    public CustomCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public CustomCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
                // Start point for the sideways test; each MOVE is compared with this, not with the
                // previous move.
                lastX = ev.getX();
                lastY = ev.getY();
                isHorizontalMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float diffX = ev.getX() - lastX;
                float diffY = ev.getY() - lastY;
                // For example, dx 25 and dy 10 gives 15 > 10, so the move is horizontal and is not
                // intercepted.
                isHorizontalMove = Math.abs(diffX) - Math.abs(diffY) > 10;
                break;
        }

        if (isTouchInChart || isHorizontalMove) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    public void setIsTouchInChart(boolean isTouchInChart) {
        this.isTouchInChart = isTouchInChart;
    }

    private OnCoordinatorLayoutTouchListener listener;
    /**
     * Null until a listener is set, so before that onTouchEvent does no gesture detection.
     */
    private GestureDetector mGestureDetector;



    public void setOnCoordinatorLayoutTouchListener(OnCoordinatorLayoutTouchListener listener){
        this.listener = listener;
        // Each call builds a new detector; after a null listener the detector still runs, but
        // every callback skips the report.
        mGestureDetector = new GestureDetector(getContext(), new MyGestureListener());

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(null != mGestureDetector) {
            // The detector's result is ignored; the return value comes from super.onTouchEvent.
            mGestureDetector.onTouchEvent(event);
        }
        // Compares the raw action, so a secondary pointer's up, which carries a pointer index,
        // does not match.
        if(MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()){
            if(null != listener){
                listener.onTouch(false);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * An inner class, so each callback reads the outer listener field at the moment it fires.
     */
    class MyGestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            if(null != listener){
                listener.onTouch(true);
            }
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2,
                               float velocityX, float velocityY) {
            if (DebugConfig.DEBUG) {
                // e1 is checked for null because the platform may pass no start event to onFling.
                Logger.log("onFling:" + (null == e1 ? "" : e1.getAction()) +"--"+ (null == e2 ? "" : e2.getAction()));
            }
            if(null != listener){
                listener.onTouch(false);
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (DebugConfig.DEBUG) {
                Logger.log("onLongPress:" + e.getAction());
            }
            if(null != listener){
                // A long press counts as a touch still under way.
                listener.onTouch(true);
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            if(null != listener){
                listener.onTouch(true);
            }
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
            if(null != listener){
                listener.onTouch(true);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if(null != listener){
                // A single tap ends the touch, so it reports false.
                listener.onTouch(false);
            }
            return false;
        }

    }



    /**
     * true means a touch is under way; false means it has ended.
     */
    public interface OnCoordinatorLayoutTouchListener {
        void onTouch(boolean isTouchChart);
    }
}
