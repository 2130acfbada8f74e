/*
 * Collects pending SSL error handlers from a WebView and answers them all through a single
 * confirmation dialog on the top activity. The first error opens the dialog, and errors that
 * arrive while it is showing join the queue without opening another one. The continue button calls
 * proceed on every queued handler and the stop button calls cancel; dismissing the dialog cancels
 * whatever is still queued and clears the showing flag, so the next error opens a new dialog.
 */
package com.webank.testcloud

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.library.log.L
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.blankj.utilcode.util.ActivityUtils

/**
 * WebView ssl请求时处理dialog
 */
class ReceivedSslErrorDialogHelper(val checkSslError: Boolean = true) {
    companion object {
        private const val TAG = "ReceivedSslErrorDialog"
    }

    private var dialog: DorbetiaDialog? = null
    /**
     * Set after show and cleared only in onDismiss; while true, new handlers are queued and no new
     * dialog is created.
     */
    private var sslErrorShowing = false
    /**
     * Every handler waiting for the user's answer; emptied by whichever callback answers first.
     */
    private val sslErrors = ArrayList<SslErrorHandler>()

    fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
        L.d(TAG) { "onReceivedSslError: $error, sslErrorShowing=$sslErrorShowing, checkSslError=$checkSslError" }
        // With checking off, the handler is neither queued nor answered.
        if(!checkSslError){
            L.d(TAG) { "不校验SslError" }
            return
        }
        sslErrors.add(handler)
        if (sslErrorShowing) return
        // Closes any dialog still held before a new one replaces it.
        dialog?.cancel()
        // The dialog is attached to whatever activity is on top, not to the WebView's host.
        val activity = ActivityUtils.getTopActivity()
        dialog = DorbetiaDialog.Builder(
            context = activity,
            title = getStringGlobal(R.string.live2_webview_security_warning_title),
            content = getStringGlobal(R.string.live2_webview_security_warning_content),
            positiveText = getStringGlobal(R.string.live2_webview_security_warning_continue),
            negativeText = getStringGlobal(R.string.live2_webview_security_warning_stop),
            onPositive2 = onPositive2,
            onNegative2 = onNegative2,
            contentGravity = 1,
        ).create().apply {
            addOnDismissListener(onDismiss)
            show()
        }
        sslErrorShowing = true
    }

    /**
     * The answer covers every queued handler, not just the one that opened the dialog.
     */
    private val onPositive2: (dialog: DorbetiaDialog, which: DialogAction) -> Unit = { _, _ ->
        for (sslError in sslErrors) {
            sslError.proceed()
        }
        sslErrors.clear()
    }

    private val onNegative2: (dialog: DorbetiaDialog, which: DialogAction) -> Unit = { _, _ ->
        for (sslError in sslErrors) {
            sslError.cancel()
        }
        sslErrors.clear()
    }

    /**
     * If a button callback already emptied the queue, nothing is cancelled twice; handlers still
     * queued, as when the dialog is closed without a button, are cancelled.
     */
    private val onDismiss: () -> Unit = {
        // 重置
        for (sslError in sslErrors) {
            sslError.cancel()
        }
        sslErrors.clear()
        sslErrorShowing = false
    }
}
