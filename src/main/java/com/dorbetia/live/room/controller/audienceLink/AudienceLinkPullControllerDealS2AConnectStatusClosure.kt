/*
 * Describes a connect-status event as text by appending the captured S2AConnectStatus's toString.
 */
package com.dorbetia.live.room.controller.audienceLink

import com.dorbetia.live.bean.socket.S2AConnectStatus

class AudienceLinkPullControllerDealS2AConnectStatusClosure(
    private val s2AConnectStatus: S2AConnectStatus,
) : () -> Any? {
    override fun invoke(): Any? {
        return "dealS2AConnectStatus: Connect. $s2AConnectStatus"
    }
}
