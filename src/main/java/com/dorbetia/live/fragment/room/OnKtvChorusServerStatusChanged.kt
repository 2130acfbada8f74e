/*
 * Refreshes the room background from the server's chorus status, passing the current KTV flag.
 */
package com.dorbetia.live.fragment.room

import com.dorbetia.live.bean.KTVChorusServerStatus

suspend fun RoomKtvController.onKtvChorusServerStatusChanged(status: KTVChorusServerStatus) {
    onBackgroundChanged(
        roomStatusAny.roomStatusCompact.isKtv,
        status.roomBackground
    )
}
