/*
 * Builds a text line that names removeRedpacket and shows the id. A null id prints as "null".
 */
package com.dorbetia.live.room.redpaper.controller

internal class RedPagerControllerRemoveRedpacketClosure(
    private val redpaketId: String?,
) : Function0<String> {
    override fun invoke(): String {
        return "removeRedpacket: redpaketId=$redpaketId"
    }
}
