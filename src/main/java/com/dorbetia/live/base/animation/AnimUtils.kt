/*
 * Builds flip transitions that swap which of two views is shown: one view rotates away until it is
 * edge-on, and the other rotates into place. Each factory makes startView visible and endView
 * invisible at once. It then returns an unstarted AnimatorSet that plays its animators one after
 * another. The visibility swap happens in an end listener on the animator that leaves startView at
 * 90 degrees, so the change happens while that view is edge-on. Because AnimatorSet applies its
 * duration to every child, a two-step flip given 300 ms lasts 600 ms, and the four-step live flip
 * lasts 1200 ms.
 */
package com.dorbetia.live.base.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object AnimUtils {
    /**
     * 翻转动画
     */
    fun createFlipXAnimator(startView: View, endView: View, duration: Long): Animator {
        startView.visibility = View.VISIBLE
        endView.visibility = View.INVISIBLE

        val animatorSet = AnimatorSet()
        val animator1 = ObjectAnimator.ofFloat(startView, "rotationX", 0f, 90f)
        val animator2 = ObjectAnimator.ofFloat(endView, "rotationX", -90f, 0f)

        animator1.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                startView.visibility = View.INVISIBLE
                endView.visibility = View.VISIBLE
            }
        })

        animatorSet.duration = duration
        animatorSet.playSequentially(animator1, animator2)
        return animatorSet
    }

    /**
     * 上翻动画
     */
    fun createLiveFlipXAnimator(
        startView: View,
        endView: View,
        duration: Long,
        reverseAngle: Float = 20f
    ): Animator {
        startView.visibility = View.VISIBLE
        endView.visibility = View.INVISIBLE

        val animatorSet = AnimatorSet()
        // With the default of 20, startView tips back to -20 and then swings to 90. endView then
        // comes from -90 past 0 to 20 and settles at 0, which gives an overshoot on each side.
        val reverseValue = reverseAngle.unaryMinus()
        val animator1 = ObjectAnimator.ofFloat(startView, "rotationX", 0f, reverseValue)
        val animator2 = ObjectAnimator.ofFloat(startView, "rotationX", reverseValue, 90f)
        val animator3 = ObjectAnimator.ofFloat(endView, "rotationX", -90f, reverseAngle)

        // The swap is attached to the second animator, which ends edge-on at 90, not to the first,
        // which only tips backwards.
        animator2.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                startView.visibility = View.INVISIBLE
                endView.visibility = View.VISIBLE
            }
        })

        val animator4 = ObjectAnimator.ofFloat(endView, "rotationX", reverseAngle, 0f)

        animatorSet.duration = duration
        animatorSet.playSequentially(animator1, animator2, animator3, animator4)
        return animatorSet
    }

    /**
     * Y轴旋转的翻转
     */
    fun createFlipYAnimator(startView: View, endView: View, duration: Long): Animator {
        startView.visibility = View.VISIBLE
        endView.visibility = View.INVISIBLE

        val animatorSet = AnimatorSet()
        // This follows the same pattern as the X flip, but rotates around the vertical axis.
        val animator1 = ObjectAnimator.ofFloat(startView, "rotationY", 0f, 90f)
        val animator2 = ObjectAnimator.ofFloat(endView, "rotationY", -90f, 0f)
        animator1.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                startView.visibility = View.INVISIBLE
                endView.visibility = View.VISIBLE
            }
        })
        animatorSet.duration = duration
        animatorSet.playSequentially(animator1, animator2)
        return animatorSet
    }

}
