// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0, not served here): turns chart values into
// pixels in the content rectangle.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;

public class Transformer {

    protected final ViewPortHandler mViewPortHandler;
    protected final Matrix mMatrixValueToPx = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    /** Maps x from xChartMin over deltaX and y from yChartMin over deltaY onto the content rectangle (y upwards). */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        RectF content = mViewPortHandler.getContentRect();
        float scaleX = deltaX == 0f ? 1f : content.width() / deltaX;
        float scaleY = deltaY == 0f ? 1f : content.height() / deltaY;
        mMatrixValueToPx.reset();
        mMatrixValueToPx.postTranslate(-xChartMin, -yChartMin);
        mMatrixValueToPx.postScale(scaleX, -scaleY);
        mMatrixValueToPx.postTranslate(content.left, content.bottom);
    }

    public MPPointD getPixelForValues(float x, float y) {
        float[] pts = {x, y};
        mMatrixValueToPx.mapPoints(pts);
        return new MPPointD(pts[0], pts[1]);
    }
}
