/*
 * Holds the live PK state parsed by Gson: status, timing, the two sides' scores and result, and
 * each side's ranking list. Side names the values the side field may take.
 */
package com.dorbetia.live.bean.call

import com.dorbetia.live.bean.rank.LiveRankingListItem
import com.google.gson.annotations.SerializedName

class PkRankResult {

    object Side {
        const val NONE = 0
        const val THIS = 1
        const val THAT = 2
    }

    /**
     * pk状态
     */
    var status = 0

    /**
     * 当前对话对方是pk的左边还是右边(用TA作为参照)
     */
    var side = 0

    /**
     * 当前ta阵营分数
     */
    @SerializedName("this_score")
    var thisScore = 0

    /**
     * 对面阵营分数
     */
    @SerializedName("that_score")
    var thatScore = 0


    /**
     * 结果
     * 0 未结束
     * 1 输了
     * 2 平局
     * 3 赢了
     */
    var result = 0

    /**
     * 状态结束时间
     */
    @SerializedName("status_expire")
    var statusExpire = 0

    /**
     * 惩罚内容
     */
    @SerializedName("punishment")
    var punishment: String = ""

    /**
     * pk时长
     */
    @SerializedName("pk_duration")
    var pkDuration = 0

    /**
     * 惩罚时长
     */
    @SerializedName("punish_duration")
    var punishDuration = 0

    var isBoth = false

    /**
     * 我方排名榜
     */
    @SerializedName("this_items")
    var thisItems: ArrayList<LiveRankingListItem> = arrayListOf()
        get() {
            // Gson fills fields by reflection and can store null despite the non-null type; the
            // getter then returns a new empty list that is not kept in the field, so items added
            // to it are not stored.
            return field ?: arrayListOf()
        }

    /**
     * 对方排名榜
     */
    @SerializedName("that_items")
    var thatItems: ArrayList<LiveRankingListItem> = arrayListOf()
        get() {
            // Same null guard as thisItems.
            return field ?: arrayListOf()
        }
}
