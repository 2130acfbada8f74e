/*
 * Five seconds after start, calls pingIfNotMain every ten minutes until the scope is cancelled.
 */
package com.dorbetia.sawa.base.network.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 循环测试主链接
 */
internal suspend fun CoroutineScope.pingMainLoop() {
    delay(5000)
    while (isActive) {
        // This call comes before the delay, so the first one runs at five seconds.
        ZPDomainService.pingIfNotMain()
        delay(10 * 60000) // 每 10 分 ping 一次
    }
}
