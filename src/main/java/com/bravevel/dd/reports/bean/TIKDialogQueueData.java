/*
 * Carries what is needed to show one queued CustomDialog: its Builder, the Context to show it in,
 * and two cancel flags. Public fields and the getters and setters reach the same state, so changes
 * made through either path are seen by whoever reads the object.
 */
package com.bravevel.dd.reports.bean;

import android.content.Context;

import com.bravevel.dd.reports.widget.CustomDialog;

public class TIKDialogQueueData {
    public CustomDialog.Builder builder;
    public Context context;
    public boolean isCancel;
    public boolean canceledOnTouchOutside;

    /**
     * Leaves canceledOnTouchOutside at Java's default of false.
     */
    public TIKDialogQueueData(Context context, CustomDialog.Builder builder, boolean isCancel) {
        this.context = context;
        this.builder = builder;
        this.isCancel = isCancel;
    }

    /**
     * canceledOnTouchOutside comes before isCancel here, so passing the two booleans in swapped
     * order still compiles.
     */
    public TIKDialogQueueData(Context context, CustomDialog.Builder builder, boolean canceledOnTouchOutside, boolean isCancel) {
        this.context = context;
        this.builder = builder;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.isCancel = isCancel;
    }

    public CustomDialog.Builder getBuilder() {
        return builder;
    }

    public Context getContext() {
        return context;
    }

    public boolean isCancel() {
        return isCancel;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public void setBuilder(CustomDialog.Builder builder) {
        this.builder = builder;
    }

    public void setCancel(boolean cancel) {
        isCancel = cancel;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
