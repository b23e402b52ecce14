// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0, not served here): draws a line chart's data.
// The stand-in chart draws nothing; what subclasses use is kept.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer {

    protected final LineDataProvider mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
    }

    /** Would draw the highlight lines of these values; the stand-in draws none. */
    public void drawHighlighted(Canvas c, Highlight[] indices) {
    }

    /** Whether the entry is one of the set's points (the whole set is in view: the stand-in does not scroll). */
    protected boolean isInBoundsX(Entry e, ILineDataSet set) {
        return e != null && set.getEntryForXValue(e.getX(), e.getY()) == e;
    }
}
