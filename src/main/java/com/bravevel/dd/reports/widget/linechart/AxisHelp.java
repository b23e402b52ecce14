/*
 * Works out the left y-axis range for line chart data. formatLeftChartAxis scans every left-axis
 * value in the given lists, rounds the maximum up to an odd whole number via doCeil, raises a top
 * below 5 to 5 and sets the bottom to 0. The results stay in the public fields, which the caller
 * reads from the returned instance.
 */
package com.bravevel.dd.reports.widget.linechart;

import com.bravevel.dd.reports.bean.TIKLineChartEntry;

import java.util.List;

public class AxisHelp {
    private final int DIVISOR = 5;

    public float axisMax = Float.MAX_VALUE;
    public float axisMin = Float.MIN_VALUE;
    public boolean hasZero = false;
    public float gapValue = 5;
    public int yScaleCount = 5;

    /**
     * 向上取整
     */
    private float doCeil(double value) {
        // Numbers with more than two integer characters (a minus sign counts) get 1 added before
        // rounding up, and an even result is bumped to odd: 123.4 gives 125, 12.3 gives 13 and
        // 14.0 gives 15.
        boolean isPositive = value > 0;
        String text = String.valueOf(value);
        int valueLen = text.contains(".") ? text.indexOf(".") : text.length();
        double d = Math.abs(value);

        d = (float) Math.ceil((valueLen > 2) ? d + 1 : d);
        if (d % 2 == 0) d++;
        return (float) (isPositive ? d : -d);
    }

    /**
     * 生成左边坐标轴高低值
     */
    public AxisHelp formatLeftChartAxis(List<TIKLineChartEntry>... data) {
        if (data == null) {
            axisMax = 5;
            axisMin = 0;
            gapValue = 5;
        } else {
            // Float.MIN_VALUE is the smallest positive float, so with no entries max stays above
            // zero, doCeil turns it into 1 and the clamp below raises it to 5.
            float max = Float.MIN_VALUE;
            float min = Float.MAX_VALUE;
            float value = Float.MIN_VALUE;

            for (List<TIKLineChartEntry> entries : data) {
                for (int i = 0, size = entries.size(); i < size; i++) {
                    TIKLineChartEntry entry = entries.get(i);
                    // An entry whose getYLeftAxis throws is skipped and leaves max and min as they
                    // were.
                    try {
                        value = entry.getYLeftAxis();
                        max = Math.max(max, value);
                        min = Math.min(min, value);
                    } catch (Exception e) {
                    }
                }
            }
            // 最大值大于0时向上取整，否则取0
            if (max > 0) {
                this.axisMax = doCeil(max);
            } else {
                this.axisMax = 0;
            }
            if (axisMax < 5) {
                axisMax = 5;
            }
            axisMin = 0;
        }
        yScaleCount = DIVISOR;
        return this;
    }
}
