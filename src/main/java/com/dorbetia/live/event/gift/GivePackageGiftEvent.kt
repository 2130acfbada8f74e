package com.dorbetia.live.event.gift

import com.dorbetia.live.bean.gift.PacketGiftResult

/**
 * 背包赠送礼物
 */
class GivePackageGiftEvent(val result: PacketGiftResult, val source: String = "")
