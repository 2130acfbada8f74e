/*
 * Ends a task through DownloadUtil.onTaskEnd, then calls DownloadUtil.execute, suspending for
 * both.
 */
package com.dorbetia.live.base.widget.animview.svga

import java.io.File

private suspend fun onTaskEndAndExecute(url: String, file: File, contentMd5: String) {
        DownloadUtil.onTaskEnd(url, file, contentMd5)
        DownloadUtil.execute()
    }
