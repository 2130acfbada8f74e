/*
 * Keeps two debug logging switches in the "debug_data" preferences; each read ORs the stored flag
 * with the build's debug state, and saLog copies the sa_log result into SaUtils.DEBUG.
 */
package com.dorbetia.live.home.dao

import com.dorbetia.teledata.SaUtils
import com.dorbetia.live.base.utils.BuildConfigUtils
import com.blankj.utilcode.util.SPUtils

class DebugDAO {
    private val sp = SPUtils.getInstance("debug_data")

    fun setSaLog(isLog: Boolean) {
        sp.put("sa_log", isLog)
        SaUtils.DEBUG = isLog or BuildConfigUtils.isDebug()
    }

    fun isSaLog(): Boolean {
        return sp.getBoolean("sa_log", false) or BuildConfigUtils.isDebug()
    }

    fun saLog() {
        SaUtils.DEBUG = isSaLog()
    }

    /**
     * Only stored: unlike setSaLog, this sets no runtime flag, so it takes effect only where
     * canLog is read.
     */
    fun setForceLog(isLog: Boolean) {
        sp.put("log", isLog)
    }

    fun canLog(): Boolean {
        return sp.getBoolean("log", false) or BuildConfigUtils.isDebug()
    }
}
