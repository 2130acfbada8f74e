/*
 * Response body wrapping an optional share info item, read from the share_info key by Gson or
 * kotlinx.serialization.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccountShareUrlRspMsg(
        @SerializedName("share_info")
        @SerialName("share_info")
        val shareInfo: ShareInfoItem? = null
)
