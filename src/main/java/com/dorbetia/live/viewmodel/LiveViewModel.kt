/*
 * Drives the live-room screens. Most methods start a server, database or timer operation and
 * report the outcome through a LiveData field that the UI observes. They do this either through an
 * RxJava chain handed to a dedicated observer object, or through a coroutine whose ZpResult is
 * posted to the field or to its errorLiveData. Joining goes through join and then joinRoomSuccess,
 * which registers the room with the room and RTC managers and fills the liveDAO cache before
 * posting the detail; quit releases the same managers before telling the server. Shared state
 * includes liveDAO, the last distribution result with personalRecommendEnable, and the pending
 * audience ids with their timer.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.safeApiCallLoading
import com.dorbetia.comm.toZpResult
import com.dorbetia.honour.noble.bean.VipSeatsResult
import com.dorbetia.library.log.L
import com.dorbetia.live.api.LiveApi
import com.dorbetia.live.api.NewLiveApi
import com.dorbetia.live.base.api.FollowCase
import com.dorbetia.live.base.bean.CarItem
import com.dorbetia.live.base.bean.follow.FollowAccountResult
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.bean.room.RoomJoinSource
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.coroutine.postWithLoadingResult
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.network.client.HttpResult
import com.dorbetia.live.base.utils.ext.getToastOrMessage
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.AudiencesResult
import com.dorbetia.live.bean.BZWatchRecordResult
import com.dorbetia.live.bean.DistributeRoomResult
import com.dorbetia.live.bean.IsManager
import com.dorbetia.live.bean.LiveAccountStatus
import com.dorbetia.live.bean.LiveCategoryRspMsg
import com.dorbetia.live.bean.LiveHotBanner
import com.dorbetia.live.bean.LiveRoomResourcesItem
import com.dorbetia.live.bean.ModifyManagerObserveRsp
import com.dorbetia.live.bean.OnlineAudiencesResult
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.bean.RoomIsManager
import com.dorbetia.live.bean.RoomStatusItem
import com.dorbetia.live.bean.RoomsResult
import com.dorbetia.live.bean.live_room.CategoriesRooms
import com.dorbetia.live.bean.live_room.RoomBySceneMsgRsp
import com.dorbetia.live.bean.live_room.RoomSilenceRsp
import com.dorbetia.live.bean.rank.CommonRank
import com.dorbetia.live.bean.rank.CommonRankList
import com.dorbetia.live.bean.resource.IndexResourceItem
import com.dorbetia.live.bean.userLevel.AccountLevelResult
import com.dorbetia.live.dao.AccountDAO
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.event.LiveRoomTitleCoverUpdateEvent
import com.dorbetia.live.home.nearby.LBSRoomResult
import com.dorbetia.live.party.dialog.PartyModeChangeHelper
import com.dorbetia.live.push.PushNetworkLogger
import com.dorbetia.live.push.base.DefinitionLevel
import com.dorbetia.live.room.LiveDataBase
import com.dorbetia.live.room.entity.CarShowItem
import com.dorbetia.live.room.entity.LiveWatchRecord
import com.dorbetia.live.room.lifecycle.LiveRoomLifecycleManager
import com.dorbetia.live.utils.LiveSettingManager
import com.dorbetia.live.utils.definition.UserDefinitionUtil
import com.dorbetia.network.Network
import com.dorbetia.network.api.LiveRoomApi
import com.dorbetia.network.api.LiveRoomModifyManagerRspMsg
import com.dorbetia.network.api.LiveRoomQuitRspMsg
import com.dorbetia.network.api.LiveRoomTitleCoverRspMsg
import com.dorbetia.network.api.RtcInfo
import com.dorbetia.resource.R
import com.dorbetia.rtc.config.RtcRole
import com.dorbetia.sawa.base.extension.launchIO
import io.reactivex.Observable
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveViewModel : RxViewModel() {

    companion object {
        private const val TAG = "LiveViewModel"
    }

    /**
     * Pending 300 ms timer of the audience batching; null or disposed means no batch is waiting,
     * so the next non-immediate call starts one.
     */
    private var collectAudienceDisposable: Disposable? = null

    /**
     * Both proxies are vars created with each view model and can be reassigned; liveRoomApi is
     * built only on first access and cannot be reassigned.
     */
    internal var liveApi: LiveApi = Network.proxy(LiveApi::class.java)
    internal var newLiveApi: NewLiveApi = Network.proxy(NewLiveApi::class.java)
    internal val liveRoomApi: LiveRoomApi by lazy { Network.proxyKt(LiveRoomApi::class.java) }

    /**
     * Delegates to postError from RxViewModel; nothing in this method disposes a running request.
     */
    fun cancelLoading() {
        postError()
    }

    val bannerLiveData = RxLiveData<List<LiveHotBanner>>()
    val homeGameBannerLiveData = RxLiveData<List<LiveHotBanner>>()
    val liveDetailGameBannerLiveData = RxLiveData<List<LiveHotBanner>>()
    val softKeyboardAdvertLiveData = RxLiveData<List<LiveHotBanner>>()
    val pendantBannerLiveData = RxLiveData<List<LiveHotBanner>>()
    /**
     * Anchors send the string "3" as the last argument, others send null; with showLoading false
     * the request runs without posting the loading state. BannerObserver receives position and
     * from with the result.
     */
    fun banner(position: Int = 0, isAnchor: Boolean = false, from: String = "",roomId : Int = 0,categoryId :Int = 0,showLoading : Boolean = true) {
        if(showLoading) {
            postLoading()
        }
        liveApi.banner(position, roomId,categoryId, false, if (isAnchor) "3" else null)
            .subscribe(BannerObserver(this, position, from))
    }

    fun getIndexResource(){
        // With the SysProperties switch off, no request is made and observers get an empty list at
        // once.
        if(!SysProperties.openSahnaProgrammes.get()){
            indexResourcesLiveData.postValue(emptyList())
            return
        }

        liveApi.getIndexResources()
            .subscribe(IndexResourceObserver(this))
    }

    val roomsLiveData = RxLiveData<RoomsResult>() // 首页直播列表请求
    val offlineRoomsLiveData = RxLiveData<RoomsResult>() // 首页离线直播列表请求
    /**
     * Status codes sent to rooms(); toString turns them into the debug label and returns an empty
     * string for any other value.
     */
    object RoomStatus {
        const val ALL = 0
        const val ONLINE = 1
        const val OFFLINE = 2

        fun toString(status: Int): String {
            return when (status) {
                ALL -> "ALL"
                ONLINE -> "ONLINE"
                OFFLINE -> "OFFLINE"
                else -> ""
            }
        }
    }
     fun rooms(from: String = "", keyword: String? = null, status: Int, only_follow: Boolean, only_signed: Boolean = false, limit: Int = 100, offset: Int = 0) {
        postLoading()
        // OFFLINE results go to offlineRoomsLiveData and any other status, ALL included, to
        // roomsLiveData; failures go to the chosen field's errorLiveData. The status label and
        // from are sent only in debug builds, and startTime goes to the observer with the paging
        // values.
        val data = when (status) {
            RoomStatus.OFFLINE -> offlineRoomsLiveData
            else -> roomsLiveData
        }
        val startTime = System.currentTimeMillis()
        liveApi.rooms(keyword, status, if (DevConstants.DEBUG) RoomStatus.toString(status) else "", only_follow, only_signed, limit, offset, false, if (DevConstants.DEBUG) from else null)
            .subscribe(roomsObserver(status, only_follow, only_signed, from, offset, limit, startTime, data, data.errorLiveData))
    }

    val resourcesLiveData: RxLiveData<List<LiveRoomResourcesItem>> by lazy { RxLiveData() }
    fun getResources(categoryId: Int){
        liveApi.getResources(categoryId)
            .subscribe(resourcesObserver(resourcesLiveData.errorLiveData))
    }
    val joinRoomLiveData = RxLiveData<RoomDetail>()
    fun join(roomId: Int, from: String? = null, tag: String, joinRoomSource: JoinRoomClientSource, source: RoomJoinSource? = null, params: String, isStreamer: Boolean = false, roomHash: String) {
        postLoading()
        // An empty params string is sent as "{}", streamers add 3, and tag is sent only when
        // DevConstants.isMaiJingxing() holds.
        liveApi.join(roomId, ".flv", from, if(DevConstants.isMaiJingxing()) tag else null, joinRoomSource.value, source?.type ?: 0, source?.tag, if (params == "") "{}" else params, if (isStreamer) 3 else null)
            .subscribe(joinRoomObserver(tag, joinRoomSource, roomHash))
        // Started right after the join is subscribed, without waiting for the join result.
        getLiveCarList(roomId)
    }

    /**
     * Applies a successful join in a fixed order: room managers and RTC first, then the liveDAO
     * caches and stream settings, and joinRoomLiveData last, so the post comes after all of that
     * state is in place.
     */
    internal suspend fun joinRoomSuccess(tag: String, joinRoomSource: JoinRoomClientSource, roomHash: String, roomDetail: RoomDetail) {
        LiveRoomManager.joinRoom(roomDetail.room, roomDetail.myId)
        val rtcInfo:RtcInfo?
        /// 回放不需要加入RTC
        if (joinRoomSource.page != JoinRoomClientSource.Page.LiveReplay){
            // When the server sends no RTC data, a default RtcInfo with roomSdkValue 1 is used, so
            // every non-replay join still enters RTC.
            rtcInfo = roomDetail.rtcInfo ?: RtcInfo(roomSdkValue = 1)
        }else{
            rtcInfo = null
        }
        rtcInfo?.let { info ->
            val role = if (joinRoomSource.page == JoinRoomClientSource.Page.Publish){
                RtcRole.Broadcaster
            }else{
                RtcRole.Audience
            }
            LiveRoomLifecycleManager.joinRoom(roomDetail.room, roomHash, info, role)
        }
        liveDAO.put(roomDetail.room)
        liveDAO.put(roomDetail)

        PushNetworkLogger.log("current streamer level: ${roomDetail.pushLevel}")
        UserDefinitionUtil.livingPushLevel = roomDetail.pushLevel
        UserDefinitionUtil.setPullSettings(roomDetail.pullSettings, roomDetail.pullUrl)

        // Marks the room as the user's own when myId equals streamerId, e.g. both 7 gives true.
        liveDAO.putIsSelf(roomDetail.room.id, roomDetail.myId == roomDetail.streamerId)
        roomDetail.tag = tag
        PartyModeChangeHelper.joinRoom(roomDetail.room.id)
        joinRoomLiveData.postValue(roomDetail)
    }

    val quitLiveData = ZpLiveData<LiveRoomQuitRspMsg>()
    /**
     * Local teardown runs first and unconditionally, so the client releases the room even if the
     * quit request fails; the request itself is launched in AppScope rather than viewModelScope.
     */
    fun quit(roomId: Int, roomHash: String) {

        LiveRoomManager.releaseRoom(roomId)

        PartyModeChangeHelper.releaseRoom(roomId)

        /// 释放直播间相关信息
        LiveRoomLifecycleManager.quitRoom(roomId, roomHash)

        AppScope.launchIO {
            val result: ZpResult<LiveRoomQuitRspMsg> = safeApiCall {
                quitResult(roomId)
            }
            when (result) {
                is ZpResult.Success -> quitLiveData.postValue(result.data)

                is ZpResult.Error -> quitLiveData.errorLiveData.postValue(result.exception)
            }

        }
    }

    /**
     * isInBlack and from are only handed to FollowObserver, not sent with the follow request.
     */
    @Deprecated("use FollowViewModel#followCompat()")
    fun follow(accountId: String, isCancel: Boolean, from: String = "", isInBlack: Boolean = false) {
        FollowCase.followAccount(accountId, isCancel)
            .subscribe(FollowObserver(this, isInBlack, accountId, isCancel, from))
    }

    val commentLiveData = CommentLiveData<String>()
    /**
     * Adds errorTextLiveData beside the value and error channels inherited from RxLiveData.
     */
    class CommentLiveData<T> : RxLiveData<T>() {
        val errorTextLiveData = RxLiveData<T>()
    }
    fun comment(roomId: Int, comment: String, mentions: String = "",isAnchor : Boolean) {
        liveApi.comment(roomId, comment, mentions, if (isAnchor) "3" else null)
            .subscribe(CommentObserver(this, comment))
    }
    val audiencesLiveData = ZpLiveData<AudiencesResult>()
    private fun audiences(roomId: Int, isAll: Boolean, aids: List<String>? = null, needOfflineDatas: Boolean = false, needRole: Boolean = false, offset: Int? = null, limit: Int? = null) {
        // Runs loadAudiences in viewModelScope with the given room, ids and paging.
        viewModelScope.launch {
            loadAudiences(roomId, aids, isAll, limit, needOfflineDatas, offset)
        }
    }

    val onlineAudiencesLiveData = RxLiveData<OnlineAudiencesResult>()
    fun onlineAudiences(roomId: Int, limit: Int? = 100) {
        liveApi.onlineAudiences(roomId, null, limit)
            .subscribe(onlineAudiencesObserver(onlineAudiencesLiveData.errorLiveData))
    }

    fun olAudiences(roomId: Int, needOfflineDatas: Boolean, offset: Int = 0, limit: Int) {
        // Asks for the whole room with no id list, passing the caller's paging.
        audiences(roomId, true, null, needOfflineDatas, offset = offset, limit = limit)
    }

    /**
     * Ids waiting for the next batched request; a copy-on-write list, so the toList snapshot in
     * the timer callback reads a stable array.
     */
    private val collectAids: MutableList<String> = CopyOnWriteArrayList()

    /**
     * With now false, ids are merged without duplicates, and a 300 ms timer starts only if none is
     * pending. Calls with [a, b] and then [b, c] inside that window therefore send one request for
     * [a, b, c], using the roomId of the call that started the timer. This method and the callback
     * lock the same view model, so no id added between snapshot and clear is lost. With now true,
     * the given ids are requested at once and the pending batch is left alone.
     */
    @Synchronized
    fun audiences(roomId: Int, aids: List<String>, now: Boolean = false) {
        if (now) {
            audiences(roomId, false, aids, true, true)
        } else {
            aids.forEach {
                if (it !in collectAids) {
                    collectAids.add(it)
                }
            }
            if (collectAudienceDisposable == null || collectAudienceDisposable?.isDisposed == true) {
                // The timer ticks on a new thread and the callback runs on the main thread;
                // resetting the disposable there lets the next call start a fresh batch.
                collectAudienceDisposable = Observable.timer(300, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        synchronized(this@LiveViewModel) {
                            audiences(roomId, false, collectAids.toList(), true, true)
                            collectAids.clear()
                            collectAudienceDisposable = null
                        }
                    }
            }
        }
    }

    var liveDAO: LiveDAO = LiveDAO()


    var watchRecordLiveData = RxLiveData<BZWatchRecordResult>()
    var watchRecordLiveCount = RxLiveData<Int>()
    /**
     * Reads one page of watch history from the local database on Schedulers.io() and handles it on
     * the main thread.
     */
    fun watchRecordsByDatabase(offset: Int, limit: Int) {
        LiveDataBase.instance.liveWatchRecordDao.getRecordList(limit, offset)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<LiveWatchRecord>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(t: List<LiveWatchRecord>) {
                    // Groups records by their formatData() key and joins the room ids with a
                    // trailing comma, e.g. rooms 5 and 9 give "5,9,"; an empty page gives an empty
                    // string and no status request.
                    val mutableMap = HashMap<String, ArrayList<LiveWatchRecord>>()
                    val strBuild = StringBuilder()
                    t.forEach {
                        val key = it.formatData()
                        if (mutableMap.containsKey(key).not()) {
                            mutableMap[key] = arrayListOf()
                        }
                        mutableMap[key]?.add(it)
                        strBuild.append("${it.roomId.toString()},")
                    }
                    if (strBuild.toString().isNotBlank()) {
                        getWatchRoomStatus(strBuild.toString())
                    }
                    // The next offset is offset + limit, e.g. offset 20 and limit 10 give 30; the
                    // last argument is true only when offset is 0.
                    watchRecordLiveData.postValue(BZWatchRecordResult(mutableMap, offset + limit, limit, offset == 0))
                }

                override fun onError(e: Throwable) {

                }
            })
    }

    fun deleteAllWatchRecord() {
        //删除房间中所有的观看记录就相当于清空了观看记录的表
        LiveDataBase.instance.liveWatchRecordDao.deleteAll()
        val mutableMap = HashMap<String, ArrayList<LiveWatchRecord>>()
        //由于上面的删除是DB的操作，已经不需要请求了所以直接返回table内数据为空
        watchRecordLiveData.postValue(BZWatchRecordResult(mutableMap, 0, 0, true))
    }


    /**
     * Counts all records off the main thread; the optional listener and the view model go to
     * WatchRecordCountObserver.
     */
    fun getWatchRecordCount(listener: ((Int) -> Unit)? = null) {
        LiveDataBase.instance.liveWatchRecordDao
            .getAllRecordCount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(WatchRecordCountObserver(listener, this))
    }


    /**
     * Expects the comma-joined id string built in watchRecordsByDatabase.
     */
    fun getWatchRoomStatus(roomIds: String) {
        liveApi.getRoomStatus(roomIds).subscribe(watchRoomStatusObserver())
    }

    val watchRoomStatusLiveData: RxLiveData<List<RoomStatusItem>> by lazy { RxLiveData() }
    val indexResourcesLiveData: RxLiveData<List<IndexResourceItem>> by lazy { RxLiveData() }

    val followLiveData = RxLiveData<FollowAccountResult>()

    val likeLiveDate = RxLiveData<String>()
    fun like(roomId: Int) {
        liveApi.like(roomId).subscribe(likeObserver())
    }
    val commonRankListLiveDate = BaseLiveData<CommonRankList>()
    /**
     * type 0 sends roomId in the first room slot and type 1 in the second. For example, type 1
     * with roomId 42 sends null, 42, and any other type sends neither.
     */
    fun commonRankList(@CommonRank.Name name: String, @CommonRank.TYPE type: Int, top: Int, roomId: Int?, cycleType: Int? = null,isInvisible: Boolean = true) {
        commonRankListLiveDate.postWithLoadingResult(this) {
            postLoading()
            liveApi.commonRankList(name, type, top,
                    if (type == 0) roomId else null,
                    if (type == 1) roomId else null,
                cycleType, true, isInvisible)
        }
    }
    fun commonRankList(cycleId: String, page: Int, pageSize: Int, roomId: Int?, isInvisible: Boolean = true) {
        commonRankListLiveDate.postWithLoadingResult(this) {
            postLoading()
            liveApi.commonRankList(cycleId, page, pageSize, roomId, true, isInvisible)
        }
    }

    val isManagerLiveData = RxLiveData<IsManager>() /// 是否是房管

    var otherAccountStatusLiveData = RxLiveData<LiveAccountStatus>()
    val accountStatusLiveData = RxLiveData<LiveAccountStatus>()
    var accountLevelResultLiveData = RxLiveData<AccountLevelResult>()
    val distributeRoomLiveData = RxLiveData<DistributeRoomResult>()

    /**
     * Failures in the launchIO block go to isManagerLiveData.errorLiveData. On success the answer
     * is cached per room in liveDAO, posted, and emitted on IsManager.flow together with the room
     * id, so collectors can tell rooms apart.
     */
    fun amIManager(roomId: Int) = viewModelScope.launchIO({ e -> isManagerLiveData.errorLiveData.postValue(e) }){
        val result: IsManager = liveApi.amIManager(roomId)

        liveDAO.put(roomId, result)
        isManagerLiveData.postValue(result) /// 是否是房管
        IsManager.flow.emit(RoomIsManager(roomId, result))
    }

    /**
     * Runs applySilence on Dispatchers.IO; nothing in this method posts to silenceLiveData.
     */
    fun silence(accountId: String, expire: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            applySilence(expire, accountId)
        }
    }

    fun accountStatus() {
        liveApi.accountStatus()
            .subscribe(AccountStatusObserver(this))
    }

    fun otherAccountStatus(accountId: String) {
        liveApi.otherAccountStatus(accountId)
            .subscribe(otherAccountStatusObserver())
    }

    fun accountLevel() {
        liveApi.accountLevel()
            .subscribe(AccountLevelObserver(this))
    }

    val modifyManagerLiveData: ZpLiveData<ModifyManagerObserveRsp> by lazy { ZpLiveData() }
    /**
     * 设置取消管理
     */
    fun modifyManager(accountId: String, isCancel: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val result: ZpResult<LiveRoomModifyManagerRspMsg> = safeApiCall {
                modifyManagerResult(accountId, isCancel)
            }
            // Result codes outside 0 to 4 neither toast nor post; only code 0 reaches
            // modifyManagerLiveData, carrying the id and isCancel from the request.
            result.onSuccess {
                when (it.result) {
                    0 -> modifyManagerLiveData.postValue(ModifyManagerObserveRsp(accountId, isCancel)) /// 设置房管成功
                    1 -> Toasty.showShort(R.string.live_push_manager_toast_none) /// 设置房管失败
                    2 -> Toasty.showShort(R.string.live_push_manager_toast_no_owner)
                    3 -> Toasty.showShort(R.string.live_push_manager_toast_max) /// 已经超过房管数量限制
                    4 -> Toasty.showShort(R.string.live_push_manager_toast_repeat) /// 设置房管错误：已经是房管
                }

            }
            // A failed call both toasts the error text and posts the exception, so error observers
            // see transport failures but not result codes 1 to 4.
            if (result is ZpResult.Error) {
                Toasty.showShort(result.exception.getToastOrMessage())
                modifyManagerLiveData.errorLiveData.postValue(result.exception)
            }
        }
    }

    val nobleListLiveData = RxLiveData<VipSeatsResult>()

    fun getNobleSeatList(roomId: Int, limit: Int, refresh: Boolean) {
        // Always requests from offset 0; limit and refresh also go to the observer.
        liveApi.getNobleSeatList(roomId, 0, limit)
            .subscribe(nobleSeatListObserver(limit, refresh))
    }
    val liveCategoryLiveData = RxLiveData<LiveCategoryRspMsg>()
    fun getCategoryList(scene: Int) {
        liveApi.getCategoryList(scene)
            .subscribe(CategoryListObserver(this, liveCategoryLiveData.errorLiveData))
    }

    val liveCategoryRoomsLiveData = RxLiveData<CategoriesRooms>()
    fun getCategoryRooms(category: Int, version: Int, offset: Int = 0, limit: Int = 100) {
        // version is sent as the last API argument; category, offset and limit are also handed to
        // the observer.
        liveApi.categoryRooms(category, offset, limit, version)
            .subscribe(CategoryRoomsObserver(this, category, offset, limit, liveCategoryRoomsLiveData.errorLiveData))
    }

    fun getLBSRooms(latitude: Float, longitude: Float , distance: String,offset: Int = 0, limit: Int = 0) {
        // liveLBSRoomsLiveData is declared below but is initialised with the instance, before any
        // call can reach this line.
        liveApi.getLBSRooms(latitude, longitude ,distance,offset,limit)
            .subscribe(LbsRoomsObserver(this, offset, limit, liveLBSRoomsLiveData.errorLiveData))
    }
    val liveLBSRoomsLiveData = RxLiveData<LBSRoomResult>()
    val titleCoverLiveData: ZpLiveData<LiveRoomTitleCoverRspMsg> by lazy { ZpLiveData() }
    /**
     * Wraps getRoomTitleCoverSuspend for UI use: success data is posted, and an error is both
     * toasted and posted to the error channel.
     */
    fun getRoomTitleCover() {
        viewModelScope.launch {
            when (val result: ZpResult<LiveRoomTitleCoverRspMsg> = getRoomTitleCoverSuspend()) {
                is ZpResult.Success -> {
                    titleCoverLiveData.postValue(result.data)
                }
                is ZpResult.Error -> {
                    Toasty.showShort(result.exception.getToastOrMessage())
                    titleCoverLiveData.errorLiveData.postValue(result.exception)
                }
            }
        }
    }

    /**
     * Returns the request's ZpResult unchanged. On success it first caches the new title cover,
     * updates the room id in DataJavaModule and emits LiveRoomTitleCoverUpdateEvent with the new
     * and previous values.
     */
    suspend fun getRoomTitleCoverSuspend(): ZpResult<LiveRoomTitleCoverRspMsg> {
        // the cached value before the request, passed to the update event as the previous one
        val oldTitleCover = liveDAO.getTitleCover()
        return when (val result: ZpResult<LiveRoomTitleCoverRspMsg> = titleCoverLiveData.safeApiCallLoading { liveRoomApi.liveRoomTitleCover(openId = "", token = "").toZpResult() }) {
            is ZpResult.Success -> {
                liveDAO.putTitleCover(result.data)

                DataJavaModule.updateRoomId(roomId = result.data.roomId)

                LiveRoomTitleCoverUpdateEvent.flow.emit(LiveRoomTitleCoverUpdateEvent(result.data, oldTitleCover))
                result
            }
            else -> result
        }
    }

    val liveCarListLiveData: RxLiveData<List<CarShowItem>> by lazy { RxLiveData() }
    val silenceLiveData: ZpLiveData<RoomSilenceRsp> by lazy { ZpLiveData() }

    val sceneRoomLiveData: RxLiveData<RoomBySceneMsgRsp> by lazy { RxLiveData() }

    /**
     * True when the personal recommendation setting differs from the value last recorded, e.g.
     * recorded true and now false.
     */
    fun needFetchDistributionRoom() :Boolean{
        return personalRecommendEnable != LiveSettingManager.isPersonalRecommendEnable()
    }

    /**
     * Recorded at construction; in this class it changes only in the disabled branch of
     * getDistributionRoom.
     */
    internal var personalRecommendEnable = LiveSettingManager.isPersonalRecommendEnable()
    fun getDistributionRoom(position: Int, category: Int = 0, excludeRid : List<Int> = ArrayList() ,
                            latitude:Float = 0f, longitude:Float = 0f, distance: String = "",
                            needDialog: Boolean = false,from : String = "",fromSource: String = "") {
        // Category -1 needs both coordinates; if either is 0 the call returns without posting
        // anything.
        if(category == -1 && (latitude == 0f || longitude == 0f)){
            return
        }
        val oldResult = distributeRoomLiveData.value

        /**
         * 个性化推荐开关关闭，不调用接口直接使用前一个接口保存的数据
         */
        if(!LiveSettingManager.isPersonalRecommendEnable() && oldResult != null){
            // The previous result object is emptied in place and posted again, so the field keeps
            // the same instance with no items and no resources.
            oldResult.items = emptyList()
            oldResult.resources = emptyList()
            val oldValue = personalRecommendEnable
            personalRecommendEnable = LiveSettingManager.isPersonalRecommendEnable()
            L.d(Companion.TAG){
                "getDistributionRoom: 已关闭, isPersonalRecommendEnable=" + oldValue + " -> " + personalRecommendEnable
            }
            distributeRoomLiveData.postValue(oldResult)
            return
        }

        // from goes only to the observer, while fromSource is sent to the API.
        liveApi.getDistributionRoom(position, category,excludeRid, latitude,longitude,
            distance,needDialog,fromSource)
            .subscribe(DistributionRoomObserver(this, position, from, distributeRoomLiveData.errorLiveData))
    }

    fun getRoomByScene(scene: String, params: String) {
        liveApi.getRoomByScene(scene,params).subscribe(roomBySceneObserver())
    }

    fun getLiveCarList(roomId: Int) {
        // Started by join with the joined room's id; roomId also goes to the observer.
        liveApi.getLiveCarList(roomId).subscribe(liveCarListObserver(roomId))
    }

    fun modifyPullSettings(level: DefinitionLevel, roomId: Int) {
        // The level is sent as its value, and the level itself is handed to the observer.
        liveApi.modifyPullSettings(level.value, roomId)
            .subscribe(modifyPullSettingsObserver(level))
    }


    ////////////////////////////////////////// ⚠️ 线程不安全方法，观赛页用户观赛座驾赋值 ⚠️ ////////////////////////////////////////////////
    internal fun updateAccountCarInfo(roomId: Int) {
        // Gives a car only to accounts already in this room's AccountDAO that have none yet;
        // accounts with a car keep it, and a null list changes nothing.
        val accountDAO: AccountDAO = AccountDAO.getInstance(roomId)

        liveCarListLiveData.value?.forEach { carShowItem: CarShowItem ->
            val item: AccountItem = accountDAO.get(carShowItem.accountId) ?: return@forEach // 找不到则不处理

            if (item.car != null) return@forEach // 已经存在，则不需要处理

            // Copies the shown car's fields into a new CarItem on the account; liveCarListLiveData
            // itself is not changed.
            val car = CarItem(id = carShowItem.carId, carLevel = carShowItem.carLevel, name = carShowItem.name, img = carShowItem.img, img2 = carShowItem.img2)

            item.car = car // 设置通用座驾
        }
    }
    ////////////////////////////////////////// ⚠️ 线程不安全方法，观赛页用户观赛座驾赋值 ⚠️ ////////////////////////////////////////////////

    fun submitPkScreenShot(recordId: Int, url: String) {
        // Only logs whether the submission succeeded; nothing is posted to a LiveData.
        launchUI {
            val result: HttpResult<Any> = liveApi.submitPkScreenShot(recordId, url)
            L.i("live_push", "activity_map_pk_screen_shot"){
                "submitPkScreenShot 提交截图 result = ${result.success}"
            }
        }
    }

    fun setStreamerMic(isOpen : Boolean) {
        viewModelScope.launch {
            // The mic call's result is dropped, so callers get no success or error signal through
            // this view model.
            safeApiCall {
                setStreamerMicResult(isOpen)
            }
        }
    }

}
