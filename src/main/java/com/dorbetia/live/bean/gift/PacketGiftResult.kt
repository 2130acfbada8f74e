package com.dorbetia.live.bean.gift

/**
 * 礼包礼物
 *
 */
open class PacketGiftResult : BaseBuyResult()
