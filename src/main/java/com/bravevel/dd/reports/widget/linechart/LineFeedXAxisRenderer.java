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
        // The same value passed to setTextSize serves as line height, so line two sits one text
        // size plus 5 pixels below line one.
        float lineHeight = mXAxis.getTextSize();
        // Only the first two lines are drawn; a label without a newline is drawn whole with
        // paint1.
        String[] str = formattedLabel.split("\n");
        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setColor(mXAxis.getTextColor());
        paint1.setTextAlign(Paint.Align.LEFT);
        paint1.setTextSize(mXAxis.getTextSize());
        paint1.setTypeface(mXAxis.getTypeface());

        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(mXAxis.getTextColor());
        paint2.setTextAlign(Paint.Align.LEFT);
        paint2.setTextSize(mXAxis.getTextSize());
        paint2.setTypeface(mXAxis.getTypeface());
        if (str.length > 1) {

            Utils.drawXAxisValue(c, str[0], x, y, paint1, anchor, angleDegrees);


            Utils.drawXAxisValue(c, str[1], x, y + lineHeight + 5, paint2, anchor, angleDegrees);

        } else {

            Utils.drawXAxisValue(c, formattedLabel, x, y, paint1, anchor, angleDegrees);
        }
    }

}
