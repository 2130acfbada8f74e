/*
 * Holds the debug switches shared by the privacy proxies. Logging needs DevConstants.DEBUG plus
 * the "ProxyLog" dev flag. Check mode needs DEBUG plus BuildConfig.PrivacySentryCheckMode.
 */
package com.dorbetia.privacy_proxy

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.app.BuildConfig
import com.yl.lib.sentry.hook.PrivacySentry
import com.yl.lib.sentry.hook.util.PrivacyProxyUtil

object LantarexProxyUtils {
    /**
     * This is a getter, so the flag is re-read on every access instead of being fixed at first
     * use.
     */
    val enableLog: Boolean
        get() = DevConstants.DEBUG && DevConstants.containsDevFlag("ProxyLog")

    fun isCheckMode() = DevConstants.DEBUG && BuildConfig.PrivacySentryCheckMode

    val inDangerousState: Boolean
        get() = isCheckMode() && PrivacySentry.Privacy.inDangerousState()

    fun doFilePrinter(
        funName: String,
        methodDocumentDesc: String = "",
        args: String? = "",
        bCache: Boolean = false
    ) {
        // Outside check mode the call is dropped and nothing reaches PrivacyProxyUtil.
        if (isCheckMode()) {
            PrivacyProxyUtil.Util.doFilePrinter(
                funName = funName,
                methodDocumentDesc = methodDocumentDesc,
                args = args,
                bCache = bCache
            )
        }
    }

    fun e(tag: String, msgBlock: () -> String) {
        // Returns before L.e, so the message lambda is never run when logging is off.
        if (!enableLog) return
        L.e(tag, msgBlock)
    }
}
