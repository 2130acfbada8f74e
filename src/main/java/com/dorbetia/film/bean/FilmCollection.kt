package com.dorbetia.film.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * 合集
 */
@Parcelize
@Serializable
data class FilmCollection(
    /** 合集id */
    val id: Long,
    /** 合集名 */
    val title: String = "",
    /** 合集封面 */
    val cover: String = "",
    /**
     * 合集时长
     */
    val duration: Long = 0,
    /**
     * 合集全集价格
     */
    val price: Int = 0,
    /**
     * 合集播放次数
     */
    @SerializedName("play_count") val playCount: Long = 0,
    /**
     * 合集详情
     */
    val info: String = "",
    /**
     * 合集主
     */
    val owner: FilmAccount? = null,
    /**
     * 是否购买了全集
     */
    @SerializedName("is_bought") val isBought: Boolean = false,
    /**
     * 是否是我的合集
     */
    @SerializedName("is_mine") val isMine: Boolean = false,
    /**
     * 合集总集数
     */
    @SerializedName("total_episode") val totalEpisode: Int = 0
) : Parcelable
