/*
 * A stateless singleton no-argument function whose invoke always returns one fixed string.
 */
package com.dorbetia.live.film.widget

internal object FilmConstraintControllerShowPortraitPlayerViewClosure : Function0<Any> {
    override fun invoke(): Any {
        return "showPortraitPlayerView"
    }
}
