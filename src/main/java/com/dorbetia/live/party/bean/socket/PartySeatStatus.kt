package com.dorbetia.live.party.bean.socket

/**
 * 麦位状态
 */
object PartySeatStatus {
    /**
     * Seat states are plain Int codes, so unknown values from the server are not rejected.
     */
    const val NONE = 0//无人麦位
    const val PREPARING = 1//准备中
    const val ON_SEAT = 2//麦位
}
