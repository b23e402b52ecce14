package com.bravevel.dd.reports.widget.linechart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.renderer.XAxisRenderer;

import h3.i_2;

import r3.e_2;
import r3.g_2;
import r3.j_2;

public class LineFeedXAxisRenderer extends XAxisRenderer {

    /**
     * 这里是自定义 Xaxis标签的改写
     */

    public LineFeedXAxisRenderer(j_2 viewPortHandler, i_2 xAxis, g_2 trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, e_2 anchor, float angleDegrees) {
        // The same value passed to setTextSize serves as line height, so line two sits one text
        // size plus 5 pixels below line one.
        float lineHeight = mXAxis.b();
        // Only the first two lines are drawn; a label without a newline is drawn whole with
        // paint1.
        String[] str = formattedLabel.split("\n");
        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setColor(mXAxis.a());
        paint1.setTextAlign(Paint.Align.LEFT);
        paint1.setTextSize(mXAxis.b());
        paint1.setTypeface(mXAxis.c());

        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(mXAxis.a());
        paint2.setTextAlign(Paint.Align.LEFT);
        paint2.setTextSize(mXAxis.b());
        paint2.setTypeface(mXAxis.c());
        if (str.length > 1) {

            r3.i_2.g(c, str[0], x, y, paint1, anchor, angleDegrees);


            r3.i_2.g(c, str[1], x, y + lineHeight + 5, paint2, anchor, angleDegrees);

        } else {

            r3.i_2.g(c, formattedLabel, x, y, paint1, anchor, angleDegrees);
        }
    }

}
