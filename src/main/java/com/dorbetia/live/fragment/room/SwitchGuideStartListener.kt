/*
 * Listener for the room-switch guide animation that shows the next-room view when the animation
 * starts and logs both start and end. The end value is kept only for the start log line. Cancel
 * and repeat do nothing.
 */
package com.dorbetia.live.fragment.room

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.view.View
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.databinding.FragmentLiveDetailBinding

/**
 * 切换房间引导动画监听：开始时显示下一个房间
 */
class SwitchGuideStartListener(
        private val binding: FragmentLiveDetailBinding,
        private val end: Float,
) : AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // Visibility is set before the log object is created, so the log reports the view after
        // this change.
        binding.flNextRoom.visibility = View.VISIBLE
        LogManager.d("RoomGestureFrameLayoutListener", SwitchGuideVisibilityLog(binding, end))
    }

    override fun onAnimationEnd(animation: Animator) {
        // The end callback leaves the next-room view visible and only logs.
        LogManager.d("RoomGestureFrameLayoutListener", SwitchGuideEndLog)
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}

}
