/*
 * Carries a PK socket payload read by Gson, with snake_case keys mapped to camelCase fields
 * through @SerializedName and the other fields matched by their own names. The numeric status,
 * result and pkType codes are turned into readable values by computed properties on each access.
 * GiftInfo nests the gift data that goes with a score update.
 */
package com.dorbetia.live.bean.socket

import com.dorbetia.live.bean.call.CallStatusEnum
import com.dorbetia.live.bean.call.LivePkRecordItem
import com.google.gson.annotations.SerializedName

class PKStatus : BaseSocketData() {
    /**
     * Connect status
     * 连麦状态
     * [CallStatusEnum]
     */
    var status = 0

    /**
     * PK result
     * [com.dorbetia.live.bean.call.LivePkRecordItem.RESULT]
     */
    var result = 0

    var detail: LivePkRecordItem? = null

    var gift: GiftInfo? = null
    /**
     * punish
     * 惩罚
     */
    var punishment: String? = null

    var punishmentId = 0

    /**
     * 倒计时
     */
    var duration = 0

    /**
     * PK生命周期
     */
    @SerializedName("ttl")
    var ttl: Long = 0

    /**
     * 本方分数
     */
    @SerializedName("this_score")
    var thisScore = 0

    /**
     * 对方分数
     */
    @SerializedName("that_score")
    var thatScore = 0

    /**
     * 对方直播间ID
     */
    @SerializedName("pk_ask_room")
    var pkAskRoom = 0

    /**
     * PK类型
     */
    @SerializedName("pk_type")
    var pkType = 0

    /**
     * 公屏提示文字
     */
    var toast = ""

    /**
     * Recomputed from status on each read, so it follows any later change to that field.
     */
    val statusName: String
        get() = CallStatusEnum.getStatusName(status)

    val resultName: String
        get() = LivePkRecordItem.RESULT.getName(result)

    val isFaceWrapPk: Boolean
        get() {
            // Only a pkType of exactly 1 counts here; the default 0 and any other code give false.
            return pkType == 1
        }

    class GiftInfo {
        var id = ""

        @SerializedName("after_score")
        var afterScore = 0

        /**
         * True means comes from MyRoom, otherwise means comes from OtherRoom.
         *
         * true：来自MyRoom，否则来自OtherRoom
         */
        @SerializedName("from_this")
        var fromThis = false
    }
}
