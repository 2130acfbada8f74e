/*
 * Builds the log text for the Afk branch of dealS2AConnectStatus; the status is formatted only
 * when invoke runs, not at construction.
 */
package com.dorbetia.live.room.controller.audienceLink

import com.dorbetia.live.bean.socket.S2AConnectStatus

/**
 * [AudienceLinkPullController.dealS2AConnectStatus]
 */
internal class AudienceLinkPullControllerDealS2AConnectStatusAfkClosure(private val s2AConnectStatus: S2AConnectStatus) : () -> String {
    override fun invoke(): String = "dealS2AConnectStatus: Afk. $s2AConnectStatus"
}
