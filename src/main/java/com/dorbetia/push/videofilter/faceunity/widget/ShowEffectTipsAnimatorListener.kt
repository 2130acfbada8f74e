/*
 * Shows the tips text when its animation starts and clears the control view's
 * description-animation flag when it ends, leaving the text visible.
 */
package com.dorbetia.push.videofilter.faceunity.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView

class ShowEffectTipsAnimatorListener (
    private val view: TextView,
    private val faceView: FuEffectControlView
): AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        faceView.giftDescDoAnim = false
    }
}
