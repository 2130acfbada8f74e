/*
 * Holds the shared Application and a debug flag, which stays false until init runs.
 */
package com.lorrelix.social.base

import android.app.Application
import android.content.pm.ApplicationInfo
import com.blankj.utilcode.util.Utils

object BaseUtils {
    /**
     * Set from Utils.getApp() on first access, not from init's argument.
     */
    val application: Application = Utils.getApp()

    var debug: Boolean = false
        private set

    fun init(application: Application) {
        // 根据应用的可调试标志判断调试模式
        debug = application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

}
