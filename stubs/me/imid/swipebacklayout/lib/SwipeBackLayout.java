// Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib:library 1.1.0, not served here): the layout that
// would let the user swipe an activity away from an edge. The gesture is not rebuilt: a plain FrameLayout
// that keeps which edges are turned on.
package me.imid.swipebacklayout.lib;

import android.content.Context;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {

    /** Edge flag: the left edge (0 turns every edge off). */
    public static final int EDGE_LEFT = 1;

    private int edgeFlags;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }
}
