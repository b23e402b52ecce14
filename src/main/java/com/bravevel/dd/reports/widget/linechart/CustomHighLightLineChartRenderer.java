/*
 * Extends the library's line renderer to draw filled circles at highlighted points, on top of the
 * normal highlight lines. Both flags start false and are set through CustomHighLightLineChart.
 * drawHighlighted reads them on each draw, so a change shows at the next redraw.
 */
package com.bravevel.dd.reports.widget.linechart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.renderer.LineChartRenderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomHighLightLineChartRenderer extends LineChartRenderer {

    private boolean mCustomHighLightCircles;
    private boolean mCustomHighLightCircleHoles;

    public CustomHighLightLineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        super.drawHighlighted(c, indices);
        if (!mCustomHighLightCircles) {
            return;
        }
        LineData lineData = mChart.getLineData();
        for (Highlight high : indices) {
            // Every data set is checked for each highlight, not only the one the highlight came
            // from, so each line gets a circle at its entry nearest the highlighted x and y.
            for (int i = 0; i < lineData.getDataSetCount(); i++) {
                ILineDataSet set = lineData.getDataSetByIndex(i);
                Entry e = set.getEntryForXValue(high.getX(), high.getY());
                // isInBoundsX skips a null entry or one outside the x range currently being drawn.
                if (!isInBoundsX(e, set))
                    continue;
                Transformer trans = mChart.getTransformer(set.getAxisDependency());
                // Scaling y by the animator's phase keeps the circle on the line while an entry
                // animation runs.
                MPPointD pixel = trans.getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
                float circleRadius = set.getCircleRadius();
                float holeRadius = set.getCircleHoleRadius();
                // draw the highlight circles
                mRenderPaint.setColor(set.getCircleColor(0));
                mRenderPaint.setStyle(Paint.Style.FILL);
                // The color is the set's first circle color, so per-entry circle colors are not
                // followed here.
                c.drawCircle((float) pixel.x, (float) pixel.y, circleRadius, mRenderPaint);
                if (mCustomHighLightCircleHoles) {
                    mRenderPaint.setColor(set.getCircleHoleColor());
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    // Drawn after the outer circle with the hole radius, so it sits on top as the
                    // circle's center.
                    c.drawCircle((float) pixel.x, (float) pixel.y, holeRadius, mRenderPaint);
                }
            }
        }
    }

    public void setCustomHighLightCircles(boolean mCustomHighLightCircles) {
        this.mCustomHighLightCircles = mCustomHighLightCircles;
    }

    public void setCustomHighLightCircleHoles(boolean mCustomHighLightCircleHoles) {
        this.mCustomHighLightCircleHoles = mCustomHighLightCircleHoles;
    }
}
