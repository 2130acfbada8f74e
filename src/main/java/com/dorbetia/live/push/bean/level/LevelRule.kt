package com.dorbetia.live.push.bean.level

/**
 * 等级经验规则的自选 item
 */
data class LevelRule(
    var icon: String = "",
    var iconRes: Int,
    var title: CharSequence = "",
    var texts: List<CharSequence> = mutableListOf()
)
