/*
 * Stands in for two Environment storage lookups. When LiveBaseHook.isAgreePrivacy() is true, the
 * real Environment call runs. Otherwise a directory from Context.getDir in the app's private
 * storage is returned. Every path logs through logMessage.
 */
package com.dorbetia.privacy_proxy

import android.os.Environment
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.LiveBaseHook
import java.io.File
import kotlin.jvm.JvmStatic

class EnvironmentProxy {
    object Proxy {
        private const val TAG = "EnvironmentProxy"

        @JvmStatic
        fun getExternalStorageDirectory(): File {
            return if (LiveBaseHook.isAgreePrivacy()) {
                logMessage { "Environment.getExternalStorageDirectory-已同意隐私协议" }
                Environment.getExternalStorageDirectory()
            } else {
                logMessage { "Environment.getExternalStorageDirectory-未同意隐私协议 -> getDir(\"external\", 0)" }
                // Mode 0 is Context.MODE_PRIVATE, and getDir creates the folder if it is absent,
                // so callers get an existing directory.
                return BaseUtils.getContext().getDir("external", 0)
            }
        }

        @JvmStatic
        fun getExternalStoragePublicDirectory(type: String): File {
            return if (LiveBaseHook.isAgreePrivacy()) {
                logMessage { "Environment.getExternalStoragePublicDirectory-已同意隐私协议" }
                Environment.getExternalStoragePublicDirectory(type)
            } else {
                logMessage { "Environment.getExternalStoragePublicDirectory-未同意隐私协议 -> getDir(\"external_$type\", 0)" }
                // Each type gets its own folder: for example, type "Pictures" maps to
                // getDir("external_Pictures", 0).
                return BaseUtils.getContext().getDir("external_$type", 0)
            }
        }

        /**
         * The message lambda is built only when LantarexProxyUtils.enableLog is true.
         */
        private fun logMessage(msgBlock: () -> String) {
            if (LantarexProxyUtils.enableLog) {
                L.e(TAG, msgBlock)
            }
        }
    }
}
