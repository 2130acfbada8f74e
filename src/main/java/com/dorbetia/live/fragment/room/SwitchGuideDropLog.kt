/*
 * Builds a debug log line for the drop phase of the guide animation, tagged with the caller's
 * random string.
 */
package com.dorbetia.live.fragment.room

internal class SwitchGuideDropLog(
    private val random: String,
    private val listener: RoomGestureFrameLayoutListener,
    private val mp4DropDuration: Long
) : () -> Any? {
    /**
     * A null guideAnimator prints null for both its hash and its running state.
     */
    override fun invoke(): Any = "startGuideAnim-掉落-[$random]. guideAnimator=${
        listener.guideAnimator?.hashCode()
    }, isRunning=${listener.guideAnimator?.isRunning}. mp4DropDuration=$mp4DropDuration"

}
