/*
 * Immutable bottom-panel entry; the red point defaults to off and the party to null.
 */
package com.dorbetia.live.dialog

import com.dorbetia.live.party.propertymap.LiveRoomParty

data class LiveBottomItem(
        val key: String,
        val nameRes: Int,
        val icon: Int,
        val showRedPoint: Boolean = false,
        val party: LiveRoomParty? = null
)
