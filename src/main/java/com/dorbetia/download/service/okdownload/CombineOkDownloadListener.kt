package com.dorbetia.download.service.okdownload

import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import java.util.concurrent.CopyOnWriteArrayList

/**
 * One OkDownload task shared by several requests of the same file: every callback goes to each
 * listener added with [addListen], in the order they were added.
 */
internal class CombineOkDownloadListener : DownloadListener {

    private val listeners = CopyOnWriteArrayList<DownloadListener>()

    fun addListen(listener: DownloadListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun taskStart(task: DownloadTask) {
        listeners.forEach { it.taskStart(task) }
    }

    override fun connectTrialStart(task: DownloadTask, requestHeaderFields: MutableMap<String, MutableList<String>>) {
        listeners.forEach { it.connectTrialStart(task, requestHeaderFields) }
    }

    override fun connectTrialEnd(task: DownloadTask, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {
        listeners.forEach { it.connectTrialEnd(task, responseCode, responseHeaderFields) }
    }

    override fun downloadFromBeginning(task: DownloadTask, info: BreakpointInfo, cause: ResumeFailedCause) {
        listeners.forEach { it.downloadFromBeginning(task, info, cause) }
    }

    override fun downloadFromBreakpoint(task: DownloadTask, info: BreakpointInfo) {
        listeners.forEach { it.downloadFromBreakpoint(task, info) }
    }

    override fun connectStart(task: DownloadTask, blockIndex: Int, requestHeaderFields: MutableMap<String, MutableList<String>>) {
        listeners.forEach { it.connectStart(task, blockIndex, requestHeaderFields) }
    }

    override fun connectEnd(task: DownloadTask, blockIndex: Int, responseCode: Int, responseHeaderFields: MutableMap<String, MutableList<String>>) {
        listeners.forEach { it.connectEnd(task, blockIndex, responseCode, responseHeaderFields) }
    }

    override fun fetchStart(task: DownloadTask, blockIndex: Int, contentLength: Long) {
        listeners.forEach { it.fetchStart(task, blockIndex, contentLength) }
    }

    override fun fetchProgress(task: DownloadTask, blockIndex: Int, increaseBytes: Long) {
        listeners.forEach { it.fetchProgress(task, blockIndex, increaseBytes) }
    }

    override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {
        listeners.forEach { it.fetchEnd(task, blockIndex, contentLength) }
    }

    override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
        listeners.forEach { it.taskEnd(task, cause, realCause) }
    }
}
