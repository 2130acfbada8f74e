/*
 * Looks up AlgorithmEventUtils events by DURATION and, if there are any, posts them through
 * postViewStat with the current time, network operator name and network type.
 */
package com.dorbetia.live.sa.utils

import com.blankj.utilcode.util.NetworkUtils

private fun viewStat() {
    val update = AlgorithmEventUtils.findEvents(AlgorithmEventUtils.DURATION)
    if (update.isNotEmpty()) {
        AlgorithmEventUtils.sysAbsViewModel.postViewStat(
            update, System . currentTimeMillis (),
            NetworkUtils.getNetworkOperatorName(),
            NetworkUtils.getNetworkType().name.replace("NETWORK_", "")
        )
    }
}
