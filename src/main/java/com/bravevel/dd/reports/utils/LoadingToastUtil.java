/*
 * Shows loading dialogs, at most one per activity class, and centred toasts. A static map keys
 * each LoadingDialog by the activity's simple class name. showLoadingWithCancel reshows an
 * existing entry, and dismissLoading dismisses the entry and removes it so the next show builds a
 * new dialog. Toasts always use the application context from AppUtils and are shown directly on
 * the main thread or posted to it from other threads.
 */
package com.bravevel.dd.reports.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bravevel.dd.reports.widget.LoadingDialog;

import dd.zw.bravevel.reports.R;

import java.util.HashMap;
import java.util.Map;

public class LoadingToastUtil {

    /**
     * Keyed by simple class name, so two live instances of the same activity class share one
     * dialog.
     */
    private static Map<String, LoadingDialog> loadingDialogs = new HashMap<>();

    private static Handler handler;

    public static void dismissLoading(Context context, boolean withAnim) {
        String contextName = context.getClass().getSimpleName();
        // With no dialog stored for this class the call does nothing.
        if (loadingDialogs.containsKey(contextName) && loadingDialogs.get(contextName) != null) {
            loadingDialogs.get(contextName).dismiss(withAnim);
            loadingDialogs.remove(contextName);
        }
    }

    public static void showToast(String text) {
        if (AppUtils.getAppContext() != null) {
            makeToast(AppUtils.getAppContext(), text);
        }
    }

    public static LoadingDialog showLoading(Activity activity) {
        return showLoadingWithCancel(activity, true);
    }

    public static LoadingDialog showLoadingWithCancel(Activity activity, boolean cancelable) {
        String contextName = activity.getClass().getSimpleName();
        // A reused dialog keeps the cancelable flag it was created with; the argument only affects
        // a newly built dialog.
        if (loadingDialogs.containsKey(contextName) && loadingDialogs.get(contextName) != null) {
            LoadingDialog loadingDialog = loadingDialogs.get(contextName);
            loadingDialog.show(activity);
            return loadingDialog;
        }
        LoadingDialog dialog = new LoadingDialog(activity, cancelable);
        dialog.show(activity);
        loadingDialogs.put(contextName, dialog);
        return dialog;
    }

    /**
     * 弹出Toast提示
     */
    private static void makeToast(Context context, String text) {
        if (context != null) {
            // On the main thread the toast uses the custom centred layout; from other threads a
            // plain default toast is posted to the main looper instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                final Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                @SuppressLint("InflateParams")
                View layout = LayoutInflater.from(context).inflate(R.layout.frame_custom_toast_view, null);
                ((TextView) layout.findViewById(R.id.tv_toast)).setText(text);
                toast.setView(layout);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                // Created on the first toast requested off the main thread, then kept for later
                // posts.
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }
}
