/*
 * Holds one scheduled show in an official room, parsed by Gson, with SerializedName mapping
 * snake_case JSON keys to the properties. Start and end arrive in epoch seconds and are scaled to
 * milliseconds before any formatting. The raw status integer is mapped through ShowItemStatusEnum,
 * and the three is-checks all compare against that mapping.
 */
package com.dorbetia.live.room.officialRoom.bean

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class OfficialShowItem(
    @SerializedName("room_id")
    val roomId: Int,
    @SerializedName("account_id")
    val accountId: String,
    val icon: String,
    val nickname: String,
    val desp: String,
    val desp2: String,
    @SerializedName("is_followed")
    var isFollowed: Boolean,
    val start: Long,
    val end: Long,
    @SerializedName("status")
    val statusValue: Int,
    @SerializedName("room_status")
    val roomStatus: Int,
    var image: String,
    @SerializedName("replay_url")
    val replayUrl: String,
    var score: Int,
    val type: Int,
    var rank: Int,
    @SerializedName("rank_sum")
    var rankSum: Int,
    @SerializedName("rank_gap")
    val rankGap: String,
    @SerializedName("line_sore")
    val lineSore: Int,
    @SerializedName("text1")
    var text1: String?,
    @SerializedName("text2")
    var text2: String?,
) {
    fun getStatus(): ShowItemStatusEnum {
        // An unknown status value falls back to NOT_STARTED, so for example 0 reads as not started
        // and nothing throws.
        return ShowItemStatusEnum.values().find { it.value == statusValue }?:ShowItemStatusEnum.NOT_STARTED
    }

    fun startMillis(): Long {
        // Seconds become milliseconds, as Joda DateTime and the timestamp comparisons expect;
        // start 1700 gives 1700000.
        return start * 1000
    }

    fun endMillis(): Long {
        return end * 1000
    }

    fun isLiveNotStart():Boolean {
        return getStatus() == ShowItemStatusEnum.NOT_STARTED
    }

    fun isLiving():Boolean {
        return getStatus() == ShowItemStatusEnum.ONGOING
    }

    fun isLiveEnd():Boolean {
        return getStatus() == ShowItemStatusEnum.END
    }

    val period: String
        get() = "${formatTimestamp(startMillis())}-${formatTimestamp(endMillis())}"

    companion object {
        fun formatTimestamp(timestamp: Long): String {
            return DateTime(timestamp).toString("HH:mm")
        }
    }
}
