/*
 * Constant log text for the end of the room-switch guide value animator.
 */
package com.dorbetia.live.fragment.room

internal object SwitchGuideEndLog : () -> Any? {
    override fun invoke(): Any = "startSwitchRoomGuideAnim-valueAnimator-onEnd"

}
