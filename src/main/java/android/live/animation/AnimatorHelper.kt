/*
 * Fades a view's alpha in or out with an ObjectAnimator, tracking the last direction in status so
 * repeated show or hide calls are ignored. Each call cancels the running animator before replacing
 * it. Show makes the view VISIBLE when the fade starts, hide sets it GONE when the fade ends, and
 * both then invoke onEnd.
 */
package android.live.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

class AnimatorHelper(val v: View, val duration: Long) {

    object STATUS {
        const val SHOW = 1
        const val HIDE = 2
    }

    /**
     * Starts at 0, meaning neither direction yet; each call sets it before its fade runs, so a
     * fade that is cancelled still counts.
     */
    var status = 0
    var lastAlpha: Float = v.alpha
    var oa: ObjectAnimator = ObjectAnimator()
    var onEnd: ((animation: Animator) -> Unit) = {

    }

    fun show() {
        show(false)
    }

    fun show(fromAlphaZero: Boolean, toAlpha: Float = 1F) {
        if (status == STATUS.SHOW) return
        cancel()
        lastAlpha = v.alpha

        val fromAlpha = if (fromAlphaZero) 0F else v.alpha
        status = STATUS.SHOW

        oa = ObjectAnimator.ofFloat(v, "alpha", fromAlpha, toAlpha)
        oa.duration = duration
        oa.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator) {
                v?.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                onEnd(animation)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        oa.start()
    }

    fun hide() {
        // Also returns early for a view that is already GONE, so such a view is never faded out.
        if (status == STATUS.HIDE || v!!.visibility == View.GONE) return
        cancel()
        lastAlpha = v!!.alpha
        status = STATUS.HIDE
        oa = ObjectAnimator.ofFloat(v, "alpha", v!!.alpha, 0F)
        oa.duration = duration
        oa.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                v?.visibility = View.GONE
                onEnd(animation)
            }

            override fun onAnimationCancel(animation: Animator) {
            }
        })
        oa.start()
    }

    fun cancel() {
        oa.cancel()
    }

    companion object {
        const val TAG = "AnimatorHelper"
    }
}
