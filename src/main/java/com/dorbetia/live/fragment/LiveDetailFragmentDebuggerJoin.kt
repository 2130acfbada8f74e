/*
 * Loads the official room list from LiveDemoApi, joins the first room and copies its pull and push
 * details into the fragment's roomDetail, then reports the join on the main thread; with no rooms
 * it returns without doing anything.
 */
package com.dorbetia.live.fragment

import com.dorbetia.live.api.LiveDemoApi
import com.dorbetia.network.Network
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LiveDetailFragmentDebugger.joinDebugRoom() {
    val liveDemoApi = Network.proxy(LiveDemoApi::class.java)
    val categoryRooms =
        liveDemoApi.officialCategoryRooms(12)
    val firstRoom = categoryRooms.items.firstOrNull() ?: return
    val detail = liveDemoApi.officialJoin(firstRoom.id)
    fragment.roomDetail.apply {
        pullUrl = detail.pullUrl
        pullSettings = detail.pullSettings
        pushLevel = detail.pushLevel
    }
    // onJoinRoom runs on Dispatchers.Main, whatever context the caller runs in.
    withContext(Dispatchers.Main) {
        fragment.onJoinRoom(fragment.roomDetail, "debug-join正式环境某个房间数据")
    }
}
