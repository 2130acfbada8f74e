// Stand-in for Particle (com.bullfrog.particle): a straight path in a random direction.
package com.bullfrog.particle.path

import android.graphics.PointF
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/** Flies outwards in a random direction to a random share (30-100 %) of the reach. */
class LinearPathGenerator : PathGenerator {
    private val angle = Random.nextDouble(0.0, 2 * Math.PI)
    private val distance = Random.nextDouble(0.3, 1.0).toFloat()

    override fun position(progress: Float, reach: Float, out: PointF) {
        val length = reach * distance * progress
        out.set((cos(angle) * length).toFloat(), (sin(angle) * length).toFloat())
    }
}
