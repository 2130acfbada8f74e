package com.dorbetia.live.bean.star

import com.google.gson.annotations.SerializedName

/**
 * 明星升级入口
 */
data class StarEntry(
    /**
     * 标题
     */
    val title: String,
    /**
     * 类型
     */
    val type: Int,
    /**
     * 等级
     */
    var level: Int,
    /**
     * 勋章
     */
    @SerializedName("stage_icon")
    val stageIcon: String,
    /**
     * 几阶勋章
     */
    @SerializedName("stage_lv")
    val stageLv: Int,
    /**
     * 任务
     */
    var task: LiveStarTask?
)
