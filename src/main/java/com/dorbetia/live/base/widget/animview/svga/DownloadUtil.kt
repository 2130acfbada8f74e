/*
 * Queues file downloads by priority, runs a limited number of them at once through a
 * ResourceDownloader, and reports finished files on a shared flow. A download call filters out
 * files that are already complete, adds the rest to the waiting list sorted by priority, and calls
 * execute. Execute pops as many entries as there are free slots and starts a task for each. A url
 * holds a slot from the moment its task is created until the listener sees it cancel, fail or
 * succeed, and each of those ends calls execute again to refill the slot. On success the file's
 * md5 is checked, a sibling ".ok" marker file is written for good files, and car model zips are
 * unpacked. pause() blocks execute and cancels every task whose transfer has not begun, and
 * resume() lifts the block.
 */
package com.dorbetia.live.base.widget.animview.svga

import android.annotation.SuppressLint
import com.dorbetia.android.GlobalContext
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.common.network.provider.NetClientType
import com.dorbetia.common.network.provider.OkHttpClientProviders
import com.dorbetia.library.log.L
import com.dorbetia.live.base.api.QiniuApi
import com.dorbetia.live.base.download.KvCacheFactoryImpl
import com.dorbetia.live.base.event.debug.DebugDataApiEvent
import com.dorbetia.live.base.utils.CrashUtils
import com.dorbetia.live.base.utils.ZipFileUtil
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.sawa.base.extension.callbackLaunch
import com.dorbetia.sawa.zpdownload.DownloadResourceListener
import com.dorbetia.sawa.zpdownload.DownloadTaskInterface
import com.dorbetia.sawa.zpdownload.ResourceDownloader
import com.dorbetia.sawa.zpdownload.ResourceRequest
import com.dorbetia.sawa.zpdownload.impl.DownloadTask
import com.dorbetia.sawa.zpdownload.impl.OkHttpDownloadRequest
import com.dorbetia.sawa.zpdownload.impl.ResourceRecorder
import com.dorbetia.sawa.zpdownload.impl.TaskDispatcher
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import com.dorbetia.live.base.view.delegate.ProgressObserver
import com.dorbetia.live.base.view.delegate.UiDelegate

@SuppressLint("LogNotTimber")
object DownloadUtil {
    private const val TAG = "DownloadUtil"
    /**
     * Upper bound for taskMaxCount; the dispatcher is also built with this value, whatever
     * taskMaxCount is later set to.
     */
    const val DEFAULT_TASK_MAX_COUNT = 3

    @Retention(AnnotationRetention.SOURCE)
    annotation class StatusDef

    /**
     * Observer of a background file check: it drives the given loading delegate but shows no
     * toast on failure, since the user did not ask for the check.
     */
    abstract class SimpleProgressObserver(uiDelegate: UiDelegate?) :
        ProgressObserver<Boolean>(uiDelegate, false)

    object Status {
        const val RESUME = 0
        const val PAUSE = 1
    }

    object DownloadOrSetPriorityResult {
        const val SUCCESS = 1
        const val FILE_EXIST = -2
        const val STARTED = -3
        const val SAME_OR_LOW_PRIORITY = -4
        const val UNKNOWN = -1
    }

    /**
     * Read only by execute: PAUSE stops new tasks from starting, but tasks already running carry
     * on.
     */
    @StatusDef
    var status: Int = Status.RESUME
        private set

    /**
     * Built on first use, so nothing touches the network client or the KV recorder until the first
     * task is created.
     */
    private val downloader: ResourceDownloader by lazy {
        ResourceDownloader.Builder(GlobalContext.get(), TAG)
            .setRecorder(ResourceRecorder.CustomKvCacheFactory(KvCacheFactoryImpl()))
            .setRequestService(OkHttpDownloadRequest(OkHttpClientProviders.getClient(NetClientType.CDN)))
            .setDispatcher(TaskDispatcher(MainScope(), Dispatchers.IO, DEFAULT_TASK_MAX_COUNT))
            .setTaskFactory(DownloadTask.TaskFactory)
            .build()
    }

    var taskMaxCount: Int = DEFAULT_TASK_MAX_COUNT
        set(taskCount) {
            // Values above the default are clamped, so setting 5 stores 3. Smaller values are kept
            // as they are, so 0 stops execute from starting anything new.
            field = taskCount.coerceAtMost(DEFAULT_TASK_MAX_COUNT)
        }

    private val scope: CoroutineScope
        get() = AppScope.ioScope

    private val qiniuApi: QiniuApi by lazy { QiniuApi }

    /**
     * Keyed by url. It gets an entry when onTaskEnd finishes with an md5 result of SUCCESS or
     * NOT_SURE and a known info.
     */
    private val downloadedMap = ConcurrentHashMap<String, FileInfo>()
    /**
     * Queue of entries without a slot, kept in descending priority order by the two
     * sortWaitingByPriority functions. It may hold the same url more than once with different
     * files or priorities.
     */
    private val waitingList = Collections.synchronizedList(mutableListOf<FileInfo>())
    /**
     * Because these maps are keyed by url alone, only one task per url can hold a slot at a time.
     * That is why a second file for a busy url has to wait.
     */
    internal val downloadTaskMap = ConcurrentHashMap<String, DownloadTaskInterface>()
    internal val downloadInfoMap = ConcurrentHashMap<String, FileInfo>() // 所有加入之后的 不包括已存在的
    /**
     * Subset of downloadInfoMap whose task has reported starting or progress; cancel refuses to
     * stop these.
     */
    internal val startedMap = ConcurrentHashMap<String, FileInfo>()

    /**
     * Created with no replay and no buffer, so emit returns at once when nobody collects and
     * otherwise suspends until every collector has taken the value.
     */
    internal val _downLoadFlow: MutableSharedFlow<DownLoadResult> by lazy {
        MutableSharedFlow()
    }

    val downLoadFlow: SharedFlow<DownLoadResult> get() = _downLoadFlow

    private val downloadListener by lazy { DownloadListener() }

    /**
     * A copy, so callers can iterate it while tasks are added or removed.
     */
    val downloadInfos: Map<String, FileInfo> get() = downloadInfoMap.toMap()

    @JvmStatic
    fun isDownloading(url: String): Boolean {
        // True from the moment executeImmediately gives the url a slot, even before any bytes
        // move, until the listener releases it.
        return downloadInfoMap.containsKey(url)
    }

    fun getDownloadInfo(url: String): FileInfo? {
        return downloadInfoMap[url]
    }

    fun getWaitingList(): List<FileInfo> {
        return waitingList.toList()
    }

    fun getWaitingInfo(url: String): FileInfo? {
        return waitingList.firstOrNull { it.url == url }
    }

    fun isStarted(url: String): Boolean {
        return startedMap.containsKey(url)
    }

    fun downloadEffect(
        list: List<Pair<String/** url **/, File/**本地保存的文件**/>>,
        priority: Int
    ) {
        // The LinkedHashSet keeps the caller's order, which the stable priority sort later
        // preserves among equal priorities.
        val fileInfoList = linkedSetOf<FileInfo>().apply {
            list.forEach {
                add(FileInfo(it.second, it.first).apply { this.priority = priority }) // 设置优先级
            }
        }
        // An empty input leaves the queue alone and does not call execute.
        if (fileInfoList.isNotEmpty()) {
            download(fileInfoList)
        }
    }

    fun download(info: FileInfo) {
        download(linkedSetOf(info))
    }

    /**
     * Skips files already complete with a .ok marker, files already holding a slot, and exact url,
     * file and priority duplicates in the queue; the same url with a different priority is queued
     * again.
     */
    fun download(infos: LinkedHashSet<FileInfo>) {
        // 过滤已存在的
        val mayAdd = infos.filter { info ->
            !fileExits(info.file) && getDownloadInfo(info.url)?.file != info.file
        }.filter { mayAddInfo ->
            // 排除不可能加入的(url + file + priority == 列表中的元素 )
            waitingList.find { waitfileInfo ->
                waitfileInfo.url == mayAddInfo.url && waitfileInfo.file == mayAddInfo.file && waitfileInfo.priority == mayAddInfo.priority
            } == null
        }
        // 添加
        waitingList.addAll(mayAdd)
        L.d(TAG) {
            "download: filter: \n[${mayAdd.joinToString(",\n") { it.url }}]"
        }
        // Sorting happens before execute so that the highest priorities fill the free slots first.
        sortWaitingByPriority()
        execute()
    }

    /**
     * Removes and returns the first queued entry, in priority order, whose url has no slot. It
     * returns null when every queued url is busy or the queue is empty.
     */
    private fun popNextInfo(): FileInfo? {
        // An entry whose url still downloads into another file waits until that task ends.
        val index = waitingList.indexOfFirst { !isDownloading(it.url) }
        return if (index >= 0) waitingList.removeAt(index) else null
    }

    private fun popNextInfos(): List<FileInfo> {
        // Free slots: with taskMaxCount 3 and one url already holding a slot, up to 2 entries are
        // popped. A negative or zero result pops nothing.
        val popCount = taskMaxCount - downloadInfoMap.size
        val result = mutableListOf<FileInfo>()
        var count = popCount
        var next: FileInfo?
        while (count > 0) {
            next = popNextInfo()
            if(next!=null){
                result.add(next)
            }
            // The counter drops even on a null pop, so a queue of busy urls costs at most popCount
            // scans rather than an endless loop.
            count--
        }
        return result
    }

    /**
     * Synchronized on the object together with executeImmediately, so the recursive call at the
     * end of executeImmediately re-enters the same lock.
     */
    @Synchronized
    fun execute() {
        if (status == Status.PAUSE) {
            L.d(TAG) {
                "execute: [status == Status.PAUSE]"
            }
            return
        }
        val nextInfos = popNextInfos()
        if (nextInfos.isEmpty()) {
            return
        }
        executeImmediately(nextInfos)
    }

    @Synchronized
    fun executeImmediately(infos: List<FileInfo>) {
        // The entries are taken out of the queue first, so that a caller passing queued entries
        // directly does not leave them behind to be popped a second time.
        waitingList.removeAll(infos)
        val tasks = mutableListOf<DownloadTaskInterface>()
        mainloop@ for (includeInfo in infos) {
            // downloadInfoMap only changes inside this loop, so one batch can contain two entries
            // for the same url. The first claims the slot, and a later one aimed at a different
            // file goes back to the queue.
            if (isDownloading(includeInfo.url) && getDownloadInfo(includeInfo.url)?.file != includeInfo.file) {
                waitingList.add(includeInfo) // popped again once that url's task ends
                continue@mainloop
            }
            // The file checks here are the same ones onFileExist starts with, so for a non-empty
            // file it takes its else branch and returns true. Any non-empty file on disk is
            // therefore skipped, and an md5 check is launched in the background if the .ok marker
            // is missing.
            if (isDownloading(includeInfo.url)
                || (includeInfo.file.exists()
                        && includeInfo.file.length() > 0
                        && onFileExist(
                    includeInfo.url,
                    includeInfo.file,
                    includeInfo.type
                ))
            ) {
                continue@mainloop
            }
            // For the file /a/b/x.svga the request gets the directory /a/b, the file name "x" and
            // the extension "svga".
            val builder = ResourceRequest.newBuild(GlobalContext.get(), includeInfo.url)
            val dir = includeInfo.file.parentFile
            if (null != dir) {
                dir.mkdirs() //保证文件夹被创建
                builder.downloadDir(dir.absolutePath)
            }
            builder.filename(includeInfo.file.nameWithoutExtension)
            builder.fileExt(includeInfo.file.extension)
            // salt: 同一url下载到不同位置时区分任务
            builder.urlSalt(includeInfo.file.absolutePath)
            val request = builder.build()
            val dti = downloader.newTask(request)
            dti.addStateListener(downloadListener)
            // The maps are filled before start() so that listener callbacks, including
            // markStarted, find the info even if the task reports back at once.
            downloadInfoMap[includeInfo.url] = includeInfo
            downloadTaskMap[includeInfo.url] = dti
            tasks.add(dti)
            dti.start()
        }
        L.d(TAG) {
            "download: [infos=${infos.map { "${it.url}${it.file}" }}]"
        }
        // 没有下载就直接返回
        if (tasks.isEmpty()) {
            // Every entry here was skipped, so the freed slots are refilled from the queue; each
            // pass removes what it pops from waitingList, so this recursion ends once nothing is
            // left to pop.
            if (waitingList.isNotEmpty()) {
                execute()
            }
            return
        }
    }

    /** 取消下载任务(已开始下载的不取消)**/
    fun cancel(url: String, cancelTag: CancelTag? = null): Boolean {
        val task = downloadTaskMap[url]
        if (startedMap.containsKey(url)) { // 已经开始了下载, 保留
            L.d(TAG) { "cancel: [$url, started=true]" }
            return false
        } else { // 未开始下载, 移除
            // The maps are cleared before task.cancel, so the onCanceled that follows finds
            // nothing left to release and only refills slots. The cancelled entry is not put back
            // in the queue.
            downloadTaskMap.remove(url)
            downloadInfoMap.remove(url)
            startedMap.remove(url)
        }
        return if (task != null) {
            L.d(TAG) { "cancel: [$url, task=${task}, cancelTag=$cancelTag]" }
            // Passes false only when the cancel comes from pause, and true for a plain cancel or a
            // null tag.
            task.cancel(cancelTag != CancelTag.PAUSE)
            true
        } else {
            L.d(TAG) { "cancel: [$url, false]" }
            false
        }
    }

    /**@return 成功取消的url**/
    fun cancelAll(cancelTag: CancelTag? = null): Set<String> {
        val results = mutableSetOf<String>()
        // ConcurrentHashMap iteration tolerates the removals that cancel makes during the loop.
        // Tasks that are already started stay in the map and are not counted in the result.
        for ((_, task) in downloadTaskMap) {
            if (cancel(task.request.url, cancelTag)) {
                results.add(task.request.url)
            }
        }
        return results
    }

    /**@return 成功取消的url**/
    fun pause(tag: String = ""): Set<String> {
        // The status is set before cancelling, so the execute call made by each onCanceled returns
        // at once instead of starting queued files.
        status = Status.PAUSE
        val result = cancelAll(cancelTag = CancelTag.PAUSE)
        L.d(TAG) { "$tag, pause: canceledUrls=$result" }
        return result
    }

    fun resume(tag: String = "") {
        status = Status.RESUME
        // Fills every free slot from the queue, including slots freed by the pause.
        execute()
    }

    enum class CancelTag {
        PAUSE, CANCEL,
    }

    /**
     * Stable sort, with null priorities compared as lower than any number. For example [null, 2,
     * 5, 2] becomes [5, 2, 2, null], and the two entries with priority 2 keep their relative
     * order.
     */
    private fun sortWaitingByPriority() {
        if (waitingList.size > 1) {
            waitingList.sortByDescending { it.priority }
        }
    }

    /**
     * Moves one entry in place without a full sort. With priorities [5, 3, 3, 1], raising an entry
     * to 3 inserts it before the 1, giving [5, 3, 3, 3, 1], so it lands after the existing equals.
     * A null priority counts as -1.
     */
    private fun sortWaitingByPriority(url: String) {
        val waitingInfo = getWaitingInfo(url) ?: return
        val pri = waitingInfo.priority ?: return
        // 排除旧的，避免参与后面list累加
        waitingList.remove(waitingInfo)
        val lowerIndex = waitingList.indexOfFirst {
            (it.priority ?: -1) < pri // 降序排序。index为第一个比他小的index
        }
        // 没有更低优先级的则放到末尾
        waitingList.add(if (lowerIndex < 0) waitingList.size else lowerIndex, waitingInfo)
    }

    /**
     * The checks run in this order: complete file, then started transfer, then held slot, then
     * queue. Only the first queued entry for the url is looked at. A waiting priority of 2 raised
     * to 5 is updated and repositioned, and 2 against 2 gives SAME_OR_LOW_PRIORITY. A null waiting
     * priority counts as -1, so any priority of 0 or more raises it.
     */
    fun downloadOrSetPriority(info: FileInfo, priority: Int): Int {
        val url = info.url
        val fileExist = fileExits(info.file)
        val isDownloading = isDownloading(url)
        val isStarted = isStarted(url)
        L.d(TAG) {
            "downloadOrSetPriority: [${info.url}, fileExist=$fileExist, isDownloading=$isDownloading, isStarted=$isStarted]"
        }
        if (fileExist) {
            return DownloadOrSetPriorityResult.FILE_EXIST  /**文件存在优先级没意义**/
        }
        if (isStarted) {
            return DownloadOrSetPriorityResult.STARTED  /**文件正在下载中无法设置优先级**/
        }
        if (isDownloading /**正在等待下载或者准备下载**/) {
            return DownloadOrSetPriorityResult.STARTED
        }
        val waitingInfo = getWaitingInfo(url)
        if (waitingInfo == null /**还没被下载过，new**/) {
            info.priority = priority
            // The url has no slot and no queued entry, so download's filters keep this info and it
            // enters the queue.
            download(info)
        } else if ((waitingInfo.priority ?: -1) >= priority) {
            L.d(TAG) { "downloadOrSetPriority: [waitingInfo.priority == ${waitingInfo.priority}, priority=$priority], 优先级没变化or更低，不处理" }
            return DownloadOrSetPriorityResult.SAME_OR_LOW_PRIORITY
        } else {
            waitingInfo.priority = priority
            sortWaitingByPriority(waitingInfo.url)
        }
        return DownloadOrSetPriorityResult.SUCCESS
    }

    /**
     * A file counts as complete only when it is non-empty and its ".ok" sibling exists. Files
     * without the marker are downloaded again.
     */
    fun fileExits(file: File): Boolean = file.exists() && file.length() != 0L && file.okFile().exists()

    fun checkFileExist(file: File): Boolean {
        // Gives the same result as fileExits, since a file length is never negative.
        return file.exists() && file.length() > 0 && file.okFile().exists()
    }

    fun checkUnZipSuccess(file: File): Boolean {
        return if (file.unZipOkFile().exists()) {
            true
        } else {
            false
        }
    }

    /**
     * Returns true whether or not a marker was there to delete.
     */
    fun deleteUnZipOkFile(file: File): Boolean {
        val unZipOkFile = file.unZipOkFile()
        if (unZipOkFile.exists()) {
            unZipOkFile.delete()
        }
        return true
    }

    /**
     * The marker is removed together with the file, so nothing is left claiming the file is
     * complete.
     */
    fun deleteFile(file: File) {
        file.okFile().let { okFile ->
            if (okFile.exists()) {
                okFile.delete()
            }
        }
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Returns false after deleting the file when it is missing or empty. Otherwise it returns true
     * straight away, while any md5 check runs later on the IO dispatcher.
     */
    private fun onFileExist(url: String, file: File, type: FileInfo.FileType): Boolean {
        // 文件长度为 0 则删除
        return if (!file.exists() || file.length() == 0L) {
            file.delete()
            L.d(TAG) {
                "onFileExist: ${file.path} exists=${file.exists()}, length=${file.length()}"
            }
            false
        } else {
            // The label is only used in the log lines of the FAIL branch.
            val ext = when (type) {
                FileInfo.FileType.SVGA -> "Svga"
                FileInfo.FileType.MP4 -> "Mp4"
                FileInfo.FileType.FACE_BUNDLE -> "FaceBundle"
                FileInfo.FileType.JSON -> "FaceJson"
                FileInfo.FileType.MUSIC -> "Music"
                FileInfo.FileType.CAR_MODEL -> "CAR_MODEL"
            }
            val okFile = file.okFile()
            // ok文件不存在时才去校验md5
            if (!okFile.exists()) {
                // A SUCCESS or NOT_SURE result writes the marker, so the next download call treats
                // the file as complete. FAIL deletes the file so a later call fetches it again.
                scope.callbackLaunch(Dispatchers.IO) {
                    val md5Check = checkFileMd5ByApi(url, file)
                    when (md5Check) {
                        Md5Check.SUCCESS -> {
                            // 写入标记ok文件
                            okFile.createNewFile()
                        }
                        Md5Check.NOT_SURE -> {
                            // 写入标记ok文件
                            okFile.createNewFile()
                        }
                        Md5Check.FAIL -> {
                            log("onFileExist: $ext: ${md5Check.errorMessage}")
                            log("onFileExist: $ext: md5 err delete $file")
                            // 删除下载内容
                            file.delete()
                        }
                    }
                }
            }

            true
        }
    }

    /**
     * Called from onSuccessful after the task map entry is gone. It verifies the file against the
     * md5 the download reported, sets or clears the .ok marker, emits one result when the url
     * still has an info, and always frees the url's slot in the finally block.
     */
    internal fun onTaskEnd(url: String, file: File, contentMd5: String) {
        try {
            val okFile = file.okFile()
            // 第1步: 清除标记ok文件
            val md5Check = checkFileMd5(url, file, contentMd5)
            // The marker is removed before the result is acted on, so a marker left over from an
            // earlier download cannot vouch for the new bytes.
            okFile.delete() // 解决下载残留假设ok文件问题
            val info = downloadInfoMap[url]
            when (md5Check) {
                Md5Check.SUCCESS -> {
                    log("onTaskEnd, md5\u6b63\u786e $url")
                    // 第2步: 写入标记ok文件
                    okFile.createNewFile()
                    // 回调
                    if (null != info) {
                        // Only car models with an Int tag are unpacked, into a folder named after
                        // the tag next to the zip. Afterwards the zip and its .ok marker are
                        // deleted and only the .unZipOk marker remains, so fileExits reports false
                        // for it.
                        if (FileInfo.FileType.CAR_MODEL == info.type && null != info?.tag && info?.tag is Int) {
                            try {
                                unModelZip(file, info)
                                file.unZipOkFile().createNewFile()
                                log("onTaskEnd, \u89e3\u538b\u6210\u529f $url")
                                // runBlocking holds the listener's thread until every collector of
                                // downLoadFlow has received the result.
                                runBlocking {
                                    unzipSuccess(info)
                                }
                            } catch (e: Exception) {
                                log("onTaskEnd, \u89e3\u538b\u53d1\u751f\u5f02\u5e38 $url")
                                runBlocking {
                                    unzipFailure(info)
                                }
                            }
                            //解压成功或失败后我们删除zip
                            file.delete()
                            okFile.delete()
                            log("onTaskEnd, \u89e3\u538b\u6210\u529f $url")
                        } else {
                            runBlocking {
                                taskSuccess(info)
                            }
                        }
                        downloadedMap.put(url, info)
                    }
                }
                Md5Check.FAIL -> {
                    log("onTaskEnd, md5\u4e0d\u6b63\u786e: ${md5Check.errorMessage}, $url")
                    file.delete()
                    okFile.delete() // 解决下载残留假阳性ok文件问题
                    // 回调
                    if (null != info) {
                        runBlocking {
                            taskFail(info)
                        }
                    }
                }
                Md5Check.NOT_SURE -> {
                    log("onTaskEnd, hash==null: ${md5Check.errorMessage}")
                    // No marker is written for an unverified file, so the next download call does
                    // not skip it as complete. executeImmediately then finds the non-empty file
                    // and checks it through the API.
                    okFile.delete()
                    // 回调
                    if (null != info) {
                        downloadedMap.put(url, info)
                        runBlocking {
                            taskNotSure(info)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashUtils.reportCrash(e)
        } finally {
            // Runs even after an exception, so the url never keeps a slot that would block its
            // queued entries.
            startedMap.remove(url)
            downloadInfoMap.remove(url)
        }
    }

    // Results of onTaskEnd for collectors of downLoadFlow. Code 0 means the file can be used:
    // md5 SUCCESS, or NOT_SURE when no hash could be checked. Code -1 is a failure: md5 FAIL, or,
    // with md5 SUCCESS, a car model that did not unpack.

    private suspend fun taskSuccess(info: FileInfo) {
        _downLoadFlow.emit(DownLoadResult(DownLoadResult.SUCCESS, info, Md5Check.SUCCESS))
    }

    private suspend fun taskFail(info: FileInfo) {
        _downLoadFlow.emit(DownLoadResult(DownLoadResult.FAILED, info, Md5Check.FAIL))
    }

    private suspend fun taskNotSure(info: FileInfo) {
        _downLoadFlow.emit(DownLoadResult(DownLoadResult.SUCCESS, info, Md5Check.NOT_SURE))
    }

    private suspend fun unzipSuccess(info: FileInfo) {
        _downLoadFlow.emit(DownLoadResult(DownLoadResult.SUCCESS, info, Md5Check.SUCCESS))
    }

    private suspend fun unzipFailure(info: FileInfo) {
        _downLoadFlow.emit(DownLoadResult(DownLoadResult.FAILED, info, Md5Check.SUCCESS))
    }

    /**
     * For the zip /d/m.zip with tag 7 the contents go to /d/7. A file with no parent throws, which
     * callers catch as an unzip failure.
     */
    private fun unModelZip(file: File, fileInfo: FileInfo) {
        val newModelFile = File(file.parentFile!!.absoluteFile, fileInfo.tag.toString())
        ZipFileUtil.unZip(
            sourceFile = file,
            targetFile = newModelFile
        )
    }

    //解压重新解压
    fun unZipModel(fileInfo: FileInfo) {
        val file = fileInfo.file
        try {
            unModelZip(fileInfo.file, fileInfo)
            file.unZipOkFile().createNewFile()
        } catch (e: Exception) {
            log("onTaskEnd, 解压发生异常" + " ${fileInfo.url}")
        }
        file.okFile().delete()
        file.delete()
    }

    /**
     * For /a/x.svga this gives /a/x.svga.ok; unZipOkFile gives /a/x.svga.unZipOk.
     */
    private fun File.okFile(): File = File("$path.ok")
    private fun File.unZipOkFile(): File = File("$path.unZipOk")

    /** 读取七牛接口对比Md5(文件损坏) **/
    private suspend fun checkFileMd5ByApi(url: String, file: File): Md5Check {
        if (!file.exists()) {
            return Md5Check.FAIL.apply { errorMessage = "file not exists" }
        }
        if (file.length() == 0L) {
            return Md5Check.FAIL.apply { errorMessage = "file.length() == 0L" }
        }

        val hash = qiniuApi.hash(url, "md5")
        if (hash == null) {
            return Md5Check.NOT_SURE.apply { errorMessage = "hash==null，可能请求失败了" }
        }
        if (file.length() != hash.fsize) { // 长度不一致
            return Md5Check.FAIL.apply { errorMessage = "文件长度不一致 url: $url  file.length()=${file.length()}, it.fsize=${hash.fsize}" }
        }
        val fileMd5 = FileUtils.getFileMD5ToString(file)
        if (fileMd5.equals(hash.hash, true)) {
            return Md5Check.SUCCESS
        }
        return Md5Check.FAIL.apply { errorMessage = "url: $url fileMd5=$fileMd5, hash=${hash.hash}" }
    }

    /** 从七牛响应头中取出Hash对比Md5(文件损坏) **/
    fun checkFileMd5ByHeader(url: String, file: File, headers: Map<String, List<String>>): Md5Check {
        if (!file.exists() || file.length() == 0L) {
            return Md5Check.FAIL.apply { errorMessage = "${file.path} exists=${file.exists()},  length=${file.length()}" }
                .also { L.d(TAG) { it.errorMessage } }
        }

        val hash = QiniuApi.hash(headers)
        if (hash == null) {
            return Md5Check.NOT_SURE.apply { errorMessage = "hash==null, headers=${disableHtmlGson.toJson(headers)}" }
        }
        if (file.length() != hash.fsize) { // 长度不一致
            return Md5Check.FAIL.apply {
                errorMessage =
                    "文件长度不一致 url: $url  file.length()=${file.length()}, hash=${disableHtmlGson.toJson(hash)}"
            }
                .also { L.i("network", TAG) { it.errorMessage } }
        }
        val fileMd5 = FileUtils.getFileMD5ToString(file)
        if (fileMd5.equals(hash.hash, true)) {
            return Md5Check.SUCCESS
        }
        return Md5Check.FAIL.apply { errorMessage = "url: $url, fileMd5=$fileMd5, hash=${disableHtmlGson.toJson(hash)}" }
            .also { L.i("network", TAG) { it.errorMessage } }
    }

    /** 对比Md5(文件损坏) **/
    fun checkFileMd5(url: String, file: File, contentMd5: String): Md5Check {
        if (!file.exists() || file.length() == 0L) {
            return Md5Check.FAIL.apply { errorMessage = "${file.path} exists=${file.exists()},  length=${file.length()}" }
                .also { L.d(TAG) { it.errorMessage } }
        }

        if (contentMd5.isEmpty()) {
            return Md5Check.NOT_SURE.apply { errorMessage = "hash==null, headers=${contentMd5}" }
        }
        val fileMd5 = FileUtils.getFileMD5ToString(file)
        if (fileMd5.equals(contentMd5, true)) {
            return Md5Check.SUCCESS
        }
        return Md5Check.FAIL.apply { errorMessage = "url: $url, fileMd5=$fileMd5, hash=${contentMd5}" }
            .also { L.i("network", TAG) { it.errorMessage } }
    }

    /**
     * All network-category logs of this object go through here with the same tag.
     */
    internal fun log(msg: String) {
        L.i("network", TAG) { msg }
    }

    /**
     * Enum constants are singletons, so errorMessage holds whatever the last call on the same
     * thread set.
     */
    /**
     * Follows every task DownloadUtil starts: a task that begins transferring is marked started
     * (so cancel leaves it running), a finished file goes through onTaskEnd, and a task that ends
     * any way frees its slot for the next waiting file.
     */
    class DownloadListener : DownloadResourceListener {
        override fun onPending(downloadTask: DownloadTaskInterface) {
            L.d(TAG) { "onPending: ${downloadTask.request.url}" }
        }

        override fun onStarting(downloadTask: DownloadTaskInterface) {
            markStarted(downloadTask.request.url)
        }

        override fun onDownloading(downloadTask: DownloadTaskInterface, progress: Long, total: Long) {
            markStarted(downloadTask.request.url)
        }

        override fun onCanceled(downloadTask: DownloadTaskInterface) {
            val url = downloadTask.request.url
            log("taskEnd: CANCELED, $url")
            release(url)
            execute()
        }

        /**
         * The info is read before release removes it, so the FAILED result can still carry it. A
         * cancel emits nothing, while a failure emits FAILED with NOT_SURE.
         */
        override fun onFailed(downloadTask: DownloadTaskInterface, errorCode: Int, e: Throwable?) {
            val url = downloadTask.request.url
            log("taskEnd: FAILED, code=$errorCode, ${e?.message}, $url")
            val info = downloadInfoMap[url]
            release(url)
            if (info != null) {
                runBlocking {
                    _downLoadFlow.emit(DownLoadResult(DownLoadResult.FAILED, info, Md5Check.NOT_SURE))
                }
            }
            execute()
        }

        /**
         * The task entry is dropped here; onTaskEnd then frees the rest of the slot before execute
         * refills it.
         */
        override fun onSuccessful(downloadTask: DownloadTaskInterface, file: File, md5: String) {
            val url = downloadTask.request.url
            downloadTaskMap.remove(url)
            onTaskEnd(url, file, md5)
            execute()
        }

        /**
         * Called on every progress tick, so it checks first and only marks urls that still hold a
         * slot.
         */
        private fun markStarted(url: String) {
            if (!startedMap.containsKey(url)) {
                downloadInfoMap[url]?.let { startedMap[url] = it }
            }
        }

        /**
         * Clears all three maps for the url, which frees its slot for execute.
         */
        private fun release(url: String) {
            downloadTaskMap.remove(url)
            downloadInfoMap.remove(url)
            startedMap.remove(url)
        }
    }

    /**
     * errorMessage reads "" on a thread that never set it for that constant.
     */
    enum class Md5Check {
        SUCCESS, FAIL, NOT_SURE;

        private val message = ThreadLocal<String>()

        var errorMessage: String
            get() = message.get() ?: ""
            set(value) = message.set(value)
    }

    /**
     * Only the bookkeeping is emptied; running tasks are not cancelled and status is kept. Their
     * later callbacks find no info, so onTaskEnd still writes markers but emits nothing.
     */
    fun clear() {
        waitingList.clear()
        downloadedMap.clear()
        downloadInfoMap.clear()
        downloadTaskMap.clear()
        startedMap.clear()
    }

    fun breakpoint() {
        val indexPriMap = mutableMapOf<Int, FileInfo>()
        waitingList.forEachIndexed { index, fileInfo ->
            if (fileInfo.type != FileInfo.FileType.MP4 && fileInfo.type != FileInfo.FileType.SVGA) {
                indexPriMap[index] = fileInfo
            }
        }
        println()
    }

    /**
     * Posts the current queue as JSON in a debug event on the default EventBus.
     */
    fun sendWaitingList() {
        EventBus.getDefault().post(DebugDataApiEvent("gift/waitingList", disableHtmlGson.toJson(waitingList)))
    }
}
