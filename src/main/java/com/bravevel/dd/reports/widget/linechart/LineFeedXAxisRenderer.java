/*
 * Lets x-axis labels span two lines. drawLabel splits the formatted label at newline characters
 * and draws the first two parts one below the other, using the label's anchor and rotation. Labels
 * without a newline are drawn whole, as the library would draw them.
 */
package com.bravevel.dd.reports.widget.linechart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineFeedXAxisRenderer extends XAxisRenderer {

    /**
     * 这里是自定义 Xaxis标签的改写
     */

    public LineFeedXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        // getTextSize returns pixels, so the second line sits one text height plus 5 px lower:
        // with 30 px text, it is drawn at y + 35.
        float lineHeight = mXAxis.getTextSize();
        // Only the first two lines are drawn; a label without a newline is drawn whole with
        // firstLinePaint.
        String[] lines = formattedLabel.split("\n");
        // Both paints are rebuilt on every label draw from the axis color, size and typeface.
        Paint firstLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        firstLinePaint.setColor(mXAxis.getTextColor());
        firstLinePaint.setTextAlign(Paint.Align.LEFT);
        firstLinePaint.setTextSize(mXAxis.getTextSize());
        firstLinePaint.setTypeface(mXAxis.getTypeface());

        Paint secondLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondLinePaint.setColor(mXAxis.getTextColor());
        secondLinePaint.setTextAlign(Paint.Align.LEFT);
        secondLinePaint.setTextSize(mXAxis.getTextSize());
        secondLinePaint.setTypeface(mXAxis.getTypeface());
        // Parts after the second are dropped, so "A\nB\nC" shows only A and B.
        if (lines.length > 1) {

            Utils.drawXAxisValue(c, lines[0], x, y, firstLinePaint, anchor, angleDegrees);


            Utils.drawXAxisValue(c, lines[1], x, y + lineHeight + 5, secondLinePaint, anchor, angleDegrees);

        } else {

            Utils.drawXAxisValue(c, formattedLabel, x, y, firstLinePaint, anchor, angleDegrees);
        }
    }

}
