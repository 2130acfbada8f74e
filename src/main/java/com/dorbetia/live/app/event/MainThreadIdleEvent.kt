package com.dorbetia.live.app.event

/**
 * 主线程空闲事件
 */
data class MainThreadIdleEvent(
    /**
     * 是否超时
     */
    val timeout: Boolean
)
