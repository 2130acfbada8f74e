/*
 * Logs the success and error callbacks of a lyric download under the RoomChorusDebugDialog tag.
 * Each line carries the index [0] so it can be told apart from the second listener.
 */
package com.dorbetia.live.music

import com.dorbetia.library.log.L
import com.dorbetia.live.base.download.ZpDownloader
import java.io.File

internal class RoomChorusDebugLrcListener1 : ZpDownloader.Listener {
    override fun onSuccess(url: String, resource: File, remote: Boolean) {
        L.d(
            "RoomChorusDebugDialog",
            "onSuccess: [0] url=${url}, resource=${resource}, remote=${remote}"
        )
    }

    override fun onError(url: String, e: Exception?, result: ZpDownloader.ErrorResult) {
        L.d(
            "RoomChorusDebugDialog",
            "onError: [0] url=${url}, e=${e}, result=${result}"
        )
    }
}
