/*
 * Holds one party seat's camera and mic flags, along with an optional texture view and seat
 * layout.
 */
package com.dorbetia.live.party.bean

import android.view.TextureView
import com.dorbetia.live.party.ui.layout.AbsPartySeatsLayout

data class LiveRomPartySeatUIModel(
    val isCameraEnable: Boolean,
    val isMicEnable: Boolean,
    val textureView: TextureView?,
    val partySeatLayout: AbsPartySeatsLayout? = null
)
