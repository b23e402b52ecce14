/*
 * Plain RecyclerView holder with no extra state, used as the parent of the empty and footer
 * holders.
 */
package com.bravevel.dd.reports.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder  extends  RecyclerView.ViewHolder{
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
