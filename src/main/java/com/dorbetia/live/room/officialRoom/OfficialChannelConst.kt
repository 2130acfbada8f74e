/*
 * Both the official room ID and the official category ID use -291.
 */
package com.dorbetia.live.room.officialRoom

object OfficialChannelConst {
    const val OFFICIAL_ROOM_ID = -291
    const val OFFICIAL_CATEGORY_ID = -291
}
