/*
 * Round image view that adds no behaviour to the library's CircleImageView; each of its three
 * constructors passes its arguments straight to the matching super constructor.
 */
package com.bravevel.dd.reports.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round image view (de.hdodenhof's CircleImageView) under the app's widget package.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
