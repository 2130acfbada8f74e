/*
 * A single shared instance that returns a fixed line noting that redpacketList is empty.
 */
package com.dorbetia.live.room.redpaper.controller

internal object RedPagerControllerStartRedPacketTimeOutTimeClosure : Function0<String> {
    override fun invoke(): String {
        return "startRedPacketTimeOutTime: redpacketList.isEmpty()"
    }
}
