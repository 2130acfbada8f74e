/*
 * Runs one resource request through a state machine: start hands the task to the dispatcher and
 * posts Pending, then download posts Starting and either resumes a stored record, re-checks a
 * finished file, or fetches resource info and builds a new sliced record. Unfinished slices
 * download concurrently into a memory-mapped temp file, limited by a semaphore, and each SliceTask
 * stores its own position and adds to the shared Downloading progress. finish checks MD5 or CRC64,
 * renames the temp file to the target and posts the result. Every state change goes through
 * postState, which locks the task, updates the recorder and notifies listeners, LiveData and
 * SharedFlow.
 */
package com.dorbetia.sawa.zpdownload.impl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dorbetia.sawa.zpdownload.CallbackStrategyFactory
import com.dorbetia.sawa.zpdownload.CallbackStrategyInterface
import com.dorbetia.sawa.zpdownload.ContentLengthMismatchException
import com.dorbetia.sawa.zpdownload.DownloadResourceListener
import com.dorbetia.sawa.zpdownload.DownloadState
import com.dorbetia.sawa.zpdownload.DownloadTaskInterface
import com.dorbetia.sawa.zpdownload.DownloadUtils
import com.dorbetia.sawa.zpdownload.ResourceDownloader
import com.dorbetia.sawa.zpdownload.ResourceRecord
import com.dorbetia.sawa.zpdownload.ResourceRequest
import com.dorbetia.sawa.zpdownload.ResourceSlice

import java.io.File
import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Instances come only from TaskFactory, because the constructor is private.
 */
internal class DownloadTask private constructor(
    val downloader: ResourceDownloader,
    override val request: ResourceRequest
) : DownloadTaskInterface {

    internal object TaskFactory : DownloadTaskInterface.Factory {
        override fun createTask(
            downloader: ResourceDownloader,
            request: ResourceRequest
        ): DownloadTaskInterface {
            return DownloadTask(downloader, request)
        }
    }

    /**
     * Guarded by locking on the list itself; readers take a copy under that lock, so a listener
     * may add or remove listeners during a callback without breaking the iteration.
     */
    private val stateListener = mutableListOf<DownloadResourceListener>()
    private val downloadState = MutableLiveData<DownloadState>()

    @Deprecated("使用stateFlow")
    override val stateLiveData: LiveData<DownloadState>
        get() = downloadState

    /**
     * With no replay, a collector that subscribes late sees no past states; with one buffered slot
     * and DROP_OLDEST, tryEmit never suspends, but a slow collector can miss intermediate
     * Downloading updates.
     */
    private val _stateFlow = MutableSharedFlow<DownloadState>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    override val stateFlow: SharedFlow<DownloadState>
        get() = _stateFlow.asSharedFlow()

    /**
     * Written only inside postState while holding the lock on this; null means the task has never
     * posted a state, and start uses that to allow a single start.
     */
    private var downloadStateValue: DownloadState? = null
    override val currentState: DownloadState?
        get() = downloadStateValue

    /**
     * A listener already in the list is not added a second time, so it receives each callback
     * once.
     */
    override fun addStateListener(listener: DownloadResourceListener) {
        synchronized(stateListener) {
            if (stateListener.contains(listener).not()) {
                stateListener.add(listener)
            }
        }
    }

    override fun removeStateListener(listener: DownloadResourceListener) {
        synchronized(stateListener) {
            stateListener.remove(listener)
        }
    }

    /**
     * State callback
     */
    private fun callbackState(state: DownloadState) {
        // Takes a snapshot under the lock so the callbacks run without holding it.
        val listeners = synchronized(stateListener) { stateListener.toList() }
        when (state) {
            is DownloadState.Pending -> {
                listeners.forEach {
                    it.onPending(this)
                }
            }
            is DownloadState.Starting -> {
                listeners.forEach {
                    it.onStarting(this)
                }
            }
            is DownloadState.Downloading -> {
                listeners.forEach {
                    it.onDownloading(
                        downloadTask = this,
                        progress = state.progress,
                        total = state.total
                    )
                }
            }
            is DownloadState.Canceled -> {
                listeners.forEach {
                    it.onCanceled(this)
                }
            }
            is DownloadState.Failed -> {
                listeners.forEach {
                    it.onFailed(this, state.errorCode, state.e)
                }
            }
            is DownloadState.Successful -> {
                listeners.forEach {
                    it.onSuccessful(this, state.file, state.md5)
                }
            }
        }
    }

    /**
     * Public
     */
    override fun start(): Boolean {
        // If checkInit throws, Failed with code 6 is posted and nothing is enqueued.
        try {
            request.checkInit()
        } catch (e: Exception) {
            downloader.debug(e) {
                "start error: request check init failed"
            }
            postState(DownloadState.Failed(this, 6, e))
            return false
        }
        // Any earlier state blocks a restart, including the Failed posted above, so a second start
        // always returns false; buildUpon creates a fresh task for a retry.
        return if (downloadStateValue == null) {
            enqueue()
        } else {
            downloader.debug {
                "start error: $downloadStateValue != null"
            }
            false
        }
    }

    /**
     * Public
     */
    override fun cancel(cleanRecord: Boolean): Boolean {
        // The cleanRecord flag travels inside the exception so onCanceled can decide later whether
        // to delete the record and its files.
        val cte =
            CancelTaskException(cleanRecord)
        return downloader.dispatcher.cancelTask(this, cte)
    }

    /**
     * Public
     */
    override fun buildUpon(): DownloadTaskInterface {
        // Returns a new task for the same request, because this one cannot be started twice.
        return downloader.newTask(request)
    }

    /**
     * Post a state to moving history state
     * @param state State
     */
    private fun postState(state: DownloadState) {
        postState {
            state
        }
    }

    /**
     * Post a state to moving history state
     * @param action safe operation, then create a new state
     */
    private fun postState(action: (current: DownloadState?) -> DownloadState?) {
        // The lock makes reading the current state, computing the next one and publishing it a
        // single step, which SliceTask progress relies on; if the action returns null, nothing is
        // stored or sent.
        synchronized(this) {
            val state = action.invoke(downloadStateValue) ?: return
            downloader.debug {
                "postState: $state"
            }
            downloadStateValue = state

            // Update record state
            if (request.cleanUpAfterFailed && state is DownloadState.Failed) {
                // With cleanUpAfterFailed, a failure deletes the record and its files instead of
                // saving the Failed state into the record.
                downloader.recorder.removeRecord(request.resourceId, cleanFile = true)
            } else {
                downloader.recorder.updateRecordByState(request.resourceId, state)
            }

            // On the main thread the callbacks run later and outside the lock; otherwise they run
            // on the posting thread while the task lock is held.
            if (request.requireCallbackOnMainThread) {
                downloader.mainThread.post {
                    callbackState(state)
                }
            } else {
                callbackState(state)
            }
            // LiveData.postValue merges posts made in quick succession, so observers may see only
            // the latest state.
            downloadState.postValue(state)
            val tryEmitSuccess = _stateFlow.tryEmit(state)
            if (tryEmitSuccess.not()) {
                downloader.debug {
                    "postState: tryEmit failed, $state"
                }
            }
        }
    }

    /**
     * 加入调度队列
     * @return Boolean
     */
    private fun enqueue(): Boolean {
        // Pending is posted only when the dispatcher accepts the task; on refusal the state stays
        // null.
        return downloader.dispatcher.enqueueTask(this).also {
            downloader.debug {
                "enqueue: $it"
            }
            if (it) {
                postState(DownloadState.Pending(this))
            }
        }
    }

    /**
     * 处理取消异常
     * @param e CancellationException
     */
    internal fun onCanceled(e: CancellationException) {
        // Only a CancelTaskException counts as a user cancel, removing files when asked; any other
        // CancellationException is reported as Failed with code -1.
        if (e is CancelTaskException) {
            if (e.cleanRecord) {
                downloader.recorder.removeRecord(request.resourceId, cleanFile = true)
            }
            postState(DownloadState.Canceled(this))
        } else {
            postState(DownloadState.Failed(this, errorCode = -1, e = e))
        }
    }

    /**
     * 真正开始下载逻辑
     */
    override suspend fun download() {
        try {
            downloader.debug {
                "download start"
            }
            // Starting is posted before the record lookup, so listeners hear about the start even
            // if the lookup throws.
            postState(DownloadState.Starting(this))

            // 查询已有的下载纪录
            val recorder = downloader.recorder.queryRecord(request.resourceId).also {
                downloader.debug {
                    "download record: $it"
                }
            }
            // A stored record means an earlier run exists, whose slices can be resumed or whose
            // output can be checked.
            if (recorder == null) {
                // 无下载纪录，即第一次下载此资源
                downloadForNewRecord()
            } else {
                // 已存在下载纪录
                downloadForExistingRecord(recorder)
            }
        } catch (e: CancellationException) {
            onCanceled(e)
        } catch (e: ContentLengthMismatchException) {
            // Catch order matters: cancellation is handled first, a length mismatch maps to code
            // 3, and any other throwable maps to code -1.
            postState(DownloadState.Failed(this, 3, e))
        } catch (e: Throwable) {
            // 不知道什么导致的异常
            postState(DownloadState.Failed(this, -1, e))
        }
    }

    /**
     * 下载已存在的纪录
     * @param recorder ResourceRecord
     */
    private suspend fun downloadForExistingRecord(recorder: ResourceRecord) {
        // The file is checked at targetPath, where finish moves the temp file after a successful
        // run.
        val tempFile = File(recorder.targetPath)
        // With slices still unfinished, the download resumes from the stored slice positions.
        val finish = recorder.slices.all { it.isFinish() }
        if (finish.not()) {
            // 还有未完成的分片，继续下载
            downloadByRecord(recorder)
            return
        }
        // 所有分片已完成，检查文件正确性
        if (tempFile.exists()) {
            // The CRC64 stored in the record is tried first, then MD5; if the file is missing or
            // both checks fail, the record and its files are deleted and the download starts over
            // as new.
            if (recorder.crc64.isNullOrEmpty().not() &&
                recorder.crc64.equals(CRCUtils.crc64(tempFile), ignoreCase = true)
            ) {
                downloader.debug {
                    "existing record: file is valid"
                }
                postState(DownloadState.Successful(this, tempFile, recorder.contentMD5))
                return
            }
            if (recorder.contentMD5.equals(DownloadUtils.md5(tempFile), ignoreCase = true)) {
                downloader.debug {
                    "existing record: file is valid"
                }
                postState(DownloadState.Successful(this, tempFile, recorder.contentMD5))
                return
            }
        }
        // 其他情况下载出错，删除下载记录，再走一次下载流程
        downloader.debug {
            "existing record: file is invalid, ${tempFile.path}"
        }
        downloader.recorder.removeRecord(recorder.resourceId, cleanFile = true)
        downloadForNewRecord()
    }

    /**
     * 下载新建的纪录
     */
    private suspend fun downloadForNewRecord() {
        // A resourceInfo already present on the request skips the service call.
        val resourceInfo = request.resourceInfo ?: downloader.service.requestResourceInfo(request)
        // Two digests meet here: the MD5 the caller expects, from the request, and the one
        // reported in the resource info.
        val contentMd5 = request.contentMd5
        val contentLength = resourceInfo.contentLength
        // 摘要统一转为小写
        val contentMD5 = resourceInfo.contentMD5?.lowercase()
        val crc64 = resourceInfo.crc64
        downloader.debug {
            "resourceInfo: $resourceInfo"
        }
        // A length of zero or less fails with code 1 before any record or file is created.
        if (contentLength <= 0) {
            postState(
                DownloadState.Failed(
                    this,
                    1
                )
            )
            return
        }
        // Validate resource
        if (!contentMD5.isNullOrEmpty() &&
            contentMD5.length < 32
        ) {
            // A non-empty server digest shorter than 32 characters, for example 24, is rejected
            // with code 5 before slicing.
            downloader.debug {
                "contentMD5 is not a 32 hex digest"
            }
            postState(
                DownloadState.Failed(
                    this,
                    5,
                    e = IllegalStateException("必须使用32为hex摘要算法获取MD5值")
                )
            )
            return
        }
        // A mismatch is checked only when both digests are present, case-insensitively; if either
        // is missing, the download goes ahead.
        if (contentMD5.isNullOrEmpty().not() &&
            contentMd5.isNullOrEmpty().not() &&
            contentMD5.equals(contentMd5, ignoreCase = true).not()
        ) {
            downloader.debug {
                "md5 mismatch: $contentMD5 != $contentMd5"
            }
            postState(DownloadState.Failed(this, 5))
            return
        }

        // 根据切片策略构建切片信息
        val slices = SliceHelper.makeSlices(contentLength, request.slicePolicy)
        // 构建新的下载记录
        val record = ResourceRecord.make(
            request = request,
            contentLength = contentLength,
            slices = slices,
            state = downloadStateValue,
            md5 = contentMD5 ?: contentMd5,
            crc64 = crc64
        )
        // 存储下载记录
        downloader.recorder.updateRecord(record)
        // The record is saved before any byte is fetched, so an interrupted run is found again by
        // queryRecord and resumed through downloadForExistingRecord.
        downloadByRecord(record)
    }

    /**
     * 下载
     * @param recorder ResourceRecord
     */
    private suspend fun downloadByRecord(recorder: ResourceRecord) {
        downloader.debug {
            "downloadByRecord: $recorder"
        }
        val contentLength = recorder.contentLength
        // The mapping covers the whole contentLength; the finally block closes it on success,
        // failure and cancellation alike.
        val mappedFile = MMapFile(File(recorder.tempPath), contentLength)

        try {
            // Update progress
            var progress = 0L
            // Progress starts as the sum of the stored slice positions; for example slices at 300
            // and 0 of a 1000-byte resource give Downloading 300/1000.
            recorder.slices.forEach {
                progress += it.position
            }
            downloader.debug {
                "downloadByRecord: progress $progress/$contentLength"
            }
            postState(
                DownloadState.Downloading(
                    downloadTask = this,
                    progress = progress,
                    total = contentLength
                )
            )

            // 创建切片任务
            val sliceTasks = recorder.slices.filter {
                // Not finished
                it.isFinish().not()
            }.map {
                // Each unfinished slice gets its own callback strategy, so progress reporting is
                // throttled per slice.
                val strategyFactory =
                    CallbackStrategyFactory.crateFactory(request.callbackStrategy)
                SliceTask(
                    contentLength,
                    it,
                    mappedFile.createSliceOutput(it),
                    strategyFactory.createStrategy(this, it)
                )
            }
            downloader.debug {
                "downloadByRecord: slice tasks created"
            }

            // Download slices
            val slicePool = Semaphore(request.maxSliceConcurrency)
            // coroutineScope returns only after every launched slice finishes; the semaphore
            // allows at most maxSliceConcurrency of them to run at once, and if one slice throws,
            // the others are cancelled and the error reaches download, so finish is skipped.
            coroutineScope {
                sliceTasks.forEach { sliceTask ->
                    launch {
                        slicePool.withPermit {
                            sliceTask.downloadSlice()
                        }
                    }
                }
            }

            // Finished
            finish(recorder)
        } finally {
            mappedFile.close()
        }
    }

    /**
     * 下载结束
     * @param record ResourceRecord
     */
    private fun finish(record: ResourceRecord) {
        downloader.debug {
            "finish: $record"
        }
        // Everything has been done, check the file and rename the temp file to the target file
        val tmpFile = File(record.tempPath)
        val txtFile = File(record.targetPath)
        // The MD5 is always computed, even when CRC64 decides the check, because it is stored in
        // the record and reported in Successful.
        val fileMd5 = DownloadUtils.md5(tmpFile)
        val isVerifyOK = checkVerify(record, tmpFile, fileMd5)
        if (isVerifyOK) {
            downloader.recorder.updateRecordMd5(record.resourceId, fileMd5)
            // If renameTo returns false, Failed code 4 is posted and the record and temp file are
            // left in place.
            if (tmpFile.renameTo(txtFile)) {
                if (request.deleteRecordAfterSuccess) {
                    // cleanFile is false here, so the renamed target file survives the record's
                    // removal.
                    downloader.recorder.removeRecord(record.resourceId, cleanFile = false)
                }
                downloader.debug {
                    "finish: renamed"
                }
                postState(DownloadState.Successful(this, txtFile, fileMd5))
            } else {
                // Rename failed
                downloader.debug {
                    "finish: rename failed"
                }
                postState(DownloadState.Failed(this, 4))
            }
        } else {
            // Verified failed
            downloader.debug {
                "finish: verify failed, md5 $fileMd5"
            }
            // A failed check deletes the record and its files, so the next start downloads again
            // from scratch.
            downloader.recorder.removeRecord(record.resourceId, cleanFile = true)
            postState(DownloadState.Failed(this, 2))
        }
    }

    private fun checkVerify(
        record: ResourceRecord,
        tmpFile: File,
        fileMd5: String
    ): Boolean {
        val contentMD5 = record.contentMD5
        val crc64 = record.crc64
        // With neither digest recorded the check passes; a matching MD5 passes at once, and
        // otherwise the CRC64 decides, so a wrong MD5 still passes when a recorded CRC64 matches.
        if (contentMD5.isNotEmpty() == true || crc64.isNullOrEmpty().not()) {
            return when {
                contentMD5.isNotEmpty() == true && fileMd5.equals(contentMD5, ignoreCase = true) -> {
                    true
                }
                crc64?.isNotEmpty() == true -> {
                    crc64.equals(CRCUtils.crc64(tmpFile), ignoreCase = true)
                }
                else -> {
                    false
                }
            }
        }
        // 没有任何校验字段直接认为校验通过
        return true
    }

    /**
     * Downloads one slice, sending bytes to its own stream and batching progress updates through
     * the callback strategy.
     */
    inner class SliceTask constructor(
        val contentLength: Long,
        val contentSlice: ResourceSlice,
        val outputStream: SliceOutputStream,
        val callbackInterval: CallbackStrategyInterface
    ) {
        /**
         * Counts bytes read since the last flush to the recorder and the shared progress.
         */
        internal var totalRead = 0L
        /**
         * Starts from the stored position, so a resumed slice carries on where it stopped.
         */
        private var slicePosition = contentSlice.position
        internal fun progress(readLen: Int) {
            totalRead += readLen
            // A readLen of 0 forces a flush; for example, reads of 4096 and 4096 that the strategy
            // ignores, followed by a flush of 2000, add 10192 to the slice position and the
            // overall progress at once.
            if (callbackInterval.progress(readLen, contentLength) || readLen == 0) {
                slicePosition += totalRead
                val newSlice = contentSlice.copy(
                    position = slicePosition
                )
                // The slice position is saved whatever the task state is, so resume data stays
                // current even after a cancel.
                downloader.recorder.updateRecordSlice(request.resourceId, newSlice)
                // This runs under the task lock, so slices adding at the same time do not lose
                // counts; if the state is no longer Downloading, the progress update is dropped.
                postState { current ->
                    if (current is DownloadState.Downloading) {
                        val progress = current.progress + totalRead
                        DownloadState.Downloading(
                            downloadTask = this@DownloadTask,
                            progress = progress,
                            total = current.total
                        )
                    } else {
                        null
                    }
                }
                // The counter is reset only after a flush, so bytes from skipped callbacks are
                // carried into the next one.
                totalRead = 0L
            }
        }

        suspend fun downloadSlice() {
            coroutineScope {
                downloadSliceData(this@SliceTask, this@DownloadTask)
            }
            // After the slice data loop ends, the stored position must equal the slice length;
            // otherwise an IllegalStateException ends the download with code -1.
            check(contentSlice.sliceLength() == slicePosition) {
                "content length changed"
            }
        }

        /**
         * 根据内容长度计算最优的缓冲区大小
         * @param contentLength 内容长度
         * @return 优化后的缓冲区大小（字节）
         */
        internal fun calculateOptimalBufferSize(contentLength: Long): Int {
            // The thresholds are strict: a 1 MiB resource gets an 8 KB buffer, 5 MB gets 8 KB, and
            // 10 MiB or more gets 16 KB.
            return when {
                // 小文件使用4KB缓冲区
                contentLength < 1024 * 1024 -> 4 * 1024
                // 中等文件使用8KB缓冲区
                contentLength < 10 * 1024 * 1024 -> 8 * 1024
                // 大文件使用16KB缓冲区
                else -> 16 * 1024
            }
        }
    }
}
