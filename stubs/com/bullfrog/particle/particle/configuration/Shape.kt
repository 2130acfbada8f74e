// Stand-in for Particle (com.bullfrog.particle): the shape particles are drawn as.
package com.bullfrog.particle.particle.configuration

enum class Shape {
    CIRCLE,
}
