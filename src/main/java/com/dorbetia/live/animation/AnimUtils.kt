/*
 * Builds flip transitions that swap two views by turning the outgoing view edge-on and then
 * turning the incoming view from the opposite edge-on angle back to flat. Every factory sets the
 * visibility of both views at once, and a listener on the outgoing view's final turn swaps them at
 * the edge-on moment, so the hidden view never shows mid-turn. The caller starts the returned
 * Animator. Each phase takes the full given duration, so total time grows with the number of
 * phases.
 */
package com.dorbetia.live.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

object AnimUtils {
    /**
     * 绕X轴翻转动画
     */
    fun createFlipXAnimator(
        startView: View,
        endView: View,
        duration: Long
    ): Animator {
        // Visibility changes here, when the animator is built, not when it starts, so the views
        // switch state even if the animator is never started.
        startView.visibility = View.VISIBLE
        endView.visibility = View.INVISIBLE
        val animatorSet = AnimatorSet()
        val scaleXOut = ObjectAnimator.ofFloat(startView, "rotationX", 0F, 90F)
        // Starting at -90 makes the incoming view appear edge-on from the opposite side, so the
        // turn looks like one continuous rotation.
        val scaleXIn = ObjectAnimator.ofFloat(endView, "rotationX", -90F, 0F)
        scaleXOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                startView.visibility = View.INVISIBLE
                endView.visibility = View.VISIBLE
            }
        })
        // AnimatorSet applies this duration to each child, so two phases take 2 × duration in
        // total.
        animatorSet.duration = duration
        animatorSet.playSequentially(scaleXOut, scaleXIn)
        return animatorSet
    }

    /**
     * 直播间自定义翻转动画：先反向倾斜，再翻转到目标视图，最后回正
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
        // With the default reverseAngle of 20, the phases run 0→-20 and -20→90 on startView, then
        // -90→20 and 20→0 on endView. Four equal-length phases take 4 × duration, and the 110°
        // phase turns fastest.
        val firstAnimator = ObjectAnimator.ofFloat(startView, "rotationX", 0F, -reverseAngle)
        val secondAnimatorOut = ObjectAnimator.ofFloat(startView, "rotationX", -reverseAngle, 90F)
        val secondAnimatorIn = ObjectAnimator.ofFloat(endView, "rotationX", -90F, reverseAngle)
        // The swap sits on the phase that reaches 90°, not on the initial tilt, because only then
        // is startView edge-on.
        secondAnimatorOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                startView.visibility = View.INVISIBLE
                endView.visibility = View.VISIBLE
            }
        })
        val thirdAnimator = ObjectAnimator.ofFloat(endView, "rotationX", reverseAngle, 0F)

        animatorSet.duration = duration
        animatorSet.playSequentially(firstAnimator, secondAnimatorOut, secondAnimatorIn, thirdAnimator)
        return animatorSet
    }

    /**
     * 绕Y轴翻转动画
     */
    fun createFlipYAnimator(
        startView: View,
        endView: View,
        duration: Long
    ): Animator {
        startView.visibility = View.VISIBLE
        endView.visibility = View.INVISIBLE
        val animatorSet = AnimatorSet()
        val scaleXOut = ObjectAnimator.ofFloat(startView, "rotationY", 0F, 90F)
        val scaleXIn = ObjectAnimator.ofFloat(endView, "rotationY", -90F, 0F)
        scaleXOut.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                startView.visibility = View.INVISIBLE
                endView.visibility = View.VISIBLE
            }
        })
        animatorSet.duration = duration
        animatorSet.playSequentially(scaleXOut, scaleXIn)
        return animatorSet
    }
}
