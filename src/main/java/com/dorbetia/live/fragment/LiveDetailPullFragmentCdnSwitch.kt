/*
 * Turns the CDN flow on or off: true starts main playback again from roomDetail, and false cancels
 * the main player.
 */
package com.dorbetia.live.fragment

import com.dorbetia.library.log.L
import com.dorbetia.live.ktv.KTVChorusStatusManager

internal fun LiveDetailPullFragment.onSwitchCdnFlow(switchCDNFlow: Boolean) {
    L.d(KTVChorusStatusManager.TAG) { "switchCDNFlow: $switchCDNFlow" }
    if (switchCDNFlow) {
        playVideo(roomDetail, roomDetail, "KTVChorusStatusManager-switchCDNFlow")
    } else {
        cancelMainPlayer()
    }
}
