/*
 * Base FragmentActivity that adds swipe-from-left-edge back navigation through
 * SwipeBackActivityHelper and watches ACTION_UP touches that land outside the focused EditText.
 * onCreate must build the helper before getSwipeBackLayout or onPostCreate use it, and
 * findViewById falls back to the helper for views not found in the content.
 */
package com.bravevel.dd.reports.base.swipebacklayout;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

/**
 * Function: Activity滑动返回
 */

public class SwipeBackActivity extends FragmentActivity {
    private SwipeBackActivityHelper swipeBackHelper;
    protected boolean swipeEnabled = true;

    /**
     * Returns false for anything that is not an EditText. Otherwise it compares the view's window
     * position and size with the event coordinates, and the strict comparisons count a touch on
     * the exact edge as outside.
     */
    public static boolean isTouchOutside(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 清除并重新请求editText焦点
     *
     * @param editText
     * @return boolean
     */
    public Boolean refocusEditText(EditText editText) {
        // Clearing and then requesting focus resets the field's focus state. The result is always
        // false, so dispatchTouchEvent continues normally.
        editText.clearFocus();
        editText.requestFocus();

        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This only runs while swipeEnabled is true.
        if (event.getAction() == MotionEvent.ACTION_UP && swipeEnabled) {
            View view = this.getCurrentFocus();
            if (isTouchOutside(view, event)) {
                // The cast holds because isTouchOutside returns true only for an EditText.
                if (refocusEditText((EditText) view)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        // This depends on swipeBackHelper, which onCreate creates.
        return swipeBackHelper.getSwipeBackLayout();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int id) {
        View view = super.findViewById(id);
        // Views that are not in the activity's own hierarchy are looked up through the swipe-back
        // helper.
        if (view == null && swipeBackHelper != null) {
            return (T) swipeBackHelper.findViewById(id);
        }
        return (T) view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackHelper = new SwipeBackActivityHelper(this);
        swipeBackHelper.onActivityCreate();
        // Only the left edge starts a swipe-back gesture.
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();
    }
}
