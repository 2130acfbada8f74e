/*
 * Models one received red packet record, which can be parsed from JSON by either Gson or
 * kotlinx.serialization and passed between Android components as a Parcelable.
 */
package com.dorbetia.network.api

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON with absent keys still decodes.
 */
@Parcelize
@Serializable
data class LiveRedpacketReceiveItem(
        val diamond: Int = 0,
        val receiver: AccountSimpleItem? = null,
        @SerializedName("redpacket_id")
        @SerialName("redpacket_id")
        val redpacketId: String = "",
        val time: Int = 0
) : Parcelable
