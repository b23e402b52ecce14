/*
 * Drops repeated clicks that arrive within 500 ms of the last forwarded one.
 */
package com.bravevel.dd.reports.widget;

import android.view.View;

public abstract class OnMultiClickShieldListener implements View.OnClickListener {

    private final int MIN_DELAY_TIME = 500;
    private long lastTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // lastTime starts at 0, so the first click passes; after one forwarded at 1000 ms, a click
        // at 1400 is dropped and leaves lastTime alone, and one at 1501 passes.
        if (currentTime - lastTime > MIN_DELAY_TIME) {
            lastTime = currentTime;

            onMultiClickShield(v);

        }
    }

    public abstract void onMultiClickShield(View v);
}
