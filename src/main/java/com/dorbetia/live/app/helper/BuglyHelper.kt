/*
 * Sets up Tencent Bugly crash reporting once per process, then offers setters for user and device
 * details. init builds the report strategy from process name, package and privacy consent, starts
 * the SDK, and plugs Bugly into CrashUtils so caught exceptions and log lines from other code
 * reach Bugly. agreePrivacyClick runs init with consent granted when it has not yet run, and
 * otherwise pushes device, channel, version and package details.
 */
package com.dorbetia.live.app.helper

import android.app.Application
import android.os.Build
import android.util.Log
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.ChannelUtils
import com.dorbetia.live.base.utils.CrashUtils
import com.dorbetia.live.base.utils.Utils
import com.dorbetia.live.base.utils.toJson
import com.dorbetia.sawa.manager.CrashReportManager
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport

object BuglyHelper {
    /**
     * Set at the start of init, before the SDK call, so every later init call returns early
     * whatever the first call's outcome.
     */
    private var initialized = false
    private const val TAG = "BuglyHelper"

    private val context get() = BaseUtils.getContext().applicationContext

    /**
     * 是否已初始化
     */
    val init: Boolean get() = initialized

    fun init(application: Application, isAgreePrivacy: Boolean) {
        val packageName = application.packageName
        val processName = Utils.getProcessName()
        // A repeat call only logs and ignores its isAgreePrivacy, so consent given later has to go
        // through agreePrivacyClick.
        if (initialized) {
            L.d(TAG) { "init bugly [$processName]: 已初始化过，isAgreePrivacy=$isAgreePrivacy" }
            return
        }
        initialized = true
        L.d(TAG) { "init bugly [$processName]: isAgreePrivacy=$isAgreePrivacy" }
        val strategy = CrashReportManager.createStrategy(processName, packageName, isAgreePrivacy)
        CrashReport.setIsDevelopmentDevice(application, DevConstants.DEBUG)
        // The app id depends on whether the version string contains -SNAPSHOT; DevConstants.DEBUG
        // is also the SDK's debug switch.
        CrashReport.initCrashReport(
            application,
            if ("2.0.1".contains("-SNAPSHOT")) ("YOUR_BUGLY_SNAPSHOT_APP_ID") else ("YOUR_BUGLY_APP_ID"),
            DevConstants.DEBUG,
            strategy
        )
        CrashUtils.setApi(object : CrashUtils.CrashApi {
            override fun reportCrash(e: Throwable) {
                CrashReport.postCatchedException(e)
            }

            override fun log(level: Int, tag: String, msg: String) {
                // Levels other than these five, such as Log.ASSERT, match no branch and are
                // dropped.
                when (level) {
                    Log.VERBOSE -> BuglyLog.v(tag, msg)
                    Log.DEBUG -> BuglyLog.d(tag, msg)
                    Log.INFO -> BuglyLog.i(tag, msg)
                    Log.WARN -> BuglyLog.w(tag, msg)
                    Log.ERROR -> BuglyLog.e(tag, msg)
                }
            }
        })
    }

    /**
     * 点击协议->同意
     */
    fun agreePrivacyClick() {
        // Before init, consent only starts the SDK with isAgreePrivacy=true; the device details
        // below are set on a later call.
        if (!initialized) {
            L.d(TAG) { "agreePrivacyClick: 点击\"同意协议\"，未初始化" }
            init(context.applicationContext as Application, true)
            return
        }
        val info = Info()
        L.d(TAG) { "agreePrivacyClick: info: ${info.toJson()}" }
        CrashReport.setDeviceId(context, info.deviceID)
        CrashReport.setDeviceModel(context, info.deviceModel)
        CrashReport.setAppChannel(context, info.appChannel)
        CrashReport.setAppVersion(context, info.appVersion)
        CrashReport.setAppPackage(context, info.appPackageName)
    }

    /**
     * 设置用户信息
     */
    fun setUserId(userId: String) {
        L.d(TAG) { "setUserId: $userId" }
        CrashReport.setUserId(userId)
    }

    fun setUserSceneTag(tag: Int) {
        L.d(TAG) { "setUserSceneTag: $tag" }
        CrashReport.setUserSceneTag(context, tag)
    }

    /**
     * Defaults are evaluated each time an Info is built; a null Android ID becomes an empty string
     * and a null Build.MODEL becomes UNKNOWN.
     */
    data class Info(
        val deviceID: String = LiveBridge.constants.getAndroidID("") ?: "",
        val deviceModel: String = (Build.MODEL ?: "UNKNOWN").trim(),
        val appChannel: String = ChannelUtils.getChannel(),
        val appVersion: String = "2.0.1",
        val appPackageName: String = context.packageName
    )
}
