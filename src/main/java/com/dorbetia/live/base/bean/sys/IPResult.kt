/*
 * Holds IP lookup fields decoded by kotlinx.serialization; each field defaults to empty when
 * absent.
 */
package com.dorbetia.live.base.bean.sys

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IPResult(
    val city: String = "",
    val country: String = "",
    val ip: String = "",
    val province: String = "",
    val region: String = ""
)
