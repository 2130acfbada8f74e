/*
 * Supplies the Finish-branch log line of dealS2AConnectStatus, building the string from the
 * captured status's toString on each invoke.
 */
package com.dorbetia.live.room.controller.audienceLink

import com.dorbetia.live.bean.socket.S2AConnectStatus

/**
 * [AudienceLinkPullController.dealS2AConnectStatus]
 */
internal class AudienceLinkPullControllerDealS2AConnectStatusFinishClosure(private val s2AConnectStatus: S2AConnectStatus) : () -> String {
    override fun invoke(): String = "dealS2AConnectStatus: Finish. $s2AConnectStatus"
}
