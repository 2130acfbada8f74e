/*
 * Decides whether OpenGL ES 3.0 can be used, first from the GL ES version that the device
 * configuration reports, then by treating common emulator fingerprints and model names as
 * supporting it.
 */
package com.dorbetia.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build

object GLESVersionUtil {
    /**
     * 判断设备是否支持OpenGL ES 3.0，模拟器视为支持
     */
    fun isSupportGLES30(activity: Activity): Boolean {
        val activityManager =
            activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val configurationInfo = activityManager.deviceConfigurationInfo
        val versionCode = configurationInfo.reqGlEsVersion
        // reqGlEsVersion keeps the major version in the high 16 bits, so 0x30000 means 3.0; a 2.0
        // device reports 0x20000 and falls through to the emulator checks.
        if (versionCode >= 0x3_0000) {
            return true
        }
        //检测模拟器
        return if ((Build.FINGERPRINT.startsWith("generic")
                    || Build.FINGERPRINT.startsWith("unknow")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86"))
        ) true else false
    }
}
