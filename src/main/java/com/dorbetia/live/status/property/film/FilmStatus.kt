/*
 * Holds a film's playback state as a Gson-mapped property, keeping the raw integer codes for play
 * status and orientation and converting them to enums each time they are read.
 */
package com.dorbetia.live.status.property.film

import com.dorbetia.live.bean.propertymap.bean.Property
import com.dorbetia.live.status.bean.film.FilmOrientationEnum
import com.dorbetia.live.status.bean.film.FilmPlayStatusEnum
import com.google.gson.annotations.SerializedName

data class FilmStatus(
    @SerializedName("film_id")
    val filmId: Int = 0,

    val url: String = "",
    val key: String = "",

    @SerializedName("play_status")
    val playStatusValue: Int = 0,

    @SerializedName("play_rate")
    val playRate: Double = 1.0,
    val timeline: Long = 0L,

    @SerializedName("last_update_at")
    val lastUpdateAt: Long = 0L,

    val title: String = "",

    @SerializedName("channel_title")
    val channelTitle: String = "",

    val thumbnail: String = "",
    val duration: Long = 0L,
    @SerializedName("published_ts")
    val publishedTs: Long = 0L,

    @SerializedName("view_count")
    val viewCount: Long = 0L,

    @SerializedName("operate_ts")
    val operateTs: Long = 0L,

    @SerializedName("orientation")
    val orientationValue: Int = 0,
) : Property() {
    val playStatus: FilmPlayStatusEnum
        get() {
            // Unknown codes fall back to INITIAL rather than failing, so malformed status data
            // never throws here.
            return FilmPlayStatusEnum.values().firstOrNull { it.value == playStatusValue }
                ?: FilmPlayStatusEnum.INITIAL
        }

    val orientation: FilmOrientationEnum
        get() {
            // Unmatched orientation codes default to LANDSPACE, and the lookup runs again on every
            // access.
            return FilmOrientationEnum.values().firstOrNull { it.value == orientationValue }
                ?: FilmOrientationEnum.LANDSPACE
        }

    /**
     * True only while the decoded status is PLAY, so any unknown code, which resolves to INITIAL,
     * returns false.
     */
    fun isFilm(): Boolean {
        return playStatus == FilmPlayStatusEnum.PLAY
    }

}
