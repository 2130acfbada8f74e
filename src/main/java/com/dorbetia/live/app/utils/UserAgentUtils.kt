/*
 * Reads the default user agent from a temporary WebView on the main thread and keeps it in
 * userAgent, which stays empty until a read succeeds.
 */
package com.dorbetia.live.app.utils

import android.webkit.WebView
import com.dorbetia.android.GlobalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UserAgentUtils {

    var userAgent = ""
        private set

    /**
     * 在主线程通过 WebView 获取默认 UserAgent，失败时保留原值
     */
    suspend fun generateUserAgent() {
        withContext(Dispatchers.Main) {
            try {
                val webView = WebView(GlobalContext.get())
                // The WebView is destroyed even if reading its settings throws.
                try {
                    userAgent = webView.settings.userAgentString
                } finally {
                    webView.destroy()
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }
}
