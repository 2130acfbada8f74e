/*
 * Starts one async child per slice task, each gated by the shared semaphore, then waits for all of
 * them; awaitAll fails as soon as any slice fails.
 */
package com.dorbetia.sawa.zpdownload.impl

import com.dorbetia.sawa.zpdownload.impl.DownloadTask.SliceTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore

internal suspend fun CoroutineScope.downloadSliceTasks(sliceTasks: List<SliceTask>, semaphore: Semaphore): List<Unit> {
    return sliceTasks.map { async { sliceTaskWithSemaphore(semaphore, it) } }.awaitAll()
}
