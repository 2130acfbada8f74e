/*
 * Suspends while it emits a code-0 result for info, with md5 SUCCESS, on DownloadUtil's download
 * flow.
 */
package com.dorbetia.live.base.widget.animview.svga

private suspend fun emitResultCode0(info: FileInfo) {
        DownloadUtil._downLoadFlow.emit(
            DownLoadResult(
                0,
                info,
                DownloadUtil.Md5Check.SUCCESS
            )
        )
    }
