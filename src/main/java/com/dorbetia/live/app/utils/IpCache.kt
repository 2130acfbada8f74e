/*
 * Keeps the latest IP and its source from putIp; both start empty.
 */
package com.dorbetia.live.app.utils

object IpCache {
    var ip: String = ""
        private set

    var from: String = ""
        private set

    fun putIp(ip: String, from: String) {
        this.ip = ip
        this.from = from
    }
}
