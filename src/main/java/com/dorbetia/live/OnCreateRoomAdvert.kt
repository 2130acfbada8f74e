/*
 * Deep-link handler that opens the room download dialog and records the entrance as room_advert.
 */
package com.dorbetia.live

import android.content.Context
import android.os.Bundle

internal object OnCreateRoomAdvert: (Context?, Bundle) -> Boolean {
    override fun invoke(context: Context?, bundle: Bundle): Boolean {
        // A missing room_id reads as 0 and is passed on unchanged.
        val room = bundle.getInt("room_id")
        LiveBridge.other.openDownloadDialog(
            roomId = room,
            entrance = "room_advert"
        )
        return true
    }
}
