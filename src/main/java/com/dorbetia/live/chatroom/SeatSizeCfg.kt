/*
 * Groups the dimensions for laying out one seat: a Size for the root plus integer sizes, margins
 * and text sizes.
 */
package com.dorbetia.live.chatroom

import android.util.Size

data class SeatSizeCfg(
    val rootSize: Size,
    val effectSize: Int,
    val iconSize: Int,
    val iconMarginTop: Int,
    val cancelMarginTop: Int,
    val cancelTextSize: Int,
    val stateTextSize: Int,
    val seatNumTextSize: Int,
    val stateMarginTop: Int,
    val cornIconSize: Int,
)
