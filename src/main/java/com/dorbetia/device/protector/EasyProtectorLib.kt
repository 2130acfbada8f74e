package com.dorbetia.device.protector

import java.io.File

/**
 * <pre>
 *     desc   : Root and Xposed checks for the device security report
 * </pre>
 */
object EasyProtectorLib {

    private val suPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su",
        "/su/bin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
        "/system/bin/failsafe/su", "/system/sd/xbin/su",
    )

    /**
     * True when the build is signed with test keys or an su binary is present.
     */
    fun checkIsRoot(): Boolean {
        val tags = CommandUtil.getProperty("ro.build.tags")
        if (tags != null && tags.contains("test-keys")) return true
        return suPaths.any { File(it).exists() }
    }

    /**
     * True when the Xposed bridge is loaded in this process, or its helper class can be loaded.
     */
    fun checkIsXposedExist(): Boolean {
        val inStack = Throwable().stackTrace.any { it.className.startsWith("de.robv.android.xposed") }
        if (inStack) return true
        return try {
            ClassLoader.getSystemClassLoader().loadClass("de.robv.android.xposed.XposedHelpers")
            true
        } catch (e: Throwable) {
            false
        }
    }
}
