package com.dorbetia.live.base.utils

import android.util.Log

/**
 * Reports caught exceptions and crash breadcrumbs to the crash SDK set with setApi (Bugly, once
 * the privacy policy is agreed). Until then everything goes to logcat only.
 */
object CrashUtils {
    private const val TAG = "CrashUtils"

    interface CrashApi {
        fun reportCrash(e: Throwable)

        /**
         * @param level one of android.util.Log's levels
         */
        fun log(level: Int, tag: String, msg: String)
    }

    @Volatile
    private var api: CrashApi? = null

    @JvmStatic
    fun setApi(api: CrashApi?) {
        this.api = api
    }

    @JvmStatic
    fun reportCrash(e: Throwable) {
        Log.w(TAG, "reportCrash", e)
        api?.reportCrash(e)
    }

    /**
     * A breadcrumb that is sent along with the next crash report.
     */
    @JvmStatic
    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
        api?.log(Log.INFO, tag, msg)
    }
}
