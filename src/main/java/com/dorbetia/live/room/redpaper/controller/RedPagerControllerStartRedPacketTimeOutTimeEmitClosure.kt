/*
 * A single shared instance that returns a fixed line naming only startRedPacketTimeOutTime, with
 * no data.
 */
package com.dorbetia.live.room.redpaper.controller

internal object RedPagerControllerStartRedPacketTimeOutTimeEmitClosure : Function0<String> {
    override fun invoke(): String {
        return "startRedPacketTimeOutTime: "
    }
}
