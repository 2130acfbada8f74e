/*
 * Keeps one copy of a room's status per room id and updates it from a stream of command frames,
 * each tagged with a sequence number, then pushes the changed parts to LiveData and StateFlow
 * observers. Incoming batches are JSON arrays of objects holding "sn" and "command".
 * updateRoomState checks the last sn, executeCommandFrameArray checks the first sn, and
 * executeCommand routes each command by number to a RoomStatus mutator. When frames are missing or
 * the sn jumps back too far, requestRoomState fetches a full snapshot on the IO scope and swaps it
 * in on the main dispatcher. notifyChange reads RoomStatus dirty flags and then clears them, so it
 * has to run after each batch of changes.
 */
package com.dorbetia.live.dao

import androidx.lifecycle.MutableLiveData
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.bean.ChorusMusicServerStatus
import com.dorbetia.live.bean.KTVChorusServerStatus
import com.dorbetia.live.bean.pendant.Widget
import com.dorbetia.live.bean.propertymap.FansTaskProperty
import com.dorbetia.live.bean.propertymap.FansTasksStart
import com.dorbetia.live.bean.propertymap.PkProp
import com.dorbetia.live.bean.propertymap.PkPropEntry
import com.dorbetia.live.bean.propertymap.RoomStatus
import com.dorbetia.live.bean.propertymap.ScratchTicket
import com.dorbetia.live.bean.propertymap.event.SmokingEvent
import com.dorbetia.live.bean.wishlist.StatusWishListField
import com.dorbetia.live.call.LiveCallState
import com.dorbetia.live.chatroom.property.LiveRoomVoiceRoomSync
import com.dorbetia.live.party.propertymap.LiveRoomParty
import com.dorbetia.live.pk.LivePkStatus
import com.dorbetia.live.status.IRoomStatusDAO
import com.dorbetia.live.status.bean.room.RoomBroadcastStreamerStatus
import com.dorbetia.live.status.property.film.FilmStatus
import com.dorbetia.live.viewmodel.RoomStateViewModel
import com.dorbetia.network.api.LiveRoomGetFullStatusRspMsg
import com.blankj.utilcode.util.ThreadUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

/**
 * 房间状态管理类
 */
class RoomStatusDAO(override val roomId: Int) : IRoomStatusDAO<RoomStatus> {

    companion object {
        const val TAG = "RoomStatusDAO"
        /**
         * Sentinel value: while resetThredShold still equals it, getInstance reads the threshold
         * from config "socket_reset_thredshold", with 10000 as the fallback.
         */
        private const val DEFAULT_THREDSHOLD = 10001L

        /**
         * One DAO per room id, so every caller asking for the same room shares the same status, sn
         * cursor and observers.
         */
        private val daoMap = ConcurrentHashMap<Int, RoomStatusDAO>()
        private val gson = GsonHelper.getGson()
        /**
         * How far currentSn may be ahead of an incoming sn before that sn is treated as a
         * server-side restart instead of a stale frame. With 10000, currentSn 20000 and sn 5
         * differ by 19995, which forces a resync.
         */
        private var resetThredShold = DEFAULT_THREDSHOLD
        /**
         * Synchronized so two threads cannot create two DAOs for the same room; the threshold is
         * read from config only while it still holds the sentinel.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(roomId: Int): RoomStatusDAO {
            L.enableDebugTag(TAG)
            if (daoMap[roomId] != null) {
                return daoMap[roomId]!!
            }
            val roomStatusDAO = RoomStatusDAO(roomId)
            daoMap[roomId] = roomStatusDAO
            if (resetThredShold == DEFAULT_THREDSHOLD) {
                resetThredShold = SysConfigUtil.getLong("socket_reset_thredshold", 10000L)
            }
            return roomStatusDAO
        }

        /**
         * Used for command 11: index 1 of the command array is the list key, and the whole array
         * is handed to setList.
         */
        fun lset(roomStatus: RoomStatus, command: JSONArray) {
            val key = command.optString(1)
            roomStatus.setList(key, command)
        }
    }

    /**
     * Sn of the last applied frame or snapshot; any frame with an sn at or below it is skipped.
     */
    private var currentSn = 0
    /**
     * True while a snapshot fetch is in flight. updateRoomState drops frames during that time and
     * requestRoomState will not start a second fetch.
     */
    private var isRequestingState = false

    /**
     * 缓存的命令帧, 以sn为索引
     */
    private val pendingSns: MutableSet<Int> = HashSet()
    /**
     * Batches stored by cacheCommandFrames, keyed by the sn of their first frame; both collections
     * are cleared when applying a fetched snapshot fails.
     */
    private val pendingSnData: MutableMap<Int, JSONArray> = HashMap()

    // 房间状态API
    private val roomStateViewModel by lazy { RoomStateViewModel() }

    // 房间状态
    override var roomStatus = RoomStatus()

    // pk状态
    val pkPropEntryLiveData by lazy { RxLiveData<PkPropEntry>() }
    /**
     * Published when either the prop list or the pk lens is dirty.
     */
    val pkPropListLiveData by lazy { RxLiveData<List<PkProp>>() }

    override val widgetsLiveData by lazy { MutableLiveData<List<Widget>>() }

    override val fansCountLiveData by lazy { RxLiveData<Int>() }
    override val fansTasksStartLiveData by lazy { RxLiveData<FansTasksStart>() }
    override val fansTaskPropertiesLiveData by lazy { RxLiveData<List<FansTaskProperty>>() }

    override val scratchTicketLiveData by lazy { RxLiveData<ScratchTicket>() }

    @Deprecated(message = "请使用[liveRoomPartyStatusFlow]")
    override val liveRoomPartyLiveData: MutableLiveData<LiveRoomParty> by lazy { MutableLiveData() }
    override val liveRoomPartyStatusFlow by lazy { MutableStateFlow(LiveRoomParty()) }
    override val liveRoomVoiceStatusFlow by lazy { MutableStateFlow(LiveRoomVoiceRoomSync()) }

    @Deprecated(message = "请使用[filmStatusFlow]")
    override val filmLiveData: MutableLiveData<FilmStatus> by lazy { MutableLiveData() }
    override val filmStatusFlow: MutableStateFlow<FilmStatus> by lazy { MutableStateFlow(FilmStatus()) }

    override val wishListLiveData by lazy { MutableLiveData<StatusWishListField>() }
    override val liveCallStateFlow: MutableStateFlow<LiveCallState> by lazy { MutableStateFlow(LiveCallState()) }
    override val pkStatusStateFlow by lazy { MutableStateFlow(LivePkStatus()) }
    val chorusStatusFlow by lazy { MutableStateFlow(ChorusMusicServerStatus()) }
    override val ktvChorusStatusFlow: MutableStateFlow<KTVChorusServerStatus> by lazy { MutableStateFlow(KTVChorusServerStatus()) }

    @Deprecated(message = "请使用[roomStreamerStatusStatusFlow]")
    override val roomStreamerStatusLiveData: RxLiveData<RoomBroadcastStreamerStatus> by lazy { RxLiveData() }
    override val roomStreamerStatusFlow: MutableStateFlow<RoomBroadcastStreamerStatus> by lazy { MutableStateFlow(RoomBroadcastStreamerStatus()) }

    private val handler by lazy {
        ThreadUtils.getMainHandler()
    }

    /**
     * After a reset to 0, the next batch passes the gap check only if its first sn is 0 or 1, and
     * any positive sn given to roomSyncSn triggers a fetch.
     */
    override fun resetSn(tag: String) {
        L.i(TAG) { "RESET SN TAG:$tag" }
        currentSn = 0
    }

    /**
     * Sets the cursor directly, with no logging and no fetch.
     */
    fun resetSn(snset: Int) {
        currentSn = snset
    }

    /**
     * Fetches a snapshot when the server's sn is ahead (frames were missed) or far behind (a
     * restart). With currentSn 50: sn 52 fetches and sn 50 does nothing. With currentSn 20000,
     * threshold 10000 and sn 3, it fetches.
     */
    fun roomSyncSn(sn: Int) {
        if (sn > currentSn || currentSn - sn > resetThredShold) {
            L.i(TAG) { "roomSyncSn currentSn:$currentSn sn:$sn" }
            requestRoomState()
        }
    }

    /**
     * 刷新房间状态
     */
    fun refreshRoomState(sn: Int, roomStatus: RoomStatus) {
        // Only a strictly newer snapshot replaces the local one, and then every observer is
        // refreshed.
        if (sn > currentSn) {
            try {
                L.i(TAG) { "refreshRoomState sn:$sn currentSn:$currentSn" }
                this.roomStatus = roomStatus
                currentSn = sn
                notifyChange(true) //全量更新，需要更新所有观察数据
            } catch (e: Exception) {
                L.e(TAG) { "refreshRoomState Exception:" + e.message }
            }
        }
    }

    /**
     * 更新房间状态
     */
    fun updateRoomState(statusArray: JSONArray) {
        try {
            // lastSn first holds the array length and is then replaced by the sn of the last
            // element. The whole batch is dropped when that sn is not newer than currentSn.
            var lastSn = statusArray.length()
            if (lastSn > 0) {
                lastSn = statusArray.optJSONObject(lastSn - 1).optInt("sn")
                if (lastSn <= currentSn) {
                    //直接丢弃
                    L.i(TAG) { "丢弃帧 currentSn:$currentSn lastSn:$lastSn" }
                    return
                }
                // Frames arriving during a fetch are dropped; the snapshot's sn decides where
                // applying resumes.
                if (isRequestingState) {
                    L.i(TAG) { "updateRoomState but is requesting RoomState" }
                    return
                }
                // Frames before a failing frame stay applied and dirty. notifyChange is skipped
                // here, but because the flags are not cleared, the next notifyChange publishes
                // those changes.
                if (!executeCommandFrameArray(statusArray, true)) {
                    L.e(TAG) { "executeCommandFrameArray failed" }
                } else {
                    notifyChange()
                }
            }
        } catch (e: Exception) {
            L.e(TAG) { " updateRoomState Exception:" + e.message }
        }
    }

    /**
     * 强制更新房间状态，不检查最后一帧的sn
     */
    fun updateRoomStateForce(statusArray: JSONArray) {
        // Skips the last-sn and in-flight checks only; executeCommandFrameArray still checks the
        // first sn and skips frames already applied.
        try {
            val len = statusArray.length()
            if (len > 0) {
                if (!executeCommandFrameArray(statusArray, true)) {
                    L.e(TAG) { "executeCommandFrameArray failed" }
                } else {
                    notifyChange()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The first frame must be at most one past currentSn. With currentSn 10, a first sn of 12
     * means frame 11 was lost, so it returns false, and if requestLostFrame is set it also
     * fetches. A batch of 8 to 12 with currentSn 10 applies only 11 and 12.
     */
    private fun executeCommandFrameArray(statusArray: JSONArray, requestLostFrame: Boolean): Boolean {
        val len = statusArray.length() // length
        if (len > 0) {
            val firstSn = statusArray.optJSONObject(0).optInt("sn")
            if (firstSn > currentSn + 1) {
                L.e(TAG) { "lost frame currentSn:$currentSn firstSn:$firstSn" }
                if (requestLostFrame) {
                    requestRoomState() //主动同步一次房间状态
                }
                return false
            }
            // A first sn far below currentSn means the server restarted its numbering. Incremental
            // frames cannot be applied then, so a full snapshot is requested.
            if (currentSn - firstSn > resetThredShold) { //第一帧异常
                L.e(TAG) { "first frame too small currentSn:$currentSn firstSn:$firstSn" }
                if (requestLostFrame) {
                    requestRoomState() //主动同步一次房间状态
                }
                return false
            }
            for (i in 0 until len) { //遍历执行
                val statusItem = statusArray.optJSONObject(i)
                val statusSn = statusItem.optInt("sn")
                if (statusSn <= currentSn) {
                    L.d(TAG) { "currentSn:$currentSn statusSn:$statusSn don't execute" }
                    continue
                }
                val commandArray = statusItem.optJSONArray("command")!!
                // Stops at the first frame that fails; later frames in the batch are not run and
                // currentSn stays at the last frame that succeeded.
                if (!executeCommandFrame(commandArray, statusSn)) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Runs every command in the frame and then moves currentSn to this frame's sn. If any command
     * throws, currentSn does not move and false is returned, but commands earlier in the frame
     * have already changed roomStatus.
     */
    private fun executeCommandFrame(commandArray: JSONArray, sn: Int): Boolean {
        return try {
            val cmdSize = commandArray.length()
            for (j in 0 until cmdSize) { //多个命令在一帧里需要执行
                val cItem = commandArray.optJSONArray(j)
                val command = cItem.optInt(0)
                if (DevConstants.DEBUG) {
                    L.d(TAG) { "command:$command, data: $cItem" }
                }
                executeCommand(command, cItem!!)
            }
            currentSn = sn
            if (DevConstants.DEBUG) {
                L.d(TAG) { "handleCommandArray $sn" }
            }
            true
        } catch (e: Exception) {
            // Builds the stack trace into one string so the whole trace ends up in a single log
            // line.
            val stackTrace = StringBuilder()
            for (i in 0 until e.stackTrace.size) {
                stackTrace.append(e.stackTrace[i])
                stackTrace.append("\n")
            }
            L.e(TAG) { "handleCommandArray $e staceTrace:$stackTrace" }
            false
        }

    }

    /**
     * Routes commands: 1 mSet, 2 and 10 hmset, 3 lmset, 4 lPush, 5 rPush, 11 lset. Any other
     * number does nothing, yet the frame still counts as applied.
     */
    private fun executeCommand(command: Int, optData: JSONArray) {
        when (command) {
            1 -> {
                mSet(optData)
            }
            2 -> {
                hmset(2, optData)
            }
            3 -> {
                lmset(optData)
            }
            4 -> {
                lPush(optData)
            }
            5 -> {
                rPush(optData)
            }
            10 -> {
                hmset(10, optData)
            }
            11 -> {
                lset(roomStatus, optData)
            }
        }
    }

    /**
     * Key at index 1; RoomStatus receives the whole command array and reads the elements itself.
     */
    private fun lPush(optData: JSONArray) {
        val key = optData.optString(1)
        roomStatus.appendListHead(key, optData)
    }

    private fun rPush(optData: JSONArray) {
        val key = optData.optString(1)
        roomStatus.appendListTail(key, optData)
    }

    /**
     * Layout is [cmd, key, field1, value1, field2, value2, ...]. For example, [2,"k","a",1,"b",2]
     * has length 6 and gives the pairs (a,1) and (b,2). An odd length throws, which makes the
     * frame fail.
     */
    private fun hmset(commend: Int, data: JSONArray) {
        val key = data.optString(1)
        val length = data.length()
        if (length % 2 != 0) {
            L.i(TAG) { "hmset $key len is $length not even" }
            throw RuntimeException("hmset $key len is $length not even")
        }
        // For property maps that RoomStatus reflects, all fields are collected into one JSONObject
        // and applied together with the command number 2 or 10. Other keys are set one field at a
        // time.
        if (roomStatus.isReflectPropertyMap(key)) {
            val subKeyValue = JSONObject()
            for (idx in 2 until length step 2) {
                val hashKey = data.optString(idx)
                val hashValue = data.opt(idx + 1)
                subKeyValue.put(hashKey, hashValue)
            }
            roomStatus.setMapFields(commend, key, subKeyValue)
        } else {
            for (idx in 2 until length step 2) { //长度为2开始是map的内容
                val hashKey = data.optString(idx)
                val hashValue = data.opt(idx + 1)
                roomStatus.setMapField(key, hashKey, hashValue!!)
            }
        }
    }

    /**
     * Layout is [1, key1, value1, key2, value2, ...], read in pairs from index 1. For
     * [1,"a",5,"b"], a is set to 5; "b" has no value, so opt returns null and that key is skipped.
     */
    private fun mSet(command: JSONArray) {
        val cmdSize = command.length()
        for (i in 1 until cmdSize step 2) { //需要手动设置步进为2
            val key = command.optString(i)
            val value = command.opt(i + 1)
            if (key != null && value != null) {
                roomStatus.setField(key, value)
            }
        }
    }

    /**
     * Key at index 1; the whole array goes to resetListItem.
     */
    private fun lmset(command: JSONArray) {
        val key = command.optString(1)
        roomStatus.resetListItem(key, command)
    }

    /**
     * A second batch with the same first sn replaces the stored array, and the set keeps only one
     * entry for that sn.
     */
    private fun cacheCommandFrames(statusArray: JSONArray) {
        val len = statusArray.length()
        if (len > 0) {
            val firstSn = statusArray.optJSONObject(0).optInt("sn")
            pendingSnData[firstSn] = statusArray
            pendingSns.add(firstSn)
        }
    }

    /**
     * 全量更新房间状态
     */
    internal fun updateRoomState(sn: Int, result: RoomStatus) {
        // Takes the snapshot unless the local sn is the same or ahead within the threshold. With
        // currentSn 100: sn 90 or 100 is ignored and sn 101 is taken. With currentSn 20000 and sn
        // 5, it is taken as a restart. Observers are not notified here; the caller does that.
        L.i(TAG) { "updateRoomState total currentSn:$currentSn sn:$sn" }
        if (currentSn >= sn && currentSn - sn <= resetThredShold) return
        if (currentSn - sn > resetThredShold) {
            L.i(TAG) { "currentSn - sn > resetThredShold currentSn:$currentSn sn:$sn" }
        }
        roomStatus = result
        currentSn = sn
    }

    /**
     * 请求房间状态
     */
    fun requestRoomState() {
        // The flag is cleared in finally, so a failed fetch does not block later ones.
        if (isRequestingState) return // 避免入多次请求
        isRequestingState = true
        // The network call runs on the IO scope, while the roomStatus swap and notifyChange run on
        // the main dispatcher.
        AppScope.ioScope.launch {
            try {
                val resp = roomStateViewModel.getRoomStatus(roomId)
                L.i(TAG) { "requestRoomState success roomId:$roomId" }
                try {
                    // The value named sn is the response's roomStatus; the sequence number is
                    // resp.sn.
                    val sn = resp.roomStatus
                    withContext(Dispatchers.Main) {
                        updateRoomState(resp.sn, sn)
                        notifyChange(true)
                    }
                } catch (e: java.lang.Exception) {
                    // Only failures while applying the response clear the pending caches; a failed
                    // request is just logged.
                    L.e(TAG, e) { "handle requestRoomState success error: ${e.message}" }
                    pendingSns.clear()
                    pendingSnData.clear()
                }
            } catch (t: Throwable) {
                L.e(TAG, t) { "requestRoomState error roomId:$roomId msg:${t.message}" }
            } finally {
                isRequestingState = false
            }
        }
    }

    /**
     * 用请求到的房间状态初始化本地的roomStatus
     */
    fun initRoomStatus(roomStateResult: LiveRoomGetFullStatusRspMsg) {
        // Parses the JSON string into RoomStatus, and !! throws if parsing yields null. Unlike the
        // other snapshot paths, this one replaces the status and sn without comparing against
        // currentSn.
        val status = gson.fromJson(roomStateResult.roomStatus, RoomStatus::class.java)!!
        roomStatus =  status
        currentSn = roomStateResult.sn
        if (DevConstants.DEBUG) {
            //发送调试数据
            roomStateViewModel.postDebugData(roomStateResult.rid, "join_initRoomStatus", roomStateResult)
        }
        notifyChange(true) //初始化，显然应该全量更新
    }

    /**
     * 通知UI刷新状态，投递状态，当 refresh: true，把当前房间状态全量投递
     */
    fun notifyChange(refresh: Boolean = false) {
        // With nothing dirty and no refresh requested, nothing is posted and the flags are left as
        // they are.
        if (!roomStatus.isDirty() && !refresh) {
            return
        }
        // pk状态
        if (roomStatus.isPkStatusDirty() || refresh) {
            // Bumping sn makes the new value differ from the current one, because a
            // MutableStateFlow does not emit a value equal to its current value.
            pkStatusStateFlow.value = roomStatus.pkStatus.copy(sn = pkStatusStateFlow.value.sn + 1)
        }
        if (roomStatus.isPkPropEntryDirty() || refresh) {
            pkPropEntryLiveData.postValue(roomStatus.pkPropEntry)
        }
        // A dirty pk lens republishes the prop list and also posts the effect event below.
        if (roomStatus.isPkPropListDirty() || roomStatus.isPkLensDirty() || refresh) {
            pkPropListLiveData.postValue(roomStatus.pkPropList)
        }
        if (roomStatus.isPkEffectDirty() || roomStatus.isPkLensDirty() || refresh) {
            EventBus.getDefault().post(SmokingEvent(-1))
        }
        // 粉丝相关
        if (roomStatus.isFansCountChanged() || refresh) {
            fansCountLiveData.postValue(roomStatus.fansCount)
        }
        if (roomStatus.fansTasksStart.change || refresh) {
            fansTasksStartLiveData.postValue(roomStatus.fansTasksStart)
        }
        if (roomStatus.isFansTaskPropertiesDirty() || refresh) {
            fansTaskPropertiesLiveData.postValue(roomStatus.fansTaskProperties)
        }
        // 小组件
        if (roomStatus.isWidgetsDirty() || refresh) {
            widgetsLiveData.postValue(roomStatus.widgets)
        }
        // 刮刮乐
        if (roomStatus.isScratchTicketDirty() || refresh) {
            scratchTicketLiveData.postValue(roomStatus.scratchTicket)
        }
        // 连麦上麦
        if (roomStatus.isLiveRoomPartyDirty() || refresh) {
            // Seat gift permissions are recomputed before publishing. LiveData gets the same
            // object, while the flow gets a copy.
            roomStatus.liveRoomParty.updateAllowReceiveGiftToSeats()
            liveRoomPartyLiveData.postValue(roomStatus.liveRoomParty)
            liveRoomPartyStatusFlow.value = roomStatus.liveRoomParty.copy()
        }

        if (roomStatus.isLiveRoomVoiceDirty() || refresh) {
            roomStatus.liveRoomVoice.updateAllowReceiveGiftToSeats()
            liveRoomVoiceStatusFlow.value = roomStatus.liveRoomVoice.copy()
        }
        // liveCall
        if (roomStatus.isLiveCallDirty() || refresh) {
            liveCallStateFlow.value = roomStatus.liveCallState.copy(sn = liveCallStateFlow.value.sn + 1)
        }

        if (roomStatus.isFilmDirty() || refresh) {
            filmLiveData.postValue(roomStatus.film)
            filmStatusFlow.value = roomStatus.film.copy()
        }

        if (roomStatus.isWishListDirty() || refresh) {
            wishListLiveData.postValue(roomStatus.wishList)
        }

        if (roomStatus.isChorusStatusDirty() || refresh) {
            chorusStatusFlow.value = roomStatus.chorusStatus.copy()
        }
        if (roomStatus.isKTVChorusStatusDirty() || refresh) {
            // On refresh, copyVersion is increased so the flow emits even when the KTV state is
            // unchanged; incremental updates set it to 0.
            ktvChorusStatusFlow.value = roomStatus.ktvStatus.copy(
                copyVersion = if (refresh) ktvChorusStatusFlow.value.copyVersion + 1 else 0
            )
        }
        // 主播信息
        if (roomStatus.isRoomStreamerStatusDirty() || refresh) {
            roomStreamerStatusLiveData.postValue(roomStatus.roomStreamerStatus)
            roomStreamerStatusFlow.value = roomStatus.roomStreamerStatus.copy()
        }
        // Must run after publishing; without it the same fields would be reported dirty and
        // republished on the next call.
        roomStatus.clearChangeFlag()
    }

    /**
     * Replaces the party and voice models and publishes new empty instances directly, without
     * touching currentSn or dirty flags.
     */
    override fun resetParty() {
        roomStatus.liveRoomParty = LiveRoomParty()
        roomStatus.liveRoomVoice = LiveRoomVoiceRoomSync()
        liveRoomPartyLiveData.postValue(LiveRoomParty())
        liveRoomPartyStatusFlow.value = LiveRoomParty()
        liveRoomVoiceStatusFlow.value = LiveRoomVoiceRoomSync()
    }

    /**
     * Also resets pk status. Here the flows receive the same objects stored in roomStatus, not
     * copies.
     */
    override fun resetLiveCall() {
        val state = LiveCallState()
        roomStatus.liveCallState = state
        liveCallStateFlow.value = state

        val pkStatus = LivePkStatus()
        roomStatus.pkStatus = pkStatus
        pkStatusStateFlow.value = pkStatus
    }

    /**
     * Both read through the current roomStatus, so after a snapshot swap they return the new
     * objects.
     */
    fun getFansTaskProperties() = roomStatus.fansTaskProperties
    val liveRoomParty get() = roomStatus.liveRoomParty
}
