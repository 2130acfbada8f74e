package com.webank.testcloud

import android.content.Intent
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.R
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J15: a certificate error on the withdraw e-sign page asks the user, and Stop cancels the load. */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class FadadaSslErrorDialogTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule(agreed = true)
    }

    @Test
    fun aCertificateErrorAsksAndStopCancelsTheLoad() {
        val url = "https://sign.example/contract"
        val page = Robolectric.buildActivity(FaDaDaWebViewActivity::class.java, Intent().putExtra("url", url)).setup().get()
        val webView = page.findViewById<WebView>(R.id.main_webview)
        var cancelled = false
        val handler = object : SslErrorHandler() {
            override fun cancel() {
                cancelled = true
            }
        }
        val error = SslError(SslError.SSL_UNTRUSTED, SslCertificate("sign.example", "sign.example", "", ""), url)
        webView.webViewClient.onReceivedSslError(webView, handler, error)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog != null && dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_negtive).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cancelled)
    }
}
