/*
 * Log line for the start of the room-switch guide, showing the next-room view's visibility as its
 * integer constant (VISIBLE prints as 0) together with the animator's end value.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.databinding.FragmentLiveDetailBinding

internal class SwitchGuideVisibilityLog(
    private val binding: FragmentLiveDetailBinding,
    private val end: Float,
) : () -> Any? {
    override fun invoke(): Any = "startSwitchRoomGuideAnim-valueAnimator-onStart: " +
            "flNextRoom.visibility=${binding.flNextRoom.visibility}, valueEnd=$end"
}
