/*
 * Holds display data for one live play option, with its limit, time and red-point fields kept
 * mutable.
 */
package com.dorbetia.live.push.link

class LivePlayItem(
    val type: LivePlayType,
    val titleId: Int,
    val descId: Int,
    val iconId: Int,
    val markIcon: String,
    var isLimit: Boolean = false,
    var limitTime: String = "",
    var availableTime: String = "",
    var showRedPoint: Boolean = false
)
