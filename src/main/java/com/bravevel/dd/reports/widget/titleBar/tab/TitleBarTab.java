/*
 * A horizontal row of tabs built from a list of strings or of Item objects. Style attributes give
 * the background for the first, middle and last tab, and the text color and size. setList and
 * setItemList clear the row and add one TitleBarTabItem per entry, each with equal weight and its
 * index as tag. A shared click listener reads that tag, marks the tab selected, then tells the
 * OnTabItemClickListener. The style setters only affect tabs built by a later list call.
 */
package com.bravevel.dd.reports.widget.titleBar.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import dd.zw.bravevel.reports.R;

import styleable.StyleAttrs;

import java.util.List;

/**
 * 标题栏tab容器
 */

public class TitleBarTab extends LinearLayout implements View.OnClickListener {
    private int mBgLeft;
    private int mBgRight;
    private int mBgMiddle;
    private int mTextSize;
    private ColorStateList mTextColor;
    private TitleBarTabItem.OnTabItemClickListener mOnTabItemClickListener;

    /**
     * The tag is the index set when the list was built; the selection is updated before the
     * outside listener runs, so it sees the new state.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() instanceof Integer) {
                int index = (int)v.getTag();
                setItemSelected(index);
                if (mOnTabItemClickListener != null) {
                    mOnTabItemClickListener.onTabItemClick(index);
                }
            }
        }
    };

    public TitleBarTab(Context context) {
        this(context, null);
    }

    public TitleBarTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attribute indices 0 to 4 follow the order of the StyleAttrs.titleBarTab array; a missing
        // background gives resource id 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleAttrs.titleBarTab);
        mBgLeft = ta.getResourceId(0, 0);
        mBgMiddle = ta.getResourceId(1, 0);
        mBgRight = ta.getResourceId(2, 0);
        mTextColor = ta.getColorStateList(3);
        // The default size comes from the text_size_16 dimension, in pixels.
        mTextSize = ta.getDimensionPixelSize(4, getResources().getDimensionPixelSize(R.dimen.text_size_16));
        if (mTextColor == null) {
            mTextColor = ColorStateList.valueOf(0xFFA5A5A5);
        }
        // The TypedArray is recycled once every value has been read.
        ta.recycle();
        setOrientation(HORIZONTAL);
    }

    /**
     * Does nothing; tabs use mOnClickListener instead.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * An index at or past the child count returns with no change; a negative index deselects every
     * tab because no i matches. Example: with 3 tabs, index 3 returns at once and index 1 selects
     * only the second tab.
     */
    public void setItemSelected(int index) {
        final int childCount = this.getChildCount();
        if (childCount <= index) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i) instanceof TitleBarTabItem) {
                ((TitleBarTabItem)getChildAt(i)).setSelected(index == i);
            }
        }
    }

    public void setItemBgLeft(int bgLeft) {
        this.mBgLeft = bgLeft;
    }

    public void setItemBgRight(int bgRight) {
        this.mBgRight = bgRight;
    }

    public void setItemBgMiddle(int bgMiddle) {
        this.mBgMiddle = bgMiddle;
    }

    /**
     * Wraps one color so every state of the tab uses the same color.
     */
    public void setItemTextColor(int textColor) {
        this.mTextColor = ColorStateList.valueOf(textColor);
    }

    public void setItemTextColor(ColorStateList textColor) {
        this.mTextColor = textColor;
    }

    public void setItemTextSize(int textSize) {
        this.mTextSize = textSize;
    }

    public void setList(List<String> list) {
        removeAllViews();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            String itemText = list.get(i);
            TitleBarTabItem item = new TitleBarTabItem(getContext());
            // The first tab gets the left background, the last the right, the rest the middle; a
            // single tab gets the left one, since i == 0 is tested first. Example: three entries
            // give left, middle, right.
            item.setBackgroundId(i == 0 ? mBgLeft : (i == list.size() - 1 ? mBgRight : mBgMiddle));
            item.setTextColor(mTextColor);
            item.setTextSize(mTextSize);
            item.setText(itemText);
            item.setTag(i);
            item.setOnClickListener(mOnClickListener);
            LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Weight 1 on every tab splits the row's spare width equally among them.
            params.weight = 1;
            this.addView(item, params);
        }
    }

    public void setItemList(List<Item> list) {
        removeAllViews();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Item itemBean = list.get(i);
            TitleBarTabItem item = new TitleBarTabItem(getContext());
            item.setBackgroundId(i == 0 ? mBgLeft : (i == list.size() - 1 ? mBgRight : mBgMiddle));
            item.setTextColor(mTextColor);
            item.setTextSize(mTextSize);
            item.setText(itemBean.text);
            // TextView.setCompoundDrawables draws the drawable at its current bounds, so the
            // caller must set them beforehand.
            item.setCompoundDrawables(itemBean.drawableLeft, null, null, null);
            item.setTag(i);
            item.setOnClickListener(mOnClickListener);
            LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            this.addView(item, params);
        }
    }

    public void setOnItemClickListener(TitleBarTabItem.OnTabItemClickListener listener) {
        this.mOnTabItemClickListener = listener;
    }

    /**
     * One tab entry: its text and an optional icon shown to the left of it.
     */
    public static class Item {
        public String       text;
        public Drawable     drawableLeft;

        public Item(String text, Drawable drawableLeft) {
            this.text = text;
            this.drawableLeft = drawableLeft;
        }
    }
}
