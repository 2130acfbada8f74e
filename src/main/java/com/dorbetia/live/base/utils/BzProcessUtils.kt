/*
 * Works out the name of the process this code runs in. It tries four sources in turn and keeps the
 * first non-empty answer: the platform call on API 28 and later, a reflective call on
 * ActivityThread, the ActivityManager's list of running processes, and the /proc cmdline file.
 * Each helper catches its own errors and returns null, which the getter turns into an empty string
 * before moving to the next source. Nothing is cached, so every read of currentProcessName repeats
 * the whole lookup.
 */
package com.dorbetia.live.base.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

object BzProcessUtils {
    val currentProcessName: String
        get() {
            // Declared outside the try so the catch can return whatever name was found before the
            // failure, or an empty string if none was.
            var processName = ""
            return try {
                processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Application.getProcessName() ?: ""
                } else {
                    ""
                }
                if (processName.isEmpty()) {
                    processName = getCurrentProcessNameByActivityThread() ?: ""
                }
                if (processName.isEmpty()) {
                    processName = getCurrentProcessNameByAms() ?: ""
                }
                if (processName.isEmpty()) {
                    processName = getCurrentProcessNameByFile() ?: ""
                }
                processName
            } catch (t: Throwable) {
                t.printStackTrace()
                processName
            }
        }


    private fun getCurrentProcessNameByFile(): String? {
        return try {
            val file = File("/proc/" + android.os.Process.myPid() + "/" + "cmdline")
            val mBufferedReader = BufferedReader(FileReader(file))
            val processName = mBufferedReader.readLine().trim { it <= ' ' }
            mBufferedReader.close()
            processName
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun getCurrentProcessNameByActivityThread(): String? {
        var processName: String? = null
        try {
            // Loads the class without initializing it, then calls the static method with a null
            // receiver and no arguments; only a String result is accepted.
            @SuppressLint("PrivateApi") val declaredMethod =
                Class.forName("android.app.ActivityThread", false, Application::class.java.classLoader)
                    .getDeclaredMethod("currentProcessName", *arrayOfNulls(0))
            declaredMethod.isAccessible = true
            val invoke = declaredMethod.invoke(null, *arrayOfNulls(0))
            if (invoke is String) {
                processName = invoke
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return processName
    }

    private fun getCurrentProcessNameByAms(): String? {
        try {
            val am = BaseUtils.getContext().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
            val pInfo: List<ActivityManager.RunningAppProcessInfo> = am.getRunningAppProcesses() ?: return null
            val pid: Int = android.os.Process.myPid()
            // Returns the first entry whose pid equals this process's pid; no match gives null.
            for (info in pInfo) {
                if (info.pid == pid && info.processName != null) {
                    return info.processName
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return null
    }


}
