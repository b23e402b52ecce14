/*
 * Shows queued dialogs one at a time: enqueue appends a TIKDialogQueueData and showNext builds a
 * Dialog from the head entry and shows it. The dismiss listener set in showNext removes the head
 * and calls showNext again, so entries are shown in insertion order, one per dismissal. The fields
 * dialog and context hold what showNext last built, and enqueue reads them to decide whether to
 * wait, dismiss or show. Exceptions in both paths are swallowed and printed only when DEBUG is
 * set.
 */
package com.bravevel.dd.reports.utils

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import com.bravevel.dd.reports.bean.TIKDialogQueueData
import config.DebugConfig.DEBUG
import java.util.LinkedList

class DialogQueue {

    /**
     * The head is the entry on screen or about to be; entries leave only through removeFirst in
     * the dismiss listener or in the null-context branch.
     */
    private val queue = LinkedList<TIKDialogQueueData>()

    private var dialog: Dialog? = null
    private var context: Context? = null

    private fun isQueueEmpty(): Boolean {
        return queue.isEmpty()
    }

    private fun currentData(): TIKDialogQueueData {
        return queue.first()
    }

    fun enqueue(data: TIKDialogQueueData) {
        try {
            if (isQueueEmpty()) {
                queue.addLast(data)
            } else {
                // Skip dialogs whose text is already queued
                for (element in queue) {
                    // A new entry is dropped when its desc contains the desc of any queued entry;
                    // an empty desc, new or queued, never drops it.
                    if (!TextUtils.isEmpty(data.builder?.desc) && !TextUtils.isEmpty(element.builder?.desc)
                            && data.builder?.desc?.contains(element.builder?.desc!!)!!
                    ) {
                        // For example, with "Saved" queued, a new "Saved successfully" contains it
                        // and is dropped, while a new "Save" is kept because it does not contain
                        // "Saved".
                        return
                    }
                }
                queue.addLast(data)
                // While a dialog is showing, the new entry waits at the tail and the dismiss
                // listener will reach it later.
                if (dialog != null && dialog!!.isShowing) {
                    // A dialog from another context is dismissed so the queue moves on
                    if (context != data.context && context != null) {
                        if (dialog != null) {
                            dialog!!.dismiss()
                        }
                    }
                    return
                }
            }
            showNext()
        } catch (e: Exception) {
            if (DEBUG) {
                e.printStackTrace()
            }
        }
    }

    private fun showNext() {
        try {
            if (!isQueueEmpty()) {
                val current = currentData()
                dialog = current.builder?.create()
                context = current.context
                dialog?.apply {
                    setCancelable(current.isCancel)
                    setCanceledOnTouchOutside(current.canceledOnTouchOutside)
                    setOnDismissListener {
                        try {
                            queue.removeFirst()
                            showNext()

                        } catch (e: Exception) {
                            if (DEBUG) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // An entry with no context is removed unshown and the next one is tried at once,
                // so it never holds up the queue.
                if (current.context != null) {
                    dialog?.show()
                } else {
                    queue.removeFirst()
                    showNext()
                }

            }
        } catch (e: Exception) {
            if (DEBUG) {
                e.printStackTrace()
            }
        }
    }
}
