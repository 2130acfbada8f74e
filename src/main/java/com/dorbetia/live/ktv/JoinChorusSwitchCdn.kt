/*
 * Signals no CDN switch by emitting false on the shared switch flow.
 */
package com.dorbetia.live.ktv

import com.dorbetia.live.ktv.KTVChorusStatusManager._switchCDNFlow

/**
 * 进入合唱
 * 发出不切换CDN的通知
 */
suspend fun joinChorusSwitchCdn() {
    _switchCDNFlow.emit(false)
}
