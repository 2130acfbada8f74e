/*
 * Once its animation ends, clears and hides the gift description text and resets the control
 * view's flag that marks a description animation as running.
 */
package com.dorbetia.push.videofilter.faceunity.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView

class HideGiftDescAnimatorListener (
    private val view: TextView,
    private val faceView: FuEffectControlView
): AnimatorListenerAdapter() {
    override fun onAnimationEnd(anim: Animator) {
        view.text = ""
        view.visibility = View.GONE
        faceView.giftDescDoAnim = false
    }
}
