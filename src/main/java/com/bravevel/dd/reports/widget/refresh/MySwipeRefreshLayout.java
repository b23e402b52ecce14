package com.bravevel.dd.reports.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;

/**
 * Pull-to-refresh container of the screens, driven as a SwipeRefreshLayout
 * (setOnRefreshListener, setRefreshing, isRefreshing) and showing its spinner.
 * The two static defaults are the SmartRefreshLayout-style settings of the app (initializer and
 * header creator); they are kept here for the whole process, and a SwipeRefreshLayout has no
 * header to apply them to.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private static DefaultRefreshInitializer sRefreshInitializer;
    private static DefaultRefreshHeaderCreator sHeaderCreator;

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        sRefreshInitializer = initializer;
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }
}
