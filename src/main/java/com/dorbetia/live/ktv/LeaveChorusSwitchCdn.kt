/*
 * Signals a CDN switch by emitting true on the shared switch flow.
 */
package com.dorbetia.live.ktv

import com.dorbetia.live.ktv.KTVChorusStatusManager._switchCDNFlow

/**
 * 退出合唱
 * 发出切换CDN的通知
 */
suspend fun leaveChorusSwitchCdn() {
    _switchCDNFlow.emit(true)
}
