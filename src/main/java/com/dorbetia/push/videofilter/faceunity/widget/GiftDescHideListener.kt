/*
 * Animator listener that, when the hide animation ends, empties the text, removes the view from
 * layout with GONE and clears the owner's giftDescDoAnim flag.
 */
package com.dorbetia.push.videofilter.faceunity.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView

class GiftDescHideListener(
    private val tv: TextView,
    private val owner: FuEffectControlView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        tv.apply {
            text = ""
            visibility = View.GONE
        }
        owner.giftDescDoAnim = false
    }
}
