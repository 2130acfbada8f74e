package com.dorbetia.film.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * 影片（合集中的一集）
 */
@Parcelize
@Serializable
data class FilmItem(
    /** 影片id */
    val id: Int,
    /** 影片名 */
    val title: String = "",
    /** 影片封面 */
    val cover: String = "",
    /** 影片时长 */
    val duration: Long = 0,
    /** 所属合集id，对应 [FilmCollection.id] */
    @SerializedName("collection_id") val collectionId: Long = 0,
    /** 在合集中的排序 */
    val order: Long = 0,
    /** 第几集 */
    val episode: Int = 0,
    /** 播放次数 */
    @SerializedName("play_count") val playCount: Long = 0,
    /** 画面方向，取值同 OrientationEnum.value */
    val orientation: Int = 0,
) : Parcelable
