/*
 * Carries a room id and its streamer's push level, converting that level to DefinitionLevel on
 * construction and sharing changes through one lazy companion BaseLiveData.
 */
package com.dorbetia.live.utils.definition

import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.push.base.DefinitionLevel

/**
 * 直播间内主播的推流级别变化
 */
data class LiveRoomQualityChange(val roomId: Int, val pushLevel: Int) {
    val pushLevelEnum = DefinitionLevel.valueOf(pushLevel)
    companion object {
        val liveData by lazy {
            BaseLiveData<LiveRoomQualityChange>()
        }
    }
}
