/*
 * Service contract for entering a live room and for getting the enter-room case and the chorus
 * managers. Three getters return IChorusStatusManager.
 */
package com.dorbetia.live

import com.dorbetia.base.service.IService
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.room.IEnterRoomCase

interface ILiveService : IService {
    fun toLiveRoom(roomId: Int, from: String, joinRoomSource: JoinRoomClientSource? = null)
    fun getEnterRoomCase(): IEnterRoomCase
    fun getChorusStatusManager(): IChorusStatusManager
    fun getKTVChorusStatusManager(): IChorusStatusManager
    fun getSingleChorusStatusManager(): IChorusStatusManager
}
