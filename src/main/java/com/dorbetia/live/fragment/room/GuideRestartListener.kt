/*
 * Listener that logs each end of the guide animation and at once starts the same animation again,
 * so it keeps looping while this listener stays attached.
 */
package com.dorbetia.live.fragment.room

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import com.dorbetia.live.base.utils.LogManager

/**
 * 滑动跳转动画结束后重新开始
 */
class GuideRestartListener : AnimatorListener{
    override fun onAnimationEnd(animation: Animator) {
        LogManager.d("RoomGestureFrameLayoutListener", GuideAnimatorSetEndLog)
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation restarts here
        // as well.
        animation.start()
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

}
