/*
 * Holds a streamer's fans-club state as parsed by Gson: member count, the viewer's club entry,
 * level tiers, benefits, tasks and today's experience. isJoined and fansLevel both read through
 * clubInfo.
 */
package com.dorbetia.live.bean.fans

import com.dorbetia.live.base.bean.FansLevel
import com.dorbetia.live.base.bean.StreamerLevelItem
import com.dorbetia.live.fansclub.bean.FansTask
import com.google.gson.annotations.SerializedName

class FansClubDetail {
    @SerializedName("fans_count")
    var fansCount = 0
    var has = false

    /**
     * Gson can write null here despite the non-null type, so the getter returns a fresh empty item
     * for each such read.
     */
    @SerializedName("club_info")
    var clubInfo: FansClubItem = FansClubItem()
        get() = field ?: FansClubItem()

    /**
     * 团等级
     */
    val divisions: ArrayList<StreamerLevelItem>? = arrayListOf(StreamerLevelItem())

    /**
     * 等级权益
     */
    val benefits: ArrayList<StreamerLevelBenefit>? = arrayListOf()
        get() = field ?: arrayListOf()

    /**
     * 任务列表
     */
    val tasks: ArrayList<FansTask>? = arrayListOf()
        get() = field ?: arrayListOf()

    @SerializedName("today_online_exp")
    var todayOnlineExp = 0
        /**
         * Only Gson's reflective field writes fill this; Kotlin callers can read it but not assign
         * it.
         */
        private set

    @SerializedName("today_gift_exp")
    var todayGiftExp = 0
        private set

    val fansLevel: FansLevel?
        get() = clubInfo?.level

    fun isJoined(): Boolean {
        return clubInfo.status == 1
    }
}
