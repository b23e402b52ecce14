/*
 * Fixes where a line chart's filled area stops: every data set is filled down to the same y value
 * given at construction, whatever the data or axis range.
 */
package com.bravevel.dd.reports.widget.linechart;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class CustomFillFormatter implements IFillFormatter {

    float mFillMin;

    public CustomFillFormatter(float fillMin) {
        this.mFillMin = fillMin;
    }

    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        return mFillMin;
    }
}
