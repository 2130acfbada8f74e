/*
 * Gson-mapped status message for a call between streamers: fields bind to the snake_case JSON
 * keys, defaults stay when a key is absent, and two helpers read the call type and pick a pull
 * URL.
 */
package com.dorbetia.live.push.bean

import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.bean.CallingAudienceItem
import com.dorbetia.live.bean.call.LivePkRecordItem
import com.dorbetia.live.status.bean.room.LivePullSettingItem
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.google.gson.annotations.SerializedName

/**
 * FileName: LiveBetweenCallStreamerStatusMsg
 * <p>
 * Description: 主播连麦信息，用于主播连麦信息
 * <p>
 */
class LiveBetweenCallStreamerStatusMsg {
    companion object {
        // 普通呼叫
        const val CALL_TYPE_NORMAL = 0

        // 随机连麦
        const val CALL_TYPE_RANDOM = 1
    }

    // 连麦ID
    @SerializedName("call_id")
    var callId: Int = 0

    // 连麦类型
    @SerializedName("call_type")
    var callType: Int = 0

    @SerializedName("pk")
    var pk: LivePkRecordItem? = null

    // 连麦状态
    @SerializedName("status")
    var status: Int = 0

    // 成功的时候，返回用户信息
    @SerializedName("room")
    var room: Room = Room()

    // 拉流地址
    @SerializedName("pull_url")
    var pullUrl: String = ""

    // 多清晰度拉流地址
    @SerializedName("pull_settings")
    var pullSettings: List<LivePullSettingItem> = emptyList()

    // 即构房间信息
    @SerializedName("zego_sid")
    var zegoSid: String = ""

    /**
     * Defaults to a one-element array holding a blank CallingAudienceItem, not an empty array; an
     * explicit JSON null sets it to null.
     */
    @SerializedName("calling_audiences")
    var callingAudiences: Array<CallingAudienceItem>? = arrayOf(CallingAudienceItem())

    /**
     * Only callType 1 counts as random; 0 and any other value do not.
     */
    fun isRandomCall(): Boolean {
        return callType == CALL_TYPE_RANDOM
    }

    /**
     * Passes pullSettings and the plain pullUrl, with a fixed tag, to DefinitionUtils.fitPullUrl,
     * which chooses the URL.
     */
    fun getDefinitionPullUrl(): String {
        return DefinitionUtils.fitPullUrl(
            pullSettings,
            pullUrl,
            "liveBetweenCallStreamer"
        )
    }
}
