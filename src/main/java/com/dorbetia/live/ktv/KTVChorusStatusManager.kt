/*
 * Keeps the KTV chorus state for one room in a single process-wide object. processServerInfo turns
 * each server status into function, music and seat info, publishes them on flows, and drives the
 * RTC side: pulling other seats' streams, publishing the local user's stream, and pushing or
 * playing the music. The anchor and the audience take different paths. When the order id changes,
 * the anchor releases its music and starts pushing the new one. A seated audience member starts
 * playback on the anchor's SEI data and keeps its progress aligned in playingProgressCheck.
 * register starts two collector jobs, and onUnRegister leaves the chorus, clears stream ids, seats
 * and flags, and cancels those jobs.
 */
package com.dorbetia.live.ktv

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.chorus.dialog.AbstractChorusStatusManager
import com.dorbetia.library.log.L
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.bean.ChorusMusicInfo
import com.dorbetia.live.bean.ChorusSEIData
import com.dorbetia.live.bean.KTVChorusServerStatus
import com.dorbetia.live.bean.KTVFunctionInfo
import com.dorbetia.live.bean.KTVStage
import com.dorbetia.live.bean.LiveRoomAudioKtvSeat
import com.dorbetia.live.bean.LiveRoomAudioKtvSeatStatus
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.rtc.api.IRtcMediaPlayer
import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.rtc.config.RtcPublishStreamConfig
import com.dorbetia.rtc.config.RtcRole
import com.dorbetia.rtc.config.RtcScene
import com.dorbetia.sawa.base.json.KtJson
import kotlin.Pair
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

object KTVChorusStatusManager : AbstractChorusStatusManager() {

    override val TAG: String = "KTVChorusStatusManager"
    override fun isKTV(): Boolean = true

    /**
     * Collector jobs started in register; each one is cancelled before it is relaunched, so
     * calling register again does not leave two collectors running.
     */
    private var publishStreamJob: Job? = null
    private var soundLevelJob: Job? = null

    /**
     * Last applied seat list; null before any server status and after onUnRegister.
     * processSeatChange diffs new seats against this value, so it must hold the seats whose
     * streams were actually pulled.
     */
    internal val _chorusSeatFlow = MutableStateFlow<List<LiveRoomAudioKtvSeat>?>(null)
    override val chorusSeatFlow: StateFlow<List<LiveRoomAudioKtvSeat>?> = _chorusSeatFlow.asStateFlow()

    internal val _switchCDNFlow = MutableSharedFlow<Boolean>()
    val switchCDNFlow = _switchCDNFlow.asSharedFlow()

    /**
     * Looked up on every access, so it follows whatever roomId holds at the time of the call.
     */
    private val ktvChorusStatusFlow: MutableStateFlow<KTVChorusServerStatus>
        get() = RoomStatusDAO.getInstance(roomId).ktvChorusStatusFlow


    /**
     * anchorUid also filters SEI data in onSEIInfoChange; onUnRegister clears the stream ids but
     * keeps anchorUid, musicUid and musicToken.
     */
    internal var anchorUid: Int = 0
    private var anchorStreamId: String = ""
    internal var musicStreamIdPrefix: String = ""
    internal var musicUid: Int = 0
    internal var musicToken: String = ""
    /**
     * prepareMediaPlayer publishes and releaseMusic stops the music stream as RtcID(musicUid,
     * lastMusicStreamId), so the stop only matches the publish if this value is unchanged between
     * the two.
     */
    internal var lastMusicStreamId: String = ""

    /**
     * Id of the media player last prepared for the music; the music stream is published and
     * stopped with it.
     */
    internal var mediaPlayerId: Int = 0

    /**
     * True once a seated member has started playback from SEI data; releaseMusic resets it, so the
     * next valid SEI packet starts playback again.
     */
    private var hasStartMusic: Boolean = false
    /**
     * Local playback position and the NTP time it was taken at, both read by playingProgressCheck;
     * while the position is zero or less, no correction is made.
     */
    internal var onSeatMusicProgress: Long = 0L
    internal var onSeatMusicProgressNTP: Long = 0L


    /**
     * Raw anchor status, -1 until set; for seated members a value of 3 pauses the music in
     * processMusicChange even when playStatus is 1.
     */
    internal var anchorStatus: Int = -1

    internal val _soundLeveFlow = MutableSharedFlow<Pair<LiveRoomAudioKtvSeat, Float>>()
    val soundLeveFlow = _soundLeveFlow.asSharedFlow()

    internal val _anchorStatusFlow = MutableSharedFlow<Int>()
    val anchorStatusFlow = _anchorStatusFlow.asSharedFlow()

    /**
     * joinChorus and leaveChorus pull and stop the anchor stream with the uid and stream id stored
     * here, and prepareMediaPlayer publishes music with musicUid and musicToken.
     */
    fun setAnchorStreamInfo(uid: Int, streamId: String, musicStreamId: String, musicUid:Int,musicToken:String) {
        anchorUid = uid
        anchorStreamId = streamId
        musicStreamIdPrefix = musicStreamId
        this.musicUid = musicUid
        this.musicToken = musicToken
        debugLog("setAnchorStreamInfo streamId=$streamId, musicStreamId=$musicStreamId")
    }

    override fun register(roomId: Int, context: Context?) {
        super.register(roomId, context)

        isAnchor = LiveRoomManager.isAnchor()

        // An activity's lifecycleScope stops the collectors together with that activity; any other
        // context, null included, falls back to the app-wide main scope.
        val scope = if (context is FragmentActivity) {
            context.lifecycleScope
        } else {
            AppScope.mainScope
        }
        publishStreamJob?.cancel()
        publishStreamJob = scope.launch {
            collectPublishStreamEvents()
        }
        soundLevelJob?.cancel()
        soundLevelJob = scope.launch {
            collectSoundLevelEvents()
        }

    }

    override suspend fun observeRoomStatus() {
        coroutineScope {
            this.observeRoomStatus()
        }
    }

    /**
     * The leave paths run before _chorusSeatFlow is cleared, because they read its value to know
     * which seat streams to stop; passing true skips the audience CDN switch and makes the anchor
     * stop seat streams.
     */
    override fun onUnRegister(roomId: Int) {
        if (isAnchor) {
            anchorLeaveChorus(_chorusSeatFlow.value, true)
        } else if (isOnSeat) {
            leaveChorus(_chorusSeatFlow.value, true)
        }
        RoomStatusDAO.getInstance(roomId).ktvChorusStatusFlow.value = KTVChorusServerStatus()
        _chorusSeatFlow.value = null
        enableLowLatencyMode(false)
        anchorStreamId = ""
        musicStreamIdPrefix = ""
        lastMusicStreamId = ""
        isAnchor = false
        isOnSeat = false
        maxSeatNum = 0
        publishStreamJob?.cancel()
        publishStreamJob = null
        soundLevelJob?.cancel()
        soundLevelJob = null
        // Leaves the mute flag false and publish audio unmuted for the next room.
        muteMic(false)
    }

    fun enableLowLatencyMode(enable: Boolean) {
        LiveRoomRtcManager.enableLowLatency(enable)
    }

    internal var isOnSeat: Boolean = false
    val isJoined: Boolean get() = isOnSeat

    //麦位人数
    val joinNum: Int
        get() = _chorusSeatFlow.value?.size ?: 0

    var maxSeatNum: Int = 0
        private set

    /**
     * Music info is handled before seats, so processMusicChange still sees isOnSeat from the
     * previous status; a member who has just taken a seat gets volumes and track applied on the
     * next status. maxSeatNum is taken from every status.
     */
    fun processServerInfo(status: KTVChorusServerStatus) {
        maxSeatNum = status.MaxSeatNum
        val functionInfo = processFunctionChange(status)
        val musicInfo = processMusicChange(status)
        _chorusStatusFlow.value = _chorusStatusFlow.value.copy(
            isOriginAudio = musicInfo.isOriginAudio,
            isMusicPlaying = musicInfo.playStatus == 1,
            ktvFunctionInfo = functionInfo,
            musicInfo = musicInfo,
        )
        processSeatChange(functionInfo.stage, status.toSeatList())
    }

    private fun processFunctionChange(status: KTVChorusServerStatus): KTVFunctionInfo {
        // Any stage number other than CHORUS or SETTLE maps to NONE.
        val ktvStage = when (status.ktvStage) {
            KTVStage.CHORUS.stage -> KTVStage.CHORUS
            KTVStage.SETTLE.stage -> KTVStage.SETTLE
            else -> KTVStage.NONE
        }
        val functionInfo = status.toFunctionInfo(roomId, ktvStage)
        debugLog("processFunctionChange: functionInfo=$functionInfo")
        return functionInfo
    }

    private fun processMusicChange(status: KTVChorusServerStatus): ChorusMusicInfo {
        val musicInfo = status.toMusicInfo()
        L.i(LOG_TAG) { "processMusicChange, orderId=${musicInfo.orderId}, playStatus=${musicInfo.playStatus}" }

        debugLog("processMusicChange: musicInfo=$musicInfo")
        if (isAnchor) {
            reportLog("processMusicChange: musicInfo=${musicInfo.orderId}")
        }

        // The stored order id is still the previous one here because _chorusStatusFlow is only
        // updated after this returns, so this runs once per change. Example: stored 12 and new 15
        // releases the music and pushes 15; new 0 only releases it and pushes nothing.
        if (isAnchor && _chorusStatusFlow.value.musicInfo.orderId != status.orderId) {
            //主播切歌，本地释放原来的音乐实例，重新开始推送
            debugLog("processServerInfo: 主播切歌，当前orderId=${_chorusStatusFlow.value.musicInfo.orderId}, 新orderId=${status.orderId}")
            releaseMusic(false, false)
            resetMusicStatus()
            reportLog("主播切歌，当前orderId=${_chorusStatusFlow.value.musicInfo.orderId}, 新orderId=${status.orderId}")
            if (status.orderId != 0) {
                debugLog("processMusicChange: 主播开始推流音乐，orderId=${status.orderId}")
                reportLog("主播开始推流音乐，orderId=${status.orderId}")
                anchorStartPushMusic(musicInfo)
            }
        }

        // The seated branch is checked first, so an anchor that is also seated takes it. The song
        // owner gets voiceVolume and other seated members get chorusVolume. An anchor off the seat
        // only sets music volume, track and pause.
        if (isOnSeat) {
            //根据角色更新本地音频混流
            if (accountId == musicInfo.ownerUid) {
                //主唱 设置人声
                setChorusVoiceVolume(musicInfo.voiceVolume)
            } else {
                //麦序 包括合唱者 设置和声
                setChorusVoiceVolume(musicInfo.chorusVolume)
            }
            //伴奏音量
            setMusicVolume(musicInfo.musicVolume)
            //本地切换伴奏
            switchAudioSteam(musicInfo.isOriginAudio)
            //本地 暂停/播放音乐
            pauseMusic(musicInfo.playStatus == 0 || anchorStatus == 3)
        } else if (isAnchor) {
            setMusicVolume(musicInfo.musicVolume)
            //本地切换伴奏
            switchAudioSteam(musicInfo.isOriginAudio)
            //本地 暂停/播放音乐
            pauseMusic(musicInfo.playStatus == 0)
        }
        return musicInfo
    }

    /**
     * Join and leave are decided by comparing the stored isOnSeat with whether my account holds a
     * seat with Seated status in the new list; a seat in any other status counts as off seat.
     * Example: stored false and now Seated joins, stored true and absent leaves, true in both only
     * diffs streams.
     */
    private fun processSeatChange(ktvStage: KTVStage, seats: List<LiveRoomAudioKtvSeat>) {
        debugLog("processSeatChange: size=${seats.size} seats=$seats")
        val lastSeats = _chorusSeatFlow.value
        //检查是否上麦
        val currentSeat = seats.find { it.account?.id == LiveRoomManager.myId }
        val isNowOnSeat = currentSeat != null && currentSeat.status == LiveRoomAudioKtvSeatStatus.Seated
        val isJoinSeat = !isOnSeat && isNowOnSeat
        val isLeaveSeat = isOnSeat && !isNowOnSeat
        if (isAnchor) {
            if (isJoinSeat) {
                debugLog("processSeatChange: 主播上麦")
                anchorJoinChorus(seats)
            } else if (isLeaveSeat) {
                debugLog("processSeatChange: 主播下麦")
                anchorLeaveChorus(lastSeats, false)
            }
            debugLog("processSeatChange: 主播处理麦上用户的变化")
            // The anchor always diffs seat streams, on the same call as a join or leave too.
            processSeatChange(seats, lastSeats)
        } else {
            if (isJoinSeat) {
                if (currentSeat != null) {
                    L.i("KtvJoinChorus") { "processSeatChange, 观众上麦" }
                    joinChorus(currentSeat.rtcUid, currentSeat.sid, currentSeat.audiencePushUrl, seats)
                }
            } else if (isLeaveSeat) {
                L.i("KtvJoinChorus") { "processSeatChange, 观众下麦" }
                leaveChorus(lastSeats, false)
            } else {
                // An audience member who is off the seat pulls no seat streams, so there is
                // nothing to diff.
                if (isOnSeat) {
                    //麦上用户正常更新麦位信息
                    debugLog("processSeatChange: 麦上观众处理麦上用户的变化")
                    processSeatChange(seats, lastSeats)
                }
            }

        }
        // Set after the handlers, so the next status is compared against this one.
        isOnSeat = isNowOnSeat
        // In SETTLE an empty server list keeps the last seats on the flow, but isOnSeat has
        // already gone false above, so a member who was seated is handled as having left.
        if (ktvStage == KTVStage.SETTLE && seats.isEmpty()) {
            debugLog("processSeatChange: 结算阶段，服务端麦位已清空，本地先不清空麦位信息")
            return
        } else {
            _chorusSeatFlow.value = seats//麦序信息
        }
    }


    /**
     * Only data from anchorUid is decoded; a null decode result returns before _progressFlow is
     * updated.
     */
    override fun onSEIInfoChange(json: String, uid: Int) {
        if (uid != anchorUid) {
            //只关心主播
            debugLog("收到非主播的流Id")
            return
        }
        val data = KtJson.decodeFromString<ChorusSEIData?>(json)
        if (data == null) {
            debugLog("onSEIInfoChange: data is null, json=$json")
            return
        }

        if (uid == anchorUid) {
            debugLog("收到主播RTC流内的信息，执行进度校正")
            playingProgressCheck(data)
        }
        _progressFlow.value = data
    }

    //进度校正
    private fun playingProgressCheck(data: ChorusSEIData) {
        if (!isOnSeat) {
            //已下麦，不处理
            debugLog("进度校正，已下麦，不处理")
            return
        }
        if (data.isEnd || data.orderId == 0) {
            //歌曲停止？
            debugLog("进度校正，歌曲停止，不校正")
            return
        }
        // The first valid SEI packet after taking a seat starts playback with the last music info
        // and this sample.
        if (!hasStartMusic) {
            //下麦、未播放音乐，开始播放
            debugLog("进度校正，下麦，未播放音乐，开始播放")
            onSeatStartPlayMusic(_chorusStatusFlow.value.musicInfo, data)
        } else {
            //进度校正
            if (onSeatMusicProgress <= 0) {
                return
            }
            //本地歌曲进度与主播端的时间差
            val ntpDiff = onSeatMusicProgressNTP - data.ntp
            //本地进度与主播的进度差距
            val progressDiff = onSeatMusicProgress - data.progress
            val offset = ntpDiff - progressDiff
            debugLog("进度校正，本地音乐进度与主播端的差距 $offset")
            if (abs(offset) > 300) {
                debugLog("进度校正，执行校正")
                playerSeekTo(onSeatMusicProgress + offset)
            }
        }
    }

    /**
     * Drops captured levels while the mic is muted and any level below 5; the emit is launched on
     * AppScope because this callback is not suspending.
     */
    internal fun onSoundLevelCallBack(uid: Int, soundLevel: Float, isCapture: Boolean) {
        if (isCapture && isMuteMic()) {
            //麦克风收声 同时本地禁麦 此时忽略这次收声
            return
        }
        if (soundLevel < 5) {
            //过滤平时的杂音
            return
        }
        AppScope.launch {
            emitSoundLevel(uid, soundLevel)
        }

    }

    /**
     * The anchor's calls are also sent through reportLog.
     */
    override fun pauseMusic(pause: Boolean) {
        debugLog("pauseMusic: pause=$pause")
        if (isAnchor) {
            reportLog("pauseMusic: pause=$pause")
        }
        if (pause) {
            playerPause()
        } else {
            playerResume()
        }
    }

    /**
     * The player id is stored before either branch because releaseMusic stops publishing with it.
     * The anchor binds the player to the music stream id with musicToken; everyone else only
     * prepares local playback.
     */
    override fun prepareMediaPlayer(player: IRtcMediaPlayer) {
        super.prepareMediaPlayer(player)
        mediaPlayerId = player.id
        //主播准备发布音乐流，其他人只准备音乐播放器
        if (isAnchor) {
            val id = RtcID(musicUid, lastMusicStreamId)
            LiveRoomRtcManager.prepareMediaPlayerForPublish(id, musicToken,mediaPlayerId)
        } else {
            LiveRoomRtcManager.prepareMusicPlayer(mediaPlayerId)
        }
    }

    fun anchorStartPushMusic(info: ChorusMusicInfo) {
        playMusic(info, false, 1000L, true, logTag = LOG_TAG, AnchorPushMusicCallback(info))
    }

    fun onSeatStartPlayMusic(info: ChorusMusicInfo, data: ChorusSEIData) {
        L.i(LOG_TAG) { "onSeatStartPlayMusic, musicUrl=${info.musicUrl}, musicVolume=${info.musicVolume}" }
        // Set before playMusic, so SEI packets arriving while playback starts go to progress
        // correction and do not start a second playback.
        hasStartMusic = true

        playMusic(info, false, 100, false, logTag = LOG_TAG, SeatPlayMusicCallback(info, data))
    }


    /**
     * The anchor stops the music publish before the base release; clearing the progress makes
     * playingProgressCheck wait for a new local position.
     */
    override fun releaseMusic(reportToServer: Boolean, reportLog: Boolean) {
        L.i(LOG_TAG) { "releaseMusic" }
        if (isAnchor) {
            LiveRoomRtcManager.stopPublishingMusicStream(RtcID(musicUid, lastMusicStreamId),mediaPlayerId)
        }
        hasStartMusic = false
        onSeatMusicProgress = 0
        onSeatMusicProgressNTP = 0
        super.releaseMusic(reportToServer, reportLog)
    }
    //region 合唱


    /**
     * 观众上麦
     */
    private fun joinChorus(
        uid: Int,
        sid: String,
        pushUrl: String,
        seats: List<LiveRoomAudioKtvSeat>,
    ) {

        // Turns on low latency, switches CDN in the background, pulls the anchor stream and every
        // other seat except the room streamer and my own, then publishes my stream.
        L.i(LOG_TAG) { "joinChorus: uid=$uid, streamId=$sid, pushUrl=$pushUrl" }
        enableLowLatencyMode(true)
        AppScope.launch {
            joinChorusSwitchCdn()
        }
        pullAnchorRTCStream(anchorUid, anchorStreamId)
        seats.forEach {
            if (it.isRoomStreamer) {
                //主播通过 sei 处理
                return@forEach
            }
            if (it.account?.id != LiveRoomManager.myId){
                pullSeatRTCStream(it)

            }
        }
        startPublish(uid, sid, pushUrl)
    }

    /**
     * 观众下麦
     * [unregister] 是否由注销房间触发
     */
    private fun leaveChorus(seats: List<LiveRoomAudioKtvSeat>?, unregister: Boolean) {
        L.i(LOG_TAG) { "leaveChorus" }
        // When triggered by unregister the CDN switch back is skipped. Afterwards publishing
        // stops, the music is released without a server report, the mic is unmuted and voice
        // volume is reset.
        stopAnchorRTCStream(anchorUid, anchorStreamId)
        if (!unregister) {
            AppScope.launch {
                leaveChorusSwitchCdn()
            }
        }
        seats?.forEach {
            if (it.isRoomStreamer) {
                //主播通过 sei 处理
                return@forEach
            }
            if (it.account?.id != LiveRoomManager.myId){
                stopSeatRTCStream(it)
            }

        }
        //停止推流
        stopPublish()

        //释放音乐（不上报服务端）
        releaseMusic(false, false)
        //取消静音
        muteMic(false)
        setChorusVoiceVolume(defaultVoiceVolume, false)
    }

    /**
     * 主播上麦
     */
    private fun anchorJoinChorus(seats: List<LiveRoomAudioKtvSeat>) {
    }

    /**
     * 主播下麦
     */
    private fun anchorLeaveChorus(seats: List<LiveRoomAudioKtvSeat>?, unregister: Boolean) {
        // Seat streams are only stopped when unregistering; a normal anchor leave keeps them and
        // only resets voice volume.
        if (unregister) {
            seats?.forEach {
                if (it.isRoomStreamer) {
                    //主播通过 sei 处理
                    return@forEach
                }
                stopSeatRTCStream(it)
            }
        }
        setChorusVoiceVolume(defaultVoiceVolume, false)
    }

    /**
     * Diffs seats by stream id and ignores seats with an empty id. Example: last {a, b} and new
     * {b, c} pulls c and stops a. A null last list pulls every new seat. The room streamer is
     * never stopped here and is skipped when pulling.
     */
    private fun processSeatChange(
        newSeats: List<LiveRoomAudioKtvSeat>?,
        lastSeats: List<LiveRoomAudioKtvSeat>? = null
    ) {
        debugLog("processSeatStream: newSeats=${newSeats?.size}, lastSeats=${lastSeats?.size}")
        val newSeatStreamIds = newSeats?.map { it.sid }?.toSet()
        val lastSeatStreamIds = lastSeats?.map { it.sid }?.toSet()
        val onlyInNewSeats =
            newSeats?.filter { it.sid.isNotEmpty() && lastSeatStreamIds?.contains(it.sid) != true }
        val onlyInLastSeats =
            lastSeats?.filter { it.sid.isNotEmpty() && newSeatStreamIds?.contains(it.sid) != true }

        debugLog("processSeatStream: " +
                "onlyInNew=${onlyInNewSeats?.size}, onlyInLast=${onlyInLastSeats?.size}")

        onlyInNewSeats?.forEach {
            L.d(TAG) { "新增合唱用户，accountId=${it.account?.id}，uid=${it.rtcUid}, streamId=${it.sid}" }
            pullSeatRTCStream(it)
        }
        onlyInLastSeats?.forEach {
            if (it.isRoomStreamer) {
                //主播通过 sei 处理
                return@forEach
            }
            stopSeatRTCStream(it)
        }
    }

    /**
     * 拉取用户的音频流
     */
    private fun pullSeatRTCStream(seat: LiveRoomAudioKtvSeat) {
        debugLog("pullSeatRTCStream: 拉取合唱者的音频流，seat=${seat.seatNo}, sid=${seat.sid}, accountId=${seat.account?.id}")
        if (seat.isRoomStreamer) {
            //主播通过 sei 处理
            debugLog("pullSeatRTCStream: 不直接拉取主播的音频流，seat=${seat.seatNo}, sid=${seat.sid}, accountId=${seat.account?.id}")
            return
        }
        LiveRoomRtcManager.startPlayingStream(RtcID(seat.rtcUid, seat.sid), null)
    }

    /**
     * 拉取主播的音频流
     */
    private fun pullAnchorRTCStream(uid: Int, streamId: String) {
        debugLog("pullAnchorRTCStream: 拉取主播的音频流，sid=$streamId")
        LiveRoomRtcManager.startPlayingStream(RtcID(uid, streamId), null)
    }

    /**
     * 停止拉取用户的音频流
     */
    private fun stopSeatRTCStream(seat: LiveRoomAudioKtvSeat) {
        debugLog("stopSeatRTCStream: 停止拉取合唱者的音频流，seat=${seat.seatNo}, sid=${seat.sid}, accountId=${seat.account?.id}")
        LiveRoomRtcManager.stopPlayingStream(RtcID(seat.rtcUid, seat.sid))
    }

    /**
     * 停止拉取主播的音频流
     */
    private fun stopAnchorRTCStream(uid: Int, streamId: String) {
        debugLog("stopAnchorRTCStream: 停止拉取主播的音频流，sid=$streamId")
        LiveRoomRtcManager.stopPlayingStream(RtcID(uid, streamId))
    }

    private fun startPublish(uid: Int, streamId: String, pushUrl: String) {
        debugLog("startPublish: 观众上麦开始推流，sid=$streamId")
        // The stream is published in the Audience role of the Ktv scene, and video preview is
        // stopped before publishing.
        val config = RtcPublishStreamConfig(pushUrl, RtcScene.Ktv, RtcRole.Audience)//观众
        //关闭视频预览
        LiveRoomRtcManager.stopVideoPreview(source = "ktv room")
        LiveRoomRtcManager.startPublishingStream(RtcID(uid, streamId), config)
    }

    private fun stopPublish() {
        debugLog("stopPublish: 观众下麦停止推流")
        LiveRoomRtcManager.stopPublishingStream()
    }

    const val LOG_TAG = "KTV_LOG"
    /**
     * Reads the server seat list, not _chorusSeatFlow, so during SETTLE it reflects the emptied
     * server seats while the flow keeps the old ones. An empty account id returns false.
     */
    fun isOnSeat(accountId: String): Boolean {
        if (accountId.isEmpty()) return false
        return ktvChorusStatusFlow.value.toSeatList().any {
            it.account?.id == accountId && it.status == LiveRoomAudioKtvSeatStatus.Seated
        }
    }
    //endregion

    fun isMuteMic(): Boolean {
        return muteMicStateFlow.value
    }

    /**
     * Mirrors the last value passed to muteMic; onSoundLevelCallBack reads it to drop captured
     * levels.
     */
    var muteMicStateFlow = MutableStateFlow(false)
    fun muteMic(mute: Boolean) {
        debugLog("muteMic: mute=$mute")
        LiveRoomRtcManager.mutePublishStreamAudio(mute)
        muteMicStateFlow.value = mute
    }

    internal fun onStartPushSuccess() {
        debugLog("观众上麦推流成功")
    }

    /**
     * Only publishing is stopped; isOnSeat and the pulled streams stay as they were.
     */
    internal fun onStartPushError(result: String) {
        debugLog("观众上麦推流失败 $result")
        stopPublish()
    }

    //调试用，跳转到歌曲剩余指定时长的位置
    fun debugSeedToRemainMs(remainMs: Long) {
        // Example: with a duration of 240000 and remainMs of 30000, it seeks to 210000.
        playerSeekTo(_chorusStatusFlow.value.duration - remainMs)
    }

}
