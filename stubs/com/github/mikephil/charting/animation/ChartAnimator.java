// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart 3.1.0, not served here): the chart's animation
// phases. The stand-in does not animate, so both phases stay at their end value 1.
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseY() {
        return mPhaseY;
    }
}
