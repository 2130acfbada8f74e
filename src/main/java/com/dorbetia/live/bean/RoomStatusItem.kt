/*
 * Gson matches account_id by its field name, while the boolean flags use @SerializedName keys.
 */
package com.dorbetia.live.bean

import com.google.gson.annotations.SerializedName

data class RoomStatusItem(
    var id: Int,//房间id
    var account_id: String,//用户id
    var status: Int,//0:未直播，直播结束|1:直播中
    @SerializedName("is_followed")
    var isFollowed: Boolean,
    @SerializedName("is_my_fans")
    var isMyFans: Boolean,
)
