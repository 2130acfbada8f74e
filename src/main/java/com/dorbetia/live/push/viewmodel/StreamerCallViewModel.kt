/*
 * Runs a streamer's call, link and PK requests and publishes each outcome through its LiveData
 * fields for the screen to observe. Most methods send a request through callApi and subscribe a
 * dedicated observer, which receives this view model or the LiveData it should fill. The coroutine
 * methods wrap a suspend result function in safeApiCall and handle success and error inline. Three
 * paged lists, for callable streamers, PK records and callable audience, each keep an offset that
 * a refresh resets to 0 before loading, so a refresh must come before any load-more.
 */
package com.dorbetia.live.push.viewmodel

import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.safeApiCall
import com.dorbetia.library.log.L
import com.dorbetia.live.base.audit.AuditPunishLiveCallType
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.room.Streamer
import com.dorbetia.live.base.sa.SaLog
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.call.CallTargetItem
import com.dorbetia.live.bean.call.CallableQueryResult
import com.dorbetia.live.push.api.StreamerLiveCallApi
import com.dorbetia.live.push.bean.LiveBetweenCallStreamerStatusMsg
import com.dorbetia.live.push.bean.LivePkResult
import com.dorbetia.live.push.bean.MatchBetweenStreamerResult
import com.dorbetia.network.Network
import com.dorbetia.network.api.LiveCallApi
import com.dorbetia.network.api.LiveCallModeEnum
import com.dorbetia.network.api.LivePkRecordItem
import com.dorbetia.sawa.base.extension.launchIO
import com.blankj.utilcode.util.ThreadUtils
import kotlinx.coroutines.launch

class StreamerCallViewModel : RxViewModel() {

    val callableStreamerListLiveData by lazy { RxLiveData<Pair<List<Streamer>, Boolean>>() }
    /**
     * Holds (code, streamerId, message). call posts 0 with an empty message on success and the
     * server code with toastOrMessage on a ServerException; any other error posts nothing.
     */
    val callCountDownLiveData by lazy { RxLiveData<Triple<Int, String, String>>() }
    val cancelLinkInviteLiveData by lazy { ZpLiveData<ZpEmpty>() }

    val s2sCallableStreamerListLiveData by lazy { RxLiveData<CallableQueryResult>() }
    val acceptCallStatusLiveData by lazy { RxLiveData<LiveBetweenCallStreamerStatusMsg>() }
    /**
     * The Boolean is true when the last page came back full (items.size == limit), so another
     * load-more may return more.
     */
    val pkRecordListLiveData by lazy { RxLiveData<Pair<List<LivePkRecordItem>, Boolean>>() }
    val responsePkLiveData by lazy { RxLiveData<Pair<Boolean, String>>() }
    /**
     * Its errorLiveData also receives cancelLinkInvite failures and is handed to
     * CancelCallObserver, so both cancel paths report errors through one channel.
     */
    val cancelCallLiveData by lazy { RxLiveData<CancelLinkResult>() }
    val pkChangeLiveData by lazy { RxLiveData<Int>() }
    val pkResultLiveData by lazy { RxLiveData<Pair<LivePkResult, String>>() }

    val matchStreamerLiveData by lazy { RxLiveData<MatchBetweenStreamerResult>() }
    val matchStreamerErrorLiveData by lazy { RxLiveData<Pair<Throwable, Int>>() }
    val cancelMatchStreamerLiveData by lazy { RxLiveData<Any>() }

    val callStatusLiveData by lazy { RxLiveData<LiveBetweenCallStreamerStatusMsg>() }
    val callableAudienceListLiveData by lazy { RxLiveData<Pair<List<CallTargetItem>, Boolean>>() }
    // (accountId, countdown millis, error code) of the streamer's invites to audience members.
    val streamerCallAudienceLiveData by lazy { RxLiveData<Triple<String, Long, Int>>() }

    /**
     * Both proxies are created lazily on first use, so a view model that never makes a call never
     * builds them.
     */
    private val callApi by lazy { Network.proxy(StreamerLiveCallApi::class.java) }
    internal val liveCallApi by lazy { Network.proxy(LiveCallApi::class.java) }
    /**
     * Only refreshCallableStreamerList resets this; loadMoreCallableStreamerList sends whatever
     * value it holds.
     */
    internal var curOffset: Int = 0
    /**
     * After each successful PK page, this equals mPkRecordList.size.
     */
    internal var pkRecordCurOffset = 0

    private val defaultLimit = 10
    var mAccountList = arrayListOf<Streamer>()

    private val pkRecordDefaultLimit = 10
    /**
     * The Pair posted to pkRecordListLiveData holds this same list instance, so a later refresh
     * clears and refills a list an observer may already hold.
     */
    var mPkRecordList = arrayListOf<LivePkRecordItem>()

    internal val audienceDefaultLimit = 20
    internal var audienceCurOffset = 0
    var audienceList = arrayListOf<CallTargetItem>()

    companion object {
        const val SA_SOURCE = "StreamerCallViewModel"
    }

    /**
     * The offset is reset before the request, so a load-more issued during a refresh also starts
     * at 0.
     */
    fun refreshCallableStreamerList(limit: Int = defaultLimit) {
        curOffset = 0
        callApi.callableStreamer(limit = limit, offset = 0)
            .subscribe(RefreshCallableStreamerListObserver(this, limit))
    }

    fun loadMoreCallableStreamerList(limit: Int = defaultLimit) {
        callApi.callableStreamer(limit = limit, offset = curOffset)
            .subscribe(LoadMoreCallableStreamerListObserver(this, limit))
    }

    fun getCallStatus() {
        callApi.callStatus()
            .subscribe(CallStatusObserver(this))
    }

    /**
     * Starts again from offset 0; loadMoreAudienceList continues from audienceCurOffset.
     */
    fun refreshAudienceList(limit: Int = audienceDefaultLimit) {
        // Unlike loadMoreAudienceList, the refresh observer is not given this view model.
        audienceCurOffset = 0
        callApi.s2aCallable(limit = limit, offset = 0)
            .subscribe(StreamerCallAudienceListObserver())
    }

    fun loadMoreAudienceList(limit: Int = audienceDefaultLimit) {
        callApi.s2aCallable(limit = limit, offset = audienceCurOffset)
            .subscribe(LoadMoreAudienceListObserver(this))
    }

    fun callAudience(accountId: String) {
        // Sends false to invite the audience member; cancelAudienceCall uses the same endpoint
        // with true to withdraw the invite.
        callApi.s2aStreamerApply(accountId, false)
            .subscribe(CallAudienceObserver(this, accountId))
    }

    fun cancelAudienceCall(accountId: String) {
        callApi.s2aStreamerApply(accountId, true)
            .subscribe(CancelAudienceCallObserver(this, accountId))
    }

    fun call(streamerId: String, callModeEnum: LiveCallModeEnum) {
        // Both the success and error branches cancel this, so the indicator is dismissed whatever
        // the result.
        uiDelegate.show()
        viewModelScope.launch {
            val result = safeApiCall {
                callBetweenStreamerResult(streamerId, callModeEnum)
            }
            result.onSuccess {
                callCountDownLiveData.postValue(Triple(0, streamerId, ""))
                uiDelegate.cancel()
                SaLog.d("call_between_streamer",
                    msg = "result=${it.ttl}, streamer_id=${streamerId}",
                    source = SA_SOURCE
                )
            }
            result.onError {
                uiDelegate.cancel()
                // Only server errors carry a code to report; a network or parse failure is only
                // logged.
                if (it is ServerException){
                    callCountDownLiveData.postValue(Triple(it.code, streamerId, it.toastOrMessage))
                    SaLog.e("call_between_streamer", "error", "${it.code}, ${it.msg}", SA_SOURCE)
                }else{
                    SaLog.e("call_between_streamer", "error", "${it.message}", SA_SOURCE)
                }
            }
        }
    }

    fun cancelCall(isConnecting: Boolean) {
        // The observer gets isConnecting and the shared error channel, letting it build a
        // CancelLinkResult or report the failure.
        callApi.cancelCallStreamer(isConnecting)
            .subscribe(CancelCallObserver(this, isConnecting, cancelCallLiveData.errorLiveData))
    }

    fun cancelLinkInvite(roomId: Int) {
        // launchIO does not run on the main thread, so results are posted with postValue rather
        // than set directly.
        viewModelScope.launchIO {
            val result = safeApiCall {
                cancelLinkInviteResult(roomId)
            }
            result.onSuccess {
                cancelLinkInviteLiveData.postValue(it)
            }
            result.onError {
                cancelCallLiveData.errorLiveData.postValue(it)
            }
        }
    }

    fun acceptCall(callId:Int, isCancel: Boolean, format:String) {
        // One endpoint serves both accepting and declining; isCancel selects which.
        callApi.responseStreamerCall(callId, isCancel, format)
            .subscribe(AcceptCallObserver(this))
    }

    fun refreshPkRecordList(limit: Int = pkRecordDefaultLimit) {
        // Example with limit 10: the refresh returns 10 items, so the offset becomes 10 and more
        // is true. A load-more then returns 4, giving a list of 14, an offset of 14 and more
        // false.
        pkRecordCurOffset = 0
        viewModelScope.launchIO {
            val result = safeApiCall {
                refreshPkRecordListResult(limit)
            }
            result.onSuccess {
                // There is no onError branch here, so a failed refresh leaves the list and offset
                // unchanged and posts nothing.
                mPkRecordList.clear()
                mPkRecordList.addAll(it.items)
                pkRecordCurOffset = mPkRecordList.size
                pkRecordListLiveData.postValue(
                    Pair(
                        mPkRecordList,
                        it.items.size == limit
                    )
                )
            }
        }
    }

    fun loadMorePkRecordList(limit: Int = pkRecordDefaultLimit) {
        viewModelScope.launchIO {
            val result = safeApiCall {
                loadMorePkRecordListResult(limit)
            }
            result.onSuccess {
                // This appends without a check for duplicates, so a load-more run twice at the
                // same offset repeats those items.
                mPkRecordList.addAll(it.items)
                pkRecordCurOffset = mPkRecordList.size
                pkRecordListLiveData.postValue(
                    Pair(
                        mPkRecordList,
                        it.items.size == limit
                    )
                )
            }
        }
    }

    fun pk(
        duration: Int,
        punishment: String = "",
        faceIds: List<Int>? = null,
        pkType: Int = 0
    ) {
        L.i("live_push", "PK") { "发起PK" }
        // A null faceIds is sent as an empty list, so the request always has a list.
        callApi.pk(duration, punishment, faceIds ?: emptyList(), pkType)
            .subscribe(PkObserver(this, punishment))
    }

    fun cancelPk(isConnecting: Boolean) {
        L.i("live_push", "PK") { "取消PK" }
        callApi.cancelPk(isConnecting)
            .subscribe(CancelPkObserver(this))
    }

    fun responsePk(isCancel: Boolean, faceIds: List<Int>? = null) {
        L.i("live_push", "PK") { if (isCancel) "拒绝PK" else "接受PK" }
        // The same null-to-empty handling as in pk applies to faceIds.
        callApi.responsePk(isCancel, faceIds ?: emptyList())
            .subscribe(StreamerCallResponsePkObserver())
    }

    fun getPkChange() {
        callApi.getPkChange()
            .subscribe(PkChangeObserver(this))
    }

    /**
     * Carries the isConnecting flag of the cancel request together with the result code that
     * cancelCallLiveData delivers.
     */
    class CancelLinkResult(
        var isConnecting: Boolean,
        var resultCode: Int
    )

    /**
     * Moves to the UI thread before handing the exception's code and toastOrMessage to
     * AuditPunishUtil, so it can be called from a background callback.
     */
    internal fun liveCallOnUiThread(e: ServerException, type: AuditPunishLiveCallType) {
        ThreadUtils.runOnUiThread {
            val code = e.code
            val toastOrMessage = e.toastOrMessage
            AuditPunishUtil.liveCall(code, toastOrMessage, type)
        }
    }

    /**
     * The observer receives offset, type and keyword as well, besides the request using them.
     */
    fun getS2sCallableStreamers(limit: Int, offset: Int, type: Int, keyword: String) {
        callApi.s2sCallableStreamer(limit, offset, type, keyword)
            .subscribe(S2sCallableStreamersObserver(this, offset, type, keyword))
    }

    fun matchBetweenStreamer() {
        L.i("live_push", "连麦") { "发起随机连麦" }
        // Apart from the observer, the only difference from matchBetweenRookieStreamer is this
        // argument: 0 here and 1 there.
        callApi.matchBetweenStreamer(0)
            .subscribe(MatchBetweenStreamerObserver(this))
    }

    fun cancelMatchCall() {
        L.i("live_push", "连麦") { "取消随机连麦" }
        callApi.cancelMatchCall()
            .subscribe(CancelMatchCallObserver(this, cancelMatchStreamerLiveData.errorLiveData))
    }

    /**
     * 新主播随机连麦
     */
    fun matchBetweenRookieStreamer() {
        L.i("live_push", "连麦") { "发起新主播随机连麦" }
        // Results go to MatchBetweenRookieStreamerObserver rather than the observer used for
        // ordinary matching.
        callApi.matchBetweenStreamer(1)
            .subscribe(MatchBetweenRookieStreamerObserver(this))
    }


}
