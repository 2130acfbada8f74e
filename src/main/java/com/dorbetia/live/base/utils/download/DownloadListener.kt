/*
 * Callback base class whose every method forwards to an optional wrapped listener, so a subclass
 * can override one event and still pass the others through.
 */
package com.dorbetia.live.base.utils.download

import java.io.File

open class DownloadListener @JvmOverloads constructor(
    private val listener: DownloadListener? = null
) {
    open fun onStart() {
        listener?.onStart()
    }

    open fun onProgress(progress: Int) {
        listener?.onProgress(progress)
    }

    open fun onFinish(file: File) {
        listener?.onFinish(file)
    }

    /**
     * 下载失败[response.isSuccessful == false]会回调到这里
     */
    open fun onError(e: Throwable) {
        listener?.onError(e)
    }
}
