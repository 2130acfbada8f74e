package com.dorbetia.live.base.event.debug

/**
 * debug环境下，数据嗅探事件，path表示接口地址，body表示json字符串
 */
data class DebugDataApiEvent(
    val path: String,
    val body: String
)
