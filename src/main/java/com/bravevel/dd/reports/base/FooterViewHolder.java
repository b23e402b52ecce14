/*
 * Holder for the loading footer. It looks up the loading and completed layouts that the adapter
 * switches between, and the text view that shows the custom end-of-list text.
 */
package com.bravevel.dd.reports.base;

import android.view.View;
import android.widget.TextView;

import dd.zw.bravevel.reports.R;

public class FooterViewHolder extends BaseViewHolder {
    public View loadingView;
    public View completeView;
    public TextView loadOverTextView;
    public FooterViewHolder(View view) {
        super(view);
        loadingView = view.findViewById(R.id.loadingLayout);
        completeView = view.findViewById(R.id.completeLayout);
        loadOverTextView = view.findViewById(R.id.load_over_text);
    }
}
