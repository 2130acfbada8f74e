package com.dorbetia.live.event.gift

/**
 * 拉取所有礼物
 */
class QueryAllGiftsEvent(
    val roomId: Int = 0
)
