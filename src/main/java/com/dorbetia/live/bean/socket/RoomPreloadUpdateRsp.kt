package com.dorbetia.live.bean.socket

import com.dorbetia.live.bean.gift.LiveGiftPreloadItem

/**
 * Wraps the list of gift preload items sent in a room preload update.
 */
data class RoomPreloadUpdateRsp(val gifts: List<LiveGiftPreloadItem>)
