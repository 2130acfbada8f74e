/*
 * Keeps at most one JniLog per name prefix in a process-wide map, so callers that use the same
 * prefix share one instance. Closing or clearing releases the native instance before dropping the
 * map entry. flush and the console toggle are applied to every instance that is open.
 */
package com.dorbetia.library.zplog.core

import java.util.HashMap

object LogInstanceMgr {
    private val sLogInstanceMap = HashMap<String, JniLog>()

    fun openLogInstance(
        level: Int,
        cacheDir: String,
        logDir: String,
        namePrefix: String
    ): JniLog? {
        // An empty prefix returns null and creates nothing.
        if (namePrefix.isEmpty()) {
            return null
        }
        // An existing entry is returned as is, and the new level and directories are ignored.
        if (sLogInstanceMap.containsKey(namePrefix)) {
            return sLogInstanceMap[namePrefix]
        }
        // Every instance this manager creates is compressed and unencrypted.
        val log = JniLog(level, cacheDir, logDir, namePrefix, encrypt = false, compress = true)
        sLogInstanceMap[namePrefix] = log
        return log
    }

    /**
     * An unknown prefix does nothing.
     */
    fun closeLogInstance(namePrefix: String) {
        if (sLogInstanceMap.containsKey(namePrefix)) {
            val log = sLogInstanceMap.remove(namePrefix)
            log?.release()
        }
    }

    fun getLogInstance(namePrefix: String): JniLog? {
        return sLogInstanceMap[namePrefix]
    }

    /**
     * 刷新所有日志实例
     */
    fun flush(isSync: Boolean) {
        for ((_, v) in sLogInstanceMap) {
            v.appenderFlush(isSync)
        }
    }

    /**
     * Every instance is released before the map is emptied.
     */
    fun clear() {
        for ((_, v) in sLogInstanceMap) {
            v.release()
        }
        sLogInstanceMap.clear()
    }

    fun setConsoleLogOpen(isOpen: Boolean) {
        for ((_, v) in sLogInstanceMap) {
            v.setConsoleLogOpen(isOpen)
        }
    }

}
