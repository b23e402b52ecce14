/*
 * Holder for the adapter's empty row. It keeps the row as an EmptyNewView when it is one and looks
 * up the image, text and jump-text children by id; each stays null when the row has no view with
 * that id.
 */
package com.bravevel.dd.reports.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravevel.dd.reports.widget.EmptyNewView;

import dd.zw.bravevel.reports.R;

public class EmptyViewHolder extends BaseViewHolder {

    ImageView emptyImage;
    TextView emptyText;
    EmptyNewView emptyView;
    TextView jumpText;
    public EmptyViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof  EmptyNewView) {
            emptyView = (EmptyNewView) itemView;
        }
        emptyImage = itemView.findViewById(R.id.empty_iv);
        emptyText = itemView.findViewById(R.id.empty_tv);
        jumpText = itemView.findViewById(R.id.go_expert_tv);
    }
}
