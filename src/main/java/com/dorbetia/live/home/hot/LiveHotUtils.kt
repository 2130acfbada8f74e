/*
 * Opens a live room from a hot-list card. It records the card's position for
 * OnlineRoomScrollManager, resolves the official channel's placeholder id and hands off to
 * LiveBridge. If asked, it then sends the HotRoomListCardClick event.
 */
package com.dorbetia.live.home.hot

import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.bean.room.RoomJoinSource
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.home.category.LiveCategoryItem
import com.dorbetia.live.home.manager.OnlineRoomScrollManager
import com.dorbetia.live.room.officialRoom.OfficialChannelManager
import com.dorbetia.teledata.SaUtils
import kotlin.jvm.JvmStatic

object LiveHotUtils {

    /**
     * @param distance 距离
     */
    @JvmStatic
    fun toLiveDetail(
        room: Room,
        position: Int,
        isCategory: Boolean = false,
        category: LiveCategoryItem?,
        sa: Boolean = true,
        clientSource: JoinRoomClientSource,
        source: RoomJoinSource? = null,
        distance: String? = null,
    ) {
        // A negative position skips both the scroll record and the click report.
        if (position >= 0) {
            // 记录进入要播放的position
            OnlineRoomScrollManager.gotoLiveRoom(position, category, distance)
        }
        //官方频道ID为-291,需从频道数据中取到真实ID
        val roomId = if (room.id == -291) { //to get the official id
            (OfficialChannelManager.showListInfoLiveData.value)?.livingShow?.roomId ?: 0
        } else room.id
        LiveBridge.toLiveRoom(
            roomId = roomId,
            from = "hotRoomListCard",
            isCategory = isCategory,
            source = source,
            joinRoomSource = clientSource,
        )
        // The report needs both a valid position and sa = true; the offline card passes sa =
        // false.
        if (position >= 0 && sa) {
            reportHotRoomListCardClick(room, position, category)
        }
    }

    fun reportHotRoomListCardClick(room: Room, position: Int, category: LiveCategoryItem?) {
        val data = SaData()
        data.putInt(SaCol.ROOM_ID, room.id)
        data.putString(SaCol.STEAMER_ID, room.streamer.accountId)
        data.putInt(SaCol.POSITION_NUMBER, position)
        // The category type column is written only when a category is given.
        category?.let {
            data.putString(SaCol.TYPE, "${category.id}")
        }
        SaUtils.track(SaPage.HotRoomListCardClick, data)
    }
}
