/*
 * Fetches the domain config five seconds after start, then every 30 minutes until the scope is
 * cancelled.
 */
package com.dorbetia.sawa.base.network.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 请求域名
 */
internal suspend fun CoroutineScope.requestDomainConfig() {
    delay(5_000)
    ZPDomainService.fetchDomainConfig()
    while (isActive){
        delay(30 * 60_000L)
        ZPDomainService.fetchDomainConfig()
    }
}
