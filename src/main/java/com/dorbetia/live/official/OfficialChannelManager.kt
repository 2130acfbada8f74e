/*
 * Keeps the official channel's schedule current and publishes its state to observers through
 * LiveData. Refetches start in getOfficialChannelInfo, triggered by socket messages, follow
 * changes and countdown expiry. handleOfficialChannelInfo takes fetched or cached info, cancels
 * pending work, and then either clears everything or posts handleOfficialInfo to a private handler
 * thread. That step picks the living and next shows, arms a countdown to the next time boundary,
 * and posts a status and a show list. handleOfficialRoomInfo then uses the published list to
 * splice a placeholder room into a room feed.
 */
package com.dorbetia.live.official

import android.os.Handler
import android.os.HandlerThread
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.event.FollowChangeEvent
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.official.bean.OfficialChannelInfo
import com.dorbetia.live.official.bean.OfficialShowItem
import com.dorbetia.live.official.bean.OfficialShowListInfo
import com.dorbetia.live.official.bean.OfficialShowStreamerRankScoreUpdate
import com.dorbetia.live.utils.track.ErrorSaUtils
import com.dorbetia.socket.saException
import com.dorbetia.socket.WebSocketResult
import com.blankj.utilcode.util.ThreadUtils
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 官方频道 (id: -291)
 */
object OfficialChannelManager : WebSocketListener(), OfficialTimer.Listener {

    private const val TAG = "OfficialChannelManager"

    /**
     * Room id given to the placeholder room that stands for the official channel in room lists;
     * mappingRoom and newOfficialRoom key on it.
     */
    const val OFFICIAL_ROOM_ID = -291
    const val OFFICIAL_CATEGORY_ID = -291

    /**
     * Background thread whose looper backs handler; handleOfficialInfo, the delayed re-handle and
     * short finish tasks run here.
     */
    private val handlerThread = HandlerThread("Room Update Thread")
    /**
     * Last info passed to handleOfficialChannelInfo, or null after clean; it is read and written
     * from both the main thread and the handler thread.
     */
    private var officialChannelInfo: OfficialChannelInfo? = null

    val officialViewModel by lazy {
        OfficialChannelViewModel()
    }
    /**
     * Published show list, null after clean; handleOfficialInfo also reads its livingShow as the
     * previous state when it compares rooms.
     */
    val roomInfoLiveData = RxLiveData<OfficialShowListInfo?>()
    val officialRoomStatusLiveData = RxLiveData<OfficialRoomStatus?>()
    /**
     * Text of the msg field carried by socket message 10098, when that field is present.
     */
    val streamerOfficialTipsLiveData = RxLiveData<String?>()

    /**
     * Set in init, which runs on first access to the object, so every method that posts work finds
     * it ready.
     */
    private lateinit var handler : Handler

    /**
     * Swaps the official placeholder for a Room holding only the living show's real room id. Other
     * rooms pass through unchanged, and the placeholder yields null when no show is live.
     */
    fun mappingRoom(room: Room?): Room? {
        if (room?.id != OFFICIAL_ROOM_ID) {
            return room
        }
        val livingShow = roomInfoLiveData.value?.livingShow ?: return null
        return Room().apply {
            id = livingShow.roomId
        }
    }

    /**
     * The thread is started before the Handler is built, because a HandlerThread has a looper only
     * once it is running.
     */
    init {
        L.info(TAG, "init")
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        SocketManager.addListener(this@OfficialChannelManager)
        EventBus.getDefault().register(this@OfficialChannelManager)
    }

    /**
     * Counts living-show time mismatches since the last reset: the first triggers a refetch, and
     * the second resyncs the clock and resets the count to 0.
     */
    private var errorTimestampCount = 0
    fun handleOfficialChannelInfo(info: OfficialChannelInfo) {
        // Drops any pending re-handle scheduled by getOfficialChannelInfo, since this run replaces
        // it.
        handler.removeCallbacks(getOfficialChannelInfoTask)
        L.info(TAG, "handleOfficialChannelInfo")
        officialChannelInfo = info
        // Cancels the short finish task and the key 17 countdown so that handleOfficialInfo can
        // arm a fresh one.
        handler.removeCallbacks(onLivingRoomFinishTask)
        OfficialTimer.stopCountDown(17)
        if (info.items.isEmpty()) {
            officialRoomStatusLiveData.postValue(OfficialRoomStatus(false, true))
            clean()
            return
        }
        // Only the last item's end is checked; if it is at or before now, the whole schedule is
        // treated as over.
        val lastShow = info.items.last()
        val millis = TimestampUtils.timestamp
        if (lastShow.endMillis() <= millis) {
            if (LiveBridge.isLive()) {
                L.info(TAG, "handleOfficialChannelInfo, official channel is end, " +
                        "endDate: ${TimestampUtils.formatTimestamp(lastShow.endMillis())}")
            }
            officialRoomStatusLiveData.postValue(OfficialRoomStatus(false, true))
            clean()
            return
        }
        // The detailed scan runs on the handler thread and reads officialChannelInfo again, so it
        // sees whatever info is cached at that moment.
        handler.post(handleOfficialInfoTask)
    }

    private fun handleOfficialInfo() {
        val info = officialChannelInfo ?: return
        val items = info.items
        if (items.isEmpty()) return

        var livingShow: OfficialShowItem? = null
        var livingShowPosition = -1
        var nextShow: OfficialShowItem? = null
        val officialShowItems = mutableListOf<OfficialShowItem>()
        var index = 0
        var allEnd = true
        // livingShow ends up as the last living item and nextShow as the first not-started one;
        // allEnd stays true only if every item has ended.
        items.forEach { show ->
            if (show.isLiving()) {
                livingShow = show
                livingShowPosition = index
            }
            if (nextShow == null && show.isLiveNotStart()) {
                nextShow = show
            }
            officialShowItems.add(show)
            if (allEnd && !show.isLiveEnd()) {
                allEnd = false
            }
            index += 1
        }
        if (allEnd) {
            L.info(TAG, "handleOfficialChannelInfo, room list is all end")
            officialRoomStatusLiveData.postValue(OfficialRoomStatus(true, true))
            clean()
            return
        }

        val timestamp = TimestampUtils.timestamp

        // check living show and next show
        if (livingShow != null) {
            // Local time outside the living show's [start, end) window means the clock and the
            // data disagree.
            if (timestamp < livingShow!!.startMillis() || timestamp >= livingShow!!.endMillis()) {
                L.error(
                    TAG,
                    "handleOfficialChannelInfo, the time is error, time: $timestamp, (${livingShow!!.startMillis()}, ${livingShow!!.endMillis()})"
                )
                // Example: the first mismatch sets the count to 1 and refetches; the next one
                // reaches 2, calls updateTimestamp and resets the count to 0 without refetching.
                errorTimestampCount += 1
                if (errorTimestampCount < 2) {
                    getOfficialChannelInfo("livingShow timestamp error")
                } else if (errorTimestampCount == 2) {
                    // Update timestamp
                    TimestampUtils.updateTimestamp()
                    errorTimestampCount = 0
                }
            } else {
                val countDown = livingShow!!.endMillis() - timestamp
                // Waits under one second post the finish task directly on handler, while longer
                // ones go through OfficialTimer key 17; both paths end in onFinish and a refetch.
                if (countDown < 1000) {
                    handler.postDelayed(onLivingRoomFinishTask, countDown)
                } else {
                    // Rounds to the nearest whole second: 4,700 ms becomes 5,200 / 1000 * 1000 =
                    // 5,000, while 4,400 ms becomes 4,000.
                    val time = (countDown + 500) / 1000 * 1000
                    OfficialTimer.startCountDown(17, time, this)
                }
            }
        } else if (nextShow != null && timestamp < nextShow!!.startMillis()) {
            val countDown = nextShow!!.startMillis() - timestamp
            if (countDown < 1000) {
                handler.postDelayed(onLivingRoomFinishTask, countDown)
            } else {
                val time = (countDown + 500) / 1000 * 1000
                OfficialTimer.startCountDown(17, time, this)
            }
        }

        // Compare official room
        var roomFinish = false
        var nextRoomId = 0
        roomInfoLiveData.value?.let { officialRoomInfo ->
            officialRoomInfo.livingShow?.let { officialRoom ->
                if (livingShow == null || livingShow!!.roomId != officialRoom.roomId) {
                    roomFinish = true
                    nextRoomId = livingShow?.roomId ?: 0
                }
            }
        }
        L.info(TAG, "handleOfficialChannelInfo, roomFinish: $roomFinish, nextRoomId: $nextRoomId")
        officialRoomStatusLiveData.postValue(OfficialRoomStatus(roomFinish, false, nextRoomId))
        // livingShowPosition is the index of the chosen living show, or -1 when there is none.
        roomInfoLiveData.postValue(
            OfficialShowListInfo(
                officialShowItems, livingShowPosition,
                info.title, info.name, info.desp, info.cover, info.pos
            )
        )
    }

    /**
     * Stops the timers, removes every pending callback on handler, drops the cache, publishes a
     * null list and resets the mismatch count.
     */
    private fun clean() {
        L.info(TAG, "clean")
        cleanTimer()
        handler.removeCallbacksAndMessages(null)
        officialChannelInfo = null
        roomInfoLiveData.postValue(null)
        errorTimestampCount = 0
    }

    /**
     * Requests fresh info unless the feature property is off. It skips the network call while one
     * is already in flight, but still schedules a re-handle of the cached info one second later.
     */
    fun getOfficialChannelInfo(from: String = "") {
        if (!SysProperties.openOfficialChannelProperty.get()) {
            L.info(TAG, "getOfficialChannelInfo, close open official channel")
            return
        }
        val isRequesting = officialViewModel.requesting
        L.info(TAG, "getOfficialChannelInfo, from: $from, requesting: $isRequesting")
        if (!isRequesting) {
            // Syncs the clock first when it is not yet synced, since every show check compares
            // against TimestampUtils.timestamp.
            if (!TimestampUtils.isSyncTimestamp) {
                TimestampUtils.updateTimestamp()
            }
            officialViewModel.getOfficialChannelInfo()
        }
        // The delayed task re-runs handleOfficialChannelInfo, which removes all queued copies, so
        // several posts collapse into one run.
        handler.postDelayed(getOfficialChannelInfoTask, 1000)
    }

    override fun onTick(key: Int, millisUntilFinished: Long) = Unit

    /**
     * Only key 17 is handled; handleOfficialInfo arms it for the living show's end or the next
     * show's start.
     */
    override fun onFinish(key: Int) {
        when (key) {
            17 -> {
                getOfficialChannelInfo("living room finish.")
            }
        }
    }

    fun post(task: () -> Unit) {
        handler.post(task)
    }

    /**
     * Returns a copy of the online list with the living show's real room removed and the
     * placeholder room inserted at pos.
     */
    fun handleOfficialRoomInfo(
        officialRoomInfo: OfficialShowListInfo?,
        onlineRoomListParam: List<Room>,
        isListEnd: Boolean,
    ): MutableList<Room> {
        L.info(TAG, "handleOfficialRoomInfo")
        val onlineRoomList = mutableListOf<Room>()
        onlineRoomList.addAll(onlineRoomListParam)
        officialRoomInfo ?: run {
            L.info(TAG, "handleOfficialRoomInfo, officialRoomInfo is null")
            return onlineRoomList
        }
        val officialRoom = officialRoomInfo.livingShow
        val pos = officialRoomInfo.pos
        // A negative pos or no living show leaves the copied list unchanged.
        if (officialRoom != null && pos >= 0) {
            // The size is taken before the real room is removed, so the pos check below is made
            // against the list as received.
            val size = onlineRoomList.size
            var removeRoom: Room? = null
            onlineRoomList.forEach { room ->
                if (removeRoom == null && room.id == officialRoom.roomId) {
                    removeRoom = room
                    return@forEach
                }
            }
            if (removeRoom != null) {
                onlineRoomList.removeAt(onlineRoomList.indexOf(removeRoom))
            }
            // Example: pos 8 with 5 rooms and more pages to come returns without the placeholder;
            // once isListEnd is true, the placeholder is appended at the end.
            if (pos > size && !isListEnd) {
                // Return all room list and wait all list receive.
                return onlineRoomList
            }

            val room = newOfficialRoom(officialRoomInfo, removeRoom)
            room.isResourcePos = true
            // Clamped to the current size, so a pos past the end appends the placeholder.
            onlineRoomList.add(pos.coerceAtLeast(0).coerceAtMost(onlineRoomList.size), room)
        }

        return onlineRoomList
    }

    private fun cleanTimer() {
        for (key in TimerKey.officialChannelKeys) {
            OfficialTimer.stopCountDown(key, false)

        }
    }

    /**
     * Builds the placeholder from the published list info; hot comes from the removed real room,
     * else from the cached info's room, else 0.
     */
    private fun newOfficialRoom(
        officialRoomInfo: OfficialShowListInfo,
        removeRoom: Room?
    ): Room {
        val officialRoom = Room()
        officialRoom.title = officialRoomInfo.title
        officialRoom.cover = officialRoomInfo.cover
        officialRoom.streamer.nickname = officialRoomInfo.name
        officialRoom.streamer.accountId = officialRoomInfo.livingShow?.accountId ?: ""
        officialRoom.id = OFFICIAL_ROOM_ID
        officialRoom.status = 1
        officialRoom.hot = removeRoom?.hot
            ?: officialChannelInfo?.room?.hot
                    ?: 0
        return officialRoom
    }

    /**
     * Each of these getters reads the cached info and yields an empty string when nothing is
     * cached.
     */
    val officialDesc: String get() {
        return officialChannelInfo?.desp ?: ""
    }

    val officialShowAgainTips: String get() {
        return officialChannelInfo?.textShowAgain ?: ""
    }

    val officialShareShowImage: String get() {
        return officialChannelInfo?.image ?: ""
    }

    val officialLabel: String get() {
        return officialChannelInfo?.label ?: ""
    }

    val officialRoomLabel: String get() {
        return officialChannelInfo?.roomLabel ?: ""
    }

    val config: String get() {
        return officialChannelInfo?.style ?: ""
    }

    fun getOfficialRoom(): Room? {
        return officialChannelInfo?.room
    }

    /**
     * Re-handles the cached info on the main thread and does nothing once clean has cleared it.
     */
    private val getOfficialChannelInfoTask = Runnable {
        val info = officialChannelInfo ?: return@Runnable
        ThreadUtils.getMainHandler().post {
            handleOfficialChannelInfo(info)
        }
    }

    /**
     * Posted for countdowns under one second, going straight to onFinish(17).
     */
    private val onLivingRoomFinishTask = Runnable {
        onFinish(17)
    }

    private val handleOfficialInfoTask = Runnable {
        handleOfficialInfo()
    }

    /**
     * Parses the socket text into a WebSocketResult and reacts to three message ids. Any other id
     * is ignored, and any throwable is reported through ErrorSaUtils.
     */
    override fun onMessage(webSocket: WebSocket, text: String) {
        try {
            val result = GsonHelper.gson.fromJson(text, WebSocketResult::class.java)
            val bodyData = result.body?.data ?: ""
            when (result.msgId) {
                10096 -> {
                    L.info(TAG, "WebSocket onMessage, msgId=${result.msgId}, bodyData=${bodyData}")
                    getOfficialChannelInfo("webSocket message")
                }
                10098 -> {
                    L.info(TAG, "WebSocket onMessage, msgId=${result.msgId}, bodyData=${bodyData}")
                    // Posts the msg field when present, then refetches; a malformed body is
                    // reported and the refetch is skipped.
                    try {
                        val jsonObject = JSONObject(bodyData)
                        if (jsonObject.has("msg")) {
                            val msg = jsonObject.getString("msg")
                            streamerOfficialTipsLiveData.postValue(msg)
                        }
                        getOfficialChannelInfo("webSocket message")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        saException(result.msgId, "JSONObject", e)
                    }
                }
                10099 -> {
                    val scoreUpdate = GsonHelper.gson.fromJson(bodyData, OfficialShowStreamerRankScoreUpdate::class.java) ?: return
                    // On the main thread, updates every item that matches the room id, then
                    // re-handles the cached info to republish the list with the new scores.
                    ThreadUtils.getMainHandler().post {
                        val info = officialChannelInfo
                        info?.items?.forEach { room ->
                            if (room.roomId == scoreUpdate.roomId) {
                                room.score = scoreUpdate.score
                                room.rank = scoreUpdate.rank
                                room.rankSum = scoreUpdate.rankSum
                                room.text1 = scoreUpdate.text1
                                room.text2 = scoreUpdate.text2
                            }
                        }
                        info?.let {
                            handleOfficialChannelInfo(it)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            ErrorSaUtils.saException(SaPage.SocketException, javaClass.simpleName, "onMessage", e)
        }
    }

    /**
     * Refetches when the account whose follow state changed belongs to any cached show, stopping
     * at the first match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangeEvent(event: FollowChangeEvent) {
        val list = officialChannelInfo?.items ?: return
        if (list.isEmpty()) return
        for (show in list) {
            if (show.accountId == event.accountId) {
                getOfficialChannelInfo("follow changed")
                return
            }
        }
    }

    /**
     * roomFinish means the published living room ended; allFinish means the schedule is empty or
     * over; nextRoomId is the room now living, or 0.
     */
    class OfficialRoomStatus(
        val roomFinish: Boolean,
        val allFinish: Boolean,
        val nextRoomId: Int = 0
    )
}
