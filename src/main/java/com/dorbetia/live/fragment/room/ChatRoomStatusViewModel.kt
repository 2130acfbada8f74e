/*
 * Mirrors a live room's status to the UI and, when the room is a chat room, manages seat state,
 * pulled seat audio streams and publishing of the user's own stream. init must run first, because
 * the lazy roomStatusAny reads roomId on first use. onJoinChatRoom registers for socket commands
 * and starts three collectors: sound levels, voice-room status (which feeds processSeatChange and
 * the seat flow), and SDK-change events that rebuild every pulled stream. onLevelChatRoom undoes
 * all of this. streamPlayerMap, keyed by seat stream id, is shared by the status path and the
 * SDK-change path.
 */
package com.dorbetia.live.fragment.room

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.common.network.websocket.ConnectionManager
import com.dorbetia.library.log.L
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.utils.registerEventBus
import com.dorbetia.live.base.utils.unregisterEventBus
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.chatroom.property.LiveRoomVoiceRoomSync
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.party.propertymap.LiveRoomPartySeat
import com.dorbetia.live.party.propertymap.getSeat
import com.dorbetia.live.room.lifecycle.LiveRoomLifecycleManager
import com.dorbetia.live.rtc.LiveRoomRtcManager
import com.dorbetia.live.rtc.player.LiveStreamPlayer
import com.dorbetia.live.status.IRoomStatusDAO
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.network.api.LiveRoomBackground
import com.dorbetia.rtc.api.data.RtcID
import com.dorbetia.rtc.config.RtcPublishStreamConfig
import com.dorbetia.rtc.config.RtcRole
import com.dorbetia.rtc.config.RtcScene
import com.dorbetia.socket.WebSocketResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.ConcurrentHashMap

class ChatRoomStatusViewModel : ZpViewModel(), ConnectionManager.MessageHandler {

    /**
     * Reads roomId once, on first access, so it stays bound to whatever roomId held at that
     * moment.
     */
    private val roomStatusAny: RoomStatusAny by lazy {
        RoomStatusAny.of(roomId)
    }

    val roomStatus: ZpLiveData<RoomStatusCompact> by lazy {
        ZpLiveData()
    }

    val chatRoomStatus: ZpLiveData<LiveRoomVoiceRoomSync> by lazy {
        ZpLiveData()
    }

    /**
     * Stays 0 until init is called.
     */
    internal var roomId: Int = 0

    internal var isJoinChatRoom: Boolean = false

    private var roomInfo: RoomDetail? = null

    /**
     * Null while outside a chat room, and reset to null on leave. As a StateFlow, it passes on a
     * new list only when it differs by equals from the current one.
     */
    internal val chatRoomSeatsFlow = MutableStateFlow<List<LiveRoomPartySeat>?>(null)
    /**
     * Has no replay or buffer, so emit suspends until subscribers take the value, and values
     * emitted with no subscriber are lost.
     */
    internal val soundLeveFlow = MutableSharedFlow<Pair<LiveRoomPartySeat, Float>>()

    internal val socketCMDFlow = MutableSharedFlow<WebSocketResult>()

    private var context: Context? = null

    // 是否在麦位上
    private var isOnSeat = false

    private var isLinking = false // 是否正在连麦中

    private var isApplying = false // 是否正在申请上麦中

    private var isInvitations = false; // 是否正在被邀请上麦中

    // 麦克风是否静音
    private var isMicMute = false

    /**
     * Non-null means publishing was started; stopPublish treats null as nothing to stop.
     */
    private var publishJob: Job? = null

    private var soundJob: Job? = null
    private var seatJob: Job? = null
    private var sdkChangeJob: Job? = null

    // socket commands handled by this view model
    private val cmds: IntArray = intArrayOf(
        10301,
        10307,
        10303,
        10304,
        10305,
        10311,
        10312,
        10313,
        10314,
        10315,
        10316,
        10317,
        10318,
    )

    fun isJoinChatRoom(): Boolean {
        return isJoinChatRoom
    }

    fun isAnchor(): Boolean {
        return LiveDAO.instance.isAnchor()
    }

    fun getChatRoomSeatsFlow(): MutableStateFlow<List<LiveRoomPartySeat>?> {
        return chatRoomSeatsFlow
    }

    fun isOnSeat(): Boolean {
        return isOnSeat
    }

    fun isLinking(): Boolean {
        return isLinking
    }

    fun isApplying(): Boolean {
        return isApplying
    }
    fun isInvitations(): Boolean {
        return isInvitations
    }

    fun getSoundLeveFlow(): MutableSharedFlow<Pair<LiveRoomPartySeat, Float>> {
        return soundLeveFlow
    }

    fun getSocketCMDFlow(): MutableSharedFlow<WebSocketResult> {
        return socketCMDFlow
    }

    val backgroundLiveData by lazy { ZpLiveData<LiveRoomBackground>() }

    init {
        registerEventBus()
    }

    override fun onCleared() {
        super.onCleared()
        unregisterEventBus()
    }

    /**
     * Falls back to 0 when there is no room info or no RTC info.
     */
    private fun getAnchorUid() = roomInfo?.rtcInfo?.pushUid ?: 0

    /**
     * Sets roomId before launching the collector, which is the first access to the lazy
     * roomStatusAny.
     */
    fun init(roomId: Int) {
        this.roomId = roomId
        viewModelScope.launch {
            roomStatusAny.roomStatusCompactStateFlow.collectLatest { status ->
                roomStatus.postValue(status)
            }
        }
    }

    /**
     * Only a room whose isChatRoom is true starts the handlers and collectors. Each job is
     * cancelled before it is relaunched, so a repeated join does not stack collectors.
     */
    fun onJoinChatRoom(context: Context?, room: RoomDetail) {
        L.d(TAG) { "join chat room, isJoinChatRoom: $isJoinChatRoom" }
        this.context = context
        this.roomInfo = room
        this.isJoinChatRoom = room.isChatRoom
        if (isJoinChatRoom) {
            enableLowLatency(true)
            ConnectionManager.get().addMessageHandler(this, *cmds)

            soundJob?.cancel()
            soundJob =
                viewModelScope.launch {
                    LiveRoomRtcManager.soundLevelEvent.collect(SoundLevelCollector(this@ChatRoomStatusViewModel))
                }

            seatJob?.cancel()
            seatJob = viewModelScope.launch {
                // Null statuses are skipped. Each non-null status is posted for observers and then
                // drives seat processing.
                IRoomStatusDAO.of(roomId).liveRoomVoiceStatusFlow.collectLatest { status ->
                    status ?: return@collectLatest
                    chatRoomStatus.postValue(status)
                    onChatRoomStatusChanged(status)
                }
            }
            sdkChangeJob?.cancel()
            sdkChangeJob = viewModelScope.launch {
                LiveRoomRtcManager.changeSdkEventFlow.collectLatest {
                    // 切换 SDK 后重新拉取麦位的流
                    streamPlayerMap.keys.toList().forEach { stopSeatStream(it) }
                    // Every player was just stopped and removed, so the map is empty and every
                    // status-2 seat is pulled fresh.
                    updateSeatStream(chatRoomSeatsFlow.value)
                }
            }
        }
    }

    /**
     * Does nothing unless a chat room was joined.
     */
    fun onLevelChatRoom() {
        L.d(TAG) { "leave chat room, isJoinChatRoom: $isJoinChatRoom" }
        if (!isJoinChatRoom) return
        ConnectionManager.get().removeMessageHandler(this)
        // Must run before publishJob is cleared below, because stopPublish returns early when
        // publishJob is null and would never stop the stream.
        stopPublish()
        enableLowLatency(false)
        isOnSeat = false
        context = null
        roomInfo = null
        isJoinChatRoom = false
        chatRoomSeatsFlow.value = null
        publishJob?.cancel()
        publishJob = null
        soundJob?.cancel()
        soundJob = null
        seatJob?.cancel()
        seatJob = null
        sdkChangeJob?.cancel()
        sdkChangeJob = null
        // Releases each remaining player before clearing the map, so no player outlives the room.
        streamPlayerMap.values.forEach { it.release() }
        streamPlayerMap.clear()
    }

    /**
     * Levels under 5 are dropped. For example, a volume of 3 emits nothing, while 12 emits the
     * pair (seat, 12f).
     */
    internal fun onSoundLevelCallBack(data: LiveRoomPartySeat, level: Float) {
        if (level < 5f) return
        viewModelScope.launch { soundLeveFlow.emit(data to level) }
    }

    /**
     * Seat transitions are handled synchronously, and the seat list is then emitted from a
     * coroutine.
     */
    internal fun onChatRoomStatusChanged(partyStatus: LiveRoomVoiceRoomSync) {
        processSeatChange(partyStatus.seats)
        viewModelScope.launch {
            onSeatChanged(partyStatus.seats)
        }
    }

    /**
     * A seat with status 2 counts as on seat and status 1 as linking. Applying and inviting are
     * subsets of status 1 with a non-null applying or inviting field.
     */
    private fun processSeatChange(seats: List<LiveRoomPartySeat>) {
        val mySeat = seats.getSeat(LiveRoomManager.myId ?: "", true, true)
        val newOnSeat: Boolean = (mySeat?.status == 2)
        isLinking = (mySeat?.status == 1)
        isApplying = (mySeat?.status == 1 && mySeat.applying != null)
        isInvitations = (mySeat?.status == 1 && mySeat.inviting != null)

        // Transitions compare against the previous isOnSeat. For example, previous false with
        // mySeat status 2 gives upMic true.
        val upMic: Boolean = (!isOnSeat && newOnSeat)
        val downMic = (isOnSeat && !newOnSeat)

        if (!isAnchor()) {
            // upMic implies mySeat has status 2, so mySeat is non-null where the !! is used.
            // Publishing starts only when that seat's rtcUid is this client's login uid.
            val isSelfStream = mySeat?.rtcUid == LiveRoomLifecycleManager.rtcController.loginUid
            if (upMic && isSelfStream) {
                startPublish(mySeat!!.rtcUid, mySeat.sid, mySeat.audiencePushUrl)
            } else if (downMic) {
                stopPublish()
            }
        }

        updateSeatStream(seats)

        // Updated only after the transition checks, so the next status compares against this one.
        isOnSeat = newOnSeat

        if (newOnSeat && mySeat != null) {
            // The mic counts as muted if either the member's or the seat's mic is closed. The
            // recording signal is switched only when that muted state changes.
            val muteChanged = !mySeat.isMemberOpenMic || !mySeat.isSeatOpenMic
            L.d(TAG) {
                "mic status changed, isMemberOpenMic=${mySeat.isMemberOpenMic}, isSeatOpenMic=${mySeat.isSeatOpenMic}, micMute=$muteChanged"
            }
            if (isMicMute != muteChanged) {
                isMicMute = muteChanged
                LiveRoomRtcManager.enableRecordingSignal(!isMicMute)
            }
        }
    }

    /**
     * Clearing isOnSeat makes the next status that shows this user on seat count as an up-mic
     * transition again, so publishing is retried.
     */
    internal fun onStartPushError(errorCode: Int) {
        L.d(TAG) { "start publish stream error, errorCode=$errorCode" }
        stopPublish()
        isOnSeat = false
    }

    /**
     * The first pass stops players whose sid no longer maps to a status-2 seat. It iterates a
     * snapshot because stopSeatStream removes entries. For example, with players "a" and "b" and
     * new seats a and c both at status 2, b is stopped, c is pulled and a is kept.
     */
    private fun updateSeatStream(newSeats: List<LiveRoomPartySeat>?) {
        // 主要处理 关闭麦位或麦位切换人员的情况
        streamPlayerMap.toMap().forEach { (sid, stream) ->
            val seat = newSeats?.firstOrNull { it.sid == sid }
            val needPullStream = seat?.status == 2

            if (!needPullStream) {
                // 当前关闭的是麦位，需要关闭麦位的拉流
                stopSeatStream(sid)
            }
        }

        // pullSeatStream skips seats that already have a player, so calling this repeatedly adds
        // no duplicates.
        newSeats?.forEach { newSeat ->
            if (newSeat.status == 2) {
                pullSeatStream(newSeat)
            }
        }
    }

    /**
     * Emits a copy of the list rather than the list taken from the status object.
     */
    private suspend fun onSeatChanged(seats: List<LiveRoomPartySeat>) {
        chatRoomSeatsFlow.emit(seats.toList())
    }

    /**
     * Returns null when there are no seats, or when the stream's seat is no longer at status 2.
     */
    private fun findSeatByStreamId(streamId: String): LiveRoomPartySeat? {
        return (chatRoomSeatsFlow.value ?: return null).firstOrNull { it.sid == streamId && it.status == 2 }
    }

    /**
     * Skips seats with an empty sid, this client's own stream, and streams that already have a
     * player.
     */
    private fun pullSeatStream(seat: LiveRoomPartySeat) {
        val streamId = seat.sid
        if (streamId.isEmpty()) {
            L.e(TAG) { "pull seat rtc stream but sid is empty, seatNo=${seat.seatNo}, accountId=${seat.accountId}" }
            return
        }
        if (seat.rtcUid == LiveRoomLifecycleManager.rtcController.loginUid) {
            L.d(TAG) { "pull seat rtc stream but it's self stream, seatNo=${seat.seatNo}, accountId=${seat.accountId}" }
            return
        }
        if (streamPlayerMap.containsKey(streamId)) {
            L.d(TAG) { "rtc stream player already exist, streamId=$streamId, seatNo=${seat.seatNo}, accountId=${seat.accountId}" }
            return
        }
        val player = LiveStreamPlayer(viewModelScope)
        player.onSoundLevelListener = object :
            LiveStreamPlayer.OnSoundLevelListener {
            override fun onVolumeChanged(volume: Int) {
                // The seat is looked up at callback time, so volumes carry current seat data and
                // are dropped once the seat leaves status 2.
                val seat = findSeatByStreamId(streamId) ?: return
                onSoundLevelCallBack(seat, volume.toFloat())
            }
        }
        // Registered before start, so a concurrent update sees the player and does not create a
        // second one.
        streamPlayerMap[streamId] = player
        player.start(LiveStreamPlayer.Config(seat.rtcUid, streamId, null))
    }

    internal val streamPlayerMap = ConcurrentHashMap<String, LiveStreamPlayer>()

    /**
     * Removes before releasing. An unknown stream id is a no-op.
     */
    internal fun stopSeatStream(streamId: String) {
        if (streamId.isEmpty()) {
            L.e(TAG) { "stop seat rtc stream but sid is empty, streamId: $streamId" }
            return
        }
        val player = streamPlayerMap.remove(streamId)
        player?.release()
    }

    private fun startPublish(uid: Int, streamId: String, pushUrl: String) {
        // Returns if a publish collector is still active, so repeated up-mic transitions do not
        // restart publishing.
        if (publishJob?.isActive == true) return
        val config =
            RtcPublishStreamConfig(pushUrl, RtcScene.Chat, RtcRole.Audience)
        // Video preview is stopped before the audience stream is published.
        LiveRoomRtcManager.stopVideoPreview("chat room")
        LiveRoomRtcManager.startPublishingStream(RtcID(uid, streamId), config)
        publishJob?.cancel()
        publishJob =
            viewModelScope.launch {
                LiveRoomRtcManager.publishStreamEvent.collect(PublishStreamCollector(this@ChatRoomStatusViewModel))
            }
    }

    private fun stopPublish() {
        // No publishJob means publishing was never started, so the RTC stop call is skipped.
        if (publishJob == null) return
        LiveRoomRtcManager.stopPublishingStream()
        publishJob?.cancel()
        publishJob = null
    }

    private fun enableLowLatency(enable: Boolean) {
        LiveRoomRtcManager.enableLowLatency(enable)
    }

    /**
     * Each registered command is re-emitted as a WebSocketResult from a launched coroutine, so the
     * socket callback never suspends.
     */
    override fun onMessage(cmd: Int, body: String, dyeId: String?) {
        viewModelScope.launch { socketCMDFlow.emit(WebSocketResult(cmd, body)) }
    }

    fun getCmds() = cmds

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackgroundSelected(event: SelectBackgroundEvent) {
        // An event carrying data posts that background. Otherwise, the current chat room status
        // background is posted if there is one, and nothing is posted if there is neither.
        event.data?.let {
            backgroundLiveData.postValue(it)
        } ?: run {
            chatRoomStatus.value?.roomBackground?.let {
                backgroundLiveData.postValue(it)
            }
        }
    }

    private companion object {
        private const val TAG = "ChatRoomStatusViewModel"
    }
}
