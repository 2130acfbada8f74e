/*
 * Supplies the Offline-branch log line of dealS2AConnectStatus; the captured status is rendered
 * through its toString each time invoke runs.
 */
package com.dorbetia.live.room.controller.audienceLink

import com.dorbetia.live.bean.socket.S2AConnectStatus

/**
 * [AudienceLinkPullController.dealS2AConnectStatus]
 */
internal class AudienceLinkPullControllerDealS2AConnectStatusOfflineClosure(private val s2AConnectStatus: S2AConnectStatus) : () -> String {
    override fun invoke(): String = "dealS2AConnectStatus: Offline. $s2AConnectStatus"
}
