/*
 * Wraps one AnimatorSet with the given duration and interpolator: play lets the caller add
 * animations to it, then starts it, and onEnd runs when the set finishes on its own. The view
 * parameter is stored but not read here.
 */
package com.dorbetia.live.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.animation.Interpolator

class AnimationController(val view: SeatView, val duration: Long, val interpolator: Interpolator, val onEnd: () -> Unit) {
    private var isCanceled = false
    private val set = AnimatorSet().also {
        it.duration = duration
        it.interpolator = interpolator
        it.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!isCanceled) {
                    onEnd.invoke()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    fun play(callback: (set: AnimatorSet) -> Unit) {
        callback(set)
        set.start()
    }

    fun cancel() {
        // Must be set before set.cancel(), because cancelling an AnimatorSet also fires
        // onAnimationEnd, and this flag keeps onEnd from running then.
        isCanceled = true
        set.cancel()
    }
}
