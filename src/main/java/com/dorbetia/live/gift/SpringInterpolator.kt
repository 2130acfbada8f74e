/*
 * Spring easing that starts at 0, since input 0 gives 1 * sin(-π/2) + 1, then oscillates with
 * period factor and decays toward 1.
 */
package com.dorbetia.live.gift

import android.animation.TimeInterpolator
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

class SpringInterpolator(private val factor: Float) : TimeInterpolator {
    override fun getInterpolation(input: Float): Float {
        return (2.0.pow((-10 * input).toDouble()) * sin((input - factor / 4) * (2 * PI) / factor) + 1).toFloat()
    }
}
