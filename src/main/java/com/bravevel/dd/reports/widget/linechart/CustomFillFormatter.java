package com.bravevel.dd.reports.widget.linechart;

import j3.d_2;

import l3.g_2;

import m3.f_2;

public class CustomFillFormatter implements d_2 {

    float mFillMin;

    public CustomFillFormatter(float fillMin) {
        this.mFillMin = fillMin;
    }

    /**
     * Every data set fills to the same fixed level given in the constructor.
     */
    @Override
    public float getFillLinePosition(f_2 dataSet, g_2 dataProvider) {
        return mFillMin;
    }
}
