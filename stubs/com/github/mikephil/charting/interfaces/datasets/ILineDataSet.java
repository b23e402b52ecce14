// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0, not served here): what the chart reads
// from a line data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {

    /** The entry whose x is closest to xValue; among equally close ones, the one whose y is closest to closestToY. */
    Entry getEntryForXValue(float xValue, float closestToY);

    YAxis.AxisDependency getAxisDependency();

    float getCircleRadius();

    float getCircleHoleRadius();

    int getCircleColor(int index);

    int getCircleHoleColor();
}
