/*
 * Manages chorus and KTV song playback for one live room at a time. register binds a room,
 * collects SEI side info from LiveRoomRtcManager and starts the subclass's room-status observer;
 * unRegister tears all of that down. A song goes through a deduplicated download, is decrypted
 * into a cache file, and then the main thread creates either the shared mix player (aux) or a new
 * media player. State is exposed through chorusStatusFlow, chorusProgressFlow and
 * downloadMusicFlow. A playGeneration counter plus an orderId check stop a slow load from starting
 * a player after a release or a song change, and play-end reports retry with exponential backoff.
 */
package com.dorbetia.chorus.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.dorbetia.android.GlobalContext
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.kvcache.KVCache
import com.dorbetia.library.encrypt.EncryptHelper
import com.dorbetia.library.log.L
import com.dorbetia.live.DownloadStatus
import com.dorbetia.live.IChorusStatusManager
import com.dorbetia.live.MusicDownloadStatus
import com.dorbetia.live.ResourceListener
import com.dorbetia.live.base.download.ZpDownloader
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.bean.ChorusMusicInfo
import com.dorbetia.live.bean.ChorusMusicStatus
import com.dorbetia.live.bean.ChorusSEIData
import com.dorbetia.live.bean.LiveRoomAudioKtvSeat
import com.dorbetia.live.push.base.MusicPlayCallBack
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.network.Network
import com.dorbetia.network.api.AudioApi
import com.dorbetia.rtc.api.IRtcMediaPlayer
import com.dorbetia.rtc.api.IRtcMusicMixPlayer
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.json.KtJson
import com.dorbetia.teledata.SaUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import kotlin.time.Duration.Companion.seconds

/**
 * 合唱状态管理
 */
abstract class AbstractChorusStatusManager : IChorusStatusManager {
    /**
     * Open so subclasses can override it; debugLog writes under this tag only when
     * DevConstants.DEBUG is set.
     */
    open val TAG = "AbstractChorusStatus"
    open val REPORT_TAG = "REPORT_TAG"
    protected var context: Context? = null
    /**
     * 0 means no room is registered; register, unRegister and isRegistered all use it as the
     * sentinel.
     */
    var roomId = 0
        protected set

    private var isKTV = false
    /**
     * Open so subclasses decide; reportPlayEndToServer uses it to allow a report even when the
     * local account is not the singer.
     */
    open fun isKTV(): Boolean = isKTV
    /**
     * Runs inside roomStatusJob, which register launches and which re-registering or unRegister
     * cancels, so implementations should be cancellable suspend loops.
     */
    abstract suspend fun observeRoomStatus()


    /**
     * Gates the reportLog calls in the download paths and is passed to createMediaPlayer when a
     * media player is built.
     */
    var isAnchor = false
        protected set

    fun isRegistered(roomId: Int): Boolean {
        return this.roomId == roomId
    }

    private var defaultMusicVolume = 50
    /**
     * Capture volume restored on pause and release; through setChorusVoiceVolume's doubling, 50
     * becomes a capture volume of 100.
     */
    protected var defaultVoiceVolume = 50

    /**
     * Re-registering first runs unRegister for the current room, which clears accountId and calls
     * onUnRegister, before the new room's state is stored.
     */
    open fun register(roomId: Int, context: Context?) {
        debugLog("register: roomId=$roomId accountId=$accountId")
        val current = this.roomId
        if (current != 0) {
            debugLog("register: roomId=$roomId current=$current already registered, unRegister first")
            unRegister(this.roomId)
        }
        // Must come after the unRegister above, because unRegister resets accountId to an empty
        // string.
        accountId = AccountServiceWrapper.get().getLiveAccountID()
        this.roomId = roomId
        this.context = context
        // Drops any player without a server report; the SEI stop message is sent only if the
        // current status still carries a non-zero orderId.
        releaseMusic(false, false)

        // The old collector is cancelled before a new one starts, so only one SEI collector runs;
        // the payload bytes are decoded as UTF-8 and passed on with the sender uid.
        mediaSideInfoJob?.cancel()
        mediaSideInfoJob = AppScope.launch {
            LiveRoomRtcManager.mediaSideInfoEvent.collect { sideInfo ->
                onSEIInfoChange(sideInfo.data.decodeToString(), sideInfo.uid)
            }
        }

        roomStatusJob?.cancel()
        roomStatusJob = AppScope.launch {
            observeRoomStatus()
        }
    }

    /**
     * A call for a room other than the registered one is ignored, so a late unRegister for an old
     * room cannot tear down a newer registration.
     */
    fun unRegister(roomId: Int) {
        debugLog("unRegister $roomId")
        if (this.roomId != roomId) {
            debugLog("unRegister: 当前roomId=${this.roomId}, 不匹配传入的roomId=$roomId，直接返回")
            return
        }
        // releaseMusic reads orderId from _chorusStatusFlow, so it has to run before the status is
        // reset to a default ChorusMusicStatus below.
        releaseMusic(false, false)
        resetMusicStatus()

        mediaSideInfoJob?.cancel()
        mediaSideInfoJob = null
        // A play-end report that is still retrying is abandoned when the room is left.
        reportTask?.cancel()
        roomStatusJob?.cancel()
        _chorusStatusFlow.value = ChorusMusicStatus()
        _progressFlow.value = ChorusSEIData(0, 0L, true, false, 0L)
        this.roomId = 0
        accountId = ""
        context = null
        // Called last, after all shared state has been cleared.
        onUnRegister(roomId)
    }

    private var roomStatusJob: Job? = null

    abstract fun onUnRegister(roomId: Int)

    /**
     * SEI 信息监听任务
     */
    private var mediaSideInfoJob: Job? = null

    /**
     * 下载合唱资源
     */
    override fun loadMusicResource(musicId: Int, musicUrl: String, lrcUrl: String) {
        // Idle with progress 0 marks a new cycle; the flow has no replay, so only collectors
        // active right now receive it.
        _downloadMusicFlow.tryEmit(MusicDownloadStatus(musicUrl, musicId, 0, DownloadStatus.Idle))
        // A cached file short-circuits to a single Completed event at 100 without downloading.
        val file = checkMusicResource(musicUrl)
        if (file != null) {
            debugLog("loadMusicResource: musicFile 存在，直接返回")
            if (isAnchor) {
                reportLog("loadMusicResource: musicFile 存在，直接返回")
            }
            _downloadMusicFlow.tryEmit(
                MusicDownloadStatus(
                    musicUrl,
                    musicId,
                    100,
                    DownloadStatus.Completed
                )
            )
            return
        }
        debugLog("loadMusicResource: musicFile 不存在，执行下载任务")
        if (isAnchor) {
            reportLog("loadMusicResource: musicFile 不存在，执行下载任务")
        }
        downloadMusicResource(
            musicUrl = musicUrl,
            lrcUrl = lrcUrl,
            listener = object : ZpDownloader.Listener {
                override fun onSuccess(url: String, resource: File, remote: Boolean) {
                    _downloadMusicFlow.tryEmit(
                        MusicDownloadStatus(
                            musicUrl,
                            musicId,
                            100,
                            DownloadStatus.Completed
                        )
                    )
                    debugLog("loadMusicResource: musicId=$musicId, 下载音乐资源成功， 文件路径: ${resource.absolutePath}")
                    if (isAnchor) {
                        reportLog("loadMusicResource: onSuccess")
                    }
                }

                override fun onError(url: String, e: Exception?, result: ZpDownloader.ErrorResult) {
                    _downloadMusicFlow.tryEmit(
                        MusicDownloadStatus(
                            musicUrl,
                            musicId,
                            -1,
                            DownloadStatus.Error(Exception(e?.message ?: "e is null"))
                        )
                    )
                    debugLog("loadMusicResource: musicId=$musicId, 下载音乐资源失败，${e?.message ?: "e is null"}")
                    if (isAnchor) {
                        reportLog("loadMusicResource: onError: ${e?.message ?: "e is null"}")
                    }
                }

                override fun onProgress(url: String, progress: Float) {
                    super.onProgress(url, progress)
                    // The downloader reports 0..1; for example 0.456 × 100 = 45.6 is truncated to
                    // 45.
                    val progressInt = (progress * 100).toInt()
                    _downloadMusicFlow.tryEmit(
                        MusicDownloadStatus(
                            musicUrl,
                            musicId,
                            progressInt,
                            DownloadStatus.Downloading
                        )
                    )
                    debugLog("loadMusicResource: musicId=$musicId, 下载音乐资源进度:$progressInt")
                    if (isAnchor) {
                        reportLog("loadMusicResource: onProgress: $progressInt")
                    }
                }
            }
        )
    }
    
    /**
     * The URL used is the one in the current chorus status' musicInfo; if it is empty,
     * listener.onError is called at once and nothing is downloaded.
     */
    override fun loadMusicLRC(
        lrcUrl: String,
        listener: ResourceListener
    ) {
        val lrcUrl = _chorusStatusFlow.value.musicInfo.lrcUrl
        if (lrcUrl.isNotEmpty()) {
            ChorusResourceDownloader2.downLoadLrcSync(
                lrcUrl,
                object : ZpDownloader.Listener {
                    override fun onSuccess(url: String, resource: File, remote: Boolean) {
                        listener.onSuccess(url, resource, remote)
                    }

                    override fun onError(url: String, e: Exception?, result: ZpDownloader.ErrorResult) {
                        // A null exception is replaced, so the ResourceListener always receives a
                        // non-null one.
                        listener.onError(url, e ?: Exception("e is null"))
                    }
                }
            )
        } else {
            debugLog("loadMusicLRC: lrcUrl is empty")
            listener.onError(lrcUrl, Exception("loadMusicLRC: lrcUrl is empty"))
        }
    }

    /**
     * 播放歌曲
     */
    fun playMusic(
        info: ChorusMusicInfo,
        isAux:Boolean,
        processInterval: Long,
        reportLog: Boolean,
        logTag: String,
        callback: PlayMusicCallback
    ) {
        // 更新合唱状态为播放中
        _chorusStatusFlow.value = _chorusStatusFlow.value.copy(isMusicPlaying = true)
        // isMusicPlaying is already true at this point, even when a download has to run first.
        val file = checkMusicResource(info.musicUrl)
        if (file != null) {
            debugLog("playMusic: musicFile 存在，直接开始播放")
            if (reportLog) {
                reportLog("playMusic: musicFile 存在，直接开始播放")
            }
            // 文件已下载，直接开始播放
            startPlayMusic(
                info,
                file,
                isAux,
                processInterval,
                reportLog,
                callback
            )
            // startPlayMusic only schedules decryption on an IO coroutine, so onLoadSuccess here
            // means the file is local, not that a player has started.
            callback.onLoadSuccess()
        } else {
            // 文件未下载，开始下载
            L.i(logTag) { "playMusic, musicFile 不存在，开始下载音乐资源" }
            if (reportLog) {
                reportLog("playMusic: musicFile 不存在，开始下载音乐资源")
            }
            // Start time used only for the download-duration log below.
            val loadStartTime = System.currentTimeMillis()

            downloadMusicResource(info.musicUrl, info.lrcUrl, object : ZpDownloader.Listener {
                override fun onSuccess(url: String, resource: File, remote: Boolean) {
                    val costTime = System.currentTimeMillis() - loadStartTime
                    L.i(logTag) { "playMusic, 下载音乐资源成功，耗时: ${costTime}ms" }
                    if (reportLog) {
                        reportLog("playMusic: download onSuccess")
                    }
                    // Plays the downloaded file; onLoadSuccess follows under the same meaning as
                    // in the cached-file branch.
                    startPlayMusic(info, resource, isAux, processInterval, reportLog, callback)
                    callback.onLoadSuccess()
                }

                override fun onError(url: String, e: Exception?, result: ZpDownloader.ErrorResult) {
                    L.i(logTag) { "playMusic, 下载音乐资源失败: ${e?.message}" }
                    if (reportLog) {
                        reportLog("playMusic: download onError")
                    }
                    // onLoadSuccess is never called on this path; the error message falls back to
                    // a fixed text when the exception is null.
                    callback.onLoadError(e?.message ?: "e is null")
                }
            })
        }
    }

    // 合唱状态
    val _chorusStatusFlow = MutableStateFlow(ChorusMusicStatus())
    /**
     * Read-only view; writers go through _chorusStatusFlow, which is reset by unRegister.
     */
    override val chorusStatusFlow = _chorusStatusFlow.asStateFlow()

    // 合唱歌曲播放进度
    val _progressFlow = MutableStateFlow(ChorusSEIData(0, 0L, true, false, 0L))
    /**
     * resetMusicStatus and unRegister reset this to ChorusSEIData(0, 0L, true, false, 0L).
     */
    override val chorusProgressFlow = _progressFlow.asStateFlow()

    // 歌曲下载状态flow
    private val _downloadMusicFlow = MutableSharedFlow<MusicDownloadStatus>(
        replay = 0,
        extraBufferCapacity = 128,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * No replay, 128 extra slots and DROP_OLDEST, so tryEmit does not suspend or fail even under a
     * burst of progress events; a late collector misses earlier events.
     */
    override val downloadMusicFlow = _downloadMusicFlow.asSharedFlow()

    // 座位信息
    override val chorusSeatFlow = MutableStateFlow<List<LiveRoomAudioKtvSeat>?>(null).asStateFlow()

    /**
     * 暂停
     * @param pause true: 暂停, false: 继续
     */
    override fun pauseMusic(pause: Boolean) {
        debugLog("pauseMusic: pause=$pause")
        // On pause the capture volume falls back to defaultVoiceVolume; on resume it returns to
        // the voiceVolume stored in musicInfo.
        setChorusVoiceVolume(if (pause) defaultVoiceVolume else _chorusStatusFlow.value.musicInfo.voiceVolume)
        _chorusStatusFlow.value = _chorusStatusFlow.value.copy(isMusicPlaying = !pause)
        if (pause) {
            anchorAudioPlayer?.pause()
            mediaPlayer?.pause()
        } else {
            anchorAudioPlayer?.resume()
            mediaPlayer?.resume()
        }
    }

    /**
     * 切换人声/伴奏
     * @param isOriginAudio true: 原唱, false: 伴奏
     */
    override fun switchAudioSteam(isOriginAudio: Boolean) {
        debugLog("switchAudioSteam: isOriginAudio=$isOriginAudio")
        _chorusStatusFlow.value = _chorusStatusFlow.value.copy(isOriginAudio = isOriginAudio)
        // Track 1 is used for the original vocal and track 0 for the accompaniment; whichever of
        // the two players exists is switched.
        anchorAudioPlayer?.selectTrackIndex(if (isOriginAudio) 1 else 0)
        mediaPlayer?.setAudioTrackIndex(if (isOriginAudio) 1 else 0)
    }

    /**
     * 重置播放器
     */
    open fun releaseMusic(reportToServer: Boolean, reportLog: Boolean) {
        // orderId is read before anything is released because both the SEI stop message and the
        // server report need it.
        val orderId = _chorusStatusFlow.value.musicInfo.orderId
        debugLog("releaseMusic orderId=$orderId")
        // 先通过SEI通知停止播放
        if (orderId != 0) {
            // Sent only for a real order (non-zero) and before the players are released.
            sendMediaSideInfo(ChorusSEIData(orderId, 0L, true, true, 0L))
        }
        // Bumping the generation voids any main-thread post that startPlayMusic queued earlier,
        // since that post compares against its captured value.
        playGeneration++
        anchorAudioPlayer?.release()
        // The listeners are detached from the shared mix player, so it keeps no callbacks from
        // this song.
        anchorAudioPlayer?.onPlayStateListener = null
        anchorAudioPlayer?.onProgressListener = null
        anchorAudioPlayer = null

        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null

        // Capture volume goes back to the default no matter who was singing.
        setChorusVoiceVolume(defaultVoiceVolume)
        // Either a new report is started or any pending retry loop is cancelled; the two are never
        // both done.
        if (reportToServer) {
            reportPlayEndToServer(orderId, reportLog)
        } else {
            reportTask?.cancel()
        }
    }

    /**
     * Sent to whichever player exists; starting one kind of player releases the other, so normally
     * only one gets it.
     */
    override fun setMusicVolume(volume: Int) {
        debugLog("setMusicVolume: volume=$volume")
        anchorAudioPlayer?.apply {
            setVolume(volume)
        }
        mediaPlayer?.apply {
            setVolume(volume)
        }
    }

    /**
     * Example: a UI volume of 60 becomes a capture volume of 120. The stored voiceVolume changes
     * only when updateLocal is set and the current singer is this account.
     */
    override fun setChorusVoiceVolume(volume: Int, updateLocal: Boolean) {
        debugLog("setChorusVoiceVolume: volume=$volume")
        if (updateLocal && _chorusStatusFlow.value.musicInfo.singerUid == accountId) {
            debugLog("setChorusVoiceVolume: 更新本地人声音量状态")
            _chorusStatusFlow.value = _chorusStatusFlow.value.copy(musicInfo = _chorusStatusFlow.value.musicInfo.copy(voiceVolume = volume))
        }
        // 合唱主界面音量0-100，采集音量需要乘2转换
        LiveRoomRtcManager.setCaptureVolume((volume * 2))
    }

    /**
     * Captures playGeneration, decrypts the file into the cache on an IO coroutine, then checks
     * the song on the IO thread and again on the main thread. The callback parameter named
     * byteBuffer is actually the decrypted File.
     */
    internal fun startPlayMusic(
        info: ChorusMusicInfo,
        file: File,
        isAux: Boolean,
        processInterval: Long,
        reportPlayStatus: Boolean,
        playMusicCallback: PlayMusicCallback
    ) {
        val generation = playGeneration
        loadFileToByteArray(file, callback = { byteBuffer ->
            if (byteBuffer != null) {
                if (info.orderId != _chorusStatusFlow.value.musicInfo.orderId) {
                    debugLog("startPushMusic: ${info.orderId} loadFileToByteBuffer 完成，${_chorusStatusFlow.value.musicInfo.orderId}已经不是这首歌曲 ，不执行任何操作")
                    if (reportPlayStatus) {
                        // 需要上报
                        reportLog("startPlayMusic: loadFileToByteBuffer success 已经不是这首歌曲 ，不执行任何操作")
                    }
                    return@loadFileToByteArray
                } else {
                    // 需要使用String 绝对路径
                    val filePath = byteBuffer.absolutePath
                    // Players are created on the main thread, and only if no release happened meanwhile.
                    Handler(Looper.getMainLooper()).post {
                        // If releaseMusic ran since the call (generation changed) or another order
                        // became current, nothing starts and no callback fires.
                        if (generation == playGeneration && info.orderId == _chorusStatusFlow.value.musicInfo.orderId) {
                            // Playback starts at position 0, and player events are routed through
                            // PlayMusicCallbackWrapper for this song.
                            playMusic(filePath, isAux, 0L, processInterval, PlayMusicCallbackWrapper(this@AbstractChorusStatusManager, info, reportPlayStatus, playMusicCallback))
                        }
                    }
                }
            } else {
                debugLog("startPlayMusic: loadFileToByteBuffer failed")
                if (reportPlayStatus) {
                    // 需要上报
                    reportLog("startPlayMusic: loadFileToByteBuffer failed")
                }
                // Called on the IO coroutine, not on the main thread.
                playMusicCallback.onLoadError("loadFileToByteBuffer failed")
            }
        })
    }

    /**
     * Clears only the playing flag and the progress; musicInfo is kept.
     */
    protected fun resetMusicStatus() {
        _chorusStatusFlow.value = _chorusStatusFlow.value.copy(isMusicPlaying = false)
        _progressFlow.value = ChorusSEIData(0, 0L, true, false, 0L)
    }

    /**
     * 播放结束上报任务
     */
    internal var reportTask: Job? = null
    /**
     * Incremented by releaseMusic and compared by startPlayMusic's main-thread post.
     */
    private var playGeneration = 0
    /**
     * Reports the end of an order only for a non-zero orderId, and only when the room is KTV or
     * this account is the singer.
     */
    private fun reportPlayEndToServer(orderId: Int, reportLog: Boolean) {
        if (orderId == 0) {
            debugLog("reportPlayEndToServer: orderId is 0, 不需要上报")
            return
        }
        // If the room changes before the coroutine runs, the report is dropped.
        val reportRoomId = roomId
        AppScope.launch {
            if (roomId != reportRoomId) return@launch
            val singerUid = _chorusStatusFlow.value.musicInfo.singerUid
            if (orderId != 0 && (isKTV() || singerUid == accountId)) {
                // Cancelling the previous task keeps a single retry loop running at a time.
                reportTask?.cancel()
                if (reportLog) {
                    reportLog("reportPlayEndToServer: reportTask，start orderId=$orderId")
                }
                reportTask = AppScope.launchIO {
                    // 上报失败时按指数退避重试
                    var retryDelay = defaultDelay
                    while (true) {
                        val result = reportApi(orderId, reportRoomId)
                        if (result is ZpResult.Success) {
                            break
                        }
                        delay(retryDelay)
                        retryDelay = (retryDelay * 2).coerceAtMost(maxDelay)
                    }
                }
            }
        }
    }

    /**
     * 上报服务端切到下一首点歌
     */
    private val audioApi by lazy { Network.proxy(AudioApi::class.java) }
    /**
     * reportPlayEndToServer passes the order id as the first argument.
     */
    internal suspend fun reportApi(musicId: Int, roomId: Int): ZpResult<ZpEmpty> {
        return safeApiCall {
            audioApi.audioNextOrderSong(
                musicId,
                roomId
            ).toZpResult()
        }
    }

    // key 是音乐资源的URL
    private val downloadingMusic = mutableMapOf<String, MutableList<ZpDownloader.Listener>>()

    /**
     * Base and cap for the backoff in reportPlayEndToServer, in milliseconds.
     */
    internal val defaultDelay = 1_000L
    internal val maxDelay = 60_000L

    /**
     * Merges requests for the same music URL: the first caller starts the download, and later
     * callers only append their listener to downloadingMusic. Success or error is fanned out to
     * every listener, then the entry is removed so a later request starts again or finds the
     * cached file.
     */
    fun downloadMusicResource(musicUrl: String, lrcUrl: String, listener: ZpDownloader.Listener) {
        if (downloadingMusic.containsKey(musicUrl)) {
            debugLog("downloadMusicResource: 已经在下载中，直接返回 musicUrl=$musicUrl")
            if (isAnchor) {
                reportLog("downloadMusicResource: 已经在下载中，直接返回 musicUrl=$musicUrl")
            }
            // The key already exists here, so this just appends to the waiting list.
            downloadingMusic.getOrPut(musicUrl) { mutableListOf() }.add(listener)
            return
        }
        downloadingMusic.getOrPut(musicUrl) { mutableListOf() }.add(listener)
        // The first argument is true only for the anchor when KTV logging or debug is on.
        ChorusResourceDownloader2.downloadMusicSync(isAnchor && (isKtvLogEnabled || DevConstants.DEBUG), musicUrl, lrcUrl, object : ZpDownloader.Listener {
            override fun onSuccess(url: String, resource: File, remote: Boolean) {
                if (isAnchor) {
                    reportLog("downloadMusicResource: onSuccess")
                }
                downloadingMusic[musicUrl]?.forEach {
                    it.onSuccess(url, resource, remote)
                }
                // Removed after the fan-out, so the next request for this URL is not merged with a
                // finished download.
                downloadingMusic.remove(musicUrl)
            }

            override fun onError(
                url: String,
                e: Exception?,
                result: ZpDownloader.ErrorResult
            ) {
                if (isAnchor) {
                    reportLog("downloadMusicResource: onError")
                }
                downloadingMusic[musicUrl]?.forEach {
                    it.onError(url, e, result)
                }
                downloadingMusic.remove(musicUrl)
            }

            override fun onProgress(
                url: String,
                progress: Float
            ) {
                super.onProgress(url, progress)
                // Progress is forwarded to every waiting listener, and the entry is kept.
                downloadingMusic[musicUrl]?.forEach {
                    it.onProgress(url, progress)
                }
            }
        })
    }

    /**
     * 同步检查本地文件
     */
    override fun checkMusicResource(musicUrl: String): File? {
        debugLog("checkMusicResource: musicUrl=$musicUrl")
       // Returns the local file, or null when the music is not downloaded yet, which sends callers
       // down the download path.
       return ChorusResourceDownloader2.checkIsMusicDownloaded(musicUrl)
    }

    /**
     * 加载本地文件转成ByteBuffer
     */
    private fun loadFileToByteBuffer(
        file: File,
        callback: (ByteBuffer?) -> Unit
    ) {
        // Decrypts the whole file into a direct buffer, then flips it so position is 0 and limit
        // is the size; the callback runs on the IO coroutine, and only IOException leads to a null
        // result.
        AppScope.launchIO {
            try {
                val bytes = file.inputStream().use { decryptAudioFileAsBytes(it) }
                val buffer = ByteBuffer.allocateDirect(bytes.size)
                buffer.put(bytes)
                buffer.flip()
                callback(buffer)
            } catch (e: IOException) {
                e.printStackTrace()
                callback(null)
            }
        }
    }

    /**
     * 从assets读取音乐文件到ByteBuffer
     */
    fun loadFileToByteBuffer(callback: (ByteBuffer?) -> Unit) {
        // Reads the bundled asset music/merge.mp4 on the caller's thread; the buffer size comes
        // from available(), and a single read decides how many bytes are put.
        try {
            val inputStream = GlobalContext.get().assets.open("music/merge.mp4")
            inputStream.use {
                val fileSize = inputStream.available().toLong()
                val buffer = ByteBuffer.allocateDirect(fileSize.toInt())
                val data = ByteArray(fileSize.toInt())
                buffer.put(data, 0, inputStream.read(data))
                buffer.flip()
                debugLog("loadFileToByteBuffer: fileSize=$fileSize")
                callback(buffer)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            callback(null)
        }
    }

    /**
     * Writes the decrypted bytes to a file with the same name in the cache "uri" directory,
     * replacing any earlier copy, then calls back with it on the IO coroutine, or with null on
     * IOException.
     */
    fun loadFileToByteArray(file: File, callback: (File?) -> Unit) {
        AppScope.launchIO {
            // 解密到缓存目录后回调解密后的文件
            try {
                val cacheFile = File(getSaveCacheDir(GlobalContext.get()), file.name)
                val bytes = file.inputStream().use { decryptAudioFileAsBytes(it) }
                cacheFile.writeBytes(bytes)
                callback(cacheFile)
            } catch (e: IOException) {
                e.printStackTrace()
                callback(null)
            }
        }
    }

    /**
     * Hook run on every newly created media player before its interval and listeners are set; the
     * mix player path does not call it.
     */
    protected open fun prepareMediaPlayer(player: IRtcMediaPlayer) {
        // Do nothing at default
    }

    /**
     * Uses the external cache directory when it exists, else internal cache; mkdirs runs on every
     * call.
     */
    internal fun getSaveCacheDir(context: Context): File =
        File(context.externalCacheDir ?: context.cacheDir, "uri").apply { mkdirs() }

    // 使用分配缓冲区的方式读取文件
    fun loadFileToByteArray(callback: (ByteArray?) -> Unit) {
        // Reads the same bundled asset in one read into an array sized by available(), on the
        // caller's thread.
        try {
            val inputStream = GlobalContext.get().assets.open("music/merge.mp4")
            inputStream.use {
                val fileSize = inputStream.available()
                val buffer = ByteArray(fileSize)
                val bytesRead = inputStream.read(buffer)
                debugLog("loadFileToByteArray: fileSize=$bytesRead")
                callback(buffer)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            callback(null)
        }
    }


    /**
     * 解密音频
     */
    internal fun decryptAudioFileAsBytes(inputStream: InputStream): ByteArray {
        // EncryptHelper.readHeader parses the header; any extra header bytes are copied unchanged.
        // The body is read in 4096-byte chunks, and when the parameters allow it each byte is
        // decrypted using its position in an 8-byte block and the first byte of that block.
        // Otherwise bytes pass through unchanged.
        return ByteArrayOutputStream().use { outputStream ->
            val (fileDecryptParams, moreHeaderData) = EncryptHelper.readHeader(inputStream, false)
            if (moreHeaderData != null) {
                outputStream.write(moreHeaderData, 0, moreHeaderData.size)
            }
            var index = 0
            val buffer = ByteArray(4096)
            var read: Int
            val cbcBuffer = ByteArray(8)
            val positions = IntArray(8)
            while (inputStream.read(buffer).also { read = it } > 0) {
                if (fileDecryptParams.canDecrypt()) {
                    var preValue: Byte? = null
                    // A short read can leave a chunk starting mid-block. Example: at index 4100
                    // the block starts at 4096, so positions is searched for 4096 and the saved
                    // byte from that slot becomes preValue.
                    if (index % 8 != 0) {
                        val pos = positions.indexOf(index - (index % 8))
                        if (pos != -1) {
                            preValue = cbcBuffer[pos]
                        }
                    }
                    for (i in 0 until read) {
                        val decryptIndex = index + i
                        val posInBlock = (decryptIndex % 8)
                        // When i is smaller than posInBlock, the block began in an earlier chunk,
                        // so the carried preValue is used, or 0 if none was found.
                        val block: Byte = if (i - posInBlock >= 0) buffer[i - posInBlock] else preValue ?: 0
                        positions[posInBlock] = decryptIndex
                        // Saved before decryption overwrites buffer[i], so the carried value is
                        // the original byte from the stream.
                        cbcBuffer[posInBlock] = buffer[i]
                        buffer[i] = EncryptHelper.decrypt(buffer[i], block, posInBlock)
                    }
                }
                // Every chunk is written, decrypted or not, and index advances by the bytes read,
                // which keeps later block positions aligned.
                outputStream.write(buffer, 0, read)
                index += read
            }
            outputStream.toByteArray()
        }
    }

    /**
     * Both flags are read once from KVCache when the manager is built; the setters below change
     * only the in-memory values.
     */
    protected var isKtvLogEnabled = KVCache.withID("DevConfigActivity").getBoolean("isKtvLogEnabled", false)
    var isKtvSKIPEnabled = KVCache.withID("DevConfigActivity").getBoolean("isKtvSkipEnabled", false)
        protected set

    /**
     * Compared with musicInfo.singerUid to decide local volume updates and play-end reporting;
     * empty while unregistered.
     */
    var accountId = ""
        protected set

    /**
     * Sends nothing when KtJson returns null for the data.
     */
    fun sendMediaSideInfo(data: ChorusSEIData) {
        val jsonData = KtJson.encodeToString(data)
        if (jsonData != null) {
            LiveRoomRtcManager.sendMediaSideInfo(jsonData)
        }
    }

    /**
     * Receives the UTF-8 decoded payload and sender uid from the collector that register starts.
     */
    abstract fun onSEIInfoChange(json: String, uid: Int)

    val NTP: Long
        get() {
            // Each read calls LiveRoomRtcManager again and logs the value.
            return LiveRoomRtcManager.NTP.also { debugLog("getNTP $it") }
        }

    fun debugLog(msg: String) {
        if (DevConstants.DEBUG) {
            Log.d(TAG, msg)
        }
    }

    /**
     * Tracks a ktv_report_log event with the text under SaCol.MESSAGE, but only when KTV logging
     * or debug is on.
     */
    internal fun reportLog(msg: String) {
        if (isKtvLogEnabled || DevConstants.DEBUG) {
            val json = JSONObject()
            json.put(SaCol.MESSAGE.colName, msg)
            SaUtils.track("ktv_report_log", SaData(json))
        }
    }

    fun setKTVLogEnabled(enable: Boolean) {
        // Not written back to KVCache, so the value lasts only for this instance.
        isKtvLogEnabled = enable
    }

    fun setKTVSkipEnabled(enable: Boolean) {
        isKtvSKIPEnabled = enable
    }

    private var mediaPlayer: IRtcMediaPlayer? = null
    private var anchorAudioPlayer: IRtcMusicMixPlayer? = null

    fun playMusic(
        filePath: String,
        isAux: Boolean,
        startPosition: Long,
        processInterval: Long,
        callback: MusicPlayCallBack
    ) {
        // isAux picks the shared mix player; otherwise a new media player is built. Each path
        // releases the other kind first.
        if (isAux) {
            startAnchorAudioPlayer(filePath, startPosition, processInterval, callback)
        } else {
            startMediaPlayer(filePath, startPosition, processInterval, callback)
        }
    }

    private fun startMediaPlayer(
        filePath: String,
        startPosition: Long,
        processInterval: Long,
        callBack: MusicPlayCallBack
    ) {
        anchorAudioPlayer?.release()
        anchorAudioPlayer = null

        // A new player is created on each start, and prepareMediaPlayer runs before the progress
        // interval, listeners and load are set.
        mediaPlayer = LiveRoomRtcManager.createMediaPlayer(isAnchor)
        mediaPlayer?.apply {
            prepareMediaPlayer(this)
            setProgressInterval(processInterval)
            onProgressListener = MediaProgressListener(callBack)
            onPlayStateListener = MediaPlayStateListener(callBack, this)
            load(filePath, startPosition, true, true)
        }
    }

    private fun startAnchorAudioPlayer(
        filePath: String,
        startPosition: Long,
        processInterval: Long,
        callBack: MusicPlayCallBack
    ) {
        mediaPlayer?.release()
        mediaPlayer = null

        // The mix player is the shared instance held by LiveRoomRtcManager, not a new object.
        anchorAudioPlayer = LiveRoomRtcManager.rtcMusicMixPlayer
        anchorAudioPlayer?.apply {
            setProgressInterval(processInterval)
            onProgressListener = AnchorAudioProgressListener(callBack)
            onPlayStateListener = AnchorAudioPlayStateListener(callBack, this)
            start(filePath, startPosition)
        }
    }

    /**
     * 播放暂停
     */
    protected fun playerPause() {
        // Applies to whichever player exists; a null player is skipped.
        anchorAudioPlayer?.pause()
        mediaPlayer?.pause()
    }

    /**
     * 播放恢复
     */
    protected fun playerResume() {
        anchorAudioPlayer?.resume()
        mediaPlayer?.resume()
    }

    /**
     * Seeks both players; only the one that exists acts on it.
     */
    fun playerSeekTo(seek: Long) {
        anchorAudioPlayer?.seekTo(seek)
        mediaPlayer?.seekTo(seek)
    }

    /**
     * Returns -1 when no media player exists, including while the aux mix player is in use.
     */
    fun getMediaPlayerId() = mediaPlayer?.id ?: -1
}
