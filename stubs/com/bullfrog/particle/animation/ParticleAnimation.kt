// Stand-in for Particle (com.bullfrog.particle): how a burst moves. createAnimator gives the animator
// whose fraction drives the burst; pathGenerator gives each particle its path.
package com.bullfrog.particle.animation

import android.animation.ValueAnimator
import com.bullfrog.particle.path.PathGenerator

class ParticleAnimation private constructor(
    internal val createAnimator: () -> ValueAnimator,
    internal val pathGenerator: () -> PathGenerator,
) {
    companion object {
        @JvmStatic
        fun with(createAnimator: () -> ValueAnimator, pathGenerator: () -> PathGenerator): ParticleAnimation =
            ParticleAnimation(createAnimator, pathGenerator)
    }
}
