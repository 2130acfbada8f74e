package com.dorbetia.live.app.bean

/**
 * Holds an IP's location and carrier; province and city are reassignable, and operator and ip are
 * optional.
 */
data class IpInfo(
    val country: String,
    var province: String,
    var city: String,
    val operator: String = "",
    val ip: String = ""
)
