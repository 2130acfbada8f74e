/*
 * Publishing settings; cdnUrl may be null, while scene and role are required.
 */
package com.dorbetia.rtc.config

data class RtcPublishStreamConfig(
    val cdnUrl: String?,
    val scene: RtcScene,
    val role: RtcRole
)
