/*
 * Runs one slice download while holding a semaphore permit, and releases the permit on both
 * success and failure so other slices can proceed.
 */
package com.dorbetia.sawa.zpdownload.impl

import com.dorbetia.sawa.zpdownload.impl.DownloadTask.SliceTask
import kotlinx.coroutines.sync.Semaphore

internal suspend fun sliceTaskWithSemaphore(semaphore: Semaphore, task: SliceTask) {
    semaphore.acquire()
    try {
        task.downloadSlice()
    } catch (e: Throwable) {
        semaphore.release()
        throw e
    }
    semaphore.release()
}
