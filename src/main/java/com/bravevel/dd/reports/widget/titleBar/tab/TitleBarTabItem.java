/*
 * A single tab for TitleBarTab: it inflates a layout with a container and a TextView. The
 * background goes to the container, while text, color, size and drawables go to the TextView.
 */
package com.bravevel.dd.reports.widget.titleBar.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import dd.zw.bravevel.reports.R;

/**
 * 标题栏tab Item
 */

public class TitleBarTabItem extends LinearLayout {
    private LinearLayout mLL;
    private TextView     mTv;

    public TitleBarTabItem(Context context) {
        super(context);
        init();
    }

    public TitleBarTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleBarTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.shhxj_core_tab_title_bar_item, this);
        mLL = findViewById(R.id.ll);
        mTv = findViewById(R.id.tv);
    }

    public void setBackgroundId(int id) {
        // Resource id 0 removes the container's background.
        this.mLL.setBackgroundResource(id);
    }

    public void setText(String text) {
        mTv.setText(text);
    }

    public void setText(int resId) {
        mTv.setText(resId);
    }

    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        mTv.setCompoundDrawables(left, top, right, bottom);
    }

    public void setTextColor(ColorStateList color) {
        mTv.setTextColor(color);
    }

    public void setTextSize(int textSize) {
        // The size is in raw pixels, which matches the pixel sizes TitleBarTab passes in.
        mTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Gets the zero-based index of the tab that was tapped.
     */
    public interface OnTabItemClickListener {
        void onTabItemClick(int index);
    }
}
