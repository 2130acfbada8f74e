/*
 * Runs 400 ms ViewPropertyAnimator slides for a floating view: translateShow returns it to its
 * laid-out position at full opacity, and translateHide shifts it toward the start edge and fades
 * it to the given alpha.
 */
package com.dorbetia.weibo.sidefloat

import android.view.View

import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.weibo.R

internal class AnimatorUtil {

    companion object {
        private val FAST_OUT_SLOW_IN_INTERPOLATOR = LinearOutSlowInInterpolator()
    }

    fun translateShow(view: View, viewPropertyAnimatorListener: ViewPropertyAnimatorListener) {
        view.visibility = View.VISIBLE
        ViewCompat.animate(view)
            .translationX(0f)
            .alpha(1f)
            .setDuration(400)
            .setInterpolator(FAST_OUT_SLOW_IN_INTERPOLATOR)
            .setListener(viewPropertyAnimatorListener)
            .start()
    }

    fun translateHide(view: View, alpha: Float, viewPropertyAnimatorListener: ViewPropertyAnimatorListener) {
        view.visibility = View.VISIBLE
        // The sign is negative (left) in LTR and positive (right) in RTL, so the view always moves
        // toward the start edge; with a 40px dimension, LTR ends at translationX -40.
        val dx = if (GlobalDirectionUtil.isRtl()) 1 else -1
        val dimension = view.context.resources.getDimension(R.dimen.float_btn_animate_offset)
        ViewCompat.animate(view)
            .translationX(dx * dimension)
            .alpha(alpha)
            .setDuration(400)
            .setListener(viewPropertyAnimatorListener)
            .setInterpolator(FAST_OUT_SLOW_IN_INTERPOLATOR)
            .start()
    }
}
