/*
 * Reports a finished file whose md5 check was undecided by emitting code 0 into the shared flow.
 */
package com.dorbetia.live.base.widget.animview.svga

import kotlinx.coroutines.CoroutineScope

/**
 * md5校验 校验为不确定
 */
internal class OnTaskEndNotSureResult(private val info: FileInfo) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Code 0 is the same as for success, so collectors must read the Md5Check value to tell
        // them apart.
        DownloadUtil._downLoadFlow.emit(DownLoadResult(0, info, DownloadUtil.Md5Check.NOT_SURE))
    }
}
