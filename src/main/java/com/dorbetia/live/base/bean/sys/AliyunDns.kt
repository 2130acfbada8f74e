/*
 * DNS lookup result for a host, readable by Gson and kotlinx.serialization alike.
 */
package com.dorbetia.live.base.bean.sys

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AliyunDns(
    val host: String = "",
    val ips: List<String>? = emptyList(),
    val ttl: Long = 0L,
    @SerializedName("origin_ttl")
    @SerialName("origin_ttl") val originTtl: Long = 0L,
    @SerializedName("client_ip")
    @SerialName("client_ip") val clientIp: String? = ""
)
