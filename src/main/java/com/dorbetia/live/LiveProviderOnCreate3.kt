/*
 * Registers a new LiveServiceImpl with ServiceProviders under the ILiveService class as its key.
 */
package com.dorbetia.live

import com.dorbetia.base.service.ServiceProviders
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.onCreate3() {
    ServiceProviders.addService(
        ILiveService::class.java,
        LiveServiceImpl()
    )
}
