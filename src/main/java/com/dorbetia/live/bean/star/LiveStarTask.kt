package com.dorbetia.live.bean.star

import com.google.gson.annotations.SerializedName

/**
 * 主播任务
 * <p>id: 任务标识
 * <p>name: 任务名称
 * <p>icon: 任务图标
 * <p>exp: 增加经验值
 * <p>progress: 当前任务进度
 * <p>target: 当前任务总进度
 * <p>sub_type: 任务类型（1-新人任务，2-每日任务，3-连续任务）
 */
data class LiveStarTask(
    val id: Int,
    val name: String,
    val icon: String,
    val exp: Int,
    val progress: Int,
    val target: Int,
    @SerializedName("sub_type")
    val subType: Int,
    val level: Int,
    val status: Int,
    @SerializedName("gift_id")
    val giftId: Int
)
