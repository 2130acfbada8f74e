/*
 * When the official show countdown runs out, closes the tips dialog and sends the user to the
 * status's next room, keeping the fragment's join source.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.LiveBridge
import com.dorbetia.live.official.OfficialChannelManager
import com.dorbetia.live.official.dialog.CountDownTipsDialog

class OfficialCountDownAction(
    private val dialog: CountDownTipsDialog,
    private val status: OfficialChannelManager.OfficialRoomStatus,
    private val fragment: LiveDetailPullFragment
) : Function0<Unit> {

    override fun invoke() {
        // Dismissing with state loss allowed still works if the fragment's state was already
        // saved.
        dialog.dismissAllowingStateLoss()
        LiveBridge.toLiveRoom(
            roomId = status.nextRoomId,
            source = "OfficialShow",
            joinRoomSource = fragment.joinRoomSource
        )
    }

}
