package com.dorbetia.live.fragment.room

import android.animation.Animator
import android.animation.Animator.AnimatorListener

/**
 * End后重新开始
 */
class RestartOnEndListener : AnimatorListener {
    /**
     * Calling start() from onAnimationEnd loops the animation until something cancels it or
     * removes this listener.
     */
    override fun onAnimationEnd(animation: Animator) {
        animation.start()
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

}
