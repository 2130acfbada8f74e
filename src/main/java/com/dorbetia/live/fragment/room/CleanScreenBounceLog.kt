/*
 * Builds a debug log line for the rebound step of the clean-screen animation, reading the
 * listener's guide animator only when invoked.
 */
package com.dorbetia.live.fragment.room

internal class CleanScreenBounceLog(
    private val listener: RoomGestureFrameLayoutListener,
    private val backDuration: Long,
) : () -> Any? {
    /**
     * When guideAnimator is null, both its hash and isRunning print as null.
     */
    override fun invoke(): Any = "startCleanScreenAnim-反弹. guideAnimator=${listener.guideAnimator?.hashCode()}, " +
            "isRunning=${listener.guideAnimator?.isRunning}, backDuration=${backDuration}"
}
