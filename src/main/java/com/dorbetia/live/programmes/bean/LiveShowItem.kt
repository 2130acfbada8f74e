package com.dorbetia.live.programmes.bean

import com.dorbetia.live.base.bean.room.Room
import com.google.gson.annotations.SerializedName

/**
 * @Description: 节目子项
 */
data class LiveShowItem(
    /**子项ID*/
    @SerializedName("item_id")
    val id: Int,
    @SerializedName("show_id")
    val showId: Int,
    val title: String,
    val subtitle: String,
    @SerializedName("start_time")
    val startTime: Int,
    @SerializedName("end_time")
    val endTime: Int,
    val cover: String,
    var room: Room?,
    val link: String?,
    @SerializedName("account_id")
    val accountId: String,
    @SerializedName("is_streaming")
    val isStreaming: Boolean,
)
