package com.dorbetia.live.programmes.bean

import com.google.gson.annotations.SerializedName

/**
 * @Description: 节目详情
 */
data class LiveShow(
    /**节目ID**/
    @SerializedName("show_id")
    val id: Int,
    val title: String,
    val subtitle: String,
    @SerializedName("start_time")
    val startTime: Int,
    @SerializedName("end_time")
    val endTime: Int,
    val cover: String,
    /**节目图标**/
    val icon: String,
    /**已经结束的内容**/
    val playbacks: List<LiveShowItem>?,
    /**未开始的内容*/
    val nexts: List<LiveShowItem>?,
    val link: String? = "",
    /**是否订阅**/
    var subscribed: Boolean,
    @SerializedName("recently_show")
    val recentlyShow: LiveShowItem?,
)
