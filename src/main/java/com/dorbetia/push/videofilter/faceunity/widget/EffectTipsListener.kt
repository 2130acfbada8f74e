/*
 * Animator listener for the effect tips text: makes it visible when the animation starts and
 * clears the owner's giftDescDoAnim flag when it ends.
 */
package com.dorbetia.push.videofilter.faceunity.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView

class EffectTipsListener(
    private val tipsTv: TextView,
    private val owner: FuEffectControlView
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        tipsTv.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        owner.giftDescDoAnim = false
    }
}
