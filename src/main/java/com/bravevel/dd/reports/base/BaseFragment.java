/*
 * Caches the host activity on attach and returns it from getContext, so getContext is null before
 * onAttach or when the host is not a FragmentActivity. On attach it also stores the application
 * context in AppUtils when none is stored yet. It hands out a lazily built Handler, and after the
 * view is created it picks up the shared title bar only when all three title ids are in the
 * layout.
 */
package com.bravevel.dd.reports.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bravevel.dd.reports.utils.AppUtils;
import com.bravevel.dd.reports.utils.Logger;
import com.bravevel.dd.reports.widget.titleBar.TitleBar;

import dd.zw.bravevel.reports.R;

public class BaseFragment extends Fragment {
    private UiHandler handler;
    protected FragmentActivity activity;
    private boolean hasTitleBar = true;
    protected LinearLayout titleLayout;
    protected TitleBar titleBar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Logger.enabled) Logger.log("onAttach");
        if (context instanceof FragmentActivity) {
            this.activity = (FragmentActivity) context;
        }
//        应用上下文对象
        if (AppUtils.getAppContext() == null) {
            AppUtils.setAppContext(context.getApplicationContext());
        }
    }

    /**
     * When AppUtils reports the main thread, the no-argument constructor binds to the calling
     * thread's looper; otherwise the main looper is passed explicitly. The handler is built once
     * and then reused.
     */
    public Handler getHandler() {
        if (handler == null) {
            if (AppUtils.isMainThread()) {
                handler = new UiHandler();
            } else {
                handler = new UiHandler(Looper.getMainLooper());
            }
        }
        return handler;
    }

    /**
     * Returns the cached activity instead of calling the framework's getContext.
     */
    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three ids must be present; otherwise hasTitleBar is false and titleLayout and
        // titleBar are not assigned.
        if (view.findViewById(R.id.titleLayout) != null
                && view.findViewById(R.id.statusLayout) != null
                && view.findViewById(R.id.tb_common_title_bar) != null) {
            hasTitleBar = true;
            titleLayout = view.findViewById(R.id.titleLayout);
            titleBar = view.findViewById(R.id.tb_common_title_bar);
        } else {
            hasTitleBar = false;
        }
    }

    /**
     * A static nested class, so the handler keeps no reference to the fragment.
     */
    private static class UiHandler extends Handler {
        UiHandler(Looper looper) {
            super(looper);
        }

        UiHandler() {}
    }
}
