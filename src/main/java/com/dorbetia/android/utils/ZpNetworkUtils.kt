package com.dorbetia.android.utils

import com.blankj.utilcode.util.NetworkUtils

object ZpNetworkUtils {
    /** Whether the active network is a connected Wi-Fi. */
    @JvmStatic
    fun isWifiConnected(): Boolean = NetworkUtils.isWifiConnected()
}
