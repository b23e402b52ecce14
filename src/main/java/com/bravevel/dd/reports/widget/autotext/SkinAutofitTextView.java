package com.bravevel.dd.reports.widget.autotext;

import android.content.Context;
import android.util.AttributeSet;

import me.grantland.widget.AutofitTextView;

/**
 * TextView that shrinks its text size until the text fits its width (me.grantland's
 * AutofitTextView).
 */
public class SkinAutofitTextView extends AutofitTextView {

    public SkinAutofitTextView(Context context) {
        super(context);
    }

    public SkinAutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinAutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
