package com.dorbetia.live.rank.present

import com.dorbetia.live.status.bean.room.RoomStatusCompact

class RoomStatusDismisser(private val dialog: PresentRankDialog) {
    suspend operator fun invoke(it: RoomStatusCompact) {
        // Closes the dialog once the streamer status turns to 2
        if (it.roomStreamerStatus.status == 2) {
            // Allowing state loss avoids an exception if this arrives after state saving.
            dialog.dismissAllowingStateLoss()
        }
    }
}
