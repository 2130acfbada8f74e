/*
 * Passes on only the download result whose URL matches the watched path, and reports it to a
 * callback on the main thread.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.widget.animview.svga.DownLoadResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class PkBundleModelWatchCollector(private val path: String,
                                  private val callback: (state: BundleFileState, path: String) -> Unit
) : FlowCollector<DownLoadResult> {
    override suspend fun emit(value: DownLoadResult) {
        // `path` is compared against the URL; results for any other URL are dropped without a
        // callback.
        if (value.fileInfo.url == path) {
            // `emit` suspends until the callback has returned on Main.
            withContext(Dispatchers.Main) {
                if (value.isSuccess()) {
                    callback.invoke(BundleFileState.SUCCESS, value.fileInfo.file.absolutePath)
                } else {
                    callback.invoke(BundleFileState.FAIL, "")
                }
            }
        }
    }
}
