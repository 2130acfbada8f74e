/*
 * Room switches for gifts, seat confirmation, camera and managers, filled by Gson from snake_case
 * keys.
 */
package com.dorbetia.live.party.bean

import com.google.gson.annotations.SerializedName

class LiveRoomPartyConfig{
    // 直播间内是否允许接收礼物
    @SerializedName("allow_receive_gift")
    var allowReceiveGift = false
    // 连麦成员上麦是否需要申请的开关接口
    @SerializedName("seat_need_confirm")
    var seatNeedConfirm = false

    // 房间内可开启视频的开关接口
    @SerializedName("allow_open_camera")
    var allowOpenCamera = true

    /**
     * Defaults to true, like the camera switch; gifts and seat confirmation default to false.
     */
    @SerializedName("allow_manager")
    var allowManager = true

}
