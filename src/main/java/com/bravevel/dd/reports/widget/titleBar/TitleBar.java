/*
 * A title bar view that inflates a layout holding left, middle and right LinearLayout slots plus a
 * divider line, and lets callers place views into those slots or replace its whole content. Adding
 * to the left or right slot re-measures the bar and gives the middle slot equal left and right
 * margins, so centered content stays clear of the wider side. Each slot gets a Boolean true tag
 * once something is put in it. setContent removes every child, including the inflated slots and
 * line, and puts the given view in their place.
 */
package com.bravevel.dd.reports.widget.titleBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import dd.zw.bravevel.reports.R;

public class TitleBar extends FrameLayout {
    private LinearLayout  mLeft;
    private LinearLayout  mRight;
    private LinearLayout  mMiddle;
    private View          mLine;
    private OnClickListener mOnClickListener;

    public TitleBar(Context context) {
        super(context);
        init();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor, so the slot and line fields are set before any public method
     * can use them.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.shhxj_core_common_titlebar_layout, this);

        mLeft = findViewById(R.id.title_bar_left_ll);
        mRight = findViewById(R.id.title_bar_right_ll);
        mMiddle = findViewById(R.id.title_bar_middle_ll);
        mLine = findViewById(R.id.title_line);
    }

    /**
     * 给titile的中间文字设置marhgin，
     * 不能超过左右标题宽度，
     * 否则可能会覆盖到左侧或者右侧标题
     */
    private void setMiddleMargin() {
        // A measure spec of 0 is UNSPECIFIED with size 0, so the children report the widths they
        // want even before a layout pass has run.
        measure(0, 0);
        int sideWidth = Math.max(mLeft.getMeasuredWidth(), mRight.getMeasuredWidth());
        if (mMiddle != null) {
            // Margins are set only when the middle slot has RelativeLayout params; otherwise this
            // method changes nothing.
            if (mMiddle.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mMiddle.getLayoutParams();
                // Both margins come from the wider side, which keeps the middle centered. Example:
                // left 40px, right 100px, gap 8px gives 100 + 8 * 2 = 116px on each side.
                lp.leftMargin = lp.rightMargin = sideWidth + getResources().getDimensionPixelOffset(R.dimen.title_center_gap_size) * 2;
                mMiddle.setLayoutParams(lp);
            }
        }
    }

    /**
     * Replaces whatever the left slot held, whereas setRight and the gravity overload of setLeft
     * append.
     */
    public void setLeft(View view) {
        if (view != null) {
            mLeft.removeAllViews();
            mLeft.addView(view);
            mLeft.setTag(true);
            setMiddleMargin();
        }
    }

    public void setRight(View view) {
        if (view != null) {
            mRight.addView(view);
            mRight.setTag(true);
            setMiddleMargin();
        }
    }

    public void setMiddle(View view) {
        if (view != null) {
            mMiddle.addView(view);
            mMiddle.setTag(true);
        }
    }

    /**
     * The gravity places v inside this FrameLayout, which now holds only v.
     */
    public void setContent(View v, int gravity) {
        if (v != null) {
            removeAllViews();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = gravity;
            v.setLayoutParams(params);
            addView(v);
        }
    }

    public void setContent(View v) {
        if (v != null) {
            removeAllViews();
            addView(v);
        }
    }

    public void setLeft(View view, int gravity) {
        if (view != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = gravity;
            view.setLayoutParams(params);
            mLeft.addView(view);
            mLeft.setTag(true);
            setMiddleMargin();
        }
    }

    public void addLeft(View view) {
        if (view != null) {
            mLeft.addView(view);
            mLeft.setTag(true);
            setMiddleMargin();
        }
    }

    /**
     * Clears the views only; the slot tag and the middle margins stay as they were until the next
     * add recomputes them.
     */
    public void removeLeft() {
        mLeft.removeAllViews();
    }

    public void removeRight() {
        mRight.removeAllViews();
    }

    public void removeMiddle() {
        mMiddle.removeAllViews();
    }

    public void setRight(View view, int gravity) {
        if (view != null) {
            // Unlike the left and middle overloads, the height is MATCH_PARENT, so the view fills
            // the slot's height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = gravity;
            view.setLayoutParams(params);
            mRight.addView(view);
            mRight.setTag(true);
            setMiddleMargin();
        }
    }

    /**
     * false gives INVISIBLE rather than GONE, so the slot keeps its space and the middle margins
     * still fit.
     */
    public void setRightShowOrHide(boolean visibility) {
        mRight.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Does not recompute the middle margins; only the left and right setters do.
     */
    public void setMiddle(View view, int gravity) {
        if (view != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = gravity;
            view.setLayoutParams(params);
            mMiddle.addView(view);
            mMiddle.setTag(true);
        }
    }

    public void setHideLine(boolean hideLine){
        if(mLine != null) {
            mLine.setVisibility(hideLine ? View.GONE:View.VISIBLE);
        }
    }

    public void setLineColor(int color) {
        mLine.setBackgroundColor(color);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
        super.setOnClickListener(l);
    }
}
