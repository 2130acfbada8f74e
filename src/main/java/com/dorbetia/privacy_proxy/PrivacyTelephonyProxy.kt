/*
 * Replacement TelephonyManager accessors that never query the manager. Each returns an empty
 * string for MEID, device ID, subscriber ID, IMEI, SIM serial and line-1 number, whatever index or
 * subId is passed. The manager arrives as the first parameter and is ignored. The index overloads
 * of getSubscriberId and getSimSerialNumber delegate to their single-argument versions. Every
 * other method logs its own message through logMessage.
 */
package com.dorbetia.privacy_proxy

import android.telephony.TelephonyManager
import com.dorbetia.library.log.L
import kotlin.jvm.JvmStatic

open class PrivacyTelephonyProxy {
    /**
     * 拦截并隐私处理 TelephonyManager
     */
    object TelephonyProxy{
        private const val TAG = "TelephonyProxy"

        @JvmStatic
        fun getMeid(manager: TelephonyManager): String {
            logMessage { "android.telephony.TelephonyManager.getMeid: 返回空字符串" }
            // Returns an empty string instead of null, so Kotlin callers keep a non-null String
            // and need no null check.
            return ""
        }

        @JvmStatic
        fun getMeid(manager: TelephonyManager, index: Int): String {
            logMessage { "android.telephony.TelephonyManager.getMeid(index): 返回空字符串" }
            return ""
        }

        @JvmStatic
        fun getDeviceId(manager: TelephonyManager): String {
            logMessage { "TelephonyManager-getDeviceId: 返回空字符串" }
            return ""
        }

        @JvmStatic
        fun getDeviceId(manager: TelephonyManager, index: Int): String {
            // The index is put into the log text, so a call with index 1 logs
            // "TelephonyManager-getDeviceId-1".
            logMessage { "TelephonyManager-getDeviceId-${index}: 返回空字符串" }
            return ""
        }

        @JvmStatic
        fun getSubscriberId(manager: TelephonyManager): String {
            logMessage { "TelephonyManager-getSubscriberId" + ": 返回空字符串" }
            return ""
        }

        @JvmStatic
        fun getSubscriberId(manager: TelephonyManager, index: Int): String {
            // Delegates to the one-argument version, so the index is dropped from the log message
            // and the result is the same empty string.
            return getSubscriberId(manager)
        }

        @JvmStatic
        fun getImei(manager: TelephonyManager): String {
            logMessage { "TelephonyManager-getImei" + ": 返回空字符串" }
            return ""
        }

        @JvmStatic
        fun getImei(manager: TelephonyManager, index: Int): String {
            logMessage { "TelephonyManager-getImei-${index}: 返回空字符串" }
            return ""
        }

        @JvmStatic
        fun getSimSerialNumber(manager: TelephonyManager): String {
            logMessage { "TelephonyManager-getSimSerialNumber" + ": 返回空字符串" }
            return ""
        }

        @JvmStatic
        fun getSimSerialNumber(manager: TelephonyManager, index: Int): String {
            // Same delegation as getSubscriberId: the index never reaches the log and never
            // changes the result.
            return getSimSerialNumber(manager)
        }

        @JvmStatic
        fun getLine1Number(manager: TelephonyManager): String {
            logMessage { "TelephonyManager-getLine1Number" + ": 返回空字符串" }
            return ""
        }

        @JvmStatic
        fun getLine1Number(manager: TelephonyManager, subId: Int): String {
            // Unlike the index overloads of the delegating methods, this overload logs the subId
            // it was given.
            logMessage { "TelephonyManager-getLine1Number-${subId}: 返回空字符串" }
            return ""
        }

        /**
         * msgBlock is only invoked when LantarexProxyUtils.enableLog is true.
         */
        private fun logMessage(msgBlock: () -> String) {
            if (LantarexProxyUtils.enableLog) {
                // Logged at error level through L.e. The lambda is evaluated only past the
                // enableLog check.
                L.e(TAG, msgBlock)
            }
        }
    }
}
