package com.im.progressdownload

/**
 * Download progress of one URL, in percent (0 to 100).
 */
interface ProgressListener {
    fun onProgress(progress: Int)
}
