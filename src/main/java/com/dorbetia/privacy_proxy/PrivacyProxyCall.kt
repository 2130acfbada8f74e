/*
 * Stands in for Android calls that read device identifiers and installed-app lists, giving callers
 * fixed empty answers or a gated, cached value. Each entry point takes the original receiver as
 * its first argument (or none, for getSerial) and is exposed as a JVM static for Java callers.
 * Only the android_id lookup and getPackageInfo reach the system. When LantarexProxyUtils reports
 * check mode or a dangerous state, the call is recorded through doFilePrinter before the stub
 * answer is returned. All optional logging goes through logMessage.
 */
package com.dorbetia.privacy_proxy

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.wifi.WifiInfo
import android.provider.Settings
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.LogManager
import java.net.NetworkInterface
import kotlin.jvm.JvmStatic

class PrivacyProxyCall {
    /**
     * Holds the cached android_id and its lock as shared state for every caller.
     */
    object Proxy {

        private const val TAG = "PrivacyProxyCall"

        /**
         * Read on each call, so a change in LantarexProxyUtils takes effect immediately.
         */
        private fun getInDangerousState(): Boolean = LantarexProxyUtils.inDangerousState

        /**
         * [android.provider.Settings.Secure]
         */
        @JvmStatic
        fun getString(contentResolver: ContentResolver, type: String): String? {
            // Any key other than android_id is passed straight to the system, with no consent
            // check, recording or caching.
            if ("android_id" != type) return Settings.Secure.getString(
                contentResolver,
                type
            )

            val isAgreePrivacy = LiveBaseHook.isAgreePrivacy()
            // Recording happens before the consent check, so refused reads are recorded too.
            if (LantarexProxyUtils.isCheckMode()) {
                LantarexProxyUtils.doFilePrinter(
                    "getString",
                    "系统信息${if (androidIdCache != null) "-缓存" else ""}${if (isAgreePrivacy) "" else "-未同意隐私协议"}",
                    type,
                    true
                )
            }
            // Without consent the caller gets an empty string, and the cache is left untouched.
            if (!isAgreePrivacy) {
                logMessage { "Settings.Secure.getString(\"$type\")-未同意隐私协议" }
                return ""
            }
            // The lock makes the check-then-store of the cache atomic, so concurrent first callers
            // read the system value only once.
            synchronized(objectAndroidIdLock) {
                //为空缓存一下
                return if (androidIdCache == null) {
                    // If the system returns null, the cache stays null and the next call queries
                    // again.
                    val string = Settings.Secure.getString(contentResolver, type)
                    androidIdCache = string
                    logMessage { "Settings.Secure.getString(\"$type\"): $string" }
                    string
                } else {
                    logMessage { "Settings.Secure.getString(\"$type\")-缓存: $androidIdCache" }
                    androidIdCache
                }
            }
        }

        /**
         * Delegates to getString, so an android_id key gets the same consent and cache handling,
         * and other keys are read through Settings.Secure.
         */
        @JvmStatic
        fun getStringSystem(contentResolver: ContentResolver, type: String): String? {
            return getString(contentResolver, type)
        }

        /**
         * Null means not yet read. Once set, it is never cleared.
         */
        private var androidIdCache: String? = null
        private var objectAndroidIdLock = Any()

        /**
         * 获取设备 mac 地址
         */
        @JvmStatic
        fun getMacAddress(manager: WifiInfo): String {
            // The dangerous state only decides whether the call is recorded. The returned value is
            // empty either way.
            if (getInDangerousState()) {
                LantarexProxyUtils.doFilePrinter(
                    "WifiInfo-getMacAddress",
                    "mac地址-getMacAddress",
                    null,
                    true
                )
            }
            logMessage { "WifiInfo-getMacAddress: 返回空字符串" }
            return ""
        }

        @SuppressLint("HardwareIds")
        @JvmStatic
        fun getHardwareAddress(manager: NetworkInterface): ByteArray? {
            if (getInDangerousState()) {
                LantarexProxyUtils.doFilePrinter(
                    "NetworkInterface-getHardwareAddress",
                    "mac地址-getHardwareAddress",
                    null,
                    true
                )
            }
            logMessage { "NetworkInterface-getHardwareAddress: 返回空字符串" }
            // Null here, unlike the empty string from getMacAddress.
            return null
        }

        @JvmStatic
        fun getPackageInfo(manager: PackageManager, packageName: String, flags: Int): PackageInfo {
            // A lookup of one named package, passed on to the system.
            logMessage { "安装包-getPackageInfo: $packageName" }
            return manager.getPackageInfo(packageName, flags)
        }

        /**
         * 获取安装的包
         */
        @JvmStatic
        fun getInstalledPackages(manager: PackageManager, flags: Int): List<PackageInfo> {
            // Unlike the MAC and serial stubs, recording here depends on check mode, not the
            // dangerous state.
            if (LantarexProxyUtils.isCheckMode()) {
                LantarexProxyUtils.doFilePrinter(
                    "getInstalledPackages",
                    "安装包-getInstalledPackages"
                )
            }
            logMessage { "安装包-getInstalledPackages: 返回空列表" }
            // Flags are ignored, and the result is always empty.
            return listOf()
        }

        @JvmStatic
        fun getInstalledPackagesAsUser(
            manager: PackageManager,
            flags: Int,
            userId: Int
        ): List<PackageInfo> {
            if (LantarexProxyUtils.isCheckMode()) {
                LantarexProxyUtils.doFilePrinter(
                    "getInstalledPackagesAsUser",
                    "安装包-getInstalledPackagesAsUser"
                )
            }
            // Delegating also runs getInstalledPackages' own check-mode record, so check mode
            // records this call twice. The userId is not used.
            return getInstalledPackages(manager, flags)
        }

        /**
         * 获取安装的包
         */
        @JvmStatic
        fun getInstalledApplications(
            manager: PackageManager,
            flags: Int
        ): List<ApplicationInfo> {
            if (LantarexProxyUtils.isCheckMode()) {
                LantarexProxyUtils.doFilePrinter(
                    "getInstalledApplications",
                    "安装包-getInstalledApplications"
                )
            }
            logMessage { "安装包-getInstalledApplications: 返回空列表" }
            // Always empty, whatever flags are given.
            return listOf()
        }

        @JvmStatic
        fun getInstalledApplicationsAsUser(
            manager: PackageManager,
            flags: Int,
            userId: Int
        ): List<ApplicationInfo> {
            if (LantarexProxyUtils.isCheckMode()) {
                LantarexProxyUtils.doFilePrinter(
                    "getInstalledApplicationsAsUser",
                    "安装包-getInstalledApplicationsAsUser"
                )
            }
            // As with the package variant, check mode records this call twice, and the userId is
            // dropped.
            return getInstalledApplications(manager, flags)
        }

        @JvmStatic
        fun getInstalledModules(manager: PackageManager, flags: Int): List<ApplicationInfo> {
            if (LantarexProxyUtils.isCheckMode()) {
                LantarexProxyUtils.doFilePrinter(
                    "getInstalledModules",
                    "安装包-getInstalledModules"
                )
            }
            logMessage { "安装包-getInstalledModules: 返回空列表" }
            // Always empty, whatever flags are given.
            return listOf()
        }

        /**
         * [android.os.Build]
         */
        @SuppressLint("MissingPermission")
        @JvmStatic
        fun getSerial(): String {
            // Recorded only in the dangerous state. The answer is always an empty string.
            if (getInDangerousState()) {
                LantarexProxyUtils.doFilePrinter(
                    "getSerial",
                    "Serial",
                    null,
                    true
                )
            }
            logMessage { "Build.getSerial: 返回空列表" }
            return ""
        }

        /**
         * log 信息
         */
        private fun logMessage(msgBlock: () -> String) {
            // The message block is invoked only when logging is enabled, so no string is built
            // otherwise.
            if (LantarexProxyUtils.enableLog) {
                LogManager.e(TAG, msgBlock)
            }
        }
    }
}
