/*
 * Fetches the domain config five seconds after start, then every thirty minutes until the scope is
 * cancelled.
 */
package com.dorbetia.sawa.base.network.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 循环拉取域名配置
 */
internal suspend fun CoroutineScope.fetchDomainConfigLoop() {
    delay(5000)
    ZPDomainService.fetchDomainConfig()
    while (isActive) {
        // 30 * 60000 ms is 1,800,000 ms, or thirty minutes.
        delay(30 * 60000) // 每 30 分拉取一次
        ZPDomainService.fetchDomainConfig()
    }
}
