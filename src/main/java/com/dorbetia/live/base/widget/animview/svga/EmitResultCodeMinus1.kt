/*
 * Suspends while it emits a code -1 result for info on DownloadUtil's flow. The result is still
 * tagged with md5 SUCCESS.
 */
package com.dorbetia.live.base.widget.animview.svga

private suspend fun emitResultCodeMinus1(info: FileInfo) {
        DownloadUtil._downLoadFlow.emit(
            DownLoadResult(
                -1,
                info,
                DownloadUtil.Md5Check.SUCCESS
            )
        )
    }
