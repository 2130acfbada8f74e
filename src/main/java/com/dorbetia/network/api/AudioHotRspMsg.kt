/*
 * Carries a list of items and a query token, named query_token in JSON for both Gson and
 * kotlinx.serialization, and can be passed between Android components as a Parcelable.
 */
package com.dorbetia.network.api

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The default values let kotlinx.serialization decode a response that omits either field.
 */
@Parcelize
@Serializable
data class AudioHotRspMsg(
    val items: List<AudioBaseItem> = listOf(),
    @SerializedName("query_token")
    @SerialName("query_token")
    val queryToken: String = ""
) : Parcelable
