/*
 * Starts two collectors in the receiver scope on the room's status DAO. One passes each chorus
 * status to processServerInfo. The other records the anchor status in anchorStatus, emits it, and
 * then re-runs processServerInfo on the current chorus value. collectLatest cancels an unfinished
 * handler when a newer value arrives.
 */
package com.dorbetia.live.ktv

import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.ktv.KTVChorusStatusManager._anchorStatusFlow
import com.dorbetia.live.ktv.KTVChorusStatusManager.anchorStatus
import com.dorbetia.live.ktv.KTVChorusStatusManager.debugLog
import com.dorbetia.live.ktv.KTVChorusStatusManager.processServerInfo
import com.dorbetia.live.ktv.KTVChorusStatusManager.roomId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 订阅房间合唱状态与主播状态变化
 */
fun CoroutineScope.observeRoomStatus() {
    launch {
        RoomStatusDAO.getInstance(roomId).ktvChorusStatusFlow.collectLatest {
            debugLog("RoomStatusDAO observeRoomStatus = $it")
            processServerInfo(it)
        }
    }
    launch {
        RoomStatusDAO.getInstance(roomId).roomStreamerStatusFlow.collectLatest {
            anchorStatus = it.status
            _anchorStatusFlow.emit(it.status)
            processServerInfo(RoomStatusDAO.getInstance(roomId).ktvChorusStatusFlow.value)
        }
    }
}
