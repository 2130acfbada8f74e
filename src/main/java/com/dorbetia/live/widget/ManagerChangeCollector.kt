/*
 * Feeds manager changes to the dialog, refreshing its chat view only for events whose roomId
 * matches.
 */
package com.dorbetia.live.widget

import com.dorbetia.live.bean.RoomIsManager
import kotlinx.coroutines.flow.FlowCollector

internal class ManagerChangeCollector(
    private val dialog: LandLiveRoomChatDialog
) : FlowCollector<RoomIsManager> {
    override suspend fun emit(value: RoomIsManager) {
        if (value.roomId == dialog.roomId) {
            dialog.chatView.isManagerChanged()
        }
    }
}
