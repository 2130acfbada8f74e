/*
 * Reports a finished file whose md5 matched by emitting code 0 into the download flow that the
 * other end handlers also use.
 */
package com.dorbetia.live.base.widget.animview.svga

import kotlinx.coroutines.CoroutineScope

/**
 * 结果回传
 */
internal class OnTaskEndSuccessResult(private val info: FileInfo) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DownloadUtil._downLoadFlow.emit(DownLoadResult(0, info, DownloadUtil.Md5Check.SUCCESS))
    }
}
