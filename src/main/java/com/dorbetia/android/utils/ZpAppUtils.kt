package com.dorbetia.android.utils

import android.content.Context
import android.content.pm.PackageManager

object ZpAppUtils {
    @JvmStatic
    val appContext: Context
        get() = ZpUtils.app

    /** Whether an activity of the app is started (between a start and the last stop). */
    @JvmStatic
    fun isAppForeground(): Boolean = AppActivityLifecycleImpl.isAppInForeground

    @JvmStatic
    fun registerAppStatusChangedListener(listener: OnAppStatusChangedListener) {
        AppActivityLifecycleImpl.registerAppStatusChangedListener(listener)
    }

    @JvmStatic
    fun unregisterAppStatusChangedListener(listener: OnAppStatusChangedListener) {
        AppActivityLifecycleImpl.unregisterAppStatusChangedListener(listener)
    }

    /** versionName of the installed app, "" when it can't be read. */
    @JvmStatic
    fun getAppVersionName(): String = try {
        appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
        ""
    }
}
