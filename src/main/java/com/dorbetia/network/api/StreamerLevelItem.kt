/*
 * Holds one streamer level entry from a server response, parcelable so it can pass between Android
 * components. Every property has a default, so with kotlinx serialization a missing key yields an
 * empty string or zero.
 */
package com.dorbetia.network.api

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The snake_case keys carry both the Gson and the kotlinx name annotations so either parser maps
 * them to the camelCase properties.
 */
@Parcelize
@Serializable
data class StreamerLevelItem(
    @SerialName("background")
    val background: String = "",
    @SerialName("desc")
    val desc: String = "",
    @SerialName("exp")
    val exp: Int = 0,
    @SerializedName("fans_name")
    @SerialName("fans_name")
    val fansName: String = "",
    @SerialName("icon")
    val icon: String = "",
    @SerialName("level")
    val level: Int = 0,
    @SerialName("name")
    val name: String = "",
    @SerializedName("required_exp")
    @SerialName("required_exp")
    val requiredExp: Int = 0,
    @SerializedName("total_exp")
    @SerialName("total_exp")
    val totalExp: Int = 0
): Parcelable
