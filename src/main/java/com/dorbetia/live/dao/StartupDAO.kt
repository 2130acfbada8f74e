/*
 * Persists in MMKV whether the startup API has been requested; clear wipes the whole StartupDAO
 * store.
 */
package com.dorbetia.live.dao

import com.dorbetia.live.base.utils.MMKVUtils

class StartupDAO {
    private val mmkv by lazy { MMKVUtils.getInstance("StartupDAO") }

    /**
     * 是否请求过StartupApi
     */
    fun hasStartupApiRequested(): Boolean = mmkv.getBoolean("startup_api", false)

    fun setStartupApiRequested(requested: Boolean) {
        mmkv.put("startup_api", requested)
    }

    fun clear() {
        mmkv.clearAll()
    }
}
