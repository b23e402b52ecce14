package com.bravevel.dd.reports.widget.linechart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.renderer.LineChartRenderer;

import f3.a_2;

import i3.h_2;

import k3.d_2;

import l3.g_2;

import m3.f_2;

import r3.j_2;

public class CustomHighLightLineChartRenderer extends LineChartRenderer {

    private boolean mCutsomHighLightCircles;
    private boolean mCutsomHighLightCirclesHore;

    public CustomHighLightLineChartRenderer(g_2 chart, a_2 animator, j_2 viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawHighlighted(Canvas c, d_2[] indices) {
        // The stock highlight is drawn first, so the circles below always paint on top of it.
        super.drawHighlighted(c, indices);
        if (!mCutsomHighLightCircles) {
            return;
        }
        h_2 lineData = mChart.getLineData();
        for (d_2 high : indices) {
            for (int i = 0; i < lineData.f(); i++) {
                f_2 set = (f_2) lineData.e(i);
                Entry e = set.t(high.h(), high.j());
                // Entries outside the visible x range get no circle.
                if (!isInBoundsX(e, set))
                    continue;
                r3.g_2 trans = mChart.getTransformer(set.E0());
                r3.d_2 pixel = trans.e(e.f(), e.c() * mAnimator.i());
                float itemSize = set.P();
                float itemRadius = set.M0();
                // draw the highlight circles
                mRenderPaint.setColor(set.D0(0));
                // Both circles share one paint, so the color and style must be set again before
                // each draw.
                mRenderPaint.setStyle(Paint.Style.FILL);
                c.drawCircle((float) pixel.z, (float) pixel.A, itemSize, mRenderPaint);
                // Drawn after the outer circle so it stays on top; only reached when the outer
                // circles are enabled.
                if (mCutsomHighLightCirclesHore) {
                    mRenderPaint.setColor(set.y());
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    c.drawCircle((float) pixel.z, (float) pixel.A, itemRadius, mRenderPaint);
                }
            }
        }
    }

    /**
     * Read on each drawHighlighted call; the chart must redraw before a change shows.
     */
    public void setmCutsomHighLightCircles(boolean mCutsomHighLightCircles) {
        this.mCutsomHighLightCircles = mCutsomHighLightCircles;
    }

    public void setmCutsomHighLightCirclesHore(boolean mCutsomHighLightCirclesHore) {
        this.mCutsomHighLightCirclesHore = mCutsomHighLightCirclesHore;
    }
}
