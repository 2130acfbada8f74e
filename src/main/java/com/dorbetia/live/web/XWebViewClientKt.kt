/*
 * Handles TLS certificate errors for the bridge web client by gathering them behind a single
 * warning dialog. Each incoming handler is queued, and a dialog opens only when none is already
 * showing. The user's choice then proceeds or cancels every queued handler together. Dismissing
 * the dialog cancels whatever is still queued and lets the next error open a new one.
 */
package com.dorbetia.live.web

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import com.lantarex.sdk.web.MessageBridge
import com.dorbetia.library.log.L
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils

class XWebViewClientKt(
    bridge: MessageBridge?,
    val checkSslError: Boolean = true,
    listener: BaseXWebViewClient.Listener
) : BaseXWebViewClient(bridge, listener) {

    /**
     * Keeps dialogs from stacking; it is set only after show returns a non-null dialog.
     */
    private var sslErrorShowing = false
    private val sslErrors = ArrayList<SslErrorHandler>()
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
        L.d(TAG) { "onReceivedSslError: $error, sslErrorShowing=$sslErrorShowing, checkSslError=$checkSslError" }
        // With checking off, each error is cancelled at once, with no queueing and no dialog.
        if (!checkSslError) {
            L.d(TAG) { "不校验SslError" }
            handler.cancel()
            return
        }
        sslErrors.add(handler)
        // Later errors wait in the list and are settled by the choice made in the dialog already
        // open.
        if (sslErrorShowing) {
            return
        }
        ThreadUtils.runOnUiThread {
            val builder = DorbetiaDialog.Builder(
                context = ActivityUtils.getTopActivity(),
                title = getStringGlobal(R.string.live2_webview_security_warning_title),
                content = getStringGlobal(R.string.live2_webview_security_warning_content),
                negativeText = getStringGlobal(R.string.live2_webview_security_warning_continue),
                positiveText = getStringGlobal(R.string.live2_webview_security_warning_stop),
                onNegative2 = { _, _ ->
                    sslErrors.forEach { sslErrorHandler -> sslErrorHandler.proceed() }
                    sslErrors.clear()
                },
                onPositive2 = { _, _ ->
                    sslErrors.forEach { sslErrorHandler -> sslErrorHandler.cancel() }
                    sslErrors.clear()
                })
            // If show returns null the flag stays false, so the next error tries again with the
            // earlier handlers still queued.
            builder.show()?.apply {
                sslErrorShowing = true
                addOnDismissListener {
                    // After either button has cleared the list this loop finds nothing; otherwise
                    // it cancels the handlers still pending.
                    sslErrors.forEach { sslErrorHandler -> sslErrorHandler.cancel() }
                    sslErrors.clear()
                    sslErrorShowing = false
                }
            }
        }
    }

    companion object {
        const val TAG = "XWebViewClient"
    }
}
