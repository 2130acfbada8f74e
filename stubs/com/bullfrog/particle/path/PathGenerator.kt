// Stand-in for Particle (com.bullfrog.particle): where a particle is along its path.
package com.bullfrog.particle.path

import android.graphics.PointF

interface PathGenerator {
    /** Writes into out the particle's offset from the burst origin at progress (0..1); reach is the farthest it may go. */
    fun position(progress: Float, reach: Float, out: PointF)
}
