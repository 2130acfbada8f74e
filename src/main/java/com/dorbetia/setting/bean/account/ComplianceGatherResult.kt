package com.dorbetia.setting.bean.account

/**
 * 强制收集结果
 */
class ComplianceGatherResult (
    /**
     * 成功收集采集项的个数
     */
    val count: Int,

    /**
     * 采集成功项
     */
    val infos: List<String>?
)
