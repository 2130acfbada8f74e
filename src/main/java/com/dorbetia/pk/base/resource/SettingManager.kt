/*
 * Keeps debug switches in a KVCache store named "SettingManager", where each flag defaults to
 * false. canLog allows logging in debug builds or when the all-tag flag is set, and reads the
 * store on every call.
 */
package com.dorbetia.pk.base.resource

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.kvcache.KVCache

object SettingManager {
    private val kvCache by lazy {
        KVCache.withID("SettingManager")
    }

    fun canLog(): Boolean {
        return DevConstants.DEBUG || isEnableAllTagLogs
    }

    fun enableAllTagLogs(enable: Boolean) {
        kvCache.put("enable_all_tag_logs", enable)
    }

    val isEnableAllTagLogs: Boolean
        get() = kvCache.getBoolean("enable_all_tag_logs", false)

    var isEnableLogStacks: Boolean
        get() = kvCache.getBoolean("enable_log_stacks", false)
        set(enable) {
            kvCache.put("enable_log_stacks", enable)
        }
}
