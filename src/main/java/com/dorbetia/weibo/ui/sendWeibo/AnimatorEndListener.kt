/*
 * Adapts a plain callback to Animator.AnimatorListener, running it when the animation ends and
 * ignoring start, cancel and repeat.
 */
package com.dorbetia.weibo.ui.sendWeibo

import android.animation.Animator

class AnimatorEndListener(private val finishCallback: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) = finishCallback()
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
