/*
 * Holds the detail record for one audio item as decoded from a JSON response, with nested lists of
 * labels, singers and publishing accounts plus an optional first play item. Every property has a
 * default, so kotlinx.serialization fills absent keys with empty strings, zero, false, empty lists
 * or null, and Gson can use the no-argument constructor Kotlin generates from those defaults.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AudioDetail(
    @SerializedName("bg_rgb")
    @SerialName("bg_rgb")
    val bgRgb: String = "",
    @SerializedName("collect_count")
    @SerialName("collect_count")
    val collectCount: Int = 0,
    val cover: String = "",
    @SerializedName("download_count")
    @SerialName("download_count")
    val downloadCount: Int = 0,
    val duration: Int = 0,
    @SerializedName("first_play_item")
    @SerialName("first_play_item")
    val firstPlayItem: FirstEventItem? = null,
    @SerializedName("h5_url")
    @SerialName("h5_url")
    val h5Url: String = "",
    @SerializedName("hot_key")
    @SerialName("hot_key")
    val hotKey: String = "",
    val id: Int = 0,
    @SerializedName("is_collected")
    @SerialName("is_collected")
    val isCollected: Boolean = false,
    @SerializedName("is_disabled")
    @SerialName("is_disabled")
    val isDisabled: Boolean = false,
    @SerializedName("is_ordered")
    @SerialName("is_ordered")
    val isOrdered: Boolean = false,
    val labels: List<AudioLabelItem> = listOf(),
    val name: String = "",
    @SerializedName("order_url")
    @SerialName("order_url")
    val orderUrl: String = "",
    @SerializedName("publish_accounts")
    @SerialName("publish_accounts")
    val publishAccounts: List<AudioPublishAccountBaseItem> = listOf(),
    @SerializedName("share_count")
    @SerialName("share_count")
    val shareCount: Int = 0,
    val singers: List<AudioLabelItem> = listOf(),
    @SerializedName("song_lyric_url")
    @SerialName("song_lyric_url")
    val songLyricUrl: String = "",
    val url: String = ""
)
