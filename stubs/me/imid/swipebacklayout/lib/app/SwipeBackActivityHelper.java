// Stand-in for SwipeBackLayout's SwipeBackActivityHelper (me.imid.swipebacklayout.lib:library 1.1.0, not
// served here): the members an activity calls. The swipe gesture is not rebuilt, so the SwipeBackLayout is
// made but not put around the activity's views.
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;
import android.view.View;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivityHelper {

    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /** Looks in the activity's window, once it has one. */
    public View findViewById(int id) {
        View decor = activity.getWindow().peekDecorView();
        return decor != null ? decor.findViewById(id) : null;
    }
}
