/*
 * Wraps a transparent-background progress Dialog that is built only when AppUtils.isActivityAlive
 * accepts the context; otherwise each method finds no dialog and does nothing or returns false.
 * show() displays the dialog and dismiss() hides it, and both swallow any exception.
 */
package com.bravevel.dd.reports.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.bravevel.dd.reports.utils.AppUtils;

import dd.zw.bravevel.reports.R;

public class LoadingDialog {

    private ProgressWheel ivLoading;
    private Dialog progressDialog;

    public LoadingDialog(Context context) {
        this(context, true);
    }

    public LoadingDialog(Context context, boolean isCancelable) {
        // When this check fails, progressDialog stays null for the life of the object.
        if (AppUtils.isActivityAlive(context, true)) {
            progressDialog = new Dialog(context, R.style.progress_s_dialog);
            progressDialog.setContentView(R.layout.dialog_s_progress);
            progressDialog.setCancelable(isCancelable);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void dismiss() {
        dismiss(false);
    }

    /**
     * Passing true also drops the dialog, so later show() calls do nothing until a new
     * LoadingDialog is made.
     */
    public void dismiss(boolean isDestroyView) {
        try {
            if (progressDialog != null) {
                if (ivLoading != null) {
                    ivLoading.stopSpinning();
                    if (isDestroyView) {
                        ivLoading = null;
                    }
                }
                progressDialog.dismiss();
                if (isDestroyView) {
                    progressDialog = null;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * False when the dialog was never built or was released by dismiss(true).
     */
    public boolean isShowing() {
        if (progressDialog != null) {
            return progressDialog.isShowing();
        } else
            return false;
    }

    public void show(Activity activity) {
        try {
            if (AppUtils.isActivityAlive(activity, true) && progressDialog != null) {
                if (ivLoading != null) {
                    ivLoading.spin();
                }
                // Skips show() when the dialog is already visible, so repeated calls have no
                // further effect.
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        } catch (Exception e) {
        }
    }
}
