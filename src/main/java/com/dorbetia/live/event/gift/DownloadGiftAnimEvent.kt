/*
 * Pairs a gift id with a room id that defaults to zero when omitted.
 */
package com.dorbetia.live.event.gift

class DownloadGiftAnimEvent(
    val giftId: Int,
    val roomId: Int = 0
)
