/*
 * Adds nothing to LinearLayoutManager; its one constructor gives the default vertical, unreversed
 * layout.
 */
package com.bravevel.dd.reports.widget.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager of the app's lists.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }
}
