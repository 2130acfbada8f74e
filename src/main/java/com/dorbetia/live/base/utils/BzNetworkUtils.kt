/*
 * Reports whether the active network is available, treating a missing service, no active network
 * or any thrown error as false.
 */
package com.dorbetia.live.base.utils

import android.content.Context
import android.net.ConnectivityManager

object BzNetworkUtils {
    /**
     * 网络是否可用
     */
    val isNetworkAvailable: Boolean
        get() {
            // Any Throwable is caught so callers always get a Boolean.
            return try {
                val manager =
                    BaseUtils.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                manager?.activeNetworkInfo?.isAvailable ?: false
            } catch (e: Throwable) {
                e.printStackTrace()
                false
            }
        }
}
