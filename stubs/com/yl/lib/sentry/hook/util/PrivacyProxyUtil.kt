// Stand-in for PrivacySentry's call printer (com.yl.lib.sentry.hook.util), which no registry serves. Each
// reported privacy-API call goes to logcat; nothing is kept.
package com.yl.lib.sentry.hook.util

import android.util.Log

class PrivacyProxyUtil {
    object Util {
        fun doFilePrinter(
            funName: String,
            methodDocumentDesc: String = "",
            args: String? = "",
            bCache: Boolean = false
        ) {
            Log.i("PrivacySentry", "$funName: $methodDocumentDesc args=$args cache=$bCache")
        }
    }
}
