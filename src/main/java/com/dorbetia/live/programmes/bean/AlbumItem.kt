/*
 * An album entry parsed by Gson and usable as a programmes adapter item. JSON album_id maps to id;
 * playbacks, nexts and link may be null.
 */
package com.dorbetia.live.programmes.bean

import com.google.gson.annotations.SerializedName

data class AlbumItem(
    /**
     * 专辑id
     */
    @SerializedName("album_id")
    val id: Int,

    /**
     * 主标题
     */
    val title: String,

    /**
     * 副标题
     */
    val subtitle: String,

    /**
     * 封面
     */
    val cover: String,

    /**
     * 轮播图
     */
    val icon: String,

    val desc: String,

    /**
     * 回放
     */
    val playbacks: List<LiveShow>?,

    /**
     * 预约
     */
    val nexts: List<LiveShow>?,

    /**
     * 跳转链接
     */
    val link: String?,
): ProgrammesAdapterBean()
