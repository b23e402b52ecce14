/*
 * Draws a row of dots that follows a ViewPager. The selected page's dot is filled with selectColor
 * and the others with normalColor, with an optional ring on each. setViewPager registers this view
 * as a page listener; onPageSelected then stores the position and redraws. Measuring and drawing
 * both count pages from the pager's adapter, using getRealCount when the adapter is a CountSource;
 * in that case drawing takes the page position modulo that count, so a repeating sequence maps
 * back to its dot. setCurrentItem needs a pager already bound.
 */
package com.bravevel.dd.reports.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.ViewConfigurationCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import styleable.StyleAttrs;

import app.adapter.CountSource;

public class CustomPointIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * A width of 0 means no ring is drawn.
     */
    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_BORDER_SELECT_COLOR = 0xFF9DA0A6;
    private static final int DEFAULT_BORDER_NORMAL_COLOR = 0xFFECEDF2;

    private ViewPager.OnPageChangeListener mPageChangeListener;

    private ViewPager mViewPager;
    /**
     * Raw pager position; with a CountSource adapter it can exceed the dot count.
     */
    private int currPage = 0;

    private float radius;
    private float space;

    private int normalColor;
    private int selectColor;

    private int lastOffset;

    private int mBorderSelectColor;
    private int mBorderNormalColor;

    private final Paint mBorderPaint = new Paint();
    private int mBorderWidth;

    public CustomPointIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Each index of StyleAttrs.pointIndicator is read into the field named on its line; both
        // dimensions default to 8 pixels when unset.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.pointIndicator);

        space = a.getDimension(6, 8);
        radius = a.getDimension(4, 8);

        normalColor = a.getColor(3, DEFAULT_BORDER_NORMAL_COLOR);
        selectColor = a.getColor(5, DEFAULT_BORDER_SELECT_COLOR);

        mBorderSelectColor = a.getColor(1, DEFAULT_BORDER_SELECT_COLOR);
        mBorderNormalColor = a.getColor(0, DEFAULT_BORDER_NORMAL_COLOR);
        mBorderWidth = a.getDimensionPixelSize(2, DEFAULT_BORDER_WIDTH);

        // The TypedArray is recycled once all values have been copied out.
        a.recycle();

        ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
    }

    /**
     * An exact size, or no bound pager, returns the given size unchanged. Otherwise the width is
     * padding + 2r per dot + space per gap + 1. For 3 dots, r=8 and space=8 with no padding that is
     * 48 + 16 + 1 = 65.
     */
    private int measureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);

        if (mode == MeasureSpec.EXACTLY || mViewPager == null) {
            // do nothing
        } else {
            int count;
            final PagerAdapter adapter = mViewPager.getAdapter();
            // A pager without an adapter keeps the size from the spec.
            if (adapter == null) {
                return size;
            }
            if (adapter instanceof CountSource) {
                count = ((CountSource) adapter).getRealCount();
            } else {
                count = adapter.getCount();
            }
            size = (int) (getPaddingLeft() + getPaddingRight() + (2 * count) * radius + (count - 1) * space + 1);
            // AT_MOST caps the computed width at the parent's limit; UNSPECIFIED keeps it as
            // computed.
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(size, MeasureSpec.getSize(widthMeasureSpec));
            }
        }
        return size;
    }

    public int getBorderWidth() {
        return mBorderWidth;
    }

    public int getBorderNormalColor() {
        return mBorderNormalColor;
    }

    public int getBorderSelectColor() {
        return mBorderSelectColor;
    }

    /**
     * Unless the mode is EXACTLY, the height is the dot diameter plus vertical padding plus 1: r=8
     * with no padding gives 17, capped under AT_MOST.
     */
    public int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            // do nothing
        } else {
            size = (int) (getPaddingTop() + getPaddingBottom() + 2 * radius + 1);
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(size, MeasureSpec.getSize(measureSpec));
            }
        }
        return size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a bound pager, or without an adapter, nothing is drawn.
        if (mViewPager == null) {
            return;
        }
        final PagerAdapter adapter = mViewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = 0;
        int currShowPage = currPage;
        if (adapter instanceof CountSource) {
            count = ((CountSource) adapter).getRealCount();
            if (count > 0) {
                // For example, with 3 real pages and currPage 7, dot 1 is highlighted. A plain
                // adapter uses currPage as it is.
                currShowPage = currPage % count;
            }
        } else {
            count = adapter.getCount();
        }

        // With no pages, -1 goes to setCurrentItem, which passes it to the pager but leaves
        // currPage, and nothing is drawn.
        if (count == 0) {
            setCurrentItem(count - 1);
            return;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // Stroke settings apply only when a ring is drawn; the ring color is still chosen per dot
        // below.
        if (mBorderWidth > 0) {
            mBorderPaint.setAntiAlias(true);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(mBorderWidth);
        }
        // Centers the dot row: width 100 with 3 dots, r=8 and space=8 gives (100 - 64) / 2 = 18,
        // so the centers fall at 26, 50 and 74 before left padding is added.
        float left = (getWidth() - (count * 2 * radius + (count - 1) * space)) / 2;
        for (int i = 0; i < count; i++) {
            if (i == currShowPage) {
                paint.setColor(selectColor);
                mBorderPaint.setColor(mBorderSelectColor);
            } else {
                paint.setColor(normalColor);
                mBorderPaint.setColor(mBorderNormalColor);
            }
            // 小圆点
            canvas.drawCircle(left + getPaddingLeft() + radius + (2 * radius + space) * i, getHeight() / 2, radius, paint);
            // 覆盖外圈
            if (mBorderWidth > 0) {
                // The ring radius is inset by half the stroke so the ring stays inside the dot:
                // r=8 and width 4 give radius 6, and the stroke spans 4 to 8.
                canvas.drawCircle(left + getPaddingLeft() + radius + (2 * radius + space) * i, getHeight() / 2,
                        radius - mBorderWidth / 2.0f, mBorderPaint);
            }

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The raw position is stored; onDraw reduces it to a dot.
     */
    @Override
    public void onPageSelected(int position) {
        currPage = position;
        invalidate();
    }

    /**
     * Setting the same color again returns early without a redraw.
     */
    public void setBorderNormalColor(int color) {
        if (color == mBorderNormalColor) {
            return;
        }

        mBorderNormalColor = color;
        invalidate();
    }

    @SuppressLint("ResourceAsColor")
    public void setBorderNormalColorResource(int resId) {
        setBorderNormalColor(getResources().getColor(resId));
    }

    public void setBorderSelectColor(int color) {
        if (color == mBorderSelectColor) {
            return;
        }

        mBorderSelectColor = color;
        invalidate();
    }

    @SuppressLint("ResourceAsColor")
    public void setBorderSelectColorResource(int resId) {
        setBorderSelectColor(getResources().getColor(resId));
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == mBorderWidth) {
            return;
        }

        mBorderWidth = borderWidth;
        invalidate();
    }

    // 需要先setViewPager才能调用，否则会报异常
    public void setCurrentItem(int pos) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not bound.");
        }
        mViewPager.setCurrentItem(pos);
        // A negative position goes to the pager but is not stored as the current dot, so nothing
        // is redrawn for it.
        if (pos >= 0) {
            currPage = pos;
            invalidate();
        }
    }

    /**
     * Neither plain color setter calls invalidate, so the change shows on the next redraw.
     */
    public void setNormalColor(int color) {
        normalColor = color;
    }

    public void setSelectColor(int color) {
        selectColor = color;
    }

    public void setViewPager(final ViewPager viewPager) {
        // Binding the same pager again does nothing.
        if (mViewPager == viewPager) {
            return;
        }
        // The adapter check runs before anything changes, so a failure keeps the previous binding.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager no adapter WTF?");
        }

        // Unregistering from the old pager stops it from driving this view after the switch.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        invalidate();
    }

}
