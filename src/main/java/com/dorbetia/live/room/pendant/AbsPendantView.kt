/*
 * Serves as the base view for room pendants and keeps the room id and anchor flag. roomStatus
 * looks up the RoomStatusDAO for roomId on every read and does not cache it.
 */
package com.dorbetia.live.room.pendant

import android.content.Context
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.widget.LifecycleLayout

open class AbsPendantView(
    context: Context,
    val roomId: Int,
    val isAnchor: Boolean
) : LifecycleLayout(context, null, 0) {

    protected val roomStatus: RoomStatusDAO
        get() = RoomStatusDAO.getInstance(roomId)

}
