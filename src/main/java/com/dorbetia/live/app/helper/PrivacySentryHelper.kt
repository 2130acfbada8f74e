/*
 * Its two calls only write a debug log line under TAG and keep no state, so they have no other
 * effect.
 */
package com.dorbetia.live.app.helper

import android.app.Application
import android.util.Log

object PrivacySentryHelper {
    private const val TAG = "PrivacySentryHelper-不写xls"
    const val VERSION = "不写xls"

    fun initOnAttachBaseContext(application: Application, debug: Boolean) {
        Log.d(TAG, "initOnAttachBaseContext: debug=$debug")
    }

    fun agreePrivacy() {
        Log.d(TAG, "agreePrivacy")
    }
}
