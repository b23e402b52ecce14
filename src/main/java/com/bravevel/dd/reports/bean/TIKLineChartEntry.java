/*
 * One line-chart point: a string x-axis label and an int value on the left y-axis.
 */
package com.bravevel.dd.reports.bean;

public class TIKLineChartEntry {
    public String xAxis; //x坐标数据
    public int yLeftAxis; //y左坐标数据

    /**
     * Both values are stored as given; the x value is text, not a number.
     */
    public TIKLineChartEntry(String xAxis, int yLeftAxis) {
        this.xAxis = xAxis;
        this.yLeftAxis = yLeftAxis;
    }

    public String getXAxis() {
        return xAxis;
    }

    public int getYLeftAxis() {
        return yLeftAxis;
    }

    public void setxAxis(String xAxis) {
        this.xAxis = xAxis;
    }

    public void setyLeftAxis(int yLeftAxis) {
        this.yLeftAxis = yLeftAxis;
    }
}
