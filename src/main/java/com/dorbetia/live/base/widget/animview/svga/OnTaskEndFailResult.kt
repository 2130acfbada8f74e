/*
 * Reports a finished file whose md5 check failed by emitting code -1 into the shared download
 * flow.
 */
package com.dorbetia.live.base.widget.animview.svga

import kotlinx.coroutines.CoroutineScope

/**
 * 完成校验 md5 不匹配
 */
internal class OnTaskEndFailResult(private val info: FileInfo) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only this end handler uses -1; the success and not-sure handlers both use 0.
        DownloadUtil._downLoadFlow.emit(DownLoadResult(-1, info, DownloadUtil.Md5Check.FAIL))
    }
}
