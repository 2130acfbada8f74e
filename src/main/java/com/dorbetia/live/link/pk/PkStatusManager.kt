/*
 * Holds a process-wide PK ending flag and answers smoke-effect questions for a room by reading
 * that room's status from RoomStatusDAO and checking the current user's openid against its lists.
 */
package com.dorbetia.live.link.pk

import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.dao.RoomStatusDAO

object PkStatusManager {
    /**
     * 是否处于结束阶段
     */
    var isPkEnding = false
        private set

    fun setPkEnding(roomId: Int, isEnding: Boolean) {
        // The prop list is posted again after the flag changes, so observers of pkPropListLiveData
        // re-render with the new ending state.
        PkStatusManager.isPkEnding = isEnding
        RoomStatusDAO.getInstance(roomId).apply {
            pkPropListLiveData.postValue(roomStatus.pkPropList)
        }
    }

    fun isSmoking(roomId: Int): Boolean {
        return RoomStatusDAO.getInstance(roomId).roomStatus.run {
            // True only when an active smoke effect was not used by this user and the user's
            // openid is absent from pkPerspectiveList.
            pkCurrentEffect.find { effect ->
                effect.isSmoke && effect.isInEffect && !effect.isUseBySelf && !pkPerspectiveList.contains(
                    DataJavaModule.getUserInfo().openid
                )
            } != null
        }
    }

    fun getSmokeTime(roomId: Int): Triple<Boolean, Int, Int> {
        return RoomStatusDAO.getInstance(roomId).roomStatus.run {
            // With no active smoke effect this returns (false, -1, 0). Otherwise the first value
            // is true only when the user's openid is in pkPerspectiveList, the second is
            // countDown, and the third is endTime - startTime, so 1000 to 31000 gives 30000.
            val effect = pkCurrentEffect.find { effect -> effect.isSmoke && effect.isInEffect }
                ?: return@run Triple(false, -1, 0)
            val duration = effect.endTime - effect.startTime
            when {
                pkPerspectiveList.contains(DataJavaModule.getUserInfo().openid) -> {
                    when {
                        effect.isUseBySelf -> Triple(true, effect.countDown, duration)
                        pkSmokeTopList.contains(DataJavaModule.getUserInfo().openid) -> Triple(
                            true,
                            effect.countDown,
                            duration
                        )
                        else -> Triple(true, effect.countDown, duration)
                    }
                }
                else -> Triple(false, effect.countDown, duration)
            }
        }
    }
}
