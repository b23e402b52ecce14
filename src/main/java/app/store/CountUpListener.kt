/*
 * Updates a TextView on every animation frame with a fixed base number plus the animator's current
 * value, formatted by a caller-supplied format string, and logs each frame's value in debug
 * builds.
 */
package app.store

import android.animation.ValueAnimator
import android.widget.TextView

import com.bravevel.dd.reports.utils.Logger

import config.DebugConfig

class CountUpListener(
    private val target: TextView,
    private val format: String,
    private val number: Number,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (DebugConfig.DEBUG) {
            Logger.log("、、、" + animation.animatedValue)
        }
        target.text = String.format(
            format,
            number.toFloat() + (animation.animatedValue.toString().toFloat())
        )
    }
}
