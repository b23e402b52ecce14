/*
 * A skin-aware LinearLayout that only stores a message string and a dialog reference given by
 * callers, and returns the message.
 */
package com.bravevel.dd.reports.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;

import skin.support.widget.SkinCompatLinearLayout;

/**
 * All three constructors only pass their arguments to the skin-aware base class.
 */
public class CustomDialogView extends SkinCompatLinearLayout {

    private String message;
    private Dialog mDialog;

    public CustomDialogView(Context context) {
        super(context);
    }

    public CustomDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getMessage() {
        return message;
    }

    public void setDialog(Dialog dialog) {
        this.mDialog = dialog;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
