package com.dorbetia.live.home.event

import com.dorbetia.live.home.bean.HomeTab

/**
 * 打开滑动页
 * @param startFromDetail [startFrom] 详情
 */
data class OpenSlipPageEvent(
    val tab: HomeTab,
    val startFrom: String = "",
    val startFromDetail: String = "",
    val fromDeeplink: Boolean = false
)
