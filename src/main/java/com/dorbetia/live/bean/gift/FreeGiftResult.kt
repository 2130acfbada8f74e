/*
 * Adds a FreeGift, starting as a fresh default object, to PacketGiftResult.
 */
package com.dorbetia.live.bean.gift

/**
 * 免费礼物服务器返回
 */
class FreeGiftResult : PacketGiftResult() {
    var freeGift: FreeGift = FreeGift()
}
