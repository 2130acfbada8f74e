package com.dorbetia.live.room.redpaper.controller

/**
 * Fixed log text with no details.
 */
internal object RedPagerControllerStartRedPacketTimeOutTimeClosure2 : Function0<String> {
    override fun invoke(): String {
        return "startRedPacketTimeOutTime: "
    }
}
