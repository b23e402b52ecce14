package com.bravevel.dd.reports.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.bravevel.dd.reports.bean.TIKDialogQueueData;
import com.bravevel.dd.reports.widget.CustomDialog;

/**
 * Two-button confirm dialogs, shown one at a time through a DialogQueue. An empty cancel text
 * leaves only the OK button and the dialog cannot be cancelled; a cancel button without a listener
 * just closes the dialog.
 */
public class ConfirmDialogHelper {

    private static ConfirmDialogHelper instance;

    private final DialogQueue queue = new DialogQueue();

    private ConfirmDialogHelper() {
    }

    public static synchronized ConfirmDialogHelper getInstance() {
        if (instance == null) {
            instance = new ConfirmDialogHelper();
        }
        return instance;
    }

    public void show(Context context, String message, String cancelText, DialogInterface.OnClickListener onCancel,
                     String okText, DialogInterface.OnClickListener onOk) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(message);
        builder.desc = message;
        enqueue(context, builder, cancelText, onCancel, okText, onOk);
    }

    /** A titled dialog around content, such as the captcha form of the login screen. */
    public void verifyCodeLoginConfirmDialog(Activity activity, String title, boolean boldTitle, View content,
                                             String cancelText, DialogInterface.OnClickListener onCancel,
                                             String okText, DialogInterface.OnClickListener onOk) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);
        builder.setTitle(title, boldTitle);
        builder.desc = title;
        builder.setContentView(content);
        enqueue(activity, builder, cancelText, onCancel, okText, onOk);
    }

    private void enqueue(Context context, CustomDialog.Builder builder, String cancelText,
                         DialogInterface.OnClickListener onCancel, String okText, DialogInterface.OnClickListener onOk) {
        boolean cancelable = !TextUtils.isEmpty(cancelText);
        if (cancelable) {
            builder.setNegativeButton(cancelText, onCancel != null ? onCancel : new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        builder.setPositiveButton(okText, onOk);
        queue.enqueue(new TIKDialogQueueData(context, builder, cancelable));
    }
}
