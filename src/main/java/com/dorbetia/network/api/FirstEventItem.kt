/*
 * Holds account-level and device-level first-time flags, read from JSON by Gson or
 * kotlinx.serialization under the same keys and passed between Android components as a Parcelable.
 */
package com.dorbetia.network.api

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class FirstEventItem(
    @SerializedName("account_first")
    @SerialName("account_first")
    val accountFirst: Boolean = false,
    @SerializedName("device_first")
    @SerialName("device_first")
    val deviceFirst: Boolean = false
) : Parcelable
