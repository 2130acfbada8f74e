/*
 * Deprecated states the download service reports for a task.
 */
package com.dorbetia.download

@Deprecated("Use ResourceDownloader", replaceWith = ReplaceWith("ResourceDownloader"))
enum class TaskStatus {
    PENDING, RUNNING, COMPLETED, IDLE, UNKNOWN
}
