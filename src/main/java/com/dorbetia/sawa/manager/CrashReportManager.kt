/*
 * Builds the Bugly crash-report strategy for a process and hooks in a callback that runs while a
 * crash is handled. On each crash the callback logs the crash details and takes a heap snapshot
 * via getAppMemoryMap. It returns that snapshot as the map handed to Bugly and sends analytics
 * events through SaUtils. Caught exceptions go to Bugly unchanged through postCatchedException.
 */
package com.dorbetia.sawa.manager

import android.app.ActivityManager
import android.content.Context

import com.dorbetia.android.GlobalContext
import com.dorbetia.library.log.L
import com.dorbetia.live.app.helper.BuglyHelper
import com.dorbetia.live.base.utils.ChannelUtils
import com.dorbetia.live.base.utils.CrashUtils
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.teledata.SaUtils
import com.tencent.bugly.crashreport.CrashReport

object CrashReportManager: ICrashReportManager {
    /**
     * Read through a getter on every access, so it uses whatever GlobalContext holds at that
     * moment rather than a value fixed when the object loads.
     */
    private val context get() = GlobalContext.get()
    private const val TAG = "CrashReportManager"
    private const val LOG_TAG = "Bugly"

    override fun postCatchedException(t: Throwable) {
        CrashReport.postCatchedException(t)
    }

    /**
     * Channel, version and package are first set to fixed values, then overwritten from
     * BuglyHelper.Info only when isAgreePrivacy is true; device ID and model are set only in that
     * case.
     */
    fun createStrategy(processName: String?, packageName: String, isAgreePrivacy: Boolean): CrashReport.UserStrategy {
        L.d(TAG, "createStrategy: processName=$processName, packageName=$packageName, isAgreePrivacy=$isAgreePrivacy")
        val strategy = CrashReport.UserStrategy(context)
        // 设置是否为上报进程（默认上报进程名为包名）
        strategy.isUploadProcess = processName == null || processName == packageName
        strategy.appChannel = ChannelUtils.getChannel()
        strategy.appVersion = "2.0.1"
        strategy.appPackageName = "com.dorbetia.live.kz"
        strategy.setCrashHandleCallback(object : CrashReport.CrashHandleCallback() {
            override fun onCrashHandleStart(
                crashType: Int,
                errorType: String?,
                errorMessage: String?,
                errorStack: String?
            ): MutableMap<String, String> {
                val map = hashMapOf<String, String>()
                L.e("crash", LOG_TAG) {
                    "onCrashHandleStart: [" +
                            "\n    crashType=$crashType, " +
                            "\n    errorType=$errorType, " +
                            "\n    errorMessage=$errorMessage, " +
                            "\n    errorStack=" +
                            "\n        ${errorStack?.replace("\n", "\n        ")}" +
                            "\n]"
                }

                // The memory figures are copied into the map Bugly receives, so they travel with
                // the report; if getAppMemoryMap fails, the map is empty and the report carries no
                // extras.
                map.putAll(getAppMemoryMap())
                L.e("crash", LOG_TAG) { map.toString() }
                // Type 2 also sends an AppCrashed event with the full stack, and every type except
                // 6 goes to trackCrash, so a type 2 crash produces both events.
                if (crashType == 2) {
                    SaUtils.track(
                        "AppCrashed", mapOf(
                            "app_crashed_reason" to "crashType=$crashType, errorType=$errorType, errorMessage=$errorMessage, errorStack=$errorStack"
                        )
                    )
                }
                if (crashType != 6) {
                    trackCrash(crashType, errorType, errorMessage, errorStack)
                }
                return map
            }

            override fun onCrashHandleStart2GetExtraDatas(
                crashType: Int,
                errorType: String?,
                errorMessage: String?,
                errorStack: String?
            ): ByteArray {
                // An empty array attaches no binary extra data to the report.
                return byteArrayOf()
            }
        })

        // 初始化Bugly设备信息
        if (isAgreePrivacy) {
            BuglyHelper.Info().apply {
                strategy.deviceID = deviceID
                strategy.deviceModel = deviceModel
                strategy.appChannel = appChannel
                strategy.appVersion = appVersion
                strategy.appPackageName = appPackageName
            }.also {
                L.d(TAG) { "init bugly: isAgreePrivacy=true, info: ${it.toJson()}" }
            }

        } else {
            L.d(TAG) { "init bugly: 未同意协议" }
        }
        return strategy
    }

    /**
     * Runtime byte counts are divided by 1048576 with integer division, so 536870912 bytes becomes
     * 512 MB and fractions are dropped; largeMemoryClass already comes from Android in megabytes.
     * Any exception is reported through CrashUtils and leaves the map empty, since all puts come
     * after the calls that can throw.
     */
    internal fun getAppMemoryMap(): MutableMap<String, String> {
        val map = hashMapOf<String, String>()
        try {
            var maxMemory = Runtime.getRuntime().maxMemory()
            var totalMemory = Runtime.getRuntime().totalMemory()
            var freeMemory = Runtime.getRuntime().freeMemory()
            val largeHeap =
                (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).largeMemoryClass
            maxMemory /= 1048576L
            totalMemory /= 1048576L
            freeMemory /= 1048576L
            map.apply {
                put("maxMemory", "$maxMemory MB")
                put("totalMemory", "$totalMemory MB")
                put("freeMemory", "$freeMemory MB")
                put("largeHeap", "$largeHeap MB")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashUtils.reportCrash(e)
        }
        return map
    }

    /**
     * A null type or message becomes an empty string, so the sawa_crash event always has all three
     * keys; the stack is not sent in this event.
     */
    internal fun trackCrash(
        crashType: Int,
        errorType: String?,
        errorMessage: String?,
        errorStack: String?
    ) {
        val properties = mutableMapOf<String, Any>().apply {
            put("crash_type", crashType)
            put("error_type", errorType ?: "")
            put("reason", errorMessage ?: "")
        }
        SaUtils.track("sawa_crash", properties)
    }
}
