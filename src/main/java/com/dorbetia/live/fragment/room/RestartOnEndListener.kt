/*
 * Restarts an animator each time it ends, unless it was cancelled after its last start.
 */
package com.dorbetia.live.fragment.room

import android.animation.Animator
import android.animation.Animator.AnimatorListener

/**
 * End后重新开始
 */
class RestartOnEndListener : AnimatorListener {
    /**
     * Set on cancel and cleared on every start.
     */
    private var cancelled = false

    override fun onAnimationEnd(animation: Animator) {
        // Android calls onAnimationEnd after onAnimationCancel too, so this flag keeps a cancel
        // from triggering a restart.
        if (!cancelled) animation.start()
    }

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }
    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }
    override fun onAnimationRepeat(animation: Animator) {}

}
