/*
 * Animator listener that calls the given callback only when an animation ends.
 */
package com.dorbetia.weibo.activity

import android.animation.Animator

class SendWeiboActivityTranslateChangeViewsInlinedAddListenerDefaultClosure(private val finishCallback: () -> Unit) : Animator.AnimatorListener {
    /**
     * Animator also reports end after a cancel, so cancelled animations run the callback too.
     */
    override fun onAnimationEnd(animation: Animator) {
        finishCallback()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}

}
