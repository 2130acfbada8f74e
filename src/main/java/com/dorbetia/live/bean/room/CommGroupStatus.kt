/*
 * Holds a common seat list and whether gifts may be received.
 */
package com.dorbetia.live.bean.room

data class CommGroupStatus(
    var isAllowReceiveGift: Boolean = true,
    val seats: List<CommSeat>
)
