/*
 * Describes one audio entry from a network response and carries it between Android components as a
 * Parcelable. The annotations let both kotlinx.serialization and Gson map the snake_case JSON keys
 * onto these properties, and every property has a default for keys absent from the JSON.
 * writeToParcel and Creator.createFromParcel handle the fields by hand in one fixed sequence, so
 * any field that is added or moved must change in both places at once.
 */
package com.dorbetia.network.api

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nested items are written through their own writeToParcel, so FirstEventItem, AudioLabelItem and
 * AudioPublishAccountBaseItem must read back exactly what they write.
 */
@Serializable
data class AudioBaseItem(
    @SerialName("bg_rgb")
    @SerializedName("bg_rgb")
    val bgRgb: String = "",
    @SerialName("collect_count")
    @SerializedName("collect_count")
    val collectCount: Int = 0,
    val cover: String = "",
    @SerialName("download_count")
    @SerializedName("download_count")
    val downloadCount: Int = 0,
    val duration: Int = 0,
    @SerialName("first_play_item")
    @SerializedName("first_play_item")
    val firstPlayItem: FirstEventItem? = null,
    @SerialName("h5_url")
    @SerializedName("h5_url")
    val h5Url: String = "",
    val id: Int = 0,
    @SerialName("is_collected")
    @SerializedName("is_collected")
    val isCollected: Boolean = false,
    @SerialName("is_disabled")
    @SerializedName("is_disabled")
    val isDisabled: Boolean = false,
    @SerialName("is_ordered")
    @SerializedName("is_ordered")
    val isOrdered: Boolean = false,
    val labels: List<AudioLabelItem> = listOf(),
    val name: String = "",
    @SerialName("order_url")
    @SerializedName("order_url")
    val orderUrl: String = "",
    @SerialName("publish_accounts")
    @SerializedName("publish_accounts")
    val publishAccounts: List<AudioPublishAccountBaseItem> = listOf(),
    @SerialName("share_count")
    @SerializedName("share_count")
    val shareCount: Int = 0,
    val singers: List<AudioLabelItem> = listOf(),
    @SerialName("song_lyric_url")
    @SerializedName("song_lyric_url")
    val songLyricUrl: String = "",
    val url: String = ""
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bgRgb)
        dest.writeInt(collectCount)
        dest.writeString(cover)
        dest.writeInt(downloadCount)
        dest.writeInt(duration)
        // A 0 or 1 marker comes before the optional item, so the reader knows whether the nested
        // item's bytes follow.
        if (firstPlayItem == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            firstPlayItem.writeToParcel(dest, flags)
        }
        dest.writeString(h5Url)
        dest.writeInt(id)
        // Booleans are stored as ints, and the reader treats any non-zero value as true.
        dest.writeInt(if (isCollected) 1 else 0)
        dest.writeInt(if (isDisabled) 1 else 0)
        dest.writeInt(if (isOrdered) 1 else 0)
        // Each list is written as its size followed by its elements. For example, two labels write
        // 2 and then two label records, and the reader builds a list of that size.
        dest.writeInt(labels.size)
        labels.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(name)
        dest.writeString(orderUrl)
        dest.writeInt(publishAccounts.size)
        publishAccounts.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(shareCount)
        dest.writeInt(singers.size)
        singers.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(songLyricUrl)
        dest.writeString(url)
    }

    class Creator: Parcelable.Creator<AudioBaseItem> {
        /**
         * Fields are read in the same order they were written. The readString()!! calls hold
         * because writeToParcel only writes non-null strings.
         */
        override fun createFromParcel(parcel: Parcel): AudioBaseItem {
            return parcel.run {
                AudioBaseItem(
                    bgRgb = readString()!!,
                    collectCount = readInt(),
                    cover = readString()!!,
                    downloadCount = readInt(),
                    duration = readInt(),
                    firstPlayItem = if (readInt() == 0) null else parcelableCreator<FirstEventItem>().createFromParcel(this),
                    h5Url = readString()!!,
                    id = readInt(),
                    isCollected = readInt() != 0,
                    isDisabled = readInt() != 0,
                    isOrdered = readInt() != 0,
                    labels = MutableList(readInt()) { AudioLabelItem.CREATOR.createFromParcel(this) },
                    name = readString()!!,
                    orderUrl = readString()!!,
                    publishAccounts = MutableList(readInt()) { AudioPublishAccountBaseItem.CREATOR.createFromParcel(this) },
                    shareCount = readInt(),
                    singers = MutableList(readInt()) { AudioLabelItem.CREATOR.createFromParcel(this) },
                    songLyricUrl = readString()!!,
                    url = readString()!!
                )
            }
        }

        /**
         * newArray returns nulls that the caller fills in.
         */
        override fun newArray(size: Int): Array<AudioBaseItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioBaseItem> = Creator()
    }
}
