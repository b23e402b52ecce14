/*
 * Bare holder for the static no-more footer row, with nothing to bind.
 */
package com.bravevel.dd.reports.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class NoMoreViewHolder extends RecyclerView.ViewHolder {
    public NoMoreViewHolder(View itemView) {
        super(itemView);
    }
}
