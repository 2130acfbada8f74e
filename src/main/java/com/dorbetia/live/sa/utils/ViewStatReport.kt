/*
 * Collects events within AlgorithmEventUtils.DURATION and, if there are any, posts them with the
 * current time, carrier and network type.
 */
package com.dorbetia.live.sa.utils

import com.blankj.utilcode.util.NetworkUtils

/**
 * 上报浏览数据
 */
internal suspend fun reportViewStat() {
    val viewStatEvents = AlgorithmEventUtils.findEvents(AlgorithmEventUtils.DURATION)
    if (viewStatEvents.isNotEmpty()) {
        AlgorithmEventUtils.sysAbsViewModel.postViewStat(viewStatEvents,
                time = System.currentTimeMillis(),
                carrier = NetworkUtils.getNetworkOperatorName(),
                networkType = NetworkUtils.getNetworkType().name.replace("NETWORK_", "")
        )
    }
}
