/*
 * Holds one live-push video setting (bitrate, capture and encode sizes, frame rate, level, labels)
 * that is read from JSON and passed between Android components as a Parcelable.
 */
package com.dorbetia.network.api

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The snake_case keys map through Gson's SerializedName and kotlinx's SerialName alike, so either
 * library yields the same fields. kotlinx.serialization fills in the 0 or "" defaults for absent
 * keys, and Parcelize generates the parcel code from the constructor properties.
 */
@Serializable
@Parcelize
data class LivePushSettingItem(
        val bitrate: Int = 0,
        @SerializedName("capture_height")
        @SerialName("capture_height")
        val captureHeight: Int = 0,
        @SerializedName("capture_width")
        @SerialName("capture_width")
        val captureWidth: Int = 0,
        @SerializedName("encode_height")
        @SerialName("encode_height")
        val encodeHeight: Int = 0,
        @SerializedName("encode_width")
        @SerialName("encode_width")
        val encodeWidth: Int = 0,
        val fps: Int = 0,
        val label: String = "",
        val level: Int = 0,
        @SerializedName("min_bitrate")
        @SerialName("min_bitrate")
        val minBitrate: Int = 0,
        val name: String = ""
) : Parcelable
