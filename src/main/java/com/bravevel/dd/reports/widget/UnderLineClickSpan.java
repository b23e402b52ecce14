/*
 * Draws a clickable span in the blue color resource with an underline and passes each click to an
 * optional listener; the context is kept only to look up that color whenever the span is drawn.
 */
package com.bravevel.dd.reports.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import dd.zw.bravevel.reports.R;

public class UnderLineClickSpan extends ClickableSpan {

    private Context context;
    private OnAllSpanClickListener clickListener;

    public UnderLineClickSpan(Context context, OnAllSpanClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View widget) {
        // With no listener the click is ignored.
        if (clickListener != null) clickListener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The color is looked up again each time the text is drawn.
        ds.setColor(context.getResources().getColor(R.color.shhxj_color_blue));
        ds.setUnderlineText(true);
    }


    public interface OnAllSpanClickListener {
        void onClick(View v);
    }
}
