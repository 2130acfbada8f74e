/*
 * Holder controller for push screens. View teardown runs the parent's cleanup first and then stops
 * the RTC video preview under this class's TAG. onResume only defers to the parent.
 */
package com.dorbetia.live.room.controller

import com.dorbetia.live.push.fragment.AbsLivePushFragment
import com.dorbetia.live.rtc.LiveRoomRtcManager

open class AbsPushHolderController(
    open val pushFragment: AbsLivePushFragment,
) : RoomPushHolderController(pushFragment) {

    companion object {
        private const val TAG = "AbsPushHolderController"
    }

    /**
     * 界面onResume
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //停止视频预览
        LiveRoomRtcManager.stopVideoPreview(TAG)
    }
}
