package com.bravevel.dd.reports.widget.linechart;

import com.github.mikephil.charting.renderer.XAxisRenderer;

import h3.i_2;

import r3.g_2;
import r3.j_2;

public class CustomXAxisRenderer extends XAxisRenderer {

    public CustomXAxisRenderer(j_2 viewPortHandler, i_2 xAxis, g_2 trans) {
        super(viewPortHandler, xAxis, trans);
    }

    /**
     * Only delegates, so axis values match the stock XAxisRenderer.
     */
    @Override
    protected void computeAxisValues(float min, float max) {
        super.computeAxisValues(min, max);
    }
}
