/*
 * Keeps an in-memory, timestamped trail of push network messages and writes each one to the debug
 * log, but only in debug builds.
 */
package com.dorbetia.live.push

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.blankj.utilcode.util.TimeUtils

object PushNetworkLogger {

    private val TAG = "PushNetworkLogger"
    private val logs = mutableListOf<String>()

    fun log(info: String) {
        if (DevConstants.DEBUG) {
            // Drops the oldest entry when more than 100 are held, so the list peaks at 101: at 101
            // entries one is removed and then one is added.
            if(logs.size > 100){  //避免日志过多
                logs.removeAt(0)
            }
            logs?.add("${TimeUtils.millis2String(System.currentTimeMillis())}: ${info}")
            L.d(TAG) { info }
        }
    }

    fun clear() {
        logs.clear()
    }

    /**
     * Returns the backing mutable list itself, so later log or clear calls change what the caller
     * holds.
     */
    fun getLogs(): List<String> {
        return logs
    }
}
