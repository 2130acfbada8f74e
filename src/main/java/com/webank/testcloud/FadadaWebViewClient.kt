/*
 * Logs URL loads and leaves loading to the default WebViewClient behaviour, while SSL errors go to
 * a ReceivedSslErrorDialogHelper that asks the user whether to continue.
 */
package com.webank.testcloud

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dorbetia.library.log.L
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FadadaWebViewClient(val activity: AppCompatActivity) :WebViewClient(){

    companion object{
        private const val TAG = "FadadaWebViewClient"
    }
    /**
     * Created with checking on, so every SSL error is queued and shown in the dialog.
     */
    private val sslErrorDialogHelper = ReceivedSslErrorDialogHelper(true)

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        val url = view.url
        L.d(TAG){ "shouldOverrideUrlLoading[WebResourceRequest]: $url"}
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
        L.d(TAG){ "shouldOverrideUrlLoading: url=$url"}
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // Hops to the main thread inside the activity's lifecycle scope, so the dialog is never
        // built off the UI thread and the block does not run once that scope is cancelled.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // The non-null assertions throw if WebView passes a null handler or error.
            sslErrorDialogHelper.onReceivedSslError(view, handler!!, error!!)
        }
    }
}
