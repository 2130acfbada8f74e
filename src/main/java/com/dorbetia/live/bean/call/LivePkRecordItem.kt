/*
 * Describes one past PK call record parsed by Gson, with scores stored as home and away. thisScore
 * and thatScore use isHome to turn them into own and opposing scores. The small helpers compare
 * status, result and pkType against CallStatusEnum, RESULT and PkTypeEnum.
 */
package com.dorbetia.live.bean.call

import com.dorbetia.live.base.bean.room.AccountItem
import com.google.gson.annotations.SerializedName

class LivePkRecordItem {
    /**
     * 呼叫记录id
     */
    @SerializedName("call_id")
    var callId = 0

    /**
     * 创建时间
     */
    var time: Long = 0

    /**
     * 通话时长
     */
    @SerializedName("duration")
    var duration: Long = 0

    /**
     * 是不是主场
     */
    @SerializedName("is_home")
    var isHome = false

    /**
     * 主场当前得分
     */
    @SerializedName("home_score")
    var homeScore = 0

    /**
     * 客场当前得分
     */
    @SerializedName("away_score")
    var awayScore = 0

    /**
     * pk结果
     */
    @SerializedName("result")
    var result = 0

    /**
     * 惩罚内容
     */
    @SerializedName("punishment")
    var punishment: String = ""

    /**
     * 惩罚时间
     */
    @SerializedName("punish_duration")
    var punishDuration: Long = 0

    /**
     * 惩罚结束时间
     */
    @SerializedName("status_expire")
    var statusExpire: Long = 0

    @SerializedName("pk_type")
    var pkType = 0


    /**
     * With isHome false, homeScore 3 and awayScore 5, thisScore is 5 and thatScore is 3; flipping
     * isHome swaps which stored field each property reads and writes.
     */
    var thisScore: Int
        get() {
            return if (isHome) {
                homeScore
            } else {
                awayScore
            }
        }
        /**
         * Writes the same field the getter reads, so a set followed by a get returns the score.
         */
        set(score) {
            if (isHome) {
                homeScore = score
            } else {
                awayScore = score
            }
        }

    var thatScore: Int
        get() {
            return if (isHome) {
                awayScore
            } else {
                homeScore
            }
        }
        set(score) {
            if (isHome) {
                awayScore = score
            } else {
                homeScore = score
            }
        }

    /**
     * 对方账号信息
     */
    var another = AccountItem()

    /**
     * callStatusEnum
     */
    var status = 0

    /**
     * 当前惩罚ID
     */
    var punishmentId = 0

    // 状态值7(PK_PUNISH_SELECT)及以上为惩罚阶段
    fun isPunishing(): Boolean = status >= CallStatusEnum.PK_PUNISH_SELECT

    fun isFailed(): Boolean = result == RESULT.FAIL

    fun getStatusName() = CallStatusEnum.getStatusName(status)

    /**
     * Only type 1 counts; FACE_BUT_NORMAL (2) returns false here.
     */
    fun isFaceWrapPk(): Boolean = pkType == PkTypeEnum.FACE_WRAP_PK

    object RESULT {
        const val NOT_END = 0
        const val FAIL = 1
        const val TIE = 2
        const val SUCCESS = 3

        /**
         * Any value outside 0..3 gives an empty string.
         */
        fun getName(result: Int): String =
            when (result) {
                NOT_END -> "未结束"
                FAIL -> "输"
                TIE -> "平局"
                SUCCESS -> "赢"
                else -> ""
            }
    }
}
