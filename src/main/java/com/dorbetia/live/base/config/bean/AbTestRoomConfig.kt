package com.dorbetia.live.base.config.bean

/**
 * Defaults are both switches on and a report every 30 seconds.
 */
class AbTestRoomConfig {
    // 新用户开关
    val newUserOpen = true

    // 老用户开关
    val oldUserOpen = true

    // 接口上报周期 s
    val postIntervalSeconds = 30
}
