/*
 * Pairs a mutable reward status code with the list of rewards it covers.
 */
package com.dorbetia.live.bean.giftwall

data class GiftWallAwardStatusItem(
    var status: Int,
    val awards: List<GiftWallAwardItem>//礼物墙奇迹奖励列表
)
