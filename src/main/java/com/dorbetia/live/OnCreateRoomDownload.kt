/*
 * Works like OnCreateRoomAdvert, but records the entrance as h5.
 */
package com.dorbetia.live

import android.content.Context
import android.os.Bundle

internal object OnCreateRoomDownload: (Context?, Bundle) -> Boolean {
    override fun invoke(context: Context?, bundle: Bundle): Boolean {
        // An absent room_id reads as 0 and is still passed on.
        val room = bundle.getInt("room_id")
        LiveBridge.other.openDownloadDialog(
            roomId = room,
            entrance = "h5"
        )
        return true
    }
}
