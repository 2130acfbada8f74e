/*
 * Holds loadImage options: a corner radius and an optional lambda that sets blur radius and scale.
 */
package com.lorrelix.social.base.ext

data class ImageBuilder internal constructor(
        var radius: Int = 0,
        var blur: ((BlurBuilder) -> Unit)? = null
) {
    data class BlurBuilder internal constructor(
            var radius: Int = 20,
            var scale: Int = 1
    )
}
