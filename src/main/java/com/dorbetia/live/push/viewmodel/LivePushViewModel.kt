/*
 * Drives the broadcaster side of a live room: creating the room, loading and editing its title,
 * cover, category, intro, location and offline content, and handling room managers, gift records,
 * real-time status, push settings and quit requests. Coroutine calls go through safeApiCall or
 * safeApiCallLoading and report through a ZpLiveData's value and its errorLiveData. Rx calls
 * subscribe observer or request objects, several of which are built with this view model. After a
 * successful edit, updateTitleCoverAfterModify merges the reply into the title-cover cached in
 * liveDAO and emits LiveRoomTitleCoverUpdateEvent only when the cached object was replaced. State
 * kept across calls includes preLocation, curGiftOffset and the flagAskQuit guard.
 */
package com.dorbetia.live.push.viewmodel

import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.ZpServerException
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.safeApiCallLoading
import com.dorbetia.comm.toZpResult
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.CreateRoom
import com.dorbetia.live.bean.buy.GiftRecordItem
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.event.LiveRoomTitleCoverUpdateEvent
import com.dorbetia.live.faceunity.AuthpackUtil
import com.dorbetia.live.party.dialog.PartyModeChangeHelper
import com.dorbetia.live.push.activity.manager.ModifyManagerResult
import com.dorbetia.live.push.api.LivePushApi
import com.dorbetia.live.push.base.DefinitionLevel
import com.dorbetia.live.push.bean.LiveBetweenCallStreamerStatusMsg
import com.dorbetia.live.push.bean.PushMode
import com.dorbetia.live.push.bean.RealTimeStatus
import com.dorbetia.live.push.bean.manager.ModifyResult
import com.dorbetia.live.push.bean.manager.QueryManagerResult
import com.dorbetia.live.push.bean.modify.ModifyIntroAttribute
import com.dorbetia.live.push.bean.modify.ModifyIntroResult
import com.dorbetia.live.push.bean.rookiesupport.CommonDialogRes
import com.dorbetia.live.push.bean.rookiesupport.RookieSupportStatusRes
import com.dorbetia.live.push.dao.ManagerDAO
import com.dorbetia.live.room.lifecycle.LiveRoomLifecycleManager
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.utils.definition.DefinitionUtils
import com.dorbetia.live.utils.definition.StreamerDefinitionUtil
import com.dorbetia.network.Network
import com.dorbetia.network.api.LiveRoomApi
import com.dorbetia.network.api.LiveRoomModifyRspMsg
import com.dorbetia.network.api.LiveRoomTitleCoverRspMsg
import com.dorbetia.network.api.LiveRoomVoiceLayoutEnum
import com.dorbetia.resource.R
import com.dorbetia.rtc.config.RtcRole
import com.dorbetia.sawa.base.extension.getStringGlobal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Several observers and request objects below are constructed with this instance, and the members
 * marked internal stay visible to them within the module.
 */
class LivePushViewModel : RxViewModel() {

    internal val livePushApi: LivePushApi = Network.proxy(LivePushApi::class.java)
    internal val liveRoomApi by lazy { Network.proxyKt(LiveRoomApi::class.java) }
    internal val liveDAO by lazy { LiveDAO() }
    /**
     * Last "latitude:longitude" string sent by modifyLocation; while it is empty, the next
     * location is always sent.
     */
    internal var preLocation: String = ""

    val createLiveData by lazy { ZpLiveData<CreateRoom>() }
    val liveBetweenCallStreamerData = RxLiveData<LiveBetweenCallStreamerStatusMsg>()
    val liveRoomTitleCoverData = ZpLiveData<LiveRoomTitleCoverRspMsg>()
    val queryManagerResultLiveData by lazy { RxLiveData<QueryManagerResult>() }
    val modifyManagerLiveData by lazy { RxLiveData<ModifyResult>() }
    val managerDAO by lazy { ManagerDAO() }
    val realTimeLiveData by lazy { RxLiveData<RealTimeStatus>() }

    val giftRecordListLiveData by lazy { RxLiveData<Pair<List<GiftRecordItem>, Boolean>>() }
    /**
     * Offset that loadMoreRecordList sends with its next page request; refreshGiftRecordList sets
     * it back to 0.
     */
    internal var curGiftOffset = 0
    internal val mGiftRecordList = ArrayList<GiftRecordItem>()

    /**
     * 修改直播间离线内容
     */
    val modifyOfflineContentData = ZpLiveData<String>()
    val modifyCategoryLiveData by lazy { ZpLiveData<LiveRoomModifyRspMsg>() }
    val modifyCoverLiveData by lazy { ZpLiveData<LiveRoomModifyRspMsg>() }
    val modifyTitleLiveData by lazy { ZpLiveData<LiveRoomModifyRspMsg>() }
    /**
     * 修改直播间介绍开关
     */
    val modifyOpenIntroLiveData by lazy { ZpLiveData<ModifyIntroResult>() }
    /**
     * 修改直播间介绍
     */
    val modifyIntroLiveData by lazy { ZpLiveData<ModifyIntroResult>() }

    /**
     * 是否报名新手助力
     */
    val rookieSupportLiveData by lazy { RxLiveData<RookieSupportStatusRes>() }

    /**
     * 申请退房间
     */
    val askQuitLiveData by lazy { RxLiveData<CommonDialogRes.CommonDialogBean?>() }

    /**
     * In debug builds, ChatRoom mode with a null layout throws at once instead of sending the
     * request. The mode becomes two flags, KTV and ChatRoom, and the fourth argument is true for
     * every mode. The loading flag goes false after withContext returns, on both success and
     * error.
     */
    fun create(
        title: String,
        cover: String,
        mode: PushMode,
        layout: LiveRoomVoiceLayoutEnum?,
        roomHash: String
    ) {
        if (DevConstants.DEBUG) {
            if (mode == PushMode.ChatRoom && layout == null) {
                throw IllegalStateException("聊天室必须选中一个布局")
            }
        }
        val audioKtv = mode == PushMode.KTV
        val chatRoom = mode == PushMode.ChatRoom
        // Runs on Main so loadingLiveData.value can be set directly; the request and its result
        // handling run on IO, which is why postValue is used there.
        viewModelScope.launch(Dispatchers.Main) {
            createLiveData.loadingLiveData.value = true
            withContext(Dispatchers.IO) {
                when (val result = safeApiCall {
                    livePushApi.create(title, cover, audioKtv, true, chatRoom, layout?.value).toZpResult()
                }) {
                    is ZpResult.Success -> {
                        onCreateRoomSuccess(result.data, mode, roomHash)
                    }
                    is ZpResult.Error -> {
                        createLiveData.errorLiveData.postValue(result.exception)
                    }
                }
            }
            createLiveData.loadingLiveData.value = false
        }
    }

    /**
     * A reply with a null room is still posted to createLiveData without joining anything, so
     * observers must handle room == null. Otherwise the room is joined, cached in liveDAO as the
     * user's own room with anchor status, its film status is reset and its room status is updated
     * from the mode flags. The post comes last, so observers see this state already in place.
     */
    internal suspend fun onCreateRoomSuccess(createRoom: CreateRoom, mode: PushMode, roomHash: String) {
        val audioKtv = mode == PushMode.KTV
        val chatRoom = mode == PushMode.ChatRoom
        val room = createRoom.room
        if (room == null) {
            createLiveData.postValue(createRoom)
            return
        }
        // 创建直播间成功
        LiveRoomManager.joinRoom(room, createRoom.myId)
        LiveRoomLifecycleManager.joinRoom(room, roomHash, createRoom.rtcInfo, RtcRole.Broadcaster)
        liveDAO.put(room)
        liveDAO.putIsSelf(room.id, true)
        liveDAO.setIsAnchor(true)

        val roomStatus = RoomStatusDAO.getInstance(room.id).roomStatus
        roomStatus.resetFilm()
        RoomStatusAny.of(room.id).updateByRoomDetail(audioKtv, chatRoom, false)
        PartyModeChangeHelper.joinRoom(room.id)
        createLiveData.postValue(createRoom)
    }

    /**
     * On success it applies push settings, stores a non-empty face-effect auth pack, fits the push
     * level, caches the reply and the room id, posts it, updates the last party layout and emits
     * an update event.
     */
    fun getRoomTitleCover() {
        viewModelScope.launch {
            when (val result = safeApiCall {
                liveRoomApi.liveRoomTitleCover(openId = "", token = "").toZpResult()
            }) {
                is ZpResult.Success -> {
                    // Read before putTitleCover overwrites the cache, so the event carries both
                    // the previous and the new title-cover.
                    val lastTitleCover = liveDAO.getTitleCover()
                    with(result.data) {
                        StreamerDefinitionUtil.setPushSettings(pushSettings, pushSetting)
                        if (faceunityAuthpack.isNotEmpty()) {
                            AuthpackUtil.writeStore(faceunityAuthpack)
                        }
                        DefinitionUtils.fitPushLevel(pushLevel)
                        // 更新liveDAO
                        liveDAO.putTitleCover(result.data)
                        DataJavaModule.updateRoomId(roomId)
                        liveRoomTitleCoverData.postValue(result.data)
                        PartyModeChangeHelper.updateLastSelectMode(result.data.lastPartyLayout)
                        LiveRoomTitleCoverUpdateEvent.flow.emit(
                            LiveRoomTitleCoverUpdateEvent(result.data, lastTitleCover)
                        )
                    }

                }
                is ZpResult.Error -> {
                    liveRoomTitleCoverData.errorLiveData.postValue(result.exception)
                }
            }
        }
    }

    /**
     * Sends the same request as getRoomTitleCover but hands the raw result to the caller, with no
     * caching, settings or events.
     */
    suspend fun queryRoomStatus(): ZpResult<LiveRoomTitleCoverRspMsg> {
        return safeApiCall {
            liveRoomApi.liveRoomTitleCover(openId = "", token = "").toZpResult()
        }
    }

    /**
     * On success observers receive the submitted content string, not the server reply.
     */
    fun modifyOfflineContent(content: String) {
        viewModelScope.launch {
            when (val result = safeApiCallLoading(modifyOfflineContentData) {
                modifyOfflineContentRequest(content)
            }) {
                is ZpResult.Success -> {
                    updateTitleCoverAfterModify(rsp = result.data)
                    modifyOfflineContentData.postValue(content)
                }
                is ZpResult.Error -> {
                    modifyOfflineContentData.errorLiveData.postValue(result.exception)
                }
            }
        }
    }

    /**
     * 修改直播间位置
     */
    fun modifyLocation(latitude: Float, longitude: Float) {
        // For example, latitude 31.2f and longitude 121.5f give "31.2:121.5"; calling again with
        // the same values returns without a request.
        val location = latitude.toString() + ":" + longitude
        if (location == preLocation) return
        // Set before the request, so a repeat of the same location while this one is still in
        // flight is also dropped.
        preLocation = location
        viewModelScope.launch {
            when (val result = safeApiCall {
                modifyLocationRequest(latitude, longitude)
            }) {
                is ZpResult.Success -> {
                    updateTitleCoverAfterModify(rsp = result.data)
                }
                is ZpResult.Error -> {
                    val exception = result.exception
                    if (exception is ZpServerException && exception.result == 1017) {
                        // 1017 时保留 preLocation，相同位置不再重复提交
                    } else {
                        // Clearing lets a retry with the same coordinates pass the check at the
                        // top.
                        preLocation = ""
                    }
                }
            }
        }
    }

    fun modifyTitle(title: String) {
        viewModelScope.launch {
            when (val result = safeApiCallLoading(modifyTitleLiveData) {
                modifyTitleRequest(title)
            }) {
                is ZpResult.Success -> {
                    updateTitleCoverAfterModify(rsp = result.data)
                    modifyTitleLiveData.postValue(result.data)
                }
                is ZpResult.Error -> {
                    val exception = result.exception
                    // This code adds a toast on top of the error post below; other errors are only
                    // posted.
                    if (exception is ZpServerException && exception.result == 1007) {
                        Toasty.showShort(R.string.live_push_title_upload_error)
                    }
                    modifyTitleLiveData.errorLiveData.postValue(result.exception)
                }
            }
        }
    }

    fun modifyCover(cover: String) {
        viewModelScope.launch {
            when (val result = safeApiCallLoading(modifyCoverLiveData) {
                // The request object receives this view model, so it can use its APIs.
                CoverModifyRequest(this@LivePushViewModel, cover).execute()
            }) {
                is ZpResult.Success -> {
                    // The cover is passed explicitly because updateTitleCoverAfterModify reads
                    // only roomId from the reply; without it the cached cover would stay stale.
                    updateTitleCoverAfterModify(rsp = result.data, cover = cover)
                    modifyCoverLiveData.postValue(result.data)
                }
                is ZpResult.Error -> {
                    val exception = result.exception
                    // As in modifyTitle, this code adds a toast while the error is still posted.
                    if (exception is ZpServerException && exception.result == 1007) {
                        Toasty.showShort(R.string.live_push_cover_upload_error)
                    }
                    modifyCoverLiveData.errorLiveData.postValue(result.exception)
                }
            }
        }
    }

    fun modifyCategory(categoryId: Int) {
        viewModelScope.launch {
            when (val result = safeApiCallLoading(modifyCategoryLiveData) {
                CategoryModifyRequest(this@LivePushViewModel, categoryId).execute()
            }) {
                is ZpResult.Success -> {
                    updateTitleCoverAfterModify(rsp = result.data)
                    modifyCategoryLiveData.postValue(result.data)
                }
                is ZpResult.Error -> {
                    val exception = result.exception
                    if (exception is ZpServerException && exception.result == 1017) {
                        // 1017 不通知错误
                    } else {
                        modifyCategoryLiveData.errorLiveData.postValue(result.exception)
                    }
                }
            }
        }
    }

    /**
     * A non-null intro selects INTRO and modifyIntroLiveData; a null intro selects OPEN_INTRO and
     * modifyOpenIntroLiveData, changing only the switch. For example, modifyIntro(true) reports
     * through modifyOpenIntroLiveData. Unlike the other edits, this one does not touch the cached
     * title-cover.
     */
    fun modifyIntro(openIntro: Boolean, intro: String? = null) {
        val attributes = if (intro != null) {
            ModifyIntroAttribute.INTRO
        } else {
            ModifyIntroAttribute.OPEN_INTRO
        }
        val liveData = when (attributes) {
            ModifyIntroAttribute.INTRO -> {
                modifyIntroLiveData
            }
            ModifyIntroAttribute.OPEN_INTRO -> {
                modifyOpenIntroLiveData
            }
        }
        viewModelScope.launch {
            when (val result = safeApiCallLoading(liveData) {
                modifyIntroRequest(openIntro, intro, attributes)
            }) {
                is ZpResult.Success -> {
                    liveData.postValue(result.data)
                }
                is ZpResult.Error -> {
                    liveData.errorLiveData.postValue(result.exception)
                }
            }
        }
    }

    /**
     * 修改直播间数据后，同步更新本地缓存的标题封面，有变化时发出更新事件
     */
    suspend fun updateTitleCoverAfterModify(
        lastTitleCover: LiveRoomTitleCoverRspMsg? = liveDAO.getTitleCover(),
        rsp: LiveRoomModifyRspMsg,
        cover: String? = null
    ) {
        // Without a cached title-cover there is nothing to merge, so nothing is stored or emitted.
        if (lastTitleCover == null) return
        var newTitleCover =
            if (lastTitleCover.roomId <= 0 && rsp.roomId > 0) { // 创建房间
                lastTitleCover.copy(roomId = rsp.roomId)
            } else {
                lastTitleCover
            }

        // A null or empty cover leaves the cover as it is.
        if (cover.isNotNullOrEmpty()) {
            newTitleCover = newTitleCover.copy(cover = cover!!)
        }

        // If neither branch above replaced it, newTitleCover is still the same object, so nothing
        // is written or emitted.
        if (newTitleCover != lastTitleCover) {
            liveDAO.putTitleCover(newTitleCover)
            // The global room id is set only while it is not yet positive, so an existing id is
            // never overwritten here.
            if (DataJavaModule.getRoomId() <= 0) {
                DataJavaModule.updateRoomId(rsp.roomId)
            }
            LiveRoomTitleCoverUpdateEvent.flow.emit(
                LiveRoomTitleCoverUpdateEvent(
                    newTitleCover,
                    lastTitleCover
                )
            )
        }
    }

    fun getRealTimeStatus() {
        // The debounce passes an emission on only after 2 seconds with no newer one. Each call
        // makes a new subscription.
        livePushApi.getRealTimeStatus()
            .debounce(2, TimeUnit.SECONDS)
            .subscribe(RealTimeStatusObserver(this))
    }

    fun queryManager() {
        livePushApi.queryManager()
            .subscribe(queryManagerObserver(queryManagerResultLiveData.errorLiveData))
    }

    fun modifyManager(id: String, isCancel: Boolean) {
        livePushApi.modifyManager(id, isCancel)
            .doOnNext {
                when (it) {
                    ModifyManagerResult.REPEAT -> throw RuntimeException(getStringGlobal(R.string.live_push_manager_toast_repeat))
                    ModifyManagerResult.NOT_EXIST -> throw RuntimeException(getStringGlobal(R.string.live_push_manager_toast_none))
                    ModifyManagerResult.SEFT -> throw RuntimeException(getStringGlobal(R.string.live_push_manager_toast_no_owner))
                    ModifyManagerResult.LIMIT -> throw RuntimeException(getStringGlobal(R.string.live_push_manager_toast_max))
                }
            }
            .subscribe(modifyManagerObserver(isCancel, id, modifyManagerLiveData.errorLiveData))
    }

    companion object {
        /**
         * Default page size for both gift record requests.
         */
        private const val DEFAULT_GIFT_LIMIT = 20
        private const val TAG = "LivePushViewModel"
    }

    fun refreshGiftRecordList(limit: Int = DEFAULT_GIFT_LIMIT) {
        // The offset is reset before the request, so a later loadMoreRecordList starts from the
        // first page again.
        curGiftOffset = 0
        livePushApi.giftRecord(limit, 0, arrayListOf(3))
            .subscribe(refreshGiftRecordListObserver(limit))
    }

    fun loadMoreRecordList(limit: Int = DEFAULT_GIFT_LIMIT) {
        // Sends curGiftOffset as it stands after earlier loads; the filter list is the same as in
        // refreshGiftRecordList.
        livePushApi.giftRecord(limit, curGiftOffset, arrayListOf(3))
            .subscribe(LoadMoreRecordListObserver(this, limit))
    }

    fun queryRookieSupportStatus() {
        livePushApi.queryRookieSupportStatus().subscribe(RookieSupportStatusObserver(this))
    }

    /**
     * True while a quit request is pending; it guards askQuit against repeated calls.
     */
    internal val flagAskQuit = AtomicBoolean()
    fun askQuit(roomId: Int) {
        // getAndSet returns the old value, so a second call while the flag is still set returns
        // without sending anything.
        if (flagAskQuit.getAndSet(true)) return
        livePushApi.askQuit(roomId).subscribe(AskQuitObserver(this))
        viewModelScope.launch {
            // After 2000 ms, if the flag is still set, it is cleared and a timeout error is
            // posted.
            delay(2000)
            // getAndSet(false) checks and clears the flag in one step, so if the flag has already
            // been reset, no timeout error is posted.
            if(flagAskQuit.getAndSet(false)) {
                askQuitLiveData.errorLiveData.postValue(RuntimeException("已超时"))
            }
        }
    }
    
    /**
     * 修改推流设置
     */
    fun modifyPushSettings(level: DefinitionLevel) {
        // Only the level's value is sent; the result is handled by modifyPushSettingsObserver.
        livePushApi.modifyPushSettings(level.value)
            .subscribe(modifyPushSettingsObserver())
    }
}
