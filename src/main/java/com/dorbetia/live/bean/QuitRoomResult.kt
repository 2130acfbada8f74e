/*
 * Pairs a live record with a streamer level; either may be null.
 */
package com.dorbetia.live.bean

import com.dorbetia.live.base.bean.StreamerLevelItem

data class QuitRoomResult(
        var record: LiveRecordItem?,
        var level: StreamerLevelItem?
)
