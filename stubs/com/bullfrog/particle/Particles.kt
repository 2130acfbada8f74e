// Stand-in for Particle (com.bullfrog.particle), a particle-burst library no registry serves.
package com.bullfrog.particle

import android.content.Context
import android.view.ViewGroup

object Particles {
    /** A burst drawn in container; configure it, then call start(). */
    @JvmStatic
    fun with(context: Context, container: ViewGroup): ParticleManager = ParticleManager(context, container)
}
