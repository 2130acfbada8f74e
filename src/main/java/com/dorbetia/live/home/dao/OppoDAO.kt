/*
 * Persists one activation status in the "oppo" MMKV store. It reads NONE until setActive writes
 * ERROR, UPLOADED or SUCCESS, and StatusDef restricts callers to those constants.
 */
package com.dorbetia.live.home.dao

import androidx.annotation.IntDef
import com.dorbetia.live.base.utils.MMKVUtils

class OppoDAO {
    companion object {
        const val ERROR = -1
        const val NONE = 0
        const val UPLOADED = 1
        const val SUCCESS = 2
    }

    @Retention(AnnotationRetention.RUNTIME)
    @IntDef(ERROR, NONE, UPLOADED, SUCCESS)
    private annotation class StatusDef

    /**
     * The store is opened on the first read or write, not when the object is constructed.
     */
    private val mmkv by lazy {
        MMKVUtils.getInstance("oppo")
    }

    val activeStatus: Int
        get() = mmkv.getInt("active_status", NONE)

    fun setActive(@StatusDef active: Int) {
        mmkv.put("active_status", active)
    }
}
