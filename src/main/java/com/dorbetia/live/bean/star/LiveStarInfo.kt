package com.dorbetia.live.bean.star

import com.google.gson.annotations.SerializedName

/**
 * 主播头条信息
 */
data class LiveStarInfo(
    val title: String,
    val nickname: String,
    val icon: String,
    val cur_exp: Int,
    val next_exp: Int,
    val level: Int, //等级
    val level_name: String,
    /**
     * 当前主播境界icon
     */
    @SerializedName("stage_icon")
    val stageIcon: String,
    @SerializedName("stage_name")
    val stageName: String,
    @SerializedName("stage_lv")
    val stageLv: Int, //境界
    @SerializedName("stage_bg")
    val stageBg: String,
    @SerializedName("next_stage_lv")
    val nextStageLv: Int,
    @SerializedName("next_stage_icon")
    val nextStageIcon: String,
    @SerializedName("stage_headdress")
    val stageHeaddress: String,//境界头饰
    val background: String,
    val reward_desc: List<String>?
)
