/*
 * Logs the outcome of a music resource download and times successes from a start value given in
 * milliseconds.
 */
package com.dorbetia.live.ktv.ui

import com.dorbetia.library.log.L
import com.dorbetia.live.base.download.ZpDownloader
import java.io.File

class JoinChorusDownloadListener(private val start: Long) : ZpDownloader.Listener {
    override fun onSuccess(url: String, resource: File, remote: Boolean) {
        // The elapsed time is measured from the constructor's start value; start 1000 and now 1350
        // logs time=350.
        val timeMs = System.currentTimeMillis() - start
        L.i("KtvJoinChorus") { "downloadMusicResource onSuccess, url=$url, time=$timeMs" }
    }

    override fun onError(url: String, e: Exception?, result: ZpDownloader.ErrorResult) {
        L.e("KtvJoinChorus") { "downloadMusicResource onError, url=$url, e=$e, result=$result" }
    }
}
