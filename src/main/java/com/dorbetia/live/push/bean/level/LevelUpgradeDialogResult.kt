package com.dorbetia.live.push.bean.level

import com.dorbetia.live.base.bean.StreamerLevelItem
import com.dorbetia.live.bean.fans.StreamerLevelBenefit
import com.google.gson.annotations.SerializedName

/**
 * 升级弹窗数据
 */
class LevelUpgradeDialogResult {
    /**
     * 当前等级
     */
    var level = 0

    /**
     * 是否正在升级
     */
    @SerializedName("is_upgrading")
    var isUpgrading: Boolean = false

    /**
     * 当前阶段
     */
    var division: StreamerLevelItem? = null

    /**
     * 最新权益说明
     */
    var benefits: List<StreamerLevelBenefit>? = null
}
