package com.dorbetia.live.party.bean.socket

import com.google.gson.annotations.SerializedName

/**
 * 麦位排名更新
 */
data class PartySeatRankUpdate(
    @SerializedName("seat_no")
    val seatNo: Int,//麦位号
    @SerializedName("account_id")
    val accountId: String,
    val score: Int,//麦位此判断内的最新分数
    val rank_update: Boolean,//是否需要本地更新排名
)
