/*
 * Holds the start colour until 35% of the animation, then blends over the rest; fraction 0.675
 * blends at 0.5.
 */
package com.dorbetia.live.ktv

import android.animation.ArgbEvaluator

class SeatManagerBindSeatInfoEvaluator : ArgbEvaluator() {
    override fun evaluate(fraction: Float, startValue: Any?, endValue: Any?): Any? {
        return if (fraction < 0.35) {
            startValue
        } else {
            super.evaluate((fraction - 0.35f) / 0.65f, startValue, endValue)
        }
    }
}
