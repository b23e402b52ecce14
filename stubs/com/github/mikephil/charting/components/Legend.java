// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0, not served here): the chart's legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
