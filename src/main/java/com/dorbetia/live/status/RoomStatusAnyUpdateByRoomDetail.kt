package com.dorbetia.live.status

import com.dorbetia.library.log.L

/**
 * 设置房间详细数据
 */
suspend fun RoomStatusAny.runUpdateByRoomDetail(
    isKtv: Boolean,
    isChatRoom: Boolean,
    isSupportLand: Boolean
) {
    L.d("RoomStatusAny", "updateByRoomDetail: isKtv=$isKtv, isChatRoom=$isChatRoom, isSupportLand=$isSupportLand")
    // Copies the current compact state, so every field except the room id and these three keeps its
    // present value.
    updateRoomStatusCompactSuspend(
        roomStatusCompactStateFlow.value.copy(
            roomId = roomId,
            isKtv = isKtv,
            isChatRoom = isChatRoom,
            isSupportLand = isSupportLand
        ),
        "updateByRoomDetail"
    )
}
