/*
 * Bridges a WebView's browser-level callbacks to the app: console output goes to the debug log,
 * and file-upload requests open an image-pick dialog on the UI thread. A picked image is
 * downscaled on a new thread into a shared temp directory, and its file Uri is handed back through
 * the WebView's callback, falling back to the original Uri if compression fails. Cancelling the
 * dialog, tapping outside it or pressing back answers the callback with null. Video accept types
 * are refused before any dialog opens. The temp directory lives in the companion object, so
 * onDestroy clears the files earlier picks left there.
 */
package com.dorbetia.live.web

import com.dorbetia.live.base.widget.dialog.FullScreenDialog
import android.net.Uri
import android.os.Environment
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.dorbetia.android.utils.Toasty
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.rx.CameraShotImg
import com.dorbetia.live.base.widget.dialog.LiveCoverPickComposeDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class XWebChromeClient : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }

    /**
     * Returning true marks the message as handled once it has been written to the log.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        val message = """${consoleMessage.message()} -- From line ${consoleMessage.lineNumber()} of ${consoleMessage.sourceId()}"""
        L.d("XWebChromeClient") { "onConsoleMessage: $message" }
        return true
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        val tag = "XWebChromeClient"
        L.d(tag) { "onShowFileChooser() called with: webView = [$webView], filePathCallback = [$filePathCallback], fileChooserParams = [$fileChooserParams]" }
        // The match is by substring, so any accept type containing "video/", such as "video/mp4",
        // brings up the toast and a null result.
        if (fileChooserParams?.acceptTypes?.any {
                it.contains("video/")
            } == true) {
            Toasty.showShort("未支持选择视频")
            cancelFileChooser(filePathCallback)
            // The callback has already been answered with null before true is returned.
            return true
        }
        ThreadUtils.runOnUiThread {
            val isSelected = AtomicBoolean(false)

            // The top activity hosts the dialog because this client holds no Context of its own.
            LiveCoverPickComposeDialog(
                ActivityUtils.getTopActivity(),
                "",
                object : LiveCoverPickComposeDialog.Listener {
                    override fun onSelected(uri: Uri, mimeType: String, extension: String) {
                        isSelected.set(true)
                        // Compression reads and writes files, so it runs on a new thread rather
                        // than the UI thread.
                        Thread {
                            // Naming by timestamp keeps successive picks from overwriting each
                            // other in the shared directory.
                            val target = File(tempPictureDir, System.currentTimeMillis().toString())
                            // The compressed file is used only when the compressor reports
                            // success; otherwise the WebView receives the Uri it was given.
                            val uriForShare = if (ImageUtils.compressBySampleSize(uri, target, 1620)) {
                                //把文件转换成 Uri
                                Uri.fromFile(target)
                            } else {
                                uri
                            }
                            filePathCallback?.onReceiveValue(arrayOf(uriForShare)) //将处理好的图片返回给  WebView
                        }.start()
                    }

                    override fun onCancel() {
                        cancelFileChooser(filePathCallback)
                    }

                },
                PermSceneEnum.WEB_VIEW_UPLOAD_IMG_SHOOT,
                PermSceneEnum.WEB_VIEW_UPLOAD_IMG_TAKE,
            ).apply {
                // Cropping and camera-side compression are turned off, so the image is compressed
                // only once, in onSelected.
                this.isCropImage = false
                this.camerOption = CameraShotImg.PickOptions().apply {
                    this.isCompress = false
                }
                // Outside taps and back presses both answer the chooser with null so the page is
                // not left waiting for a result.
                this.onOutsideClickListener = FullScreenDialog.OnOutsideClickListener {
                    cancelFileChooser(filePathCallback)
                    false
                }
                this.onBackPressedListener = FullScreenDialog.OnBackPressedListener {
                    cancelFileChooser(filePathCallback)
                    false
                }
            }.show()
        }
        // True is returned at once, while the dialog answers the callback later.
        return true
    }

    /**
     * A null value tells the WebView that no file was chosen.
     */
    private fun cancelFileChooser(filePathCallback: ValueCallback<Array<Uri>>?) {
        filePathCallback?.onReceiveValue(null)
    }

    fun onDestroy() {
        FileUtils.deleteAllInDir(tempPictureDir)
    }

    companion object {
        const val TAG = "XWebChromeClient"
        /**
         * Built once per process under the app's external pictures folder; mkdirs runs only when
         * the directory does not exist yet.
         */
        val tempPictureDir = File(Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "temp").run {
            if (!exists()) {
                mkdirs()
            }
            this
        }
    }

}
