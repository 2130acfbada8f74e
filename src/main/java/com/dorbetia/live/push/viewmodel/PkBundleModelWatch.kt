/*
 * Feeds each emission of the shared download flow to a collector built from this path and
 * callback.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.widget.animview.svga.DownloadUtil

internal class PkBundleModelWatch(
    private val path: String,
    private val callback: (BundleFileState, String) -> Unit
){
    /**
     * Suspends the caller for as long as collection of the flow runs.
     */
    suspend fun run() {
        DownloadUtil.downLoadFlow.collect(
            collector = PkBundleModelWatchCollector(path, callback)
        )
    }
}
