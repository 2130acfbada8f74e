/*
 * Holds the app-wide context and installs process-wide hooks when init runs. These are a crash
 * handler that logs the full stack trace, finishes all activities and then hands the crash to the
 * previous handler, plus an RxJava error handler that logs the message. It also turns off LogUtils
 * headers and borders, and sets a DNS cache directory on each privacy-consent emission.
 */
package com.dorbetia.live.base.utils

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThrowableUtils
import com.blankj.utilcode.util.Utils
import com.qiniu.android.collect.Config
import io.reactivex.plugins.RxJavaPlugins
import java.io.File

@SuppressLint("StaticFieldLeak")
object BaseUtils {
    private const val TAG = "BaseUtils"

    /**
     * The JVM getter is renamed so it does not clash with the explicit getContext() that Java
     * callers use.
     */
    @get:JvmName("contextValue")
    val context: Context = Utils.getApp()

    @JvmStatic
    fun getContext(): Context = context

    @JvmStatic
    fun init(application: Application) {
        Log.d(TAG, "init")
        Utils.init(application)
        // Captured before replacement so the chained call below still passes the crash on.
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            val fullStackTrace = ThrowableUtils.getFullStackTrace(e)
            com.dorbetia.library.zplog.ZPLog.e("crash", "CrashUtils", "onCrash: $fullStackTrace")
            ActivityUtils.finishAllActivities()
            defaultUncaughtExceptionHandler?.uncaughtException(t, e)
        }
        RxJavaPlugins.setErrorHandler {
            L.error("RxJavaErrorHandler", "message: ${it.message}")
        }
        LogUtils.getConfig().apply {
            setLogHeadSwitch(false)
            setBorderSwitch(false)
        }
        LiveBaseHook.agreePrivacyLiveData.observeForever {
            Config.dnscacheDir =
                File(application.filesDir, "/dnschache/").path.replace("//", "/")
            LogManager.d(TAG) { "agreePrivacyLiveData.observeForever: Config.dnscacheDir=${Config.dnscacheDir}" }
        }
    }

    /**
     * Renamed for the same reason as context, because getDebug() is declared explicitly.
     */
    @get:JvmName("debugValue")
    val debug: Boolean
        get() = BuildConfigUtils.isDebug()

    fun getDebug(): Boolean = debug
}
