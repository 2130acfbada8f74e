package com.dorbetia.download

/**
 * Outcome passed to ZpDownloadTask.onEnd when a task finishes.
 */
enum class DownloadResult {
    /** download completed  */
    COMPLETED,

    /** download canceled  */
    CANCELED,

    ERROR,

    FILE_BUSY,
    SAME_TASK_BUSY
}
