/*
 * Tracks an official channel, a schedule of shows that each carry a room, and turns its data into
 * LiveData: a show list with the living show's index, a status saying whether the watched room
 * ended or switched, and streamer tips. New channel data enters through handleOfficialChannelInfo,
 * which caches it, ends early through clean when the schedule is empty or over, and otherwise
 * rescans the items and arms one countdown or handler task for the next start or end. When that
 * fires, or a socket message, follow change or timestamp error calls for it,
 * getOfficialChannelInfo asks the view model for data and queues a one-second fallback that
 * re-processes the cached info. Delayed tasks run on a private HandlerThread, and the list and
 * status work is handed off to the main scope. handleOfficialRoomInfo splices a synthetic room
 * with id -291 into a room list, and mappingRoom turns that id back into the living show's real
 * room.
 */
package com.dorbetia.live.room.officialRoom

import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.MutableLiveData
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.room.Room
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.event.FollowChangeEvent
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.live.room.officialRoom.bean.OfficialChannelInfo
import com.dorbetia.live.room.officialRoom.bean.OfficialShowItem
import com.dorbetia.live.room.officialRoom.bean.OfficialShowListInfo
import com.dorbetia.live.room.officialRoom.bean.OfficialShowStreamerRankScoreUpdate
import com.dorbetia.live.room.officialRoom.bean.TimerKey
import com.dorbetia.live.utils.track.ErrorSaUtils
import com.dorbetia.sawa.base.extension.launchMain
import com.dorbetia.socket.WebSocketResult
import com.dorbetia.socket.saException
import com.blankj.utilcode.util.ThreadUtils
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

object OfficialChannelManager : WebSocketListener(), OfficialTimer.Listener {

    /**
     * Posted to officialRoomStatusLiveData; nextRoomId stays 0 unless the living show moved to a
     * different room.
     */
    class OfficialRoomStatus(
        val roomFinish: Boolean,
        val allFinish: Boolean,
        val nextRoomId: Int = 0,
    )

    private const val TAG = "OfficialChannelManager"
    /**
     * Runs the sub-second finish task, the one-second fallback and anything queued through post.
     */
    private val handlerThread = HandlerThread("Room Update Thread")
    private lateinit var handler: Handler
    val officialViewModel by lazy { OfficialChannelViewModel() }
    val showListInfoLiveData = MutableLiveData<OfficialShowListInfo>()
    val officialRoomStatusLiveData: MutableLiveData<OfficialRoomStatus> =
        MutableLiveData<OfficialRoomStatus>()
    val streamerOfficialTipsLiveData = MutableLiveData<String>()
    /**
     * Last data passed to handleOfficialChannelInfo; clean sets it to null, after which every
     * getter below returns an empty string.
     */
    private var officialChannelInfo: OfficialChannelInfo? = null
    /**
     * Counts clocks that fell outside the living show's window: the first miss triggers a refetch,
     * the second resyncs the timestamp and resets to 0.
     */
    private var errorTimestampCount = 0

    /**
     * The thread must be started before its looper is read, since handler is built on that looper
     * and is lateinit.
     */
    init {
        L.i(TAG) { "init" }
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        SocketManager.addListener(this)
        EventBus.getDefault().register(this)
    }

    fun getOfficialRoom(): Room? {
        return officialChannelInfo?.room
    }

    /**
     * 将官方房间的 room id，映射为真实 roomId
     */
    fun mappingRoom(room: Room?): Room? = when (room?.id) {
        -291 -> showListInfoLiveData.value?.livingShow?.let {
            // Builds a bare Room carrying only the living show's real roomId; with no living show
            // the result is null, and any id other than -291 passes through unchanged.
            Room().apply { id = it.roomId }
        }
        else -> room
    }

    /**
     * Cancels the pending fallback, the sub-second task and countdown 17 first, so a schedule
     * armed for older data cannot fire against this one. Only the last item's end time decides
     * whether the whole channel is over.
     */
    fun handleOfficialChannelInfo(info: OfficialChannelInfo) {
        handler.removeCallbacks(getOfficialChannelInfoTask)
        officialChannelInfo = info
        handler.removeCallbacks(onLivingRoomFinishTask)
        OfficialTimer.stopCountDown(17)
        if (info.items.isEmpty()) {
            L.i(TAG) { "handleOfficialChannelInfo: items.isEmpty()" }
            officialRoomStatusLiveData.postValue(OfficialRoomStatus(roomFinish = false, allFinish = true))
            clean()
            return
        }
        val lastRoom = info.items.last()
        val curTime = TimestampUtils.getTimestamp()
        if (lastRoom.endMillis() <= curTime) {
            L.d(TAG) { "handleOfficialChannelInfo: official channel is end, endDate: ${TimestampUtils.formatTimestamp(lastRoom.endMillis())}" }
            officialRoomStatusLiveData.postValue(OfficialRoomStatus(roomFinish = false, allFinish = true))
            clean()
            return
        }
        // The rescan runs later and reads officialChannelInfo at that point, which may already
        // hold newer data.
        AppScope.mainScope.launchMain {
            handleOfficialInfoTask()
        }
    }

    /**
     * One pass over the items: the last living item wins, notStartShow keeps the first not-started
     * one, and isAllRoomFinish stays true only if every item reports ended.
     */
    private fun handleOfficialInfoTask() {
        val info = officialChannelInfo ?: return
        val items = info.items
        if (items.isEmpty()) return
        val showItemList = mutableListOf<OfficialShowItem>()
        var livingShow: OfficialShowItem? = null
        var livingShowPosition = -1
        var notStartShow: OfficialShowItem? = null
        var isAllRoomFinish = true
        items.forEachIndexed { index, item ->
            if (item.isLiving()) {
                livingShow = item
                livingShowPosition = index
            }
            if (notStartShow == null && item.isLiveNotStart()) {
                notStartShow = item
            }
            showItemList.add(item)
            isAllRoomFinish = isAllRoomFinish && item.isLiveEnd()
        }
        if (isAllRoomFinish) {
            L.i(TAG) { "handleOfficialChannelInfo: room list is all end" }
            officialRoomStatusLiveData.postValue(OfficialRoomStatus(roomFinish = true, allFinish = true))
            clean()
            return
        }
        val curTime = TimestampUtils.getTimestamp()
        val livingShowItem = livingShow
        val notStartShowItem = notStartShow
        // Only one timer is armed: the living show's end takes precedence, and the next show's
        // start is used only when nothing is living.
        if (livingShowItem != null) {
            val startMs = livingShowItem.startMillis()
            val endMs = livingShowItem.endMillis()
            // The range is half-open, so at exactly endMs the clock counts as outside the window
            // and takes the error branch.
            if (curTime in startMs until endMs) {
                val finishDiff = endMs - curTime
                // Gaps under a second go to the handler task, which calls onFinish(17) just as the
                // countdown's finish would.
                if (finishDiff < 1000L) {
                    handler.postDelayed(onLivingRoomFinishTask, finishDiff)
                } else {
                    val millis = 1000L
                    // Rounds to the nearest second: finishDiff 2499 gives 2999 / 1000 * 1000 =
                    // 2000, while 2500 gives 3000.
                    val delta = (finishDiff + millis/2) / millis * millis
                    OfficialTimer.startCountDown(17, delta, this)
                }
            } else {
                L.e(TAG) { "handleOfficialChannelInfo: the time is error, time: $curTime, ($startMs, $endMs)" }
                // Misses alternate: count 1 refetches, count 2 resyncs time and resets, so the
                // next miss refetches again.
                errorTimestampCount++
                if (errorTimestampCount < 2) {
                    getOfficialChannelInfo("livingShow timestamp error")
                } else if (errorTimestampCount == 2) {
                    // 第二次出错时，刷新时间矫正一次
                    TimestampUtils.updateTimestamp()
                    errorTimestampCount = 0
                }
            }
        } else if (notStartShowItem != null) {
            val startMs = notStartShowItem.startMillis()
            // A not-started item whose start already passed arms nothing here.
            if (curTime < startMs) {
                val startDiff = startMs - curTime
                if (startDiff < 1000L) {
                    handler.postDelayed(onLivingRoomFinishTask, startDiff)
                } else {
                    val millis = 1000L
                    val delta = (startDiff + millis /2) / millis * millis
                    OfficialTimer.startCountDown(17, delta, this)
                }
            }
        }
        // Compares against the list posted earlier: previous living room 12 and now 15 gives
        // roomFinish true with nextRoomId 15; 12 and now none gives true with 0; no previous
        // living show gives false.
        val currentRoom = showListInfoLiveData.value
        var hasChangedInfo: Boolean
        var nextRoomId: Int = 0
        if (currentRoom?.livingShow != null) {
            if (livingShow == null) {
                hasChangedInfo = true
            } else {
                if (livingShow!!.roomId != currentRoom.livingShow?.roomId) {
                    nextRoomId = livingShow!!.roomId
                    hasChangedInfo = true
                } else {
                    hasChangedInfo = false
                }
            }
        } else {
            hasChangedInfo = false
        }
        L.i(TAG) { "handleOfficialChannelInfo: roomFinish: $hasChangedInfo, nextRoomId: $nextRoomId" }
        officialRoomStatusLiveData.postValue(OfficialRoomStatus(roomFinish = hasChangedInfo, allFinish = false, nextRoomId = nextRoomId))
        // livingShowPosition is -1 when no item is living.
        showListInfoLiveData.postValue(OfficialShowListInfo(showItemList, livingShowPosition, info.title, info.name, info.desp, info.cover, info.pos))
    }

    private fun clean() {
        L.i(TAG) { "clean" }
        cleanTimer()
        // Drops every pending task on the handler thread, including ones queued through post.
        handler.removeCallbacksAndMessages(null)
        officialChannelInfo = null
        showListInfoLiveData.postValue(null)
        errorTimestampCount = 0
    }

    private fun cleanTimer() {
        // Stops every key in TimerKey.officialChannelKeys, not only 17.
        TimerKey.officialChannelKeys.forEach {
            OfficialTimer.stopCountDown(it, false)
        }
    }

    private fun newOfficialRoom(officialRoomInfo: OfficialShowListInfo, replaceRoom: Room?): Room {
        return Room().apply {
            title = officialRoomInfo.title
            cover = officialRoomInfo.cover
            streamer.nickname = officialRoomInfo.name
            streamer.accountId = officialRoomInfo.livingShow?.accountId.orEmpty()
            id = -291
            status = 1
            // Heat falls back from the replaced room, then the channel's own room, then 0.
            hot = replaceRoom?.hot ?: officialChannelInfo?.room?.hot ?: 0
        }
    }

    fun getOfficialDesc(): String {
        return officialChannelInfo?.desp.orEmpty()
    }

    fun getOfficialShowAgainTips(): String {
        return officialChannelInfo?.textShowAgain.orEmpty()
    }

    fun getOfficialShareShowImage(): String {
        return officialChannelInfo?.image.orEmpty()
    }

    fun getOfficialLabel(): String {
        return officialChannelInfo?.label.orEmpty()
    }

    fun getOfficialRoomLabel(): String {
        return officialChannelInfo?.roomLabel.orEmpty()
    }

    fun getConfig(): String {
        return officialChannelInfo?.style.orEmpty()
    }

    // ============== 接口请求 ==================

    fun getOfficialChannelInfo(from: String = "") {
        // While the property is off nothing happens, not even the fallback.
        if (!SysProperties.openOfficialChannelProperty.get()) {
            L.i(TAG) { "getOfficialChannelInfo: [$from] close open official channel" }
            return
        }
        val isRequesting = officialViewModel.requesting
        L.i(TAG) { "getOfficialChannelInfo: [$from] requesting: $isRequesting" }
        // A request already in flight is not duplicated, yet the fallback below is still queued on
        // every call.
        if (!isRequesting) {
            if (!TimestampUtils.isSyncTimestamp()) {
                TimestampUtils.updateTimestamp()
            }
            officialViewModel.getOfficialChannelInfo()
        }
        // Fallback: after one second the cached info is handled again; handleOfficialChannelInfo
        // removes this task, so data arriving within the second cancels it, and one
        // removeCallbacks drops every queued copy.
        handler.postDelayed(getOfficialChannelInfoTask, 1000)
    }

    /**
     * Ticks are ignored; only the finish of key 17 triggers a refetch.
     */
    override fun onTick(key: Int, timer: Long) {}

    override fun onFinish(key: Int) {
        if (key == 17) {
            getOfficialChannelInfo("living room finish.")
        }
    }

    /**
     * Declared after init, so it is initialized only after the init block has run. It runs on the
     * handler thread, hops to the main handler and does nothing once clean has cleared the info.
     */
    private val getOfficialChannelInfoTask: Runnable = Runnable {
        officialChannelInfo?.let {
            ThreadUtils.getMainHandler().post {
                handleOfficialChannelInfo(it)
            }
        }
    }

    /**
     * Shared by both the living show's end and the next show's start, so every boundary ends in
     * the same refetch.
     */
    private val onLivingRoomFinishTask = Runnable {
        onFinish(17)
    }

    fun post(task: () -> Unit) {
        handler.post(task)
    }

    fun handleOfficialRoomInfo(officialRoomInfo: OfficialShowListInfo?, onlineRoomListParam: List<Room>, isListEnd: Boolean) : List<Room> {
        // Works on a copy, so the caller's list is left untouched.
        val onlineRoomList = mutableListOf<Room>()
        onlineRoomList.addAll(onlineRoomListParam)
        if (officialRoomInfo == null) {
            L.i(TAG) { "handleOfficialRoomInfo, officialRoomInfo is null" }
            return onlineRoomList
        }
        L.i(TAG) { "handleOfficialRoomInfo" }
        val livingShow = officialRoomInfo.livingShow
        val pos = officialRoomInfo.pos
        val listSize = onlineRoomList.size
        // Nothing is inserted without a living show or with a negative pos.
        if (livingShow == null || pos < 0) return onlineRoomList
        // The real entry for the living room is removed so the room cannot appear twice.
        val oldRoom = onlineRoomList.firstOrNull { it.id == livingShow.roomId }
        oldRoom?.let {
            onlineRoomList.removeAt(onlineRoomList.indexOf(oldRoom))
        }
        // 要插入的位置大于列表总长度，并且拉取的不是最后一页则跳过
        if (pos > listSize && !isListEnd) return onlineRoomList
        // listSize was taken before the removal, and the real room stays removed even when
        // insertion is skipped: 5 rooms with the living one at index 1, pos 7 and not the last
        // page return 4 rooms.
        val newRoom = newOfficialRoom(officialRoomInfo, oldRoom)
        newRoom.isResourcePos = true
        // On the last page an oversize pos is clamped: pos 10 on 4 rooms appends at index 4.
        onlineRoomList.add(pos.coerceAtLeast(0).coerceAtMost(onlineRoomList.size), newRoom)
        return onlineRoomList
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        try {
            val webSocketResult: WebSocketResult =
                GsonHelper.getGson().fromJson(text, WebSocketResult::class.java)
            // A missing body becomes an empty string, so the JSONObject parse for 10098 throws,
            // lands in the inner catch and skips the refetch.
            val bodyData = webSocketResult.body?.data ?: ""
            when (webSocketResult.msgId) {
                10096 -> {
                    L.i(TAG) { "WebSocket onMessage, msgId=${webSocketResult.msgId}, bodyData=$bodyData" }
                    getOfficialChannelInfo("webSocket message")
                }
                10098 -> {
                    L.i(TAG) { "WebSocket onMessage, msgId=${webSocketResult.msgId}, bodyData=$bodyData" }
                    try {
                        val jsonObject = JSONObject(bodyData)
                        if (jsonObject.has("msg")) {
                            val showTips = jsonObject.getString("msg")
                            streamerOfficialTipsLiveData.postValue(showTips)
                        }
                        getOfficialChannelInfo("webSocket message")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        saException(
                            webSocketResult.msgId,
                            "JSONObject",
                            e
                        )
                    }
                }
                10099 -> {
                    // A null parse result returns from onMessage at once.
                    val updateData = GsonHelper.getGson().fromJson(bodyData, OfficialShowStreamerRankScoreUpdate::class.java) ?: return
                    // Items are patched in place on the main handler, every item with the matching
                    // roomId, and then the whole schedule is handled again.
                    ThreadUtils.getMainHandler().post {
                        officialChannelInfo?.items?.forEach {
                            if (it.roomId == updateData.roomId) {
                                it.score = updateData.score
                                it.rank = updateData.rank
                                it.rankSum = updateData.rankSum
                                it.text1 = updateData.text1
                                it.text2 = updateData.text2
                            }
                        }
                        officialChannelInfo?.let {
                            handleOfficialChannelInfo(it)
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            ErrorSaUtils.saException(
                SaPage.SocketException,
                javaClass.simpleName,
                "onMessage",
                t
            )
        }
    }

    /**
     * The return inside run exits the whole handler, so one event causes at most one refetch even
     * when several items share the account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowChangeEvent(followChangeEvent: FollowChangeEvent) {
        officialChannelInfo?.items?.run {
            if (isEmpty()) {
                return
            }
            forEach {
                if (it.accountId == followChangeEvent.accountId) {
                    getOfficialChannelInfo("follow changed")
                    return
                }
            }
        }
    }
}
