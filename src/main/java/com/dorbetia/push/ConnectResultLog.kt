/*
 * Formats a connect-result log line from the type, the error code and the info's connect cost; a
 * null info prints as null through the safe call instead of throwing.
 */
package com.dorbetia.push

import com.zego.zegoavkit2.networkprobe.ZegoNetConnectInfo

private class ConnectResultLog(
    private val type: Int,
    private val errCode: Int,
    private val info: ZegoNetConnectInfo?
) : () -> Any {
    override fun invoke(): Any {
        return "onConnectResult: type=${type}," +
                " errCode=${errCode}," +
                " info=${info?.connectcost}"
    }
}
