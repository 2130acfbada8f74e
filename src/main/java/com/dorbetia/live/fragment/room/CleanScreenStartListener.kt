/*
 * Animator listener that only writes a debug log when the clean-screen animation starts, and
 * ignores end, cancel and repeat.
 */
package com.dorbetia.live.fragment.room

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import com.dorbetia.live.base.utils.LogManager

/**
 * 清屏动画开始监听
 */
class CleanScreenStartListener : AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // Passes the message object itself rather than a built string, and that object holds no
        // state.
        LogManager.d("RoomGestureFrameLayoutListener", CleanScreenStartLog)
    }

    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

}
