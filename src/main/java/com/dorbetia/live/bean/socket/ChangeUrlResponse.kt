package com.dorbetia.live.bean.socket

import com.google.gson.annotations.SerializedName

/**
 * 请求切线路的返回参数
 */
data class ChangeUrlResponse(
    /** 旧房间id */
    @SerializedName("old_room_id")
    val oldRoomId: Int,
    /** 新房间id */
    @SerializedName("new_room_id")
    val newRoomId: Int,
    /** 是否成功 true:是 false:不是 */
    @SerializedName("is_succ")
    val isSuccess: Boolean,
    /** 错误信息 */
    val msg: String
)
